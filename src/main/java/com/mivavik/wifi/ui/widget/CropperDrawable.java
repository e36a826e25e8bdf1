/*
 * Draws a crop frame, which is a rectangle outline plus one copy of a point image in each of the
 * four corners. The outline is inset by half the point image's size. setBounds(Rect) widens the
 * requested rectangle by that same half-size on every side, so the outline lands back on the
 * requested rectangle and each corner image is centred on one of its corners. The point image is
 * loaded once in the constructor, and draw moves it to each corner in turn before drawing it.
 */
package com.mivavik.wifi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.arcapps.i.R;

public class CropperDrawable extends Drawable {

	private Context context;
	private Paint paint = new Paint();
	private Drawable pointDrawable;

	public CropperDrawable(Context context) {
		paint.setARGB(200, 50, 50, 50);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		// This overrides the colour set by setARGB above, alpha included, so the outline stroke is
		// transparent.
		paint.setColor(Color.TRANSPARENT);

		this.context = context;
		loadPointDrawable();
	}

	private void loadPointDrawable() {
		this.pointDrawable = context.getResources().getDrawable(R.mipmap.cropper_point);
	}

	@Override
	public void draw(Canvas canvas) {
		int l = getBounds().left;
		int t = getBounds().top;
		int r = getBounds().right;
		int b = getBounds().bottom;

		// Example: stored bounds (90,90,310,210) with a 20x20 point image give the rectangle
		// (100,100,300,200), which is the rectangle the caller asked for.
		Rect rect = new Rect(l + pointDrawable.getIntrinsicWidth() / 2, t + pointDrawable.getIntrinsicHeight() / 2,
				r - pointDrawable.getIntrinsicWidth() / 2, b - pointDrawable.getIntrinsicHeight() / 2);
		canvas.drawRect(rect, paint);

		pointDrawable.setBounds(l, t, l + pointDrawable.getIntrinsicWidth(), t + pointDrawable.getIntrinsicHeight());
		pointDrawable.draw(canvas);

		pointDrawable.setBounds(r - pointDrawable.getIntrinsicWidth(), t, r, t + pointDrawable.getIntrinsicHeight());
		pointDrawable.draw(canvas);

		pointDrawable.setBounds(l, b - pointDrawable.getIntrinsicHeight(), l + pointDrawable.getIntrinsicWidth(), b);
		pointDrawable.draw(canvas);

		pointDrawable.setBounds(r - pointDrawable.getIntrinsicWidth(), b - pointDrawable.getIntrinsicHeight(), r, b);
		pointDrawable.draw(canvas);
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public void setBounds(Rect bounds) {
		// Example: a 20x20 point image and bounds (100,100,300,200) store (90,90,310,210). Only
		// this overload widens the bounds; Drawable's setBounds(int,int,int,int) is not
		// overridden, so calls to it keep their values.
		super.setBounds(new Rect(bounds.left - pointDrawable.getIntrinsicWidth() / 2, bounds.top
				- pointDrawable.getIntrinsicHeight() / 2, bounds.right + pointDrawable.getIntrinsicWidth() / 2,
				bounds.bottom + pointDrawable.getIntrinsicHeight() / 2));
	}

}

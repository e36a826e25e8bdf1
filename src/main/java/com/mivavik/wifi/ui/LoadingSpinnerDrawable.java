/*
 * Draws an animated loading arc inside a view, relying on ViewBoundsHelper for the view's size and
 * draw callbacks. The constructor reads the circle size, stroke width and a white color from
 * resources. onBoundsChanged then centres a square of that size in the current bounds, and onDraw
 * paints an arc inside that square. Each onDraw call advances the stored rotation, so the arc only
 * moves as often as the drawable is redrawn.
 */
package com.mivavik.wifi.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.arcapps.i.R;

/**
 * 加载进度
 *
 */
public class LoadingSpinnerDrawable extends ViewBoundsHelper {

    //画笔
    private Paint paint;
    //旋转度
    private int rotation;
    //矩形内切圆直径
    private int size;
    //矩形上下左右坐标
    private Rect bounds2;
    //res资源
    private Resources resources;

    /**
     * 构造函数
     *
     * @param view 母体
     */
    LoadingSpinnerDrawable(View view) {
        super(view);

        //初始化
        resources = view.getResources();
        size = resources.getDimensionPixelSize(R.dimen.loading_size);
        bounds2 = new Rect();
        int strokeWidth = resources.getDimensionPixelSize(R.dimen.loading_stroke);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(resources.getColor(R.color.white));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * ViewBoundsHelper 的 bounds 边界变化回调
     */
    @Override
    protected void onBoundsChanged() {
        super.onBoundsChanged();

        // Example: bounds of 200 by 100 with size 60 give a square with left 70, top 20, right 130
        // and bottom 80.
        int targetWidth = getWidth();
        int targetHeight = getHeight();

        // The size is clamped to the width only, and the field keeps the smaller value, so later
        // wider bounds do not restore it.
        if (size > targetWidth) {
            size = targetWidth;
        }

        //计算矩形外框上下左右坐标
        //left
        int left = (targetWidth - size) / 2;
        //top
        int top = (targetHeight - size) / 2;
        //right
        int right = size + left;
        //bottom
        int bottom = size + top;
        //添加进bounds2
        bounds2.set(left, top, right, bottom);
    }


    /**
     * 设置画笔属性
     *
     * @param color 颜色 argb
     */
    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    /**
     * 重绘机制
     *
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {

        //获取矩形中心点坐标
        float centerX = bounds2.centerX();
        float centerY = bounds2.centerY();

        //当前旋转度，范围[0, 360]
        int start = rotation;
        //旋转canvas
        canvas.rotate(start, centerX, centerY);

        int sweep = 0;
        //start范围[0, 360]，根据顺时针对称关系计算绘制角度
        if (start > 180) {
            // The sweep grows from 0 to 360 as start goes from 0 to 180, then shrinks back: start
            // 90 gives 180, start 180 gives 360, and start 270 gives 180.
            sweep = 360 - (start - 180) * 2;
        } else {
            sweep = start * 2;
        }
        //画圈
        canvas.drawArc(new RectF(bounds2.left, bounds2.top, bounds2.right, bounds2.bottom), start, sweep, false, paint);

        //旋转度递增
        rotation = rotation + 4;
        //旋转度范围[0, 360]
        if (rotation > 360) {
            // Rotation steps through 0, 4, … 360, and the next step, 364, wraps to 0, so 360 is
            // drawn once before the cycle restarts.
            rotation = 0;
        }

        //恢复canvas
        canvas.restore();
    }
}

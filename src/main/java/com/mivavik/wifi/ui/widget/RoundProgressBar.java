/*
 * Circular progress view that draws a full ring, a percentage label, an arc for progress so far
 * and a dot at the arc's leading end, all with one reused Paint. Two values are kept: progress is
 * the target, and circleProgress is the value actually drawn. circleProgress is set through
 * setCicleProgress, which never lets it exceed progress. startAnimation runs a ValueAnimator from
 * 0 to progress and hands its frames to ProgressUpdateListener. Geometry comes from the width
 * alone, so the ring is centred vertically only when the view is square.
 */
package com.mivavik.wifi.ui.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.mivavik.wifi.AttrIds;
import com.mivavik.wifi.toolbox.debug.TrigLog;

/**
 *  带进度点的圆环进度条
 */
public class RoundProgressBar extends View {
	/**
	 * 画笔对象
	 */
	private Paint paint;
	/**
	 * 圆环的颜色
	 */
	private int roundColor;
	/**
	 * 圆环进度的颜色
	 */
	private int roundProgressColor;
	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;
	/**
	 * 中间进度百分比的字符串的字体
	 */
	private float textSize;
	/**
	 * 圆环的宽度
	 */
	private float roundWidth;
	/**
	 * 最大进度
	 */
	private int maxProgress;
	/**
	 * 当前进度
	 */
	int progress;
	/**
	 * Length in milliseconds of each animation started by startAnimation.
	 */
	private long duration = 2000;
	
	private boolean showText;
	float circleProgress;
	private float pointRadius;
	private int pointColor;

	private TimeInterpolator interpolator = new LinearInterpolator();

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		// Attributes are read by index into AttrIds.RoundProgressBar, each with a default used
		// when the layout leaves it unset.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, AttrIds.RoundProgressBar);
		// 获取自定义属性和默认值
		roundColor = mTypedArray.getColor(0, Color.RED);
		roundProgressColor = mTypedArray.getColor(1, Color.GREEN);
		textColor = mTypedArray.getColor(3, Color.GREEN);
		textSize = mTypedArray.getDimension(4, 15);
		roundWidth = mTypedArray.getDimension(2, 5);
		maxProgress = mTypedArray.getInteger(5, 100);
		progress = mTypedArray.getInteger(6, 10);
		showText = mTypedArray.getBoolean(7, true);
		pointRadius = mTypedArray.getDimension(9, 10);
		pointColor = mTypedArray.getColor(8, Color.YELLOW);
		mTypedArray.recycle();
	}

	/**
	 * 画进度百分比
	 * 
	 * @param canvas
	 * @param centre
	 */
	private void drawText(Canvas canvas, int centre) {
		paint.setStrokeWidth(0);// 将画笔宽度设置为0.否则会影响字体变小了的显示
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		// Integer percent of maxProgress, truncated: 37.5 of 100 gives 37. A zero percent draws no
		// label.
		int percent = (int) (circleProgress * 100 / maxProgress);
		float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		if (showText && percent != 0) {
			// centre plus half the text size puts the baseline below the centre, roughly centring
			// the digits vertically.
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
		}
	}

	/**
	 * 画圆环
	 * 
	 * @param canvas
	 * @param centre
	 * @param radius
	 */
	private void drawRoundCircle(Canvas canvas, int centre, int radius) {
		// 设置进度是实心还是空心
		paint.setColor(roundColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
	}

	/**
	 * 画点圆
	 * 
	 * @param canvas
	 * @param radius
	 */
	private void drawPoint(Canvas canvas, int radius) {
		// Angle in radians, with 0 at the top. Subtracting r·sin and r·cos moves the dot
		// anticlockwise: a quarter of maxProgress gives offsets (r, 0) and puts the dot at the
		// ring's left, matching the arc's negative sweep.
		double progress = (double) circleProgress / maxProgress * Math.PI * 2;
		double offsetX = radius * Math.sin(progress);
		double offsetY = radius * Math.cos(progress);
		
		int centre = getWidth() / 2; // 获取圆心的x坐标

		TrigLog.logDebug("RoundProgressBar", "getXY-->>offsetX:" + offsetX + ";offsetY:" + offsetY);
		paint.setColor(getPointColor());
		paint.setStyle(Paint.Style.FILL_AND_STROKE);

		// Stroke width is still roundWidth from drawProgressArc, so with FILL_AND_STROKE the dot
		// is drawn larger than pointRadius by half that width.
		canvas.drawCircle((float)centre - (float)offsetX,(float)centre - (float)offsetY, pointRadius, paint);
	}

	private void drawProgressArc(Canvas canvas, int centre, int radius) {
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(roundProgressColor); // 设置进度的颜色
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

		paint.setStyle(Paint.Style.STROKE);
		// Starts at 270 degrees (the top) and sweeps a negative, anticlockwise angle equal to the
		// drawn fraction of 360.
		canvas.drawArc(oval, 270, -360 * circleProgress / maxProgress, false, paint); // 根据进度画圆弧
	}

	final void setCicleProgress(float p) {
		// Negative values throw, and values above progress are clamped; e.g. progress 60 with p 75
		// draws 60.
		if (p < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (p > progress) {
			p = progress;
		}
		if (p <= progress) {
			circleProgress = p;
			invalidate();
		}
	}

	public void startAnimation(long delay) {
		// Each call builds a new animator, so the drawn value always restarts from 0.
		ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
		animator.setDuration(duration);
		animator.setStartDelay(delay);
		animator.setInterpolator(interpolator);
		animator.addUpdateListener(new ProgressUpdateListener(this));
		animator.addListener(new ProgressEndListener(this));
		animator.start();
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	public int getPointColor() {
		return pointColor;
	}

	public float getPointRadius() {
		return pointRadius;
	}

	public float getProgress() {
		return progress;
	}

	public int getRoundColor() {
		return roundColor;
	}

	/**
	 * 获取圆环进度的颜色
	 * 
	 * @return
	 */
	public int getRoundProgressColor() {
		return roundProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// The radius leaves room for half the ring stroke and the dot; width 200, roundWidth 5 and
		// pointRadius 10 give centre 100 and radius 87.
		int radius = (int) (centre - roundWidth / 2 - pointRadius); // 圆环的半径,留出进度点的空间

		Log.e("log", "" + centre);
		// Order matters because the shared Paint carries state between steps. The ring turns on
		// anti-aliasing, which later steps keep; the label sets stroke width 0 and a bold
		// typeface; the dot inherits the arc's stroke width.
		drawRoundCircle(canvas, centre, radius);
		drawText(canvas, centre);

		drawProgressArc(canvas, centre, radius);

		drawPoint(canvas, radius);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setInterpolator(TimeInterpolator interpolator) {
		if (interpolator != null) {
			this.interpolator = interpolator;
		}
	}

	public void setMaxProgress(int maxProgress) {
		if (maxProgress < 0) {
			throw new IllegalArgumentException("maxProgress not less than 0");
		}
		this.maxProgress = maxProgress;
	}

	public void setPointColor(int pointColor) {
		this.pointColor = pointColor;
	}

	public void setPointRadius(float pointRadius) {
		this.pointRadius = pointRadius;
	}

	/**
	 * Changes only the target; the drawn value follows on the next startAnimation or
	 * setCicleProgress call.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setRoundColor(int roundColor) {
		this.roundColor = roundColor;
	}

	public void setRoundProgressColor(int roundProgressColor) {
		this.roundProgressColor = roundProgressColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

}

/*
 * Wheel-style picker that draws a list of strings centred horizontally, with the item at
 * selectedIndex on the vertical centre and its neighbours one span (ITEM_SPAN_RATIO times
 * textSize) apart. Dragging adds to scrollOffset. Once the offset passes half a span, the list
 * itself is rotated by one and the offset is pulled back by a full span, so selectedIndex stays
 * fixed while items move past it. On release a ScrollTimerTask runs every 10 ms on the Timer with
 * the handler. Sizes come from onMeasure, and nothing is drawn before it runs.
 */
package com.mivavik.wifi.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PickerView extends View
{
	// 当选中的时候通知调用者
	final void notifySelected()
	{
		if (listener != null)
		{
			// Scrolling rotates the list instead of moving the index, so this reports whatever
			// item currently sits in the centre slot.
			listener.onSelected(items.get(selectedIndex));
		}
	}

	// 项间距与文字尺寸的比值,值越大,项之间的间距也就越大
	private static final float ITEM_SPAN_RATIO = 2.8f;

	// 选中项的索引
	private int selectedIndex;
	
	private PickerListener listener;

	// 每一项的高度
	private float itemHeight = 20;

	// 文字的尺寸
	private float textSize = 20;

	// 用于调度回弹动画的定时器
	private Timer timer;

	// 定时器任务
	ScrollTimerTask scrollTask;

	// 文字的透明度与颜色
	private float textAlpha = 255;
	private int textColor = 0x393E54;

	// 当前滚动的所偏移的值,这个是用于按钮们被滚动的值
	float scrollOffset = 0;

	// 附着的画笔
	private Paint paint;

	// 控件的尺寸与上次触摸的纵坐标
	private int viewHeight;
	private int viewWidth;
	private float lastTouchY;

	// 各个按钮的值
	private List<String> items;

	// 标志我们的本控件是否已经被测量过了
	private boolean measured = false;

	// 用来处理各个按钮文字的移动效果的
	Handler handler = new ScrollHandler(this);

	public PickerView(Context context)
	{
		super(context);
		initPaint();
	}

	public PickerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaint();
	}

	// 绘制选中项及其它项
	private void drawItems(Canvas canvas)
	{
		paint.setTextSize(textSize);
		paint.setAlpha((int) textAlpha);
		float x = (float) (viewWidth / 2.0);
		// The offset shifts the centre line. The baseline subtracts the midpoint of the font's top
		// and bottom so the glyphs sit vertically centred on y.
		float y = (float) (viewHeight / 2.0 + scrollOffset);
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get(selectedIndex), x, baseline, paint);
		for (int i = 1; selectedIndex - i >= 0; i++)
		{
			drawItem(canvas, i, -1);
		}
		for (int i = 1; selectedIndex + i < items.size(); i++)
		{
			drawItem(canvas, i, +1);
		}
	}

	// 绘制其它项
	private void drawItem(Canvas canvas, int position, int direction)
	{
		// Distance from centre is one span per position plus the offset, signed so both sides move
		// together. E.g. span 140, position 1, direction -1, offset 20 give y = 120, and f below =
		// viewHeight/2 - 120.
		float y = ITEM_SPAN_RATIO * textSize * position + direction * scrollOffset;
		float degree = textSize;
		this.paint.setTextSize(degree);
		this.paint.setAlpha((int) textAlpha);
		float f = (float) (y * direction + viewHeight / 2.0);
		Paint.FontMetricsInt localFontMetricsInt = this.paint.getFontMetricsInt();
		double center = f - (localFontMetricsInt.bottom / 2.0 + localFontMetricsInt.top / 2.0);
		canvas.drawText(items.get(selectedIndex + position * direction), (float) (viewWidth / 2.0), (float) center, this.paint);
	}

	// 当按钮按下的时候,此时有可能是动画期间,那么就停止动画就行了
	private void onTouchDown(MotionEvent event)
	{
		if (scrollTask != null)
		{
			scrollTask.cancel();
			scrollTask = null;
		}
		lastTouchY = event.getY();
	}

	// 将第一项移动到末尾
	private void moveFirstToEnd()
	{
		String first = items.get(0);
		items.remove(0);
		items.add(first);
	}

	// 当滑动的时候,此时我们的背后的按钮文字也应该及时的移动
	private void onTouchMove(MotionEvent event)
	{
		// With viewHeight 400, textSize is 50 and a span is 140. An offset of 80 passes the 70
		// threshold, moves the last item to the front and leaves the offset at -60, so the picture
		// stays continuous.
		scrollOffset += event.getY() - lastTouchY;
		if (scrollOffset > ITEM_SPAN_RATIO * textSize / 2)
		{
			moveLastToFront();
			scrollOffset -= ITEM_SPAN_RATIO * textSize;
		}
		else if (scrollOffset < -ITEM_SPAN_RATIO * textSize / 2)
		{
			moveFirstToEnd();
			scrollOffset += ITEM_SPAN_RATIO * textSize;
		}
		lastTouchY = event.getY();
		invalidate();
	}

	// 将最后一项移动到首部
	private void moveLastToFront()
	{
		String last = items.get(items.size() - 1);
		items.remove(items.size() - 1);
		items.add(0, last);
	}

	// 当松开的时候,回弹动画还需要继续下去
	private void onTouchUp(MotionEvent event)
	{
		// A release with no net offset needs no settle animation, so the offset is just zeroed.
		if (Math.abs(scrollOffset) < 0.0001)
		{
			scrollOffset = 0;
			return;
		}
		// Any running task is cancelled first so two tasks never step the offset at once.
		if (scrollTask != null)
		{
			scrollTask.cancel();
			scrollTask = null;
		}
		scrollTask = new ScrollTimerTask(this, handler);
		timer.schedule(scrollTask, 0, 10);
	}

	// 初始化画笔
	private void initPaint()
	{
		timer = new Timer();
		items = new ArrayList<String>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (timer == null)
		{
			timer = new Timer();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (timer != null)
		{
			// Cancelling the Timer drops every scheduled task, and a cancelled Timer cannot be
			// reused, so onAttachedToWindow builds a new one on reattach.
			timer.cancel();
			timer = null;
		}
		scrollTask = null;
	}

	// 绘制内容
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (measured) // 只有等尺寸被测量后才能执行动画,防止非法访问
		{
			drawItems(canvas);
		}
	}

	// 当测量的时候
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();

		// The view shows four item heights; e.g. height 400 gives itemHeight 100 and textSize 50.
		itemHeight = viewHeight / 4.0f;
		// 文字尺寸为项高度的一半
		textSize = itemHeight / 2.0f;
		measured = true;
		// 测量完毕后再请求重演,因为测量期间不能做其它操作,例如ondraw
		invalidate();
	}

	// 处理触摸事件
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning true for every event, including ACTION_DOWN, makes the view receive the rest
		// of each gesture.
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
			onTouchUp(event);
			break;
		default:
			break;
		}
		// 我们处理了事件就行了
		return true;
	}

	public void setData(List<String> data)
	{
		// 赋值
		this.items = data;
		// Starts on the middle item: 5 items give index 2. The list is kept as given, and
		// scrolling reorders it in place.
		selectedIndex = data.size() / 2;
		invalidate();
	}

	// 设置选中被改变时的监听器
	public void setOnSelectListener(PickerListener picker)
	{
		listener = picker;
	}

	// 设置默认选中序号
	public void setSelected(int index)
	{
		selectedIndex = index;
	}

}

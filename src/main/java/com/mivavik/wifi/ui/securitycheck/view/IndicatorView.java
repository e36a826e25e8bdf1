/*
 * Scrolling list of step cells that reveals them one at a time and keeps the newest in view.
 * setItems fills the container with alternating cells and spacer views. showCell reveals a cell,
 * runs its loading animation for a given time and queues a scroll, and ScrollToCellRunnable uses
 * scrollIndex and viewHeight to decide how far to scroll. Touches are consumed, so only code
 * scrolls the list.
 */
package com.mivavik.wifi.ui.securitycheck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.arcapps.i.R;

public class IndicatorView extends ScrollView {
    public LinearLayout container;
    /**
     * Index of the first cell the list is scrolled to; only ScrollToCellRunnable changes it, and
     * only by incrementing.
     */
    int scrollIndex = 0;
    int viewHeight = 0;

    private int cellSpacing = 0;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Height from the top of cell from to the bottom of cell to, both inclusive, counting the
     * spacers between them but not the one after. For example, cells of 40, 50 and 60 px with 14
     * px spacing give 150 + 2*14 = 178.
     */
    final int sumCellHeights(int from, int to) {
        int result = 0;

        for (int i = from; i <= to; ++i) {
            IndicatorCell cell = (IndicatorCell) container.getChildAt(i * 2);
            result += cell.getHeight() + cellSpacing;
        }

        return result - cellSpacing;
    }

    public void showCell(int index, int duration, boolean success) {
        IndicatorCell cell = (IndicatorCell) container.getChildAt(index * 2);
        View spacing = container.getChildAt(index * 2 + 1);

        cell.setVisibility(View.VISIBLE);
        spacing.setVisibility(View.VISIBLE);

        if (success) {
            cell.textView.setTextColor(0xFFFFFFFF);

        } else {
            cell.textView.setTextColor(getContext().getResources().getColor(R.color.security_detector_warn_bg));
        }

        cell.startLoading();
        // The result icon appears after duration ms, the same interval the busy view waits before
        // starting the next step.
        cell.postDelayed(new CellResultRunnable(this, cell, success), duration);
        container.post(new ScrollToCellRunnable(this, index, cell));
    }

    public void setItems(String[] detections) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each cell is followed by a spacing view, so cell i sits at child index i * 2
        for (String item : detections) {
            IndicatorCell cell = (IndicatorCell) inflater.inflate(R.layout.indicator_cell_security, null);

            cell.textView.setText(item);
            cell.setVisibility(View.INVISIBLE);

            container.addView(cell);

            View spacing = new View(getContext());

            spacing.setVisibility(View.INVISIBLE);

            // addView(child, width, height) makes this a zero-width spacer cellSpacing pixels
            // tall.
            container.addView(spacing, 0, cellSpacing);
        }

        View spacing = new View(getContext());
        container.addView(spacing, 0, 300);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        container = (LinearLayout) findViewById(R.id.llayout);

        setOnTouchListener(new ConsumeTouchListener(this));

        // This is 7 dp in pixels, truncated: density 2.0 gives 14 and density 1.5 gives 10.
        cellSpacing = (int) (7f * getContext().getResources().getDisplayMetrics().density);
    }
}

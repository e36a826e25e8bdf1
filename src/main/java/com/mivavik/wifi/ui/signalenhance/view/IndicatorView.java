package com.mivavik.wifi.ui.signalenhance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.arcapps.i.R;

/**
 * Scrolling list of the signal enhance progress steps
 */

public class IndicatorView extends ScrollView {

    // Indicator Container
    public LinearLayout container;

    // Index of the first cell taken into account when scrolling
    int            scrollIndex = 0;

    // Cached height of this view
    int            viewHeight  = 0;

    // The padding between every cells
    private int    cellSpacing = 0;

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
     * Sums cells start..end inclusive with spacing only between them. Children alternate cell,
     * spacer, so cell i is child i*2. Example: two 40px cells with 7px spacing give 40+7+40 = 87.
     * If start > end the result is -cellSpacing.
     */
    final int measureHeight(int start, int end) {
        int height = 0;
        for (int i = start; i <= end; i++) {
            IndicatorCell indicatorCell = (IndicatorCell) container.getChildAt(i * 2);
            height += indicatorCell.getHeight();
            height += cellSpacing;
        }

        height -= cellSpacing;
        return height;
    }

    /**
     * index must be below the number of cells added by addCells. The cell shows its done icon
     * after duration ms.
     */
    public void revealCell(final int index, int duration) {
        // Get the cell at the given index
        IndicatorCell indicatorCell = (IndicatorCell) container.getChildAt(
                index * 2);
        // Gets the padding cell of the current cell
        View           space        = container.getChildAt(
                index * 2 + 1);
        // To set display mode
        indicatorCell.setVisibility(View.VISIBLE);
        space.setVisibility(View.VISIBLE);
        // Start animation
        indicatorCell.startAnimation();
        // After the step duration, stop the animation and show the done icon
        indicatorCell.postDelayed(new CellRevealRunnable(this, indicatorCell), duration);
        // Posted so the scroll runs after the layout pass that places the newly visible cell.
        container.post( new ScrollToCellRunnable(this, index, indicatorCell) );
    }

    /**
     * Insert all indicator cell to ScrollView
     */
    public void addCells(String[] fields) {

        LayoutInflater inflater = (LayoutInflater) getContext()
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Create one cell per field
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];

            // Inflate the cell for the current field
            IndicatorCell indicatorCell = (IndicatorCell) inflater
                    .inflate(R.layout.indicator_cell_signal_enhance, null);

            indicatorCell.textView.setText(field);
            indicatorCell.setVisibility(INVISIBLE);

            // Add to text box container
            container.addView(indicatorCell);

            // Add to the subspace view
            View viewForCellSpacing = new View(getContext());
            viewForCellSpacing.setVisibility(INVISIBLE);
            // Width 0, height cellSpacing pixels.
            container.addView(viewForCellSpacing, 0, cellSpacing);
        }

        // Add a blank view after the last cell
        View viewForBuffer = new View(getContext());
        // A 300px tail leaves room to scroll the last cells upward.
        container.addView(viewForBuffer, 0, 300);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        container = (LinearLayout) findViewById(R.id.llayout);
        // The listener consumes every touch, so only ScrollToCellRunnable moves the list.
        this.setOnTouchListener(new IndicatorTouchListener(this));

        // Converts the number in dp to pixels
        float density    = getContext().getResources().getDisplayMetrics().density;
        // 7dp in pixels; at density 3.0 this is 21px.
        this.cellSpacing = (int) (7.0f * density);
    }
}

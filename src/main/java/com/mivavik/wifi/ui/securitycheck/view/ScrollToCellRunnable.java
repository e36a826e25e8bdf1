/*
 * Posted by IndicatorView.showCell after a cell is revealed; it scrolls the list so the new cell
 * is visible. Example: with view height 300 and 80 px cells spaced 14 px apart, cells 0 to 3 take
 * 362 px. scrollIndex then moves to 1, where cells 1 to 3 take 268, and the list scrolls to cell
 * 1's top.
 */
package com.mivavik.wifi.ui.securitycheck.view;

class ScrollToCellRunnable implements Runnable {
    final IndicatorView owner;
    final int index;
    final IndicatorCell cell;

    ScrollToCellRunnable(IndicatorView arg0, int arg1, IndicatorCell arg2) {
        owner = arg0;
        index = arg1;
        cell = arg2;
    }

    @Override
    public void run() {
        // The height is read and cached on the first run that finds the view laid out; a zero
        // height is read again on the next run.
        if (owner.viewHeight == 0) {
            owner.viewHeight = owner.getHeight();
        }

        // Scroll down to the first cell from which the cells up to index fit in the view
        if (owner.sumCellHeights(owner.scrollIndex, index) > owner.viewHeight) {
            // If no later starting cell lets the span fit, the list scrolls to the new cell's own
            // top.
            int scrollTo = cell.getTop();
            ++owner.scrollIndex;

            for (; owner.scrollIndex < index; ++owner.scrollIndex) {
                if (owner.sumCellHeights(owner.scrollIndex, index) > owner.viewHeight) {
                    continue;
                }

                scrollTo = ((IndicatorCell) owner.container.getChildAt(owner.scrollIndex * 2)).getTop();
                break;
            }

            owner.smoothScrollTo(0, scrollTo);
        }
    }
}

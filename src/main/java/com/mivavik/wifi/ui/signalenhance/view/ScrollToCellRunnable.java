/*
 * Works on the shared scrollIndex of the indicator view, which only increases, so each reveal
 * scrolls forward from where the last one stopped.
 */
package com.mivavik.wifi.ui.signalenhance.view;

/**
 * Scrolls the indicator list so the revealed cell fits in the view
 */

class ScrollToCellRunnable implements Runnable {

    final IndicatorView view;
    final int index;
    final IndicatorCell indicatorCell;

     ScrollToCellRunnable(IndicatorView view, int index, IndicatorCell indicatorCell) {
        this.view = view;
        this.index = index;
        this.indicatorCell = indicatorCell;
    }

    @Override
    public void run() {
        // Caches the height on the first run. getHeight returns 0 before layout, so the check
        // repeats until it is non-zero.
        if (view.viewHeight == 0) {
            view.viewHeight = view.getHeight();
        }
        // If cells scrollIndex through index overflow the view, it advances scrollIndex until the
        // range fits and scrolls to that cell's top. For example, with 100 px cells, 10 px spacing
        // and a height of 250, cells 0 to 2 measure 320, cells 1 to 2 measure 210, so it scrolls
        // to cell 1. If nothing fits, it scrolls to the revealed cell itself.
        if (view.measureHeight(view.scrollIndex, index) > view.viewHeight) {
            int bottom = indicatorCell.getTop();
            view.scrollIndex++;
            while (view.scrollIndex < index) {
                if (view.measureHeight(view.scrollIndex, index) <= view.viewHeight) {
                    bottom = ((IndicatorCell) view.container.getChildAt(
                           view.scrollIndex * 2)).getTop();
                    break;
                }
                view.scrollIndex++;
            }
            view.smoothScrollTo(0,bottom);
        }
    }
}

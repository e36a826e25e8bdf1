/*
 * Posted with a delay when a cell is revealed. When it runs, it switches that cell from its
 * running animation to the done icon.
 */
package com.mivavik.wifi.ui.signalenhance.view;

class CellRevealRunnable implements Runnable {

    final IndicatorView view;
    final IndicatorCell cell;

    CellRevealRunnable(final IndicatorView view, IndicatorCell cell) {
        this.view = view;
        this.cell = cell;
    }

    @Override
    public void run() {
        cell.showDone();
    }
}

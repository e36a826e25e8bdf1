/*
 * Deferred finish for one step, posted by IndicatorView.showCell. After the step's duration it
 * ends the cell's loading animation and shows the done or fail icon.
 */
package com.mivavik.wifi.ui.securitycheck.view;

class CellResultRunnable implements Runnable {
    final IndicatorView owner;
    final IndicatorCell cell;
    final boolean success;

    CellResultRunnable(IndicatorView arg0, IndicatorCell arg1, boolean arg2) {
        owner = arg0;
        cell = arg1;
        success = arg2;
    }

    @Override
    public void run() {
        cell.finishLoading(success);
    }
}

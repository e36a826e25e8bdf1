/*
 * Posted on the processor's handler to send message 1001, which shows the window with the flag
 * true.
 */
package com.mivavik.wifi.ui.floatwindow;

class ShowTipTask implements Runnable {
    final FloatWindowProcess processor;

    ShowTipTask(FloatWindowProcess process) {
        this.processor = process;
    }

    @Override
    public void run() {
        this.processor.handler.sendEmptyMessage(1001);
    }
}

/*
 * Posted on the processor's handler to send message 1002, which runs checkFloatWindow and then
 * reposts this task.
 */
package com.mivavik.wifi.ui.floatwindow;

class CheckWindowTask implements Runnable {
    final FloatWindowProcess processor;

    CheckWindowTask(FloatWindowProcess process) {
        this.processor = process;
    }

    @Override
    public void run() {
        this.processor.handler.sendEmptyMessage(1002);
    }
}

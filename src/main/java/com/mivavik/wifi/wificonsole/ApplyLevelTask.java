/*
 * Posted task that reports a SignalChangeTask's level to that task's receiver's manager through
 * reportSignalPercentNormal.
 */
package com.mivavik.wifi.wificonsole;

class ApplyLevelTask implements Runnable {
    final SignalChangeTask task;
    ApplyLevelTask(SignalChangeTask st) {
        task = st;
    }
    public void run() {
        task.receiver.manager.reportSignalPercentNormal(task.signalLevel);
    }
}

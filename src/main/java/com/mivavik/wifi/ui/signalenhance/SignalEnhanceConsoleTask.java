/*
 * Task that SignalEnhanceActivity passes to TaskRunner at creation; it asks the WifiController
 * singleton to refresh, passing true.
 */
package com.mivavik.wifi.ui.signalenhance;

import com.mivavik.wifi.wificonsole.WifiController;

final class SignalEnhanceConsoleTask implements Runnable
{
    SignalEnhanceConsoleTask(SignalEnhanceActivity activity)
    {
        this.activity = activity;
    }

    final SignalEnhanceActivity activity;

    @Override
    public void run()
    {
        WifiController.getInstance().refresh(true);
    }
}

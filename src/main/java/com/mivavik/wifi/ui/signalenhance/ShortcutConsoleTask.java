/*
 * Task that SignalEnhanceShortcutActivity passes to TaskRunner at creation; it only asks the
 * WifiController singleton to refresh, passing true.
 */
package com.mivavik.wifi.ui.signalenhance;

import com.mivavik.wifi.wificonsole.WifiController;

final class ShortcutConsoleTask implements Runnable
{
    ShortcutConsoleTask(SignalEnhanceShortcutActivity activity)
    {
        this.activity = activity;
    }

    final SignalEnhanceShortcutActivity activity;

    @Override
    public void run()
    {
        WifiController.getInstance().refresh(true);
    }
}

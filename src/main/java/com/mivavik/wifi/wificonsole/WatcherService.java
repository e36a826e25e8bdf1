/*
 * Runs a short-lived service that briefly enters the foreground and then ends itself: onCreate
 * posts an empty minimum-priority notification under id Integer.MAX_VALUE, the same id
 * WifiMonitorService uses, and the first start command drops the foreground state and calls
 * stopSelf.
 */
package com.mivavik.wifi.wificonsole;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mivavik.wifi.toolbox.debug.TrigLog;

public class WatcherService extends Service {

	public static void launch(Context context) {
		context.startService(new Intent(context, WatcherService.class));
	}
	
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        TrigLog.logStep();
        super.onCreate();
        Notification notification = new Notification();
        notification.priority = Notification.PRIORITY_MIN;
        startForeground(Integer.MAX_VALUE, notification);
    }
    
    @Override
    public void onDestroy() {
        TrigLog.logStep();
        super.onDestroy();
        TrigLog.logExit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TrigLog.logDebug("WatcherService", "onStartCommand, intent = " + intent);
        // Passing true also removes the notification posted in onCreate, so nothing from this
        // service stays visible after it stops.
        stopForeground(true);
        stopSelf();
        return START_STICKY;
    }
}

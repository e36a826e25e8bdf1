package com.mivavik.wifi;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.wificonsole.WifiMonitorService;

/**
 * Task protection: a periodic job that starts WifiMonitorService again if the system stopped
 * the app's process.
 */
public class TaskProtectService extends JobService {

    static final int JOB_ID = 0x7a5c;
    static final long INTERVAL_MS = 15 * 60 * 1000;

    public static void start(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, TaskProtectService.class))
                .setPeriodic(INTERVAL_MS)
                .build();
        int result = scheduler.schedule(job);
        TrigLog.logDebug("TaskProtectService", "schedule result = " + result);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        WifiMonitorService.start(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}

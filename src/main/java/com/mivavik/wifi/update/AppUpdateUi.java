package com.mivavik.wifi.update;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.arcapps.i.R;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.debug.DebugLog;
import com.mivavik.wifi.ui.dialog.BaseDialog;
import com.mivavik.wifi.ui.dialog.ClickCallback;
import com.mivavik.wifi.ui.dialog.SimpleTextDialog;
import com.mivavik.wifi.ui.dialog.TextDialog;
import com.vellevo.update.EventListener;
import com.vellevo.update.UpdateEngine;
import com.vellevo.update.UpdateUi;

/**
 * The app's face of the update engine: shows each prompt cause with the app's dialogs over the
 * screen in front, acts on the answer through the engine, and passes the engine's events to
 * analytics. A prompt that comes while no screen of the app is in front is dropped.
 */
public class AppUpdateUi implements UpdateUi, EventListener, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppUpdateUi";

    /** The update channel: names the download folder and is sent with each check. */
    public static final String CHANNEL = "wifi";

    static final int CAUSE_CHECKING = 0;
    static final int CAUSE_LATEST = 2;
    static final int CAUSE_UPDATE = 3;
    static final int CAUSE_FAILED = 4;
    static final int CAUSE_NO_NETWORK = 5;
    static final int CAUSE_REMINDER = 7;

    private final Application app;
    private UpdateEngine engine;
    private Activity resumed;
    private BaseDialog dialog;

    public AppUpdateUi(Application app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void attach(UpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void showPrompt(int cause, int updateType, boolean fromUser) {
        Activity activity = resumed;
        if (activity == null || activity.isFinishing()) {
            DebugLog.logDebug(TAG, "no screen in front, prompt " + cause + " dropped");
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        switch (cause) {
            case CAUSE_CHECKING:
                dialog = textDialog(activity, R.string.update_checking, false);
                break;
            case CAUSE_LATEST:
                dialog = textDialog(activity, R.string.update_latest, true);
                break;
            case CAUSE_FAILED:
                dialog = textDialog(activity, R.string.update_failed, true);
                break;
            case CAUSE_NO_NETWORK:
                dialog = textDialog(activity, R.string.update_no_network, true);
                break;
            case CAUSE_UPDATE:
            case CAUSE_REMINDER:
                dialog = updateDialog(activity, cause == CAUSE_UPDATE ? updateType : engine.getUpdateType());
                break;
            default:
                return;
        }
        dialog.show();
    }

    private BaseDialog textDialog(Activity activity, int textId, boolean withOk) {
        SimpleTextDialog d = new SimpleTextDialog(activity);
        d.setContentText(activity.getString(textId));
        if (withOk) {
            d.setMidButton(activity.getString(R.string.common_ok), null);
        }
        // Closing the "checking" dialog means the user no longer waits for the answer.
        d.setOnCancelListener(new Answer(this, Answer.LATER));
        return d;
    }

    /**
     * Type 1 offers "ignore" (this version is not reminded of again), 2 and 3 only "later"; type 3
     * is reminded every time and its dialog is not closed by Back or an outside tap.
     */
    private BaseDialog updateDialog(Activity activity, int updateType) {
        BaseDialog d;
        if (updateType == 3) {
            TextDialog text = new TextDialog(activity);
            text.setContentText(engine.getUpdateMessage());
            d = text;
        } else {
            SimpleTextDialog text = new SimpleTextDialog(activity);
            text.setContentText(engine.getUpdateMessage());
            d = text;
        }
        d.setDialogTitle(activity.getString(R.string.update_title, engine.getVersionName()));
        if (updateType == 1) {
            d.setLeftButton(activity.getString(R.string.update_ignore), new Answer(this, Answer.IGNORE));
        } else {
            d.setLeftButton(activity.getString(R.string.update_later), new Answer(this, Answer.LATER));
        }
        d.setRightButton(activity.getString(R.string.update_now), new Answer(this, Answer.UPDATE));
        d.setOnCancelListener(new Answer(this, Answer.LATER));
        return d;
    }

    void onAnswer(int answer) {
        engine.markHandled();
        if (answer == Answer.IGNORE) {
            engine.saveAvailableVersion();
        } else if (answer == Answer.UPDATE) {
            // 1: download here (no store app, or the server's "down" channel); else the store first.
            engine.startUpdate(engine.getMarketStatus() == 1 ? 1 : 0);
        }
    }

    @Override
    public void onEvent(String eventId, String label) {
        AnalyticsTracker.onEvent(app, eventId, label);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** A button of a prompt, or its cancel. */
    static class Answer implements ClickCallback, DialogInterface.OnCancelListener {
        static final int LATER = 0;
        static final int IGNORE = 1;
        static final int UPDATE = 2;

        final AppUpdateUi ui;
        final int answer;

        Answer(AppUpdateUi ui, int answer) {
            this.ui = ui;
            this.answer = answer;
        }

        @Override
        public void onClick(View view) {
            ui.onAnswer(answer);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            ui.onAnswer(answer);
        }
    }
}

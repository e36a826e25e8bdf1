package com.mivavik.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.ui.dialog.ConfirmDialog;
import com.mivavik.wifi.ui.dialog.DialogCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Manifest, resources, R and Robolectric together: the app's own dialog inflates and answers. */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
    @Test
    public void confirmDialogInflatesAndForwardsTheChoice() {
        assertSame(WMApplication.getInstance(), RuntimeEnvironment.getApplication());
        final StringBuilder chosen = new StringBuilder();
        ConfirmDialog dialog = new ConfirmDialog(WMApplication.getInstance());
        dialog.setCallback(new DialogCallback() {
            @Override public void onDigClicked() { chosen.append("dig"); }
            @Override public void onInputClicked() { chosen.append("input"); }
        });
        TextView title = (TextView) dialog.findViewById(R.id.dlg_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(WMApplication.getInstance().getString(R.string.dlg_connect_free_wifi_title), title.getText().toString());
        dialog.findViewById(R.id.choose_input).performClick();
        assertEquals("input", chosen.toString());
    }
}

/*
 * Progress dialog fragment that loops an animated GIF from a raw resource and shows an optional
 * message from the "content" argument. GifDialogGravityTask fixes the message's alignment
 * afterwards. If the GIF fails to load, only the warning is logged and the text still appears.
 */
package com.mivavik.wifi.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.CommonUtil;
import com.arcapps.i.R;

public class GifProgressDialog extends BaseDialogFragment {
    
    private String content;
    /**
     * Package-private so that GifDialogGravityTask can read its line count and set its gravity.
     */
    TextView contentView;
    /**
     * 当前Gif显示对象
     */
    private pl.droidsonroids.gif.GifDrawable gifDrawable;
    /**
     * 当前Gif显示容器
     */
    private ImageView gifView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment_style);
    }
    
    @Override
    protected void initViews(View rootView) {
        gifView = (ImageView) rootView.findViewById(R.id.dlg_pro);
        try {
            gifDrawable = new pl.droidsonroids.gif.GifDrawable(getResources(), R.raw.dialog_loading);
            gifView.setBackground(gifDrawable);
            gifDrawable.setLoopCount(65535);
            gifDrawable.start();
        } catch (java.io.IOException e) {
            // Without the animation the dialog still shows its text.
            TrigLog.logWarn("GifProgressDialog", e.getMessage());
        }

        Bundle bundle = getArguments();

        if (bundle != null) {
            content = bundle.getString("content");
        }

        contentView = (TextView)rootView.findViewById(R.id.dlg_content);

        // With no content, the text view keeps its layout text and no alignment task is posted.
        if(!CommonUtil.isEmpty(content)) {
            contentView.setText(content);
            // The task is posted rather than run now, because the line count is only known after
            // the new text has been laid out.
            contentView.post(new GifDialogGravityTask(this));
        }
    }
}

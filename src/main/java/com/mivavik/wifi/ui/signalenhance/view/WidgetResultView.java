/*
 * Compact result view. setResult shows either one percentage, when the single value is 90 or more,
 * or a before/after pair with a raise icon. It then fades the view and its parts up to opaque with
 * short staggered animations. The text views are found in onFinishInflate, so setResult must come
 * after inflation.
 */
package com.mivavik.wifi.ui.signalenhance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcapps.i.R;

public class WidgetResultView extends RelativeLayout implements View.OnClickListener {

    private ImageView raiseIcon   ;
    private TextView fromText    ;
    private TextView toText      ;
    private TextView singleText  ;

    private final Context context;

    public WidgetResultView(Context context) {
        this(context, null);
    }

    public WidgetResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Initialization View
     */
    private void initViews() {
        raiseIcon = (ImageView) findViewById(R.id.result_raise);
        fromText  = (TextView) findViewById(R.id.textFrom);
        toText    = (TextView) findViewById(R.id.textTo);
        singleText = (TextView) findViewById(R.id.singleResult);
    }

    private void showRange(int from, int to) {
        // Appends a percent sign. For example, 40 and 75 show as "40%" and "75%".
        fromText.setText(Integer.toString(from) + "%");
        toText.setText(Integer.toString(to) + "%");
        // Each fade lasts 100 ms and starts 100 ms after the previous one: the whole view, then
        // the from text, the icon and the to text. The sequence ends at about 400 ms.
        this.animate().alpha(1.0f).setDuration(100).start();
        fromText.animate().alpha(1.0f).setDuration(100).setStartDelay(100).start();
        raiseIcon.animate().alpha(1.0f).setDuration(100).setStartDelay(200).start();
        toText.animate().alpha(1.0f).setDuration(100).setStartDelay(300).start();
    }

    //widget enhance success show result
    private void setmSingleResult(int singleResult){
        // For example, 95 shows as "95%". Its fade starts 200 ms after the view's own fade.
        singleText.setText(Integer.toString(singleResult) + "%");

        this.animate().alpha(1.0f).setDuration(100).start();
        singleText.animate().alpha(1.0f).setDuration(100).setStartDelay(200).start();
    }

    //widget set result
    public void setResult(int before, int after,int single) {
        // The same threshold as the result page: 90 or more picks the single value, and anything
        // lower shows the before and after pair.
        if (single >= 90) {
            setmSingleResult(single);
        } else {
            showRange(before,after);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onClick(View v) {

    }
}

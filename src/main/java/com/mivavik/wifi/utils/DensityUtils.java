/*
 * Converts a length in dp to pixels using the display density, rounded to the nearest pixel.
 */
package com.mivavik.wifi.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        int result = 1;
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds the result: 3dp at density 1.5 gives 4.5 + 0.5 =
            // 5.0, so 5.
            result = (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            // fall back to 1
        }
        return result;
    }


}

package com.example.misicapp;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Describes the device to the music section: model, Android version and SIM operator.
 */
public class DeviceUtils {
	/** For example "model=Pixel;android=14;operator=46000"; the operator is empty without a SIM. */
	public static String getDeviceInfo(Context context) {
		String operator = "";
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephony != null && telephony.getSimOperator() != null) {
			operator = telephony.getSimOperator();
		}
		return "model=" + Build.MODEL + ";android=" + Build.VERSION.RELEASE + ";operator=" + operator;
	}
}

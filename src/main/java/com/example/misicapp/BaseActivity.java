/*
 * Base activity that hides the title bar, requesting the feature before super.onCreate and so
 * ahead of any setContentView in subclasses.
 */
package com.example.misicapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
}

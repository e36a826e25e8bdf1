/*
 * Test screen whose only wired control, button1, is handled by OpenMainClickListener.
 */
package com.example.misicapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.arcapps.i.R;

public class Test1Activity extends Activity{  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test1);	
		View localView = findViewById(R.id.button1);
		localView.setOnClickListener(new OpenMainClickListener(this));
	}
}

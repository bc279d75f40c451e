/*
 * Starting this activity has no lasting effect: onCreate calls finish right after the superclass
 * setup, and configuration changes defer to the superclass.
 */
package com.veltevik.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 실행되면 아무 작업 없이 바로 종료하는 Activity.
 */
public class InstallCheckActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}

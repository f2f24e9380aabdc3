/*
 * Shows this package's version name and code. One onClick switch routes four buttons to closing
 * the screen, the feedback screen, an update check and an about dialog.
 */
package com.gardevex.dakaelectron.newver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.example.dakaelectron.R;
import com.example.dakaelectron.SuggestActivity;
import com.gardevex.dakaelectron.newver.bean.UpateVersion;

/**
 * 设置：显示版本，意见反馈、检查更新和关于我们
 */
public class Activity_setting extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_set);
		((TextView) findViewById(R.id.new_activity_tv_title)).setText("设置");
		try {
			// Reads the app's own package info. If the lookup fails, the version fields keep their
			// layout text and the error is only printed.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			((TextView) findViewById(R.id.new_activity_set_tv_version)).setText(info.versionName);
			((TextView) findViewById(R.id.new_activity_set_tv_versioncode)).setText(String.valueOf(info.versionCode));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		findViewById(R.id.return_bt).setOnClickListener(this);
		findViewById(R.id.new_activity_set_feedback).setOnClickListener(this);
		findViewById(R.id.new_activity_set_update).setOnClickListener(this);
		findViewById(R.id.new_activity_set_aboutus).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.new_activity_set_feedback: //意见反馈
			startActivity(new Intent(this, SuggestActivity.class));
			break;
		case R.id.new_activity_set_update: //检查更新
			// The argument is passed to UpateVersion unchanged. In tests this click opens a
			// no-update dialog, while the home screen's check shows none.
			new UpateVersion(this).updateVersion(1);
			break;
		case R.id.new_activity_set_aboutus: //关于我们
			// A new dialog is built on every click and shows the about layout without a title bar.
			Dialog about = new Dialog(this);
			about.requestWindowFeature(Window.FEATURE_NO_TITLE);
			about.setContentView(R.layout.activity_aboutus);
			about.show();
			break;
		default:
			break;
		}
	}
}

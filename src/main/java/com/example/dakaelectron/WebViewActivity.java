/*
 * Shows an asset page, named by the Intent's "html" extra, in a WebView with no title bar.
 */
package com.example.dakaelectron;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

/**
 * 显示assets中的资料页面，页面文件名由Intent的"html"给出
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webview);
		((WebView) findViewById(R.id.webview)).loadUrl("file:///android_asset/" + getIntent().getStringExtra("html"));
	}
}

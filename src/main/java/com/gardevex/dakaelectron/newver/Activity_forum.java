/*
 * Shows the forum's mobile start page in a WebView and caches each page's HTML under the app's
 * files directory. When a cached copy of the start page exists, loadHtml shows it at once in
 * mWebViewCache while the live page loads in mWebView. When a page in mWebView finishes, an
 * injected script passes its HTML to local_obj.showSource, which compares it with the cache. If
 * the HTML is new or differs, showSource switches to the live view, and in every case it
 * overwrites the cache file. Links, the retry text, the back button and the Back key all go
 * through loadHtml, which checks the network first. pageUrl is written by onPageStarted and read
 * on the JavaScript bridge thread, hence volatile.
 */
package com.gardevex.dakaelectron.newver;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardevex.dakaelectron.newedition.NetworkDetector;
import com.gardevex.dakaelectron.newver.bean.MD5Util;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Activity_forum extends SuperclassActivity implements View.OnClickListener {
	/**
	 * Start page; loadHtml treats this exact string specially, and clickBack returns to it.
	 */
	public static final String URL_FORUM ="http://forum.eepw.com.cn/forum/indexmobile/"; 
	private static final String APP_CACAHE_DIRNAME = "/supercache/"; //cache file location
	WebView mWebView;
	WebView mWebViewCache;
	ProgressBar pb;
	TextView tvNoweb;
	TextView tvRetry;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_news);
		setCTitle("交流吧");
		findViewById(R.id.return_bt).setOnClickListener(this);
		initView();
	}
	@SuppressLint("SetJavaScriptEnabled") private void initView(){
		// The directory is created before any cache read or write, because FileOutputStream does
		// not create parent directories.
		cacheDirPath = getFilesDir().getAbsolutePath()+APP_CACAHE_DIRNAME; //get file path
		new File(cacheDirPath).mkdirs();
		mWebView = (WebView) findViewById(R.id.new_activity_news_);
		mWebViewCache = (WebView) findViewById(R.id.new_activity_news_cache);
		pb = (ProgressBar) findViewById(R.id.new_activity_news_pb);
		tvNoweb = (TextView) findViewById(R.id.new_activity_news_show_noweb);
		tvNoweb.setOnClickListener(this);
		tvRetry = (TextView) findViewById(R.id.new_activity_news_show_retry);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebViewCache.getSettings().setJavaScriptEnabled(true);
		// 将需要在JavaScript中调用的方法，添加到JavaScript
		mWebView.addJavascriptInterface(new forumInJavaScriptLocalObj(), "local_obj");
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebViewCache.setWebViewClient(new MyWebViewClient());
		
		try {
			loadHtml(null,URL_FORUM);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Both views are stopped first. With no network, the no-connection state is shown. For the
	 * start page, the cached copy (or the progress bar, if there is none) appears, and then the
	 * live page loads into mWebView. Any other URL loads into the given view, and nothing happens
	 * when view is null.
	 */
	private void loadHtml(WebView view,String url) throws IOException{
		mWebView.stopLoading();
		mWebViewCache.stopLoading();
		if(!NetworkDetector.detect(this)){
			showNoweb();
		}else{
			if(url.equals(URL_FORUM)){
				// The cache file name is the URL passed through MD5Util.MD5, so each URL maps to
				// one fixed file.
				if(new File(getUrlpath(url)).exists()){
					System.out.println("show cache");
					showCache(readFile(getUrlpath(url)));
				}else{
					System.out.println("no cache");
					showPb();
				}
				// The live page loads even when the cache is on screen; showSource later decides
				// whether to switch to it.
				mWebView.loadUrl(url);
			}else if(view!=null&&url!=null){
				pb.setVisibility(View.VISIBLE);
				view.loadUrl(url);
			}
		}
	}
	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	// cache
	private String cacheDirPath;
	private volatile String pageUrl; // mWebView 正在打开的页面
	/**
	 * The cache path is cacheDirPath followed by MD5Util.MD5(url).
	 */
	private String getUrlpath(String url) {
		return cacheDirPath + MD5Util.MD5(url);
	}
	private String readFile(String path) throws IOException{
		File file = new File(path);
		FileInputStream is = new FileInputStream(file);
        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        is.close();
        return new String(buffer, "utf-8");
	}
	private void saveFile(String path,String data) throws IOException{
		System.out.println("save file-"+path);
		File file = new File(path);
		FileOutputStream os = new FileOutputStream(file);
        byte[] buffer = data.getBytes("utf-8");
        os.write(buffer);
        os.close();
	}
	private void showCache(String data){
		// Each show* method sets all five views, so only one of the cached page, the loading page,
		// the live page or the no-network message is visible. The cached HTML is loaded with a
		// null base URL.
		mWebView.setVisibility(View.GONE);
		mWebViewCache.setVisibility(View.VISIBLE);
		pb.setVisibility(View.GONE);
		mWebViewCache.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		tvNoweb.setVisibility(View.GONE);
		tvRetry.setVisibility(View.GONE);
	}
	private void showPb(){
		mWebView.setVisibility(View.VISIBLE);
		mWebViewCache.setVisibility(View.GONE);
		pb.setVisibility(View.VISIBLE);
		tvNoweb.setVisibility(View.GONE);
		tvRetry.setVisibility(View.GONE);
	}
	private void showNoweb(){
		tvNoweb.setVisibility(View.VISIBLE);
		tvRetry.setVisibility(View.VISIBLE);
		mWebView.setVisibility(View.GONE);
		mWebViewCache.setVisibility(View.GONE);
		pb.setVisibility(View.GONE);
	}
	private void showWebView(){
		mWebView.setVisibility(View.VISIBLE);
		mWebViewCache.setVisibility(View.GONE);
		pb.setVisibility(View.GONE);
		tvNoweb.setVisibility(View.GONE);
		tvRetry.setVisibility(View.GONE);
	}
	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Only mWebView's address is recorded, so showSource files the HTML under the page
			// that view is loading.
			if(view==mWebView)
				pageUrl = url;
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				loadHtml(view, url);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Returning true stops WebView from loading the link itself; loadHtml loads it into
			// the same view, or shows the no-network state.
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) { // 页面加载完成
			pb.setVisibility(View.GONE);
			Log.d("WebView", "onPageFinished ");
			// Injects script that passes the whole document's HTML and its location to the Java
			// bridge.
			view.loadUrl("javascript:window.local_obj.showSource("
							+ "'<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>',window.location.href);");
			super.onPageFinished(view, url);
		}
	}
	final class forumInJavaScriptLocalObj {
		@JavascriptInterface
		public void showSource(String html,String url) {
			// The url argument from the page is discarded in favour of pageUrl.
			url = pageUrl; // 只缓存本窗口自己打开的页面，不用页面脚本传来的地址
			System.out.println("saveFile-"+url);
			try {
				// Identical HTML leaves the cached view in place. New or changed HTML switches to
				// the live view, and that switch is posted to the UI thread because bridge methods
				// are not called on it.
				if(new File(getUrlpath(url)).exists()){
					if(readFile(getUrlpath(url)).equals(html)){
						System.out.println("same net");
					}else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								System.out.println("show net");
								showWebView();
							}
						});
					}
				}else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							System.out.println("show net");
							showWebView();
						}
					});
				}
				// The cache is overwritten whether or not the HTML changed.
				saveFile(getUrlpath(url),html);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			clickBack();
			break;

		case R.id.new_activity_news_show_noweb:
			try {
				loadHtml(null, URL_FORUM);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	private void clickBack(){
		String url = null;
		// The URL is read from whichever view is visible. For example, on an http thread page that
		// is not the start page, back reloads the start page; on the start page itself, the screen
		// finishes.
		if(mWebViewCache.getVisibility()==View.VISIBLE){
			url = mWebViewCache.getUrl();
		}else{
			url = mWebView.getUrl();
		}
		if(url!=null && url.startsWith("http") && !url.equals(URL_FORUM)){
			try {
				loadHtml(null, URL_FORUM);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if(url!=null && url.startsWith("tel")){
			try {
				loadHtml(null, URL_FORUM);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK == event.getKeyCode()){
			// The Back key is routed through clickBack and consumed, so it does not close the
			// screen directly.
			clickBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Checks the news and forum web screens by recording which of five views show in each state: the
 * live WebView, the cached-copy WebView, progress, no-network and retry. The tests cover an online
 * load with and without a stored copy, the JavaScript bridge that saves page source and switches
 * views, offline retry, back navigation and the forum's front page. Page-loading callbacks are
 * called by hand on the shadow WebView, which only records what it was asked to load. The cache
 * field points at the file the news screen reads and writes for its front page.
 */
package com.gardevex.dakaelectron.newver;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.example.dakaelectron.R;
import com.example.dakaelectron.TestHost;
import com.gardevex.dakaelectron.newver.bean.MD5Util;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsForumTest {
	private static final String URL = Activity_news.URL_NEWS;
	/**
	 * The order of these ids is the order of the characters in shown().
	 */
	private static final int[] VIEWS = { R.id.new_activity_news_, R.id.new_activity_news_cache, R.id.new_activity_news_pb,
			R.id.new_activity_news_show_noweb, R.id.new_activity_news_show_retry };
	/**
	 * The stored copy is named by the MD5 of the front-page URL inside supercache. Tests write it
	 * to stand for an earlier visit.
	 */
	private final File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "supercache/" + MD5Util.MD5(URL));
	private Activity a;
	private WebView live;

	@Before
	public void setUp() throws Exception {
		TestHost.setUp();
	}

	private void open(int button) {
		a = TestHost.click(TestHost.home(), button);
		live = (WebView) a.findViewById(R.id.new_activity_news_);
	}

	/** Visibility of live, cache, progress, no-network, retry, as V (visible) or - (gone); prints what shows. */
	private String shown() {
		// Builds one character per id in VIEWS. For example, "V-V--" means the live page and
		// progress show and the rest are gone.
		String s = "";
		for (int id : VIEWS) {
			s += a.findViewById(id).getVisibility() == VISIBLE ? "V" : "-";
		}
		System.out.println(a.getClass().getSimpleName() + " shows " + s + ", live loaded " + shadowOf(live).getLastLoadedUrl());
		return s;
	}

	@Test
	public void onlineLoadsFrontPageWithProgress() {
		open(R.id.new_activity_main_btn_xw);
		assertEquals(URL, shadowOf(live).getLastLoadedUrl());
		// With no stored copy, the live page loads under the progress view.
		assertEquals("V-V--", shown());
	}

	@Test
	public void onlineShowsCachedCopyWhileLoading() throws Exception {
		cache.getParentFile().mkdirs();
		// A stored copy makes the screen show it right away in the cache WebView, while the live
		// page still loads hidden.
		Files.write(cache.toPath(), "<html>旧</html>".getBytes("UTF-8"));
		open(R.id.new_activity_main_btn_xw);
		assertEquals(URL, shadowOf(live).getLastLoadedUrl());
		assertEquals("<html>旧</html>", shadowOf((WebView) a.findViewById(R.id.new_activity_news_cache)).getLastLoadDataWithBaseURL().data);
		assertEquals("-V---", shown());
	}

	@Test
	public void pageFinishedSavesSourceAndShowsLiveWhenChanged() throws Exception {
		cache.getParentFile().mkdirs();
		Files.write(cache.toPath(), "<html>旧</html>".getBytes("UTF-8"));
		open(R.id.new_activity_main_btn_xw);
		// The client is called by hand. onPageFinished then asks the page for its source through
		// the local_obj bridge.
		shadowOf(live).getWebViewClient().onPageStarted(live, URL, null);
		shadowOf(live).getWebViewClient().onPageFinished(live, URL);
		assertTrue(shadowOf(live).getLastLoadedUrl().startsWith("javascript:window.local_obj.showSource("));
		Object bridge = shadowOf(live).getJavascriptInterface("local_obj");
		// The bridge is reached by reflection, and the annotation check matters because WebView
		// exposes only @JavascriptInterface methods to page script from API 17 on.
		Method show = bridge.getClass().getMethod("showSource", String.class, String.class);
		assertTrue(show.isAnnotationPresent(JavascriptInterface.class));
		// Source equal to the stored copy keeps the cached view. Different source shows the live
		// page and overwrites the file.
		show.invoke(bridge, "<html>旧</html>", URL);
		assertEquals("-V---", shown());
		show.invoke(bridge, "<html>新</html>", URL);
		assertEquals("V----", shown());
		assertEquals("<html>新</html>", new String(Files.readAllBytes(cache.toPath()), "UTF-8"));
	}

	@Test
	public void offlineShowsNoNetworkAndTapRetries() {
		Activity home = TestHost.home();
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo on = cm.getActiveNetworkInfo();
		// A null active network makes the screen offline: no load, with the no-network and retry
		// views shown.
		shadowOf(cm).setActiveNetworkInfo(null);
		a = TestHost.click(home, R.id.new_activity_main_btn_xw);
		live = (WebView) a.findViewById(R.id.new_activity_news_);
		assertEquals("---VV", shown());
		assertNull(shadowOf(live).getLastLoadedUrl());
		shadowOf(cm).setActiveNetworkInfo(on);
		// After the network is restored, tapping the no-network view retries the load.
		a.findViewById(R.id.new_activity_news_show_noweb).performClick();
		assertEquals(URL, shadowOf(live).getLastLoadedUrl());
		assertEquals("V-V--", shown());
	}

	@Test
	public void backReturnsToFrontPageThenCloses() {
		open(R.id.new_activity_main_btn_xw);
		String page = URL + "news/1.html";
		// Links are handled inside the same WebView, so true is returned and the page loads there.
		assertTrue(shadowOf(live).getWebViewClient().shouldOverrideUrlLoading(live, page));
		assertEquals(page, shadowOf(live).getLastLoadedUrl());
		// The return button goes back to the front page instead of closing. Only then does the
		// back key finish the activity.
		a.findViewById(R.id.return_bt).performClick();
		assertEquals(URL, shadowOf(live).getLastLoadedUrl());
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void forumLoadsItsOwnFrontPage() {
		// The forum button opens the same kind of screen with its own front page and the same view
		// states.
		open(R.id.new_activity_main_btn_lt);
		assertEquals("http://forum.eepw.com.cn/forum/indexmobile/", shadowOf(live).getLastLoadedUrl());
		assertEquals("V-V--", shown());
	}
}

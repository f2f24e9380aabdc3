/*
 * Tests the settings screen, feedback submission and sharing, starting from a fresh home screen in
 * each test. feedback() goes home → settings → feedback, fills both fields and submits. It then
 * waits for a new toast while running the main looper, so results posted back from a background
 * thread can arrive. The network tests change Java's default proxy handling so that requests fail
 * on the main thread or against a closed port. They then check what reached TestHost.server and
 * what the form keeps.
 */
package com.example.dakaelectron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gardevex.dakaelectron.newver.Activity_Main;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	Activity_Main home;

	@Before
	public void setUp() throws Exception {
		TestHost.setUp();
		home = TestHost.home();
	}

	@Test
	public void settingsShowVersionAndRunUpdateCheckAndAbout() {
		// Checked before settings opens, so any dialog found later comes from this screen.
		assertNull("the home screen's update check stays silent", ShadowDialog.getLatestDialog());
		Activity set = TestHost.click(home, R.id.new_activity_title_setting);
		assertEquals("设置", ((TextView) set.findViewById(R.id.new_activity_tv_title)).getText().toString());
		assertEquals("1.0", ((TextView) set.findViewById(R.id.new_activity_set_tv_version)).getText().toString());
		assertEquals("1", ((TextView) set.findViewById(R.id.new_activity_set_tv_versioncode)).getText().toString());

		set.findViewById(R.id.new_activity_set_update).performClick();
		Dialog noUpdate = ShadowDialog.getLatestDialog();
		assertTrue(noUpdate.isShowing());
		noUpdate.findViewById(R.id.umeng_noupdate_id_cancel).performClick();
		assertFalse(noUpdate.isShowing());

		set.findViewById(R.id.new_activity_set_aboutus).performClick();
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		ArrayList<View> texts = new ArrayList<View>();
		// Counts views in the about dialog whose text contains the phrase; exactly one must match.
		about.getWindow().getDecorView().findViewsWithText(texts, "电子工程师的随身工具", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, texts.size());

		assertTrue(TestHost.click(set, R.id.new_activity_set_feedback) instanceof SuggestActivity);
	}

	SuggestActivity feedback(String content, String contact) {
		Activity suggest = TestHost.click(TestHost.click(home, R.id.new_activity_title_setting), R.id.new_activity_set_feedback);
		((EditText) suggest.findViewById(R.id.suggestInput)).setText(content);
		((EditText) suggest.findViewById(R.id.contactInput)).setText(contact);
		// Toast count before submitting; the loop below waits for it to change.
		int toasts = ShadowToast.shownToastCount();
		suggest.findViewById(R.id.submitButton).performClick();
		// Polls up to 400 times at 25 ms, about 10 seconds, and idles the main looper on each pass
		// so posted results run; it stops as soon as a new toast appears.
		for (int i = 0; i < 400 && ShadowToast.shownToastCount() == toasts; i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		return (SuggestActivity) suggest;
	}

	static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	@Test
	public void feedbackReachesTheServerAndClearsTheForm() {
		// As a phone does, the network is refused on the main thread.
		final ProxySelector proxies = ProxySelector.getDefault();
		// Routing through the default ProxySelector calls select(). Throwing here on the main
		// looper makes a main-thread request fail, while requests from other threads pass through
		// unchanged.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				if (Looper.myLooper() == Looper.getMainLooper()) {
					throw new NetworkOnMainThreadException();
				}
				return proxies.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
				proxies.connectFailed(uri, sa, e);
			}
		});
		SuggestActivity suggest;
		try {
			suggest = feedback("按钮太小，不好点", "qq:12345");
		} finally {
			// Restored in finally, so a failure cannot leave the throwing selector in place for
			// later tests.
			ProxySelector.setDefault(proxies);
		}
		assertEquals(1, TestHost.server.suggestions.size());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> form = TestHost.server.suggestions.get(0);
		// The IMEI comes from the test environment, not from the form.
		assertEquals("860000000000001", form.get("imei"));
		assertEquals("按钮太小，不好点", form.get("content"));
		assertEquals("qq:12345", form.get("contact"));
		assertEquals("", ((EditText) suggest.findViewById(R.id.suggestInput)).getText().toString());
		assertEquals("", ((EditText) suggest.findViewById(R.id.contactInput)).getText().toString());
	}

	@Test
	public void feedbackThatFailsKeepsTheText() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Binds a free port and closes it when the try ends, so nothing listens there and any
		// connection through that proxy port is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		SuggestActivity suggest;
		try {
			suggest = feedback("按钮太小，不好点", "qq:12345");
		} finally {
			// Restores the property so later tests use the original proxy port.
			System.setProperty("http.proxyPort", port);
		}
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
		assertEquals("按钮太小，不好点", text(suggest, R.id.suggestInput));
		assertEquals("qq:12345", text(suggest, R.id.contactInput));
	}

	@Test
	public void feedbackRefusesEmptyContentAndNoNetwork() {
		feedback("", "qq:12345");
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		// Dropping the active network makes the second submit stop at the network check, so
		// neither submission reaches the server.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		feedback("内容", "");
		assertEquals("网络连接失败 请检查您的网络", ShadowToast.getTextOfLatestToast());
		assertTrue(TestHost.server.suggestions.isEmpty());
	}

	@Test
	public void shareHandsTheScreensTextsToTheShareService() {
		Activity counters = TestHost.click(home, R.id.new_activity_main_btn_jsq);
		ListView list = (ListView) counters.findViewById(R.id.main_count_lv);
		// Position 8 in COUNTERS is ParallelResisActivity; the click does not need a row view.
		list.performItemClick(null, 8, 8);
		Activity parallel = TestHost.follow(counters);
		parallel.findViewById(R.id.new_activity_title_share).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Acme Circuit Tools", OnekeyShare.lastShared.title);
		// The expected text is the QZone string filled with the calculator's title, with spaces
		// removed.
		assertEquals(parallel.getString(R.string.share_jsq_qzone_content, "并联电阻计算器").replaceAll(" ", ""), OnekeyShare.lastShared.text);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}

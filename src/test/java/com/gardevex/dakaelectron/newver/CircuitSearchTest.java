/*
 * Drives the circuit search screens from the home screen's circuit button in Robolectric. A test
 * types a keyword, clicks search, follows the result screen that click started and reads its row
 * titles. The tests cover rejection of keywords that are too short, saving and clearing history,
 * empty and failing-server results, and the circuit page with its pictures and share button.
 * PackageSearchTest reuses the static helpers here because the package screens use the same view
 * ids. waitFor drives the main looper by hand, and results relies on the progress view leaving
 * VISIBLE once a search has answered.
 */
package com.gardevex.dakaelectron.newver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.dakaelectron.R;
import com.example.dakaelectron.TestHost;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircuitSearchTest {
	@Before
	public void setUp() throws Exception {
		TestHost.setUp();
	}

	/**
	 * Clicks the home screen's circuit button and returns the activity that click started. Each
	 * call builds a new screen, so that screen reloads whatever history has been saved.
	 */
	static Activity open() {
		return TestHost.click(TestHost.home(), R.id.new_activity_main_btn_cdl);
	}

	/**
	 * Polls up to 200 times with 25 ms sleeps, which is about 5 s. Each round idles the main
	 * looper so that results posted from background threads get delivered. It does not fail on
	 * timeout: after one last idle, the caller's assertions decide.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(getMainLooper()).idle();
		}
		shadowOf(getMainLooper()).idle();
	}

	/** Opens the result screen the last click asked for and waits for its search. */
	static Activity results(Activity from) throws Exception {
		Activity list = TestHost.follow(from);
		// The search has answered once the progress row is hidden, whether the answer was rows, an
		// empty result or a failure.
		waitFor(() -> list.findViewById(R.id.new_activity_cdl_ll_pro).getVisibility() != View.VISIBLE);
		// Logs the keyword, the titles, the no-data text and the latest toast, which makes a
		// failing assertion easier to read.
		System.out.println(list.getIntent().getStringExtra("keyword") + " -> " + titles(list) + " "
				+ ((TextView) list.findViewById(R.id.cyj_no_tv)).getText() + " / " + ShadowToast.getTextOfLatestToast());
		return list;
	}

	/**
	 * For keywords under 3 chars the screen only shows a toast and starts nothing, so there is
	 * nothing to follow and null is returned. length() counts chars, so "稳压" (two characters)
	 * returns null and "稳压电源" (four) follows.
	 */
	static Activity search(Activity screen, String keyword) throws Exception {
		((EditText) screen.findViewById(R.id.new_activity_cyj_et)).setText(keyword);
		screen.findViewById(R.id.new_activity_cyj_search).performClick();
		return keyword.length() < 3 ? null : results(screen);
	}

	/**
	 * Casts each row from getView(i, null, lv) straight to TextView, so every row must be a bare
	 * TextView. Building a fresh view per position reads the adapter without needing a layout
	 * pass.
	 */
	static List<String> titles(Activity list) {
		ListView lv = list.findViewById(R.id.new_activity_cyj_ll_ret_pulldown);
		List<String> t = new ArrayList<String>();
		for (int i = 0; i < lv.getCount(); i++) {
			t.add(((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString());
		}
		return t;
	}

	static void tapHistory(Activity screen, int position) {
		GridView gv = screen.findViewById(R.id.new_activity_cyj_gv_history);
		// Passes the position as the id too, and builds a fresh cell view for the click.
		gv.performItemClick(gv.getAdapter().getView(position, null, gv), position, position);
	}

	static int shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	@Test
	public void searchSavesKeywordToHistory() throws Exception {
		Activity cdl = open();
		// The two-character keyword gets the minimum-length toast, and no activity is started.
		assertNull(search(cdl, "稳压"));
		assertEquals("请输入至少3个搜索字符", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cdl).getNextStartedActivity());
		assertEquals(Arrays.asList("LM317可调稳压电源", "7805三端稳压电源"), titles(search(cdl, "稳压电源")));

		// Reopening shows that the successful four-character search was saved: one keyword cell
		// plus the trailing clear cell.
		cdl = open();
		assertEquals(View.VISIBLE, shown(cdl, R.id.new_activity_cyj_ll_history));
		GridView gv = cdl.findViewById(R.id.new_activity_cyj_gv_history);
		assertEquals(2, gv.getCount());
		assertEquals(Arrays.asList("稳压电源", "清空记录"), Arrays.asList(gv.getAdapter().getItem(0), gv.getAdapter().getItem(1)));
		// Tapping the keyword cell reruns the search, so results(cdl) follows the new result
		// screen.
		tapHistory(cdl, 0);
		assertEquals(Arrays.asList("LM317可调稳压电源", "7805三端稳压电源"), titles(results(cdl)));
		// The cell after the last keyword clears the history. Reopening confirms that the clear
		// was stored, not just hidden.
		tapHistory(cdl, 1);
		assertEquals(View.VISIBLE, shown(cdl, R.id.new_activity_cyj_ll_nodata));
		assertEquals(View.GONE, shown(open(), R.id.new_activity_cyj_ll_history));
	}

	@Test
	public void keywordWithSpaceIsSearchedAsTyped() throws Exception {
		// The space inside the keyword is kept, so the search matches the title that contains it.
		assertEquals(Arrays.asList("LM386 音频功率放大器"), titles(search(open(), "LM386 音频")));
	}

	@Test
	public void emptyResultAndFailingServerSaveNothing() throws Exception {
		Activity cdl = open();
		Activity list = search(cdl, "变频器");
		assertEquals("结果为空", ShadowToast.getTextOfLatestToast());
		assertEquals("结果为空", ((TextView) list.findViewById(R.id.cyj_no_tv)).getText());

		// A port taken from a ServerSocket and closed at once has no listener, so requests routed
		// through the proxy this property names fail to connect.
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		// The try/finally puts the proxy port back even if the search throws.
		try {
			list = search(cdl, "LM317");
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals(list.getString(R.string.loadfail), ShadowToast.getTextOfLatestToast());
		assertEquals("请检查网络", ((TextView) list.findViewById(R.id.cyj_no_tv)).getText());
		// A failed search shows the no-data view with the network hint, and reopening shows that
		// it was not added to history.
		assertEquals(View.VISIBLE, shown(list, R.id.new_activity_cyj_ll_nodata));
		assertEquals(View.GONE, shown(open(), R.id.new_activity_cyj_ll_history));
	}

	@Test
	public void circuitPageShowsTextPicturesAndShares() throws Exception {
		// "555" is exactly 3 chars, the shortest keyword that is accepted.
		Activity list = search(open(), "555");
		((ListView) list.findViewById(R.id.new_activity_cyj_ll_ret_pulldown)).performItemClick(null, 0, 0);
		// The item click passes no view, so the row's listener works from the position alone.
		Activity page = TestHost.follow(list);
		assertEquals("NE555多谐振荡器", ((TextView) page.findViewById(R.id.new_activity_cdl_content_dtitle)).getText());
		assertTrue(((TextView) page.findViewById(R.id.new_activity_cdl_content_dcontent)).getText().toString().startsWith("NE555接成无稳态"));
		LinearLayout imgs = page.findViewById(R.id.new_activity_cdl_content_imgs);
		assertEquals(2, imgs.getChildCount());
		// Both pictures load in the background, so the test waits until both ImageViews have a
		// drawable before reading the static bitmap array.
		waitFor(() -> ((ImageView) imgs.getChildAt(0)).getDrawable() != null && ((ImageView) imgs.getChildAt(1)).getDrawable() != null);
		assertEquals(120, Activity_cdl_content.bps[1].getHeight());

		imgs.getChildAt(1).performClick();
		Activity picture = TestHost.follow(page);
		ImageView zoom = picture.findViewById(R.id.myimage_iv);
		// assertSame shows that the zoom screen displays the very Bitmap object held in bps, not a
		// decoded copy.
		assertSame(Activity_cdl_content.bps[1], ((BitmapDrawable) zoom.getDrawable()).getBitmap());

		page.findViewById(R.id.new_activity_title_share).performClick();
		assertTrue(OnekeyShare.lastShared.text.contains("\"NE555多谐振荡器\"电路资料"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}

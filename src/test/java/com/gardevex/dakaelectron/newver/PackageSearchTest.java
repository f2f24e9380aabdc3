/*
 * Runs the package search screens, opened from the home screen's package button, through
 * CircuitSearchTest's static helpers, which work here because the screens share the same view ids.
 * The tests check short-keyword rejection, history save, replay and clear, that a no-match search
 * is not saved, and the package picture screen with its title, image and share button. Each test
 * starts from the home screen through TestHost.
 */
package com.gardevex.dakaelectron.newver;

import static com.gardevex.dakaelectron.newver.CircuitSearchTest.results;
import static com.gardevex.dakaelectron.newver.CircuitSearchTest.search;
import static com.gardevex.dakaelectron.newver.CircuitSearchTest.shown;
import static com.gardevex.dakaelectron.newver.CircuitSearchTest.tapHistory;
import static com.gardevex.dakaelectron.newver.CircuitSearchTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.dakaelectron.R;
import com.example.dakaelectron.TestHost;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PackageSearchTest {
	@Before
	public void setUp() throws Exception {
		TestHost.setUp();
	}

	static Activity open() {
		return TestHost.click(TestHost.home(), R.id.new_activity_main_btn_cfz);
	}

	@Test
	public void searchSavesKeywordToHistory() throws Exception {
		Activity cfz = open();
		// "SO" is 2 chars, so search returns null and only the toast appears.
		assertNull(search(cfz, "SO"));
		assertEquals("请输入至少3个搜索字符", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cfz).getNextStartedActivity());
		// "TO-22" is accepted at 5 chars and lists both packages whose names contain it.
		assertEquals(Arrays.asList("TO-220", "TO-220F"), titles(search(cfz, "TO-22")));

		cfz = open();
		GridView gv = cfz.findViewById(R.id.new_activity_cyj_gv_history);
		// The saved keyword comes first, followed by the clear cell.
		assertEquals(Arrays.asList("TO-22", "清空记录"), Arrays.asList(gv.getAdapter().getItem(0), gv.getAdapter().getItem(1)));
		tapHistory(cfz, 0);
		assertEquals(Arrays.asList("TO-220", "TO-220F"), titles(results(cfz)));
		// Tapping the clear cell at index 1 empties the history, and reopening shows that the
		// history view stays gone.
		tapHistory(cfz, 1);
		assertEquals(View.VISIBLE, shown(cfz, R.id.new_activity_cyj_ll_nodata));
		assertEquals(View.GONE, shown(open(), R.id.new_activity_cyj_ll_history));
	}

	@Test
	public void noMatchShowsEmptyAndIsNotSaved() throws Exception {
		// A search with no match shows the empty text and no-data view, and reopening shows
		// nothing was saved.
		Activity list = search(open(), "BGA-100");
		assertEquals("结果为空", ((TextView) list.findViewById(R.id.cyj_no_tv)).getText());
		assertEquals(View.VISIBLE, shown(list, R.id.new_activity_cyj_ll_nodata));
		assertEquals(View.GONE, shown(open(), R.id.new_activity_cyj_ll_history));
	}

	@Test
	public void packagePictureShowsNameAndShares() throws Exception {
		Activity list = search(open(), "sot-23");
		assertEquals(Arrays.asList("SOT-23", "SOT-23-5", "SOT-23-6"), titles(list));
		((ListView) list.findViewById(R.id.new_activity_cyj_ll_ret_pulldown)).performItemClick(null, 1, 1);
		Activity picture = TestHost.follow(list);
		assertEquals("SOT-23-5", ((TextView) picture.findViewById(R.id.new_activity_tv_title)).getText());
		// The picture screen shows the package's bitmap, 96 pixels wide in the stub data.
		assertEquals(96, ((BitmapDrawable) ((ImageView) picture.findViewById(R.id.myimage_iv)).getDrawable()).getBitmap().getWidth());

		picture.findViewById(R.id.new_activity_title_share).performClick();
		// The shared text names the package in quotes.
		assertTrue(OnekeyShare.lastShared.text.contains("\"SOT-23-5\"封装资料"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}

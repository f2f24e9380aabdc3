/*
 * Starts from the home screen, clicks each of its ten buttons in turn and checks that each click
 * starts the expected activity. The power design screen must also receive
 * ListViewAdapter.capacity_list as its "list" extra.
 */
package com.example.dakaelectron;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gardevex.dakaelectron.newver.*;
import com.gardevex.dakaelectron.newver.powdesign.DianyuanShejiActivity;
import com.gardevex.dakaelectron.newver.powdesign.ListViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Before
	public void setUp() throws Exception {
		TestHost.setUp();
	}

	@Test
	public void launcherReachesHomeWhoseButtonsOpenTheirScreens() {
		Activity_Main home = TestHost.home();
		// Order matters: entry i of buttons must open entry i of screens.
		int[] buttons = { R.id.new_activity_main_btn_cyj, R.id.new_activity_main_btn_cdl, R.id.new_activity_main_btn_cfz,
				R.id.new_activity_main_btn_yj, R.id.new_activity_main_btn_jsq, R.id.new_activity_main_btn_zl,
				R.id.new_activity_main_btn_dy, R.id.new_activity_main_btn_xw, R.id.new_activity_main_btn_lt,
				R.id.new_activity_title_setting };
		Class<?>[] screens = { Activity_cyj.class, Activity_cdl.class, Activity_cfz.class, PinActivity.class,
				CountersActivity.class, DataActivity.class, DianyuanShejiActivity.class, Activity_news.class,
				Activity_forum.class, Activity_setting.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent its own click started.
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (screens[i] == DianyuanShejiActivity.class) {
				assertArrayEquals(ListViewAdapter.capacity_list, next.getStringArrayExtra("list"));
			}
		}
	}
}

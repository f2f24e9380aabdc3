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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gardevex.dakaelectron.newver.Activity_Main;

import java.util.ArrayList;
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
		about.getWindow().getDecorView().findViewsWithText(texts, "电子工程师的随身工具", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, texts.size());

		assertTrue(TestHost.click(set, R.id.new_activity_set_feedback) instanceof SuggestActivity);
	}

	SuggestActivity feedback(String content, String contact) {
		Activity suggest = TestHost.click(TestHost.click(home, R.id.new_activity_title_setting), R.id.new_activity_set_feedback);
		((EditText) suggest.findViewById(R.id.suggestInput)).setText(content);
		((EditText) suggest.findViewById(R.id.contactInput)).setText(contact);
		suggest.findViewById(R.id.submitButton).performClick();
		return (SuggestActivity) suggest;
	}

	@Test
	public void feedbackReachesTheServerAndClearsTheForm() {
		SuggestActivity suggest = feedback("按钮太小，不好点", "qq:12345");
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> form = TestHost.server.suggestions.get(0);
		assertEquals("860000000000001", form.get("imei"));
		assertEquals("按钮太小，不好点", form.get("content"));
		assertEquals("qq:12345", form.get("contact"));
		assertEquals("", ((EditText) suggest.findViewById(R.id.suggestInput)).getText().toString());
		assertEquals("", ((EditText) suggest.findViewById(R.id.contactInput)).getText().toString());
	}

	@Test
	public void feedbackRefusesEmptyContentAndNoNetwork() {
		feedback("", "qq:12345");
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		feedback("内容", "");
		assertEquals("网络连接失败 请检查您的网络", ShadowToast.getTextOfLatestToast());
		assertTrue(TestHost.server.suggestions.isEmpty());
	}

	@Test
	public void shareHandsTheScreensTextsToTheShareService() {
		Activity counters = TestHost.click(home, R.id.new_activity_main_btn_jsq);
		ListView list = (ListView) counters.findViewById(R.id.main_count_lv);
		list.performItemClick(null, 8, 8);
		Activity parallel = TestHost.follow(counters);
		parallel.findViewById(R.id.new_activity_title_share).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Acme Circuit Tools", OnekeyShare.lastShared.title);
		assertEquals(parallel.getString(R.string.share_jsq_qzone_content, "title").replaceAll(" ", ""), OnekeyShare.lastShared.text);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Launches the app as far as the home screen, with the stub server serving its full content
 * folder. It then prints the home title and each of nine home buttons' labels in brackets. It
 * asserts nothing, so it fails only if a step throws, such as a missing view or one of another
 * type.
 */
package com.example.dakaelectron;

import android.widget.Button;
import android.widget.TextView;

import com.gardevex.dakaelectron.newver.Activity_Main;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Starts the app as its launcher would (README: mvn -q test -Dtest=StartApp
 * -Dsurefire.failIfNoSpecifiedTests=false) and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		TestHost.setUp();
		// TestHost.setUp has just set the empty no-advert folder, so this override must come after
		// it.
		TestHost.server.content = new File(StubServer.DATA, "content");
		Activity_Main home = TestHost.home();
		System.out.println("Home: " + ((TextView) home.findViewById(R.id.new_activity_tv_title)).getText());
		int[] buttons = { R.id.new_activity_main_btn_cyj, R.id.new_activity_main_btn_cdl, R.id.new_activity_main_btn_cfz,
				R.id.new_activity_main_btn_yj, R.id.new_activity_main_btn_jsq, R.id.new_activity_main_btn_zl,
				R.id.new_activity_main_btn_dy, R.id.new_activity_main_btn_xw, R.id.new_activity_main_btn_lt };
		for (int id : buttons) {
			System.out.println("  [" + ((Button) home.findViewById(id)).getText() + "]");
		}
	}
}

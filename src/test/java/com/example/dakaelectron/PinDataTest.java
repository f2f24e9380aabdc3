/*
 * Tests the pin and reference lists. open() goes from home to a list, checks one row's label and
 * icon against the Data arrays, taps the row and returns the URL the WebView screen loaded. A
 * third test reads every listed asset page and requires its title to equal the matching name, so
 * the name and page arrays must stay aligned.
 */
package com.example.dakaelectron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardevex.dakaelectron.data.Data;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinDataTest {
	@Before
	public void setUp() throws Exception {
		TestHost.setUp();
	}

	/** Home → button → list; checks row i's name and icon, taps it and returns the page the page screen loaded. */
	private static String open(int button, int list, int i, String[] names, Integer[] logos) {
		Activity a = TestHost.click(TestHost.home(), button);
		ListView lv = (ListView) a.findViewById(list);
		// The row count must equal the name count, so the adapter adds no extra rows.
		assertEquals(names.length, lv.getCount());
		View row = lv.getAdapter().getView(i, null, lv);
		assertEquals(names[i], ((TextView) row.findViewById(R.id.main_list_txt)).getText().toString());
		// Compares the resource id the drawable was created from with the expected logo id.
		assertEquals(logos[i].intValue(), shadowOf(((ImageView) row.findViewById(R.id.main_list_ige)).getDrawable()).getCreatedFromResId());
		// Fires the list's item click listener for position i, which starts the page screen.
		lv.performItemClick(row, i, i);
		String url = shadowOf((WebView) TestHost.follow(a).findViewById(R.id.webview)).getLastLoadedUrl();
		System.out.println(a.getClass().getSimpleName() + " [" + names[i] + "] -> " + url);
		return url;
	}

	@Test
	public void pinEntryOpensItsPage() {
		// Row 7 of the pin list must map to hdmi.htm.
		assertEquals("file:///android_asset/hdmi.htm", open(R.id.new_activity_main_btn_yj, R.id.main_pin_lv, 7, Data.pin_name, Data.pin_logo));
	}

	@Test
	public void dataEntryOpensItsPage() {
		assertEquals("file:///android_asset/ascii.htm", open(R.id.new_activity_main_btn_zl, R.id.main_data_lv, 11, Data.data_name, Data.data_logo));
	}

	@Test
	public void everyPageIsInAssetsUnderItsName() throws Exception {
		check(Data.pin_name, Data.pin_html);
		check(Data.data_name, Data.data_html);
	}

	private static void check(String[] names, String[] pages) throws Exception {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		// Equal lengths keep each name paired with its page by index.
		assertEquals(names.length, pages.length);
		for (int i = 0; i < pages.length; i++) {
			try (InputStream in = assets.open(pages[i])) {
				assertTrue(pages[i], new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + names[i] + "</title>"));
			}
		}
	}
}

/*
 * Robolectric tests of the splash screen ShanPingActivity against the stub server that TestHost
 * places behind the HTTP proxy. Each test empties the app folder and the advert cache, chooses the
 * server's content folder, launches the splash, and then checks the downloaded advert file, the
 * URL saved in the app database, the logo's background and which activity starts next. The offline
 * test needs its own first, online launch so that the cache and database hold an advert when the
 * network is cut.
 */
package com.example.dakaelectron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.gardevex.dakaelectron.newver.Activity_Main;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * The splash writes advert.png here; setUp deletes the folder so no advert from an earlier
	 * test carries over.
	 */
	static final File CACHE = new File("/mnt/sdcard/DAKAElectronDesign");

	@Before
	public void setUp() throws Exception {
		TestHost.setUp();
		TestHost.delete(CACHE);
		// This must follow TestHost.setUp, which points the server at its empty no-advert folder;
		// in the other order, nothing would be downloaded.
		TestHost.server.content = new File(server.StubServer.DATA, "content");
	}

	/**
	 * Launches the splash, waits for its advert request in the background and for the 2 s that a
	 * shown advert stays. Robolectric runs the splash's 3 s animation at once, so the home screen
	 * may be asked for before the download ends.
	 */
	static Activity launchOnline() throws InterruptedException {
		Activity splash = Robolectric.buildActivity(ShanPingActivity.class).setup().get();
		// The download runs off the main thread, so this polls the real file system: at most 50
		// tries of 100 ms, 5 s in all, ending early once the file exists.
		for (int i = 0; i < 50 && !new File(CACHE, "advert.png").exists(); i++) {
			Thread.sleep(100);
		}
		// This is a real sleep rather than a looper advance, long enough for the 2 s of advert
		// display plus margin.
		Thread.sleep(2300);
		// Runs the work posted to the main looper, including the start of the home screen.
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}

	static String storedAdvert() {
		// Opens the app's own database by path with flag 0 (read-write); the helper returns the
		// first row's advert_imgurl, or null when the advert table is empty.
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.example.dakaelectron/databases/electron.db", null, 0);
		Cursor c = db.rawQuery("select advert_imgurl from advert", null);
		String url = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return url;
	}

	@Test
	public void advertNamedByServerIsDownloadedAndKept() throws Exception {
		Activity splash = launchOnline();
		assertTrue(new File(CACHE, "advert.png").length() > 0);
		assertEquals("http://www.content-server.example//dzsj/android/sys/loading/advert.png", storedAdvert());
		assertEquals(Activity_Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void serverWithoutAdvertOpensHome() throws Exception {
		// With no advert on the server, nothing is stored and the logo keeps no background.
		TestHost.server.content = TestHost.noAdvert;
		Activity splash = launchOnline();
		assertNull(storedAdvert());
		assertNull(splash.findViewById(R.id.logo).getBackground());
		assertEquals(Activity_Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineShowsTheCachedAdvertTwoSecondsMore() throws Exception {
		// Fills the cache and database online and consumes the home intent of that first splash.
		shadowOf(launchOnline()).getNextStartedActivity();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline to the second splash.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity splash = Robolectric.buildActivity(ShanPingActivity.class).setup().get();
		// Advances the looper clock past the 3 s animation; the cached advert is then shown and
		// home is not yet started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNotNull(splash.findViewById(R.id.logo).getBackground());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// The extra 2 s of advert display passes in real time, after which home is started.
		Thread.sleep(2200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity_Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}

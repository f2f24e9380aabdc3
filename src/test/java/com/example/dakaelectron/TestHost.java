package com.example.dakaelectron;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.gardevex.dakaelectron.newver.Activity_Main;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

/**
 * The host's part, shared by StartApp and the tests: what the phone's installer, its hardware and
 * the network would give the app.
 */
public final class TestHost {
	public static final File APP_DIR = new File("/data/data/com.example.dakaelectron");
	public static StubServer server;
	/** A content folder without an advert, so that a test's splash downloads nothing. */
	static File noAdvert;

	private TestHost() {
	}

	/** Fresh app folder with no databases, the stub server behind the proxy, sounds, permissions, device id. */
	public static void setUp() throws Exception {
		delete(APP_DIR);
		APP_DIR.mkdirs();
		if (server == null) {
			server = new StubServer();
			int port = server.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(port));
		}
		server.suggestions.clear();
		if (noAdvert == null) {
			noAdvert = Files.createTempDirectory("content").toFile();
		}
		server.content = noAdvert;
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(100, 0);
			}
		});
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
	}

	/**
	 * Launches ShanPingActivity, lets the splash's 3 s pass (and the 2 s more of an advert it
	 * shows) and opens the home screen it starts.
	 */
	public static Activity_Main home() {
		Activity splash = Robolectric.buildActivity(ShanPingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		for (int i = 0; i < 30 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		return (Activity_Main) follow(splash);
	}

	/** Starts the activity that the given one last asked for, as the system would. */
	public static Activity follow(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		}
		return follow(intent);
	}

	public static Activity follow(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks the view with that id and starts the activity it asks for. */
	public static Activity click(Activity from, int id) {
		from.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return follow(from);
	}

	static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}

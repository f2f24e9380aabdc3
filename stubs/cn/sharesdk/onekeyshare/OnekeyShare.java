/*
 * Stand-in for the ShareSDK one-key share screen: show() shares to QQ Zone, handing the content to
 * the content callback first, keeps what was shared in lastShared and reports completion.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
	/** What the last show() shared. */
	public static Platform.ShareParams lastShared;

	private final Platform.ShareParams params = new Platform.ShareParams();
	private PlatformActionListener callback;
	private ShareContentCustomizeCallback customizeCallback;

	public void setTitle(String title) {
		params.title = title;
	}

	public void setText(String text) {
		params.text = text;
	}

	public void setImagePath(String imagePath) {
	}

	public void setTitleUrl(String titleUrl) {
		params.titleUrl = titleUrl;
	}

	public void setSite(String site) {
		params.site = site;
	}

	public void setSilent(boolean silent) {
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
		this.customizeCallback = customizeCallback;
	}

	public void show(Context context) {
		Platform qzone = new Platform("QZone");
		if (customizeCallback != null) {
			customizeCallback.onShare(qzone, params);
		}
		lastShared = params;
		if (callback != null) {
			callback.onComplete(qzone, Platform.ACTION_SHARE, new HashMap<String, Object>());
		}
	}
}

/*
 * Share callback that replaces the text with its own only when the target platform's name is
 * "QZone"; other platforms keep the text they were given.
 */
package com.gardevex.dakaelectron.newver;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 分享内容定制：QQ空间使用单独的分享文字
 */
public class ShareText implements ShareContentCustomizeCallback {
	private String text;

	public ShareText(String text) {
		this.text = text;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if ("QZone".equals(platform.getName())) {
			paramsToShare.setText(text);
		}
	}
}

/*
 * Reports whether an active network is connected; a missing connectivity service or no active
 * network both count as offline.
 */
package com.gardevex.dakaelectron.newedition;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检测网络是否可用
 */
public class NetworkDetector {
	public static boolean detect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

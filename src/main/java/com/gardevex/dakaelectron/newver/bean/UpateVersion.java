/*
 * Checks for a newer app version through the Umeng update agent and handles the answer in a
 * listener. When an update exists, it shows the library's update dialog. When asked to, it also
 * tells the user that no update was found, that there is no wifi, or that the check timed out.
 */
package com.gardevex.dakaelectron.newver.bean;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.example.dakaelectron.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class UpateVersion{
	private Context context=null;
	/**
	 * Held in a field so the cancel button's click listener can dismiss the same dialog it belongs
	 * to.
	 */
	Dialog dialog;

	public UpateVersion(Context context) {
		super();
		this.context = context;

	}

	/**
	 * Sets up the agent and its listener before update(context) starts the check, so the listener
	 * is in place when the result comes back. A showTip above zero makes the no-update, no-wifi
	 * and timeout cases visible; otherwise they pass silently.
	 */
	public void updateVersion(final int showTip) {
		UmengUpdateAgent.setDownloadListener(null);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(context, updateInfo);
					break;
				case 1: // has no update
					if (showTip > 0) {
					dialog = new AlertDialog.Builder(context).create();
					dialog.show();
						dialog.getWindow().setContentView(R.layout.umeng_noupdate_dialog);
						Button noupdate=(Button) dialog.findViewById(R.id.umeng_noupdate_id_cancel);
						noupdate.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								
							}
						});
					}
					break;
				case 2: // none wifi
					if (showTip > 0) {
						Toast.makeText(context, "没有wifi连接， 只在wifi下更新",
								Toast.LENGTH_SHORT).show();
					}
					break;
				case 3: // time out
					if (showTip > 0) {
						Toast.makeText(context, "网络连接超时", Toast.LENGTH_SHORT)
								.show();
					}
					break;
				}
			}
		});
		UmengUpdateAgent.update(context);
	}
}

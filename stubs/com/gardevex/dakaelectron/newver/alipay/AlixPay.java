/* Stand-in for Alipay billing: no payment can be made here, so pay() answers unpaid and activates nothing. */
package com.gardevex.dakaelectron.newver.alipay;

import android.app.Activity;
import android.widget.Toast;

public class AlixPay {
	private final Activity activity;

	public AlixPay(Activity activity) {
		this.activity = activity;
	}

	public void pay() {
		Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
	}
}

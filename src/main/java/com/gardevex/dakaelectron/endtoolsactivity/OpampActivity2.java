/*
 * Computes the voltage gains of two op-amp stages, A and B, each from an input resistor and a
 * feedback resistor, and shows them in two text views. The count button leads to getNumber, which
 * validates all four fields before parsing them into the Double fields. setValues then hands each
 * pair to o2_opamp and formats the results. The clear button resets inputs, outputs and stored
 * values together, and tapping the schematic opens it in ImageManagerActivity.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.endtoolsactivity.c.o2_opamp;
import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

public class OpampActivity2 extends SuperclassActivity implements
		View.OnClickListener {

	private Button return_bt, count_bt, clear_bt;
	private TextView tv_again, tv_bgain, twotitle_tv;
	private ImageView pic, iv_arin, iv_arf, iv_brin, iv_brf;
	private EditText et_arin, et_arf, et_brin, et_brf;// 反相和同相电阻
	/**
	 * These boxed values stay null until a successful count or a clear; clearing sets them all to
	 * 0.0.
	 */
	Double arin, arf, brin, brf, again, bgain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opamp);
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 分享
						showShare("ACME工具", getString(R.string.share_jsq_content, ggTitle()),
								getString(R.string.share_jsq_qzone_content, ggTitle()));
					}
				});
	}

	@Override
	public void onResume() {
		/** 友盟 **/
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		/** 友盟 **/
		MobclickAgent.onPause(this);
		super.onPause();
	}

	private void init() {
		return_bt = (Button) findViewById(R.id.return_bt);
		count_bt = (Button) findViewById(R.id.count_bt);
		clear_bt = (Button) findViewById(R.id.clear_bt);
		// 设置监听事件
		return_bt.setOnClickListener(this);
		count_bt.setOnClickListener(this);
		clear_bt.setOnClickListener(this);
		pic = (ImageView) findViewById(R.id.activity_iv);
		pic.setOnClickListener(this);

		et_arin = (EditText) findViewById(R.id.activity_opamp_et_a_rin);
		et_arf = (EditText) findViewById(R.id.activity_opamp_et_a_rf);
		et_brin = (EditText) findViewById(R.id.activity_opamp_et_b_rin);
		et_brf = (EditText) findViewById(R.id.activity_opamp_et_b_rf);
		iv_arin = (ImageView) findViewById(R.id.activity_opamp_iv_a_rin);
		iv_arf = (ImageView) findViewById(R.id.activity_opamp_iv_a_rf);
		iv_brin = (ImageView) findViewById(R.id.activity_opamp_iv_b_rin);
		iv_brf = (ImageView) findViewById(R.id.activity_opamp_iv_b_rf);

		tv_again = (TextView) findViewById(R.id.activity_opamp_tv_a_gain);
		tv_bgain = (TextView) findViewById(R.id.activity_opamp_tv_b_gain);

		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		twotitle_tv.setText("电压增益计算");
		twotitle_tv.getPaint();
		// Each input field is paired with its own clear icon.
		setEditTextClear(et_arin, iv_arin);
		setEditTextClear(et_arf, iv_arf);
		setEditTextClear(et_brin, iv_brin);
		setEditTextClear(et_brf, iv_brf);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			this.finish();
			break;
		case R.id.count_bt:
			getNumber();
			break;
		case R.id.activity_iv:
			Intent intent = new Intent(OpampActivity2.this,
					ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", R.drawable.cac_2);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.activity_iv1:
			Intent intent1 = new Intent(OpampActivity2.this,
					ImageManagerActivity.class);
			Bundle bundle1 = new Bundle();
			bundle1.putInt("image", R.drawable.alone);
			intent1.putExtras(bundle1);
			startActivity(intent1);
			break;
		case R.id.clear_bt:
			// Both gain views are emptied along with the inputs, so no stale gain stays on screen
			// after a clear.
			et_arin.setText("");
			et_arf.setText("");
			et_brin.setText("");
			et_brf.setText("");
			tv_again.setText("");
			tv_bgain.setText("");
			arin = 0.0;
			arf = 0.0;
			brin = 0.0;
			brf = 0.0;
			again = 0.0;
			bgain = 0.0;
			break;

		default:
			break;
		}
	}

	/**
	 * 从EditText上获得值，并判断正误
	 */
	private void getNumber() {
		// Empty fields are checked one at a time in the order A Rin, A Rf, B Rin, B Rf. Only the
		// first empty one gets its own string-resource message before the method returns.
		if (getEditText(et_arin).equals("")) {
			Toast.makeText(OpampActivity2.this, R.string.opam_a_rin_et, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (getEditText(et_arf).equals("")) {
			Toast.makeText(OpampActivity2.this, R.string.opam_a_rf_et, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (getEditText(et_brin).equals("")) {
			Toast.makeText(OpampActivity2.this, R.string.opam_b_rin_et, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (getEditText(et_brf).equals("")) {
			Toast.makeText(OpampActivity2.this, R.string.opam_b_rf_et, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// All four strings must pass getNumtype before any is parsed, so a single bad field leaves
		// every stored value unchanged.
		if (getNumtype(getEditText(et_arin)) && getNumtype(getEditText(et_arf))
				&& getNumtype(getEditText(et_brin))
				&& getNumtype(getEditText(et_brf))) {
			arin = getEditDouble(et_arin);
			arf = getEditDouble(et_arf);
			brin = getEditDouble(et_brin);
			brf = getEditDouble(et_brf);
			// 设置值
			setValues();
			// Reached only on the success path, after both gain views have been updated.
			setDingVolume();
		} else {
			Toast.makeText(OpampActivity2.this, "你好，请输入正确的数据格式！",
					Toast.LENGTH_SHORT).show();
			return;
		}
	}

	/**
	 * 设置值
	 */
	private void setValues() {
		// The two o2_opamp calls take their resistors in opposite orders: feedback first for A,
		// input first for B. Keep this order when editing.
		again = o2_opamp.kua(arf, arin);
		bgain = o2_opamp.kub(brin, brf);
		// A minus sign is prepended only to stage A's text; the value in again stays as o2_opamp
		// returned it.
		tv_again.setText("-" + getNumber(again).toString());
		tv_bgain.setText(getNumber(bgain).toString());
	}
}

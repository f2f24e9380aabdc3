/*
 * Computes an R-C filter cutoff figure from a resistance and a capacitance entry, and shows it
 * rounded to one decimal place. onCreate sets the layout, calls init to bind the views and
 * register this activity as the click listener, then wires the title share button. A count tap
 * runs getNumber, which validates both entries and parses them into the Double fields. onClick
 * then derives the result from those fields. Tapping either circuit image opens
 * ImageManagerActivity with that image's drawable id, and onResume and onPause report the screen
 * to the Umeng analytics agent.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

public class RCFilterCutoffActivity extends SuperclassActivity implements
		View.OnClickListener {

	private LinearLayout smalltitle_tv;
	private Button return_bt;
	private TextView twotitle_tv;
	private EditText rcfc_r_et;
	private EditText rcfc_c_et;
	private TextView rcfc_f_et;

	private ImageView rcfc_high_iv;
	private ImageView rcfc_low_iv;
	private Button rcfc_count_bt;
	private ImageView rcfc_clear_ib1;
	private ImageView rcfc_clear_ib2;

	private Double rcfc_c;
	private Double rcfc_r;
	private Double rcfc_f;

	/**
	 * Drawable resource ids set in init. Each is both shown in its image view and passed on when
	 * that image is tapped, so the two uses stay in step.
	 */
	int high;
	int low;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rcfiltercutoff);

		init();
		// The share button in the title bar is made visible here. Its handler fills the screen
		// title from ggTitle into both share strings.
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);

		findViewById(R.id.new_activity_title_share).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						showShare(
								"DAKA电子设计",
								getString(R.string.share_jsq_content,
										ggTitle()),
								getString(R.string.share_jsq_qzone_content,
										ggTitle()));

					}
				});

	}

	// 友盟统计
	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/**
	 * Mirrors the onResume call, so the analytics session opened on resume is closed on each
	 * pause.
	 */
	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	public void init() {
		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);

		rcfc_r_et = (EditText) findViewById(R.id.rcfc_r_et);
		rcfc_c_et = (EditText) findViewById(R.id.rcfc_c_et);
		rcfc_f_et = (TextView) findViewById(R.id.rcfc_f_et);

		rcfc_high_iv = (ImageView) findViewById(R.id.rcfc_high_iv);
		rcfc_low_iv = (ImageView) findViewById(R.id.rcfc_low_iv);

		rcfc_clear_ib1 = (ImageView) findViewById(R.id.rcfc_clear_ib1);
		rcfc_clear_ib2 = (ImageView) findViewById(R.id.rcfc_clear_ib2);

		rcfc_count_bt = (Button) findViewById(R.id.rcfc_count_bt);

		twotitle_tv.setText("R-C滤波器截止频率计算");

		twotitle_tv.getPaint();

		high = R.drawable.rcgaotonglvbo;
		rcfc_high_iv.setImageResource(high);

		low = R.drawable.rcditonglvbo;
		rcfc_low_iv.setImageResource(low);

		// Each input is paired with its own clear icon by the superclass helper.
		setEditTextClear(rcfc_r_et, rcfc_clear_ib1);
		setEditTextClear(rcfc_c_et, rcfc_clear_ib2);

		// 按钮事件
		return_bt.setOnClickListener(this);
		// The two circuit images, the return button and the count button all route to onClick
		// below, which switches on the view id.
		rcfc_high_iv.setOnClickListener(this);
		rcfc_low_iv.setOnClickListener(this);

		rcfc_count_bt.setOnClickListener(this);

	}

	/**
	 * Checks run in a fixed order: empty resistance, then empty capacitance, then whether both are
	 * numeric. Only one toast shows per call, and the Double fields are assigned only when both
	 * entries pass; otherwise rcfc_r is left null.
	 */
	public void getNumber() {
		rcfc_r = null;
		if (getEditText(rcfc_r_et).equals("")) {
			Toast.makeText(RCFilterCutoffActivity.this, "你好，电阻不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(rcfc_c_et).equals("")) {
			Toast.makeText(RCFilterCutoffActivity.this, "你好，电容器不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(rcfc_r_et))
				&& getNumtype(getEditText(rcfc_c_et))) {

			rcfc_r = getEditDouble(rcfc_r_et);
			rcfc_c = getEditDouble(rcfc_c_et);

		} else {

			Toast.makeText(RCFilterCutoffActivity.this, "你好，请输入正确的数据格式！",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			RCFilterCutoffActivity.this.finish();
			break;
		case R.id.rcfc_high_iv:
			// The id stored in high is sent under the key "image". The low-pass case below does
			// the same with low.
			Intent intent0 = new Intent(RCFilterCutoffActivity.this,
					ImageManagerActivity.class);
			Bundle bundle0 = new Bundle();
			bundle0.putInt("image", high);
			intent0.putExtras(bundle0);
			RCFilterCutoffActivity.this.startActivity(intent0);
			break;
		case R.id.rcfc_low_iv:
			Intent intent1 = new Intent(RCFilterCutoffActivity.this,
					ImageManagerActivity.class);
			Bundle bundle1 = new Bundle();
			bundle1.putInt("image", low);
			intent1.putExtras(bundle1);
			RCFilterCutoffActivity.this.startActivity(intent1);
			break;
		case R.id.rcfc_count_bt:

			getNumber();

			// getNumber leaves rcfc_r null unless this entry passes, so no result is shown
			// otherwise.
			if (rcfc_r != null && rcfc_c != null) {

				// Example: R = 10 and C = 1 give 6.28 × 10 × 1 = 62.8 and 1000000 / 62.8 ≈
				// 15923.566. Times 10 that is ≈ 159235.66, Math.round gives the long 159236, and
				// dividing by 10.0 yields 15923.6, keeping one decimal place.
				rcfc_f = Math.round(1000000 / (6.28 * rcfc_r * rcfc_c) * 10) / 10.0;
				rcfc_f_et.setText(rcfc_f.toString());
				// Reached only when a result was written to the output view.
				setDingVolume();
			}

			break;

		default:
			break;
		}
	}
}

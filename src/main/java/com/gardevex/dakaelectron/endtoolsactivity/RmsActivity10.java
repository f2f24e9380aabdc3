/*
 * Computes RMS, DC and AC figures for pulse, triangle and trapezoid waveforms from two levels, x1
 * and x2, and a duty cycle d. A count tap runs getNumber, which shows a toast for each empty input
 * and fills it with "0", parses the three inputs, then calls setValues. setValues gets all nine
 * figures from the static methods of o10_RMS and writes each into its TextView after passing it
 * through the one-argument getNumber. The clear button empties the inputs and outputs and resets
 * every Double field to 0.0. Tapping the picture opens ImageManagerActivity with a fixed drawable
 * id, and onResume and onPause report to the Umeng analytics agent.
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

import com.gardevex.dakaelectron.endtoolsactivity.c.o10_RMS;
import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

public class RmsActivity10 extends SuperclassActivity implements
		View.OnClickListener {

	private Button return_bt, count_bt;
	private EditText et_x1, et_x2, et_d;

	/**
	 * 转换的图片
	 */
	private ImageView pic;

	/**
	 * 标题
	 */
	private TextView twotitle_tv;

	private TextView tv_pause_rms, tv_pause_dc, tv_pause_ac;

	private TextView tv_triangle_rms, tv_triangle_dc, tv_triangle_ac;

	private TextView et_trapezoidal_rms, et_trapezoidal_dc, et_trapezoidal_ac;

	/**
	 * Parsed inputs shared by getNumber and setValues. getNumber assigns them just before
	 * setValues reads them.
	 */
	Double x1, x2;

	/**
	 * Results of the last count, one per waveform and measure. Every count recomputes all of them.
	 */
	Double pause_rms, pause_dc, pause_ac;

	Double triangle_rms, triangle_dc, triangle_ac;

	Double trapezoidal_rms, trapezoidal_dc, trapezoidal_ac;

	private Button clear_bt;

	private ImageView iv_x1, iv_x2, iv_d;

	Double d;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rms);
		init();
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

	/**
	 * onResume and onPause pair up, so the analytics session for this screen opens and closes with
	 * the visible lifecycle.
	 */
	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	private void init() {
		return_bt = (Button) findViewById(R.id.return_bt);
		count_bt = (Button) findViewById(R.id.count_bt);

		clear_bt = (Button) findViewById(R.id.clear_bt);

		return_bt.setOnClickListener(this);
		count_bt.setOnClickListener(this);

		clear_bt.setOnClickListener(this);

		pic = (ImageView) findViewById(R.id.activity_iv);
		pic.setOnClickListener(this);

		et_x1 = (EditText) findViewById(R.id.activity_rms_et_x1);
		et_x2 = (EditText) findViewById(R.id.activity_rms_et_x2);
		et_d = (EditText) findViewById(R.id.activity_rms_et_d);

		iv_x1 = (ImageView) findViewById(R.id.activity_rms_iv_x1);
		iv_x2 = (ImageView) findViewById(R.id.activity_rms_iv_x2);

		iv_d = (ImageView) findViewById(R.id.activity_rms_iv_d);

		tv_pause_rms = (TextView) findViewById(R.id.activity_rms_tv_pause_rms);
		tv_pause_dc = (TextView) findViewById(R.id.activity_rms_tv_pause_dc);

		tv_pause_ac = (TextView) findViewById(R.id.activity_rms_tv_pause_ac);

		tv_triangle_rms = (TextView) findViewById(R.id.activity_rms_tv_triangle_rms);
		tv_triangle_dc = (TextView) findViewById(R.id.activity_rms_tv_triangle_dc);

		tv_triangle_ac = (TextView) findViewById(R.id.activity_rms_tv_triangle_ac);

		et_trapezoidal_rms = (TextView) findViewById(R.id.activity_rms_tv_trapezoidal_rms);
		et_trapezoidal_dc = (TextView) findViewById(R.id.activity_rms_tv_trapezoidal_dc);

		et_trapezoidal_ac = (TextView) findViewById(R.id.activity_rms_tv_trapezoidal_ac);

		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		twotitle_tv.setText("RMS计算");
		twotitle_tv.getPaint();

		// Each input is paired with its own clear icon. getNumber hides that icon when it writes a
		// default "0".
		setEditTextClear(et_x1, iv_x1);
		setEditTextClear(et_x2, iv_x2);
		setEditTextClear(et_d, iv_d);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.return_bt:
			RmsActivity10.this.finish();
			break;
		case R.id.count_bt:
			getNumber();
			break;
		case R.id.activity_iv:
			Intent intent = new Intent(RmsActivity10.this,
					ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			// The drawable id is given directly here, not through a field as on the other two tool
			// screens.
			bundle.putInt("image", R.drawable.cac_10);
			intent.putExtras(bundle);
			RmsActivity10.this.startActivity(intent);

			break;

		case R.id.clear_bt:

			et_x1.setText("");
			et_x2.setText("");
			et_d.setText("");

			tv_pause_rms.setText("");
			tv_pause_dc.setText("");

			tv_pause_ac.setText("");

			tv_triangle_rms.setText("");
			tv_triangle_dc.setText("");

			tv_triangle_ac.setText("");

			et_trapezoidal_rms.setText("");
			et_trapezoidal_dc.setText("");

			et_trapezoidal_ac.setText("");

			// Resetting to 0.0 rather than null keeps these boxed fields non-null. The next count
			// overwrites them all anyway: getNumber reassigns x1, x2 and d, and setValues
			// reassigns all nine results.
			x1 = 0.0;
			x2 = 0.0;
			d = 0.0;

			pause_rms = 0.0;
			pause_dc = 0.0;

			pause_ac = 0.0;

			triangle_rms = 0.0;
			triangle_dc = 0.0;

			triangle_ac = 0.0;

			trapezoidal_rms = 0.0;
			trapezoidal_dc = 0.0;

			trapezoidal_ac = 0.0;

			break;
		default:

			break;
		}
	}

	/**
	 * 计算
	 */
	private void getNumber() {

		// Each empty input is checked separately, so up to three toasts can be queued. The field
		// is then set to "0", so the count continues with 0 for that input.
		if (getEditText(et_x1).equals("")) {
			Toast.makeText(RmsActivity10.this, "请输入V1或I1", Toast.LENGTH_SHORT)
					.show();
			et_x1.setText("0");
			// The clear icon is hidden after the default is written.
			iv_x1.setVisibility(View.GONE);

		}
		if (getEditText(et_x2).equals("")) {
			Toast.makeText(RmsActivity10.this, "请输入V2或I2", Toast.LENGTH_SHORT)
					.show();
			et_x2.setText("0");
			iv_x2.setVisibility(View.GONE);
		}

		if (getEditText(et_d).equals("")) {
			Toast.makeText(RmsActivity10.this, R.string.RMS_dutycycle_et,
					Toast.LENGTH_SHORT).show();
			et_d.setText("0");
			iv_d.setVisibility(View.GONE);
		}

		// Read after the defaults are written, so every input holds text at this point.
		x1 = getEditDouble(et_x1);
		x2 = getEditDouble(et_x2);
		d = getEditDouble(et_d);

		// setValues must follow these assignments because it reads x1, x2 and d directly.
		// setDingVolume runs after every count.
		setValues();

		setDingVolume();

	}

	/**
	 * 输出值
	 */
	private void setValues() {

		// 脉冲
		pause_rms = o10_RMS.getPulse_RMS(x1, x2, d);

		pause_dc = o10_RMS.getPulse_DC(x1, x2, d);

		pause_ac = o10_RMS.getPulse_AC(x1, x2, d);

		// 三角
		triangle_rms = o10_RMS.getTriangle_RMS(x1, x2, d);
		triangle_dc = o10_RMS.getTriangle_DC(x1, x2, d);

		triangle_ac = o10_RMS.getTriangle_AC(x1, x2, d);

		// 梯形
		trapezoidal_rms = o10_RMS.getTrapazoid_RMS(x1, x2, d);
		trapezoidal_dc = o10_RMS.getTrapazoid_DC(x1, x2, d);

		trapezoidal_ac = o10_RMS.getTrapazoid_AC(x1, x2, d);

		// 脉冲
		tv_pause_rms.setText(getNumber(pause_rms).toString());
		tv_pause_dc.setText(getNumber(pause_dc).toString());

		tv_pause_ac.setText(getNumber(pause_ac).toString());

		// 三角
		tv_triangle_rms.setText(getNumber(triangle_rms).toString());
		tv_triangle_dc.setText(getNumber(triangle_dc).toString());

		tv_triangle_ac.setText(getNumber(triangle_ac).toString());

		// 梯形
		et_trapezoidal_rms.setText(getNumber(trapezoidal_rms).toString());
		et_trapezoidal_dc.setText(getNumber(trapezoidal_dc).toString());

		et_trapezoidal_ac.setText(getNumber(trapezoidal_ac).toString());

	}
}

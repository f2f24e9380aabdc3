/*
 * Computes component values for a constant-current source from three inputs, in the order they are
 * checked: the wanted current I, the allowed dissipation P of Q1 and the supply voltage V.
 * onCreate binds the views through init, which sets the title and the circuit picture and links a
 * clear icon to each input. Clicks then reach onClick, which either closes the screen, opens the
 * picture in ImageManagerActivity, or runs getNumber. getNumber validates the inputs, derives R1,
 * R2, R3, Ro and Pmx, writes them to the result views and warns when Pmx exceeds P.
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

public class ConstantFlowSourActivity extends SuperclassActivity implements
		View.OnClickListener {
	private LinearLayout smalltitle_tv;
	private Button return_bt, cfs_count_bt;
	private TextView twotitle_tv;
	private EditText cfs_i_et, cfs_p_et, cfs_v_et;
	private TextView cfs_r1_et, cfs_r2_et, cfs_r3_et, cfs_ro_et, cfs_pmx_et,
			cfs_war_et;
	private ImageView cfs_image_iv, cfs_clear_ib1, cfs_clear_ib2,
			cfs_clear_ib3;

	/**
	 * Inputs and results of the last successful calculation; they are boxed so the inputs can be
	 * compared with null after parsing, and each successful run overwrites them.
	 */
	private Double cfs_i, cfs_p, cfs_v, cfs_r1, cfs_r2, cfs_r3, cfs_ro,
			cfs_pmx;
	/**
	 * Drawable id of the circuit picture; init sets it, and onClick passes it under the key
	 * "image" so the zoom screen shows the same drawing.
	 */
	int image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init looks up every view by id.
		setContentView(R.layout.activity_constantflowsour);
		init();
		findViewById(R.id.new_activity_title_share)
		.setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						showShare("DAKA电子设计", getString(R.string.share_jsq_content,
								ggTitle()),
								getString(R.string.share_jsq_qzone_content,
										ggTitle()));
					}
				});
	}

	public void onResume() {
		// The MobclickAgent calls are paired across onResume and onPause, and each is made before
		// the superclass call.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	public void init() {

		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);

		cfs_i_et = (EditText) findViewById(R.id.cfs_i_et);
		cfs_p_et = (EditText) findViewById(R.id.cfs_p_et);
		cfs_v_et = (EditText) findViewById(R.id.cfs_v_et);

		cfs_r1_et = (TextView) findViewById(R.id.cfs_r1_et);
		cfs_r2_et = (TextView) findViewById(R.id.cfs_r2_et);
		cfs_r3_et = (TextView) findViewById(R.id.cfs_r3_et);
		cfs_ro_et = (TextView) findViewById(R.id.cfs_ro_et);
		cfs_pmx_et = (TextView) findViewById(R.id.cfs_pmx_et);

		cfs_war_et = (TextView) findViewById(R.id.cfs_war_et);

		cfs_image_iv = (ImageView) findViewById(R.id.cfs_image_iv);

		cfs_clear_ib1 = (ImageView) findViewById(R.id.cfs_clear_ib1);
		cfs_clear_ib2 = (ImageView) findViewById(R.id.cfs_clear_ib2);
		cfs_clear_ib3 = (ImageView) findViewById(R.id.cfs_clear_ib3);
		cfs_count_bt = (Button) findViewById(R.id.cfs_count_bt);

		twotitle_tv.setText("恒流源计算");
		twotitle_tv.getPaint();

		image = R.drawable.hengliuyuan;
		cfs_image_iv.setImageResource(image);

		// The inputs and clear icons pair by their numbers: current with 1, dissipation with 2,
		// voltage with 3.
		setEditTextClear(cfs_i_et, cfs_clear_ib1);
		setEditTextClear(cfs_p_et, cfs_clear_ib2);
		setEditTextClear(cfs_v_et, cfs_clear_ib3);

		// Only these three views send clicks to onClick; the share button gets its own listener in
		// onCreate.
		return_bt.setOnClickListener(this);
		cfs_image_iv.setOnClickListener(this);
		cfs_count_bt.setOnClickListener(this);

	}

	/**
	 * The empty checks run one field at a time, so only the first empty field is reported; if any
	 * text fails getNumtype, the format message is shown instead of a result.
	 */
	public void getNumber() {
		if (getEditText(cfs_i_et).equals("")) {
			Toast.makeText(this, "你好，希望的电流值不能为空！", Toast.LENGTH_SHORT)
					.show();
		} else if (getEditText(cfs_p_et).equals("")) {
			Toast.makeText(this, "你好，Q1耗散功率不能为空！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(cfs_v_et).equals("")) {
			Toast.makeText(this, "你好，电源电压不能为空！", Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(cfs_i_et))
				&& getNumtype(getEditText(cfs_p_et))
				&& getNumtype(getEditText(cfs_v_et))) {
			cfs_i = getEditDouble(cfs_i_et);
			cfs_p = getEditDouble(cfs_p_et);
			cfs_v = getEditDouble(cfs_v_et);

			// If any parse still yields null, the method returns without a message and the earlier
			// results stay on screen.
			if (cfs_i == null || cfs_p == null || cfs_v == null) {
			} else {
				/*
				 * 公式： R1=V*0.1/I R2=10*R1 Pmx=(V-I*R1)*I
				 * R3=(V-(I*R1+0.7))/(0.1*I) Ro=(100-I/100)*(1+1000*R1*I/26)
				 */
				cfs_r1 = cfs_v * 0.1 / cfs_i;
				cfs_r2 = 10.0 * cfs_r1;
				cfs_pmx = (cfs_v - cfs_i * cfs_r1) * cfs_i;
				cfs_r3 = (cfs_v - (cfs_i * cfs_r1 + 0.7)) / (cfs_i * 0.1);
				cfs_ro = (100.0 - cfs_i / 100.0)
						* (1.0 + 1000.0 * cfs_r1 * cfs_i / 26.0);

				cfs_r1_et.setText(getNumber(cfs_r1).toString());
				cfs_r2_et.setText(getNumber(cfs_r2).toString());
				cfs_r3_et.setText(getNumber(cfs_r3).toString());
				cfs_ro_et.setText(getNumber(cfs_ro).toString());
				cfs_pmx_et.setText(getNumber(cfs_pmx).toString());

				// A passing run clears the warning text, so a warning from an earlier run does not
				// linger.
				if (cfs_pmx > cfs_p) {
					cfs_war_et
							.setText("警号：Too much power dissipation in Q1.");
				} else {
					cfs_war_et.setText("");
				}

				// This is reached only after the results are shown, never for rejected input.
				setDingVolume();

			}
		} else {
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;

		case R.id.cfs_image_iv:
			intent = new Intent(this, ImageManagerActivity.class);
			bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.cfs_count_bt:
			getNumber();
			break;
		default:
			break;
		}
	}
}

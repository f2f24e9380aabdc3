/*
 * Computes component values for an op-amp high-pass filter stage from a frequency and whichever
 * one of R1, R2 or C the user enters, then writes the derived values back into the other fields.
 * init binds the views and routes clicks to onClick. The count button runs getNumber, which picks
 * a branch by which fields are filled, stores results in the Double fields and writes them back;
 * setDingVolume runs afterwards. In every branch the displayed R2 is twice the displayed R1, and C
 * follows from the frequency and R1 through one fixed constant.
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

public class OpHightFilterActivity extends SuperclassActivity implements View.OnClickListener {
	// 定义控件
	private LinearLayout smalltitle_tv;
	private Button return_bt, ohf_count_bt, ohf_clear_bt;
	private EditText ohf_f_et, ohf_r1_et, ohf_r2_et, ohf_c_et;
	private TextView twotitle_tv;
	private ImageView ohf_image_iv, ohf_clear_ib1, ohf_clear_ib2,
			ohf_clear_ib3, ohf_clear_ib4;
	/**
	 * Drawable id that is shown in the schematic view and passed unchanged to ImageManagerActivity
	 * when the picture is tapped.
	 */
	int image;

	// 定义变量
	private Double ohf_f, ohf_r1, ohf_r2, ohf_c;

	// 定义常量
	final int FM = 1000, R1M = 1000, R2M = 1000;
	/**
	 * Scale factors: field values are multiplied by FM, R1M, R2M and CM before use, and results
	 * are divided by them for display, so a C field reading 11.253954 enters the formula as
	 * 11.253954e-9.
	 */
	final Double CM = 1e-9;// 方便计算

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ophightfilter);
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

	/**
	 * 初始化控件
	 */
	public void init() {
		//大标题
		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);
		return_bt = (Button) findViewById(R.id.return_bt);
		//标题
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		// EditText
		ohf_f_et = (EditText) findViewById(R.id.ohf_f_et);
		ohf_r1_et = (EditText) findViewById(R.id.ohf_r1_et);
		ohf_r2_et = (EditText) findViewById(R.id.ohf_r2_et);
		ohf_c_et = (EditText) findViewById(R.id.ohf_c_et);
		// ImageView
		ohf_image_iv = (ImageView) findViewById(R.id.ohf_image_iv);
		ohf_clear_ib1 = (ImageView) findViewById(R.id.ohf_clear_ib1);
		ohf_clear_ib2 = (ImageView) findViewById(R.id.ohf_clear_ib2);
		ohf_clear_ib3 = (ImageView) findViewById(R.id.ohf_clear_ib3);
		ohf_clear_ib4 = (ImageView) findViewById(R.id.ohf_clear_ib4);
		// Button
		ohf_count_bt = (Button) findViewById(R.id.ohf_count_bt);
		ohf_clear_bt = (Button) findViewById(R.id.ohf_clear_bt);

		twotitle_tv.setText("运放高通滤波器计算");
		twotitle_tv.getPaint();
		image = R.drawable.yunfanggaotong;
		ohf_image_iv.setImageResource(image);
		// 设置文本框中的“×”事件
		setEditTextClear(ohf_f_et, ohf_clear_ib1);
		setEditTextClear(ohf_r1_et, ohf_clear_ib2);
		setEditTextClear(ohf_r2_et, ohf_clear_ib3);
		setEditTextClear(ohf_c_et, ohf_clear_ib4);
		// 设置监听事件
		return_bt.setOnClickListener(this);
		ohf_image_iv.setOnClickListener(this);
		ohf_count_bt.setOnClickListener(this);
		ohf_clear_bt.setOnClickListener(this);
	}

	/**
	 * 输入条件判断，计算
	 */
	public void getNumber() {

		// An empty frequency is written back as 1 in the field itself before validation, so the
		// value used stays visible.
		if (getEditText(ohf_f_et).equals("")) {
			// 给默认值
			ohf_f_et.setText("1");
			ohf_clear_ib1.setVisibility(View.GONE);
		}
		// Frequency must parse first; on failure only a toast is shown and no field changes.
		if (!getNumtype(getEditText(ohf_f_et))) {
			Toast.makeText(OpHightFilterActivity.this, "你好，请输入正确的数据格式！",
					Toast.LENGTH_SHORT).show();
		} else {
			ohf_f = getEditDouble(ohf_f_et);
			// Precedence: a non-empty R1 wins over R2 and C, a non-empty R2 wins over C, and C is
			// read only when both resistors are empty; every field not used as input is
			// overwritten.
			if (getEditText(ohf_r1_et).equals("")) {
				if (getEditText(ohf_r2_et).equals("")) {
					// All three are empty, so R1 defaults to 10 and R2 to 20, then C is derived.
					// With f = 1, C = 0.11253954 / (1 × 1000 × 10 × 1000) = 1.1253954e-8, shown as
					// 11.253954.
					if (getEditText(ohf_c_et).equals("")) {
						// 给默认值
						ohf_r1_et.setText("" + 10);
						ohf_clear_ib2.setVisibility(View.GONE);
						ohf_r2 = 20 * 1000.0;
						ohf_r2_et.setText("" + getNumber(ohf_r2 / R2M));
						ohf_clear_ib3.setVisibility(View.GONE);
						ohf_c = 0.11253954 / (ohf_f * FM * 10 * R1M);
						ohf_c_et.setText("" + getNumber(ohf_c / CM));
						ohf_clear_ib4.setVisibility(View.GONE);
					} else {
						if (!getNumtype(getEditText(ohf_c_et))) {
							Toast.makeText(OpHightFilterActivity.this,
									"你好，请输入正确的数据格式！", Toast.LENGTH_SHORT)
									.show();
						} else {
							ohf_c = getEditDouble(ohf_c_et);
							// From C alone, with f = 1 and C = 11.253954: R1 = 0.11253954 / (1000
							// × 1.1253954e-8) = 10000, shown as 10, and R2 = 20000, shown as 20.
							ohf_r1 = 0.11253954 / (ohf_f * FM * ohf_c * CM);
							ohf_r1_et.setText("" + getNumber(ohf_r1 / R1M));
							ohf_clear_ib2.setVisibility(View.GONE);
							ohf_r2 = ohf_r1 * 2;
							ohf_r2_et.setText("" + getNumber(ohf_r2 / R2M));
							ohf_clear_ib3.setVisibility(View.GONE);
						}
					}
				} else {
					if (!getNumtype(getEditText(ohf_r2_et))) {
						Toast.makeText(OpHightFilterActivity.this,
								"你好，请输入正确的数据格式！", Toast.LENGTH_SHORT)
								.show();
					} else {
						ohf_r2 = getEditDouble(ohf_r2_et);
						// Here ohf_r1 holds the scaled value, so entering R2 = 20 gives ohf_r1 =
						// 10000 (shown as 10) and C = 0.11253954 / (1000 × 10000), shown as
						// 11.253954.
						ohf_r1 = ((ohf_r2 * R2M / 2));
						ohf_r1_et.setText("" + getNumber(ohf_r1 / R1M));
						ohf_clear_ib2.setVisibility(View.GONE);
						ohf_c = 0.11253954 / (ohf_f * FM * ohf_r1);
						ohf_c_et.setText("" + getNumber(ohf_c / CM));
						ohf_clear_ib4.setVisibility(View.GONE);
					}
				}
			} else {
				if (!getNumtype(getEditText(ohf_r1_et))) {
					Toast.makeText(OpHightFilterActivity.this,
							"你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
				} else {
					ohf_r1 = getEditDouble(ohf_r1_et);
					// In this branch ohf_r1 keeps the raw field value and R1M is applied inline.
					// R1 = 10 gives R2 = 20000 (shown as 20) and the same C as the default case.
					ohf_r2 = ohf_r1 * R1M * 2;
					ohf_r2_et.setText("" + getNumber(ohf_r2 / R2M));
					ohf_clear_ib3.setVisibility(View.GONE);
					ohf_c = 0.11253954 / (ohf_f * FM * ohf_r1 * R1M);
					ohf_c_et.setText("" + getNumber(ohf_c / CM));
					ohf_clear_ib4.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.ohf_image_iv:
			Intent intent = new Intent(OpHightFilterActivity.this,
					ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);

			break;
		case R.id.ohf_count_bt:
			getNumber();
			// Runs after getNumber even when a toast rejected the input.
			setDingVolume();
			break;
		case R.id.ohf_clear_bt:
			getClear();
			break;

		default:
			break;
		}
	}

	/**
	 * 清除所有数据
	 */
	public void getClear() {
		// Only the four inputs are emptied; the Double fields keep their last results.
		ohf_f_et.setText("");
		ohf_r1_et.setText("");
		ohf_r2_et.setText("");
		ohf_c_et.setText("");
	}

}

/*
 * Air-gap calculator screen. init binds three input boxes (turns, effective area, inductance) with
 * their clear buttons and the calculate button. On calculate, getNumber checks and parses the
 * inputs into Double fields, and onClick computes the gap and sends a label and value to
 * ShowResultActivity. It then nulls the inputs, so each calculation needs a fresh successful
 * parse. Share and analytics hooks are wired in onCreate, onResume and onPause.
 */
package com.gardevex.dakaelectron.newver.powdesign.calactivity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.ShowResultActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 计算感应开关的电感间隙.
 *
 */
public class InducGapActivity extends SuperclassActivity implements
		OnClickListener {

	// 计算按钮
	private Button count_button;
	// "线圈匝数"后的清除按钮
	private ImageView idg_clear_ib1;
	// "有效截面积"后的清除按钮 
	private ImageView idg_clear_ib2;
	// "电感量"后的清除按钮 
	private ImageView idg_clear_ib3;
	// 线圈匝数
	private EditText lapsNumTextBox_edit;
	// 有效截面积
	private EditText effAreaTextBox_edit;
	// 电感量
	private EditText inducNumTextBox_edit;
	// 线圈匝数
	private Double lapsNumTextBox;
	// 有效截面积
	private Double effAreaTextBox;
	// 电感量
	private Double inducNumTextBox;
	// 气隙
	private Double ariGapTextBox;
	// 保存结果的数组 
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inducgap);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);
		// init must follow setContentView because it finds its widgets in the inducgap layout.
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						showShare(
								"DAKA电子设计",
								getString(R.string.share_pow_content,
										ggTitle()),
								getString(
										R.string.share_pow_qzone_content,
										ggTitle()));
					}
				});
	}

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

	/**
	 * 初始化函数
	 */
	public void init() {
		// 线圈匝数
		lapsNumTextBox_edit = (EditText) findViewById(R.id.lapsNumTextBox_edit);
		// 有效截面积
		effAreaTextBox_edit = (EditText) findViewById(R.id.effAreaTextBox_edit);
		// 电感量
		inducNumTextBox_edit = (EditText) findViewById(R.id.inducNumTextBox_edit);
		// 计算按钮
		count_button = (Button) findViewById(R.id.count_button);
		// "线圈匝数"后的清除按钮
		idg_clear_ib1 = (ImageView)findViewById(R.id.idg_clear_ib1);
		// "有效截面积"后的清除按钮 
		idg_clear_ib2 = (ImageView)findViewById(R.id.idg_clear_ib2);
		// "电感量"后的清除按钮 
		idg_clear_ib3 = (ImageView)findViewById(R.id.idg_clear_ib3);
		// 为EditText添加清除内容功能
		setEditTextClear(lapsNumTextBox_edit, idg_clear_ib1);
		setEditTextClear(effAreaTextBox_edit, idg_clear_ib2);
		setEditTextClear(inducNumTextBox_edit, idg_clear_ib3);
		count_button.setOnClickListener(this);
	}

	/**
	 * 获取用户数据
	 */
	public void getNumber() {
		// 线圈匝数
		if ((getEditText(lapsNumTextBox_edit)).equals("")) {
			Toast.makeText(InducGapActivity.this, "你好，请输入圈数！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if ((getEditText(effAreaTextBox_edit)).equals("")) {
			Toast.makeText(InducGapActivity.this, "你好，请输入有效截面积！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if ((getEditText(inducNumTextBox_edit)).equals("")) {
			Toast.makeText(InducGapActivity.this, "你好，请输入电感量！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The blank checks above stop at the first empty field with one toast. Parsing happens
		// only when all three strings pass getNumtype; otherwise the fields stay null, as onClick
		// leaves them, and a format toast is shown.
		if (getNumtype(getEditText(lapsNumTextBox_edit))
				&& getNumtype(getEditText(effAreaTextBox_edit))
				&& getNumtype(getEditText(inducNumTextBox_edit))) {
			lapsNumTextBox = getEditDouble(lapsNumTextBox_edit);
			effAreaTextBox = getEditDouble(effAreaTextBox_edit);
			inducNumTextBox = getEditDouble(inducNumTextBox_edit);
		} else {
			Toast.makeText(InducGapActivity.this, "你好，请输入正确的数据格式！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.count_button:
			//点击声音
			setDingVolume();
			getNumber();
			// A null here means getNumber rejected the input, so the click ends without opening a
			// result.
			if ((lapsNumTextBox == null) || (effAreaTextBox == null)
					|| (inducNumTextBox == null)) {
			} else {
				// Gap = 1.27 × N² × Ae × 0.001 / L. Example: N 20, Ae 1 and L 0.5 give 1.27 × 400
				// × 0.001 = 0.508, divided by 0.5 = 1.016. An L of 0 gives Infinity through Double
				// division, not an exception.
				ariGapTextBox = ((1.27 * lapsNumTextBox * lapsNumTextBox * effAreaTextBox) * 0.001)
						/ inducNumTextBox;
				// ShowResultActivity receives this list, a label followed by its value, under
				// "result", and the screen title under "title".
				result = new ArrayList<String>();
				result.add("气隙(mm)：");
				result.add(getNumber(ariGapTextBox).toString());
				Intent ggintent = new Intent(InducGapActivity.this,
						ShowResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", getCTitle());
				bundle.putStringArrayList("result", result);
				ggintent.putExtras(bundle);
				startActivity(ggintent);
				// Resetting the inputs to null makes the next click depend on its own parse;
				// without it, a later failed parse would leave these old values and reopen the old
				// result.
				lapsNumTextBox = null;
				effAreaTextBox = null;
				inducNumTextBox = null;
			}

			break;
		default:
			break;
		}
	}

}

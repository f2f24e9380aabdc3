/*
 * Inductor turn-count calculator screen. init binds four input boxes (peak current, inductance,
 * effective area, max flux density) with their clear buttons and the calculate button. On
 * calculate, getNumber checks and parses the inputs into Double fields, and onClick computes the
 * turns. ShowResultActivity then shows the result, passed as a label and value string list. The
 * inputs are nulled after each result, so every calculation must parse fresh input. Share and
 * analytics hooks are wired in onCreate, onResume and onPause.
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
 * 计算感应开关的电感的圈数.
 *
 */
public class InducLapsCalActivity extends SuperclassActivity implements
		OnClickListener {
	// 计算按钮
	private Button count_button;
	// 保存结果的数组
	ArrayList<String> result;
	// "峰值电流"后的清除按钮
	private ImageView ilc_clear_ib1;
	// "电感量"后的清除按钮
	private ImageView ilc_clear_ib2;
	// "有效面积"后的清除按钮
	private ImageView ilc_clear_ib3;
	// "最大磁饱和度"后的清除按钮
	private ImageView ilc_clear_ib4;
	// 峰值电流
	private EditText peakCurTextBox_edit;
	// 电感量
	private EditText inducNumTextBox_edit;
	// 有效面积
	private EditText effAreaTextBox_edit;
	// 最大磁饱和度
	private EditText maxMagicTextBox_edit;
	// 峰值电流
	private Double peakCurTextBox;
	// 电感量
	private Double inducNumTextBox;
	// 有效面积
	private Double effAreaTextBox;
	// 最大磁饱和度
	private Double maxMagicTextBox;
	// 圈数
	private Double lapsTextBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.induclapscal);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The back button goes through this activity's onClick, while the share button below gets
		// its own anonymous listener.
		findViewById(R.id.return_bt).setOnClickListener(this);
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
	 * Looks up widgets in the induclapscal layout, so it must run after setContentView.
	 * setEditTextClear pairs each input box with its clear button.
	 */
	public void init() {
		// 峰值电流
		peakCurTextBox_edit = (EditText) findViewById(R.id.peakCurTextBox_edit);
		// 电感量
		inducNumTextBox_edit = (EditText) findViewById(R.id.inducNumTextBox_edit);
		// 有效面积
		effAreaTextBox_edit = (EditText) findViewById(R.id.effAreaTextBox_edit);
		// 最大磁饱和度
		maxMagicTextBox_edit = (EditText) findViewById(R.id.maxMagicTextBox_edit);
		// 计算按钮
		count_button = (Button) findViewById(R.id.count_button);
		// "峰值电流"后的清除按钮
		ilc_clear_ib1 = (ImageView)findViewById(R.id.ilc_clear_ib1);
		// "电感量"后的清除按钮
		ilc_clear_ib2 = (ImageView)findViewById(R.id.ilc_clear_ib2);
		// "有效面积"后的清除按钮
		ilc_clear_ib3 = (ImageView)findViewById(R.id.ilc_clear_ib3);
		// "最大磁饱和度"后的清除按钮
		ilc_clear_ib4 = (ImageView)findViewById(R.id.ilc_clear_ib4);
		// 为EditText添加清除内容功能
		setEditTextClear(peakCurTextBox_edit, ilc_clear_ib1);
		setEditTextClear(inducNumTextBox_edit, ilc_clear_ib2);
		setEditTextClear(effAreaTextBox_edit, ilc_clear_ib3);
		setEditTextClear(maxMagicTextBox_edit, ilc_clear_ib4);
		count_button.setOnClickListener(this);
	}

	/**
	 * 获取编辑框的数据
	 */
	public void getNumber() {
		// 峰值电流
		if ((getEditText(peakCurTextBox_edit)).equals("")) {
			Toast.makeText(InducLapsCalActivity.this, "你好，请输入峰值电流！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if ((getEditText(inducNumTextBox_edit)).equals("")) {
			Toast.makeText(InducLapsCalActivity.this, "你好，请输入电感量！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if ((getEditText(effAreaTextBox_edit)).equals("")) {
			Toast.makeText(InducLapsCalActivity.this, "你好，请输入有效面积！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if ((getEditText(maxMagicTextBox_edit)).equals("")) {
			Toast.makeText(InducLapsCalActivity.this, "你好，请输入最大磁饱和度！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The blank checks above stop at the first empty field. All four strings must pass
		// getNumtype before any field is assigned; otherwise the fields keep the null left by the
		// last reset, and onClick does nothing more.
		if (getNumtype(getEditText(peakCurTextBox_edit))
				&& getNumtype(getEditText(inducNumTextBox_edit))
				&& getNumtype(getEditText(effAreaTextBox_edit))
				&& getNumtype(getEditText(maxMagicTextBox_edit))) {
			peakCurTextBox = getEditDouble(peakCurTextBox_edit);
			inducNumTextBox = getEditDouble(inducNumTextBox_edit);
			effAreaTextBox = getEditDouble(effAreaTextBox_edit);
			maxMagicTextBox = getEditDouble(maxMagicTextBox_edit);
		} else {
			Toast.makeText(InducLapsCalActivity.this, "你好，请输入正确的数据格式！",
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
			// No click sound plays yet; it plays only after a result screen has been started.
			getNumber();
			if ((peakCurTextBox == null) || (inducNumTextBox == null)
					|| (effAreaTextBox == null) || (maxMagicTextBox == null)) {
			} else {
				// Turns = I × L / (Ae × Bmax). Example: 2, 100, 1 and 0.2 give 200 / 0.2 = 1000. A
				// zero area or flux value gives Infinity or NaN through Double division instead of
				// throwing.
				lapsTextBox = (peakCurTextBox * inducNumTextBox)
						/ (effAreaTextBox * maxMagicTextBox);
				result = new ArrayList<String>();
				result.add("圈数：");
				result.add(getNumber(lapsTextBox).toString());
				Intent ggintent = new Intent(InducLapsCalActivity.this,
						ShowResultActivity.class);
				Bundle bundle = new Bundle();
				// The result screen reads the title under "title" and the label and value under
				// "result".
				bundle.putString("title", getCTitle());
				bundle.putStringArrayList("result", result);
				ggintent.putExtras(bundle);
				startActivity(ggintent);
				// The sound follows startActivity, so rejected input stays silent, unlike on the
				// gap screen.
				setDingVolume();// 设置点击按钮的声音
				// Clearing the inputs makes the next click parse its own input instead of reusing
				// these values.
				peakCurTextBox = null;
				inducNumTextBox = null;
				effAreaTextBox = null;
				maxMagicTextBox = null;
			}
			break;
		default:
			break;
		}

	}

}

/*
 * Turns a required current, a current density and a wire diameter into how many parallel wires are
 * needed. getNumber reads and checks the three fields, and onClick computes the count and opens
 * ShowResultActivity with a label/value list. The parsed inputs are fields shared by the two
 * methods. They are set only when all input is valid and are cleared after each result, so onClick
 * must call getNumber before testing them for null.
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

public class CopperCalActivity extends SuperclassActivity implements OnClickListener {

	private EditText throughCurTextBox_edit;
	/**
	 * Each parsed input stays null until getNumber accepts all three fields; onClick treats null
	 * as "no valid input yet".
	 */
	private Double throughCurTextBox;

	private EditText copperDiaTextBox_edit;
	private Double copperDiaTextBox;

	private EditText curDenTextBox_edit;
	private Double 	curDenTextBox;

	// 导线根数
	private Double copperNumTextBox;

	private Button count_button;

	private ImageView cpc_clear_ib1;
	private ImageView cpc_clear_ib2;
	private ImageView cpc_clear_ib3;
	
	/**
	 * Holds alternating label and value strings; ShowResultActivity receives it under the "result"
	 * key, so the order of the adds is the order shown.
	 */
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coppercal);
		// While this screen is shown, the hardware volume keys adjust the media stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);
		// Runs before any click can arrive, because getNumber and onClick both read the views that
		// init looks up.
		init();

		findViewById(R.id.new_activity_title_share).setVisibility(
				android.view.View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						showShare("DAKA电子设计",getString(R.string.share_pow_content,ggTitle()),getString(R.string.share_pow_qzone_content,ggTitle()));
					}
				});
	}
	@Override
	 public void onResume() {
	    // Umeng session tracking needs this call paired with the MobclickAgent.onPause call in
	    // onPause.
	    MobclickAgent.onResume(this);
	    super.onResume();
	 }
	 @Override
	 public void onPause() {
	    MobclickAgent.onPause(this);
	    super.onPause();
	 }

	// init
	public void init() {
		throughCurTextBox_edit = (EditText) findViewById(R.id.throughCurTextBox_edit);
		copperDiaTextBox_edit = (EditText) findViewById(R.id.copperDiaTextBox_edit);
		curDenTextBox_edit = (EditText) findViewById(R.id.curDenTextBox_edit);

		count_button = (Button) findViewById(R.id.count_button);
		count_button.setOnClickListener(this);

		cpc_clear_ib1 = (ImageView) findViewById(R.id.cpc_clear_ib1);
		cpc_clear_ib2 = (ImageView) findViewById(R.id.cpc_clear_ib2);
		cpc_clear_ib3 = (ImageView) findViewById(R.id.cpc_clear_ib3);

		// Binds each clear icon to its own input field.
		setEditTextClear(throughCurTextBox_edit,
				cpc_clear_ib1);
		setEditTextClear(copperDiaTextBox_edit,
				cpc_clear_ib2);
		setEditTextClear(curDenTextBox_edit, cpc_clear_ib3);
	}

	// 获得编辑框输入的值
	public void getNumber() {

		// Only the first empty field gets a toast. The three values are set only when every field
		// parses; otherwise they stay null and onClick skips the calculation.
		if ((getEditText(throughCurTextBox_edit).equals(""))) {
			Toast.makeText(this, "你好，请输入通过电流！", Toast.LENGTH_SHORT).show();
		} else if ((getEditText(copperDiaTextBox_edit).equals(""))) {
			Toast.makeText(this, "你好，请输入导线直径！", Toast.LENGTH_SHORT).show();
		} else if ((getEditText(curDenTextBox_edit).equals(""))) {
			Toast.makeText(this, "你好，请输入电流密度！", Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(throughCurTextBox_edit))
				&& getNumtype(getEditText(copperDiaTextBox_edit))
				&& getNumtype(getEditText(curDenTextBox_edit))) {
			throughCurTextBox = getEditDouble(throughCurTextBox_edit);
			copperDiaTextBox = getEditDouble(copperDiaTextBox_edit);
			curDenTextBox = getEditDouble(curDenTextBox_edit);
		} else {
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.count_button:
			getNumber();
			if (throughCurTextBox != null && copperDiaTextBox != null
					&& curDenTextBox != null) {
				// The area of one wire is 3.14·d²/4 and the total area needed is I/J, so the count
				// is their ratio. Example: I=10, J=4, d=1 gives 40/12.56 ≈ 3.18. The count is not
				// rounded to a whole number, and a zero diameter or density gives Infinity rather
				// than an exception.
				copperNumTextBox = 4 * throughCurTextBox
						/ (curDenTextBox * 3.14 * copperDiaTextBox * copperDiaTextBox);
				result = new ArrayList<String>();
				result.add("导线根数：");
				result.add(getNumber(copperNumTextBox).toString());
				Intent intent = new Intent(CopperCalActivity.this,ShowResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", getCTitle());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);
				startActivity(intent);
				
				setDingVolume();
				// Clearing the inputs means a later click whose input fails validation skips the
				// calculation instead of reusing these values.
				throughCurTextBox = null;
				copperDiaTextBox = null;
				curDenTextBox = null;
			}
			break;
		}
	}
}

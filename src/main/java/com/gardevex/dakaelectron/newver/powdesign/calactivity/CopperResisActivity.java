/*
 * Works out the cross-section, resistance and voltage drop of a copper winding made of several
 * strands wound together. getNumber checks four fields in order and stores them only when all
 * parse. onClick derives the results from them, sends four label/value pairs to
 * ShowResultActivity, and then resets the inputs to null. The two methods share the input and
 * result fields, and onClick depends on getNumber having filled the inputs on the same click.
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

public class CopperResisActivity extends SuperclassActivity implements
		OnClickListener {

	private EditText copperLongTextBox_edit, copperDiaTextBox_edit,
			aroundTextBox_edit, throughCurTextBox_edit;
	/**
	 * Null until getNumber accepts every field; reset after each result so stale values are never
	 * reused.
	 */
	private Double copperLongTextBox, copperDiaTextBox, aroundTextBox,
			throughCurTextBox;

	// 半径
	private Double lRad;
	// 单根铜线面积
	private Double singleCoppAreTextBox;
	// 总根铜线面积

	private Double sumCoppAreTextBox;
	// 铜线电阻阻值
	private Double coppResisTextBox;
	// 铜线电压降
	private Double coppVolDesTextBox;
	
	/**
	 * Alternating label and value strings in display order, passed to ShowResultActivity under the
	 * "result" key.
	 */
	ArrayList<String> result;

	private Button count_button;

	private ImageView cpr_clear_ib1;
	private ImageView cpr_clear_ib2;
	private ImageView cpr_clear_ib3;
	private ImageView cpr_clear_ib4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copperresis);
		// While this screen is shown, the hardware volume keys adjust the media stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);
		init();

		findViewById(R.id.new_activity_title_share).setVisibility(
				android.view.View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						showShare(
								"DAKA电子设计",
								getString(R.string.share_pow_content,
										ggTitle()),
								getString(R.string.share_pow_qzone_content,
										ggTitle()));
					}
				});
	}

	@Override
	public void onResume() {
		// Paired with MobclickAgent.onPause in onPause for Umeng session tracking.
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
		copperLongTextBox_edit = (EditText) findViewById(R.id.copperLongTextBox_edit);
		copperDiaTextBox_edit = (EditText) findViewById(R.id.copperDiaTextBox_edit);
		aroundTextBox_edit = (EditText) findViewById(R.id.aroundTextBox_edit);
		throughCurTextBox_edit = (EditText) findViewById(R.id.throughCurTextBox_edit);

		count_button = (Button) findViewById(R.id.count_button);
		count_button.setOnClickListener(this);

		cpr_clear_ib1 = (ImageView) findViewById(R.id.cpr_clear_ib1);
		cpr_clear_ib2 = (ImageView) findViewById(R.id.cpr_clear_ib2);
		cpr_clear_ib3 = (ImageView) findViewById(R.id.cpr_clear_ib3);
		cpr_clear_ib4 = (ImageView) findViewById(R.id.cpr_clear_ib4);
		// Each of the four clear icons is tied to exactly one input field.
		setEditTextClear(copperLongTextBox_edit,
				cpr_clear_ib1);
		setEditTextClear(copperDiaTextBox_edit, cpr_clear_ib2);
		setEditTextClear(aroundTextBox_edit, cpr_clear_ib3);
		setEditTextClear(throughCurTextBox_edit,
				cpr_clear_ib4);
	}

	// 获得编辑框输入的值
	public void getNumber() {

		// Only the first empty field is reported. A non-numeric entry in any field gives the
		// format toast and leaves every input null.
		if ((getEditText(copperLongTextBox_edit).equals(""))) {
			Toast.makeText(this, "你好，请输入铜线长度！", Toast.LENGTH_SHORT).show();
		} else if ((getEditText(copperDiaTextBox_edit).equals(""))) {
			Toast.makeText(this, "你好，请输入铜线直径！", Toast.LENGTH_SHORT).show();
		} else if ((getEditText(aroundTextBox_edit).equals(""))) {
			Toast.makeText(this, "你好，请输入并绕根数！", Toast.LENGTH_SHORT).show();
		} else if ((getEditText(throughCurTextBox_edit).equals(""))) {
			Toast.makeText(this, "你好，请输入通过电流！", Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(copperLongTextBox_edit))
				&& getNumtype(getEditText(copperDiaTextBox_edit))
				&& getNumtype(getEditText(aroundTextBox_edit))
				&& getNumtype(getEditText(throughCurTextBox_edit))) {
			copperLongTextBox = getEditDouble(copperLongTextBox_edit);
			copperDiaTextBox = getEditDouble(copperDiaTextBox_edit);
			aroundTextBox = getEditDouble(aroundTextBox_edit);
			throughCurTextBox = getEditDouble(throughCurTextBox_edit);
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
			if (copperLongTextBox != null && copperDiaTextBox != null
					&& aroundTextBox != null && throughCurTextBox != null) {
				lRad = copperDiaTextBox / 2;
				// Area of one strand as 3.14·r². Example: diameter 1 gives r=0.5 and area 0.785.
				singleCoppAreTextBox = lRad * 3.14 * lRad;

				// Multiplied by the number of strands wound together. Example: 2 strands of
				// diameter 1 give 1.57.
				sumCoppAreTextBox = lRad * 3.14 * lRad * aroundTextBox;
				// 电阻值以 mΩ 计
				coppResisTextBox = 17.0 * copperLongTextBox
						/ sumCoppAreTextBox;
				// The factor of 10⁻³ turns the mΩ value into ohms, so I·R comes out in the volts
				// the label shows. Example: 108.3 mΩ at 5 gives about 0.54 V.
				coppVolDesTextBox = Math.pow(10, -3) * coppResisTextBox
						* throughCurTextBox;
				
				result = new ArrayList<String>();
				result.add("单根铜线面积(mm2)：");
			    result.add(getNumber(singleCoppAreTextBox).toString());
				result.add("总根铜线面积(mm2)：");
			    result.add(getNumber(sumCoppAreTextBox).toString());
				result.add("铜线电阻值(mΩ)：");
			    result.add(getNumber(coppResisTextBox).toString());
				result.add("铜线电压降(V)：");
			    result.add(getNumber(coppVolDesTextBox).toString());
			    Intent intent = new Intent(CopperResisActivity.this,ShowResultActivity.class);
			    Bundle bundle = new Bundle();
			    bundle.putString("title", getCTitle());
			    bundle.putStringArrayList("result", result);
			    intent.putExtras(bundle);
			    startActivity(intent);

				setDingVolume();
				// Clearing here means the next click needs fresh valid input before anything is
				// computed.
				copperLongTextBox = null;
				copperDiaTextBox = null;
				aroundTextBox = null;
				throughCurTextBox = null;
			}
			break;
		}
	}
}

/*
 * Sizes a differential-mode inductor from a switching frequency, a required attenuation, a test
 * impedance and a damping factor. getNumber validates the four fields and fills them only when all
 * are numeric. onClick derives a corner frequency and then an inductance, and shows both through
 * ShowResultActivity. The parsed inputs are shared fields that stay null unless getNumber
 * succeeded on this click, and they are nulled again after each result.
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

public class DifferentialInducActivity extends SuperclassActivity implements
		OnClickListener {

	private Button count_bt;
	private EditText switchFre_et, weaken_et, testImpen_et, dampFactor_et;
	/**
	 * Null until getNumber accepts all four fields; onClick uses null to skip the calculation.
	 */
	private Double switchFre, weaken, testImpen, dampFactor;

	/**
	 * Derived corner frequency; the inductance is computed from it on the same click.
	 */
	private Double turningPoint;
	private Double inducNum;
	
	/**
	 * Label/value strings in display order, handed to ShowResultActivity under the "result" key.
	 */
	ArrayList<String> result;
	
	private ImageView did_clear_ib1;
	private ImageView did_clear_ib2;
	private ImageView did_clear_ib3;
	private ImageView did_clear_ib4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.differentialinduc);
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
	    // Paired with MobclickAgent.onPause below for Umeng session tracking.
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
		switchFre_et = (EditText) findViewById(R.id.switchFre_et);
		weaken_et = (EditText) findViewById(R.id.weaken_et);
		testImpen_et = (EditText) findViewById(R.id.testImpen_et);
		dampFactor_et = (EditText) findViewById(R.id.dampFactor_et);

		count_bt = (Button) findViewById(R.id.count_bt);
		count_bt.setOnClickListener(this);

		did_clear_ib1 = (ImageView) findViewById(R.id.did_clear_ib1);
		did_clear_ib2 = (ImageView) findViewById(R.id.did_clear_ib2);
		did_clear_ib3 = (ImageView) findViewById(R.id.did_clear_ib3);
		did_clear_ib4 = (ImageView) findViewById(R.id.did_clear_ib4);
		// Each clear icon is bound to the field of the same position.
		setEditTextClear(switchFre_et, did_clear_ib1);
		setEditTextClear(weaken_et, did_clear_ib2);
		setEditTextClear(testImpen_et, did_clear_ib3);
		setEditTextClear(dampFactor_et, did_clear_ib4);
	}

	// 获得编辑框输入的值
	public void getNumber() {

		// The fields are checked in screen order and only the first empty one is reported. The
		// format check runs only when none is empty.
		if ((getEditText(switchFre_et).equals(""))) {
			Toast.makeText(this, "你好，请输入开关频率！", Toast.LENGTH_SHORT).show();
		} else if ((getEditText(weaken_et).equals(""))) {
			Toast.makeText(this, "你好，请输入衰减db！", Toast.LENGTH_SHORT).show();
		} else if ((getEditText(testImpen_et).equals(""))) {
			Toast.makeText(this, "你好，请输入测试阻抗！", Toast.LENGTH_SHORT).show();
		} else if ((getEditText(dampFactor_et).equals(""))) {
			Toast.makeText(this, "你好，请输入阻尼因数！", Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(switchFre_et))
				&& getNumtype(getEditText(weaken_et))
				&& getNumtype(getEditText(testImpen_et))
				&& getNumtype(getEditText(dampFactor_et))) {
			switchFre = getEditDouble(switchFre_et);
			weaken = getEditDouble(weaken_et);
			testImpen = getEditDouble(testImpen_et);
			dampFactor = getEditDouble(dampFactor_et);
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
		case R.id.count_bt:

			// Must come before the null test, since it is the only place the four inputs get set.
			getNumber();

			if (switchFre != null && weaken != null && testImpen != null
					&& dampFactor != null) {
				// A second-order filter falls 40 dB per decade, so each 40 dB of attenuation puts
				// the corner a decade below the switching frequency. Example: 100 with 40 dB gives
				// 10, and with 20 dB about 31.6. The result is labelled Khz, so the switching
				// frequency is taken in the same unit.
				turningPoint = switchFre / Math.pow(10, (weaken / 40));
				// The inductance is ζ·Z/(6.28·f), with 6.28 standing for 2π. With f in kHz this
				// ratio is in mH, and the factor 1000 gives the uH shown. Example: ζ=0.707, Z=50,
				// f=10 gives 1000·35.35/62.8 ≈ 563. A larger damping factor or test impedance
				// scales the inductance up in proportion.
				inducNum = 1000 * (dampFactor * testImpen)
						/ (6.28 * turningPoint);
				
				result = new ArrayList<String>();
				result.add("转折频率(Khz)：");
			    result.add(getNumber(turningPoint).toString());
				result.add("电感数值(uH)：");
			    result.add(getNumber(inducNum).toString());
			    Intent intent = new Intent(DifferentialInducActivity.this,ShowResultActivity.class);
			    Bundle bundle = new Bundle();
			    bundle.putString("title", getCTitle());
			    bundle.putStringArrayList("result", result);
			    intent.putExtras(bundle);
			    startActivity(intent);
				// Runs only after the result screen has been started, so it happens only on a
				// successful calculation.
				setDingVolume();

				// Reset so a later click with bad input cannot reuse these values.
				switchFre = null;
				weaken = null;
				testImpen = null;
				dampFactor = null;
			}
			break;
		}
	}
}

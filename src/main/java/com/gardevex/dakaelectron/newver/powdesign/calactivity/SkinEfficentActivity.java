/*
 * Wire AC-resistance calculator. getNumber validates and parses the wire's DC resistance, diameter
 * and AC frequency, and onClick multiplies them by the constant 1.4758 and by 1000. The one
 * labelled result goes to ShowResultActivity under "result", titled by getCTitle(). The parsed
 * Double inputs are shared by getNumber and onClick: null means no accepted input, and they are
 * nulled after each result. A share button in the title bar and Umeng session calls in onResume
 * and onPause surround the calculation.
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

public class SkinEfficentActivity extends SuperclassActivity implements
		OnClickListener {

	private EditText copperDC_et, coppDia_et, acFre_et;
	/**
	 * Null until getNumber accepts all three fields; onClick tests all three before calculating.
	 */
	private Double copperDC, coppDia, acFre;
	private Double coppEquACResis;
	private Button count_bt;
	private ImageView set_clear_ib1,set_clear_ib2,set_clear_ib3;
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skinefficent);
		// 设置音量调节键的音频控制数据类型为STREAM_MUSIC
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ggTitle() fills the same placeholder in both share string resources.
				showShare("DAKA电子设计", getString(R.string.share_pow_content, ggTitle()),getString(R.string.share_pow_qzone_content, ggTitle()));
				
			}
		});
	}

	@Override
	public void onResume() {
		// Pairs with MobclickAgent.onPause in onPause to bracket the foreground session.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);super.onPause();
	}

	public void init() {
		copperDC_et = (EditText) findViewById(R.id.copperDC_et);
		coppDia_et = (EditText) findViewById(R.id.coppDia_et);
		acFre_et = (EditText) findViewById(R.id.acFre_et);
		count_bt = (Button) findViewById(R.id.count_bt);
		set_clear_ib1=(ImageView)findViewById(R.id.set_clear_ib1);
		set_clear_ib2=(ImageView)findViewById(R.id.set_clear_ib2);
		set_clear_ib3=(ImageView)findViewById(R.id.set_clear_ib3);
		setEditTextClear(copperDC_et,set_clear_ib1);
		setEditTextClear(coppDia_et,set_clear_ib2);
		setEditTextClear(acFre_et,set_clear_ib3);
		count_bt.setOnClickListener(this);
	}

	/**
	 * Prompts for the first empty field only. Parsing happens only when all three fields are
	 * filled and pass getNumtype; otherwise one generic format toast is shown and the fields stay
	 * null.
	 */
	public void getNumber() {
		if (getEditText(copperDC_et).equals("")) {
			Toast.makeText(this, "你好，请输入导线直流电阻！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(coppDia_et).equals("")) {
			Toast.makeText(this, "你好，请输入导线直径！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(acFre_et).equals("")) {
			Toast.makeText(this, "你好，请输入交流电频率！", Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(copperDC_et))
				&&getNumtype(getEditText(coppDia_et))
				&&getNumtype(getEditText(acFre_et))) {
			copperDC = getEditDouble(copperDC_et);
			coppDia = getEditDouble(coppDia_et);
			acFre = getEditDouble(acFre_et);
		} else{
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			this.finish();
			break;
		case R.id.count_bt:
			getNumber();
			// Only true right after a successful getNumber, since every success ends by nulling
			// the three inputs.
			if (copperDC != null&& coppDia != null&& acFre != null) {

				// Example: DC resistance 0.1, diameter 0.5 and frequency 50 give 1.4758 * 0.1 *
				// 0.5 * 1000 * 50 = 3689.5. The result is linear in each input, so a zero in any
				// field gives zero.
				coppEquACResis = 1.4758 * copperDC * coppDia * 1000*acFre;
				result=new ArrayList<String>();
				result.add("导线等效交流电阻：");
				result.add(getNumber(coppEquACResis).toString());
				Intent intent = new Intent(this, ShowResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", getCTitle());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);
				startActivity(intent);
				setDingVolume();
				// Resetting keeps a later rejected input from reusing these values on the next
				// click.
				copperDC = null;
				coppDia = null;
				acFre = null;
			}
			break;

		default:
			break;
		}

	}

}

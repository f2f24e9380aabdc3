/*
 * Heatsink temperature calculator. getNumber validates and parses dissipated power, room
 * temperature and heatsink thermal resistance, and onClick adds room temperature to power times
 * resistance. The single labelled value goes to ShowResultActivity under "result", with
 * getCTitle() under "title". The three Double inputs stay null until getNumber accepts all of them
 * and are nulled again after each result, so a rejected entry never reuses earlier numbers.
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

import java.util.ArrayList;

public class RadiatorActivity extends SuperclassActivity implements
		OnClickListener {

	private EditText radiaPow_et, roomTemp_et, radiatorResis_et;
	/**
	 * Null until getNumber accepts all three fields; onClick checks this before calculating.
	 */
	private Double radiaPow, roomTemp, radiatorResis;
	private Double radiatorTemp;
	private Button count_bt;
	private ImageView rdt_clear_ib1,rdt_clear_ib2,rdt_clear_ib3;
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.radiator);
		// 设置音量调节键的音频控制数据类型为STREAM_MUSIC
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);
		init();
	}

	public void init() {
		radiaPow_et = (EditText) findViewById(R.id.radiaPow_et);
		roomTemp_et = (EditText) findViewById(R.id.roomTemp_et);
		radiatorResis_et = (EditText) findViewById(R.id.radiatorResis_et);
		count_bt = (Button) findViewById(R.id.count_bt);
		rdt_clear_ib1=(ImageView)findViewById(R.id.rdt_clear_ib1);
		rdt_clear_ib2=(ImageView)findViewById(R.id.rdt_clear_ib2);
		rdt_clear_ib3=(ImageView)findViewById(R.id.rdt_clear_ib3);
		setEditTextClear(radiaPow_et,rdt_clear_ib1);
		setEditTextClear(roomTemp_et,rdt_clear_ib2);
		setEditTextClear(radiatorResis_et,rdt_clear_ib3);
		count_bt.setOnClickListener(this);
	}

	/**
	 * Toasts for the first empty field only. The format check runs once all three are filled, and
	 * the fields are set only if all three pass.
	 */
	public void getNumber() {
		if (getEditText(radiaPow_et).equals("")) {
			Toast.makeText(this, "你好，请输入散热功率！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(roomTemp_et).equals("")) {
			Toast.makeText(this, "你好，请输入室温！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(radiatorResis_et).equals("")) {
			Toast.makeText(this, "你好，请输入散热器热阻！", Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(radiaPow_et))&&getNumtype(getEditText(roomTemp_et))&&getNumtype(getEditText(radiatorResis_et))) {
			radiaPow = getEditDouble(radiaPow_et);
			roomTemp = getEditDouble(roomTemp_et);
			radiatorResis = getEditDouble(radiatorResis_et);
		} else{
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			this.finish();
			// finish() does not return early, so setDaVolume still runs as the screen closes.
			setDaVolume();
			break;
		case R.id.count_bt:
			getNumber();
 			if (radiaPow != null && roomTemp != null && radiatorResis != null) {
				// Example: power 10, room temperature 25 and resistance 2.5 give 25 + 10 * 2.5 =
				// 50.
				radiatorTemp=roomTemp+radiaPow*radiatorResis;
				result=new ArrayList<String>();
				result.add("散热器温度：");
				result.add(getNumber(radiatorTemp).toString());
				Intent intent = new Intent(this, ShowResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", getCTitle());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);
				startActivity(intent);
				setDingVolume();
				// Clearing the inputs makes the next click depend on a fresh successful getNumber.
				radiaPow = null;
				roomTemp = null;
				radiatorResis = null;
			}
			break;
		default:
			break;
		}

	}

}

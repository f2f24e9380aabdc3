/*
 * Computes the equivalent capacitance of two capacitors in series when the calculate button is
 * pressed. onCreate wires the input fields, the clear icons, and the return, calculate and share
 * buttons. onClick sends return to finish() and calculate to getNumber(). getNumber() validates
 * both inputs, applies C1·C2/(C1+C2), shows the formatted result and plays the sound. The helpers
 * for reading, checking and formatting values come from SuperclassActivity.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;

/**
 * 电容串联计算：C串 = C1*C2/(C1+C2)
 */
public class SeriesCofsActivity extends SuperclassActivity implements View.OnClickListener {

	private EditText sos_v1_et, sos_v2_et;	//两个串联的电容
	private TextView sos_equiva_et;			//等效电容输出

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seriescofs);

		sos_v1_et = (EditText) findViewById(R.id.sos_v1_et);
		sos_v2_et = (EditText) findViewById(R.id.sos_v2_et);
		sos_equiva_et = (TextView) findViewById(R.id.sos_equiva_et);
		((TextView) findViewById(R.id.new_activity_tv_title)).setText("电容串联计算");
		((TextView) findViewById(R.id.sos_text_tv)).setText("两只电容串联后的等效电容为：C串=C1×C2/(C1+C2)\n例如：10μF与10μF串联后为5μF。");
		setEditTextClear(sos_v1_et, (ImageView) findViewById(R.id.sos_clear_ib2));	//设置清除数值
		setEditTextClear(sos_v2_et, (ImageView) findViewById(R.id.sos_clear_ib3));
		((Button) findViewById(R.id.return_bt)).setOnClickListener(this);
		((Button) findViewById(R.id.sos_count2_bt)).setOnClickListener(this);
		//设置分享按钮的可见
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		// The share button passes the fixed title plus two formatted strings, a general one and a
		// QZone one, each filled with ggTitle().
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showShare("DAKA电子设计", getString(R.string.share_jsq_content, ggTitle()),
						getString(R.string.share_jsq_qzone_content, ggTitle()));
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:			//返回按钮
			finish();
			break;
		case R.id.sos_count2_bt:		//计算按钮
			getNumber();
			break;
		default:
			break;
		}
	}

	//计算串联电容
	public void getNumber() {
		// Emptiness is checked before format, so a blank field gets the "enter a value" toast
		// instead of the format one.
		if (getEditText(sos_v1_et).equals("") || getEditText(sos_v2_et).equals("")) {
			Toast.makeText(SeriesCofsActivity.this, "你好，请输入电容值！", Toast.LENGTH_SHORT).show();
		} else if (!getNumtype(getEditText(sos_v1_et)) || !getNumtype(getEditText(sos_v2_et))) {
			Toast.makeText(SeriesCofsActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		} else {
			// Example: 10 and 10 give 100/20 = 5, as in the hint text. Because this is double
			// arithmetic, a zero sum produces NaN or Infinity instead of throwing.
			double c1 = getEditDouble(sos_v1_et), c2 = getEditDouble(sos_v2_et);
			sos_equiva_et.setText(getNumber(c1 * c2 / (c1 + c2)).toString());
			setDingVolume();		//声音
		}
	}
}

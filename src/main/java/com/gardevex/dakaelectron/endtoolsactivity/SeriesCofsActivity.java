package com.gardevex.dakaelectron.endtoolsactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;

/**
 * Series capacitor calculator: two capacitances combine as C1*C2/(C1+C2), in the unit both were
 * entered in.
 */
public class SeriesCofsActivity extends SuperclassActivity implements View.OnClickListener {

	private EditText sos_v1_et, sos_v2_et;	//两个串联的电容
	private TextView sos_equiva_et;			//串联后的电容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seriescofs);
		sos_v1_et = (EditText) findViewById(R.id.sos_v1_et);
		sos_v2_et = (EditText) findViewById(R.id.sos_v2_et);
		sos_equiva_et = (TextView) findViewById(R.id.sos_equiva_et);
		((TextView) findViewById(R.id.new_activity_tv_title)).setText("电容串联计算");	//title设置
		((TextView) findViewById(R.id.sos_text_tv)).setText("电容串联的计算公式为：1/C串=1/C1+1/C2，即C串=C1×C2/(C1+C2)\n例如：10μF与40μF两只电容串联后的容量为：C串=10×40/(10+40)=8μF\n两个电容值须用同一单位输入，结果也是这一单位。");	//使用说明
		setEditTextClear(sos_v1_et, (ImageView) findViewById(R.id.sos_clear_ib2));	//设置清除数值
		setEditTextClear(sos_v2_et, (ImageView) findViewById(R.id.sos_clear_ib3));
		findViewById(R.id.return_bt).setOnClickListener(this);
		findViewById(R.id.sos_count2_bt).setOnClickListener(this);
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);	//设置分享按钮的可见
		findViewById(R.id.new_activity_title_share).setOnClickListener(this);
	}

	//单击事件监听
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:	//返回按钮
			finish();
			break;
		case R.id.new_activity_title_share:	//分享
			showShare(getString(R.string.app_name), getString(R.string.share_jsq_content, ggTitle()),
					getString(R.string.share_jsq_qzone_content, "title"));
			break;
		case R.id.sos_count2_bt:	//计算按钮
			String c1 = getEditText(sos_v1_et), c2 = getEditText(sos_v2_et);
			if (c1.equals("") || c2.equals("")) {	//没有输入电容值
				Toast.makeText(this, "你好，请输入电容值！", Toast.LENGTH_SHORT).show();
			} else if (!getNumtype(c1) || !getNumtype(c2)) {	//数据不正确
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
			} else {
				Double a = getEditDouble(sos_v1_et), b = getEditDouble(sos_v2_et);
				sos_equiva_et.setText(getNumber(a * b / (a + b)).toString());
				setDingVolume();		//声音
			}
			break;
		default:
			break;
		}
	}
}

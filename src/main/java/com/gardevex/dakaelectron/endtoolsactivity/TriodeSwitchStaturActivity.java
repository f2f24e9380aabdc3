/*
 * Computes a base resistor value for a transistor switch from four typed inputs: collector
 * resistor Rc, supply VP, minimum Beta and VBE. Pressing the count button runs getNumber, which
 * checks and parses the four fields into the Double members. onClick then applies the formula only
 * when those members are non-null and writes the result into the output TextView. init must run
 * after setContentView, because it looks up every view from that layout.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

public class TriodeSwitchStaturActivity extends SuperclassActivity implements View.OnClickListener
{

	private Button return_bt,tss_count_bt;
	private TextView twotitle_tv,tss_rb_et;
	private ImageView tss_clear_ib1,tss_clear_ib2,tss_clear_ib3,tss_clear_ib4;
	private LinearLayout smalltitle_tv;
	
	/**
	 * Parsed inputs and the result; they stay null until a count passes validation.
	 */
	private Double tss_rc = null,tss_vp = null,tss_beta = null,tss_vbe = null,tss_rb = null;
	private EditText tss_rc_et,tss_vp_et,tss_beta_et,tss_vbe_et;
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_triodeswitchstatur);
		init();
		//初始化分享
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare("DAKA电子设计", getString(R.string.share_jsq_content, ggTitle()), getString(R.string.share_jsq_qzone_content, ggTitle()));
			}
		});
	}
	
	@Override
	public void onResume() {
		// Reports the resume to the Umeng analytics agent before the base class resumes; onPause
		// below does the same for pausing.
		MobclickAgent.onResume(this);		
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);		
		super.onPause();
	}
	
	public void init(){
		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);
		
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		
		tss_rc_et = (EditText) findViewById(R.id.tss_rc_et);
		tss_vp_et = (EditText) findViewById(R.id.tss_vp_et);
		tss_beta_et = (EditText) findViewById(R.id.tss_beta_et);
		tss_vbe_et = (EditText) findViewById(R.id.tss_vbe_et);
		tss_rb_et = (TextView) findViewById(R.id.tss_rb_et);
		tss_count_bt = (Button) findViewById(R.id.tss_count_bt);
		tss_clear_ib1 = (ImageView) findViewById(R.id.tss_clear_ib1);
		tss_clear_ib2 = (ImageView) findViewById(R.id.tss_clear_ib2);
		tss_clear_ib3 = (ImageView) findViewById(R.id.tss_clear_ib3);
		tss_clear_ib4 = (ImageView) findViewById(R.id.tss_clear_ib4);
		
		twotitle_tv.setText("三极管开关饱和度计算");
		twotitle_tv.getPaint();
				
		// Pairs each clear icon with one input, tying icon 1 to Rc through icon 4 to VBE, so
		// changing the order links an icon to the wrong field.
		setEditTextClear(tss_rc_et,tss_clear_ib1);
		setEditTextClear(tss_vp_et,tss_clear_ib2);
		setEditTextClear(tss_beta_et,tss_clear_ib3);
		setEditTextClear(tss_vbe_et,tss_clear_ib4);
		
		return_bt.setOnClickListener(this);
		tss_count_bt.setOnClickListener(this);
	}

	public void getNumber(){
		// Only tss_rc is cleared, but it is assigned only on the success branch, so a null tss_rc
		// alone blocks the formula after any failed check.
		tss_rc = null;// 未通过检查时不计算
		// Checks run in field order and stop at the first empty one, so each press shows at most
		// one toast.
		if (getEditText(tss_rc_et).equals("")) {
			 Toast.makeText(this, "你好，Rc(Collector resistor)集电极电阻不能为空！", Toast.LENGTH_SHORT).show(); 
		}else if (getEditText(tss_vp_et).equals("")) {
			Toast.makeText(this, "你好，VP(Positive Voltage)正电压不能为空！", Toast.LENGTH_SHORT).show();
		}else if (getEditText(tss_beta_et).equals("")) {
			Toast.makeText(this, "你好，Beta(min)(Current gain)放大系数，电流增益不能为空！", Toast.LENGTH_SHORT).show();
		}else if (getEditText(tss_vbe_et).equals("")) {
			Toast.makeText(this, "你好，VBE(Base to emitter drop)基极-发射极电压降不能为空！", Toast.LENGTH_SHORT).show();
		}else if (getNumtype(getEditText(tss_rc_et))&&getNumtype(getEditText(tss_vp_et))&&getNumtype(getEditText(tss_beta_et))&&getNumtype(getEditText(tss_vbe_et))) {
			
			// Parsing starts only once all four strings pass getNumtype, so the four members are
			// always updated together.
			tss_rc = getEditDouble(tss_rc_et);
			tss_vp = getEditDouble(tss_vp_et);
			tss_beta = getEditDouble(tss_beta_et);
			tss_vbe =getEditDouble(tss_vbe_et);
			
		}else {
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.return_bt:

			finish();
			
			break;

		case R.id.tss_count_bt:
			
			getNumber();
			// Guards the formula below against fields that did not pass getNumber this time.
			if (tss_rc != null&&tss_vp != null&&tss_beta != null&&tss_vbe != null) {
				//Rb = (VP - VBE) * Beta * Rc / VP
				tss_rb = (tss_vp - tss_vbe) * tss_beta * tss_rc / tss_vp;
				// Example: VP 5, VBE 0.7, Beta 100 and Rc 1000 give (5 − 0.7) × 100 × 1000 / 5 =
				// 86000 before getNumber(Double) formats it; a VP of 0 makes the double division
				// give Infinity, or NaN when VBE is also 0.
				tss_rb_et.setText(getNumber(tss_rb).toString());
				setDingVolume();
			}
		
			break;
			
		default:
			break;
		}
	}

}

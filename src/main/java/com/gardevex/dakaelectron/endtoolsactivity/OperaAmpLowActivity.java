/*
 * Computes the parts of an op-amp low-pass filter. The user gives a frequency in kHz and one of R
 * (kΩ), C1 or C2 (nF), and the calculate button fills in the other two fields. onClick routes the
 * calculate button to getNumber and then setDingVolume. getNumber takes the first filled field in
 * the order R, C1, C2, uses R = 10 when all three are empty, and keeps C1 = 2·C2. Results are
 * worked out in ohms and farads and scaled by the constants below for display.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

public class OperaAmpLowActivity extends SuperclassActivity implements View.OnClickListener{

	private LinearLayout smalltitle_tv;
	private Button return_bt;
	private TextView twotitle_tv;
	
	private EditText oal_f_et , oal_r_et , oal_c1_et , oal_c2_et;	//根回路
	private ImageView oal_image_iv;
	private ImageView oal_clear_ib1,oal_clear_ib2,oal_clear_ib3,oal_clear_ib4;	//清除数字
	
	private Button oal_count_bt , oal_clear_bt;	//计算  清除
	
	/**
	 * oal_f stays in kHz as typed. oal_r, oal_c1 and oal_c2 hold ohms or farads in some branches
	 * and the typed units in others, so check the branch before reusing them.
	 */
	private Double oal_f , oal_r , oal_c1 , oal_c2;	//各元素数值
	final int FM = 1000;	//频率的级别  1K
	final int RM = 1000;	//阻值的级别  1K
	/**
	 * 0.001 / 1000 / 1000 = 1e-9, so a typed capacitance times C1M gives farads, and farads
	 * divided by it give nF.
	 */
	final Double C1M = 0.001 / FM / RM;	//前电容的级别  1nF
	final Double C2M = 0.001 / FM / RM;	// 后电容的级别  1nF
	
	/**
	 * Drawable id of the circuit diagram; it is shown in oal_image_iv and passed under the key
	 * "image" when the diagram is tapped.
	 */
	int image;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operaamplow);
		
		init();
		
		//设置分享按钮的可见	
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);		
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				showShare("Acme Circuit Tools", getString(R.string.share_jsq_content, ggTitle()),
						getString(R.string.share_jsq_qzone_content, ggTitle()));
			}
		});
	}
	
	/**
	 * The analytics agent is told before the superclass handles the resume; onPause mirrors this.
	 */
	public void onResume() {
		MobclickAgent.onResume(OperaAmpLowActivity.this);
		super.onResume();
	}
	public void onPause() {
		MobclickAgent.onPause(OperaAmpLowActivity.this);
		super.onPause();
	}
	
	//控件设定
	public void init()
	{
		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);	//大背景设定
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		
		oal_f_et = (EditText) findViewById(R.id.oal_f_et);
		oal_r_et = (EditText) findViewById(R.id.oal_r_et);
		oal_c1_et = (EditText) findViewById(R.id.oal_c1_et);
		oal_c2_et = (EditText) findViewById(R.id.oal_c2_et);;
		
		oal_image_iv = (ImageView) findViewById(R.id.oal_image_iv);
		
		oal_clear_ib1 = (ImageView) findViewById(R.id.oal_clear_ib1);
		oal_clear_ib2 = (ImageView) findViewById(R.id.oal_clear_ib2);
		oal_clear_ib3 = (ImageView) findViewById(R.id.oal_clear_ib3);
		oal_clear_ib4 = (ImageView) findViewById(R.id.oal_clear_ib4);
		 
		oal_count_bt = (Button) findViewById(R.id.oal_count_bt);
		oal_clear_bt = (Button) findViewById(R.id.oal_clear_bt);
		
		twotitle_tv.setText("运算放大器低通滤波器");	//title设置
		twotitle_tv.getPaint();
		
		image = R.drawable.yunsuanfangdaqi;
		
		oal_image_iv.setImageResource(image);	//图片资源设定
		
		setEditTextClear(oal_f_et, oal_clear_ib1);	//设置清除数值
		setEditTextClear(oal_r_et, oal_clear_ib2);
		setEditTextClear(oal_c1_et, oal_clear_ib3);
		setEditTextClear(oal_c2_et, oal_clear_ib4);
		
		return_bt.setOnClickListener(this);	//响应监听	

		oal_image_iv.setOnClickListener(this);
		
		oal_count_bt.setOnClickListener(this);
		oal_clear_bt.setOnClickListener(this);
	}
	
	//单击事件监听
	public void onClick(View v) {
		
		switch (v.getId()) 
		{
		case R.id.return_bt:			//返回按钮
		{
			finish();
			break;
		}
		
		case R.id.oal_image_iv:
		{
			Intent intent = new Intent(OperaAmpLowActivity.this , ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
		
		case R.id.oal_count_bt:	//计算按钮
		{
			// The ding plays after getNumber even when getNumber only showed a format-error toast.
			getNumber();
			setDingVolume();
			break;
		}
		
		case R.id.oal_clear_bt:	//清除按钮
		{
			getClear();
			break;
		}
		default:
			break;
		}
	}
	
	//清除数据
	public void getClear()
	{
		oal_f_et.setText("");
		oal_r_et.setText("");
		oal_c1_et.setText("");
		oal_c2_et.setText("");
	}
	
	//电阻及电容计算
	public void getNumber()
	{
		// An empty frequency becomes 1 kHz, so the calculation can run with no input at all.
		if (getEditText(oal_f_et).equals("") ) 			//输入的 根回路的频率
		{
			oal_f_et.setText("1");
			oal_clear_ib1.setVisibility(View.GONE);
		}
		// An invalid frequency stops here, and none of the other fields are touched.
		if (!getNumtype(getEditText(oal_f_et)))
		{
			Toast.makeText(OperaAmpLowActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
		else {
			oal_f = getEditDouble(oal_f_et);
			if (getEditText(oal_r_et).equals("")) {			//根回路的电阻为空
				if (getEditText(oal_c1_et).equals("")) {			//前电容
					if (getEditText(oal_c2_et).equals("")) {		//后电容为空
						// Example with f = 1 and R = 10: C1 = 0.11253954 / (1000·10·1000)·2 ≈
						// 2.2508e-8 F, shown as about 22.5 nF, and C2 = C1/2 ≈ 11.25 nF.
						oal_r_et.setText("10");//默认值
						oal_clear_ib2.setVisibility(View.GONE);
						oal_c1 = 0.11253954/(oal_f*FM*10*RM)*2;
						oal_c1_et.setText(""+getNumber(oal_c1/C1M));//除以最大值
						oal_clear_ib3.setVisibility(View.GONE);
						oal_c2 = oal_c1/2;
						oal_c2_et.setText(""+getNumber(oal_c2/C2M));//除以最大值
						oal_clear_ib4.setVisibility(View.GONE);
					}
					else if (!getNumtype(getEditText(oal_c2_et))) 
					{
						Toast.makeText(OperaAmpLowActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
					}
					else {
						// C2 is read in nF; C1 = 2·C2 is converted to farads here, and R uses
						// C2·C2M, so both results are in ohms and farads before being scaled for
						// display.
						oal_c2 = getEditDouble(oal_c2_et);
						oal_c1 = oal_c2 * 2 * C2M;
						oal_c1_et.setText(""+getNumber(oal_c1/C1M));//除以最大值
						oal_clear_ib3.setVisibility(View.GONE);
						oal_r = 0.11253954/(oal_f*FM*oal_c2*C2M);	//取最小值
						oal_r_et.setText(""+getNumber(oal_r/RM));//除以最大值
						oal_clear_ib2.setVisibility(View.GONE);
					}
				}
				else if (!getNumtype(getEditText(oal_c1_et))) 
				{
					Toast.makeText(OperaAmpLowActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
				}
				else {
					// Example: f = 1 and C1 = 22 nF give C2 = 1.1e-8 F and R = 0.11253954 /
					// (1000·1.1e-8) ≈ 10231 Ω, shown as about 10.23 kΩ.
					oal_c1 = getEditDouble(oal_c1_et);
					oal_c2 = oal_c1 * C1M / 2;	//取最小值
					oal_c2_et.setText(""+getNumber(oal_c2/C2M));//除以最大值
					oal_clear_ib4.setVisibility(View.GONE);
					oal_r = 0.11253954/(oal_f*FM*oal_c2);		
					oal_r_et.setText(""+getNumber(oal_r/RM));//除以最大值
					oal_clear_ib2.setVisibility(View.GONE);
				}
			}
			
			else {
				if (!getNumtype(getEditText(oal_r_et))) {
					Toast.makeText(OperaAmpLowActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
				}
				else {
					// A filled R wins over any capacitor values, which are overwritten. R = 10 at
					// f = 1 gives C2 ≈ 11.25 nF and C1 ≈ 22.5 nF.
					oal_r = getEditDouble(oal_r_et);
					oal_c2 = 0.11253954/(oal_f*FM*oal_r*RM);	//取最小值
					oal_c2_et.setText(""+getNumber(oal_c2/C2M));//除以最大值
					oal_clear_ib4.setVisibility(View.GONE);
					oal_c1 =  oal_c2*2;
					oal_c1_et.setText(""+getNumber(oal_c1/C1M));//除以最大值
					oal_clear_ib3.setVisibility(View.GONE);
				}
			}
		}
	}

	
}

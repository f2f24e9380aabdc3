/*
 * Android screen that sizes the external parts of a DC-DC converter from five typed inputs: input
 * voltage, output voltage, output current, ripple and frequency. getNumber validates the inputs
 * and picks step-up, inverting or step-down equations. It writes the timing capacitor, peak
 * current, sense resistor, minimum inductance, output capacitor and a feedback resistor pair into
 * one text view, and swaps the circuit diagram to match. calcr1r2 passes the chosen resistor pair
 * back through the dc_r1 and dc_r2 fields. The image field remembers the last diagram, so tapping
 * it opens that drawable in ImageManagerActivity.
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

public class DCCircuitActivity extends SuperclassActivity implements View.OnClickListener {
	private LinearLayout smalltitle_tv;
	private Button return_bt;
	private TextView twotitle_tv;
	private EditText dc_vin_et,dc_vout_et,dc_iout_et,dc_vripple_et,dc_fmin_et;
	private TextView dc_ouput_tv,dc_text_tv,dc_text2_tv;
	private Button dc_count_bt;
	private ImageView dc_image_iv,dc_clear_ib1,dc_clear_ib2,dc_clear_ib3,dc_clear_ib4,dc_clear_ib5,dc_parameter_iv;
	/**
	 * Results of one calculation, in SI units after the conversions in getNumber; dc_r1 and dc_r2
	 * are written by calcr1r2 rather than returned.
	 */
	private Double dc_vin,dc_vout,dc_iout,dc_vripple,dc_fmin,dc_ct,dc_lmin,dc_co,dc_rsc,dc_ipk,dc_r1,dc_r2; 
	/**
	 * vsat is the switch drop subtracted from Vin in every duty-ratio and inductance formula, and
	 * vsat + vf is the minimum |Vin - Vout| accepted.
	 */
	Double vsat = 1.0, tontoff,vf = 0.4 ,sumtontoff, ton, toff,rsc,v,avo,bv;     //vf:二极管正向压降
	/**
	 * 48 standard values, matching the 48-step loops in calcr1r2; a pick is shown with a "k"
	 * suffix.
	 */
	Double[] r48 = { 1.0, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2.0, 2.2, 2.4, 2.7, 3.0, 3.3,
			3.6, 3.9, 4.3, 4.7, 5.1, 5.6, 6.2, 6.8, 7.5, 8.2, 9.1, 10.0, 11.0,
			12.0, 13.0, 15.0, 16.0, 18.0, 20.0,22.0, 24.0,
			27.0, 30.0, 33.0, 36.0, 39.0,43.0,47.0,51.0,56.0,62.0,68.0,75.0,82.0,91.0 };
	/**
	 * Drawable ids handed to ImageManagerActivity; image follows the last computed topology,
	 * image2 stays the parameter chart.
	 */
	int image;
	int image2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dccircuit);
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showShare("电路工具箱", getString(R.string.share_jsq_content, ggTitle()), getString(R.string.share_jsq_qzone_content, ggTitle()));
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
	public void init(){
		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		dc_vin_et = (EditText) findViewById(R.id.dc_vin_et);
		dc_vout_et = (EditText) findViewById(R.id.dc_vout_et);
		dc_iout_et= (EditText) findViewById(R.id.dc_iout_et);
		dc_vripple_et= (EditText) findViewById(R.id.dc_vripple_et);
		dc_fmin_et= (EditText) findViewById(R.id.dc_fmin_et);
		dc_ouput_tv = (TextView) findViewById(R.id.dc_ouput_tv);
		dc_text_tv = (TextView) findViewById(R.id.dc_text_tv);
		dc_text2_tv = (TextView) findViewById(R.id.dc_text2_tv);
		dc_count_bt = (Button) findViewById(R.id.dc_count_bt);
		dc_image_iv = (ImageView) findViewById(R.id.dc_image_iv);
		dc_clear_ib1= (ImageView) findViewById(R.id.dc_clear_ib1);
		dc_clear_ib2= (ImageView) findViewById(R.id.dc_clear_ib2);
		dc_clear_ib3= (ImageView) findViewById(R.id.dc_clear_ib3);
		dc_clear_ib4= (ImageView) findViewById(R.id.dc_clear_ib4);
		dc_clear_ib5= (ImageView) findViewById(R.id.dc_clear_ib5);
		dc_parameter_iv = (ImageView) findViewById(R.id.dc_parameter_iv);
		twotitle_tv.setText("DC-DC电路在线计算器");
		twotitle_tv.getPaint();
		// Until a calculation runs, the diagram shows the inverting circuit.
		image=R.drawable.inverter;
		dc_image_iv.setBackgroundResource(image);
		image2=R.drawable.dcc_parameter;
		dc_parameter_iv.setBackgroundResource(image2);
		setEditTextClear(dc_vin_et,dc_clear_ib1);
		setEditTextClear(dc_vout_et,dc_clear_ib2);
		setEditTextClear(dc_iout_et,dc_clear_ib3);
		setEditTextClear(dc_vripple_et,dc_clear_ib4);
		setEditTextClear(dc_fmin_et,dc_clear_ib5);
		return_bt.setOnClickListener(this);
		dc_image_iv.setOnClickListener(this);
		dc_count_bt.setOnClickListener(this);
		dc_parameter_iv.setOnClickListener(this);
		dc_text_tv.setText("1：极性反转。2：升压。3：降压。三种典型电路时，外围元件参数的自动计算\n使用方法： 只要在左中部框中输入你想要的参数，然后点击“进行计算并且刷新电路图”按钮，" +
				" 它就可以自动给所有相关的外围元件参数和相对应的标准电路图纸，使设计dc—dc电路实现智能化高效化。\n关于警告：如果您输入的参数超过了34063的极限，它会自动弹出警告窗口提醒您更改它们。\n特殊输入：要设计极性反转电路请在输入或输出电压数字的前面加上负号，比如－5v。\n这是一种用于dc－dc电源变换的集成电路，应用比较广泛，通用廉价易购。 极性反转效率最高65％，升压效率最高90％，降压效率最高80％，变换效率和工作频率滤波电容等成正比。\n另外，输出功率达不到要求的时候，比如＞250～300ma时，可以通过外接扩功率管的 方法扩大电流，双极型或mos型扩流管均可，计算公式和其他参数及其含义详见最下部详细介绍即可。\n" +
				"外围元件标称含义和它们取值的计算公式：\nVout(输出电压)＝1.25V（１＋R1／R2）\nCt(定时电容)：决定内部工作频率。Ct=0.000 004*Ton(工作频率）\nIpk=2*Iomax*T/toff\n" +
				"Rsc(限流电阻)：决定输出电流。Rsc＝0.33／Ipk\nLmin(电感)：Lmin＝(Vimin－Vces)*Ton/ Ipk\nCo(滤波电容)：决定输出电压波纹系数，Co＝Io*ton/Vp-p(波纹系数）\n固定值参数：\nVces=1.0V　　ton/toff=(Vo+Vf－Vimin)/(Vimin－Vces）　　Vimin:输入电压不稳定时的最小值\nVf=1.2V 快速开关二极管正向压降");
		dc_text2_tv.setText("在实际应用中的注意：\n1：快速开关二极管可以选用IN4148，在要求高效率的场合必须使用IN5819！\n2：34063能承受的电压，即输入输出电压绝对值之和不能超过40V，否则不能安全稳定的工作。");
	}
	public void getNumber(){
		// Reset so that when calcr1r2 finds no pair (Vout = 0), zeros are shown rather than the
		// previous result.
		dc_r1 = dc_r2 = 0.0;
		if (getEditText(dc_vin_et).equals("")) {//输入电压
			Toast.makeText(this, "你好，输入电压不能为空！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(dc_vout_et).equals("")) {//输出电压
			Toast.makeText(this, "你好，输出电压不能为空！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(dc_iout_et).equals("")) {//输出电流
			Toast.makeText(this, "你好，输出电流不能为空！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(dc_vripple_et).equals("")) {//输出电压波纹大小
			Toast.makeText(this, "你好，输出电压波纹大小不能为空！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(dc_fmin_et).equals("")) {//工作频率
			Toast.makeText(this, "你好，工作频率不能为空！", Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(dc_vin_et))&&getNumtype(getEditText(dc_vout_et))&&getNumtype(getEditText(dc_iout_et))&&getNumtype(getEditText(dc_vripple_et))&&getNumtype(getEditText(dc_fmin_et))){
			dc_vin=getEditDouble(dc_vin_et);
			dc_vout=getEditDouble(dc_vout_et);
			// Dividing by 1000 turns the entered mA and mV into amps and volts, and multiplying by
			// 1000 turns kHz into Hz.
			dc_iout=getEditDouble(dc_iout_et)/1000;
			dc_vripple=getEditDouble(dc_vripple_et)/1000;
			dc_fmin=getEditDouble(dc_fmin_et)*1000;
			// If any parsed value is null, nothing happens and no message is shown.
			if(dc_vin ==null||dc_vout ==null||dc_iout ==null||dc_vripple ==null|| dc_fmin ==null){
			}else if(dc_vin > 40 || dc_vin < 3){         
				Toast.makeText(this, "Vin must be 3 to 40 volts!", Toast.LENGTH_SHORT).show(); 
			}else if (Math.abs(dc_vin-dc_vout) < (vsat+vf)){
				Toast.makeText(this, "No suitable configuration for Vout at this Vin!", Toast.LENGTH_SHORT).show();  
			}else{
				// Called before the branch so dc_r1 and dc_r2 are set for every topology's output
				// text.
				avo = calcr1r2(dc_vout);
				// Vin is already limited to 3–40 V, so a negative Vout never takes this branch and
				// reaches the inverter test.
				if(dc_vout > dc_vin){//升压
					image=R.drawable.stepup;
					dc_image_iv.setBackgroundResource(image);
					// Step-up example: Vin 5, Vout 12, 100 mA, 50 kHz, 50 mV gives ton/toff 1.85,
					// T 20 us, toff 7.02 us, ton 12.98 us, Ct 519 pF, Ipk 570 mA, Rsc 0.526 Ohm,
					// Lmin 91 uH, Co 234 uF.
					tontoff = ((dc_vout+vf-dc_vin)/(dc_vin-vsat));
					sumtontoff =1/dc_fmin;
					toff = sumtontoff/(tontoff+1);
					ton = sumtontoff-toff;
					// ton times 4e-5 gives farads, and scaling by 1e12 turns that into picofarads.
					dc_ct = (ton*0.00004)*1000000000000d;
					dc_ipk = ((2*dc_iout)) *(tontoff+1);
					// Only a warning: the results are still computed and displayed.
					if ((dc_ipk*1000) > 1500) {
						Toast.makeText(this, "Switch peak current "+Math.floor(dc_ipk*1000)+"mA exceeds 1500mA limit!", Toast.LENGTH_SHORT).show();
					}
					dc_rsc= 0.3/dc_ipk;
					// Rounded to milliohms, then divided by 1000 for display, giving three
					// decimals.
					rsc=(double) Math.round(dc_rsc*1000);
					// Multiplying by 1e6 turns henries into microhenries, as the 1e6 for Co turns
					// farads into microfarads.
					dc_lmin = ((dc_vin-(vsat))/ dc_ipk) * ton*1000000;
					dc_co = (9*(dc_iout*ton/dc_vripple))*1000000;
					dc_ouput_tv.setText("Ct=" + Math.round(dc_ct)+ " pF\nIpk="+ Math.round(dc_ipk*1000)+ " mA\nRsc="+ rsc/1000+ " Ohm\nLmin="+ Math.round(dc_lmin)+ " uH\nCo="+ Math.round(dc_co)+ " uF\nR=180 Ohm\nR1="+ dc_r1+ "k R2="+ dc_r2+ "k"+ " ("+ Math.round(avo*100)/100.0 + "V)");
				}else if(dc_vout < 0 ){//极性反转
					image=R.drawable.inverter;
					dc_image_iv.setBackgroundResource(image);
					tontoff = (Math.abs(dc_vout)+ vf) / (dc_vin - vsat);
					sumtontoff =1/dc_fmin;
					toff = sumtontoff/ (tontoff + 1);
					ton = sumtontoff-toff;
					dc_ct=(ton*0.00004)*1000000000000d;
					dc_ipk = (2 * dc_iout) * (tontoff + 1);
					if ((dc_ipk*1000) > 1500) {
						Toast.makeText(this, "Switch peak current "+ Math.floor(dc_ipk*1000)+ "mA exceeds 1500mA limit!", Toast.LENGTH_SHORT) .show();
					}
					dc_rsc= 0.3/ dc_ipk;
					rsc=(double) Math.round(dc_rsc*1000);
					dc_lmin = ((dc_vin- (vsat)) / dc_ipk) * ton*1000000;
					dc_co = (9*(dc_iout*ton / dc_vripple))*1000000;
					dc_ouput_tv.setText("Ct=" + Math.round(dc_ct)+ " pF\nIpk="+ Math.round(dc_ipk*1000)+ " mA\nRsc="+ rsc/1000+ " Ohm\nLmin="+ Math.round(dc_lmin)+ " uH\nCo="+ Math.round(dc_co)+ " uF\nR1="+ dc_r1+ "k R2="+ dc_r2+ "k ("+ Math.round(avo*100)/100.0 + "V)");
				}else{//降压
					image=R.drawable.stepdown;
					dc_image_iv.setBackgroundResource(image);
					tontoff = (dc_vout+ vf)/ ((dc_vin - vsat) - dc_vout);
					sumtontoff =1/dc_fmin;
					toff = sumtontoff / (tontoff + 1);
					ton = sumtontoff-toff;
					dc_ct=(ton*0.00004)*1000000000000d;
					// Unlike the other two topologies, the peak current here has no duty-ratio
					// factor.
					dc_ipk = (2 * dc_iout);
					if ((dc_ipk*1000)> 1500) {
						Toast.makeText(this, "Switch peak current "+ Math.floor(dc_ipk*1000)+ "mA exceeds 1500mA limit!", Toast.LENGTH_SHORT).show();
					}
					dc_rsc= 0.3/ dc_ipk;
					rsc=(double) Math.round(dc_rsc*1000);
					dc_lmin = ((((dc_vin-(vsat)) - dc_vout) / dc_ipk) * ton)*1000000;
					// Co uses the whole period T rather than ton.
					dc_co = (((dc_ipk*sumtontoff)/(8*dc_vripple))*1000000);
					dc_ouput_tv.setText("Ct=" + Math.round(dc_ct)+ " pF\nIpk="+ Math.round(dc_ipk*1000)+ " mA\nRsc="+ rsc/1000+ " Ohm\nLmin="+ Math.round(dc_lmin)+ " uH\nCo="+ Math.round(dc_co)+ " uF\nR1="+ dc_r1+ "k R2="+ dc_r2+ "k ("+ Math.round(avo*100)/100.0 + "V)");
				}
				setDingVolume();
			}
		}else {
			Toast.makeText(this ,"你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Brute-force search over all 48 × 48 pairs for the output closest to |vo|, returning that
	 * output and leaving the pair in dc_r1 and dc_r2.
	 */
	public Double calcr1r2(Double vo){
		// Seeded with vo × 1000 so that the first candidate beats it, e.g. 11988 away for vo = 12;
		// for vo = 0 no candidate beats it, and 0 is returned.
		bv = vo * 1000;
		int i, j;
		Double minv = Math.abs(vo);
		for (j = 0; j < 48; j++) {
			for (i = 0; i < 48; i++) {
				// The ratio is the value later stored in dc_r2 over the one stored in dc_r1; the
				// smallest reachable result is 1.25 × (1 + 1.0/91), about 1.264 V.
				v = 1.25 * (1 + r48[i] / r48[j]);
				// Strict less-than keeps the first pair found at any given distance.
				if (Math.abs(minv - v) < (Math.abs(minv - bv))) {
					dc_r2 = r48[i];
					dc_r1 = r48[j];
					bv = v;
					}
				}
			}
		// Always a positive magnitude; getNumber shows it to two decimals beside the resistor
		// pair.
		return bv;
		}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:                        
			finish();
			break;
		case R.id.dc_count_bt:  //计算                                                                       
			getNumber();
			break;
		// Opens whichever diagram the last calculation chose, passed as a drawable id under the
		// key "image".
		case R.id.dc_image_iv: //跳放大 方程图
			Intent intent = new Intent(this, ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.dc_parameter_iv: //跳放大 参数图
			Intent intent2 = new Intent(this, ImageManagerActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putInt("image", image2);
			intent2.putExtras(bundle2);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}
}

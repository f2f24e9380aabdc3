/*
 * Turns five entered design values into converter component values, choosing a step-up, inverting
 * or step-down layout from the output voltage. On a count click, getNumber parses the inputs and
 * scales them to base units. calculate then checks the limits, picks R1/R2 from the r48 table
 * through calcr1r2, and computes the timing capacitor, peak current, sense resistor, inductance
 * and output capacitance. It launches McValuesActivity with a label/value list and the chosen
 * drawable id. That id, kept in image, is also what the circuit picture opens in PowImageActivity.
 */
package com.gardevex.dakaelectron.newver.powdesign.calactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.McValuesActivity;
import com.gardevex.dakaelectron.newver.powdesign.PowImageActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class McActivity extends SuperclassActivity implements OnClickListener {

	ArrayList<String> result;
	
	// Button
	private Button return_bt;
	private Button count;
	
	// ImageView
	private ImageView imageview;  //电路图
	private ImageView vin_image, vout_image, iout_image, vripple_image,fmin_image;
	
	// EditText
	private EditText vin_et, vout_et, iout_et, vripple_et, fmin_et;
	
	// Intent
	private int image;
	
	// ScrollView
	private ScrollView scrollview;
	private LinearLayout spare1_lay;

	private Double vin;
	private Double vout;
	private Double iout;
	private Double vripple;
	private Double fmin;
	
	/**
	 * Fixed voltages. The feasibility check needs at least vsat + vf = 1.4 V between input and
	 * output, and both also appear in every on/off time ratio.
	 */
	private Double vsat = 1.0;
	private Double vf = 0.4;
	
	/**
	 * Written by calcr1r2 as a side effect. calculate resets both to 0.0 first, so a call that
	 * finds no better pair shows zeros.
	 */
	private Double r1;
	private Double r2;
	
	/**
	 * Forty-eight values over two decades, 1.0–9.1 and 10–91. calcr1r2 tries every ordered pair of
	 * them.
	 */
	private double[] r48  = new double[] {1.0, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2.0,
	                                       2.2, 2.4, 2.7, 3.0, 3.3, 3.6, 3.9, 4.3,
	                                       4.7, 5.1, 5.6, 6.2, 6.8, 7.5, 8.2, 9.1,
	                                       10.0, 11.0, 12.0, 13.0, 15.0, 16.0, 18.0,
	                                       20.0, 22.0, 24.0, 27.0, 30.0, 33.0, 36.0,
	                                       39.0, 43.0, 47.0, 51.0,56.0, 62.0, 68.0,
	                                       75.0, 82.0, 91.0};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mc_activity);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		findViewById(R.id.return_bt).setOnClickListener(this);
		this.setCTitle("MC34063A 计算");
		init();
		
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare("DAKA电子设计", getString(R.string.share_pow_content,ggTitle()), getString(R.string.share_pow_qzone_content,ggTitle()));
			}
		});
	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(this); //统计时长
		super.onResume();
	}
	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	private void init() {
		return_bt = (Button) findViewById(R.id.return_bt);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		spare1_lay = (LinearLayout) findViewById(R.id.spare1_lay);
		vin_et = (EditText) findViewById(R.id.vin_et);// 输入电压
		vout_et  = (EditText) findViewById(R.id.vout_et);// 输出电压
		iout_et = (EditText) findViewById(R.id.iout_et);// 输出电流
		vripple_et = (EditText) findViewById(R.id.vripple_et);// 纹波电压
		fmin_et = (EditText) findViewById(R.id.fmin_et);// 最低工作频率
		count= (Button) findViewById(R.id.count);// 计算按钮
	    imageview = (ImageView) findViewById(R.id.image);  //设计电路图
	    
	    vin_image = (ImageView) findViewById(R.id.vin_image);
	    vout_image = (ImageView) findViewById(R.id.vout_image);
	    iout_image = (ImageView)findViewById(R.id.iout_image);
	    vripple_image = (ImageView) findViewById(R.id.vripple_image);
	    fmin_image = (ImageView) findViewById(R.id.fmin_image);

	    // The inverter drawable stays in image until a calculate call that passes both checks
	    // replaces it.
	    image = R.drawable.inverter;
	    imageview.setBackgroundResource(image);  //默认设计电路图
		
		// 文本框
	    setEditTextClear(vin_et, vin_image);
	    setEditTextClear(vout_et, vout_image);
	    setEditTextClear(iout_et, iout_image);
	    setEditTextClear(vripple_et, vripple_image);
	    setEditTextClear(fmin_et,fmin_image);
	    
		return_bt.setOnClickListener(this);
		count.setOnClickListener(this);
		imageview.setOnClickListener(this);
		
	}
	
	/**
	 * Only the first empty box is reported per click. The fields are assigned only when all five
	 * pass getNumtype, so an entry of 100 in the current box becomes 0.1 A.
	 */
	public void getNumber(){
		if(this.getEditText(vin_et).equals("")){
			Toast.makeText(this, this.getString(R.string.vin_alert), Toast.LENGTH_SHORT).show();
		} else if(this.getEditText(vout_et).equals("")){
			Toast.makeText(this, this.getString(R.string.vout_alert), Toast.LENGTH_SHORT).show();
		} else if(this.getEditText(iout_et).equals("")){
			Toast.makeText(this, this.getString(R.string.iout_alert), Toast.LENGTH_SHORT).show();
		} else if(this.getEditText(vripple_et).equals("")){
			Toast.makeText(this, this.getString(R.string.vripple_alert), Toast.LENGTH_SHORT).show();
		} else if(this.getEditText(fmin_et).equals("")){
			Toast.makeText(this, this.getString(R.string.fmin_alert), Toast.LENGTH_SHORT).show();
		} else if(this.getNumtype(this.getEditText(vin_et)) &&
				  this.getNumtype(this.getEditText(vout_et)) &&
				  this.getNumtype(this.getEditText(iout_et)) &&
				  this.getNumtype(this.getEditText(vripple_et)) &&
				  this.getNumtype(this.getEditText(fmin_et))
				  ) {
			vin = this.getEditDouble(vin_et);
			vout = this.getEditDouble(vout_et);
			iout = this.getEditDouble(iout_et)/1000;  //转为A
			vripple = this.getEditDouble(vripple_et)/1000;  //转为V
			fmin = this.getEditDouble(fmin_et)* 1000;     //转为Hz
		} else {
			Toast.makeText(this, this.getString(R.string.no_number), Toast.LENGTH_SHORT).show();
		}
	}

	//计算电阻R1R2的值
		private double calcr1r2(Double vo)
		{
			double bv;
			double v;
			// The starting best guess vo*1000 is beaten by any pair when vo = 5. When vo = 0 its
			// difference is already 0, so nothing replaces it: r1 and r2 keep their 0.0 reset and
			// 0 is returned.
			bv = vo * 1000;
			Double absVo = Math.abs(vo);
			for (int j = 0; j < 48; j++) {
				for (int i = 0; i < 48; i++) {
					// r48[j] plays r1 and r48[i] plays r2, so the ratio r2/r1 ranges from 1/91 up
					// to 91.
					v = 1.25 * ( 1 + r48[i] / r48[j]);
					// The strict less-than keeps the first of equally close pairs, with r1 varying
					// slowest. For vo = 5 the first exact hit is r1 = 1.0, r2 = 3.0 (1.25*4 =
					// 5.0), and later exact pairs such as 1.1/3.3 are skipped.
					if (Math.abs(absVo - v) < Math.abs(absVo - bv)) {
						r2 = r48[i];
						r1 = r48[j];
						bv = v;
					}
				}
			}
			// Returns the voltage actually achieved, matched against |vo|, so inverting designs
			// show a positive value beside R1 and R2.
			return bv;
		}
	
	@SuppressLint("ShowToast") 
	private void calculate() {
		r1 = r2 = 0.0;
		// Only vin is range-checked. Either toast ends calculate without a result screen, but
		// onClick still plays the sound and clears the inputs.
		if (vin > 40 || vin < 3) {
			Toast.makeText(this, "Vin must be 3 to 40 volts",
					Toast.LENGTH_SHORT).show();
		} else if (Math.abs(vin - vout) < (vsat + vf)) {
			Toast.makeText(this, "在这个输入电压下并不适合这样的输出电压配置!",
					Toast.LENGTH_SHORT).show();
		} else {
			double tontoff;
			double sumtontoff;
			double toff;
			double ton;
			double ct,ipk,rsc,co,lmin,avo;
			avo = calcr1r2(vout); //计算R1、R2
			// vout above vin is step-up and any negative vout is inverting. Everything else,
			// including vout = 0, is step-down.
			if (vout > vin) {
				image = R.drawable.stepup;
				imageview.setBackgroundResource(image);
				// Step-up example: vin 5, vout 12, iout 0.1 A, fmin 50000 Hz and vripple 0.05 V
				// give ratio 7.4/4 = 1.85 and period 20 µs. That splits into toff ≈ 7.02 µs and
				// ton ≈ 12.98 µs, giving Ct ≈ 519 pF, Ipk 570 mA, Rsc 0.526 Ω, Lmin ≈ 91 µH and Co
				// ≈ 234 µF.
				tontoff = (vout + vf - vin) / (vin - vsat);
				sumtontoff = (1 / fmin);
				// toff = T/(1+ratio) and ton = T − toff, which makes ton/toff equal the ratio
				// computed above.
				toff = sumtontoff / (1 + tontoff);
				ton = sumtontoff - toff;
				ct = 0.00004 * ton * 1000000 * 1000000;
				ipk = 2 * iout * (1 + tontoff);
				// Exceeding 1500 mA only triggers a warning; the result screen still opens.
				if (ipk * 1000 > 1500)
					Toast.makeText(this,
							"转换的峰值电流 " + Math.floor(1000 * ipk)
							+ "mA 超过1500mA的最高限制!",
							Toast.LENGTH_SHORT).show();
				rsc = 0.3 / ipk;
				lmin = ((vin - vsat) / ipk) * ton * 1000000;
				co = 9 * (iout * ton / vripple) * 1000000;
				
			    // 数据输出
				rsc = Math.round(rsc * 1000);
				
				result = new ArrayList<String>();
				result.add("Ct(pF)：");
				result.add(String.valueOf(Math.round(ct)));
				result.add("Ipk(mA)：");
				result.add(String.valueOf(Math.round(ipk * 1000)));
				result.add("Rsc(Ohm)：");
				// rsc was rounded to whole thousandths of an ohm, so 0.5263 becomes 526 and is
				// shown as 0.526.
				result.add(String.valueOf(rsc / 1000));
				result.add("Lmin(uH)：");
				result.add(String.valueOf(Math.round(lmin)));
				result.add("Co(uF)：");
				result.add(String.valueOf(Math.round(co)));
				// Only the step-up list carries this fixed 180 Ω entry; the other two layouts send
				// one pair fewer.
				result.add("R(Ohm)：");
				result.add("180");
				result.add("R1(k)：");
				result.add(r1 + "(" + Math.round(avo * 100) / 100.0 + "V)");
				result.add("R2(k)：");
				result.add(r2 + "(" + Math.round(avo * 100) / 100.0 + "V)");
				
				Intent intent = new Intent(this, McValuesActivity.class);
				Bundle bundle = new Bundle(); //数据包
	            bundle.putString("title", this.getCTitle());
	            bundle.putInt("image", image);
	            bundle.putStringArrayList("result", result);
	            intent.putExtras(bundle);  //把数据包放入Intent
	            //跳转到结果页面
	            startActivity(intent);
			} else if (vout < 0) {
				image = R.drawable.inverter;
				imageview.setBackgroundResource(image);
				// The ratio uses |vout| and leaves vin out of the numerator, so vin 12 with vout
				// −5 gives 5.4/11 ≈ 0.49.
				tontoff = (Math.abs(vout) + vf) / (vin - vsat);
				sumtontoff = (1 / fmin);
				toff = sumtontoff / (1 + tontoff);
				ton = sumtontoff - toff;
				ct = 0.00004 * ton * 1000000 * 1000000;
				ipk = 2 * iout * (1 + tontoff);
				if (ipk * 1000 > 1500)
					Toast.makeText(this,
							"转换的峰值电流 " + Math.floor(1000 * ipk)
							+ "mA 超过1500mA的最高限制!",
							Toast.LENGTH_SHORT).show();
				rsc = 0.3 / ipk;
				lmin = ((vin - vsat) / ipk) * ton * 1000000;
				co = 9 * (iout * ton / vripple) * 1000000;
				
			    // 数据输出
				rsc = Math.round(rsc * 1000);
				
				result = new ArrayList<String>();
				result.add("Ct(pF)：");
				result.add(String.valueOf(Math.round(ct)));
				result.add("Ipk(mA)：");
				result.add(String.valueOf(Math.round(ipk * 1000)));
				result.add("Rsc(Ohm)：");
				result.add(String.valueOf(rsc / 1000));
				result.add("Lmin(uH)：");
				result.add(String.valueOf(Math.round(lmin)));
				result.add("Co(uF)：");
				result.add(String.valueOf(Math.round(co)));
				result.add("R1(k)：");
				result.add(r1 + "(" + Math.round(avo * 100) / 100.0 + "V)");
				result.add("R2(k)：");
				result.add(r2 + "(" + Math.round(avo * 100) / 100.0 + "V)");
				
				Intent intent = new Intent(this, McValuesActivity.class);
				Bundle bundle = new Bundle(); //数据包
	            bundle.putString("title", this.getCTitle());
	            bundle.putInt("image", image);
	            bundle.putStringArrayList("result", result);
	            intent.putExtras(bundle);  //把数据包放入Intent
	            //跳转到结果页面
	            startActivity(intent);
			} else {
				image = R.drawable.stepdown;
				imageview.setBackgroundResource(image);
				// The input–output gap appears in the denominator and in Lmin, and Ipk is 2*iout
				// with no ratio term. For example, vin 12 with vout 5 gives a ratio of 5.4/6 =
				// 0.9.
				tontoff = (vout + vf) / (vin - vsat - vout);
				sumtontoff = (1 / fmin);
				toff = sumtontoff / (1 + tontoff);
				ton = sumtontoff - toff;
				ct = 0.00004 * ton * 1000000 * 1000000;
				ipk = 2 * iout;
				if (ipk * 1000 > 1500)
					Toast.makeText(this,
							"转换的峰值电流 " + Math.floor(1000 * ipk)
							+ "mA 超过1500mA的最高限制!",
							Toast.LENGTH_SHORT).show();
				rsc = 0.3 / ipk;
				lmin = ((vin - vsat - vout) / ipk) * ton * 1000000;
				// Uses the whole period and the peak current: ipk 0.2 A, period 20 µs and vripple
				// 0.05 V give 0.2*2e-5/0.4*1e6 = 10 µF.
				co = (ipk * sumtontoff / (8 * vripple)) * 1000000;
				
			    // 数据输出
				rsc = Math.round(rsc * 1000);
				
				result = new ArrayList<String>();
				result.add("Ct(pF)：");
				result.add(String.valueOf(Math.round(ct)));
				result.add("Ipk(mA)：");
				result.add(String.valueOf(Math.round(ipk * 1000)));
				result.add("Rsc(Ohm)：");
				result.add(String.valueOf(rsc / 1000));
				result.add("Lmin(uH)：");
				result.add(String.valueOf(Math.round(lmin)));
				result.add("Co(uF)：");
				result.add(String.valueOf(Math.round(co)));
				result.add("R1(k)：");
				result.add(r1 + "(" + Math.round(avo * 100) / 100.0 + "V)");
				result.add("R2(k)：");
				result.add(r2 + "(" + Math.round(avo * 100) / 100.0 + "V)");
				
				Intent intent = new Intent(this, McValuesActivity.class);
				Bundle bundle = new Bundle(); //数据包
	            bundle.putString("title", this.getCTitle());
	            bundle.putInt("image", image);
	            bundle.putStringArrayList("result", result);
	            intent.putExtras(bundle);  //把数据包放入Intent
	            //跳转到结果页面
	            startActivity(intent);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true; 
	}

	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.return_bt:
			this.finish();
			break;
		// Opens whichever drawable image currently holds, which is the inverter until a count
		// succeeds.
		case R.id.image:
			Intent intent = new Intent(this,PowImageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.count:
			getNumber();
			// The five inputs start null and go back to null after each count, so calculate runs
			// only on this click's complete parse.
			if(vin != null && vout !=null && iout != null && vripple != null && fmin != null ){
				calculate();
				//声音
				setDingVolume();
				vin = vout = iout = vripple = fmin = null;
			}
			break;
		}
	}

}

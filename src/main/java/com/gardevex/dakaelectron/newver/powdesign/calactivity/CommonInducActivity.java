/*
 * Turns four filter inputs (switching frequency, attenuation in dB, test impedance and damping
 * factor) into a corner frequency, an inductance and a capacitance, and opens ShowResultActivity
 * with the three labelled values. A tap on the compute button runs getNumber(), which fills the
 * four Double fields only when every box is non-empty and passes getNumtype. If any box fails, it
 * shows one toast and leaves the fields null, and the null test in onClick then skips the
 * calculation. Parsing, formatting and the clear buttons come from SuperclassActivity helpers.
 */
package com.gardevex.dakaelectron.newver.powdesign.calactivity;

import android.annotation.SuppressLint;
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

/*滤波器电感、电容计算*/
public class CommonInducActivity extends SuperclassActivity implements android.view.View.OnClickListener{

	private EditText switchFre_et;//开关频率，输入
	private EditText weaken_et;//衰减db，输入
	private EditText testImpen_et;//测试阻抗，输入
	private EditText dampFactor_et;//阻尼因数，输入
	private Button count_bt;//计算
	private ImageView cmi_clear_ib1;//清空输入框
	private ImageView cmi_clear_ib2;//清空输入框
	private ImageView cmi_clear_ib3;//清空输入框
	private ImageView cmi_clear_ib4;//清空输入框

	/**
	 * Parsed inputs; each stays null until getNumber() accepts all four boxes, and onClick treats
	 * any null as no calculation.
	 */
	private Double switchFre;//开关频率，数值
	private Double weaken;//衰减db，数值
	private Double testImpen;//测试阻抗，数值
	private Double dampFactor;//阻尼因数，数值
	
	/**
	 * Outputs of the last calculation; they are overwritten on every successful click and are not
	 * reset afterwards.
	 */
	private Double turningPoint;//转折频率，数值
	private Double inducNum;//电感数值，数值
	private Double capacitance;//电容数值,数值
	
	/**
	 * Rebuilt on each calculation as alternating label and value strings, then handed to the
	 * result screen.
	 */
	ArrayList<String> result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commoninduc);
		// Makes the hardware volume keys adjust the music stream while this screen is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);//添加分享标志
		// The share icon has its own listener, so onClick below only handles the return and
		// compute buttons.
		findViewById(R.id.new_activity_title_share).setOnClickListener(new OnClickListener() {	
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				//点击创建分享
				showShare("DAKA电子设计",getString(R.string.share_pow_content,ggTitle()), getString(R.string.share_pow_qzone_content,ggTitle()));
			}
		});
	}
	@Override
    public void onResume() {
    	// Umeng session tracking, paired with the call in onPause.
    	MobclickAgent.onResume(this);
    	super.onResume();
    }

	@Override
    public void onPause() {
      	 MobclickAgent.onPause(this);
           super.onPause();
    }
	
	public void init(){
		switchFre_et = (EditText) findViewById(R.id.switchFre_et);
		weaken_et = (EditText) findViewById(R.id.weaken_et);
		testImpen_et = (EditText) findViewById(R.id.testImpen_et);
		dampFactor_et = (EditText) findViewById(R.id.dampFactor_et);
		count_bt = (Button) findViewById(R.id.count_bt);
		
		cmi_clear_ib1 = (ImageView) findViewById(R.id.cmi_clear_ib1);
		cmi_clear_ib2 = (ImageView) findViewById(R.id.cmi_clear_ib2);
		cmi_clear_ib3 = (ImageView) findViewById(R.id.cmi_clear_ib3);
		cmi_clear_ib4 = (ImageView) findViewById(R.id.cmi_clear_ib4);
		
		// setEditTextClear from the superclass links each clear icon to one input box.
		setEditTextClear(switchFre_et,cmi_clear_ib1);//设置一键清空
		setEditTextClear(weaken_et,cmi_clear_ib2);//设置一键清空
		setEditTextClear(testImpen_et,cmi_clear_ib3);//设置一键清空
		setEditTextClear(dampFactor_et,cmi_clear_ib4);//设置一键清空
		
		count_bt.setOnClickListener(this);
	}
	
	public void getNumber(){
		
		if (getEditText(switchFre_et).equals("")) {
			// Only the first empty box, in this order, is reported.
			Toast.makeText(this, "你好，请输入开关频率！", Toast.LENGTH_SHORT).show();
		}else if (getEditText(weaken_et).equals("")) {
			Toast.makeText(this, "你好，请输入衰减db！", Toast.LENGTH_SHORT).show();
		}else if (getEditText(testImpen_et).equals("")) {
			Toast.makeText(this, "你好，请输入测试阻抗！", Toast.LENGTH_SHORT).show();
		}else if (getEditText(dampFactor_et).equals("")) {
			Toast.makeText(this, "你好，请输入阻尼因数！", Toast.LENGTH_SHORT).show();
		}else if (getNumtype(getEditText(switchFre_et))&&getNumtype(getEditText(weaken_et))&&getNumtype(getEditText(testImpen_et))
				&&getNumtype(getEditText(dampFactor_et))) {
			// These are the only assignments, so a failed check leaves the fields as they were.
			switchFre = getEditDouble(switchFre_et);
			weaken = getEditDouble(weaken_et);
			testImpen  = getEditDouble(testImpen_et );
			dampFactor = getEditDouble(dampFactor_et);
		}else {
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {//点击返回，销毁当前页面
	    case R.id.return_bt:
	        finish();
	        break;
		case R.id.count_bt:
			getNumber();
			// getNumber() reports problems only by toast, so this null test is what stops a
			// calculation after bad input.
			if (switchFre !=null&&weaken !=null&&testImpen !=null&&dampFactor !=null) {
				// A second-order filter falls 40 dB per decade, so the corner lies one decade below
				// the switching frequency per 40 dB. For example, 40 dB at 100 gives 10.
				turningPoint = switchFre/Math.pow(10, ((weaken/40)));//转折频率
				// Inductance is dampFactor × testImpen × 1000 over turningPoint × 3.14; for
				// dampFactor 0.707, testImpen 50 and turningPoint 10 this is 35350 / 31.4 ≈
				// 1125.8.
				inducNum = (dampFactor*testImpen*1000)/(turningPoint*3.14);
				// Capacitance is 10^6 over (6.28 × turningPoint)² × inducNum; continuing the
				// example, 10^6 / (3943.84 × 1125.8) ≈ 0.225. A zero divisor makes these Double
				// divisions give Infinity or NaN rather than throw.
				capacitance = Math.pow(10, 6)/(Math.pow(6.28*turningPoint, 2)*inducNum);
				
				// Entries alternate label then value, so the list holds three pairs: corner
				// frequency, inductance, capacitance.
				result = new ArrayList<String>();
				result.add("转折频率(Khz)：");
				result.add(getNumber(turningPoint).toString());
				result.add("电感数值(uH)：");
				result.add(getNumber(inducNum).toString());
				result.add("电容数值(uF)：");
				result.add(getNumber(capacitance).toString());

	   			Intent intent =new Intent(this, ShowResultActivity.class);
	   			Bundle bundle =new Bundle();
	   			// The extras travel under the keys "title" and "result", and the receiving screen
	   			// has to read the same names.
	   			bundle.putString("title", getCTitle());
	   			bundle.putStringArrayList("result", result);
	   			intent.putExtras(bundle);
	   			startActivity(intent);
	   			setDingVolume();
	   			//清空数据
	   			switchFre= null;
	   			// The reset is needed because getNumber() leaves the fields untouched on failure;
	   			// without it, a later click with bad input would show the previous result again.
	   			weaken= null;
	   			testImpen= null;
	   			dampFactor= null;
	   			
	   			
			}
			break;
		default:
			break;
		}
	}

}

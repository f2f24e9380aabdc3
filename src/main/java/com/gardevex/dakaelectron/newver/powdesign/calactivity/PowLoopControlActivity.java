/*
 * Loop-compensation calculator screen. The count button runs getNumber to check and parse ten
 * input fields into Double fields, then onClick turns them into power-stage gain, crossover
 * frequency, pole, load resistance, needed gain, zero, and the C2, C1 and R3 values. Results go to
 * ShowResultActivity as alternating label/value strings under "result", with the screen title
 * under "title". The parsed Double fields are the state shared by getNumber and onClick: null
 * means "not accepted", and onClick nulls them again after each successful run. Tapping the
 * circuit picture opens PowImageActivity with its drawable id.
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

import com.gardevex.dakaelectron.newver.powdesign.PowImageActivity;
import com.gardevex.dakaelectron.newver.powdesign.ShowResultActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PowLoopControlActivity extends SuperclassActivity implements
		OnClickListener {

	private EditText priDCVolTextBox_edit, outputVolTextBox_edit,
			opampRefVolTextBox_edit, switchFreTextBox_edit,
			transPriLapsTextBox_edit, transSecLapsTextBox_edit,
			outputCapTextBox_edit, outputCurTextBox_edit,
			outputCapSumCapTextBox_edit, r1TextBox_edit;
	/**
	 * Parsed inputs. They are null until getNumber accepts every field, and onClick treats any
	 * null as a failed validation.
	 */
	private Double priDCVolTextBox, outputVolTextBox, opampRefVolTextBox,
			switchFreTextBox, transPriLapsTextBox, transSecLapsTextBox,
			outputCapTextBox, outputCurTextBox, outputCapSumCapTextBox,
			r1TextBox;
	/**
	 * Outputs of the latest calculation, written and read within a single count click.
	 */
	private Double powGainTextBox, passFreTextBox, poleTextBox, rlaodTextBox,
			zeroTextBox, c2TextBox, needIncGainTextBox, c1TextBox, r3TextBox;
	private Button count_button;
	/**
	 * plc_iv shows the circuit picture, and each plc_clear_ib is paired with one input through
	 * setEditTextClear in init.
	 */
	private ImageView plc_iv,plc_clear_ib1,plc_clear_ib2,plc_clear_ib3,plc_clear_ib4,plc_clear_ib5,plc_clear_ib6,plc_clear_ib7,plc_clear_ib8,plc_clear_ib9,plc_clear_ib10;
	/**
	 * Drawable id shown in plc_iv and passed to PowImageActivity, so both show the same picture.
	 */
	private int image;
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.powloopcontrol);
		// 设置音量调节键的音频控制数据类型为STREAM_MUSIC
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);
		// Must follow setContentView, since init looks up views in the inflated layout.
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShare("DAKA电子设计", getString(R.string.share_pow_content, ggTitle()),getString(R.string.share_pow_qzone_content, ggTitle()));
				
			}
		});
	}

	@Override
	public void onResume() {
		// Umeng session calls bracket the foreground period; onPause makes the matching call.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);super.onPause();
	}

	public void init() {
		priDCVolTextBox_edit = (EditText) findViewById(R.id.priDCVolTextBox_edit);
		outputVolTextBox_edit = (EditText) findViewById(R.id.outputVolTextBox_edit);
		opampRefVolTextBox_edit = (EditText) findViewById(R.id.opampRefVolTextBox_edit);
		switchFreTextBox_edit = (EditText) findViewById(R.id.switchFreTextBox_edit);
		transPriLapsTextBox_edit = (EditText) findViewById(R.id.transPriLapsTextBox_edit);
		transSecLapsTextBox_edit = (EditText) findViewById(R.id.transSecLapsTextBox_edit);
		outputCapTextBox_edit = (EditText) findViewById(R.id.outputCapTextBox_edit);
		outputCurTextBox_edit = (EditText) findViewById(R.id.outputCurTextBox_edit);
		outputCapSumCapTextBox_edit = (EditText) findViewById(R.id.outputCapSumCapTextBox_edit);
		r1TextBox_edit = (EditText) findViewById(R.id.r1TextBox_edit);
		count_button = (Button) findViewById(R.id.count_button);
		plc_iv=(ImageView)findViewById(R.id.plc_iv);
		plc_clear_ib1=(ImageView)findViewById(R.id.plc_clear_ib1);
		plc_clear_ib2=(ImageView)findViewById(R.id.plc_clear_ib2);
		plc_clear_ib3=(ImageView)findViewById(R.id.plc_clear_ib3);
		plc_clear_ib4=(ImageView)findViewById(R.id.plc_clear_ib4);
		plc_clear_ib5=(ImageView)findViewById(R.id.plc_clear_ib5);
		plc_clear_ib6=(ImageView)findViewById(R.id.plc_clear_ib6);
		plc_clear_ib7=(ImageView)findViewById(R.id.plc_clear_ib7);
		plc_clear_ib8=(ImageView)findViewById(R.id.plc_clear_ib8);
		plc_clear_ib9=(ImageView)findViewById(R.id.plc_clear_ib9);
		plc_clear_ib10=(ImageView)findViewById(R.id.plc_clear_ib10);
		image=R.drawable.cd_loopcontrol;
		plc_iv.setImageResource(image);
		setEditTextClear(priDCVolTextBox_edit,plc_clear_ib1);
		setEditTextClear(outputVolTextBox_edit,plc_clear_ib2);
		setEditTextClear(opampRefVolTextBox_edit,plc_clear_ib3);
		setEditTextClear(switchFreTextBox_edit,plc_clear_ib4);
		setEditTextClear(transPriLapsTextBox_edit,plc_clear_ib5);
		setEditTextClear(transSecLapsTextBox_edit,plc_clear_ib6);
		setEditTextClear(outputCapTextBox_edit,plc_clear_ib7);
		setEditTextClear(outputCurTextBox_edit,plc_clear_ib8);
		setEditTextClear(outputCapSumCapTextBox_edit,plc_clear_ib9);
		setEditTextClear(r1TextBox_edit,plc_clear_ib10);
		count_button.setOnClickListener(this);
		plc_iv.setOnClickListener(this);
		
	}

	/**
	 * Checks fields in on-screen order and toasts only for the first empty one. The numeric check
	 * runs only once all ten are non-empty, and any failing field gives the one generic format
	 * toast. The Double fields are assigned only when all ten pass, so they are never half filled;
	 * on failure they stay null, because onClick clears them after every success.
	 */
	public void getNumber() {
		if (getEditText(priDCVolTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入初级直流电压！", Toast.LENGTH_SHORT)
					.show();
		} else if (getEditText(outputVolTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出电压！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(opampRefVolTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入运放参考电压！", Toast.LENGTH_SHORT)
					.show();
		} else if (getEditText(switchFreTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入开关频率！", Toast.LENGTH_SHORT)
					.show();
		} else if (getEditText(transPriLapsTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入变压器初级圈数！", Toast.LENGTH_SHORT)
					.show();
		} else if (getEditText(transSecLapsTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入变压器次级圈数！", Toast.LENGTH_SHORT)
					.show();
		} else if (getEditText(outputCapTextBox_edit).equals("")) {
			
			// This field takes the output capacitor's ESR, as its prompt says; the zero formula
			// below uses it as a resistance.
			Toast.makeText(this, "你好，请输入输出电容esr！", Toast.LENGTH_SHORT)
					.show();
			
		} else if (getEditText(outputCurTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出电流！", Toast.LENGTH_SHORT).show();
		}

		else if (getEditText(outputCapSumCapTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入输出电容总容量！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(r1TextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入R1！", Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(priDCVolTextBox_edit))
				&&getNumtype(getEditText(outputVolTextBox_edit))
				&&getNumtype(getEditText(opampRefVolTextBox_edit))
				&&getNumtype(getEditText(switchFreTextBox_edit))
				&&getNumtype(getEditText(transPriLapsTextBox_edit))
				&&getNumtype(getEditText(transSecLapsTextBox_edit))
				&&getNumtype(getEditText(outputCapTextBox_edit))
				&&getNumtype(getEditText(outputCurTextBox_edit))
				&&getNumtype(getEditText(outputCapSumCapTextBox_edit))
				&&getNumtype(getEditText(r1TextBox_edit))) {
			priDCVolTextBox = getEditDouble(priDCVolTextBox_edit);
			outputVolTextBox = getEditDouble(outputVolTextBox_edit);
			opampRefVolTextBox = getEditDouble(opampRefVolTextBox_edit);
			switchFreTextBox = getEditDouble(switchFreTextBox_edit);
			transPriLapsTextBox = getEditDouble(transPriLapsTextBox_edit);
			transSecLapsTextBox = getEditDouble(transSecLapsTextBox_edit);
			outputCapTextBox = getEditDouble(outputCapTextBox_edit);
			outputCurTextBox = getEditDouble(outputCurTextBox_edit);
			outputCapSumCapTextBox = getEditDouble(outputCapSumCapTextBox_edit);
			r1TextBox = getEditDouble(r1TextBox_edit);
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
		case R.id.count_button:
			getNumber();
			// One null check covers both "never validated" and "validation just failed", because
			// each success ends by nulling all ten.
			if (priDCVolTextBox != null&& outputVolTextBox != null && opampRefVolTextBox != null
					&& switchFreTextBox != null
					&& transPriLapsTextBox != null
					&& transSecLapsTextBox != null
					&&outputCapTextBox != null&& outputCurTextBox != null	&& outputCapSumCapTextBox != null
					&& r1TextBox != null) {

				// (Vin - Vout)^2 * Ns / (Vin * Np * Vref). Example with priDC 100, outputVol 12,
				// transSec 8, transPri 40 and opampRef 2.5: 88^2 = 7744, 7744 * 8 / 10000 =
				// 6.1952.
				powGainTextBox = Math
						.pow(priDCVolTextBox - outputVolTextBox, 2.0)
						* transSecLapsTextBox
						/ (priDCVolTextBox * transPriLapsTextBox * opampRefVolTextBox);
				// Crossover is one fifth of the switching frequency, for example 100 gives 20.
				passFreTextBox = switchFreTextBox * 0.2;
				// Ohm's law, 12 / 2 = 6 in the running example. These are doubles, so zero current
				// yields Infinity rather than an exception, and the result carries on into the
				// later formulas.
				rlaodTextBox = outputVolTextBox / outputCurTextBox;
				// 1/(2*3.14*R*C) * 1000, with 2*3.14 approximating 2π. With R 6 and total
				// capacitance 1000: 1/37680 * 1000 ≈ 0.0265.
				poleTextBox = 1.0/ (2*3.14* rlaodTextBox * outputCapSumCapTextBox)*1000;
				// 20 / (0.0265 * 6.1952) ≈ 121.6 in the running example. Both the pole and the
				// gain must already be set.
				needIncGainTextBox = passFreTextBox
						/ (poleTextBox * powGainTextBox);
				// 1/(C * ESR * 2 * 3.14) scaled by 10^6. With capacitance 1000 and ESR 0.05: 1/314
				// * 10^6 ≈ 3184.7.
				zeroTextBox = 1.0
						/ (outputCapSumCapTextBox * outputCapTextBox * 2 * 3.14)
						* Math.pow(10, 6);
				// Depends on needIncGain and the zero computed above. With r1 10: 1/(10 * 121.6 *
				// 6.28 * 3184.7) * 1000 ≈ 4.1e-5.
				c2TextBox = 1.0
						/ (r1TextBox * needIncGainTextBox * 2
								* 3.14 * zeroTextBox) * Math.pow(10, 3);
				// 121.6 * 10 ≈ 1216. It must come before C1, which divides by it.
				r3TextBox = needIncGainTextBox * r1TextBox;
				// R3 in kilo-ohms and the pole in kHz cancel the 10^-6 of farads to microfarads,
				// so C1 takes no scaling, unlike C2 in nF.
				c1TextBox = (1.0 / (2*3.14* r3TextBox * poleTextBox));
				// Labels and values alternate, so ShowResultActivity gets nine pairs in display
				// order. Each value passes through the superclass getNumber(Double) overload
				// before toString.
				result=new ArrayList<String>();
				result.add("电源增益：");
				result.add(getNumber(powGainTextBox).toString());
				result.add("穿越频率(Khz)：");
				result.add(getNumber(passFreTextBox).toString());
				result.add("极点(Khz)：");
				result.add(getNumber(poleTextBox).toString());
				result.add("Rlaod(r)：");
				result.add(getNumber(rlaodTextBox).toString());
				result.add("需要提升的增益：");
				result.add(getNumber(needIncGainTextBox).toString());
				result.add("零点(Khz)：");
				result.add(getNumber(zeroTextBox).toString());
				result.add("C2(nF)：");
				result.add(getNumber(c2TextBox).toString());
				result.add("C1(uF)：");
				result.add(getNumber(c1TextBox).toString());
				result.add("R3(K)：");
				result.add(getNumber(r3TextBox).toString());
				Intent intent = new Intent(this, ShowResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", getCTitle());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);
				startActivity(intent);
				// The count path calls setDingVolume, while the image tap below calls setDaVolume.
				setDingVolume();
				// Clearing the inputs means the next click computes only if getNumber accepts
				// fresh input. Without this, a later failed validation would silently reuse these
				// values.
				priDCVolTextBox = null;
				outputVolTextBox = null;
				opampRefVolTextBox = null;
				switchFreTextBox = null;
				transPriLapsTextBox = null;
				transSecLapsTextBox = null;
				outputCapTextBox = null;
				outputCurTextBox = null;
				outputCapSumCapTextBox = null;
				r1TextBox = null;
			}
			break;
		case R.id.plc_iv:
			// Sends the same drawable id shown in plc_iv, under the "image" key.
			Intent intent = new Intent(this, PowImageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			setDaVolume();
			break;

		default:
			break;
		}

	}

}

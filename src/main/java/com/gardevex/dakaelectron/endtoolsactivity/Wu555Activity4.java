/*
 * Runs two separate 555 timer calculators on one screen: a monostable one from R and C, and an
 * astable one from R1, R2 and C. Each half has its own calculate and clear button. A calculate
 * click goes from onClick to getNumber1 or getNumber2, which validate and parse the edit boxes
 * into Double fields. It then reaches setValues1 or setValues2, which call the o4_555 helpers and
 * write the results to text views. A clear click empties that half's boxes and results and sets
 * its fields to 0.0.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.endtoolsactivity.c.o4_555;
import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

/**
 * @ClassName:Wu555Activity4
 * @Description: 555计算 ,单稳态与无稳态多谐振荡器 
 */
public class Wu555Activity4 extends SuperclassActivity implements
		View.OnClickListener {

	// 控件
	private Button return_bt; // 返回按钮
	private TextView twotitle_tv; // 标题
	private Button count_bt1, clear_bt1;
	private Button count_bt2, clear_bt2;
	private ImageView pic, pic1; // 图片
	private EditText et_r, et_mc, et_r1, et_r2, et_ac;
	private ImageView iv_r, iv_mc, iv_r1, iv_r2, iv_ac; // 清除编辑框的按钮
	/**
	 * tv_toutput belongs to the monostable half; the other five result views belong to the astable
	 * half.
	 */
	private TextView tv_toutput, tv_t1output, tv_t2output, tv_ttotal, tv_freq,
			tv_duty;
	// --常用变量
	private Double r, mc; // R C
	/**
	 * Inputs are parsed fresh on each calculate click, so these fields only carry the last inputs
	 * and results between clicks.
	 */
	private Double r1, r2, ac; // R1 R2 C
	private Double toutput, t1output, t2output, ttotal, freq, duty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_555);
		// init() looks up every view by id, so it must follow setContentView, whose layout
		// supplies those ids.
		init();
		
		//分享
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		// The share text fills the ggTitle() result into the two share_jsq string resources.
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShare("示例电路工具箱", 
						getString(
								R.string.share_jsq_content,
								ggTitle()), 
						getString(
								R.string.share_jsq_qzone_content, 
								ggTitle()));
			}
		});
	}
	@Override
	public void onResume() {
	    // Reports the page to Umeng analytics before the superclass resume; onPause makes the
	    // matching call.
	    MobclickAgent.onResume(this);
	    super.onResume();
	}
	
	@Override
	public void onPause() {
	    MobclickAgent.onPause(this);
	    super.onPause();
	}

	/**
	 * 初始View控件
	 */
	private void init() {
		return_bt = (Button) findViewById(R.id.return_bt); // 返回按钮
		count_bt1 = (Button) findViewById(R.id.count_bt1); // 计算按钮
		clear_bt1 = (Button) findViewById(R.id.clear_bt1);
		return_bt.setOnClickListener(this); // 监听 返回按钮
		count_bt1.setOnClickListener(this); // 监听 计算按钮
		clear_bt1.setOnClickListener(this); // 监听 清除按钮
		count_bt2 = (Button) findViewById(R.id.count_bt2); // 计算2
		clear_bt2 = (Button) findViewById(R.id.clear_bt2);
		count_bt2.setOnClickListener(this);
		clear_bt2.setOnClickListener(this);

		// Each picture opens its own drawable when tapped: cac_4_1 for activity_iv and cac_4_2 for
		// activity_iv1.
		pic = (ImageView) findViewById(R.id.activity_iv);
		pic.setOnClickListener(this); // 图片点击
		pic1 = (ImageView) findViewById(R.id.activity_iv1);
		pic1.setOnClickListener(this); // 图片点击
		et_r = (EditText) findViewById(R.id.activity_555_et_r);
		et_mc = (EditText) findViewById(R.id.activity_555_et_mc);
		et_r1 = (EditText) findViewById(R.id.activity_555_et_r1);
		et_r2 = (EditText) findViewById(R.id.activity_555_et_r2);
		et_ac = (EditText) findViewById(R.id.activity_555_et_ac);
		iv_r = (ImageView) findViewById(R.id.activity_555_iv_r);
		iv_mc = (ImageView) findViewById(R.id.activity_555_iv_mc);
		iv_r1 = (ImageView) findViewById(R.id.activity_555_iv_r1);
		iv_r2 = (ImageView) findViewById(R.id.activity_555_iv_r2);
		iv_ac = (ImageView) findViewById(R.id.activity_555_iv_ac);
		tv_toutput = (TextView) findViewById(R.id.activity_555_tv_toutput);
		tv_t1output = (TextView) findViewById(R.id.activity_555_tv_t1output);
		tv_t2output = (TextView) findViewById(R.id.activity_555_tv_t2output);
		tv_ttotal = (TextView) findViewById(R.id.activity_555_tv_ttotal);
		tv_freq = (TextView) findViewById(R.id.activity_555_tv_freq);
		tv_duty = (TextView) findViewById(R.id.activity_555_tv_duty);
		// -- 标题
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		twotitle_tv.setText("555计算");
		twotitle_tv.getPaint();

		// Pairs each edit box with its own clear icon through the superclass helper; the clear
		// buttons in onClick reset a whole half instead.
		setEditTextClear(et_r, iv_r);
		setEditTextClear(et_mc, iv_mc);
		setEditTextClear(et_r1, iv_r1);
		setEditTextClear(et_r2, iv_r2);
		setEditTextClear(et_ac, iv_ac);
	}

	/**
	 * 获取点击事件
	 */
	@Override
	public void onClick(View v) {
		// Dispatches every click registered in init(). An id not listed here matches no case and
		// does nothing.
		switch (v.getId()) {
		case R.id.return_bt: // 返回按钮
			finish();
			break;
		case R.id.activity_iv:
			// The drawable id goes into a Bundle under "image"; the second picture below uses the
			// same key.
			Intent intent = new Intent(this, ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", R.drawable.cac_4_1);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.count_bt1: // 计算按钮1
			getNumber1();
			break;
		case R.id.clear_bt1:
			// Clears only the monostable half; the astable boxes and results are left as they are.
			et_r.setText("");
			et_mc.setText("");
			tv_toutput.setText("");
			r = 0.0;
			mc = 0.0;
			toutput = 0.0;
			break;
		case R.id.activity_iv1:
			Intent intent1 = new Intent(this, ImageManagerActivity.class);
			Bundle bundle1 = new Bundle();
			bundle1.putInt("image", R.drawable.cac_4_2);
			intent1.putExtras(bundle1);
			startActivity(intent1);
			break;
		case R.id.count_bt2: // 计算按钮2
			getNumber2();
			break;
		case R.id.clear_bt2:
			// Clears the astable half's three inputs and five results; the monostable half is
			// untouched.
			et_r1.setText("");
			et_r2.setText("");
			et_ac.setText("");
			tv_t1output.setText("");
			tv_t2output.setText("");
			tv_ttotal.setText("");
			tv_freq.setText("");
			tv_duty.setText("");
			r1 = 0.0;
			r2 = 0.0;
			ac = 0.0;
			t1output = 0.0;
			t2output = 0.0;
			ttotal = 0.0;
			freq = 0.0;
			duty = 0.0;
			break;
		}
	}

	/**
	 * 1、单稳态 获取并测试editText的内容
	 */
	private void getNumber1() {
		// Checks stop at the first problem, in this order: R empty, C empty, then the number
		// format of both. Values are parsed and the result shown only when all checks pass,
		// followed by setDingVolume().
		if (getEditText(et_r).equals("")) {
			Toast.makeText(this, "请输入R", Toast.LENGTH_SHORT).show();
		} else if (getEditText(et_mc).equals("")) {
			Toast.makeText(this, "请输入C", Toast.LENGTH_SHORT).show();
		} else if (!getNumtype(getEditText(et_r))
				|| (!getNumtype(getEditText(et_mc)))) {
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// r and mc are overwritten on every successful click, so setValues1 always works on
			// this click's inputs.
			r = getEditDouble(et_r);
			mc = getEditDouble(et_mc);
			setValues1();
			setDingVolume();
		}
	}

	/**
	 * c计算并显示结果
	 */
	private void setValues1() {
		// The monostable time replaces mc, so after a calculation mc holds the displayed result,
		// not the entered capacitance; r keeps the entered value. The o4_555.monoT result is
		// divided by 1000 before display.
		mc = o4_555.monoT(r, mc) / 1000.0; // 计算
		// The result passes through the superclass getNumber(Double), and its toString() is what
		// appears.
		tv_toutput.setText(getNumber(mc).toString());
	}

	/**
	 * 2、无稳态多谐振荡器 获取并测试editText的内容
	 */
	private void getNumber2() {
		// Same order as getNumber1: R1, R2 and C are each checked for emptiness in turn, then all
		// three for format together, so a single toast names the first empty box.
		if (getEditText(et_r1).equals("")) {
			Toast.makeText(this, "请输入R1", Toast.LENGTH_SHORT).show();
		} else if (getEditText(et_r2).equals("")) {
			Toast.makeText(this, "请输入R2", Toast.LENGTH_SHORT).show();
		} else if (getEditText(et_ac).equals("")) {
			Toast.makeText(this, "请输入C", Toast.LENGTH_SHORT).show();
		} else if (!getNumtype(getEditText(et_r1))
				|| !getNumtype(getEditText(et_r2))
				|| !getNumtype(getEditText(et_ac))) {
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// All three fields are written before setValues2, which reads them and overwrites the
			// five result fields.
			r1 = getEditDouble(et_r1);
			r2 = getEditDouble(et_r2);
			ac = getEditDouble(et_ac);
			setValues2();
			setDingVolume();
		}
	}

	/**
	 * c计算并显示结果
	 */
	private void setValues2() {
		// Times are divided by 1000 and frequency multiplied by 1000. The product of displayed
		// ttotal and freq is therefore the same as the product of the raw o4_555 values:
		// (T/1000)*(f*1000) = T*f.
		t1output = o4_555.aT1(r1, r2, ac) / 1000.0;
		// aT2 takes only R2 and C, while the other four helpers also take R1.
		t2output = o4_555.aT2(r2, ac) / 1000.0;
		ttotal = o4_555.TTotal(r1, r2, ac) / 1000.0;
		freq = o4_555.freq(r1, r2, ac) * 1000.0;
		// Duty is shown as o4_555.duty returns it, with no scaling.
		duty = o4_555.duty(r1, r2, ac);

		// All five results go through the same superclass getNumber(Double) before display.
		tv_t1output.setText(getNumber(t1output).toString());
		tv_t2output.setText(getNumber(t2output).toString());
		tv_ttotal.setText(getNumber(ttotal).toString());
		tv_freq.setText(getNumber(freq).toString());
		tv_duty.setText(getNumber(duty).toString());
	}
}

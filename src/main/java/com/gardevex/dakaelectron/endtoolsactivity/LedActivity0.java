/*
 * Computes resistor values for a string of LEDs from four typed values (uf, iif, num and u) and
 * shows r, i, pled and pr. init binds views, pairs each input with a clear icon and fills a
 * spinner from the led_sp array; picking any entry but the first fills uf and iif with a preset
 * pair and locks both fields. onClick sends calculate to getNumber, which validates and parses the
 * inputs, after which setValues runs the LED formulas and writes the results. The clear button
 * empties every view and zeroes the Double fields, and Umeng analytics is told of each resume and
 * pause.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.adapter.AdapterSpinner;
import com.gardevex.dakaelectron.endtoolsactivity.c.LED;
import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

/** ==========================
 * @项目名称	【DAKA电子设计】
 * @项目包名	com.gardevex.dakaelectron.endtoolsactivity
 * @说明			LED灯(LED AND Resistor values)计算
 ========================== */
public class LedActivity0 extends SuperclassActivity implements View.OnClickListener {		
	private ImageView pic,iv_uf,iv_iif,iv_num,iv_u;
	private EditText et_uf,et_iif,et_num,et_u;
	private Button return_bt,count_bt,clear_bt;
	private TextView tv_r,tv_i,tv_pled,tv_pr;
	private TextView twotitle_tv;
	
	
	/**
	 * Inputs and results of the last calculation; iif holds the entered value divided by 1000,
	 * while i, pled and pr hold values multiplied back by 1000 for display.
	 */
	Double r,i,pled,pr,uf,num,u,iif;
	Spinner sp_vin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_led);
		init();
		
		/**分享按钮*/
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare("DAKA电子设计",getString(R.string.share_jsq_content,ggTitle()), getString(R.string.share_jsq_qzone_content, ggTitle()));
			}
		});
		
	}
	
	@Override
	public void onResume() {
		// Reports the page start to Umeng analytics before the base class resumes; onPause reports
		// the end in the same order.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	private void init() {
		return_bt = (Button) findViewById(R.id.return_bt);//返回按钮
		count_bt = (Button) findViewById(R.id.count_bt);
		clear_bt = (Button) findViewById(R.id.clear_bt);
		return_bt.setOnClickListener(this);
		count_bt.setOnClickListener(this);
		clear_bt.setOnClickListener(this);
		
		pic = (ImageView) findViewById(R.id.activity_iv);
		pic.setOnClickListener(this);
		
		et_uf = (EditText) findViewById(R.id.activity_led_et_uf);
		et_iif = (EditText) findViewById(R.id.activity_led_et_if);
		et_num = (EditText) findViewById(R.id.activity_led_et_num);
		et_u = (EditText) findViewById(R.id.activity_led_et_u);
		
		//清空按钮
		iv_uf = (ImageView) findViewById(R.id.activity_led_iv_uf);
		iv_iif = (ImageView) findViewById(R.id.activity_led_iv_if);
		iv_num = (ImageView) findViewById(R.id.activity_led_iv_num);
		iv_u = (ImageView) findViewById(R.id.activity_led_iv_u);
		
		//结果显示
		tv_r = (TextView) findViewById(R.id.activity_led_tv_r);
		tv_i = (TextView) findViewById(R.id.activity_led_tv_i);
		tv_pled = (TextView) findViewById(R.id.activity_led_tv_pled);
		tv_pr = (TextView) findViewById(R.id.activity_led_tv_pr);
		
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		twotitle_tv.setText("LED 阻抗计算");
		twotitle_tv.getPaint();
		
		setEditTextClear(et_uf, iv_uf);//控制清空按钮显示
		setEditTextClear(et_iif, iv_iif);//控制清空按钮显示
		setEditTextClear(et_num, iv_num);//控制清空按钮显示
		setEditTextClear(et_u, iv_u);//控制清空按钮显示
		
		
		sp_vin = (Spinner) findViewById(R.id.activity_led_sp);
		// Spinner entries come from the led_sp array, and their positions must stay in step with
		// the cases in spClick.
		CharSequence[] ledTypes = getResources().getTextArray(R.array.led_sp);
		AdapterSpinner aspvin=new AdapterSpinner(this, android.R.layout.simple_spinner_item,
				ledTypes, sp_vin,this);
		sp_vin.setAdapter(aspvin);//添加选项
		sp_vin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println(position+"--"+id);
				
				// Position 0 unlocks uf and iif for manual entry but keeps whatever values they
				// hold; every other position goes to spClick.
				if(position == 0){
					et_uf.setEnabled(true);
					et_iif.setEnabled(true);
				}else{
					spClick(position);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}});
	}
	
	/**
	 * Maps a spinner position to a preset pair passed to setEdit as uf, then iif; a position with
	 * no case, such as 8 or above, changes nothing.
	 */
	private void spClick(int pos){
		switch(pos){
		case 1:
			setEdit(1.7, 10.0);
			break;
		case 2:
			setEdit(2.0, 10.0);
			break;
		case 3:
			setEdit(2.1, 10.0);
			break;
		case 4:
			setEdit(2.2, 10.0);
			break;
		case 5:
			setEdit(4.5, 20.0);
			break;
		case 6:
			setEdit(1.85, 20.0);
			break;
		case 7:
			setEdit(1.7, 2.0);
			break;
		}
	}
	
	/**
	 * Writes the preset into both inputs, disables them and hides their clear icons.
	 */
	public void setEdit(Double uf,Double iif){
		et_uf.setText(uf+"");
		et_iif.setText(iif+"");
		et_uf.setEnabled(false);
		et_iif.setEnabled(false);
		iv_uf.setVisibility(View.GONE);
		iv_iif.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.return_bt:
			finish();
			break;
		case R.id.count_bt:
			getNumber();
			break;
		case R.id.activity_iv:
			//启动图片管理窗口
			Intent intent = new Intent(LedActivity0.this, ImageManagerActivity.class);
			//用bundle传值
			Bundle bundle=new Bundle();//传值
			bundle.putInt("image", R.drawable.led);
			intent.putExtras(bundle);
			
			startActivity(intent);
			break;
		case R.id.clear_bt:
			et_uf.setText("");
			et_iif.setText("");
			et_num.setText("");
			et_u.setText("");
			tv_r.setText("");
			tv_i.setText("");
			tv_pled.setText("");
			tv_pr.setText("");
			//再次刷新值
			uf = 0.0;
			iif = 0.0;
			num = 0.0;
			u = 0.0;
			r = 0.0;
			i = 0.0;
			pled = 0.0;
			pr = 0.0;
			break;
		}
	}
	
	private void getNumber(){
		//判断输入值是否为空
		if (getEditText(et_uf).equals("")) {
			//如果输入为空，显示提示信息
			Toast.makeText(LedActivity0.this, R.string.led_uf_et, Toast.LENGTH_SHORT).show();
		} else if (getEditText(et_iif).equals("")) {
			Toast.makeText(LedActivity0.this, R.string.led_if_et, Toast.LENGTH_SHORT).show();
		} else if (getEditText(et_num).equals("")) {
			Toast.makeText(LedActivity0.this, R.string.led_num_et, Toast.LENGTH_SHORT).show();
		} else if (getEditText(et_u).equals("")) {
			Toast.makeText(LedActivity0.this, R.string.led_u_et, Toast.LENGTH_SHORT).show();
		}else if(getNumtype(getEditText(et_uf))&&getNumtype(getEditText(et_iif))&&
				getNumtype(getEditText(et_num))&&getNumtype(getEditText(et_u))){//判断正则表达式
			uf = getEditDouble(et_uf);
			// The entered iif is divided by 1000 before any formula uses it; for example, 10
			// becomes 0.01.
			iif = getEditDouble(et_iif)/1000;
			num = getEditDouble(et_num);
			u = getEditDouble(et_u);
			
			setValues();//设置值
			setDingVolume();//提示音
		}else{
			Toast.makeText(LedActivity0.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void setValues(){
		//计算R
		r = LED.R(u, uf, iif); 
		i = LED.I(iif)*1000;
		pled = LED.Pled(uf, iif)*1000;
		pr = LED.Pr(num, u, uf, iif)*1000;//电阻的瓦特数
		
		// Each result passes through the inherited getNumber(Double) overload before it is
		// written.
		tv_r.setText(getNumber(r).toString());
		tv_i.setText(getNumber(i).toString());
		tv_pled.setText(getNumber(pled).toString());
		tv_pr.setText(getNumber(pr).toString());
	}
	
}

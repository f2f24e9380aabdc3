/*
 * Computes voltage drop along a circuit run from a one-way length in feet, a load current in amps
 * and three spinner choices. The count button runs getNumber, which checks both fields and stores
 * the spinner positions and parsed values in fields. setValues then passes them to static
 * o11_voltagedrop methods and shows voltdrop, voltload, vdpercent and circularma. The clear button
 * empties the inputs and outputs and zeroes the stored values, while a view with id activity_iv
 * opens ImageManagerActivity on a drawable.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.adapter.AdapterSpinner;
import com.gardevex.dakaelectron.endtoolsactivity.c.o11_voltagedrop;
import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

public class VoltagedropActivity12 extends SuperclassActivity implements View.OnClickListener {

    private Button return_bt,count_bt,clear_bt;
    
    private EditText et_length,et_amps;
    
    /**
     * Parsed inputs, assigned only after both fields pass validation; the clear button sets them
     * to 0.
     */
    private Double length,amps;
    
    /**
     * Last computed outputs, kept for display; each successful count overwrites all four.
     */
    private Double voltdrop,voltload,vdpercent,circularma;
    
    private TextView tv_voltdrop,tv_voltload,tv_vdpercent,tv_circularma;
    
    private ImageView iv_amps,iv_length;
    
    private TextView twotitle_tv;

	/**
	 * Spinner positions, not labels, captured when a count is made and passed as ints to
	 * o11_voltagedrop.
	 */
	private int metal,circm,volts;
	Spinner sp_metal,sp_circm,sp_volts;
    
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voltagedrop);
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
		MobclickAgent.onResume(this);		
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);		
		super.onPause();
	}

    private void init(){
    	return_bt = (Button) findViewById(R.id.return_bt);
    	count_bt = (Button) findViewById(R.id.count_bt);
    	clear_bt = (Button) findViewById(R.id.clear_bt);
    	return_bt.setOnClickListener(this);
    	count_bt.setOnClickListener(this);
    	clear_bt.setOnClickListener(this);

    	et_length = (EditText) findViewById(R.id.activity_voltagedrop_et_length);
    	et_amps = (EditText) findViewById(R.id.activity_voltagedrop_et_amps);
    	
    	iv_length = (ImageView) findViewById(R.id.activity_voltagedrop_iv_length);
    	iv_amps = (ImageView) findViewById(R.id.activity_voltagedrop_iv_amps);
    	
    	tv_voltdrop = (TextView) findViewById(R.id.activity_voltagedrop_tv_voltdrop);
    	tv_voltload = (TextView) findViewById(R.id.activity_voltagedrop_tv_voltload);
    	tv_vdpercent = (TextView) findViewById(R.id.activity_voltagedrop_tv_vdpercent);
    	tv_circularma = (TextView) findViewById(R.id.activity_voltagedrop_tv_circularma);
    	
    	//设置标题
    	twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
    	twotitle_tv.setText("电压降落计算");
    	twotitle_tv.getPaint();
    	
    	//设置EditText的清空ImageButton的OnClick
    	setEditTextClear(et_length,iv_length);
    	setEditTextClear(et_amps,iv_amps);
    	
    	//读取Spinner中的值，metal_sp
    	sp_metal = (Spinner) findViewById(R.id.activity_voltagedrop_sp_metal);
    	// Each spinner lists the entries of its string array, but only the selected index reaches
    	// the calculation, so reordering an array changes which option the math receives.
    	CharSequence[] metals = getResources().getTextArray(R.array.volt_sp_metal);
    	AdapterSpinner aspvin = new AdapterSpinner(this, android.R.layout.simple_spinner_item, metals,sp_metal,this);
    	sp_metal.setAdapter(aspvin);
    	
    	//读取Spinner中的值，circm_sp
    	sp_circm = (Spinner) findViewById(R.id.activity_voltagedrop_sp_circm);
    	CharSequence[] platform1 = getResources().getTextArray(R.array.volt_sp_circm);
    	AdapterSpinner acircm = new AdapterSpinner(this, android.R.layout.simple_spinner_item, platform1,sp_circm,this);
    	sp_circm.setAdapter(acircm);
    	
    	//读取Spinner中的值，volts_sp
    	sp_volts = (Spinner) findViewById(R.id.activity_voltagedrop_sp_volts);
    	CharSequence[] platform2 = getResources().getTextArray(R.array.volt_sp_volts);
    	AdapterSpinner avolts = new AdapterSpinner(this, android.R.layout.simple_spinner_item, platform2,sp_volts,this);
    	sp_volts.setAdapter(avolts);
    }

	@Override
	public void onClick(View v) {
		// 按钮的点击事件
		switch (v.getId())
		{
		//返回按钮
		case R.id.return_bt:
			
			finish();
			
			break;
			
		//计算按钮
		case R.id.count_bt:

		 	getNumber();

			break;
			//图片点击事件
		case R.id.activity_iv:
			// The drawable id goes into the extras Bundle under the key "image" for
			// ImageManagerActivity to read.
			Intent intent = new Intent(VoltagedropActivity12.this, ImageManagerActivity.class);
			 Bundle bundle = new Bundle();
	         
	         bundle.putInt("image", R.drawable.alone);
	         intent.putExtras(bundle);
			startActivity(intent);
			break;

		//清除按钮事件
		case R.id.clear_bt:
			// The spinner selections are left as they are; metal, circm and volts are zeroed here
			// but read again from the spinners on the next count, so zeroing them does not reset
			// the choices.
			et_length.setText("");
			et_amps.setText("");
			
			tv_voltdrop.setText("");
			tv_voltload.setText("");
			tv_vdpercent.setText("");
			tv_circularma.setText("");
			metal = 0;
			circm = 0;
			volts = 0;
			length=0.0d;
			amps=0.0d;
        	voltdrop = 0.0d;
        	voltload = 0.0d;
        	vdpercent = 0.0d;
        	circularma = 0d;
			
			break;
		default:
			break;
		}
		
	}
	

	//写一个get数据，存值
	private void getNumber() {
		// Length is checked before amps and the chain stops at the first failure, so one toast
		// appears per press and earlier results stay on screen.
		if (getEditText(et_length).equals("")) {
			 Toast.makeText(this, "请输入1-way circuit length in feet", Toast.LENGTH_SHORT).show(); 
		}else if (getEditText(et_amps).equals("")) {
			Toast.makeText(this, "请输入load in amps", Toast.LENGTH_SHORT).show();
		} else if (getNumtype(getEditText(et_length))&&getNumtype(getEditText(et_amps))) {
			//获取Spinner的内容
			metal = sp_metal.getSelectedItemPosition();
			// Positions are read only on the success branch, so a failed press leaves the
			// previously stored choices untouched.
			circm = sp_circm.getSelectedItemPosition();
			volts = sp_volts.getSelectedItemPosition();
			
			// Values are stored only after both strings pass getNumtype, so setValues never works
			// on a half-updated pair.
			length = getEditDouble(et_length);
			amps = getEditDouble(et_amps);
			// setValues must run after the fields above are assigned, because it reads the fields
			// and takes no arguments.
			setValues();	
			setDingVolume();
		}else {
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show(); 
		}
	
	}
	
	

	//计算并显示电压降结果
	private void setValues() {
		//求导线电压降和负载电压，调用数学方程
        voltdrop = o11_voltagedrop.voltdrop(metal, circm, volts, length, amps);
        // voltdrop, voltload and vdpercent all take the same five inputs, so the three results on
        // screen always come from a single press.
        voltload = o11_voltagedrop.voltload(metal, circm, volts, length, amps);
        vdpercent = o11_voltagedrop.vdperecent(metal, circm, volts, length, amps);
        System.out.println(voltdrop+"-"+vdpercent);
        //导线电路范围
        circularma = o11_voltagedrop.circularma(circm);
        
        //显示计算结果
        tv_voltdrop.setText(getNumber(voltdrop).toString());
        // circularma is computed from circm alone, so its shown value changes only with that
        // spinner and not with length or amps.
        tv_voltload.setText(getNumber(voltload).toString());
        tv_vdpercent.setText(getNumber(vdpercent).toString());
        tv_circularma.setText(getNumber(circularma).toString());
	}

	

}

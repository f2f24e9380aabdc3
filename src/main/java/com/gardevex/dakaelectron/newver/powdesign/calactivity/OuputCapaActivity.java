/*
 * Computes an output capacitor value and a withstand voltage from five typed inputs, then shows
 * both on ShowResultActivity. A press on count_button runs getNumber(), which either shows a toast
 * or fills the five input Doubles. onClick then calculates only when none of those Doubles is
 * null. After each calculation it sets them back to null, so the null check is the only signal
 * passed from getNumber() to onClick. setContentView must run before init(), because init() looks
 * its views up in that layout.
 */
package com.gardevex.dakaelectron.newver.powdesign.calactivity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.ShowResultActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OuputCapaActivity extends SuperclassActivity implements View.OnClickListener{
	private EditText outCurTextBox_edit,outVolTextBox_edit,maxMagicTextBox_edit,
					switchFreTextBox_edit,outWaveTextBox_edit;
	private Button count_button;
	private ImageView opc_clear_ib1,opc_clear_ib2,opc_clear_ib3,opc_clear_ib4,opc_clear_ib5;
	
	/**
	 * The first five stay null until a successful getNumber() on the current click; needCapTextBox
	 * and needVolTextBox keep the last computed results.
	 */
	private Double outCurTextBox,outVolTextBox,maxMagicTextBox,
	switchFreTextBox,outWaveTextBox,needCapTextBox,needVolTextBox;
	/**
	 * Alternating label and value strings, rebuilt on every successful calculation and sent as the
	 * "result" extra.
	 */
	ArrayList<String> result;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.outputcapa);
	//音量键调节媒体音量
	setVolumeControlStream(AudioManager.STREAM_MUSIC);
	// The back button goes through this class's onClick, the same handler as count_button.
	findViewById(R.id.return_bt).setOnClickListener(this);
    	
	init();
	   
	   //分享按钮的相关
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		// The share handler formats two string resources with ggTitle() and passes both to
		// showShare.
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showShare("DAKA电子设计",getString(R.string.share_pow_content, ggTitle()),
							getString(R.string.share_pow_qzone_content, ggTitle()));
			}
		});
}

    @Override  
    public void onResume() {  
        // Umeng session tracking; onResume and onPause report as a pair.
        MobclickAgent.onResume(this);
        super.onResume();
    }  
    @Override  
    public void onPause() {  
        MobclickAgent.onPause(this);
        super.onPause();
    }  
    
/**
 * Each clear icon is paired by position with one input box; reordering one list without the other
 * makes an icon clear the wrong box.
 */
public void init(){
	outCurTextBox_edit = (EditText)findViewById(R.id.outCurTextBox_edit);      //输出电流
	outVolTextBox_edit = (EditText)findViewById(R.id.outVolTextBox_edit);      //输出电压
	maxMagicTextBox_edit = (EditText)findViewById(R.id.maxMagicTextBox_edit);  //MAX占空比
	switchFreTextBox_edit = (EditText)findViewById(R.id.switchFreTextBox_edit);//开关频率
	outWaveTextBox_edit = (EditText)findViewById(R.id.outWaveTextBox_edit);    //输出纹波
	count_button = (Button)findViewById(R.id.count_button);
	//清空EditText内容按钮
	opc_clear_ib1 = (ImageView)findViewById(R.id.opc_clear_ib1);//输出电流
	opc_clear_ib2 = (ImageView)findViewById(R.id.opc_clear_ib2);//输出电压
	opc_clear_ib3 = (ImageView)findViewById(R.id.opc_clear_ib3);//MAX占空比
	opc_clear_ib4 = (ImageView)findViewById(R.id.opc_clear_ib4);//开关频率
	opc_clear_ib5 = (ImageView)findViewById(R.id.opc_clear_ib5);//输出纹波
	
	//应用清空EditText内容功能
	setEditTextClear(outCurTextBox_edit,opc_clear_ib1);
	setEditTextClear(outVolTextBox_edit,opc_clear_ib2);
	setEditTextClear(maxMagicTextBox_edit,opc_clear_ib3);
	setEditTextClear(switchFreTextBox_edit,opc_clear_ib4);
	setEditTextClear(outWaveTextBox_edit,opc_clear_ib5);
	count_button.setOnClickListener(this);
	}
	
/**
 * Checks the fields in a fixed order and stops at the first empty one, so each click shows at most
 * one toast. The format toast appears only when all five are filled but at least one fails
 * getNumtype. On any failure the Double fields are left as they were.
 */
public void getNumber(){
	if(getEditText(outCurTextBox_edit).equals("")){
		Toast.makeText(this,"你好，请输入输出电流！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(outVolTextBox_edit).equals("")){
		Toast.makeText(this,"你好，请输入输出电压！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(maxMagicTextBox_edit).equals("")){
		Toast.makeText(this,"你好，请输入最大占空比！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(switchFreTextBox_edit).equals("")){
		Toast.makeText(this,"你好，请输入开关频率！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(outWaveTextBox_edit).equals("")){
		Toast.makeText(this,"你好，请输入输出纹波！",Toast.LENGTH_SHORT).show();
	}
	else if(getNumtype(getEditText(outCurTextBox_edit))&&
			getNumtype(getEditText(outVolTextBox_edit))&&
			getNumtype(getEditText(maxMagicTextBox_edit))&&
			getNumtype(getEditText(switchFreTextBox_edit))&&
			getNumtype(getEditText(outWaveTextBox_edit))){
		// Reached only when all five checks pass, so the five values are always set together.
		outCurTextBox = getEditDouble(outCurTextBox_edit); 			//输出电流
    	outVolTextBox = getEditDouble(outVolTextBox_edit);
    	maxMagicTextBox = getEditDouble(maxMagicTextBox_edit); 		//MAX占空比
    	switchFreTextBox = getEditDouble(switchFreTextBox_edit); 	//开关频率
    	outWaveTextBox = getEditDouble(outWaveTextBox_edit); 		//输出纹波
	}
	else{
		Toast.makeText(this,"你好，请输入正确的数据格式！",Toast.LENGTH_SHORT).show();
	}
}
    /*
    *COUT1=(1000000*OUT_CURRENT*（1-MAX_D）)/(SWITCHING_F*OUTWAVE_I)//电容值
    *VOUT=OUT_VOLTAGE*1.8//耐压值
    */
//点击时都会调用OnClick方法
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.return_bt: //返回按钮
		finish();
		break;
	case R.id.count_button: //计算按钮
		// getNumber() must run before the null check; after a failed validation the fields are
		// still null from the last reset, so nothing is calculated.
		getNumber();
		if(outCurTextBox != null && outVolTextBox != null && 
				maxMagicTextBox != null && switchFreTextBox != null && 
				outWaveTextBox != null ){
			// Example: current 2, duty 0.5, frequency 100000, ripple 0.1 gives
			// 1000000*2*0.5/(100000*0.1) = 100. A zero frequency or ripple gives Infinity or NaN
			// in double arithmetic, not an exception.
			needCapTextBox = (1000000 * ((outCurTextBox) *(1 -(maxMagicTextBox ))))/((switchFreTextBox )* outWaveTextBox);
			// Example: an output voltage of 12 gives 21.6.
			needVolTextBox = 1.8 * (outVolTextBox);
			
		    result = new ArrayList<>();
			
		    // Each label is followed directly by its value, so the list holds two pairs in this
		    // order.
		    result.add("所需容量(uF)：");
		    result.add(getNumber(needCapTextBox).toString());
		    result.add("所需耐压(V)：");
		    result.add(getNumber(needVolTextBox).toString());
			
		    Intent intent=new Intent(OuputCapaActivity.this,ShowResultActivity.class);
		    Bundle bundle=new Bundle();
		    bundle.putString("title",getCTitle());
			bundle.putStringArrayList("result", result);
			intent.putExtras(bundle);
			startActivity(intent);
			
			
			// Runs only after a successful calculation, never when validation fails.
			setDingVolume();

			// Clearing here makes every later click depend on fresh validation; without it,
			// invalid input on a later click would reuse these old values.
			outCurTextBox = null;
			outVolTextBox = null;
			maxMagicTextBox = null;
			switchFreTextBox = null;
			outWaveTextBox = null;
		}
		break;
	default:
		break;
	}
}

}

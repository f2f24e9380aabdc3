/*
 * Computes a required output inductance from transformer ratio, minimum primary DC voltage, DC
 * output current, switching frequency and maximum duty cycle, then opens ShowResultActivity with
 * that single value. Pressing count_button calls getNumber(), which validates the five fields.
 * Only when all pass does it store them in Double fields. onClick then calculates when none of
 * those fields is null. After the result screen is started the inputs are reset to null, so each
 * calculation needs a successful validation on that same click.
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

public class OutputInducActivity extends SuperclassActivity implements View.OnClickListener {
	private EditText transRatioTextBox_edit,priMinDCVolTextBox_edit,dcOutputTextBox_edit,
					 switchFreTextBox_edit,maxDutTextBox_edit;
	private Button count_button;
	private ImageView opi_clear_ib1,opi_clear_ib2,opi_clear_ib3,opi_clear_ib4,opi_clear_ib5;
	
	/**
	 * Inputs are null until getNumber() succeeds; needInduc keeps the last result.
	 */
	private Double transRatioTextBox,priMinDCVolTextBox,dcOutputTextBox,
	switchFreTextBox,maxDutTextBox,needInduc;
	
	/**
	 * One label and one value per calculation; a new list is built on every successful press.
	 */
	ArrayList<String> result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.outputinduc);
	//音量键调节媒体音量
	setVolumeControlStream(AudioManager.STREAM_MUSIC);
	// The return button routes through this class's onClick, as count_button does.
	findViewById(R.id.return_bt).setOnClickListener(this);
	   
	init();
	   
	   //分享按钮的相关
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		// Shares using two string resources, each formatted with ggTitle().
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showShare("DAKA电子设计",getString(R.string.share_pow_content, ggTitle()),
							getString(R.string.share_pow_qzone_content, ggTitle()));
			}
		});
	
	}
	@Override  
    public void onResume() {  
        // Umeng page tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
        super.onResume();
    }  
    @Override  
    public void onPause() {  
        MobclickAgent.onPause(this);
        super.onPause();
    }  
	/**
	 * Clear icon N belongs to the Nth input box in the setEditTextClear calls; keep both orders in
	 * step.
	 */
	public void init(){
	transRatioTextBox_edit = (EditText)findViewById(R.id.transRatioTextBox_edit); //变压器变比 
	priMinDCVolTextBox_edit = (EditText)findViewById(R.id.priMinDCVolTextBox_edit);//初级最低直流电压
	dcOutputTextBox_edit = (EditText)findViewById(R.id.dcOutputTextBox_edit);  //直流输出电流
	switchFreTextBox_edit = (EditText)findViewById(R.id.switchFreTextBox_edit);//开关频率,
	maxDutTextBox_edit = (EditText)findViewById(R.id.maxDutTextBox_edit);//  最大占空比
	
	count_button = (Button)findViewById(R.id.count_button);
	
	//清空EditText内容按钮
	opi_clear_ib1 = (ImageView)findViewById(R.id.opi_clear_ib1);//变压器变比
	opi_clear_ib2 = (ImageView)findViewById(R.id.opi_clear_ib2);//初级最低直流电压
	opi_clear_ib3 = (ImageView)findViewById(R.id.opi_clear_ib3);//直流输出电流
	opi_clear_ib4 = (ImageView)findViewById(R.id.opi_clear_ib4);//开关频率,
	opi_clear_ib5 = (ImageView)findViewById(R.id.opi_clear_ib5);//最大占空比
	
	//应用清空EditText内容功能
	setEditTextClear(transRatioTextBox_edit,opi_clear_ib1);
	setEditTextClear(priMinDCVolTextBox_edit,opi_clear_ib2);
	setEditTextClear(dcOutputTextBox_edit,opi_clear_ib3);
	setEditTextClear(switchFreTextBox_edit,opi_clear_ib4);
	setEditTextClear(maxDutTextBox_edit,opi_clear_ib5);
	
	count_button.setOnClickListener(this);
	}
	
/**
 * Validates in a fixed order and stops at the first empty field, so only one toast appears per
 * click. The format toast shows only when every field is filled but one fails getNumtype. Failure
 * leaves the Double fields unchanged.
 */
public void getNumber(){
	if(getEditText(transRatioTextBox_edit).equals("")){
		Toast.makeText(this,"你好，请输入变压器变比！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(priMinDCVolTextBox_edit).equals("")){
		Toast.makeText(this,"你好，请输入初级最低直流电压！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(dcOutputTextBox_edit).equals("")){
		Toast.makeText(this,"你好，请输入直流输出电流！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(switchFreTextBox_edit).equals("")){
		Toast.makeText(this,"你好，请输入开关频率！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(maxDutTextBox_edit).equals("")){
		Toast.makeText(this,"你好，请输入最大占空比！",Toast.LENGTH_SHORT).show();
	}
	else if(getNumtype(getEditText(transRatioTextBox_edit))&&
			getNumtype(getEditText(priMinDCVolTextBox_edit))&&
			getNumtype(getEditText(dcOutputTextBox_edit))&&
			getNumtype(getEditText(switchFreTextBox_edit))&&
			getNumtype(getEditText(maxDutTextBox_edit))){
		// Only reached when every field passes, so all five values are set in one go.
		transRatioTextBox = getEditDouble(transRatioTextBox_edit);
		priMinDCVolTextBox = getEditDouble(priMinDCVolTextBox_edit);
		dcOutputTextBox = getEditDouble(dcOutputTextBox_edit);
		switchFreTextBox = getEditDouble(switchFreTextBox_edit);
		maxDutTextBox = getEditDouble(maxDutTextBox_edit);
	}
	else{
		Toast.makeText(this,"你好，请输入正确的数据格式！",Toast.LENGTH_SHORT).show();
	}
}


//点击时都会调用OnClick方法
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.return_bt: //返回按钮
		finish();
		break;
	case R.id.count_button: //计算按钮
		// Must come before the null test; after a failed validation the fields are still null from
		// the previous reset, so the calculation is skipped.
		getNumber();
		if(transRatioTextBox != null && priMinDCVolTextBox != null && dcOutputTextBox != null &&
				switchFreTextBox != null && maxDutTextBox != null ){
			// Example: minimum voltage 100, duty 0.4, ratio 10, frequency 50, current 2 gives
			// 10000*100*0.4/(2*10*50*2) = 400000/2000 = 200. A zero ratio, frequency or current
			// gives Infinity or NaN, not an exception.
			needInduc = ((10000 * (priMinDCVolTextBox * maxDutTextBox))/(2*transRatioTextBox*switchFreTextBox*dcOutputTextBox));
			
			result = new ArrayList<>();
			
		    // Label then value, so this list always holds exactly two entries.
		    result.add("所需的电感量(uH)：");
		    result.add(getNumber(needInduc).toString());
		    
		    Intent intent=new Intent(OutputInducActivity.this,ShowResultActivity.class);
		    Bundle bundle=new Bundle();
		    // The title comes from getCTitle() and travels with the list in the Intent extras.
		    bundle.putString("title",getCTitle());
			bundle.putStringArrayList("result", result);
			intent.putExtras(bundle);
			startActivity(intent);
			
			// Only reached on a successful calculation.
			setDingVolume();
			
			// Resetting forces the next click to validate again instead of reusing these values.
			transRatioTextBox = null;
			priMinDCVolTextBox = null;
			dcOutputTextBox = null;
			switchFreTextBox = null;
			maxDutTextBox = null;
		}
		break;
	default:
		break;
	}//大switch结束
}
}

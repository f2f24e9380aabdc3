/*
 * Derives an inductor's peak current, incremental current and inductance from output power,
 * efficiency, output voltage, switching frequency and minimum AC input, then shows all three on
 * ShowResultActivity. count_button triggers getNumber(), which fills the five input Doubles only
 * when every field is filled and passes getNumtype. onClick computes only when all five are
 * non-null, and sets them back to null afterwards. The outputs are chained: the peak current feeds
 * the increment, which feeds the inductance.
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

public class PcinducActivity extends SuperclassActivity implements View.OnClickListener{
	private EditText lOutputFre_edit,lEfficent_edit,lOutputVol_edit,lSwitchFre_edit,lMinACInput_edit;
	private Button count_button;
	private ImageView pci_clear_ib1,pci_clear_ib2,pci_clear_ib3,pci_clear_ib4,pci_clear_ib5;
	
	/**
	 * lOutputPow is filled from lOutputFre_edit, whose empty-field toast asks for output power;
	 * the last three fields hold the chained results.
	 */
	private Double lOutputPow,lEfficent,lOutputVol,lSwitchFre,lMinACInput,
	lInducPeak,lInducIncre,lInducNum;
	
	/**
	 * Three label/value pairs per calculation, rebuilt on each success.
	 */
	ArrayList<String> result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcinduc);
		//音量键调节媒体音量
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Back button handled by the same onClick as count_button.
		findViewById(R.id.return_bt).setOnClickListener(this);
	    	
		init();
	   
		//分享按钮的相关
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		// Share text comes from two string resources formatted with ggTitle().
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showShare("DAKA电子设计",getString(R.string.share_pow_content, ggTitle()),
						getString(R.string.share_pow_qzone_content, ggTitle()));
			}
		});
	}
	
public void init(){
	lOutputFre_edit = (EditText)findViewById(R.id.lOutputFre_edit);
	lEfficent_edit = (EditText)findViewById(R.id.lEfficent_edit);
	lOutputVol_edit = (EditText)findViewById(R.id.lOutputVol_edit);
	lSwitchFre_edit = (EditText)findViewById(R.id.lSwitchFre_edit);
	lMinACInput_edit = (EditText)findViewById(R.id.lMinACInput_edit);
	
	count_button = (Button)findViewById(R.id.count_button);
	
	//清空EditText内容按钮
	pci_clear_ib1 = (ImageView)findViewById(R.id.pci_clear_ib1);
	pci_clear_ib2 = (ImageView)findViewById(R.id.pci_clear_ib2);
	pci_clear_ib3 = (ImageView)findViewById(R.id.pci_clear_ib3);
	pci_clear_ib4 = (ImageView)findViewById(R.id.pci_clear_ib4);
	pci_clear_ib5 = (ImageView)findViewById(R.id.pci_clear_ib5);
	
	//应用清空EditText内容功能
	setEditTextClear(lOutputFre_edit,pci_clear_ib1);
	setEditTextClear(lEfficent_edit,pci_clear_ib2);
	setEditTextClear(lOutputVol_edit,pci_clear_ib3);
	setEditTextClear(lSwitchFre_edit,pci_clear_ib4);
	setEditTextClear(lMinACInput_edit,pci_clear_ib5);
	
	count_button.setOnClickListener(this);
}

    @Override  
    public void onResume() {  
        // Umeng session start, paired with the onPause call below.
        MobclickAgent.onResume(this);
        super.onResume();
    }  
    @Override  
    public void onPause() {  
        MobclickAgent.onPause(this);
        super.onPause();
    }  
    
/**
 * Stops at the first empty field in this order, so each click shows at most one toast. The format
 * toast shows only when all five are filled but one fails getNumtype. The Doubles are untouched on
 * failure.
 */
public void getNumber(){
	if(getEditText(lOutputFre_edit).equals("")){
		Toast.makeText(this,"你好，请输入输出功率！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(lEfficent_edit).equals("")){
		Toast.makeText(this,"你好，请输入效率！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(lOutputVol_edit).equals("")){
		Toast.makeText(this,"你好，请输入输出电压！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(lSwitchFre_edit).equals("")){
		Toast.makeText(this,"你好，请输入开关频率！",Toast.LENGTH_SHORT).show();
	}
	else if(getEditText(lMinACInput_edit).equals("")){
		Toast.makeText(this,"你好，请输入最低交流输入！",Toast.LENGTH_SHORT).show();
	}
	else if(getNumtype(getEditText(lOutputFre_edit))&&
			getNumtype(getEditText(lEfficent_edit))&&
			getNumtype(getEditText(lOutputVol_edit))&&
			getNumtype(getEditText(lSwitchFre_edit))&&
			getNumtype(getEditText(lMinACInput_edit))){
		// Runs only when every check passed, so all five inputs are set together.
		lOutputPow = getEditDouble(lOutputFre_edit);
		lEfficent = getEditDouble(lEfficent_edit);
		lOutputVol =getEditDouble(lOutputVol_edit);
		lSwitchFre = getEditDouble(lSwitchFre_edit);
		lMinACInput = getEditDouble(lMinACInput_edit);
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
		// Must run before the null check; after a failed validation the inputs are still null from
		// the last reset and nothing is computed.
		getNumber();
		if(lOutputPow != null && lEfficent != null && lOutputVol != null &&
				lSwitchFre != null && lMinACInput != null ){
			// Example: power 100, efficiency 0.5, AC input 141.4 gives 141.4/(0.5*141.4) = 2.
			lInducPeak = ((lOutputPow*1.414)/(lEfficent * lMinACInput));
			// With a peak of 2 this is 0.4.
			lInducIncre = 0.2 * lInducPeak;
			// Example: output voltage 400, frequency 100 and an increment of 0.4 give
			// 1000*400/(100*0.4*4) = 2500. Zero efficiency or AC input makes the peak and
			// increment Infinity, and this result becomes 0.
			lInducNum = (1000 * lOutputVol)/(lSwitchFre * lInducIncre * 4 );
			
			result = new ArrayList<>();
			
		    // The pairs go in the order peak, increment, inductance, each label followed by its
		    // value.
		    result.add("电感峰值电流(A)：");
		    result.add(getNumber(lInducPeak).toString());
		    
		    result.add("电感增量电流(A)：");
		    result.add(getNumber(lInducIncre).toString());
		    
		    result.add("电感量(uH)：");
		    result.add(getNumber(lInducNum).toString());
		    
		    Intent intent=new Intent(PcinducActivity.this,ShowResultActivity.class);
		    Bundle bundle=new Bundle();
		    bundle.putString("title",getCTitle());
			bundle.putStringArrayList("result", result);
			intent.putExtras(bundle);
			startActivity(intent);
			
			// Only reached on a successful calculation.
			setDingVolume();
			
			// Cleared so a later click with invalid input cannot reuse these values.
			lOutputPow = null;
			lEfficent = null;
			lOutputVol = null;
			lSwitchFre = null;
			lMinACInput = null;
		}
		break;
	default:
		break;
	}//大switch结束
}
}

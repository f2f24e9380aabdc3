/*
 * Works out the resistance and voltage drop of a copper strip from its length, the number of
 * parallel-wound layers, the current and the total strip area, and opens ShowResultActivity with
 * both labelled values. The compute button runs getNumber(), which sets the four input fields only
 * when every box is filled and passes getNumtype. Otherwise it shows one toast and leaves the
 * fields null, and the null test in onClick skips the calculation.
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

/*铜带电阻*/
public class CopperBeltResisActivity extends SuperclassActivity implements View.OnClickListener {

	private EditText copperLongTextBox_edit;
	private EditText aroundTextBox_edit;
	private EditText throughCurTextBox_edit;
	private EditText sumCoppAreTextBox_edit;
	private Button count_button;//点击计算
	private ImageView cbr_clear_ib1;//参数1后方清空键
	private ImageView cbr_clear_ib2;//参数2后方清空键
	private ImageView cbr_clear_ib3;//参数3后方清空键
	private ImageView cbr_clear_ib4;//参数4后方清空键
	
	/**
	 * Parsed inputs for copper length, layer count, current and total strip area; each is null
	 * until getNumber() accepts all four boxes.
	 */
	private Double copperLongTextBox;
	private Double aroundTextBox;
	private Double throughCurTextBox;
	private Double sumCoppAreTextBox;
	/**
	 * Outputs in mΩ and V, as the result labels give; they are overwritten on each calculation and
	 * not reset.
	 */
	private Double coppResisTextBox;
	private Double coppVolDesTextBox;
	
	/**
	 * Rebuilt per calculation as alternating label and value strings for the result screen.
	 */
	ArrayList<String> result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copperbeltresis);
		// Makes the hardware volume keys adjust the music stream while this screen is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);//点击返回，销毁当前页面
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);//添加分享标志
		// The share icon has a separate listener, so onClick below handles only the return and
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
		copperLongTextBox_edit = (EditText) findViewById(R.id.copperLongTextBox_edit);
		aroundTextBox_edit = (EditText) findViewById(R.id.aroundTextBox_edit);
		throughCurTextBox_edit = (EditText) findViewById(R.id.throughCurTextBox_edit);
		sumCoppAreTextBox_edit = (EditText) findViewById(R.id.sumCoppAreTextBox_edit);
		count_button = (Button) findViewById(R.id.count_button);
		
		cbr_clear_ib1 = (ImageView) findViewById(R.id.cbr_clear_ib1);
		cbr_clear_ib2 = (ImageView) findViewById(R.id.cbr_clear_ib2);
		cbr_clear_ib3 = (ImageView) findViewById(R.id.cbr_clear_ib3);
		cbr_clear_ib4 = (ImageView) findViewById(R.id.cbr_clear_ib4);
		
		// setEditTextClear from the superclass links each clear icon to one input box.
		setEditTextClear(copperLongTextBox_edit,cbr_clear_ib1);//设置一键清空
		setEditTextClear(aroundTextBox_edit,cbr_clear_ib2);//设置一键清空
		setEditTextClear(throughCurTextBox_edit,cbr_clear_ib3);//设置一键清空
		setEditTextClear(sumCoppAreTextBox_edit,cbr_clear_ib4);//设置一键清空

		count_button.setOnClickListener(this);
	}

	public void getNumber(){
		if (getEditText(copperLongTextBox_edit).equals("")) {
			// Only the first empty box, in this order, is reported.
			Toast.makeText(this, "你好，请输入铜线长度！", Toast.LENGTH_SHORT).show();
		}else if (getEditText(aroundTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入并绕层数！", Toast.LENGTH_SHORT).show();
		}else if (getEditText(throughCurTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入通过电流！", Toast.LENGTH_SHORT).show();
		}else if (getEditText(sumCoppAreTextBox_edit).equals("")){
			Toast.makeText(this, "你好，请输入总根铜带面积！", Toast.LENGTH_SHORT).show();
		}else if (getNumtype(getEditText(copperLongTextBox_edit))&&getNumtype(getEditText(aroundTextBox_edit))
				&&getNumtype(getEditText(throughCurTextBox_edit))&&getNumtype(getEditText(sumCoppAreTextBox_edit))) {
			// The only assignments of these fields, so a failed check leaves earlier values in
			// place.
			copperLongTextBox = getEditDouble(copperLongTextBox_edit);
			aroundTextBox = getEditDouble(aroundTextBox_edit );
			throughCurTextBox = getEditDouble(throughCurTextBox_edit);
			sumCoppAreTextBox = getEditDouble(sumCoppAreTextBox_edit);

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
	    case R.id.count_button:
	    	getNumber();
	    	// getNumber() reports errors only by toast, so this null test is what prevents a
	    	// calculation on missing input.
	    	if (copperLongTextBox!=null&&aroundTextBox!=null&&throughCurTextBox!=null&&sumCoppAreTextBox!=null) {
	    		//铜带电阻：17*铜线长度/(总根铜带面积*并绕层数)
				coppResisTextBox = (17*copperLongTextBox)/(sumCoppAreTextBox*aroundTextBox);
				// Multiplying by 10^-3 turns mΩ into Ω, so the drop comes out in volts. With
				// length 2, area 10 and 2 layers the resistance is 34 / 20 = 1.7 mΩ, and at a
				// current of 100 the drop is 0.17 V. Zero area or layers gives Infinity or NaN
				// rather than an exception.
				coppVolDesTextBox =Math.pow(10, -3)*coppResisTextBox*throughCurTextBox;
				
				// Entries alternate label then value: resistance first, then voltage drop.
				result = new ArrayList<String>();
				result.add("铜带电阻值(mΩ)：");
				result.add(getNumber(coppResisTextBox).toString());
				result.add("铜带电压降(V)：");
				result.add(getNumber(coppVolDesTextBox).toString());
				
	   			Intent intent =new Intent(this, ShowResultActivity.class);
	   			Bundle bundle =new Bundle();
	   			// The keys "title" and "result" have to match what the receiving screen reads.
	   			bundle.putString("title", getCTitle());
	   			bundle.putStringArrayList("result", result);
	   			intent.putExtras(bundle);
	   			startActivity(intent);
	   			setDingVolume();
	   			//清空数据
	   			copperLongTextBox = null;
	   			// The reset is needed because getNumber() leaves the fields untouched on failure;
	   			// without it, a later click with bad input would show the old result again.
	   			aroundTextBox = null;
	   			throughCurTextBox = null;
	   			sumCoppAreTextBox = null;
	    	}
	    	
	    	break;
		default:
			break;
		}
	}

}

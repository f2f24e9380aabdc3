/*
 * Works out how many copper-strip layers a current needs. It reads the current, strip width, strip
 * thickness and current density, divides the current by the product of the other three, and sends
 * the one labelled value to ShowResultActivity. The compute button runs getNumber(), which sets
 * the four Double fields only when every box is filled and passes getNumtype. Otherwise it shows
 * one toast and leaves the fields null, and the null test in onClick then skips the work.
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

/*铜带计算*/
public class CopperBeltCalActivity extends SuperclassActivity implements View.OnClickListener {

	private EditText throughCurTextBox_edit;
	private EditText coppBeltWidTextBox_edit;
	private EditText coppBeltThickTextBox_edit;
	private EditText curDenTextBox_edit;
	private Button count_button;//点击计算
	private ImageView cbt_clear_ib1;//参数1后方清空键
	private ImageView cbt_clear_ib2;//参数2后方清空键
	private ImageView cbt_clear_ib3;//参数3后方清空键
	private ImageView cbt_clear_ib4;//参数4后方清空键

	/**
	 * Each input field stays null until getNumber() accepts all four boxes.
	 */
	private Double throughCurTextBox;//通过电流
	private Double coppBeltWidTextBox;//铜带宽度
	private Double coppBeltThickTextBox;//铜带厚度
	private Double curDenTextBox;//电流密度
	/**
	 * Computed output; it is overwritten on every calculation and, unlike the inputs, is not reset
	 * afterwards.
	 */
	private Double coppBeltLayNumTextBox;//铜带层数
	
	/**
	 * Holds one label and one value per calculation for the result screen.
	 */
	ArrayList<String> result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copperbeltcal);
		// Makes the hardware volume keys adjust the music stream while this screen is shown.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);//点击返回，销毁当前页面
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);//添加分享标志
		// The share icon uses its own listener, so onClick below only sees the return and compute
		// buttons.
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
		throughCurTextBox_edit = (EditText) findViewById(R.id.throughCurTextBox_edit);
		coppBeltWidTextBox_edit = (EditText) findViewById(R.id.coppBeltWidTextBox_edit);
		coppBeltThickTextBox_edit = (EditText) findViewById(R.id.coppBeltThickTextBox_edit);
		curDenTextBox_edit = (EditText) findViewById(R.id.curDenTextBox_edit);
		count_button = (Button) findViewById(R.id.count_button);
		
		cbt_clear_ib1 = (ImageView) findViewById(R.id.cbt_clear_ib1);
		cbt_clear_ib2 = (ImageView) findViewById(R.id.cbt_clear_ib2);
		cbt_clear_ib3 = (ImageView) findViewById(R.id.cbt_clear_ib3);
		cbt_clear_ib4 = (ImageView) findViewById(R.id.cbt_clear_ib4);
		
		// setEditTextClear from the superclass links each clear icon to one input box.
		setEditTextClear(throughCurTextBox_edit,cbt_clear_ib1);//设置一键清空
		setEditTextClear(coppBeltWidTextBox_edit,cbt_clear_ib2);//设置一键清空
		setEditTextClear(coppBeltThickTextBox_edit,cbt_clear_ib3);//设置一键清空
		setEditTextClear(curDenTextBox_edit,cbt_clear_ib4);//设置一键清空

		count_button.setOnClickListener(this);
	}

	public void getNumber(){
		if (getEditText(throughCurTextBox_edit).equals("")) {
			// Only the first empty box, in this order, is reported.
			Toast.makeText(this, "你好，请输入通过电流！", Toast.LENGTH_SHORT).show();
		}else if (getEditText(coppBeltWidTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入铜带宽度！", Toast.LENGTH_SHORT).show();
		}else if (getEditText(coppBeltThickTextBox_edit).equals("")) {
			Toast.makeText(this, "你好，请输入铜带厚度！", Toast.LENGTH_SHORT).show();
		}else if (getEditText(curDenTextBox_edit).equals("")){
			Toast.makeText(this, "你好，请输入电流密度！", Toast.LENGTH_SHORT).show();
		}else if (getNumtype(getEditText(throughCurTextBox_edit))&&getNumtype(getEditText(coppBeltWidTextBox_edit))
				&&getNumtype(getEditText(coppBeltThickTextBox_edit))&&getNumtype(getEditText(curDenTextBox_edit))) {
			// These are the only assignments, so a failed check keeps the fields as they were.
			throughCurTextBox = getEditDouble(throughCurTextBox_edit);
			coppBeltWidTextBox = getEditDouble(coppBeltWidTextBox_edit );
			coppBeltThickTextBox = getEditDouble(coppBeltThickTextBox_edit);
			curDenTextBox = getEditDouble(curDenTextBox_edit);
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
	    	// Since getNumber() signals failure only by toast, this null test is what keeps the
	    	// division from running on missing input.
	    	if (throughCurTextBox!=null&&coppBeltWidTextBox!=null&&coppBeltThickTextBox!=null&&curDenTextBox!=null) {
	    		// Layers = current / (width × thickness × density). For 100, 20, 0.5 and 5 the
	    		// divisor is 50 and the result is 2. The quotient is not rounded, so a current of
	    		// 120 gives 2.4, and a zero factor gives Infinity or NaN instead of an exception.
	    		coppBeltLayNumTextBox = throughCurTextBox/(coppBeltWidTextBox*coppBeltThickTextBox*curDenTextBox);
				result = new ArrayList<String>();
				result.add("铜带层数：");
				result.add(getNumber(coppBeltLayNumTextBox).toString());
				
	   			Intent intent =new Intent(this, ShowResultActivity.class);
	   			Bundle bundle =new Bundle();
	   			// The keys "title" and "result" must match what the receiving screen reads.
	   			bundle.putString("title", getCTitle());
	   			bundle.putStringArrayList("result", result);
	   			intent.putExtras(bundle);
	   			startActivity(intent);
	   			setDingVolume();
	   			//清空数据
	   			throughCurTextBox = null;
	   			// The reset is needed because getNumber() leaves the fields untouched when it
	   			// fails; without it, a later click with bad input would repeat the previous
	   			// result.
	   			coppBeltWidTextBox = null;
	   			coppBeltThickTextBox = null;
	   			curDenTextBox = null;
	   			}
	    	break;
		default:
			break;
		}
	}

}

/*
 * Computes the resistor to put in series with the absorption capacitor from two entered values, f
 * and C, as R = 1000 / (6.28 · f · C), and shows it on the result screen. getNumber fills first
 * and second only when both inputs are present and valid. The button handler computes only when
 * neither is null and then resets both, so no stale value carries over to the next press.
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

public class AbsorbCircutActivity extends SuperclassActivity implements View.OnClickListener {
	private EditText first_et,second_et;
	private Button count;
	private Double first,second,third;
	private ImageView fi_clear_ib,sec_clear_ib;
	/**
	 * Label and value pairs handed to ShowResultActivity under the key "result".
	 */
	ArrayList<String> result;   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.absorbcircut);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		 findViewById(R.id.return_bt).setOnClickListener(this);
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
			    showShare("Voltix Toolkit",AbsorbCircutActivity.this.getString(R.string.share_pow_content,ggTitle()), AbsorbCircutActivity.this.getString(R.string.share_pow_qzone_content,ggTitle()));

			}
		});
	}
	public void init(){
	     first_et=(EditText)findViewById(R.id.first_et);
	     second_et=(EditText)findViewById(R.id.second_et);
	     fi_clear_ib=(ImageView)findViewById(R.id.fi_clear_ib);
	     sec_clear_ib=(ImageView)findViewById(R.id.sec_clear_ib);
	     
	     count=(Button)findViewById(R.id.count_bt);
	     count.setOnClickListener(this);
	     setEditTextClear(first_et,fi_clear_ib);
	     setEditTextClear(second_et,sec_clear_ib);
	}

//-------------------------------------------------------------------
		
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
	
	public void getNumber(){
		if (getEditText(first_et).equals("")) {
			Toast.makeText(this,"你好，请输入第一步：未加任何吸收回路时的f！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(second_et).equals("")) {
			Toast.makeText(this,"你好，请输入第二步：加一个瓷片电容直接并联调整电容的数值使f1=3f,此时C电容值！", Toast.LENGTH_SHORT).show();
		}else{
			// On bad input the fields stay null, and the toast is the only feedback.
			if(getNumtype(getEditText(first_et)) && getNumtype(getEditText(second_et))){
				first=getEditDouble(first_et);
				second=getEditDouble(second_et);
			}else{
				Toast.makeText(this,"你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			//返回
			finish();
			break;
		case R.id.count_bt:
			getNumber();
			if(first!=null&&second!=null){
				// Example: f 100 and C 10 give 1000 / 6280 = 0.15923566…, which getNumber rounds
				// to 0.159236.
				third=1*Math.pow(10, 3)/(6.28*first*second);
				result=new ArrayList<String>();
				result.add("与电容串联电阻R的值为(K)：");
				result.add(getNumber(third).toString());
				Intent intent=new Intent(AbsorbCircutActivity.this, ShowResultActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("title", getCTitle());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);
				startActivity(intent);
				// The ding sounds only after a successful count, once the result screen has been
				// started.
				setDingVolume();
				first=null;
				second=null;
			}
			break;
		default:
			break;
		}	
	}
}

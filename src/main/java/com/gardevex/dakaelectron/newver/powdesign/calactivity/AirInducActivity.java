/*
 * Estimates the inductance of an air-core coil from its length l, diameter D and turn count N. The
 * ratio D/l picks a correction factor k from a banded table in getFactor, and the inductance is k
 * · μ0 · N² · π(D/2)² / l · 1000. Ratio, factor and inductance go to the result screen as label
 * and value pairs. getNumber sets the three inputs only when all are present and valid. The button
 * handler computes only when none is null, and it clears them afterwards whether the count
 * succeeds or is refused.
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

/**
 * 空心电感
 *
 */
public class AirInducActivity extends SuperclassActivity implements View.OnClickListener {
	private EditText air_length_et,air_diameter_et,air_cylindernum_et;
	private Button air_count_bt;
	private ImageView air_clear_ib1,air_clear_ib2,air_clear_ib3;
	/**
	 * Null means not yet read or already used; onClick relies on this to tell a validated input
	 * from none.
	 */
	private Double air_length,air_diameter,air_cylindernum;
	private Double air_ratio,air_induc,air_factor;
	private Double u0,N2,S;
	/**
	 * 返回结果：
	 * 比值：
	 * 系数：
	 * 电感量：
	 */
	ArrayList<String> result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airinduc);
		findViewById(R.id.return_bt).setOnClickListener(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
			    showShare("Voltix Toolkit",AirInducActivity.this.getString(R.string.share_pow_content,ggTitle()), AirInducActivity.this.getString(R.string.share_pow_qzone_content,ggTitle()));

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
	public void init(){
	    air_length_et=(EditText)findViewById(R.id.air_length_et);
	    air_diameter_et=(EditText)findViewById(R.id.air_diameter_et);
	    air_cylindernum_et=(EditText)findViewById(R.id.air_cylindernum_et);
	    air_count_bt=(Button)findViewById(R.id.air_count_bt);
	    air_clear_ib1=(ImageView)findViewById(R.id.air_clear_ib1);
	    air_clear_ib2=(ImageView)findViewById(R.id.air_clear_ib2);
	    air_clear_ib3=(ImageView)findViewById(R.id.air_clear_ib3);
	    setEditTextClear(air_length_et, air_clear_ib1);
	    setEditTextClear(air_diameter_et, air_clear_ib2);
	    setEditTextClear(air_cylindernum_et, air_clear_ib3);
	    air_count_bt.setOnClickListener(this);
	}
	public void getNumber(){
		if(getEditText(air_length_et).equals("")){
			Toast.makeText(this, "你好，请输入长度！", Toast.LENGTH_SHORT).show();
		}else if(getEditText(air_diameter_et).equals("")){
			Toast.makeText(this, "你好，请输入直径！", Toast.LENGTH_SHORT).show();
		}else if(getEditText(air_cylindernum_et).equals("")){
			Toast.makeText(this, "你好，请输入圈数！", Toast.LENGTH_SHORT).show();
		}else{
			if(getNumtype(getEditText(air_length_et)) && getNumtype(getEditText(air_diameter_et)) && getNumtype(getEditText(air_cylindernum_et))){
				air_length=getEditDouble(air_length_et);
				air_diameter=getEditDouble(air_diameter_et);
				air_cylindernum=getEditDouble(air_cylindernum_et);			
			}else{
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.air_count_bt:
			// The ding plays on every press, before the inputs are checked.
			setDingVolume();
			getNumber();
			if (air_length!=null&&air_diameter != null&&air_cylindernum!=null) {
			    // A zero length makes the ratio infinite, or NaN when D is also zero; neither
			    // falls in any band, so getFactor returns null.
			    air_ratio=air_diameter/air_length;
			    air_factor=getFactor(air_ratio);
			    // Outside the bands there is no factor: the count is refused and its values dropped.
			    if (air_factor == null) {
			    	Toast.makeText(this, "你好，比值(D/l)须大于0并且小于或等于20！", Toast.LENGTH_SHORT).show();
			    	air_length=null;
			    	air_diameter=null;
			    	air_cylindernum=null;
			    	break;
			    }
			    u0=4*Math.PI*1e-7;//真空磁导率 4π×10^-7
			    N2=air_cylindernum*air_cylindernum;
			    // S is the area of a circle of diameter D.
			    S=air_diameter/2.0*(air_diameter/2.0)*Math.PI;
			    // Example: l 10, D 2 and N 20 give ratio 0.2, k 0.92, N² 400 and S π, so L = 0.92
			    // · 4π×10⁻⁷ · 400 · π / 10 · 1000 ≈ 0.145281.
			    air_induc=air_factor*u0*1*N2*S/air_length*1000;
			    result=new ArrayList<String>();
			    result.add("比值(D/l)：");
			    result.add(getNumber(air_ratio).toString());
			    result.add("系数(k)：");
			    result.add(getNumber(air_factor).toString());
			    result.add("电感量(L)(uH)：");
			    result.add(getNumber(air_induc).toString());
			    Intent intent=new Intent(AirInducActivity.this, ShowResultActivity.class);
			    Bundle bundle=new Bundle();
			    bundle.putString("title", getCTitle());
			    bundle.putStringArrayList("result", result);
			    intent.putExtras(bundle);
			    startActivity(intent);
			    air_length=null;
			    air_diameter=null;
			    air_cylindernum=null;
			}
			break;
		default:
			break;
		}
	}
	//获取系数
	public Double getFactor(Double air_ratio){
		// Bands are open below and closed above, so 0.1 gives 0.96 and 0.1001 gives 0.92. A ratio
		// of 0 or less, above 20, or NaN matches no band and stays null, which the caller treats
		// as a refusal.
		Double factor = null,fac=air_ratio;
		if(fac>0&&fac<=0.1){
			factor=0.96;
		}else if(fac>0.1&&fac<=0.2){
			factor=0.92;
		}else if(fac>0.2&&fac<=0.3){
			factor=0.88;
		}else if(fac>0.3&&fac<=0.4){
			factor=0.85;
		}else if(fac>0.4&&fac<=0.6){
			factor=0.79;
		}else if(fac>0.6&&fac<=0.8){
			factor=0.74;
		}else if(fac>0.8&&fac<=1.0){
			factor=0.69;
		}else if(fac>1.0&&fac<=1.5){
			factor=0.6;
		}else if(fac>1.5&&fac<=2.0){
			factor=0.52;
		}else if(fac>2.0&&fac<=3.0){
			factor=0.43;
		}else if(fac>3.0&&fac<=4.0){
			factor=0.37;
		}else if(fac>4.0&&fac<=5.0){
			factor=0.32;
		}else if(fac>5.0&&fac<=10.0){
			factor=0.2;
		}else if(fac>10.0&&fac<=20.0){
			factor=0.12;
		}
		return factor;
	}
}

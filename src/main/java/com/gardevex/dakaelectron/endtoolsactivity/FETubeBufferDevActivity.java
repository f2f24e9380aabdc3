/*
 * Calculates the bias point of a field-effect-transistor buffer from four typed values (VDD, VRS,
 * Vp and IDSS) and shows IDS, RS and VGS. onCreate sets the layout, then calls init, which binds
 * the views, pairs each input with a clear icon and registers this activity as click listener for
 * return, calculate and the circuit picture. onClick sends the calculate button to getNumber,
 * which validates input, computes results into the Double fields and writes them to the output
 * views. Tapping the picture opens the zoom viewer with the same drawable id held in image.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;

/** ==========================
 * @项目名称	【DAKA电子设计】
 * @说明 			场效应管缓冲区偏差计算(Field Effect Tube Buffer- Deviation)
 ========================== */
public class FETubeBufferDevActivity extends SuperclassActivity implements View.OnClickListener 
{
	//当前页面的标题
	private LinearLayout smalltitle_tv;
	//返回按钮
	private Button return_bt,eftbd_count_bt;
	
	//标题
	private TextView twotitle_tv,eftbd_vgs_et,eftbd_text_tv,eftbd_rs_et,eftbd_ids_et;  
	//清除按钮
	private ImageView eft_clear_ib1,eft_clear_ib2,eft_clear_ib3,eft_clear_ib4,eftbd_image_iv;
	//vdd,Vrs,Vp,Idss
	private EditText eftbd_vdd_et,eftbd_vrs_et,eftbd_vp_et,eftbd_idss_et;
	/**
	 * Hold the last parsed inputs and computed results; they stay null until the first successful
	 * calculation and are overwritten by each later one.
	 */
	private Double	eftbd_vdd,eftbd_vrs,eftbd_vp,eftbd_idss,eftbd_vgs,eftbd_ids,eftbd_rs;
	
	/**
	 * Drawable id shown in the circuit picture; init sets it and onClick sends it to the zoom
	 * viewer, so both places show the same picture.
	 */
	int image;//图片
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because every findViewById there depends on it.
		setContentView(R.layout.activity_eftubebufferdev);
		init();//初始化
		
		/**分享按钮*/
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		// Shares a message built from the page title returned by ggTitle().
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare("DAKA电子设计",getString(R.string.share_jsq_content,ggTitle()), getString(R.string.share_jsq_qzone_content, ggTitle()));
			}
		});
	}
	
	/** 初始化*/
	public void init(){
		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);//标题
		return_bt = (Button) findViewById(R.id.return_bt);//返回按钮
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);//标题
		eftbd_vdd_et = (EditText) findViewById(R.id.eftbd_vdd_et);//VDD
		eftbd_vrs_et = (EditText) findViewById(R.id.eftbd_vrs_et);//VRS
		eftbd_vp_et = (EditText) findViewById(R.id.eftbd_vp_et);//Vp
		eftbd_idss_et = (EditText) findViewById(R.id.eftbd_idss_et);//IDSS
		
		eftbd_ids_et = (TextView) findViewById(R.id.eftbd_ids_et);
		eftbd_rs_et = (TextView) findViewById(R.id.eftbd_rs_et);
		eftbd_vgs_et = (TextView) findViewById(R.id.eftbd_vgs_et);
		
		eftbd_image_iv = (ImageView) findViewById(R.id.eftbd_image_iv);
		
		eft_clear_ib1 = (ImageView) findViewById(R.id.eft_clear_ib1);
		eft_clear_ib2 = (ImageView) findViewById(R.id.eft_clear_ib2);
		eft_clear_ib3 = (ImageView) findViewById(R.id.eft_clear_ib3);
		eft_clear_ib4 = (ImageView) findViewById(R.id.eft_clear_ib4);
		
		eftbd_text_tv = (TextView) findViewById(R.id.eftbd_text_tv);
		eftbd_count_bt = (Button) findViewById(R.id.eftbd_count_bt);
		
		twotitle_tv.setText("场效应管缓冲区偏差计算");
		twotitle_tv.getPaint();
		
		image = R.drawable.changxiaoying;
		eftbd_image_iv.setImageResource(image);
		
		setEditTextClear(eftbd_vdd_et, eft_clear_ib1);//控制清空按钮显示
		setEditTextClear(eftbd_vrs_et, eft_clear_ib2);//控制清空按钮显示
		setEditTextClear(eftbd_vp_et, eft_clear_ib3);//控制清空按钮显示
		setEditTextClear(eftbd_idss_et, eft_clear_ib4);//控制清空按钮显示
		
		return_bt.setOnClickListener(this);
		eftbd_image_iv.setOnClickListener(this);
		eftbd_count_bt.setOnClickListener(this);
		//公式
		eftbd_text_tv.setText("Equations:\n"
				+ "IDS= IDSS(1-VGS/Vp)2\n"
				+ "RS= VRS/IDS\n" 
				+ "VGS 称为门极-源极间遮断电压或者截止电压,用VGS(off)示。n沟道JFET的情况则VGS(off)值带有负的符号,"
				+ "测量实际的JFET对应ID =0的VGS 因为很困难,在放大器使用的小信号JFET时,将达到ID =0.1-10\u03bcA 的VGS 定"
				+ "义为VGS (off) 的情况多些。");
	}
	
	/** 计算 */
	public void getNumber(){
		// Empty fields are checked in the order VDD, VRS, Vp, IDSS, and only the first empty one
		// is reported; the format check runs only when all four are filled, and all four must pass
		// getNumtype or the generic format toast is shown.
		if(getEditText(eftbd_vdd_et).equals("")){
 			Toast.makeText(FETubeBufferDevActivity.this, "你好，VDD不能为空！", Toast.LENGTH_SHORT).show();
 		}else if(getEditText(eftbd_vrs_et).equals("")){
 			Toast.makeText(FETubeBufferDevActivity.this, "你好，Desired VRS不能为空！", Toast.LENGTH_SHORT).show();
 		}else if(getEditText(eftbd_vp_et).equals("")){
 			Toast.makeText(FETubeBufferDevActivity.this, "你好，Vp or VGS(off)"
 					+ "(Pinch off Voltage, negative)截止电压不能为空！", Toast.LENGTH_SHORT).show();
 		}else if(getEditText(eftbd_idss_et).equals("")){
 			Toast.makeText(FETubeBufferDevActivity.this, "你好，IDSS (Zero Gate Voltage Drain Current)零栅电压漏极电流不能为空！", Toast.LENGTH_SHORT).show();
 		}else if(getNumtype(getEditText(eftbd_vdd_et))&&getNumtype(getEditText(eftbd_vrs_et))
 				&&getNumtype(getEditText(eftbd_vp_et))&&getNumtype(getEditText(eftbd_idss_et))){
 			
 			eftbd_vdd = getEditDouble(eftbd_vdd_et);
 			eftbd_vrs = getEditDouble(eftbd_vrs_et);
 			eftbd_vp = getEditDouble(eftbd_vp_et);
 			eftbd_idss = getEditDouble(eftbd_idss_et);
 			
 			// If any parse gives null, the method returns without a toast and leaves earlier
 			// results on screen.
 			if(eftbd_vdd!=null&&eftbd_vrs!=null&&eftbd_vp!=null&&eftbd_idss!=null){
 				// VGS is the negative of the desired VRS; then IDS = IDSS(1 - VGS/Vp)^2 and RS =
 				// VRS/IDS × 1000. For example, VRS 2, Vp -4 and IDSS 10 give VGS -2, a ratio of
 				// 0.5, IDS 10 × 0.25 = 2.5 and RS 2 / 2.5 × 1000 = 800. When VGS equals Vp, IDS is
 				// 0 and RS becomes infinite in double arithmetic.
 				eftbd_vgs = -eftbd_vrs;
				eftbd_ids = eftbd_idss * (1-(eftbd_vgs/eftbd_vp)) * (1-(eftbd_vgs/eftbd_vp));
				eftbd_rs = (-eftbd_vgs/eftbd_ids)*1000;
				
				// Results are formatted by the inherited getNumber(Double) overload, not by this
				// method.
				eftbd_ids_et.setText(getNumber(eftbd_ids).toString());//IDS
				eftbd_rs_et.setText(getNumber(eftbd_rs).toString());//RS
				eftbd_vgs_et.setText(getNumber(eftbd_vgs).toString());//VGS
				
				setDingVolume();//提示音
 			}
 		} else {
 			Toast.makeText(FETubeBufferDevActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
 		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.return_bt :
				finish();
				break;
			case R.id.eftbd_count_bt :
				getNumber();
				break;
			case R.id.eftbd_image_iv :
				
				Intent intent = new Intent(FETubeBufferDevActivity.this, ImageManagerActivity.class);
				//用bundle传值
				Bundle bundle = new Bundle();
				// Passes the drawable id under the key "image".
				bundle.putInt("image", image);
				intent.putExtras(bundle);
				
				startActivity(intent);
				
				break;
		}
	}
}

/*
 * An Android screen with three independent resistor calculators and a circuit picture. All input
 * comes from six EditText fields, and a single onClick dispatches on the view id. Each calculate
 * button first checks that its own fields are non-empty, then checks their format through the
 * superclass helpers, then parses them, computes and writes the results into TextViews. Tapping
 * the picture opens PowImageActivity with the same drawable id. The share button and the Umeng
 * lifecycle calls run alongside these paths and do not touch the calculation state.
 */
package com.gardevex.dakaelectron.newver.powdesign.calactivity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.PowImageActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class TLResisCalActivity extends SuperclassActivity implements OnClickListener{

	private EditText tlresiscal_oneOutputVol_et,tlresiscal_twoOutputVol_et,tlresiscal_r5_et,tlresiscal_r1_et,tlresiscal_r2_et,tlresiscal_r3_et;
	private Button tlresiscal_count1_bt,tlresiscal_count2_bt,tlresiscal_count3_bt;
	private TextView tlresiscal_r1_tv,tlresiscal_r2_tv,tlresiscal_r3_tv,tlresiscal_optCur_tv,tlresiscal_start_tv,tlresiscal_end_tv,tlr_spare_tv;
	/**
	 * Boxed Doubles stay null until a calculation path assigns them; each button overwrites only
	 * its own inputs and results, so the three calculators share no values.
	 */
	private Double oneOutputVol,twoOutputVol,r5,r1,r2,r3,t_r1,t_r2,t_r3,optCur,start,end;
	private ImageView trc_clear_ib1,trc_clear_ib2,trc_clear_ib3,trc_clear_ib4,trc_clear_ib5,trc_clear_ib6;
	private LinearLayout tlr_count1_lay,tlr_spare1_lay,tlr_count2_lay,tlr_spare2_lay,tlr_smalltitle_tv;
	private DisplayMetrics dm;
	private ImageView tl_iv;
	private ScrollView tlr_scroll_sv;
	int top;
	/**
	 * Drawable resource id shown in tl_iv and passed to PowImageActivity, so the enlarged view
	 * always matches the inline picture.
	 */
	private int image;
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tlresiscal);
		// While this activity is in front, the hardware volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);
		init();
		// The share button is hidden by default in the shared title layout and enabled here; both
		// share strings are formatted with ggTitle().
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare("DAKA电子设计",getString(R.string.share_pow_content,ggTitle()),getString(R.string.share_pow_qzone_content,ggTitle()));
			}
		});
	}
	/*
	 * 友盟统计开始
	 */ 
	@Override
    public void onResume() {
		// Umeng session tracking needs onResume and onPause to be called as a pair in every
		// activity that reports.
		MobclickAgent.onResume(this);
		super.onResume();
    }
    @Override
    public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
    }
    /*
	 * 友盟统计结束
	 */ 
	public void init(){
		// All lookups search the layout inflated by setContentView in onCreate, so init must run
		// after it or every field would be null.
		tlresiscal_oneOutputVol_et = (EditText) findViewById(R.id.tlresiscal_oneOutputVol_et);
		tlresiscal_twoOutputVol_et = (EditText) findViewById(R.id.tlresiscal_twoOutputVol_et);
		tlresiscal_r5_et = (EditText) findViewById(R.id.tlresiscal_r5_et);
		tlresiscal_r1_et = (EditText) findViewById(R.id.tlresiscal_r1_et);
		tlresiscal_r2_et = (EditText) findViewById(R.id.tlresiscal_r2_et);
		tlresiscal_r3_et = (EditText) findViewById(R.id.tlresiscal_r3_et);
		
		tlresiscal_count1_bt = (Button) findViewById(R.id.tlresiscal_count1_bt);
		tlresiscal_count2_bt = (Button) findViewById(R.id.tlresiscal_count2_bt);
		tlresiscal_count3_bt = (Button) findViewById(R.id.tlresiscal_count3_bt);
		
		tlresiscal_r1_tv = (TextView) findViewById(R.id.tlresiscal_r1_tv);
		tlresiscal_r2_tv = (TextView) findViewById(R.id.tlresiscal_r2_tv);
		tlresiscal_r3_tv = (TextView) findViewById(R.id.tlresiscal_r3_tv);
		tlresiscal_optCur_tv = (TextView) findViewById(R.id.tlresiscal_optCur_tv);
		tlresiscal_start_tv = (TextView) findViewById(R.id.tlresiscal_start_tv);
		tlresiscal_end_tv = (TextView) findViewById(R.id.tlresiscal_end_tv);

		tl_iv = (ImageView) findViewById(R.id.tl_iv);
		
		trc_clear_ib1 = (ImageView) findViewById(R.id.trc_clear_ib1);
		trc_clear_ib2 = (ImageView) findViewById(R.id.trc_clear_ib2);
		trc_clear_ib3 = (ImageView) findViewById(R.id.trc_clear_ib3);
		trc_clear_ib4 = (ImageView) findViewById(R.id.trc_clear_ib4);
		trc_clear_ib5 = (ImageView) findViewById(R.id.trc_clear_ib5);
		trc_clear_ib6 = (ImageView) findViewById(R.id.trc_clear_ib6);
		
		tlr_count1_lay = (LinearLayout) findViewById(R.id.tlr_count1_lay);
		tlr_spare1_lay = (LinearLayout) findViewById(R.id.tlr_spare1_lay);
		tlr_count2_lay = (LinearLayout) findViewById(R.id.tlr_count2_lay);
		tlr_spare2_lay = (LinearLayout) findViewById(R.id.tlr_spare2_lay);
		tlr_spare_tv = (TextView) findViewById(R.id.tlr_spare_tv);
		
		tlr_scroll_sv = (ScrollView) findViewById(R.id.tlr_scroll_sv);
		
		image = R.drawable.cd_tl431cal;
		tl_iv.setImageResource(image);
		
		// Each input is paired with its own clear icon, in the same order as the fields above.
		setEditTextClear(tlresiscal_oneOutputVol_et, trc_clear_ib1);
		setEditTextClear(tlresiscal_twoOutputVol_et, trc_clear_ib2);
		setEditTextClear(tlresiscal_r5_et, trc_clear_ib3);
		setEditTextClear(tlresiscal_r1_et, trc_clear_ib4);
		setEditTextClear(tlresiscal_r2_et, trc_clear_ib5);
		setEditTextClear(tlresiscal_r3_et, trc_clear_ib6);

		// The return button, the three calculate buttons and the picture all route to this
		// activity's onClick, which branches on the view id.
		tlresiscal_count1_bt.setOnClickListener(this);
		tlresiscal_count2_bt.setOnClickListener(this);
		tlresiscal_count3_bt.setOnClickListener(this);
		tl_iv.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		top = getStatusHeight(TLResisCalActivity.this);
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.tlresiscal_count1_bt:
			setDingVolume();
			//先判空
			if(getEditText(tlresiscal_oneOutputVol_et).equals("")){
				Toast.makeText(this, "你好，请输入输出电压！", Toast.LENGTH_SHORT).show();
			}else if(getNumtype(getEditText(tlresiscal_oneOutputVol_et))==false){
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
			}else{
				oneOutputVol = getEditDouble(tlresiscal_oneOutputVol_et);
				// The null guard skips the update silently if parsing still yields no value.
				if (oneOutputVol!=null) {
					// R2 and R3 are fixed and R1 takes the remainder: for an output of 12, R1 = 12
					// - 1.5 - 1.0 = 9.5. An output below 2.5 gives a negative R1.
					t_r2 = 1.5;
					t_r3 = 1.0;
					t_r1 = oneOutputVol - t_r2 - t_r3;
					tlresiscal_r1_tv.setText(getNumber(t_r1).toString());			
					tlresiscal_r2_tv.setText(getNumber(t_r2).toString());
					tlresiscal_r3_tv.setText(getNumber(t_r3).toString());
				}
			}
			break;
		case R.id.tlresiscal_count2_bt:
			setDingVolume();
			// scrollBy is relative, so each tap moves the view one more first-section height
			// further down, limited by the ScrollView's end.
			tlr_scroll_sv.scrollBy(0, tlr_count1_lay.getMeasuredHeight());
			//先判空
			if(getEditText(tlresiscal_twoOutputVol_et).equals("")){
				Toast.makeText(this, "你好，请输入输出电压！", Toast.LENGTH_SHORT).show();
			}else if(getEditText(tlresiscal_r5_et).equals("")){
				Toast.makeText(this, "你好，请输入R5！", Toast.LENGTH_SHORT).show();
			}else if(getNumtype(getEditText(tlresiscal_twoOutputVol_et))==false||getNumtype(getEditText(tlresiscal_r5_et))==false){
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
			}else{
				twoOutputVol = getEditDouble(tlresiscal_twoOutputVol_et);
				r5 = getEditDouble(tlresiscal_r5_et);
				if (twoOutputVol!=null&&r5!=null) {
					// With an output of 12 and R5 of 1000, the current is (12 - 4.3) / 1000 =
					// 0.0077. Because these are doubles, an R5 of 0 gives Infinity or NaN rather
					// than an exception.
					optCur = (twoOutputVol-4.3)/r5;
					tlresiscal_optCur_tv.setText(getNumber(optCur).toString());			
				}
			}
			break;
		case R.id.tlresiscal_count3_bt:
			setDingVolume();
			// The offset adds the first two sections and this button's height, so the third result
			// area comes into view.
			tlr_scroll_sv.scrollBy(0, tlr_count1_lay.getMeasuredHeight()+tlr_count2_lay.getMeasuredHeight()+tlresiscal_count3_bt.getMeasuredHeight());
			//先判空
			if(getEditText(tlresiscal_r1_et).equals("")){
				Toast.makeText(this, "你好，请输入R1！", Toast.LENGTH_SHORT).show();
			}else if(getEditText(tlresiscal_r2_et).equals("")){
				Toast.makeText(this, "你好，请输入R2！", Toast.LENGTH_SHORT).show();
			}else if(getEditText(tlresiscal_r3_et).equals("")){
				Toast.makeText(this, "你好，请输入R3！", Toast.LENGTH_SHORT).show();
			}else if(getNumtype(getEditText(tlresiscal_r1_et))==false||getNumtype(getEditText(tlresiscal_r2_et))==false||getNumtype(getEditText(tlresiscal_r3_et))==false){
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
			}else{
				r1 = getEditDouble(tlresiscal_r1_et);
				r2 = getEditDouble(tlresiscal_r2_et);
				r3 = getEditDouble(tlresiscal_r3_et);
				if (r1!=null&&r2!=null&&r3!=null) {
					// With R1=10, R2=2 and R3=1: start = 13 × 2.5 / 3 ≈ 10.83 and end = 12 × 2.5 /
					// 2 = 15. A zero divisor yields Infinity or NaN instead of throwing.
					start = (r1 + r2 + r3) * 2.5 / (r2 + r3);
					end = (r1 + r2) * 2.5 / r2;
					tlresiscal_start_tv.setText(getNumber(start).toString());			
					tlresiscal_end_tv.setText(getNumber(end).toString());
				}
			}
			break;
		case R.id.tl_iv:
			// The picture is sent as a resource id under the key "image", which PowImageActivity
			// must read back with the same key.
			Intent intent = new Intent(TLResisCalActivity.this,PowImageActivity.class);
			Bundle bunle = new Bundle();
			bunle.putInt("image", image);
			intent.putExtras(bunle);
			startActivity(intent);
			setDaVolume();
			break;
		default:
			break;
		}
	}
}

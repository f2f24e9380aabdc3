/*
 * Screen that takes maximum and minimum input voltage, output voltage and load current and shows a
 * Zener regulator's resistor value, resistor power, output value and Zener power. The count button
 * runs getNumber, which reports the first empty field or any field failing getNumtype with a
 * toast, checks vout plus 0.8 against vmin, then stores the parsed inputs in fields and calls
 * setValues to compute through o1_zener and fill the result views. The clear button empties inputs
 * and results and zeroes every stored value, and tapping the diagram opens it in
 * ImageManagerActivity.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.endtoolsactivity.c.o1_zener;
import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 齐纳二极管计算1
 */
public class ZenerDiodeActivity1 extends SuperclassActivity implements View.OnClickListener {
	/**
	 * Boxed values start null; getNumber fills the four inputs, setValues the four results, and
	 * the clear button sets all eight to 0.0.
	 */
	Double vmax,vmin,vout,il,r,rp,it,zp;
	private Button return_bt,count_bt,clear_bt;
	private ImageView iv_vmax,iv_vmin,iv_vout,iv_il;
	private ImageView pic;//原理示意图
	private EditText et_vmax,et_vmin,et_vout,et_il;
	private TextView tv_r,tv_rp,tv_it,tv_zp,twotitle_tv;
	/** 创建时触发 **/
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zenerdiode);
		init();
		// The title bar's share button is made visible here and, when tapped, passes two string
		// resources formatted with ggTitle() to the inherited showShare.
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShare("Acme电子设计", getString(R.string.share_jsq_content, ggTitle()), getString(R.string.share_jsq_qzone_content, ggTitle()));
			}
		});
		
	}
	
	/** 恢复时触发 **/
	public void onResume(){
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	/** 暂停时触发 **/
	public void onPause(){
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	/** 初始化 **/
	private void init(){
		return_bt = (Button) findViewById(R.id.return_bt);
		count_bt = (Button) findViewById(R.id.count_bt);
		clear_bt = (Button) findViewById(R.id.clear_bt);
		return_bt.setOnClickListener(this);
		count_bt.setOnClickListener(this);
		clear_bt.setOnClickListener(this);
		//电路图
		pic = (ImageView) findViewById(R.id.activity_iv);
		pic.setOnClickListener(this);
		//输入
		et_vmax = (EditText) findViewById(R.id.activity_zener_et_vmax);
		et_vmin = (EditText) findViewById(R.id.activity_zener_et_vmin);
		et_vout= (EditText) findViewById(R.id.activity_zener_et_vout);
		et_il = (EditText) findViewById(R.id.activity_zener_et_il);
		//输入清除按钮
		iv_vmax = (ImageView) findViewById(R.id.activity_zener_iv_vmax);
		iv_vmin = (ImageView) findViewById(R.id.activity_zener_iv_vmin);
		iv_vout = (ImageView) findViewById(R.id.activity_zener_iv_vout);
		iv_il = (ImageView) findViewById(R.id.activity_zener_iv_il);
		//结果
		tv_r = (TextView) findViewById(R.id.activity_zener_tv_r);
		tv_rp = (TextView) findViewById(R.id.activity_zener_tv_rp);
		tv_it = (TextView) findViewById(R.id.activity_zener_tv_it);
		tv_zp = (TextView) findViewById(R.id.activity_zener_tv_zp);
		
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		twotitle_tv.setText("齐纳(Zener)二极管计算");
		twotitle_tv.getPaint();
		//绑定有editText和相应的点击清除按钮
		setEditTextClear(et_vmax,iv_vmax);
		setEditTextClear(et_vmin,iv_vmin);
		setEditTextClear(et_vout,iv_vout);
		setEditTextClear(et_il,iv_il);
	}


	/** 点击触发 **/
	@Override
	public void onClick(View v){
		switch (v.getId()){
			case R.id.return_bt:
				finish();
				break;
			case R.id.count_bt:
				getNumber();
				break;
			case R.id.activity_iv:
				Intent intent = new Intent(ZenerDiodeActivity1.this,ImageManagerActivity.class);
				Bundle bundle = new Bundle();
				// The viewer receives the diagram as a drawable id under the key "image".
				bundle.putInt("image", R.drawable.cac_1);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			// Clears all four inputs and results and resets every stored value to 0.0 rather than
			// null.
			case R.id.clear_bt:
				//输入
				et_vmax.setText("");
				et_vmin.setText("");
				et_vout.setText("");
				et_il.setText("");
				//结果
				tv_r.setText("");
				tv_rp.setText("");
				tv_it.setText("");
				tv_zp.setText("");
				//变量取0
				vmax= 0.0;
				vmin= 0.0;
				vout= 0.0;
				il= 0.0;
				r= 0.0;
				rp= 0.0;
				it= 0.0;
				zp= 0.0;
				break;
			default:
				break;
		}
	}
	/** 获得数值 **/
	private void getNumber(){
		//判断是否为空，否则计算会崩溃
		if(getEditText(et_vmax).equals("")){
			// Only the first empty field, in the order vmax, vmin, vout, il, is reported; later
			// fields are not checked until it is filled.
			Toast.makeText(ZenerDiodeActivity1.this,R.string.zener_vmax_et,Toast.LENGTH_SHORT).show();
		}else if(getEditText(et_vmin).equals("")){
			Toast.makeText(ZenerDiodeActivity1.this,R.string.zener_vmin_et,Toast.LENGTH_SHORT).show();
		}else if(getEditText(et_vout).equals("")){
			Toast.makeText(ZenerDiodeActivity1.this,R.string.zener_vout_et,Toast.LENGTH_SHORT).show();
		}else if(getEditText(et_il).equals("")){
			Toast.makeText(ZenerDiodeActivity1.this,R.string.zener_il_et,Toast.LENGTH_SHORT).show();
		}else if(getNumtype(getEditText(et_vmax))&&getNumtype(getEditText(et_vmin))&&getNumtype(getEditText(et_vout))&&getNumtype(getEditText(et_il))){
			// Parsing happens only after all four texts pass getNumtype; any failure falls through
			// to the generic format toast at the end.
			vmax = getEditDouble(et_vmax);
			vmin = getEditDouble(et_vmin);
			vout = getEditDouble(et_vout);
			il = getEditDouble(et_il);
			// Requires vmin of at least vout + 0.8: vout 5 rejects vmin 5.5 (5.8 > 5.5) but
			// accepts vmin 6.
			if((vout+0.8)>vmin){
				Toast.makeText(ZenerDiodeActivity1.this,"最小输入电压太小了",Toast.LENGTH_LONG).show();
			}else{
				//设定值
				setValues();
				//消除键盘
				setDingVolume();
			}
		}else{
			Toast.makeText(ZenerDiodeActivity1.this,"你好，请输入正确的数据格式！",Toast.LENGTH_SHORT).show();
		}
	}
	/** 设定值 **/
	private void setValues(){
		//电阻
		r = o1_zener.R(vmin,il, vout);
		//额定功率
		rp = o1_zener.Rp(vmax,vmin,vout, il);
		//输出电流
		it = o1_zener.It3(vout);
		//齐纳(Zener)二极管功率
		zp = o1_zener.Zp(vmax,vout, vmin, il);
		//显示
		tv_r.setText(getNumber(r).toString());
		// With vmax 15, vmin 12, vout 5, il 20: r = 1000·7/30 = 233.33, rp = 10²/233.33 = 0.43, it
		// is vout itself (5), and zp = (1000·10/233.33)·5/1000 = 0.21; o1_zener rounds r, rp and
		// zp to two decimals before getNumber formats them.
		tv_rp.setText(getNumber(rp).toString());
		tv_it.setText(getNumber(it).toString());
		tv_zp.setText(getNumber(zp).toString());
	}
	
}

/*
 * Lets the user enter R1, R2 and C, checks the three inputs, computes t1, t2 and freq through the
 * static helpers of o5_555, and shows each result in its text view. getNumber validates and parses
 * the inputs into the shared Double fields, and setValues then reads those fields, so the order of
 * those calls matters. The clear button empties the inputs, the results and the fields. Each of
 * the five reference images opens ImageManagerActivity with its own drawable id, and the return
 * button finishes the activity.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.endtoolsactivity.c.o5_555;
import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

public class Timer555Activity5 extends SuperclassActivity implements
		OnClickListener {

	private TextView twotitle_tv;
	private Button return_bt, count_bt, clear_bt;
	private ImageView pic1, pic2, pic3, pic4, pic5;
	private EditText et_r1, et_r2, et_c;
	private ImageView iv_r1, iv_r2, iv_c;
	private TextView tv_t1, tv_t2, tv_freq;
	
	/**
	 * These boxed fields stay null until the first successful calculation or clear. setValues
	 * unboxes r1, r2 and c, so they must be assigned first, as getNumber does.
	 */
	Double r1, r2, c, t1, t2, freq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_555timer);
		// init must run after setContentView, because every findViewById in it looks up views in
		// that layout.
		init();
		
		//共享
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare("示例电路工具", getString(R.string.share_jsq_content,ggTitle()),
						getString(R.string.share_jsq_qzone_content,ggTitle()));
			}
		});
		
	}
	
	public void onResume() {
	    // This call is paired with MobclickAgent.onPause in onPause, so the analytics library can
	    // track when the screen is visible.
	    MobclickAgent.onResume(this);
	    //友盟统计       
	    super.onResume();
	}

	public void onPause() {
	    MobclickAgent.onPause(this);
	    //友盟统计
	    super.onPause();
	}
	
	private void init() {
		// 标题栏按钮
		return_bt = (Button) findViewById(R.id.return_bt);
		count_bt = (Button) findViewById(R.id.count_bt);
		clear_bt = (Button) findViewById(R.id.clear_bt);
		return_bt.setOnClickListener(this);
		count_bt.setOnClickListener(this);
		clear_bt.setOnClickListener(this);

		// 参照图图像
		pic1 = (ImageView) findViewById(R.id.activity_iv1);
		pic2 = (ImageView) findViewById(R.id.activity_iv2);
		pic3 = (ImageView) findViewById(R.id.activity_iv3);
		pic4 = (ImageView) findViewById(R.id.activity_iv4);
		pic5 = (ImageView) findViewById(R.id.activity_iv5);
		pic1.setOnClickListener(this);
		pic2.setOnClickListener(this);
		pic3.setOnClickListener(this);
		pic4.setOnClickListener(this);
		pic5.setOnClickListener(this);
		
		// 编辑框
		et_r1 = (EditText) findViewById(R.id.activity_555timer_et_r1);
		et_r2 = (EditText) findViewById(R.id.activity_555timer_et_r2);
		et_c = (EditText) findViewById(R.id.activity_555timer_et_c);
		
		// 编辑框中清除按钮
		iv_r1 = (ImageView) findViewById(R.id.activity_555timer_iv_r1);
		iv_r2 = (ImageView) findViewById(R.id.activity_555timer_iv_r2);
		iv_c = (ImageView) findViewById(R.id.activity_555timer_iv_c);
		
		// 结果显示框
		tv_t1 = (TextView) findViewById(R.id.activity_555timer_tv_t1);
		tv_t2 = (TextView) findViewById(R.id.activity_555timer_tv_t2);
		tv_freq = (TextView) findViewById(R.id.activity_555timer_tv_freq);
		
		//标题文字
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		twotitle_tv.setText("频率及周期计算");
		twotitle_tv.getPaint();
		
		// 输入框清除状态
		setEditTextClear(et_r1, iv_r1);
		setEditTextClear(et_r2, iv_r2);
		setEditTextClear(et_c, iv_c);
	}

	@Override
	public void onClick(View v) {
		// This dispatches the clicks of every button and image registered in init, and any other
		// id falls through to default with no effect.
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.count_bt:
			getNumber();
			break;
		case R.id.clear_bt:
			// 清除文字
			et_r1.setText("");
			et_r2.setText("");
			et_c.setText("");
			tv_t1.setText("");
			tv_t2.setText("");
			tv_freq.setText("");
			// The fields are reset to 0 rather than null, so after a clear they hold zeros until
			// the next count.
			r1 = 0d; r2 = 0d; c = 0d;
			t1 = 0d; t2 = 0d; freq = 0d;
			break;
		// Each image case differs only in the drawable id put under the key "image", which
		// ImageManagerActivity receives as an extra.
		case R.id.activity_iv1:
			// 大图1
			Intent intent1 = new Intent(Timer555Activity5.this,
					ImageManagerActivity.class);
			Bundle bundle1 = new Bundle();
			bundle1.putInt("image", R.drawable.cac_5);
			intent1.putExtras(bundle1);
			startActivity(intent1);
			break;
		case R.id.activity_iv2:
			// 大图2
			Intent intent2 = new Intent(Timer555Activity5.this,
					ImageManagerActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putInt("image", R.drawable.cac_5_1);
			intent2.putExtras(bundle2);
			startActivity(intent2);
			break;
		case R.id.activity_iv3:
			// 大图3
			Intent intent3 = new Intent(Timer555Activity5.this,
					ImageManagerActivity.class);
			Bundle bundle3 = new Bundle();
			bundle3.putInt("image", R.drawable.cac_5_2);
			intent3.putExtras(bundle3);
			startActivity(intent3);
			break;
		case R.id.activity_iv4:
			// 大图4
			Intent intent4 = new Intent(Timer555Activity5.this,
					ImageManagerActivity.class);
			Bundle bundle4 = new Bundle();
			bundle4.putInt("image", R.drawable.cac_5_3);
			intent4.putExtras(bundle4);
			startActivity(intent4);
			break;
		case R.id.activity_iv5:
			// 大图5
			Intent intent5 = new Intent(Timer555Activity5.this,
					ImageManagerActivity.class);
			Bundle bundle5 = new Bundle();
			bundle5.putInt("image", R.drawable.cac_5_4);
			intent5.putExtras(bundle5);
			startActivity(intent5);
			break;

		default:
			break;
		}
	}

	/**
	 * 获取数字并整理显示
	 */
	private void getNumber() {
		// Emptiness is checked for R1, R2 and C in turn before any format check, and only the
		// first failure shows a toast. For example, R1 = "abc" with R2 empty shows "请输入R2", not
		// the format error.
		if (getEditText(et_r1).equals("")) {
			Toast.makeText(Timer555Activity5.this, "请输入R1", Toast.LENGTH_SHORT)
					.show();
		} else if (getEditText(et_r2).equals("")) {
			Toast.makeText(Timer555Activity5.this, "请输入R2", Toast.LENGTH_SHORT)
					.show();
		} else if (getEditText(et_c).equals("")) {
			Toast.makeText(Timer555Activity5.this, "请输入C", Toast.LENGTH_SHORT)
					.show();
		} else if (!getNumtype(getEditText(et_r1))
				|| !getNumtype(getEditText(et_r2))
				|| !getNumtype(getEditText(et_c))) {
			Toast.makeText(Timer555Activity5.this, "你好，请输入正确的数据格式！",
					Toast.LENGTH_SHORT).show();
		} else {
			// Parsing happens only after all three strings have passed getNumtype.
			r1 = getEditDouble(et_r1);
			r2 = getEditDouble(et_r2);
			c = getEditDouble(et_c);
			setValues();
			setDingVolume();
		}
	}

	private void setValues() {
		// t1 uses all three inputs, t2 uses only r2 and c, and freq uses all three again.
		t1 = o5_555.t1(r1, r2, c);
		t2 = o5_555.t2(r2, c);
		freq = o5_555.f(r1, r2, c);
		
		// This calls a different overload from the no-argument getNumber above: it takes the
		// Double result, and its return value is what gets displayed.
		tv_t1.setText( getNumber( t1 ).toString() );
		tv_t2.setText( getNumber( t2 ).toString() );
		tv_freq.setText( getNumber( freq ).toString() );
	}
}

/*
 * Takes one input f and fills eight result fields, four r values and four c values, each computed
 * from f by a static method of o7_crossover. init binds the views and sends clicks on the three
 * buttons and three pictures to onClick. The count button runs getNumber, which validates the text
 * before setValues computes and displays the results. The clear button empties the input and all
 * outputs and zeroes the stored Double fields; each picture opens ImageManagerActivity with its
 * own drawable.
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

import com.gardevex.dakaelectron.endtoolsactivity.c.o7_crossover;
import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

public class CrossoverActivity7 extends SuperclassActivity implements
View.OnClickListener {

		private Button return_bt, count_bt, clear_bt;
		private EditText et_f;
		private ImageView iv_f, pic, pic1, pic2;
		private TextView tv_r, tv_r2, tv_r4, tv_r7, tv_c, tv_c2, tv_c4, tv_c7,
				twotitle_tv;


	/**
	 * The content view is set before init because init looks up its views by id.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crossover);
		init();
		findViewById(R.id.new_activity_title_share)
		.setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						showShare("DAKA电子设计", getString(R.string.share_jsq_content,
								ggTitle()),
								getString(R.string.share_jsq_qzone_content,
										ggTitle()));
					}
				});
	}

	/**
	 * umeng
	 */
	public void onResume() {
		// The MobclickAgent calls are paired across onResume and onPause, and each is made before
		// the superclass call.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	private void init() {
		return_bt = (Button) findViewById(R.id.return_bt);
		count_bt = (Button) findViewById(R.id.count_bt);
		clear_bt = (Button) findViewById(R.id.clear_bt);
		// This button resets the input and every output in onClick; it is separate from the icon
		// that setEditTextClear ties to et_f.
		return_bt.setOnClickListener(this);
		count_bt.setOnClickListener(this);
		clear_bt.setOnClickListener(this);

		pic = (ImageView) findViewById(R.id.activity_iv);
		pic1 = (ImageView) findViewById(R.id.activity_iv1);
		pic2 = (ImageView) findViewById(R.id.activity_iv2);

		// All three pictures share this activity as their listener; onClick tells them apart by id
		// and opens a different drawable for each.
		pic.setOnClickListener(this);
		pic1.setOnClickListener(this);
		pic2.setOnClickListener(this);

		et_f = (EditText) findViewById(R.id.activity_crossover_et_f);
		iv_f = (ImageView) findViewById(R.id.activity_crossover_iv_f);
		tv_r = (TextView) findViewById(R.id.activity_crossover_tv_r);
		tv_r2 = (TextView) findViewById(R.id.activity_crossover_tv_r2);
		tv_r4 = (TextView) findViewById(R.id.activity_crossover_tv_r4);
		tv_r7 = (TextView) findViewById(R.id.activity_crossover_tv_r7);
		tv_c = (TextView) findViewById(R.id.activity_crossover_tv_c);
		tv_c2 = (TextView) findViewById(R.id.activity_crossover_tv_c2);
		tv_c4 = (TextView) findViewById(R.id.activity_crossover_tv_c4);
		tv_c7 = (TextView) findViewById(R.id.activity_crossover_tv_c7);

		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		twotitle_tv.setText("电子式分频器计算");
		twotitle_tv.getPaint();
		setEditTextClear(et_f, iv_f);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.count_bt:
			getNumber();
			break;
		case R.id.activity_iv:
			intent = new Intent(this, ImageManagerActivity.class);
			bundle = new Bundle();
			bundle.putInt("image", R.drawable.cac_7_1);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.activity_iv1:
			intent = new Intent(this, ImageManagerActivity.class);
			bundle = new Bundle();
			bundle.putInt("image", R.drawable.cac_7_2);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.clear_bt:
			et_f.setText("");
			tv_r.setText("");
			tv_r2.setText("");
			tv_r4.setText("");
			tv_r7.setText("");
			tv_c.setText("");
			tv_c2.setText("");
			tv_c4.setText("");
			tv_c7.setText("");
			// The stored values become 0.0, not null, and keep that value until the next
			// successful count.
			f = r = r2 = r4 = r7 = c = c2 = c4 = c7 = 0.0;
			break;
		case R.id.activity_iv2:
			intent = new Intent(this, ImageManagerActivity.class);
			bundle = new Bundle();
			bundle.putInt("image", R.drawable.cac_7_3);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Input and results of the last count, or 0.0 after a clear; they are null before the first
	 * count.
	 */
	Double f, r, r2, r4, r7, c, c2, c4, c7;

	private void getNumber() {
		// The empty check runs before the format check, so an empty field gets its own message
		// from R.string.crossover_f_et instead of the format message.
		if (getEditText(et_f).equals("")) {
			Toast.makeText(this, R.string.crossover_f_et, Toast.LENGTH_SHORT)
					.show();
		} else if (!getNumtype(getEditText(et_f))) {
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// setValues reads f from this field, so f must be stored before the call;
			// setDingVolume runs only once the results are shown.
			f = getEditDouble(et_f);
			setValues();
			setDingVolume();
		}
	}

	private void setValues() {
		// All eight values are computed from the same f and stored in the fields before any view
		// is updated.
		this.r = o7_crossover.r(f);
		this.r2 = o7_crossover.r2(f);
		this.r4 = o7_crossover.r4(f);
		this.r7 = o7_crossover.r7(f);
		this.c = o7_crossover.c(f);
		this.c2 = o7_crossover.c2(f);
		this.c4 = o7_crossover.c4(f);
		this.c7 = o7_crossover.c7(f);

		// The one-argument getNumber is inherited from the superclass and is separate from the
		// private no-argument getNumber, which validates input.
		tv_r.setText(getNumber(r).toString());
		tv_r2.setText(getNumber(r2).toString());
		tv_r4.setText(getNumber(r4).toString());
		tv_r7.setText(getNumber(r7).toString());
		tv_c.setText(getNumber(c).toString());
		tv_c2.setText(getNumber(c2).toString());
		tv_c4.setText(getNumber(c4).toString());
		tv_c7.setText(getNumber(c7).toString());
	}

}

/*
 * Solves a two-resistor voltage divider from four fields: Vin, Ra, Rb and Vout. The user fills any
 * three and leaves one empty, and getNumber computes the empty one by rearranging Vout = Vin × Rb
 * / (Ra + Rb). init binds the views and registers this activity for the return, image, count and
 * clear buttons, all handled in onClick. The computed value is written back into its own EditText,
 * so a later count with all four fields filled is rejected until one is cleared. The clear button
 * empties the four fields, and onResume and onPause report the screen to the Umeng analytics
 * agent.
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
import com.umeng.analytics.MobclickAgent;

/**
 * 电阻分压计算
 */
public class ResisDivActivity extends SuperclassActivity implements
		View.OnClickListener {

	private LinearLayout smalltitle_tv;
	private Button return_bt;
	private TextView twotitle_tv;
	private EditText rd_vin_et;
	private EditText rd_ra_et;
	private EditText rd_rb_et;
	private EditText rd_vout_et;

	private ImageView rd_image_iv;
	private Button rd_count_bt;
	private Button rd_clear_bt;
	private ImageView rd_clear_ib1;
	private ImageView rd_clear_ib2;
	private ImageView rd_clear_ib3;
	private ImageView rd_clear_ib4;

	/**
	 * Working values. A successful getNumber branch assigns all four: three parsed and one solved.
	 * getClear empties only the fields, not these.
	 */
	private Double rd_vin;
	private Double rd_ra;
	private Double rd_rb;
	private Double rd_vout;

	int image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resisdiv);

		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);

		findViewById(R.id.new_activity_title_share).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						showShare(
								"DAKA电子设计",
								getString(R.string.share_jsq_content,
										ggTitle()),
								getString(R.string.share_jsq_qzone_content,
										ggTitle()));

					}
				});

	}

	// 友盟统计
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

	public void init() {
		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);

		rd_vin_et = (EditText) findViewById(R.id.rd_vin_et);
		rd_ra_et = (EditText) findViewById(R.id.rd_ra_et);
		rd_rb_et = (EditText) findViewById(R.id.rd_rb_et);
		rd_vout_et = (EditText) findViewById(R.id.rd_vout_et);

		rd_image_iv = (ImageView) findViewById(R.id.rd_image_iv);
		rd_clear_ib1 = (ImageView) findViewById(R.id.rd_clear_ib1);
		rd_clear_ib2 = (ImageView) findViewById(R.id.rd_clear_ib2);
		rd_clear_ib3 = (ImageView) findViewById(R.id.rd_clear_ib3);
		rd_clear_ib4 = (ImageView) findViewById(R.id.rd_clear_ib4);

		rd_count_bt = (Button) findViewById(R.id.rd_count_bt);
		rd_clear_bt = (Button) findViewById(R.id.rd_clear_bt);

		twotitle_tv.setText("电阻分压计算");

		twotitle_tv.getPaint();

		image = R.drawable.dianzufenya;
		rd_image_iv.setImageResource(image);

		setEditTextClear(rd_vin_et, rd_clear_ib1);
		setEditTextClear(rd_ra_et, rd_clear_ib2);
		setEditTextClear(rd_rb_et, rd_clear_ib3);
		setEditTextClear(rd_vout_et, rd_clear_ib4);

		// 按钮事件
		return_bt.setOnClickListener(this);
		rd_image_iv.setOnClickListener(this);

		rd_count_bt.setOnClickListener(this);
		rd_clear_bt.setOnClickListener(this);

	}

	/**
	 * Picks a branch by which field is empty, and exactly one empty field is required. If no field
	 * or more than one is empty, control falls to the final toast. Each branch first checks that
	 * the other three are numeric, then parses them, solves and writes the answer. Every failure
	 * path returns early, so setDingVolume at the end runs only after a value was computed.
	 */
	public void getNumber() {

		if (getEditText(rd_vin_et).equals("")
				&& !getEditText(rd_ra_et).equals("")
				&& !getEditText(rd_rb_et).equals("")
				&& !getEditText(rd_vout_et).equals("")) {

			if (getNumtype(getEditText(rd_ra_et))
					&& getNumtype(getEditText(rd_rb_et))
					&& getNumtype(getEditText(rd_vout_et))) {

				rd_ra = getEditDouble(rd_ra_et);
				rd_rb = getEditDouble(rd_rb_et);
				rd_vout = getEditDouble(rd_vout_et);

				// The single & evaluates all three comparisons. If any parse came back null, the
				// method returns with neither a toast nor a result.
				if (rd_ra != null & rd_rb != null & rd_vout != null) {
					// Example: Vout = 5, Ra = 10 and Rb = 10 give 5 × 20 / 10 = 10.0.
					rd_vin = rd_vout * (rd_ra + rd_rb) / rd_rb;
					rd_vin_et.setText(rd_vin.toString());
					// The clear icon of the field just filled is hidden.
					rd_clear_ib1.setVisibility(View.GONE);
				} else {
					return;
				}

			} else {

				Toast.makeText(ResisDivActivity.this, "你好，请输入正确的数据格式！",
						Toast.LENGTH_SHORT).show();
				return;
			}

		} else if (!getEditText(rd_vin_et).equals("")
				&& getEditText(rd_ra_et).equals("")
				&& !getEditText(rd_rb_et).equals("")
				&& !getEditText(rd_vout_et).equals("")) {

			if (getNumtype(getEditText(rd_vin_et))
					&& getNumtype(getEditText(rd_rb_et))
					&& getNumtype(getEditText(rd_vout_et))) {

				rd_vin = getEditDouble(rd_vin_et);
				rd_rb = getEditDouble(rd_rb_et);
				rd_vout = getEditDouble(rd_vout_et);

				if (rd_vin != null & rd_rb != null & rd_vout != null) {
					// Example: Vin = 12, Rb = 10 and Vout = 4 give 12 × 10 / 4 − 10 = 20.0.
					rd_ra = (rd_vin * rd_rb) / rd_vout - rd_rb;
					rd_ra_et.setText(rd_ra.toString());
					rd_clear_ib2.setVisibility(View.GONE);
				} else {
					return;
				}

			} else {

				Toast.makeText(ResisDivActivity.this, "你好，请输入正确的数据格式！",
						Toast.LENGTH_SHORT).show();
				return;
			}

		} else if (!getEditText(rd_vin_et).equals("")
				&& !getEditText(rd_ra_et).equals("")
				&& getEditText(rd_rb_et).equals("")
				&& !getEditText(rd_vout_et).equals("")) {

			if (getNumtype(getEditText(rd_vin_et))
					&& getNumtype(getEditText(rd_ra_et))
					&& getNumtype(getEditText(rd_vout_et))) {

				rd_vin = getEditDouble(rd_vin_et);
				rd_ra = getEditDouble(rd_ra_et);
				rd_vout = getEditDouble(rd_vout_et);

				if (rd_vin != null & rd_ra != null & rd_vout != null) {
					// Example: Vin = 12, Ra = 20 and Vout = 4 give 4 × 20 / (12 − 4) = 10.0.
					rd_rb = rd_vout * rd_ra / (rd_vin - rd_vout);
					rd_rb_et.setText(rd_rb.toString());
					rd_clear_ib3.setVisibility(View.GONE);
				} else {
					return;
				}

			} else {

				Toast.makeText(ResisDivActivity.this, "你好，请输入正确的数据格式！",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		else if (!getEditText(rd_vin_et).equals("")
				&& !getEditText(rd_ra_et).equals("")
				&& !getEditText(rd_rb_et).equals("")
				&& getEditText(rd_vout_et).equals("")) {

			if (getNumtype(getEditText(rd_vin_et))
					&& getNumtype(getEditText(rd_ra_et))
					&& getNumtype(getEditText(rd_rb_et))) {
				rd_vin = getEditDouble(rd_vin_et);
				rd_ra = getEditDouble(rd_ra_et);
				rd_rb = getEditDouble(rd_rb_et);

				if (rd_vin != null & rd_ra != null & rd_rb != null) {
					// Example: Vin = 12, Ra = 20 and Rb = 10 give 12 × 10 / 30 = 4.0.
					rd_vout = rd_vin * rd_rb / (rd_ra+rd_rb);
					rd_vout_et.setText(rd_vout.toString());
					rd_clear_ib4.setVisibility(View.GONE);
				} else {
					return;
				}

			} else {

				Toast.makeText(ResisDivActivity.this, "你好，请输入正确的数据格式！",
						Toast.LENGTH_SHORT).show();
				return;
			}

		} else {
			// Reached when no field is empty or when more than one is.
			Toast.makeText(ResisDivActivity.this, "你好，请输入任意三个值算另一个！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		setDingVolume();
	}

	/**
	 * Empties only the four inputs. The Double fields keep their values until the next successful
	 * count overwrites them.
	 */
	public void getClear() {
		rd_vin_et.setText("");
		rd_ra_et.setText("");
		rd_rb_et.setText("");
		rd_vout_et.setText("");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			ResisDivActivity.this.finish();
			break;

		case R.id.rd_image_iv:
			Intent intent = new Intent(ResisDivActivity.this,
					ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			// The drawable id set in init is sent under the key "image".
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			ResisDivActivity.this.startActivity(intent);
			break;

		case R.id.rd_count_bt:
			getNumber();

			break;

		case R.id.rd_clear_bt:

			getClear();
			break;

		default:
			break;
		}
	}
}

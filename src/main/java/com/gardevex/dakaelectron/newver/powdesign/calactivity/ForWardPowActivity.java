/*
 * A calculator screen that reads five numeric inputs, computes a primary winding turn count from
 * them, and then uses that result plus an output voltage to compute a secondary turn count. All
 * taps go through the single onClick. The first count button runs getNumber to validate the inputs
 * and store them in boxed Double fields, then applies the primary formula. The second count button
 * depends on the primary result and on the input voltage and duty cycle stored by that earlier
 * run. A null field means no value has yet passed validation, and tapping the circuit image opens
 * a viewer activity for its drawable.
 */
package com.gardevex.dakaelectron.newver.powdesign.calactivity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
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

public class ForWardPowActivity extends SuperclassActivity implements
		View.OnClickListener {
	// 尺寸
	private DisplayMetrics dm;
	int top;
	// 输入Edit
	private EditText lnputTextBox_edit, switchFreTextBox_edit,
			maxDutCycTextBox_edit, maxMagneticTextBox_edit,
			magneticMaterialTextBox_edit, outputTextBox_edit;
	private Button count_button, count_button2;
	private TextView primaryTurnTextBox_text, sencondaryTurnTextBox_text;
	// 取的值
	private Double lnputTextBox, switchFreTextBox, maxDutCycTextBox,
			maxMagneticTextBox, magneticMaterialTextBox, outputTextBox,
			primaryTurnTextBox, sencondaryTurnTextBox;
	// 图片
	private ImageView fwp_iv;
	/**
	 * Drawable resource id set in init; it is kept in a field because onClick forwards the same id
	 * to the image viewer.
	 */
	private int image;
	// 删除
	private ImageView fwp_clear_ib1, fwp_clear_ib2, fwp_clear_ib3,
			fwp_clear_ib4, fwp_clear_ib5, fwp_clear_ib6;
	// 计算布局
	private LinearLayout fwp_spare1_lay, fwp_count1_lay;
	// 计算的文本
	private TextView fwp_spare_tv;
	// 总布局
	private ScrollView fwp_scroll_sv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forwardpow);
		// 声音管理添加
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// 返回
		findViewById(R.id.return_bt).setOnClickListener(this);
		// init must follow setContentView, since every findViewById inside it looks views up in
		// the layout inflated there.
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showShare("DAKA电子设计", getString(
								R.string.share_pow_content, ggTitle()),
								getString(R.string.share_pow_qzone_content,
										ggTitle()));
					}
				});

	}

	public void onResume() {
		// Reports the resume to the analytics library and stays paired with the
		// MobclickAgent.onPause call below, so each foreground period is opened and closed.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	public void onPause() {
		// 友盟退出
		MobclickAgent.onPause(this);
		super.onPause();

	}

	/**
	 * Binds every view and wires the listeners. Each setEditTextClear call pairs an input with the
	 * clear icon at the same position: ib1 goes with the input-voltage field, and so on through
	 * ib6 with the output-voltage field.
	 */
	public void init() {
		lnputTextBox_edit = (EditText) findViewById(R.id.lnputTextBox_edit);
		switchFreTextBox_edit = (EditText) findViewById(R.id.switchFreTextBox_edit);
		maxDutCycTextBox_edit = (EditText) findViewById(R.id.maxDutCycTextBox_edit);
		maxMagneticTextBox_edit = (EditText) findViewById(R.id.maxMagneticTextBox_edit);
		magneticMaterialTextBox_edit = (EditText) findViewById(R.id.magneticMaterialTextBox_edit);
		outputTextBox_edit = (EditText) findViewById(R.id.outputTextBox_edit);
		count_button = (Button) findViewById(R.id.count_button);
		count_button2 = (Button) findViewById(R.id.count_button2);
		primaryTurnTextBox_text = (TextView) findViewById(R.id.primaryTurnTextBox_text);
		sencondaryTurnTextBox_text = (TextView) findViewById(R.id.sencondaryTurnTextBox_text);
		fwp_iv = (ImageView) findViewById(R.id.fwp_iv);
		// 删除图片
		fwp_clear_ib1 = (ImageView) findViewById(R.id.fwp_clear_ib1);
		fwp_clear_ib2 = (ImageView) findViewById(R.id.fwp_clear_ib2);
		fwp_clear_ib3 = (ImageView) findViewById(R.id.fwp_clear_ib3);
		fwp_clear_ib4 = (ImageView) findViewById(R.id.fwp_clear_ib4);
		fwp_clear_ib5 = (ImageView) findViewById(R.id.fwp_clear_ib5);
		fwp_clear_ib6 = (ImageView) findViewById(R.id.fwp_clear_ib6);
		// 计算出来的
		fwp_count1_lay = (LinearLayout) findViewById(R.id.fwp_count1_lay);
		fwp_spare1_lay = (LinearLayout) findViewById(R.id.fwp_spare1_lay);
		fwp_spare_tv = (TextView) findViewById(R.id.fwp_spare_tv);
		// 总布局
		fwp_scroll_sv = (ScrollView) findViewById(R.id.fwp_scroll_sv);
		// The id is stored before being shown so that the viewer launched from onClick receives
		// exactly the picture displayed here.
		image = R.drawable.cd_forword;
		fwp_iv.setImageResource(image);
		// 输入删除
		setEditTextClear(lnputTextBox_edit, fwp_clear_ib1);
		setEditTextClear(switchFreTextBox_edit, fwp_clear_ib2);
		setEditTextClear(maxDutCycTextBox_edit, fwp_clear_ib3);
		setEditTextClear(maxMagneticTextBox_edit, fwp_clear_ib4);
		setEditTextClear(magneticMaterialTextBox_edit, fwp_clear_ib5);
		setEditTextClear(outputTextBox_edit, fwp_clear_ib6);
		count_button.setOnClickListener(this);
		count_button2.setOnClickListener(this);
		fwp_iv.setOnClickListener(this);

	}

	/**
	 * 判断 并取值
	 */
	public void getNumber() {
		// 判输入值
		if (getEditText(lnputTextBox_edit).equals("")) {
			// Checks run in field order and stop at the first empty field, so one tap shows one
			// message. The output-voltage field is not checked here because only the second count
			// button uses it.
			Toast.makeText(ForWardPowActivity.this, "你好，请输入输入电压！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(switchFreTextBox_edit).equals("")) {
			Toast.makeText(ForWardPowActivity.this, "你好，请输入开关频率！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(maxDutCycTextBox_edit).equals("")) {
			Toast.makeText(ForWardPowActivity.this, "你好，请输入最大占空比！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(maxMagneticTextBox_edit).equals("")) {
			Toast.makeText(ForWardPowActivity.this, "你好，请输入最大磁饱和强度！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(magneticMaterialTextBox_edit).equals("")) {
			Toast.makeText(ForWardPowActivity.this, "你好，请输入磁材料有效截面！",
					Toast.LENGTH_SHORT).show();
		}
		// 判数据类型
		else if (getNumtype(getEditText(lnputTextBox_edit))
				&& getNumtype(getEditText(switchFreTextBox_edit))
				&& getNumtype(getEditText(maxDutCycTextBox_edit))
				&& getNumtype(getEditText(maxMagneticTextBox_edit))
				&& getNumtype(getEditText(magneticMaterialTextBox_edit))) {
			// Fields are assigned only when all five strings pass getNumtype. On an empty or badly
			// formatted input they keep whatever the last successful call stored, so the caller's
			// null check blocks a calculation only before the first success.
			lnputTextBox = getEditDouble(lnputTextBox_edit);
			switchFreTextBox = getEditDouble(switchFreTextBox_edit);
			maxDutCycTextBox = getEditDouble(maxDutCycTextBox_edit);
			maxMagneticTextBox = getEditDouble(maxMagneticTextBox_edit);
			magneticMaterialTextBox = getEditDouble(magneticMaterialTextBox_edit);
		} else {
			Toast.makeText(ForWardPowActivity.this, "你好，请输入正确的数据格式！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		// One listener serves the back button, both count buttons and the image, dispatched by
		// view id.
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			// finish only schedules the close, so the sound call after it still runs.
			setDaVolume();
			break;
		case R.id.count_button:
			setDingVolume();
			// The scroll happens before validation, so the screen moves by the result layout's
			// measured height even when an input is then rejected.
			fwp_scroll_sv.scrollBy(0, fwp_count1_lay.getMeasuredHeight());
			getNumber();
			if (lnputTextBox != null && switchFreTextBox != null
					&& maxDutCycTextBox != null && maxMagneticTextBox != null
					&& magneticMaterialTextBox != null) {
				// Primary turns = 1000 × input voltage × duty cycle / (frequency × saturation ×
				// effective area). For example, 48, 0.45, 100, 0.2 and 1.0 give 21600 / 20 = 1080.
				// A zero in the denominator gives Infinity or NaN from double arithmetic rather
				// than an exception.
				primaryTurnTextBox = 1000.0 * (lnputTextBox * maxDutCycTextBox)
						/ (switchFreTextBox * maxMagneticTextBox
								* magneticMaterialTextBox);
				// Text formatting goes through the superclass getNumber(Double) overload, which is
				// separate from the no-argument validator above.
				primaryTurnTextBox_text.setText(getNumber(primaryTurnTextBox)
						.toString());
			}
			break;
		case R.id.count_button2:
			setDingVolume();
			if (getEditText(outputTextBox_edit).equals("")) {
				Toast.makeText(ForWardPowActivity.this, "请输入输出电压！",
						Toast.LENGTH_SHORT).show();
			} else if (getNumtype(getEditText(outputTextBox_edit))) {
				outputTextBox = getEditDouble(outputTextBox_edit);
				// Needs a prior primary calculation. The input voltage and duty cycle used below
				// are the values stored at that time, not a fresh read of their fields, so edits
				// made since then count only after the first button is tapped again.
				if (primaryTurnTextBox == null) {
					Toast.makeText(ForWardPowActivity.this, "请先计算初级线圈！",
							Toast.LENGTH_SHORT).show();
				}else if (lnputTextBox != null && outputTextBox != null
						&& primaryTurnTextBox != null && maxDutCycTextBox != null) {
					// Secondary turns = primary × output / (input × duty). Continuing the example,
					// 1080 × 12 / (48 × 0.45) = 12960 / 21.6 = 600.
					sencondaryTurnTextBox = (primaryTurnTextBox * outputTextBox)
							/ (lnputTextBox * maxDutCycTextBox);
					sencondaryTurnTextBox_text.setText(getNumber(
							sencondaryTurnTextBox).toString());
				}
			} else {
				Toast.makeText(ForWardPowActivity.this, "你好，请输入正确的数据格式！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.fwp_iv:
			intent = new Intent(ForWardPowActivity.this, PowImageActivity.class);
			bundle = new Bundle();
			// The drawable id travels to the viewer under the key "image" in the extras.
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			ForWardPowActivity.this.startActivity(intent);
			setDaVolume();
			break;
		default:
			break;
		}

	}

}

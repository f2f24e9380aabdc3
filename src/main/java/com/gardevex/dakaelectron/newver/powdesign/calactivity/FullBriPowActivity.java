/*
 * A screen that computes primary winding turns from five validated numeric inputs and then
 * secondary turns from that result and an output voltage. The single onClick dispatches the back
 * button, two count buttons and the circuit image. The first count button calls getNumber, which
 * stores parsed inputs in boxed Double fields only when all of them are present and numeric, then
 * applies the primary formula. The second count button reuses the stored primary result, input
 * voltage and duty cycle. Tapping the image starts a viewer activity with its drawable id.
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

public class FullBriPowActivity extends SuperclassActivity implements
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
	private ImageView fbp_iv;
	/**
	 * Drawable id shown in the image view and handed to the viewer on tap, so both show the same
	 * picture.
	 */
	private int image;
	// 删除
	private ImageView fbp_clear_ib1, fbp_clear_ib2, fbp_clear_ib3,
			fbp_clear_ib4, fbp_clear_ib5, fbp_clear_ib6;
	// 计算布局
	private LinearLayout fbp_spare1_lay, fbp_count1_lay;
	// 计算的文本
	private TextView fbp_spare_tv;
	// 总布局
	private ScrollView fbp_scroll_sv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullbripow);
		// 声音管理添加
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// 返回
		findViewById(R.id.return_bt).setOnClickListener(this);
		// Must come after setContentView, because init resolves every view from the layout
		// inflated there.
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
		// Paired with the MobclickAgent.onPause call in onPause so the analytics library sees each
		// resume and matching pause.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	public void onPause() {
		// 友盟退出
		MobclickAgent.onPause(this);
		super.onPause();

	}

	/**
	 * Looks up all views, sets the picture and attaches listeners. Each clear icon is tied by
	 * position to one input, from ib1 with the input-voltage field through ib6 with the
	 * output-voltage field.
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
		fbp_iv = (ImageView) findViewById(R.id.fbp_iv);
		// 删除图片
		fbp_clear_ib1 = (ImageView) findViewById(R.id.fbp_clear_ib1);
		fbp_clear_ib2 = (ImageView) findViewById(R.id.fbp_clear_ib2);
		fbp_clear_ib3 = (ImageView) findViewById(R.id.fbp_clear_ib3);
		fbp_clear_ib4 = (ImageView) findViewById(R.id.fbp_clear_ib4);
		fbp_clear_ib5 = (ImageView) findViewById(R.id.fbp_clear_ib5);
		fbp_clear_ib6 = (ImageView) findViewById(R.id.fbp_clear_ib6);
		// 计算出来的
		fbp_count1_lay = (LinearLayout) findViewById(R.id.fbp_count1_lay);
		fbp_spare1_lay = (LinearLayout) findViewById(R.id.fbp_spare1_lay);
		fbp_spare_tv = (TextView) findViewById(R.id.fbp_spare_tv);
		// 总布局
		fbp_scroll_sv = (ScrollView) findViewById(R.id.fbp_scroll_sv);
		// Kept in a field so onClick can pass the same id to the viewer.
		image = R.drawable.cd_fullbri;
		fbp_iv.setImageResource(image);
		// 输入删除
		setEditTextClear(lnputTextBox_edit, fbp_clear_ib1);
		setEditTextClear(switchFreTextBox_edit, fbp_clear_ib2);
		setEditTextClear(maxDutCycTextBox_edit, fbp_clear_ib3);
		setEditTextClear(maxMagneticTextBox_edit, fbp_clear_ib4);
		setEditTextClear(magneticMaterialTextBox_edit, fbp_clear_ib5);
		setEditTextClear(outputTextBox_edit, fbp_clear_ib6);
		count_button.setOnClickListener(this);
		count_button2.setOnClickListener(this);
		fbp_iv.setOnClickListener(this);

	}

	/**
	 * 判断 并取值
	 */
	public void getNumber() {
		// 判输入值
		if (getEditText(lnputTextBox_edit).equals("")) {
			// The empty checks go field by field and stop at the first blank one, giving one
			// message per tap. The output voltage is validated separately by the second button.
			Toast.makeText(FullBriPowActivity.this, "你好，请输入输入电压！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(switchFreTextBox_edit).equals("")) {
			Toast.makeText(FullBriPowActivity.this, "你好，请输入开关频率！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(maxDutCycTextBox_edit).equals("")) {
			Toast.makeText(FullBriPowActivity.this, "你好，请输入最大占空比！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(maxMagneticTextBox_edit).equals("")) {
			Toast.makeText(FullBriPowActivity.this, "你好，请输入最大磁饱和强度！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(magneticMaterialTextBox_edit).equals("")) {
			Toast.makeText(FullBriPowActivity.this, "你好，请输入磁材料有效截面！",
					Toast.LENGTH_SHORT).show();
		}
		// 判数据类型
		else if (getNumtype(getEditText(lnputTextBox_edit))
				&& getNumtype(getEditText(switchFreTextBox_edit))
				&& getNumtype(getEditText(maxDutCycTextBox_edit))
				&& getNumtype(getEditText(maxMagneticTextBox_edit))
				&& getNumtype(getEditText(magneticMaterialTextBox_edit))) {
			// Reached only when all five strings pass getNumtype. Otherwise nothing is assigned,
			// so values from an earlier successful call stay in place and the caller will
			// calculate with them.
			lnputTextBox = getEditDouble(lnputTextBox_edit);
			switchFreTextBox = getEditDouble(switchFreTextBox_edit);
			maxDutCycTextBox = getEditDouble(maxDutCycTextBox_edit);
			maxMagneticTextBox = getEditDouble(maxMagneticTextBox_edit);
			magneticMaterialTextBox = getEditDouble(magneticMaterialTextBox_edit);
		} else {
			Toast.makeText(FullBriPowActivity.this, "你好，请输入正确的数据格式！",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		// Dispatch by view id; the back case only finishes, with no sound call.
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.count_button:
			setDingVolume();
			// Scrolls by the result layout's measured height before the inputs are checked, so it
			// moves even when validation fails.
			fbp_scroll_sv.scrollBy(0, fbp_count1_lay.getMeasuredHeight());
			getNumber();
			if (lnputTextBox != null && switchFreTextBox != null
					&& maxDutCycTextBox != null && maxMagneticTextBox != null
					&& magneticMaterialTextBox != null) {
				// Primary turns = 1000 × input voltage × duty cycle / (frequency × saturation ×
				// effective area). For example, 24, 0.4, 50, 0.25 and 0.8 give 9600 / 10 = 960. A
				// zero divisor yields Infinity or NaN instead of throwing.
				primaryTurnTextBox = 1000.0 * (lnputTextBox * maxDutCycTextBox)
						/ (switchFreTextBox * maxMagneticTextBox
								* magneticMaterialTextBox);
				// getNumber(Double) is the superclass formatting overload, not the validator
				// defined in this class.
				primaryTurnTextBox_text.setText(getNumber(primaryTurnTextBox)
						.toString());
			}
			break;
		case R.id.fbp_iv:
			intent = new Intent(FullBriPowActivity.this, PowImageActivity.class);
			bundle = new Bundle();
			// The viewer receives the drawable id under the extras key "image".
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			FullBriPowActivity.this.startActivity(intent);
			setDaVolume();
			break;
		case R.id.count_button2:
			setDingVolume();
			// Only this button reads the output voltage field.
			if (getEditText(outputTextBox_edit).equals("")) {
				Toast.makeText(FullBriPowActivity.this, "请输入输出电压！",
						Toast.LENGTH_SHORT).show();
			} else if (getNumtype(getEditText(outputTextBox_edit))) {
				outputTextBox = getEditDouble(outputTextBox_edit);
				// The primary result must exist first. The input voltage and duty cycle used next
				// come from that earlier calculation, so changes to those fields since then are
				// ignored until the first button is tapped again.
				if (primaryTurnTextBox == null) {
					Toast.makeText(FullBriPowActivity.this, "请先计算初级线圈！",
							Toast.LENGTH_SHORT).show();
				}else if (lnputTextBox != null && outputTextBox != null
						&& primaryTurnTextBox != null && maxDutCycTextBox != null) {
					// Secondary turns = primary × output / (input × duty). With the example above
					// and a 12 V output, 960 × 12 / (24 × 0.4) = 11520 / 9.6 = 1200.
					sencondaryTurnTextBox = (primaryTurnTextBox * outputTextBox)
							/ (lnputTextBox * maxDutCycTextBox);
					sencondaryTurnTextBox_text.setText(getNumber(
							sencondaryTurnTextBox).toString());
				}
			} else {
				Toast.makeText(FullBriPowActivity.this, "你好，请输入正确的数据格式！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

}

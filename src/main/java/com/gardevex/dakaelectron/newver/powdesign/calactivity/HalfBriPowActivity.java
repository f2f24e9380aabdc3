/*
 * Half-bridge transformer turns calculator screen. init binds six input boxes with their clear
 * buttons, two calculate buttons and a diagram image, and onClick routes their clicks. The first
 * calculate button has getNumber check and parse five inputs into Double fields, then computes
 * primary turns from them. The second button parses the output voltage and derives secondary turns
 * from the stored primary result plus the stored input voltage and duty cycle, so it needs a
 * successful first calculation beforehand. Tapping the diagram opens it in PowImageActivity; the
 * share button and Umeng analytics hooks are wired in onCreate, onResume and onPause.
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

/**
 * 半桥开关电源设计.
 *
 */
public class HalfBriPowActivity extends SuperclassActivity implements
		OnClickListener {
	// 高度
	int top;
	// 滚动的scrollview
	private ScrollView hbp_scroll_sv;
	// "输入直流电压"后的清除按钮
	private ImageView hbp_clear_ib1;
	// "开关频率"后的清除按钮
	private ImageView hbp_clear_ib2;
	// "最大占空比"后的清除按钮
	private ImageView hbp_clear_ib3;
	// "最大磁饱和强度"后的清除按钮
	private ImageView hbp_clear_ib4;
	// "磁材料有效截面"后的清除按钮
	private ImageView hbp_clear_ib5;
	// "输出电压"后的清除按钮
	private ImageView hbp_clear_ib6;
	// 输入电压
	private EditText lnputTextBox_edit;
	// 开关频率
	private EditText switchFreTextBox_edit;
	// 最大占空比
	private EditText maxDutCycTextBox_edit;
	// 最大磁饱和强度
	private EditText maxMagneticTextBox_edit;
	// 磁材料有效截面
	private EditText magneticMaterialTextBox_edit;
	// 输出电压
	private EditText outputTextBox_edit;
	// 计算按钮1
	private Button count_button;
	// 计算按钮2
	private Button count_button2;
	// 初级绕组匝数
	private TextView primaryTurnTextBox_text;
	// 次级绕组匝数
	private TextView sencondaryTurnTextBox_text;
	// 计算输出结果的布局
	private LinearLayout hbp_count1_lay;
	// 占空比计算的布局
	private LinearLayout hbp_spare1_lay;
	// 图片
	private ImageView hbp_iv;
	// 下方铺垫
	private TextView hbp_spare_tv;
	// 输入电压
	private Double lnputTextBox;
	// 开关频率
	private Double switchFreTextBox;
	// 最大占空比
	private Double maxDutCycTextBox;
	// 最大磁饱和强度
	private Double maxMagneticTextBox;
	// 磁材料有效截面
	private Double magneticMaterialTextBox;
	// 输出电压
	private Double outputTextBox;
	// 初级绕组匝数
	private Double primaryTurnTextBox;
	// 次级绕组匝数
	private Double sencondaryTurnTextBox;
	// 小标题的布局
	private LinearLayout hbp_smalltitle_tv;
	private DisplayMetrics dm;
	// 图片id
	private int image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.halfbripow);
		// While this screen is in front, the hardware volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);
		// init must run after setContentView, because every widget it looks up by id lives in the
		// halfbripow layout.
		init();
		// The share button gets its own anonymous listener rather than this activity, so onClick
		// never sees its id.
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Shares a fixed app name plus two string resources, each formatted with
						// ggTitle(); the second resource is the Qzone variant of the text.
						showShare(
								"DAKA电子设计",
								getString(R.string.share_pow_content,
										ggTitle()),
								getString(
										R.string.share_pow_qzone_content,
										ggTitle()));
					}
				});
	}

	@Override
	public void onResume() {
		// Umeng session tracking is paired: onResume here and onPause below, each called with this
		// activity.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * 初始化按钮
	 */
	public void init() {
		// 输入电压
		lnputTextBox_edit = (EditText) findViewById(R.id.lnputTextBox_edit);
		// 开关频率
		switchFreTextBox_edit = (EditText) findViewById(R.id.switchFreTextBox_edit);
		// 最大占空比
		maxDutCycTextBox_edit = (EditText) findViewById(R.id.maxDutCycTextBox_edit);
		// 最大磁饱和强度
		maxMagneticTextBox_edit = (EditText) findViewById(R.id.maxMagneticTextBox_edit);
		// 磁材料有效截面
		magneticMaterialTextBox_edit = (EditText) findViewById(R.id.magneticMaterialTextBox_edit);
		// 输出电压
		outputTextBox_edit = (EditText) findViewById(R.id.outputTextBox_edit);
		// 计算按钮1
		count_button = (Button) findViewById(R.id.count_button);
		// 计算按钮2
		count_button2 = (Button) findViewById(R.id.count_button2);
		// 初级绕组匝数
		primaryTurnTextBox_text = (TextView) findViewById(R.id.primaryTurnTextBox_text);
		// 次级绕组匝数
		sencondaryTurnTextBox_text = (TextView) findViewById(R.id.sencondaryTurnTextBox_text);
		// 图片
		hbp_iv = (ImageView) findViewById(R.id.hbp_iv);
		// 输入电压的清除按钮
		hbp_clear_ib1 = (ImageView) findViewById(R.id.hbp_clear_ib1);
		// 开关频率后的清除按钮
		hbp_clear_ib2 = (ImageView) findViewById(R.id.hbp_clear_ib2);
		// 最大占空比后的清除按钮
		hbp_clear_ib3 = (ImageView) findViewById(R.id.hbp_clear_ib3);
		// 最大磁饱和强度后的清除按钮
		hbp_clear_ib4 = (ImageView) findViewById(R.id.hbp_clear_ib4);
		// 磁材料有效截面后的清除按钮
		hbp_clear_ib5 = (ImageView) findViewById(R.id.hbp_clear_ib5);
		// 输出电压后的清除按钮
		hbp_clear_ib6 = (ImageView) findViewById(R.id.hbp_clear_ib6);
		// 计算输出结果的布局
		hbp_count1_lay = (LinearLayout) findViewById(R.id.hbp_count1_lay);
		// 占空比计算的布局
		hbp_spare1_lay = (LinearLayout) findViewById(R.id.hbp_spare1_lay);
		// 下方铺垫
		hbp_spare_tv = (TextView) findViewById(R.id.hbp_spare_tv);
		hbp_scroll_sv = (ScrollView) findViewById(R.id.hbp_scroll_sv);
		// The drawable id is kept in a field so that the image click can pass the same id on to
		// PowImageActivity.
		image = R.drawable.cd_halfbri;
		hbp_iv.setImageResource(image);
		// 为EditText添加清除内容功能
		setEditTextClear(lnputTextBox_edit, hbp_clear_ib1);
		setEditTextClear(switchFreTextBox_edit, hbp_clear_ib2);
		setEditTextClear(maxDutCycTextBox_edit, hbp_clear_ib3);
		setEditTextClear(maxMagneticTextBox_edit, hbp_clear_ib4);
		setEditTextClear(magneticMaterialTextBox_edit, hbp_clear_ib5);
		setEditTextClear(outputTextBox_edit, hbp_clear_ib6);
		// Both calculate buttons and the diagram use this activity as their listener; onClick
		// tells them apart by view id.
		count_button.setOnClickListener(this);
		count_button2.setOnClickListener(this);
		hbp_iv.setOnClickListener(this);
	}

	/**
	 * 获取编辑框的数据
	 */
	public void getNumber() {

		// Empty checks run in field order and stop at the first blank box, with one toast naming
		// it. The output voltage box is not checked here, because only the second button uses it.
		if ((getEditText(lnputTextBox_edit)).equals("")) {
			Toast.makeText(HalfBriPowActivity.this, "你好，请输入输入电压！", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if ((getEditText(switchFreTextBox_edit)).equals("")) {
			Toast.makeText(HalfBriPowActivity.this, "你好，请输入开关频率！", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if ((getEditText(maxDutCycTextBox_edit)).equals("")) {
			Toast.makeText(HalfBriPowActivity.this, "你好，请输入最大占空比！", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if ((getEditText(maxMagneticTextBox_edit)).equals("")) {
			Toast.makeText(HalfBriPowActivity.this, "你好，请输入最大磁饱和强度！",
					Toast.LENGTH_SHORT).show();
			return;
		} else if ((getEditText(magneticMaterialTextBox_edit)).equals("")) {
			Toast.makeText(HalfBriPowActivity.this, "你好，请输入磁材料有效截面！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Parsing happens only when all five strings pass getNumtype. If any fails, none of the
		// Double fields is assigned and a single format toast is shown.
		if (getNumtype(getEditText(lnputTextBox_edit))
				&& getNumtype(getEditText(switchFreTextBox_edit))
				&& getNumtype(getEditText(maxDutCycTextBox_edit))
				&& getNumtype(getEditText(maxMagneticTextBox_edit))
				&& getNumtype(getEditText(magneticMaterialTextBox_edit))) {
			lnputTextBox = getEditDouble(lnputTextBox_edit);
			switchFreTextBox = getEditDouble(switchFreTextBox_edit);
			maxDutCycTextBox = getEditDouble(maxDutCycTextBox_edit);
			maxMagneticTextBox = getEditDouble(maxMagneticTextBox_edit);
			magneticMaterialTextBox = getEditDouble(magneticMaterialTextBox_edit);

		} else {
			Toast.makeText(HalfBriPowActivity.this, "你好，请输入正确的数据格式！",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			setDaVolume();
			break;
		case R.id.count_button:
			setDingVolume();// 设置点击声音
			// Scrolls down by the measured height of the results layout before computing, so the
			// result rows move into view.
			hbp_scroll_sv.scrollBy(0, hbp_count1_lay.getMeasuredHeight());
			getNumber();
			// Nothing is computed while any of the five inputs is still null, for example before
			// the first valid parse; the toast from getNumber is then the only feedback.
			if (lnputTextBox == null || switchFreTextBox == null
					|| maxDutCycTextBox == null || maxMagneticTextBox == null
					|| magneticMaterialTextBox == null) {

			} else {
				// Primary turns = Vin × Dmax × 500 / (f × Bmax × Ae). Example: 300, 0.4, 50, 0.2
				// and 1.2 give 60000 / 12 = 5000. A zero in the denominator yields Infinity or NaN
				// from Double arithmetic rather than an exception. The result is kept in
				// primaryTurnTextBox for the second button.
				primaryTurnTextBox = (lnputTextBox * maxDutCycTextBox * 500)
						/ (switchFreTextBox * maxMagneticTextBox * magneticMaterialTextBox);
				primaryTurnTextBox_text.setText(getNumber(primaryTurnTextBox)
						.toString());
			}
			break;
		case R.id.count_button2:
			setDingVolume();// 设置点击声音
			// The output voltage is checked and parsed here on its own, since getNumber covers
			// only the five primary inputs.
			if ((getEditText(outputTextBox_edit)).equals("")) {
				Toast.makeText(HalfBriPowActivity.this, "请输入输出电压！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (getNumtype(getEditText(outputTextBox_edit))) {
				outputTextBox = getEditDouble(outputTextBox_edit);
			} else {
				Toast.makeText(HalfBriPowActivity.this, "你好，请输入正确的数据格式！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Secondary turns depend on the stored primary result, so this button stops with a
			// toast until the first button has produced it.
			if(primaryTurnTextBox==null){
				Toast.makeText(HalfBriPowActivity.this, "请先计算初级线圈！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (lnputTextBox == null || outputTextBox == null
					|| primaryTurnTextBox == null || maxDutCycTextBox == null) {
			} else {
				// Secondary turns = Vout × Np / (Vin × Dmax), using Vin and Dmax as getNumber last
				// parsed them rather than re-reading the boxes. Example: Vout 12, Np 5000, Vin 300
				// and Dmax 0.4 give 60000 / 120 = 500.
				sencondaryTurnTextBox = (outputTextBox * primaryTurnTextBox)
						/ (lnputTextBox * maxDutCycTextBox);
				sencondaryTurnTextBox_text.setText(getNumber(
						sencondaryTurnTextBox).toString());
			}
			break;
		// Opens the diagram in PowImageActivity, passing the drawable id under the key "image".
		case R.id.hbp_iv:
			Intent imageintent = new Intent(HalfBriPowActivity.this,
					PowImageActivity.class);
			Bundle bundles = new Bundle();
			bundles.putInt("image", image);
			imageintent.putExtras(bundles);
			startActivity(imageintent);
			setDaVolume();
			break;
		default:
			break;
		}

	}

}

/*
 * Computes the bias point and the small-signal gain, input resistance and bandwidth figures of a
 * bipolar transistor stage from values typed into an Android screen. init binds the views and
 * registers the listeners. Pressing the count button runs getNumber, which checks the text fields
 * and parses them into Double fields in base units. onClick then derives currents, node voltages
 * and the operating region, and writes the scaled results back to text views. The radio group
 * chooses between entering Rb and Vbb directly or deriving them from a divider R1/R2. Parsed
 * values stay in fields between presses, so optional inputs and a derived Cbe carry over into the
 * next calculation.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

/**
 * The activity is its own click and radio-group listener, so onClick dispatches on the view id and
 * onCheckedChanged on the checked button id.
 */
public class TriodeBiasVolActivity extends SuperclassActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private LinearLayout smalltitle_tv;
	private Button return_bt;
	private TextView twotitle_tv;
	private TextView tbv_ce_title;
	private TextView tbv_cc_title;
	private ImageView tbv_image_iv;
	private RadioGroup tbv_type_rg;
	private RadioButton tbv_setresis_rb;
	private RadioButton tbv_voldiv_rb;
	private CheckBox tbv_satura_cb;
	private CheckBox tbv_cutoff_cb;
	private EditText tbv_rb_et;
	private EditText tbv_vbb_et;
	private EditText tbv_r1_et;
	private EditText tbv_r2_et;
	private EditText tbv_rc_et;
	private EditText tbv_re1_et;
	private EditText tbv_re2_et;
	private EditText tbv_vp_et;
	private EditText tbv_beta_et;
	private EditText tbv_vbe_et;
	private EditText tbv_rs_et;
	private EditText tbv_rl_et;
	private EditText tbv_ft_et;
	private EditText tbv_ccb_et;
	private EditText tbv_cbe_et;
	private TextView tbv_vc_et;
	private TextView tbv_ve_et;
	private TextView tbv_vb_et;
	private TextView tbv_ic_et;
	private TextView tbv_ib_et;
	private TextView tbv_gm_et;
	private TextView tbv_rπ_et;
	private TextView tbv_ace_et;
	private TextView tbv_cmce_et;
	private TextView tbv_bwce_et;
	private TextView tbv_acc_et;
	private TextView tbv_rin_et;
	private TextView tbv_bwcc_et;

	private LinearLayout tbv_setresis_lay;
	private LinearLayout tbv_voldiv_lay;
	private Button tbv_count_bt;

	private ImageView tbv_clear_ib1;
	private ImageView tbv_clear_ib2;
	private ImageView tbv_clear_ib3;
	private ImageView tbv_clear_ib4;
	private ImageView tbv_clear_ib5;
	private ImageView tbv_clear_ib6;
	private ImageView tbv_clear_ib7;
	private ImageView tbv_clear_ib8;
	private ImageView tbv_clear_ib9;
	private ImageView tbv_clear_ib10;
	private ImageView tbv_clear_ib11;
	private ImageView tbv_clear_ib12;
	private ImageView tbv_clear_ib13;
	private ImageView tbv_clear_ib14;
	private ImageView tbv_clear_ib15;
	/**
	 * Optional inputs start at 0.0, so a field never filled in contributes zero rather than null
	 * to the formulas.
	 */
	private Double tbv_rb = 0.0;
	private Double tbv_vbb = 0.0;
	private Double tbv_r1 = 0.0;
	private Double tbv_r2 = 0.0;
	private Double tbv_ft = 0.0;
	private Double tbv_ccb = 0.0;
	private Double tbv_cbe = 0.0;
	/**
	 * Results and required inputs start null and are set only by a successful calculation.
	 */
	private Double tbv_vc;
	private Double tbv_ve;
	private Double tbv_vb;
	private Double tbv_ic;
	private Double tbv_ib;
	private Double tbv_gm;
	private Double tbv_rπ;
	private Double tbv_ace;
	private Double tbv_cmce;
	private Double tbv_bwce = 0.0;
	private Double tbv_acc;
	private Double tbv_rin;
	private Double tbv_bwcc;
	/**
	 * Working resistances, recomputed on every press: total emitter resistance, output load, and
	 * the source-side resistances used by the two bandwidth formulas.
	 */
	Double RE;
	Double Rout;
	Double Rcc;
	Double Rin;
	private Double tbv_rc;
	private Double tbv_re1;
	private Double tbv_re2;
	private Double tbv_vp;
	private Double tbv_beta;
	private Double tbv_vbe;
	private Double tbv_rs;
	private Double tbv_rl;
	/**
	 * Unit multipliers: entries in kilo, mega or pico units are multiplied by these, and results
	 * are divided by them before display. PICO works out to 1e-12.
	 */
	final Double KILO = 1000.0;
	final Double MEGA = KILO * KILO;
	final Double PICO = 1 / (MEGA * MEGA);
	final Double PI = 3.1415926;

	/**
	 * Drawable id of the circuit diagram, kept in a field because onClick passes it to the image
	 * viewer.
	 */
	private int image;
	int Precision = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_triodebiasvol);
		init();

		// The title-bar share button is hidden by default and is shown here; its two share texts
		// are formatted with the screen title from ggTitle().
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showShare("Example电子设计", getString(
								R.string.share_jsq_content, ggTitle()),
								getString(R.string.share_jsq_qzone_content,
										ggTitle()));
					}
				});
	}

	/**
	 * Must run after setContentView, since every findViewById here depends on the inflated layout.
	 */
	private void init() {
		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		tbv_ce_title = (TextView) findViewById(R.id.tbv_ce_title);
		tbv_cc_title = (TextView) findViewById(R.id.tbv_cc_title);
		tbv_image_iv = (ImageView) findViewById(R.id.tbv_image_iv);
		tbv_type_rg = (RadioGroup) findViewById(R.id.tbv_type_rg);
		tbv_setresis_rb = (RadioButton) findViewById(R.id.tbv_setresis_rb);
		tbv_voldiv_rb = (RadioButton) findViewById(R.id.tbv_voldiv_rb);
		tbv_satura_cb = (CheckBox) findViewById(R.id.tbv_satura_cb);
		tbv_cutoff_cb = (CheckBox) findViewById(R.id.tbv_cutoff_cb);

		tbv_rb_et = (EditText) findViewById(R.id.tbv_rb_et);
		tbv_vbb_et = (EditText) findViewById(R.id.tbv_vbb_et);
		tbv_r1_et = (EditText) findViewById(R.id.tbv_r1_et);
		tbv_r2_et = (EditText) findViewById(R.id.tbv_r2_et);
		tbv_rc_et = (EditText) findViewById(R.id.tbv_rc_et);
		tbv_re1_et = (EditText) findViewById(R.id.tbv_re1_et);
		tbv_re2_et = (EditText) findViewById(R.id.tbv_re2_et);
		tbv_vp_et = (EditText) findViewById(R.id.tbv_vp_et);
		tbv_beta_et = (EditText) findViewById(R.id.tbv_beta_et);
		tbv_vbe_et = (EditText) findViewById(R.id.tbv_vbe_et);
		tbv_rs_et = (EditText) findViewById(R.id.tbv_rs_et);
		tbv_rl_et = (EditText) findViewById(R.id.tbv_rl_et);
		tbv_ft_et = (EditText) findViewById(R.id.tbv_ft_et);
		tbv_ccb_et = (EditText) findViewById(R.id.tbv_ccb_et);
		tbv_cbe_et = (EditText) findViewById(R.id.tbv_cbe_et);

		tbv_vc_et = (TextView) findViewById(R.id.tbv_vc_et);
		tbv_ve_et = (TextView) findViewById(R.id.tbv_ve_et);
		tbv_vb_et = (TextView) findViewById(R.id.tbv_vb_et);
		tbv_ic_et = (TextView) findViewById(R.id.tbv_ic_et);
		tbv_ib_et = (TextView) findViewById(R.id.tbv_ib_et);
		tbv_gm_et = (TextView) findViewById(R.id.tbv_gm_et);
		tbv_rπ_et = (TextView) findViewById(R.id.tbv_rcr_et);

		tbv_ace_et = (TextView) findViewById(R.id.tbv_ace_et);
		tbv_cmce_et = (TextView) findViewById(R.id.tbv_cmce_et);
		tbv_bwce_et = (TextView) findViewById(R.id.tbv_bwce_et);
		tbv_acc_et = (TextView) findViewById(R.id.tbv_acc_et);
		tbv_rin_et = (TextView) findViewById(R.id.tbv_rin_et);
		tbv_bwcc_et = (TextView) findViewById(R.id.tbv_bwcc_et);
		tbv_setresis_lay = (LinearLayout) findViewById(R.id.tbv_setresis_lay);
		tbv_voldiv_lay = (LinearLayout) findViewById(R.id.tbv_voldiv_lay);
		tbv_count_bt = (Button) findViewById(R.id.tbv_count_bt);
		tbv_clear_ib1 = (ImageView) findViewById(R.id.tbv_clear_ib1);
		tbv_clear_ib2 = (ImageView) findViewById(R.id.tbv_clear_ib2);
		tbv_clear_ib3 = (ImageView) findViewById(R.id.tbv_clear_ib3);
		tbv_clear_ib4 = (ImageView) findViewById(R.id.tbv_clear_ib4);
		tbv_clear_ib5 = (ImageView) findViewById(R.id.tbv_clear_ib5);
		tbv_clear_ib6 = (ImageView) findViewById(R.id.tbv_clear_ib6);
		tbv_clear_ib7 = (ImageView) findViewById(R.id.tbv_clear_ib7);
		tbv_clear_ib8 = (ImageView) findViewById(R.id.tbv_clear_ib8);
		tbv_clear_ib9 = (ImageView) findViewById(R.id.tbv_clear_ib9);
		tbv_clear_ib10 = (ImageView) findViewById(R.id.tbv_clear_ib10);
		tbv_clear_ib11 = (ImageView) findViewById(R.id.tbv_clear_ib11);
		tbv_clear_ib12 = (ImageView) findViewById(R.id.tbv_clear_ib12);
		tbv_clear_ib13 = (ImageView) findViewById(R.id.tbv_clear_ib13);
		tbv_clear_ib14 = (ImageView) findViewById(R.id.tbv_clear_ib14);
		tbv_clear_ib15 = (ImageView) findViewById(R.id.tbv_clear_ib15);

		twotitle_tv.setText("三极管偏置电压计算");
		twotitle_tv.getPaint();
		// 获取 TextView 的画笔对象
		TextPaint tp1 = tbv_ce_title.getPaint();
		tp1.setFakeBoldText(true); // 设置加粗

		TextPaint tp2 = tbv_cc_title.getPaint();
		tp2.setFakeBoldText(true); // 设置加粗

		// Shows the diagram on screen; the same id is later sent to the full-size viewer.
		image = R.drawable.triodebaisvol;
		tbv_image_iv.setImageResource(image);

		// Pairs each of the 15 input fields with its own clear icon through the inherited
		// setEditTextClear.
		setEditTextClear(tbv_rb_et, tbv_clear_ib1);
		setEditTextClear(tbv_vbb_et, tbv_clear_ib2);
		setEditTextClear(tbv_r1_et, tbv_clear_ib3);
		setEditTextClear(tbv_r2_et, tbv_clear_ib4);
		setEditTextClear(tbv_rc_et, tbv_clear_ib5);
		setEditTextClear(tbv_re1_et, tbv_clear_ib6);
		setEditTextClear(tbv_re2_et, tbv_clear_ib7);
		setEditTextClear(tbv_vp_et, tbv_clear_ib8);
		setEditTextClear(tbv_beta_et, tbv_clear_ib9);
		setEditTextClear(tbv_vbe_et, tbv_clear_ib10);
		setEditTextClear(tbv_rs_et, tbv_clear_ib11);
		setEditTextClear(tbv_rl_et, tbv_clear_ib12);
		setEditTextClear(tbv_ft_et, tbv_clear_ib13);
		setEditTextClear(tbv_ccb_et, tbv_clear_ib14);
		setEditTextClear(tbv_cbe_et, tbv_clear_ib15);

		return_bt.setOnClickListener(this);
		tbv_image_iv.setOnClickListener(this);
		// onCheckedChanged fires only when the selection changes, so which input group is visible
		// at start comes from the layout.
		tbv_type_rg.setOnCheckedChangeListener(this);
		tbv_count_bt.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		// Reports the resume to the Umeng analytics agent before the superclass handles it;
		// onPause mirrors this.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * 获取值
	 */
	public void getNumber() {
		// Required fields are checked in this order and only the first empty one is reported. In
		// that case none of the required values is parsed, and tbv_rc stays null so nothing is
		// computed.
		tbv_rc = null;
		if (getEditText(tbv_rc_et).equals("")) {
			Toast.makeText(this, "你好，RC(Collector resistor)集电极电阻不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(tbv_re1_et).equals("")) {
			Toast.makeText(this, "你好，RE1(Emitter resistor 1)发射极电阻不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(tbv_re2_et).equals("")) {
			Toast.makeText(this, "你好，RE2(Emitter resistor 2)发射极电阻不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(tbv_vp_et).equals("")) {
			Toast.makeText(this, "你好，VP (Supply Voltage)电源电压不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(tbv_beta_et).equals("")) {
			Toast.makeText(this, "你好，Beta(DC Current Gain)直流电流增益不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(tbv_vbe_et).equals("")) {
			Toast.makeText(this, "你好，VBE(Base to emitter drop)基地发射下拉不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(tbv_rs_et).equals("")) {
			Toast.makeText(this, "你好，Rs(Source Resistance): 信号源电阻不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (getEditText(tbv_rl_et).equals("")) {
			Toast.makeText(this, "你好，RL(Load resistor)负载电阻不能为空！",
					Toast.LENGTH_SHORT).show();
		} else {
			// An optional field only overwrites its value when it is a number. A cleared field
			// keeps whatever the previous calculation left, starting from 0.0.
			if (!getEditText(tbv_rb_et).equals("") && getNumtype(getEditText(tbv_rb_et))) {
				// Rb, R1 and R2 are multiplied by KILO, ft by MEGA and the two capacitances by
				// PICO, so every later formula works in ohms, hertz and farads; Vbb is used as
				// entered.
				tbv_rb = getEditDouble(tbv_rb_et) * KILO;
			}

			if (!getEditText(tbv_vbb_et).equals("") && getNumtype(getEditText(tbv_vbb_et))) {
				tbv_vbb = getEditDouble(tbv_vbb_et);
			}

			if (!getEditText(tbv_r1_et).equals("") && getNumtype(getEditText(tbv_r1_et))) {
				tbv_r1 = getEditDouble(tbv_r1_et) * KILO;
			}

			if (!getEditText(tbv_r2_et).equals("") && getNumtype(getEditText(tbv_r2_et))) {
				tbv_r2 = getEditDouble(tbv_r2_et) * KILO;
			}

			if (!getEditText(tbv_ft_et).equals("") && getNumtype(getEditText(tbv_ft_et))) {
				tbv_ft = getEditDouble(tbv_ft_et) * MEGA;
			}

			if (!getEditText(tbv_ccb_et).equals("") && getNumtype(getEditText(tbv_ccb_et))) {
				tbv_ccb = getEditDouble(tbv_ccb_et) * PICO;
			}

			if (!getEditText(tbv_cbe_et).equals("") && getNumtype(getEditText(tbv_cbe_et))) {
				tbv_cbe = getEditDouble(tbv_cbe_et) * PICO;
			}

			// This check covers both required and optional fields. On failure, tbv_rc stays null
			// and nothing is computed.
			if (getNumtype(getEditText(tbv_rc_et))
					&& getNumtype(getEditText(tbv_re1_et))
					&& getNumtype(getEditText(tbv_re2_et))
					&& getNumtype(getEditText(tbv_vp_et))
					&& getNumtype(getEditText(tbv_beta_et))
					&& getNumtype(getEditText(tbv_vbe_et))
					&& getNumtype(getEditText(tbv_rs_et))
					&& getNumtype(getEditText(tbv_rl_et))
					&& getNumtype(getEditText(tbv_rb_et))
					&& getNumtype(getEditText(tbv_vbb_et))
					&& getNumtype(getEditText(tbv_r1_et))
					&& getNumtype(getEditText(tbv_r2_et))
					&& getNumtype(getEditText(tbv_ft_et))
					&& getNumtype(getEditText(tbv_ccb_et))
					&& getNumtype(getEditText(tbv_cbe_et))) {

				// RC, RE1 and RE2 are scaled by KILO, while Vp, beta, Vbe, Rs and RL are used
				// unscaled.
				tbv_rc = getEditDouble(tbv_rc_et) * KILO;
				tbv_re1 = getEditDouble(tbv_re1_et) * KILO;
				tbv_re2 = getEditDouble(tbv_re2_et) * KILO;
				tbv_vp = getEditDouble(tbv_vp_et);
				tbv_beta = getEditDouble(tbv_beta_et);
				tbv_vbe = getEditDouble(tbv_vbe_et);
				tbv_rs = getEditDouble(tbv_rs_et);
				tbv_rl = getEditDouble(tbv_rl_et);
			} else {
				// Shown when any of the 15 fields fails getNumtype, required or optional.
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;

		case R.id.tbv_image_iv:
			// Opens the full-size viewer, which receives the diagram's drawable id under the key
			// "image".
			Intent intent = new Intent(TriodeBiasVolActivity.this,
					ImageManagerActivity.class);// 创建Intent
			Bundle bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		case R.id.tbv_count_bt:// 计算
			getNumber();
			// getNumber resets tbv_rc, so these are null unless this run parsed all required
			// fields.
			if (tbv_rc == null || tbv_re1 == null || tbv_re2 == null
					|| tbv_vp == null || tbv_beta == null || tbv_vbe == null
					|| tbv_rs == null || tbv_rl == null) {

			} else {
				// RE is the sum of both emitter resistors for the DC bias, while the gain and
				// input-resistance formulas below use RE2 alone.
				RE = tbv_re1 + tbv_re2;
				// The divider radio button selects the divider path. Rb and Vbb are
				// replaced by the Thevenin equivalent: R1 = R2 = 10 kΩ with Vp = 12 V gives Rb = 5
				// kΩ and Vbb = 6 V.
				if (tbv_voldiv_rb.isChecked()) {
					if (tbv_rb == null || tbv_vbb == null) {
						break;
					}
					// These overwrite the fields that hold the entered Rb and Vbb. After switching
					// back to direct entry, an empty Rb or Vbb field keeps the divider-derived
					// value.
					tbv_rb = tbv_r1 * tbv_r2 / (tbv_r1 + tbv_r2);
					tbv_vbb = tbv_vp * tbv_r2 / (tbv_r1 + tbv_r2);
				}
				// Rout is RL in parallel with RC; RL = RC = 1000 gives 500.
				Rout = tbv_rl * tbv_rc / (tbv_rl + tbv_rc);
				// Worked case: Vbb = 6, Vbe = 0.7, Rb = 5000, beta = 100 and RE = 1000 give Ib =
				// 5.3 / 105000 ≈ 50.5 µA, Ic ≈ 5.05 mA, Ve ≈ 5.05 V and Vb ≈ 5.75 V. With Rc =
				// 1000 and Vp = 12, Vc ≈ 6.95 V.
				tbv_ib = (tbv_vbb - tbv_vbe) / (tbv_rb + tbv_beta * RE);
				tbv_ic = tbv_beta * tbv_ib;
				tbv_ve = tbv_ic * RE;
				tbv_vb = tbv_ve + tbv_vbe;
				tbv_vc = tbv_vp - tbv_ic * tbv_rc;

				// Saturation is tested first, so cutoff is not checked when Vc falls below Ve.
				// With Rc = 2000 in the case above, Vc ≈ 1.9 V < 5.05 V. Ve is then reset to 12 ×
				// 1000 / 3000 = 4 V and Ic to 4 mA. Only Ve, Vc, Vb and Ic are replaced; Ib keeps
				// its earlier value.
				if (tbv_vc < tbv_ve) {
					tbv_satura_cb.setChecked(true);
					tbv_cutoff_cb.setChecked(false);
					tbv_ve = tbv_vp * RE / (RE + tbv_rc);
					tbv_vc = tbv_ve;
					tbv_vb = tbv_ve + tbv_vbe;
					tbv_ic = tbv_vp / (RE + tbv_rc);
				} else if (tbv_vbb < tbv_vb) {
					tbv_cutoff_cb.setChecked(true);
					tbv_satura_cb.setChecked(false);
					tbv_vc = tbv_vp;
					tbv_ve = 0.0;
					tbv_vb = tbv_vbe;
					tbv_ic = 0.0;
					tbv_ib = 0.0;
				} else {
					tbv_satura_cb.setChecked(false);
					tbv_cutoff_cb.setChecked(false);
				}

				// Ic is still in amperes here; 5.05 mA gives gm ≈ 0.202. In cutoff Ic is 0, so gm
				// is 0 and the division for the next value yields an infinite double.
				tbv_gm = tbv_ic / 0.025;
				tbv_rπ = tbv_beta / tbv_gm;
				// Rin is Rb in parallel with Rs and feeds only the first bandwidth formula.
				Rin = tbv_rb * tbv_rs / (tbv_rb + tbv_rs);

				// Cbe is derived from ft = gm / (2π(Cbe + Ccb)) only when both ft and Ccb are
				// given. Otherwise the Cbe entered, or else the last one, is used.
				if ((tbv_ccb != 0.0) && (tbv_ft != 0.0)) {
					// For example, gm = 0.2 and ft = 100 MHz give 0.2 / (2π × 1e8) ≈ 318 pF;
					// subtracting Ccb = 5 pF leaves about 313 pF. A Ccb larger than the first term
					// makes the result negative.
					tbv_cbe = tbv_gm / (tbv_ft * 2.0 * PI) - tbv_ccb;
				}

				// Ccb is multiplied by 1 + gm·Rout, the Miller factor seen at the input. With Ccb
				// and Cbe both 0, the bandwidth divisions below come out infinite.
				tbv_cmce = tbv_ccb * (1.0 + tbv_gm * Rout);
				tbv_bwce = 1.0 / ((tbv_cbe + tbv_cmce) * Rin) / (2.0 * PI);

				// Rcc is Rs in parallel with rπ multiplied by (1 + gm·RE).
				Rcc = 1.0 / (1.0 / tbv_rs + 1.0 / ((1.0 + tbv_gm * RE) * tbv_rπ));

				tbv_bwcc = 1.0 / ((tbv_ccb + tbv_cbe / (1.0 + tbv_gm * RE)) * Rcc)
						/ (2.0 * PI);
				// Input resistance is (beta + 1) times RE2 in parallel with RL, all in parallel
				// with Rb.
				tbv_rin = 1
						/ (1 / ((tbv_beta + 1.0) * ((tbv_re2 * tbv_rl) / (tbv_re2 + tbv_rl))) + 1 / tbv_rb);
				// With RE2 = 0 the gain falls back to gm·Rout instead of dividing by zero.
				if (tbv_re2 != 0.0) {
					tbv_ace = Rout / tbv_re2;
				} else {
					tbv_ace = tbv_gm * Rout;
				}
				// Must come before the KILO scaling on the next line, because Rs is still unscaled
				// and both terms must share units.
				tbv_acc = tbv_rin / (tbv_rin + tbv_rs);
				// All formulas are done, so results are converted for display: currents ×1000,
				// resistance /1000, capacitance to pF and bandwidths /1e6.
				tbv_rin /= KILO;
				tbv_ib *= KILO;
				tbv_ic *= KILO;
				tbv_cmce /= PICO;
				tbv_bwce /= MEGA;
				tbv_bwcc /= MEGA;

				// The Cbe field also serves as an output, and the computed or carried-over value
				// is written back into it in pF; tbv_cbe stays in farads for the next run.
				tbv_cbe_et.setText(getNumber(tbv_cbe / PICO).toString());
				tbv_cbe_et.setVisibility(View.VISIBLE);
				// Each result is written and its view made visible. The Cbe text written just
				// above is re-read as an input on the next press.
				tbv_vc_et.setText(getNumber(tbv_vc).toString());
				tbv_vc_et.setVisibility(View.VISIBLE);
				tbv_ve_et.setText(getNumber(tbv_ve).toString());
				tbv_ve_et.setVisibility(View.VISIBLE);
				tbv_vb_et.setText(getNumber(tbv_vb).toString());
				tbv_vb_et.setVisibility(View.VISIBLE);
				tbv_ic_et.setText(getNumber(tbv_ic).toString());
				tbv_ic_et.setVisibility(View.VISIBLE);
				tbv_ib_et.setText(getNumber(tbv_ib).toString());
				tbv_ib_et.setVisibility(View.VISIBLE);
				tbv_gm_et.setText(getNumber(tbv_gm).toString());
				tbv_gm_et.setVisibility(View.VISIBLE);
				tbv_rπ_et.setText(getNumber(tbv_rπ).toString());
				tbv_rπ_et.setVisibility(View.VISIBLE);
				tbv_ace_et.setText(getNumber(tbv_ace).toString());
				tbv_ace_et.setVisibility(View.VISIBLE);
				tbv_cmce_et.setText(getNumber(tbv_cmce).toString());
				tbv_cmce_et.setVisibility(View.VISIBLE);
				tbv_bwce_et.setText(getNumber(tbv_bwce).toString());
				tbv_bwce_et.setVisibility(View.VISIBLE);
				tbv_acc_et.setText(getNumber(tbv_acc).toString());
				tbv_acc_et.setVisibility(View.VISIBLE);
				tbv_rin_et.setText(getNumber(tbv_rin).toString());
				tbv_rin_et.setVisibility(View.VISIBLE);
				tbv_bwcc_et.setText(getNumber(tbv_bwcc).toString());
				tbv_bwcc_et.setVisibility(View.VISIBLE);
				setDingVolume();
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the visibility changes here; the entered values and the fields parsed from them are
		// left as they are.
		if (checkedId == tbv_setresis_rb.getId()) {
			// Only one input group is shown at a time.
			// The calculation reads which button is checked.
			tbv_voldiv_lay.setVisibility(View.GONE);
			tbv_setresis_lay.setVisibility(View.VISIBLE);
		} else if (checkedId == tbv_voldiv_rb.getId()) {
			tbv_setresis_lay.setVisibility(View.GONE);
			tbv_voldiv_lay.setVisibility(View.VISIBLE);
		}
	}

}

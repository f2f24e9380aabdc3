/*
 * Collects eleven flyback transformer parameters from text fields, checks and parses them, derives
 * on-time, peak current, stored energy, power, turn counts and losses, and hands the labelled
 * results to ShowResultActivity. A press of the count button first runs getNumber, which fills the
 * input Double fields only when every field is non-empty and every value passes getNumtype.
 * onClick computes only if all eleven are then non-null. After launching the result screen it sets
 * the inputs back to null, so each press must pass validation again.
 */
package com.gardevex.dakaelectron.newver.powdesign.calactivity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.ShowResultActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Handles its own clicks: onClick dispatches on view id for the back button and the count button.
 */
public class FlyBackTransformerActivity extends SuperclassActivity implements View.OnClickListener {

	private EditText fbt_dcinputVolTextBox_et;// 直流输入电压
	private EditText fbt_workFre_et;// 工作频率
	private EditText fbt_maxSky_et;// 最大占空比
	private EditText fbt_inducnum_et;// 电感量
	private EditText fbt_switchresistance_et;// 开关管电阻
	private EditText fbt_inducresistance_et;// 电感电阻
	private EditText fbt_magArea_et;// 磁芯截面
	private EditText fbt_switchstoptime_et;// 开关管关断时间
	private EditText fbt_safetybackpre_et;// 安全反压
	private EditText fbt_outputvol_et;// 输出电压
	private EditText fbt_saturaInduc_et;// 饱和电流密度

	/**
	 * Clear icons, each paired in init with the edit text at the same position in the list above.
	 */
	private ImageView fbt_clear_ib1;
	private ImageView fbt_clear_ib2;
	private ImageView fbt_clear_ib3;
	private ImageView fbt_clear_ib4;
	private ImageView fbt_clear_ib5;
	private ImageView fbt_clear_ib6;
	private ImageView fbt_clear_ib7;
	private ImageView fbt_clear_ib8;
	private ImageView fbt_clear_ib9;
	private ImageView fbt_clear_ib10;
	private ImageView fbt_clear_ib11;

	/**
	 * Parsed inputs. They stay null until getNumber accepts every field, and onClick resets them
	 * after each calculation, so all eleven being non-null means the current press passed
	 * validation.
	 */
	private Double fbt_dcinputVolTextBox;// 直流输入电压
	private Double fbt_workFre;// 工作频率
	private Double fbt_maxSky;// 最大占空比
	private Double fbt_inducnum;// 电感量
	private Double fbt_switchresistance;// 开关管电阻
	private Double fbt_inducresistance;// 电感电阻
	private Double fbt_magArea;// 磁芯截面
	private Double fbt_switchstoptime;// 开关管关断时间
	private Double fbt_safetybackpre;// 安全反压
	private Double fbt_outputvol;// 输出电压
	private Double fbt_saturaInduc;// 饱和电流密度

	/**
	 * Derived values, recomputed on each successful press and only read to build result.
	 */
	private Double fbt_dredgetime;// 开通时间
	private Double fbt_maxcurrent;// 最大导通电流
	private Double fbt_monopulsestore;// 单脉冲储能
	private Double fbt_flybackpow;// 反激功率
	private Double fbt_avginputcurrent;// 平均输入电流
	private Double fbt_transsecturns;// 变压器次级匝数
	private Double fbt_flybacktime;// 反激持续时间
	private Double fbt_poff;// 关断损耗
	private Double fbt_outputpow;// 输出功率
	private Double fbt_transpriturns;// 变压器初级匝数

	private Button fbt_count_bt;

	/**
	 * Label and value pairs, rebuilt on each successful calculation and passed to
	 * ShowResultActivity.
	 */
	ArrayList<String> result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flybacktransformer);
		// The hardware volume keys on this screen adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		findViewById(R.id.return_bt).setOnClickListener(this);
		// Binds the fields and registers the count button's listener, so it has to run before any
		// count click can arrive.
		init();

		// Makes the share button visible and shares a message with ggTitle formatted into both the
		// content string and the Qzone string.
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showShare("DAKA电子设计",//标题
								getString(R.string.share_pow_content,
										ggTitle()),//内容
								getString(R.string.share_pow_qzone_content,
										ggTitle()));//Qzone(空间)内容
					}
				});
	}

	@Override
	public void onResume() {
		// Umeng session tracking, paired with the call in onPause below.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	public void init() {
		fbt_dcinputVolTextBox_et = (EditText) findViewById(R.id.fbt_dcinputVolTextBox_et);
		fbt_workFre_et = (EditText) findViewById(R.id.fbt_workFre_et);
		fbt_maxSky_et = (EditText) findViewById(R.id.fbt_maxSky_et);
		fbt_inducnum_et = (EditText) findViewById(R.id.fbt_inducnum_et);
		fbt_switchresistance_et = (EditText) findViewById(R.id.fbt_switchresistance_et);
		fbt_inducresistance_et = (EditText) findViewById(R.id.fbt_inducresistance_et);
		fbt_magArea_et = (EditText) findViewById(R.id.fbt_magArea_et);
		fbt_switchstoptime_et = (EditText) findViewById(R.id.fbt_switchstoptime_et);
		fbt_safetybackpre_et = (EditText) findViewById(R.id.fbt_safetybackpre_et);
		fbt_outputvol_et = (EditText) findViewById(R.id.fbt_outputvol_et);
		fbt_saturaInduc_et = (EditText) findViewById(R.id.fbt_saturaInduc_et);

		fbt_clear_ib1 = (ImageView) findViewById(R.id.fbt_clear_ib1);
		fbt_clear_ib2 = (ImageView) findViewById(R.id.fbt_clear_ib2);
		fbt_clear_ib3 = (ImageView) findViewById(R.id.fbt_clear_ib3);
		fbt_clear_ib4 = (ImageView) findViewById(R.id.fbt_clear_ib4);
		fbt_clear_ib5 = (ImageView) findViewById(R.id.fbt_clear_ib5);
		fbt_clear_ib6 = (ImageView) findViewById(R.id.fbt_clear_ib6);
		fbt_clear_ib7 = (ImageView) findViewById(R.id.fbt_clear_ib7);
		fbt_clear_ib8 = (ImageView) findViewById(R.id.fbt_clear_ib8);
		fbt_clear_ib9 = (ImageView) findViewById(R.id.fbt_clear_ib9);
		fbt_clear_ib10 = (ImageView) findViewById(R.id.fbt_clear_ib10);
		fbt_clear_ib11 = (ImageView) findViewById(R.id.fbt_clear_ib11);

		fbt_count_bt = (Button) findViewById(R.id.fbt_count_bt);

		setEditTextClear(fbt_dcinputVolTextBox_et, fbt_clear_ib1);
		setEditTextClear(fbt_workFre_et, fbt_clear_ib2);
		setEditTextClear(fbt_maxSky_et, fbt_clear_ib3);
		setEditTextClear(fbt_inducnum_et, fbt_clear_ib4);
		setEditTextClear(fbt_switchresistance_et, fbt_clear_ib5);
		setEditTextClear(fbt_inducresistance_et, fbt_clear_ib6);
		setEditTextClear(fbt_magArea_et, fbt_clear_ib7);
		setEditTextClear(fbt_switchstoptime_et, fbt_clear_ib8);
		setEditTextClear(fbt_safetybackpre_et, fbt_clear_ib9);
		setEditTextClear(fbt_outputvol_et, fbt_clear_ib10);
		setEditTextClear(fbt_saturaInduc_et, fbt_clear_ib11);

		fbt_count_bt.setOnClickListener(this);
	}

	/**
	 * Checks the fields in on-screen order and stops at the first empty one with a toast naming
	 * it, so one press shows at most one message. Only when all eleven are non-empty and all pass
	 * getNumtype are the Double fields assigned; otherwise they stay null.
	 */
	public void getNumber() {
		if (getEditText(fbt_dcinputVolTextBox_et).equals("")) {
			Toast.makeText(this, "你好，请输入直流输入电压！", Toast.LENGTH_SHORT).show();
		} else {
			if (getEditText(fbt_workFre_et).equals("")) {
				Toast.makeText(this, "你好，请输入工作频率！", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (getEditText(fbt_maxSky_et).equals("")) {
					Toast.makeText(this, "你好，请输入最大占空比！", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (getEditText(fbt_inducnum_et).equals("")) {
						Toast.makeText(this, "你好，请输入电感量！", Toast.LENGTH_SHORT)
								.show();
					} else {
						if (getEditText(fbt_switchresistance_et).equals("")) {
							Toast.makeText(this, "你好，请输入开关管电阻！",
									Toast.LENGTH_SHORT).show();
						} else {
							if (getEditText(fbt_inducresistance_et).equals("")) {
								Toast.makeText(this, "你好，请输入电感电阻！",
										Toast.LENGTH_SHORT).show();
							} else {
								if (getEditText(fbt_magArea_et).equals("")) {
									Toast.makeText(this, "你好，请输入磁芯截面！",
											Toast.LENGTH_SHORT).show();
								} else {
									if (getEditText(fbt_switchstoptime_et)
											.equals("")) {
										Toast.makeText(this, "你好，请输入开关管关断时间！",
												Toast.LENGTH_SHORT).show();
									} else {
										if (getEditText(fbt_safetybackpre_et)
												.equals("")) {
											Toast.makeText(this, "你好，请输入安全反压！",
													Toast.LENGTH_SHORT).show();
										} else {
											if (getEditText(fbt_outputvol_et)
													.equals("")) {
												Toast.makeText(this, "你好，请输入输出电压！",
														Toast.LENGTH_SHORT)
														.show();
											} else {
												if (getEditText(
														fbt_saturaInduc_et)
														.equals("")) {
													Toast.makeText(this,
															"你好，请输入电流密度！",
															Toast.LENGTH_SHORT)
															.show();
												} else {
													// The && chain stops at the first value getNumtype
													// rejects, and then no field is parsed.
													if (getNumtype(getEditText(fbt_dcinputVolTextBox_et))
															&& getNumtype(getEditText(fbt_workFre_et))
															&& getNumtype(getEditText(fbt_maxSky_et))
															&& getNumtype(getEditText(fbt_inducnum_et))
															&& getNumtype(getEditText(fbt_switchresistance_et))
															&& getNumtype(getEditText(fbt_inducresistance_et))
															&& getNumtype(getEditText(fbt_magArea_et))
															&& getNumtype(getEditText(fbt_switchstoptime_et))
															&& getNumtype(getEditText(fbt_safetybackpre_et))
															&& getNumtype(getEditText(fbt_outputvol_et))
															&& getNumtype(getEditText(fbt_saturaInduc_et))) {
														// Runs only after every check passes, so the eleven
														// fields are set together or not at all.
														fbt_dcinputVolTextBox = getEditDouble(fbt_dcinputVolTextBox_et);
														fbt_workFre = getEditDouble(fbt_workFre_et);
														fbt_maxSky = getEditDouble(fbt_maxSky_et);
														fbt_inducnum = getEditDouble(fbt_inducnum_et);
														fbt_switchresistance = getEditDouble(fbt_switchresistance_et);
														fbt_inducresistance = getEditDouble(fbt_inducresistance_et);
														fbt_magArea = getEditDouble(fbt_magArea_et);
														fbt_switchstoptime = getEditDouble(fbt_switchstoptime_et);
														fbt_safetybackpre = getEditDouble(fbt_safetybackpre_et);
														fbt_outputvol = getEditDouble(fbt_outputvol_et);
														fbt_saturaInduc = getEditDouble(fbt_saturaInduc_et);
													} else {
														Toast.makeText(this,
																"你好，请输入正确的数据格式！",
																Toast.LENGTH_SHORT)
																.show();
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Ids of other views match no case and do nothing.
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.fbt_count_bt:
			// getNumber reports failure only by leaving the inputs null, which is what the check
			// below tests.
			getNumber();
			if (fbt_dcinputVolTextBox != null && fbt_workFre != null
					&& fbt_maxSky != null && fbt_inducnum != null
					&& fbt_switchresistance != null
					&& fbt_inducresistance != null && fbt_magArea != null
					&& fbt_switchstoptime != null && fbt_safetybackpre != null
					&& fbt_outputvol != null && fbt_saturaInduc != null) {
				// On-time is 1000 over the frequency, times the duty ratio: frequency 50 and duty
				// 0.4 give 20 × 0.4 = 8, labelled uS.
				fbt_dredgetime = (1000.0 / fbt_workFre)
						* fbt_maxSky;
				// Peak current uses R as the sum of switch and inductor resistance. With input
				// 300, on-time 8, inductance 1000 and R = 2: (8/1000)·2 + 1 = 1.016, 1 − 1/1.016 ≈
				// 0.01575, and × 300 / 2 ≈ 2.36. A total R of zero makes this 0/0, which gives NaN
				// rather than an exception because the arithmetic is in double.
				fbt_maxcurrent = fbt_dcinputVolTextBox
						* (1 - 1 / ((fbt_dredgetime / fbt_inducnum)
								* (fbt_switchresistance + fbt_inducresistance) + 1))
						/ (fbt_switchresistance + fbt_inducresistance);
				// Energy is ½·L·I², with L scaled by 1e-6 and the product by 1000. The example
				// gives 0.5 × 0.001 × 2.36² × 1000 ≈ 2.79, labelled mJ.
				fbt_monopulsestore = 0.5 * fbt_inducnum * 0.000001
						* fbt_maxcurrent * fbt_maxcurrent * 1000;
				// Energy per pulse times frequency: 2.79 × 50 ≈ 139. Average input current then
				// divides this by the input voltage: 139 / 300 ≈ 0.46.
				fbt_flybackpow = fbt_monopulsestore * fbt_workFre;
				fbt_avginputcurrent = fbt_flybackpow
						/ fbt_dcinputVolTextBox;
				// Primary turns are the input volt-seconds over core area times the current
				// density field. If that product is zero, the division yields Infinity or NaN.
				fbt_transpriturns = fbt_dcinputVolTextBox
						* fbt_dredgetime
						/ (fbt_magArea * fbt_saturaInduc);
				// Secondary turns scale with output voltage over the margin between safety
				// back-voltage and input. A back-voltage equal to the input divides by zero, and
				// one below it gives a negative count.
				fbt_transsecturns = fbt_outputvol * fbt_transpriturns
						/ (fbt_safetybackpre - fbt_dcinputVolTextBox);
				// Flyback duration is the on-time volt-seconds divided by the back-voltage: 300 ×
				// 8 / 600 = 4.
				fbt_flybacktime = fbt_dcinputVolTextBox
						* fbt_dredgetime / fbt_safetybackpre;
				// The loss grows with switch-off time and falls with flyback duration. Output
				// power is the flyback power minus this loss.
				fbt_poff = 0.5 * fbt_switchstoptime / fbt_flybacktime;
				fbt_outputpow = fbt_flybackpow - fbt_poff;
				// Entries alternate label then value, giving ten pairs and twenty items. Any
				// reordering must keep each label directly before its value.
				result = new ArrayList<String>();
				result.add("最大导通电流(A)：");
				// This is the one-argument getNumber, not the validator above; the toString of its
				// result is what gets stored.
				result.add(getNumber(fbt_maxcurrent).toString());
				result.add("开通时间(uS)：");
				result.add(getNumber(fbt_dredgetime).toString());
				result.add("单脉冲储能(mJ)：");
				result.add(getNumber(fbt_monopulsestore).toString());
				result.add("平均输入电流：");
				result.add(getNumber(fbt_avginputcurrent).toString());
				result.add("反激功率(W)：");
				result.add(getNumber(fbt_flybackpow).toString());
				result.add("变压器次级匝数：");
				result.add(getNumber(fbt_transsecturns).toString());
				result.add("变压器初级匝数：");
				result.add(getNumber(fbt_transpriturns).toString());
				result.add("反激持续时间(uS)：");
				result.add(getNumber(fbt_flybacktime).toString());
				result.add("输出功率：");
				result.add(getNumber(fbt_outputpow).toString());
				result.add("关断损耗(W)：");
				result.add(getNumber(fbt_poff).toString());

				// The title comes from getCTitle and the list travels under the key result. Both
				// keys must match what ShowResultActivity reads from its extras.
				Intent intent = new Intent(FlyBackTransformerActivity.this,ShowResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", getCTitle());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);
				startActivity(intent);

				setDingVolume();

				// Without this reset, a later press that fails validation would still find
				// non-null inputs and recompute with the previous values.
				fbt_dcinputVolTextBox = null;
				fbt_workFre = null;
				fbt_maxSky = null;
				fbt_inducnum = null;
				fbt_switchresistance = null;
				fbt_inducresistance = null;
				fbt_magArea = null;
				fbt_switchstoptime = null;
				fbt_safetybackpre = null;
				fbt_outputvol = null;
				fbt_saturaInduc = null;
			}
			break;
		}

	}
}

package com.gardevex.dakaelectron.endtoolsactivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dakaelectron.R;
import com.example.dakaelectron.TestHost;
import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The calculator list and its first eleven screens, each opened from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsFirstHalfTest {
	static final String FORMAT = "你好，请输入正确的数据格式！";

	@Before
	public void setUp() throws Exception {
		TestHost.setUp();
	}

	/** Home screen, 计算器, then row i of the list (Data.count_name[i]). */
	static Activity open(int i) {
		Activity list = TestHost.click(TestHost.home(), R.id.new_activity_main_btn_jsq);
		ListView lv = (ListView) list.findViewById(R.id.main_count_lv);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		shadowOf(getMainLooper()).idle();
		return TestHost.follow(list);
	}

	/** Types each (id, text) pair, clicks the button, and returns the toast it showed, or null. */
	static String run(Activity a, int button, Object... idText) {
		for (int i = 0; i < idText.length; i += 2) {
			((TextView) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
		}
		ShadowToast.reset();
		a.findViewById(button).performClick();
		shadowOf(getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts of the views, joined by '|'. */
	static String texts(Activity a, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			s.append(i == 0 ? "" : "|").append(((TextView) a.findViewById(ids[i])).getText());
		}
		return s.toString();
	}

	@Test
	public void ledShineSizesTheResistorForOneSeriesAndParallelLeds() {
		Activity a = open(0);
		assertEquals("LED发光二极管限流电阻值", texts(a, R.id.new_activity_tv_title));
		// (12-2)/0.02 A = 500 Ω -> E12 560 Ω; 10 V * 0.02 A = 0.2 W; 0.2/0.6 = 0.333 W
		assertNull(run(a, R.id.alone_count_bt, R.id.alone_supplyvol_et, "12", R.id.alone_shinedio_et, "2", R.id.alone_ledcurrent_et, "20"));
		assertEquals("500.0|560.0 Ω|0.2|0.333", texts(a, R.id.alone_curresis_et, R.id.alone_normresis_et, R.id.alone_resispow_et, R.id.alone_saferesispow_et));
		// three in series: (12-3*2)/0.02 = 300 Ω -> 330 Ω, 0.12 W, 0.2 W
		a.findViewById(R.id.cascade_select_bt).performClick();
		assertEquals(8, a.findViewById(R.id.alone_layout_ll).getVisibility());
		assertNull(run(a, R.id.cascade_count_bt, R.id.cascade_supplyvol_et, "12", R.id.cascade_shinedio_et, "2", R.id.cascade_ledcurrent_et, "20", R.id.cascade_lednum_et, "3"));
		assertEquals("300.0|330.0 Ω|0.12|0.2", texts(a, R.id.cascade_curresis_et, R.id.cascade_normresis_et, R.id.cascade_resispow_et, R.id.cascade_saferesispow_et));
		// four in parallel: (5-2)/0.08 = 37.5 Ω -> 39 Ω, 0.24 W, 0.4 W
		a.findViewById(R.id.multiple_select_bt).performClick();
		assertNull(run(a, R.id.multiple_count_bt, R.id.multiple_supplyvol_et, "5", R.id.multiple_shinedio_et, "2", R.id.multiple_ledcurrent_et, "20", R.id.multiple_lednum_et, "4"));
		assertEquals("37.5|39.0 Ω|0.24|0.4", texts(a, R.id.multiple_curresis_et, R.id.multiple_normresis_et, R.id.multiple_resispow_et, R.id.multiple_saferesispow_et));
		assertEquals("分享成功", run(a, R.id.new_activity_title_share));
		// its menu, and the diagram opened in the zoom screen
		RoboMenu menu = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		Activity image = TestHost.click(a, R.id.multiple_image_iv);
		assertTrue(image instanceof ImageManagerActivity);
		assertEquals(R.drawable.multiple, image.getIntent().getExtras().getInt("image"));
		assertEquals("图片", texts(image, R.id.new_activity_tv_title));
	}

	@Test
	public void ledShineRefusals() {
		Activity a = open(0);
		assertEquals("你好，电源电压不能为空！", run(a, R.id.alone_count_bt));
		assertEquals(FORMAT, run(a, R.id.alone_count_bt, R.id.alone_supplyvol_et, "1..2", R.id.alone_shinedio_et, "2", R.id.alone_ledcurrent_et, "20"));
		assertEquals("请输入一个值大于或等于“0”并且小于或等于“32”这一范围！", run(a, R.id.alone_count_bt, R.id.alone_supplyvol_et, "40"));
		assertEquals("请输入一个值大于或等于“1”并且小于或等于“500”这一范围！", run(a, R.id.alone_count_bt, R.id.alone_supplyvol_et, "12", R.id.alone_ledcurrent_et, "600"));
		assertEquals("电源电压应比发光二极管电压高，请确定LED的数量或检查给定电源电压！", run(a, R.id.alone_count_bt, R.id.alone_supplyvol_et, "1", R.id.alone_ledcurrent_et, "20"));
		assertEquals("", texts(a, R.id.alone_curresis_et));
	}

	static final Object[] BIAS = { R.id.tbv_rb_et, "5", R.id.tbv_vbb_et, "6", R.id.tbv_rc_et, "1", R.id.tbv_re1_et, "0.5", R.id.tbv_re2_et, "0.5",
			R.id.tbv_vp_et, "12", R.id.tbv_beta_et, "100", R.id.tbv_vbe_et, "0.7", R.id.tbv_rs_et, "1000", R.id.tbv_rl_et, "1000", R.id.tbv_ft_et, "300", R.id.tbv_ccb_et, "2" };
	static final int[] BIAS_OUT = { R.id.tbv_vc_et, R.id.tbv_ic_et, R.id.tbv_rcr_et, R.id.tbv_cbe_et, R.id.tbv_ace_et, R.id.tbv_bwce_et, R.id.tbv_acc_et, R.id.tbv_rin_et, R.id.tbv_bwcc_et };

	@Test
	public void triodeBiasFindsTheOperatingPointAndAmplifierFigures() {
		Activity a = open(1);
		// Ib = (6-0.7)/(5k+100*1k) = 50.476 µA, Ic = 5.047619 mA, Vc = 12-5.047619 = 6.952381 V, gm = Ic/25 mV,
		// rπ = 100/gm = 495.283 Ω, Cbe = gm/(2π*300 MHz) - 2 pF = 105.1 pF, Ace = (1k||1k)/RE2 = 1,
		// Rin = 5k || 101*(500||1000) = 4.353 kΩ, Acc = Rin/(Rin+Rs) = 0.813
		assertNull(run(a, R.id.tbv_count_bt, BIAS));
		String active = "6.952381|5.047619|495.283019|105.113805|1|0.61804|0.813205|4.353448|63.834701";
		assertEquals(active, texts(a, BIAS_OUT));
		assertFalse(((CheckBox) a.findViewById(R.id.tbv_satura_cb)).isChecked());
		// a malformed RC stops the run: the new RB is not mixed with the last RC
		assertEquals(FORMAT, run(a, R.id.tbv_count_bt, R.id.tbv_rb_et, "10", R.id.tbv_rc_et, "1.."));
		assertEquals(active, texts(a, BIAS_OUT));
		// Ccb 0 and Cbe emptied keep the last Cbe, 105.113805 pF: BWce = 1/(2π*105.113805 pF*(5k||1k))
		run(a, R.id.tbv_count_bt, R.id.tbv_rb_et, "5", R.id.tbv_rc_et, "1", R.id.tbv_ccb_et, "0", R.id.tbv_cbe_et, "");
		assertEquals("105.113805|1.816944", texts(a, R.id.tbv_cbe_et, R.id.tbv_bwce_et));
		// divider bias R1 = R2 = 10 kΩ on 12 V is the same 5 kΩ / 6 V source, whatever RB says
		a.findViewById(R.id.tbv_voldiv_rb).performClick();
		assertEquals(0, a.findViewById(R.id.tbv_voldiv_lay).getVisibility());
		run(a, R.id.tbv_count_bt, R.id.tbv_rb_et, "1", R.id.tbv_r1_et, "10", R.id.tbv_r2_et, "10", R.id.tbv_ccb_et, "2");
		assertEquals(active, texts(a, BIAS_OUT));
		// RC = 10 kΩ saturates: Vc = Ve = 12*1k/11k, Ic = 12/11k
		run(a, R.id.tbv_count_bt, R.id.tbv_rc_et, "10");
		assertTrue(((CheckBox) a.findViewById(R.id.tbv_satura_cb)).isChecked());
		assertEquals("1.090909|1.090909", texts(a, R.id.tbv_vc_et, R.id.tbv_ic_et));
		// back to a base resistor, the hidden R1 no longer counts: Ib = 5.3/(10k+100k), Vc = 12-4.818182
		a.findViewById(R.id.tbv_setresis_rb).performClick();
		run(a, R.id.tbv_count_bt, R.id.tbv_rc_et, "1", R.id.tbv_rb_et, "10");
		assertEquals("7.181818", texts(a, R.id.tbv_vc_et));
	}

	@Test
	public void triodeBiasRefusals() {
		Activity a = open(1);
		assertEquals("你好，RC(Collector resistor)集电极电阻不能为空！", run(a, R.id.tbv_count_bt));
		assertEquals(FORMAT, run(a, R.id.tbv_count_bt, BIAS[0], BIAS[1], BIAS[2], BIAS[3], R.id.tbv_rc_et, "1..", R.id.tbv_re1_et, "0.5",
				R.id.tbv_re2_et, "0.5", R.id.tbv_vp_et, "12", R.id.tbv_beta_et, "100", R.id.tbv_vbe_et, "0.7", R.id.tbv_rs_et, "1000", R.id.tbv_rl_et, "1000"));
		assertEquals("", texts(a, R.id.tbv_vc_et));
		assertEquals(FORMAT, run(a, R.id.tbv_count_bt, R.id.tbv_rc_et, "1", R.id.tbv_rb_et, "1.."));
		// Cbe 100 pF entered without ft and Ccb is used: BWce = 1/(2π*100 pF*(5k||1k))
		run(a, R.id.tbv_count_bt, R.id.tbv_rb_et, "5", R.id.tbv_cbe_et, "100");
		assertEquals("100|1.909859", texts(a, R.id.tbv_cbe_et, R.id.tbv_bwce_et));
	}

	@Test
	public void triodeSwitchGivesTheBaseResistor() {
		Activity a = open(2);
		// Rb = (12-0.7)*100*1000/12
		assertNull(run(a, R.id.tss_count_bt, R.id.tss_rc_et, "1000", R.id.tss_vp_et, "12", R.id.tss_beta_et, "100", R.id.tss_vbe_et, "0.7"));
		assertEquals("94166.666667", texts(a, R.id.tss_rb_et));
		assertEquals(FORMAT, run(a, R.id.tss_count_bt, R.id.tss_vbe_et, "0.7."));
		assertEquals("你好，Rc(Collector resistor)集电极电阻不能为空！", run(a, R.id.tss_count_bt, R.id.tss_rc_et, ""));
	}

	@Test
	public void opAmpLowPassSizesTheOtherPartsFromWhicheverIsGiven() {
		Activity a = open(3);
		int[] out = { R.id.oal_f_et, R.id.oal_r_et, R.id.oal_c1_et, R.id.oal_c2_et };
		// C2 = 0.11253954/(1 kHz * 10 kΩ) = 11.253954 nF, C1 = 2*C2
		run(a, R.id.oal_count_bt, R.id.oal_f_et, "1", R.id.oal_r_et, "10");
		assertEquals("1|10|22.507908|11.253954", texts(a, out));
		run(a, R.id.oal_clear_bt);
		assertEquals("|||", texts(a, out));
		// all empty: 1 kHz and 10 kΩ by default
		run(a, R.id.oal_count_bt);
		assertEquals("1|10|22.507908|11.253954", texts(a, out));
		// from C2 = 10 nF at 2 kHz: C1 = 20 nF, R = 0.11253954/(2000*1e-8) = 5.626977 kΩ
		run(a, R.id.oal_count_bt, R.id.oal_f_et, "2", R.id.oal_r_et, "", R.id.oal_c1_et, "", R.id.oal_c2_et, "10");
		assertEquals("2|5.626977|20|10", texts(a, out));
		// from C1 = 20 nF at 1 kHz: C2 = 10 nF, R = 11.253954 kΩ
		run(a, R.id.oal_count_bt, R.id.oal_f_et, "1", R.id.oal_r_et, "", R.id.oal_c1_et, "20", R.id.oal_c2_et, "");
		assertEquals("1|11.253954|20|10", texts(a, out));
		assertEquals(FORMAT, run(a, R.id.oal_count_bt, R.id.oal_f_et, "1..0"));
	}

	@Test
	public void opAmpHighPassSizesTheOtherPartsFromWhicheverIsGiven() {
		Activity a = open(4);
		int[] out = { R.id.ohf_f_et, R.id.ohf_r1_et, R.id.ohf_r2_et, R.id.ohf_c_et };
		// R2 = 2*R1 = 20 kΩ, C = 0.11253954/(1 kHz * 10 kΩ) = 11.253954 nF
		run(a, R.id.ohf_count_bt, R.id.ohf_f_et, "1", R.id.ohf_r1_et, "10");
		assertEquals("1|10|20|11.253954", texts(a, out));
		run(a, R.id.ohf_clear_bt);
		run(a, R.id.ohf_count_bt);
		assertEquals("1|10|20|11.253954", texts(a, out));
		// from R2 = 20 kΩ: R1 = 10 kΩ
		run(a, R.id.ohf_count_bt, R.id.ohf_r1_et, "", R.id.ohf_r2_et, "20", R.id.ohf_c_et, "");
		assertEquals("1|10|20|11.253954", texts(a, out));
		// from C = 5 nF at 2 kHz: R1 = 0.11253954/(2000*5e-9) = 11.253954 kΩ
		run(a, R.id.ohf_count_bt, R.id.ohf_f_et, "2", R.id.ohf_r1_et, "", R.id.ohf_r2_et, "", R.id.ohf_c_et, "5");
		assertEquals("2|11.253954|22.507908|5", texts(a, out));
		assertEquals(FORMAT, run(a, R.id.ohf_count_bt, R.id.ohf_r1_et, "1..0"));
	}

	@Test
	public void bandPassGivesTheElementValues() {
		Activity a = open(5);
		// a bad entry on the first press is refused and shows nothing
		assertEquals(FORMAT, run(a, R.id.bpf_count_bt, R.id.bpf_z_et, "5x"));
		assertEquals("", texts(a, R.id.bpf_a1_et));
		// order 2 is raised to 3; Chebyshev 0.5 dB: g1 = g3 = 1.596331, g2 = 1.096681; 100 MHz centre, 10 MHz wide, 50 Ω:
		// shunt L1 = 2π*10e6*50/(g1*(2π*100e6)^2) = 4.985 nH, shunt C1 = g1/(2π*10e6*50) = 508.1 pF,
		// series L2 = g2*50/(2π*10e6) = 872.7 nH, series C2 = 2π*10e6/(g2*50*(2π*100e6)^2) = 2.902 pF
		run(a, R.id.bpf_count_bt, R.id.bpf_n_et, "2", R.id.bpf_c_et, "100", R.id.bpf_bw_et, "10", R.id.bpf_z_et, "50", R.id.bpf_r_et, "0.5");
		assertEquals("3.0|4.985022|872.710768|4.985022|", texts(a, R.id.bpf_n_et, R.id.bpf_a1_et, R.id.bpf_a2_et, R.id.bpf_a3_et, R.id.bpf_a4_et));
		assertEquals("508.128056|2.902485|1270.32014|1.994009", texts(a, R.id.bpf_c1_et, R.id.bpf_c2_et, R.id.bpf_b1_et, R.id.bpf_d1_et));
		assertEquals(FORMAT, run(a, R.id.bpf_count_bt, R.id.bpf_z_et, "5x"));
		assertEquals("4.985022", texts(a, R.id.bpf_a1_et));
		// empty fields take defaults; an order over 9 and a bandwidth under 1 are replaced
		run(a, R.id.bpf_count_bt, R.id.bpf_n_et, "12", R.id.bpf_c_et, "", R.id.bpf_bw_et, "0.5", R.id.bpf_z_et, "", R.id.bpf_r_et, "");
		assertEquals("9.0|1000|1000.0|50|0.01", texts(a, R.id.bpf_n_et, R.id.bpf_c_et, R.id.bpf_bw_et, R.id.bpf_z_et, R.id.bpf_r_et));
		// order 9 then order 3: slots 4 to 9 are emptied
		assertEquals("13.627976|6.066347|14.358717|4.54248|9.770421", texts(a, R.id.bpf_a4_et, R.id.bpf_c5_et, R.id.bpf_b7_et, R.id.bpf_d8_et, R.id.bpf_a9_et));
		run(a, R.id.bpf_count_bt, R.id.bpf_n_et, "3");
		assertEquals("||||", texts(a, R.id.bpf_a4_et, R.id.bpf_c5_et, R.id.bpf_b7_et, R.id.bpf_d8_et, R.id.bpf_a9_et));
	}

	@Test
	public void rcFilterGivesTheCutoff() {
		Activity a = open(6);
		// 1e6/(6.28*1000 Ω*1 µF) = 159.2 Hz
		assertNull(run(a, R.id.rcfc_count_bt, R.id.rcfc_r_et, "1000", R.id.rcfc_c_et, "1"));
		assertEquals("159.2", texts(a, R.id.rcfc_f_et));
		assertEquals("你好，电容器不能为空！", run(a, R.id.rcfc_count_bt, R.id.rcfc_c_et, ""));
		assertEquals(FORMAT, run(a, R.id.rcfc_count_bt, R.id.rcfc_c_et, "1.0.0"));
	}

	@Test
	public void seriesCapacitorsCombine() {
		Activity a = open(7);
		assertEquals("电容串联计算", texts(a, R.id.new_activity_tv_title));
		// 10*40/(10+40) = 8
		assertNull(run(a, R.id.sos_count2_bt, R.id.sos_v1_et, "10", R.id.sos_v2_et, "40"));
		assertEquals("8", texts(a, R.id.sos_equiva_et));
		assertEquals(FORMAT, run(a, R.id.sos_count2_bt, R.id.sos_v2_et, "4.0.0"));
		assertEquals("你好，请输入电容值！", run(a, R.id.sos_count2_bt, R.id.sos_v2_et, ""));
		assertEquals("8", texts(a, R.id.sos_equiva_et));
	}

	@Test
	public void parallelResistorsCombineAndClear() {
		Activity a = open(8);
		// 1/(1/100+1/100) = 50, empty fields skipped
		assertNull(run(a, R.id.pr_count_bt, R.id.pr_r1_et, "100", R.id.pr_r2_et, "100"));
		assertEquals("50", texts(a, R.id.pr_r0_et));
		// a field's clear icon shows while it holds text and empties it
		assertEquals(0, a.findViewById(R.id.pr_clear_ib2).getVisibility());
		a.findViewById(R.id.pr_clear_ib2).performClick();
		assertEquals("100|", texts(a, R.id.pr_r1_et, R.id.pr_r2_et));
		assertEquals(FORMAT, run(a, R.id.pr_count_bt, R.id.pr_r3_et, "1..0"));
		run(a, R.id.pr_clear_bt);
		assertEquals("||||", texts(a, R.id.pr_r1_et, R.id.pr_r2_et, R.id.pr_r3_et, R.id.pr_r4_et, R.id.pr_r0_et));
		assertEquals("你好，请输入电阻值！", run(a, R.id.pr_count_bt));
	}

	@Test
	public void wheatstoneBridgeGivesTheBridgeVoltageAndBack() {
		Activity a = open(9);
		// bad entries on a fresh screen are refused without a result, on either button
		assertEquals(FORMAT, run(a, R.id.wb_count_bt, R.id.wb_vin_et, "1..0", R.id.wb_r1_et, "1000", R.id.wb_r2_et, "1000", R.id.wb_r3_et, "1000", R.id.wb_rx_et, "1100"));
		assertEquals(FORMAT, run(a, R.id.wb_count2_bt, R.id.wb_vin_et, "10", R.id.wb_r1_et, "1..0", R.id.wb_vb_et, "0.5"));
		assertEquals("1100|0.5", texts(a, R.id.wb_rx_et, R.id.wb_vb_et));
		// VB = 10*(1100/2100 - 1000/2000) = 0.238095 V
		assertNull(run(a, R.id.wb_count_bt, R.id.wb_vin_et, "10", R.id.wb_r1_et, "1000", R.id.wb_r2_et, "1000", R.id.wb_r3_et, "1000", R.id.wb_rx_et, "1100"));
		assertEquals("0.238095", texts(a, R.id.wb_vb_et));
		// Rx = (R2*R3 + R3*(R1+R2)*VB/Vin)/(R1 - (R1+R2)*VB/Vin) with the rounded VB
		assertNull(run(a, R.id.wb_count2_bt, R.id.wb_rx_et, ""));
		assertEquals("1099.999895", texts(a, R.id.wb_rx_et));
		assertEquals("你好，VB:Bridge Voltage桥电压不能为空！", run(a, R.id.wb_count2_bt, R.id.wb_vb_et, ""));
		assertEquals("你好，Rx不能为空！", run(a, R.id.wb_count_bt, R.id.wb_rx_et, ""));
		assertEquals(FORMAT, run(a, R.id.wb_count_bt, R.id.wb_rx_et, "1100", R.id.wb_r2_et, "1..0"));
		assertEquals("", texts(a, R.id.wb_vb_et));
		assertEquals(FORMAT, run(a, R.id.wb_count2_bt, R.id.wb_vb_et, "0.5"));
		assertEquals("1100|0.5", texts(a, R.id.wb_rx_et, R.id.wb_vb_et));
		assertEquals("你好，Vin: 输入电压不能为空！", run(a, R.id.wb_count_bt, R.id.wb_vin_et, ""));
	}

	@Test
	public void constantCurrentSourceGivesItsResistorsAndWarns() {
		Activity a = open(10);
		// R1 = 12*0.1/0.01 = 120, R2 = 1200, R3 = (12-1.9)/0.001 = 10100, Ro = (100-0.0001)*(1+1000*1.2/26), Pmx = (12-1.2)*0.01
		assertNull(run(a, R.id.cfs_count_bt, R.id.cfs_i_et, "0.01", R.id.cfs_p_et, "1", R.id.cfs_v_et, "12"));
		assertEquals("120|1200|10100|4715.3799|0.108|", texts(a, R.id.cfs_r1_et, R.id.cfs_r2_et, R.id.cfs_r3_et, R.id.cfs_ro_et, R.id.cfs_pmx_et, R.id.cfs_war_et));
		run(a, R.id.cfs_count_bt, R.id.cfs_p_et, "0.1");
		assertEquals("警号：Too much power dissipation in Q1.", texts(a, R.id.cfs_war_et));
		assertEquals(FORMAT, run(a, R.id.cfs_count_bt, R.id.cfs_v_et, "1.2."));
		assertEquals("你好，希望的电流值不能为空！", run(a, R.id.cfs_count_bt, R.id.cfs_i_et, ""));
	}
}

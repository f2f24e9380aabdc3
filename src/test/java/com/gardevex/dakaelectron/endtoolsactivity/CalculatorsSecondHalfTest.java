/*
 * Robolectric tests of list rows 11 to 21. Each test walks from the launched home screen through
 * the calculator list to one screen, types into fields and clicks through enter, and then reads
 * field texts with expect or the latest toast from ShadowToast. Toasts are not reset between
 * clicks, except once in the divider test, so a toast check also sees a toast left by an earlier
 * click. The expected strings are the exact text the screens write, so rounding, scaling and units
 * are checked with them.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.dakaelectron.R;
import com.example.dakaelectron.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Calculators 11-21 of the list: each computes its own formula; the refusals that differ, once. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsSecondHalfTest {
	@Before
	public void setUp() throws Exception {
		// Gives each test a fresh app folder and the no-advert content, so the splash downloads
		// nothing.
		TestHost.setUp();
	}

	/** Home screen, 计算器, then row i of the list (Data.count_name[i]), which must open cls. */
	private static Activity open(int i, Class<? extends Activity> cls) {
		// TestHost.home waits out the splash, then clicking the 计算器 button opens the list screen.
		Activity list = TestHost.click(TestHost.home(), R.id.new_activity_main_btn_jsq);
		ListView lv = (ListView) list.findViewById(R.id.main_count_lv);
		// Builds the row's view from the adapter and clicks it, with i as both the position and
		// the id.
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		// No looper idle comes before follow, so the list must start the screen during the click
		// itself, or follow fails with "started nothing".
		Activity a = TestHost.follow(list);
		// The class check catches a change in the list's row order.
		assertEquals(cls, a.getClass());
		return a;
	}

	/** Sets id, text pairs, then clicks the last id if the pairs leave one over. */
	private static void enter(Activity a, Object... idText) {
		// The test i + 1 < length keeps a trailing unpaired id from being read as text: for (et,
		// "12", bt), only index 0 is set and bt is clicked.
		for (int i = 0; i + 1 < idText.length; i += 2) {
			((TextView) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
		}
		// The looper is idled after the click so posted work has run before anything is checked.
		if (idText.length % 2 == 1) {
			a.findViewById((Integer) idText[idText.length - 1]).performClick();
			shadowOf(getMainLooper()).idle();
		}
	}

	/**
	 * Pairs of id and expected text, compared as strings; an odd count throws at idText[i + 1].
	 */
	private static void expect(Activity a, Object... idText) {
		for (int i = 0; i < idText.length; i += 2) {
			assertEquals(idText[i + 1], ((TextView) a.findViewById((Integer) idText[i])).getText().toString());
		}
	}

	/**
	 * Returns the "image" extra of the activity the click started, or 0 when the extra is absent.
	 */
	private static int nextImage(Activity a, int id) {
		enter(a, id);
		return shadowOf(a).getNextStartedActivity().getIntExtra("image", 0);
	}

	@Test
	public void resisDivSolvesTheEmptyFieldOnly() {
		Activity a = open(11, ResisDivActivity.class);
		// Vin * RB / (RA + RB) = 12 * 2 / 12 gives 2.0.
		enter(a, R.id.rd_vin_et, "12", R.id.rd_ra_et, "10", R.id.rd_rb_et, "2", R.id.rd_count_bt);
		expect(a, R.id.rd_vout_et, "2.0");
		// With all four fields filled, no field is left to solve, so the screen refuses.
		enter(a, R.id.rd_count_bt);
		assertEquals("你好，请输入任意三个值算另一个！", ShadowToast.getTextOfLatestToast());
		enter(a, R.id.rd_clear_bt);
		enter(a, R.id.rd_vin_et, "1.2.3", R.id.rd_ra_et, "10", R.id.rd_rb_et, "2", R.id.rd_count_bt);
		assertEquals("你好，请输入正确的数据格式！", ShadowToast.getTextOfLatestToast());
		// The next refusal has the same text, so a reset keeps the earlier toast from passing the
		// check.
		ShadowToast.reset();
		// Only Vin changes; RA and RB still hold 10 and 2.
		enter(a, R.id.rd_vin_et, ".", R.id.rd_count_bt);
		assertEquals("你好，请输入正确的数据格式！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feTubeBufferAndItsEmptyFieldRefusal() {
		Activity a = open(12, FETubeBufferDevActivity.class);
		enter(a, R.id.eftbd_vdd_et, "15", R.id.eftbd_vrs_et, "1", R.id.eftbd_vp_et, "-2", R.id.eftbd_idss_et, "10",
				R.id.eftbd_count_bt);
		// The figures agree with 10 * (1 - (-1)/(-2))^2 = 2.5 mA, 1 V / 2.5 mA = 400 Ω and -2.5 mA
		// * 400 Ω = -1 V.
		expect(a, R.id.eftbd_ids_et, "2.5", R.id.eftbd_rs_et, "400", R.id.eftbd_vgs_et, "-1");
		// The empty-VRS toast that follows shows that this icon empties the VRS field.
		enter(a, R.id.eft_clear_ib2);
		enter(a, R.id.eftbd_count_bt);
		assertEquals("你好，Desired VRS不能为空！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dcCircuitStepUpAndItsLimits() {
		Activity a = open(13, DCCircuitActivity.class);
		enter(a, R.id.dc_vin_et, "5", R.id.dc_vout_et, "12", R.id.dc_iout_et, "100", R.id.dc_vripple_et, "50",
				R.id.dc_fmin_et, "50", R.id.dc_count_bt);
		expect(a, R.id.dc_ouput_tv, "Ct=519 pF\nIpk=570 mA\nRsc=0.526 Ohm\nLmin=91 uH\nCo=234 uF\nR=180 Ohm\n"
				+ "R1=1.5k R2=13.0k (12.08V)");
		// The design picture is set as the background, so the image view itself has no drawable.
		assertNull(((android.widget.ImageView) a.findViewById(R.id.dc_image_iv)).getDrawable());
		assertEquals(R.drawable.stepup, nextImage(a, R.id.dc_image_iv));
		assertEquals(R.drawable.stepup, shadowOf(a.findViewById(R.id.dc_image_iv).getBackground()).getCreatedFromResId());
		// 50 V lies outside the 3 to 40 V range that the toast names.
		enter(a, R.id.dc_vin_et, "50", R.id.dc_count_bt);
		assertEquals("Vin must be 3 to 40 volts!", ShadowToast.getTextOfLatestToast());
		// Vout 4 V below Vin 5 V is refused here, yet at 12 V in the same 4 V gives a step-down
		// design.
		enter(a, R.id.dc_vin_et, "5", R.id.dc_vout_et, "4", R.id.dc_count_bt);
		assertEquals("No suitable configuration for Vout at this Vin!", ShadowToast.getTextOfLatestToast());
		// the picture shown follows the design: 12 V to 4 V steps down
		enter(a, R.id.dc_vin_et, "12", R.id.dc_count_bt);
		assertEquals(R.drawable.stepdown, shadowOf(a.findViewById(R.id.dc_image_iv).getBackground()).getCreatedFromResId());
		assertNull(((android.widget.ImageView) a.findViewById(R.id.dc_image_iv)).getDrawable());
	}

	@Test
	public void ledPresetFromTheSpinner() {
		Activity a = open(14, LedActivity0.class);
		((Spinner) a.findViewById(R.id.activity_led_sp)).setSelection(1);
		// Idling lets the spinner's selection listener fill the preset and disable Uf.
		shadowOf(getMainLooper()).idle();
		expect(a, R.id.activity_led_et_uf, "1.7", R.id.activity_led_et_if, "10.0");
		assertFalse(a.findViewById(R.id.activity_led_et_uf).isEnabled());
		// (12 - 2 * 1.7) / 10 mA = 860 Ω; 1.7 V * 10 mA = 17 and 8.6 V * 10 mA = 86.
		enter(a, R.id.activity_led_et_num, "2", R.id.activity_led_et_u, "12", R.id.count_bt);
		expect(a, R.id.activity_led_tv_r, "860", R.id.activity_led_tv_i, "10", R.id.activity_led_tv_pled, "17",
				R.id.activity_led_tv_pr, "86");
	}

	@Test
	public void zenerDiodeAndItsMinimumInput() {
		Activity a = open(15, ZenerDiodeActivity1.class);
		enter(a, R.id.activity_zener_et_vmax, "15", R.id.activity_zener_et_vmin, "12", R.id.activity_zener_et_vout, "5",
				R.id.activity_zener_et_il, "25", R.id.count_bt);
		// The resistor power checks as (15 - 5)^2 / 200 = 0.5.
		expect(a, R.id.activity_zener_tv_r, "200", R.id.activity_zener_tv_rp, "0.5", R.id.activity_zener_tv_it, "5",
				R.id.activity_zener_tv_zp, "0.25");
		enter(a, R.id.activity_zener_et_vmin, "5.5", R.id.count_bt);
		assertEquals("最小输入电压太小了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opampGains() {
		Activity a = open(16, OpampActivity2.class);
		enter(a, R.id.activity_opamp_et_a_rin, "1000", R.id.activity_opamp_et_a_rf, "10000",
				R.id.activity_opamp_et_b_rin, "1000", R.id.activity_opamp_et_b_rf, "9000", R.id.count_bt);
		// -10000/1000 = -10 for circuit a and 1 + 9000/1000 = 10 for circuit b.
		expect(a, R.id.activity_opamp_tv_a_gain, "-10", R.id.activity_opamp_tv_b_gain, "10");
	}

	@Test
	public void wu555MonostableAndAstable() {
		Activity a = open(17, Wu555Activity4.class);
		enter(a, R.id.activity_555_et_r, "10", R.id.activity_555_et_mc, "100", R.id.count_bt1);
		// 1.1 * 10 * 100 = 1100 is shown as 1.1, so the output is scaled by 1/1000.
		expect(a, R.id.activity_555_tv_toutput, "1.1");
		enter(a, R.id.activity_555_et_r, "-10", R.id.count_bt1);
		// A negative R gives 0 rather than a refusal toast.
		expect(a, R.id.activity_555_tv_toutput, "0");
		enter(a, R.id.activity_555_et_r1, "10", R.id.activity_555_et_r2, "10", R.id.activity_555_et_ac, "10",
				R.id.count_bt2);
		// 0.693 * 20 * 10 = 138.6 and 0.693 * 10 * 10 = 69.3, shown divided by 1000; 1/0.2079 ≈
		// 4.8; (R1 + R2)/(R1 + 2 * R2) = 20/30 = 66.666667 %.
		expect(a, R.id.activity_555_tv_t1output, "0.1386", R.id.activity_555_tv_t2output, "0.0693",
				R.id.activity_555_tv_ttotal, "0.2079", R.id.activity_555_tv_freq, "4.8", R.id.activity_555_tv_duty,
				"66.666667");
	}

	@Test
	public void timer555WithItsDiagramsClearAndShare() {
		Activity a = open(18, Timer555Activity5.class);
		enter(a, R.id.activity_555timer_et_r1, "10", R.id.activity_555timer_et_r2, "10", R.id.activity_555timer_et_c,
				"10", R.id.count_bt);
		// The same parts as the astable case, shown unscaled here: 1/207.9 ≈ 0.0048.
		expect(a, R.id.activity_555timer_tv_t1, "138.6", R.id.activity_555timer_tv_t2, "69.3",
				R.id.activity_555timer_tv_freq, "0.0048");
		assertEquals(R.drawable.cac_5_2, nextImage(a, R.id.activity_iv3));
		enter(a, R.id.clear_bt);
		// Clear empties both the inputs and the results.
		expect(a, R.id.activity_555timer_et_r1, "", R.id.activity_555timer_tv_freq, "");
		enter(a, R.id.new_activity_title_share);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void crossoverBelow200Hz() {
		Activity a = open(19, CrossoverActivity7.class);
		// Only the frequency is entered; every resistor and capacitor below is derived from it.
		enter(a, R.id.activity_crossover_et_f, "100", R.id.count_bt);
		expect(a, R.id.activity_crossover_tv_r, "100", R.id.activity_crossover_tv_r2, "81.48",
				R.id.activity_crossover_tv_r4, "94.84", R.id.activity_crossover_tv_r7, "1035.32",
				R.id.activity_crossover_tv_c, "0.007958", R.id.activity_crossover_tv_c2, "0.039077",
				R.id.activity_crossover_tv_c4, "0.033564", R.id.activity_crossover_tv_c7, "0.003073");
	}

	@Test
	public void rmsTakesAnEmptyFieldAsZero() {
		Activity a = open(20, RmsActivity10.class);
		enter(a, R.id.activity_rms_et_x1, "10", R.id.activity_rms_et_d, "0.25", R.id.count_bt);
		// The toast warns about the empty second value, yet the results are still computed with it
		// taken as 0 and written back.
		assertEquals("请输入V2或I2", ShadowToast.getTextOfLatestToast());
		// Pulse: 10 * sqrt(0.25) = 5 rms, 10 * 0.25 = 2.5 dc, sqrt(25 - 6.25) = 4.330127 ac.
		expect(a, R.id.activity_rms_et_x2, "0", R.id.activity_rms_tv_pause_rms, "5", R.id.activity_rms_tv_pause_dc, "2.5",
				R.id.activity_rms_tv_pause_ac, "4.330127", R.id.activity_rms_tv_triangle_rms, "5.773503",
				R.id.activity_rms_tv_triangle_dc, "5", R.id.activity_rms_tv_triangle_ac, "2.886751",
				R.id.activity_rms_tv_trapezoidal_rms, "2.886751", R.id.activity_rms_tv_trapezoidal_dc, "1.25",
				R.id.activity_rms_tv_trapezoidal_ac, "2.602082");
	}

	@Test
	public void voltageDropFromTheSpinners() {
		Activity a = open(21, VoltagedropActivity12.class);
		((Spinner) a.findViewById(R.id.activity_voltagedrop_sp_metal)).setSelection(1);
		((Spinner) a.findViewById(R.id.activity_voltagedrop_sp_circm)).setSelection(8);
		((Spinner) a.findViewById(R.id.activity_voltagedrop_sp_volts)).setSelection(2);
		enter(a, R.id.activity_voltagedrop_et_length, "100", R.id.activity_voltagedrop_et_amps, "10", R.id.count_bt);
		// The drop and the load voltage add up to 208, and 8.748496/208 = 4.206008 %.
		expect(a, R.id.activity_voltagedrop_tv_voltdrop, "8.748496", R.id.activity_voltagedrop_tv_voltload,
				"199.251504", R.id.activity_voltagedrop_tv_vdpercent, "4.206008",
				R.id.activity_voltagedrop_tv_circularma, "4110");
	}
}

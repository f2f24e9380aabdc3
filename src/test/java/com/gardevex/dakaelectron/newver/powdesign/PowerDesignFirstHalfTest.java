/*
 * Robolectric tests that reach each power-design screen the way a user would: from the home
 * screen, through the 电源设计 menu, to the row with the wanted title. A test fills a screen's boxes
 * with enter, then presses a button with press, which drains the main looper so that toasts and
 * started activities are in place before the asserts. A successful count is read from the result
 * screen it opens, as the visible name and value rows joined into one string. A refusal is checked
 * through the latest toast and the absence of any started activity.
 */
package com.gardevex.dakaelectron.newver.powdesign;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dakaelectron.R;
import com.example.dakaelectron.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The power-design menu and its first eleven screens, each reached from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PowerDesignFirstHalfTest {
	/**
	 * Box ids shared by the forward and half-bridge screens, in the order enter takes its values:
	 * input voltage, switching frequency, maximum duty cycle, maximum flux, magnetic material.
	 */
	static final int[] BRIDGE = {R.id.lnputTextBox_edit, R.id.switchFreTextBox_edit, R.id.maxDutCycTextBox_edit,
			R.id.maxMagneticTextBox_edit, R.id.magneticMaterialTextBox_edit};
	/**
	 * Driver-transformer boxes: voltage, switching frequency, maximum flux, effective area.
	 */
	static final int[] DRIVER = {R.id.voltageTextBox_edit, R.id.switchFreTextBox_edit, R.id.maxMagiTextBox_edit,
			R.id.effAreaTextBox_edit};
	/**
	 * MC34063A boxes: input voltage, output voltage, output current, ripple, minimum frequency.
	 */
	static final int[] MC = {R.id.vin_et, R.id.vout_et, R.id.iout_et, R.id.vripple_et, R.id.fmin_et};

	@Before
	public void setUp() throws Exception {
		// Gives each test a fresh app folder, the stub server and the granted permissions, so no
		// state carries over from an earlier test.
		TestHost.setUp();
	}

	/** Home, 电源设计, then a tap on the row that shows this title. */
	static Activity open(String title) {
		// home waits out the splash, and click follows the Intent the button sends, so menu is the
		// list screen itself.
		Activity menu = TestHost.click(TestHost.home(), R.id.new_activity_main_btn_dy);
		ListView list = (ListView) menu.findViewById(R.id.sf_showlist_lv);
		// Only rows that exist as child views of the list are searched; a title that has no child
		// view ends in the AssertionError below.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (text(row, R.id.li_item_tv).equals(title)) {
				// The row's position serves as both the position and the id of the click.
				list.performItemClick(row, i, i);
				return TestHost.follow(menu);
			}
		}
		throw new AssertionError("no row " + title);
	}

	/**
	 * Works on an Activity or a list row, since both can look up a child view; anything else fails
	 * the cast.
	 */
	static String text(Object on, int id) {
		View v = on instanceof Activity ? ((Activity) on).findViewById(id) : ((View) on).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/**
	 * values needs at least one entry per box; extra values are ignored, and fewer throw an index
	 * error.
	 */
	static void enter(Activity a, int[] boxes, String... values) {
		for (int i = 0; i < boxes.length; i++) {
			((EditText) a.findViewById(boxes[i])).setText(values[i]);
		}
	}

	static void press(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/** Presses the button and reads the rows of the result screen it opens. */
	static String result(Activity a, int button) {
		// TestHost.click fails if the press started nothing, so use this only where the count is
		// expected to succeed.
		return rows(TestHost.click(a, button));
	}

	static String rows(Activity r) {
		StringBuilder s = new StringBuilder();
		// The result screen has slots sr_resultname1 to sr_resultname18, found by resource name.
		// Each visible slot adds its name, then its value, then a space, so "圈数：" and "500" give
		// "圈数：500"; trim drops the last space.
		for (int i = 1; i <= 18; i++) {
			TextView name = r.findViewById(r.getResources().getIdentifier("sr_resultname" + i, "id", r.getPackageName()));
			if (name.getVisibility() == View.VISIBLE) {
				s.append(name.getText()).append(text(r, r.getResources().getIdentifier("sr_resultvalue" + i, "id", r.getPackageName()))).append(' ');
			}
		}
		return s.toString().trim();
	}

	/**
	 * The toast is read without a reset, so the text compared is the most recent toast from this
	 * or an earlier press.
	 */
	static void refused(Activity a, int button, String toast) {
		press(a, button);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// Reading the next started Intent also removes it, so the later checks see only what comes
		// after this press.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void forwardTurns() {
		Activity a = open("正激电源");
		enter(a, BRIDGE, "300", "50", "0.4", "0.3", "80");
		// The primary turns come first; the half-bridge test shows that the secondary button
		// refuses to work until they exist.
		press(a, R.id.count_button);
		assertEquals("100", text(a, R.id.primaryTurnTextBox_text));
		enter(a, new int[] {R.id.outputTextBox_edit}, "15");
		press(a, R.id.count_button2);
		assertEquals("12.5", text(a, R.id.sencondaryTurnTextBox_text));
	}

	@Test
	public void clearPictureShareAndReturn() {
		Activity a = open("正激电源");
		EditText vin = a.findViewById(R.id.lnputTextBox_edit);
		vin.setText("300");
		View clear = a.findViewById(R.id.fwp_clear_ib1);
		// The clear icon shows once its box holds text, and clicking it empties that box.
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", vin.getText().toString());
		Activity image = TestHost.click(a, R.id.fwp_iv);
		// The zoom screen gets the diagram as a drawable id in the "image" extra.
		assertEquals(R.drawable.cd_forword, image.getIntent().getIntExtra("image", 0));
		assertNotNull(((ImageView) image.findViewById(R.id.myimage_iv)).getDrawable());
		press(a, R.id.new_activity_title_share);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		press(a, R.id.return_bt);
		// return_bt finishes the screen rather than starting another one.
		assertTrue(a.isFinishing());
	}

	@Test
	public void halfBridgeTurnsNeedThePrimaryFirst() {
		Activity a = open("半桥电源");
		enter(a, new int[] {R.id.outputTextBox_edit}, "24");
		// Asking for the secondary before any primary count gives this toast and opens nothing.
		refused(a, R.id.count_button2, "请先计算初级线圈！");
		enter(a, BRIDGE, "310", "40", "0.45", "0.25", "62");
		press(a, R.id.count_button);
		press(a, R.id.count_button2);
		assertEquals("112.5 19.354839", text(a, R.id.primaryTurnTextBox_text) + " " + text(a, R.id.sencondaryTurnTextBox_text));
	}

	@Test
	public void driverTurns() {
		Activity a = open("驱动变压器");
		enter(a, DRIVER, "12", "100", "0.2", "30");
		assertEquals("圈数：500", result(a, R.id.count_button));
	}

	@Test
	public void emptyOrMalformedInputIsRefused() {
		Activity a = open("驱动变压器");
		refused(a, R.id.count_button, "你好，请输入电压！");
		enter(a, DRIVER, "12", "1.0.0", "0.2", "30");
		refused(a, R.id.count_button, "你好，请输入正确的数据格式！");
	}

	@Test
	public void flybackTransformer() {
		Activity a = open("反激变压器");
		enter(a, new int[] {R.id.fbt_dcinputVolTextBox_et, R.id.fbt_workFre_et, R.id.fbt_maxSky_et, R.id.fbt_inducnum_et,
				R.id.fbt_switchresistance_et, R.id.fbt_inducresistance_et, R.id.fbt_magArea_et, R.id.fbt_switchstoptime_et,
				R.id.fbt_safetybackpre_et, R.id.fbt_outputvol_et, R.id.fbt_saturaInduc_et},
				"100", "50", "0.4", "100", "0.5", "0.5", "50", "0.2", "200", "12", "0.2");
		assertEquals("最大导通电流(A)：7.407407 开通时间(uS)：8 单脉冲储能(mJ)：2.743484 平均输入电流：1.371742 反激功率(W)：137.174211 "
				+ "变压器次级匝数：9.6 变压器初级匝数：80 反激持续时间(uS)：4 输出功率：137.149211 关断损耗(W)：0.025",
				result(a, R.id.fbt_count_bt));
	}

	@Test
	public void outputInductor() {
		Activity a = open("输出电感");
		enter(a, new int[] {R.id.transRatioTextBox_edit, R.id.priMinDCVolTextBox_edit, R.id.dcOutputTextBox_edit,
				R.id.switchFreTextBox_edit, R.id.maxDutTextBox_edit}, "5", "200", "10", "100", "0.45");
		assertEquals("所需的电感量(uH)：90", result(a, R.id.count_button));
	}

	@Test
	public void inductorGap() {
		Activity a = open("电感气隙计算");
		enter(a, new int[] {R.id.lapsNumTextBox_edit, R.id.effAreaTextBox_edit, R.id.inducNumTextBox_edit}, "30", "100", "500");
		assertEquals("气隙(mm)：0.2286", result(a, R.id.count_button));
	}

	@Test
	public void airCoreCoil() {
		Activity a = open("空心线圈电感量");
		enter(a, new int[] {R.id.air_length_et, R.id.air_diameter_et, R.id.air_cylindernum_et}, "20", "10", "25");
		// D/l here is 10/20 = 0.5, and 0.79 is the factor the screen reports for that ratio.
		assertEquals("比值(D/l)：0.5 系数(k)：0.79 电感量(L)(uH)：2.436559", result(a, R.id.air_count_bt));
		// A flat coil, 30 mm across and 1 mm long, is past the table's last band (20).
		enter(a, new int[] {R.id.air_length_et, R.id.air_diameter_et, R.id.air_cylindernum_et}, "1", "30", "25");
		// 30/1 gives a D/l of 30, which is over the limit of 20, so the count is refused.
		refused(a, R.id.air_count_bt, "你好，比值(D/l)须大于0并且小于或等于20！");
	}

	/** The key sound's player goes with the screen. */
	@Test
	public void soundPlayerIsReleasedWithTheScreen() {
		Activity a = open("空心线圈电感量");
		enter(a, new int[] {R.id.air_length_et, R.id.air_diameter_et, R.id.air_cylindernum_et}, "20", "10", "25");
		press(a, R.id.air_count_bt);
		// Reads the screen's private field by its name, so renaming that field breaks this test.
		MediaPlayer player = ReflectionHelpers.getField(a, "mediaPlayer");
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(a);
		// END is the player's state after release, so destroying the screen must release its
		// player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void inputCapacitor() {
		Activity a = open("输入电容");
		enter(a, new int[] {R.id.acPowFreTextBox_edit, R.id.rectBriRespTextBox_edit, R.id.loadTextBox_edit,
				R.id.freTextBox_edit, R.id.minACTextBox_edit, R.id.minDCTextBox_edit}, "50", "3", "150", "0.85", "90", "100");
		assertEquals("整流滤波电容(uF)：398.481973", result(a, R.id.count_button));
	}

	@Test
	public void outputCapacitor() {
		Activity a = open("输出电容");
		enter(a, new int[] {R.id.outCurTextBox_edit, R.id.outVolTextBox_edit, R.id.maxMagicTextBox_edit,
				R.id.switchFreTextBox_edit, R.id.outWaveTextBox_edit}, "5", "12", "0.4", "100000", "0.05");
		assertEquals("所需容量(uF)：600 所需耐压(V)：21.6", result(a, R.id.count_button));
	}

	@Test
	public void loopControl() {
		Activity a = open("电源型环路控制");
		enter(a, new int[] {R.id.priDCVolTextBox_edit, R.id.outputVolTextBox_edit, R.id.opampRefVolTextBox_edit,
				R.id.switchFreTextBox_edit, R.id.transPriLapsTextBox_edit, R.id.transSecLapsTextBox_edit,
				R.id.outputCapTextBox_edit, R.id.outputCurTextBox_edit, R.id.outputCapSumCapTextBox_edit, R.id.r1TextBox_edit},
				"300", "12", "2.5", "100", "40", "4", "0.5", "2", "1000", "1");
		assertEquals("电源增益：11.0592 穿越频率(Khz)：20 极点(Khz)：0.026539 Rlaod(r)：6 需要提升的增益：68.142361 零点(Khz)：318.471338 "
				+ "C2(nF)：0.007338 C1(uF)：0.088051 R3(K)：68.142361", result(a, R.id.count_button));
	}

	@Test
	public void mcStepDown() {
		Activity a = open("MC34063A 计算");
		enter(a, MC, "12", "5", "200", "50", "40");
		Activity r = TestHost.click(a, R.id.count);
		assertEquals("MC34063A 计算", text(r, R.id.new_activity_tv_title));
		assertEquals("Ct(pF)：474 Ipk(mA)：400 Rsc(Ohm)：0.75 Lmin(uH)：178 Co(uF)：25 R1(k)：1.0(5.0V) R2(k)：3.0(5.0V)", rows(r));
		// The diagram opens from the result screen as well, with the step-down drawable for a
		// lower output voltage.
		Activity image = TestHost.click(r, R.id.image);
		assertEquals(R.drawable.stepdown, image.getIntent().getIntExtra("image", 0));
		enter(a, new int[] {R.id.vin_et}, "");
		// An emptied input is refused even after a successful count on the same screen.
		refused(a, R.id.count, "你好，请输入输入电压！");
	}

	@Test
	public void mcStepUpAndInverter() {
		Activity a = open("MC34063A 计算");
		enter(a, MC, "5", "12", "500", "100", "50");
		assertEquals("Ct(pF)：519 Ipk(mA)：2850 Rsc(Ohm)：0.105 Lmin(uH)：18 Co(uF)：584 R(Ohm)：180 R1(k)：1.5(12.08V) R2(k)：13.0(12.08V)",
				result(a, R.id.count));
		// The peak-current warning comes as a toast, and the result screen still opens.
		assertEquals("转换的峰值电流 2850.0mA 超过1500mA的最高限制!", ShadowToast.getTextOfLatestToast());
		enter(a, MC, "12", "-5", "100", "50", "40");
		Activity r = TestHost.click(a, R.id.count);
		// A negative output voltage makes the result screen use the inverter drawable.
		assertEquals(R.drawable.inverter, r.getIntent().getIntExtra("image", 0));
		assertEquals("Ct(pF)：329 Ipk(mA)：298 Rsc(Ohm)：1.006 Lmin(uH)：304 Co(uF)：148 R1(k)：1.0(5.0V) R2(k)：3.0(5.0V)", rows(r));
	}

	@Test
	public void mcRefusals() {
		Activity a = open("MC34063A 计算");
		refused(a, R.id.count, "你好，请输入输入电压！");
		enter(a, MC, "12", "5", "x", "50", "40");
		refused(a, R.id.count, "你好，请输入正确的数据格式！");
		enter(a, MC, "50", "5", "200", "50", "40");
		// 50 V is outside the 3 to 40 V input range.
		refused(a, R.id.count, "Vin must be 3 to 40 volts");
		enter(a, MC, "5", "4", "200", "50", "40");
		// A 4 V output from a 5 V input is refused as an unsuitable configuration.
		refused(a, R.id.count, "在这个输入电压下并不适合这样的输出电压配置!");
	}
}

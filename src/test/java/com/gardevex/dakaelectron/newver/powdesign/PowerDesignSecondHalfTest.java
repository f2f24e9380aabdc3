/*
 * Robolectric tests for the rest of the power-design screens, including the paid ones that the
 * menu leaves out. Instead of opening the result screen, count reads the Intent a screen sends and
 * turns its "title" extra and its "result" list into one string, or gives null when nothing was
 * started. Listed screens are reached through open from PowerDesignFirstHalfTest. Screens the menu
 * omits are built directly with start, with no Intent extras. The TL431 and full-bridge screens
 * show their results in place, so text reads their views instead.
 */
package com.gardevex.dakaelectron.newver.powdesign;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.gardevex.dakaelectron.newver.powdesign.PowerDesignFirstHalfTest.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dakaelectron.R;
import com.example.dakaelectron.TestHost;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PowerDesignSecondHalfTest {
	@Before
	public void setUp() throws Exception {
		TestHost.setUp();
	}

	static Activity start(Class<? extends Activity> c) {
		// Builds the screen without going through home or the menu, so it gets only a default
		// Intent.
		return Robolectric.buildActivity(c).setup().get();
	}

	/** Types id/value pairs, clicks bt; returns what the screen hands ShowResultActivity. */
	static String count(Activity a, int bt, Object... f) {
		// f alternates an Integer view id and a String value; a list of odd length throws on its
		// last id.
		for (int i = 0; i < f.length; i += 2) {
			((EditText) a.findViewById((Integer) f[i])).setText((String) f[i + 1]);
		}
		a.findViewById(bt).performClick();
		shadowOf(getMainLooper()).idle();
		// Reading the next started Intent also removes it, so a later count on the same screen
		// sees only its own Intent.
		Intent r = shadowOf(a).getNextStartedActivity();
		// The list prints in ArrayList form with names and values alternating, e.g. "铜带计算"
		// followed by "[铜带层数：, 1.5]".
		return r == null ? null : r.getStringExtra("title") + r.getStringArrayListExtra("result");
	}

	static String text(Activity a, int... ids) {
		String s = "";
		for (int id : ids) {
			// Each view's text is followed by a space; trim removes the last one.
			s += ((TextView) a.findViewById(id)).getText() + " ";
		}
		return s.trim();
	}

	@Test
	public void copperBelt() {
		assertEquals("铜带计算[铜带层数：, 1.5]", count(open("铜带计算"), R.id.count_button, R.id.throughCurTextBox_edit, "30",
				R.id.coppBeltWidTextBox_edit, "10", R.id.coppBeltThickTextBox_edit, "0.5", R.id.curDenTextBox_edit, "4"));
	}

	@Test
	public void enameledWire() {
		// 7.85 and 15.7 are 5 and 10 times 1.57, the total area of two 1 mm strands shown by the
		// copper-resistance screen.
		assertEquals("漆包线过电流[总过流量  A(自然散热)：, 7.85, 总过流量  A(强制风冷)：, 15.7]",
				count(open("漆包线过电流"), R.id.ew_count_bt, R.id.ew_diameter_et, "1", R.id.ew_numofstrands_et, "2"));
	}

	@Test
	public void copperResistance() {
		assertEquals("铜线电阻[单根铜线面积(mm2)：, 0.785, 总根铜线面积(mm2)：, 1.57, 铜线电阻值(mΩ)：, 108.280255, 铜线电压降(V)：, 0.541401]",
				count(open("铜线电阻"), R.id.count_button, R.id.copperLongTextBox_edit, "10", R.id.copperDiaTextBox_edit, "1",
						R.id.aroundTextBox_edit, "2", R.id.throughCurTextBox_edit, "5"));
	}

	@Test
	public void copperBeltResistance() {
		Activity a = open("铜带电阻");
		assertEquals("铜带电阻[铜带电阻值(mΩ)：, 1.7, 铜带电压降(V)：, 0.085]", count(a, R.id.count_button,
				R.id.copperLongTextBox_edit, "2", R.id.aroundTextBox_edit, "2", R.id.throughCurTextBox_edit, "50",
				R.id.sumCoppAreTextBox_edit, "10"));
		// A drop under a thousandth of a volt is shown, not left blank.
		assertEquals("铜带电阻[铜带电阻值(mΩ)：, 1.7, 铜带电压降(V)：, 8.5E-4]", count(a, R.id.count_button,
				R.id.copperLongTextBox_edit, "2", R.id.aroundTextBox_edit, "2", R.id.throughCurTextBox_edit, "0.5",
				R.id.sumCoppAreTextBox_edit, "10"));
	}

	@Test
	public void tl431() {
		Activity a = open("TL431计算");
		count(a, R.id.tlresiscal_count1_bt, R.id.tlresiscal_oneOutputVol_et, "12");
		// Each of the three buttons fills its own part of the screen, so the later presses keep
		// the earlier results.
		count(a, R.id.tlresiscal_count2_bt, R.id.tlresiscal_twoOutputVol_et, "12", R.id.tlresiscal_r5_et, "1000");
		count(a, R.id.tlresiscal_count3_bt, R.id.tlresiscal_r1_et, "10", R.id.tlresiscal_r2_et, "5", R.id.tlresiscal_r3_et, "5");
		assertEquals("9.5 1.5 1 0.0077 5 7.5", text(a, R.id.tlresiscal_r1_tv, R.id.tlresiscal_r2_tv, R.id.tlresiscal_r3_tv,
				R.id.tlresiscal_optCur_tv, R.id.tlresiscal_start_tv, R.id.tlresiscal_end_tv));
		a.findViewById(R.id.tl_iv).performClick();
		// The diagram's drawable id is passed in the "image" extra.
		assertEquals(R.drawable.cd_tl431cal, shadowOf(a).getNextStartedActivity().getIntExtra("image", 0));
	}

	@Test
	public void absorbCircuit() {
		assertEquals("吸收回路计算[与电容串联电阻R的值为(K)：, 1.592357]",
				count(open("吸收回路计算"), R.id.count_bt, R.id.first_et, "100", R.id.second_et, "1"));
	}

	@Test
	public void differentialChoke() {
		// 40 dB at 40 dB/decade puts the corner a decade below the switching frequency.
		assertEquals("差模扼流圈[转折频率(Khz)：, 10, 电感数值(uH)：, 796.178344]", count(open("差模扼流圈"), R.id.count_bt,
				R.id.switchFre_et, "100", R.id.weaken_et, "40", R.id.testImpen_et, "50", R.id.dampFactor_et, "1"));
	}

	@Test
	public void commonChoke() {
		Activity a = open("共模扼流圈");
		assertEquals("共模扼流圈[转折频率(Khz)：, 10, 电感数值(uH)：, 1125.796178, 电容数值(uF)：, 0.225227]", count(a,
				R.id.count_bt, R.id.switchFre_et, "10", R.id.weaken_et, "0", R.id.testImpen_et, "50", R.id.dampFactor_et, "0.707"));
		// 40 dB at 100 kHz: the corner lies a decade below, at 10 kHz, and gives the same parts.
		assertEquals("共模扼流圈[转折频率(Khz)：, 10, 电感数值(uH)：, 1125.796178, 电容数值(uF)：, 0.225227]", count(a,
				R.id.count_bt, R.id.switchFre_et, "100", R.id.weaken_et, "40", R.id.testImpen_et, "50", R.id.dampFactor_et, "0.707"));
	}

	@Test
	public void menuLeavesPaidEntriesOut() {
		Activity menu = TestHost.click(TestHost.home(), R.id.new_activity_main_btn_dy);
		ListAdapter list = ((ListView) menu.findViewById(R.id.sf_showlist_lv)).getAdapter();
		for (int i = 0; i < list.getCount(); i++) {
			// contains compares with equals, so each adapter item has to equal one of these titles
			// for the check to catch it.
			assertFalse(Arrays.asList("反激电源", "全桥电源", "PFC电感", "电感圈数计算", "铜线计算", "集肤效应计算").contains(list.getItem(i)));
		}
		// The list has nineteen entries, all of them free screens.
		assertEquals(19, list.getCount());
	}

	/** Unlike the bridge screens, a refused entry never reuses the values of an earlier count. */
	@Test
	public void refusedEntryAfterACountStartsNothing() {
		Activity a = start(CopperBeltCalActivity.class);
		count(a, R.id.count_button, R.id.throughCurTextBox_edit, "30", R.id.coppBeltWidTextBox_edit, "10",
				R.id.coppBeltThickTextBox_edit, "0.5", R.id.curDenTextBox_edit, "4");
		// The malformed current density ends the count before any Intent is sent, so count returns
		// null.
		assertNull(count(a, R.id.count_button, R.id.curDenTextBox_edit, "4-"));
		assertEquals("你好，请输入正确的数据格式！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidFlyBack() {
		// Eleven inputs are typed, and the results come back as sixteen name and value pairs.
		String r = count(start(FlyBackPowActivity.class), R.id.count_button, R.id.outVolTextBox_edit, "12",
				R.id.outCurTextBox_edit, "2", R.id.transEffTextBox_edit, "0.8", R.id.maxSkyTextBox_edit, "0.45",
				R.id.workFreTextBox_edit, "100", R.id.minInVolTextBox_edit, "100", R.id.bmTextBox_edit, "0.2",
				R.id.magAreaTextBox_edit, "50", R.id.krpWearTextBox_edit, "0.6", R.id.outDiodeDropTextBox_edit, "0.7",
				R.id.curDesityTextBox_edit, "4");
		assertEquals("反激电源[输出功率(W)：, 28.8, 输入功率(W)：, 36, 匝比：, 7.215462, 初级电流最大值Ip2：, 1.020408, "
				+ "初级电流最小值Ip1：, 0.408163, 初级电流波动△Ip ：, 0.612245, 初级绕组电感(uH)：, 823.2, 初级绕组匝数(T)：, 84, "
				+ "次级绕组匝数(T)：, 11.641667, 初级电流有效值(A)：, 0.493608, 次级峰值电流(A)：, 7.362716, 次级电流有效值(A)：, 3.937505, "
				+ "初级线径(mm)：, 0.396484, 次级导线截面积(mm2)：, 0.984376, 次级导线股数：, 7.83739, Bmax：, 0.2]", r);
	}

	@Test
	public void paidFullBridge() {
		Activity a = start(FullBriPowActivity.class);
		count(a, R.id.count_button, R.id.lnputTextBox_edit, "300", R.id.switchFreTextBox_edit, "50",
				R.id.maxDutCycTextBox_edit, "0.45", R.id.maxMagneticTextBox_edit, "0.15", R.id.magneticMaterialTextBox_edit, "2");
		// The secondary count uses the primary turns from the press just before it.
		count(a, R.id.count_button2, R.id.outputTextBox_edit, "24");
		assertEquals("9000 1600", text(a, R.id.primaryTurnTextBox_text, R.id.sencondaryTurnTextBox_text));
	}

	@Test
	public void paidPfcInductor() {
		assertEquals("PFC电感[电感峰值电流(A)：, 1.414, 电感增量电流(A)：, 0.2828, 电感量(uH)：, 3536.067893]",
				count(start(PcinducActivity.class), R.id.count_button, R.id.lOutputFre_edit, "90", R.id.lEfficent_edit, "0.9",
						R.id.lOutputVol_edit, "400", R.id.lSwitchFre_edit, "100", R.id.lMinACInput_edit, "100"));
	}

	@Test
	public void paidInductorTurns() {
		assertEquals("电感圈数计算[圈数：, 20]", count(start(InducLapsCalActivity.class), R.id.count_button,
				R.id.peakCurTextBox_edit, "2", R.id.inducNumTextBox_edit, "100", R.id.effAreaTextBox_edit, "50",
				R.id.maxMagicTextBox_edit, "0.2"));
	}

	@Test
	public void paidCopperWire() {
		assertEquals("铜线计算[导线根数：, 2.547771]", count(start(CopperCalActivity.class), R.id.count_button,
				R.id.throughCurTextBox_edit, "10", R.id.copperDiaTextBox_edit, "1", R.id.curDenTextBox_edit, "5"));
	}

	@Test
	public void paidSkinEffect() {
		assertEquals("集肤效应计算[导线等效交流电阻：, 368.95]", count(start(SkinEfficentActivity.class), R.id.count_bt,
				R.id.copperDC_et, "0.01", R.id.coppDia_et, "0.5", R.id.acFre_et, "50"));
	}

	/** Started by nothing in the app; they only have to open. */
	@Test
	public void unlistedScreensOpen() {
		// Opened only to check that the screen's layout loads and sets its title.
		assertEquals("反激电源", text(start(
				com.gardevex.dakaelectron.newver.powdesign.calactivity.FlyBackPowActivity.class), R.id.new_activity_tv_title));
		assertEquals("散热器计算", text(start(RadiatorActivity.class), R.id.new_activity_tv_title));
	}
}

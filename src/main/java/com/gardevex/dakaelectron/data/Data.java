/*
 * Holds the app's static catalog as parallel arrays and turns them into list models. Each section
 * pairs a title array with an icon array, and some add an htm page array, all aligned by index.
 * The get methods walk the icon array and read the title at the same index, building a new
 * ArrayList of Electron or RecomdApp on every call. The arrays are public, static and mutable, so
 * a change to one shows up in every later list build.
 */
package com.gardevex.dakaelectron.data;

import com.gardevex.dakaelectron.bean.Electron;
import com.gardevex.dakaelectron.bean.RecomdApp;
import com.example.dakaelectron.R;

import java.util.ArrayList;
import java.util.List;

public class Data {
	/**
	 * Calculator titles, 22 entries, one per icon in count_logo; their order sets the order of the
	 * rows that getlist builds.
	 */
	public static String[] count_name = {
			"LED发光二极管限流电阻值", "三极管偏置电压计算", "三极管开关饱和度计算", "运算放大器低通滤波器",
			"运放高通滤波器计算", "带通滤波器设计计算", "R-C滤波器截止频率计算", "电容串联计算",
			"并联电阻计算", "惠斯登电桥计算", "恒流源计算", "电阻分压计算",
			"场效应管缓冲区偏差计算", "DC-DC电路计算", "LED 阻抗计算", "齐纳(Zener)二极管计算",
			"电压增益计算", "555计算", "频率及周期计算", "电子式分频器计算", "RMS计算",
			"电压降落计算" };
	/**
	 * Holds 22 icons to match count_name. getlist loops over this length, so an icon added without
	 * a title throws ArrayIndexOutOfBoundsException. Some drawables appear more than once.
	 */
	public static Integer[] count_logo = { R.drawable.botico_1,
			R.drawable.botico_2, R.drawable.botico_3, R.drawable.botico_4,
			R.drawable.botico_5, R.drawable.botico_6, R.drawable.botico_7,
			R.drawable.botico_8, R.drawable.botico_9, R.drawable.botico_10,
			R.drawable.botico_11, R.drawable.botico_12, R.drawable.botico_13,
			R.drawable.botico_14 ,R.drawable.botico_1,R.drawable.yinjiaologo24,R.drawable.yinjiaologo18,R.drawable.botico_18,R.drawable.botico_19
	,R.drawable.botico_20 ,R.drawable.botico_6,R.drawable.botico_22,};
	/*
	 **************************************************************************
	 * 算法名称结束
	 **************************************************************************
	 */

	public static String[] pin_name = { "USB接口引脚定义", "串口接口引脚定义", "并行接口引脚定义",
			"以太网接口引脚定义", "标准插座引脚定义", "SCART接口引脚定义", "DVI接口引脚定义",
			"HDMI接口引脚定义", "Display Port引脚定义", "VGA接口引脚定义", "S端子接口引脚定义",
			"VESA连接器引脚定义", "Jack接口引脚定义", "火线接口引脚定义", "RCA接口引脚定义",
			"XLR及DMX接口引脚定义", "ATX电源接口引脚定义", "PC Molex（莫仕）接口引脚定义",
			"EIDE/ATA-SATA引脚定义", "PS/2-AT接口引脚定义", "25通道电话电缆颜色代码", "光纤电缆颜色代码",
			"MIDI引脚定义", "MIDI/游戏接口引脚定义", "苹果30针连接头引脚定义", "PMDI引脚定义",
			"OBD-II车用连接器引脚定义" };
	public static Integer[] pin_logo = { R.drawable.yinjiaologo1,R.drawable.yinjiaologo2,R.drawable.yinjiaologo3,
			R.drawable.yinjiaologo4,R.drawable.yinjiaologo5,R.drawable.yinjiaologo6,R.drawable.yinjiaologo7,R.drawable.yinjiaologo8,R.drawable.yinjiaologo9,
			R.drawable.yinjiaologo10,R.drawable.yinjiaologo11,R.drawable.yinjiaologo12,R.drawable.yinjiaologo13,R.drawable.yinjiaologo14,R.drawable.yinjiaologo15,
			R.drawable.yinjiaologo16,R.drawable.yinjiaologo17,R.drawable.yinjiaologo18,R.drawable.yinjiaologo19,R.drawable.yinjiaologo20,R.drawable.yinjiaologo21,
			R.drawable.yinjiaologo22,R.drawable.yinjiaologo23,R.drawable.yinjiaologo24,R.drawable.yinjiaologo25,R.drawable.yinjiaologo26,R.drawable.yinjiaologo27,};
	/**
	 * Page file names, 27 entries aligned by index with pin_name and pin_logo; reordering one
	 * array without the others pairs a title with the wrong page.
	 */
	public static String[] pin_html = { "usb.htm", "serial.htm", "par.htm",
			"ethernet.htm", "rj_plug.htm", "scart.htm", "dvi.htm", "hdmi.htm",
			"displayport.htm", "vga.htm", "s_vid.htm", "vesa.htm", "jack.htm",
			"firew.htm", "rca.htm", "xlr.htm", "atx_24pin.htm", "atx_molex.htm",
			"ata.htm", "ps2.htm", "25_pair.htm", "fiber.htm", "midi.htm",
			"midi_game.htm", "ipod.htm", "pdmi.htm", "obd.htm" };

	/*
	 **************************************************************************
	 * PIN脚名称结束
	 **************************************************************************
	 */

	public static String[] data_name = { 
		"PIC ICSP / AVR ISP","物质电阻率表", "AWG(美标)与SWG(标准)线规",
			   "载流量表", "标准电阻表", "标准电容表", "电容标记代码表", "电路原理图符号"
			   , "SMD封装尺寸", "符号和简写表","国际单位制词头","ASCII表","布尔逻辑门","7400系列IC","开关信息","78XX芯片","电池","分贝表"
			  ,"无线电频率"
			 };
	/**
	 * 19 icons, aligned with data_name and data_html; getdatalist loops over this length.
	 */
	public static Integer[] data_logo = { R.drawable.datalogo2,R.drawable.datalogo4,R.drawable.datalogo5,
			R.drawable.datalogo6,R.drawable.datalogo7,R.drawable.datalogo8,R.drawable.datalogo9,R.drawable.datalogo10,
			R.drawable.datalogo11,R.drawable.datalogo12,R.drawable.datalogo13,R.drawable.datalogo14,R.drawable.datalogo15,
			R.drawable.datalogo16,R.drawable.datalogo17,R.drawable.datalogo18,R.drawable.datalogo19,R.drawable.datalogo20,
			R.drawable.datalogo21,};
	public static String[] data_html = { "icsp.htm","resistivity.htm",
		   "awg.htm" , "ampacity.htm" , "res_serie.htm" , "cond_std.htm" , "cond_mark.htm" , "circuit_symbols.htm",
	       "package_smd.htm" ,"abbrev.htm" ,"si_prefix.htm" ,"ascii.htm" ,"porte_logiche.htm" ,"7400.htm","switch.htm"
	       ,"ic_78xx.htm" ,"batterie.htm" ,"db.htm" ,"radio_freq.htm"
       };

	/*
	 **************************************************************************
	 * 帮助名称结束
	 **************************************************************************
	 */

	public static String[] more_name = { "意见反馈","检查更新",  "关于我们"
           };
	/**
	 * Three icons for the three more_name entries, read by getmorelist.
	 */
	public static Integer[] more_logo = {R.drawable.suggest,R.drawable.activateicon,R.drawable.aboit
			};

	/*
	 **************************************************************************
	 * 更多名称结束
	 **************************************************************************
	 */
	
	
	public static String[] appname = { "DAKA电源设计","DAKA电子元件查询"};
	/**
	 * Ids for the two recommended apps, aligned with appname and appdownurl. getapplist loops over
	 * this length, so the other two arrays must keep at least as many entries.
	 */
	public static int[] appid = { 1,2};
	/**
	 * Download page addresses, one per appid; AppListAdapter shows each as the row's address text.
	 */
	public static String[] appdownurl = { "http://haina.qq.com/android/appdetail.jsp?apkid=10208351","http://haina.qq.com/android/appdetail.jsp?apkid=10216570"};

	/**
	 * For example, 22 icons and 22 titles yield 22 Electron items, each taking its icon and title
	 * from the same index.
	 */
	public static List<Electron> getlist() {
		List<Electron> list = new ArrayList<Electron>();
		Electron info = null;
		for (int i = 0; i < count_logo.length; i++) {
			info = new Electron();
			info.setImage(count_logo[i]);
			info.setText(count_name[i]);
			list.add(info);
		}
		return list;
	}

	/**
	 * Same pattern as getlist over the 27 pin entries; pin_html is not read here.
	 */
	public static List<Electron> getpinlist() {
		List<Electron> list = new ArrayList<Electron>();
		Electron info = null;
		for (int i = 0; i < pin_logo.length; i++) {
			info = new Electron();
			info.setImage(pin_logo[i]);
			info.setText(pin_name[i]);
			list.add(info);
		}
		return list;
	}

	/**
	 * Same pattern over 19 entries; data_html is not read here.
	 */
	public static List<Electron> getdatalist() {
		List<Electron> list = new ArrayList<Electron>();
		Electron info = null;
		for (int i = 0; i < data_logo.length; i++) {
			info = new Electron();
			info.setImage(data_logo[i]);
			info.setText(data_name[i]);
			list.add(info);
		}
		return list;
	}

	public static List<Electron> getmorelist() {
		List<Electron> list = new ArrayList<Electron>();
		Electron info = null;
		for (int i = 0; i < more_logo.length; i++) {
			info = new Electron();
			info.setImage(more_logo[i]);
			info.setText(more_name[i]);
			list.add(info);
		}
		return list;
	}
	/**
	 * Sets id, name and download address for each of the two apps and leaves every other RecomdApp
	 * field as the new object has it.
	 */
	public static List<RecomdApp> getapplist() {
		List<RecomdApp> list = new ArrayList<RecomdApp>();
		RecomdApp info = null;
		for (int i = 0; i < appid.length; i++) {
			info = new RecomdApp();
			info.setId(appid[i]);
			info.setName(appname[i]);
			info.setDownUrl(appdownurl[i]);
			list.add(info);
		}
		return list;
	}
}

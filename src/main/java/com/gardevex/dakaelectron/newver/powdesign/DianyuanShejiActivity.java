/*
 * Lists power-supply design tools whose titles come from the launching intent and opens the screen
 * that matches the tapped title. onCreate wires the views in init, then setAdapter fills the list
 * from getData and stretches the ListView to its full content height. onItemClick reads the tapped
 * row's text and compares it with fixed titles, starting one activity per match. The return button
 * finishes the screen, and a child screen that returns result code 1 makes the list redraw.
 */
package com.gardevex.dakaelectron.newver.powdesign;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gardevex.dakaelectron.newver.powdesign.calactivity.AbsorbCircutActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.AirInducActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.CommonInducActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.CopperBeltCalActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.CopperBeltResisActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.CopperCalActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.CopperResisActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.DifferentialInducActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.DriverPowActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.EnameledWriteActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.FlyBackTransformerActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.ForWardPowActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.FullBriPowActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.HalfBriPowActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.InducGapActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.InducLapsCalActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.InputCapaActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.McActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.OuputCapaActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.OutputInducActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.PcinducActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.PowLoopControlActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.SkinEfficentActivity;
import com.gardevex.dakaelectron.newver.powdesign.calactivity.TLResisCalActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DianyuanShejiActivity extends SuperclassActivity implements
		OnClickListener, OnItemClickListener {

	/**
	 * 功能： 电源设计的主界面<br>
	 */
	private LayoutInflater inflater;
	private SQLiteDatabase database;
	private ListView sf_showlist_lv;
	/**
	 * Kept in a field so onActivityResult can ask it to redraw the list.
	 */
	ListViewAdapter adapter;
	List<String> data;
	Intent intent;
	public static int lastRequestCode;
	public static int lastSelectedIndex;
	/**
	 * The title array last read from the intent; getData rebuilds data from it on each call.
	 */
	String[] strs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showfunction_listview);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// While this screen is in front, the hardware volume keys adjust the media stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setCTitle("电源设计");

		findViewById(R.id.return_bt).setOnClickListener(this);
		init();// 一些需要提前的初始化

		// Must follow init, because setAdapter uses the list view and the intent that init stores;
		// called first, it would hit null fields.
		setAdapter();

	}

	private void init() {

		findViewById(R.id.return_bt).setOnClickListener(this);
		sf_showlist_lv = (ListView) findViewById(R.id.sf_showlist_lv);
		// Stored so getData can later read the title list from this intent's extras.
		intent = this.getIntent();
	}

	/**
	 * Picks the target by the row's displayed text, not by position. The titles in the intent's
	 * list extra must therefore match these literals exactly, including the space in "MC34063A
	 * 计算". A title with no match does nothing. Each match starts one screen and applies the same
	 * left-in, right-out slide.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListViewAdapter.ViewHolder viewholder;
		// The row view's tag must be the adapter's ViewHolder; the title text comes from its
		// li_item_tv view.
		viewholder = (ListViewAdapter.ViewHolder) view.getTag();
		String tittlename = viewholder.li_item_tv.getText().toString();
		// 主界面功能实现
		int formk = 1;

		// formk is fixed at 1, so every branch guarded by formk > 0 opens its screen. In those
		// branches setDaVolume runs before the launch; in the others it runs after.
		if (tittlename.equals("反激电源")) {
			setDaVolume();
			if (formk > 0) {
				Intent intent0 = new Intent(DianyuanShejiActivity.this,
						FlyBackPowActivity.class);
				startActivity(intent0);
				// Called right after startActivity so that this slide applies to the transition
				// just started.
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		} else if (tittlename.equals("正激电源")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					ForWardPowActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("半桥电源")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					HalfBriPowActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("全桥电源")) {
			setDaVolume();
			if (formk > 0) {
				Intent intent0 = new Intent(DianyuanShejiActivity.this,
						FullBriPowActivity.class);
				startActivity(intent0);
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		} else if (tittlename.equals("驱动变压器")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					DriverPowActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("反激变压器")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					FlyBackTransformerActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("PFC电感")) {
			setDaVolume();
			if (formk > 0) {
				Intent intent0 = new Intent(DianyuanShejiActivity.this,
						PcinducActivity.class);
				startActivity(intent0);
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			}
		} else if (tittlename.equals("输出电感")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					OutputInducActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("电感圈数计算")) {
			setDaVolume();
			if (formk > 0) {
				Intent intent0 = new Intent(DianyuanShejiActivity.this,
						InducLapsCalActivity.class);
				startActivity(intent0);
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			}
		} else if (tittlename.equals("电感气隙计算")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					InducGapActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("空心线圈电感量")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					AirInducActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("输入电容")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					InputCapaActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("输出电容")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					OuputCapaActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("电源型环路控制")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					PowLoopControlActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("MC34063A 计算")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					McActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("铜线计算")) {
			setDaVolume();
			if (formk > 0) {
				Intent intent0 = new Intent(DianyuanShejiActivity.this,
						CopperCalActivity.class);
				startActivity(intent0);
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			}
		} else if (tittlename.equals("铜带计算")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					CopperBeltCalActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("漆包线过电流")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					EnameledWriteActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("铜线电阻")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					CopperResisActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("铜带电阻")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					CopperBeltResisActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("TL431计算")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					TLResisCalActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("集肤效应计算")) {
			setDaVolume();
			if (formk > 0) {
				Intent intent0 = new Intent(DianyuanShejiActivity.this,
						SkinEfficentActivity.class);
				startActivity(intent0);
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			}
		} else if (tittlename.equals("吸收回路计算")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					AbsorbCircutActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("差模扼流圈")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					DifferentialInducActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		} else if (tittlename.equals("共模扼流圈")) {
			Intent intent0 = new Intent(DianyuanShejiActivity.this,
					CommonInducActivity.class);
			startActivity(intent0);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			setDaVolume();
		}
	}

	/**
	 * Builds the adapter from getData with the screen's display metrics and a payicon value of 1,
	 * then registers this activity as the item listener. The height fix runs last because it
	 * returns early when the list has no adapter.
	 */
	public void setAdapter() {
		int payicon = 1;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		adapter = new ListViewAdapter(DianyuanShejiActivity.this, getData(), dm, payicon);
		sf_showlist_lv.setAdapter(adapter);
		sf_showlist_lv.setOnItemClickListener(this);
		setListViewHeightBasedOnChildren(sf_showlist_lv);
		Log.i("text", "end");

	}

	/**
	 * Copies the String array stored under "list" in the launching intent's extras into a new
	 * list, one entry per title, in the same order. The intent must carry that extra: with no
	 * extras getExtras() returns null and the call throws, and a value of another type fails the
	 * cast.
	 */
	public List<String> getData() {
		data = new ArrayList<String>();
		strs = (String[]) intent.getExtras().get("list");
		for (int i = 0; i < strs.length; i++) {
			data.add(strs[i]);
		}

		return data;

	}

	/**
	 * Reports the screen to the analytics agent on resume; it pairs with the MobclickAgent.onPause
	 * call in onPause, so each resume has a matching pause.
	 */
	public void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * Sets the ListView's height to the sum of its rows' measured heights plus the dividers
	 * between them, so every row shows at once. Example: three rows of 120 px with a 2 px divider
	 * give 360 + 2 × 2 = 364 px.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter there is nothing to measure, so the current height is left as it is.
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Each row is built fresh from the adapter, with no recycled view, only so it can be
			// measured.
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size without
			// a width or height limit.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		// The existing layout params are changed in place and then set again so the new height
		// takes effect.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// There is one divider fewer than there are rows, hence the count minus one.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Only the return button is handled; it closes this screen and goes back to the previous one.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		}
	}

	/**
	 * Switches on the result code rather than the request code, so any child screen that finishes
	 * with result 1 makes the adapter redraw the list; other results are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 1:
			adapter.notifyDataSetChanged();
			break;
		}

	}
}

/*
 * Shows the calculator list and opens the calculator screen that matches a tapped row. onCreate
 * fills the ListView from Data.getlist() through ListViewAdapter and registers this activity as
 * the click listener. onItemClick uses the row position directly as an index into COUNTERS.
 */
package com.example.dakaelectron;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.gardevex.dakaelectron.adapter.ListViewAdapter;
import com.gardevex.dakaelectron.data.Data;
import com.gardevex.dakaelectron.endtoolsactivity.*;

/**
 * 计算器列表：Data.count_name的每一项打开对应的计算界面
 */
public class CountersActivity extends Activity implements OnItemClickListener {
	/**
	 * Indexed by list position, so its order and length must match the rows of Data.getlist();
	 * position 8, for example, opens ParallelResisActivity.
	 */
	private static final Class<?>[] COUNTERS = { LEDShineActivity.class, TriodeBiasVolActivity.class,
			TriodeSwitchStaturActivity.class, OperaAmpLowActivity.class, OpHightFilterActivity.class,
			BandPassFilterActivity.class, RCFilterCutoffActivity.class, SeriesCofsActivity.class,
			ParallelResisActivity.class, WheatstoneBridgeActivity.class, ConstantFlowSourActivity.class,
			ResisDivActivity.class, FETubeBufferDevActivity.class, DCCircuitActivity.class, LedActivity0.class,
			ZenerDiodeActivity1.class, OpampActivity2.class, Wu555Activity4.class, Timer555Activity5.class,
			CrossoverActivity7.class, RmsActivity10.class, VoltagedropActivity12.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_counter);
		((TextView) findViewById(R.id.count_title_tv)).setText("计算器");
		ListView listView = (ListView) findViewById(R.id.main_count_lv);
		listView.setAdapter(new ListViewAdapter(this, Data.getlist(), getResources().getDisplayMetrics(), 0));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used unchecked as the array index.
		startActivity(new Intent(this, COUNTERS[position]));
	}
}

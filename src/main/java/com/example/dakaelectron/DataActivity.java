/*
 * Lists the reference pages from Data.getdatalist() and, on a tap, starts WebViewActivity with the
 * page file name in the "html" extra. The row position indexes Data.data_html, so that array must
 * follow the same order as the list; row 11, for instance, opens ascii.htm.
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

/**
 * 常用资料列表：点击显示该资料页面
 */
public class DataActivity extends Activity implements OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_data);
		((TextView) findViewById(R.id.data_title_tv)).setText("常用资料");
		ListView listView = (ListView) findViewById(R.id.main_data_lv);
		listView.setAdapter(new ListViewAdapter(this, Data.getdatalist(), getResources().getDisplayMetrics(), 0));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// WebViewActivity reads this "html" extra and appends it to the asset URL prefix.
		startActivity(new Intent(this, WebViewActivity.class).putExtra("html", Data.data_html[position]));
	}
}

/*
 * Runs package ("封装") searches in two modes of the same activity, chosen by the SEARCHLIST extra.
 * In entry mode it shows stored search history, and a valid search starts a new Activity_cfz in
 * list mode carrying the keyword. In list mode, onCreate fills in the keyword and clicks the
 * search button itself. The query then goes to CfzDBHelper, the results are listed, and the
 * keyword is saved to CfzHistoryDBHelper. Four panels (pro, history, ret, nodata) are switched by
 * the show* methods so that one is visible at a time. Tapping a result opens CfzImageActivity with
 * that entry's image and model name.
 */
package com.gardevex.dakaelectron.newver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.bean.CFZ;
import com.gardevex.dakaelectron.newver.bean.CfzDBHelper;
import com.gardevex.dakaelectron.newver.bean.CfzHistoryDBHelper;
import com.gardevex.dakaelectron.newver.bean.CfzImageActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 查封装界面
 */
public class Activity_cfz extends Activity implements OnClickListener, OnItemClickListener {
	LinearLayout history,ret,nodata,pro;
	Button btn;
	EditText et;
	ListView listview;
	/**
	 * Holds the latest query results; onItemClick indexes it by list position, so it must be the
	 * same list given to the list adapter.
	 */
	List<CFZ> cfzList;
	private GridView gvHis;
	CfzDBHelper cfzDb;
	CfzHistoryDBHelper cfzHisDb;
	/**
	 * When it is not empty, the last entry is the added "清空记录" (clear records) item, not a real
	 * keyword.
	 */
	List<String> historyList;
	HistoryAdapter historyAdapter;
	private final String SEARCHLIST = "searchlist";
	private final String KEYWORD = "keyword";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_cfz);
		findViewById(R.id.return_bt).setOnClickListener(this);
		((TextView)findViewById(R.id.new_activity_tv_title)).setText("查封装");
		initView();
		
		cfzDb = new CfzDBHelper(this);
		// Closed in onDestroy; cfzDb is not closed here.
		cfzHisDb = new CfzHistoryDBHelper(this, null, null, 0);
		// List mode reuses the search button's onClick path, so the query, history insert and
		// panel switch run before the first onResume.
		if(ifListView()){
			et.setText(getIntent().getStringExtra(KEYWORD));
			btn.performClick();
		}
		
	}

	@Override
	protected void onResume() {
		// History is reloaded on every resume in entry mode, so keywords saved by a list-mode
		// screen appear when the user returns.
		if(!ifListView()){
			getHistory();
		}
		MobclickAgent.onResume(this);
		super.onResume();
		
	}
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
		
	}

	/**
	 * The adapter keeps a reference to historyList, so the "清空记录" item added after setAdapter
	 * still shows as the last cell. With no stored history, nothing is appended and the history
	 * panel is not switched on here.
	 */
	private void getHistory() {
		historyList = cfzHisDb.getAll();
		historyAdapter = new HistoryAdapter(historyList);
		gvHis.setAdapter(historyAdapter);
		historyAdapter.notifyDataSetChanged();
		if (historyList.size() != 0) {
			historyList.add("清空记录");
			showHistory();
		}
	}
	@Override
	protected void onDestroy() {
		System.out.println("onDestroy");
		cfzHisDb.close();
		super.onDestroy();
	}

	
	private boolean ifListView() {
		Intent intent = getIntent();
		return intent.getBooleanExtra(SEARCHLIST, false);
	}

	private void initView() {
		pro = (LinearLayout) findViewById(R.id.new_activity_cdl_ll_pro);
		history = (LinearLayout) findViewById(R.id.new_activity_cyj_ll_history);
		nodata = (LinearLayout) findViewById(R.id.new_activity_cyj_ll_nodata);
		ret = (LinearLayout) findViewById(R.id.new_activity_cyj_ll_ret);
		et = (EditText) findViewById(R.id.new_activity_cyj_et);
		btn = (Button) findViewById(R.id.new_activity_cyj_search);
		btn.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.new_activity_cyj_ll_ret_pulldown); 
		listview.setOnItemClickListener(this);
		et.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean b = false;
				// Reacts only on key release, so one Enter press runs one search; returning true
				// consumes the event.
				if (keyCode == KeyEvent.KEYCODE_ENTER&& event.getAction() == KeyEvent.ACTION_UP) {
					btn.performClick();
					b = true;
				} else {
					b = false;
				}
				return b;
			}
		});
		gvHis = (GridView) findViewById(R.id.new_activity_cyj_gv_history);
		gvHis.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Cells are told apart by their text: the clear item wipes the stored history and
				// switches to the empty panel, and any other cell reruns its keyword through the
				// search button.
				ViewHolder holder = (ViewHolder)view.getTag();
				if (holder.history_tv.getText().equals("清空记录")) {
					cfzHisDb.clearAll();
					historyAdapter.notifyDataSetChanged();
					showNodata();
				} else {
					et.setText(holder.history_tv.getText());
					btn.performClick();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.new_activity_cyj_search:
			String keyWord = et.getText().toString();
			// Keywords shorter than 3 characters only show a toast; for example, "ab" starts no
			// search.
			if (keyWord != null&& keyWord.length() >= 3) {
				// The keyboard can only be hidden through a focused view's window token, so this
				// step is skipped when nothing has focus.
				if (getCurrentFocus() != null) {
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}
				if (ifListView()) {
					cfzList = cfzDb.getFzList(keyWord);
					// A null result shows the "结果为空" (empty result) panel and saves no history;
					// any non-null list, even an empty one, is shown and its keyword saved with
					// the current time.
					if (cfzList != null) {
						listview.setAdapter(new SearchListAdapter(cfzList));
						cfzHisDb.insertHistory(keyWord, System.currentTimeMillis());
						showRet();
					} else {
						showNoret();
					}
				} else {
					// Entry mode never queries directly; it opens a new instance in list mode,
					// which repeats the search there.
					Intent intent = new Intent(this,Activity_cfz.class);
					intent.putExtra(KEYWORD, keyWord);
					intent.putExtra(SEARCHLIST, true);// 传递进入下一界面内搜索
					startActivity(intent);
				}
			} else {
				Toast.makeText(getApplicationContext(), "请输入至少3个搜索字符", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	private void showHistory() {
		pro.setVisibility(View.GONE);
		history.setVisibility(View.VISIBLE);
		ret.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
	}

	private void showRet() {
		pro.setVisibility(View.GONE);
		history.setVisibility(View.GONE);
		ret.setVisibility(View.VISIBLE);
		nodata.setVisibility(View.GONE);
	}

	@SuppressWarnings("unused")
	private void showLoading() {
		pro.setVisibility(View.VISIBLE);
		history.setVisibility(View.GONE);
		ret.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
	}

	/**
	 * Reuses the no-data panel and only changes its message text.
	 */
	private void showNoret() {
		showNodata();
		((TextView) findViewById(R.id.cyj_no_tv)).setText("结果为空");
	}

	private void showNodata() {
		pro.setVisibility(View.GONE);
		history.setVisibility(View.GONE);
		ret.setVisibility(View.GONE);
		nodata.setVisibility(View.VISIBLE);
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position maps straight into cfzList because SearchListAdapter shows that list in order.
		CFZ cfz = cfzList.get(position);
		Intent intent = new Intent(this, CfzImageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("image", cfz.getImg());
		bundle.putString("title", cfz.getMod());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	class SearchListAdapter extends BaseAdapter{
		List<CFZ> resultList;
		public SearchListAdapter(List<CFZ> resultList){
			this.resultList=resultList;
		}
		
		@Override
		public int getCount() {
			return resultList.size();
		}

		@Override
		public Object getItem(int position) {
			return resultList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled; only the model name is set, so a reused row simply gets its text
			// replaced.
			if(convertView==null)
				convertView = getLayoutInflater().inflate(R.layout.new_activity_cfz_ret_listitem, null);
			TextView electronicDesc = (TextView)convertView.findViewById(R.id.electronicdesc);
			electronicDesc.setText(resultList.get(position).getMod());
			return convertView;
		}
		
	}

	class HistoryAdapter extends BaseAdapter {
		List<String> resultList;

		public HistoryAdapter(List<String> resultList) {
			this.resultList = resultList;
		}

		@Override
		public int getCount() {
			return resultList.size();
		}

		@Override
		public Object getItem(int position) {
			return resultList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate( R.layout.history_listview_items, null);
				holder = new ViewHolder();
				holder.history_lay = (LinearLayout) convertView.findViewById(R.id.history_lay);
				holder.history_tv = (TextView) convertView.findViewById(R.id.history_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Reads the activity's historyList rather than resultList; the last cell, the clear
			// item, gets a different background from the keyword cells.
			String history = historyList.get(position);
			if(historyList.size()>0){
				if (historyList.size() - 1 == position) {
					holder.history_lay.setBackgroundResource(R.drawable.empty_selector_items_pressed);
				}else{
					holder.history_lay.setBackgroundResource(R.drawable.history_selector_items_pressed);
				}
			}
			
			holder.history_tv.setText(history);
			return convertView;
		}
	}

	/**
	 * Row view cache stored as each history cell's tag; the grid's click handler reads the label
	 * through it.
	 */
	public class ViewHolder {
		public LinearLayout history_lay;
		public TextView history_tv;
	}
}

/*
 * Keeps a paged list of saved electronic-part records read through ElectronicHelper, lets the user
 * search them by name, open one in Activity_cyj_content, and delete one from a confirmation bar.
 * Each time the screen resumes, LoadTask reads a page in the background and puts a new
 * SearchListAdapter on listView. QueryTask does the same for a keyword search. resultList is
 * shared state: every task result and every delete replaces it, and item clicks and deletes index
 * into it, so it must stay the same list the shown adapter holds. A long click stores the row in
 * location, which the delete button then reads.
 */
package com.gardevex.dakaelectron.newver;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newedition.PullDownView;
import com.gardevex.dakaelectron.newver.bean.Electronic;
import com.gardevex.dakaelectron.newver.bean.ElectronicHelper;
import com.example.dakaelectron.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_cyj_mysave extends Activity implements View.OnClickListener,PullDownView.OnPullDownListener,AdapterView.OnItemClickListener,
	AdapterView.OnItemLongClickListener{
	/**
	 * Page size passed as the count to queryFromElectronic, together with firstIndex as the
	 * offset.
	 */
	private final int NUM = 10;//每页返回的搜索结果条目数
	Button search;
	LinearLayout nodata;
	RelativeLayout ret;
	private ListView listView;
	private SearchListAdapter adapter;//搜索结果的adapter
	/**
	 * Nothing in this class changes this, so every load and reload asks for records from offset 0.
	 */
	private int firstIndex = 0;
	private List<Electronic> resultList = new ArrayList<Electronic>();
	EditText et;
	private RelativeLayout deleteLayout;
	private TextView deleteTv;
	private Button deleteButton;
	/**
	 * Row index saved by onItemLongClick and read by the delete button. It is only meaningful
	 * while resultList is the list that was on screen when the row was pressed.
	 */
	private int location;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the window feature is fixed once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_cyj_mysave);
		findViewById(R.id.return_bt).setOnClickListener(this);
		initView();
		((TextView)findViewById(R.id.new_activity_tv_title)).setText("我的收藏");
	}
	private void initView(){
		nodata = (LinearLayout) findViewById(R.id.new_activity_cyj_ll_nodata);
		ret = (RelativeLayout)findViewById(R.id.new_activity_cyj_ll_ret);
		search = (Button) findViewById(R.id.new_activity_cyj_search);
		search.setOnClickListener(this);
		et = (EditText) findViewById(R.id.new_activity_cyj_et);
		et.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only to ACTION_UP keeps one Enter press from searching twice, on both
				// key down and key up. Returning true consumes the key.
				if(keyCode==KeyEvent.KEYCODE_ENTER && event.getAction() ==KeyEvent.ACTION_UP){
					search.performClick();
					return true;
				}
				return false;
			}
		});
		listView = (ListView) findViewById(R.id.new_activity_cyj_ll_ret_pulldown);
		// This adapter is not attached to listView here; the list gets its adapter from LoadTask,
		// QueryTask or a delete.
		adapter = new SearchListAdapter(resultList);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		initDeleteLayout();
	}
	private void initDeleteLayout(){
		deleteLayout = (RelativeLayout) findViewById(R.id.new_activity_cyj_ll_delete);
		deleteTv = (TextView) findViewById(R.id.new_activity_cyj_mysave_canceldelete);
		deleteButton = (Button) findViewById(R.id.delButton);
		deleteTv.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		findViewById(R.id.new_activity_cyj_mysave_noref).setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		// Runs on every return to the foreground, so the list is re-read after coming back from
		// the content screen.
		new LoadTask().execute("");
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		case R.id.new_activity_cyj_search:
			String keyword = et.getText().toString();
			// Input shorter than 3 characters, including empty input, only shows a toast. For
			// example, "ab" is rejected while "abc" starts QueryTask.
			if(keyword==null || keyword.length()<3){
				Toast.makeText(getApplicationContext(), "请输入至少3个搜索字符", Toast.LENGTH_SHORT).show();
				break;
			}
			new QueryTask().execute(keyword);
			break;
		case R.id.new_activity_cyj_mysave_canceldelete:
			deleteLayout.setVisibility(View.GONE);
			break;
		case R.id.delButton:
			// Runs on the UI thread. It deletes the record behind the long-pressed row by its doc
			// id, then re-reads the first page into resultList.
			ElectronicHelper electronicHelper = new ElectronicHelper(getApplicationContext());
			electronicHelper.deleteFromElectronicByID(resultList.get(location).getDocId());
			resultList = electronicHelper.queryFromElectronic(firstIndex, NUM);
			electronicHelper.close();
			// A null page is treated as empty: an empty list is put in place so the adapter's
			// getCount has a list to size, and the empty-state view is shown.
			if(resultList == null){
				resultList = new ArrayList<Electronic>();
				showNothing();
			}
			adapter = new SearchListAdapter(resultList);
			listView.setAdapter(adapter);
			deleteLayout.setVisibility(View.GONE);
			break;
			default:
				break;
		}
	}
	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads in the same way as onResume.
		new LoadTask().execute("");
	}
	@Override
	public void onMore() {
		
	}
	/**
	 * The helper is opened and closed inside doInBackground. onPostExecute runs back on the UI
	 * thread, where it is safe to touch the views and resultList.
	 */
	class LoadTask extends AsyncTask<String, Integer, List<Electronic>> {
		@Override
		protected List<Electronic> doInBackground(String... params) {
			ElectronicHelper electronicHelper = new ElectronicHelper(getApplicationContext());
			List<Electronic> result = electronicHelper.queryFromElectronic(firstIndex, NUM);
			electronicHelper.close();
			return result;
		}
		@Override
		protected void onPostExecute(List<Electronic> result) {
			super.onPostExecute(result);
			// On null, the empty-state view appears but resultList and the current adapter are
			// left as they were.
			if(result==null){
				showNothing();
			}else{
				resultList = result;
				adapter = new SearchListAdapter(result);
				listView.setAdapter(adapter);
			}
			
		}
		
	}
	/**
	 * Searches by the keyword in params[0]. A null result only shows a not-found toast and keeps
	 * the current list.
	 */
	class QueryTask extends AsyncTask<String, Integer, List<Electronic>> {

		@Override
		protected List<Electronic> doInBackground(String... params) {
			ElectronicHelper electronicHelper = new ElectronicHelper(getApplicationContext());
			List<Electronic> result = electronicHelper.queryFromElectronicByName(params[0]);
			electronicHelper.close();
			return result;
		}
		@Override
		protected void onPostExecute(List<Electronic> result) {
			super.onPostExecute(result);
			if(result==null){
				Toast.makeText(Activity_cyj_mysave.this, R.string.notfind, Toast.LENGTH_SHORT).show();
			}else{
				resultList = result;
				adapter = new SearchListAdapter(result);
				listView.setAdapter(adapter);
			}
		}
		
	}
	/**
	 * Holds its own reference to the list it was built with, which shadows the activity's field.
	 * The item id is simply the position.
	 */
	class SearchListAdapter extends BaseAdapter{
		List<Electronic> resultList;
		public SearchListAdapter(List<Electronic> resultList) {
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
		public View getView(int index, View view, ViewGroup parent) {
			// A recycled row view is reused as is; only new rows are inflated. Both text fields
			// are reset either way, so stale text never carries over.
			if(view==null){
				view = getLayoutInflater().inflate(R.layout.new_activity_cyj_ret_listitem, null);
			}
			TextView electronicName = (TextView) view.findViewById(R.id.electronicname);
			TextView electronicDesc = (TextView) view.findViewById(R.id.electronicdesc);
			electronicName.setText(resultList.get(index).getPartNoName());
			electronicDesc.setText(resultList.get(index).getDescription());
			return view;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the tapped record's doc id and id format to the content screen, with SRC set to
		// "NET".
		Intent intent = new Intent();
		intent.setClass(this, Activity_cyj_content.class);
		intent.putExtra("SRC", "NET");
		intent.putExtra("DocId", resultList.get(position).getDocId());
		intent.putExtra("DocIdFormat", resultList.get(position).getDocIdFormat());
		startActivity(intent);
	}
	private void showNothing(){
		// Hides the results area and shows the empty-state view with its message.
		findViewById(R.id.new_activity_cyj_ll_ret).setVisibility(View.GONE);
		findViewById(R.id.new_activity_cyj_ll_nodata).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.cyj_no_tv)).setText("收藏夹空空如也");
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Returning true consumes the long press, so onItemClick does not also open the record.
		location = position;
		deleteLayout.setVisibility(View.VISIBLE);
		return true;
	}
}

/*
 * Runs a part-number search screen in two modes, chosen by the SEARCHLIST extra. Without the
 * extra, onResume loads past keywords into a grid on a worker thread, and a search of three or
 * more characters starts a new instance of this activity carrying the keyword with SEARCHLIST set.
 * With the extra, onCreate puts the keyword in the box and clicks search, which resets paging and
 * runs SearchTask. SearchTask fetches one page of JSON per run, hands the rows to the UI thread
 * and reports through mUIHandler, whose messages switch the visible panel, refresh the list and
 * record the keyword in history. onMore runs the task again for the next page.
 */
package com.gardevex.dakaelectron.newver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newedition.MyHttpClient;
import com.gardevex.dakaelectron.newedition.PullDownView;
import com.gardevex.dakaelectron.newver.bean.CyjHistoryHelper;
import com.gardevex.dakaelectron.newver.bean.Electronic;
import com.gardevex.dakaelectron.newver.bean.History;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own button clicks and PullDownView's refresh and load-more callbacks.
 */
public class Activity_cyj extends Activity implements View.OnClickListener,PullDownView.OnPullDownListener{
	//class Java具有单一继承！
	private LinearLayout ret,history,nodata,pro;
	private ListView listView;
	private PullDownView mPullDownView;
	private boolean historyLoaded;//标记历史记录是否已加载
	//search
	private List<Electronic> resultList=new ArrayList<Electronic>();
	/**
	 * Keywords shown in the history grid; when it is not empty, its last entry is the
	 * clear-history item that loadHistory adds.
	 */
	private List<String> historyList=new ArrayList<String>();
	private HistoryAdapter historyAdapter;
	private SearchListAdapter adapter;
	private SearchListClickListener searchListClickListener=new SearchListClickListener();
	/**
	 * What codes for mUIHandler; for some codes msg.obj carries a status string: NOTFIND,
	 * LOADMOREFAIL, HISTORY or NOHISTORY.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE=2;
	private static final int LOAD_HISTORY=3;
	/**
	 * Intent extra keys, shared by the instance that starts a search and the instance that shows
	 * the results.
	 */
	private final String SEARCHLIST="searchlist";
	private final String KEYWORD="keyword";
	String keyWord;
	EditText et;
	/**
	 * Next page to request; searchFirst resets it to 1 and each successful load adds one, so page
	 * 1 loaded gives 2, and a failed page 2 stays 2.
	 */
	int page=1;
	/**
	 * True until a page loads; only then does an empty array count as no matches.
	 */
	boolean searchFirst=true;
	SearchTask searchTask;
	Button btn;
	Button setting;
	private GridView gvHis;
	/**
	 * Built with the thread that constructs the activity, so every case runs on the main thread,
	 * where views may be changed; worker code only sends or posts here.
	 */
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				// The result panel is shown first so that the error branches below can replace it
				// with the no-data panel.
				showRet();
				//检查加载错误信息
				if("NOTFIND".equals((String)msg.obj)){
					//搜索不到
					Toast.makeText(Activity_cyj.this, R.string.notfind, Toast.LENGTH_SHORT).show();
					showRetNodata();
				}else if("LOADMOREFAIL".equals((String)msg.obj)){
					//加载更多失败
					Toast.makeText(getApplicationContext(), R.string.loadfail, Toast.LENGTH_SHORT).show();
					showBadnet();
				}else{
					//成功加载更新历史
					insertIntoHistory(keyWord);
					// Only a loaded page moves on, so the next onMore asks for the following page
					// and a page that failed is asked for again.
					page++;
				}
				// resultList already holds the new rows here, because SearchTask posts its addAll
				// before sending this message and the handler runs both in that order.
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(searchListClickListener);
				adapter.notifyDataSetChanged();
				mPullDownView.notifyDidLoad();
				break;
			case LOAD_HISTORY:
				if("NOHISTORY".equals((String)msg.obj)){
					showNodata();
				}else if("HISTORY".equals((String)msg.obj)){
					historyAdapter.notifyDataSetChanged();
					showHistory();
				}
				break;
			// onRefresh loads nothing; this case only ends the pull-down refresh state.
			case WHAT_DID_REFRESH:
				mPullDownView.notifyDidRefresh();
				break;
			case WHAT_DID_MORE:
				// Exceptions in SearchTask arrive here with LOADMOREFAIL; the list is rebound
				// either way so the load-more state always ends.
				if("LOADMOREFAIL".equals((String)msg.obj)){
					//加载更多失败
					Toast.makeText(getApplicationContext(), R.string.loadfail, Toast.LENGTH_SHORT).show();
					showBadnet();
				}
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(searchListClickListener);
				adapter.notifyDataSetChanged();
				mPullDownView.notifyDidMore();
				break;
			default:
				break;
			}
		}
	};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_cyj);
		
		setting=(Button)findViewById(R.id.new_activity_title_setting);
		setting.setBackgroundResource(R.drawable.click_cyj_mysave);
		setting.setVisibility(View.VISIBLE);
		setting.setOnClickListener(this);
		findViewById(R.id.return_bt).setOnClickListener(this);
		((TextView)findViewById(R.id.new_activity_tv_title)).setText("查元件");
		initView();
		//如果不存在有意义的keybundle，属于输入阶段addHistory阶段
		//				存在有意义的，属于结果输入阶段showTemporarily
		historyLoaded=false;
		// In result mode the keyword comes from the intent, and the click starts the search at
		// once.
		if(ifListView()){
			et.setText(getIntent().getExtras().getString(KEYWORD));
			btn.performClick();
		}
		
	}
	private boolean ifListView(){
		return getIntent().getBooleanExtra(SEARCHLIST, false);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Each resume in input mode reloads history, so keywords saved by a result screen appear
		// after returning here.
		if(!ifListView()){
			loadHistory();
			historyLoaded=true;
		}
	}
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	private void initView() {
		
		pro=(LinearLayout)findViewById(R.id.new_activity_cdl_ll_pro);
		
		history = (LinearLayout)findViewById(R.id.new_activity_cyj_ll_history);
		nodata=(LinearLayout)findViewById(R.id.new_activity_cyj_ll_nodata);
		ret=(LinearLayout)findViewById(R.id.new_activity_cyj_ll_ret);
		btn=(Button)findViewById(R.id.new_activity_cyj_search);
		btn.setOnClickListener(this);
		et=(EditText)findViewById(R.id.new_activity_cyj_et);
		et.setOnKeyListener(new View.OnKeyListener()
		{
		    //回车键
		    @Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
		        // Acting only on ACTION_UP runs the search once per Enter press; the down event
		        // returns false and is passed on.
		        if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
		          //执行
		        	btn.performClick();
		            return true;//当确定要进行事件的时候返回true
		        }
		        return false;
		    }
		});
		
		
		mPullDownView=(PullDownView)findViewById(R.id.new_activity_cyj_ll_ret_pulldown);
		mPullDownView.setOnPullDownListener(this);
		listView = mPullDownView.getListView();
		adapter=new SearchListAdapter(resultList);
		
		historyAdapter=new HistoryAdapter(historyList);
		gvHis=(GridView)findViewById(R.id.new_activity_cyj_gv_history);
		gvHis.setAdapter(historyAdapter);
		gvHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ViewHolder holder=(ViewHolder) view.getTag();
				// The clear entry is matched by its text, so this string must equal the one
				// loadHistory appends.
				if(holder.history_tv.getText().equals("清空记录")){
					// Deletes the stored keywords and switches to the empty panel, which hides the
					// grid.
					CyjHistoryHelper dh=new CyjHistoryHelper(getApplicationContext());
					dh.clearHistory();
					dh.close();
					historyAdapter.notifyDataSetChanged();
					showNodata();
				}else{
					// Reuses the search path, so a history tap obeys the same length check and
					// mode switch as a typed keyword.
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
		case R.id.new_activity_title_setting:
			startActivity(new Intent(Activity_cyj.this,Activity_cyj_mysave.class));
			break;
		case R.id.new_activity_cyj_search:
			
			keyWord=et.getText().toString();
			// Example: "555" has 3 characters and searches; "LM" shows the toast instead.
			if(keyWord!=null&&keyWord.length()>=3){
				if(getCurrentFocus()!=null){//隐藏软键盘 
				  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				  imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
				}
				System.out.println("search");
				// In input mode a new activity runs the search, so this screen and its history
				// grid stay underneath.
				if(ifListView()){
					showLoading();//实时显示加载界面
					searchFirst();
				}else {
					Intent intent = new Intent(this,Activity_cyj.class);
					intent.putExtra(KEYWORD, keyWord);
					intent.putExtra(SEARCHLIST, true);
					startActivity(intent);
				}
			}else{
				Toast.makeText(getApplicationContext(), "请输入至少3个搜索字符", Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
	}
	/**
	 * Reads the database off the main thread, then posts the list swap and the status message, so
	 * the adapter's list changes only on the main thread.
	 */
	private void loadHistory(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Obtained here, but obj is set and the message sent from the posted runnable.
				Message msg=mUIHandler.obtainMessage(LOAD_HISTORY);
				final List<String> historyList;
				CyjHistoryHelper dh=new CyjHistoryHelper(getApplicationContext());
				historyList=dh.queryFromHistory();
				dh.close();
				// The grid's list is refilled on the UI thread, where the grid reads it.
				mUIHandler.post(new Runnable() {
					@Override
					public void run() {
						Activity_cyj.this.historyList.clear();
						if(historyList!=null){
							Activity_cyj.this.historyList.addAll(historyList);
							if(historyList.size()==0){
								//没有记录-设置msg->no_history
								msg.obj="NOHISTORY";
							}else{
								msg.obj="HISTORY";
							}
						}else{
							//没有记录
							msg.obj="NOHISTORY";
						}
						// Example: two stored keywords give a three-item list with the clear entry
						// at index 2.
						if(Activity_cyj.this.historyList!=null&&Activity_cyj.this.historyList.size()!=0)
							Activity_cyj.this.historyList.add("清空记录");//如果有历史记录再显示"清空记录"
						msg.sendToTarget();
					}
				});
			}
		}).start();
	}
	//加入历史记录
	
	private void insertIntoHistory(String keyword) {
		// Called from mUIHandler after each successfully loaded page, and stores the keyword with
		// the current time.
		CyjHistoryHelper dh=new CyjHistoryHelper(getApplicationContext());
		History h=new History();
		h.setKeyword(keyword);
		h.setVisitTime(System.currentTimeMillis());
		dh.insertIntoHistory(h);
		dh.close();
	}
	private void searchFirst(){
		// Starts a fresh search on page 1 with the empty-result check on, dropping earlier rows
		// before the task runs; the task reads keyWord as set by onClick.
		page=1;
		searchFirst=true;
		resultList.clear();
		(searchTask=new SearchTask()).execute("");
		
	}
	/**
	 * Views of one grid cell, kept as the cell's tag so recycled cells skip findViewById; the grid
	 * click handler reads the keyword text from it.
	 */
	public class ViewHolder{
		public LinearLayout history_lay; 
		public TextView history_tv; 
	}
	class HistoryAdapter extends BaseAdapter {
		
		List<String> resultList;
		public HistoryAdapter(List<String> resultList){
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
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.history_listview_items, null);
				viewHolder = new ViewHolder();
				viewHolder.history_lay = (LinearLayout)convertView.findViewById(R.id.history_lay);
				viewHolder.history_tv = (TextView) convertView.findViewById(R.id.history_tv);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Reads the activity's historyList, the same list object the constructor received.
			String history = historyList.get(position);
			if (historyList.size()>0) {
				// Gives the last cell, the clear entry when history exists, its own background; in
				// the example above that is index 2.
				if (historyList.size()-1==position) {
					viewHolder.history_lay.setBackgroundResource(R.drawable.empty_selector_items_pressed);//根据某些情况分别设置背景，还有清空记录条目
				}else {
					viewHolder.history_lay.setBackgroundResource(R.drawable.history_selector_items_pressed);
				}
			}
			viewHolder.history_tv.setText(history);
			return convertView;
		}

	}
	/**
	 * Each show method makes exactly one of the four panels visible: loading, history, results or
	 * no-data.
	 */
	private void showHistory(){
		pro.setVisibility(View.GONE);
		history.setVisibility(View.VISIBLE);
		ret.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);

	}
	private void showRet(){
		pro.setVisibility(View.GONE);
		history.setVisibility(View.GONE);
		ret.setVisibility(View.VISIBLE);
		nodata.setVisibility(View.GONE);
	}
	private void showLoading(){
		pro.setVisibility(View.VISIBLE);
		history.setVisibility(View.GONE);
		ret.setVisibility(View.GONE);
		nodata.setVisibility(View.GONE);
	}

	private void showRetNodata(){
		// Overwrites the default text that showNodata has just set.
		showNodata();
		((TextView)findViewById(R.id.cyj_no_tv)).setText("结果为空");
	}
	private void showBadnet(){
		showNodata();
		((TextView)findViewById(R.id.cyj_no_tv)).setText("请检查网络");
	}
	private void showNodata(){
		pro.setVisibility(View.GONE);
		history.setVisibility(View.GONE);
		ret.setVisibility(View.GONE);
		nodata.setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.cyj_no_tv)).setText("查询记录是空的咩");
	}
	@Override
	public void onRefresh() {
		// No data is reloaded on pull-down; the refresh state simply ends.
		Message msg=mUIHandler.obtainMessage(WHAT_DID_REFRESH);
		msg.sendToTarget();
	}
	@Override
	public void onMore() {
    	// WHAT_DID_MORE is posted at once, before the task finishes. The new rows appear when the
    	// task's WHAT_DID_LOAD_DATA message arrives.
    	// A page that is still loading is not asked for a second time.
    	if(searchTask==null||searchTask.getStatus()==AsyncTask.Status.FINISHED)
    		(searchTask=new SearchTask()).execute("");
    	Message msg=mUIHandler.obtainMessage(WHAT_DID_MORE);
		msg.sendToTarget();
	}
	
	//下面是查元件
	class SearchTask extends AsyncTask<String, Integer, List<Electronic>>{
		/**
		 * Fetches page number page for keyWord; every outcome reaches the UI as an mUIHandler
		 * message.
		 */
		@Override
		protected List<Electronic> doInBackground(String... params) {
			try {
				HttpClient httpClient = MyHttpClient.getHttpClient(25000, 26000);
				// The keyword is URL-encoded as UTF-8 so that spaces and symbols survive in the
				// query string.
				String searchURL = "http://www.parts-api.example/apii1.aspx?ApiKey=PartNoList&PartNoKey="+URLEncoder.encode(keyWord, "UTF-8")+"&page="+page+"&action=j";
				HttpGet httpGet = new HttpGet(searchURL);
				HttpResponse response = httpClient.execute(httpGet);
				if (response.getStatusLine().getStatusCode()==200) {//网络正常
					String receive = EntityUtils.toString(response.getEntity());
					JSONArray jsonArray = new JSONArray(receive);
					// An empty array on a later page falls through and counts as a successful
					// load, so page still advances.
					if(jsonArray.length()==0&&searchFirst){
						//第一次搜索0个旧查不到 报错
						Message msg=mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
						msg.obj="NOTFIND"; 
						msg.sendToTarget();//无结果，无需继续
						return null;
					}
					// Each row is appended to the activity's resultList, the list
					// SearchListAdapter shows, on the UI thread before the message below. The rows
					// add to earlier pages and do not replace them.
					final List<Electronic> rows=new ArrayList<Electronic>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject elemtObj = (JSONObject) jsonArray.opt(i);
						Electronic electronic = new Electronic();
						electronic.setDocId(elemtObj.getInt("DocId"));
						electronic.setDocIdFormat(elemtObj.getString("DocIdFormat"));
						electronic.setPartNoName(elemtObj.getString("PartNoName"));
						electronic.setDescription(elemtObj.getString("Description"));
						electronic.setCNDescription(elemtObj.getString("CNDescription"));
						electronic.setManufacturer(elemtObj.getString("ManufacturerShort"));
						rows.add(electronic);
					}
					mUIHandler.post(new Runnable() {
						@Override
						public void run() {
							resultList.addAll(rows);
						}
					});
					// Once any page has loaded, later empty pages no longer report NOTFIND.
					searchFirst=false;
					Message msg=mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
					msg.sendToTarget();//加载成功，尝试历史
					return resultList;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Message msg=mUIHandler.obtainMessage(WHAT_DID_MORE);
				msg.obj="LOADMOREFAIL"; 
				msg.sendToTarget();
				return null;
			}
			// Reached on a status other than 200; the handler shows the result panel, then the
			// toast and the bad-network panel, and page stays the same.
			Message msg=mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
			msg.obj="LOADMOREFAIL"; 
			msg.sendToTarget();
			return null;
		}
		@Override
		protected void onPostExecute(List<Electronic> result) {
			super.onPostExecute(result);
		}
	}
	class SearchListAdapter extends BaseAdapter {
		List<Electronic> resultList;
		public SearchListAdapter(List<Electronic> resultList){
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
			// Inflates a row only when no recycled view is given, then fills it from the shared
			// resultList.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.new_activity_cyj_ret_listitem, null);
			}
			TextView name = (TextView) convertView.findViewById(R.id.electronicname);
			TextView desc = (TextView) convertView.findViewById(R.id.electronicdesc);
			name.setText(resultList.get(position).getPartNoName());
			desc.setText(resultList.get(position).getDescription());
			return convertView;
		}
		
	}
	class SearchListClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(Activity_cyj.this,Activity_cyj_content.class);
			intent.putExtra("SRC", "NET");
			// position indexes resultList directly; DocId and DocIdFormat identify the part for
			// Activity_cyj_content, and SRC is set to NET.
			intent.putExtra("DocId", resultList.get(position).getDocId());
			intent.putExtra("DocIdFormat", resultList.get(position).getDocIdFormat());
			startActivity(intent);
		}
		
	}

	
}

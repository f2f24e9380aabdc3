/*
 * A circuit search screen that runs in one of two modes, chosen by the boolean "searchlist" extra.
 * In entry mode it shows saved keywords from CdlHistoryDBHelper in a grid, and searching
 * relaunches the activity in list mode with the keyword. In list mode onCreate fills the box and
 * clicks search, which starts GetRet to fetch and parse JSON results into retList. The show*
 * methods keep exactly one of four panels visible: loading, history, results or no-data. A tapped
 * result is handed to Activity_cdl_content through the static retClick.
 */
package com.gardevex.dakaelectron.newver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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

import com.gardevex.dakaelectron.newedition.MyHttpClient;
import com.gardevex.dakaelectron.newver.bean.CFZ;
import com.gardevex.dakaelectron.newver.bean.CdlHistoryDBHelper;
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

public class Activity_cdl extends Activity implements OnClickListener,OnItemClickListener{
	
	private final String SEARCHLIST = "searchlist";//判断是否进入结果列表
	private final String KEYWORD = "keyword";//传入搜索关键词
	
	LinearLayout pro,history,nodata,ret;
	String keyWord;
	EditText et;
	Button btn;
	
	private GridView gvHis;
	CdlHistoryDBHelper cdlHisDb;
	HistoryAdapter historyAdapter;
	List<String> historyList;
	
	ListView listview;
	List<CFZ> cfzList;
	List<DlRet> testList;
	/**
	 * RetListAdapter holds this same list, so onPostExecute refills it in place rather than
	 * assigning a new one.
	 */
	List<DlRet> retList = new ArrayList<DlRet>();
	RetListAdapter retListAdp;
	/**
	 * Static handoff: it holds the most recently tapped result and is assigned before
	 * Activity_cdl_content starts.
	 */
	public static DlRet retClick;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_cdl);
		
		findViewById(R.id.return_bt).setOnClickListener(this);
		((TextView)findViewById(R.id.new_activity_tv_title)).setText("查电路");
		initView();
		cdlHisDb = new CdlHistoryDBHelper(this, null, null, 0);
		// Clicking search here takes the list-mode branch of onClick, so the fetch starts as soon
		// as the screen opens.
		if(ifListView()){
			et.setText(getIntent().getStringExtra(KEYWORD));
			btn.performClick();
		}
	}
	/**
	 * 友盟数据统计
	 */
	protected void onResume(){
		// History is reloaded on every resume in entry mode, so keywords saved by a list-mode
		// screen appear when the user comes back.
		if(!ifListView())
			getHistory();
		MobclickAgent.onResume(this);
		super.onResume();
	}
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	/**
	 * The adapter shares historyList, so the 清空记录 item appended afterwards becomes the last cell.
	 * If nothing is saved, no clear item is added and the panels are left as they are.
	 */
	private void getHistory(){
		historyList = cdlHisDb.getAll();
		historyAdapter = new HistoryAdapter(historyList);
		gvHis.setAdapter(historyAdapter);
		historyAdapter.notifyDataSetChanged();
		if(historyList.size() != 0){
			historyList.add("清空记录");
			showHistory();
		}
	}
	
	@Override
	protected void onDestroy() {
		cdlHisDb.close();
		super.onDestroy();
	}

	
	private boolean ifListView(){
		Intent intent = getIntent();
		if(intent.getBooleanExtra(SEARCHLIST, false))
			return true;
		else
			return false;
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
		retListAdp = new RetListAdapter(retList);
		listview.setAdapter(retListAdp);
		et.setOnKeyListener(new OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-up event triggers the search, so one Enter press starts one search.
				if (keyCode == KeyEvent.KEYCODE_ENTER  && event.getAction() == KeyEvent.ACTION_UP) {
					btn.performClick();
					return true;
				}else
					return false;
		}});
		
		gvHis = (GridView) findViewById(R.id.new_activity_cyj_gv_history);
		gvHis.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tag is the ViewHolder that HistoryAdapter.getView attached to the cell.
				ViewHolder holder = (ViewHolder) view.getTag();
				if (holder.history_tv.getText().equals("清空记录")) {
					// This empties the database. The grid is then hidden by showNodata, and its
					// list is rebuilt on the next getHistory.
					cdlHisDb.clearAll();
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
		case R.id.return_bt://标题栏：返回
			finish();
			break;
		case R.id.new_activity_cyj_search://搜索
			String keyWord = et.getText().toString();
			// Input shorter than three characters is rejected with a toast, for example "LM" is
			// refused while "555" is accepted.
			if(keyWord == null || keyWord.length() < 3){
				Toast.makeText(getApplicationContext(), "请输入至少3个搜索字符", Toast.LENGTH_SHORT).show();
				return;
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when a view has focus, because its window token is
			// needed.
			if (getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Kept in the field so that onPostExecute can record this keyword in history after a
			// successful search.
			this.keyWord = keyWord;
			if(ifListView()){
				showLoading();
				new GetRet().execute(keyWord);//后台获取结果数据并显示
			}else{
				Intent intent = new Intent(Activity_cdl.this,Activity_cdl.class);
				intent.putExtra(KEYWORD, keyWord);
				intent.putExtra(SEARCHLIST, true);
				startActivity(intent);
			}
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		Intent intent = new Intent(Activity_cdl.this, Activity_cdl_content.class);
		// The position indexes the activity's retList, which is the list the result ListView
		// displays.
		retClick = retList.get(position);
		startActivity(intent);
	}
	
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
	
	private void showNoret(){//无检索结果
		showNodata();
		((TextView) findViewById(R.id.cyj_no_tv)).setText("结果为空");
	}
	
	private void showBadnet(){//网络超时
		showNodata();
		((TextView) findViewById(R.id.cyj_no_tv)).setText("请检查网络");
	}
	
	private void showNodata(){//显示初始界面
		pro.setVisibility(View.GONE);
		history.setVisibility(View.GONE);
		ret.setVisibility(View.GONE);
		nodata.setVisibility(View.VISIBLE);
	}
	
	//获取数据
	
	class DlRet{
		int did;//查电路数据ID
		String dtitle;//标题
		String dcontent;//内容
		String[] dimg;//图片地址
		public int getDid() {
			return did;
		}
		public void setDid(int did) {
			this.did = did;
		}
		public String getDtitle() {
			return dtitle;
		}
		public void setDtitle(String dtitle) {
			this.dtitle = dtitle;
		}
		public String[] getDimg() {
			return dimg;
		}
		public void setDimg(String[] dimg) {
			this.dimg = dimg;
		}
		public String getDcontent() {
			return dcontent;
		}
		public void setDcontent(String dcontent) {
			this.dcontent = dcontent;
		}
	}
	
	class GetRet extends AsyncTask<String, Integer, List<DlRet>> {
		List<DlRet> retList = new ArrayList<DlRet>();
		@Override
		protected List<DlRet> doInBackground(String... params) {
			String keyword = params[0];
			try {
				HttpClient httpClient = MyHttpClient.getHttpClient(25000, 26000);
				// The keyword is appended as the final path segment, percent-encoded as UTF-8.
				StringBuilder searchURL = new StringBuilder("http://www.circuitapp.example/dianlu/interface.php/Dianlu/index/title/");
				// URLEncoder applies form encoding, which turns spaces into '+'. They are
				// rewritten as %20 to suit a path segment, so "LM 358" becomes "LM%20358".
				searchURL.append(URLEncoder.encode(keyword, "utf-8").replace("+", "%20"));
				HttpGet httpGet = new HttpGet(searchURL.toString());
				HttpResponse response = httpClient.execute(httpGet);
				int code = response.getStatusLine().getStatusCode();
				// Any status other than 200 falls through to return null, which is shown as a
				// network failure.
				if(code == 200){
					String receive = EntityUtils.toString(response.getEntity(), "utf-8");
					System.out.println("ret-"+receive);
					// 去掉 BOM 字符
					for(int i=0;i<receive.length();i++){
						char tmp = receive.charAt(i);
						// Only the first U+FEFF is removed, and the loop stops there.
						if(tmp == 65279){
							receive = receive.substring(0, i) + receive.substring(i + 1);
							break;
						}
					}
					List<DlRet> list = new ArrayList<DlRet>();
					JSONObject jo;
					jo = new JSONObject(receive);
					int total = jo.getInt("total");
					// Zero hits return an empty list rather than null, so the UI can tell "no
					// results" apart from a failed request.
					if(total == 0)
						return list;
					JSONArray jsonArray = (JSONArray) jo.get("dianlutu");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject elemtObj = jsonArray.getJSONObject(i);
						DlRet ret = new DlRet();
						ret.setDid(elemtObj.getInt("did"));
						ret.setDtitle(elemtObj.getString("dtitle"));
						ret.setDcontent(elemtObj.getString("dcontent"));
						JSONArray imgArray = elemtObj.getJSONArray("dimg");
						String[] str = new String[imgArray.length()];
						for(int j=0;j<str.length;j++)
							str[j] = imgArray.getString(j);
						ret.setDimg(str);
						list.add(ret);
					}
					return list;
				}
			} catch (Exception e) {
				e.printStackTrace();
				try {
					return null;
				} catch (Exception e1) {
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(List<DlRet> retList) {
			if (retList == null) {
				Toast.makeText(getApplicationContext(), R.string.loadfail,
						Toast.LENGTH_SHORT).show();
				showBadnet();
			} else if (retList.size() == 0) {
				Toast.makeText(getApplicationContext(), "结果为空",
						Toast.LENGTH_SHORT).show();
				showNoret();
			} else {
				testList = retList;
				Activity_cdl.this.retList.clear();
				Activity_cdl.this.retList.addAll(retList);
				retListAdp.notifyDataSetChanged();
				// The isOpen check covers a task that finishes after onDestroy has already closed
				// the helper.
				if (cdlHisDb.isOpen())
					cdlHisDb.insertHistory(keyWord, System.currentTimeMillis());
				showRet();
				super.onPostExecute(retList);
			}
		}
	}
	
	
	/**
	 * Shows only each result's title. Recycled rows are reused, and a new row is inflated only
	 * when none is supplied.
	 */
	class RetListAdapter extends BaseAdapter{
		List<DlRet> retList;
		public RetListAdapter(List<DlRet> infos){
			retList = infos;
		}
		public int getCount() {
			return retList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return retList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.new_activity_cfz_ret_listitem, null);
			}
			TextView electronicDesc = (TextView) convertView.findViewById(R.id.electronicdesc);
			electronicDesc.setText(retList.get(position).getDtitle());
			return convertView;
		}

	}
	
	/**
	 * Caches a history cell's layout and text view as the cell's tag. The grid's click listener
	 * reads it back.
	 */
	public class ViewHolder {
		public LinearLayout history_lay;
		public TextView history_tv;
	}
	
	
	/**
	 * getCount uses the constructor's list while getView reads the activity's historyList, so the
	 * two must be the same object, as getHistory arranges.
	 */
	class HistoryAdapter extends BaseAdapter {
		List<String> resultList;

		public HistoryAdapter(List<String> data) {
			this.resultList = data;
		}

		@Override
			public int getCount() {
				return resultList.size();
			}

			@Override
			public Object getItem(int arg0) {
				return resultList.get(arg0);
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(
							R.layout.history_listview_items, null);

					holder = new ViewHolder();
					holder.history_lay = (LinearLayout) convertView.findViewById(R.id.history_lay);
					holder.history_tv = (TextView) convertView.findViewById(R.id.history_tv);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				String history = historyList.get(position);
				if(historyList.size() > 0){
					// The last cell gets the clear-item background. For example, three saved
					// keywords plus the clear item make size 4, so position 3 is styled
					// differently.
					if(historyList.size()-1==position){
						holder.history_lay.setBackgroundResource(R.drawable.empty_selector_items_pressed);
					} else {
						holder.history_lay.setBackgroundResource(R.drawable.history_selector_items_pressed);
					}
				}
				holder.history_tv.setText(history);
				
				return convertView;
			}

		}
}

/*
 * The home screen offers nine feature buttons in three rows, plus a settings button in the shared
 * title bar. onClick routes each button by view id to another activity, and the power-design entry
 * also passes a title and a capacity list. initView sizes the three rows so they share the height
 * left over after the status bar, a 45 dp title bar and a 55 px margin. onCreate also starts a
 * version check, and onResume/onPause report the screen to the Umeng analytics agent.
 */
package com.gardevex.dakaelectron.newver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardevex.dakaelectron.newver.bean.UpateVersion;
import com.gardevex.dakaelectron.newver.powdesign.DianyuanShejiActivity;
import com.gardevex.dakaelectron.newver.powdesign.ListViewAdapter;
import com.example.dakaelectron.CountersActivity;
import com.example.dakaelectron.DataActivity;
import com.example.dakaelectron.PinActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

public class Activity_Main extends Activity implements OnClickListener{
	
	LinearLayout ll_cyj,ll_cdl,ll_cfz,ll_yj,ll_jsq,ll_zl,ll_dy,ll_xw,ll_lt;//button布局
	LinearLayout ll_r1,ll_r2,ll_r3;
	Button btn_cyj,btn_cdl,btn_cfz,btn_yj,btn_jsq,btn_zl,btn_dy,btn_xw,btn_lt;//button
	Button btnSetting;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It comes before setContentView, which is the latest point where a window feature can
		// still be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.new_activity_main);
		// The title layout is shared with other screens, so the home screen hides its back button
		// and shows the settings button instead.
		findViewById(R.id.return_bt).setVisibility(View.GONE);
		findViewById(R.id.new_activity_title_setting).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_setting).setOnClickListener(this);
		initView();
		
		UpateVersion uv = new UpateVersion(this);
		uv.updateVersion(0);
	}

	private void initView() {
		btn_cyj = (Button) findViewById(R.id.new_activity_main_btn_cyj);
		btn_cdl = (Button) findViewById(R.id.new_activity_main_btn_cdl);
		btn_cfz = (Button) findViewById(R.id.new_activity_main_btn_cfz);
		btn_yj = (Button) findViewById(R.id.new_activity_main_btn_yj);
		btn_jsq = (Button) findViewById(R.id.new_activity_main_btn_jsq);
		btn_zl = (Button) findViewById(R.id.new_activity_main_btn_zl);
		btn_dy = (Button) findViewById(R.id.new_activity_main_btn_dy);
		btn_xw = (Button) findViewById(R.id.new_activity_main_btn_xw);
		btn_lt = (Button) findViewById(R.id.new_activity_main_btn_lt);
		
		btn_cyj.setOnClickListener(this);
		btn_cdl.setOnClickListener(this);
		btn_cfz.setOnClickListener(this);
		btn_yj.setOnClickListener(this);
		btn_jsq.setOnClickListener(this);
		btn_zl.setOnClickListener(this);
		btn_dy.setOnClickListener(this);
		btn_xw.setOnClickListener(this);
		btn_lt.setOnClickListener(this);
		
		ll_cyj = (LinearLayout) findViewById(R.id.new_activity_main_ll_cyj);
		ll_cdl = (LinearLayout) findViewById(R.id.new_activity_main_ll_cdl);
		ll_cfz = (LinearLayout) findViewById(R.id.new_activity_main_ll_cfz);
		ll_yj = (LinearLayout) findViewById(R.id.new_activity_main_ll_yj);
		ll_jsq = (LinearLayout) findViewById(R.id.new_activity_main_ll_jsq);
		ll_zl = (LinearLayout) findViewById(R.id.new_activity_main_ll_zl);
		ll_dy = (LinearLayout) findViewById(R.id.new_activity_main_ll_dy);
		ll_xw = (LinearLayout) findViewById(R.id.new_activity_main_ll_xw);
		ll_lt = (LinearLayout) findViewById(R.id.new_activity_main_ll_lt);
		
		ll_r1 = (LinearLayout) findViewById(R.id.new_activity_main_row1);
		ll_r2 = (LinearLayout) findViewById(R.id.new_activity_main_row2);
		ll_r3 = (LinearLayout) findViewById(R.id.new_activity_main_row3);
		
		//取得窗口属性
		DisplayMetrics dm =new DisplayMetrics();   
		//取得窗口属性      
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		//窗口的宽度
		int screenWidth = dm.widthPixels;
		//状态栏高度
		int state = getStatusHeight(this);
		int bitaoti = dip2px(45);
		// 55 is raw pixels, not dp. Example: height 1920, status 72 and 45 dp at density 3 (135)
		// give (1920-72-135-55)/3 = 1658/3 = 552 by integer division.
		int screenHeight = (dm.heightPixels - state - bitaoti - 55)/3;
		// One LayoutParams object is shared by all three rows, so they get the same full-width,
		// equal-height size.
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(screenWidth, screenHeight);//定义LinearLayout的layout参数，宽度和高度
		layout.gravity = Gravity.CENTER;//设置layout居中
		ll_r1.setLayoutParams(layout);//把layout参数设置到布局当中
		ll_r2.setLayoutParams(layout);
		ll_r3.setLayoutParams(layout);
		
		btnSetting = (Button) findViewById(R.id.new_activity_title_setting);
		btnSetting.setOnClickListener(this);
	}
	
	public int dip2px(float dipValue) {
		final float scale = this.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel, for example 45 dp at density
		// 2.75 gives 123.75+0.5 = 124.25, which becomes 124.
		return (int) (dipValue * scale + 0.5f);
	}
	
	/**
	 * Reads the top of the window's visible frame. If that is 0, it reads the status_bar_height id
	 * from the internal R$dimen class by reflection and resolves it to pixels. Any reflection
	 * failure is swallowed, and the method then returns 0.
	 */
	public static int getStatusHeight(Activity activity) {
		Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		int statusHeight = rect.top;
		if (statusHeight == 0) {
			try {
				Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
				// The field is read through this instance, and the value comes back boxed, hence
				// the toString and parseInt below.
				Object dimenInstance = dimenClass.newInstance();

				int resId = Integer.parseInt(dimenClass.getField(
						"status_bar_height").get(dimenInstance).toString());

				statusHeight = activity.getResources()
						.getDimensionPixelSize(resId);
			} catch (Exception e) {
			}
		}
		return statusHeight;
	}
	

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_activity_title_setting: //设置
				startActivity(new Intent(Activity_Main.this, Activity_setting.class));
			break;
		case R.id.new_activity_main_btn_cyj: //查元件
			Intent intent1 = new Intent(Activity_Main.this, Activity_cyj.class);
			startActivity(intent1);
			break;
		case R.id.new_activity_main_btn_cdl: //查电路
			Intent intent2 = new Intent(Activity_Main.this, Activity_cdl.class);
			startActivity(intent2);
			break;
		case R.id.new_activity_main_btn_cfz: //查封装
			Intent intent3 = new Intent(Activity_Main.this, Activity_cfz.class);
			startActivity(intent3);
			break;
			
		case R.id.new_activity_main_btn_yj: //引脚
			Intent intent_yjjszs4= new Intent(Activity_Main.this,PinActivity.class);
			startActivity(intent_yjjszs4);
			break;
		case R.id.new_activity_main_btn_jsq: //计算器
			Intent intent_yjjszs5= new Intent(Activity_Main.this,CountersActivity.class);
			startActivity(intent_yjjszs5);
			break;
		case R.id.new_activity_main_btn_zl: //资料
			Intent intent_yjjszs6= new Intent(Activity_Main.this,DataActivity.class);
			startActivity(intent_yjjszs6);
			break;
			
		case R.id.new_activity_main_btn_dy: //电源设计
			Intent intent4 = new Intent(Activity_Main.this, DianyuanShejiActivity.class);
			// The power-design screen receives its title under "name" and the string array
			// ListViewAdapter.capacity_list under "list".
			Bundle bundle = new Bundle();  
        	bundle.putString("name", "电源设计");
        	bundle.putStringArray("list", ListViewAdapter.capacity_list);
            intent4.putExtras(bundle);  
			startActivity(intent4);
			break;
		case R.id.new_activity_main_btn_xw: //新闻
			Intent intent6 = new Intent(Activity_Main.this, Activity_news.class);
			startActivity(intent6);
			break;
		case R.id.new_activity_main_btn_lt: //论坛
			Intent intent7 = new Intent(Activity_Main.this, Activity_forum.class);
			startActivity(intent7);
			break;
			
		default:
			break;
		}

	}

	/**
	 * 友盟数据统计
	 */
	@Override
	protected void onResume() {
		// Paired with MobclickAgent.onPause in onPause so the analytics agent can time each visit
		// to this screen.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

}

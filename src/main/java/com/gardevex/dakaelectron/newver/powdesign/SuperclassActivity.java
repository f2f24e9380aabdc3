/*
 * Serves as the base screen for the calculator activities: it hides the title bar, wires a clear
 * button to an edit field, checks numeric text, turns a double into a display value, and sizes
 * views from the screen metrics. One shared MediaPlayer is created in onCreate and released in
 * onDestroy. Each setDaVolume or setDingVolume call resets that player and reloads it with a short
 * raw sound. It also reports resume and pause to the analytics agent, reads and sets the layout's
 * title text, and opens the share panel, whose outcome is shown as a toast.
 */
package com.gardevex.dakaelectron.newver.powdesign;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gardevex.dakaelectron.newver.ShareText;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class SuperclassActivity extends Activity{
	//定义DisplayMetrics 对象  
		private DisplayMetrics dm;  
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, so it comes first, ahead of the
		// subclass's setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);                   //去掉标题栏
		super.onCreate(savedInstanceState);
		
		// Created up front so the beep init methods have a player to reset; they build a new one
		// if an earlier failure left it null.
		mediaPlayer = new MediaPlayer();
		}
		

		
		//根据编辑框内容和焦点显示或隐藏清除按钮
		public void setEditTextClear(final EditText edittext, final ImageView clear_ib){		
			// Both onTextChanged and afterTextChanged apply one rule: the button shows only while
			// the field holds at least one character, so typing, pasting and the clear button's
			// own setText all update it.
			edittext.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {	
					if (TextUtils.isEmpty(s)) {
						clear_ib.setVisibility(View.GONE);
					} else {
						clear_ib.setVisibility(View.VISIBLE);
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}		
				@Override
				public void afterTextChanged(Editable s) {
					    if (s.length() == 0) {
						clear_ib.setVisibility(View.GONE);
					} else {
						clear_ib.setVisibility(View.VISIBLE);
					}
				}
			});								
			
			//获得焦点时光标移到末尾，有内容才显示清除按钮
			edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {					
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Losing focus always hides the button, even when text remains, so only the
					// focused field shows one.
					if (!hasFocus) {
						clear_ib.setVisibility(View.GONE);
					} else {
						int i=((EditText) v).getText().toString().length();
						// The cursor goes after the last character so typing continues at the end;
						// i is the untrimmed text length.
						edittext.setSelection(i);			
						if (i > 0) {
							clear_ib.setVisibility(View.VISIBLE);
						} else {
							clear_ib.setVisibility(View.GONE);
						}
					}			
				}
			});		
	
			//清除编辑框内容
			clear_ib.setOnClickListener(new View.OnClickListener() {			
				public void onClick(View v) {
					edittext.setText("");
					clear_ib.setVisibility(View.GONE);
				}
			});
		}
		
		//获取editext的String
		public String getEditText(EditText editText) {		
			// Trimming makes an input of only spaces read as empty, which is how the calculators
			// detect a missing value.
			String string = editText.getText().toString().trim();  //获取edit里的内容
			return string;			
		}
		
		public Double getEditDouble(EditText editText){
			// Parses the untrimmed text, so callers run getNumtype on the trimmed text first;
			// Double.parseDouble itself ignores leading and trailing whitespace.
			Double db=Double.parseDouble(editText.getText().toString());
            return db;
		}
		
		//判段是否是数字
		public boolean getNumtype(String str) {
			// Accepts only digits, '.', and a '-' at index 0, with at most one '.' and at least
			// one digit. An empty string passes, so callers check for emptiness before calling this.
			boolean numbertype=true;
			// Examples: "-1.2" and "3." pass; "1-2" fails the dash check, "1..2" the dot count,
			// and "." or "-" this digit check.
			if (str.length() > 0 && !str.matches(".*[0-9].*")) {//只有"."或"-"不是数字
				numbertype=false;
			}
			for (int i = 0; i < str.length(); i++) {
				if ("0123456789.-".indexOf(str.charAt(i)) == -1) {
					numbertype=false;
				}
			}
	
			for (int i = 1; i < str.length(); i++) {//判断-号是否在0位
				if ("-".indexOf(str.charAt(i)) != -1) {
					numbertype=false;
				}
			}
	
			int fou = 0;
			//判断小数点是否唯一
			for (int n = 0; n < str.length(); n++) {
				if (".".indexOf(str.charAt(n)) != -1) {
					fou++;
				}
				if (fou > 1) {
					numbertype=false;
				}
			}
			return numbertype;
		}
		
		
		//去掉小数点后无用的0
		public Object getNumber(Double examp_number) {
			Object object = null; // 去掉小数点后用0表示的字符串
			// %f never uses exponent notation, so only NaN fails the digit check below.
			String examp_string = String.format(Locale.ROOT, "%f", examp_number);
			// Rounds to six decimals by scaling to a long, so 2.5000004 becomes 2.5. Math.round
			// saturates at the long limits, infinity included, and those limits divided by a
			// million are what the next two tests look for.
			Double examp_double = Math.round(examp_number * 1000000)/ 1000000.0;
	
			if (examp_double == 9.223372036854775E12) {
				object = "+ ∞";
			} else if (examp_double == -9.223372036854775E12) {
				object = "- ∞";
			} else if (getNumtype(examp_string) == false) {
				object = "";
			} else if ((examp_double - Math.round(examp_double)) == 0) {
				long examp_long = Math.round(examp_double);
				object = examp_long;
			} else {
				object = examp_double;
			}
			return object;
		}
		
		
		
		//动态获取控件图片宽高用法：getImage(findViewById(R.id.power_r_ib),3,4);
		public void getImage(View view,int v_h,int v_w){
			dm = new DisplayMetrics();            
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Both factors divide the full screen size in pixels. For example, a 1920-pixel-high
			// screen with v_h 3 gives a minimum height of 640.
			view.setMinimumHeight((dm.heightPixels) / v_h);
			view.setMinimumWidth((dm.widthPixels) / v_w);
			
		}
		
		//--------------------------播放短提示音---------------------------------------------//
		private MediaPlayer mediaPlayer;
		private boolean playBeep;
		private static final float BEEP_VOLUME = 0.50f;
		/**
		 * Rewinding on completion leaves the prepared player ready to start again from the
		 * beginning.
		 */
		private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mediaPlayer) {
				mediaPlayer.seekTo(0);
			}
		};
		
		/**
		 * Plays the button_da sound only in normal ringer mode; in any other mode the player is
		 * still reloaded but start is skipped.
		 */
		public  void setDaVolume() {
			playBeep = true;
			AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
				playBeep = false;
			}
			initBeepSound1();
	
	
			playBeepSoundAndVibrate1();
		}
		
		/**
		 * Same as setDaVolume with the button_ding sound; both share one player, so each call cuts
		 * off whatever sound is playing.
		 */
		public  void setDingVolume() {
			playBeep = true;
			AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
				playBeep = false;
			}
			initBeepSound2();
			playBeepSoundAndVibrate2();
		}
		
		
		private void playBeepSoundAndVibrate1() {
	
				if (playBeep && mediaPlayer != null) {
					mediaPlayer.start();
				}
			
			
		}
		
		
		private void playBeepSoundAndVibrate2() {
			
			if (playBeep && mediaPlayer != null) {
				mediaPlayer.start();
			}
	}
		
		
		/**
		 * A playing player is stopped, and reset returns it to the idle state that setDataSource
		 * requires; prepare then loads the sound synchronously so start can follow at once.
		 */
		private void initBeepSound1() {
			// 设置本Activity，音量控制键作用于媒体音量(不是电话铃声)，即控制MediaPlayer的音量
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			} else {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.reset();
				} else {
					mediaPlayer.reset();
				}
			}
			// 设置MediaPlayer的音频文件类型
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.button_da);
			try {
				Log.i("media", file.getLength() + "aa");
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
				} catch (IOException e) {
				
					// The failed player is released. With a null player, playBeepSoundAndVibrate1
					// skips playback, and the next init builds a fresh player.
					mediaPlayer.release();
					mediaPlayer = null;
				
			}
		}
		
		
		
		/**
		 * Identical to initBeepSound1 except for the raw resource it loads.
		 */
		private void initBeepSound2() {
			// 设置本Activity，音量控制键作用于媒体音量(不是电话铃声)，即控制MediaPlayer的音量
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			} else {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.reset();
				} else {
					mediaPlayer.reset();
				}
			}
			// 设置MediaPlayer的音频文件类型
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.button_ding);
			try {
				Log.i("media", file.getLength() + "aa");
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
				} catch (IOException e) {
				
					mediaPlayer.release();
					mediaPlayer = null;
				
			}
		}
		
		
		//获取状态栏高度的方法:
		public static int getStatusHeight(Activity activity) {
			// The top edge of the window's visible display frame is taken as the status bar
			// height.
			int statusHeight = 0;
			Rect rect = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(
					rect);
			statusHeight = rect.top;
			// A zero top falls back to reading the platform's internal status_bar_height dimension
			// by reflection; any exception there is swallowed and 0 is returned.
			if (0 == statusHeight) {
				Class<?> dimenClass;
				try {
					dimenClass = Class.forName("com.android.internal.R$dimen");
					Object dimenInstance = dimenClass.newInstance();
					int resId = Integer.parseInt(dimenClass
							.getField("status_bar_height").get(dimenInstance)
							.toString());
					statusHeight = activity.getResources()
							.getDimensionPixelSize(resId);
				} catch (Exception e) {
				}
			}
			return statusHeight;
		}
		
 //-------------------------------------------------------------------
		
		@Override
		public void onResume() {
			super.onResume();
			// Reports the page to the Umeng analytics agent, paired with the onPause call below.
			MobclickAgent.onResume(this);		
		}

		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		
		}

		@Override
		protected void onDestroy() {
			// 释放提示音的播放器
			if (mediaPlayer != null) {
				// Nulling after release keeps the play methods from touching a released player.
				mediaPlayer.release();
				mediaPlayer = null;
			}
			super.onDestroy();
		}
		//获取布局里title的字符串
		public String getCTitle(){
			// Needs a content layout holding new_activity_tv_title; without it findViewById gives
			// null and getText throws.
			String gtitle = ((TextView) findViewById(R.id.new_activity_tv_title)).getText().toString();
			return gtitle;
		}
		
		public void setCTitle(String gtitle){
			((TextView) findViewById(R.id.new_activity_tv_title)).setText(gtitle);
		}
		
		protected String ggTitle(){
			String title=((TextView)findViewById(R.id.new_activity_tv_title)).getText().toString();
			System.out.println("分享的title--"+title);
			return title;
		}
		public void showShare(String inittitle,String qstext,String titletext) {
			ShareSDK.initSDK(this);
			// Both the text and the title given to the share customizer have every space removed
			// before use.
			OnekeyShare oks = new OnekeyShare();
			// title标题
			oks.setTitle(inittitle);
			// 分享文本
			oks.setText(qstext.replaceAll(" ", ""));
			oks.setImagePath("");
			oks.setTitleUrl("http://www.voltix.example");
			oks.setSite("Voltix Toolkit");
			oks.setSilent(false);
			oks.setCallback(new MyCallback());
			//QQ空间单独定制分享内容
			oks.setShareContentCustomizeCallback(new ShareText(titletext.replaceAll(" ", "")));
			System.out.println("分享的内容--"+qstext);
			// 启动分享GUI
			oks.show(this);
		}
	    /**
	     * Each callback posts its toast through runOnUiThread, so it is shown on the UI thread
	     * whatever thread the SDK reports on.
	     */
	    public class MyCallback implements  PlatformActionListener{
			@Override
			public void onComplete(Platform plat, int action,HashMap<String, Object> res) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(SuperclassActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
					}
				});
			}
			
			@Override
			public void onError(Platform plat, int action, Throwable t) {
				t.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(SuperclassActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
			
			@Override
			public void onCancel(Platform plat, int action) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(SuperclassActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
					}
				});
			}
		 }
}

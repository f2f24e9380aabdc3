/*
 * Shows a full-screen splash image for three seconds and then opens Activity_Main, sometimes
 * showing an advert image for two more seconds in between. onCreate first makes sure the bundled
 * SQLite database exists in the app's database folder, because getUrl, deleteUrl and insertUrl
 * open that file by the path it sets. When the splash animation starts, the advert image comes
 * either from the stored URL and the SD-card cache (offline) or from the server on a background
 * thread (online). That background work writes bitmap and loadimgok, and the main-thread handler
 * reads them when the animation ends to choose between showing the advert and moving straight on.
 */
package com.example.dakaelectron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;

import com.gardevex.dakaelectron.bean.Advert;
import com.gardevex.dakaelectron.newedition.MyHttpClient;
import com.gardevex.dakaelectron.newedition.NetworkDetector;
import com.gardevex.dakaelectron.newver.Activity_Main;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class ShanPingActivity extends Activity {
	
	ImageView logo = null;//启动图片
	AlphaAnimation alphaAnimation = null; //设置透明度值
	/**
	 * Message codes for handler: TIME_LIMIT is sent when the splash animation ends, and TIME_OUT
	 * when the extra advert delay started by timer has passed.
	 */
	private static final int TIME_LIMIT = 1;
	private static final int TIME_OUT = 2;
	/**
	 * Written by the thread started in loadImg and read on the main thread in handleMessage, hence
	 * volatile; the advert is shown only when both bitmap and loadimgok are set.
	 */
	volatile Bitmap bitmap;
	private volatile boolean loadimgok = false; //加载广告成功标识
	
	@SuppressLint("SdCardPath")
	private String databasepath = "/data/data/com.example.dakaelectron/databases/";
	/**
	 * Full database path, assigned in copeDatabase from databasepath plus databasefn; it stays
	 * null until onCreate has run that method.
	 */
	public String DATABASEFN;
	private String databasefn = "electron.db";
	InputStream is;
	FileOutputStream out; //数据库文件输出流
	
	private SQLiteDatabase database;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);  //全屏显示
		setContentView(R.layout.shanping_logo);
		logo = (ImageView) findViewById(R.id.logo);
		
		// Must run before any advert lookup, because the animation listener set in onStart reads
		// the database through getUrl.
		copeDatabase(); //复制数据库文件
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		// An alpha of 1 to 1 leaves the logo unchanged, so the animation only acts as a 3000 ms
		// timer: its start triggers the image lookup and its end posts TIME_LIMIT.
		alphaAnimation = new AlphaAnimation(1, 1);
		alphaAnimation.setDuration(3000);
		logo.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new AnimationListener() {
			
			// 动画开始时
			@Override
			public void onAnimationStart(Animation animation) {
				// Offline, only the cached file named after the stored URL's last path segment is
				// tried, with isNet false so no download is attempted; an empty advert table
				// leaves the URL unset and nothing is loaded.
				if(!testNetWork()){
					Advert advert = getUrl();
					if(advert.getAdvert_imgurl()!=null&&!advert.getAdvert_imgurl().equals("")){
						bitmap = getLocalBitMap(advert.getAdvert_imgurl(), false);
					}
				}else{
					// Online, the lookup runs on its own thread, so the image is used only if it
					// is ready within the 3-second animation; if not, TIME_LIMIT finds loadimgok
					// false and the main screen opens at once.
					loadImg();
				}
			}
			
			// 动画重复播放的时候
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			// 动画结束的时候
			@Override
			public void onAnimationEnd(Animation animation) {
				Message msg = handler.obtainMessage(TIME_LIMIT);
				msg.sendToTarget();
			}
		});
	}

	/*使用Handler处理三秒钟后的跳转问题
	 *广告部分：网络正常时——先loadImg
	 *			    网络不正常时---直接显示本地图片
	 *			          	本地没有--直接进行跳转
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler is created as a field on the main thread, so messages posted from
			// timer's thread are handled on the main thread, where views may change. With an image
			// ready, the logo background is swapped and a 2000 ms wait follows; otherwise the main
			// screen opens right away.
			if(msg.what == TIME_LIMIT){
				if(loadimgok && bitmap!=null){
					Drawable bgDrawble = new BitmapDrawable(ShanPingActivity.this.getResources(),bitmap);
					logo.setBackgroundDrawable(bgDrawble);
					timer(2000); //	跳转Activity_Main
				}else{
					Intent intent = new Intent();
					intent.setClass(ShanPingActivity.this, Activity_Main.class);
					startActivity(intent); //打开主界面
					ShanPingActivity.this.finish(); //结束当前界面
				}
			}
			if(msg.what == TIME_OUT){
				//2秒倒计时之后跳转到主界面
				Intent intent = new Intent();
				intent.setClass(ShanPingActivity.this, Activity_Main.class);
				startActivity(intent); //打开主界面
				ShanPingActivity.this.finish(); //结束当前界面
			}
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/*友盟统计数据*/
	@Override
	public void onResume() {
		super.onResume();
		// Forwards the resume and pause lifecycle events of this screen to the analytics agent.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/*倒计时计时器
	 * @param parama: time
	 * */
	private void timer(final int time){
		// Sleeps on a separate thread so the main thread keeps drawing the advert; TIME_OUT is
		// posted even if the sleep is interrupted.
		Thread splashTimer = new Thread(){
			public void run(){
				try{
					sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage(TIME_OUT);
				msg.sendToTarget();
			}
		};
		splashTimer.start();
	}
	
	/*
	 * 通过网络获取图片
	 * @param parama:url
	 * @return:bitmap
	 */
	@SuppressLint("SdCardPath")
	private Bitmap getBitMap(String url){
		Bitmap bitmap = null;
		HttpGet httpRequest = new HttpGet(url);
		HttpClient httpclient = MyHttpClient.getHttpClient(2*1000, 3*1000); //创建HttpClient
		InputStream is = null;
		FileOutputStream fos = null;
		try{
			HttpResponse httpResponse = httpclient.execute(httpRequest); //执行指定的请求
			// Only a 200 response is decoded; any other status or an exception returns null and
			// leaves loadimgok unchanged.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				is = httpEntity.getContent(); //获取响应内容流
				bitmap = BitmapFactory.decodeStream(is); //从InputStream中获取到Bitmap图片文件
				if (bitmap != null) { //下载图片到本地
					File dir = new File("/mnt/sdcard/DAKAElectronDesign/");
					if(!dir.exists()){
						dir.mkdirs();
					}
					// The cache name is the text after the last slash, e.g. a/b/pic.png gives
					// pic.png, which is how getLocalBitMap finds the file later.
					String bitmapName = url.substring(url.lastIndexOf("/")+1); //获取网络图片resources的名字
					File bitmapFile = new File("/mnt/sdcard/DAKAElectronDesign/"+bitmapName);
					if (!bitmapFile.exists()){
						try{
							bitmapFile.createNewFile(); //文件不存在则创建新的
						} catch(IOException e){
							e.printStackTrace();
						}
					}
					fos = new FileOutputStream(bitmapFile);
					if(fos!=null){
						// Saves the decoded image re-encoded as PNG at quality 100, not the raw
						// response bytes.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); //保存图片到本地文件
					}
					fos.close();
				}
				// Set for every 200 response, including one whose body did not decode, which is
				// why handleMessage also checks bitmap for null.
				loadimgok = true;
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes whatever is still open; on the normal path both streams have already been
			// closed in the try block.
			try{
				if(fos!=null) fos.close();
				if(is!=null) is.close(); //关闭响应流，释放连接
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	
	/*
	 * 加载图片返回值不确定，用线程
	 */
	private void loadImg(){
		new Thread(new Runnable(){
			public void run(){
				String url = "http://www.content-server.example//dzsj/android/sys/index.php/Index/getLoadingImg";
				HttpGet httpRequest = new HttpGet(url);
				HttpClient httpclient = MyHttpClient.getHttpClient(2*1000, 3*1000); //创建HttpClient
				try{
					HttpResponse httpResponse = httpclient.execute(httpRequest); //执行指定的请求
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						HttpEntity httpEntity = httpResponse.getEntity();
						String receive = EntityUtils.toString(httpEntity);
						if(!"null".equals(receive)&&receive!=null){
							// The response body is appended as it is to the base path, e.g. a body
							// of /img/a.png gives a URL whose cached file name is a.png.
							String imgUrl = "http://www.content-server.example//dzsj/android/sys"+receive;
							/*首先从sqlite中取地址，判断是否相同*/
							Advert advert = getUrl();
							// For the same URL the cached file is reused and is downloaded only if
							// missing. A new URL replaces the stored row before loading, so the
							// next offline start looks for the new image.
							if(imgUrl.equals(advert.getAdvert_imgurl())){
								/*相同，取本地*/
								bitmap = getLocalBitMap(advert.getAdvert_imgurl(), true);
							}else{
								/*不同，删除老数据*/
								Advert newadv = new Advert();
								newadv.setAdvert_imgurl(imgUrl);
								deleteUrl(); //删除老数据
								insertUrl(newadv); //插入新的数据
								bitmap =getLocalBitMap(imgUrl, true);
							}
						}
					}
				}catch(ClientProtocolException e){
					e.getStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/*获取本地图片
	 * @param parama:url 图片路径
	 * @return:bitmap
	 */
	@SuppressLint("SdCardPath")
	public Bitmap getLocalBitMap(String imageURL,boolean isNet){
		// Uses the same last-segment rule as getBitMap, so URLs match cached files by name alone,
		// and two URLs ending in the same name share one file.
		String bitmapName = imageURL.substring(imageURL.lastIndexOf("/")+1); //获取网络图片resources的名字
		File cacheDir = new File("/mnt/sdcard/DAKAElectronDesign/");
		int i = 0;
		Bitmap bitmap = null;
		// listFiles returns null when the folder is missing or unreadable; the scan is then
		// skipped and only the download branch can supply an image.
		File[] cacheFiles = cacheDir.listFiles();
		if(cacheFiles!=null){
			// Linear scan for an exact name match; i ends equal to the array length when no file
			// matches.
			while(i<cacheFiles.length && !bitmapName.equals(cacheFiles[i].getName())){
				i++;
			}
			if(i<cacheFiles.length){
				bitmap = BitmapFactory.decodeFile("/mnt/sdcard/DAKAElectronDesign/"+bitmapName);
				// Set as soon as a matching file exists, even if decoding it gives null.
				loadimgok = true;
			}
		}
		//如果本地相应文件夹也没有找到相应的图片资源，且当前网络连接正常的情况下：
		if(bitmap==null&&testNetWork()&&isNet){
			bitmap=getBitMap(imageURL);
		}
		return bitmap;
	}
	
	/*
	 * 从sqlite的advert表读取广告地址
	 */
	public Advert getUrl(){
		// Needs DATABASEFN set by copeDatabase first. getUrl, deleteUrl and insertUrl each open
		// and close their own connection, so no open database is shared between calls.
		database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
		database.beginTransaction();
		Advert advert = new Advert();
		String sql = "select * from advert";
		Cursor c = database.rawQuery(sql, null);
		database.setTransactionSuccessful();
		database.endTransaction();
		if(c!=null){
			int count = c.getCount();
			if(count>0){
				// With several rows the loop keeps the last row's values; with none, the fields
				// stay as a new Advert has them.
				while(c.moveToNext()){
					advert.setAdvert_imgurl(c.getString(c.getColumnIndex("advert_imgurl")));
					advert.setAdvert_url(c.getString(c.getColumnIndex("advert_url")));
				}
			}
		}
		c.close();
		database.close();
		return advert;
	}

	/*
	 * 删除sqlite中advert表的数据
	 */
	public void deleteUrl(){
		// Empties the whole table; loadImg follows this with insertUrl, so the table then holds
		// only the current advert.
		database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
		database.beginTransaction();
		String sql = "delete from advert";
		database.execSQL(sql);
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}
	
	/*
	 * 插入sqlite中advert表
	 * @param parama: new Advert()
	 */
	public void insertUrl(Advert adv){
		database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
		database.beginTransaction();
		String sql = "insert into advert(advert_imgurl,advert_url) values(?,?)";
		// Bound parameters keep the URL text from being parsed as SQL; advert_url is whatever adv
		// holds, and loadImg never sets it.
		database.execSQL(sql,new Object[]{adv.getAdvert_imgurl(),adv.getAdvert_url()});
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}
	
	/*
	 * 复制软件数据库文件到data/data/中
	 */
	public void copeDatabase(){
		try{
			DATABASEFN = databasepath + databasefn;
			File dir = new File(databasepath);
			if(!dir.exists()){
				dir.mkdir();
			}
			// Copied only when absent, so an existing database file is kept across launches.
			if(!(new File(DATABASEFN).exists())){ //如果数据库文件不存在，再复制
				is = this.getResources().openRawResource(R.raw.appcache);
				out = new FileOutputStream(DATABASEFN);
				// Copies in 8132-byte chunks; read returns -1 at the end of the stream, and only
				// count bytes are written each pass, so a short last chunk is written at its real
				// length.
				byte[] buffer = new byte[8132];
				int count = 0;
				while((count=is.read(buffer))!=-1){
					out.write(buffer,0,count);
				}
				out.close();
				is.close();
			}
		}catch(Exception e){
			e.printStackTrace();
			new File(DATABASEFN).delete(); //复制出错时删除不完整的文件，下次启动重新复制
		}finally{
			try{
				// out and is are fields, so these calls also reach streams that may already have
				// been closed in the try block.
				if(out!=null) out.close();
				if(is!=null) is.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 是否有网
	 */
	private boolean testNetWork() {
		
		return NetworkDetector.detect(this);    
	}

}

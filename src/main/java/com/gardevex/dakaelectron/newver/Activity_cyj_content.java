/*
 * Shows the detail page for one electronic part identified by the DocId extra, loading it either
 * from the local favourites store through ElectronicHelper or from a remote JSON service, then
 * filling the text views and up to three images. Background loaders report back through
 * mUIHandler, whose LOAD_FROM_LOCALDB and LOAD_FROM_NETWORK messages both lead to addInfoToPage.
 * The shared fields electronic, pdfUrl and imgUrl1..3 carry the loaded data from loader to page.
 * The PDF button either opens an already downloaded file under external storage or runs
 * DownLoadPDFTask, which shows a progress dialog, writes the file, records the download remotely
 * and then clicks the button again to open it. onStart binds the widgets and copies a bundled
 * cache database for recommended apps before onResume starts the load.
 */
package com.gardevex.dakaelectron.newver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.bean.RecomdApp;
import com.gardevex.dakaelectron.newedition.MyHttpClient;
import com.gardevex.dakaelectron.newedition.NetworkDetector;
import com.gardevex.dakaelectron.newver.alipay.AlixPay;
import com.gardevex.dakaelectron.newver.bean.AppListAdapter;
import com.gardevex.dakaelectron.newver.bean.Electronic;
import com.gardevex.dakaelectron.newver.bean.ElectronicHelper;
import com.gardevex.dakaelectron.newver.bean.UserHelper;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_cyj_content extends SuperclassActivity implements AdapterView.OnItemClickListener
{
	Button backButton,funcButton,searchButton;
	/**
	 * Root of external storage with a trailing slash, set in onCreate; the static PDF path code
	 * reads it, so it must be set before any PDF is opened or downloaded.
	 */
	private static String SDPATH;
	private static  final int DIALOG_DOWNLOAD_PROGRESS=0;
	
	/**
	 * Message codes handled by mUIHandler; both load codes lead to the same page fill, while
	 * NETWORK_WRONG only hides the spinner and warns.
	 */
	private static final int LOAD_FROM_LOCALDB=0;
	private static final int LOAD_FROM_NETWORK=1;
	private static final int NETWORK_WRONG=4;
	private static final int LOAD_APP_NETWORK=3;

	/**
	 * Part being shown; written by loadFromLocalDB or LoadFromNetTask and left null when loading
	 * fails, which addInfoToPage and the share button both check.
	 */
	private Electronic electronic=null;

	/**
	 * Filled alongside electronic by whichever loader ran; a null or empty image URL means that
	 * image slot is not loaded.
	 */
	private String imgUrl1,imgUrl2,imgUrl3,pdfUrl;
	TextView name,description,detail,manufacturer;
	LinearLayout details;
	ProgressBar progressBar;
	Button pdfButton;
	ProgressDialog mProgressDialog;
	/**
	 * Set by the progress dialog's cancel listener and reset before each download; DownLoadPDFTask
	 * reads it when finished to decide whether to discard the file.
	 */
	private boolean dialogCancelled;
	
	/**
	 * Integer part ID used for the local store and the PDF file name; DocIdFormat is the string
	 * form sent to the remote query.
	 */
	private int DocId;
	private String DocIdFormat;
	private String SRC;
	/**
	 * Full path of the copied cache database, built in copeDatabase; the appcache methods open it
	 * by this path, so copeDatabase must run first.
	 */
	public String DATABASEFN;
	private static final int LOAD_APP_LOCALDB=2;
	LoadAppFromNet loadAppFromNet;
	private SQLiteDatabase database;
	private String databasepath = "/data/data/com.example.dakaelectron/databases/";
	private String databasefn="dzyj.db";

	/**
	 * Result codes posted by NewAppTask after comparing the server's app-list time with the stored
	 * one.
	 */
	private static final int APP_NETWORK_NULL=5;
	private static final int APP_NETWORK_NEW=6;
	private static final int APP_NETWORK_OLD=7;

	LayoutInflater mLayoutInflater;
	
	/**
	 * Held as fields so the error path in copeDatabase can close whichever stream was already
	 * open.
	 */
	InputStream is;
	FileOutputStream out;
	
	private static final String PDF_STORE_PATH="DAKAElectronicassistant/";
	
	/**
	 * Created with the main thread's looper when the activity is constructed, so handleMessage
	 * runs on the UI thread and may touch views even when a worker sends the message.
	 */
	private Handler mUIHandler  =  new Handler()
	{		public void handleMessage(Message msg)
		{			super.handleMessage(msg);
		switch(msg.what)
		{
		case LOAD_FROM_LOCALDB:
			progressBar.setVisibility(View.GONE);
			addInfoToPage();
			break;
		case LOAD_FROM_NETWORK:
			progressBar.setVisibility(View.GONE);
			addInfoToPage();
			break;
		case NETWORK_WRONG:
			progressBar.setVisibility(View.GONE);
			Toast.makeText(Activity_cyj_content.this,R.string.networkwrong , Toast.LENGTH_SHORT).show();
			break;
		}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The starting intent must carry SRC, DocId and DocIdFormat extras, read below before
		// onStart or onResume use them; the title is cleared at the end and later set to the part
		// name by the loaders.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_activity_cyj_content);
		((TextView)findViewById(R.id.new_activity_tv_title)).setText("查元件");
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		// Sharing needs the loaded part name, so until electronic is set the click only shows a
		// loading notice.
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(electronic!=null){
				showShare("DAKA电子设计", "我用\"DAKA电子设计\"手机应用查询了\""+electronic.getPartNoName()+"\"元件资料，用手机查元件资料就是方便。http://www.partsapp.example","我用\"DAKA电子设计\"手机应用查询了\""+electronic.getPartNoName()+"\"元件资料，用手机查元件资料就是方便。");
				}else{
					Toast.makeText(getApplicationContext(), "正在加载元件信息", Toast.LENGTH_SHORT).show();
				}
			}
		});
		SDPATH = Environment.getExternalStorageDirectory() +"/";
		SRC=getIntent().getExtras().getString("SRC");
		DocId=getIntent().getExtras().getInt("DocId");
		DocIdFormat=getIntent().getExtras().getString("DocIdFormat");
		((TextView)findViewById(R.id.new_activity_tv_title)).setText("");
	}

	@Override
	protected void onStart() 
	{
		// Runs on each return to the activity: rebinds widgets, copies the cache database if
		// needed, and sets the favourite button icon from whether DocId is already in the local
		// store.
		super.onStart();
		widgetInitial();
		setCollyes();
		if(ifSaved())
		{
			setCollyes();
		}
		else
		{
			setCollno();
		}
		Drawable pdf=getResources().getDrawable(R.drawable.icon_pdf);
		pdf.setBounds(0, 0, (int)(pdf.getIntrinsicHeight()*0.9),(int)(pdf.getIntrinsicWidth()*0.9));//设置边界
		pdfButton.setCompoundDrawables(pdf, null, null, null);

	}

	/**
	 * Shows the saved state; the button text then offers removal.
	 */
	private void setCollyes() 
	{
		Drawable left=getResources().getDrawable(R.drawable.icon_save_yes);
		left.setBounds(0, 0, (int)(left.getIntrinsicHeight()*0.9), (int)(left.getIntrinsicWidth()*0.9));//设置边界
		funcButton.setCompoundDrawables(left, null, null, null);
		funcButton.setText("取消");
	}

	/**
	 * Shows the unsaved state; the button text then offers saving.
	 */
	private void setCollno() 
	{
		Drawable left=getResources().getDrawable(R.drawable.icon_save_no);
		left.setBounds(0, 0, (int)(left.getIntrinsicHeight()*0.9), (int)(left.getIntrinsicWidth()*0.9));//设置边界
		funcButton.setCompoundDrawables(left, null, null, null);
		funcButton.setText("收藏");
	}

	/**
	 * Opens a fresh helper for each check and closes it, so the answer reflects the store at the
	 * moment of the call.
	 */
	private boolean ifSaved() 
	{
		ElectronicHelper electronicHelper=new ElectronicHelper(getApplicationContext());
		boolean saved=electronicHelper.ifExistID(DocId);
		electronicHelper.close();
		return saved;
	}

	/**
	 * Starts a load each time the activity resumes, so returning to the page reloads the part.
	 */
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		//执行加载元件信息
		load();
	}
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Built when showDialog(DIALOG_DOWNLOAD_PROGRESS) is first called; the bar runs 0 to 100 to
	 * match the percentages DownLoadPDFTask publishes, and cancelling only sets dialogCancelled
	 * without stopping the task.
	 */
	protected Dialog onCreateDialog(int id)
	{
		switch (id)
		{
		case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0			
			mProgressDialog = new ProgressDialog(this);		
			mProgressDialog.setMessage("PDF文件下载中...");			
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); 
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface arg0) 
				{
					dialogCancelled=true;
				}
			}
			);
			mProgressDialog.setCancelable(true);
			mProgressDialog.show();   
			return mProgressDialog;
		default:
			return null;	
		}
	}
	private void widgetInitial() 
	{
		// The spinner is shown here and stays until a load message reaches mUIHandler.
		progressBar=(ProgressBar)findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		backButton=(Button)findViewById(R.id.return_bt);
		details=(LinearLayout)findViewById(R.id.content4);
		name=(TextView)findViewById(R.id.electronicname);
		description=(TextView)findViewById(R.id.description);
		manufacturer=(TextView)findViewById(R.id.manufacturer);
		detail=(TextView)findViewById(R.id.detail);
		pdfButton=(Button)findViewById(R.id.pdfButton);
		funcButton=(Button)findViewById(R.id.functionButton);
		mLayoutInflater=getLayoutInflater();
		
		// The database copy must come before any appcache query or insert, since those open
		// DATABASEFN directly.
		copeDatabase();
		readDatabase();
		
		// A failed check only warns; loading still proceeds and LoadFromNetTask reports its own
		// failure.
		if(!testNetWork())
		{
			Toast.makeText(this,"网络连接失败" , Toast.LENGTH_SHORT).show();
		}
		backButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Activity_cyj_content.this.finish();
			}
		});
		
		pdfButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The PDF is cached as DocId.pdf in a fixed folder, and its presence decides
				// between opening and downloading.
				File file=new File(SDPATH+PDF_STORE_PATH+DocId+".pdf");

				if(!file.exists())
				{					
					//1 更改状态 未下载
					changeDownState(0);
					//2 下载文件
					dialogCancelled=false;
					// The download state is marked 0 and the cancel flag cleared before the task
					// starts, so a cancel from an earlier dialog is not applied to this run.
					new DownLoadPDFTask().execute();
				}
				else
				{
					try
					{
						// If no app can view PDFs, startActivity throws and the catch shows a
						// notice instead.
						startActivity(getPdfFileIntent(DocId+".pdf"));
					}
					catch (Exception e)
					{
						e.printStackTrace();
						Toast.makeText(Activity_cyj_content.this,R.string.cantopen , Toast.LENGTH_SHORT).show();
					}

				}
			}
		});
		
	}
	
	private void load() 
	{
		// When SRC is LOCAl, or the part is already in the favourites store, the row is read
		// locally; otherwise it is fetched from the network. Both paths end with a message to
		// mUIHandler.
		if("LOCAl".equals(SRC))
		{
			loadFromLocalDB();
		}
		else
		{				
			ElectronicHelper electronicHelper=new ElectronicHelper(getApplicationContext());
			if(electronicHelper.ifExistID(DocId))
			{
				electronicHelper.close();
				loadFromLocalDB();
			}
			else
			{	
				electronicHelper.close();
				new LoadFromNetTask().execute("");				
			}			
		}		
	}

	private boolean testNetWork()
	{
		return NetworkDetector.detect(this);
	}

	/**
	 * Builds a view intent for a file in the PDF folder with the PDF MIME type;
	 * FLAG_ACTIVITY_NEW_TASK lets it be started outside an activity task.
	 */
	private static Intent getPdfFileIntent( String fileName) 
	{
		Intent intent = new Intent(Intent.ACTION_VIEW); 
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(new File(SDPATH+PDF_STORE_PATH+ fileName));
		intent.setDataAndType( uri, "application/pdf" ); 
		return intent; 
	}

	/**
	 * Records the download state for DocId in the local store: 0 before a download starts, 1 after
	 * it completes.
	 */
	private void changeDownState(int state)
	{
		ElectronicHelper electronicHelper=new ElectronicHelper(getApplicationContext());
		electronicHelper.setDownByID(DocId, state);
		electronicHelper.close();
	}
	/**
	 * The listener keeps the part passed here, which is the object inserted if the user saves it.
	 */
	private void setFuncButtonSave(Electronic electronic)
	{
		funcButton.setOnClickListener(new AddCollectListener(electronic));
		funcButton.postInvalidate();
	}

	private void addImgIntoPage()
	{
		// The image area is hidden only when the first URL is missing; the second and third are
		// each loaded only when present.
		RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.images);
		
		if(imgUrl1==null||"".equals(imgUrl1))
		{
			//没有图片时隐藏图片区域
			relativeLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			relativeLayout.setVisibility(View.VISIBLE);
			
			ImageView imgview1=(ImageView) findViewById(R.id.img1);
			new LoadImgTask(imgview1).execute(imgUrl1);
			
			if(!(imgUrl2==null)&&!"".equals(imgUrl2))
			{
				ImageView imgview2=(ImageView) findViewById(R.id.img2);
				new LoadImgTask(imgview2).execute(imgUrl2);
			}

			if(!(imgUrl3==null)&&!"".equals(imgUrl3))
			{
				ImageView imgview3=(ImageView) findViewById(R.id.img3);
				new LoadImgTask(imgview3).execute(imgUrl3);
			}
		}
	}

	private void loadFromLocalDB()
	{
		// The Runnable is invoked through run(), so the read happens on the calling thread before
		// LOAD_FROM_LOCALDB is posted; electronic stays null if no row matches DocId.
		new Thread(new Runnable()
		{
			public void run()
			{
				ElectronicHelper electronicHelper=new ElectronicHelper(getApplicationContext());
				electronic=electronicHelper.queryElectronicByID(DocId);
				electronicHelper.close();
				if(electronic!=null)
				{
					pdfUrl=electronic.getPdfUrl();
					//图片地址以"|"分隔保存
					String imgUrls=electronic.getPartNoImg();
					if(imgUrls!=null)
					{
						imgUrl1=imgUrls.substring(0,imgUrls.indexOf("|"));
						imgUrl2=imgUrls.substring(imgUrls.indexOf("|")+1,imgUrls.lastIndexOf("|"));
						imgUrl3=imgUrls.substring(imgUrls.lastIndexOf("|")+1);
					}
					((TextView)findViewById(R.id.new_activity_tv_title)).setText(electronic.getPartNoName());
				}
				// Sent even when no row was found, so the spinner is hidden and addInfoToPage
				// reports the failure.
				Message msg=mUIHandler.obtainMessage(LOAD_FROM_LOCALDB);

				msg.sendToTarget();//发给线程所在的ui
			}
		}
		).run();
	}

	private void addInfoToPage() 
	{
		// Null here means the load failed, so only a retry notice is shown and the favourite
		// listener is not installed.
		if(electronic==null)
		{		
			Log.e("load from net", " result is null");
			Toast.makeText(getApplicationContext(), "获取信息失败 请返回重试", Toast.LENGTH_SHORT).show();
		}
		else
		{
			((TextView)findViewById(R.id.new_activity_tv_title)).setText(electronic.getPartNoName());
			try
			{
				addImgIntoPage();
				name.setText(electronic.getPartNoName());
				manufacturer.setText(electronic.getManufacturer());
				description.setText(electronic.getDescription());
				
				String spec=electronic.getSpec();
				// The string null counts as empty because the remote JSON can deliver it
				// literally; the equals calls on constants cannot throw on null, so the null test
				// placed last still works. The details box is shown only when real spec text
				// exists.
				if("".equals(spec)||"null".equals(spec)||spec==null)
				{
					spec=getString(R.string.nullnow);
				}
				else
				{
					details.setVisibility(View.VISIBLE);
				}
				// Semicolon-separated specs become one item per line, so a;b shows as a and b on
				// two lines.
				detail.setText(spec.replaceAll(";", "\n"));
			}
			catch(Exception e)
			{
				e.printStackTrace();
				Toast.makeText(this, R.string.loadfail, Toast.LENGTH_SHORT).show();
			}

			setFuncButtonSave(electronic);
		}
	}

	private boolean checkPermisson()
	{
		// Asks the server, keyed by the device ID, whether another PDF download is allowed.
		// Returns true only for status 200 with the exact body 1; any other reply or any exception
		// gives false. It blocks on network I/O, so it runs from CheckUserTask's background step.
		boolean x=false;
		HttpClient httpClient =MyHttpClient. getHttpClient(4500,5000);
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		String imei=tm.getDeviceId();
		String URL="http://www.partsapp.example//electronic/android/index.php/Index/checkPermisson/imei/"+imei;
		HttpGet httpGet=new HttpGet(URL);
		try 
		{
			HttpResponse response=httpClient.execute(httpGet);
			if(response.getStatusLine().getStatusCode()==200)
			{
				String receive=EntityUtils.toString(response.getEntity());
				if("1".equals(receive))
				{
					x= true;
				}
				else
				{
					x= false;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return x;
	}

	private Bitmap getBitMap(String imgurl)
	{
		// Fetches and decodes an image over HTTP with a 30 second connect timeout, returning null
		// if the URL is malformed, the fetch fails or the data cannot be decoded.
		URL myFileUrl = null;
	    Bitmap bitmap = null;
	     try 
	     {
	          myFileUrl = new URL(imgurl);
	     }
	     catch (MalformedURLException e) 
	     {
	          e.printStackTrace();
	     }
	     try 
	     {
	          HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
	          conn.setDoInput(true);
	          conn.setConnectTimeout(30000);
	          conn.connect();
	          InputStream is = conn.getInputStream();
	          bitmap = BitmapFactory.decodeStream(is);
	          is.close();
	     }
	     catch (Exception e) 
	     {
	          e.printStackTrace();
	     }
		 return bitmap;
	}
	
	protected Bitmap scaleImg(Bitmap bm, int newWidth,int newHeight)
	{
		// 获得图片的宽高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,true);
		return newbm;
	}
	//加载图片的线程体
	class LoadImgTask extends AsyncTask<String, Integer, Bitmap>
	{
		/**
		 * Loads one image URL in the background and shows it, scaled to 120x120, in the ImageView
		 * given at construction; a null bitmap leaves the view unchanged.
		 */
		ImageView img;
		public LoadImgTask(ImageView img)
		{
			this.img=img;
		}
		@Override
		protected Bitmap doInBackground(String... params)
		{
			if(isCancelled())		
			{
				return null;
			}
			return getBitMap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) 
		{
			super.onPostExecute(result);
			if(isCancelled())
				return;
			if(!(result==null))
			{
				img.setImageBitmap(scaleImg(result, 120, 120));
				img.setVisibility(View.VISIBLE);
			}
		}        
	}

	class AddCollectListener implements View.OnClickListener
	{
		/**
		 * Toggles the favourite state on each click by checking the store at click time rather
		 * than the button text, then updates the icon and shows a notice.
		 */
		private Electronic electronic;
		public AddCollectListener(Electronic electronic)
		{
			this.electronic=electronic;
		}
		public void onClick(View v)
		{

			ElectronicHelper electronicHelper=new ElectronicHelper(getApplicationContext());
			if(ifSaved())
			{
				electronicHelper.deleteFromElectronicByID(DocId);
				setCollno();
				Toast.makeText(Activity_cyj_content.this, "取消成功", Toast.LENGTH_SHORT).show();
			}
			else
			{
				electronicHelper.insertIntoElectronic(electronic);
				setCollyes();
				Toast.makeText(Activity_cyj_content.this, R.string.collectok, Toast.LENGTH_SHORT).show();
			}
			electronicHelper.close();
		}
	}

	class CheckUserTask extends AsyncTask<String, Integer, Boolean>
	{
		/**
		 * Checks the download allowance in the background; if allowed it starts DownLoadPDFTask,
		 * otherwise it shows a dialog offering activation through a payment flow.
		 */
		@Override
		protected Boolean doInBackground(String... params)
		{
			if(isCancelled())		
			{
				return null;
			}
			return checkPermisson();
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			if(isCancelled())		
			{
				return;
			}
			super.onPostExecute(result);
			if(result)
			{
				dialogCancelled=false;
				new DownLoadPDFTask().execute();
			}
			else
			{
				//不成功弹出提示框
				AlertDialog.Builder builder=new AlertDialog.Builder(Activity_cyj_content.this);
				builder.setTitle("下载受限").setMessage("您今天的下载次数达到上限" +
						" 激活专业版后下载次数将不受限制" +
						" " +
						"是否现在去激活?");

				builder.setPositiveButton(R.string.activatenow, new DialogInterface.OnClickListener()
				{			
					public void onClick(DialogInterface dialog, int which) 
					{
						AlixPay alixPay =new AlixPay(Activity_cyj_content.this);
						alixPay.pay();
					}
				});
				builder.setNegativeButton(R.string.activatenext, null);
				builder.create().show();



			}
		}         
	}

	class DownLoadPDFTask extends AsyncTask<String, Integer, Integer>
	{
		/**
		 * Set only when the published percentage reaches exactly 100; onPostExecute treats false
		 * as an incomplete download and deletes the file.
		 */
		private boolean finish=false;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			File file=new File(SDPATH+PDF_STORE_PATH+DocId+".pdf");

			if(!file.exists())
			{
				showDialog(DIALOG_DOWNLOAD_PROGRESS);
			}
		}

		@Override
		protected Integer doInBackground(String... params)
		{
			// Returns 0 once the file is fully written, whatever the record request answers, -1 on
			// any failure and null if already cancelled.
			if(isCancelled())		
			{
				return null;
			}
			//0 文件存在
			File file=new File(SDPATH+PDF_STORE_PATH+DocId+".pdf");
			// An existing file is replaced by an empty one before writing.
			if(file.exists()) 
			{
				file.delete();
				try
				{
					file.createNewFile();
				}
				catch(IOException e)
				{
					e.printStackTrace();
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							Toast.makeText(getApplicationContext(), "创建文件失败", Toast.LENGTH_SHORT).show();
						}
					});
					return -1;
				}
			}
			//1 创建目录
			File dir=new File(SDPATH+PDF_STORE_PATH);
			// mkdir makes only the last path level; if the folder is still missing, opening the
			// output stream below throws and the catch returns -1.
			dir.mkdir();			
			try
			{
				//2 建立输入流 用流实现本地存储
				if(pdfUrl==null)
				{
					Log.e("pdf download","pdf url is null");
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							Toast.makeText(getApplicationContext(), "本元件暂无PDF文件", Toast.LENGTH_SHORT).show();
						}
					});
					return -1;
				}
				URL url = new URL(pdfUrl);
				HttpURLConnection urlConn =(HttpURLConnection) url.openConnection();
				urlConn.setConnectTimeout(50000);            
				InputStream in = urlConn.getInputStream();   
				int lengthOfFile =urlConn.getContentLength();
				// A content length below 1000 bytes, including -1 when the server sends none,
				// counts as no usable PDF and returns -1 before the file is written.
				if(lengthOfFile<1000)
				{
					return -1;
				}

				FileOutputStream f = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len;
				long total=0;
				while( (len =in.read(buffer)) > 0) 
				{
					total+=len;
					// Percentage of bytes read so far: with a length of 2048, the first 1024-byte
					// read gives 50 and the second gives 100, which sets finish.
					int rate=(int)(total*100)/lengthOfFile;
					if(rate==100)
					{
						finish=true;
					}
					// publish the progress....		
					publishProgress(rate);
					f.write(buffer,0,len);		
					f.flush();
				}
				f.close();		
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						Toast.makeText(getApplicationContext(), "ec", Toast.LENGTH_SHORT).show();
					}
				});
				return -1;
			}
			
			//记录一次下载
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
			// After a complete write the download is reported with the device ID and DocId; the
			// reply does not change the result.
			String imei=tm.getDeviceId();
			String URL="http://www.partsapp.example//electronic/android/index.php/Index/addDownRecord/imei/"+imei+"/docid/"+DocId;
			HttpClient httpClient =MyHttpClient. getHttpClient(10000,12000);
			HttpGet httpGet=new HttpGet(URL);
			try 
			{
				HttpResponse response=httpClient.execute(httpGet);
				int code=response.getStatusLine().getStatusCode();
				if(code==200)
				{
					String receive=EntityUtils.toString(response.getEntity());
					if("success".equals(receive))
					{
						return 0;
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			return 0;
		}
		protected void onProgressUpdate(Integer... progress) 
		{
			// Runs on the UI thread and moves the bar of mProgressDialog, the dialog built in
			// onCreateDialog.
			if(isCancelled())		
			{
				return;
			}
			super.onProgressUpdate(progress);
			mProgressDialog.setProgress(progress[0]);

		}
		@Override
		protected void onPostExecute(Integer result)
		{
			// Dismissed before any check so the dialog closes on every outcome.
			dismissDialog(DIALOG_DOWNLOAD_PROGRESS);    
			if(isCancelled())		
			{
				return;
			}
			super.onPostExecute(result);
			// Order of checks: an incomplete transfer deletes the file and shows a not-found
			// notice; otherwise -1 shows a download error; otherwise a cancelled dialog discards
			// the file; otherwise the state is marked downloaded and the button is clicked again,
			// which now finds the file and opens it.
			if(!finish)
			{
				File file=new File(SDPATH+PDF_STORE_PATH+DocId+".pdf");
				if(file.exists())
				{
					file.delete();
				}
				Toast.makeText(getApplicationContext(),R.string.nofile , Toast.LENGTH_SHORT).show();
			}
			else
			{
				if(result==-1)
				{
					Toast.makeText(getApplicationContext(), R.string.downerror, Toast.LENGTH_SHORT).show();		
				}
				else
				{
					if(dialogCancelled)
					{
						File file=new File(SDPATH+PDF_STORE_PATH+DocId+".pdf");
						if(file.exists())
						{
							file.delete();
						}
					}
					else
					{
						if(result==0)
						{
							Toast.makeText(getApplicationContext(),R.string.downfinish , Toast.LENGTH_SHORT).show();
						}
						else if(result==1)
						{
							Toast.makeText(getApplicationContext(),R.string.filealexist , Toast.LENGTH_SHORT).show();
						}
						changeDownState(1);
						pdfButton.performClick();
					}
				}
			}
		}       
	}

	class LoadFromNetTask extends AsyncTask<String, Integer, String>
	{
		@Override
		protected String doInBackground(String... params)
		{
			// Queries the remote part service by DocIdFormat and builds electronic from the JSON
			// fields, copying pdfUrl and the image URLs into the activity fields. A good reply, a
			// non-200 reply and an exception all post LOAD_FROM_NETWORK so the page refreshes;
			// only an offline device posts NETWORK_WRONG.
			if(testNetWork())
			{
				String URL="http://www.ic5.cn/apii1.aspx?ApiKey=PartNo&PartNoid="+DocIdFormat+"&action=j";
				try 
				{
					HttpClient httpClient = MyHttpClient.getHttpClient(35000,36000);
					HttpGet httpGet=new HttpGet(URL);
					HttpResponse response=httpClient.execute(httpGet);
					if(response.getStatusLine().getStatusCode()==200)
					{
						String receive=EntityUtils.toString(response.getEntity());
						JSONObject jsonObj =new JSONObject(receive);
						electronic=new Electronic();
						electronic.setDocId(DocId);
						electronic.setDocIdFormat(DocIdFormat);
						electronic.setPartNoName(jsonObj.getString("PartNoName"));
						electronic.setDescription(jsonObj.getString("Description"));
						electronic.setCNDescription(jsonObj.getString("CNDescription"));
						electronic.setManufacturer(jsonObj.getString("Manufacturer"));
						electronic.setPdfUrl(jsonObj.getString("PdfUrl"));
						pdfUrl=jsonObj.getString("PdfUrl");
						electronic.setSpec(jsonObj.getString("Spec"));
						// PartNoImg may arrive as the string null, otherwise as JSON array text;
						// optString gives an empty string for missing entries, so two images are
						// stored as a|b| for the local reader to split.
						if(!"null".equals(jsonObj.getString("PartNoImg")))
						{
							JSONArray imgArray=new JSONArray(jsonObj.getString("PartNoImg"));
							imgUrl1=imgArray.optString(0);
							imgUrl2=imgArray.optString(1);
							imgUrl3=imgArray.optString(2);
							electronic.setPartNoImg(imgUrl1+"|"+imgUrl2+"|"+imgUrl3);
						}					
						Message msg=mUIHandler.obtainMessage(LOAD_FROM_NETWORK);
						msg.sendToTarget();
					}
					else
					{
						mUIHandler.obtainMessage(LOAD_FROM_NETWORK).sendToTarget();
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
					Message msg=mUIHandler.obtainMessage(LOAD_FROM_NETWORK);
					msg.sendToTarget();
				}			
			}
			else
			{
				Message msg=mUIHandler.obtainMessage(NETWORK_WRONG);
				msg.sendToTarget();
			}
			return null;
		}

	}
	//获取推荐app列表
	class LoadAppFromNet extends AsyncTask<String , Integer, String>
	{
		private Handler handler;
		List<RecomdApp> list=new ArrayList<RecomdApp>();
		@Override
		protected String doInBackground(String... params)
		{
			// Fetches the recommended app list, clears the appcache table and inserts each app as
			// it is parsed while also collecting it in list; a body of null returns before the
			// cache is touched.
			try
			{
				HttpClient httpClient =MyHttpClient. getHttpClient(15000,16000);
				String URL="http://www.partsapp.example//electronic/android/index.php/Index/getRecommendApp";
				HttpGet httpGet=new HttpGet(URL);
				HttpResponse response=httpClient.execute(httpGet);
				if(response.getStatusLine().getStatusCode()==200)
				{
					String receive=EntityUtils.toString(response.getEntity());
					if("null".equals(receive))
					{
						return null;
					}
					else
					{
						JSONArray jsonArray=new JSONArray(receive);
						if(jsonArray!=null)
						{
							deleteApp();
							for (int i = 0; i <jsonArray.length(); i++) 
							{
								JSONObject elemtObj=(JSONObject)jsonArray.opt(i);
								RecomdApp app=new RecomdApp();
								app.setId(elemtObj.getInt("id"));
								app.setName(elemtObj.getString("name"));
								// Icon paths from the server are relative and get the fixed host
								// path prefixed here.
								String imgUrl="http://www.partsapp.example/electronic/android"+elemtObj.getString("icon");
								app.setImgUrl(imgUrl);
								app.setDownUrl(elemtObj.getString("downurl"));
								list.add(app);
								insertApp(app);
							}
						}
					}
				}	
			}
			catch(UnknownHostException e)
			{
				// An unknown host means no usable network; a timeout arrives as
				// InterruptedIOException, which the next catch reports with its own notice.
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						Toast.makeText(Activity_cyj_content.this, "网络连接失败", Toast.LENGTH_SHORT).show();
					}
				});
				return null;
			}
			catch(InterruptedIOException e)
			{
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						Toast.makeText(Activity_cyj_content.this, "网络连接超时", Toast.LENGTH_SHORT).show();
					}
				});
				e.printStackTrace();
				return null;
			}	
			catch(Exception e)
			{
				e.printStackTrace();
				return null;
			}
			finally
			{
				if(mUIHandler ==null&&list.size()!=0)
				{
					Looper.prepare();
					Message msg =new Message();
					Bundle data=new Bundle();
					data.putParcelableArrayList("resultlist", (ArrayList) list);
					msg.setData(data);
					msg = mUIHandler.obtainMessage(LOAD_APP_NETWORK);
					mUIHandler.sendMessage(msg);
					Looper.loop();
				}
			}
			return null;
		}

	}

	/**
	 * Called by widgetInitial right after the database copy; it has no body.
	 */
	public void readDatabase() 
	{}
	//从缓存中查询推荐app
	public List<RecomdApp> getApp() 
	{
		// Reads every cached recommended app from appcache into a new list; an empty table gives
		// an empty list. The database is opened and closed within the call.
		database=SQLiteDatabase.openOrCreateDatabase(DATABASEFN,null);
		database.beginTransaction();
		List<RecomdApp> roomList=new ArrayList<RecomdApp>();
		String sql="select * from appcache";
		database.setTransactionSuccessful();
		database.endTransaction();
		Cursor c=database.rawQuery(sql, null);
		if(c!=null)
		{
			int count=c.getCount(); 
			if(count>0) {
				while(c.moveToNext())
				{ 
					RecomdApp object=new RecomdApp();
					object.setId(c.getInt(c.getColumnIndex("id")));
					object.setName(c.getString(c.getColumnIndex("name")));
					// The icon column holds the full URL built by LoadAppFromNet, so no prefix is
					// added here.
					object.setImgUrl(c.getString(c.getColumnIndex("icon")));
					object.setDownUrl(c.getString(c.getColumnIndex("downurl")));
					roomList.add(object);
				}
			}
		}  
		c.close();
		database.close();
		return roomList;
	}

	/**
	 * Removes every appcache row inside one transaction, then closes the database.
	 */
	public void deleteApp()
	{
		database=SQLiteDatabase.openOrCreateDatabase(DATABASEFN,null);
		database.beginTransaction();
		String sql="delete from appcache";
		database.execSQL(sql);
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}
	//插入推荐app缓存到数据库中
	public void insertApp(RecomdApp app) 
	{
		// Each call opens the database, inserts one row and closes it again, so LoadAppFromNet
		// reopens it per app; values are bound as parameters in the order id, name, icon, downurl.
		database=SQLiteDatabase.openOrCreateDatabase(DATABASEFN,null);
		database.beginTransaction();
		String sql="insert into appcache(id,name,icon,downurl) values(?,?,?,?)";
		database.execSQL(sql,new Object[]{app.getId(),app.getName(),app.getImgUrl(),app.getDownUrl()});
		database.setTransactionSuccessful();
		database.endTransaction();
		database.close();
	}
	//复制数据库到运行环境
	public void copeDatabase() 
	{
		// Copies the bundled appcachenew resource to DATABASEFN only when no file exists there, so
		// later runs keep the existing cache. On any failure the streams are closed and the
		// partial file is deleted, letting the next start retry the copy.
		try {  
			DATABASEFN=databasepath+databasefn;
			File dir=new File(databasepath);
			if(!dir.exists())
			{
				dir.mkdir();
			}
			File file= new File(DATABASEFN);  
			if (!file.exists()) 
			{ 
				is = getResources().openRawResource(R.raw.appcachenew); 
				out = new FileOutputStream(DATABASEFN);  
				byte[] buffer = new byte[8132];  
				int count = 0;  
				// Reads until end of stream and writes each chunk with its actual count, so the
				// final short read is copied exactly.
				while ((count = is.read(buffer)) != -1)
				{ 
					out.write(buffer, 0, count);  
				}
				out.close();  
				is.close();          
			}
		} catch (Exception e)
		{  
			e.printStackTrace();  
			try
			{
				if(out!=null) out.close();
				if(is!=null) is.close();
			}
			catch(IOException e1)
			{
				e1.printStackTrace();
			}
			new File(DATABASEFN).delete();
		}
	}
	//重置listView布局适应内容长度
	public void setListViewHeightBasedOnChildren(ListView listView) 
	{
		// Sums each row's measured height plus the dividers between rows and sets that as the list
		// height, so the whole list shows without scrolling inside it: three 40-pixel rows with a
		// 2-pixel divider give 120 + 2*2 = 124.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{
			// pre-condition
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) 
		{	
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes unspecified measure specs, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	public void onItemClick(AdapterView<?> arg0, View v, int position, long id)
	{
		// Reads the download URL from the tapped row's view holder text and opens it with a view
		// intent; the row view must carry an AppListAdapter.ViewHolder tag.
		AppListAdapter.ViewHolder holder=(AppListAdapter.ViewHolder) v.getTag();
		String url=holder.tooi_downurl.getText().toString();
		Uri u=Uri.parse(url);
		Intent it=new Intent(Intent.ACTION_VIEW,u);
		startActivity(it);
	}
	//检查推荐app列表是否有更新
	class NewAppTask extends AsyncTask<String, Integer, String>
	{

		@Override
		protected String doInBackground(String... params)
		{
			// Fetches the server's app-list time and compares it with the time stored in the user
			// table, posting APP_NETWORK_NULL, APP_NETWORK_NEW or APP_NETWORK_OLD to mUIHandler.
			try
			{
				HttpClient httpClient =MyHttpClient. getHttpClient(15000,16000);
				String URL="http://www.partsapp.example//electronic/android/index.php/Index/getAppTime";
				HttpGet httpGet=new HttpGet(URL);
				HttpResponse response=httpClient.execute(httpGet);
				if(response.getStatusLine().getStatusCode()==200)
				{
					String receive=EntityUtils.toString(response.getEntity());
					// Takes the text between the first and last double quote, so a body of abc
					// wrapped in quotes gives abc.
					String netTime=receive.substring(receive.indexOf("\"")+1,receive.lastIndexOf("\""));
					//网上没有时间
					if("null".equals(netTime))
					{			
						Message msg=mUIHandler.obtainMessage(APP_NETWORK_NULL);
						msg.sendToTarget();
					}
					else
					{
						UserHelper userHelper=new UserHelper(getApplicationContext());
						try
						{
							// Times are compared as strings, so the newer-or-older decision
							// depends on a format whose text order matches time order; a missing
							// local time counts as the server list being newer.
							String localTime= userHelper.queryFromUser().getAppTime();
							if(localTime==null)
							{
								//数据库中的没有时间 说明网上的晚于显示数据库中的时间
								Message msg=mUIHandler.obtainMessage(APP_NETWORK_NEW);
								msg.sendToTarget();
							}
							else if(netTime.compareTo(localTime)>0)
							{
								//网上的时间比本地的时间晚 -》新版
								Message msg=mUIHandler.obtainMessage(APP_NETWORK_NEW);
								msg.sendToTarget();
							}
							else
							{
								//本地数据库中的较晚，本地较新->老版
								Message msg=mUIHandler.obtainMessage(APP_NETWORK_OLD);
								msg.sendToTarget();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						finally
						{
							userHelper.close();
						}
					}
				}

			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

	}







}

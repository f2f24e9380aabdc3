/*
 * Shows one circuit entry that Activity_cdl has placed in its static retClick field, filling the
 * title and content text and then downloading each of the entry's images in the background. setImg
 * creates one ImageView per image name and starts one LoadImg task for it; each task writes its
 * decoded bitmap into the shared static bps array at its own index and scales it to screen width.
 * Once an image is shown, tapping it opens CdlImageActivity with that index, so bps must stay
 * filled while that screen is open.
 */
package com.gardevex.dakaelectron.newver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Activity_cdl_content extends SuperclassActivity implements OnClickListener {
	TextView tvDcontent,tvDtitle;
	/**
	 * Read from Activity_cdl.retClick in onCreate, so that field must be set before this activity
	 * starts; the title, content, image names and share text all come from it.
	 */
	Activity_cdl.DlRet dlRet;
	LinearLayout imgContainer;
	ImageView[] imgs;
	/**
	 * Static and rebuilt by every setImg call; a slot stays null until its download succeeds, and
	 * holds the unscaled bitmap.
	 */
	public static Bitmap[] bps;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlRet = Activity_cdl.retClick;
		setContentView(R.layout.new_activity_cdl_content);
		findViewById(R.id.return_bt).setOnClickListener(this);
		((TextView)findViewById(R.id.new_activity_tv_title)).setText("查电路");
		
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare("DAKA电子设计","我用\"DAKA电子设计\"手机应用查询了"+"\""+dlRet.getDtitle()+"\""+"电路资料，用手机查电路资料就是方便。"+"http://www.circuit-app.example","我用\"DAKA电子设计\"手机应用查询了"+"\""+dlRet.getDtitle()+"\""+"电路资料，用手机查电路资料就是方便。");
			}
		});
		
		
		// Views must be looked up before the text is set and before setImg adds image views to
		// imgContainer.
		initView();
		tvDcontent.setText(dlRet.getDcontent());
		tvDtitle.setText(dlRet.getDtitle());
		setImg();
	}

	/**
	 * Image views are added in the same order as the names from getDimg, so index i matches both
	 * imgs and bps; an empty array adds nothing and starts no downloads.
	 */
	private void setImg() {
		String[] img = dlRet.getDimg();
		int size = img.length;
		imgs = new ImageView[size];
		bps = new Bitmap[size];
		for (int i = 0; i < size; i++) {
			imgs[i] = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
			lp.setMargins(10, 0, 10, 0);
			imgs[i].setScaleType(ScaleType.CENTER_INSIDE);
			imgContainer.addView(imgs[i], lp);
			// Each task carries its own index, so downloads may finish in any order and still land
			// in the right view and slot.
			new LoadImg(i).execute("http://www.circuit-app.example/dianlu/" + img[i]);
		}
	}

	private void initView() {
		tvDcontent = (TextView) findViewById(R.id.new_activity_cdl_content_dcontent);
		tvDtitle = (TextView) findViewById(R.id.new_activity_cdl_content_dtitle);
		imgContainer = (LinearLayout) findViewById(R.id.new_activity_cdl_content_imgs);
		tvDtitle.getPaint().setFakeBoldText(true);
	}

	/**
	 * Returns null when the URL cannot be parsed or when connecting, reading or decoding fails,
	 * because every exception is caught and only printed; only the connect timeout is set, at 30
	 * seconds.
	 */
	private Bitmap getBitMap(String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(30000);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * Stretches to exactly the requested size, with independent x and y factors; e.g. 400x200 to
	 * 1080x540 gives 2.7 on both axes, so the aspect ratio is kept only when the caller computes
	 * the height from it.
	 */
	protected Bitmap scaleImg(Bitmap bm, int newWidth, int newHeight) {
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
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		return newbm;
	}

	class LoadImg extends AsyncTask<String, Integer, Bitmap> {
		int index;
		public LoadImg(int index ) {
			this.index = index;
		}
		@Override
		protected Bitmap doInBackground(String... params) {
			if (isCancelled()) {
				return null;
			} else {
				return getBitMap(params[0]);
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (!isCancelled()) {
				if (result != null) {
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					bps[index] = result;
					int width = result.getWidth();
					int height = result.getHeight();
					// Images 30 pixels wide or narrower stay blank and get no click listener. The
					// height keeps the aspect ratio in integer math: a 400x300 image on a
					// 1080-pixel-wide screen becomes 1080x810.
					if (width > 30) {
						imgs[index].setImageBitmap(scaleImg(bps[index],
								dm.widthPixels, dm.widthPixels * height / width));
						imgs[index].setOnClickListener(new IvClickListener(index));
						
					}
					super.onPostExecute(result);
				}
			}
		}
	}
	/**
	 * Passes only the index, so the next screen must read the bitmap from the static bps array.
	 */
	public class IvClickListener implements OnClickListener {
		int index;
		public IvClickListener(int index) {
			this.index = index;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Activity_cdl_content.this,
					CdlImageActivity.class);
			intent.putExtra("index", index);
			startActivity(intent);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// Analytics session tracking, paired with MobclickAgent.onPause below.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
}

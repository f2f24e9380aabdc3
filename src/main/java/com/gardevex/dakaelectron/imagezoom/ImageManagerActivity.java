/*
 * Shows one bitmap in a zoomable image view. The bitmap comes from a drawable resource whose id
 * arrives as the "image" int extra. The title bar reads 图片 and its back button closes the screen.
 */
package com.gardevex.dakaelectron.imagezoom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;

public class ImageManagerActivity extends SuperclassActivity implements OnClickListener {
	private Button return_bt;// 标题栏返回按钮
	private TextView twotitle_tv;// 标题栏标题
	private MutilTouchImageView myimage;// 可滑动的imageview
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView in the superclass chain, or the title feature cannot be
		// changed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagemanager);
		init();
	}

	private void init() {
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		myimage = (MutilTouchImageView) findViewById(R.id.myimage_iv);
		return_bt.setOnClickListener(this);
		twotitle_tv.setText("图片");
		TextPaint tp = twotitle_tv.getPaint();
		tp.setFakeBoldText(true);// 设置字体加粗
		// getExtras() must be non-null, so the caller has to pass the "image" extra.
		bitmap = BitmapFactory.decodeResource(this.getResources(),
				this.getIntent().getExtras().getInt("image"));
		myimage.setImageRotateBitmapResetBase(bitmap, true, true);
	}

	@Override
	public void onClick(View v) {
		// Only return_bt registers this listener, so any click here just closes the screen.
		finish();
	}
}

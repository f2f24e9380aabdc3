/*
 * Displays one drawable resource, named by the Intent's "image" int extra, in a
 * MutilTouchImageView under a bold "图片" title, with a return button that closes the screen.
 * onCreate drops the window title, inflates the layout and calls init. init wires the button,
 * styles the title, decodes the resource into a Bitmap and hands it to the image view.
 */
package com.gardevex.dakaelectron.newver.powdesign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gardevex.dakaelectron.imagezoom.MutilTouchImageView;
import com.example.dakaelectron.R;

/**
 * 显示图片的Activity，可缩放
 * 参数来自Intent：
   			图片资源ID      "image"

 */
public class PowImageActivity extends com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity implements View.OnClickListener{
	
	private Button return_bt; 
	private TextView twotitle_tv;
	Bitmap bitmap;
	private MutilTouchImageView myimage ;


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature must be called before any content is set, so it comes ahead of
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.imagemanager_cfz); 
		
		init();


	}

	private void init(){
		
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		myimage=(MutilTouchImageView)findViewById(R.id.myimage_iv);

		return_bt.setOnClickListener(this);
		
		
		twotitle_tv.setText("图片");
		
		
		TextPaint tp = twotitle_tv.getPaint(); 
 		// Fake bold thickens the drawn strokes through the paint instead of switching to a bold
 		// typeface.
 		tp.setFakeBoldText(true);
 		
 		Intent intent = getIntent();
 		// getIntExtra falls back to resource ID 0 when no "image" extra was sent.
 		bitmap=BitmapFactory.decodeResource(getResources(), intent.getIntExtra("image",0));
		myimage.setImageRotateBitmapResetBase(bitmap, true, true);
    
	}

	
	@Override
	public void onClick(View v) {
		//标题栏返回按键响应
		switch (v.getId()) {
		case R.id.return_bt:
			finish();
			break;
		}

	}

	
}

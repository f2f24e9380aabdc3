/*
 * Shows one circuit image in a MutilTouchImageView, taken from the static Activity_cdl_content.bps
 * array at the "index" extra (default 0). That array must already be filled when this screen
 * starts. Both reset flags are true, so the image is fitted to the view as soon as it is set.
 */
package com.gardevex.dakaelectron.newver;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.example.dakaelectron.R;
import com.gardevex.dakaelectron.imagezoom.MutilTouchImageView;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;

/**
 * 电路图片：显示Activity_cdl_content.bps中第"index"张图片，可拖动缩放
 */
public class CdlImageActivity extends SuperclassActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagemanager);
		Button return_bt = (Button) findViewById(R.id.return_bt);
		TextView twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		return_bt.setOnClickListener(this);
		twotitle_tv.setText("图片");
		TextPaint tp = twotitle_tv.getPaint();
		tp.setFakeBoldText(true);// 设置字体加粗
		((MutilTouchImageView) findViewById(R.id.myimage_iv)).setImageRotateBitmapResetBase(
				Activity_cdl_content.bps[getIntent().getIntExtra("index", 0)], true, true);
	}

	@Override
	public void onClick(View v) {
		// Only the return button uses this listener.
		finish();
	}
}

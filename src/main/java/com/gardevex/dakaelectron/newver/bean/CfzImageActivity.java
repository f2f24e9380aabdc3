/*
 * Shows one package drawing full screen. It reads the intent extras "title" and "image", shows the
 * title in bold in the header, and loads the picture from assets fzpic/<image>.gif into a zoomable
 * view. The header's share button posts a message naming the title through the superclass's
 * showShare. The back button is the only view given this activity as listener, and it finishes the
 * activity. Resume and pause are reported to MobclickAgent for analytics.
 */
package com.gardevex.dakaelectron.newver.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gardevex.dakaelectron.imagezoom.MutilTouchImageView;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

public class CfzImageActivity extends SuperclassActivity implements
        View.OnClickListener {
    private Button return_bt;
    private TextView twotitle_tv;
    private MutilTouchImageView myimage;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagemanager_cfz);

        init();
        //分享功能
        findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
        // The share text is built at click time from the same "title" extra shown in the header.
        findViewById(R.id.new_activity_title_share).setOnClickListener(            new View.OnClickListener() {
            public void onClick(View v) {
                showShare("SampleCircuit", "我用\"SampleCircuit\"手机应用查询了\"" +getIntent().getStringExtra("title") + "\"封装资料，用手机查封装资料就是方便。http://www.samplecircuit.example", "我用\"SampleCircuit\"手机应用查询了\"" +getIntent().getStringExtra("title") + "\"封装资料，用手机查封装资料就是方便。");
            }
        });
    }

    private void init() {
        return_bt = (Button) findViewById(R.id.return_bt);
        twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
        myimage = (MutilTouchImageView) findViewById(R.id.myimage_iv);
        return_bt.setOnClickListener(this);
        twotitle_tv.setText(getIntent().getStringExtra("title"));
        TextPaint tp = twotitle_tv.getPaint();
        tp.setFakeBoldText(true); // 设置字体为粗体

        try {
            InputStream is = getAssets().open(
                    "fzpic/" + getIntent().getStringExtra("image") + ".gif");
            // decodeStream returns null if the data cannot be decoded, and that null is passed on
            // to the view.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            myimage.setImageRotateBitmapResetBase(bitmap, true, true);
        } catch (IOException e) {
            // A missing asset leaves the image empty; the error is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only return_bt uses this listener, so any click here closes the screen.
        finish();
    }

    //获取焦点
    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
    //失去焦点
    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

}

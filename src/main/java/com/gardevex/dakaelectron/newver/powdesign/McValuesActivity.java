/*
 * Shows a title, an image and up to 18 name-value rows, all taken from the launching Intent, and
 * lets the user open the image in PowImageActivity. onCreate inflates the layout and calls init.
 * init looks up the paired TextViews and gathers them into two parallel lists. It then walks the
 * "result" strings two at a time, filling and revealing one row per pair. The image resource ID
 * read in init is kept in a field, so that onClick can pass it to PowImageActivity, while the
 * return button just closes this screen.
 */
package com.gardevex.dakaelectron.newver.powdesign;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dakaelectron.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示结果数据及图片的Activity
 *
 */
public class McValuesActivity extends SuperclassActivity implements View.OnClickListener{
	/**
	 * Eighteen name/value TextView pairs; once init has run, row k's name view and value view sit
	 * at index k-1 of sr_resultname and sr_resultresult.
	 */
	private TextView sr_resultname1,sr_resultvalue1,sr_resultname2,sr_resultvalue2,sr_resultname3,sr_resultvalue3;
	private TextView sr_resultname4,sr_resultvalue4,sr_resultname5,sr_resultvalue5,sr_resultname6,sr_resultvalue6;
	private TextView sr_resultname7,sr_resultvalue7,sr_resultname8,sr_resultvalue8,sr_resultname9,sr_resultvalue9;
	private TextView sr_resultname10,sr_resultvalue10,sr_resultname11,sr_resultvalue11,sr_resultname12,sr_resultvalue12;
	private TextView sr_resultname13,sr_resultvalue13,sr_resultname14,sr_resultvalue14,sr_resultname15,sr_resultvalue15;
	private TextView sr_resultname16,sr_resultvalue16,sr_resultname17,sr_resultvalue17,sr_resultname18,sr_resultvalue18;
	private ImageView imageview;
    private Button sr_return_bt;
    /**
     * Flat list from the "result" extra, alternating name, value, name, value.
     */
    ArrayList<String> result;
    Intent intent;
    String title,context="";
    /**
     * Parallel row lists: the same index in both lists addresses one row's name view and its value
     * view.
     */
    List<TextView> sr_resultname,sr_resultresult;
    /**
     * Drawable resource ID from the "image" extra, kept so onClick can forward it when the image
     * is tapped.
     */
    int image;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_values_activity);
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        init();
    }

    /**
     * Must run after setContentView, because every findViewById here searches the inflated layout
     * and would otherwise find nothing.
     */
    public void init()
    {
    	sr_return_bt = (Button)findViewById(R.id.return_bt);
	    sr_resultname1 = (TextView)findViewById(R.id.sr_resultname1);
	    sr_resultvalue1 = (TextView)findViewById(R.id.sr_resultvalue1);
	    sr_resultname2 = (TextView)findViewById(R.id.sr_resultname2);
	    sr_resultvalue2 = (TextView)findViewById(R.id.sr_resultvalue2);
	    sr_resultname3 = (TextView)findViewById(R.id.sr_resultname3);
	    sr_resultvalue3 = (TextView)findViewById(R.id.sr_resultvalue3);
	    sr_resultname4 = (TextView)findViewById(R.id.sr_resultname4);
	    sr_resultvalue4 = (TextView)findViewById(R.id.sr_resultvalue4);
	    sr_resultname5 = (TextView)findViewById(R.id.sr_resultname5);
	    sr_resultvalue5 = (TextView)findViewById(R.id.sr_resultvalue5);
	    sr_resultname6 = (TextView)findViewById(R.id.sr_resultname6);
	    sr_resultvalue6 = (TextView)findViewById(R.id.sr_resultvalue6);
	    sr_resultname7 = (TextView)findViewById(R.id.sr_resultname7);
	    sr_resultvalue7 = (TextView)findViewById(R.id.sr_resultvalue7);
	    sr_resultname8 = (TextView)findViewById(R.id.sr_resultname8);
	    sr_resultvalue8 = (TextView)findViewById(R.id.sr_resultvalue8);
	    sr_resultname9 = (TextView)findViewById(R.id.sr_resultname9);
	    sr_resultvalue9 = (TextView)findViewById(R.id.sr_resultvalue9);
	    sr_resultname10 = (TextView)findViewById(R.id.sr_resultname10);
	    sr_resultvalue10 = (TextView)findViewById(R.id.sr_resultvalue10);
	    sr_resultname11 = (TextView)findViewById(R.id.sr_resultname11);
	    sr_resultvalue11 = (TextView)findViewById(R.id.sr_resultvalue11);
	    sr_resultname12 = (TextView)findViewById(R.id.sr_resultname12);
	    sr_resultvalue12 = (TextView)findViewById(R.id.sr_resultvalue12);
	    sr_resultname13 = (TextView)findViewById(R.id.sr_resultname13);
	    sr_resultvalue13 = (TextView)findViewById(R.id.sr_resultvalue13);
	    sr_resultname14 = (TextView)findViewById(R.id.sr_resultname14);
	    sr_resultvalue14 = (TextView)findViewById(R.id.sr_resultvalue14);
	    sr_resultname15 = (TextView)findViewById(R.id.sr_resultname15);
	    sr_resultvalue15 = (TextView)findViewById(R.id.sr_resultvalue15);
	    sr_resultname16 = (TextView)findViewById(R.id.sr_resultname16);
	    sr_resultvalue16 = (TextView)findViewById(R.id.sr_resultvalue16);
	    sr_resultname17 = (TextView)findViewById(R.id.sr_resultname17);
	    sr_resultvalue17 = (TextView)findViewById(R.id.sr_resultvalue17);
	    sr_resultname18 = (TextView)findViewById(R.id.sr_resultname18);
	    sr_resultvalue18 = (TextView)findViewById(R.id.sr_resultvalue18);
	    imageview = (ImageView)this.findViewById(R.id.image);
	    sr_resultname = new ArrayList<TextView>();
	    sr_resultname.add(sr_resultname1);
	    sr_resultname.add(sr_resultname2);
	    sr_resultname.add(sr_resultname3);
	    sr_resultname.add(sr_resultname4);
	    sr_resultname.add(sr_resultname5);
	    sr_resultname.add(sr_resultname6);
	    sr_resultname.add(sr_resultname7);
	    sr_resultname.add(sr_resultname8);
	    sr_resultname.add(sr_resultname9);
	    sr_resultname.add(sr_resultname10);
	    sr_resultname.add(sr_resultname11);
	    sr_resultname.add(sr_resultname12);
	    sr_resultname.add(sr_resultname13);
	    sr_resultname.add(sr_resultname14);
	    sr_resultname.add(sr_resultname15);
	    sr_resultname.add(sr_resultname16);
	    sr_resultname.add(sr_resultname17);
	    sr_resultname.add(sr_resultname18);
	    sr_resultresult = new ArrayList<TextView>();
	    sr_resultresult.add(sr_resultvalue1);
	    sr_resultresult.add(sr_resultvalue2);
	    sr_resultresult.add(sr_resultvalue3);
	    sr_resultresult.add(sr_resultvalue4);
	    sr_resultresult.add(sr_resultvalue5);
	    sr_resultresult.add(sr_resultvalue6);
	    sr_resultresult.add(sr_resultvalue7);
	    sr_resultresult.add(sr_resultvalue8);
	    sr_resultresult.add(sr_resultvalue9);
	    sr_resultresult.add(sr_resultvalue10);
	    sr_resultresult.add(sr_resultvalue11);
	    sr_resultresult.add(sr_resultvalue12);
	    sr_resultresult.add(sr_resultvalue13);
	    sr_resultresult.add(sr_resultvalue14);
	    sr_resultresult.add(sr_resultvalue15);
	    sr_resultresult.add(sr_resultvalue16);
	    sr_resultresult.add(sr_resultvalue17);
	    sr_resultresult.add(sr_resultvalue18);
	    // The Intent must carry a "title" extra, since toString is called on it directly, and
	    // "result" must be an ArrayList of strings.
	    intent = getIntent();
	    title = intent.getExtras().get("title").toString(); 
	    setCTitle(title);
	    result =(ArrayList<String>)intent.getExtras().get("result");
	    // getInt yields 0 when the extras hold no "image" key.
	    image = intent.getExtras().getInt("image");
	    imageview.setImageResource(image);
	    // m and n advance together, so both always point at the same row.
	    int m=0,n=0;
	    //这里每次自加两个，因为每次for中要去两个result的数据，一个是标题一个是值。
        for(int i=0;i<result.size();i++)
        {
        	// Each pass uses two entries: get(i) is the name, ++i moves to the value, and the
        	// loop's own i++ moves on to the next name. For ["A","1","B","2"], row 0 shows A/1, i
        	// goes to 1 and then 2, row 1 shows B/2, and i reaches 4, which ends the loop. The
        	// list therefore needs an even count of at most 36 entries. Rows after the last pair
        	// keep whatever visibility the layout gives them.
        	sr_resultname.get(m).setVisibility(TextView.VISIBLE);
    		sr_resultname.get(m).setText(result.get(i));

        	sr_resultresult.get(n).setVisibility(TextView.VISIBLE);
    		sr_resultresult.get(n).setText(result.get(++i));//这里自加
    		m++;
    		n++;
        }
        sr_return_bt.setOnClickListener(this);
        imageview.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			this.finish();
			break;
		case R.id.image:
			// Passes the stored resource ID under the key "image", which PowImageActivity reads
			// back with getIntExtra.
			Intent intent=new Intent(McValuesActivity.this,PowImageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}
}

/*
 * Shows a title and up to 18 name-value rows taken from the launching Intent, with a return button
 * that closes the screen. onCreate inflates the layout, wires the return button and calls init.
 * init looks up the paired TextViews and gathers them into two parallel lists. It then walks the
 * "result" strings two at a time, filling and revealing one row per pair, the same way
 * McValuesActivity does but without an image.
 */
package com.gardevex.dakaelectron.newver.powdesign;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.dakaelectron.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示结果数据的Activity
 *
 */
public class ShowResultActivity extends SuperclassActivity implements View.OnClickListener{
	/**
	 * Eighteen name/value TextView pairs; once init has run, row k's views sit at index k-1 of
	 * sr_resultname and sr_resultresult.
	 */
	private TextView sr_resultname1,sr_resultvalue1,sr_resultname2,sr_resultvalue2,sr_resultname3,sr_resultvalue3;
	private TextView sr_resultname4,sr_resultvalue4,sr_resultname5,sr_resultvalue5,sr_resultname6,sr_resultvalue6;
	private TextView sr_resultname7,sr_resultvalue7,sr_resultname8,sr_resultvalue8,sr_resultname9,sr_resultvalue9;
	private TextView sr_resultname10,sr_resultvalue10,sr_resultname11,sr_resultvalue11,sr_resultname12,sr_resultvalue12;
	private TextView sr_resultname13,sr_resultvalue13,sr_resultname14,sr_resultvalue14,sr_resultname15,sr_resultvalue15;
	private TextView sr_resultname16,sr_resultvalue16,sr_resultname17,sr_resultvalue17,sr_resultname18,sr_resultvalue18;
    /**
     * Flat list from the "result" extra, alternating name, value, name, value.
     */
    ArrayList<String> result;
    Intent intent;
    String title,context="";
    /**
     * Parallel row lists: one index addresses the same row in both lists.
     */
    List<TextView> sr_resultname,sr_resultresult;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showresult);
        // Makes the volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The return button is wired here without a field of its own; onClick recognises it by its
        // ID.
        findViewById(R.id.return_bt).setOnClickListener(this);
        init();
    }

    /**
     * Relies on setContentView having already run, since every lookup below searches the inflated
     * layout.
     */
    public void init()
    {
    	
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
	    // m and n advance together and always name the same row.
	    int m=0,n=0;
	    //这里每次自加两个，因为每次for中要去两个result的数据，一个是标题一个是值。
        for(int i=0;i<result.size();i++)
        {
        	// Each pass uses two entries: get(i) is the name, ++i moves to the value, and the
        	// loop's i++ moves on to the next name. For ["V","12","I","3"], row 0 shows V/12, row
        	// 1 shows I/3, and i reaches 4, which ends the loop. The list needs an even count of
        	// at most 36 entries. Rows past the last pair stay as the layout defines them.
        	sr_resultname.get(m).setVisibility(TextView.VISIBLE);
    		sr_resultname.get(m).setText(result.get(i));

        	sr_resultresult.get(n).setVisibility(TextView.VISIBLE);
    		sr_resultresult.get(n).setText(result.get(++i));//这里自加
    		m++;
    		n++;
        }

    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt:
			// Closing the activity returns to whichever screen started it.
			this.finish();
			break;
		}
		
	}

}

/*
 * Computes a turn count from four typed values and opens a result screen with it. onCreate
 * inflates the layout and calls init, which binds the four inputs and their clear icons and sends
 * clicks from the calculate button and the diagram image to onClick. On a calculate click,
 * getNumber validates the inputs and fills the Double fields only if every check passes. onClick
 * then computes the turns, sends a title and a label/value list to ShowResultActivity, and sets
 * the fields back to null. A tap on the diagram opens PowImageActivity with the drawable id.
 */
package com.gardevex.dakaelectron.newver.powdesign.calactivity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.PowImageActivity;
import com.gardevex.dakaelectron.newver.powdesign.ShowResultActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 驱动电源计算
 */
public class DriverPowActivity extends SuperclassActivity implements View.OnClickListener{
    private EditText voltageTextBox_edit;
    private EditText switchFreTextBox_edit;
    private EditText maxMagiTextBox_edit;
    private EditText effAreaTextBox_edit;
    private Button count_button;
    private ImageView dp_iv;
    private ImageView dvp_clear_ib1;
    private ImageView dvp_clear_ib2;
    private ImageView dvp_clear_ib3;
    private ImageView dvp_clear_ib4;
    /**
     * Null means there is no validated input. onClick computes only when all four inputs are
     * non-null, and it nulls them after each result so that a later failed validation cannot reuse
     * old values.
     */
    private Double voltageTextBox,switchFreTextBox,maxMagiTextBox,effAreaTextBox,lapsTextBox;
    ArrayList <String> result;
    /**
     * Drawable id that init shows in dp_iv and that onClick passes to PowImageActivity under the
     * key "image".
     */
    private int image;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driverpow);
        // While this screen is in front, the hardware volume keys adjust the music stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The return button is handled in onClick, which finishes the activity.
		findViewById(R.id.return_bt).setOnClickListener(this);
		init();
        findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
        findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare("DAKA电子设计",
                        getString(R.string.share_pow_content,ggTitle()),
                        getString(R.string.share_pow_qzone_content,ggTitle()));
            }
        });

	}
	//初始化
	public void init(){
		voltageTextBox_edit = (EditText) findViewById(R.id.voltageTextBox_edit);
		switchFreTextBox_edit = (EditText) findViewById(R.id.switchFreTextBox_edit);
		maxMagiTextBox_edit = (EditText) findViewById(R.id.maxMagiTextBox_edit);
		effAreaTextBox_edit = (EditText) findViewById(R.id.effAreaTextBox_edit);
		count_button = (Button) findViewById(R.id.count_button);
        dp_iv = (ImageView) findViewById(R.id.dp_iv);
        dvp_clear_ib1 = (ImageView) findViewById(R.id.dvp_clear_ib1);
        dvp_clear_ib2 = (ImageView) findViewById(R.id.dvp_clear_ib2);
        dvp_clear_ib3 = (ImageView) findViewById(R.id.dvp_clear_ib3);
        dvp_clear_ib4 = (ImageView) findViewById(R.id.dvp_clear_ib4);
        image = R.drawable.cd_driver;
        dp_iv.setImageResource(image);
        setEditTextClear(voltageTextBox_edit , dvp_clear_ib1);
        setEditTextClear(switchFreTextBox_edit , dvp_clear_ib2);
        setEditTextClear(maxMagiTextBox_edit , dvp_clear_ib3);
        setEditTextClear(effAreaTextBox_edit , dvp_clear_ib4);
		count_button.setOnClickListener(this);
        dp_iv.setOnClickListener(this);
	}
    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }
	//判断是否有东西，获得数字
	public void getNumber(){
		// The empty checks run in field order and stop at the first empty field, so each click
		// shows at most one prompt. An empty field leaves the Double fields untouched.
		if (getEditText(voltageTextBox_edit).equals("")) {
			Toast.makeText(this,"你好，请输入电压！",Toast.LENGTH_SHORT).show();
		}else if (getEditText(switchFreTextBox_edit).equals("")) {
			Toast.makeText(this,"你好，请输入开关频率！",Toast.LENGTH_SHORT).show();
		}else if (getEditText(maxMagiTextBox_edit).equals("")) {
			Toast.makeText(this,"你好，请输入最大磁饱和度！",Toast.LENGTH_SHORT).show();
		}else if (getEditText(effAreaTextBox_edit).equals("")) {
			Toast.makeText(this,"你好，请输入有效截面积",Toast.LENGTH_SHORT).show();
		}else if (getNumtype(getEditText(voltageTextBox_edit))
                &&getNumtype(getEditText(switchFreTextBox_edit))
                &&getNumtype(getEditText(maxMagiTextBox_edit))
                &&getNumtype(getEditText(effAreaTextBox_edit))) {

            // This is reached only when all four texts pass getNumtype. If any text fails, one
            // format prompt is shown and nothing is stored.
            voltageTextBox = getEditDouble(voltageTextBox_edit);
            switchFreTextBox = getEditDouble(switchFreTextBox_edit);
            maxMagiTextBox = getEditDouble(maxMagiTextBox_edit);
            effAreaTextBox = getEditDouble(effAreaTextBox_edit);
		}else {
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
		}
	//计算匝数
		public void onClick(View v) {
	    	switch (v.getId()) {
			case R.id.return_bt:
				finish();
				break;
				//开始计算
			case R.id.count_button:
				// getNumber only fills the fields; the null check below decides whether a result
				// is produced at all.
				getNumber();
				// Turns = voltage × 0.25 × 100000 / (max saturation × effective area × switching
				// frequency). For example, 12, 0.2, 0.3 and 50000 give 300000 / 3000 = 100.
				// Because this is double arithmetic, a zero in the denominator yields Infinity or
				// NaN instead of throwing.
				if(voltageTextBox != null &&switchFreTextBox != null
                        && maxMagiTextBox !=null && effAreaTextBox != null){
					//计算公式
						lapsTextBox = voltageTextBox * 0.25  * 100000/(maxMagiTextBox * effAreaTextBox * switchFreTextBox) ;
						result = new ArrayList<>();
                    // The list holds label/value pairs in order, here the turns label followed by
                    // the value formatted by getNumber.
                    result.add("圈数：");
                    result.add(getNumber(lapsTextBox).toString());
                    Intent intent=new Intent(this,ShowResultActivity.class);
						Bundle bundle=new Bundle();
                    bundle.putString("title", getCTitle());
                    bundle.putStringArrayList("result", result);
						intent.putExtras(bundle);
						startActivity(intent);
                    setDingVolume();
                    // Reset so that the next click must pass validation again before anything is
                    // computed.
                    voltageTextBox = null;
                    switchFreTextBox = null;
                    maxMagiTextBox = null;
                    effAreaTextBox = null;
				}
				break;
            case R.id.dp_iv:
                // Opens the diagram viewer with the same drawable id that init set on dp_iv.
                Intent intent=new Intent(this,PowImageActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("image", image);
                intent.putExtras(bundle);
                startActivity(intent);
                setDaVolume();
                break;
			default:
				break;
			}
		}
	}

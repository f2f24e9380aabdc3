/*
 * Reads six numeric entries, turns them into one rectifier filter capacitance, and opens
 * ShowResultActivity to display it. A count click calls getNumber, which fills six Double fields
 * only if every box passes the empty and getNumtype checks. onClick then runs the formula only
 * when all six are non-null and sets them back to null afterwards.
 */
package com.gardevex.dakaelectron.newver.powdesign.calactivity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.ShowResultActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The helpers for reading boxes, checking and formatting numbers, clear icons, sharing and the
 * click sound are inherited from SuperclassActivity. This class only wires the views and holds the
 * formula.
 */
public class InputCapaActivity extends SuperclassActivity implements OnClickListener{

	private EditText acPowFreTextBox_edit;
	private EditText freTextBox_edit;
	private EditText loadTextBox_edit;
	private EditText rectBriRespTextBox_edit;
	private EditText minACTextBox_edit;
	private EditText minDCTextBox_edit;
	private Button count_button;

	
	private ImageView ipc_clear_ib1; 
	private ImageView ipc_clear_ib2; 
	private ImageView ipc_clear_ib3; 
	private ImageView ipc_clear_ib4;
	private ImageView ipc_clear_ib5;
	private ImageView ipc_clear_ib6;
	
	ArrayList<String> result;
	private Double acPowFreTextBox;			//交流电网频率
	private Double rectBriRespTextBox;		//整流桥响应时间
	private Double loadTextBox;				//带载功率
	private Double freTextBox;				//效率
	private Double minACTextBox;			//最低交流输入
	private Double minDCTextBox;			//最低直流输入
	/**
	 * Copies of the two minimum-input values, made just before the formula. No other shown code
	 * reads them.
	 */
	private Double lMinACInput;
	private Double lMinDCInput;	
	private Double rectCapWaveTextBox;		//整流电容
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputcapa);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		findViewById(R.id.return_bt).setOnClickListener(this);
		init();
		
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare("DAKA电子设计", getString(R.string.share_pow_content,ggTitle()), getString(R.string.share_pow_qzone_content,ggTitle()));
			}
		});
	}
	
	@Override
	public void onResume() {
		MobclickAgent.onResume(this); //统计时长
		super.onResume();
	}
	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	public void init(){
		acPowFreTextBox_edit = (EditText)findViewById(R.id.acPowFreTextBox_edit);
		rectBriRespTextBox_edit = (EditText)findViewById(R.id.rectBriRespTextBox_edit);
		loadTextBox_edit = (EditText)findViewById(R.id.loadTextBox_edit);
		freTextBox_edit = (EditText)findViewById(R.id.freTextBox_edit);
		minACTextBox_edit = (EditText)findViewById(R.id.minACTextBox_edit);
		minDCTextBox_edit = (EditText)findViewById(R.id.minDCTextBox_edit);
		count_button = (Button)findViewById(R.id.count_button);
		
		ipc_clear_ib1 = (ImageView) findViewById(R.id.ipc_clear_ib1);
		ipc_clear_ib2 = (ImageView) findViewById(R.id.ipc_clear_ib2);
		ipc_clear_ib3 = (ImageView) findViewById(R.id.ipc_clear_ib3);
		ipc_clear_ib4 = (ImageView) findViewById(R.id.ipc_clear_ib4);
		ipc_clear_ib5 = (ImageView) findViewById(R.id.ipc_clear_ib5);
		ipc_clear_ib6 = (ImageView) findViewById(R.id.ipc_clear_ib6);
		
		setEditTextClear(acPowFreTextBox_edit,ipc_clear_ib1);
		setEditTextClear(rectBriRespTextBox_edit,ipc_clear_ib2);
		setEditTextClear(loadTextBox_edit,ipc_clear_ib3);
		setEditTextClear(freTextBox_edit,ipc_clear_ib4);
		setEditTextClear(minACTextBox_edit,ipc_clear_ib5);
		setEditTextClear(minDCTextBox_edit,ipc_clear_ib6);
		
		count_button.setOnClickListener(this);
	}
	
	/**
	 * 获取各参数值
	 */
		public void getNumber(){
			// Empty boxes are checked top to bottom and only the first blank one is reported, so a
			// form with several blanks shows one toast per click.
			if(this.getEditText(acPowFreTextBox_edit).equals("")){
				Toast.makeText(this, "你好，请输入交流电网频率！", Toast.LENGTH_SHORT).show();
			}else if(this.getEditText(rectBriRespTextBox_edit).equals("")){
				Toast.makeText(this, "你好，请输入整流桥响应时间！", Toast.LENGTH_SHORT).show();
			}else if(this.getEditText(loadTextBox_edit).equals("")){
				Toast.makeText(this, "你好，请输入带载功率！", Toast.LENGTH_SHORT).show();
			}else if(this.getEditText(freTextBox_edit).equals("")){
				Toast.makeText(this, "你好，请输入效率！", Toast.LENGTH_SHORT).show();
			}else if(this.getEditText(minACTextBox_edit).equals("")){
				Toast.makeText(this, "你好，请输入最低交流输入！", Toast.LENGTH_SHORT).show();
			}else if(this.getEditText(minDCTextBox_edit).equals("")){
				Toast.makeText(this, "你好，请输入最低直流输入！", Toast.LENGTH_SHORT).show();
			}else if(this.getNumtype(this.getEditText(acPowFreTextBox_edit))
					&& this.getNumtype(this.getEditText(rectBriRespTextBox_edit))
					&& this.getNumtype(this.getEditText(loadTextBox_edit))
					&& this.getNumtype(this.getEditText(freTextBox_edit))
					&& this.getNumtype(this.getEditText(minACTextBox_edit))
					&& this.getNumtype(this.getEditText(minDCTextBox_edit))){
					// Reached only when all six strings are non-empty and pass getNumtype. Every
					// other path leaves the six fields unchanged, and they are null after any
					// earlier count.
					acPowFreTextBox = this.getEditDouble(acPowFreTextBox_edit);
					rectBriRespTextBox = this.getEditDouble(rectBriRespTextBox_edit);
					loadTextBox = this.getEditDouble(loadTextBox_edit);
					freTextBox = this.getEditDouble(freTextBox_edit);
					minACTextBox = this.getEditDouble(minACTextBox_edit);
					minDCTextBox = this.getEditDouble(minDCTextBox_edit);
			} else {
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
			}
		}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.return_bt:
				this.finish();
				break;
			case R.id.count_button:
				getNumber();
				// Any validation failure leaves all six fields null, so this guard skips the
				// calculation silently after getNumber's toast.
				if(acPowFreTextBox != null && rectBriRespTextBox != null && loadTextBox != null 
						&& freTextBox != null && minACTextBox != null && minDCTextBox != null){
					lMinACInput = minACTextBox;
					lMinDCInput = minDCTextBox;
					// Worked example: frequency 50, response time 3, load 100, efficiency 0.8, min
					// AC 100 and min DC 90 give 1000*(100*2*(10-3))/(0.8*(20000-8100)) =
					// 1400000/9520 ≈ 147.06. A zero efficiency, or 2*AC² equal to DC², makes the
					// divisor zero, and Double arithmetic then yields Infinity or NaN instead of
					// throwing.
					rectCapWaveTextBox = 1000*(loadTextBox * 2 * ( 500/acPowFreTextBox - rectBriRespTextBox ))/( freTextBox *( lMinACInput * 2 * lMinACInput - lMinDCInput * lMinDCInput ));
					// The list alternates label and value and is sent under "result", with the
					// screen title under "title".
					result = new ArrayList<String>();
					result.add("整流滤波电容(uF)：");
					// This is the superclass's getNumber(Double) overload, not the no-argument
					// validator above.
					result.add(getNumber(rectCapWaveTextBox).toString());
					Intent intent = new Intent(this, ShowResultActivity.class);
					Bundle bundle = new Bundle(); //数据包
					bundle.putString("title", this.getCTitle());
					bundle.putStringArrayList("result", result);
					intent.putExtras(bundle);  //把数据包放入Intent
					//跳转到结果页面
					startActivity(intent);
					//声音
					setDingVolume();
					// Without this reset, a later click with a blank or malformed box would leave
					// these stale values in place, pass the null guard and repeat the old result.
					acPowFreTextBox = null;
					rectBriRespTextBox = null;
					loadTextBox = null;
					freTextBox = null;
					minACTextBox = null;
					minDCTextBox = null;
				}
				break;
				
			default:
				break;
		}
	}
}

/*
 * Collects eleven flyback transformer inputs from text fields, derives sixteen design values from
 * them and hands them as labelled strings to ShowResultActivity. onCreate wires the return and
 * share buttons and calls init, which binds the fields, pairs each with a clear icon and shows the
 * schematic. Pressing the count button runs getNumber, which fills the Double input fields only
 * when every field is filled and passes getNumtype. onClick then computes only if all those fields
 * are non-null, and sets them back to null afterwards. Tapping the schematic opens
 * PowImageActivity with its drawable id.
 */
package com.gardevex.dakaelectron.newver.powdesign;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FlyBackPowActivity extends SuperclassActivity implements OnClickListener{
	private EditText outVolTextBox_edit;//输出电压
	private EditText outCurTextBox_edit;//输出电流
	private EditText transEffTextBox_edit;//转换效率
	private EditText maxSkyTextBox_edit;//最大占空比
	private EditText workFreTextBox_edit;//工作频率
	private EditText minInVolTextBox_edit;//输入电压Vacmin
	private EditText bmTextBox_edit;//Bm
    private EditText magAreaTextBox_edit;//磁芯有效截面积
    private EditText krpWearTextBox_edit;//krp电流波形系数
    private EditText outDiodeDropTextBox_edit;//输出二极管压降Vf
    private EditText curDesityTextBox_edit;//电流密度
	private ImageView fbp_iv;//原理图
	/**
	 * Set once in init; this drawable id is both shown in fbp_iv and sent to PowImageActivity
	 * under the "image" key.
	 */
	private int image;//原理图ID 
    //图片上的清除按钮
    private ImageView fbp_clear_ib1;
    private ImageView fbp_clear_ib2;
    private ImageView fbp_clear_ib3;
    private ImageView fbp_clear_ib4;
    private ImageView fbp_clear_ib5;
    private ImageView fbp_clear_ib6;
    private ImageView fbp_clear_ib7;
    private ImageView fbp_clear_ib8;
    private ImageView fbp_clear_ib9;
    private ImageView fbp_clear_ib10;
    private ImageView fbp_clear_ib11;
	private Button count_button;
	/**
	 * Rebuilt on each successful calculation as alternating label and value strings, 16 pairs in
	 * 32 entries, and passed on under the "result" key.
	 */
	ArrayList<String> result;
	/**
	 * 输出电压
	 */
	private Double outVolTextBox;
	/**
	 * 输出电流
	 */
	private Double outCurTextBox;
	/**
	 * 转换效率
	 */
	private Double transEffTextBox;
	/**
	 * 最大占空比
	 */
	private Double maxSkyTextBox;
	/**
	 * 工作频率
	 */
	private Double workFreTextBox;
	/**
	 * 最低输入电压
	 */
	private Double minInVolTextBox;
	/**
	 * Bm
	 */
	private Double bmTextBox;
	/**
	 * 磁芯有效截面积
	 */
	private Double magAreaTextBox;
	/**
	 * k
	 */
	private Double krpWearTextBox;
	/**
	 * 输出二极管压降
	 */
	private Double outDiodeDropTextBox;
	/**
	 * 电流密度
	 */
	private Double curDesityTextBox;
	/**
	 * 补偿后的最低输入电压
	 */
	private Double compensatedMinInVol;
	/**
	 * 输出功率
	 */
	private Double outPowTextBox;
	/**
	 *输入功率
	 */
	private Double inPowTextBox;
	/**
	 *匝比
	 */
	private Double turnRatioTextBox;
	/**
	 *初级电流最大值
	 */
	private Double priCurMaxTextBox;
	/**
	 *初级电流最小值
	 */
	private Double priCurMinTextBox;
	/**
	 *初级电流脉动值
	 */
	private Double priCurFluTextBox;
	/**
	 *工作周期时间
	 */
	private Double onTimeUs;
	/**
	 *初级电感量
	 */
	private Double priWindInduTextBox;
	/**
	 *初级绕组匝数
	 */
	private Double priWindTurnRationTextBox;
	/**
	 *次级绕组匝数
	 */
	private Double secWindTurnRationTextBox;
	/**
	 *初级电流有效值
	 */
	private Double priCurEffTextBox;
	/**
	 *次级峰值电流
	 */
	private Double secCurPeakTextBox;
	/**
	 *次级电流有效值
	 */
	private Double secCurEffTextBox;
	/**
	 *初级线径
	 */
	private Double priLineByTextBox;
	/**
	 *次级导线截面积
	 */
	private Double secCopAreaTextBox;
	/**
	 *次级导线股数
	 */
	private Double secCopNumTextBox;
	/**
	 *Bmax
	 */
	private Double bmaxTextBox;
	/**
	 * Intermediate radicands for the two RMS formulas and the wire-diameter formula, used only
	 * inside the calculation in onClick.
	 */
	private Double lTemp;
	private Double lTemp2;
	private Double lTemp3;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flybackpow);
		findViewById(R.id.return_bt).setOnClickListener(this);
		// Makes the hardware volume keys adjust the media stream while this activity is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Until init runs, only the return button has a listener, because init registers the count
		// and schematic listeners.
		init();
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Both share texts are string resources formatted with the value of ggTitle().
				showShare("Example Studio",FlyBackPowActivity.this.getString(R.string.share_jsq_content,ggTitle()),
						FlyBackPowActivity.this.getString(R.string.share_jsq_qzone_content,ggTitle()));
			}});
	

	}
	@Override
	public void onResume() {
		// Reports resume to the Umeng analytics agent, matched by the pause report in onPause.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();


	}

	public void init(){
		outVolTextBox_edit = (EditText) findViewById(R.id.outVolTextBox_edit);
		outCurTextBox_edit = (EditText) findViewById(R.id.outCurTextBox_edit);
		transEffTextBox_edit = (EditText) findViewById(R.id.transEffTextBox_edit);
		maxSkyTextBox_edit = (EditText) findViewById(R.id.maxSkyTextBox_edit);
		workFreTextBox_edit = (EditText) findViewById(R.id.workFreTextBox_edit);
		minInVolTextBox_edit = (EditText) findViewById(R.id.minInVolTextBox_edit);
		bmTextBox_edit = (EditText) findViewById(R.id.bmTextBox_edit);
		magAreaTextBox_edit = (EditText) findViewById(R.id.magAreaTextBox_edit);
		krpWearTextBox_edit = (EditText) findViewById(R.id.krpWearTextBox_edit);
		outDiodeDropTextBox_edit = (EditText) findViewById(R.id.outDiodeDropTextBox_edit);
		curDesityTextBox_edit = (EditText) findViewById(R.id.curDesityTextBox_edit);
		count_button = (Button) findViewById(R.id.count_button);
        //原理图和清除按钮
        fbp_iv=(ImageView) findViewById(R.id.fbp_iv);
		fbp_clear_ib1 = (ImageView) findViewById(R.id.fbp_clear_ib1);
		fbp_clear_ib2 = (ImageView) findViewById(R.id.fbp_clear_ib2);
		fbp_clear_ib3 = (ImageView) findViewById(R.id.fbp_clear_ib3);
		fbp_clear_ib4 = (ImageView) findViewById(R.id.fbp_clear_ib4);
		fbp_clear_ib5 = (ImageView) findViewById(R.id.fbp_clear_ib5);
		fbp_clear_ib6 = (ImageView) findViewById(R.id.fbp_clear_ib6);
		fbp_clear_ib7 = (ImageView) findViewById(R.id.fbp_clear_ib7);
		fbp_clear_ib8 = (ImageView) findViewById(R.id.fbp_clear_ib8);
		fbp_clear_ib9 = (ImageView) findViewById(R.id.fbp_clear_ib9);
		fbp_clear_ib10 = (ImageView) findViewById(R.id.fbp_clear_ib10);
		fbp_clear_ib11 = (ImageView) findViewById(R.id.fbp_clear_ib11);
        //设置图片
		image=R.drawable.cd_flyback;
		fbp_iv.setImageResource(image);
		//清除按钮功能
		setEditTextClear(outVolTextBox_edit, fbp_clear_ib1);
		setEditTextClear(outCurTextBox_edit,fbp_clear_ib2 );
		setEditTextClear(transEffTextBox_edit, fbp_clear_ib3);
		setEditTextClear(maxSkyTextBox_edit, fbp_clear_ib4);
		setEditTextClear(workFreTextBox_edit, fbp_clear_ib5);
		setEditTextClear(minInVolTextBox_edit, fbp_clear_ib6);
		setEditTextClear(bmTextBox_edit, fbp_clear_ib7);
		setEditTextClear(magAreaTextBox_edit, fbp_clear_ib8);
		setEditTextClear(krpWearTextBox_edit, fbp_clear_ib9);
		setEditTextClear(outDiodeDropTextBox_edit, fbp_clear_ib10);
		setEditTextClear(curDesityTextBox_edit, fbp_clear_ib11);
		//点击事件
		count_button.setOnClickListener(this);
		fbp_iv.setOnClickListener(this);
	}
	/**
	 * Only the first empty field, in the fixed order below, gets a prompt, so one toast appears
	 * per press. If none is empty, every field must also pass getNumtype, and && stops at the
	 * first failure. Only then are the Double fields assigned. On any failure nothing is assigned,
	 * and onClick depends on those fields still being null.
	 */
	public void getNumber(){

		if (getEditText(outVolTextBox_edit).equals("")) {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入输出电压！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(outCurTextBox_edit).equals("")) {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入输出电流！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(transEffTextBox_edit).equals("")) {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入转换效率！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(maxSkyTextBox_edit).equals("")) {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入最大占空比！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(workFreTextBox_edit).equals("")) {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入工作频率！", Toast.LENGTH_SHORT)
			.show();
		} else if (getEditText(minInVolTextBox_edit).equals("")) {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入输入电压Vacmin！", Toast.LENGTH_SHORT)
			.show();
		} else if (getEditText(bmTextBox_edit).equals("")) {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入Bm！", Toast.LENGTH_SHORT)
			.show();
		} else if (getEditText(magAreaTextBox_edit).equals("")) {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入磁芯有效截面积！", Toast.LENGTH_SHORT)
			.show();
		} else if (getEditText(krpWearTextBox_edit).equals("")) {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入Krp电流波形系数！", Toast.LENGTH_SHORT)
			.show();
		} else if (getEditText(outDiodeDropTextBox_edit).equals("")) {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入输出二极管压降！", Toast.LENGTH_SHORT)
			.show();
		} else if (getEditText(curDesityTextBox_edit).equals("")) {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入电流密度！", Toast.LENGTH_SHORT)
			.show();
		}  else if (getNumtype(getEditText(outVolTextBox_edit))
				&& getNumtype(getEditText(outCurTextBox_edit))
				&& getNumtype(getEditText(transEffTextBox_edit))
				&& getNumtype(getEditText(maxSkyTextBox_edit))
				&& getNumtype(getEditText(workFreTextBox_edit))
				&& getNumtype(getEditText(minInVolTextBox_edit))
				&& getNumtype(getEditText(bmTextBox_edit))
				&& getNumtype(getEditText(magAreaTextBox_edit))
				&& getNumtype(getEditText(krpWearTextBox_edit))
				&& getNumtype(getEditText(outDiodeDropTextBox_edit))
				&& getNumtype(getEditText(curDesityTextBox_edit))) {
			// All eleven assignments happen together, so onClick sees either every input or none
			// of them.
			outVolTextBox = getEditDouble(outVolTextBox_edit);
			outCurTextBox = getEditDouble(outCurTextBox_edit);
			transEffTextBox = getEditDouble(transEffTextBox_edit);
			maxSkyTextBox = getEditDouble(maxSkyTextBox_edit);
			workFreTextBox = getEditDouble(workFreTextBox_edit);
			minInVolTextBox = getEditDouble(minInVolTextBox_edit);
			bmTextBox = getEditDouble(bmTextBox_edit);
			magAreaTextBox = getEditDouble(magAreaTextBox_edit);
			krpWearTextBox = getEditDouble(krpWearTextBox_edit);
			outDiodeDropTextBox = getEditDouble(outDiodeDropTextBox_edit);
			curDesityTextBox = getEditDouble(curDesityTextBox_edit);
		} else {
			Toast.makeText(FlyBackPowActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.return_bt:
			finish();
			break;
		// Example with output 12 and 2, efficiency 0.8, duty 0.45, frequency 100, minimum input
		// 85, diode drop 0.7 and krp 0.6. Compensated input is 1.12*85 = 95.2, output power
		// 12*2*1.2 = 28.8 and input power 36. Turn ratio is 95.2*0.45/(12.7*0.55) ≈ 6.13, and peak
		// primary current is 57.6/(0.8*1.4*95.2*0.45) ≈ 1.20. Minimum current is 0.48 and ripple
		// 0.72. On-time is 0.01*0.45*1000 = 4.5, and inductance is 4.5*95.2/0.72 ≈ 595.
		case R.id.count_button://计算
			// When validation fails, getNumber leaves the inputs null, so the null test below
			// skips the calculation and only the toast is shown.
			getNumber();
			//panduan 1
			if (outVolTextBox!=null&&outCurTextBox!=null&&transEffTextBox!=null&&maxSkyTextBox!=null
					&&workFreTextBox!=null&&minInVolTextBox!=null&&bmTextBox!=null&&
					magAreaTextBox!=null&&krpWearTextBox!=null&&outDiodeDropTextBox!=null
					&&curDesityTextBox!=null) {
				//计算补偿后的最低输入电压
				compensatedMinInVol=1.12*minInVolTextBox;
				//计算输出功率
				outPowTextBox = outVolTextBox*outCurTextBox*1.2;
				//计算输入功率
				inPowTextBox = outPowTextBox/transEffTextBox;
				//计算匝比
				turnRatioTextBox = (compensatedMinInVol*maxSkyTextBox)/((outVolTextBox+outDiodeDropTextBox)*(1-maxSkyTextBox));
				//计算初级电流最大值
				priCurMaxTextBox = 2*outPowTextBox/(transEffTextBox*(2-krpWearTextBox)*compensatedMinInVol*maxSkyTextBox);
				//计算初级电流最小值
				priCurMinTextBox = (1-krpWearTextBox)*priCurMaxTextBox;
				//计算初级电流脉动值
				priCurFluTextBox = priCurMaxTextBox-priCurMinTextBox;
				//计算工作周期时间
				onTimeUs = (1/workFreTextBox)*maxSkyTextBox*1000;
				//计算初级电感量
				priWindInduTextBox = (onTimeUs*compensatedMinInVol)/priCurFluTextBox;
				//计算初级绕组匝数
				priWindTurnRationTextBox = (onTimeUs*compensatedMinInVol)/(magAreaTextBox*bmTextBox*krpWearTextBox);
				//计算次级绕组匝数
				secWindTurnRationTextBox = priWindTurnRationTextBox/turnRatioTextBox;
				//计算初级电流有效值 //Ipmax*(maxSky*(k^2/3-k+1))^0.5
				lTemp = maxSkyTextBox*(Math.pow(krpWearTextBox, 2)/3-krpWearTextBox+1);
				// lTemp is duty*(krp²/3 - krp + 1). In the example that is 0.45*0.52 = 0.234, so
				// the RMS primary current is 1.20*√0.234 ≈ 0.58. Double division by zero does not
				// throw. A krp of 0, a frequency of 0 or a duty of 1 therefore reach getNumber as
				// Infinity or NaN values.
				priCurEffTextBox = priCurMaxTextBox*Math.pow(lTemp, 0.5);
				//计算次级峰值电流 priCurMaxTextBox*turnRatioTextBox
				secCurPeakTextBox = priCurMaxTextBox*turnRatioTextBox;
				//计算次级电流有效值  secCurPeakTextBox*((1-maxSkyTextBox)*(krp^2/3-krp+1))^0.5
				lTemp2 = (1-maxSkyTextBox)*(Math.pow(krpWearTextBox, 2)/3-krpWearTextBox+1);
				// Uses the off fraction 1 - duty where the primary formula uses duty. In the
				// example, 0.55*0.52 = 0.286, and the secondary peak is 1.20*6.13 ≈ 7.36, so the
				// RMS is about 7.36*0.535 ≈ 3.94.
				secCurEffTextBox = secCurPeakTextBox*Math.pow(lTemp2, 0.5);
				//计算初级线径  2(Iprms/(3.14*Ji))^0.5
				lTemp3 = priCurEffTextBox/(curDesityTextBox*3.14);
				// Gives the diameter of a round conductor whose area is current over current
				// density. From area = I/J = 3.14*d²/4 it follows that d = 2*√(I/(3.14*J)), and
				// the same J sizes the secondary area below.
				priLineByTextBox = 2*Math.pow(lTemp3, 0.5);
				//计算次级导线截面积  secCurEffTextBox/curDesityTextBox
				secCopAreaTextBox = secCurEffTextBox/curDesityTextBox;
				//计算次级导线股数
				secCopNumTextBox = secCopAreaTextBox/(3.14*0.2*0.2);
				//计算Bmax priWindInduTextBox*priCurMaxTextBox/(Ae*priWindTurnRationTextBox)
				 bmaxTextBox = (priWindInduTextBox*priCurMaxTextBox)/(magAreaTextBox*priWindTurnRationTextBox);
				// The strand count divides the area by 3.14*0.2*0.2 = 0.1256. Labels and values
				// alternate, so a reader of "result" pairs entries two at a time. Add new outputs
				// as label-then-value pairs, each value passed through the inherited
				// getNumber(Double).
				result = new ArrayList<String>();
				result.add("输出功率(W)：");
				result.add(getNumber(outPowTextBox).toString());
				result.add("输入功率(W)：");
				result.add(getNumber(inPowTextBox).toString());
				result.add("匝比：");
				result.add(getNumber(turnRatioTextBox).toString());
				result.add("初级电流最大值Ip2：");
				result.add(getNumber(priCurMaxTextBox).toString());
				result.add("初级电流最小值Ip1：");
				result.add(getNumber(priCurMinTextBox).toString());
				result.add("初级电流波动△Ip ：");
				result.add(getNumber(priCurFluTextBox).toString());
				result.add("初级绕组电感(uH)：");
				result.add(getNumber(priWindInduTextBox).toString());
				result.add("初级绕组匝数(T)：");
				result.add(getNumber(priWindTurnRationTextBox).toString());
				result.add("次级绕组匝数(T)：");
				result.add(getNumber(secWindTurnRationTextBox).toString());
				result.add("初级电流有效值(A)：");
				result.add(getNumber(priCurEffTextBox).toString());
				result.add("次级峰值电流(A)：");
				result.add(getNumber(secCurPeakTextBox).toString());
				result.add("次级电流有效值(A)：");
				result.add(getNumber(secCurEffTextBox).toString());
				result.add("初级线径(mm)：");
				result.add(getNumber(priLineByTextBox).toString());
				result.add("次级导线截面积(mm2)：");
				result.add(getNumber(secCopAreaTextBox).toString());
				result.add("次级导线股数：");
				result.add(getNumber(secCopNumTextBox).toString());
				result.add("Bmax：");
				result.add(getNumber(bmaxTextBox).toString());
				Intent intent = new Intent(FlyBackPowActivity.this, ShowResultActivity.class);  
				Bundle bundle = new Bundle();
				// The keys "title" and "result" are what ShowResultActivity has to read back from
				// this bundle.
				bundle.putString("title", getCTitle());
				bundle.putStringArrayList("result", result);
				intent.putExtras(bundle);
				startActivity(intent);
				setDingVolume();
				// Clearing the inputs stops a later rejected entry from reusing these values.
				// getNumber then assigns nothing, and the null test skips the block.
				outVolTextBox = null;
				outCurTextBox = null;
				transEffTextBox = null;
				maxSkyTextBox = null;
				workFreTextBox = null;
				minInVolTextBox = null;
				bmTextBox = null;
				magAreaTextBox = null;
				krpWearTextBox = null;
				outDiodeDropTextBox = null;
				curDesityTextBox = null;
			}break;
		// Opens the enlarged schematic, passing its drawable id under the "image" key.
		case R.id.fbp_iv:
			Intent intent1 = new Intent(FlyBackPowActivity.this,PowImageActivity.class);  
			Bundle bundle1 = new Bundle();
			bundle1.putInt("image", image);
			intent1.putExtras(bundle1);
			startActivity(intent1);
			setDaVolume();
			break;
		}
	}

}

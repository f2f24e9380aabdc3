/*
 * Collects eleven flyback power supply design inputs from text fields, works out transformer,
 * current and wire quantities from them, and hands the labelled results to ShowResultActivity.
 * init binds the views, passes each input field with its clear icon to setEditTextClear, and
 * routes the calculate button and the schematic image to onClick. On calculate, the no-argument
 * getNumber fills the Double input fields only when every field is non-empty and passes
 * getNumtype. onClick computes only when all eleven are non-null, then sets them back to null.
 * Tapping the schematic opens PowImageActivity with its drawable id.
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

import java.util.ArrayList;

/**
 * 反激式电源设计的计算
 */
public class FlyBackPowActivity extends SuperclassActivity implements View.OnClickListener
{
	//**********************页面定义******
	private EditText outVolTextBox_edit,outCurTextBox_edit,transEffTextBox_edit
	,maxSkyTextBox_edit,workFreTextBox_edit,minInVolTextBox_edit
	,bmTextBox_edit,magAreaTextBox_edit,krpWearTextBox_edit
	,outDiodeDropTextBox_edit,curDesityTextBox_edit;
	private Button count_button;
	private ImageView fbp_iv;
	/**
	 * Clear icons are passed to setEditTextClear in init by number, ib1 with the output voltage
	 * field through ib11 with the current density field.
	 */
	private ImageView fbp_clear_ib1,fbp_clear_ib2,fbp_clear_ib3,fbp_clear_ib4,
	fbp_clear_ib5,fbp_clear_ib6,fbp_clear_ib7,fbp_clear_ib8,fbp_clear_ib9,
	fbp_clear_ib10,fbp_clear_ib11;
	
	/**
	 * This drawable id is both shown in fbp_iv and sent under the key "image" when the schematic
	 * is tapped, so the two always name the same picture.
	 */
	private int image;//图片资源ID
	//****************************输入值***********
	private Double outVolTextBox,outCurTextBox,transEffTextBox,maxSkyTextBox,
	workFreTextBox,minInVolTextBox,bmTextBox,magAreaTextBox,krpWearTextBox,
	outDiodeDropTextBox,curDesityTextBox;
	/**
	 * Intermediate and output values are never reset, but each one is recomputed from the current
	 * inputs before it is read, so values from an earlier run never reach the result list.
	 */
	private Double B15,outPowTextBox,inPowTextBox,turnRatioTextBox,priCurMaxTextBox,
	priCurMinTextBox,priCurFluTextBox,B12,priWindInduTextBox,priWindTurnRationTextBox,
	secWindTurnRationTextBox,lTemp,priCurEffTextBox,secCurPeakTextBox,lTemp2,
	secCurEffTextBox,lTemp3,priLineByTextBox,secCopAreaTextBox,secCopNumTextBox,bmaxTextBox;
	/**
	 * Holds label and value strings in alternation, sixteen pairs, rebuilt on every calculation
	 * and sent under the key "result".
	 */
	ArrayList<String> result;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flybackpow);
		//************调整音量
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// The back button shares this activity's onClick and is handled by the return_bt case.
		findViewById(R.id.return_bt).setOnClickListener(this);
		
		// init must run after setContentView, because it looks up every view in the flybackpow
		// layout.
		this.init();
	}
	public void init()
	{
		this.outVolTextBox_edit = (EditText)findViewById(R.id.outVolTextBox_edit);
		this.outCurTextBox_edit = (EditText)findViewById(R.id.outCurTextBox_edit);
		this.transEffTextBox_edit = (EditText)findViewById(R.id.transEffTextBox_edit);
		this.maxSkyTextBox_edit = (EditText)findViewById(R.id.maxSkyTextBox_edit);
		this.workFreTextBox_edit = (EditText)findViewById(R.id.workFreTextBox_edit);
		this.minInVolTextBox_edit = (EditText)findViewById(R.id.minInVolTextBox_edit);
		this.bmTextBox_edit = (EditText)findViewById(R.id.bmTextBox_edit);
		this.magAreaTextBox_edit = (EditText)findViewById(R.id.magAreaTextBox_edit);
		this.krpWearTextBox_edit = (EditText)findViewById(R.id.krpWearTextBox_edit);
		this.outDiodeDropTextBox_edit=(EditText)findViewById(R.id.outDiodeDropTextBox_edit);
		this.curDesityTextBox_edit=(EditText)findViewById(R.id.curDesityTextBox_edit);
		
		this.count_button =(Button)findViewById(R.id.count_button);
		this.fbp_iv =(ImageView)findViewById(R.id.fbp_iv);
		this.fbp_clear_ib1 =(ImageView)findViewById(R.id.fbp_clear_ib1);
		this.fbp_clear_ib2 =(ImageView)findViewById(R.id.fbp_clear_ib2);
		this.fbp_clear_ib3 =(ImageView)findViewById(R.id.fbp_clear_ib3);
		this.fbp_clear_ib4 =(ImageView)findViewById(R.id.fbp_clear_ib4);
		this.fbp_clear_ib5 =(ImageView)findViewById(R.id.fbp_clear_ib5);
		this.fbp_clear_ib6 =(ImageView)findViewById(R.id.fbp_clear_ib6);
		this.fbp_clear_ib7 =(ImageView)findViewById(R.id.fbp_clear_ib7);
		this.fbp_clear_ib8 =(ImageView)findViewById(R.id.fbp_clear_ib8);
		this.fbp_clear_ib9 =(ImageView)findViewById(R.id.fbp_clear_ib9);
		this.fbp_clear_ib10 =(ImageView)findViewById(R.id.fbp_clear_ib10);
		this.fbp_clear_ib11 =(ImageView)findViewById(R.id.fbp_clear_ib11);

		this.image = R.drawable.cd_flyback;
		this.fbp_iv.setImageResource(image);
		//设置点击事件
		setEditTextClear(this.outVolTextBox_edit,this.fbp_clear_ib1);
		setEditTextClear(this.outCurTextBox_edit,this.fbp_clear_ib2);
		setEditTextClear(this.transEffTextBox_edit,this.fbp_clear_ib3);
		setEditTextClear(this.maxSkyTextBox_edit,this.fbp_clear_ib4);
		setEditTextClear(this.workFreTextBox_edit,this.fbp_clear_ib5);
		setEditTextClear(this.minInVolTextBox_edit,this.fbp_clear_ib6);
		setEditTextClear(this.bmTextBox_edit,this.fbp_clear_ib7);
		setEditTextClear(this.magAreaTextBox_edit,this.fbp_clear_ib8);
		setEditTextClear(this.krpWearTextBox_edit,this.fbp_clear_ib9);
		setEditTextClear(this.outDiodeDropTextBox_edit,this.fbp_clear_ib10);
		setEditTextClear(this.curDesityTextBox_edit,this.fbp_clear_ib11);
		
		// The calculate button and the schematic image both go to onClick, and the view id picks
		// the case there.
		this.count_button.setOnClickListener(this);
		this.fbp_iv.setOnClickListener(this);
	}
	/**
	 * 获取页面输入的数字
	 */
	public void getNumber()
	{
		// The checks run in field order and stop at the first empty field, so each tap shows one
		// prompt and assigns no input, leaving the inputs null and making onClick skip the
		// calculation.
		if(this.getEditText(this.outVolTextBox_edit).equals(""))//非空
		{
			Toast.makeText(this, "你好，请输入输出电压！", Toast.LENGTH_SHORT).show();
		}else if(this.getEditText(this.outCurTextBox_edit).equals(""))
		{
			Toast.makeText(this, "你好，请输入输出电流！", Toast.LENGTH_SHORT).show();
		}else if(this.getEditText(this.transEffTextBox_edit).equals(""))
		{
			Toast.makeText(this, "你好，请输入转换效率！", Toast.LENGTH_SHORT).show();
		}else if(this.getEditText(this.maxSkyTextBox_edit).equals(""))
		{
			Toast.makeText(this, "你好，请输入最大占空比！", Toast.LENGTH_SHORT).show();
		}else if(this.getEditText(this.workFreTextBox_edit).equals(""))
		{
			Toast.makeText(this, "你好，请输入工作频率！", Toast.LENGTH_SHORT).show();
		}else if(this.getEditText(this.minInVolTextBox_edit).equals(""))
		{
			Toast.makeText(this, "你好，请输入输入电压Vacmin！", Toast.LENGTH_SHORT).show();
		}else if(this.getEditText(this.bmTextBox_edit).equals(""))
		{
			Toast.makeText(this, "你好，请输入Bm！", Toast.LENGTH_SHORT).show();
		}else if(this.getEditText(this.magAreaTextBox_edit).equals(""))
		{
			Toast.makeText(this, "你好，请输入磁芯有效截面积！", Toast.LENGTH_SHORT).show();
		}
		else if(this.getEditText(this.krpWearTextBox_edit).equals(""))
		{
			Toast.makeText(this, "你好，请输入Krp电流波形系数！", Toast.LENGTH_SHORT).show();
		}
		else if(this.getEditText(this.outDiodeDropTextBox_edit).equals(""))
		{
			Toast.makeText(this, "你好，请输入输出二极管压降！", Toast.LENGTH_SHORT).show();
		}
		else if(this.getEditText(this.curDesityTextBox_edit).equals(""))
		{
			Toast.makeText(this, "你好，请输入电流密度！", Toast.LENGTH_SHORT).show();
		}
		else if(this.getNumtype(this.getEditText(this.outVolTextBox_edit))
		&&this.getNumtype(this.getEditText(this.outCurTextBox_edit))
		&&this.getNumtype(this.getEditText(this.transEffTextBox_edit))
		&&this.getNumtype(this.getEditText(this.maxSkyTextBox_edit))
		&&this.getNumtype(this.getEditText(this.workFreTextBox_edit))
		&&this.getNumtype(this.getEditText(this.minInVolTextBox_edit))
		&&this.getNumtype(this.getEditText(this.bmTextBox_edit))
		&&this.getNumtype(this.getEditText(this.magAreaTextBox_edit))
		&&this.getNumtype(this.getEditText(this.krpWearTextBox_edit))
		&&this.getNumtype(this.getEditText(this.outDiodeDropTextBox_edit))
		&&this.getNumtype(this.getEditText(this.curDesityTextBox_edit))
		)//判断是都是数字
		{
			// Reached only when every field is non-empty and every text passes getNumtype; all
			// eleven inputs are assigned together here, so onClick sees either all of them set or
			// none.
			this.outVolTextBox = this.getEditDouble(this.outVolTextBox_edit);
			this.outCurTextBox = this.getEditDouble(this.outCurTextBox_edit);
			this.transEffTextBox = this.getEditDouble(this.transEffTextBox_edit);
			this.maxSkyTextBox = this.getEditDouble(this.maxSkyTextBox_edit);
			this.workFreTextBox = this.getEditDouble(this.workFreTextBox_edit);
			this.minInVolTextBox = this.getEditDouble(this.minInVolTextBox_edit);
			this.bmTextBox = this.getEditDouble(this.bmTextBox_edit);
			this.magAreaTextBox = this.getEditDouble(this.magAreaTextBox_edit);
			this.krpWearTextBox = this.getEditDouble(this.krpWearTextBox_edit);
			this.outDiodeDropTextBox = this.getEditDouble(this.outDiodeDropTextBox_edit);
			this.curDesityTextBox = this.getEditDouble(this.curDesityTextBox_edit);
		}else
		{
			// On a format failure nothing is assigned, so after this prompt the null check in
			// onClick skips the calculation.
			Toast.makeText(this, "你好，请输入正确的数据格式！",
			Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 功率单位：W
	 * 电压单位：V
	 * 电流单位：A
	 * 频率单位：kHz
	 * 磁感应强度：mT 
	 * 有效面积：mm2
	 * 电流密度:A/mm2
	 */
	@Override
	public void onClick( View v) 
	{
		switch(v.getId())
		{
		case R.id.return_bt:
			this.finish();
			break;
			
		case R.id.count_button:
			{
				/**
				 * 让用户输入相关的参数，然后点击计算按钮
				 */
				this.getNumber();
				
				// This acts as the success flag for getNumber: the inputs are non-null only when
				// that call has just assigned them, because they are nulled after each completed
				// calculation.
				if(//计算出正确的值即不为空
					this.outVolTextBox!=null&&this.outCurTextBox!=null&&this.transEffTextBox!=null
					&&this.maxSkyTextBox!=null&&this.workFreTextBox!=null&&this.minInVolTextBox!=null
					&&this.bmTextBox!=null&&this.magAreaTextBox !=null&&this.krpWearTextBox!=null
					&&this.outDiodeDropTextBox!=null&&this.curDesityTextBox!=null
				)
				{
					//开始计算
					this.B15 = this.minInVolTextBox*1.12;
					// B15 is the minimum input voltage times 1.12; output power carries a 1.2
					// margin. Example: 12 V at 2 A gives 28.8, and efficiency 0.8 gives input
					// power 36. These are double divisions, so a zero divisor yields Infinity or
					// NaN rather than an exception.
					this.outPowTextBox = this.outVolTextBox*this.outCurTextBox*1.2;
					this.inPowTextBox = this.outPowTextBox/this.transEffTextBox;
					// The turns ratio is B15·D / ((Vout + diode drop)·(1−D)). Example: Vacmin 85
					// gives B15 95.2, and with D 0.45, Vout 12 and a drop of 0.7 this is
					// 42.84/6.985 ≈ 6.13.
					this.turnRatioTextBox = (this.B15*this.maxSkyTextBox)/((this.outVolTextBox
					+this.outDiodeDropTextBox)*(1-this.maxSkyTextBox));
					// Peak primary current is 2·Pout / (efficiency·(2−Krp)·B15·D), the minimum is
					// (1−Krp) times that peak, and the swing is their difference. Example:
					// 57.6/(0.8·1.4·95.2·0.45) ≈ 1.20, so Krp 0.6 gives a minimum ≈ 0.48 and a
					// swing ≈ 0.72.
					this.priCurMaxTextBox = 2*this.outPowTextBox/(this.transEffTextBox*(2-this.krpWearTextBox)
					*this.B15*this.maxSkyTextBox);
					this.priCurMinTextBox = (1-this.krpWearTextBox)*this.priCurMaxTextBox;
					this.priCurFluTextBox = this.priCurMaxTextBox - this.priCurMinTextBox;
					// B12 is D divided by the frequency and scaled by 1000: a frequency of 100
					// with D 0.45 gives 4.5. It feeds both the inductance and the primary turns
					// formula.
					this.B12 = (1/this.workFreTextBox)*this.maxSkyTextBox*1000;
					// Inductance is B12·B15 over the current swing, for example 4.5·95.2/0.72 ≈
					// 595; a Krp of 0 makes both the swing and the turns divisor zero.
					this.priWindInduTextBox = this.B12*this.B15/this.priCurFluTextBox;
					// Primary turns divide by core area, Bm and Krp together, and secondary turns
					// are the primary turns over the turns ratio.
					this.priWindTurnRationTextBox = (this.B15*this.B12)/(this.magAreaTextBox*this.bmTextBox*this.krpWearTextBox);
					this.secWindTurnRationTextBox = this.priWindTurnRationTextBox/this.turnRatioTextBox;
					// lTemp is D·(Krp²/3 − Krp + 1), the squared RMS-to-peak factor of a trapezoid
					// current with ripple fraction Krp. Example: Krp 0.6 and D 0.45 give 0.52·0.45
					// = 0.234, whose root ≈ 0.484 makes the RMS ≈ 0.58.
					this.lTemp = this.maxSkyTextBox*((Math.pow(this.krpWearTextBox, 2)/3)-this.krpWearTextBox+1);
					this.priCurEffTextBox = this.priCurMaxTextBox*Math.pow(lTemp, 0.5);
					// The secondary peak is the primary peak times the turns ratio, and lTemp2
					// uses the same shape factor with the off fraction 1−D in place of D.
					this.secCurPeakTextBox = this.priCurMaxTextBox*this.turnRatioTextBox;
					this.lTemp2 = (1-this.maxSkyTextBox)*((Math.pow(this.krpWearTextBox, 2)/3) - this.krpWearTextBox +1);
					this.secCurEffTextBox = this.secCurPeakTextBox*Math.pow(this.lTemp2,0.5);
					// lTemp3 is the primary copper area (RMS current over current density) divided
					// by 3.14, so the next line turns it into a diameter as 2·√(A/π). Example:
					// 0.58/(4·3.14) ≈ 0.046, giving a diameter ≈ 0.43.
					this.lTemp3 = this.priCurEffTextBox/(this.curDesityTextBox*3.14);
					//初级线径
					this.priLineByTextBox = 2*Math.pow(this.lTemp3, 0.5);
					// The strand count on the following line divides this area by 3.14·0.2·0.2 =
					// 0.1256, the area of a round strand of radius 0.2, and the count stays
					// fractional here.
					this.secCopAreaTextBox = this.secCurEffTextBox/this.curDesityTextBox;
					//单股导线截面积
					this.secCopNumTextBox = this.secCopAreaTextBox/(3.14*0.2*0.2);
					// Bmax is inductance times peak current over core area times primary turns.
					this.bmaxTextBox = (this.priWindInduTextBox*this.priCurMaxTextBox)
							/(this.magAreaTextBox*this.priWindTurnRationTextBox);
					//***************************输出计算结果*****************
					result = new ArrayList<String>();
					// Each value goes through the superclass getNumber(Double) overload, which is
					// separate from the no-argument getNumber that reads the inputs.
					result.add("输出功率(W)：");
					result.add(this.getNumber(this.outPowTextBox).toString());
					result.add("输入功率(W)：");
					result.add(this.getNumber(this.inPowTextBox).toString());
					result.add("匝比：");
					result.add(this.getNumber(this.turnRatioTextBox).toString());
					result.add("初级电流最大值Ip2：");
					result.add(this.getNumber(priCurMaxTextBox).toString());
					result.add("初级电流最小值Ip1：");
					result.add(this.getNumber(this.priCurMinTextBox).toString());
					result.add("初级电流波动△Ip ：");
					result.add(this.getNumber(this.priCurFluTextBox).toString());
					result.add("初级绕组电感(uH)：");
					result.add(this.getNumber(this.priWindInduTextBox).toString());
					result.add("初级绕组匝数(T)：");
					result.add(this.getNumber(this.priWindTurnRationTextBox).toString());
					result.add("次级绕组匝数(T)：");
					result.add(this.getNumber(this.secWindTurnRationTextBox).toString());
					result.add("初级电流有效值(A)：");
					result.add(this.getNumber(this.priCurEffTextBox).toString());
					result.add("次级峰值电流(A)：");
					result.add(this.getNumber(this.secCurPeakTextBox).toString());
					result.add("次级电流有效值(A)：");
					result.add(this.getNumber(this.secCurEffTextBox).toString());
					result.add("初级线径(mm)：");
					result.add(this.getNumber(this.priLineByTextBox).toString());
					result.add("次级导线截面积(mm2)：");
					result.add(this.getNumber(this.secCopAreaTextBox).toString());
					result.add("次级导线股数：");
					result.add(this.getNumber(this.secCopNumTextBox).toString());
					result.add("Bmax：");
					result.add(this.getNumber(this.bmaxTextBox).toString());
					
					// The title comes from getCTitle, and setDingVolume is called once the result
					// activity has been started.
					Intent intent = new Intent(FlyBackPowActivity.this,ShowResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", this.getCTitle());
					bundle.putStringArrayList("result", this.result);
					intent.putExtras(bundle);
					this.startActivity(intent);
					this.setDingVolume();
					//还原原起始值
					this.outVolTextBox =null;
					this.outCurTextBox =null;
					this.transEffTextBox =null;
					this.maxSkyTextBox =null;
					this.workFreTextBox =null;
					this.minInVolTextBox =null;
					this.bmTextBox =null;
					this.magAreaTextBox =null;
					this.krpWearTextBox =null;
					this.outDiodeDropTextBox=null;
					this.curDesityTextBox=null;
					
				}
				
			}
			break;
			
		case R.id.fbp_iv:
			{
				// Opens PowImageActivity with the same drawable id that init set on fbp_iv.
				Intent intent = new Intent(FlyBackPowActivity.this,PowImageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("image", this.image);
				intent.putExtras(bundle);
				startActivity(intent);
				this.setDaVolume();
				break;
			}
		}
		
	}
}

/*
 * Calculates the current-limiting resistor for LEDs driven singly, in series or in parallel. A
 * RadioGroup picks which of three input panels is visible, and each panel has its own compute
 * button. Every click goes to onClick, which rejects empty, badly formatted and out-of-range
 * input, then derives the exact resistance, the next standard resistor value, the power the
 * resistor dissipates and a derated power rating. The inherited helpers getEditText, getNumtype
 * and getEditDouble read and parse the fields, while getNextHigherStandardResistor and Round3Dec
 * format the results. init must run after setContentView because it looks up every view by id.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Handles its own clicks for the back button, the three preview images and the three compute
 * buttons. Panel switching is handled separately by the checkedChangeListener field.
 */
public class LEDShineActivity extends SuperclassActivity implements OnClickListener
{
	/**
	 * Only one of these three panels is shown at a time: the checked-change listener sets the
	 * chosen one VISIBLE and the other two GONE, so hidden panels take no space.
	 */
	private LinearLayout alone_layout_ll;//独立LED
	private LinearLayout cascade_layout_ll;//串联LED
	private LinearLayout multiple_layout_ll;//并联LED

	private LinearLayout smalltitle_tv;//标题
	private Button return_bt;
	private TextView twotitle_tv;//标题文字
	/**
	 * Filled in updateTab with the current screen size, which is used to split the radio buttons'
	 * widths.
	 */
	private DisplayMetrics dm;//获取当前分辨率
	private ImageView alone_clear_ib1,alone_clear_ib2,
	                  alone_clear_ib3;//独立LED清除图标
	private ImageView cascade_clear_ib1,cascade_clear_ib2,
	                  cascade_clear_ib3,cascade_clear_ib4;//串联LED清除图标
	private ImageView multiple_clear_ib1,multiple_clear_ib2,
	                  multiple_clear_ib3,multiple_clear_ib4;//并联LED清除图标
	private EditText alone_supplyvol_et,alone_shinedio_et,
	                 alone_ledcurrent_et,
	                 cascade_supplyvol_et,cascade_shinedio_et,
	                 cascade_ledcurrent_et,cascade_lednum_et,
	                 multiple_supplyvol_et,multiple_shinedio_et,
			         multiple_ledcurrent_et,
			         multiple_lednum_et;//输入框
	/**
	 * Looked up in updateTab, not in init.
	 */
	private RadioButton alone_select_bt,cascade_select_bt,multiple_select_bt;//选择类型
	private RadioGroup radioGroup;//选择类型
	private Button alone_count_bt,cascade_count_bt,
	               multiple_count_bt;//计算结果
	private TextView alone_curresis_et,alone_normresis_et,
	                 alone_resispow_et,alone_saferesispow_et,
	                 cascade_curresis_et,cascade_normresis_et,
	                 cascade_resispow_et,cascade_saferesispow_et,
	                 multiple_curresis_et,multiple_normresis_et,
			         multiple_resispow_et,multiple_saferesispow_et;//计算结果输出框
	private ImageView alone_image_iv,
	                  cascade_image_iv,
	                  multiple_image_iv;//点击实现图片预览
	/**
	 * Drawable ids set in init and reused in onClick, so the thumbnail and the preview screen show
	 * the same image.
	 */
	private int alone_image, cascade_image,
	            multiple_image;//预览图片的id

	/**
	 * Parsed inputs and results of the last single-LED compute. Each click assigns the inputs
	 * before reading them, so no value carries over from an earlier click.
	 */
	private Double alone_supplyvol,alone_shinedio,
	               alone_ledcurrent,alone_curresis,
	               alone_resispow;//计算用的数据
	private Double cascade_supplyvol,cascade_shinedio,
	               cascade_ledcurrent,cascade_lednum,
	               cascade_curresis,
	               cascade_resispow;//计算用的数据
	private Double multiple_supplyvol,multiple_shinedio,
	               multiple_ledcurrent,multiple_lednum,
	               multiple_curresis,multiple_resispow;//计算用的数据

	//RadioGroup监听器
	private OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener()
	{
		@SuppressLint({ "ResourceAsColor", "ResourceAsColor", "ResourceAsColor", "ResourceAsColor", "ResourceAsColor", "ResourceAsColor", "ResourceAsColor", "ResourceAsColor", "ResourceAsColor", "ResourceAsColor", "ResourceAsColor", "ResourceAsColor" })
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId)
		{
			// Any other id falls to default and leaves every panel's visibility unchanged.
			switch (checkedId)
			{
			case R.id.alone_select_bt:
				//显示【独立LED】布局
				alone_layout_ll.setVisibility(View.VISIBLE);
				cascade_layout_ll.setVisibility(View.GONE);
				multiple_layout_ll.setVisibility(View.GONE);

				break;
			case R.id.cascade_select_bt:
				//显示【串联LED】布局
				alone_layout_ll.setVisibility(View.GONE);
				cascade_layout_ll.setVisibility(View.VISIBLE);
				multiple_layout_ll.setVisibility(View.GONE);

				break;
			case R.id.multiple_select_bt:
				//显示【并联LED】布局
				alone_layout_ll.setVisibility(View.GONE);
				cascade_layout_ll.setVisibility(View.GONE);
				multiple_layout_ll.setVisibility(View.VISIBLE);

				break;
			default:
				break;
			}
		}

	};

	/**
	 * setContentView must come before init, since findViewById finds nothing until the layout is
	 * set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ledshine);

		init();//初始化

		// 设置分享图标样式
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		// 设置分享点击监听
		findViewById(R.id.new_activity_title_share).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Passes the inherited showShare a title and two share texts, each built from a
				// string resource formatted with the value of ggTitle().
				showShare("ACME电子工坊", getString(R.string.share_jsq_content, ggTitle()), getString(R.string.share_jsq_qzone_content, ggTitle()));
			}
		});

	}

	//初始化函数
	public void init()
	{
		// Looks up every view once. The listeners registered at the end of this method read these
		// fields, so the lookups must stay ahead of those registrations.
		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);//获取标题
		alone_layout_ll = (LinearLayout) findViewById(R.id.alone_layout_ll);//独立LED
		cascade_layout_ll = (LinearLayout) findViewById(R.id.cascade_layout_ll);//串联LED
		multiple_layout_ll = (LinearLayout) findViewById(R.id.multiple_layout_ll);//并联LED

		return_bt = (Button) findViewById(R.id.return_bt);//返回
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);//获取标题文字

		alone_supplyvol_et = (EditText) findViewById(R.id.alone_supplyvol_et);//电源电压
		alone_shinedio_et = (EditText) findViewById(R.id.alone_shinedio_et);//发光二极管的压将
		alone_ledcurrent_et = (EditText) findViewById(R.id.alone_ledcurrent_et);//所需的LED的电流
		alone_curresis_et = (TextView) findViewById(R.id.alone_curresis_et);//计算获得的电阻值
		alone_normresis_et = (TextView) findViewById(R.id.alone_normresis_et);//标称值的限流电阻
		alone_resispow_et = (TextView) findViewById(R.id.alone_resispow_et);//限流电阻功率
		alone_saferesispow_et = (TextView) findViewById(R.id.alone_saferesispow_et);//安全的限流电阻功率

		cascade_supplyvol_et = (EditText) findViewById(R.id.cascade_supplyvol_et);//电源电压
		cascade_shinedio_et = (EditText) findViewById(R.id.cascade_shinedio_et);//发光二极管的压将
		cascade_ledcurrent_et = (EditText) findViewById(R.id.cascade_ledcurrent_et);//所需的LED的电流
		cascade_lednum_et = (EditText) findViewById(R.id.cascade_lednum_et);//连接LED的数量
		cascade_curresis_et = (TextView) findViewById(R.id.cascade_curresis_et);//计算获得的电阻值
		cascade_normresis_et = (TextView) findViewById(R.id.cascade_normresis_et);//标称值的限流电阻
		cascade_resispow_et = (TextView) findViewById(R.id.cascade_resispow_et);//限流电阻功率
		cascade_saferesispow_et = (TextView) findViewById(R.id.cascade_saferesispow_et);//安全的限流电阻功率

		multiple_supplyvol_et = (EditText) findViewById(R.id.multiple_supplyvol_et);//电源电压
		multiple_shinedio_et = (EditText) findViewById(R.id.multiple_shinedio_et);//发光二极管的压将
		multiple_ledcurrent_et = (EditText) findViewById(R.id.multiple_ledcurrent_et);//所需的LED的电流
		multiple_lednum_et = (EditText) findViewById(R.id.multiple_lednum_et);//连接LED的数量
		multiple_curresis_et = (TextView) findViewById(R.id.multiple_curresis_et);//计算获得的电阻值
		multiple_normresis_et = (TextView) findViewById(R.id.multiple_normresis_et);//标称值的限流电阻
		multiple_resispow_et = (TextView) findViewById(R.id.multiple_resispow_et);//限流电阻功率
		multiple_saferesispow_et = (TextView) findViewById(R.id.multiple_saferesispow_et);//安全的限流电阻功率

		alone_image_iv = (ImageView) findViewById(R.id.alone_image_iv);//独立LED图片
		cascade_image_iv = (ImageView) findViewById(R.id.cascade_image_iv);//串联LED图片
		multiple_image_iv = (ImageView) findViewById(R.id.multiple_image_iv);//并联LED图片

		alone_clear_ib1 = (ImageView) findViewById(R.id.alone_clear_ib1);//清除
		alone_clear_ib2 = (ImageView) findViewById(R.id.alone_clear_ib2);//清除
		alone_clear_ib3 = (ImageView) findViewById(R.id.alone_clear_ib3);//清除

		cascade_clear_ib1 = (ImageView) findViewById(R.id.cascade_clear_ib1);//清除
		cascade_clear_ib2 = (ImageView) findViewById(R.id.cascade_clear_ib2);//清除
		cascade_clear_ib3 = (ImageView) findViewById(R.id.cascade_clear_ib3);//清除
		cascade_clear_ib4 = (ImageView) findViewById(R.id.cascade_clear_ib4);//清除

		multiple_clear_ib1 = (ImageView) findViewById(R.id.multiple_clear_ib1);//清除
		multiple_clear_ib2 = (ImageView) findViewById(R.id.multiple_clear_ib2);//清除
		multiple_clear_ib3 = (ImageView) findViewById(R.id.multiple_clear_ib3);//清除
		multiple_clear_ib4 = (ImageView) findViewById(R.id.multiple_clear_ib4);//清除

		alone_count_bt = (Button) findViewById(R.id.alone_count_bt);//计算
		cascade_count_bt = (Button) findViewById(R.id.cascade_count_bt);//计算
		multiple_count_bt = (Button) findViewById(R.id.multiple_count_bt);//计算

		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);//选择类型

		twotitle_tv.setText("LED发光二极管限流电阻值");//标题文字
		twotitle_tv.getPaint();

		alone_image = R.drawable.alone;//预览图片的id
		alone_image_iv.setImageResource(alone_image);

		cascade_image = R.drawable.cascade;
		cascade_image_iv.setImageResource(cascade_image);

		multiple_image = R.drawable.multiple;
		multiple_image_iv.setImageResource(multiple_image);

		//设置输入清除功能
		setEditTextClear(alone_supplyvol_et, alone_clear_ib1);
		// Pairs each input with the clear icon beside it: three pairs for the single-LED panel and
		// four each for the series and parallel panels.
		setEditTextClear(alone_shinedio_et, alone_clear_ib2);
		setEditTextClear(alone_ledcurrent_et, alone_clear_ib3);

		setEditTextClear(cascade_supplyvol_et, cascade_clear_ib1);
		setEditTextClear(cascade_shinedio_et, cascade_clear_ib2);
		setEditTextClear(cascade_ledcurrent_et, cascade_clear_ib3);
		setEditTextClear(cascade_lednum_et, cascade_clear_ib4);

		setEditTextClear(multiple_supplyvol_et, multiple_clear_ib1);
		setEditTextClear(multiple_shinedio_et, multiple_clear_ib2);
		setEditTextClear(multiple_ledcurrent_et, multiple_clear_ib3);
		setEditTextClear(multiple_lednum_et, multiple_clear_ib4);

		//设置返回监听
		return_bt.setOnClickListener(this);
		//设置图片预览监听
		alone_image_iv.setOnClickListener(this);
		// All these views share this activity as listener, and onClick tells them apart by view
		// id.
		cascade_image_iv.setOnClickListener(this);
		multiple_image_iv.setOnClickListener(this);
		//设置计算监听
		alone_count_bt.setOnClickListener(this);
		cascade_count_bt.setOnClickListener(this);
		multiple_count_bt.setOnClickListener(this);

		// Also fills dm and the three radio button fields, which are not looked up anywhere else.
		updateTab();//初始化RadioGroup

		// The listener reacts only to later selection changes; attaching it does not run it for
		// the button already checked.
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);//点击监听

	}

	//初始化RadioGroup
	private void updateTab()
	{
		// Sizes the three radio buttons so that together they fill the screen width.
		alone_select_bt = (RadioButton) findViewById(R.id.alone_select_bt);//独立LED
		cascade_select_bt = (RadioButton) findViewById(R.id.cascade_select_bt);//串联LED
		multiple_select_bt = (RadioButton) findViewById(R.id.multiple_select_bt);//并联LED

		//生成线性布局时，生成 LayoutParams 对象，宽高参数值均为WRAP_CONTENT
		LinearLayout.LayoutParams imagebtn_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		//生成线性布局时，生成 LayoutParams 对象，用于剩余的宽度
		LinearLayout.LayoutParams imagebtn_params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		//给dm这个DisplayMetrics型数据分配内存并获取当前分辨率
		dm = new DisplayMetrics();
		// Fills dm with the display's current size in pixels.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		//按比例平分宽度
		imagebtn_params.width = dm.widthPixels / 3;

		//分配剩下的宽度
		imagebtn_params1.width = (dm.widthPixels - imagebtn_params.width * 2);

		//重新设置宽度
		alone_select_bt.setLayoutParams(imagebtn_params);
		// The first two buttons share one LayoutParams object, so changing it resizes both.
		cascade_select_bt.setLayoutParams(imagebtn_params);
		// Integer division drops the remainder, so the third button gets the width minus two
		// thirds; on a 1081-pixel screen that gives 360, 360 and 361, which fills the row exactly.
		multiple_select_bt.setLayoutParams(imagebtn_params1);
	}

	/**
	 * Returning true lets the inflated menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ledshine, menu);
		return true;
	}

	@Override
	public void onClick(View v)
	{
		// Each compute case runs its checks in a fixed order: empty fields, then number format,
		// then ranges, then a sign check on the result. The first failure shows a single toast and
		// ends the click.
		switch (v.getId())
		{
		case R.id.return_bt://返回
			finish();
			break;
		case R.id.alone_image_iv://图片预览
			// Passes the single-LED drawable id to ImageManagerActivity in a Bundle under the key
			// "image".
			Intent intent = new Intent(LEDShineActivity.this, ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", alone_image);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.alone_count_bt:
			//判断是否为错误格式
			if (getEditText(alone_supplyvol_et).equals(""))
			{
				Toast.makeText(LEDShineActivity.this, "你好，电源电压不能为空！", Toast.LENGTH_SHORT).show();
			}
			else if (getEditText(alone_shinedio_et).equals(""))
			{
				Toast.makeText(LEDShineActivity.this, "你好，发光二极管压降不能为空！", Toast.LENGTH_SHORT).show();
			}
			else if (getEditText(alone_ledcurrent_et).equals(""))
			{
				Toast.makeText(LEDShineActivity.this, "你好，所需的LED电流不能为空！", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// getNumtype screens all the texts before getEditDouble parses them. If a parse
				// still yields null, the null check below ends the click without any message.
				if (getNumtype(getEditText(alone_supplyvol_et)) &&
				    getNumtype(getEditText(alone_shinedio_et)) &&
				    getNumtype(getEditText(alone_ledcurrent_et)))//判断是否为正常数据格式
				{
					alone_supplyvol = getEditDouble(alone_supplyvol_et);
					alone_shinedio = getEditDouble(alone_shinedio_et);
					alone_ledcurrent = getEditDouble(alone_ledcurrent_et);
					if (alone_supplyvol != null && alone_shinedio != null &&	alone_ledcurrent != null)
					{
						// Accepts supply and LED drop from 0 to 32 V and current from 1 to 500 mA.
						// The current floor of 1 keeps the divisor in the formula above zero.
						if (alone_supplyvol < 0 || alone_supplyvol > 32)
						{
							Toast.makeText(LEDShineActivity.this, "请输入一个值大于或等于“0”并且小于或等于“32”这一范围！", Toast.LENGTH_SHORT).show();
						}
						else if (alone_shinedio < 0 || alone_shinedio > 32)
						{
							Toast.makeText(LEDShineActivity.this, "请输入一个值大于或等于“0”并且小于或等于“32”这一范围！", Toast.LENGTH_SHORT).show();
						}
						else if (alone_ledcurrent < 1 || alone_ledcurrent > 500)
						{
							Toast.makeText(LEDShineActivity.this, "请输入一个值大于或等于“1”并且小于或等于“500”这一范围！", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// Current is entered in milliamps and divided by 1000 to get amps. For
							// example, a 5 V supply, a 2 V drop and 20 mA give 3 / 0.02 = 150
							// ohms.
							alone_curresis = (alone_supplyvol - alone_shinedio) / (alone_ledcurrent/1000);//限流电阻
									
							// A negative value means the drop exceeds the supply. An equal drop
							// gives 0 and still passes, and its standard value shows as 1.0 Ω.
							if (alone_curresis < 0)//电源电压应比发光二极管电压高
							{
								Toast.makeText(LEDShineActivity.this, "电源电压应比发光二极管电压高，请确定LED的数量或检查给定电源电压！",	Toast.LENGTH_SHORT).show();
							}
							else
							{
								// Power is the voltage across the resistor times the current: 3 V
								// × 0.02 A = 0.06 W.
								alone_resispow =(alone_supplyvol - alone_shinedio) * (alone_ledcurrent/1000);//限流电阻功率
								
								alone_curresis_et.setText(Round3Dec(alone_curresis).toString());//计算限流电阻值
								// For 150 ohms this shows 180.0 Ω, because the comparisons are
								// strict and a value equal to a table step moves up to the next
								// step.
								alone_normresis_et.setText(getNextHigherStandardResistor(alone_curresis));//根据计算出的限流电阻值选取标称值的限流电阻
								alone_resispow_et.setText(Round3Dec(alone_resispow).toString());//计算限流电阻功率
								// Multiplying by 100 and dividing by 60 gives a rating that the
								// computed power loads to 60 percent; for example, 0.06 W becomes
								// 0.1 W.
								alone_saferesispow_et.setText(Round3Dec((100*alone_resispow)/(100-40)).toString());//计算安全的限流电阻功率
								// Reached only after all four outputs are written, never when a
								// check fails.
								setDingVolume();
							}
						}
					}
				}
				else 
				{
					Toast.makeText(LEDShineActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.cascade_image_iv://图片预览
			// Same preview launch as the single-LED case, with the series drawable id.
			Intent intent1 = new Intent(LEDShineActivity.this, ImageManagerActivity.class);
			Bundle bundle1 = new Bundle();
			bundle1.putInt("image", cascade_image);
			intent1.putExtras(bundle1);
			startActivity(intent1);
			break;
		// Same checks as the single-LED case, plus a required LED count field.
		case R.id.cascade_count_bt:
			//判断是否为错误格式
			if (getEditText(cascade_supplyvol_et).equals(""))
			{
				Toast.makeText(LEDShineActivity.this, "你好，电源电压不能为空！", Toast.LENGTH_SHORT).show();
			}
			else if (getEditText(cascade_shinedio_et).equals(""))
			{
				Toast.makeText(LEDShineActivity.this, "你好，发光二极管压降不能为空！", Toast.LENGTH_SHORT).show();
			}
			else if (getEditText(cascade_ledcurrent_et).equals(""))
			{
				Toast.makeText(LEDShineActivity.this, "你好，所需的LED电流不能为空！", Toast.LENGTH_SHORT).show();
			}
			else if (getEditText(cascade_lednum_et).equals(""))
			{
				Toast.makeText(LEDShineActivity.this, "你好，连接LED的数量不能为空！", Toast.LENGTH_SHORT).show();
			}
			else
			{
				//判断是否为正常数据格式
				if (getNumtype(getEditText(cascade_supplyvol_et)) &&
						getNumtype(getEditText(cascade_shinedio_et)) &&
						getNumtype(getEditText(cascade_ledcurrent_et)) &&
						getNumtype(getEditText(cascade_lednum_et)))
				{
					cascade_supplyvol = getEditDouble(cascade_supplyvol_et);
					cascade_shinedio = getEditDouble(cascade_shinedio_et);
					cascade_ledcurrent = getEditDouble(cascade_ledcurrent_et);
					cascade_lednum = getEditDouble(cascade_lednum_et);
					if (cascade_supplyvol != null && cascade_shinedio != null &&	cascade_ledcurrent != null && cascade_lednum != null)
					{
						if (cascade_supplyvol < 0 || cascade_supplyvol > 32)
						{
							Toast.makeText(LEDShineActivity.this, "请输入一个值大于或等于“0”并且小于或等于“32”这一范围！", Toast.LENGTH_SHORT).show();
						}
						else if (cascade_shinedio < 0 || cascade_shinedio > 32)
						{
							Toast.makeText(LEDShineActivity.this, "请输入一个值大于或等于“0”并且小于或等于“32”这一范围！", Toast.LENGTH_SHORT).show();
						}
						else if (cascade_ledcurrent < 1 || cascade_ledcurrent > 500)
						{
							Toast.makeText(LEDShineActivity.this, "请输入一个值大于或等于“1”并且小于或等于“500”这一范围！", Toast.LENGTH_SHORT).show();
						}
						else if (cascade_lednum < 1 || cascade_lednum > 500)
						{
							// The count must lie between 1 and 500 to reach the formula.
							Toast.makeText(LEDShineActivity.this, "请输入一个值大于或等于“2”并且小于或等于“32”这一范围！", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// Series LEDs add their drops, so the resistor takes the supply minus
							// drop times count. For example, 12 V with three 3 V LEDs at 20 mA
							// gives (12 - 9) / 0.02 = 150 ohms.
							cascade_curresis = (cascade_supplyvol - (cascade_shinedio * cascade_lednum)) / (cascade_ledcurrent/1000);//限流电阻
							
							// With 3 V LEDs on 12 V, four LEDs give exactly 0 and pass, while five
							// give -150 and are rejected.
							if (cascade_curresis < 0)//电源电压应比发光二极管电压高
							{
								Toast.makeText(LEDShineActivity.this, "电源电压应比发光二极管电压高，请确定LED的数量或检查给定电源电压！", Toast.LENGTH_SHORT).show();
							}
							else
							{								
								// The same 3 V remainder times 0.02 A gives 0.06 W.
								cascade_resispow =(cascade_supplyvol - (cascade_shinedio * cascade_lednum)) * (cascade_ledcurrent/1000);//限流电阻功率
								
								cascade_curresis_et.setText(Round3Dec(cascade_curresis).toString());//计算限流电阻值
								cascade_normresis_et.setText(getNextHigherStandardResistor(cascade_curresis));//根据计算出的限流电阻值选取标称值的限流电阻
								cascade_resispow_et.setText(Round3Dec(cascade_resispow).toString());//计算限流电阻功率
								cascade_saferesispow_et.setText(Round3Dec((100 * cascade_resispow)/(100 - 40)).toString());//计算安全的限流电阻功率
								setDingVolume();
							}
						}
					}
				}
				else 
				{
					Toast.makeText(LEDShineActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.multiple_image_iv://图片预览
			// Same preview launch, with the parallel drawable id.
			Intent intent2 = new Intent(LEDShineActivity.this, ImageManagerActivity.class);
			Bundle bundle2 = new Bundle();
			bundle2.putInt("image", multiple_image);
			intent2.putExtras(bundle2);
			startActivity(intent2);
			break;
		// Parallel LEDs share one resistor, so their currents add while the drop counts only once.
		case R.id.multiple_count_bt:
			//判断是否为错误格式
			if (getEditText(multiple_supplyvol_et).equals(""))
			{
				Toast.makeText(LEDShineActivity.this, "你好，电源电压不能为空！", Toast.LENGTH_SHORT).show();
			}
			else if (getEditText(multiple_shinedio_et).equals(""))
			{
				Toast.makeText(LEDShineActivity.this, "你好，发光二极管压降不能为空！", Toast.LENGTH_SHORT).show();
			}
			else if (getEditText(multiple_ledcurrent_et).equals(""))
			{
				Toast.makeText(LEDShineActivity.this, "你好，所需的LED电流不能为空！", Toast.LENGTH_SHORT).show();
			}
			else if (getEditText(multiple_lednum_et).equals(""))
			{
				Toast.makeText(LEDShineActivity.this, "你好，连接LED的数量不能为空！", Toast.LENGTH_SHORT).show();
			}
			else
			{
				//判断是否为正常数据格式
				if (getNumtype(getEditText(multiple_supplyvol_et)) &&
						getNumtype(getEditText(multiple_shinedio_et)) &&
						getNumtype(getEditText(multiple_ledcurrent_et)) &&
						getNumtype(getEditText(multiple_lednum_et)))
				{
					multiple_supplyvol = getEditDouble(multiple_supplyvol_et);
					multiple_shinedio = getEditDouble(multiple_shinedio_et);
					multiple_ledcurrent = getEditDouble(multiple_ledcurrent_et);
					multiple_lednum = getEditDouble(multiple_lednum_et);
					if (multiple_supplyvol != null && multiple_shinedio != null &&	multiple_ledcurrent != null && multiple_lednum != null)
					{
						if (multiple_supplyvol < 0 || multiple_supplyvol > 32)
						{
							Toast.makeText(LEDShineActivity.this, "请输入一个值大于或等于“0”并且小于或等于“32”这一范围！", Toast.LENGTH_SHORT).show();
						}
						else if (multiple_shinedio < 0 || multiple_shinedio > 32)
						{
							Toast.makeText(LEDShineActivity.this, "请输入一个值大于或等于“0”并且小于或等于“32”这一范围！", Toast.LENGTH_SHORT).show();
						}
						else if (multiple_ledcurrent < 1 || multiple_ledcurrent > 500)
						{
							Toast.makeText(LEDShineActivity.this, "请输入一个值大于或等于“1”并且小于或等于“500”这一范围！", Toast.LENGTH_SHORT).show();
						}
						else if (multiple_lednum < 1 || multiple_lednum > 500)
						{
							Toast.makeText(LEDShineActivity.this, "请输入一个值大于或等于“2”并且小于或等于“32”这一范围！", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// For example, a 5 V supply, a 2 V drop, 20 mA each and 2 LEDs give 3
							// / (40 / 1000) = 75 ohms.
							multiple_curresis = (multiple_supplyvol - multiple_shinedio) / ((multiple_ledcurrent * multiple_lednum)/1000);//限流电阻
							
							if (multiple_curresis < 0)//电源电压应比发光二极管电压高
							{
								Toast.makeText(LEDShineActivity.this, "电源电压应比发光二极管电压高，请确定LED的数量或检查给定电源电压！", Toast.LENGTH_SHORT).show();
							}
							else
							{
								// 3 V × 0.04 A = 0.12 W, and the derated rating shown is 0.2 W.
								multiple_resispow =(multiple_supplyvol - multiple_shinedio) * ((multiple_ledcurrent * multiple_lednum)/1000);//限流电阻功率
								
								multiple_curresis_et.setText(Round3Dec(multiple_curresis).toString());//计算限流电阻值
								// 75 ohms scales to 7.5 with a multiplier of 10, is not below 6.8,
								// and so becomes 82.0 Ω.
								multiple_normresis_et.setText(getNextHigherStandardResistor(multiple_curresis));//根据计算出的限流电阻值选取标称值的限流电阻
								multiple_resispow_et.setText(Round3Dec(multiple_resispow).toString());//计算限流电阻功率
								multiple_saferesispow_et.setText(Round3Dec((100 * multiple_resispow)/(100 - 40)).toString());//计算安全的限流电阻功率
								setDingVolume();
							}
						}
					}
				}
				else 
				{
					Toast.makeText(LEDShineActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
			
		default:
			break;
		}
	}
	
	//根据计算出的限流电阻值选取标称值的限流电阻
	public String getNextHigherStandardResistor(Double curresis)
	{
		// Divides by ten until the value is at most 8.2, counting the factor in Power10. It then
		// rounds up to the twelve steps from 1.0 to 8.2 (the E12 series), scales back and picks a
		// unit. For example, 4700 ohms becomes 4.7 with Power10 1000; 4.7 is not below 4.7, so it
		// steps to 5.6 and returns 5.6 KΩ.
		Double Power10 = 1.0;//倍数单位
		
		// Values between 8.2 and 10 are divided once more. For example, 9 becomes 0.9 with Power10
		// 10, which the next branch lifts to 1.0, giving 10.0 Ω.
		while (curresis > 8.2)//判断是否大于8.2，如果大于
		{
			curresis = curresis / 10;//除10
			Power10 = Power10 * 10;//乘10
		}
		// Values are never scaled upward, so anything below 1 ohm, including 0, comes out as 1.0
		// Ω.
		if (curresis < 1)//判断是否小于
		{
			curresis = 1.0;
		}
		else if (curresis < 1.2)
		{
			curresis = 1.2;
		}
		else if (curresis < 1.5)
		{
			curresis = 1.5;
		}
		else if (curresis < 1.8)
		{
			curresis = 1.8;
		}
		else if (curresis < 2.2)
		{
			curresis = 2.2;
		}
		else if (curresis < 2.7)
		{
			curresis = 2.7;
		}
		else if (curresis < 3.3)
		{
			curresis = 3.3;
		}
		else if (curresis < 3.9)
		{
			curresis = 3.9;
		}
		else if (curresis < 4.7)
		{
			curresis = 4.7;
		}
		else if (curresis < 5.6)
		{
			curresis = 5.6;
		}
		else if (curresis < 6.8)
		{
			curresis = 6.8;
		}
		else
		{
			curresis = 8.2;
		}
		String Units;//单位
		// Power10 is a power of ten here, and it is divided down to 1, 10 or 100 for the chosen
		// unit. For 180 ohms it is 100 and stays in plain ohms.
		if (Power10 >= 1000000)//判断单位
		{
			Units = " M\u03A9";//单位为M欧姆
			Power10 = Power10 / 1000000;
		}
		else if (Power10 >= 1000)
		{
			Units = " K\u03A9";//单位为K欧姆
			Power10 = Power10 / 1000;
		}
		else
		{
			Units = " \u03A9";//单位为欧姆
		}
		curresis = curresis * Power10;
		// Rounding removes the small floating-point error the multiplication can leave, so the
		// text shows at most three decimals.
		return (Round3Dec(curresis) + Units);
	}
	
	//计算小数点后面保留3位
	public Double Round3Dec(Double curresis)
	{
		// Scales by 1000, rounds half up with Math.round and scales back: 1.23456 becomes 1234.56,
		// then 1235, then 1.235. A null argument throws NullPointerException when it is unboxed.
		curresis = (double) Math.round(curresis * 1000);
		return curresis / 1000;
	}

    @Override
    public void onResume() {
        // Reports the resume to MobclickAgent before the superclass call. onPause makes the
        // matching report, so the two calls must stay paired.
        MobclickAgent.onResume(this);
        super.onResume();
    }


    @Override
    public void onPause() {
        // Counterpart of the report made in onResume.
        MobclickAgent.onPause(this);
        super.onPause();
    }

}

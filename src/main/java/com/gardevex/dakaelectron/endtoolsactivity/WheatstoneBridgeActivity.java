/*
 * Computes the voltage across a Wheatstone bridge or, in reverse, the unknown resistor Rx, from
 * values typed into six boxes. Both calculate buttons first call getNumber(), which checks and
 * parses the four shared inputs Vin, R1, R2 and R3 into Double fields. onClick then checks the one
 * extra input for that direction and writes the result into the other direction's input box. The
 * parsed values stay in fields between clicks, so onClick relies on getNumber() having run just
 * before it in the same click. Tapping the circuit picture opens it in ImageManagerActivity.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.imagezoom.ImageManagerActivity;
import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 惠斯登通桥计算
 * @ClassName WheatstoneBridgeActivity
 */
public class WheatstoneBridgeActivity extends SuperclassActivity implements
		View.OnClickListener {

	private LinearLayout smalltitle_tv;
	private Button return_bt; // 返回按钮
	private TextView twotitle_tv;

	private TextView wb_text1_tv, wb_text2_tv, wb_text3_tv;
	private ImageView wb_image_iv;

	/**
	 * Each clear icon is paired in init() with the edit box in the same position: ib1 with Vin,
	 * and so on through ib6 with VB.
	 */
	private ImageView wb_clear_ib1, wb_clear_ib2, wb_clear_ib3, wb_clear_ib4,
			wb_clear_ib5, wb_clear_ib6; // 清除按钮
	/**
	 * Boxes are shared between directions: wb_rx_et is an input for the first button and receives
	 * the result of the second, and wb_vb_et is the reverse.
	 */
	private EditText wb_vin_et, wb_r1_et, wb_r2_et, wb_r3_et, wb_rx_et,
			wb_vb_et;
	private Button wb_count_bt, wb_count2_bt;

	// -- 常用数据
	private Double wb_vin, wb_r1, wb_r2, wb_r3, wb_rx, wb_vb;
	/**
	 * Drawable id shown in wb_image_iv and passed to ImageManagerActivity under the key "image"
	 * when the picture is tapped.
	 */
	int image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wheatstonebridge);
		// init() looks up every view by id, so it must follow setContentView, whose layout
		// supplies those ids.
		init();
		
		//分享
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		// The share text fills the ggTitle() result into two string resources, share_jsq_content
		// and share_jsq_qzone_content.
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShare("示例电路工具箱", 
						getString(
								R.string.share_jsq_content,
								ggTitle()), 
						getString(
								R.string.share_jsq_qzone_content, 
								ggTitle()));
			}
		});
	}
	@Override
	public void onResume() {
		// Reports the page to Umeng analytics before the superclass resume; onPause makes the
		// matching call.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	
	/**
	 * 初始化
	 * 
	 */
	public void init() {
		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		wb_text1_tv = (TextView) findViewById(R.id.wb_text1_tv);
		wb_text2_tv = (TextView) findViewById(R.id.wb_text2_tv);
		wb_text3_tv = (TextView) findViewById(R.id.wb_text3_tv);
		wb_image_iv = (ImageView) findViewById(R.id.wb_image_iv);

		wb_clear_ib1 = (ImageView) findViewById(R.id.wb_clear_ib1);
		wb_clear_ib2 = (ImageView) findViewById(R.id.wb_clear_ib2);
		wb_clear_ib3 = (ImageView) findViewById(R.id.wb_clear_ib3);
		wb_clear_ib4 = (ImageView) findViewById(R.id.wb_clear_ib4);
		wb_clear_ib5 = (ImageView) findViewById(R.id.wb_clear_ib5);
		wb_clear_ib6 = (ImageView) findViewById(R.id.wb_clear_ib6);
		wb_vin_et = (EditText) findViewById(R.id.wb_vin_et);
		wb_r1_et = (EditText) findViewById(R.id.wb_r1_et);
		wb_r2_et = (EditText) findViewById(R.id.wb_r2_et);
		wb_r3_et = (EditText) findViewById(R.id.wb_r3_et);
		wb_rx_et = (EditText) findViewById(R.id.wb_rx_et);
		wb_vb_et = (EditText) findViewById(R.id.wb_vb_et);
		wb_count_bt = (Button) findViewById(R.id.wb_count_bt);
		wb_count2_bt = (Button) findViewById(R.id.wb_count2_bt);

		twotitle_tv.setText("惠斯登电桥计算");
		twotitle_tv.getPaint();

		image = R.drawable.huisideng;
		wb_image_iv.setImageResource(image);

		// Pairs each edit box with its clear icon through the superclass helper, in the order Vin,
		// R1, R2, R3, Rx, VB.
		setEditTextClear(wb_vin_et, wb_clear_ib1);
		setEditTextClear(wb_r1_et, wb_clear_ib2);
		setEditTextClear(wb_r2_et, wb_clear_ib3);
		setEditTextClear(wb_r3_et, wb_clear_ib4);
		setEditTextClear(wb_rx_et, wb_clear_ib5);
		setEditTextClear(wb_vb_et, wb_clear_ib6);

		// This activity's onClick serves the back button, the picture and both calculate buttons,
		// and dispatches on the view id.
		return_bt.setOnClickListener(this);// 返回按钮
		wb_image_iv.setOnClickListener(this);
		wb_count_bt.setOnClickListener(this);
		wb_count2_bt.setOnClickListener(this);

		wb_text1_tv.setText("惠斯通电桥是一个非常有用的电路。当桥完全平衡时，右边电阻相同，左侧电阻（R1=R3,和 R2=Rx），桥两端的电压为零。但是，由于电阻一个小的变化，桥变得不平衡，出现一个电压差。惠斯登电桥应用，例如应变计，压力计，传感器等各种设备.");
		wb_text2_tv.setText("差分放大器可用于提取共模信号，同时拒绝了所有的"
				+ "共模噪声。作为一个非常小的信号变化可以从桥中提取，因为共模噪音很容易被拒绝.");
		// The derivation text ends with the same Rx formula that the second calculate button
		// evaluates.
		wb_text3_tv
				.setText("电桥电压的计算方法如下："
						+ "\nVB= Vin*[Rx/(R3+Rx)- R2/(R1+R2)]"
						+ "\n如果R3=R1, 和 Rx= R2+delta, 然后"
						+ "\nVB=  Vin*[ (R2+delta)/(R1+R2+delta)-R2/(R1+R2)]"
						+ "\n现在，如果我们假设delta比R1 + R2的小，那么"
						+ "\nVB= ~ Vin*[delta/(R1+R2)]"
						+ "\n因此，我们可以看到，桥电压约成正比错误delta，由电阻总和除以一边。"
						+ "\n由于桥电压，我们可以计算为一个未知的电阻值。"
						+ "\n(R1+R2)*(R3+Rx)*VB/Vin= Rx*(R1+R2)+ R2*(R3+Rx)"
						+ "\nRx*(R1+R2)*VB/ Vin +  R3* (R1+R2)VB/Vin= Rx*R1+Rx*R2 - R2*R3- Rx*R2"
						+ "\nRx*R1 - Rx*(R1+R2)*VB/ Vin  = R2*R3 + R3* (R1+R2)VB/Vin"
						+ "\nRx = (R2*R3 + R3* (R1+R2)VB/Vin )/ (R1- (R1+R2)*VB/ Vin)");

	}

	/**
	 * 获取并测试editText的内容
	 */
	public void getNumber() {
		// Checks stop at the first problem and show one toast: first an empty field, in the order
		// Vin, R1, R2, R3, then the number format of all four. The wb_ values are assigned only
		// when every check passes; a format error sets wb_vin to null so that no result is computed.
		if (getEditText(wb_vin_et).equals("")) {
			Toast.makeText(this, "你好，Vin: 输入电压不能为空！", Toast.LENGTH_SHORT)
					.show();
		} else if (getEditText(wb_r1_et).equals("")) {
			Toast.makeText(this, "你好，R1不能为空！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(wb_r2_et).equals("")) {
			Toast.makeText(this, "你好，R2不能为空！", Toast.LENGTH_SHORT).show();
		} else if (getEditText(wb_r3_et).equals("")) {
			Toast.makeText(this, "你好，R3不能为空！", Toast.LENGTH_SHORT).show();
		} else if (!getNumtype(getEditText(wb_vin_et))
				|| !getNumtype(getEditText(wb_r1_et))
				|| !getNumtype(getEditText(wb_r2_et))
				|| !getNumtype(getEditText(wb_r3_et))) {
			// The fields keep values from earlier clicks, so without this null onClick would
			// compute with stale numbers after a format error.
			wb_vin = null;
			Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT)
					.show();
		} else {
			wb_vin = getEditDouble(wb_vin_et);
			wb_r1 = getEditDouble(wb_r1_et);
			wb_r2 = getEditDouble(wb_r2_et);
			wb_r3 = getEditDouble(wb_r3_et);
			if (wb_vin != null && wb_r1 != null && wb_r2 != null
					&& wb_r3 == null) {

			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_bt: // 返回按钮
			finish();
			break;
		case R.id.wb_image_iv: { // 点击图片
			Intent intent = new Intent(this, ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
		case R.id.wb_count_bt: // 计算1
			getNumber();
			// These emptiness checks repeat those in getNumber(). A missing shared input has
			// already been reported by a toast there, so it now stops the calculation without a
			// second message.
			if (getEditText(wb_vin_et).equals("")) {
				break;
			} else if (getEditText(wb_r1_et).equals("")) {
				break;
			} else if (getEditText(wb_r2_et).equals("")) {
				break;
			} else if (getEditText(wb_r3_et).equals("")) {
				break;
			} else if (getEditText(wb_rx_et).equals("")) {
				Toast.makeText(this, "你好，Rx不能为空！", Toast.LENGTH_SHORT).show();
				break;
			} else if (!getNumtype(getEditText(wb_rx_et))) {
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT)
						.show();
				break;
			} else {
				wb_rx = getEditDouble(wb_rx_et);
				// A null parse result or Vin ends the calculation without a message.
				if (wb_rx == null || wb_vin == null) {
					break;
				} else {
					// Example: Vin 10, R1 = R2 = R3 = 1000 and Rx = 1100 give 10 * (1100/2100 -
					// 1000/2000) = 10 * 0.02381, about 0.238.
					wb_vb = wb_vin
							* ((wb_rx / (wb_r3 + wb_rx) - wb_r2 / (wb_r1 + wb_r2)));
					wb_vb_et.setText(getNumber(wb_vb).toString());
					
					// Hides the VB box's clear icon after the result is written into that box.
					wb_clear_ib6.setVisibility(View.GONE);
					setDingVolume();
				}
			}
			break;
		case R.id.wb_count2_bt:
			// Same sequence as the first button, with VB as the extra input and Rx as the output.
			getNumber();
			if (getEditText(wb_vin_et).equals("")) {
				break;
			} else if (getEditText(wb_r1_et).equals("")) {
				break;
			} else if (getEditText(wb_r2_et).equals("")) {
				break;
			} else if (getEditText(wb_r3_et).equals("")) {
				break;
			} else if (getEditText(wb_vb_et).equals("")) {
				Toast.makeText(this, "你好，VB:Bridge Voltage桥电压不能为空！",
						Toast.LENGTH_SHORT).show();
				break;
			} else if (!getNumtype(getEditText(wb_vb_et))) {
				Toast.makeText(this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT)
						.show();
				break;
			} else {
				wb_vb = getEditDouble(wb_vb_et);
				if (wb_vb == null || wb_vin == null) {
					break;
				} else {
					
					// This is the VB formula solved for Rx. With k = VB/Vin, Rx = R3*(R2 +
					// k*(R1+R2)) / (R1 - k*(R1+R2)). Feeding back the example above, k ≈ 0.02381
					// gives 1,047,619 / 952.381 ≈ 1100. The denominator is zero when VB/Vin equals
					// R1/(R1+R2); Double division then yields infinity or NaN rather than throwing
					// an exception.
					wb_rx = (wb_r2 * wb_r3 + wb_r3 * (wb_r1 + wb_r2)
							* (wb_vb / wb_vin))
							/ (wb_r1 - (wb_r1 + wb_r2) * (wb_vb / wb_vin));
					wb_rx_et.setText(getNumber(wb_rx).toString());
					wb_clear_ib5.setVisibility(View.GONE);
					setDingVolume();
				}
			}
			break;

		default:
			break;
		}
	}
}

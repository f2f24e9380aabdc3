/*
 * Computes the equivalent resistance of up to four resistors in parallel. Each filled input adds
 * its reciprocal to a sum, and the result field shows the reciprocal of that sum. Empty inputs add
 * zero, so any subset of the four fields may be used. A filled input that fails the inherited
 * number check stops the calculation with a toast and leaves the result as it was. onClick routes
 * the calculate and clear buttons to getNumber and getClear.
 */
package com.gardevex.dakaelectron.endtoolsactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardevex.dakaelectron.newver.powdesign.SuperclassActivity;
import com.example.dakaelectron.R;
import com.umeng.analytics.MobclickAgent;

public class ParallelResisActivity extends SuperclassActivity implements View.OnClickListener{
	
	/**
	 * Scratch values for getNumber. After parsing, pr_r1 to pr_r4 hold reciprocals, not
	 * resistances, and all five are zeroed before and after each successful calculation.
	 */
	private Double pr_r1 , pr_r2 , pr_r3 , pr_r4 , total;	//四个电阻值及总电阻值
	
	private LinearLayout smalltitle_tv;
	private Button return_bt;
	private TextView twotitle_tv;
	
	private EditText pr_r1_et ,pr_r2_et ,pr_r3_et ,pr_r4_et ;	//四个并联输入的电阻
	/**
	 * Output only: the result is written here with setText and never read back.
	 */
	private TextView pr_r0_et;													//总电阻输出
	private TextView pr_text_tv;  												//使用说明
	private Button pr_count_bt , pr_clear_bt;
	private ImageView pr_clear_ib1,pr_clear_ib2, pr_clear_ib3 ,pr_clear_ib4;					// 删除输入的电阻值	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parallelresis);

		init();
		//设置分享按钮的可见
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		// The share button is made visible and posts share text built from two string resources
		// filled with ggTitle().
		findViewById(R.id.new_activity_title_share).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						showShare(
								"Acme Circuit Tools",
								getString(
										R.string.share_jsq_content,
										ggTitle()),
								getString(
										R.string.share_jsq_qzone_content,
										ggTitle()));
					}

				});
	}
	
	/**
	 * The analytics agent is told before the superclass handles the resume; onPause mirrors this.
	 */
	public void onResume() {
		MobclickAgent.onResume(ParallelResisActivity.this);
		super.onResume();
	}
	public void onPause() {
		MobclickAgent.onPause(ParallelResisActivity.this);
		super.onPause();
	}
	
	//控件设定
	public void init()
	{
		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);
		
		pr_r1_et = (EditText) findViewById(R.id.pr_r1_et);
		pr_r2_et = (EditText) findViewById(R.id.pr_r2_et);
		pr_r3_et = (EditText) findViewById(R.id.pr_r3_et);
		pr_r4_et = (EditText) findViewById(R.id.pr_r4_et);
		pr_r0_et = (TextView) findViewById(R.id.pr_r0_et);
		
		pr_count_bt = (Button) findViewById(R.id.pr_count_bt);
		pr_clear_bt = (Button) findViewById(R.id.pr_clear_bt);
		
		pr_text_tv = (TextView) findViewById(R.id.pr_text_tv);
		
		pr_clear_ib1 = (ImageView) findViewById(R.id.pr_clear_ib1);
		pr_clear_ib2 = (ImageView) findViewById(R.id.pr_clear_ib2);
		pr_clear_ib3 = (ImageView) findViewById(R.id.pr_clear_ib3);
		pr_clear_ib4 = (ImageView) findViewById(R.id.pr_clear_ib4);
		
		
		twotitle_tv.setText("并联电阻计算器");	//title设置
		twotitle_tv.getPaint();
		
		setEditTextClear(pr_r1_et, pr_clear_ib1);	//设置清除数值
		setEditTextClear(pr_r2_et, pr_clear_ib2);
		setEditTextClear(pr_r3_et, pr_clear_ib3);
		setEditTextClear(pr_r4_et, pr_clear_ib4);
		
		
		return_bt.setOnClickListener(this);	//响应监听
		pr_count_bt.setOnClickListener(this);
		pr_clear_bt.setOnClickListener(this);
		
		// The help text is kept as Unicode escapes and is only displayed, never parsed.
		pr_text_tv.setText("\u5e76\u8054\u7535\u963b\u963b\u503c\u7684\u8ba1\u7b97\u516c\u5f0f\u4e3a\uff1a1/R\u5e76=1/R1+1/R2+1/R3+...1/Rn\n\u4f8b\u5982\uff1a10\u03a9\u300110\u03a9\u3001100\u03a9\u3001100\u03a9\u56db\u53ea\u7535\u963b\u5e76\u8054\u540e\u7684\u963b\u503cR\u5e76\u4e3a\uff1a\n1/R\u5e76=1/10+1/10+1/100+1/100\n1/R\u5e76=22/100\nR\u5e76\u22484.5\u03a9\n\u53c8\u5982\uff1a820\u03a9\u30011.5k\u03a9\u4e24\u53ea\u7535\u963b\u5e76\u8054\u540e\u7684\u963b\u503cR\u5e76\u4e3a\uff1a\n1/R\u5e76\uff1d1/820+1/1500\n1/R\u5e76\uff1d116/61500\nR\u5e76\u2248530.2\u03a9\n\u5e76\u8054\u7535\u963b\u7684\u4e24\u79cd\u5178\u578b\u5e94\u7528\uff1a\n\uff11\u3001\u6ca1\u6709\u5408\u9002\u7684\u7535\u963b\u5668\uff1a\u5f53\u627e\u4e0d\u5230\u5408\u9002\u963b\u503c\u7684\u7535\u963b\u5668\u65f6\uff0c\u53ef\u4ee5\u901a\u8fc7\u591a\u53ea\u7535\u963b\u5e76\u8054\u7684\u65b9\u6cd5\u83b7\u5f97\u3002\n\uff12\u3001\u7535\u963b\u529f\u7387\u8fbe\u4e0d\u5230\u8981\u6c42\uff1a\u6bd4\u5982\uff0c\u7535\u8def\u4e2d\u9700\u8981\u4e00\u53ea1W\u768425\u03a9\u7535\u963b\u800c\u624b\u5934\u6ca1\u6709\uff0c\u5219\u53ef\u7528\u56db\u53ea1/2W\u963b\u503c100\u03a9\u7684\u7535\u963b\u5e76\u8054\u540e\u66ff\u4ee3****\u8651\u529f\u7387\u5206\u914d\u5747\u5300\uff0c\u56db\u53ea\u7535\u963b\u7684\u963b\u503c\u5e94\u5c3d\u91cf\u4e00\u81f4\u3002");	//使用说明
	}
	
	//单击事件监听
	public void onClick(View v) 
	{
		
		switch (v.getId()) 
		{
		case R.id.return_bt:			//返回按钮
		{
			finish();
			break;
		}
		case R.id.pr_count_bt:	//计算按钮
		{
			getNumber();
			break;
		}
		case R.id.pr_clear_bt:	//清除按钮
		{
			getClear();
			break;
		}
		default:
			break;
		}
	}
	
	//计算电阻
	public void getNumber()
	{
		// Zeroing first means an empty field adds nothing to the sum, and no value from an earlier
		// press carries over.
		pr_r1 = 0.0;
		pr_r2 = 0.0;
		pr_r3 = 0.0;
		pr_r4 = 0.0;
		total = 0.0;
		
		// Each field goes through the same steps: it is skipped if empty, stops the calculation
		// with a toast if not numeric, and otherwise stores 1/R.
		if (!getEditText(pr_r1_et).equals("")) {
			if (!getNumtype(getEditText(pr_r1_et))) {			//判断是否为数据
				Toast.makeText(ParallelResisActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show(); //数据不正确 
				return ;
			}
			else {
				pr_r1 = getEditDouble(pr_r1_et);
				pr_r1 = 1/pr_r1;
			}
		}
		if (!getEditText(pr_r2_et).equals("")) {
			if (!getNumtype(getEditText(pr_r2_et))) {			//判断是否为数据
				Toast.makeText(ParallelResisActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show(); //数据不正确 
				return ;
			}
			else {
				pr_r2 = getEditDouble(pr_r2_et);
				pr_r2 = 1/pr_r2;
			}
		}
		if (!getEditText(pr_r3_et).equals("")) {
			if (!getNumtype(getEditText(pr_r3_et))) {			//判断是否为数据
				Toast.makeText(ParallelResisActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show(); //数据不正确 
				return ;
			}
			else {
				pr_r3 = getEditDouble(pr_r3_et);
				pr_r3 = 1/pr_r3;
			}
		}
		if (!getEditText(pr_r4_et).equals("")) {
			if (!getNumtype(getEditText(pr_r4_et))) {			//判断是否为数据
				Toast.makeText(ParallelResisActivity.this, "你好，请输入正确的数据格式！", Toast.LENGTH_SHORT).show(); //数据不正确 
				return ;
			}
			else {
				pr_r4 = getEditDouble(pr_r4_et);
				pr_r4 = 1/pr_r4;
			}
		}

		// Reached only when every filled field parsed. The fields are read again to tell an empty
		// form from a valid one, since the sum alone does not show which fields were filled.
		if (getEditText(pr_r1_et).equals("") 
			&& getEditText(pr_r2_et).equals("") 
			&& getEditText(pr_r3_et).equals("") 
			&& getEditText(pr_r4_et).equals("")) {			//没有输入阻值
			Toast.makeText(ParallelResisActivity.this, "你好，请输入电阻值！", Toast.LENGTH_SHORT).show();
		}

		else {
			// Example: 10, 10, 100 and 100 give 0.1 + 0.1 + 0.01 + 0.01 = 0.22, so total = 1/0.22
			// ≈ 4.545 Ω. For 820 and 1500 the result is about 530.2 Ω.
			total = pr_r1 + pr_r2 + pr_r3 + pr_r4;
			total = 1/total;
			if (total > 0.001 && total < 1000.0) {
				total = total*1.0;
			}
			// The total goes through the inherited getNumber for display. The ding plays only on
			// this success path, not after the format-error returns above.
			pr_r0_et.setText(getNumber(total).toString());
			pr_r1 = 0.0;			//重置数据
			pr_r2 = 0.0;
			pr_r3 = 0.0;
			pr_r4 = 0.0;
			total = 0.0;
			setDingVolume();		//声音
		}
		
	}
	
	//清除
	public void getClear()
	{
		// Clears the four inputs and the result. The Double fields need no reset here because they
		// are already zero after each successful calculation.
		pr_r1_et.setText("");
		pr_r2_et.setText("");
		pr_r3_et.setText("");
		pr_r4_et.setText("");
		pr_r0_et.setText("");
	}
	
}

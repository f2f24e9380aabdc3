/*
 * Runs a band-pass filter calculator screen. getNumber reads the five inputs (order, centre
 * frequency, bandwidth, impedance, ripple), fills empty ones with defaults, corrects values out of
 * range and stores them in the shared bpf_* fields. The count branch of onClick then builds the
 * prototype values g[1..n] and turns each into a series pair (srl, src) and a shunt pair (shl,
 * shc). These pairs are spread over the four 9-box result columns a to d, and boxes past the order
 * stay blank. getNumber must run before the math, because it sets bpf_n to null to stop a run on
 * bad input.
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
 * 带通滤波器设计计算
 */

public class BandPassFilterActivity extends SuperclassActivity implements View.OnClickListener {
	private Button return_bt,// 返回
			bpf_count_bt;// 计算
	private LinearLayout smalltitle_tv;
	private TextView twotitle_tv;

	private EditText bpf_n_et,// 滤波器阶数
			bpf_c_et,// 中心频率
			bpf_bw_et,// 带宽
			bpf_z_et,// 阻抗
			bpf_r_et;// 带波纹系数
	private ImageView bpf_image_iv,// 图片
			bpf_clear_ib1,// 删除编辑框1
			bpf_clear_ib2,// 删除编辑框2
			bpf_clear_ib3,// 删除编辑框3
			bpf_clear_ib4,// 删除编辑框4
			bpf_clear_ib5;// 删除编辑框5

	private TextView bpf_a1_et,// a1
			bpf_a2_et,// a2
			bpf_a3_et,// a3
			bpf_a4_et,// a4
			bpf_a5_et,// a5
			bpf_a6_et,// a6
			bpf_a7_et,// a7
			bpf_a8_et,// a8
			bpf_a9_et,// a9
			bpf_b1_et,// b1
			bpf_b2_et,// b2
			bpf_b3_et,// b3
			bpf_b4_et,// b4
			bpf_b5_et,// b5
			bpf_b6_et,// b6
			bpf_b7_et,// b7
			bpf_b8_et,// b8
			bpf_b9_et,// b9
			bpf_c1_et,// c1
			bpf_c2_et,// c2
			bpf_c3_et,// c3
			bpf_c4_et,// c4
			bpf_c5_et,// c5
			bpf_c6_et,// c6
			bpf_c7_et,// c7
			bpf_c8_et,// c8
			bpf_c9_et,// c9
			bpf_d1_et,// d1
			bpf_d2_et,// d2
			bpf_d3_et,// d3
			bpf_d4_et,// d4
			bpf_d5_et,// d5
			bpf_d6_et,// d6
			bpf_d7_et,// d7
			bpf_d8_et,// d8
			bpf_d9_et;// d9

	/**
	 * Parity test of the order, set in getNumber: 0 when the order is odd and negative when it is
	 * even.
	 */
	Double am;

	private Double bpf_n, bpf_c, bpf_bw, bpf_z, bpf_r, // 输入值
			bpf_a1, bpf_a2, bpf_a3, bpf_a4, bpf_a5, bpf_a6, bpf_a7, bpf_a8, bpf_a9, // 输出a
			bpf_b1, bpf_b2, bpf_b3, bpf_b4, bpf_b5, bpf_b6, bpf_b7, bpf_b8, bpf_b9, // 输出b
			bpf_c1, bpf_c2, bpf_c3, bpf_c4, bpf_c5, bpf_c6, bpf_c7, bpf_c8, bpf_c9, // 输出c
			bpf_d1, bpf_d2, bpf_d3, bpf_d4, bpf_d5, bpf_d6, bpf_d7, bpf_d8, bpf_d9;// 输出d

	// 计算用的中间值
	Double w, wbw, w2, rr, bt, btn, gn, k, k2, k3, e2x, coth;
	/**
	 * Index 0 is never used; slots 1 to 9 match orders 1 to 9. Slots above the current order are
	 * set to null on each run, and the output step leaves their boxes empty.
	 */
	Double a[] = new Double[10];
	/**
	 * b[i] holds gn² + sin²(iπ/n), the divisor term used by the g recursion. Slot 0 is unused.
	 */
	Double b[] = new Double[10];
	/**
	 * g[1..n] are the prototype element values. Each g[i] is computed from g[i-1], so the slots
	 * must be filled in index order.
	 */
	Double g[] = new Double[10];
	/**
	 * srl/src hold the series pair and shl/shc the shunt pair for each position. Both srl*src and
	 * shl*shc reduce to 1000/w², so every pair is tied to the same centre value w.
	 */
	Double srl[] = new Double[10];
	Double src[] = new Double[10];
	Double shl[] = new Double[10];
	Double shc[] = new Double[10];
	/**
	 * Drawable id shown in the image view; it is also passed to ImageManagerActivity when the
	 * picture is tapped.
	 */
	int image;// 当前页面对应的图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bandpassfilter);
		init();
		
		// Shows the title-bar share icon and makes it open the superclass share dialog, with texts
		// built from ggTitle().
		findViewById(R.id.new_activity_title_share).setVisibility(View.VISIBLE);
		findViewById(R.id.new_activity_title_share).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showShare("示例电路工坊",
								getString(R.string.share_jsq_content, ggTitle()),
								getString(R.string.share_jsq_qzone_content,
										ggTitle()));
					}
				});
	}

	@Override
	public void onResume() {
		// Reports the page resume and pause to the Umeng analytics SDK, paired with the call in
		// onPause.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * onCreate calls this right after setContentView, which every findViewById here needs. It also
	 * registers this activity as the click listener for the return, image and count controls.
	 */
	public void init() {

		smalltitle_tv = (LinearLayout) findViewById(R.id.smalltitle_tv);
		return_bt = (Button) findViewById(R.id.return_bt);
		twotitle_tv = (TextView) findViewById(R.id.new_activity_tv_title);

		bpf_n_et = (EditText) findViewById(R.id.bpf_n_et);
		bpf_c_et = (EditText) findViewById(R.id.bpf_c_et);
		bpf_bw_et = (EditText) findViewById(R.id.bpf_bw_et);
		bpf_z_et = (EditText) findViewById(R.id.bpf_z_et);
		bpf_r_et = (EditText) findViewById(R.id.bpf_r_et);

		bpf_a1_et = (TextView) findViewById(R.id.bpf_a1_et);
		bpf_a2_et = (TextView) findViewById(R.id.bpf_a2_et);
		bpf_a3_et = (TextView) findViewById(R.id.bpf_a3_et);
		bpf_a4_et = (TextView) findViewById(R.id.bpf_a4_et);
		bpf_a5_et = (TextView) findViewById(R.id.bpf_a5_et);
		bpf_a6_et = (TextView) findViewById(R.id.bpf_a6_et);
		bpf_a7_et = (TextView) findViewById(R.id.bpf_a7_et);
		bpf_a8_et = (TextView) findViewById(R.id.bpf_a8_et);
		bpf_a9_et = (TextView) findViewById(R.id.bpf_a9_et);

		bpf_b1_et = (TextView) findViewById(R.id.bpf_b1_et);
		bpf_b2_et = (TextView) findViewById(R.id.bpf_b2_et);
		bpf_b3_et = (TextView) findViewById(R.id.bpf_b3_et);
		bpf_b4_et = (TextView) findViewById(R.id.bpf_b4_et);
		bpf_b5_et = (TextView) findViewById(R.id.bpf_b5_et);
		bpf_b6_et = (TextView) findViewById(R.id.bpf_b6_et);
		bpf_b7_et = (TextView) findViewById(R.id.bpf_b7_et);
		bpf_b8_et = (TextView) findViewById(R.id.bpf_b8_et);
		bpf_b9_et = (TextView) findViewById(R.id.bpf_b9_et);

		bpf_c1_et = (TextView) findViewById(R.id.bpf_c1_et);
		bpf_c2_et = (TextView) findViewById(R.id.bpf_c2_et);
		bpf_c3_et = (TextView) findViewById(R.id.bpf_c3_et);
		bpf_c4_et = (TextView) findViewById(R.id.bpf_c4_et);
		bpf_c5_et = (TextView) findViewById(R.id.bpf_c5_et);
		bpf_c6_et = (TextView) findViewById(R.id.bpf_c6_et);
		bpf_c7_et = (TextView) findViewById(R.id.bpf_c7_et);
		bpf_c8_et = (TextView) findViewById(R.id.bpf_c8_et);
		bpf_c9_et = (TextView) findViewById(R.id.bpf_c9_et);

		bpf_d1_et = (TextView) findViewById(R.id.bpf_d1_et);
		bpf_d2_et = (TextView) findViewById(R.id.bpf_d2_et);
		bpf_d3_et = (TextView) findViewById(R.id.bpf_d3_et);
		bpf_d4_et = (TextView) findViewById(R.id.bpf_d4_et);
		bpf_d5_et = (TextView) findViewById(R.id.bpf_d5_et);
		bpf_d6_et = (TextView) findViewById(R.id.bpf_d6_et);
		bpf_d7_et = (TextView) findViewById(R.id.bpf_d7_et);
		bpf_d8_et = (TextView) findViewById(R.id.bpf_d8_et);
		bpf_d9_et = (TextView) findViewById(R.id.bpf_d9_et);

		bpf_count_bt = (Button) findViewById(R.id.bpf_count_bt);

		bpf_image_iv = (ImageView) findViewById(R.id.bpf_image_iv);
		bpf_clear_ib1 = (ImageView) findViewById(R.id.bpf_clear_ib1);
		bpf_clear_ib2 = (ImageView) findViewById(R.id.bpf_clear_ib2);
		bpf_clear_ib3 = (ImageView) findViewById(R.id.bpf_clear_ib3);
		bpf_clear_ib4 = (ImageView) findViewById(R.id.bpf_clear_ib4);
		bpf_clear_ib5 = (ImageView) findViewById(R.id.bpf_clear_ib5);

		twotitle_tv.setText("带通滤波器设计计算");

		twotitle_tv.getPaint(); /* 获取字体 */

		image = R.drawable.daitonglvboqi;
		bpf_image_iv.setImageResource(image);
		// Links each of the five inputs to its own clear icon, in field order.
		setEditTextClear(bpf_n_et, bpf_clear_ib1);
		setEditTextClear(bpf_c_et, bpf_clear_ib2);
		setEditTextClear(bpf_bw_et, bpf_clear_ib3);
		setEditTextClear(bpf_z_et, bpf_clear_ib4);
		setEditTextClear(bpf_r_et, bpf_clear_ib5);

		return_bt.setOnClickListener(this);
		bpf_image_iv.setOnClickListener(this);
		bpf_count_bt.setOnClickListener(this);

	}

	/**
	 * Correction only happens when all five boxes hold numbers. Each corrected value is written
	 * back to its box, so the screen shows what was used.
	 */
	public void getNumber() {
		// 获取输入值
		// 当输入值为空时，赋予一定默认值

		if (getEditText(bpf_n_et).equals("")) {
			// An empty order becomes 1. The other defaults are centre 1000, bandwidth 1, impedance
			// 50 and ripple 0.01.
			bpf_n_et.setText("1");
		}
		if (getEditText(bpf_c_et).equals("")) {
			bpf_c_et.setText("1000");
		}
		if (getEditText(bpf_bw_et).equals("")) {
			bpf_bw_et.setText("1");
		}
		if (getEditText(bpf_z_et).equals("")) {
			bpf_z_et.setText("50");
		}
		if (getEditText(bpf_r_et).equals("")) {
			bpf_r_et.setText("0.01");
		}

		// 检测结果为数字

		if (getNumtype(getEditText(bpf_n_et))
				&& getNumtype(getEditText(bpf_c_et))
				&& getNumtype(getEditText(bpf_bw_et))
				&& getNumtype(getEditText(bpf_z_et))
				&& getNumtype(getEditText(bpf_r_et))) {

			// 赋值
			bpf_n = getEditDouble(bpf_n_et);
			bpf_c = getEditDouble(bpf_c_et);
			bpf_bw = getEditDouble(bpf_bw_et);
			bpf_z = getEditDouble(bpf_z_et);
			bpf_r = getEditDouble(bpf_r_et);
			// If any parse returns null, the range checks below are skipped.
			if (bpf_n != null && bpf_c != null && bpf_bw != null
					&& bpf_z != null && bpf_r != null) {

				// The order is kept within 1 to 9 because the work arrays have ten slots and index
				// 0 is unused.
				if (bpf_n < 1) {
					bpf_n = 1.0;
					bpf_n_et.setText("" + bpf_n);
				}
				if (bpf_n > 9) {
					bpf_n = 9.0;
					bpf_n_et.setText("" + bpf_n);
				}
				// Raises even orders to the next odd one. For n=2: round(2.1/2)=1, so 1*2-1-2=-1
				// and n becomes 3. For n=3: round(1.55)=2, so 4-1-3=0 and n is unchanged. For n=9:
				// round(4.55)=5, so 10-1-9=0 and the order stays 9.
				am = Math.round((bpf_n + 0.1) / 2) * 2 - 1 - bpf_n;
				if (am < 0) {
					bpf_n += 1;
					bpf_n_et.setText("" + bpf_n);
				}

				if (bpf_c < 1) {
					bpf_c = 1000.0;
					bpf_c_et.setText("" + bpf_c);
				}
				// An empty bandwidth defaults to 1 above, but any value under 1 is replaced here
				// by 1000.
				if (bpf_bw < 1) {
					bpf_bw = 1000.0;
					bpf_bw_et.setText("" + bpf_bw);
				}
				if (bpf_z <= 0) {
					bpf_z = 50.0;
					bpf_z_et.setText("" + bpf_z);
				}
				if (bpf_r < 0.01) {
					bpf_r = 0.01;
					bpf_r_et.setText("" + bpf_r);
				}

			}

		} else {
			// A null bpf_n is the signal that onClick checks in order to skip the calculation.
			bpf_n = null;// 格式错误时不计算
			Toast.makeText(BandPassFilterActivity.this, "你好，请输入正确的数据格式！",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onClick(View v) {
		int i;
		switch (v.getId()) {

		// 返回
		case R.id.return_bt:
			this.finish();
			break;

		// 跳转到图像管理
		case R.id.bpf_image_iv:
			// Passes the current drawable id under the key "image" to the image viewer.
			Intent intent = new Intent(this, ImageManagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("image", image);
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		// 计算
		case R.id.bpf_count_bt:

			// 取值
			getNumber();
			// Stops here when getNumber rejected the input; the result boxes keep their old text.
			if (bpf_n == null) {
				break;
			}
			// 计算
			w = 2 * Math.PI * bpf_c / 1000;
			// w and wbw are 2π times the centre frequency and the bandwidth, each divided by 1000.
			// w2 = w² is used for the resonating values below.
			wbw = 2 * Math.PI * bpf_bw / 1000;
			w2 = Math.pow(w, 2);

			// These steps give rr = r/17.37, coth = coth(rr) (written with exponentials) and bt =
			// ln(coth). For r=0.01: rr≈0.000576, coth≈1737 and bt≈7.46.
			rr = bpf_r / 17.37;
			e2x = Math.exp(2 * rr);
			coth = (e2x + 1) / (e2x - 1);
			bt = Math.log(coth);
			btn = bt / (2 * bpf_n);
			// gn is sinh(bt/(2n)), built from exponentials. For n=3 and r=0.01: btn≈1.243 and
			// gn≈1.589.
			gn = (Math.exp(btn) - Math.exp(-btn)) / 2;

			// For each position, a[i] = sin((2i-1)π/2n) and b[i] uses sin(iπ/n). Both are read by
			// the g recursion, so this loop must finish first.
			for (i = 1; i <= bpf_n; i++) {
				k = (i * 2 - 1) * Math.PI / (2 * bpf_n);
				a[i] = Math.sin(k);

				k2 = Math.PI * i / bpf_n;
				k3 = Math.sin(k2);

				b[i] = Math.pow(gn, 2) + Math.pow(k3, 2);

			}
			// g[1] starts the chain, and each later g[i] divides by b[i-1]*g[i-1]. For n=3 and
			// r=0.01: g[1]=2*0.5/1.589≈0.629.
			g[1] = 2 * a[1] / gn;
			for (i = 2; i <= bpf_n; i++) {
				g[i] = 4 * a[i - 1] * a[i] / (b[i - 1] * g[i - 1]);

			}

			// Each g[i] is scaled by the impedance z and the bandwidth wbw. The series values grow
			// with g, and the shunt inductance shrinks with it.
			for (i = 1; i <= bpf_n; i++) {
				srl[i] = g[i] * bpf_z / wbw;
				src[i] = wbw * 1000 / (g[i] * bpf_z * w2);
				shl[i] = wbw * bpf_z / (g[i] * w2);
				shc[i] = g[i] * 1000 / (wbw * bpf_z);
			}
			// For an integer order, i is n+1 here. This loop runs on to slot 9 and nulls values
			// left over from a higher order on an earlier run; for n=9 it does nothing.
			for (; i < 10; i++) {
				srl[i] = src[i] = shl[i] = shc[i] = null;
			}

			// 赋值
			bpf_a1 = shl[1];
			// Odd positions put the shunt value in column a and the series value in column b; even
			// positions do the reverse. Columns c and d follow the same pattern with shc and src,
			// so a[i] pairs with c[i] and b[i] with d[i].
			bpf_a2 = srl[2];
			bpf_a3 = shl[3];
			bpf_a4 = srl[4];
			bpf_a5 = shl[5];
			bpf_a6 = srl[6];
			bpf_a7 = shl[7];
			bpf_a8 = srl[8];
			bpf_a9 = shl[9];

			bpf_c1 = shc[1];
			bpf_c2 = src[2];
			bpf_c3 = shc[3];
			bpf_c4 = src[4];
			bpf_c5 = shc[5];
			bpf_c6 = src[6];
			bpf_c7 = shc[7];
			bpf_c8 = src[8];
			bpf_c9 = shc[9];

			bpf_b1 = srl[1];
			bpf_b2 = shl[2];
			bpf_b3 = srl[3];
			bpf_b4 = shl[4];
			bpf_b5 = srl[5];
			bpf_b6 = shl[6];
			bpf_b7 = srl[7];
			bpf_b8 = shl[8];
			bpf_b9 = srl[9];

			bpf_d1 = src[1];
			bpf_d2 = shc[2];
			bpf_d3 = src[3];
			bpf_d4 = shc[4];
			bpf_d5 = src[5];
			bpf_d6 = shc[6];
			bpf_d7 = src[7];
			bpf_d8 = shc[8];
			bpf_d9 = src[9];

			// 输出
			for (TextView tv : new TextView[] { bpf_a1_et, bpf_a2_et, bpf_a3_et, bpf_a4_et, bpf_a5_et,
					bpf_a6_et, bpf_a7_et, bpf_a8_et, bpf_a9_et, bpf_b1_et, bpf_b2_et, bpf_b3_et, bpf_b4_et,
					bpf_b5_et, bpf_b6_et, bpf_b7_et, bpf_b8_et, bpf_b9_et, bpf_c1_et, bpf_c2_et, bpf_c3_et,
					bpf_c4_et, bpf_c5_et, bpf_c6_et, bpf_c7_et, bpf_c8_et, bpf_c9_et, bpf_d1_et, bpf_d2_et,
					bpf_d3_et, bpf_d4_et, bpf_d5_et, bpf_d6_et, bpf_d7_et, bpf_d8_et, bpf_d9_et }) {
				// All 36 boxes are blanked first, so results from a higher earlier order do not
				// linger when the order drops.
				tv.setText("");
			}
			// Null slots (positions above the order) are skipped and stay blank. The other values
			// are formatted by the superclass getNumber(Double) overload.
			if (bpf_a1 != null)
				bpf_a1_et.setText(getNumber(bpf_a1).toString());
			if (bpf_a2 != null)
				bpf_a2_et.setText(getNumber(bpf_a2).toString());
			if (bpf_a3 != null)
				bpf_a3_et.setText(getNumber(bpf_a3).toString());
			if (bpf_a4 != null)
				bpf_a4_et.setText(getNumber(bpf_a4).toString());
			if (bpf_a5 != null)
				bpf_a5_et.setText(getNumber(bpf_a5).toString());
			if (bpf_a6 != null)
				bpf_a6_et.setText(getNumber(bpf_a6).toString());
			if (bpf_a7 != null)
				bpf_a7_et.setText(getNumber(bpf_a7).toString());
			if (bpf_a8 != null)
				bpf_a8_et.setText(getNumber(bpf_a8).toString());
			if (bpf_a9 != null)
				bpf_a9_et.setText(getNumber(bpf_a9).toString());
			if (bpf_c1 != null)
				bpf_c1_et.setText(getNumber(bpf_c1).toString());
			if (bpf_c2 != null)
				bpf_c2_et.setText(getNumber(bpf_c2).toString());
			if (bpf_c3 != null)
				bpf_c3_et.setText(getNumber(bpf_c3).toString());
			if (bpf_c4 != null)
				bpf_c4_et.setText(getNumber(bpf_c4).toString());
			if (bpf_c5 != null)
				bpf_c5_et.setText(getNumber(bpf_c5).toString());
			if (bpf_c6 != null)
				bpf_c6_et.setText(getNumber(bpf_c6).toString());
			if (bpf_c7 != null)
				bpf_c7_et.setText(getNumber(bpf_c7).toString());
			if (bpf_c8 != null)
				bpf_c8_et.setText(getNumber(bpf_c8).toString());
			if (bpf_c9 != null)
				bpf_c9_et.setText(getNumber(bpf_c9).toString());
			if (bpf_b1 != null)
				bpf_b1_et.setText(getNumber(bpf_b1).toString());
			if (bpf_b2 != null)
				bpf_b2_et.setText(getNumber(bpf_b2).toString());
			if (bpf_b3 != null)
				bpf_b3_et.setText(getNumber(bpf_b3).toString());
			if (bpf_b4 != null)
				bpf_b4_et.setText(getNumber(bpf_b4).toString());
			if (bpf_b5 != null)
				bpf_b5_et.setText(getNumber(bpf_b5).toString());
			if (bpf_b6 != null)
				bpf_b6_et.setText(getNumber(bpf_b6).toString());
			if (bpf_b7 != null)
				bpf_b7_et.setText(getNumber(bpf_b7).toString());
			if (bpf_b8 != null)
				bpf_b8_et.setText(getNumber(bpf_b8).toString());
			if (bpf_b9 != null)
				bpf_b9_et.setText(getNumber(bpf_b9).toString());
			if (bpf_d1 != null)
				bpf_d1_et.setText(getNumber(bpf_d1).toString());
			if (bpf_d2 != null)
				bpf_d2_et.setText(getNumber(bpf_d2).toString());
			if (bpf_d3 != null)
				bpf_d3_et.setText(getNumber(bpf_d3).toString());
			if (bpf_d4 != null)
				bpf_d4_et.setText(getNumber(bpf_d4).toString());
			if (bpf_d5 != null)
				bpf_d5_et.setText(getNumber(bpf_d5).toString());
			if (bpf_d6 != null)
				bpf_d6_et.setText(getNumber(bpf_d6).toString());
			if (bpf_d7 != null)
				bpf_d7_et.setText(getNumber(bpf_d7).toString());
			if (bpf_d8 != null)
				bpf_d8_et.setText(getNumber(bpf_d8).toString());
			if (bpf_d9 != null)
				bpf_d9_et.setText(getNumber(bpf_d9).toString());

			// Reached only after a completed calculation, since invalid input breaks out earlier.
			setDingVolume();// 提示音

			break;

		}

	}

}

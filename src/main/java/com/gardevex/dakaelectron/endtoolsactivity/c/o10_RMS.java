/*
 * Static formulas for the RMS, DC and AC values of rectangular, triangular and trapezoidal pulse
 * waves from x1, x2 and d. Each AC method takes the square root of RMS² minus DC², calling the
 * matching RMS and DC methods twice each. Every method also stores its result in a static field
 * before returning it.
 */
package com.gardevex.dakaelectron.endtoolsactivity.c;

//计算有效值，平均值，交流值 几种波形
public class o10_RMS {
	//定义脉冲宽度（占空比）
	private static double dutyRatio;
	private static double x1,x2;
	
	/**
	 * Each field holds only the last value its method computed and is shared by every caller of
	 * the class.
	 */
	private static double pulse_rms;
	private static double triangle_rms;
	private static double trapazoid_rms;
	private static double pulse_dc;
	private static double triangle_dc;
	private static double trapazoid_dc;
	private static double pulse_ac;
	private static double triangle_ac;
	private static double trapazoid_ac;
//----------------------------RMS begin
	/**
	 * 计算矩形脉冲波的RMS值
	 * @return
	 */
	public static  double getPulse_RMS(double x1,double x2,double d){	
		// Uses only x1 and d: x1 5, d 0.25 gives 2.5; a negative d yields NaN.
		pulse_rms=x1*Math.sqrt(d);
		return pulse_rms;	
	}
	/**
	 * 计算三角形脉冲波的RMS值
	 * @return
	 */
	public static double getTriangle_RMS(double x1,double x2,double d){	
		// d is not used here; x1 0, x2 6 gives sqrt(36/3) ≈ 3.464.
		triangle_rms=
		Math.sqrt((x1*x1+x1*x2+x2*x2)/3);
		return triangle_rms;	
	}
	/**
	 * 计算梯形脉冲波的RMS值
	 * @return
	 */
	public static double getTrapazoid_RMS(double x1,double x2,double d){	
		trapazoid_rms= 
		Math.sqrt((x1*x1+x1*x2+x2*x2)*d/3);
		return trapazoid_rms;	
	}
	
//------------------------------------DC begin
	/**
	 * 计算矩形脉冲波直流值
	 * @return
	 */
	public static double getPulse_DC(double x1,double x2,double d){	
		pulse_dc=x1*d;
		return pulse_dc;	
	}
	/**
	 * 计算三角形脉冲波的直流值
	 * @return
	 */
	public static double getTriangle_DC(double x1,double x2,double d){	
		triangle_dc=x1/2+x2/2;
		return triangle_dc;	
	}
	/**
	 * 计算梯形脉冲波的直流值
	 * @return
	 */
	public static double getTrapazoid_DC(double x1,double x2,double d){	
		trapazoid_dc= (x1/2+x2/2)*d;
		return trapazoid_dc;	
	}
//----------------------------DC end

//------------------------------------AC begin
	/**
	 * 计算矩形脉冲波的交流值
	 * @return
	 */
	public static double getPulse_AC(double x1,double x2,double d){	
		// For x1 5, d 0.25: sqrt(6.25 − 1.5625) ≈ 2.165; d above 1 makes the difference negative,
		// e.g. d 2 gives 50 − 100, so the result is NaN.
		pulse_ac=Math.sqrt(
				(getPulse_RMS(x1, x2, d)* getPulse_RMS(x1, x2, d)-
				(getPulse_DC(x1, x2, d)* getPulse_DC(x1, x2, d)))
				);
		return pulse_ac;	
	}
	/**
	 * 计算三角形脉冲波的交流值
	 * @return
	 */
	public static double getTriangle_AC(double x1,double x2,double d){	
		// With x1 0, x2 6 this is sqrt(12 − 9) ≈ 1.732.
		triangle_ac=Math.sqrt(
				(getTriangle_RMS(x1, x2, d)* getTriangle_RMS(x1, x2, d)-
				(getTriangle_DC(x1, x2, d)* getTriangle_DC(x1, x2, d)))
				);
		return triangle_ac;	
	}
	/**
	 * 计算梯形脉冲波的交流值
	 * @return
	 */
	public static double getTrapazoid_AC(double x1,double x2,double d){	
		trapazoid_ac=Math.sqrt(
				(getTrapazoid_RMS(x1, x2, d)* getTrapazoid_RMS(x1, x2, d)-
				(getTrapazoid_DC(x1, x2, d)* getTrapazoid_DC(x1, x2, d)))
				);
		return trapazoid_ac;	
	}
}

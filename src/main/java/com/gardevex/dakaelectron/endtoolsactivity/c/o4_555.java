/*
 * Static 555 timing formulas; monoT returns 0.0 unless both inputs are positive.
 */
package com.gardevex.dakaelectron.endtoolsactivity.c;

public class o4_555 {

	public static Double monoT(Double RC,Double CC){
		if(RC>0.0f&&CC>0.0f){
			return 1.1*RC*CC;
		}else{
			return 0.0;
		}
	}
	public static Double aT1(Double R1,Double R2,Double C1)
	{
		return 0.693*(R1+R2)*C1;//seconds
	}
	public static Double aT2(Double R2,Double C1)
	{
		return 0.693*R2*C1;//seconds
	}
	public static Double TTotal(Double R1,Double R2,Double C1)
	{
		return 0.693*(R1+2*R2)*C1;//seconds
	}
	public static Double freq(Double R1,Double R2,Double C1)
	{
		return 1.44/((R1+2*R2)*C1);//Hz;
	}
	public static Double duty(Double R1,Double R2,Double C1)
	{
		// Example R1 1000, R2 1000: 100 − 100000/3000 ≈ 66.67.
		return 100-(R2*100/(R1+2*R2));
	}
}

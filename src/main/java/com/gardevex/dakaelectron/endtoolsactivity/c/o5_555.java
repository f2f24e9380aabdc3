/*
 * Timing formulas: t1 uses r1 + r2, t2 uses r2 only, f is 1.44/(c1·(r1 + 2·r2)), matching o4_555's
 * aT1, aT2 and freq.
 */
package com.gardevex.dakaelectron.endtoolsactivity.c;

public class o5_555 {
	
	// 逻辑用高
	public static Double t1(Double r1, Double r2, Double c1){
		return ((r1*1.0)+(r2*1.0))*0.693*c1;
	}
	
	// 逻辑用低
	public static Double t2(Double r2, Double c1) {
		return 0.693*r2*c1;
	}
	
	public static Double f(Double r1, Double r2, Double c1){
		return 1.44/(c1*((r1*1.0)+(r2*2.0)));
	}
}

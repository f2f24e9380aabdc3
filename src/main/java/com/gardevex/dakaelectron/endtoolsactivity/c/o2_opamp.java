package com.gardevex.dakaelectron.endtoolsactivity.c;

public class o2_opamp {
	
	//kua: r2a/r1a 是反向增益设计 的电阻值
	//kub: 1+(r1b/r2b) 是同向运放设计的相关电阻值
	public static Double kua(Double r2a,Double r1a) {return (r2a/r1a);}
	/**
	 * Equals 1 + r1b/r2b; r1b 9000, r2b 1000 give 10.
	 */
	public static Double kub(Double r2b,Double r1b) {return  ( (r2b*1.0)+(r1b*1.0) ) / r2b; }
}

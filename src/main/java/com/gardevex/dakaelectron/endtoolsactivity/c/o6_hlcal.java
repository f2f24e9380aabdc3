/*
 * Every result derives from r1 = 0.1·v/i; r2 is ten times it, r3, px and ro substitute it, and p
 * is never read. Example i 1, v 5: r1 0.5, r2 5, r3 38.
 */
package com.gardevex.dakaelectron.endtoolsactivity.c;

public class o6_hlcal {
	public static Double r1(Double i,Double v,Double p) { return 0.1*v/i; } 
	public static Double r2(Double i,Double v,Double p) { return 10.0*r1(i,v,p); }
	public static Double r3(Double i,Double v,Double p) {return (v-(i*r1(i,v,p)+0.7))/(0.1*i);}
	public static Double px(Double i,Double v,Double p) { return (((((v- i*r1(i,v,p)))*i)));
	}
	public static Double ro(Double i,Double v,Double p) { return ((100.0 -(i /100.0))*(1.0+((1000.0*r1(i,v,p)*i/26.0))));
	}
}

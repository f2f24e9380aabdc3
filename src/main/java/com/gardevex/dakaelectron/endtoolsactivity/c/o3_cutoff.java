/*
 * Returns 1000000/(6.28·r·c) rounded to tenths; r 1000, c 1 gives 159.2.
 */
package com.gardevex.dakaelectron.endtoolsactivity.c;

public class o3_cutoff {
		public static Double out(Double r,Double c){
			double o= Math.round(((1000000/(6.28*r*c))*10))/10.0;
			return o;
	}
}

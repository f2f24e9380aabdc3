package com.gardevex.dakaelectron.endtoolsactivity.c;

public class o1_zener {
	//Rms:	 1k* ((VinMin - Vo) / (IL + 10))
	//Rp:	 (VinMax - Vo)^2 / R
	//Iz:     1k * ((VinMax - Vo) / R)
	//Iout:	 Vo
	//Pz:	 (Iz * Vo) / 1k
	public static Double R(Double vinMin,Double IL,Double vOut){
		Double rn;
		rn=1000.0*((vinMin -vOut ) / (IL + 10.0));
		// Rounded to two decimals; Rp and It both reuse this rounded value.
		return round(rn);
	}
	public static Double Rp(Double vinMax,Double vinMin,Double vOut,Double IL){
		// An R of zero (vinMin equal to vOut) gives Infinity.
		return round(Math.pow((vinMax - vOut), 2) / R(vinMin,IL,vOut));
	}
	public static Double It(Double vinMax,Double vOut,Double vinMin,Double IL){
		Double zenerCurrent;
		Double R = R(vinMin,IL,vOut);
		zenerCurrent = 1000.0 * ((vinMax - vOut) / R);
		return zenerCurrent;
	}
	public static Double It3(Double vOut){
		return vOut;
	}
	public static Double Zp(Double vinMax,Double vOut,Double vinMin,Double IL){
		return round(It(vinMax,vOut,vinMin,IL) * vOut / 1000.0);
	}
	private static Double round(Double d){
		// Adds 0.5 and truncates, so 2.345 gives 2.35, negatives round toward zero, and values
		// beyond int range clamp.
		return (int) (d * 100 + 0.5) / 100.0;
	}
}

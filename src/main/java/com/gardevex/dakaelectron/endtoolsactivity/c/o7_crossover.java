/*
 * Crossover part values from frequency f: r picks a base resistance, c divides by it, r2, r4 and
 * r7 divide by c, and c2, c4 and c7 divide by r.
 */
package com.gardevex.dakaelectron.endtoolsactivity.c;

public class o7_crossover {

	private static Double pi = Math.PI;
	
	public static Double r(Double f) {
		// Exactly 200 already gets 10.0.
		return (f < 200.0) ? 100.0 : 10.0;
	}

	public static Double c(Double f) {
		// f 100 gives r 100 and c = 0.1·50/628.3 ≈ 0.00796.
		return (10.0 / r(f)) * 50.0 / (2.0 * pi * f);
	}

	public static Double r2(Double f) {
		return 407.4 / (2.0 * pi * f * c(f));
	}

	public static Double r4(Double f) {
		return 474.2 / (2.0 * pi * f * c(f));
	}

	public static Double r7(Double f) {
		return 5176.6 / (2.0 * pi * f * c(f));
	}

	public static Double c2(Double f) {
		return 2455.3 / (2.0 * pi * f * r(f));
	}

	public static Double c4(Double f) {
		return 2108.9 / (2.0 * pi * f * r(f));
	}

	public static Double c7(Double f) {
		return 193.1 / (2.0 * pi * f * r(f));
	}
}

/*
 * Static LED formulas: current passes lf through, LED power is Uf·lf, and resistor value and power
 * subtract LED forward drops from U.
 */
package com.gardevex.dakaelectron.endtoolsactivity.c;

public class LED {
	// 计算电流
	public static Double I(Double lf) {
		return lf;

	}

	// 计算LED功率
	public static Double Pled(Double Uf, Double lf) {
		return (Uf * lf);

	}

	// 计算电阻（串联单元）
	public static Double R(Double U, Double Uf, Double lf) {
		// Subtracts two forward drops: U 12, Uf 3, lf 0.02 gives (12 − 6)/0.02 = 300.
		return (U - Uf * 2.0) / lf;

	}

	// 计算电阻功率
	public static Double Pr(Double num, Double U, Double Uf, Double lf) {
		return (U - Uf * num) * lf;

	};

	// 计算电阻压降
	private static Double UR(Double u, Double num, Double uf) {
		return u - (num) * uf;
	};
}

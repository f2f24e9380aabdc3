/*
 * Voltage-drop formulas driven by lookup tables that callers index with ints for metal, conductor
 * size and supply type. voltload and vdperecent both reuse voltdrop against the supply voltage in
 * d_voltage.
 */
package com.gardevex.dakaelectron.endtoolsactivity.c;

public class o11_voltagedrop {


	static double[] d_metal = { 10.66, 20.76 };
	static double[] d_circm = { 101, 160, 254, 404, 642, 1020, 1620, 2560,
			4110, 6530, 10380, 16510, 26240, 41740, 52620, 66360, 83690,
			105600, 133100, 167800, 211600, 250000, 300000, 350000, 400000,
			500000, 600000, 700000, 750000, 800000, 900000, 1000000, 1250000,
			1500000, 1750000, 2000000 };
	static double[] d_volts = { 1.,1., .866, .5, 1.,1., 1., 1., 1. };
	static double[] d_voltage = { 120., 240., 208., 120., 227., 480., 277., 48., 24., 12., 6., 3.};

	public static Double circularma(int cc) {
		return d_circm[(cc)];
	}

	public static Double voltdrop(int metal, int cc, int sph, Double ft,
			Double amps) {
		// sph indexes both d_volts (9 entries) and d_voltage, so it must be 0 to 8 here. Example
		// metal 0, cc 5, sph 0, 100 ft, 10 A: 2·10.66·100·10/1020 ≈ 20.90 V, load 99.10 V, 17.42
		// %.
		return (2. * d_metal[metal] * ft * amps) / (d_circm[(cc)]) * d_volts[sph];
	}

	public static Double voltload(int metal, int cc, int sph, Double ft,
			Double amps) {
		return d_voltage[sph] - voltdrop(metal, cc, sph, ft, amps);
	}

	public static Double vdperecent(int metal, int cc, int sph, Double ft,
			Double amps) {
		Double vt;
		vt = voltdrop(metal, cc, sph, ft, amps);
		return ((vt / d_voltage[sph]) * 100.0);
	}

}

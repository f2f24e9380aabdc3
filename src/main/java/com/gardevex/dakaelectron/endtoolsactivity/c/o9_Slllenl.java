/*
 * Fills in the missing values of a frequency, resistor and two-capacitor set in place, treating
 * empty fields as unknown. F defaults to 1.0, then R, C1 and C2 are solved with C1 = 2·C2 and R·C2
 * = 0.11253954/F, and all four fields are written back as text. Non-numeric text makes parseDouble
 * throw NumberFormatException.
 */
package com.gardevex.dakaelectron.endtoolsactivity.c;

import android.widget.EditText;

// Automatic RC/F calculator
public class o9_Slllenl
{
	public static void getValues(EditText F_et,EditText R_et,EditText C1_et,EditText C2_et){
		// 空输入不解析，由下面的分支补算
		double F=F_et.getText().toString().equals("")?0.0:Double.parseDouble(F_et.getText().toString());
		double R=R_et.getText().toString().equals("")?0.0:Double.parseDouble(R_et.getText().toString());
		double C1=C1_et.getText().toString().equals("")?0.0:Double.parseDouble(C1_et.getText().toString());
		double C2=C2_et.getText().toString().equals("")?0.0:Double.parseDouble(C2_et.getText().toString());
		if(F_et.getText().toString().equals(""))
		{
			F=1.0;
		}
		// Priority is R, then C1, then C2: a filled R overwrites both capacitors, and a filled C1
		// overwrites C2.
		if(R_et.getText().toString().equals("")){
			if(C1_et.getText().toString().equals("")){
			
				if(C2_et.getText().toString().equals("")){
					// All empty: F 1, R 10 gives C2 ≈ 0.011254 and C1 ≈ 0.022508.
					R=10.0;
					C2=0.11253954/(F*R);
					C1=2*C2;
				}else{
					C1=2*C2;
					R=0.11253954/(F*C2);
				}
			}else{
				C2=C1/2;
				R=0.11253954/(F*C2);
			}
		}else{
			C2=0.11253954/(F*R);
			C1=2*C2;
		}
		
		F_et.setText(String.valueOf(F));
		R_et.setText(String.valueOf(R));
		C1_et.setText(String.valueOf(C1));
		C2_et.setText(String.valueOf(C2));
	}
}

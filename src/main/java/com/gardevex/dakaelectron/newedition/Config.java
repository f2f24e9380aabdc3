/*
 * Holds one public constant, the base HTTP address of the web service.
 */
package com.gardevex.dakaelectron.newedition;

public class Config {
	public final static String HOST = "http://www.circuitapp.example/";
}

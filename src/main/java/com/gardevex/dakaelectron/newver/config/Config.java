/*
 * Holds one shared constant: a base HTTP address that ends in a slash.
 */
package com.gardevex.dakaelectron.newver.config;

public class Config {

	/** 正式服务器 */
	public static final String HOST2 = "http://www.service.example/";

}

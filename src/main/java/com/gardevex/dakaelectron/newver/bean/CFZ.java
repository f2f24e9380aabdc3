/*
 * Plain holder for one row of the package library: a serial number, the package name and its image
 * name, with no checks in the setters.
 */
package com.gardevex.dakaelectron.newver.bean;

/**
 * 封装库fzk的一行：序号、封装名称和图片名
 */
public class CFZ {
	private int serial;
	private String mod;
	private String img;

	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public String getMod() {
		return mod;
	}

	public void setMod(String mod) {
		this.mod = mod;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}

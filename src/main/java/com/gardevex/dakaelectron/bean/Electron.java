/*
 * Plain holder for one list row that pairs a drawable resource id with its label; the fields stay
 * 0 and null until they are set.
 */
package com.gardevex.dakaelectron.bean;

/**
 * 列表项：图标资源id和文字
 */
public class Electron {
	private int image;
	private String text;

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}

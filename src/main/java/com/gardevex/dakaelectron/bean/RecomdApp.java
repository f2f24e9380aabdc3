/*
 * Plain mutable holder for one recommended app: a numeric id plus name, icon URL and download URL
 * strings. All fields are unset until the setters run, and no setter checks or parses its value.
 */
package com.gardevex.dakaelectron.bean;

/**
 * 推荐应用：编号、名称、图标地址和下载地址
 */
public class RecomdApp {
	private int id;
	private String name;
	private String imgUrl;
	private String downUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
}

package com.gardevex.dakaelectron.bean;

/**
 * Plain holder for two strings, an image URL and a target URL; both stay null until set.
 */
public class Advert {
	/**
	 * @return the advert_imgurl
	 */
	public String getAdvert_imgurl() {
		return advert_imgurl;
	}
	/**
	 * @param advert_imgurl the advert_imgurl to set
	 */
	public void setAdvert_imgurl(String advert_imgurl) {
		this.advert_imgurl = advert_imgurl;
	}
	/**
	 * @return the advert_url
	 */
	public String getAdvert_url() {
		return advert_url;
	}
	/**
	 * @param advert_url the advert_url to set
	 */
	public void setAdvert_url(String advert_url) {
		this.advert_url = advert_url;
	}
	private String advert_imgurl;
	private String advert_url;
}

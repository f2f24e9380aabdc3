/*
 * Plain holder for a device's IMEI, a version string and an app time string; the two-argument
 * constructor fills IMEI and version and leaves the time null until its setter runs.
 */
package com.gardevex.dakaelectron.newver.bean;

public class User {
	private String IMEI;
	private String Version;
	private String AppTime;

	public User(){
		
	}
	public User(String IMEI,String Version){
		this.IMEI=IMEI;
		this.Version=Version;
	}
	public String getIMEI() {
		return IMEI;
	}
	public void setIMEI(String IMEI) {
		this.IMEI = IMEI;
	}
	public String getVersion() {
		return Version;
	}
	public void setVersion(String Version) {
		this.Version = Version;
	}
	public String getAppTime() {
		return AppTime;
	}
	public void setAppTime(String AppTime) {
		this.AppTime = AppTime;
	}
	
}

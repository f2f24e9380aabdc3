package com.gardevex.dakaelectron.newver.bean;

/**
 * One history entry. CyjHistoryHelper stores it as Keyword and VisitTime, and orders and evicts by
 * VisitTime.
 */
public class History {
	private String Keyword;
	private long VisitTime;

	/**
	 * GET 返回关键词
	 * @return
	 */
	public String getKeyword() {
		return Keyword;
	}

	/**
	 * SET 关键词
	 * @param keyword
	 */
	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	/**
	 * GET 获取浏览历史时间
	 * @return
	 */
	public long getVisitTime() {
		return VisitTime;
	}

	/**
	 * SET 浏览历史时间
	 * @param visitTime
	 */
	public void setVisitTime(long visitTime) {
		VisitTime = visitTime;
	}
}

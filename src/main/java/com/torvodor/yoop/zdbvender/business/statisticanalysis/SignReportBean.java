/*
 * Plain holder pairing a store name with its visit time, both kept as strings, for one row of the
 * sign-in report.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

/**
 * Description:用于构造业务员签到统计分析报表的JavaBean
 * 
 */
public class SignReportBean {

	private String storeName;
	private String visitTime;
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public String getVisitTime() {
		return visitTime;
	}
	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}
	

	
}

/*
 * Response carrying the new sheet's id and build date; unlike most of the other responses, its
 * fields already use camel case.
 */
package com.torvodor.yoop.zdbvender.business.response;

/**
 * 创建所盘单返回
 * 
 *
 */
public class CreateClearanceResponse  extends BaseResponse {
	private long sheetId;
	private String buildDate;

	public long getSheetId() {
		return sheetId;
	}
	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}
	public String getBuildDate() {
		return buildDate;
	}
	public void setBuildDate(String buildDate) {
		this.buildDate = buildDate;
	}

}

/*
 * Response for a created sales order, holding its sheet id, stock name, build date and status.
 */
package com.torvodor.yoop.zdbvender.business.response;

/**
 * 获取开单后返回的信息类
 * 
 *
 */
public class CreateCarSaleOrderResponse extends BaseResponse{
	private long sheetid;
	private String stockname;
	/**
	 * The build date is a plain string, so its format is whatever was stored; nothing here parses
	 * it.
	 */
	private String builddate;
	/**
	 * Status is a bare int with no meaning defined in this class.
	 */
	private int status;
	
	
	public long getSheetId() {
		return sheetid;
	}
	public void setSheetId(long sheetId) {
		this.sheetid = sheetId;
	}
	public String getBuildDate() {
		return builddate;
	}
	public void setBuildDate(String buildDate) {
		this.builddate = buildDate;
	}
	public String getStockName() {
		return stockname;
	}
	public void setStockName(String stockName) {
		this.stockname = stockName;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}

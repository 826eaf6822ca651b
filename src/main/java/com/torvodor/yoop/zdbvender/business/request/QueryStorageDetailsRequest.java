/*
 * Asks querystoragedetails for one record by its sheetId, a long that starts at 0.
 */
package com.torvodor.yoop.zdbvender.business.request;

public class QueryStorageDetailsRequest  extends BaseRequest{
	
	private long sheetId;
	
	public long getSheetId() {
		return sheetId;
	}

	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}

	@Override
	public String getUrl() {
		return "querystoragedetails";
	}

}

/*
 * Wraps a list of clearance sheet summaries (sheet id, creation date, goods-type count) on top of
 * BaseResponse, with no logic beyond field access.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/**
 * 清仓列表
 */
public class QueryClearanceListResponse extends BaseResponse {

	private List<ClearanceGoodsDto> rows;

	/**
	 * rows is declared as List<ClearanceGoodsDto> but exposed through a raw List, so the compiler
	 * does not check element types. Readers must cast, and only ClearanceGoodsDto objects should
	 * be stored so those casts succeed.
	 */
	public List getRows() {
		return rows;
	}

	public void setRows(List rows) {
		this.rows = rows;
	}
	
	public static class ClearanceGoodsDto{

		private long sheetId;
		private String createDate;
		private int goodsTypes;
		
		
		public long getSheetId() {
			return sheetId;
		}
		public void setSheetId(long sheetId) {
			this.sheetId = sheetId;
		}
		public String getCreateDate() {
			return createDate;
		}
		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
		public int getGoodsTypes() {
			return goodsTypes;
		}
		public void setGoodsTypes(int goodsTypes) {
			this.goodsTypes = goodsTypes;
		}


	}
	
}

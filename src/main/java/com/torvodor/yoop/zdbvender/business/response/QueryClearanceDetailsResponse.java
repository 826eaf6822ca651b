/*
 * Describes one clearance sheet: header values sit on the outer class, and each goods line is one
 * ClearanceOrderGoodsDto in rows. Both classes are plain mutable beans with a getter/setter pair
 * per field and no logic. A getter returns exactly what its setter last stored, or null, 0 or 0.0
 * if it was never set.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/**
 * 清仓单详情
 */
public class QueryClearanceDetailsResponse extends BaseResponse{

	/**
	 * Held as text; nothing here parses or checks the date, so whoever fills it and whoever reads
	 * it must agree on its format.
	 */
	private String createDate;
	private long sheetId;
	/**
	 * A separate count, not computed from rows, so it can differ from rows.size() when the two are
	 * set independently.
	 */
	private int goodsTypes;
	private String notes;
	private List<ClearanceOrderGoodsDto> rows;
	private String stockName;
	
	
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public long getSheetId() {
		return sheetId;
	}
	public void setSheetId(long sheetId) {
		this.sheetId = sheetId;
	}
	public int getGoodsTypes() {
		return goodsTypes;
	}
	public void setGoodsTypes(int goodsTypes) {
		this.goodsTypes = goodsTypes;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public List<ClearanceOrderGoodsDto> getRows() {
		return rows;
	}
	public void setRows(List<ClearanceOrderGoodsDto> rows) {
		this.rows = rows;
	}
	public String getStockName() {
		return stockName;
	}

	
	public void setStockName(String stockName) {
		this.stockName = stockName;
	}



	/**
	 * 详情中清仓商品列表信息集
	 */
	public static class ClearanceOrderGoodsDto{
	
		private int goodsId;
		private String goodsName;
		private String barcode;
		private String spec;
		private String packUnit;
		private String bulkUnit;
		/**
		 * Whole packs are an int and the loose quantity is a double, so bulkQty can hold a
		 * fraction such as 2.5. Unlike the goods-list item, there is no packUnitQty field here to
		 * relate the two.
		 */
		private int packQty;
		private double bulkQty;
		private String picUrl;
		private int picVersion;
		public String getGoodsName() {
			return goodsName;
		}
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}
		public String getBarcode() {
			return barcode;
		}
		public void setBarcode(String barcode) {
			this.barcode = barcode;
		}
		public String getSpec() {
			return spec;
		}
		public void setSpec(String spec) {
			this.spec = spec;
		}
		public int getPackQty() {
			return packQty;
		}
		public void setPackQty(int packQty) {
			this.packQty = packQty;
		}
		public double getBulkQty() {
			return bulkQty;
		}
		public void setBulkQty(double bulkQty) {
			this.bulkQty = bulkQty;
		}
		public String getPackUnit() {
			return packUnit;
		}
		public void setPackUnit(String packUnit) {
			this.packUnit = packUnit;
		}
		public String getBulkUnit() {
			return bulkUnit;
		}
		public void setBulkUnit(String bulkUnit) {
			this.bulkUnit = bulkUnit;
		}
		public String getPicUrl() {
			return picUrl;
		}
		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}
		public int getPicVersion() {
			return picVersion;
		}
		public void setPicVersion(int picVersion) {
			this.picVersion = picVersion;
		}
		
	}
	
}

/*
 * Carries a clearance goods list with one ClearanceGoodsDto per item in rows, plus two summary
 * figures, payValue and orderNum. Every member is a plain mutable field with a getter/setter pair
 * and no logic, so unset numbers read as 0 or 0.0 and unset references as null.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/**
 * 根据机构组查询清仓商品列表
 */
public class QueryClearanceGoodsListResponse extends BaseResponse{

	/**
	 * payValue is a double and orderNum an int. Neither is derived from rows here, so keeping them
	 * consistent with the list is up to whoever fills the object.
	 */
	private double payValue;
	private int orderNum;
	private List<ClearanceGoodsDto> rows;
	
	public double getPayValue() {
		return payValue;
	}
	public void setPayValue(double payValue) {
		this.payValue = payValue;
	}
	public int getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}
	public List<ClearanceGoodsDto> getRows() {
		return rows;
	}
	public void setRows(List<ClearanceGoodsDto> rows) {
		this.rows = rows;
	}
	
	/**
	 * Unlike the clearance-detail item type, this one also carries packUnitQty as a double, so the
	 * pack-related quantity can be fractional. No conversion between packQty and bulkQty happens
	 * in this class.
	 */
	public static class ClearanceGoodsDto{
		// 商品id、商品名称、商品条码、规格、件单位、散单位、件单位数量、
		// 件数量、散数量、图片路径、图片版本
		private int goodsId;
		private String goodsName;
		private String barcode;
		private String spec;
		private String packUnit;
		private String bulkUnit;
		private double packUnitQty;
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
		public String getBarcode() {
			return barcode;
		}
		public void setBarcode(String barcode) {
			this.barcode = barcode;
		}
		public int getGoodsId() {
			return goodsId;
		}
		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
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
		public double getPackUnitQty() {
			return packUnitQty;
		}
		public void setPackUnitQty(double packUnitQty) {
			this.packUnitQty = packUnitQty;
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

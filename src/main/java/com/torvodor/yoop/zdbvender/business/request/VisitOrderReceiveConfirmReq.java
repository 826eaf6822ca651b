/*
 * Carries the confirmation of an in-store receipt: a sheet number, a modification flag and a list
 * of goods rows, with getUrl fixing the endpoint name to "receiveconfirm". Each GoodsList row
 * pairs a pack quantity and price with a bulk quantity and price under a line number. The outer
 * request only holds these rows in a list and computes nothing from them.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

/**
 * 到店签收信息
 * 
 *
 */
public class VisitOrderReceiveConfirmReq extends BaseRequest{
	/**
	 * Accessors use camel-case names such as getSheetId while the fields stay lowercase, so
	 * anything reading fields directly sees "sheetid", not "sheetId".
	 */
	private long sheetid;	//到店自编单号
	/**
	 * No check limits the value to 0, 1 or 2, so any int is stored as given.
	 */
	private int ismodify;	//是否修改开单信息，0代表没有修改，
							//1代表修改了，后台要把新数据保存进业务单据，2代表修改自定义信息
	private List<GoodsList> items;	//商品集合
	
	public long getSheetId() {
		return sheetid;
	}
	public void setSheetId(long sheetId) {
		this.sheetid = sheetId;
	}
	public int getIsModify() {
		return ismodify;
	}
	public void setIsModify(int isModify) {
		this.ismodify = isModify;
	}
	public List<GoodsList> getItems() {
		return items;
	}
	public void setItems(List<GoodsList> items) {
		this.items = items;
	}
	
	/**
	 * Static nested, so rows can be created without an outer request instance.
	 */
	public static class GoodsList{
		private int goodsid;	//商品id
		/**
		 * Pack quantity is a whole number while bulk quantity is a double, so only the bulk part
		 * can hold fractions such as 2.5.
		 */
		private int packqty;	//规格数量
		private double packprice;	//规格单价
		private double bulkqty;	//散货数量
		private double bulkprice;	//散货单价
		private int linenum;	//行号
		
		public int getGoodsId() {
			return goodsid;
		}
		public int getPackQty() {
			return packqty;
		}
		public double getBulkPrice() {
			return bulkprice;
		}
		public void setGoodsId(int goodsId) {
			this.goodsid = goodsId;
		}
		public void setPackQty(int packQty) {
			this.packqty = packQty;
		}
		public void setBulkPrice(double bulkPrice) {
			this.bulkprice = bulkPrice;
		}
		public int getLineNum() {
			return linenum;
		}
		public void setLineNum(int lineNum) {
			this.linenum = lineNum;
		}
		public double getPackPrice() {
			return packprice;
		}
		public void setPackPrice(double packPrice) {
			this.packprice = packPrice;
		}
		public double getBulkQty() {
			return bulkqty;
		}
		public void setBulkQty(double bulkQty) {
			this.bulkqty = bulkQty;
		}
		
		
		}
	/**
	 * Overrides BaseRequest to return a fixed name that does not depend on any field value.
	 */
	@Override
	public String getUrl() {
		return "receiveconfirm";
	}
	
}

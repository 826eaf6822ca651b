/*
 * Describes one promotion on an order: its id, title, type code and type title, rule text,
 * quantity, amounts, an int flag and the goods lines it covers as OrderDetailsGoodsBean objects.
 * Accessors pass values in and out unchanged, and preferamount is stored, not computed from
 * orgionamount or the goods list.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情商品优惠信息 本地实体类
 */
@SuppressWarnings("serial")
public class OrderDetailsPromBean implements Serializable {
	/**
	 * 优惠单id
	 */
	private long promid;
	/**
	 * 优惠单标题
	 */
	private String title;
	/**
	 * 优惠类型
	 */
	private int promtype;
	/**
	 * 优惠类型标题
	 */
	private String typetitel;
	/**
	 * 优惠规则
	 */
	private String orderruledsp;
	/**
	 * 数量
	 */
	private double qty;
	/**
	 * Read by getSetPrice and written by setSetPrice. The doubled "Set" in the setter name comes
	 * from the field name, not from a second action.
	 */
	private double setprice;
	/**
	 * 是否领取优惠
	 */
	private int isgetprefer;
	/**
	 * 优惠金额
	 */
	private double preferamount;
	/**
	 * 原始金额
	 */
	private double orgionamount;
	/**
	 * 商品优惠信息
	 */
	private List<OrderDetailsGoodsBean> goodsinfos;
	
	public long getPromId() {
		return promid;
	}
	public void setPromId(long promId) {
		this.promid = promId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getPromType() {
		return promtype;
	}
	public void setPromType(int promType) {
		this.promtype = promType;
	}
	public String getTypeTitel() {
		return typetitel;
	}
	public void setTypeTitel(String typeTitel) {
		this.typetitel = typeTitel;
	}
	public String getOrderRuleDsp() {
		return orderruledsp;
	}
	public void setOrderRuleDsp(String orderRuleDsp) {
		this.orderruledsp = orderRuleDsp;
	}
	public double getQty() {
		return qty;
	}
	public void setQty(double qty) {
		this.qty = qty;
	}
	public double getSetPrice() {
		return setprice;
	}
	public void setSetPrice(double setPrice) {
		this.setprice = setPrice;
	}
	public int getIsGetPrefer() {
		return isgetprefer;
	}
	public void setIsGetPrefer(int isGetPrefer) {
		this.isgetprefer = isGetPrefer;
	}
	public double getPreferAmount() {
		return preferamount;
	}
	public void setPreferAmount(double preferAmount) {
		this.preferamount = preferAmount;
	}
	public double getOrgionAmount() {
		return orgionamount;
	}
	public void setOrgionAmount(double orgionAmount) {
		this.orgionamount = orgionAmount;
	}
	public List<OrderDetailsGoodsBean> getGoodsInfos() {
		return goodsinfos;
	}
	/**
	 * Keeps the given list reference without copying. If the same OrderDetailsGoodsBean objects
	 * also sit in a LocalOrderDetailsBean goods list, edits show in both.
	 */
	public void setGoodsInfos(List<OrderDetailsGoodsBean> goodsInfos) {
		this.goodsinfos = goodsInfos;
	}
	
}

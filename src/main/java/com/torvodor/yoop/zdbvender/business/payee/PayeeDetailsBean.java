/*
 * Carries one payment trade's details between screens as a Serializable value. That lets it travel
 * as an Intent extra and be read back with getSerializableExtra, as PayeeDetailsActivity does. Two
 * constructors copy fields from either a trade-detail page entry or a trade-info response. Only
 * the first of them copies payeeName. The getters and setters pass values through unchanged,
 * except getOrderType, which trims and maps null to an empty string.
 */
package com.torvodor.yoop.zdbvender.business.payee;

import com.torvodor.yoop.zdbvender.business.response.QueryPayTradeDetailPageResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryTradeInfoResponse;

import java.io.Serializable;

public class PayeeDetailsBean implements Serializable
{
	private String tradeNo;//交易号
	private String bPayAccount;// 买家账户
	private String sPayAccount;//卖家账户
	private String orderNo;//订单号
	private String orderType;//业务类型
	private String payType;//支付渠道
	private String payTypeText;//支付渠道文字描述
	/**
	 * Held as a double. PayeeDetailsActivity shows it formatted with a "¥" prefix.
	 */
	private double orderAmount;//订单金额
	private String createTime;//订单时间
	private String status;//订单状态
	private String statusText;
	private String payFinishTime;//付款时间
	private String thirdTradeNo;//第三方平台交易号
	private String payeeName;
	private String gatheringEnter;//收款主体
	private String payee;//付款人
	private String payMobile;//付款人电话
	/**
	 * Kept as text. PayeeDetailsActivity treats null, "" and "0" as no sale order and parses any
	 * other value as a long.
	 */
	private String saleNo;//销售订单号

	/**
	 * The argument must be non-null, because every getter is called on it without a check. Strings
	 * are copied as references.
	 */
	public PayeeDetailsBean(QueryPayTradeDetailPageResponse.TradeDetailInfo tradeDetailInfo)
	{
		this.tradeNo = tradeDetailInfo.getTradeNo();
		this.bPayAccount = tradeDetailInfo.getbPayAccount();
		this.sPayAccount = tradeDetailInfo.getsPayAccount();
		this.orderNo = tradeDetailInfo.getOrderNo();
		this.orderType = tradeDetailInfo.getOrderType();
		this.payType = tradeDetailInfo.getPayType();
		this.payTypeText = tradeDetailInfo.getPayTypeText();
		this.orderAmount = tradeDetailInfo.getOrderAmount();
		this.createTime = tradeDetailInfo.getCreateTime();
		this.status = tradeDetailInfo.getStatus();
		this.statusText = tradeDetailInfo.getStatusText();
		this.payFinishTime = tradeDetailInfo.getPayFinishTime();
		this.thirdTradeNo = tradeDetailInfo.getThirdTradeNo();
		this.payeeName = tradeDetailInfo.getPayeeName();
		this.gatheringEnter = tradeDetailInfo.getGatheringEnter();
		this.payee = tradeDetailInfo.getPayee();
		this.payMobile = tradeDetailInfo.getPayMobile();
		this.saleNo = tradeDetailInfo.getSaleNo();
	}

	/**
	 * Copies the same fields as the other constructor except payeeName, which stays null when the
	 * bean is built this way.
	 */
	public PayeeDetailsBean(QueryTradeInfoResponse.TradeInfo tradeInfo){
		this.tradeNo = tradeInfo.getTradeNo();
		this.bPayAccount = tradeInfo.getbPayAccount();
		this.sPayAccount = tradeInfo.getsPayAccount();
		this.orderNo = tradeInfo.getOrderNo();
		this.orderType = tradeInfo.getOrderType();
		this.payType = tradeInfo.getPayType();
		this.payTypeText = tradeInfo.getPayTypeText();
		this.orderAmount = tradeInfo.getOrderAmount();
		this.createTime = tradeInfo.getCreateTime();
		this.status = tradeInfo.getStatus();
		this.statusText = tradeInfo.getStatusText();
		this.payFinishTime = tradeInfo.getPayFinishTime();
		this.thirdTradeNo = tradeInfo.getThirdTradeNo();
		this.gatheringEnter = tradeInfo.getGatheringEnter();
		this.payee = tradeInfo.getPayee();
		this.payMobile = tradeInfo.getPayMobile();
		this.saleNo = tradeInfo.getSaleNo();
	}

	public String getSaleNo()
	{
		return saleNo;
	}

	public void setSaleNo(String saleNo)
	{
		this.saleNo = saleNo;
	}

	public String getTradeNo()
	{
		return tradeNo;
	}

	public void setTradeNo(String tradeNo)
	{
		this.tradeNo = tradeNo;
	}

	public String getbPayAccount()
	{
		return bPayAccount;
	}

	public void setbPayAccount(String bPayAccount)
	{
		this.bPayAccount = bPayAccount;
	}

	public String getsPayAccount()
	{
		return sPayAccount;
	}

	public void setsPayAccount(String sPayAccount)
	{
		this.sPayAccount = sPayAccount;
	}

	public String getOrderNo()
	{
		return orderNo;
	}

	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	/**
	 * Trims the stored value without changing it. For example, " 01 " returns "01", and a null
	 * value returns "".
	 */
	public String getOrderType()
	{
		return orderType == null? "" : orderType.trim();
	}

	public void setOrderType(String orderType)
	{
		this.orderType = orderType;
	}

	public String getPayType()
	{
		return payType;
	}

	public void setPayType(String payType)
	{
		this.payType = payType;
	}

	public double getOrderAmount()
	{
		return orderAmount;
	}

	public void setOrderAmount(double orderAmount)
	{
		this.orderAmount = orderAmount;
	}

	public String getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getPayFinishTime()
	{
		return payFinishTime;
	}

	public void setPayFinishTime(String payFinishTime)
	{
		this.payFinishTime = payFinishTime;
	}

	public String getPayTypeText()
	{
		return payTypeText;
	}

	public void setPayTypeText(String payTypeText)
	{
		this.payTypeText = payTypeText;
	}

	public String getThirdTradeNo()
	{
		return thirdTradeNo;
	}

	public void setThirdTradeNo(String thirdTradeNo)
	{
		this.thirdTradeNo = thirdTradeNo;
	}

	public String getPayeeName()
	{
		return payeeName;
	}

	public void setPayeeName(String payeeName)
	{
		this.payeeName = payeeName;
	}

	public String getPayee()
	{
		return payee;
	}

	public void setPayee(String payee)
	{
		this.payee = payee;
	}

	public String getPayMobile()
	{
		return payMobile;
	}

	public void setPayMobile(String payMobile)
	{
		this.payMobile = payMobile;
	}

	public String getStatusText()
	{
		return statusText;
	}

	public void setStatusText(String statusText)
	{
		this.statusText = statusText;
	}

	public String getGatheringEnter()
	{
		return gatheringEnter;
	}

	public void setGatheringEnter(String gatheringEnter)
	{
		this.gatheringEnter = gatheringEnter;
	}
}

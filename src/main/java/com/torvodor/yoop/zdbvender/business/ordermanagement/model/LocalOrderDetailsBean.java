/*
 * Holds one order's details for local use: ids, status, dates kept as strings, operator and store
 * contact data, agent data, amounts, and the goods lines as a list of OrderDetailsGoodsBean. Every
 * field is private and reached only through a getter and setter pair that reads or writes it
 * unchanged, with no checks, so negative amounts or null strings are accepted. Until set, numbers
 * read as 0 and strings and the goods list read as null. The class is Serializable with no
 * declared serialVersionUID, so the JVM derives one from the class shape. Adding or changing a
 * field or method changes that value, and instances serialized before then fail to read back.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情 本地数据实体类
 */
@SuppressWarnings("serial")
public class LocalOrderDetailsBean implements Serializable {
	/**
	 * 经销商id
	 */
	private int venderid;
	/**
	 * 订单来源
	 */
	private int source;
	/**
	 * 单号
	 */
	private long sheetid;
	/**
	 * 状态
	 */
	private int status;
	/**
	 * 交货日期
	 */
	private String deliverydate;
	/**
	 * 单据创建日期
	 */
	private String createdate;
	/**
	 * 经办人姓名
	 */
	private String operator;
	/**
	 * 经办人电话
	 */
	private String operatortele;
	/**
	 * 单据应付金额
	 */
	private double payvalue;
	/**
	 * 优惠金额
	 */
	private double discvalue;
	/**
	 * 商品数量
	 */
	private int goodsnum;
	/**
	 * 店铺id
	 */
	private long storeid;
	/**
	 * 店铺名称
	 */
	private String storename;
	/**
	 * 店铺负责人
	 */
	private String manager;
	/**
	 * 店铺负责人电话
	 */
	private String managermoblie;
	/**
	 * 店铺地址
	 */
	private String address;
	/**
	 * 备注
	 */
	private String note;
	/**
	 * 经销商id
	 */
	private long agentid;
	/**
	 * 经销商名称
	 */
	private String agentname;
	/**
	 * 关联单号
	 */
	private long refsheetid;
	/**
	 * 收款标志
	 */
	private int payflag;
	/**
	 * 收款金额
	 */
	private double paymoney;
	/**
	 * 经销商状态
	 */
	private int agentstatus;
	/**
	 * 经销商方式
	 */
	private int agentmode;
	/**
	 * 默认经销商id
	 */
	private int defagentid;
	/**
	 * 默认经销商名称
	 */
	private String defagentname;

	/**
	 * 商品列表
	 */
	private List<OrderDetailsGoodsBean> goodsList;

	/**
	 * Field names stay lowercase while the accessors are camel case. Java serialization records
	 * field names, so renaming venderid, even to match its getter, breaks reading data written
	 * under the old name.
	 */
	public int getVenderId() {
		return venderid;
	}

	public void setVenderId(int venderId) {
		this.venderid = venderId;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public long getSheetId() {
		return sheetid;
	}

	public void setSheetId(long sheetId) {
		this.sheetid = sheetId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDeliveryDate() {
		return deliverydate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliverydate = deliveryDate;
	}

	public String getCreateDate() {
		return createdate;
	}

	public void setCreateDate(String createDate) {
		this.createdate = createDate;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOperatorTele() {
		return operatortele;
	}

	public void setOperatorTele(String operatorTele) {
		this.operatortele = operatorTele;
	}

	/**
	 * Amounts are binary doubles, so sums can pick up rounding: 0.1 + 0.2 gives
	 * 0.30000000000000004. Round before comparing or showing them.
	 */
	public double getPayValue() {
		return payvalue;
	}

	public void setPayValue(double payValue) {
		this.payvalue = payValue;
	}

	public double getDiscValue() {
		return discvalue;
	}

	public void setDiscValue(double discValue) {
		this.discvalue = discValue;
	}

	public int getGoodsNum() {
		return goodsnum;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsnum = goodsNum;
	}

	public long getStoreId() {
		return storeid;
	}

	public void setStoreId(long storeId) {
		this.storeid = storeId;
	}

	public String getStoreName() {
		return storename;
	}

	public void setStoreName(String storeName) {
		this.storename = storeName;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getManagerMoblie() {
		return managermoblie;
	}

	public void setManagerMoblie(String managerMoblie) {
		this.managermoblie = managerMoblie;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public long getAgentId() {
		return agentid;
	}

	/**
	 * agentid is a long while venderid and defagentid are int. Copying an agent id into
	 * setDefAgentId therefore needs an explicit (int) cast, which keeps only the low 32 bits of
	 * values above 2147483647.
	 */
	public void setAgentId(long agentId) {
		this.agentid = agentId;
	}

	public String getAgentName() {
		return agentname;
	}

	public void setAgentName(String agentName) {
		this.agentname = agentName;
	}

	public long getRefSheetId() {
		return refsheetid;
	}

	public void setRefSheetId(long refSheetId) {
		this.refsheetid = refSheetId;
	}

	public int getPayFlag() {
		return payflag;
	}

	public void setPayFlag(int payFlag) {
		this.payflag = payFlag;
	}

	public double getPayMoney() {
		return paymoney;
	}

	public void setPayMoney(double payMoney) {
		this.paymoney = payMoney;
	}

	public int getAgentStatus() {
		return agentstatus;
	}

	public void setAgentStatus(int agentStatus) {
		this.agentstatus = agentStatus;
	}

	public int getAgentMode() {
		return agentmode;
	}

	public void setAgentMode(int agentMode) {
		this.agentmode = agentMode;
	}

	public int getDefAgentId() {
		return defagentid;
	}

	public void setDefAgentId(int defAgentId) {
		this.defagentid = defAgentId;
	}

	public String getDefAgentName() {
		return defagentname;
	}

	public void setDefAgentName(String defAgentName) {
		this.defagentname = defAgentName;
	}

	public List<OrderDetailsGoodsBean> getGoodsList() {
		return goodsList;
	}

	/**
	 * Stores the caller's list reference as is, with no copy. Later changes to that list show
	 * through getGoodsList, and a null list stays null.
	 */
	public void setGoodsList(List<OrderDetailsGoodsBean> goodsList) {
		this.goodsList = goodsList;
	}

}

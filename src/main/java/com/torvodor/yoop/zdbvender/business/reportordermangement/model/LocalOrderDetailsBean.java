/*
 * Holds one locally kept order: supplier, store and agent identity, status, dates as plain
 * strings, money totals, and two GoodsBean lists for order lines and charges. It has only fields
 * and accessors, with no checks or derived values, so any rule about the values lives with the
 * code that fills it. Because it implements Serializable, every field is written with Java
 * serialization when the bean is passed that way.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement.model;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明：本地订单详情
 */
public class LocalOrderDetailsBean implements Serializable {
        /**
         * Fields are lowercase while accessors are camel-cased (getVenderId for venderid), so
         * anything that maps by field name sees the lowercase names. No serialVersionUID is
         * declared, so the default computed one is used, and adding, removing or retyping a field
         * changes it for data serialized earlier.
         */
        private int venderid;//供应商编号
        private int source;//来源
        private long sheetid;//订单标识
        private int status;//状态
        /**
         * Kept as unparsed strings; their format is whatever the producer wrote.
         */
        private String deliverydate;//配送时间
        private String createdate;//创建时间
        private String operator;//操作人
        private String operatortele;//操作人电话
        /**
         * Money values are doubles, so sums of them can carry binary rounding error.
         */
        private double payvalue;//付款金额
        private double discvalue;//折扣金额
        private int goodsnum;//商品种类
        /**
         * Store and agent ids are long while venderid and defagentid are int, so copying an agent
         * id into the default agent id needs a narrowing cast.
         */
        private long storeid;//门店id
        private String storename;//门店名称
        private String manager;//门店联系人
        private String managermoblie;//门店联系人电话
        private String address;//配送地址
        private String note;//备注
        private long agentid;//经销商编号
        private String agentname;//经销商名称
        private long refsheetid;//原订单标识
        private int payflag;//付款标识
        private double paymoney;//已付款金额
        private int agentstatus;//经销商状态
        private int agentmode;//经销商态度
        private int defagentid;//默认经销商编号
        private String defagentname;//默认经销商名称
        /**
         * Serializing the bean also serializes these lists, so the list class and each element in
         * them must be Serializable or writing fails with NotSerializableException. Null is
         * allowed and stays null.
         */
        private List<GoodsBean> goodslist;//订单商品List
        private List<GoodsBean> chargelist;//订单费用List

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

        public List<GoodsBean> getGoodsList() {
            // Returns the stored list itself, so changes by the caller change this order's lines.
            return goodslist;
        }

        public void setGoodsList(List<GoodsBean> goodsList) {
            // Stores the caller's list by reference; later changes to it by the caller show up
            // here too.
            this.goodslist = goodsList;
        }

        public List<GoodsBean> getChargeList() {
            return chargelist;
        }

        public void setChargeList(List<GoodsBean> chargeList) {
            this.chargelist = chargeList;
        }
}

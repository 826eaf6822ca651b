/*
 * Holds the data for one goods line as a mutable, serializable record. It covers catalog fields,
 * prices and quantities in pack and bulk units, stock, return reason, gift and promotion rule
 * lists, and scratch fields used during gift calculation. Every accessor only stores or returns a
 * field; nothing here validates, rounds or derives values. Three static converters copy a fixed
 * subset of fields into a new GoodsDataValue, GoodsBean or OrderDetailCacheBean. Callers must fill
 * the fields a converter reads before calling it; any field a converter does not copy keeps its
 * default in the result.
 */
package com.torvodor.yoop.zdbvender.business.entity;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable, default Java serialization writes every non-transient field,
 * including chargeList and promRuleList. Serializing an instance therefore fails with
 * NotSerializableException if either list, or any element in it, is not serializable.
 */
public class GoodsDataValue implements Serializable {
    /**
     * Copied into every converter's result under the same meaning.
     */
    private int goodsId;
    /**
     * Line position of this item. copyFrom and toGoodsBean carry it through setLineNum, and
     * toOrderDetailCacheBean through setLinenum.
     */
    private int lineNum;
    private String goodsName;
    private String barCode;
    /**
     * An int flag. toGoodsBean passes it to setIsOnSale rather than to a field named status. For
     * example, status 1 here becomes isOnSale 1 on the GoodsBean.
     */
    private int status;
    private double minOrderQty;
    private String spec;
    private String bulkUnit;
    private String packUnit;
    private double bulkPrice;
    /**
     * None of the three converters copies this or the other raw* fields. They reach the outside
     * only through their own getters and toString.
     */
    private double rawBulkPrice;
    private double packPrice;
    private double rawPackPrice;
    /**
     * Copied as-is by copyFrom and toGoodsBean. No method here uses it to convert between packQty
     * and bulkQty, so the two quantities are kept separately by callers.
     */
    private double packUnitQty;
    private int salePack;//是否可单卖
    private int unit; //卖货单位标识
    /**
     * Not copied by any converter. havprom is the promotion flag that the converters carry
     * forward.
     */
    private int isProm;//是否优惠
    /**
     * Stored as a double. toGoodsBean and toOrderDetailCacheBean both hand it on under the name
     * giftQty.
     */
    private double giftNum;//赠品数量
    private double rawGiftNum;
    private double stockQty;
    private int stockId;
    private String stockName;
    private int goodsType;
    private double packQty;
    private double rawPackQty;
    private double bulkQty;
    private double rawBulkQty;
    /**
     * Together with reasonText, this is written by toOrderDetailCacheBean into the generic paraId
     * and paraValue slots of the cache bean.
     */
    private int reasonId;
    private String reasonText; //退货原因

    private int orderStatus;
    private String picUrl;//商品图片地址
    private String batchId;//批次
    private String notes;//备注
    private double cost;
    /**
     * Holds a reference, not a snapshot. copyFrom passes the same list object to the copy, so
     * adding to or removing from one item's list changes the other's as well.
     */
    private List<ChargeBean> chargeList;  //赠品计算规则list

    //下面几个字段是赠品计算中间过程需要用到的字段，其他地方用不到
    private int stockPackQty;   //赠品计算需要用到的字段
    /**
     * stockPackQty is declared as an int while this and the other scratch quantities are doubles.
     * Callers assigning a computed double to stockPackQty must cast it, which drops any fraction.
     */
    private double stockBulkQty;  //赠品计算需要用到的字段
    private double salePackQty; //赠品计算需要用到的字段
    private double saleBulkQty; //赠品计算需要用到的字段

    //标记是编辑状态 还是新增
    private int editStatus;

    //新增goodsname 显示的时候用到的字段
    private String discdsp;
    /**
     * An int flag copied by all three converters. It is the only promotion marker that reaches
     * GoodsBean and OrderDetailCacheBean.
     */
    private int havprom;//商品是否有参加赠品规则



    //是否是订单详情
    private boolean isOrderDetails = false;
    /**
     * Explicitly starts at 0. It is an int flag like salePack and is not copied by any converter.
     */
    private int batchidstock = 0;//是否按批次卖货

    //批成本价
    private double costBulkPrice;
    //件成本价
    private double costPackPrice;
    //原商品id
    private int vgoodsid;
    //生产日期
    private String producedate;
    //商品属性图片
    private String attacphotourl;
    //保质期天数
    private int safeday;
    /**
     * bprodate and eprodate are plain strings with no parsing here. toGoodsBean and
     * toOrderDetailCacheBean copy them, but copyFrom does not, so a copyFrom result has both null.
     */
    private String bprodate;
    private String eprodate;
    //成本毛利
    private double safepercent;
    //最低售价
    private double miniprice;
    //上次售价
    private double hispackprice;
    /**
     * hispackprice and hisbulkprice are set only through their setters. No converter reads them.
     */
    private double hisbulkprice;



    //是否补货商品
    private boolean replenishmentgoods=false;

    //团购价格
    private double groupPackPrice;

    //团购价格
    private double groupBulkPrice;

    //赠品备注
    private String  giftNotes;

    /**
     * giftvalue and giftchargename are not copied by any converter, and toString does not print
     * them.
     */
    private int giftvalue;

    private String giftchargename;



    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * 此方法用来返回购物车项
     */
    public static GoodsDataValue copyFrom(GoodsDataValue goodsDataValue) {
        // The argument must be non-null; otherwise the first getter call throws
        // NullPointerException. The result is a fresh object with 23 fields copied. Fields such as
        // picUrl, unit, isProm, reasonId, stockId, the raw* and cost*Price fields, bprodate,
        // eprodate and giftNotes are left at defaults (0, false or null).
        GoodsDataValue goods = new GoodsDataValue();
        goods.setGoodsId(goodsDataValue.getGoodsId());
        goods.setGoodsName(goodsDataValue.getGoodsName());
        goods.setBarCode(goodsDataValue.getBarCode());
        goods.setStatus(goodsDataValue.getStatus());
        goods.setMinOrderQty(goodsDataValue.getMinOrderQty());
        goods.setSpec(goodsDataValue.getSpec());
        goods.setBulkUnit(goodsDataValue.getBulkUnit());
        goods.setPackUnit(goodsDataValue.getPackUnit());
        goods.setBulkPrice(goodsDataValue.getBulkPrice());
        goods.setPackPrice(goodsDataValue.getPackPrice());
        goods.setPackUnitQty(goodsDataValue.getPackUnitQty());
        goods.setSalePack(goodsDataValue.getSalePack());
        goods.setGiftNum(goodsDataValue.getGiftNum());
        goods.setPackQty(goodsDataValue.getPackQty());
        goods.setBulkQty(goodsDataValue.getBulkQty());
        goods.setStockQty(goodsDataValue.getStockQty());
        goods.setBatchId(goodsDataValue.getBatchId());
        goods.setNotes(goodsDataValue.getNotes());
        goods.setCost(goodsDataValue.getCost());
        goods.setLineNum(goodsDataValue.getLineNum());
        // Scalar fields are copied by value, so later changes to the copy's numbers do not touch
        // the source.
        goods.setHavprom(goodsDataValue.getHavprom());//商品是否有参加赠品规则
        // Both list fields are copied by reference. Here the source and the copy end up holding
        // the very same ChargeBean and PromRuleBean lists.
        goods.setChargeList(goodsDataValue.getChargeList());
        goods.setPromRuleList(goodsDataValue.getPromRuleList());
        return goods;
    }

    /**
     * Maps the same core fields as copyFrom onto a GoodsBean, plus picUrl, bprodate and eprodate,
     * which copyFrom leaves out. Two names change on the way, status to isOnSale and giftNum to
     * giftQty. The argument must be non-null.
     */
    public static GoodsBean toGoodsBean(GoodsDataValue goodsDataValue) {
        GoodsBean goods = new GoodsBean();
        goods.setGoodsId(goodsDataValue.getGoodsId());
        goods.setGoodsName(goodsDataValue.getGoodsName());
        goods.setBarCode(goodsDataValue.getBarCode());
        // status is the source for the bean's on-sale value; the GoodsBean has no separate status
        // set here.
        goods.setIsOnSale(goodsDataValue.getStatus());
        goods.setMinOrderQty(goodsDataValue.getMinOrderQty());
        goods.setSpec(goodsDataValue.getSpec());
        goods.setBulkUnit(goodsDataValue.getBulkUnit());
        goods.setPackUnit(goodsDataValue.getPackUnit());
        goods.setBulkPrice(goodsDataValue.getBulkPrice());
        goods.setPackPrice(goodsDataValue.getPackPrice());
        goods.setPackUnitQty(goodsDataValue.getPackUnitQty());
        goods.setSalePack(goodsDataValue.getSalePack());
        goods.setGiftQty(goodsDataValue.getGiftNum());
        goods.setPackQty(goodsDataValue.getPackQty());
        goods.setBulkQty(goodsDataValue.getBulkQty());
        goods.setStockQty(goodsDataValue.getStockQty());
        goods.setBatchId(goodsDataValue.getBatchId());
        goods.setNotes(goodsDataValue.getNotes());
        goods.setCost(goodsDataValue.getCost());
        goods.setLineNum(goodsDataValue.getLineNum());
        goods.setHavprom(goodsDataValue.getHavprom());//商品是否有参加赠品规则
        goods.setPicUrl(goodsDataValue.getPicUrl());
        // The list references are handed to GoodsBean's setters. Whether the bean keeps them or
        // copies them depends on those setters.
        goods.setChargeList(goodsDataValue.getChargeList());
        goods.setPromRuleList(goodsDataValue.getPromRuleList());
        goods.setBprodate(goodsDataValue.getBprodate());
        goods.setEprodate(goodsDataValue.getEprodate());
        return goods;
    }

    /**
     * Both arguments must be non-null, because orderBean supplies only the sheet id and goodsData
     * supplies every other field. Names, units, stock, cost and picUrl are not carried over, while
     * giftNotes is, which neither other converter does.
     */
    public static OrderDetailCacheBean toOrderDetailCacheBean(GoodsDataValue goodsData, OrderBean orderBean) {
        OrderDetailCacheBean orderDetailCacheBean = new OrderDetailCacheBean();
        // The sheet id is the only value read from orderBean. Every detail built with the same
        // orderBean therefore shares its sheet id.
        orderDetailCacheBean.setSheetId(orderBean.getSheetId());
        orderDetailCacheBean.setGoodsId(goodsData.getGoodsId());
        orderDetailCacheBean.setBulkQty(goodsData.getBulkQty());
        orderDetailCacheBean.setPackQty(goodsData.getPackQty());
        orderDetailCacheBean.setGiftQty(goodsData.getGiftNum());
        orderDetailCacheBean.setPackPrice(goodsData.getPackPrice());
        orderDetailCacheBean.setBulkPrice(goodsData.getBulkPrice());
        // The return reason travels in generic parameter slots. For example, reasonId 3 with
        // reasonText "damaged" becomes paraId 3 and paraValue "damaged".
        orderDetailCacheBean.setParaId(goodsData.getReasonId());
        orderDetailCacheBean.setParaValue(goodsData.getReasonText());
        orderDetailCacheBean.setBatchId(goodsData.getBatchId());
        orderDetailCacheBean.setNotes(goodsData.getNotes());
        orderDetailCacheBean.setLinenum(goodsData.getLineNum());
        orderDetailCacheBean.setChargeList(goodsData.getChargeList());
        orderDetailCacheBean.setPromRuleList(goodsData.getPromRuleList());
        orderDetailCacheBean.setHavprom(goodsData.getHavprom());
        orderDetailCacheBean.setBprodate(goodsData.getBprodate());
        orderDetailCacheBean.setEprodate(goodsData.getEprodate());
        orderDetailCacheBean.setGiftNotes(goodsData.getGiftNotes());
        return orderDetailCacheBean;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public double getBulkPrice() {
        return bulkPrice;
    }

    public void setBulkPrice(double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public double getBulkQty() {
        return bulkQty;
    }

    public void setBulkQty(double bulkQty) {
        this.bulkQty = bulkQty;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public double getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(double giftNum) {
        this.giftNum = giftNum;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getIsProm() {
        return isProm;
    }

    public void setIsProm(int isProm) {
        this.isProm = isProm;
    }

    public double getMinOrderQty() {
        return minOrderQty;
    }

    public void setMinOrderQty(double minOrderQty) {
        this.minOrderQty = minOrderQty;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public double getPackQty() {
        return packQty;
    }

    public void setPackQty(double packQty) {
        this.packQty = packQty;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public double getPackUnitQty() {
        return packUnitQty;
    }

    public void setPackUnitQty(double packUnitQty) {
        this.packUnitQty = packUnitQty;
    }

    public int getSalePack() {
        return salePack;
    }

    public void setSalePack(int salePack) {
        this.salePack = salePack;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getStockQty() {
        return stockQty;
    }

    public void setStockQty(double stockQty) {
        this.stockQty = stockQty;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public double getSaleBulkQty() {
        return saleBulkQty;
    }

    public void setSaleBulkQty(double saleBulkQty) {
        this.saleBulkQty = saleBulkQty;
    }

    public double getSalePackQty() {
        return salePackQty;
    }

    public void setSalePackQty(double salePackQty) {
        this.salePackQty = salePackQty;
    }

    public double getStockBulkQty() {
        return stockBulkQty;
    }

    public void setStockBulkQty(double stockBulkQty) {
        this.stockBulkQty = stockBulkQty;
    }

    public int getStockPackQty() {
        return stockPackQty;
    }

    /**
     * Takes an int to match the field. A value such as 2.7 computed elsewhere has to be cast first
     * and is stored as 2.
     */
    public void setStockPackQty(int stockPackQty) {
        this.stockPackQty = stockPackQty;
    }

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getRawBulkPrice() {
        return rawBulkPrice;
    }

    public void setRawBulkPrice(double rawBulkPrice) {
        this.rawBulkPrice = rawBulkPrice;
    }

    public double getRawPackPrice() {
        return rawPackPrice;
    }

    public void setRawPackPrice(double rawPackPrice) {
        this.rawPackPrice = rawPackPrice;
    }

    public double getRawGiftNum() {
        return rawGiftNum;
    }

    public void setRawGiftNum(double rawGiftNum) {
        this.rawGiftNum = rawGiftNum;
    }

    public double getRawPackQty() {
        return rawPackQty;
    }

    public void setRawPackQty(double rawPackQty) {
        this.rawPackQty = rawPackQty;
    }

    public double getRawBulkQty() {
        return rawBulkQty;
    }

    public void setRawBulkQty(double rawBulkQty) {
        this.rawBulkQty = rawBulkQty;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }


    public List<ChargeBean> getChargeList() {
        return chargeList;
    }

    public void setChargeList(List<ChargeBean> chargeList) {
        this.chargeList = chargeList;
    }

    public List<PromRuleBean> getPromRuleList() {
        return promRuleList;
    }

    public void setPromRuleList(List<PromRuleBean> promRuleList) {
        this.promRuleList = promRuleList;
    }

    /**
     * Declared after its accessors, but field order in the class body has no effect. It starts as
     * null until setPromRuleList is called, and copyFrom copies this reference unchanged.
     */
    private List<PromRuleBean> promRuleList;

    public int getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in declaration order, stopping at editStatus. Fields
        // declared after editStatus, such as discdsp, havprom, promRuleList and the cost, date and
        // price fields, do not appear. Null strings print as 'null' inside the quotes, and
        // chargeList prints through its own toString.
        return "GoodsDataValue{" +
                "goodsId=" + goodsId +
                ", lineNum=" + lineNum +
                ", goodsName='" + goodsName + '\'' +
                ", barCode='" + barCode + '\'' +
                ", status=" + status +
                ", minOrderQty=" + minOrderQty +
                ", spec='" + spec + '\'' +
                ", bulkUnit='" + bulkUnit + '\'' +
                ", packUnit='" + packUnit + '\'' +
                ", bulkPrice=" + bulkPrice +
                ", rawBulkPrice=" + rawBulkPrice +
                ", packPrice=" + packPrice +
                ", rawPackPrice=" + rawPackPrice +
                ", packUnitQty=" + packUnitQty +
                ", salePack=" + salePack +
                ", unit=" + unit +
                ", isProm=" + isProm +
                ", giftNum=" + giftNum +
                ", rawGiftNum=" + rawGiftNum +
                ", stockQty=" + stockQty +
                ", stockId=" + stockId +
                ", stockName='" + stockName + '\'' +
                ", goodsType=" + goodsType +
                ", packQty=" + packQty +
                ", rawPackQty=" + rawPackQty +
                ", bulkQty=" + bulkQty +
                ", rawBulkQty=" + rawBulkQty +
                ", reasonId=" + reasonId +
                ", reasonText='" + reasonText + '\'' +
                ", orderStatus=" + orderStatus +
                ", picUrl='" + picUrl + '\'' +
                ", batchId='" + batchId + '\'' +
                ", notes='" + notes + '\'' +
                ", cost=" + cost +
                ", chargeList=" + chargeList +
                ", stockPackQty=" + stockPackQty +
                ", stockBulkQty=" + stockBulkQty +
                ", salePackQty=" + salePackQty +
                ", saleBulkQty=" + saleBulkQty +
                ", editStatus=" + editStatus +
                '}';
    }

    public String getDiscdsp() {
        return discdsp;
    }

    public void setDiscdsp(String discdsp) {
        this.discdsp = discdsp;
    }

    public int getHavprom() {
        return havprom;
    }

    public void setHavprom(int havprom) {
        this.havprom = havprom;
    }

    /**
     * The boolean field isOrderDetails is exposed as the bean property orderDetails through
     * isOrderDetails and setOrderDetails. It defaults to false and no converter copies it.
     */
    public boolean isOrderDetails() {
        return isOrderDetails;
    }

    /**
     * Assigns through the field name without this, which works because the parameter is named
     * orderDetails and does not shadow the field.
     */
    public void setOrderDetails(boolean orderDetails) {
        isOrderDetails = orderDetails;
    }

    public int getBatchidstock() {
        return batchidstock;
    }

    /**
     * Stores any int without a range check. Only the default of 0 is set in this class.
     */
    public void setBatchidstock(int batchidstock) {
        this.batchidstock = batchidstock;
    }

    public double getCostBulkPrice() {
        return costBulkPrice;
    }

    /**
     * costBulkPrice and costPackPrice are never filled by a converter here. They hold values only
     * when a caller sets them directly.
     */
    public void setCostBulkPrice(double costBulkPrice) {
        this.costBulkPrice = costBulkPrice;
    }

    public double getCostPackPrice() {
        return costPackPrice;
    }

    public void setCostPackPrice(double costPackPrice) {
        this.costPackPrice = costPackPrice;
    }

    public int getVgoodsid() {
        return vgoodsid;
    }

    /**
     * vgoodsid is kept apart from goodsId. Every converter copies goodsId only, so vgoodsid is
     * lost in their results.
     */
    public void setVgoodsid(int vgoodsid) {
        this.vgoodsid = vgoodsid;
    }

    public String getProducedate() {
        return producedate;
    }

    public void setProducedate(String producedate) {
        this.producedate = producedate;
    }

    public String getAttacphotourl() {
        return attacphotourl;
    }

    public void setAttacphotourl(String attacphotourl) {
        this.attacphotourl = attacphotourl;
    }

    public int getSafeday() {
        return safeday;
    }

    /**
     * safeday is an int with no link in this class to producedate, bprodate or eprodate; no date
     * arithmetic is done here.
     */
    public void setSafeday(int safeday) {
        this.safeday = safeday;
    }

    public String getBprodate() {
        return bprodate;
    }

    public void setBprodate(String bprodate) {
        this.bprodate = bprodate;
    }

    public String getEprodate() {
        return eprodate;
    }

    public void setEprodate(String eprodate) {
        this.eprodate = eprodate;
    }

    public double getSafepercent() {
        return safepercent;
    }

    /**
     * safepercent and miniprice are stored as given. Nothing here compares bulkPrice or packPrice
     * against them.
     */
    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }

    public double getMiniprice() {
        return miniprice;
    }

    public void setMiniprice(double miniprice) {
        this.miniprice = miniprice;
    }

    public double getHispackprice() {
        return hispackprice;
    }

    public void setHispackprice(double hispackprice) {
        this.hispackprice = hispackprice;
    }

    public double getHisbulkprice() {
        return hisbulkprice;
    }

    public void setHisbulkprice(double hisbulkprice) {
        this.hisbulkprice = hisbulkprice;
    }

    public boolean isReplenishmentgoods() {
        return replenishmentgoods;
    }

    /**
     * Defaults to false at declaration, and no converter copies it.
     */
    public void setReplenishmentgoods(boolean replenishmentgoods) {
        this.replenishmentgoods = replenishmentgoods;
    }

    public double getGroupPackPrice() {
        return groupPackPrice;
    }

    /**
     * groupPackPrice and groupBulkPrice sit beside packPrice and bulkPrice, but the converters
     * copy only the plain prices.
     */
    public void setGroupPackPrice(double groupPackPrice) {
        this.groupPackPrice = groupPackPrice;
    }

    public double getGroupBulkPrice() {
        return groupBulkPrice;
    }

    public void setGroupBulkPrice(double groupBulkPrice) {
        this.groupBulkPrice = groupBulkPrice;
    }

    public String getGiftNotes() {
        return giftNotes;
    }

    /**
     * Among the converters, only toOrderDetailCacheBean reads this.
     */
    public void setGiftNotes(String giftNotes) {
        this.giftNotes = giftNotes;
    }

    public int getGiftvalue() {
        return giftvalue;
    }

    /**
     * An int field, unlike the double quantities, and not printed by toString.
     */
    public void setGiftvalue(int giftvalue) {
        this.giftvalue = giftvalue;
    }

    public String getGiftchargename() {
        return giftchargename;
    }

    /**
     * Stores the name as given. Like giftvalue, it is reachable only through these accessors.
     */
    public void setGiftchargename(String giftchargename) {
        this.giftchargename = giftchargename;
    }
}

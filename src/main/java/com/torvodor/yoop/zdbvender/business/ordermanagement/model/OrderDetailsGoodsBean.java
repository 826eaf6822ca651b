/*
 * Describes one goods line of an order for local use. Each line carries the item's identity and
 * units, several parallel price and quantity sets (plain, raw, his, old, ask, rec and stock),
 * promotion and discount data, dates as strings, and two boolean flags marked with Gson's @Expose.
 * LocalOrderDetailsBean and OrderDetailsPromBean both hold lists of these objects. Each accessor
 * reads or writes one field unchanged, with no validation or derived values; for example, setting
 * packqty to 2 does not touch bulkqty, itemvalue or any price. Fields are declared in several
 * places, some after the methods that use them, which Java allows because member order inside a
 * class does not affect access.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 订单详情商品信息 本地实体类
 */
public class OrderDetailsGoodsBean implements Serializable {
    /**
     * Because the UID is declared explicitly, Java serialization keeps reading stored instances
     * after compatible changes such as added fields. Change this value only when old serialized
     * data must be rejected, and keep it private static final long.
     */
    private static final long serialVersionUID = 7620435178023928252L;
    /**
     * 商品成本价
     */
    private double cost;

    /**
     * 商品id
     */
    private int goodsid;
    /**
     * 商品名称
     */
    private String goodsname;
    /**
     * 商品状态
     */
    private int status;
    /**
     * 最小起订量
     */
    private double minorderqty;
    /**
     * 商品规格
     */
    private String spec;
    /**
     * 最小单位
     */
    private String bulkunit;
    /**
     * 大包装单位
     */
    private String packunit;
    /**
     * 历史大包装价格
     */
    private double hispackprice;
    /**
     * 历史小包装价格
     */
    private double hisbulkprice;
    /**
     * 库存数量
     */
    private double stkqty;
    /**
     * 礼品标记
     */
    private short giftflag;
    /**
     * 原始小包装价
     */
    private double rawbulkprice;
    /**
     * 原始大包装价
     */
    private double rawpackprice;
    /**
     * 原始大包装数量
     */
    private double rawpackqty;
    /**
     * 原始小包装数量
     */
    private double rawbulkqty;
    /**
     * 原始礼品数量
     */
    private double rawgiftnum;
    /**
     * 原始商品备注
     */
    private String rawnotes;

    /**
     * 备注
     */
    private String notes;
    /**
     * 优惠备注
     */
    private String prefernotes;

    /**
     * 仓库id
     */
    private int stockid;
    /**
     * 小包价
     */
    private double bulkprice;
    /**
     * 大包价
     */
    private double packprice;
    /**
     * 商品包装数量
     */
    private double packunitqty;
    /**
     * 商品图片
     */
    private String picurl;
    /**
     * 商品促销标示
     */
    private int isprom;
    /**
     * 商品条形码
     */
    private String barcode;
    /**
     * 商品礼品数量
     */
    private double giftnum;
    /**
     * 商品类型
     */
    private int goodstype;
    /**
     * 商品大包装数量
     */
    private double packqty;
    /**
     * 商品小包装数量
     */
    private double bulkqty;
    /**
     * 优惠金额
     */
    private double preferamount;
    /**
     * 商品优惠类型
     */
    private int promtype;
    /**
     * 商品优惠单号
     */
    private long promsheetid;
    /**
     * 折扣金额
     */
    private double discvalue;
    /**
     * 该商品是否被编辑过
     */
    @Expose(deserialize = false, serialize = false)
    private boolean isedited;
    /**
     * 库存
     */
    private int stockpackqty;
    /**
     * This stock value is a double while stockpackqty above is an int, so only this side can hold
     * a fractional amount. Passing a double to setStockPackQty needs a cast, which drops the
     * fraction.
     */
    private double stockbulkqty;
    /**
     * 是否已经被添加到购物车
     */
    @Expose(deserialize = false, serialize = false)
    private boolean isadded;
    /**
     * 订单行号
     */
    private int linenum;


    // 修改订单时 原订单中的商品详情
    private double oldpackprice;
    /**
     * Like oldpackprice, it stays 0.0 until set, so a zero here alone cannot tell a real old price
     * of zero from one that was never loaded.
     */
    private double oldbulkprice;

    /**
     * 商品处理状态标志
     */
    private String processflag;
    /**
     * 商品最低价格
     */
    private double miniprice;


    /**
     * 安全天数
     */
    private int safeday;
    /**
     * A double kept beside the int safeday. Nothing here links the two or limits its range.
     */
    private double safepercent;

    /**
     * 生产日期
     */
    private String bprodate;
    /**
     * 使用截止日期
     */
    private String eprodate;

    /**
     * 申请数量
     */
    private double askbulkqty;
    /**
     * askpackqty and askgiftqty finish the requested set begun by askbulkqty. All three are double
     * and start at 0.0.
     */
    private double askpackqty;
    private double askgiftqty;
    /**
     * 收货数量
     */
    private double recbulkqty;
    /**
     * Paired with recbulkqty. No code here checks received amounts against the ask quantities or
     * against packqty and bulkqty.
     */
    private double recpackqty;

    /**
     * Kept as a plain String; no parsing or structure is applied to it in this class.
     */
    private String extobj;

    /**
     * An int, unlike the double giftnum and rawgiftnum, so only whole values fit.
     */
    private int giftvalue;

    private String giftchargeame;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public short getGiftflag() {
        return giftflag;
    }

    /**
     * giftflag is a short, so an int needs a cast, as in setGiftflag((short) 1). A value above
     * 32767 wraps when cast.
     */
    public void setGiftflag(short giftflag) {
        this.giftflag = giftflag;
    }

    public double getOldbulkqty() {
        return oldbulkqty;
    }

    public void setOldbulkqty(double oldbulkqty) {
        this.oldbulkqty = oldbulkqty;
    }

    public double getOldpackprice() {
        return oldpackprice;
    }

    public void setOldpackprice(double oldpackprice) {
        this.oldpackprice = oldpackprice;
    }

    public double getOldbulkprice() {
        return oldbulkprice;
    }

    public void setOldbulkprice(double oldbulkprice) {
        this.oldbulkprice = oldbulkprice;
    }


    /**
     * Stored on its own and never computed from price and quantity. For 2 packs at 10.0, it still
     * holds whatever setItemvalue last stored, or 0.0 by default.
     */
    private double itemvalue;
    /**
     * 老订单的商品包装数量
     */
    private double oldpackqty;
    private double oldbulkqty;

    public double getItemvalue() {
        return itemvalue;
    }

    public void setItemvalue(double itemvalue) {
        this.itemvalue = itemvalue;
    }

    public double getOldpackqty() {
        return oldpackqty;
    }

    public void setOldpackqty(double oldpackqty) {
        this.oldpackqty = oldpackqty;
    }


    public double getStkqty() {
        return stkqty;
    }

    public void setStkqty(double stkqty) {
        this.stkqty = stkqty;
    }

    /**
     * Stored separately from discvalue, and neither is derived from the other here, so updating
     * one leaves the other as it was.
     */
    private double discrate;

    public double getDiscrate() {
        return discrate;
    }

    public void setDiscrate(double discrate) {
        this.discrate = discrate;
    }

    public String getRawnotes() {
        return rawnotes;
    }

    public void setRawnotes(String rawnotes) {
        this.rawnotes = rawnotes;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPrefernotes() {
        return prefernotes;
    }

    public void setPrefernotes(String prefernotes) {
        this.prefernotes = prefernotes;
    }

    /**
     * Static, so it is called on the class and returns the fixed UID constant without needing an
     * instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getGoodsId() {
        return goodsid;
    }

    public void setGoodsId(int goodsId) {
        this.goodsid = goodsId;
    }

    public String getGoodsName() {
        return goodsname;
    }

    public void setGoodsName(String goodsName) {
        this.goodsname = goodsName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getMinOrderQty() {
        return minorderqty;
    }

    public void setMinOrderQty(double minOrderQty) {
        this.minorderqty = minOrderQty;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getBulkUnit() {
        return bulkunit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkunit = bulkUnit;
    }

    public String getPackUnit() {
        return packunit;
    }

    public void setPackUnit(String packUnit) {
        this.packunit = packUnit;
    }

    public double getBulkPrice() {
        return bulkprice;
    }

    public void setBulkPrice(double bulkPrice) {
        this.bulkprice = bulkPrice;
    }

    public double getPackPrice() {
        return packprice;
    }

    public void setPackPrice(double packPrice) {
        this.packprice = packPrice;
    }

    public double getPackUnitQty() {
        return packunitqty;
    }

    public void setPackUnitQty(double packUnitQty) {
        this.packunitqty = packUnitQty;
    }

    public String getPicUrl() {
        return picurl;
    }

    public void setPicUrl(String picUrl) {
        this.picurl = picUrl;
    }

    public int getSalePack() {
        return salepack;
    }

    public void setSalePack(int salePack) {
        this.salepack = salePack;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getIsProm() {
        return isprom;
    }

    public void setIsProm(int isProm) {
        this.isprom = isProm;
    }

    public String getBarCode() {
        return barcode;
    }

    public void setBarCode(String barCode) {
        this.barcode = barCode;
    }

    public double getGiftNum() {
        return giftnum;
    }

    public void setGiftNum(double giftNum) {
        this.giftnum = giftNum;
    }

    public int getGoodsType() {
        return goodstype;
    }

    public void setGoodsType(int goodsType) {
        this.goodstype = goodsType;
    }

    public double getPackQty() {
        return packqty;
    }

    public void setPackQty(double packQty) {
        this.packqty = packQty;
    }

    public double getBulkQty() {
        return bulkqty;
    }

    public void setBulkQty(double bulkQty) {
        this.bulkqty = bulkQty;
    }

    /**
     * OrderDetailsPromBean also holds a preferamount. Nothing here adds line amounts into it, so
     * each is set on its own.
     */
    public double getPreferAmount() {
        return preferamount;
    }

    public void setPreferAmount(double preferAmount) {
        this.preferamount = preferAmount;
    }

    public int getPromType() {
        return promtype;
    }

    public void setPromType(int promType) {
        this.promtype = promType;
    }

    public long getPromSheetId() {
        return promsheetid;
    }

    public void setPromSheetId(long promSheetId) {
        this.promsheetid = promSheetId;
    }

    /**
     * LocalOrderDetailsBean has its own discvalue, and nothing sums line values into it, so both
     * levels must be set separately.
     */
    public double getDiscValue() {
        return discvalue;
    }

    public void setDiscValue(double discValue) {
        this.discvalue = discValue;
    }

    //用户是否编辑过商品

    public boolean isEdited() {
        // The @Expose on isedited matters only for a Gson built with
        // excludeFieldsWithoutExposeAnnotation(). In that mode, this flag is neither written to
        // nor read from JSON, and every other field here, having no @Expose, is dropped too. A
        // default Gson ignores @Expose and includes the flag. Java serialization still writes it
        // because the field is not transient.
        return isedited;
    }

    public void setEdited(boolean edited) {
        isedited = edited;
    }

    public double getStockBulkQty() {
        return stockbulkqty;
    }

    public void setStockBulkQty(double stockBulkQty) {
        this.stockbulkqty = stockBulkQty;
    }

    public int getStockPackQty() {
        return stockpackqty;
    }

    /**
     * Takes an int, so fractional pack stock cannot be stored here, unlike setStockBulkQty.
     */
    public void setStockPackQty(int stockPackQty) {
        this.stockpackqty = stockPackQty;
    }


    //是否已经被添加到购物车

    public boolean isAdded() {
        // The same @Expose rules as isedited apply: the flag stays out of JSON only under an
        // Expose-filtering Gson, and Java serialization still carries it.
        return isadded;
    }

    public void setAdded(boolean added) {
        isadded = added;
    }


    //订单行号

    public int getLineNum() {
        // Defaults to 0 and has no uniqueness check, so two lines can carry the same number.
        return linenum;
    }

    public void setLineNum(int lineNum) {
        this.linenum = lineNum;
    }


    public double getRawBulkPrice() {
        return rawbulkprice;
    }

    public void setRawBulkPrice(double rawBulkPrice) {
        this.rawbulkprice = rawBulkPrice;
    }

    public double getRawPackPrice() {
        return rawpackprice;
    }

    public void setRawPackPrice(double rawPackPrice) {
        this.rawpackprice = rawPackPrice;
    }

    public double getRawPackQty() {
        return rawpackqty;
    }

    public void setRawPackQty(double rawPackQty) {
        this.rawpackqty = rawPackQty;
    }

    public double getRawBulkQty() {
        return rawbulkqty;
    }

    public void setRawBulkQty(double rawBulkQty) {
        this.rawbulkqty = rawBulkQty;
    }

    public double getRawGiftNum() {
        return rawgiftnum;
    }

    public void setRawGiftNum(double rawGiftNum) {
        this.rawgiftnum = rawGiftNum;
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

    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }

    public int getSafeday() {
        return safeday;
    }

    public void setSafeday(int safeday) {
        this.safeday = safeday;
    }

    private int salepack;
    private int unit;

    /**
     * 商品处理状态
     */

    public String getProcessflag() {
        return processflag;
    }

    public void setProcessflag(String processflag) {
        this.processflag = processflag;
    }


    /**
     * No code here compares bulkprice or packprice against this minimum, so a lower price is
     * accepted as set.
     */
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

    public double getAskpackqty() {
        return askpackqty;
    }

    public void setAskpackqty(double askpackqty) {
        this.askpackqty = askpackqty;
    }

    public double getAskbulkqty() {
        return askbulkqty;
    }

    public void setAskbulkqty(double askbulkqty) {
        this.askbulkqty = askbulkqty;
    }

    public double getAskgiftqty() {
        return askgiftqty;
    }

    public void setAskgiftqty(double askgiftqty) {
        this.askgiftqty = askgiftqty;
    }

    public double getRecpackqty() {
        return recpackqty;
    }

    public void setRecpackqty(double recpackqty) {
        this.recpackqty = recpackqty;
    }

    public double getRecbulkqty() {
        return recbulkqty;
    }

    public void setRecbulkqty(double recbulkqty) {
        this.recbulkqty = recbulkqty;
    }

    public String getExtobj() {
        return extobj;
    }

    public void setExtobj(String extobj) {
        this.extobj = extobj;
    }

    public int getGiftvalue() {
        return giftvalue;
    }

    public void setGiftvalue(int giftvalue) {
        this.giftvalue = giftvalue;
    }

    public String getGiftchargeame() {
        return giftchargeame;
    }

    public void setGiftchargeame(String giftchargeame) {
        this.giftchargeame = giftchargeame;
    }
}

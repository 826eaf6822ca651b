/*
 * Holds one goods line of an order as a serializable bean: identity, units and prices, ordered and
 * gift quantities, promotion and discount data, warehouse stock, and snapshots of earlier values
 * in the raw and old fields. Apart from plain accessors, the one piece of logic is
 * toGoodsDataValue. It copies a subset of these fields into a GoodsDataValue and adds the order
 * status. It also folds the two stock counts into a single quantity and, for lines whose prices
 * are both zero, treats the bulk quantity as the gift number. Accessor names are camel case while
 * fields are lower case, so each getter and setter reaches a differently spelled field.
 */
package com.torvodor.yoop.zdbvender.business.reportordermangement.model;

import com.google.gson.annotations.Expose;
import com.torvodor.commonutils.CalcUtil;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;

import java.io.Serializable;

/**
 * 订单（提报、预售）商品明细
 */
public class OrderDetailsGoodsBean  implements Serializable{
    //商品ID
    private int goodsid;
    //商品名称
    private String goodsname;
    //商品状态
    private int status;
    //起订量
    private double minorderqty;
    //规格
    private String spec;
    //辅单位
    private String bulkunit;
    //主单位
    private String packunit;
    //辅单位单价
    private double bulkprice;
    //主单位单价
    private double packprice;
    //单位转换值
    private double packunitqty;
    //图片URL
    private String picurl;
    //可否按包销售
    private int salepack;
    //计量方式
    private int unit;
    //是否促销
    private int isprom;
    //条形码
    private String barcode;
    //赠送数量
    private double giftnum;
    //商品类型
    private int goodstype;
    //主单位数量
    private double packqty;
    //辅单位数量
    private double bulkqty;
    //最大优惠金额
    private double preferamount;
    //优惠活动类型
    private int promtype;
    //优惠活动开展优惠的单据id
    private long promsheetid;
    //单品折扣率（单件折扣率）
    private double discrate;
    //数量折扣值（整单折扣）
    private double discvalue;
    /**
     * Not read by toGoodsDataValue; it changes only through getItemvalue and setItemvalue.
     */
    private double itemvalue;

    /**
     * Copied unchanged into GoodsDataValue by toGoodsDataValue, after the gift-number rule.
     */
    private double cost;

    // 0正常商品1赠品
    private short giftflag;
    //优惠原因
    private String prefernotes;

    /**
     * The only notes value passed on by toGoodsDataValue; prefernotes and rawnotes are not copied.
     */
    private String notes;

    /**
     * The raw fields pair with packprice, bulkprice, packqty, bulkqty, giftnum and notes, but
     * nothing in this class fills or compares them; they change only through their setters.
     */
    private double rawpackprice;
    private double rawbulkprice;
    private double rawpackqty;
    private double rawbulkqty;
    private double rawgiftnum;
    private String rawnotes;

    /**
     * The old quantities and prices likewise change only through their setters and are not read by
     * toGoodsDataValue.
     */
    private double oldpackqty;
    private double oldbulkqty;
    private double oldpackprice;
    private double oldbulkprice;

    //是否为新增的优惠商品
    @Expose(serialize = false,deserialize = false)
    private boolean isadded;
    /**
     * Gson honours these Expose flags only when built with excludeFieldsWithoutExposeAnnotation;
     * in that mode this flag is neither written nor read, and every field without an Expose
     * annotation is skipped as well.
     */
    @Expose(serialize = false,deserialize = false)
    private boolean isedited;

    //序号
    private int linenum;
    //仓库商品库存
    private double stockbulkqty;
    /**
     * Whole packs in stock, held as an int unlike stockbulkqty; toGoodsDataValue widens it to
     * double before multiplying it by packunitqty.
     */
    private int stockpackqty;

    private int stockid;

    /**
     * Separate from the stock sum that toGoodsDataValue derives from stockbulkqty and
     * stockpackqty; that method never reads stkqty.
     */
    private double stkqty;
    //费用信息
    private ChargeBean chargeInfo;

    /**
     * Returns the compile-time constant declared below, so it works without any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Java serialization compares this id when reading a stream; changing it makes instances
     * written under the old value fail to deserialize with InvalidClassException.
     */
    private  static final  long serialVersionUID = 7620435178023928252L;

    /**
     * Builds a new GoodsDataValue from goods and the given order status. The zero-price check near
     * the end must stay after the plain gift-number copy, because it overwrites that value. The
     * picture URL, promotion, discount, charge and line number are not copied, and neither are the
     * raw and old snapshots. A null goods throws NullPointerException at the first getter.
     */
    public static GoodsDataValue toGoodsDataValue(OrderDetailsGoodsBean goods, int orderStatus) {
        GoodsDataValue data = new GoodsDataValue();
        data.setGoodsId(goods.getGoodsId());
        data.setGoodsName(goods.getGoodsName());
        data.setGoodsType(goods.getGoodsType());
        data.setBarCode(goods.getBarCode());
        data.setStatus(goods.getStatus());
        data.setMinOrderQty(goods.getMinOrderQty());
        data.setSpec(goods.getSpec());
        data.setBulkUnit(goods.getBulkUnit());
        data.setPackUnit(goods.getPackUnit());
        data.setBulkPrice(goods.getBulkPrice());
        data.setPackPrice(goods.getPackPrice());
        data.setPackUnitQty(goods.getPackUnitQty());
        data.setSalePack(goods.getSalePack());
        data.setUnit(goods.getUnit());
        data.setIsProm(goods.getIsProm());
        // Copies the stored gift number first; the zero-price branch below may replace it.
        data.setGiftNum(goods.getGiftNum());
        data.setOrderStatus(orderStatus);
        //库存数量
        double stockQty = CalcUtil.plus(goods.getStockBulkQty(),CalcUtil.multiply((double)goods.getStockPackQty(), goods.getPackUnitQty()));
        data.setStockQty(stockQty);

        data.setPackQty(goods.getPackQty());
        data.setBulkQty(goods.getBulkQty());
        data.setNotes(goods.getNotes());

        // Exact double comparison: only lines whose two prices are both exactly 0 take this path,
        // and then the whole bulk quantity is sent as the gift number, e.g. bulkQty 6 gives
        // giftNum 6 whatever giftnum held. If either price is nonzero, the gift number stays as
        // copied above.
        if(goods.getBulkPrice() == 0 && goods.getPackPrice() == 0){
            data.setGiftNum(goods.getBulkQty());
        }
        data.setCost(goods.getCost());
        return data;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public short getGiftflag() {
        return giftflag;
    }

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

    public double getDiscrate() {
        return discrate;
    }

    public void setDiscrate(double discrate) {
        this.discrate = discrate;
    }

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
     * The goods id accessors use camel case while the field is goodsid; under Gson's default field
     * naming the JSON key follows the field, so renaming the field changes the key while renaming
     * the methods does not.
     */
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

    /**
     * Plain accessor: the zero-price rule exists only inside toGoodsDataValue, so this getter
     * still returns the stored giftnum for a zero-priced line.
     */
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

    public double getDiscValue() {
        return discvalue;
    }

    public void setDiscValue(double discValue) {
        this.discvalue = discValue;
    }

    public boolean isEdited() {
        return this.isedited;
    }

    public void setEdited(boolean edited) {
        this.isedited = edited;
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

    public void setStockPackQty(int stockPackQty) {
        this.stockpackqty = stockPackQty;
    }

    public boolean isAdded() {
        return isadded;
    }

    public void setAdded(boolean added) {
        this.isadded = added;
    }

    public int getLineNum() {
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

    /**
     * Returns the stored ChargeBean reference itself, which is null on a new instance until
     * setChargeInfo is called.
     */
    public ChargeBean getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(ChargeBean chargeInfo) {
        this.chargeInfo = chargeInfo;
    }
}

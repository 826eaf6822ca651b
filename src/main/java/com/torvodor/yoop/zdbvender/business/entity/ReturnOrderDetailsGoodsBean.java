/*
 * Describes one goods line of a return order, held in the items list of ReturnOrderDetailsBean, as
 * a serializable bean with only getters and setters. It keeps current pack and bulk quantities and
 * prices next to raw fields of the same types and a raw reason id, so both sets of values travel
 * together with the line. Flags such as isNewGoods and isEdith and the promotion fields ride
 * along, and nothing here computes payValue or itemvalue from the quantities and prices.
 */
package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;

public class ReturnOrderDetailsGoodsBean implements Serializable {
    /**
     * Java serialization checks this id per class, so the same number in other beans causes no
     * clash, but changing it breaks reading data written under the old id.
     */
    private static final long serialVersionUID = 7620435178023928252L;
    private String barcode;//商品条码


    private int reasonId;//退货原因编码
    private String batchid;
    /**
     * giftflag is a short, and method arguments get no implicit narrowing, so even setGiftflag(1)
     * does not compile without a (short) cast.
     */
    private short giftflag;
    private double giftqty;

    private double grobulkprice;
    private double gropackprice;

    public short getGiftflag() {
        return giftflag;
    }

    public void setGiftflag(short giftflag) {
        this.giftflag = giftflag;
    }

    public double getGiftqty() {
        return giftqty;
    }

    public void setGiftqty(double giftqty) {
        this.giftqty = giftqty;
    }

    public int getReasonId() {
        return reasonId;
    }
    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }
    /**
     * The salePack field is declared further down; Java resolves members regardless of their order
     * in the class body.
     */
    public int getSalePack() {
        return salePack;
    }
    /**
     * Stores any int without checking it against the modes documented on the field, so any
     * quantity rule tied to a mode must be enforced by the caller.
     */
    public void setSalePack(int salePack) {
        this.salePack = salePack;
    }
    public double getMinOrderQty() {
        return minOrderQty;
    }
    public void setMinOrderQty(double minOrderQty) {
        this.minOrderQty = minOrderQty;
    }
    private int salePack;//0:标准订货；10：按小包装订货（须为10的倍数）
    private double minOrderQty;//最小订货数量（含散货）
    private double packUnitQty;
    public double getPackUnitQty() {
        return packUnitQty;
    }
    public void setPackUnitQty(double packUnitQty) {
        this.packUnitQty = packUnitQty;
    }
    private int goodsId;//商品编码（与后台保持一致）
    private String goosName;//商品名称
    private String spce;//商品规格
    private String packUnit;//包装单位
    /**
     * packQty is an int while bulkQty is a double, so pack counts cannot hold fractions and any
     * fractional amount can only be held in the bulk quantity.
     */
    private int packQty;//包装数量
    private double packPrice;//包装单价
    private String bulkUnit;//散货单位
    private double bulkQty;//散货数量
    private double bulkPrice;//散货单价
    private String note;//备注
    private double payValue;//支付金额
    private double discValue;//优惠金额
    private double rawPackPrice;//原包装单价
    private double rawBulkPrice;//原散货单价
    /**
     * The raw quantity fields mirror the current ones exactly in type, int for packs and double
     * for bulk, so copying between them needs no conversion.
     */
    private int rawPackQty;//原包装数量
    private double rawBulkQty;//原散货数量
    private String picUrl;
    private double itemvalue;
    private int stockid;
    private int upSale;
    private int rawReasonId;
    /**
     * Set to false explicitly, which equals Java's default; isEdith below gets the same false
     * value implicitly.
     */
    private boolean isNewGoods = false;
    private boolean isEdith ;
    
    private long promotionsheetid;
    private String prefernotes;
    private int promtype;
    private String notes;
    private String rawnotes;
    private int picVersion;
    public String getRawnotes() {
        return rawnotes;
    }

    public void setRawnotes(String rawnotes) {
        this.rawnotes = rawnotes;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public long getPromotionsheetid() {
        return promotionsheetid;
    }

    public void setPromotionsheetid(long promotionsheetid) {
        this.promotionsheetid = promotionsheetid;
    }

    public String getPrefernotes() {
        return prefernotes;
    }

    public void setPrefernotes(String prefernotes) {
        this.prefernotes = prefernotes;
    }

    public int getPromtype() {
        return promtype;
    }

    public void setPromtype(int promtype) {
        this.promtype = promtype;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public double getItemvalue() {
        return itemvalue;
    }
    public void setItemvalue(double itemvalue) {
        this.itemvalue = itemvalue;
    }
    public double getRawPackPrice() {
        return rawPackPrice;
    }
    public void setRawPackPrice(double rawPackPrice) {
        this.rawPackPrice = rawPackPrice;
    }
    public double getRawBulkPrice() {
        return rawBulkPrice;
    }
    public void setRawBulkPrice(double rawBulkPrice) {
        this.rawBulkPrice = rawBulkPrice;
    }
    public int getRawPackQty() {
        return rawPackQty;
    }
    public void setRawPackQty(int rawPackQty) {
        this.rawPackQty = rawPackQty;
    }
    public double getRawBulkQty() {
        return rawBulkQty;
    }
    public void setRawBulkQty(double rawBulkQty) {
        this.rawBulkQty = rawBulkQty;
    }
    public int getRawReasonId() {
        return rawReasonId;
    }
    public void setRawReasonId(int rawReasonId) {
        this.rawReasonId = rawReasonId;
    }
    public int getUpSale() {
        return upSale;
    }
    public void setUpSale(int upSale) {
        this.upSale = upSale;
    }
    /**
     * Named isNewGoods with setter setNewGoods, so under JavaBeans naming the property is
     * newGoods; likewise isEdith and setEdith give the property edith.
     */
    public boolean isNewGoods() {
        return isNewGoods;
    }
    public void setNewGoods(boolean isNewGoods) {
        this.isNewGoods = isNewGoods;
    }
    public boolean isEdith() {
        return isEdith;
    }
    public void setEdith(boolean isEdith) {
        this.isEdith = isEdith;
    }
    public int getGoodsId() {
        return goodsId;
    }
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
    public String getGoosName() {
        return goosName;
    }
    public void setGoosName(String goosName) {
        this.goosName = goosName;
    }
    public String getSpce() {
        return spce;
    }
    public void setSpce(String spce) {
        this.spce = spce;
    }
    public String getPackUnit() {
        return packUnit;
    }
    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }
    public int getPackQty() {
        return packQty;
    }
    public void setPackQty(int packQty) {
        this.packQty = packQty;
    }
    public double getPackPrice() {
        return packPrice;
    }
    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }
    public String getBulkUnit() {
        return bulkUnit;
    }
    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }
    public double getBulkQty() {
        return bulkQty;
    }
    public void setBulkQty(double bulkQty) {
        this.bulkQty = bulkQty;
    }
    public double getBulkPrice() {
        return bulkPrice;
    }
    public void setBulkPrice(double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public double getPayValue() {
        return payValue;
    }
    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }
    public double getDiscValue() {
        return discValue;
    }
    public void setDiscValue(double discValue) {
        this.discValue = discValue;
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
    /**
     * Static accessor for the serialization id; reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public String getBarcode() {
        return barcode;
    }
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBatchid() {
        return batchid;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
    }

    /**
     * gropackprice and grobulkprice are separate from packPrice and bulkPrice and neither pair is
     * derived from the other here, so each must be set on its own.
     */
    public double getGropackprice() {
        return gropackprice;
    }

    public void setGropackprice(double gropackprice) {
        this.gropackprice = gropackprice;
    }

    public double getGrobulkprice() {
        return grobulkprice;
    }

    public void setGrobulkprice(double grobulkprice) {
        this.grobulkprice = grobulkprice;
    }
}

/*
 * Goods row used to fill an order form. It holds identity, prices for the pack and bulk units, the
 * conversion rate between them, stock, restriction and listing status, cost, shelf-life data and
 * group prices. Every accessor reads or assigns one field. No totals or unit conversions are
 * computed here, so packprice, bulkprice and packunitqty are combined only outside this class.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

public class FillGoodsInfoBean {
    /**
     * This field is reached through getVenderid and setVenderid rather than a custid accessor, so
     * reading the vender id returns this value.
     */
    private long custid;             //客户id
    private int goodsid;             //商品ID
    private String goodsname;        //商品名称
    private String barcode;          //条形码
    private double minorderqty;      //小单位转大单位的订货量
    private String spec;             //规格
    private double packprice;        //批发价格
    private double bulkprice;        //零售价格
    private String packunit;         //批发单位
    private String bulkunit;         //零售单位
    /**
     * The conversion rate is only stored. Nothing here checks that it is positive, so a zero rate
     * reaches any caller that divides by it.
     */
    private double packunitqty;      //转换率
    private String picurl;           //商品图片url
    /**
     * salepack, upsale and status are int codes described in their trailing comments. The setters
     * accept any int, so values other than 0 and 1 are stored unchanged.
     */
    private int salepack;            //订货单位 0-零售 1-批发
    private double stockqty;         //原有库存数量
    private int upsale;              //商品的受限状态 0-正常可以销售 1-受限商品
    private int status;              //计划里面商品的状态 0-正常数据 1-下架的数据
    /**
     * Cost and the price fields are doubles, so their sums carry binary floating-point rounding;
     * for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double cost;              //成本价
    private int safeday;             //安全期(天数)
    /**
     * Group prices are fields separate from packprice and bulkprice. Nothing here falls back from
     * one to the other, so a group price that was never set reads as 0.0.
     */
    private double grouppackprice;       //批发团购价
    private double groupbulkprice;       //零售团购价
    /**
     * producedate is a raw String with no format check, and safeday is a count of days. This class
     * never combines them into an expiry.
     */
    private String producedate;
    /**
     * Holds a single photo URL string, not a list of attachments.
     */
    private String attacphotourl;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public long getVenderid() {
        return custid;
    }

    public void setVenderid(long venderid) {
        this.custid = venderid;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public double getMinorderqty() {
        return minorderqty;
    }

    public void setMinorderqty(double minorderqty) {
        this.minorderqty = minorderqty;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public double getPackprice() {
        return packprice;
    }

    public void setPackprice(double packprice) {
        this.packprice = packprice;
    }

    public double getBulkprice() {
        return bulkprice;
    }

    public void setBulkprice(double bulkprice) {
        this.bulkprice = bulkprice;
    }

    public String getPackunit() {
        return packunit;
    }

    public void setPackunit(String packunit) {
        this.packunit = packunit;
    }

    public String getBulkunit() {
        return bulkunit;
    }

    public void setBulkunit(String bulkunit) {
        this.bulkunit = bulkunit;
    }

    public double getPackunitqty() {
        return packunitqty;
    }

    public void setPackunitqty(double packunitqty) {
        this.packunitqty = packunitqty;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getSalepack() {
        return salepack;
    }

    public void setSalepack(int salepack) {
        this.salepack = salepack;
    }

    public double getStockqty() {
        return stockqty;
    }

    public void setStockqty(double stockqty) {
        this.stockqty = stockqty;
    }

    public int getUpsale() {
        return upsale;
    }

    public void setUpsale(int upsale) {
        this.upsale = upsale;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProducedate() {
        return producedate;
    }

    public void setProducedate(String producedate) {
        this.producedate = producedate;
    }

    public int getSafeday() {
        return safeday;
    }

    public void setSafeday(int safeday) {
        this.safeday = safeday;
    }

    public String getAttacphotourl() {
        return attacphotourl;
    }

    public void setAttacphotourl(String attacphotourl) {
        this.attacphotourl = attacphotourl;
    }

    public double getGrouppackprice() {
        return grouppackprice;
    }

    public void setGrouppackprice(double grouppackprice) {
        this.grouppackprice = grouppackprice;
    }

    public double getGroupbulkprice() {
        return groupbulkprice;
    }

    public void setGroupbulkprice(double groupbulkprice) {
        this.groupbulkprice = groupbulkprice;
    }
}

/*
 * Describes one product as returned by a detail query: the outer object only wraps a
 * GoodsDetailsBean, which carries vendor and product identity, a bulk and a pack price and unit
 * pair, stock figures and a list of GoodsPromotion entries. Each GoodsPromotion in turn may list
 * CombGoods items with their own prices, quantity and unit. All three nested classes are plain
 * holders with no logic; data is reached from the wrapper through getGoods, then getPromotions,
 * then getCombGoodsList, and each of these links is null until set.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/**
 * Unlike QueryGoodsListResponse, this wrapper does not extend BaseResponse, so it carries only the
 * goods field.
 */
public class QueryGoodsDetailsResponse {
    private GoodsDetailsBean goods;

    public GoodsDetailsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsDetailsBean goods) {
        this.goods = goods;
    }

    /**
     * Accessor names are camel case (getVenderId, getBarCode) while the fields are lower case
     * (venderid, barcode), so code that maps by accessors sees different property names from code
     * that maps by fields; renaming either side changes what such mapping reads or writes.
     */
    public static class GoodsDetailsBean {
        private int    venderid;
        private String vendername;
        private int    goodsid;
        private String goodsname;
        private int    goodsstatus;
        private String barcode;
        /**
         * Double, so a minimum order quantity may be fractional, for example 0.5.
         */
        private double minorderqty;
        private String picurl;
        private int    picversion;
        private String catname;
        private String brandname;
        private String spec;
        /**
         * bulkunit with bulkprice and packunit with packprice form two parallel unit and price
         * pairs for the same product, kept as independent fields with no check here that they
         * agree.
         */
        private String bulkunit;
        private double bulkprice;
        private String packunit;
        private double packprice;
        private int    showprice;
        /**
         * Stored as an int, unlike the double prices and quantities around it, so it holds whole
         * numbers only.
         */
        private int    saleqty;
        private boolean isco;
        private int salepack;
        private double packunitqty; //包装单位,描述包装单位 变 单位包含几个标准量
        private double stockqty;  //标准量的库存,包装单位*包装量+标准量
        /**
         * A String identifier kept apart from the int goodsid; neither is derived from the other
         * here.
         */
        private String mygoodsid;

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by this
         * bean; it is null until setPromotions is called.
         */
        public List<GoodsPromotion> getPromotions() {
            return promotions;
        }

        public void setPromotions(List<GoodsPromotion> promotions) {
            this.promotions = promotions;
        }

        /**
         * Null until set, so callers that iterate it need a null check first.
         */
        private List<GoodsPromotion>promotions;

        public int getVenderId() {
            return venderid;
        }

        public void setVenderId(int venderId) {
            this.venderid = venderId;
        }

        public String getVenderName() {
            return vendername;
        }

        public void setVenderName(String venderName) {
            this.vendername = venderName;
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

        public int getGoodsStatus() {
            return goodsstatus;
        }

        public void setGoodsStatus(int goodsStatus) {
            this.goodsstatus = goodsStatus;
        }

        public String getBarCode() {
            return barcode;
        }

        public void setBarCode(String barCode) {
            this.barcode = barCode;
        }

        public double getMinOrderQty() {
            return minorderqty;
        }

        public void setMinOrderQty(double minOrderQty) {
            this.minorderqty = minOrderQty;
        }

        public String getPicUrl() {
            return picurl;
        }

        public void setPicUrl(String picUrl) {
            this.picurl = picUrl;
        }

        public int getPicVersion() {
            return picversion;
        }

        public void setPicVersion(int picVersion) {
            this.picversion = picVersion;
        }

        public String getCatName() {
            return catname;
        }

        public void setCatName(String catName) {
            this.catname = catName;
        }

        public String getBrandName() {
            return brandname;
        }

        public void setBrandName(String brandName) {
            this.brandname = brandName;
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

        public double getBulkPrice() {
            return bulkprice;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkprice = bulkPrice;
        }

        public String getPackUnit() {
            return packunit;
        }

        public void setPackUnit(String packUnit) {
            this.packunit = packUnit;
        }

        public double getPackPrice() {
            return packprice;
        }

        public void setPackPrice(double packPrice) {
            this.packprice = packPrice;
        }

        public int getShowPrice() {
            return showprice;
        }

        public void setShowPrice(int showPrice) {
            this.showprice = showPrice;
        }

        public int getSaleQty() {
            return saleqty;
        }

        public void setSaleQty(int saleQty) {
            this.saleqty = saleQty;
        }

        public boolean isco() {
            return isco;
        }

        public void setIsco(boolean isco) {
            this.isco = isco;
        }

        public int getSalePack() {
            return salepack;
        }

        public void setSalePack(int salePack) {
            this.salepack = salePack;
        }

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
        }

        public double getStockQty() {
            return stockqty;
        }

        public void setStockQty(double stockQty) {
            this.stockqty = stockQty;
        }

        public String getMygoodsid() {
            return mygoodsid;
        }

        public void setMygoodsid(String mygoodsid) {
            this.mygoodsid = mygoodsid;
        }
    }

    /**
     * One promotion rule attached to a product, keyed by proid and ruleid, both long. Each limit
     * is paired with an int unit code (totallimit with totallimitunit, customerlimit with
     * customerlimitunit, sheetlimit with sheetlimitunit), and bulkpromprice and packpromprice sit
     * alongside the bulk and pack prices of GoodsDetailsBean. All values are set from outside;
     * nothing here checks that a limit and its unit arrive together.
     */
    public static class GoodsPromotion{

        private long proid;
        private String title;
        private int supplyapp;
        private long ruleid;
        private int promtype;
        private double qty;
        /**
         * unit and prefertype are short, so their setters take short and an int value must be
         * cast, as in setUnit((short) 1); values outside -32768 to 32767 cannot be stored.
         */
        private short unit;
        private short prefertype;
        private double prefervalue;
        private double totallimit;
        private int totallimitunit;
        private int freqtype;
        private double customerlimit;
        private int customerlimitunit;
        private int condtype;
        private double sheetlimit;
        private int sheetlimitunit;
        private double bulkpromprice;
        private double packpromprice;

        /**
         * Free text kept next to the numeric rule fields; nothing here builds it from them.
         */
        private String ruledsp;

        /**
         * Null until setCombGoodsList is called, and the getter returns this same list rather than
         * a copy.
         */
        private List<CombGoods> combGoodsList;

        public long getProId() {
            return proid;
        }

        public void setProId(long proId) {
            this.proid = proId;
        }

        public long getRuleId() {
            return ruleid;
        }

        public void setRuleId(long ruleId) {
            this.ruleid = ruleId;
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

        public int getSupplyApp() {
            return supplyapp;
        }
        public void setSupplyApp(int supplyApp) {
            this.supplyapp = supplyApp;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public short getUnit() {
            return unit;
        }

        public void setUnit(short unit) {
            this.unit = unit;
        }

        public short getPreferType() {
            return prefertype;
        }

        public void setPreferType(short preferType) {
            this.prefertype = preferType;
        }


        public double getPreferValue() {
            return prefervalue;
        }

        public void setPreferValue(double preferValue) {
            this.prefervalue = preferValue;
        }

        public double getTotalLimit() {
            return totallimit;
        }

        public void setTotalLimit(double totalLimit) {
            this.totallimit = totalLimit;
        }

        public int getTotalLimitUnit() {
            return totallimitunit;
        }


        public String getRuleDsp() {
            return ruledsp;
        }

        public void setRuleDsp(String ruleDsp) {
            this.ruledsp = ruleDsp;
        }

        public int getFreqType() {
            return freqtype;
        }

        public void setFreqType(int freqType) {
            this.freqtype = freqType;
        }

        public int getCondType() {
            return condtype;
        }

        public void setCondType(int condType) {
            this.condtype = condType;
        }

        public void setTotalLimitUnit(int totalLimitUnit) {
            this.totallimitunit = totalLimitUnit;
        }

        public double getCustomerLimit() {
            return customerlimit;
        }

        public void setCustomerLimit(double customerLimit) {
            this.customerlimit = customerLimit;
        }

        public int getCustomerLimitUnit() {
            return customerlimitunit;
        }

        public void setCustomerLimitUnit(int customerLimitUnit) {
            this.customerlimitunit = customerLimitUnit;
        }

        public double getSheetLimit() {
            return sheetlimit;
        }

        public void setSheetLimit(double sheetLimit) {
            this.sheetlimit = sheetLimit;
        }

        public int getSheetLimitUnit() {
            return sheetlimitunit;
        }

        public double getBulkPromPrice() {
            return bulkpromprice;
        }

        public void setBulkPromPrice(double bulkPromPrice) {
            this.bulkpromprice = bulkPromPrice;
        }
        public double getPackPromPrice() {
            return packpromprice;
        }

        public void setPackPromPrice(double packPromPrice) {
            this.packpromprice = packPromPrice;
        }

        public void setSheetLimitUnit(int sheetLimitUnit) {
            this.sheetlimitunit = sheetLimitUnit;
        }

        public List<CombGoods> getCombGoodsList() {
            return combGoodsList;
        }

        public void setCombGoodsList(List<CombGoods> combGoodsList) {
            this.combGoodsList = combGoodsList;
        }
    }

    /**
     * One item in a promotion's combGoodsList, with its own prices, picture and a quantity with a
     * unit. Its unit is an int while GoodsPromotion.unit is a short, so passing a GoodsPromotion
     * unit into setUnit widens silently, but the reverse needs an explicit (short) cast that drops
     * the high bits of large values, e.g. 70000 becomes 4464.
     */
    public static class CombGoods{
        private int goodsid;
        private String goodsname;
        private String picurl;
        private int picversion;
        private double packprice;
        private double bulkprice;
        /**
         * Double, so a fractional quantity such as 1.5 is stored as given.
         */
        private double qty;
        private int unit;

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

        public String getPicUrl() {
            return picurl;
        }

        public void setPicUrl(String picUrl) {
            this.picurl = picUrl;
        }

        public int getPicVersion() {
            return picversion;
        }

        public void setPicVersion(int picVersion) {
            this.picversion = picVersion;
        }
        public double getPackPrice() {
            return packprice;
        }

        public void setPackPrice(double packPrice) {
            this.packprice = packPrice;
        }

        public double getBulkPrice() {
            return bulkprice;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkprice = bulkPrice;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }
    }
}

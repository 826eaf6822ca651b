/*
 * Carries a list of goods rows on top of BaseResponse, each GoodsBean holding a product's
 * identity, bulk and pack prices and units, stock figures, sale mode, picture and shelf status.
 * The rows are filled through setCommodityList and read back unchanged through getCommodityList;
 * no field is computed here.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryGoodsListResponse extends BaseResponse {
    /**
     * Null until setCommodityList is called; the getter returns the same list object.
     */
    private List<GoodsBean> commodityList;

    public List<GoodsBean> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<GoodsBean> commodityList) {
        this.commodityList = commodityList;
    }

    /**
     * Lighter than GoodsDetailsBean, with no vendor, category or promotions, and its barcode
     * accessor is getBarcode rather than getBarCode, so code copying between the two must call
     * each by its own name.
     */
    public static class GoodsBean {
        private int goodsid;
        private String goodsname;
        private String barcode;
        private String spec;
        private double bulkprice;
        private double packprice;
        private String bulkunit;
        private String packunit;
        /**
         * Double, so a minimum order quantity may be fractional.
         */
        private double minorderqty;

        /**
         * Flags and modes are kept as int codes rather than booleans or enums, so any int is
         * accepted and only the values listed in these comments have a stated meaning.
         */
        private int    isstock;     //是否有库存 1-有库存,0-无库存
        private int    salepack;    //销售方式 0- 按标准量,1-按包装
        /**
         * Pack stock is an int while bulk stock is a double, so pack stock counts whole packs only
         * and bulk stock may be fractional.
         */
        private int    stockpackqty;//包装单位库存
        private double stockbulkqty;//标准销售单位库存
        private double packunitqty;//包装单位,描述包装单位 变 单位包含几个标准量
        private String picurl;       //商品图片
        private int upsale;         //上下架状态 0:下架,1:上架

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

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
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

        public double getMinOrderQty() {
            return minorderqty;
        }

        public void setMinOrderQty(double minOrderQty) {
            this.minorderqty = minOrderQty;
        }

        /**
         * Accessors are camel case (getUpSale, getIsStock) while fields are lower case, so mapping
         * by accessor and by field sees different names.
         */
        public int getUpSale() {
            return upsale;
        }

        public void setUpSale(int upSale) {
            this.upsale = upSale;
        }

        public int getIsStock() {
            return isstock;
        }

        public void setIsStock(int isStock) {
            this.isstock = isStock;
        }

        public int getSalePack() {
            return salepack;
        }

        public void setSalePack(int salePack) {
            this.salepack = salePack;
        }

        public int getStockPackQty() {
            return stockpackqty;
        }

        public void setStockPackQty(int stockPackQty) {
            this.stockpackqty = stockPackQty;
        }

        public double getStockBulkQty() {
            return stockbulkqty;
        }

        public void setStockBulkQty(double stockBulkQty) {
            this.stockbulkqty = stockBulkQty;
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
    }
}

/*
 * Describes the vehicle stock rows returned by the stock list query. The shown network code parses
 * the list directly into BaseNewResponse<List<CarStockGoodsDto>> and uses only the nested row
 * type. Each row keeps the quantities loaded from the server next to edited copies that the
 * presenter fills in. An edit can therefore be compared with, and reverted against, what was
 * loaded.
 */
package com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;

import java.util.List;

/**
 * 销售车端 按业务员 车存库存列表 响应Bean
 */

public class QueryStockGoodsListResponse extends BaseResponse {


    /**
     * Read and written through getRows and setRows, even though the field is named result.
     */
    private List<CarStockGoodsDto> result;

    public List<CarStockGoodsDto> getRows() {
        return result;
    }

    public void setRows(List<CarStockGoodsDto> rows) {
        this.result = rows;
    }

    /**
     * The presenter holds the same row objects in both its loaded list and its modified list, so
     * edited values set here are seen through both lists.
     */
    public static class CarStockGoodsDto {
        /*
        "barcode": "1064377",
        "bulkqty": 15,     //现存库存数
        "bulkunit": "袋",
        "goodsid": 2,
        "goodsname": "农夫山泉",
        "packqty": 2,      //现存库存数
        "packunit": "件",
        "packunitqty": 20,
        "spec": "580ml*20瓶",
        "picurl":"20180508/3b56eb50da0e403e92a913ef65f4361c.jpg",
	    "picversion":15
        * */
        private String barcode;
        private int goodsid;//商品id
        private String goodsname;//商品名
        private String spec;//商品规格
        /**
         * Stock is counted in two parts, whole large packs as an int and loose units as a double.
         * The presenter compares both parts against an edit to decide whether the row changed.
         */
        private int packqty;//大包装数量
        private double bulkqty;//小包装数量
        private String packunit;//大包装单位
        private String bulkunit;//小包装单位

        /*每个大包装中包含小包装的数量*/
        private double packunitqty;

        /*修改后的值*/
        private int upackqty;//大包装数量
        /**
         * The edited quantities stay 0 until the presenter's update sets them. On save only these
         * edited values are sent, not packqty and bulkqty.
         */
        private double ubulkqty;//小包装数量

        //修改前后的值是否含有变化
        private boolean isRecord;

        /**
         * Picture path and its version, kept as received.
         */
        private String picurl;

        private int picversion;


        public int getuPackQty() {
            return upackqty;
        }

        public void setuPackQty(int uPackQty) {
            this.upackqty = uPackQty;
        }

        public double getuBulkQty() {
            return ubulkqty;
        }

        public void setuBulkQty(double uBulkQty) {
            this.ubulkqty = uBulkQty;
        }

        public boolean isRecord() {
            return isRecord;
        }

        public void setRecord(boolean record) {
            isRecord = record;
        }

        public String getBarCode() {
            return barcode;
        }

        public void setBarCode(String barCode) {
            this.barcode = barCode;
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

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public int getPackQty() {
            return packqty;
        }

        public void setPackQty(int packQty) {
            this.packqty = packQty;
        }

        public double getBulkQty() {
            return bulkqty;
        }

        public void setBulkQty(double bulkQty) {
            this.bulkqty = bulkQty;
        }

        public String getPackUnit() {
            return packunit;
        }

        public void setPackUnit(String packUnit) {
            this.packunit = packUnit;
        }

        public String getBulkUnit() {
            return bulkunit;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkunit = bulkUnit;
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

        public int getPicVersion() {
            return picversion;
        }

        public void setPicVersion(int picVersion) {
            this.picversion = picVersion;
        }


    }
}

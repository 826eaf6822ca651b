/*
 * Describes one stock-in sheet in detail: the same three header fields as a StorageOrderDto row of
 * QueryStorageListResponse, followed by the StorageGoodsDto lines on that sheet. Each line holds a
 * pack count and a loose count, each with its own unit name, plus picture and barcode data. All
 * values are stored as received and none are computed.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;
import java.util.List;

public class QueryStorageDetailsResponse extends BaseResponse {
    private String createDate;//下单时间
    private long sheetId;//进货明细表ID
    /**
     * Stored apart from items, and nothing keeps it equal to items.size(), so the two may differ.
     */
    private int goodsTypes;
    private List<StorageGoodsDto> items;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public int getGoodsTypes() {
        return goodsTypes;
    }

    public void setGoodsTypes(int goodsTypes) {
        this.goodsTypes = goodsTypes;
    }

    public List<StorageGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<StorageGoodsDto> items) {
        this.items = items;
    }

    /**
     * Static nested and Serializable, so lines can be built on their own and written with Java
     * serialization. Its fields are all primitives or Strings, which serialise without extra work.
     */
    public static class StorageGoodsDto implements Serializable {
        private int goodsId;//商品ID
        private String goodsName;//商品名称
        private String spec;//规格
        private int packQty;//件数
        private String packUnit;//件单位
        /**
         * A double while packQty is an int: for example, 2 packs plus 1.5 loose units are kept as
         * packQty 2 and bulkQty 1.5 and are never merged into one figure here.
         */
        private double bulkQty;//散数
        private String bulkUnit;//散单位
        private String picUrl;//图片地址
        private int picVersion;//图片版本
        private String barCode;//条码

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

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public int getPackQty() {
            return packQty;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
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

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }
    }
}

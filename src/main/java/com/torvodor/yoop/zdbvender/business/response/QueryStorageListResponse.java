/*
 * Lists stock-in sheets as StorageOrderDto rows, each a creation time, a sheet id and a goods-kind
 * count; rows passes through plain List accessors and is null until set.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryStorageListResponse extends BaseResponse {
    private List<StorageOrderDto> rows;

    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so rows can be built without a response instance, and createDate stays an
     * unparsed string.
     */
    public static class StorageOrderDto {
        private String createDate;//下单时间
        private long sheetId;//进货明细表ID
        private int goodsTypes;//商品种数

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
    }
}

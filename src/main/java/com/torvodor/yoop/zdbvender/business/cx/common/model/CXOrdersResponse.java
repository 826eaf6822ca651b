/*
 * Wraps a list of order summary rows stored in a field named result but exposed as getRows and
 * setRows. Each CXOnGoodsBean holds a creation date string, a status, a goods type count and a
 * sheet id.
 */
package com.torvodor.yoop.zdbvender.business.cx.common.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CXOrdersResponse extends BaseResponse {

    /**
     * Anything that maps by field name sees this list as result, not rows.
     */
    private List<CXOnGoodsBean> result;


    public List<CXOnGoodsBean> getRows() {
        return result;
    }

    public void setRows(List<CXOnGoodsBean> rows) {
        this.result = rows;
    }

    /**
     * Serializable, so its fields must stay serializable types; CXOdersModel delivers lists of
     * this bean directly inside BaseNewResponse.
     */
    public static class CXOnGoodsBean implements Serializable {

        private String createdate;
        private int status;
        private int goodstypes;
        private long sheetid;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateDate() {
            return createdate;
        }

        public void setCreateDate(String createDate) {
            this.createdate = createDate;
        }

        public long getSheetId() {
            return sheetid;
        }

        public void setSheetId(long sheetId) {
            this.sheetid = sheetId;
        }

        public int getGoodsTypes() {
            return goodstypes;
        }

        public void setGoodsTypes(int goodsTypes) {
            this.goodstypes = goodsTypes;
        }
    }
}

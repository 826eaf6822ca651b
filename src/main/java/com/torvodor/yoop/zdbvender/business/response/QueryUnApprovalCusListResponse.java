/*
 * Returns customers awaiting approval on top of the BaseResponse fields, as rows of
 * UnApprovalCustDto, each a store with its id, name, address, sign time and picture URL.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/**
 * 待审批客户信息列表
 */

public class QueryUnApprovalCusListResponse extends BaseResponse {
    private List<UnApprovalCustDto> rows;

    /**
     * The field is typed List<UnApprovalCustDto> but getRows and setRows use the raw List, so
     * callers must cast elements themselves and setRows accepts a list of any element type.
     */
    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    public static class UnApprovalCustDto{
        private int storeId;
        private String storeName;
        private String  address;
        private String  signTime;
        private String picUrl;

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}

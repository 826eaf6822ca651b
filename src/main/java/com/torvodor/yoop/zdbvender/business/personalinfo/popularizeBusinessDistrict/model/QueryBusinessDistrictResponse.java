package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model;

import com.torvodor.yoop.zdbvender.business.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of querymglist.
 */
public class QueryBusinessDistrictResponse extends BaseResponse implements Serializable {
    /**
     * Stays null when the reply carries no rows, because nothing gives it a default.
     */
    private List<BusinessDistrictBean> rows;

    public List<BusinessDistrictBean> getRows() {
        return rows;
    }

    public void setRows(List<BusinessDistrictBean> rows) {
        this.rows = rows;
    }

    /**
     * One business district row. Gson fills it by field name, so renaming a field stops it from
     * being read from the reply.
     */
    public static class BusinessDistrictBean implements Serializable {
        private int mgId;
        private String mgName;
        private String aliasName;
        private String logo;
        private String contact;
        private String contactMobile;
        private String contactTele;
        private String dealerNum;

        public int getMgId() {
            return mgId;
        }

        public void setMgId(int mgId) {
            this.mgId = mgId;
        }

        public String getMgName() {
            return mgName;
        }

        public void setMgName(String mgName) {
            this.mgName = mgName;
        }

        public String getAliasName() {
            return aliasName;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public String getContactTele() {
            return contactTele;
        }

        public void setContactTele(String contactTele) {
            this.contactTele = contactTele;
        }

        public String getDealerNum() {
            return dealerNum;
        }

        public void setDealerNum(String dealerNum) {
            this.dealerNum = dealerNum;
        }
    }
}

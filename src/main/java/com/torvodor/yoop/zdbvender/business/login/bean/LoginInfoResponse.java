package com.torvodor.yoop.zdbvender.business.login.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class has no fields of its own; it only groups UserInfo and MenuDTO.
 */
public class LoginInfoResponse implements Serializable {

    /**
     * Per-user settings returned at login. Most settings are ints, so any flag missing from the
     * reply reads as 0.
     */
    public static class UserInfo implements Serializable {
        private int userType;
        /**
         * imageServer and picUrl are separate strings, and nothing here joins them or checks for
         * null.
         */
        private String imageServer;
        private String picUrl;
        private int picVersion;
        private String venderName;
        private String stockName;
        private int nStockFlag;
        private int modifyPriceFlag;
        private int viewVSaleFlag;
        private int createsalecheck;
        private int createpresalecheck;
        private int creditcheck;
        private int giftright;
        private int pricerange;
        private int delaydates;
        private int salebymultiminorderqty;
        private int retrevisehigh;
        private int carsalepartrec;
        private int selectmobilepic;
        /**
         * menuList may be null. Entries carry their own displayOrder, and nothing here sorts the
         * list by it.
         */
        private List<MenuDTO> menuList;

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getImageServer() {
            return imageServer;
        }

        public void setImageServer(String imageServer) {
            this.imageServer = imageServer;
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

        public String getVenderName() {
            return venderName;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }

        public String getStockName() {
            return stockName;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        /**
         * The accessors keep a lower-case n after get/set. The JavaBeans property name is derived
         * from them, so renaming either one changes that name.
         */
        public int getnStockFlag() {
            return nStockFlag;
        }

        public void setnStockFlag(int nStockFlag) {
            this.nStockFlag = nStockFlag;
        }

        public int getModifyPriceFlag() {
            return modifyPriceFlag;
        }

        public void setModifyPriceFlag(int modifyPriceFlag) {
            this.modifyPriceFlag = modifyPriceFlag;
        }

        public int getViewVSaleFlag() {
            return viewVSaleFlag;
        }

        public void setViewVSaleFlag(int viewVSaleFlag) {
            this.viewVSaleFlag = viewVSaleFlag;
        }

        public int getCreatesalecheck() {
            return createsalecheck;
        }

        public void setCreatesalecheck(int createsalecheck) {
            this.createsalecheck = createsalecheck;
        }

        public int getCreatepresalecheck() {
            return createpresalecheck;
        }

        public void setCreatepresalecheck(int createpresalecheck) {
            this.createpresalecheck = createpresalecheck;
        }

        public int getCreditcheck() {
            return creditcheck;
        }

        public void setCreditcheck(int creditcheck) {
            this.creditcheck = creditcheck;
        }

        public int getGiftright() {
            return giftright;
        }

        public void setGiftright(int giftright) {
            this.giftright = giftright;
        }

        public int getPricerange() {
            return pricerange;
        }

        public void setPricerange(int pricerange) {
            this.pricerange = pricerange;
        }

        public int getDelaydates() {
            return delaydates;
        }

        public void setDelaydates(int delaydates) {
            this.delaydates = delaydates;
        }

        public int getSalebymultiminorderqty() {
            return salebymultiminorderqty;
        }

        public void setSalebymultiminorderqty(int salebymultiminorderqty) {
            this.salebymultiminorderqty = salebymultiminorderqty;
        }

        public int getRetrevisehigh() {
            return retrevisehigh;
        }

        public void setRetrevisehigh(int retrevisehigh) {
            this.retrevisehigh = retrevisehigh;
        }

        public int getCarsalepartrec() {
            return carsalepartrec;
        }

        public void setCarsalepartrec(int carsalepartrec) {
            this.carsalepartrec = carsalepartrec;
        }

        public int getSelectmobilepic() {
            return selectmobilepic;
        }

        public void setSelectmobilepic(int selectmobilepic) {
            this.selectmobilepic = selectmobilepic;
        }

        public List<MenuDTO> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<MenuDTO> menuList) {
            this.menuList = menuList;
        }
    }

    /**
     * One menu entry. moduleType, displayOrder and rightValue are plain ints with no range checks
     * here.
     */
    public static class MenuDTO implements Serializable {
        private int moduleId;
        private String moduleName;
        private int moduleType;
        private int displayOrder;
        private int rightValue;

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public int getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public int getRightValue() {
            return rightValue;
        }

        public void setRightValue(int rightValue) {
            this.rightValue = rightValue;
        }
    }
}

/*
 * Carries what a login returns about the user on top of BaseResponse. This covers identity and
 * contact fields, permission flags, display settings such as the image server prefix and avatar,
 * supplier and stock details, the user type, and the menu modules the user may see as MenuDTO
 * entries. Every member is a plain field with a getter and setter, and nothing validates the
 * codes. Unset ints therefore read as 0, and unset strings and the menu list read as null.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class UserLoginResponse extends BaseResponse {
    private int userId;

    private String realName;

    private String mobilePhone;

    private String email;

    private String loginName;//登录名即用户名手机号

    /**
     * Both permission flags use 1 for on and 2 for off, so an unset flag, which is 0, matches
     * neither value.
     */
    private int modifyPriceFlag;//修改出货价权限:1 开启2 关闭

    private int viewVSaleFlag;//查看供应商销售额权限:1开启2 关闭
    //图片服务器url前缀
    private String imageServer;

    /**
     * owner and venderName are separate fields with the same described meaning; setting one leaves
     * the other unchanged.
     */
    private String owner;//供应商名称

    private String sign;//echart样式

    private String picUrl;//用户头像

    private int picVersion;//用户头像版本

    private String stockName;//仓库名称

    private String venderName;//供应商名称

    private String manager;//负责人

    private String managerMobile;//负责人电话

    /**
     * The accessors keep the lowercase n, as getnStockFlag and setnStockFlag, so the property name
     * seen through them is nStockFlag.
     */
    private int nStockFlag;

    /**
     * An unset userType reads as 0, which the code list maps to query.
     */
    private int userType;//用户类型0-查询/1-运营/2-分析测/9-超级用户

    /**
     * displayOrder is carried on each entry, but this list is not sorted here; it keeps the order
     * the setter received.
     */
    private List<MenuDTO> menuList;//菜单列表


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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

    public String getImageServer() {
        return imageServer;
    }

    public void setImageServer(String imageServer) {
        this.imageServer = imageServer;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

    public List<MenuDTO> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuDTO> menuList) {
        this.menuList = menuList;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public int getnStockFlag() {
        return nStockFlag;
    }

    public void setnStockFlag(int nStockFlag) {
        this.nStockFlag = nStockFlag;
    }

    /**
     * One menu module entry with its id, name, display position, rights value and module type.
     */
    public static class MenuDTO {
        private int moduleId;//模块ID
        private String moduleName;//模块名称
        private int displayOrder;//顺序号
        private int rightValue;//可用权限
        /**
         * An unset moduleType reads as 0, which the listed codes treat as a phone module.
         */
        private int moduleType;//0-手机模块/1-PC模块/91-多方协同/92-电子进货/93-拜访

  	     public int getModuleType() {
			return moduleType;
		}
		public void setModuleType(int moduleType) {
			this.moduleType = moduleType;
		}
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

/*
 * Describes one query condition with an item name, a display name and two flags. isDefault starts
 * false and canopen starts true, so a new condition is not the default but can be opened until a
 * setter changes either flag.
 */
package com.torvodor.yoop.zdbvender.common.bean;

/***
 * 功能描述:查询条件对象 <br>
 */
public class QueryConditionBean {
    private String itemname;
    private String showname;
    private boolean isDefault = false;
    private boolean canopen = true;

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public boolean isCanopen() {
        return canopen;
    }

    public void setCanopen(boolean canopen) {
        this.canopen = canopen;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Paired with isDefault(), so JavaBeans introspection sees a boolean property named default.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}

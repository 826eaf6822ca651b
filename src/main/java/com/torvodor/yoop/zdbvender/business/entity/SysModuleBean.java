/*
 * Holds one module entry with an id, a display name, a display position, a permission value and
 * counters; User.hasRight looks entries up by moduleId and counts only a rightValue above zero as
 * granted, so zero or negative means no access.
 */
package com.torvodor.yoop.zdbvender.business.entity;

import java.io.Serializable;

public class SysModuleBean implements Serializable {

    private static final long serialVersionUID = 7620435178023928252L;
    private int moduleId;
    private String moduleName;
    /**
     * Only stored here; ordering a list of modules by this value is left to whoever reads it.
     */
    private int displayOrder;
    private int rightValue; //权限
    private int moduleType;
    /**
     * Plain int with no bounds check, so negative values are kept as given.
     */
    private int unReadQty;
    private int storeResId;

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getUnReadQty() {
        return unReadQty;
    }

    public void setUnReadQty(int unReadQty) {
        this.unReadQty = unReadQty;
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

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

	public int getStoreResId() {
		return storeResId;
	}

	public void setStoreResId(int storeResId) {
		this.storeResId = storeResId;
	}

}

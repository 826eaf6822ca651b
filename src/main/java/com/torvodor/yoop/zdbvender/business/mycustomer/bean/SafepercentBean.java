/*
 * Describes one selectable option for the loading safety-stock ratio, made up of a display name,
 * the ratio value and a selection flag. All of these are freely mutable without checks.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

/**
 * 功能描述: 装车安全库存设置比例bean
 */
public class SafepercentBean {
    // 安全库存名称 及比例说明
    private String safepercentName;
    // 安全库存比例
    private double safepercentNum;
    // 是否选中
    private boolean selected;

    public String getSafepercentName() {
        return safepercentName;
    }

    public void setSafepercentName(String safepercentName) {
        this.safepercentName = safepercentName;
    }

    public double getSafepercentNum() {
        return safepercentNum;
    }

    public void setSafepercentNum(double safepercentNum) {
        this.safepercentNum = safepercentNum;
    }

    /**
     * The flag starts false until setSelected changes it.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

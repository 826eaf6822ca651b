package com.torvodor.yoop.zdbvender.common.dialog;

/**
 * 单据查询条件：显示的条件名称。
 */
public class OrderDialogParam {
    /**
     * Empty by default, so a new instance never returns null.
     */
    private String parName = "";

    public String getParName() {
        return parName;
    }

    public void setParName(String parName) {
        this.parName = parName;
    }
}

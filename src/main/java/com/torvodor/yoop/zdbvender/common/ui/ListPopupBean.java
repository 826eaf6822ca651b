package com.torvodor.yoop.zdbvender.common.ui;

/**
 * ListPopupWindow 的一个选项：pId/pName 为选项本身，typeId 为所属的筛选类别，middleText 为附加说明。
 */
public class ListPopupBean {

    private int pId;
    private String pName;
    private int typeId;
    private String middleText;
    /**
     * select, pId and typeId are false or 0 until set; pName and middleText stay null.
     */
    private boolean select;

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getMiddleText() {
        return middleText;
    }

    public void setMiddleText(String middleText) {
        this.middleText = middleText;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

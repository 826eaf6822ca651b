package com.torvodor.yoop.zdbvender.business.costmanagement.bean;

import java.io.Serializable;

/**
 * Holds only the selection flag, which starts false.
 */
public class SelectGoodsBean implements Serializable {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

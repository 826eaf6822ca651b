package com.torvodor.yoop.zdbvender.business.costmanagement.bean;

import java.io.Serializable;

/**
 * A name with a selection flag. selected starts false.
 */
public class DataBean implements Serializable {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

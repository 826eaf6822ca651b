/*
 * Describes one node of a product series tree: id, name, parent id, display order, notes, a code,
 * a help code and a list of child series. The children list starts empty rather than null, so a
 * new node can be walked or added to at once. Nothing here ties parentid to the children list, so
 * whoever builds the tree keeps them consistent.
 */
package com.torvodor.yoop.zdbvender.common.bean;

import java.util.ArrayList;
import java.util.List;

/***
 * 功能描述: 产品系列<br>
 */
public class GoodsSeriesBean {
    //系列ID
    private int myseriesid;
    //系列名称
    private String myseriesname;
    //父系列
    private int parentid;
    //系列显示序号
    private int displayorder;
    //系列描述
    private String notes;
    //系列代码（id.id.id...）
    private String mycode;
    //帮助码
    private String helpcode;
    //子系列
    private List<GoodsSeriesBean> childrenlist = new ArrayList<>();

    public int getMyseriesid() {
        return myseriesid;
    }

    public void setMyseriesid(int myseriesid) {
        this.myseriesid = myseriesid;
    }

    public String getMyseriesname() {
        return myseriesname;
    }

    public void setMyseriesname(String myseriesname) {
        this.myseriesname = myseriesname;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getMycode() {
        return mycode;
    }

    public void setMycode(String mycode) {
        this.mycode = mycode;
    }

    public String getHelpcode() {
        return helpcode;
    }

    public void setHelpcode(String helpcode) {
        this.helpcode = helpcode;
    }

    /**
     * Returns the field itself, so adding to the result changes this node's children.
     */
    public List<GoodsSeriesBean> getChildrenlist() {
        return childrenlist;
    }

    /**
     * Replaces the list outright with whatever is passed, including null.
     */
    public void setChildrenlist(List<GoodsSeriesBean> childrenlist) {
        this.childrenlist = childrenlist;
    }
}

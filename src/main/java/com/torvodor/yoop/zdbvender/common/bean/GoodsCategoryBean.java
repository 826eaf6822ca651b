package com.torvodor.yoop.zdbvender.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品类别（服务器应答字段），childrenlist 为下级类别。
 */
public class GoodsCategoryBean {
    private int catid;
    private String catname;
    private int parentid;
    /**
     * Starts empty so a category left without children yields an empty list rather than null.
     */
    private List<GoodsCategoryBean> childrenlist = new ArrayList<>();

    public int getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public int getParentid() {
        return parentid;
    }

    public List<GoodsCategoryBean> getChildrenlist() {
        return childrenlist;
    }
}

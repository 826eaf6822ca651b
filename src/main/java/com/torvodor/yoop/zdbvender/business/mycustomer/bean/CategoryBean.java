package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Node of a category tree. items starts as an empty list, so a new node can be iterated without a
 * null check, but setItems can still replace it with null. list_goods has no initial value and is
 * null until set.
 */
public class CategoryBean implements Serializable {
    private int catId;
    private String catName;
    private int parentid;
    private int levelid;
    /**
     * displayOrder is only stored; this class does no sorting by it.
     */
    private int displayOrder;
    private List<CategoryBean> items = new java.util.ArrayList<>();
    private List<GoodsBean> list_goods;
    /**
     * Paging and expand state for the goods under this category. These fields are serialized
     * together with the category data.
     */
    private int pageNo;
    private int pageSize;
    private boolean endPage;
    private boolean firstSearch;
    private boolean openStatus;

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getLevelid() {
        return levelid;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public List<CategoryBean> getItems() {
        return items;
    }

    public void setItems(List<CategoryBean> items) {
        this.items = items;
    }

    public List<GoodsBean> getList_goods() {
        return list_goods;
    }

    public void setList_goods(List<GoodsBean> list_goods) {
        this.list_goods = list_goods;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isEndPage() {
        return endPage;
    }

    public void setEndPage(boolean endPage) {
        this.endPage = endPage;
    }

    public boolean isFirstSearch() {
        return firstSearch;
    }

    public void setFirstSearch(boolean firstSearch) {
        this.firstSearch = firstSearch;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }
}

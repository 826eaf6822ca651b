package com.torvodor.yoop.zdbvender.business.terminal;

import java.util.List;

/** 终端业务用的分类：在公共分类上加本页的商品列表 */
public class CategoryBean extends com.torvodor.yoop.zdbvender.business.mycustomer.bean.CategoryBean {
    private List<GoodsBean> list_gb;

    public void clearList_gb() {
        if (list_gb != null) {
            list_gb.clear();
        }
    }

    public List<GoodsBean> getList_gb() {
        return list_gb;
    }

    public void setList_gb(List<GoodsBean> list_gb) {
        this.list_gb = list_gb;
    }
}

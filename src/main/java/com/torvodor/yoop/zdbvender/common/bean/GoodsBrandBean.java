package com.torvodor.yoop.zdbvender.common.bean;

/**
 * 商品品牌（服务器应答字段）。
 */
public class GoodsBrandBean {
    /**
     * Filled from the server response only; the class has no setters.
     */
    private int brandid;
    private String brandname;

    public int getBrandid() {
        return brandid;
    }

    public String getBrandname() {
        return brandname;
    }
}

/*
 * Serializable pair of a brand id and a brand name. The accessors use camel-case names such as
 * getBrandId over all-lower-case fields and only read or assign.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;

/**
 * 品牌对应的实体类
 */

public class BrandBean implements Serializable {

    private int brandid;
    private String brandname;

    public int getBrandId() {
        return brandid;
    }

    public void setBrandId(int brandId) {
        this.brandid = brandId;
    }

    public String getBrandName() {
        return brandname;
    }

    public void setBrandName(String brandName) {
        brandname = brandName;
    }
}

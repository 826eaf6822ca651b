package com.torvodor.yoop.zdbvender.business.promapply.bean;

import java.io.Serializable;

/**
 * Brand id and name pair. The id reads 0 until set.
 */
public class CustSaleBrandBean implements Serializable {
    private int brandid;
    private String brandname;

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }
}

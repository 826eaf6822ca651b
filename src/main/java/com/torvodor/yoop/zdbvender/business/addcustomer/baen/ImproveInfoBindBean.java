/*
 * Holds the payload of AddCustomerService.getMsgCode: the bound merchant count and the maximum
 * allowed, both ints defaulting to 0, with no check that one stays at or below the other.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer.baen;

public class ImproveInfoBindBean {
    private int createentcount;//已绑定的商家数量
    private int createmaxentcount;//最多创建商家数量

    public int getCreateentcount() {
        return createentcount;
    }

    public void setCreateentcount(int createentcount) {
        this.createentcount = createentcount;
    }

    public int getCreatemaxentcount() {
        return createmaxentcount;
    }

    public void setCreatemaxentcount(int createmaxentcount) {
        this.createmaxentcount = createmaxentcount;
    }
}

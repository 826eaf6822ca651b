package com.torvodor.yoop.zdbvender.business.addcustomer.baen;

import java.io.Serializable;

/**
 * custid is a long while custeid is an int, so do not narrow custid when copying it.
 */
public class AddCustomerBean implements Serializable {
    private int custeid;
    private long custid;
    /**
     * flag reads 0 until set.
     */
    private int flag;
    private String mobile;

    public int getCusteid() {
        return custeid;
    }

    public void setCusteid(int custeid) {
        this.custeid = custeid;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

package com.torvodor.yoop.zdbvender.business.addcustomer.baen;

import java.io.Serializable;

/**
 * Serializable like the other request beans. eid and siteid read 0 until set.
 */
public class AddCustToPlatBean implements Serializable {
    private int eid;
    private int siteid;
    /**
     * The field is named accout, so the accessors are getAccout and setAccout.
     */
    private String accout;
    private String password;

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getSiteid() {
        return siteid;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    public String getAccout() {
        return accout;
    }

    public void setAccout(String accout) {
        this.accout = accout;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

package com.torvodor.yoop.zdbvender.business.login.bean;

import java.io.Serializable;

/**
 * personid is a boxed Long, so it can be null, unlike the primitive ids in the other login beans.
 */
public class PersonInfo implements Serializable {
    private Long personid;
    private String mobileno;

    public Long getPersonid() {
        return personid;
    }

    public void setPersonid(Long personid) {
        this.personid = personid;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }
}

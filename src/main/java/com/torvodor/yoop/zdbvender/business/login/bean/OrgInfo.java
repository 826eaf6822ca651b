package com.torvodor.yoop.zdbvender.business.login.bean;

import java.io.Serializable;

/**
 * Organisation details for the login. Every field is a String and stays null until set,
 * contactmobile included.
 */
public class OrgInfo implements Serializable {
    private String orgname;
    private String address;
    private String contact;
    private String contactmobile;

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactmobile() {
        return contactmobile;
    }

    public void setContactmobile(String contactmobile) {
        this.contactmobile = contactmobile;
    }
}

package com.torvodor.yoop.zdbvender.business.login.bean;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;

/**
 * The data payload is a String. personinfo and orginfo come alongside it and are null unless set.
 */
public class TokenResponse extends BaseNewResponse<String> {
    private PersonInfo personinfo;
    private OrgInfo orginfo;

    public PersonInfo getPersoninfo() {
        return personinfo;
    }

    public void setPersoninfo(PersonInfo personinfo) {
        this.personinfo = personinfo;
    }

    public OrgInfo getOrginfo() {
        return orginfo;
    }

    public void setOrginfo(OrgInfo orginfo) {
        this.orginfo = orginfo;
    }
}

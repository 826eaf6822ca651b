package com.torvodor.yoop.zdbvender.business.financialmanagement.bean;

import java.io.Serializable;

/**
 * Three-string request. bdate and edate are kept as plain strings, so no date format or
 * bdate-before-edate order is checked here.
 */
public class FinancialRequest implements Serializable {
    private String resourceType;
    private String bdate;
    private String edate;

    /**
     * Stores the arguments exactly as given, including null.
     */
    public FinancialRequest(String resourceType, String bdate, String edate) {
        this.resourceType = resourceType;
        this.bdate = bdate;
        this.edate = edate;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }
}

/*
 * Carries one audit decision for a single service: its number and type plus a description and an
 * int result, the flat counterpart of an AuditBatchRequest with one svlist entry.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;

public class AuditRequest implements Serializable {
    private long serviceno;
    private String servicetype;
    private String auditdsp;
    private int auditret;

    public long getServiceno() {
        return serviceno;
    }

    public void setServiceno(long serviceno) {
        this.serviceno = serviceno;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getAuditdsp() {
        return auditdsp;
    }

    public void setAuditdsp(String auditdsp) {
        this.auditdsp = auditdsp;
    }

    /**
     * Plain int; an unset result reads 0, and nothing here restricts which values are allowed.
     */
    public int getAuditret() {
        return auditret;
    }

    public void setAuditret(int auditret) {
        this.auditret = auditret;
    }
}

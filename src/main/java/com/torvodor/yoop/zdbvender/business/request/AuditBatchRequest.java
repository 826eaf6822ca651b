/*
 * Applies one audit result, a description and an int outcome, to a list of services, each named by
 * a number and a type string; AuditRequest carries the same values for a single service.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable directly instead of extending BaseRequest, so it has no getUrl.
 */
public class AuditBatchRequest implements Serializable {
    private String auditdsp;
    private int auditret;
    private List<AuditService> svlist;

    public List<AuditService> getSvlist() {
        return svlist;
    }

    public void setSvlist(List<AuditService> svlist) {
        this.svlist = svlist;
    }

    public String getAuditdsp() {
        return auditdsp;
    }

    public void setAuditdsp(String auditdsp) {
        this.auditdsp = auditdsp;
    }

    public int getAuditret() {
        return auditret;
    }

    public void setAuditret(int auditret) {
        this.auditret = auditret;
    }

    /**
     * One service entry; serviceno defaults to 0 and servicetype to null when unset.
     */
    public static class AuditService {
        private long serviceno;
        private String servicetype;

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
    }
}

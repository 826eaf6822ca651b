package com.torvodor.yoop.zdbvender.business.costmanagement.bean;

import java.io.Serializable;

/**
 * Carries only status, which reads 0 until set.
 */
public class CostDetailsResponse implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

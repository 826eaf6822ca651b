package com.torvodor.yoop.zdbvender.business.upload_photo.bean;

import java.io.Serializable;

/**
 * Serializable sync result: business type, action type, status code and message. The int codes get
 * no range checks here.
 */
public class DataSyncBean implements Serializable {
    private int busType;
    private int actionType;
    private int status;
    private String message;

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

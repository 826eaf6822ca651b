package com.torvodor.yoop.zdbvender.business.upload_photo.bean;

import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import java.io.File;

/**
 * Upload task that adds sync codes, paging state (total, pageNo, pageSize) and two payload fields,
 * a file and a visit photo record, to the generic task. Either payload field may be null, and
 * nothing here enforces which one is set or checks the paging values.
 */
public class TaskBean extends com.torvodor.yoop.zdbvender.business.task.TaskBean {
    private int actionType;
    private int busType;
    private int status;
    private int total;
    private int pageNo;
    private int pageSize;
    private File file;
    private VisitPhotoBean visitPhotoBean;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public VisitPhotoBean getVisitPhotoBean() {
        return visitPhotoBean;
    }

    public void setVisitPhotoBean(VisitPhotoBean visitPhotoBean) {
        this.visitPhotoBean = visitPhotoBean;
    }
}

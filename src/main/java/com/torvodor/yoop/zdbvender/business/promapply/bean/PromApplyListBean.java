package com.torvodor.yoop.zdbvender.business.promapply.bean;

import java.io.Serializable;

/**
 * One row of the promotion application list. The dates are kept as strings exactly as set, so
 * nothing here parses or checks them. disctype and status are bare int codes that default to 0.
 */
public class PromApplyListBean implements Serializable {
    /**
     * sheetid is a long. Narrowing it to int elsewhere would lose values above Integer.MAX_VALUE.
     */
    private long sheetid;
    private String title;
    private String custname;
    private int disctype;
    private int status;
    private String bdate;
    private String edate;
    private String creator;
    private String createdate;

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public int getDisctype() {
        return disctype;
    }

    public void setDisctype(int disctype) {
        this.disctype = disctype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
}

package com.torvodor.yoop.zdbvender.business.request;

import java.io.Serializable;
import java.util.List;

/**
 * Same shape as CreateEvectionInfoRequest but with ework fields, and without destination,
 * departure or vehicle.
 */
public class CreateOverTimeInfoRequest implements Serializable {
    private String startdate;
    private String enddate;
    private double eworkdays;
    private double eworkhour;
    private long eworkno;
    private String eworksp;
    /**
     * This field is createDate in camel case, unlike createdate in the evection request. Property
     * names must match exactly wherever they are mapped by name.
     */
    private String createDate;
    /**
     * The lists are held by reference and stay null until set.
     */
    private List<Long> approvers;
    private List<Long> copytos;
    private List<String> photos;

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public double getEworkdays() {
        return eworkdays;
    }

    public void setEworkdays(double eworkdays) {
        this.eworkdays = eworkdays;
    }

    public double getEworkhour() {
        return eworkhour;
    }

    public void setEworkhour(double eworkhour) {
        this.eworkhour = eworkhour;
    }

    public long getEworkno() {
        return eworkno;
    }

    public void setEworkno(long eworkno) {
        this.eworkno = eworkno;
    }

    public String getEworksp() {
        return eworksp;
    }

    public void setEworksp(String eworksp) {
        this.eworksp = eworksp;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<Long> getApprovers() {
        return approvers;
    }

    public void setApprovers(List<Long> approvers) {
        this.approvers = approvers;
    }

    public List<Long> getCopytos() {
        return copytos;
    }

    public void setCopytos(List<Long> copytos) {
        this.copytos = copytos;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}

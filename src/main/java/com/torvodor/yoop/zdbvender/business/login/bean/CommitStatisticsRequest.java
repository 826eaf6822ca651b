package com.torvodor.yoop.zdbvender.business.login.bean;

import com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordBean;
import java.io.Serializable;
import java.util.List;

/**
 * Device description plus a batch of operation records. Java serialization of this bean also
 * requires OprationRecordBean to be Serializable. reclist may be null or empty, since nothing here
 * checks it.
 */
public class CommitStatisticsRequest implements Serializable {
    private String devbrand;
    private String devmodel;
    private String devno;
    private String devtype;
    private String ip;
    private String os;
    private String osver;
    private List<OprationRecordBean> reclist;

    public String getDevbrand() {
        return devbrand;
    }

    public void setDevbrand(String devbrand) {
        this.devbrand = devbrand;
    }

    public String getDevmodel() {
        return devmodel;
    }

    public void setDevmodel(String devmodel) {
        this.devmodel = devmodel;
    }

    public String getDevno() {
        return devno;
    }

    public void setDevno(String devno) {
        this.devno = devno;
    }

    public String getDevtype() {
        return devtype;
    }

    public void setDevtype(String devtype) {
        this.devtype = devtype;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsver() {
        return osver;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public List<OprationRecordBean> getReclist() {
        return reclist;
    }

    public void setReclist(List<OprationRecordBean> reclist) {
        this.reclist = reclist;
    }
}

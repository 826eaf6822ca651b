/*
 * Holds, as mutable bean state, the details of a customer to add to the platform: id, name, type
 * and area codes, map coordinates, addresses, people and phone numbers, photos and an SMS code.
 * Every getter and setter reads or stores its field as given with no checks, so null or empty
 * strings are kept as they are. Implementing Serializable lets an instance be written out with
 * Java serialization.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer.baen;

import java.io.Serializable;

public class AddCustomerToPlatRequest implements Serializable {
    /**
     * A long, unlike the int ids in the other beans here; narrowing it to int elsewhere would
     * silently drop high bits for ids above 2147483647.
     */
    private long custid;//客户ID
    private String ename;//客户名称
    private int orgtype;//客户类型
    private int areaid;//客户区域
    /**
     * Longitude and latitude default to 0.0 when never set, which reads the same as a real zero
     * coordinate, so an unset position cannot be told apart here.
     */
    private double longitude;//经度
    private double latitude;//纬度
    private String baiduaddr;//百度地址
    private String address;//详细地址
    private String manager;//负责人
    private String managermobile;//负责人手机
    private String contactor;//联系人
    private String contactmobile;//联系人手机
    private String contacttele;//联系人电话
    private String qq;//QQ
    /**
     * Photos are one String, so several images must already be packed into a single value; nothing
     * here splits or joins them.
     */
    private String photos;//门店照片
    /**
     * Kept as text, so a code such as 0123 keeps its leading zero instead of becoming 123.
     */
    private String smscode;//短信验证码

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getOrgtype() {
        return orgtype;
    }

    public void setOrgtype(int orgtype) {
        this.orgtype = orgtype;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getBaiduaddr() {
        return baiduaddr;
    }

    public void setBaiduaddr(String baiduaddr) {
        this.baiduaddr = baiduaddr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManagermobile() {
        return managermobile;
    }

    public void setManagermobile(String managermobile) {
        this.managermobile = managermobile;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public String getContactmobile() {
        return contactmobile;
    }

    public void setContactmobile(String contactmobile) {
        this.contactmobile = contactmobile;
    }

    public String getContacttele() {
        return contacttele;
    }

    public void setContacttele(String contacttele) {
        this.contacttele = contacttele;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}

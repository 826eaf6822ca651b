/*
 * Holds one store's map, contact, visit-plan and account data as a flat mutable bean that can be
 * passed between Android components as a Parcelable. The static toSelf overloads build a bean from
 * different store sources, and each copies only the fields its source supplies. Every other field
 * keeps its Java default, except source, which starts at -1. copyFrom lays shop-detail data from
 * LoadShopInfoResponse onto a new or existing bean. writeToParcel and the private Parcel
 * constructor must move the same fields in the same order and with the same types, and
 * protocolinfo is not part of that layout.
 */
package com.torvodor.yoop.zdbvender.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.business.myclient.StoreBean;
import com.torvodor.yoop.zdbvender.business.nearbusn.ShopInfoBean;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentRouteVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentUserVisitStoreListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryNearbyShopsListResponse;
import com.torvodor.yoop.zdbvender.business.store.bean.ProtocolInfo;

/**
 * 地图bean
 */
public class MapBean implements Parcelable,Cloneable{

    private int custeid;
    private long storeId;
    private String storeName;
    private String storeAddress;
    private String contact;
    private String telephone;
    private double longitude;
    private double latitude;
    private double distance;
    private int isPlan;
    private int status;
    private String picUrl;
    private int picVersion;
    /**
     * Starts at -1 rather than 0, and no toSelf or copyFrom overload sets it, so it stays -1 until
     * setSource is called; the value is carried through the Parcel.
     */
    private int source = -1;
    private String contactTele;
    private String contactMobile;
    private int arearId;
    private String arear;
    private String baiduAddr;
    private String planDate;
    private String signTime;
    private int routeId;
    private int agentMode;
    private long agentId;
    private String agentName;
    private int revisprice;
    private String cyclecode;
    private String cyclename;
    private int acctperiod;
    private int deptid;
    private String deptname;
    private double safepercent;  //安全水位
    private double surplusvalue; //剩余提货额
    private double creditvalue; //可用授信额度
    private double recvalue;//应收合计
    private double prerecvalue;//预收合计
    private int showcredit;//是否展示授信额度

    /**
     * Used by every factory method below; all fields start at their defaults, and source starts at
     * -1.
     */
    public MapBean(){}

    /**
     * when read from Parcel MapBean must be create in following order<br/>
     * like this:
     * Parcel.writeLong(a) -> Parcel.writeLong(b) -> Parcel.writeString(c)<br/>
     * than also must read then to fill these datas in same order,like this:
     * setA(Parcel.readLong()) -> setB(Parcel.readLong()) -> setC(Parcel.readString())
     * @param in
     */
    private MapBean(Parcel in) {
        // Reads the exact sequence that writeToParcel writes: first an int into custeid, then a
        // long into storeId. Swapping two reads or changing one type shifts every later value. A
        // new field needs a write and a read added at the same position in both methods.
        // protocolinfo is never read here, so it is null in a bean rebuilt from a Parcel.
        custeid=in.readInt();
        storeId=in.readLong();
        storeName=in.readString();
        storeAddress=in.readString();
        contact=in.readString();
        telephone=in.readString();
        longitude=in.readDouble();
        latitude=in.readDouble();
        distance=in.readDouble();
        isPlan=in.readInt();
        status=in.readInt();
        picUrl=in.readString();
        picVersion=in.readInt();
        source=in.readInt();
        contactTele=in.readString();
        contactMobile=in.readString();
        arearId=in.readInt();
        arear=in.readString();
        baiduAddr=in.readString();
        planDate=in.readString();
        // routeId is read before signTime, even though the fields are declared in the other order,
        // because writeToParcel writes them in this order.
        routeId=in.readInt();
        signTime=in.readString();
        agentMode=in.readInt();
        agentId=in.readLong();
        agentName=in.readString();
        revisprice=in.readInt();
        cyclecode=in.readString();
        cyclename=in.readString();
        acctperiod=in.readInt();
        deptid=in.readInt();
        deptname=in.readString();
        safepercent=in.readDouble();
        surplusvalue=in.readDouble();
        creditvalue=in.readDouble();
        recvalue=in.readDouble();
        prerecvalue=in.readDouble();
        // The last read must match the last write in writeToParcel; anything appended to one
        // method without the other leaves the Parcel misaligned.
        showcredit=in.readInt();
    }

    public int getCusteid() {
        return custeid;
    }

    public void setCusteid(int custeid) {
        this.custeid = custeid;
    }

    public int getAgentMode() {
        return agentMode;
    }

    public void setAgentMode(int agentMode) {
        this.agentMode = agentMode;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    /**
     * Returns -1 for any bean that has not had setSource called, including those built by toSelf
     * or copyFrom.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPicVersion() {
        return picVersion;
    }

    public void setPicVersion(int picVersion) {
        this.picVersion = picVersion;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(int isPlan) {
        this.isPlan = isPlan;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactTele() {
        return contactTele;
    }

    public void setContactTele(String contactTele) {
        this.contactTele = contactTele;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public int getArearId() {
        return arearId;
    }

    public void setArearId(int arearId) {
        this.arearId = arearId;
    }

    public String getArear() {
        return arear;
    }

    public void setArear(String arear) {
        this.arear = arear;
    }

    public String getBaiduAddr() {
        return baiduAddr;
    }

    public void setBaiduAddr(String baiduAddr) {
        this.baiduAddr = baiduAddr;
    }

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes only primitives and strings, with no file
        // descriptors.
        return 0;
    }

    /**
     * <p>when write MapBean in Parcel o must be created in following order.<br/>
     * like this:<p/>
     * Parcel.writeLong(a) -> Parcel.writeLong(b) -> Parcel.writeString(c)<br/>
     * than also must read then to fill these datas in same order,like this:<br/>
     * setA(Parcel.readLong()) -> setB(Parcel.readLong()) -> setC(Parcel.readString())<br/>
     * @param out
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each write here pairs with the read at the same position in the private Parcel
        // constructor. protocolinfo is not written, so it is lost across a Parcel round trip.
        out.writeInt(custeid);
        out.writeLong(storeId);
        out.writeString(storeName);
        out.writeString(storeAddress);
        out.writeString(contact);
        out.writeString(telephone);
        out.writeDouble(longitude);
        out.writeDouble(latitude);
        out.writeDouble(distance);
        out.writeInt(isPlan);
        out.writeInt(status);
        out.writeString(picUrl);
        out.writeInt(picVersion);
        out.writeInt(source);
        out.writeString(contactTele);
        out.writeString(contactMobile);
        out.writeInt(arearId);
        out.writeString(arear);
        out.writeString(baiduAddr);
        out.writeString(planDate);
        // routeId is written before signTime so that the constructor's read order lines up.
        out.writeInt(routeId);
        out.writeString(signTime);
        out.writeInt(agentMode);
        out.writeLong(agentId);
        out.writeString(agentName);
        out.writeInt(revisprice);
        out.writeString(cyclecode);
        out.writeString(cyclename);
        out.writeInt(acctperiod);
        out.writeInt(deptid);
        out.writeString(deptname);
        out.writeDouble(safepercent);
        out.writeDouble(surplusvalue);
        out.writeDouble(creditvalue);
        out.writeDouble(recvalue);
        out.writeDouble(prerecvalue);
        out.writeInt(showcredit);
    }

    /**
     * Android uses this static field to rebuild beans. createFromParcel hands the Parcel to the
     * private constructor, and newArray returns an array of null slots of the requested size.
     */
    public static final Parcelable.Creator<MapBean> CREATOR = new Parcelable.Creator<MapBean>() {
        @Override
        public MapBean createFromParcel(Parcel in) {
            return new MapBean(in);
        }

        @Override
        public MapBean[] newArray(int size) {
            return new MapBean[size];
        }
    };

    /**
     * Copies sixteen identity, location, visit-plan and picture fields from a route visit DTO,
     * with custeid taken from getEid. Agent, cycle, department and credit fields stay at their
     * defaults.
     */
    public static MapBean toSelf(QueryCurrentRouteVisitStoreListResponse.StoreDto store) {
        MapBean mapBean = new MapBean();
        mapBean.setStoreId(store.getStoreId());
        mapBean.setStoreName(store.getStoreName());
        mapBean.setStoreAddress(store.getStoreAddress());
        mapBean.setContact(store.getContact());
        mapBean.setTelephone(store.getTelephone());
        mapBean.setLongitude(store.getLongitude());
        mapBean.setLatitude(store.getLatitude());
        mapBean.setDistance(store.getDistance());
        mapBean.setIsPlan(store.getIsPlan());
        mapBean.setStatus(store.getStatus());
        mapBean.setPicUrl(store.getPicUrl());
        mapBean.setPicVersion(store.getPicVersion());
        mapBean.setRouteId(store.getRouteId());
        mapBean.setSignTime(store.getSignTime());
        mapBean.setPlanDate(store.getPlanDate());
        mapBean.setCusteid(store.getEid());
        return mapBean;
    }

    /**
     * Uses the same sixteen-field mapping as the route DTO overload, so beans from the route list
     * and the user visit list are filled identically.
     */
    public static MapBean toSelf(QueryCurrentUserVisitStoreListResponse.StoreDto store){
        MapBean mapBean = new MapBean();
        mapBean.setStoreId(store.getStoreId());
        mapBean.setStoreName(store.getStoreName());
        mapBean.setStoreAddress(store.getStoreAddress());
        mapBean.setContact(store.getContact());
        mapBean.setTelephone(store.getTelephone());
        mapBean.setLongitude(store.getLongitude());
        mapBean.setLatitude(store.getLatitude());
        mapBean.setDistance(store.getDistance());
        mapBean.setIsPlan(store.getIsPlan());
        mapBean.setStatus(store.getStatus());
        mapBean.setPicUrl(store.getPicUrl());
        mapBean.setPicVersion(store.getPicVersion());
        mapBean.setRouteId(store.getRouteId());
        mapBean.setSignTime(store.getSignTime());
        mapBean.setPlanDate(store.getPlanDate());
        mapBean.setCusteid(store.getEid());
        return mapBean;
    }

    /**
     * Same mapping again, except that custeid comes from StoreBean.getCusteid instead of an eid
     * getter.
     */
    public static MapBean toSelf(StoreBean store){
        MapBean mapBean = new MapBean();
        mapBean.setStoreId(store.getStoreId());
        mapBean.setStoreName(store.getStoreName());
        mapBean.setStoreAddress(store.getStoreAddress());
        mapBean.setContact(store.getContact());
        mapBean.setTelephone(store.getTelephone());
        mapBean.setLongitude(store.getLongitude());
        mapBean.setLatitude(store.getLatitude());
        mapBean.setDistance(store.getDistance());
        mapBean.setIsPlan(store.getIsPlan());
        mapBean.setStatus(store.getStatus());
        mapBean.setPicUrl(store.getPicUrl());
        mapBean.setPicVersion(store.getPicVersion());
        mapBean.setRouteId(store.getRouteId());
        mapBean.setSignTime(store.getSignTime());
        mapBean.setPlanDate(store.getPlanDate());
        mapBean.setCusteid(store.getCusteid());
        return mapBean;
    }

    /**
     * Nearby-shop results carry no visit-plan data, so isPlan, status and routeId stay 0 and
     * signTime and planDate stay null.
     */
    public static MapBean toSelf(QueryNearbyShopsListResponse.ShopInfoDto store){
        MapBean mapBean = new MapBean();
        mapBean.setStoreId(store.getStoreId());
        mapBean.setStoreName(store.getStoreName());
        mapBean.setStoreAddress(store.getStoreAddress());
        mapBean.setContact(store.getContact());
        mapBean.setTelephone(store.getTelephone());
        mapBean.setLongitude(store.getLongitude());
        mapBean.setLatitude(store.getLatitude());
        mapBean.setDistance(store.getDistance());
        mapBean.setPicUrl(store.getPicUrl());
        mapBean.setPicVersion(store.getPicVersion());
        mapBean.setCusteid(store.getEid());
        return mapBean;
    }

    /**
     * Copies the same eleven fields as the nearby-shop DTO overload; the visit-plan fields stay at
     * their defaults.
     */
    public static MapBean toSelf(ShopInfoBean store){
        MapBean mapBean = new MapBean();
        mapBean.setStoreId(store.getStoreId());
        mapBean.setStoreName(store.getStoreName());
        mapBean.setStoreAddress(store.getStoreAddress());
        mapBean.setContact(store.getContact());
        mapBean.setTelephone(store.getTelephone());
        mapBean.setLongitude(store.getLongitude());
        mapBean.setLatitude(store.getLatitude());
        mapBean.setDistance(store.getDistance());
        mapBean.setPicUrl(store.getPicUrl());
        mapBean.setPicVersion(store.getPicVersion());
        mapBean.setCusteid(store.getCusteid());
        return mapBean;
    }

    /**
     * Sets only the id, name, address and contact pair. Longitude and latitude stay 0.0 and
     * distance stays 0.0.
     */
    public static MapBean toSelf(long storeId, String storeName, String storeAddress, String contact, String telephone) {
        MapBean mapBean = new MapBean();
        mapBean.setStoreId(storeId);
        mapBean.setStoreName(storeName);
        mapBean.setStoreAddress(storeAddress);
        mapBean.setContact(contact);
        mapBean.setTelephone(telephone);
        return mapBean;
    }

    /**
     * Starts from a fresh bean, so every field that LoadShopInfoResponse does not supply keeps its
     * default.
     */
    public static MapBean copyFrom(LoadShopInfoResponse shopInfo) {
        return copyFrom(new MapBean(), shopInfo);
    }

    /**
     * Mutates and returns the bean passed in, so a bean already filled by toSelf keeps its
     * address, picture and visit-plan fields. storeName, storeId, custeid, the coordinates and
     * contact/telephone are overwritten. surplusvalue, creditvalue, recvalue, prerecvalue and
     * showcredit are not set here.
     */
    public static MapBean copyFrom(MapBean mapBean,LoadShopInfoResponse shopInfo){
        mapBean.setAgentId(shopInfo.getAgentId());
        mapBean.setAgentMode(shopInfo.getAgentMode());
        mapBean.setAgentName(shopInfo.getAgentName());
        mapBean.setRevisprice(shopInfo.getRevisprice());
        mapBean.setStoreName(shopInfo.getStoreName());
        mapBean.setStoreId(shopInfo.getStoreId());
        mapBean.setCusteid(shopInfo.getEid());
        mapBean.setCyclecode(shopInfo.getCyclecode());
        mapBean.setCyclename(shopInfo.getCyclename());
        mapBean.setAcctperiod(shopInfo.getAcctperiod());
        // Stores the response's ProtocolInfo reference itself, so later changes to that object are
        // visible through this bean.
        mapBean.setProtocolinfo(shopInfo.getProtocolinfo());
        mapBean.setDeptid(shopInfo.getDeptid());
        mapBean.setDeptname(shopInfo.getDeptname());
        mapBean.setSafepercent(shopInfo.getSafepercent());
        mapBean.setLatitude(shopInfo.getLatitude());
        mapBean.setLongitude(shopInfo.getLongitude());
        // Picks a contact pair: when the contact mobile is blank, for example "", contact becomes
        // the manager and telephone becomes the manager mobile. Otherwise the contact name and
        // contact mobile are used. Both branches set both fields, so contact and telephone always
        // come from the same person.
        if (StringUtil.isBlank(shopInfo.getContactMobile())) {
            mapBean.setContact(shopInfo.getManager());
            mapBean.setTelephone(shopInfo.getManagerMobile());
        } else {
            mapBean.setContact(shopInfo.getContact());
            mapBean.setTelephone(shopInfo.getContactMobile());
        }

        return mapBean;
    }

    @Override
    public Object clone() {
        // super.clone makes a shallow copy: primitives and String references are copied, and
        // protocolinfo is shared with the original. MapBean implements Cloneable, so Object.clone
        // does not throw here and sc is the copy that gets returned.
        MapBean sc = null;
        try {
            sc = (MapBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return sc;
    }

    public int getRevisprice() {
        return revisprice;
    }

    public void setRevisprice(int revisprice) {
        this.revisprice = revisprice;
    }

    public String getCyclecode() {
        return cyclecode;
    }

    public void setCyclecode(String cyclecode) {
        this.cyclecode = cyclecode;
    }

    public int getAcctperiod() {
        return acctperiod;
    }

    public void setAcctperiod(int acctperiod) {
        this.acctperiod = acctperiod;
    }

    public ProtocolInfo getProtocolinfo() {
        return protocolinfo;
    }

    public void setProtocolinfo(ProtocolInfo protocolinfo) {
        this.protocolinfo = protocolinfo;
    }

    /**
     * Not part of the Parcel layout, and clone shares it. OrderCycleCodeBean.getAccName reads it
     * in preference to acctperiod when it is non-null.
     */
    private ProtocolInfo protocolinfo;

    public String getCyclename() {
        return cyclename;
    }

    public void setCyclename(String cyclename) {
        this.cyclename = cyclename;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public double getSafepercent() {
        return safepercent;
    }

    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }

    public double getSurplusvalue() {
        return surplusvalue;
    }

    public void setSurplusvalue(double surplusvalue) {
        this.surplusvalue = surplusvalue;
    }

    public double getCreditvalue() {
        return creditvalue;
    }

    public void setCreditvalue(double creditvalue) {
        this.creditvalue = creditvalue;
    }

    public double getRecvalue() {
        return recvalue;
    }

    public void setRecvalue(double recvalue) {
        this.recvalue = recvalue;
    }

    public double getPrerecvalue() {
        return prerecvalue;
    }

    public void setPrerecvalue(double prerecvalue) {
        this.prerecvalue = prerecvalue;
    }

    public int getShowcredit() {
        return showcredit;
    }

    public void setShowcredit(int showcredit) {
        this.showcredit = showcredit;
    }
}

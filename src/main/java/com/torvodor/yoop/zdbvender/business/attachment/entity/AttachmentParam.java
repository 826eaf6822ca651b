/*
 * Serializable bundle of inputs for an attachment screen: the user, the order sheet and customer
 * the photos belong to, the photos already in hand, and a type code saying which screen it serves.
 * It only holds data, through plain getters and setters, and checks nothing.
 */
package com.torvodor.yoop.zdbvender.business.attachment.entity;

import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class AttachmentParam implements Serializable{
    /**
     * These are the values meant for type. The setter accepts any int, so nothing here stops type
     * from holding some other number.
     */
    public static final int TYPE_PHOTO=0;//拍照界面
    public static final int TYPE_FX_ORDER=1;//分销订单
    public static final int TYPE_FX_REORDER=2;//分销订单审单
    public static final int TYPE_CX_ORDER=3;//促销订单
    public static final int TYPE_PRESALE_ORDER=4;//预售订单
    private boolean canDelete;//拍照界面特有
    private boolean canAdd;//拍照界面特有
    private int userid;//用户id
    private int eid;
    private long sheetid;//订货单号
    private long localSheetid;//本地订货单号，有值代表是草稿
    private long custid;

    private String custname;
    /**
     * For the whole object to serialize, the list and each VisitPhotoBean in it must also be
     * serializable, because the list travels inside this bean.
     */
    private List<VisitPhotoBean> photoList;
    /**
     * Holds one of the TYPE_ constants, and it decides which screen the parameters are for;
     * canDelete and canAdd only matter for TYPE_PHOTO.
     */
    private int type;

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public List<VisitPhotoBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<VisitPhotoBean> photoList) {
        this.photoList = photoList;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public long getLocalSheetid() {
        return localSheetid;
    }

    public void setLocalSheetid(long localSheetid) {
        this.localSheetid = localSheetid;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Source-retained annotation with no members. The compiler discards it, so it has no effect on
     * type at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PhotoType{

    }
}

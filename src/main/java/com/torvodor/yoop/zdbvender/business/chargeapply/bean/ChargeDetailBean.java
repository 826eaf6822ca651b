/*
 * Detail record of one charge for display: the shared charge fields plus display names, status,
 * creator and checker with their dates, counts, and nested lists of goods, picture groups and
 * further picture URL entries. PicBean describes one group of pictures: who made it, when, its
 * URLs and whether it may be edited. It can also hold the grid adapter that shows it.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.bean;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 费用详情实体类
 */

public class ChargeDetailBean extends BaseChargeBean {
    /**
     * Identifies the charge. ChargeCheckRequest and ChargePicSubmitRequest carry a field of the
     * same name when they act on a charge.
     */
    private long actid;
    private String custname;
    private String feename;
    private String vendername;
    private int status;
    private String creator;
    private String createdate;
    private String checker;
    private String checkdate;
    private String deptname;
    private int picdays;
    private int picsnum;
    private int goodsnum;
    private int custnum;
    private int candelflag;//是否可以删除（1可以，其他不可以）
    /**
     * Unlike the id-only goodslist in ChargeApplyRequest, these items carry names, units, prices
     * and image URLs.
     */
    private List<ChargeGoodsDetailBean> goodslist;
    private List<PicBean> picslist;
    private List<ChargePicUrlBean> propiclist;

    public long getActid() {
        return actid;
    }

    public void setActid(long actid) {
        this.actid = actid;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getFeename() {
        return feename;
    }

    public void setFeename(String feename) {
        this.feename = feename;
    }

    public String getVendername() {
        return vendername;
    }

    public void setVendername(String vendername) {
        this.vendername = vendername;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getCheckdate() {
        return checkdate;
    }

    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }

    public int getPicdays() {
        return picdays;
    }

    public void setPicdays(int picdays) {
        this.picdays = picdays;
    }

    public int getPicsnum() {
        return picsnum;
    }

    public void setPicsnum(int picsnum) {
        this.picsnum = picsnum;
    }

    public List<ChargeGoodsDetailBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<ChargeGoodsDetailBean> goodslist) {
        this.goodslist = goodslist;
    }

    public List<PicBean> getPicslist() {
        return picslist;
    }

    public void setPicslist(List<PicBean> picslist) {
        this.picslist = picslist;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public List<ChargePicUrlBean> getPropiclist() {
        return propiclist;
    }

    public void setPropiclist(List<ChargePicUrlBean> propiclist) {
        this.propiclist = propiclist;
    }

    public int getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(int goodsnum) {
        this.goodsnum = goodsnum;
    }

    public int getCandelflag() {
        return candelflag;
    }

    public void setCandelflag(int candelflag) {
        this.candelflag = candelflag;
    }

    public int getCustnum() {
        return custnum;
    }

    public void setCustnum(int custnum) {
        this.custnum = custnum;
    }

    /**
     * Declared Serializable, but serializing a PicBean with a non-null adapter works only if
     * ImageGridViewAdapter is serializable too.
     */
    public static class PicBean implements Serializable {
        private long userid;
        private String creator;
        private String creatdate;
        private String sdate;
        private String picurls;
        /**
         * Keeps a UI adapter on the data object, so the bean holds a reference to that adapter for
         * as long as the bean itself is referenced.
         */
        private ImageGridViewAdapter adapter;
        private boolean canedit;

        public String getSdate() {
            return sdate;
        }

        public void setSdate(String sdate) {
            this.sdate = sdate;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCreatdate() {
            return creatdate;
        }

        public void setCreatdate(String creatdate) {
            this.creatdate = creatdate;
        }

        public long getUserid() {
            return userid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public ImageGridViewAdapter getAdapter() {
            return adapter;
        }

        public void setAdapter(ImageGridViewAdapter adapter) {
            this.adapter = adapter;
        }

        public boolean isCanedit() {
            return canedit;
        }

        public void setCanedit(boolean canedit) {
            this.canedit = canedit;
        }

        public String getPicurls() {
            return picurls;
        }

        public void setPicurls(String picurls) {
            this.picurls = picurls;
        }
    }

}

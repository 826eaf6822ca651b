/*
 * Serializable description of a promotion: id, title, notes, date range, rebate flag, goods and
 * range types, a comma-separated discount type list, brand name, total and remaining limits, range
 * list, limit items, limit type, a goods id list and discount rules. The constructor sets
 * totallimit to the no-limit value named in that field's comment, and every other field starts at
 * its Java default. Accessors only copy fields.
 */
package com.torvodor.yoop.zdbvender.business.request;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.store.bean.PromLimitItemsBean;
import com.torvodor.yoop.zdbvender.business.store.bean.PromRangeListBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared. For Java serialization to succeed on an instance with non-empty
 * lists, the bean types held in those lists must also be Serializable.
 */
public class ReqPromBean implements Serializable {

    private long proid;
    private String title;  //促销标题
    private String notes;//促销规则描述
    private String bdate;//优惠券有效期起期，到期起期二选一
    private String edate;
    private int rebateflag; //是否需要核销：0、不需要核销,1、需要核销
    private int goodstype;  //促销商品范围,范围类型
    private int rangetype;  //促销商品范围,1.商品,2.品牌,3.犒赏品,4.金额限量
    private String disctypelist; //优惠方式 ，逗号为分隔符
    private String brandname;  //当selLimSta>3时，salLimName为品牌名或犒赏系列名
    private double totallimit;   //促销限额，selLimSta>3时才有，如果值为-1，则表示不限
    private double lefttotallimit; //剩余额度
    private double leftcuslimit;  //剩余本店额度
    private List<PromRangeListBean> rangelist;
    private List<PromLimitItemsBean> limititems;
    private int limittype;
    /**
     * goodslist holds boxed Long values, unlike the int goodsid fields of ReqOrderGoodsBean.
     */
    private List<Long> goodslist;
    private List<PromRuleBean> discrules;

    /**
     * Because totallimit starts at -1 rather than Java's default of 0, an untouched bean reads as
     * unlimited. setTotallimit can overwrite it with any value.
     */
    public ReqPromBean(){
        totallimit = -1;
    }


    public int getRangetype() {
        return rangetype;
    }

    public void setRangetype(int rangetype) {
        this.rangetype = rangetype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(int goodstype) {
        this.goodstype = goodstype;
    }

    public String getDisctypelist() {
        return disctypelist;
    }

    public void setDisctypelist(String disctypelist) {
        this.disctypelist = disctypelist;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public double getTotallimit() {
        return totallimit;
    }

    /**
     * setTotallimit accepts any double, including -1 and other negatives, without checks.
     */
    public void setTotallimit(double totallimit) {
        this.totallimit = totallimit;
    }

    /**
     * The remaining limits are stored separately; nothing here subtracts used amounts from
     * totallimit to derive them.
     */
    public double getLefttotallimit() {
        return lefttotallimit;
    }

    public void setLefttotallimit(double lefttotallimit) {
        this.lefttotallimit = lefttotallimit;
    }

    public double getLeftcuslimit() {
        return leftcuslimit;
    }

    public void setLeftcuslimit(double leftcuslimit) {
        this.leftcuslimit = leftcuslimit;
    }

    public List<PromRangeListBean> getRangelist() {
        return rangelist;
    }

    /**
     * The list setters here store the caller's reference, so later edits to that list are visible
     * through the getter. Null is kept as null.
     */
    public void setRangelist(List<PromRangeListBean> rangelist) {
        this.rangelist = rangelist;
    }

    public List<PromLimitItemsBean> getLimititems() {
        return limititems;
    }

    public void setLimititems(List<PromLimitItemsBean> limititems) {
        this.limititems = limititems;
    }

    public int getLimittype() {
        return limittype;
    }

    public void setLimittype(int limittype) {
        this.limittype = limittype;
    }

    public long getProid() {
        return proid;
    }

    public void setProid(long proid) {
        this.proid = proid;
    }

    public List<Long> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<Long> goodslist) {
        this.goodslist = goodslist;
    }

    public List<PromRuleBean> getDiscrules() {
        return discrules;
    }

    public void setDiscrules(List<PromRuleBean> discrules) {
        this.discrules = discrules;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getRebateflag() {
        return rebateflag;
    }

    public void setRebateflag(int rebateflag) {
        this.rebateflag = rebateflag;
    }
}

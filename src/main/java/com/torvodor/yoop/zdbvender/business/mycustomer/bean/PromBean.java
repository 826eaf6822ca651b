/*
 * Holds one promotion scheme as a serializable bean and converts it to and from the request bean
 * ReqPromBean. The goods taking part are kept twice: goodsidlist holds plain integer ids and
 * goodslist holds GoodsBean objects. toReqPromBean chooses between these two lists by goodstype,
 * while copyFrom fills both from the request's single list of long ids. getPromBeanByGoodsId
 * filters a list of schemes by goods id using goodslist alone, and getGoodsrangetypeStr turns a
 * goodsrangetype code into a display label. Neither conversion carries enableforceoldestbatch,
 * batchid, goodsrangetype, stockid, stockname or rebateflag.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import com.torvodor.yoop.zdbvender.business.request.ReqPromBean;
import com.torvodor.yoop.zdbvender.business.store.bean.PromLimitItemsBean;
import com.torvodor.yoop.zdbvender.business.store.bean.PromRangeListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromBean implements Serializable {

    private String              notes;
    private List<PromRangeListBean>    rangelist;
    private List<PromLimitItemsBean> limititems;
    private int limittype;
    private long proid;
    private String title;
    private String bdate;
    private String edate;
    private int goodstype; //1 支持按分类或品牌或部分指定参与，0为指定所有货品参与
    private List<PromRuleBean> discrules;
    private String brandname;
    private String disctypelist;
    /**
     * Integer ids of the participating goods. toReqPromBean reads this list only when goodstype is
     * 1, and copyFrom fills it in step with goodslist.
     */
    private List<Integer> goodsidlist;
    private List<GoodsBean> goodslist;//0为指定所有货品参与时（goodstype=0）返回为空json
    /**
     * Starts at -1, while every other numeric field starts at 0. copyFrom replaces it with the
     * request's value, and toReqPromBean passes it on unchanged.
     */
    private double totallimit = -1; //总限额
    private double lefttotallimit; //总的剩余限额
    private double leftcuslimit; //单个客户的剩余限额
    private int rangetype; //0:指定货品 ,1:全场 ,2:按品牌
    private int enableforceoldestbatch; // 是否要强制出最老批号
    private String batchid; // 最老的批号
    /**
     * Unlike rangetype, this code is carried by neither conversion method. getGoodsrangetypeStr
     * labels these same codes 0 to 6.
     */
    private int goodsrangetype; // 商品范围类型 0 指定商品 1 全场 2 按系列 3 按平台分类 4 按品牌 5 自定义分类 6 按仓库
    private int stockid;
    private String stockname;
    private int rebateflag; //9栏页面合并 0 取消合并 1 合并


    /**
     * 根据商品ID获取促销方案列表
     * @param goodsId 商品ID
     */
    public static List<PromBean> getPromBeanByGoodsId(List<PromBean> allPromList, long goodsId) {
        List<PromBean> promList = new ArrayList<>();

        // Results keep the input order, and schemes whose goodslist is null or empty never match.
        // Example: scheme A has goods 5 and 7, B has a null list and C has goods 7; goodsId 7
        // returns [A, C].
        for (PromBean promBean : allPromList) {
            List<GoodsBean> goodsList = promBean.getGoodslist();
            if(goodsList != null) {
                for(GoodsBean goodsBean : goodsList) {
                    if(goodsBean.getGoodsId() == goodsId) {
                        promList.add(promBean);
                        // Stops scanning this scheme after the first hit, so a scheme that lists
                        // the same goods twice is still added only once.
                        break;
                    }
                }
            }
        }

        return promList;
    }

    /**
     * Builds a new ReqPromBean and converts the goods ids to a List<Long>. When goodstype is 1 the
     * ids come from goodsidlist; otherwise they come from the goodsId of each goodslist entry. If
     * the chosen list is null, the request's goods list is never set, but an empty list gives an
     * empty request list. Example: goodstype 1 with goodsidlist [3, 8] gives [3L, 8L], whatever
     * goodslist holds.
     */
    public static ReqPromBean toReqPromBean(PromBean promBean) {
        ReqPromBean reqPromBean = new ReqPromBean();

        List<Long> goodsList = new ArrayList<>();

        // 手动添加参与范围，goodsIdList中存的是参与商品，goodstype=1
        List<Integer> goodsBeanList =  promBean.getGoodsidlist();

        if(promBean.getGoodstype() == 1) {
            if(goodsBeanList != null) {
                for(Integer goodsBean : goodsBeanList) {
                    // Each Integer is unboxed here, so a null element throws NullPointerException.
                    goodsList.add((long) goodsBean);
                }
                reqPromBean.setGoodslist(goodsList);
            }
        } else {
            // 商品范围为按分类，品牌等，goodstype传0
            List<GoodsBean> goodsBeanList1 = promBean.getGoodslist();
            // Any goodstype other than 1 reads goodslist; if that list is null, the request goods
            // list is left unset.
            if(goodsBeanList1 != null) {
                for(GoodsBean goodsBean : goodsBeanList1) {
                    goodsList.add((long) goodsBean.getGoodsId());
                }
                reqPromBean.setGoodslist(goodsList);
            }
        }


        reqPromBean.setNotes(promBean.getNotes());
        reqPromBean.setRangelist(promBean.getRangelist());
        reqPromBean.setLimititems(promBean.getLimititems());
        reqPromBean.setLimittype(promBean.getLimittype());
        reqPromBean.setProid(promBean.getProid());
        reqPromBean.setTitle(promBean.getTitle());
        reqPromBean.setBdate(promBean.getBdate());
        reqPromBean.setEdate(promBean.getEdate());
        reqPromBean.setGoodstype(promBean.getGoodstype());
        reqPromBean.setDiscrules(promBean.getDiscrules());
        reqPromBean.setBrandname(promBean.getBrandname());
        reqPromBean.setDisctypelist(promBean.getDisctypelist());
        // A scheme that was never given a total limit passes its default of -1 through.
        reqPromBean.setTotallimit(promBean.getTotallimit());
        reqPromBean.setLefttotallimit(promBean.getLefttotallimit());
        reqPromBean.setLeftcuslimit(promBean.getLeftcuslimit());
        reqPromBean.setRangetype(promBean.getRangetype());
        return reqPromBean;
    }

    /**
     * Builds a PromBean from a request; a null request goods list leaves goodslist and goodsidlist
     * null.
     */
    public static PromBean copyFrom(ReqPromBean reqPromBean) {
        PromBean promBean = new PromBean();

        List<Long> goodsList = reqPromBean.getGoodslist();
        if(goodsList != null) {
            // Each request id becomes a GoodsBean with only its goods id set, plus an Integer in
            // goodsidlist, both in the request's order.
            List<GoodsBean> goodsBeanList = new ArrayList<>();
            List<Integer> goodsIdList = new ArrayList<>();
            // The loop variable is a primitive long, so a null element in the request list throws
            // NullPointerException.
            for(long goodsId : goodsList) {
                GoodsBean goodsBean = new GoodsBean();
                // The (int) cast keeps only the low 32 bits, so an id must fit in an int to arrive
                // unchanged. For example, 42L becomes 42 in both lists.
                goodsBean.setGoodsId((int)goodsId);
                goodsBeanList.add(goodsBean);
                goodsIdList.add((int) goodsId);
            }

            // Both lists are filled, so toReqPromBean finds the goods whatever the goodstype.
            promBean.setGoodslist(goodsBeanList);
            promBean.setGoodsidlist(goodsIdList);
        }




        promBean.setNotes(reqPromBean.getNotes());
        promBean.setRangelist(reqPromBean.getRangelist());
        promBean.setLimititems(reqPromBean.getLimititems());
        promBean.setLimittype(reqPromBean.getLimittype());
        promBean.setProid(reqPromBean.getProid());
        promBean.setTitle(reqPromBean.getTitle());
        promBean.setBdate(reqPromBean.getBdate());
        promBean.setEdate(reqPromBean.getEdate());
        promBean.setGoodstype(reqPromBean.getGoodstype());
        promBean.setDiscrules(reqPromBean.getDiscrules());
        promBean.setBrandname(reqPromBean.getBrandname());
        promBean.setDisctypelist(reqPromBean.getDisctypelist());
        // Replaces the -1 default with whatever total limit the request carries.
        promBean.setTotallimit(reqPromBean.getTotallimit());
        promBean.setLefttotallimit(reqPromBean.getLefttotallimit());
        promBean.setLeftcuslimit(reqPromBean.getLeftcuslimit());
        promBean.setRangetype(reqPromBean.getRangetype());
        return promBean;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<PromRangeListBean> getRangelist() {
        return rangelist;
    }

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

    public List<PromRuleBean> getDiscrules() {
        return discrules;
    }

    public void setDiscrules(List<PromRuleBean> discrules) {
        this.discrules = discrules;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    /**
     * Returns the stored list itself, so a caller that changes the list changes this bean too.
     */
    public List<GoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodsBean> goodslist) {
        this.goodslist = goodslist;
    }

    public String getDisctypelist() {
        return disctypelist;
    }

    public void setDisctypelist(String disctypelist) {
        this.disctypelist = disctypelist;
    }

    public double getTotallimit() {
        return totallimit;
    }

    public void setTotallimit(double totallimit) {
        this.totallimit = totallimit;
    }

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

    public int getRangetype() {
        return rangetype;
    }

    public void setRangetype(int rangetype) {
        this.rangetype = rangetype;
    }

    public int getEnableforceoldestbatch() {
        return enableforceoldestbatch;
    }

    public void setEnableforceoldestbatch(int enableforceoldestbatch) {
        this.enableforceoldestbatch = enableforceoldestbatch;
    }

    public String getBatchid() {
        return batchid;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
    }

    public int getGoodsrangetype() {
        return goodsrangetype;
    }

    public void setGoodsrangetype(int goodsrangetype) {
        this.goodsrangetype = goodsrangetype;
    }

    /**
     * Maps a goodsrangetype code to a label that starts with a space and is wrapped in
     * parentheses. Any code outside 0 to 6 falls to the default and gives an empty string.
     * Example: 4 gives " (按品牌促销)" and 7 gives "".
     */
    public static String getGoodsrangetypeStr(int type) {
        String s;
        switch (type) {
            case 1:
                s =  " (全场促销)";
                break;
            case 2:
                s =  " (按系列促销)";
                break;
            case 3:
                s =  " (按平台分类促销)";
                break;
            case 4:
                s =  " (按品牌促销)";
                break;
            case 5:
                s =  " (按自定义分类促销)";
                break;
            case 6:
                s =  " (按仓库促销)";
                break;
            case 0:
                s =  " (指定商品促销)";
                break;
            default:
                s =  "";
                break;
        }
        return s;
    }

    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public String getStockname() {
        return stockname;
    }

    public void setStockname(String stockname) {
        this.stockname = stockname;
    }

    public int getRebateflag() {
        return rebateflag;
    }

    public void setRebateflag(int rebateflag) {
        this.rebateflag = rebateflag;
    }

    public List<Integer> getGoodsidlist() {
        return goodsidlist;
    }

    public void setGoodsidlist(List<Integer> goodsidlist) {
        this.goodsidlist = goodsidlist;
    }
}

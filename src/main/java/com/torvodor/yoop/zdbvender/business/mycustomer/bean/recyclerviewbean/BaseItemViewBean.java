/*
 * Base class for RecyclerView row beans: each row carries an int viewType taken from the TYPE_
 * constants below, and a caller reads the row's payload through getObjectBean without knowing
 * which subclass it holds. The base keeps only shared row state: viewType, useTag, enterType and
 * an expanded flag. Each subclass adds typed payload fields and overrides getObjectBean to pick
 * one of them by viewType. Call setViewType before reading the payload, because an int field
 * starts at 0, which equals TYPE_HEADER_GIFT_DETAILS. The class implements Serializable, so
 * serializing a row also needs every non-transient payload field in the subclass to be
 * serializable.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import java.io.Serializable;

/**
 * 功能描述：recyclerview item基类
 */
public class BaseItemViewBean implements Serializable {
    //头布局
    public static final int TYPE_HEADER_GIFT_DETAILS=0;
    //正文数据第一行
    public static final int TYPE_HEADER=1;
    //正文数据标隔
    public static final int TYPE_REPORT=2;
    //正文数据只标题
    public static final int TYPE_MARKET_HEADER=3;
    //正文数据有标题有描述
    public static final int TYPE_MARKET=4;
    //底部数据
    public static final int TYPE_FOOTER_GIFT_DETAILS=5;
    //商品
    public static final int TYPE_GOODS_CHOOSEGIFT=6;
    //有标题没有描述
    public static final int TYPE_DISCOUNTS_TITLE=7;
    //商品有送赠可以去选择商品
    public static final int TYPE_GOODS_TAKEGIFT=8;
    //选赠商品底部信息
    public static final int TYPE_FOOTER_CHOOSEGIFT_DETAILS=9;
    //正文数据之标题+描述
    public static final int TYPE_MARKET_HEADER_NOTOP=10;
    //无图、无折扣的商品
    public static final int TYPE_GOODS_CHOOSEGIFT_NOIMAGE_NOEDIT=11;
    //有权限得优惠券头布局
    public static final int TYPE_DISCOUNTS_TITLE_HASRIGHT=12;
    //赠品的赠品
    public static final int TYPE_GOODS_GIFTLINE=13;
    //订单确认页，现有促销信息布局
    public static final int TYPE_CURRENT_PROMOTION=14;
    //订单确认，促销列表布局
    public static final int TYPE_REPORT_ORDER_CONFIRM_ITEM=15;
    //平台促销信息页面销售历史数据布局
    public static final int TYPE_REPORT_PROM_GOODSMSG=16;
    //平台促销信息页面商品数据布局，单线程使用
    public static final int TYPE_FOLD_CHARGE=17;
    //优惠政策，只有标题，没有描述
    public static final int TYPE_ONLY_DISCOUNTS_TITLE=18;
    //平台促销详情，商品头布局
    public static final int TYPE_REPORT_PROM_GOODSMSG_SHOWSPACE=19;
    //优惠券批次查询，头部标题
    public static final int TYPE_MARKET_HEADER_ONLYTITLE=20;
    //商品可以送赠品，有优惠政策列表
    public static final int TYPE_DISCOUNTS_TITLE_GIFT=21;
    //公司促销组合促销，商品列表选择
    public static final int TYPE_COM_GOODS_CHOOSE=22;
    //优惠政策，主线程
    public static final int TYPE_CURRENT_RULE_DETAILS_TITLE=23;
    //优惠政策，线程
    public static final int TYPE_CURRENT_RULE_DETAILS_GOODS=25;
    //批量领取优惠券查询的批次
    public static final int TYPE_BATCHNUMBER=26;
    //优惠券库存明细
    public static final int TYPE_PROM_STOCK=27;
    //viewType
    private int viewType;
    //使用情况，1：As title bar，2：需要显示的类型
    private int useTag;
    //进入类型，1：单促销，2：公司促销组合
    private int enterType;

    //是否展开，默认为true
    private boolean expanded = true;

    public int getUseTag() {
        return useTag;
    }

    public void setUseTag(int useTag) {
        this.useTag = useTag;
    }

    /**
     * This value decides what every subclass's getObjectBean returns, so the adapter's view type
     * and the payload lookup stay in step only if both read this same number.
     */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Default payload when a subclass does not override this: always null. Overriding subclasses
     * also return null for any viewType their switch does not list.
     */
    public Object getObjectBean() {
        return null;
    }

    /**
     * 是否展开？
     * @return
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 设置展开？
     * @param expanded
     */
    public void setExpanded(boolean expanded) {
        // The field starts as true, so a row counts as expanded until this is called with false.
        this.expanded = expanded;
    }

    /**
     * Holds 1 or 2 as described on the field, but nothing here checks the value, so any int is
     * kept as given.
     */
    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }
}

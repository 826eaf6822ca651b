/*
 * Row bean for the rule detail grid: it holds a goods data value, a rule, a gift, a goods item and
 * a promotion, plus a rule id and a rule type. getObjectBean maps ten view types onto five payload
 * fields. The rule id and rule type are never returned by getObjectBean and are read only through
 * their getters. Set the view type before reading the payload, because a new row's type 0 selects
 * goodsData.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean;

import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGiftBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;

/**
 * 功能描述：规则明细网格条目bean
 */
public class RuleDetailsViewBean extends BaseItemViewBean {
    //promRuleBean
    private PromRuleBean promRuleBean;
    //赠品商品
    private PromGiftBean giftBean;
    //需要选择商品列表
    private GoodsBean goodsBean;
    //GoodsDataValue
    private GoodsDataValue goodsData;
    //本品价值促销
    //PromBean
    private PromBean promBean;
    //规则id
    private int ruleId;
    //规则类型
    private int ruleType;

    /**
     * 获得dataBean
     */
    @Override
    public Object getObjectBean() {
        Object tempBean = null;
        // Example: a row built with only setPromRuleBean and no setViewType has type 0, so this
        // returns goodsData, which is still null.
        switch (getViewType()) {
            case TYPE_HEADER_GIFT_DETAILS:
                tempBean = goodsData;
                break;
            // Three title-style types, 4, 7 and 21, all return the same rule.
            case TYPE_MARKET:
            case TYPE_DISCOUNTS_TITLE:
            case TYPE_DISCOUNTS_TITLE_GIFT:
                tempBean = promRuleBean;
                break;
            case TYPE_GOODS_CHOOSEGIFT:
                tempBean = giftBean;
                break;
            // The footer (9) and both header types (10 and 20) share promBean.
            case TYPE_FOOTER_CHOOSEGIFT_DETAILS:
            case TYPE_MARKET_HEADER_NOTOP:
            case TYPE_MARKET_HEADER_ONLYTITLE:
                tempBean = promBean;
                break;
            // Only TYPE_COM_GOODS_CHOOSE (22) reaches goodsBean. Types not listed, such as
            // TYPE_MARKET_HEADER (3), return null.
            case TYPE_COM_GOODS_CHOOSE:
                tempBean = goodsBean;
                break;
        }

        return tempBean;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public int getRuleId() {
        return ruleId;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setGiftBean(PromGiftBean giftBean) {
        this.giftBean = giftBean;
    }

    public void setPromBean(PromBean promBean) {
        this.promBean = promBean;
    }

    public void setPromRuleBean(PromRuleBean promRuleBean) {
        this.promRuleBean = promRuleBean;
    }

    public void setGoodsData(GoodsDataValue goodsData) {
        this.goodsData = goodsData;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public PromBean getPromBean() {
        return promBean;
    }

    public GoodsDataValue getGoodsData() {
        return goodsData;
    }
}

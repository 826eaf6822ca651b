/*
 * Charge entry that extends the request charge bean with goods display fields, an expanded-detail
 * flag and an edit status. copyFrom copies one instance into another through the setters. The
 * static helpers either filter a list by charge type or goods id into a new list, or clear every
 * expanded flag. Filtering never changes the source list, but the results hold the same ChargeBean
 * objects, so an edit to a result also shows in the source.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import com.torvodor.yoop.zdbvender.business.request.ReqOrderChargeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用
 */

public class ChargeBean extends ReqOrderChargeBean {

    /**
     * A fixed serialVersionUID keeps serialized charges readable after compatible member changes.
     */
    private static final long serialVersionUID = 7620435178023928332L;
    /**
     * Intended values for the charge type. getChargeListByType matches any int exactly, so passing
     * one of these selects only money charges or only goods charges.
     */
    public static final int CHARGE_TYPE_MONEY = 1;
    public static final int CHARGE_TYPE_GOODS = 2;

    private boolean openDetailFlag;
    private String barcode;
    private String goodsname;
    private String spec;
    private String picurl;
    private String packunit;
    private String bulkunit;
    private int editStatus;

    /**
     * Overwrites destBean's fields from srcBean through their setters. openDetailFlag is not
     * copied, so destBean keeps its own expanded state. A null argument throws
     * NullPointerException on the first call.
     */
    public static void copyFrom(ChargeBean srcBean, ChargeBean destBean) {
        destBean.setObjectId(srcBean.getObjectId());
        destBean.setChargeId(srcBean.getChargeId());
        destBean.setChargeType(srcBean.getChargeType());
        destBean.setBrandId(srcBean.getBrandId());
        destBean.setBrandName(srcBean.getBrandName());
        destBean.setSheetId(srcBean.getSheetId());
        destBean.setGoodsId(srcBean.getGoodsId());
        destBean.setChargeQty(srcBean.getChargeQty());
        destBean.setChargeValue(srcBean.getChargeValue());
        destBean.setPackUnitQty(srcBean.getPackUnitQty());
        destBean.setBatchid(srcBean.getBatchid());
        destBean.setNotes(srcBean.getNotes());
        destBean.setChargeName(srcBean.getChargeName());
        destBean.setAttachs(srcBean.getAttachs());
        destBean.setGoodsId(srcBean.getGoodsId());
        destBean.setGoodsName(srcBean.getGoodsName());
        destBean.setBarCode(srcBean.getBarCode());
        destBean.setSpec(srcBean.getSpec());
        destBean.setPicUrl(srcBean.getPicUrl());
        destBean.setPackUnit(srcBean.getPackUnit());
        destBean.setBulkUnit(srcBean.getBulkUnit());
        destBean.setPackUnitQty(srcBean.getPackUnitQty());
        destBean.setEditStatus(srcBean.getEditStatus());
    }

    public boolean isOpenDetailFlag() {
        return openDetailFlag;
    }

    public void setOpenDetailFlag(boolean openDetailFlag) {
        this.openDetailFlag = openDetailFlag;
    }

    public String getGoodsName() {
        return goodsname;
    }

    public void setGoodsName(String GoodsName) {
        this.goodsname = GoodsName;
    }

    public String getBarCode() {
        return barcode;
    }

    public void setBarCode(String barCode) {
        this.barcode = barCode;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getPicUrl() {
        return picurl;
    }

    public void setPicUrl(String picUrl) {
        this.picurl = picUrl;
    }

    public String getPackUnit() {
        return packunit;
    }

    public void setPackUnit(String packUnit) {
        this.packunit = packUnit;
    }

    public String getBulkUnit() {
        return bulkunit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkunit = bulkUnit;
    }

    /**
     * Returns a new list of the charges whose getChargeType() equals type, kept in input order.
     * For example, inputs typed 1, 2, 1 with type 1 give the first and third entries. An empty
     * input gives an empty list, and a null input throws at size().
     */
    public static List<ChargeBean> getChargeListByType(List<ChargeBean> chargeDatas, int type) {
        List<ChargeBean> chargeList = new ArrayList<ChargeBean>();
        if (chargeDatas.size() > 0) {
            for (ChargeBean chargeBean : chargeDatas) {
                if (chargeBean.getChargeType() == type) {
                    chargeList.add(chargeBean);
                }
            }
        }
        return chargeList;
    }

    /**
     * Filters the same way by getGoodsId() but without the size guard, so an empty input yields an
     * empty result and a null input still throws.
     */
    public static List<ChargeBean> getChargeListByGoodsId(List<ChargeBean> chargeDatas,
                                                          int goodsId) {
        List<ChargeBean> chargeList = new ArrayList<ChargeBean>();
        for (ChargeBean chargeBean : chargeDatas) {
            if (chargeBean.getGoodsId() == goodsId) {
                chargeList.add(chargeBean);
            }
        }
        return chargeList;
    }

    /**
     * Clears openDetailFlag on every charge so that no entry stays expanded; a null list is
     * ignored.
     */
    public static void resetOpenDetailFlag(List<ChargeBean> ChargeList) {
        if (ChargeList != null) {
            for (ChargeBean bean : ChargeList) {
                bean.setOpenDetailFlag(false);
            }
        }
    }

    public int getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

}

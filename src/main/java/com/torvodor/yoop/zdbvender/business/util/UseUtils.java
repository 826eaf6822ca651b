package com.torvodor.yoop.zdbvender.business.util;

/**
 * 商品添加与编辑，页面标记
 */

public class UseUtils {

    /**
     *单品添加
     * */
    public static final int SINGLE_GOODSPROLIST                 = 0x02;
    /**
     * 单品和组合品列表
     * */
    public static final int COM_GOODSPROLIST                    = 0x03;
    /**
     * 单品和组合品的折扣设置
     * */
    public static final int GOODSEDIT_ALL_DISCOUNTS             = 0x04;
    /**
     * 单品和组合品的赠品
     * */
    public static final int GOODSEDIT_ALL_CHOOSD_GIFT           = 0x13;
    /**
     * 选购赠品的实体对应的促销
     * */
    public static final int CURRENT_PRODETAILS                  = 0x01;
    /**
     * 更新列表
     * */
    public static final int ORDER_DETAILS                       = 0x05;

    /**
     * 创建订单
     * */
    public static final int ORDER_CONFIRM                       = 0x06;
    /**
     *单品和组合品的赠品选择
     * */
    public static final int GOODSEDIT_SINGLE_CHOOSD_GIFT       = 0x07;
    /**
     * 单品折扣设置
     * */
    public static final int GOODSEDIT_SINGLE_DISCOUNTS          = 0x12;
    /**
     * 选择组合商品
     * */
    public static final int SELECT_COM_PROM                     = 0x0B;
    /**
     * 单品折扣赠
     */
    public static final int PROM_TYPE_DISCOUNTS_GIFT            = 0x08;
    /**
     * 单品返利赠
     * */
    public static final int PROM_TYPE_RETURN_PROPERTY_GIFT      = 0x09;
    /**
     * 单品折扣
     * */
    public static final int PROM_TYPE_DISCOUNTS                 = 0x0A;
    /**
     * 单品满赠
     * */
    public static final int PROM_TYPE_BARGAIN                   = 0x0C;
    /**
     * 组合品满赠
     * */
    public static final int PROM_TYPE_COM_CHOOSD_GIFT           = 0x0D;
    /**
     * 组合品折扣满赠
     * */
    public static final int PROM_TYPE_COM_DISCOUNTS_GIFT        = 0x0E;
    /**
     * 组合品返利满赠
     * */
    public static final int PROM_TYPE_COM_RETURN_PROPERTY_GIFT  = 0x0F;
    /**
     * 组合品折扣
     * */
    public static final int PROM_TYPE_COM_DISCOUNTS             = 0x10;
    /**
     * 组合品满折
     * */
    public static final int PROM_TYPE_COM_BARGAIN               = 0x11;


}

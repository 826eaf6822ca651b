/*
 * Declares three promotion type codes, 0 to 2, beside private fields for a type and a goods list.
 */
package com.torvodor.yoop.zdbvender.business.promapply.bean;

import java.util.List;

public class PromBean {
    public static final int TYPE_SPECIAL_OFFER = 0;
    public static final int TYPE_FULL_REDUCTION = 1;
    public static final int TYPE_FULL_GIFT = 2;
    private int promType;
    private List<PromApplyGoodsBean> giftList;
}

/*
 * Pairs a PromotionDto with a met-or-not flag that starts at 0; PromPlanCalculation sets it to 1
 * when the condition holds and picks only flagged promotions by default.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.model;

import java.io.Serializable;

public class PromotionValue implements Serializable {
    private int isAccord; //1.accord  0.notaccord;
    private PromotionDto promotionDto;

    public PromotionValue() {
        isAccord = 0;
    }

    public int getIsAccord() {
        return this.isAccord;
    }

    public void setIsAccord(int isAccord) {
        this.isAccord = isAccord;
    }


    public PromotionDto getPromotionDto() {
        return promotionDto;
    }

    public void setPromotionDto(PromotionDto promotionDto) {
        this.promotionDto = promotionDto;
    }
}

/*
 * Applies one promotion to a single order line and writes the outcome onto that line's
 * LocalGoodDto: the chosen promotion id, its notes text and the total after discount. All work
 * runs inside the constructor, so creating the object is the call. Every candidate is first
 * flagged as met or not, a promotion is chosen (the one passed in, else the line's stored id, else
 * the first met one in list order), its condition is checked again, and its preference type
 * decides how the total changes. Any exception ends the run silently, leaving the line with
 * whatever was already set.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.model;

import com.torvodor.yoop.zdbvender.business.mycustomer.LocalGoodDto;

/**
 * 促销方案计算
 *
 */
public class PromPlanCalculation {

    /**
     * Codes compared against getPreferType, getPreferCond and getGiftWay; an unlisted condition
     * code never qualifies, and an unlisted type still records the promotion id but leaves the
     * total untouched.
     */
    private final int PREFERTYPE_ZX = 1; //折现
    private final int PREFERTYPE_ZP = 2; //赠品
    private final int PREFERTYPE_TJ = 3; //特价
    private final int PREFERCOND_WTJ = 0; //无条件
    private final int PREFERCOND_MJE = 1; //满金额
    private final int PREFERCOND_MSL = 2; //满数量
    private final int GIFTWAY_ONE = 0;   //买一返一
    private final int GIFTWAY_MORE = 1; //买赠返还

    private LocalGoodDto orderGood;  //订单商品
    private PromotionValue promotionValue;
    /**
     * Number of times the discount or gift applies; reset to 1 before each evaluation and raised
     * only when the gift way is GIFTWAY_MORE under an amount or quantity condition.
     */
    private int prizeTimes; //中奖次数

    public PromPlanCalculation(LocalGoodDto orderGood, PromotionValue promotionValue) {
        this.orderGood = orderGood;
        this.promotionValue = promotionValue;
        prepareCalcula();
    }

    /**
     * With no promotions the line gets id -1 and its before-discount total; with no promotion
     * passed and none met it gets id 0. Work happens only when no promotion is passed or its id
     * differs from the line's stored id; a passed promotion whose id matches leaves the line
     * unchanged.
     */
    private void prepareCalcula() {
        try {
            if (orderGood == null) {
                return;
            }
            if (orderGood.getPromotions() == null || orderGood.getPromotions().isEmpty()) {
                orderGood.setPromId(-1);
                orderGood.setPromNotes("");
                orderGood.setTotalVal(orderGood.getBeforeDiscTotalVal());
                return;
            }
            if (promotionValue == null || (orderGood.getPromId() != promotionValue.getPromotionDto().getPromId())) {
                prizeTimes = 1;
                // Flags run first because getDefaOrGoodsProm and getPromById accept only flagged
                // promotions; promCond may raise prizeTimes here, which beginCalcula resets.
                calculaAccordProm();
                if (promotionValue == null) {
                    promotionValue = getDefaOrGoodsProm();
                }
                if (promotionValue == null) {
                    orderGood.setPromId(0);
                    orderGood.setPromNotes("");
                    orderGood.setTotalVal(orderGood.getBeforeDiscTotalVal());
                    return;
                }
                beginCalcula();
            }
        } catch (Exception ex) {
        }
    }

    private void calculaAccordProm() {
        for (PromotionValue pv : orderGood.getPromotions()) {
            pv.setIsAccord(promCond(pv) ? 1 : 0);
        }
    }

    private PromotionValue getDefaOrGoodsProm() {
        PromotionValue myProm = null;
        //已选择的优惠
        if (orderGood.getPromId() != null && orderGood.getPromId() > 0) {
            myProm = getPromById(orderGood.getPromId());
            if (myProm != null) {
                return myProm;
            }
        }
        for (PromotionValue prom : orderGood.getPromotions()) {
            myProm = prom;
            if (myProm.getIsAccord() == 1) {
                break;
            }
            myProm = null;
        }
        return myProm;
    }

    /**
     * Compares the Integer id with the long PromotionDto id by value after unboxing; a matching
     * but unflagged entry is skipped and the scan goes on, so null means no flagged promotion has
     * that id.
     */
    private PromotionValue getPromById(Integer promId) {
        PromotionValue myProm = null;
        for (PromotionValue prom : orderGood.getPromotions()) {
            if (promId == prom.getPromotionDto().getPromId()) {
                myProm = prom;
                if (myProm.getIsAccord() == 1) {
                    break;
                }
                myProm = null;
            }
        }
        return myProm;
    }

    /**
     * The reset keeps counts left by calculaAccordProm from leaking in. When the condition fails
     * nothing is written, so the line keeps its previous id, notes and total.
     */
    private void beginCalcula() {
        prizeTimes = 1;
        if (promCond(promotionValue)) {
            promResults();
            orderGood.setPromId((int) promotionValue.getPromotionDto().getPromId());
        }
    }

    private boolean promCond(PromotionValue myProm) {
        boolean blCond = false;
        switch (myProm.getPromotionDto().getPreferCond()) {
            case PREFERCOND_WTJ:
                double totalQty;
                if (orderGood.getBeforeDiscTotalVal() != 0) {
                    totalQty = orderGood.getBulkQty() + orderGood.getPackQty() * orderGood.getGoodDto().getPackUnitQty();
                    if (totalQty != 0)
                        blCond = true;
                }
                break;
            case PREFERCOND_MJE:
                blCond = accordMJE(myProm);
                break;
            case PREFERCOND_MSL:
                blCond = accordMSL(myProm);
                break;
        }
        return blCond;
    }

    /**
     * With money 100 and a before-discount total of 250 the line qualifies, and under GIFTWAY_MORE
     * prizeTimes becomes floor(250 / 100) = 2.
     */
    private boolean accordMJE(PromotionValue myProm) {
        boolean blCond = true;
        if (myProm.getPromotionDto().getMoney() <= orderGood.getBeforeDiscTotalVal()) {
            if (myProm.getPromotionDto().getGiftWay() == GIFTWAY_MORE) {
                prizeTimes = (int) Math.floor(orderGood.getBeforeDiscTotalVal() / myProm.getPromotionDto().getMoney());
            }
        } else {
            blCond = false;
        }
        return blCond;
    }

    /**
     * Counts bulk units plus packs times pack size: 3 bulk and 2 packs of 12 give 27, which meets
     * qty 10, and under GIFTWAY_MORE prizeTimes becomes floor(27 / 10) = 2.
     */
    private boolean accordMSL(PromotionValue myProm) {
        boolean blCond = true;
        double totalQty = orderGood.getBulkQty() + (orderGood.getPackQty() * orderGood.getGoodDto().getPackUnitQty());
        if (myProm.getPromotionDto().getQty() <= totalQty) {
            if (myProm.getPromotionDto().getGiftWay() == GIFTWAY_MORE) {
                prizeTimes = (int) Math.floor(totalQty / myProm.getPromotionDto().getQty());
            }
        } else {
            blCond = false;
        }
        return blCond;
    }

    private void promResults() {
        switch (promotionValue.getPromotionDto().getPreferType()) {
            case PREFERTYPE_ZX:
                promResultsZX();
                break;
            case PREFERTYPE_ZP:
                promResultsZP();
                break;
            case PREFERTYPE_TJ:
                promResultsTJ();
                break;
        }
    }

    /**
     * Subtracts preferValue once under GIFTWAY_ONE, otherwise prizeTimes times, so 250 minus 20 ×
     * 2 gives 210; any gift way other than GIFTWAY_ONE takes the multiplied branch.
     */
    private void promResultsZX() {
        if (promotionValue.getPromotionDto().getGiftWay() == GIFTWAY_ONE) {
            orderGood.setTotalVal(orderGood.getBeforeDiscTotalVal() - promotionValue.getPromotionDto().getPreferValue() * 1);
            orderGood.setPromNotes(promotionValue.getPromotionDto().getPromTitle());
        } else {
            orderGood.setTotalVal(orderGood.getBeforeDiscTotalVal() - promotionValue.getPromotionDto().getPreferValue() * prizeTimes);
            orderGood.setPromNotes(promotionValue.getPromotionDto().getPromTitle());
        }
    }

    /**
     * Gift promotions never lower the price: with or without gifts, notes get the promotion title
     * and the total stays at the before-discount value.
     */
    private void promResultsZP() {
        if (promotionValue.getPromotionDto().getGifts() != null && !promotionValue.getPromotionDto().getGifts().isEmpty()) {
            String giftStr = "";
            for (PromGiftDto gf : promotionValue.getPromotionDto().getGifts()) {
                if (gf != null && gf.getQty() > 0) {
                    if (promotionValue.getPromotionDto().getGiftWay() == GIFTWAY_ONE) {
                        if ("".equals(giftStr))
                            giftStr += gf.getGooodsName() + " " + (gf.getQty() * 1) + " " + gf.getBulkUnit();
                        else
                            giftStr += " + " + gf.getGooodsName() + " " + (gf.getQty() * 1) + " " + gf.getBulkUnit();
                    } else {
                        if ("".equals(giftStr))
                            giftStr += gf.getGooodsName() + " " + (gf.getQty() * prizeTimes) + " " + gf.getBulkUnit();
                        else
                            giftStr += " + " + gf.getGooodsName() + " " + (gf.getQty() * prizeTimes) + " " + gf.getBulkUnit();
                    }
                }
            }
            orderGood.setPromNotes(promotionValue.getPromotionDto().getPromTitle());
            orderGood.setTotalVal(orderGood.getBeforeDiscTotalVal());
        } else {
            orderGood.setPromNotes(promotionValue.getPromotionDto().getPromTitle());
            orderGood.setTotalVal(orderGood.getBeforeDiscTotalVal());
        }
    }

    /**
     * preferValue prices packs and preferValue2 prices bulk units, each falling back to the goods'
     * packPrice or bulkPrice when zero. The fallback is written into the shared PromotionDto, so
     * later calculations see the filled price. Example: 2 packs at 50 plus 3 bulk at 4 gives 112.
     */
    private void promResultsTJ() {
        double afterDiscValue;

        if (promotionValue.getPromotionDto().getPreferValue() == 0) {
            promotionValue.getPromotionDto().setPreferValue(orderGood.getGoodDto().getPackPrice());
        }
        if (promotionValue.getPromotionDto().getPreferValue2() == 0) {
            promotionValue.getPromotionDto().setPreferValue2(orderGood.getGoodDto().getBulkPrice());
        }

        afterDiscValue = (promotionValue.getPromotionDto().getPreferValue() * orderGood.getPackQty()) + (promotionValue.getPromotionDto().getPreferValue2() * orderGood.getBulkQty());
        orderGood.setTotalVal(afterDiscValue);
        orderGood.setPromNotes(promotionValue.getPromotionDto().getPromTitle());
    }

}

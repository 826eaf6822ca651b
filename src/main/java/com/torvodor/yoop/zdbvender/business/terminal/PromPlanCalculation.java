/*
 * Applies one promotion to a goods line and writes the result back into that GoodsBean: discounted
 * total, discount amount, pay value, gift text and chosen promotion id. All work runs from the
 * constructor. It first marks each of the line's promotions as qualifying or not. It then uses the
 * promotion passed in, or the line's current promotion, or the first qualifying one. Qualifying
 * means meeting a money or quantity threshold; for the multiple gift way it also stores a repeat
 * count in prizeTimes, which the cash-off and gift results use. Zero quantity, an empty promotion
 * list or no usable promotion leave the line undiscounted.
 */
package com.torvodor.yoop.zdbvender.business.terminal;

/**
 * description:促销计算类
 */

public class PromPlanCalculation {
    /**
     * 需要计算的商品信息
     */
    private GoodsBean goodsBean;
    /**
     * 需要计算的促销信息
     * 为空时算默认的。
     */
    private PromBean promBean;
    /**
     * 促销类型:1减现;2赠品，3特价
     */
    private final int PREFERTYPE_ZX = 1, PREFERTYPE_ZP = 2, PREFERTYPE_TJ = 3;
    /**
     * 促销满足条件:0无条件;1满金额;2满数量
     */
    private final int PREFERCOND_WTJ = 0, PREFERCOND_MJE = 1, PREFERCOND_MSL = 2;

    /**
     * 赠送方式:0满xx赠多少;1一定倍数赠gg
     */
    private final int GIFTWAY_ONE = 0, GIFTWAY_MORE = 1;

    /**
     * 赠品倍数
     */
    private int prizeTimes;
    private final String TAG = "PromPlanCalculation";

    /**
     * 构造
     *
     * @param goodsBean 需要计算的商品
     * @param promBean  需要计算的促销，可以为空
     */
    public PromPlanCalculation(GoodsBean goodsBean, PromBean promBean) {
        // The calculation runs here, so constructing the object is what updates goodsBean. The
        // instance keeps no result of its own.
        this.goodsBean = goodsBean;
        this.promBean = promBean;
        prepareCalcula();
    }

    /**
     * 计算准备
     */
    private void prepareCalcula() {
        try {
            //未定数
            if (goodsBean.getSbulkQty() + goodsBean.getSpackQty() <= 0) {
                // With no quantity, every amount is zeroed and no promotion is kept. The check
                // adds the pack and bulk counts directly, so any positive count in either one
                // passes.
                goodsBean.setPromSheetId(-1L);
                goodsBean.setGift(null);
                goodsBean.setBeforeDiscTotalVal(0);
                goodsBean.setTotalVal(0);
                goodsBean.setDisAmount(0);
                goodsBean.setPayValue(0);
                return;
            }
            //商品促销信息为空
            if (goodsBean.getList_pb() == null || goodsBean.getList_pb().isEmpty()) {
                goodsBean.setPromSheetId(-1L);
                goodsBean.setGift(null);
                goodsBean.setDisAmount(0);
                goodsBean.setPayValue(0);
                // payValue is first zeroed and then set to the pre-discount total, so the line
                // pays full price.
                goodsBean.setTotalVal(goodsBean.getBeforeDiscTotalVal());
                goodsBean.setPayValue(goodsBean.getBeforeDiscTotalVal());
                return;
            }
            //符合条件的促销
            calculaAccordProm();
            //空的取默认
            if (promBean == null) {
                // With no promotion passed in, the line keeps its existing promSheetId if that
                // promotion still qualifies. Otherwise the first qualifying promotion in list
                // order is taken.
                promBean = getDefaOrGoodsProm();
                //无默认促销
                if (promBean == null) {
                    goodsBean.setPromSheetId(-1L);
                    goodsBean.setGift(null);
                    goodsBean.setDisAmount(0);
                    goodsBean.setPayValue(0);
                    goodsBean.setTotalVal(goodsBean.getBeforeDiscTotalVal());
                    goodsBean.setPayValue(goodsBean.getBeforeDiscTotalVal());
                    return;
                } else {
                    goodsBean.setPromSheetId(promBean.getPromId());
                }
            } else {
                // A promotion passed in is used only if it qualifies now. If not, the line falls
                // back to full price, and beginCalcula's own check fails again, so nothing else
                // changes.
                boolean accord = promCond(promBean);
                //不满足条件
                if (!accord) {
                    goodsBean.setPromSheetId(-1L);
                    goodsBean.setGift(null);
                    goodsBean.setDisAmount(0);
                    goodsBean.setPayValue(0);
                    goodsBean.setTotalVal(goodsBean.getBeforeDiscTotalVal());
                    goodsBean.setPayValue(goodsBean.getBeforeDiscTotalVal());
                    calculaAccordProm();
                }
            }
            //符合条件直接做促销
            prizeTimes = 1;
            beginCalcula();
        } catch (Exception e) {

        }

    }

    /**
     * 计算符合条件的促销
     */
    private void calculaAccordProm() {
        boolean accord;
        for (PromBean pb : goodsBean.getList_pb()) {
            accord = promCond(pb);
            pb.setIsAccord(accord ? 1 : 0);
        }

    }

    /**
     * 拿到默认或指定的符合条件的促销
     * 指定的不符合条件时取默认的，都没有则为空
     *
     * @return 指定的或默认的,
     */
    private PromBean getDefaOrGoodsProm() {
        PromBean myProm = null;
        //指定
        if (goodsBean.getPromSheetId() != -1) {
            myProm = getPromById(goodsBean.getPromSheetId());
            if (myProm != null) {
                return myProm;
            }
        }
        //默认
        for (PromBean pb : goodsBean.getList_pb()) {
            if (pb.getIsAccord() == 1) {
                myProm = pb;
                break;
            }
        }
        return myProm;
    }

    /**
     * 精确匹配促销
     *
     * @param promId 促销id
     * @return 符合条件的促销，默认null不符合
     */
    private PromBean getPromById(long promId) {
        PromBean myProm = null;
        for (PromBean pb : goodsBean.getList_pb()) {
            // Matches on both the id and the isAccord flag, so a known id that misses its
            // threshold returns null.
            if (promId == pb.getPromId()&&pb.getIsAccord() == 1) {
                myProm = pb;
                break;
            }
        }
        return myProm;
    }

    /**
     * 开始计算
     */
    private void beginCalcula() {
        // Rechecks the chosen promotion so that prizeTimes reflects it. payValue then takes the
        // discounted total.
        boolean conditionWhether = promCond(promBean);
        if (conditionWhether) {
            promResults();
            goodsBean.setPayValue(goodsBean.getTotalVal());
            goodsBean.setPromSheetId(promBean.getPromId());
        }
    }

    /**
     * 判断是否符合条件
     *
     * @return 是否符合条件
     */
    private boolean promCond(PromBean myProm) {
        // Any preferCond other than 0, 1 or 2 leaves the result false, so such a promotion never
        // qualifies.
        boolean conditionWhether = false;
        //促销满足条件
        switch (myProm.getPreferCond()) {
            case PREFERCOND_WTJ:
                conditionWhether = true;
                break;
            case PREFERCOND_MJE:
                conditionWhether = accordMJE(myProm);
                break;
            case PREFERCOND_MSL:
                conditionWhether = accordMSL(myProm);
                break;
        }
        return conditionWhether;
    }

    /**
     * 判断是否满足满金额条件
     *
     * @return 是否
     */
    private boolean accordMJE(PromBean myProm) {
        boolean conditionWhether = true;
        // Example: money 100 with a pre-discount total of 250 qualifies, and with giftWay 1
        // prizeTimes becomes floor(2.5) = 2. With giftWay 0, prizeTimes is left as it was.
        if (myProm.getMoney() <= goodsBean.getBeforeDiscTotalVal()) {
            if (myProm.getGiftWay() == GIFTWAY_MORE) {
                prizeTimes = (int) Math.floor(goodsBean.getBeforeDiscTotalVal() / myProm.getMoney());
            }
        } else {
            conditionWhether = false;
        }
        return conditionWhether;
    }

    /**
     * 判断是否满足满数量条件
     *
     * @return 是否
     */
    private boolean accordMSL(PromBean myProm) {
        boolean conditionWhether = true;
        // Counts everything in bulk units: 3 packs of 12 plus 5 loose gives 41. A threshold qty of
        // 20 therefore qualifies, and the multiple way sets prizeTimes to 2.
        double totalQty = goodsBean.getSbulkQty() + goodsBean.getSpackQty() * goodsBean.getPackUnitQty();
        if (myProm.getQty() <= totalQty) {
            if (myProm.getGiftWay() == GIFTWAY_MORE) {
                prizeTimes = (int) Math.floor(totalQty / myProm.getQty());
            }
        } else {
            conditionWhether = false;
        }
        return conditionWhether;
    }

    /**
     * 计算结果
     */
    private void promResults() {
        //优惠类型
        switch (promBean.getPreferType()) {
            // An unknown preferType changes nothing here, so beginCalcula copies the existing
            // totalVal into payValue.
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
     * 减现计算结果
     */
    private void promResultsZX() {
        // Example: pre-discount total 250, preferValue 10 and the multiple way with prizeTimes 2
        // give totalVal 230 and disAmount 20. The single way subtracts 10 once.
        if (promBean.getGiftWay() == GIFTWAY_ONE) {
            goodsBean.setTotalVal(goodsBean.getBeforeDiscTotalVal()-promBean.getPreferValue() * 1);
        } else {
            goodsBean.setTotalVal(goodsBean.getBeforeDiscTotalVal()-promBean.getPreferValue() * prizeTimes);
        }
        goodsBean.setGift("");//赠品描述
        goodsBean.setDisAmount(goodsBean.getBeforeDiscTotalVal() - goodsBean.getTotalVal());//优惠金额
    }

    /**
     * 赠品计算结果
     */
    private void promResultsZP() {
        // With no gifts listed, only totalVal is reset to the pre-discount total; the gift text
        // and disAmount keep their earlier values.
        if (promBean.getList_gb() == null || promBean.getList_gb().isEmpty()) {//无适用赠品，不算
            goodsBean.setTotalVal(goodsBean.getBeforeDiscTotalVal());
        } else {
            // Each entry reads name, quantity and bulk unit. Entries are joined with "+" in the
            // single way and " + " in the multiple way, where a gift qty of 2 with prizeTimes 3
            // shows as 6.
            String giftStr = "";
            for (GiftsBean gf : promBean.getList_gb()) {
                if (gf == null || gf.getQty() <= 0) {//明细为空，或没赠品数量，跳过
                    continue;
                }
                //赠送方式:0满xx赠多少;1一定倍数赠gg
                if (promBean.getGiftWay() == GIFTWAY_ONE) {
                    //如果赠品字符串为空
                    if ("".equals(giftStr)) {
                        giftStr += gf.getGooodsName() + " " + gf.getQty() * 1 + " " + gf.getBulkUnit();
                    } else {
                        giftStr += "+" + gf.getGooodsName() + " " + gf.getQty() * 1 + " " + gf.getBulkUnit();
                    }
                } else {//一定倍数赠gg
                    if ("".equals(giftStr)) {
                        giftStr += gf.getGooodsName() + " " + gf.getQty() * prizeTimes + " " + gf.getBulkUnit();
                    } else {
                        giftStr += " + " + gf.getGooodsName() + " " + gf.getQty() * prizeTimes + " " + gf.getBulkUnit();
                    }
                }
            }
            // Gifts do not lower the price, so totalVal equals the pre-discount total and
            // disAmount comes out as 0.
            goodsBean.setTotalVal(goodsBean.getBeforeDiscTotalVal());
            goodsBean.setGift(giftStr);//赠品描述
            goodsBean.setDisAmount(goodsBean.getBeforeDiscTotalVal() - goodsBean.getTotalVal());//优惠金额
        }
    }

    /**
     * 特价计算结果
     */
    private void promResultsTJ() {
        // A zero pack or bulk special price falls back to the goods' own sale price. The fallback
        // is written into promBean, so it stays in the promotion object after this call.
        double preferValue = promBean.getPreferValue();
        //包装特价
        if (preferValue == 0)
            promBean.setPreferValue(goodsBean.getSpackPrice());
        double preferValue2 = promBean.getPreferValue2();
        //散装特价
        if (preferValue2 == 0) {
            promBean.setPreferValue2(goodsBean.getSbulkPrice());
        }
        // Example: a pack special of 20 for 3 packs plus a bulk price of 2 for 4 loose items gives
        // 60 + 8 = 68 as totalVal. disAmount is the pre-discount total minus 68.
        double afterDiscValue = promBean.getPreferValue() * goodsBean.getSpackQty() + promBean.getPreferValue2() * goodsBean.getSbulkQty();
        goodsBean.setTotalVal(afterDiscValue);
        goodsBean.setGift("");//赠品描述
        goodsBean.setDisAmount(goodsBean.getBeforeDiscTotalVal() - goodsBean.getTotalVal());//优惠金额
    }
}

/*
 * Holds one line of a goods order (names, units, pack and bulk prices and quantities, gift
 * quantity, purchase-charge and promotion-rule lists) and supplies static helpers around it. The
 * copyFrom overloads and copyFromGoodsDataValue build beans from query responses, GoodsValue,
 * GoodsDataValue or another bean, and toGoodsDataValue turns a bean back into a GoodsDataValue
 * using stock data from an OrderBean. getGiftQty, getPromQty and getPromMoney turn a bean's gift
 * quantity, charges and promotion rules into pack and bulk counts or money. getOrderQty,
 * getTotalFee, getGiftNotes and getOrderNum build the display strings from those values.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.request.ReqOrderGoodsBean;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 订货商品
 */
public class GoodsBean extends ReqOrderGoodsBean {
    /**
     * Codes for editStatus. A new bean starts at 0 (EDIT_TYPE_NORMAL), and the code is carried
     * along by toGoodsDataValue and by copyFrom(GoodsBean, GoodsBean).
     */
    public static int EDIT_TYPE_NORMAL = 0;
    public static int EDIT_TYPE_NEW = 1;
    public static int EDIT_TYPE_MODIFY = 2;
    /**
     * Order line number. It is copied into GoodsDataValue and between beans, but no calculation
     * here reads it.
     */
    private int linenum;
    //商品名称
    private String goodsname;
    //商品条码
    private String barcode;
    //起订量
    private double minorderqty;
    //规格
    private String spec;
    //每箱价格
    private double costpackprice;
    //每散件价格
    private double costbulkprice;
    //包装单位
    private String packunit;
    //散件单位
    private String bulkunit;
    //包装单位转换量
    private double packunitqty;
    //商品图片URL
    private String picurl;
    //商品图片版本号
    private int picversion;
    /**
     * Set from the query DTOs and passed on to GoodsDataValue and to copied beans. Nothing in this
     * class interprets it.
     */
    private int salepack;
    //门店存货量
    private double stockqty;
    //开单量
    private double giftqty;
    //是否上架
    private int isonsale;
    //供应商ID
    private int venderid;
    //库存包装数量
    private int stockpackqty;
    //库存散件数量
    private double stockbulkqty;
    //状态
    private int status;
    //成本价
    private double cost;
    //费用标志
    private int chargeflag = 0;
    //编辑类型，取值见EDIT_TYPE_*
    private int editStatus;
    //废码下拉框索引
    private int reasonId = -1;
    //废码原因文本
    private String reasonText;
    //采购费用
    private List<ChargeBean> chargeList;
    //促销规则
    private List<PromRuleBean> promRuleList;
    // 多规格商品id
    private int vgoodsid;
    /**
     * Set by both DTO copyFrom overloads. toGoodsDataValue does not carry it over.
     */
    private String producedate;
    /**
     * Only read and written through its accessors in this class.
     */
    private String attacphotourl;
    //保质期-天数
    private int safeday;
    //费比
    private double safepercent;
    //加工标志:1、需加工；0 不加工
    private String processflag;
    //最低售价
    private double miniprice;
    //历史价（每件）
    private double hispackprice;
    //历史价（每散件）
    private double hisbulkprice;
    //是否补货商品
    private boolean replenishmentgoods = false;

    // 集团批发价（箱）
    private double groupPackPrice;

    // 集团批发价（散）
    private double groupBulkPrice;

    // 开单备注
    private String giftnotes;

    /**
     * Copied from GoodsDto, onto copied beans and into GoodsDataValue. The promotion amounts
     * themselves are computed from promRuleList, never from this value.
     */
    private int havprom;


    /**
     * 将当前选择的商品合并到订货售卖商品中
     */
    public static void addCurrentToSelectGoodsList(List<GoodsBean> selectGoodsList, GoodsDataValue currentGoods) {
        // Removes the first entry whose goods id matches, so a merge replaces an entry instead of
        // duplicating it. The break stops after one removal, which also avoids the index shift
        // that removing inside the loop would cause. If the list held the same id twice, the later
        // copy stays.
        for (int i = 0; i < selectGoodsList.size(); i++) {
            if (selectGoodsList.get(i).getGoodsId() == currentGoods.getGoodsId()) {
                selectGoodsList.remove(i);
                break;
            }
        }

        //将当前商品加入
        GoodsBean selectGoods = new GoodsBean();
        // The new entry carries only id, prices, quantities, pack size and batch id. Name, units,
        // lists and flags stay at their defaults, so the entry is appended at the end and does not
        // keep its former position or other data.
        selectGoods.setGoodsId(currentGoods.getGoodsId());
        selectGoods.setBulkPrice(currentGoods.getBulkPrice());
        selectGoods.setPackPrice(currentGoods.getPackPrice());
        selectGoods.setBulkQty(currentGoods.getBulkQty());
        selectGoods.setPackQty(currentGoods.getPackQty());
        selectGoods.setPackUnitQty(currentGoods.getPackUnitQty());
        selectGoods.setBatchId(currentGoods.getBatchId());
        selectGoodsList.add(selectGoods);
    }

    /**
     * 计算赠送量
     */
    public static double[] getGiftQty(GoodsBean goodsBean) {
        // Splits giftqty into whole packs and leftover bulk units, then adds the same split of the
        // summed charge quantities. Example with packUnitQty 12: giftqty 25 gives 2 packs and 1
        // bulk, and charges totalling 13 add 1 pack and 1 bulk, giving {3, 2}. The two bulk
        // remainders are not rolled over, so 11 + 11 stays 22 bulk.
        int packGiftNumber = 0;
        double bulkGiftNumber = 0;
        if (goodsBean.getGiftQty() > 0) {
            double giftQty = goodsBean.getGiftQty();
            // Double division then an int cast keeps only whole packs. With packUnitQty 0 the
            // quotient is Infinity, which the cast turns into Integer.MAX_VALUE.
            packGiftNumber = (int) (giftQty / goodsBean.getPackUnitQty());
            // The double remainder keeps fractional bulk amounts; for example, 12.5 % 12 gives
            // 0.5, which is then rounded to 4 decimals.
            bulkGiftNumber = FormatUtil.formatHalfUp(giftQty % goodsBean.getPackUnitQty(), 4);
        }

        //计算费用数量
        List<ChargeBean> chargeList = goodsBean.getChargeList();
        // A null or empty charge list leaves the gift split unchanged, and null entries inside the
        // list are skipped.
        if (chargeList != null && chargeList.size() > 0) {
            double chargeQty = 0;
            for (ChargeBean chargeInfo : chargeList) {
                if (chargeInfo != null) {
                    chargeQty += chargeInfo.getChargeQty();
                }
            }
            packGiftNumber += (int) (chargeQty / goodsBean.getPackUnitQty());
            bulkGiftNumber += FormatUtil.formatHalfUp(chargeQty % goodsBean.getPackUnitQty(), 4);
        }
        // Index 0 holds the whole pack count, and index 1 holds the bulk remainder.
        return new double[]{packGiftNumber, bulkGiftNumber};
    }

    /**
     * Returns "(备注 : ...)" built from giftnotes only when that is non-blank and giftqty is
     * positive. Otherwise it uses the notes of the first charge whose notes are non-empty, and
     * otherwise it returns the empty string.
     */
    public static String getGiftNotes(GoodsBean goods) {
        String result = "";
        if (!StringUtil.isBlank(goods.getGiftnotes()) && goods.getGiftQty() > 0) {
            result = "(备注 : " + goods.getGiftnotes() + ")";
        } else {
            if (goods.getChargeList() != null && goods.getChargeList().size() > 0) {
                for (ChargeBean chargeInfo : goods.getChargeList()) {
                    if (chargeInfo.getNotes() != null && chargeInfo.getNotes().length() > 0) {
                        result = "(备注 : " + chargeInfo.getNotes() + ")";
                        break;
                    }
                }

            }
        }
        return result;
    }

    /**
     * 计算促销赠送量
     */
    public static double[] getPromQty(GoodsBean goods) {
        // Index 0 accumulates pack gifts and index 1 bulk gifts. A null rule list returns {0, 0}.
        double[] promGift = new double[]{0, 0};
        //计算促销数量
        int promPackGiftNumber = 0;
        int promBulkGiftNumber = 0;
        List<PromRuleBean> promRuleList = goods.getPromRuleList();
        if (promRuleList != null) {
            for (PromRuleBean promRule : promRuleList) {
                // Only rule types 1 and 2 add gift quantities, sharing one branch by fall-through;
                // money rules are summed by getPromMoney instead. Other types add nothing.
                switch ((int) promRule.getDisctype()) {
                    case
                            1://数量折扣
                    case
                            2://数量折扣1
                        promPackGiftNumber += PromRuleBean.getGiftNumber(promRule)[0];
                        promBulkGiftNumber += PromRuleBean.getGiftNumber(promRule)[1];
                        break;
                }
            }
        }
        promGift[0] = promPackGiftNumber;
        promGift[1] = promBulkGiftNumber;
        return promGift;
    }

    /**
     * Sums discvalue over rules of types 3, 4 and 5, each of which adds the same way; types 1 and
     * 2 count toward getPromQty instead. A null list or no matching rule gives 0. getTotalFee
     * takes such an amount and subtracts it from the gross line total.
     */
    public static double getPromMoney(GoodsBean goods) {
        double promMoney = 0;
        List<PromRuleBean> promRuleList = goods.getPromRuleList();
        if (promRuleList != null) {
            for (PromRuleBean promRule : promRuleList) {
                switch ((int) promRule.getDisctype()) {
                    case
                            3://金额阶梯
                        promMoney += promRule.getDiscvalue();
                        break;

                    case
                            4://金额循环
                        promMoney += promRule.getDiscvalue();
                        break;
                    case
                            5://每满赠送
                        promMoney += promRule.getDiscvalue();
                        break;
                }
            }
        }
        return promMoney;
    }

    /**
     * Builds a price line such as "¥<pack price> *2箱 +¥<bulk price> *3.0瓶 =¥<total>". With pack
     * price 30 and bulk price 2.5 the total is 2*30 + 3*2.5 = 67.5. bulkQty is concatenated as a
     * double, so it prints as 3.0.
     */
    public static String getOrderQty(GoodsBean goods) {
        //订货相关数据
        String result = "";

        // The line is built when packs are ordered on a bean with chargeflag 0, or when any bulk
        // is ordered. Packs alone on a bean with chargeflag 1 give the empty string, while packs
        // plus bulk still show the pack part.
        if ((goods.getChargeFlag() == 0 && goods.getPackQty() > 0) || goods.getBulkQty() > 0) {
            result += "";
            if (goods.getPackQty() > 0) {
                // Truncates the pack count for display, so a pack quantity such as 0.5 passes the
                // outer check but is not printed. The total below still counts it.
                int packQty = (int) goods.getPackQty();
                if (packQty > 0) {
                    result += ("¥" + FormatUtil.formatNum(goods.getPackPrice()) + " *" + packQty + goods.getPackUnit() + " ");
                }
            }
            if (goods.getBulkQty() > 0) {
                double bulkQty = goods.getBulkQty();
                if (bulkQty > 0) {
                    // The "+" separator is added only when a pack part is already present.
                    if (!StringUtil.isBlank(result)) {
                        result += "+";
                    }
                    result += ("¥" + FormatUtil.formatNum(goods.getBulkPrice()) + " *" + bulkQty + goods.getBulkUnit() + " ");
                }
            }
            result += ("=");

            // The total uses the raw, untruncated quantities, so it can differ from the printed
            // parts when packQty is fractional.
            double moneyQty = goods.getPackQty() * goods.getPackPrice() + goods.getBulkQty() * goods.getBulkPrice();
            result += ("¥" + FormatUtil.formatSum(moneyQty));
        }
        return result;
    }

    /**
     * Same gross total as getOrderQty, minus promMoney, with no chargeflag or quantity check.
     * Example: 67.5 gross and 5 promotion money gives 62.5. A promMoney larger than the gross
     * amount yields a negative figure.
     */
    public static String getTotalFee(GoodsBean goods, double promMoney) {
        double moneyQty = goods.getPackQty() * goods.getPackPrice() + goods.getBulkQty() * goods.getBulkPrice();
        return "¥" + FormatUtil.formatSum(moneyQty - promMoney);
    }

    /**
     * 转换选中商品数据：将GoodsBean转换成GoodsDataValue
     */
    public static GoodsDataValue toGoodsDataValue(GoodsBean goods, OrderBean orderBean) {
        // orderBean is dereferenced, so it must not be null. The target's status comes from
        // isOnSale, not from this bean's status field.
        GoodsDataValue goodsData = new GoodsDataValue();
        goodsData.setGoodsId(goods.getGoodsId());
        goodsData.setGoodsName(goods.getGoodsName());
        goodsData.setBarCode(goods.getBarCode());
        goodsData.setStatus(goods.getIsOnSale());
        goodsData.setPicUrl(goods.getPicUrl());

        goodsData.setMinOrderQty(goods.getMinOrderQty());
        goodsData.setSpec(goods.getSpec());
        goodsData.setBulkUnit(goods.getBulkUnit());
        goodsData.setPackUnit(goods.getPackUnit());
        goodsData.setBulkPrice(goods.getBulkPrice());
        goodsData.setPackPrice(goods.getPackPrice());
        goodsData.setPackUnitQty(goods.getPackUnitQty());
        goodsData.setSalePack(goods.getSalePack());
        goodsData.setGiftNum(goods.getGiftQty());
        goodsData.setPackQty(goods.getPackQty());
        goodsData.setBulkQty(goods.getBulkQty());
        goodsData.setStockQty(goods.getStockQty());
        goodsData.setBatchId(goods.getBatchId());
        goodsData.setNotes(goods.getNotes());
        goodsData.setCost(goods.getCost());
        goodsData.setLineNum(goods.getLineNum());
        goodsData.setHavprom(goods.getHavprom());

        //orderBean
        goodsData.setStockId(orderBean.getStockId());
        goodsData.setStockName(orderBean.getStockName());
        // 采购费用数据
        goodsData.setChargeList(goods.getChargeList());
        // 促销数据
        goodsData.setPromRuleList(goods.getPromRuleList());
        // 编辑类型
        goodsData.setEditStatus(goods.getEditStatus());
        //原箱价
        goodsData.setRawPackPrice(goods.getOldpackprice());
        //原散价
        goodsData.setRawBulkPrice(goods.getOldbulkprice());
        //箱进价
        goodsData.setCostPackPrice(goods.getOldpackprice());
        //散进价
        goodsData.setCostBulkPrice(goods.getOldbulkprice());
        // 多规格商品id
        goodsData.setVgoodsid(goods.getVgoodsid());
        goodsData.setBprodate(goods.getBprodate());
        goodsData.setEprodate(goods.getEprodate());
        goodsData.setSafeday(goods.getSafeday());
        // The fee ratio comes from the order, not from this bean's own safepercent field.
        goodsData.setSafepercent(orderBean.getSafepercent());
        //开单备注
        goodsData.setGiftNotes(goods.getGiftnotes());
        goodsData.setMiniprice(goods.getMiniprice());
        // 历史价
        goodsData.setHispackprice(goods.getHispackprice());
        goodsData.setHisbulkprice(goods.getHisbulkprice());
        return goodsData;
    }

    public static GoodsBean copyFrom(QueryOrderGoodsListResponse.GoodsDto goodsDto) {
        // Builds a bean from a query result. The cost prices start equal to the current pack and
        // bulk prices, and upSale becomes isOnSale. The charge and promotion lists stay null,
        // editStatus stays 0, reasonId stays -1 and chargeflag stays 0, so getGiftQty and the
        // promotion helpers see no charges or rules until these are set.
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setVenderId(goodsDto.getVenderId());
        goodsBean.setGoodsId(goodsDto.getGoodsId());
        goodsBean.setGoodsName(goodsDto.getGoodsName());
        goodsBean.setBarCode(goodsDto.getBarCode());
        goodsBean.setMinOrderQty(goodsDto.getMinOrderQty());
        goodsBean.setSpec(goodsDto.getSpec());
        goodsBean.setPackPrice(goodsDto.getPackPrice());
        goodsBean.setCostPackPrice(goodsDto.getPackPrice());
        goodsBean.setBulkPrice(goodsDto.getBulkPrice());
        goodsBean.setCostBulkPrice(goodsDto.getBulkPrice());
        goodsBean.setPackUnit(goodsDto.getPackUnit());
        goodsBean.setBulkUnit(goodsDto.getBulkUnit());
        goodsBean.setPackUnitQty(goodsDto.getPackUnitQty());
        goodsBean.setPicUrl(goodsDto.getPicUrl());
        goodsBean.setPicVersion(goodsDto.getPicVersion());
        goodsBean.setSalePack(goodsDto.getSalePack());
        goodsBean.setStockQty(goodsDto.getStockQty());
        goodsBean.setIsOnSale(goodsDto.getUpSale());
        goodsBean.setPicUrl(goodsDto.getPicUrl());
        goodsBean.setCost(goodsDto.getCost());
        goodsBean.setHavprom(goodsDto.getHavprom());

        // 多规格商品id
        goodsBean.setVgoodsid(goodsDto.getVgoodsid());
        goodsBean.setBprodate(goodsDto.getBprodate());
        goodsBean.setEprodate(goodsDto.getEprodate());
        goodsBean.setProducedate(goodsDto.getProducedate());
        goodsBean.setSafeday(goodsDto.getSafeday());
        goodsBean.setMiniprice(goodsDto.getMiniprice());
        // 历史价
        goodsBean.setHispackprice(goodsDto.getHispackprice());
        goodsBean.setHisbulkprice(goodsDto.getHisbulkprice());
        goodsBean.setGroupPackPrice(goodsDto.getGrouppackprice());
        goodsBean.setGroupBulkPrice(goodsDto.getGroupbulkprice());
        // 订货量
        goodsBean.setPackQty(goodsDto.getPackQty());
        goodsBean.setBulkQty(goodsDto.getBulkQty());
        // 开单量及备注
        goodsBean.setGiftQty(goodsDto.getGiftNum());
        goodsBean.setNotes(goodsDto.getNotes());
        return goodsBean;
    }

    public static GoodsBean copyFrom(GoodsValue goodsDto) {
        // Unlike the GoodsDto overload, this one sets no picture version, promotion flag,
        // multi-spec id, group prices, gift quantity or notes, and it adds the replenishment flag.
        // Quantities are read from getPackqty and getBulkqty.
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setVenderId(goodsDto.getVenderId());
        goodsBean.setGoodsId(goodsDto.getGoodsId());
        goodsBean.setGoodsName(goodsDto.getGoodsName());
        goodsBean.setBarCode(goodsDto.getBarCode());
        goodsBean.setMinOrderQty(goodsDto.getMinOrderQty());
        goodsBean.setSpec(goodsDto.getSpec());
        goodsBean.setPackPrice(goodsDto.getPackPrice());
        goodsBean.setCostPackPrice(goodsDto.getPackPrice());
        goodsBean.setBulkPrice(goodsDto.getBulkPrice());
        goodsBean.setCostBulkPrice(goodsDto.getBulkPrice());
        goodsBean.setPackUnit(goodsDto.getPackUnit());
        goodsBean.setBulkUnit(goodsDto.getBulkUnit());
        goodsBean.setPackUnitQty(goodsDto.getPackUnitQty());
        goodsBean.setPicUrl(goodsDto.getPicUrl());
        goodsBean.setSalePack(goodsDto.getSalePack());
        goodsBean.setStockQty(goodsDto.getStockQty());
        goodsBean.setIsOnSale(goodsDto.getUpSale());
        goodsBean.setPicUrl(goodsDto.getPicUrl());
        goodsBean.setCost(goodsDto.getCost());
        goodsBean.setBprodate(goodsDto.getBprodate());
        goodsBean.setEprodate(goodsDto.getEprodate());
        goodsBean.setProducedate(goodsDto.getProducedate());
        goodsBean.setSafeday(goodsDto.getSafeday());
        goodsBean.setMiniprice(goodsDto.getMiniprice());
        goodsBean.setHispackprice(goodsDto.getHispackprice());
        goodsBean.setHisbulkprice(goodsDto.getHisbulkprice());
        goodsBean.setReplenishmentgoods(goodsDto.isReplenishmentgoods());
        goodsBean.setPackQty(goodsDto.getPackqty());
        goodsBean.setBulkQty(goodsDto.getBulkqty());
        return goodsBean;
    }


    /**
     * 将GoodsBean复制到其他的GoodsBean
     */
    public static void copyFrom(GoodsBean fartherGoodsBean, GoodsBean goodsBean) {
        // Overwrites only the listed fields on an existing target. Other target fields, such as
        // venderid, units, cost prices, chargeflag and reasonId, keep their own values. Status
        // again takes the source's isOnSale value.
        goodsBean.setGoodsId(fartherGoodsBean.getGoodsId());
        goodsBean.setGoodsName(fartherGoodsBean.getGoodsName());
        goodsBean.setBarCode(fartherGoodsBean.getBarCode());
        goodsBean.setStatus(fartherGoodsBean.getIsOnSale());
        goodsBean.setPicUrl(fartherGoodsBean.getPicUrl());

        goodsBean.setMinOrderQty(fartherGoodsBean.getMinOrderQty());
        goodsBean.setSpec(fartherGoodsBean.getSpec());
        goodsBean.setBulkUnit(fartherGoodsBean.getBulkUnit());
        goodsBean.setPackUnit(fartherGoodsBean.getPackUnit());
        goodsBean.setBulkPrice(fartherGoodsBean.getBulkPrice());
        goodsBean.setPackPrice(fartherGoodsBean.getPackPrice());
        goodsBean.setPackUnitQty(fartherGoodsBean.getPackUnitQty());
        goodsBean.setSalePack(fartherGoodsBean.getSalePack());
        goodsBean.setGiftNum(fartherGoodsBean.getGiftQty());
        goodsBean.setPackQty(fartherGoodsBean.getPackQty());
        goodsBean.setBulkQty(fartherGoodsBean.getBulkQty());
        goodsBean.setGiftQty(fartherGoodsBean.getGiftQty());
        goodsBean.setStockQty(fartherGoodsBean.getStockQty());
        goodsBean.setBatchId(fartherGoodsBean.getBatchId());
        goodsBean.setNotes(fartherGoodsBean.getNotes());
        goodsBean.setCost(fartherGoodsBean.getCost());
        goodsBean.setLineNum(fartherGoodsBean.getLineNum());
        goodsBean.setHavprom(fartherGoodsBean.getHavprom());
        // These setters store the same list objects, so the charge and promotion lists are shared:
        // changing a list through one bean shows in the other.
        goodsBean.setChargeList(fartherGoodsBean.getChargeList());
        goodsBean.setPromRuleList(fartherGoodsBean.getPromRuleList());
        goodsBean.setEditStatus(fartherGoodsBean.getEditStatus());
        goodsBean.setMiniprice(fartherGoodsBean.getMiniprice());
    }

    public static GoodsBean copyFromGoodsDataValue(GoodsDataValue goodsData) {
        // A null argument returns a default bean instead of failing. Otherwise it copies the same
        // core fields as addCurrentToSelectGoodsList, except the batch id, plus the picture URL
        // and the minimum price.
        GoodsBean goodsBean = new GoodsBean();
        if (goodsData != null) {
            goodsBean.setGoodsId(goodsData.getGoodsId());
            goodsBean.setBulkPrice(goodsData.getBulkPrice());
            goodsBean.setPackPrice(goodsData.getPackPrice());
            goodsBean.setBulkQty(goodsData.getBulkQty());
            goodsBean.setPackQty(goodsData.getPackQty());
            goodsBean.setPackUnitQty(goodsData.getPackUnitQty());
            goodsBean.setPicUrl(goodsData.getPicUrl());
            goodsBean.setMiniprice(goodsData.getMiniprice());
        }

        return goodsBean;
    }

    /**
     * 获取所选商品里面的采购费用数据
     */
    public static List<ChargeBean> getChargeList(List<GoodsBean> selectGoodsLit) {
        // Concatenates every bean's charges in list order into a new list, skipping beans with no
        // list. The ChargeBean objects themselves are shared, not duplicated. An empty input gives
        // an empty list.
        List<ChargeBean> chargeList = new ArrayList<>();
        for (GoodsBean goods : selectGoodsLit) {
            if (goods.getChargeList() != null) {
                chargeList.addAll(goods.getChargeList());
            }
        }
        return chargeList;
    }

    public static List<ChargeBean> getChargeListByGoodsId(List<GoodsBean> selectGoodsLit, int goodsId) {
        List<ChargeBean> chargeList = new ArrayList<>();
        for (GoodsBean goods : selectGoodsLit) {
            // A bean counts only if its chargeflag is 1. chargeflag starts at 0 and none of the
            // copy helpers set it, so only setChargeFlag(1) makes a bean match here.
            if (goods.getGoodsId() == goodsId && goods.getChargeFlag() == 1 && goods.getChargeList() != null) {
                chargeList.addAll(goods.getChargeList());
            }
        }
        return chargeList;
    }

    /**
     * 获取已选订货商品数量，包含赠品
     */
    public static String getOrderNum(List<GoodsBean> goodsBeanList) {
        // Counts everything in packs: packQty, plus bulk converted by packUnitQty, plus the whole
        // gift packs from getGiftQty; gift bulk remainders are ignored. Example with 12 per pack:
        // 2 packs, 6 bulk and giftqty 25 give 2 + 0.5 + 2 = 4.5, shown as "    共4件" after
        // truncation.
        double num = 0;
        for (GoodsBean goodsBean : goodsBeanList) {
            //订货量
            num += goodsBean.getPackQty();
            // A zero pack size skips the bulk conversion rather than dividing by zero.
            if (goodsBean.getPackUnitQty() != 0) {
                num += goodsBean.getBulkQty() / goodsBean.getPackUnitQty();
            }
            //赠品量
            double[] giftQty = GoodsBean.getGiftQty(goodsBean);
            if (giftQty[0] != 0) {
                num += (int) giftQty[0];
            }
        }
        return "    共" + (int) num + "件";
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getGoodsName() {
        return goodsname;
    }

    public void setGoodsName(String goodsName) {
        this.goodsname = goodsName;
    }

    public String getBarCode() {
        return barcode;
    }

    public void setBarCode(String barCode) {
        this.barcode = barCode;
    }

    public double getMinOrderQty() {
        return minorderqty;
    }

    public void setMinOrderQty(double minOrderQty) {
        this.minorderqty = minOrderQty;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Both DTO copyFrom overloads seed this from the current pack price. toGoodsDataValue does not
     * read it.
     */
    public double getCostPackPrice() {
        return costpackprice;
    }

    public void setCostPackPrice(double costPackPrice) {
        this.costpackprice = costPackPrice;
    }

    public double getCostBulkPrice() {
        return costbulkprice;
    }

    public void setCostBulkPrice(double costBulkPrice) {
        this.costbulkprice = costBulkPrice;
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
     * The divisor for every pack/bulk split in getGiftQty and getOrderNum.
     */
    public double getPackUnitQty() {
        return packunitqty;
    }

    public void setPackUnitQty(double packUnitQty) {
        this.packunitqty = packUnitQty;
    }

    public String getPicUrl() {
        return picurl;
    }

    public void setPicUrl(String picUrl) {
        this.picurl = picUrl;
    }

    /**
     * Only the GoodsDto copy sets this, and it is not passed on to GoodsDataValue.
     */
    public int getPicVersion() {
        return picversion;
    }

    public void setPicVersion(int picVersion) {
        this.picversion = picVersion;
    }

    public int getSalePack() {
        return salepack;
    }

    public void setSalePack(int salePack) {
        this.salepack = salePack;
    }

    public int getIsOnSale() {
        return isonsale;
    }

    public void setIsOnSale(int isOnSale) {
        this.isonsale = isOnSale;
    }

    public double getStockQty() {
        return stockqty;
    }

    public void setStockQty(double stockQty) {
        this.stockqty = stockQty;
    }

    /**
     * Only read and written through these accessors in this class.
     */
    public int getStockPackQty() {
        return stockpackqty;
    }

    public void setStockPackQty(int stockPackQty) {
        this.stockpackqty = stockPackQty;
    }

    public double getStockBulkQty() {
        return stockbulkqty;
    }

    public void setStockBulkQty(double stockBulkQty) {
        this.stockbulkqty = stockBulkQty;
    }

    /**
     * Starts at -1, which is below any valid list index.
     */
    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLineNum() {
        return linenum;
    }

    public void setLineNum(int lineNum) {
        this.linenum = lineNum;
    }

    public List<ChargeBean> getChargeList() {
        return chargeList;
    }

    public void setChargeList(List<ChargeBean> chargeList) {
        this.chargeList = chargeList;
    }

    public List<PromRuleBean> getPromRuleList() {
        return promRuleList;
    }

    public void setPromRuleList(List<PromRuleBean> promRuleList) {
        this.promRuleList = promRuleList;
    }

    public double getGiftQty() {
        return giftqty;
    }

    public void setGiftQty(double giftqty) {
        this.giftqty = giftqty;
    }

    public int getVenderId() {
        return venderid;
    }

    public void setVenderId(int venderid) {
        this.venderid = venderid;
    }

    /**
     * Read by getOrderQty to decide whether pack-only lines are shown, and by
     * getChargeListByGoodsId to decide whether a bean's charges count.
     */
    public int getChargeFlag() {
        return chargeflag;
    }

    public void setChargeFlag(int chargeflag) {
        this.chargeflag = chargeflag;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    /**
     * Prints the fields declared up to chargeList only. The promotion list, the fields declared
     * after it and the ordered prices and quantities used by the helpers are not included.
     */
    @Override
    public String toString() {
        return "GoodsBean{" +
                "linenum=" + linenum +
                ", goodsname='" + goodsname + '\'' +
                ", barcode='" + barcode + '\'' +
                ", minorderqty=" + minorderqty +
                ", spec='" + spec + '\'' +
                ", costpackprice=" + costpackprice +
                ", costbulkprice=" + costbulkprice +
                ", packunit='" + packunit + '\'' +
                ", bulkunit='" + bulkunit + '\'' +
                ", packunitqty=" + packunitqty +
                ", picurl='" + picurl + '\'' +
                ", picversion=" + picversion +
                ", salepack=" + salepack +
                ", stockqty=" + stockqty +
                ", giftqty=" + giftqty +
                ", isonsale=" + isonsale +
                ", venderid=" + venderid +
                ", stockpackqty=" + stockpackqty +
                ", stockbulkqty=" + stockbulkqty +
                ", status=" + status +
                ", cost=" + cost +
                ", chargeflag=" + chargeflag +
                ", editStatus=" + editStatus +
                ", reasonId=" + reasonId +
                ", reasonText='" + reasonText + '\'' +
                ", chargeList=" + chargeList +
                '}';
    }

    public int getHavprom() {
        return havprom;
    }

    public void setHavprom(int havprom) {
        this.havprom = havprom;
    }

    public int getVgoodsid() {
        return vgoodsid;
    }

    public void setVgoodsid(int vgoodsid) {
        this.vgoodsid = vgoodsid;
    }

    public String getProducedate() {
        return producedate;
    }

    public void setProducedate(String producedate) {
        this.producedate = producedate;
    }

    public String getAttacphotourl() {
        return attacphotourl;
    }

    public void setAttacphotourl(String attacphotourl) {
        this.attacphotourl = attacphotourl;
    }

    public int getSafeday() {
        return safeday;
    }

    public void setSafeday(int safeday) {
        this.safeday = safeday;
    }

    /**
     * toGoodsDataValue passes the order's fee ratio rather than this value.
     */
    public double getSafepercent() {
        return safepercent;
    }

    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }

    public String getProcessflag() {
        return processflag;
    }

    public void setProcessflag(String processflag) {
        this.processflag = processflag;
    }

    public double getMiniprice() {
        return miniprice;
    }

    public void setMiniprice(double miniprice) {
        this.miniprice = miniprice;
    }

    public double getHispackprice() {
        return hispackprice;
    }

    public void setHispackprice(double hispackprice) {
        this.hispackprice = hispackprice;
    }

    public double getHisbulkprice() {
        return hisbulkprice;
    }

    public void setHisbulkprice(double hisbulkprice) {
        this.hisbulkprice = hisbulkprice;
    }

    /**
     * Only the GoodsValue copy sets this, and nothing else here reads it.
     */
    public boolean isReplenishmentgoods() {
        return replenishmentgoods;
    }

    public void setReplenishmentgoods(boolean replenishmentgoods) {
        this.replenishmentgoods = replenishmentgoods;
    }

    /**
     * The group prices are set only from GoodsDto and are not carried into GoodsDataValue or
     * copied beans.
     */
    public double getGroupPackPrice() {
        return groupPackPrice;
    }

    public void setGroupPackPrice(double groupPackPrice) {
        this.groupPackPrice = groupPackPrice;
    }

    public double getGroupBulkPrice() {
        return groupBulkPrice;
    }

    public void setGroupBulkPrice(double groupBulkPrice) {
        this.groupBulkPrice = groupBulkPrice;
    }

    /**
     * Read by getGiftNotes and passed to GoodsDataValue. None of the copy helpers fill it, so it
     * is set only through setGiftnotes.
     */
    public String getGiftnotes() {
        return giftnotes;
    }

    public void setGiftnotes(String giftnotes) {
        this.giftnotes = giftnotes;
    }
}

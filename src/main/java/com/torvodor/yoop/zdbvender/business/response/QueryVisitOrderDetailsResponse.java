/*
 * Returns one visit order with its lines on top of the BaseResponse fields. The header holds the
 * vendor, source, sheet and reference sheet ids, status, dates, operators, amounts, and the store
 * with its manager. It also holds the dealer (agent) assignment and the default dealer offered
 * when selection is needed. items lists one VisitOrderGoodsDto per product, whose promotions reuse
 * QueryOrderGoodsListResponse.PromotionDto. Every accessor stores or returns its field unchanged,
 * so no totals are recomputed here.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/**
 * 查询客戶訂單返回信息
 */

public class QueryVisitOrderDetailsResponse extends BaseResponse {

    private int  venderId;//供应商id
    private int  source;//销售单来源
    /**
     * sheetId and refSheetId are longs; keep that width when passing them on, since ids such as
     * venderId and storeId here are only ints.
     */
    private long sheetId;
    private int status;
    /**
     * Two date strings of different precision: deliveryDate has 8 digits (yyyyMMdd) and createDate
     * 14 (yyyyMMddHHmmss); parse each with its own pattern.
     */
    private String deliveryDate;//配送日期，格式yyyyMMdd
    private String createDate;//下单时间，格式yyyyMMddHHmmss
    /**
     * One string for several people: split on commas to get entries, each an employee code and
     * name joined by a hyphen.
     */
    private String  operators;//操作人员，格式：员工代码-姓名，多个用逗号分
    private String   operatorTele;//操作人员电话
    /**
     * payValue is the amount due and discValue the discount; both are doubles set independently,
     * so nothing here checks that they agree with the item lines.
     */
    private double payValue;//应付金额
    private double discValue;//优惠金额

    /**
     * goodsNum counts product kinds as sent; it is not derived from items, so the two can differ.
     */
    private int goodsNum;//商品种类
    private int storeId;
    private String storeName;
    private String manager;
    private String managerMoblie;
    private String address;
    private String note;//备注
    private long refSheetId;
    /**
     * agentId is a long while defAgentId is an int, so comparing the assigned dealer with the
     * default one widens the int to long.
     */
    private long agentId;
    private String agentName;
    private int agentStatus;
    /**
     * With agentMode 1 a dealer must be chosen and defAgentId and defAgentName give the
     * preselected one; with 0 the order goes to the named dealer without selection.
     */
    private int agentMode;//是否需要选货(1表示需要选货0指定以下经销商不需要选货直接配送)
    private int defAgentId;//默认选中经销商id
    private String defAgentName;//默认选中经销商名称
    /**
     * payFlag and payMoney have no notes here; payFlag is an int and reads 0 until set, as do all
     * primitive fields.
     */
    private int  payFlag;
    private double payMoney;
    /**
     * Null until setItems runs; each entry is one ordered product.
     */
    private List<VisitOrderGoodsDto> items;


    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOperators() {
        return operators;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public String getOperatorTele() {
        return operatorTele;
    }

    public void setOperatorTele(String operatorTele) {
        this.operatorTele = operatorTele;
    }

    public double getPayValue() {
        return payValue;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }

    public double getDiscValue() {
        return discValue;
    }

    public void setDiscValue(double discValue) {
        this.discValue = discValue;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManagerMoblie() {
        return managerMoblie;
    }

    public void setManagerMoblie(String managerMoblie) {
        this.managerMoblie = managerMoblie;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getRefSheetId() {
        return refSheetId;
    }

    public void setRefSheetId(long refSheetId) {
        this.refSheetId = refSheetId;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public int getAgentStatus() {
        return agentStatus;
    }

    public void setAgentStatus(int agentStatus) {
        this.agentStatus = agentStatus;
    }

    public List<VisitOrderGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<VisitOrderGoodsDto> items) {
        this.items = items;
    }

    public int getAgentMode() {
        return agentMode;
    }

    public void setAgentMode(int agentMode) {
        this.agentMode = agentMode;
    }

    public int getDefAgentId() {
        return defAgentId;
    }

    public void setDefAgentId(int defAgentId) {
        this.defAgentId = defAgentId;
    }

    public String getDefAgentName() {
        return defAgentName;
    }

    public void setDefAgentName(String defAgentName) {
        this.defAgentName = defAgentName;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * One ordered product line: quantities are split into whole packs (packQty, int) and bulk
     * units (bulkQty, double) with a price for each, alongside gift, promotion and stock data.
     */
    public static class VisitOrderGoodsDto{
        private int goodsId;//商品id
        private String goosName;
        private String  barCode;
        private String  spce;
        private String  packUnit;
        private int    packQty;
        private double  packPrice;
        private String  bulkUnit;
        private double bulkQty;
        private double bulkPrice;
        /**
         * giftNum is a double count of gifts with giftMsg as free text; they are stored
         * independently.
         */
        private double giftNum;
        private String  giftMsg;
        private double payValue;//应付金额
        private double discValue;//优惠金额
        private String   picUrl;//图片URL
        private int picVersion;//图片版本
        /**
         * promSheetId is the promotion identifier as a long; the promotions list below holds rule
         * details, and the two are set separately.
         */
        private long   promSheetId;//优惠标识
        /**
         * Documented as 0 for bulk and 1 for whole pack; any other int passes through unchanged.
         */
        private int salePack;//是否整件销售:0=散装件，1=整装件
        private List<QueryOrderGoodsListResponse.PromotionDto> promotions;//t_goods的促销信息
        /**
         * Its note says only pack unit, yet it is a double and sits apart from the string
         * packUnit, so treat it as a numeric quantity, not a unit name.
         */
        private double packUnitQty;//箱单位
        /**
         * minOrderQty is a double while stockQty is an int; compare them as doubles to avoid
         * truncating the minimum.
         */
        private double minOrderQty;
        /**
         * giftFlag and stockQty carry no notes; as primitive ints they read 0 when unset, which
         * looks the same as no gift or no stock.
         */
        private int giftFlag;
        private int stockQty;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoosName() {
            return goosName;
        }

        public void setGoosName(String goosName) {
            this.goosName = goosName;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getSpce() {
            return spce;
        }

        public void setSpce(String spce) {
            this.spce = spce;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
        }

        public int getPackQty() {
            return packQty;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public double getBulkQty() {
            return bulkQty;
        }

        public void setBulkQty(double bulkQty) {
            this.bulkQty = bulkQty;
        }

        public double getBulkPrice() {
            return bulkPrice;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkPrice = bulkPrice;
        }

        public double getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(double giftNum) {
            this.giftNum = giftNum;
        }

        public String getGiftMsg() {
            return giftMsg;
        }

        public void setGiftMsg(String giftMsg) {
            this.giftMsg = giftMsg;
        }

        public double getPayValue() {
            return payValue;
        }

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }

        public double getDiscValue() {
            return discValue;
        }

        public void setDiscValue(double discValue) {
            this.discValue = discValue;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }

        public long getPromSheetId() {
            return promSheetId;
        }

        public void setPromSheetId(long promSheetId) {
            this.promSheetId = promSheetId;
        }

        public int getSalePack() {
            return salePack;
        }

        public void setSalePack(int salePack) {
            this.salePack = salePack;
        }

        public List<QueryOrderGoodsListResponse.PromotionDto> getPromotions() {
            return promotions;
        }

        public void setPromotions(List<QueryOrderGoodsListResponse.PromotionDto> promotions) {
            this.promotions = promotions;
        }

        public double getPackUnitQty() {
            return packUnitQty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packUnitQty = packUnitQty;
        }

        public double getMinOrderQty() {
            return minOrderQty;
        }

        public void setMinOrderQty(double minOrderQty) {
            this.minOrderQty = minOrderQty;
        }

        public int getGiftFlag() {
            return giftFlag;
        }

        public void setGiftFlag(int giftFlag) {
            this.giftFlag = giftFlag;
        }

        public int getStockQty() {
            return stockQty;
        }

        public void setStockQty(int stockQty) {
            this.stockQty = stockQty;
        }
    }
}

/*
 * Carries the input for a visit-order check: the store, salesperson, stock and department ids, a
 * set of integer switches for the stock, credit, backorder and follow-up checks, order-level
 * discount and shelf-life values, and a list of goods lines. Callers fill it through the setters.
 * getUrl reports the fixed name "checkvisitorder" to whatever consumes BaseRequest instances. Each
 * CheckVisitOrderGoodsDto holds one line: pack and bulk quantities and prices, gift and promotion
 * data, a production-date range kept as strings, and a set of old quantities and prices. The class
 * itself does no validation or arithmetic, so every value goes out exactly as the caller set it.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

/**
 * 拜访訂單(直配)检测参数
 */
public class CheckVisitOrderRequest extends BaseRequest {
    /**
     * Stored as custid but read and written only through getStoreId/setStoreId. A serializer that
     * works from fields would emit custid, while one that works from getters would emit storeId,
     * so renaming either side can change the payload.
     */
    private long custid;// 门店id
    /**
     * As a primitive long it starts at 0, not -1. A caller doing a visit-order check must
     * therefore set -1 explicitly, or 0 is what gets sent.
     */
    private long sheetid; //单据id，拜访订单检测时填-1
    private long agentid;//业务员id
    private int stockid;//库存id
    /**
     * Null until setItems is called. The setter keeps the caller's list reference, so any later
     * change the caller makes to that list shows through in this request.
     */
    private List<CheckVisitOrderGoodsDto> items;//下单的商品信息
    /**
     * Kept as an int switch rather than a boolean, so an unset request carries 0. The exposed
     * accessor name is getConFlag, while the field is named conflag.
     */
    private int conflag;//是否考虑库存
    private int ischeck;//是否要进行后续单据提交前检测，进行欠补单检查等
    /**
     * Int switch that defaults to 0 when the caller never sets it.
     */
    private int creditsaveflag;//销售额超限时是否允许提交订单
    private int deptid;//部门id
    /**
     * Order-wide value, separate from the per-line discvalue in CheckVisitOrderGoodsDto. Note the
     * accessor casing: getDiscvalue here, getDiscValue on the line.
     */
    private double discvalue;//整单折让
    /**
     * Starts at 0, so by the existing note backorders are not allowed unless the caller sets 1.
     */
    private int defermark;//允许欠补货，0:不允许，1:允许
    /**
     * Double, so it can hold fractional values; nothing here limits its range.
     */
    private double safepercent;//退货保质期
    private int sendtype;//配送方式
    /**
     * Starts at 0, which the listed codes define as none of the restricted sale types.
     */
    private int saletype;//销售类型限制（1只对酒类，2对酒类和DSD，3对酒类和大仓,0都不是）

    /**
     * Returns custid under the storeId name, matching setStoreId below.
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    public long getAgentId() {
        return agentid;
    }

    public void setAgentId(long agentId) {
        this.agentid = agentId;
    }

    public int getStockId() {
        return stockid;
    }

    public void setStockId(int stockId) {
        this.stockid = stockId;
    }

    public List<CheckVisitOrderGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<CheckVisitOrderGoodsDto> items) {
        this.items = items;
    }

    public int getConFlag() {
        return conflag;
    }

    public void setConFlag(int conFlag) {
        this.conflag = conFlag;
    }

    /**
     * The remaining accessors keep the field's lower-case spelling (getIscheck, getDeptid), unlike
     * getStoreId and getConFlag above, so their derived property names differ in style.
     */
    public int getIscheck() {
        return ischeck;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public int getCreditsaveflag() {
        return creditsaveflag;
    }

    public void setCreditsaveflag(int creditsaveflag) {
        this.creditsaveflag = creditsaveflag;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public double getDiscvalue() {
        return discvalue;
    }

    public void setDiscvalue(double discvalue) {
        this.discvalue = discvalue;
    }

    public int getDefermark() {
        return defermark;
    }

    public void setDefermark(int defermark) {
        this.defermark = defermark;
    }

    public double getSafepercent() {
        return safepercent;
    }

    public void setSafepercent(double safepercent) {
        this.safepercent = safepercent;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public int getSaletype() {
        return saletype;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }

    /**
     * Returns a constant that identifies this request kind and does not depend on any field.
     * CheckVisitOrderTipRequest returns a different constant, so each request class carries its
     * own fixed name.
     */
    @Override
    public String getUrl() {
        return "checkvisitorder";
    }


    /**
     * One ordered goods line, declared static so it can be created without an enclosing request.
     * It shares its simple name with CheckVisitOrderTipRequest.CheckVisitOrderGoodsDto, but the
     * two are different types with different fields, so their lists cannot be swapped.
     */
    public static class CheckVisitOrderGoodsDto {
        private int goodsid;
        /**
         * Whole packs as an int, while bulkqty below is a double so it can hold fractional loose
         * quantities.
         */
        private int packqty;
        private double packprice;
        private double bulkqty;
        private double bulkprice;
        private double giftnum;
        private int salepack;    //可拆包
        private double discvalue;//折让金额
        private int promtype;//优惠类型
        private long promsheetid;//为销售政策单据ID
        private int goodstype;//商品类别
        /**
         * Double, so a fractional per-pack content can be expressed.
         */
        private double packunitqty;//大量价换算
        /**
         * The start and end dates are plain strings; no date format or ordering between them is
         * checked here.
         */
        private String bprodate;//开始生产日期
        private String eprodate;//截止生产日期
        /**
         * Held as an int, so only whole amounts can be set, unlike the double discvalue and
         * prices.
         */
        private int giftvalue;//赠品金额
        /**
         * Rate kept apart from the absolute discvalue; the two are stored independently and not
         * reconciled here.
         */
        private double discrate;
        private String prefernotes;
        private String notes;//备注
        private int stockid;
        /**
         * Short rather than int, so its setter needs a short argument; an int literal must be
         * cast.
         */
        private short giftflag;
        /**
         * The old* fields mirror bulkqty, packprice, bulkprice and packqty. They are only stored
         * and returned here; nothing in this class compares them with the current values.
         */
        private double oldbulkqty;
        private double oldpackprice;
        private double oldbulkprice;
        private double itemvalue;
        /**
         * Stock quantity carried with the line as a double; it is set by the caller, not looked up
         * here.
         */
        private double stkqty;
        private double oldpackqty;
        private int newflag; //商品是否新品的标志 1：是新品  0：非新品
        /**
         * Free-form string; no structure is parsed or enforced by this class.
         */
        private String extobj;// 对象化预留字段，用于扩展


        public short getGiftflag() {
            return giftflag;
        }

        public void setGiftflag(short giftflag) {
            this.giftflag = giftflag;
        }

        public double getOldbulkqty() {
            return oldbulkqty;
        }

        public void setOldbulkqty(double oldbulkqty) {
            this.oldbulkqty = oldbulkqty;
        }

        public double getOldpackprice() {
            return oldpackprice;
        }

        public void setOldpackprice(double oldpackprice) {
            this.oldpackprice = oldpackprice;
        }

        public double getOldbulkprice() {
            return oldbulkprice;
        }

        public void setOldbulkprice(double oldbulkprice) {
            this.oldbulkprice = oldbulkprice;
        }

        public double getItemvalue() {
            return itemvalue;
        }

        public void setItemvalue(double itemvalue) {
            this.itemvalue = itemvalue;
        }

        public double getStkqty() {
            return stkqty;
        }

        public void setStkqty(double stkqty) {
            this.stkqty = stkqty;
        }

        public double getOldpackqty() {
            return oldpackqty;
        }

        public void setOldpackqty(double oldpackqty) {
            this.oldpackqty = oldpackqty;
        }

        public double getDiscrate() {
            return discrate;
        }

        public void setDiscrate(double discrate) {
            this.discrate = discrate;
        }

        public String getPrefernotes() {
            return prefernotes;
        }

        public void setPrefernotes(String prefernotes) {
            this.prefernotes = prefernotes;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public int getStockid() {
            return stockid;
        }

        public void setStockid(int stockid) {
            this.stockid = stockid;
        }

        /**
         * Accessor names use camel case (getGoodsId, getPackQty) while the fields are all lower
         * case, so field-based and getter-based serialization yield different key names.
         */
        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public int getPackQty() {
            return packqty;
        }

        public void setPackQty(int packQty) {
            this.packqty = packQty;
        }

        public double getPackPrice() {
            return packprice;
        }

        public void setPackPrice(double packPrice) {
            this.packprice = packPrice;
        }

        public double getBulkQty() {
            return bulkqty;
        }

        public void setBulkQty(double bulkQty) {
            this.bulkqty = bulkQty;
        }

        public double getBulkPrice() {
            return bulkprice;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkprice = bulkPrice;
        }

        public double getGiftNum() {
            return giftnum;
        }

        public void setGiftNum(double giftNum) {
            this.giftnum = giftNum;
        }

        public long getPromSheetId() {
            return promsheetid;
        }

        public void setPromSheetId(long promSheetId) {
            this.promsheetid = promSheetId;
        }

        public int getSalePack() {
            return salepack;
        }

        public void setSalePack(int salePack) {
            this.salepack = salePack;
        }

        public double getDiscValue() {
            return discvalue;
        }

        public void setDiscValue(double discValue) {
            this.discvalue = discValue;
        }

        public int getPromType() {
            return promtype;
        }

        public void setPromType(int promType) {
            this.promtype = promType;
        }

        public int getGoodsType() {
            return goodstype;
        }

        public void setGoodsType(int goodsType) {
            this.goodstype = goodsType;
        }

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
        }

        public int getNewFlag() {
            return newflag;
        }

        public void setNewFlag(int newFlag) {
            this.newflag = newFlag;
        }

        public String getBprodate() {
            return bprodate;
        }

        public void setBprodate(String bprodate) {
            this.bprodate = bprodate;
        }

        public String getEprodate() {
            return eprodate;
        }

        public void setEprodate(String eprodate) {
            this.eprodate = eprodate;
        }

        public String getExtobj() {
            return extobj;
        }

        public void setExtobj(String extobj) {
            this.extobj = extobj;
        }

        /**
         * Takes and returns an int, matching the field, so a fractional gift amount cannot be
         * passed through.
         */
        public int getGiftvalue() {
            return giftvalue;
        }

        public void setGiftvalue(int giftvalue) {
            this.giftvalue = giftvalue;
        }
    }

}

/*
 * Carries a return order to be checked: customer, sheet, coupon and warehouse ids, a return type,
 * a transfer-target customer, delivery method, organization and a list of goods lines. Each goods
 * line holds pack and loose quantities and prices, gift and promotion details, a reason, notes,
 * its own warehouse id, a batch id and the old pack and loose prices. All accessors store or
 * return values unchanged; both getUrl and getMsgId return the same fixed value
 * "checkretvisitorder".
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

public class CheckRetVisitOrderRequest extends BaseRequest {

    // 客户ID
    private long custid;
    // 单据编号
    private long sheetid;
    // 优惠券领取编号
    private long agentid;
    // 仓库ID
    private int stockid;
    // 退单类型
    private int returntype;
    // 商品明细
    private List<CheckRetVisitOrderGoodsDto> items;
    /**
     * 转店：接收客户ID
     */
    private long transfercustid;

    /**
     * 指定发货单方式(0:拆单+送货路线；1：部分送货；2：指定送货路线；3：前置仓指定发货)
     */
    private int sendtype;

    /**
     * 客户所在组织ID
     */
    private int deptid;

    /**
     * Returns the same literal as getUrl; the two are separate constants, so changing one does not
     * change the other.
     */
    public String getMsgId() {
        return "checkretvisitorder";
    }

    /**
     * Reads custid under the store-id name; 0 when unset.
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

    /**
     * Reads agentid, which the field comment ties to coupon pickup; 0 when unset.
     */
    public long getAgentId() {
        return agentid;
    }

    public void setAgentId(long agentId) {
        this.agentid = agentId;
    }

    /**
     * Returns the stored list reference, null until setItems is called.
     */
    public List<CheckRetVisitOrderGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<CheckRetVisitOrderGoodsDto> items) {
        this.items = items;
    }

    /**
     * Header warehouse id; each goods line also carries its own stockid, and nothing here keeps
     * the two in step.
     */
    public int getStockId() {
        return stockid;
    }

    public void setStockId(int stockId) {
        this.stockid = stockId;
    }

    public int getReturntype() {
        return returntype;
    }

    public void setReturntype(int returntype) {
        this.returntype = returntype;
    }

    /**
     * Receiving customer for a transfer; reads 0 when none was set, and nothing here checks it
     * against custid.
     */
    public long getTransfercustid() {
        return transfercustid;
    }

    public void setTransfercustid(long transfercustid) {
        this.transfercustid = transfercustid;
    }

    /**
     * Defaults to 0, the first method listed in the field comment, when never set.
     */
    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    @Override
    public String getUrl() {
        return "checkretvisitorder";
    }

    /**
     * One goods line of the return. Pack quantity is a whole number while loose and gift
     * quantities are doubles; no line total is computed here, and itemvalue is whatever the caller
     * set.
     */
    public static class CheckRetVisitOrderGoodsDto {
        // 商品ID
        private int goodsid;
        // 内包数量
        private int packqty;
        // 内包单价
        private double packprice;
        // 零散数量
        private double bulkqty;
        // 零散单价
        private double bulkprice;
        // 买赠赠品数量
        private double giftnum;
        // 促销单号
        private long promsheetid;
        // 促销类型
        private int promtype;
        // 内包折算率
        private int salepack;
        // 是否生成新优惠信息
        private int newflag;
        // 备注
        private String note;
        // 促销备注
        private String notes;
        // 优先备注
        private String prefernotes;
        // 促销规格ID
        private long promotionsheetid;
        /**
         * Line-level warehouse id, separate from the request's own stockid.
         */
        private int stockid;
        // 退货原因ID
        private int reasonid;
        /**赠品标志:0是1否*/
        private short giftflag;

        /**
         * 内包优惠价格
         */
        private double oldpackprice;
        /**
         * 零散优惠价格
         */
        private double oldbulkprice;

        /**
         * 老仓的批次号
         */
        private String batchid;

        /**
         * 商品总金额(未除坏品前)
         */
        private double itemvalue;

        /**
         * 获取商品总金额(未除坏品前)
         */
        public double getItemvalue() {
            return itemvalue;
        }

        /**
         * 设置商品总金额(未除坏品前)
         */
        public void setItemvalue(double itemvalue) {
            this.itemvalue = itemvalue;
        }

        public int getStockid() {
            return stockid;
        }

        public void setStockid(int stockid) {
            this.stockid = stockid;
        }

        public int getPromtype() {
            return promtype;
        }

        public void setPromtype(int promtype) {
            this.promtype = promtype;
        }

        public String getPrefernotes() {
            return prefernotes;
        }

        public void setPrefernotes(String prefernotes) {
            this.prefernotes = prefernotes;
        }

        /**
         * promotionsheetid is a separate field from promsheetid, reached through
         * getPromotionsheetid rather than getPromSheetId; setting one leaves the other unchanged.
         */
        public long getPromotionsheetid() {
            return promotionsheetid;
        }

        public void setPromotionsheetid(long promotionsheetid) {
            this.promotionsheetid = promotionsheetid;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        /**
         * Exposes newflag under camel-case names; an unset value reads 0.
         */
        public int getNewFlag() {
            return newflag;
        }

        public void setNewFlag(int newFlag) {
            this.newflag = newFlag;
        }

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        /**
         * Whole-number pack count; loose amounts go through getBulkQty, which allows fractions.
         */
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

        public double getGiftnum() {
            return giftnum;
        }

        public void setGiftnum(double giftnum) {
            this.giftnum = giftnum;
        }

        public long getPromSheetId() {
            return promsheetid;
        }

        public void setPromSheetId(long promSheetId) {
            this.promsheetid = promSheetId;
        }

        /**
         * Pack conversion rate as an int; nothing here multiplies it with packqty or checks that
         * it is positive.
         */
        public int getSalePack() {
            return salepack;
        }

        public void setSalePack(int salePack) {
            this.salepack = salePack;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * Reads reasonid; 0 when no reason was set.
         */
        public int getReasonId() {
            return reasonid;
        }

        public void setReasonId(int reasonId) {
            this.reasonid = reasonId;
        }

        /**
         * A short defaults to 0, and the field comment labels 0 as a gift, so a line whose flag
         * was never set reads as a gift; an ordinary line needs the flag set to 1.
         */
        public short getGiftflag() {
            return giftflag;
        }

        public void setGiftflag(short giftflag) {
            this.giftflag = giftflag;
        }

        /**
         * Returned exactly as set; it is independent of packprice, and nothing here compares the
         * two or derives one from the other.
         */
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

        /**
         * Batch id string, null until set.
         */
        public String getBatchid() {
            return batchid;
        }

        public void setBatchid(String batchid) {
            this.batchid = batchid;
        }
    }
}

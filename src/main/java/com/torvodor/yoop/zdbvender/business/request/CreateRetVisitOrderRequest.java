/*
 * Describes a return or exchange order as a BaseRequest named createretvisitorder. It holds the
 * customer, warehouse and stock ids, a base date, note, department, delivery type, a possible
 * transfer customer, and a list of goods lines. Each goods line is a nested static class holding
 * pack and bulk quantities and prices, current and original unit prices, gift data, a reason id, a
 * batch id and two note strings. As in the other order requests, accessors such as getStoreId and
 * getRetDate use names that differ from the fields behind them.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

public class CreateRetVisitOrderRequest extends BaseRequest {

    /**
     * 客户id
     */
    private long custid;
    /**
     * 锁定账期基准日
     */
    private String retdate;
    /**
     * 备注
     */
    private String note;
    /**
     * 仓库id
     */
    private long agentid;
    /**零库存时需要(取storeid的值)*/
    private int stockid;
    /**
     * Goods lines of the return; the list reference is stored as given and is null until set.
     */
    private List<RetVisitOrderGoodsReqDto> items;

    /**
     * 单据类型，0-退单，1-换单'
     */
    private int returntype;
    /**
     * 转单客户id
     */
    private long transfercustid;
    /**
     * 部门ID
     */
    private int deptid;
    /**
     * 送货方式
     * 1 普通配送单 2 异常配送单 3 拆单配送单
     */
    private int sendtype;

    /**
     * storeId is an alias of the custid field and is distinct from transfercustid.
     */
    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    public String getRetDate() {
        return retdate;
    }

    public void setRetDate(String retDate) {
        this.retdate = retDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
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

    public  List<RetVisitOrderGoodsReqDto> getItems() {
        return items;
    }

    public void setItems( List<RetVisitOrderGoodsReqDto> items) {
        this.items = items;
    }

    /**
     * returntype is an int, so an unset request reads 0, which the field comment gives as a return
     * rather than an exchange.
     */
    public int getReturntype() {
        return returntype;
    }

    public void setReturntype(int returntype) {
        this.returntype = returntype;
    }

    public long getTransfercustid() {
        return transfercustid;
    }

    public void setTransfercustid(long transfercustid) {
        this.transfercustid = transfercustid;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    @Override
    public String getUrl() {
        return "createretvisitorder";
    }


    /**
     * One returned goods line. Quantities and prices are doubles split into pack and bulk units,
     * and oldpackprice and oldbulkprice sit beside packprice and bulkprice so current and original
     * prices travel together.
     */
    public static class RetVisitOrderGoodsReqDto{
        private double giftnum;
        private int goodsid;
        private double packqty;
        private double packprice;
        private double bulkqty;
        private double bulkprice;
        /**
         * note and notes are distinct fields with separate accessors; only notes carries the
         * condition codes listed below.
         */
        private String note;
        private int reasonid;
        /**商品完美型--"0"， 商品瑕疵型--"1", 变质型--"2"*/
        private String notes;
        /**
         * giftflag is a short set independently of giftnum, and nothing here ties one to the
         * other.
         */
        private short giftflag;
        /**原件单二级包装单价*/
        private double oldpackprice;
        /**原件单基本单位单价*/
        private double oldbulkprice;
        /**批次号*/
        private String batchid;

        public double getGiftnum() {
            return giftnum;
        }

        public void setGiftnum(double giftnum) {
            this.giftnum = giftnum;
        }

        /**
         * The condition codes are held as strings such as "1", not as numbers.
         */
        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public double getPackQty() {
            return packqty;
        }

        public void setPackQty(double packQty) {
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

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getReasonId() {
            return reasonid;
        }

        public void setReasonId(int reasonId) {
            this.reasonid = reasonId;
        }

        public short getGiftflag() {
            return giftflag;
        }

        public void setGiftflag(short giftflag) {
            this.giftflag = giftflag;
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

        public String getBatchid() {
            return batchid;
        }

        public void setBatchid(String batchid) {
            this.batchid = batchid;
        }
    }

}

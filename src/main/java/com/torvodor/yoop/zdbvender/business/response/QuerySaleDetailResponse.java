/*
 * Extends BaseResponse with sale summary totals (pack count, covered-store count, total sale
 * amount, record count) plus a list of CustormValue entries giving per-goods pack count, name,
 * sale money and total quantity. Setters assign fields directly with no checks, so the totals are
 * never derived from the items list.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QuerySaleDetailResponse extends BaseResponse {



    private int packqty;                        //整件数
    private int custotal;                        //覆盖门店数
    private double salemtotal;                        //销售总金额
    private int totalrecord;

    public int getPackQty() {
        return packqty;
    }

    public void setPackQty(int packQty) {
        packqty = packQty;
    }

    public int getCusTotal() {
        return custotal;
    }

    public void setCusTotal(int cusTotal) {
        custotal = cusTotal;
    }

    public double getSaleMTotal() {
        return salemtotal;
    }

    public void setSaleMTotal(double saleMTotal) {
        salemtotal = saleMTotal;
    }

    public int getTotalRecord() {
        return totalrecord;
    }

    public void setTotalRecord(int totalRecord) {
        totalrecord = totalRecord;
    }
    private List<CustormValue> items;

    public List<CustormValue> getItems() {
        return items;
    }

    public void setItems(List<CustormValue> items) {
        this.items = items;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing QuerySaleDetailResponse
     * and is created in code as outer.new CustormValue(). Anything creating it reflectively must
     * supply that outer instance to the constructor.
     */
    public class CustormValue{

        private int packqty;
        private String goodsname;
        private double salemoney;
        /**
         * A String while packqty is an int, so the total quantity comes back as text in whatever
         * form it was set.
         */
        private String totalqty;

        public int getPackQty()
        {
            return packqty;
        }

        public void setPackQty(int packQty)
        {
            packqty = packQty;
        }

        public String getGoodsName()
        {
            return goodsname;
        }

        public void setGoodsName(String goodsName)
        {
            goodsname = goodsName;
        }

        public double getSaleMoney()
        {
            return salemoney;
        }

        public void setSaleMoney(double saleMoney)
        {
            salemoney = saleMoney;
        }

        public String getTotalqty() {
            return totalqty;
        }

        public void setTotalqty(String totalqty) {
            this.totalqty = totalqty;
        }
    }




}

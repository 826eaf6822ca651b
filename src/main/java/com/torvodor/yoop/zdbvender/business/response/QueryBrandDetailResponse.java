/*
 * Extends BaseResponse with header totals (pack quantity, brand total, sales money total, record
 * count) and a list of BrandValues rows. Each row holds a pack quantity, goods name, sales money
 * and total quantity. Totals are stored as given; nothing here sums the rows or checks that they
 * agree.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryBrandDetailResponse extends BaseResponse {
    private int packqty;
    private int brandtotal;
    private double salemtotal;
    /**
     * An int set independently of items, so it need not equal items.size().
     */
    private int totalrecord;
    private List<BrandValues> items;

    public int getPackQty() {
        return packqty;
    }

    public void setPackQty(int packQty) {
        this.packqty = packQty;
    }

    public int getBrandTotal() {
        return brandtotal;
    }

    public void setBrandTotal(int brandTotal) {
        this.brandtotal = brandTotal;
    }

    public double getSaleMTotal() {
        return salemtotal;
    }

    public void setSaleMTotal(double saleMTotal) {
        this.salemtotal = saleMTotal;
    }

    public int getTotalRecord() {
        return totalrecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalrecord = totalRecord;
    }

    public List<BrandValues> getItems() {
        return items;
    }

    public void setItems(List<BrandValues> items) {
        this.items = items;
    }
    /**
     * A non-static inner class. Each instance is tied to an enclosing QueryBrandDetailResponse and
     * is created as outer.new BrandValues(), and its implicit constructor takes that enclosing
     * object as a hidden argument.
     */
    public class BrandValues{
        private int packqty;
        private String goodsname;
        private double salemoney;
        /**
         * Text, while packqty is an int, so a total such as "12" must be parsed before any
         * arithmetic.
         */
        private String totalqty;

        public int getPackQty() {
            return packqty;
        }

        public void setPackQty(int packQty) {
            this.packqty = packQty;
        }

        public String getGoodsName() {
            return goodsname;
        }

        public void setGoodsName(String goodsName) {
            this.goodsname = goodsName;
        }

        public double getSaleMoney() {
            return salemoney;
        }

        public void setSaleMoney(double saleMoney) {
            this.salemoney = saleMoney;
        }

        public String getTotalqty() {
            return totalqty;
        }

        public void setTotalqty(String totalqty) {
            this.totalqty = totalqty;
        }
    }
}

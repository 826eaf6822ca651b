/*
 * Extends BaseResponse with brand-level totals and a list of itemValues rows, one per brand with
 * its id, name, pack quantity and sales money. Its header matches QueryBrandDetailResponse minus
 * the record count, yet the two classes share no type.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryBrandReportResponse extends BaseResponse {
    private int packqty;
    private int brandtotal;
    private double salemtotal;
    private List<itemValues> items;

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

    public List<itemValues> getItems() {
        return items;
    }

    public void setItems(List<itemValues> items) {
        this.items = items;
    }
    /**
     * Non-static inner class, so each instance needs an enclosing QueryBrandReportResponse and is
     * created as report.new itemValues(), unlike the static AreaDTO.
     */
    public class itemValues{
        private int packqty;
        private String brandname;
        /**
         * An int id stored beside brandname; nothing here keeps the two consistent.
         */
        private int brandid;
        private double salemoney;

        public int getPackQty() {
            return packqty;
        }

        public void setPackQty(int packQty) {
            this.packqty = packQty;
        }

        public String getBrandName() {
            return brandname;
        }

        public void setBrandName(String brandName) {
            this.brandname = brandName;
        }

        public int getBrandId() {
            return brandid;
        }

        public void setBrandId(int brandId) {
            this.brandid = brandId;
        }

        public double getSaleMoney() {
            return salemoney;
        }

        public void setSaleMoney(double saleMoney) {
            this.salemoney = saleMoney;
        }
    }

}

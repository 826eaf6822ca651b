/*
 * Holds a category sales summary: three top-level totals and a list of per-category rows in the
 * nested CategorySaleListBean, each row with a name, an id, a money amount and a pack count. Every
 * member is a plain field with a getter and setter. Nothing here sums the rows or checks them
 * against the top-level totals, so the two can disagree.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.util.List;

public class CategorySaleBean {

    /**
     * mycatetotal : 8
     * salemtotal : 212666.2
     * packqty : 107
     * items : [{"mycatename":"饮料","mycateid":12,"salemoney":91920.26,"packqty":36},{"mycatename":"洗化用品","mycateid":17,"salemoney":72948.7,"packqty":52},{"mycatename":"粮油","mycateid":18,"salemoney":12664.06,"packqty":7}]
     */
    private int mycatetotal;
    /**
     * Held as a double, so an amount such as 212666.2 is stored as the nearest binary value, not
     * as an exact decimal.
     */
    private double salemtotal;
    private int packqty;
    /**
     * Null until setItems is called. getItems returns the same list reference that was passed in,
     * so changes made through either side show up on the other.
     */
    private List<CategorySaleListBean> items;

    /**
     * Callers reach mycatetotal only through the accessor names getMycateotal and setMycateotal,
     * so renaming either one breaks those callers.
     */
    public int getMycateotal() {
        return mycatetotal;
    }

    public void setMycateotal(int mycateotal) {
        this.mycatetotal = mycateotal;
    }

    public double getSalemtotal() {
        return salemtotal;
    }

    public void setSalemtotal(double salemtotal) {
        this.salemtotal = salemtotal;
    }

    public int getPackqty() {
        return packqty;
    }

    public void setPackqty(int packqty) {
        this.packqty = packqty;
    }

    public List<CategorySaleListBean> getItems() {
        return items;
    }

    public void setItems(List<CategorySaleListBean> items) {
        this.items = items;
    }

    /**
     * Static nested, so rows can be created without an outer CategorySaleBean; there is one
     * instance for each category in items.
     */
    public static class CategorySaleListBean {
        /**
         * mycatename : 饮料
         * mycateid : 12
         * salemoney : 91920.26
         * packqty : 36
         */

        private String mycatename;
        private int mycateid;
        private double salemoney;
        private int packqty;

        public String getMycatename() {
            return mycatename;
        }

        public void setMycatename(String mycatename) {
            this.mycatename = mycatename;
        }

        public int getMycateid() {
            return mycateid;
        }

        public void setMycateid(int mycateid) {
            this.mycateid = mycateid;
        }

        public double getSalemoney() {
            return salemoney;
        }

        public void setSalemoney(double salemoney) {
            this.salemoney = salemoney;
        }

        public int getPackqty() {
            return packqty;
        }

        public void setPackqty(int packqty) {
            this.packqty = packqty;
        }
    }
}

/*
 * Holds a per-goods sales detail result: the same three totals as the category summary, a
 * totalRecord count and a list of goods rows in CategorySaleDetilListBean. Each member is a plain
 * field with a getter and setter, with no logic between them. The rows carry goods name, money,
 * pack count and a text quantity.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.util.List;

public class CategorySaleDetilBean {

    /**
     * mycatetotal : 8
     * salemtotal : 212666.2
     * packqty : 107
     * totalRecord : 1
     * items : [{"goodsname":"人气太白酒45度光瓶500ml","salemoney":211464,"packqty":44,"totalqty":""}]
     */

    private int mycatetotal;
    private int packqty;
    private double salemtotal;
    /**
     * Stored apart from items and never compared with items.size(), so a caller that needs the
     * full record count has to read this value rather than count the list.
     */
    private long totalRecord;
    /**
     * Null until setItems is called; the getter returns that same list.
     */
    private List<CategorySaleDetilListBean> items;

    public int getMycatetotal() {
        return mycatetotal;
    }

    public void setMycatetotal(int mycatetotal) {
        this.mycatetotal = mycatetotal;
    }

    public int getPackqty() {
        return packqty;
    }

    public void setPackqty(int packqty) {
        this.packqty = packqty;
    }

    public double getSalemtotal() {
        return salemtotal;
    }

    public void setSalemtotal(double salemtotal) {
        this.salemtotal = salemtotal;
    }

    public long getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(long totalRecord) {
        this.totalRecord = totalRecord;
    }

    public List<CategorySaleDetilListBean> getItems() {
        return items;
    }

    public void setItems(List<CategorySaleDetilListBean> items) {
        this.items = items;
    }

    /**
     * Static nested row type, one instance for each goods entry in items.
     */
    public static class CategorySaleDetilListBean {
        /**
         * goodsname : 人气太白酒45度光瓶500ml
         * salemoney : 211464
         * packqty : 44
         * totalqty :
         */

        private String goodsname;
        /**
         * A double even though the sample amount is a whole number, so values with or without
         * decimals fit the same field.
         */
        private double salemoney;
        private int packqty;
        /**
         * Text rather than a number, unlike packqty. The sample above leaves it empty, so any code
         * that parses it as a number needs a null-and-empty check first.
         */
        private String totalqty;

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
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

        public String getTotalqty() {
            return totalqty;
        }

        public void setTotalqty(String totalqty) {
            this.totalqty = totalqty;
        }
    }
}

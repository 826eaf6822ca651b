/*
 * Holds one goods line's ids, prices and quantities: sheetid, batchid, stockid, goodsid, custid,
 * bulk and pack prices and quantities, and packunitqty, each with a plain getter and setter. It
 * has no base class and no getUrl. A private inner class, PromListBean, nests DiscrulesBean and
 * GiftListBean to model a promotion id with discount rules, each rule holding gift lines.
 */
package com.torvodor.yoop.zdbvender.business.request;

import java.util.List;

public class SingleGoodsPromotionRequest {
    /**
     * Prices and quantities are doubles for both the bulk and the pack unit. packunitqty sits
     * beside them, but nothing here multiplies or converts between units.
     */
    private long sheetid;

    private String batchid;

    private int stockid;

    private int goodsid;

    private long custid;

    private double bulkprice;

    private double packprice;

    private double packqty;

    private double bulkqty;
    
    private double packunitqty;
    

    /**
     * These accessors keep the lowercase field names, unlike the camel-case StoreId style of the
     * BaseRequest classes in this package.
     */
    public long getSheetid()
    {
        return sheetid;
    }

    public void setSheetid(long sheetid)
    {
        this.sheetid = sheetid;
    }

    public String getBatchid()
    {
        return batchid;
    }

    public void setBatchid(String batchid)
    {
        this.batchid = batchid;
    }

    public int getStockid()
    {
        return stockid;
    }

    public void setStockid(int stockid)
    {
        this.stockid = stockid;
    }

    public int getGoodsid()
    {
        return goodsid;
    }

    public void setGoodsid(int goodsid)
    {
        this.goodsid = goodsid;
    }

    public long getCustid()
    {
        return custid;
    }

    public void setCustid(long custid)
    {
        this.custid = custid;
    }

    public double getBulkprice()
    {
        return bulkprice;
    }

    public void setBulkprice(double bulkprice)
    {
        this.bulkprice = bulkprice;
    }

    public double getPackprice()
    {
        return packprice;
    }

    public void setPackprice(double packprice)
    {
        this.packprice = packprice;
    }

    public double getPackqty()
    {
        return packqty;
    }

    public void setPackqty(double packqty)
    {
        this.packqty = packqty;
    }

    public double getBulkqty()
    {
        return bulkqty;
    }

    public void setBulkqty(double bulkqty)
    {
        this.bulkqty = bulkqty;
    }
    public double getPackunitqty() {
        return packunitqty;
    }

    public void setPackunitqty(double packunitqty) {
        this.packunitqty = packunitqty;
    }
    /**
     * PromListBean is private and non-static, so it can only be built inside a
     * SingleGoodsPromotionRequest instance, and code outside this class cannot name it.
     */
    private class PromListBean {

        /**
         * proid : 126
         * discrules : [{"discid":1,"giftlist":[{"goodsid":4898,"batchid":"31405t","qty":"20"}]}]
         */

        private int proid;



        /**
         * discrules, like the other lists here, is null until setDiscrules is called.
         */
        private List<DiscrulesBean> discrules;

        public int getProid() {
            return proid;
        }

        public void setProid(int proid) {
            this.proid = proid;
        }

        public List<DiscrulesBean> getDiscrules() {
            return discrules;
        }

        public void setDiscrules(List<DiscrulesBean> discrules) {
            this.discrules = discrules;
        }

        /**
         * DiscrulesBean is public but nested inside a private class, so it is reachable only
         * within this file. Each instance needs an enclosing PromListBean.
         */
        public class DiscrulesBean {
            /**
             * discid : 1
             * giftlist : [{"goodsid":4898,"batchid":"31405t","qty":"20"}]
             */

            private int discid;

            public int getDiscid() {
                return discid;
            }

            public void setDiscid(int discid) {
                this.discid = discid;
            }

            public List<GiftListBean> getGiftlist() {
                return giftlist;
            }

            public void setGiftlist(List<GiftListBean> giftlist) {
                this.giftlist = giftlist;
            }

            private List<GiftListBean> giftlist;

            /**
             * GiftListBean is nested one level deeper, so it needs an enclosing DiscrulesBean
             * instance, which in turn needs a PromListBean.
             */
            public class GiftListBean {
                /**
                 * goodsid : 4898
                 * batchid : 31405t
                 * qty : 20
                 */

                private int goodsid;
                private String batchid;
                /**
                 * qty is a String, as in the sample above, so a value such as "20" stays text here
                 * and the caller must parse it for any numeric use.
                 */
                private String qty;

                public int getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(int goodsid) {
                    this.goodsid = goodsid;
                }

                public String getBatchid() {
                    return batchid;
                }

                public void setBatchid(String batchid) {
                    this.batchid = batchid;
                }

                public String getQty() {
                    return qty;
                }

                public void setQty(String qty) {
                    this.qty = qty;
                }
            }
        }
    }
}

/*
 * Records one goods line that could not be supplied in full: the product identity and units, the
 * quantities asked for and the quantities short, each split into pack and bulk units, plus the
 * unit prices and the shortage reason. Values pass through the getters and setters unchanged.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.bean;

public class NoStockRecordGoodsBean {

        private int goodsid;
        private String goodsname;
        private String barcode;
        private String spec;
        private String packunit;
        private String bulkunit;
        /**
         * Free text that stays null until setShortreason is called.
         */
        private String shortreason;//缺货原因

        
        /**
         * Stored as a plain double. The class never uses it to convert between pack and bulk
         * quantities, and zero is accepted.
         */
        private double packunitqty;
        
        /**
         * Asked and short quantities are independent fields, and nothing keeps shortpackqty at or
         * below askpackqty. A difference such as 5 asked minus 2 short = 3 is not computed here
         * and is left to the caller.
         */
        private double askpackqty;
        private double askbulkqty;
        private double shortpackqty;
        private double shortbulkqty;

        /**
         * Prices default to 0.0, like every numeric field here, until a setter runs, so an unset
         * price cannot be told apart from a zero price.
         */
        private double packprice;
        private double bulkprice;
        

        public int getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(int goodsid) {
            this.goodsid = goodsid;
        }

        public double getPackunitqty() {
            return packunitqty;
        }

        public void setPackunitqty(double packunitqty) {
            this.packunitqty = packunitqty;
        }
        public String getGoodsname() {
            return goodsname;
        }
        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }
        public String getBarcode() {
            return barcode;
        }
        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }
        public String getSpec() {
            return spec;
        }
        public void setSpec(String spec) {
            this.spec = spec;
        }
        public String getPackunit() {
            return packunit;
        }
        public void setPackunit(String packunit) {
            this.packunit = packunit;
        }
        public String getBulkunit() {
            return bulkunit;
        }
        public void setBulkunit(String bulkunit) {
            this.bulkunit = bulkunit;
        }


        public String getShortreason() {
            return shortreason;
        }
        public void setShortreason(String shortreason) {
            this.shortreason = shortreason;
        }
        public double getAskpackqty() {
            return askpackqty;
        }
        public void setAskpackqty(double askpackqty) {
            this.askpackqty = askpackqty;
        }
        public double getAskbulkqty() {
            return askbulkqty;
        }
        public void setAskbulkqty(double askbulkqty) {
            this.askbulkqty = askbulkqty;
        }
        public double getShortpackqty() {
            return shortpackqty;
        }
        public void setShortpackqty(double shortpackqty) {
            this.shortpackqty = shortpackqty;
        }
        public double getShortbulkqty() {
            return shortbulkqty;
        }
        public void setShortbulkqty(double shortbulkqty) {
            this.shortbulkqty = shortbulkqty;
        }
        public double getPackprice() {
            return packprice;
        }
        public void setPackprice(double packprice) {
            this.packprice = packprice;
        }
        public double getBulkprice() {
            return bulkprice;
        }
        public void setBulkprice(double bulkprice) {
            this.bulkprice = bulkprice;
        }
        
}

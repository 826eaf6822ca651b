/*
 * Carries one car-sale order sheet in full. It holds customer header data, sale, return and other
 * amount totals, the user, stock, editor and checker fields, and a list of line items. The header
 * and its CarsaleGoodsDto items are plain mutable holders, and every accessor reads or writes a
 * single field without checks, conversions or derived values. Several accessors expose a field
 * under another name, such as custid as storeId and custname as storeName, so code reading bean
 * properties sees the accessor names. Dates are kept as String, in whatever format the producer
 * supplies.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryCarsaleOrderDetailResponse extends BaseResponse {
    /**
     * Nothing in this class generates or validates the sheet id.
     */
    private long sheetid;
    /**
     * custid is reached only through getStoreId and setStoreId, and custname only through
     * getStoreName and setStoreName. No accessor uses the cust spelling.
     */
    private long custid;
    private String custname;
    private String contact;
    private String telephone;
    private String storeaddress;
    /**
     * The amount fields are independent doubles, and no method here derives salerealamount from
     * saleamount, retamount or econamount. Keeping them consistent is up to whoever fills them.
     * Because they are double, 0.1 plus 0.2 gives 0.30000000000000004, so totals compared for
     * exact equality can differ in the last digits.
     */
    private double salerealamount;
    private double saleamount;
    private double retamount;
    private double econamount;
    /**
     * Pack counts are int and bulk counts are double, for both sale and return.
     */
    private int salepackcount;
    private double salebulkcount;
    /**
     * Exposed as getRetpackCcount and setRetpackCcount, so its bean property name is
     * retpackCcount.
     */
    private int retpackcount;
    private double retbulkcount;
    private double recvalue;
    /**
     * Null until setItems runs. getItems returns this same list, so edits through it change this
     * response.
     */
    private List<CarsaleGoodsDto> items;
    /**
     * status and payflag are int codes stored as given, and this class defines no constants for
     * them.
     */
    private int status;
    /**
     * Reached through getBuildDate and setBuildDate, so the bean property is buildDate. Like
     * editdate and checkerdate it is a String that is never parsed here.
     */
    private String builddate;
    private String notes;
    /**
     * Paired with getQQ and setQQ. Because the first two letters are capitals, JavaBeans keeps the
     * property name as QQ instead of lower-casing it.
     */
    private String QQ;
    private int payflag;

    /**
     * The user, stock, editor and checker fields repeat the same set that CarsaleOrderDto in
     * QueryCarsaleOrderResponse carries.
     */
    private long userid;
    private String username;
    /**
     * stockid is an int, while userid is a long.
     */
    private  int stockid;
    /**
     * Here stockname is exposed as getStockName and setStockName, but CarsaleOrderDto uses
     * getStockname, so the bean property names differ between the two classes.
     */
    private String stockname;
    private String editor;
    private String editdate;
    private String checker;
    private String checkerdate;

    public String getBuildDate() {
        return builddate;
    }

    public void setBuildDate(String buildDate) {
        this.builddate = buildDate;
    }

    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    public String getStockName() {
        return stockname;
    }

    public void setStockName(String stockName) {
        this.stockname = stockName;
    }

    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    public double getSaleRealAmount() {
        return salerealamount;
    }

    public void setSaleRealAmount(double saleRealAmount) {
        this.salerealamount = saleRealAmount;
    }

    public double getSaleAmount() {
        return saleamount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleamount = saleAmount;
    }

    public double getRetAmount() {
        return retamount;
    }

    public void setRetAmount(double retAmount) {
        this.retamount = retAmount;
    }

    public double getEconAmount() {
        return econamount;
    }

    public void setEconAmount(double econAmount) {
        this.econamount = econAmount;
    }

    public int getSalePackCount() {
        return salepackcount;
    }

    public void setSalePackCount(int salePackCount) {
        this.salepackcount = salePackCount;
    }

    public double getSaleBulkCount() {
        return salebulkcount;
    }

    public void setSaleBulkCount(double saleBulkCount) {
        this.salebulkcount = saleBulkCount;
    }

    public int getRetpackCcount() {
        return retpackcount;
    }

    public void setRetpackCcount(int retpackCcount) {
        this.retpackcount = retpackCcount;
    }

    public double getRetBulkCount() {
        return retbulkcount;
    }

    public void setRetBulkCount(double retBulkCount) {
        this.retbulkcount = retBulkCount;
    }

    public double getRecValue() {
        return recvalue;
    }

    public void setRecValue(double recValue) {
        this.recvalue = recValue;
    }

    public String getStoreName() {
        return custname;
    }

    public void setStoreName(String storeName) {
        this.custname = storeName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getStoreAddress() {
        return storeaddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeaddress = storeAddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public List<CarsaleGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<CarsaleGoodsDto> items) {
        this.items = items;
    }

    public int getPayflag() {
        return payflag;
    }

    public void setPayflag(int payflag) {
        this.payflag = payflag;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public int getStockid() {
        return stockid;
    }

    public void setStockid(int stockid) {
        this.stockid = stockid;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditdate() {
        return editdate;
    }

    public void setEditdate(String editdate) {
        this.editdate = editdate;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getCheckerdate() {
        return checkerdate;
    }

    public void setCheckerdate(String checkerdate) {
        this.checkerdate = checkerdate;
    }


    /**
     * One goods line of the sheet. It keeps a pack value and a bulk value for each movement kind:
     * sale, in, return, out, donate, order, owe and car. Prices sit beside the sale and return
     * quantities, but no method multiplies quantity by price, so saleitemvalue and retitemvalue
     * are kept as supplied.
     */
    public static class CarsaleGoodsDto {
        private int goodsid;
        private String barcode;
        private String goodsname;
        private String spec;
        private double packunitqty;
        /**
         * salepackqty is int and salebulkqty is double, the same whole-versus-fractional split
         * used throughout this row.
         */
        private int salepackqty;
        private int inpackqty;
        private double salepackprice;
        private String salepackunit;
        private double salebulkqty;
        private double inbulkqty;
        private double salebulkprice;
        private String salebulkunit;
        /**
         * Return fields pair with their own prices and a return bulk unit, stored separately from
         * the sale ones, and nothing here compares returns against sales.
         */
        private int retpackqty;
        private int outpackqty;
        private double retpackprice;
        private double retbulkqty;
        private double outbulkqty;
        private double retbulkprice;
        private String retbulkunit;
        /**
         * giftflag is a double, giftvalue an int and gift a String. Each is stored as given, with
         * no link between them enforced here.
         */
        private double giftflag;
        /**
         * Donate, order and owe quantities each come as an int pack count and a double bulk count.
         */
        private int donatepackqty;
        private int orderpackqty;
        private String gift;
        private double donatebulkqty;
        private double orderbulkqty;
        private double giftqty;
        private String giftunit;
        private int owepackqty;
        private double owebulkqty;
        private String picurl;
        private int picversion;
        /**
         * discvalue and promsheetid are stored independently, and nothing here checks that a
         * discount comes with a promotion sheet or the reverse.
         */
        private double discvalue;
        private long promsheetid;
        private double retitemvalue;
        private double saleitemvalue;
        /**
         * reasonid and retnote sit beside the return fields, but no code here requires them when
         * return quantities are non-zero.
         */
        private int reasonid;
        private String retnote;
        private int giftvalue;
        private String giftchargeame;
        /**
         * carpackqty is a double, unlike the other int pack quantities in this row, so it can hold
         * a fractional pack count.
         */
        private double carpackqty;
        private double carbulkqty;
        /**
         * Same names and types as in CarCabinGoodsDto, with accessors that keep the lower-case
         * spelling.
         */
        private double hispackprice;
        private double hisbulkprice;

        public String getGoodsName() {
            return goodsname;
        }

        public void setGoodsName(String goodsName) {
            this.goodsname = goodsName;
        }

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public String getBarCode() {
            return barcode;
        }

        public void setBarCode(String barCode) {
            this.barcode = barCode;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
        }

        public int getSalePackQty() {
            return salepackqty;
        }

        public void setSalePackQty(int salePackQty) {
            this.salepackqty = salePackQty;
        }

        public double getSalePackPrice() {
            return salepackprice;
        }

        public void setSalePackPrice(double salePackPrice) {
            this.salepackprice = salePackPrice;
        }

        public String getSalePackUnit() {
            return salepackunit;
        }

        public void setSalePackUnit(String salePackUnit) {
            this.salepackunit = salePackUnit;
        }

        public double getSaleBulkQty() {
            return salebulkqty;
        }

        public void setSaleBulkQty(double saleBulkQty) {
            this.salebulkqty = saleBulkQty;
        }

        public double getSaleBulkPrice() {
            return salebulkprice;
        }

        public void setSaleBulkPrice(double saleBulkPrice) {
            this.salebulkprice = saleBulkPrice;
        }

        public String getSaleBulkUnit() {
            return salebulkunit;
        }

        public void setSaleBulkUnit(String saleBulkUnit) {
            this.salebulkunit = saleBulkUnit;
        }

        public int getRetPackQty() {
            return retpackqty;
        }

        public void setRetPackQty(int retPackQty) {
            this.retpackqty = retPackQty;
        }

        public double getRetPackPrice() {
            return retpackprice;
        }

        public void setRetPackPrice(double retPackPrice) {
            this.retpackprice = retPackPrice;
        }

        public double getRetBulkQty() {
            return retbulkqty;
        }

        public void setRetBulkQty(double retBulkQty) {
            this.retbulkqty = retBulkQty;
        }

        public double getRetBulkPrice() {
            return retbulkprice;
        }

        public void setRetBulkPrice(double retBulkPrice) {
            this.retbulkprice = retBulkPrice;
        }

        public String getRetBulkUnit() {
            return retbulkunit;
        }

        public void setRetBulkUnit(String retBulkUnit) {
            this.retbulkunit = retBulkUnit;
        }

        public double getGiftFlag() {
            return giftflag;
        }

        public void setGiftFlag(double giftFlag) {
            this.giftflag = giftFlag;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public double getGiftQty() {
            return giftqty;
        }

        public void setGiftQty(double giftQty) {
            this.giftqty = giftQty;
        }

        public String getGiftUnit() {
            return giftunit;
        }

        public void setGiftUnit(String giftUnit) {
            this.giftunit = giftUnit;
        }

        public int getOrderPackQty() {
            return orderpackqty;
        }

        public void setOrderPackQty(int orderPackQty) {
            this.orderpackqty = orderPackQty;
        }

        public double getOrderBulkQty() {
            return orderbulkqty;
        }

        public void setOrderBulkQty(double orderBulkQty) {
            this.orderbulkqty = orderBulkQty;
        }

        public int getInPackQty() {
            return inpackqty;
        }

        public void setInPackQty(int inPackQty) {
            this.inpackqty = inPackQty;
        }

        public double getInBulkQty() {
            return inbulkqty;
        }

        public void setInBulkQty(double inBulkQty) {
            this.inbulkqty = inBulkQty;
        }

        public int getOutPackQty() {
            return outpackqty;
        }

        public void setOutPackQty(int outPackQty) {
            this.outpackqty = outPackQty;
        }

        public double getOutBulkQty() {
            return outbulkqty;
        }

        public void setOutBulkQty(double outBulkQty) {
            this.outbulkqty = outBulkQty;
        }

        public int getDonatePackQty() {
            return donatepackqty;
        }

        public void setDonatePackQty(int donatePackQty) {
            this.donatepackqty = donatePackQty;
        }

        public double getDonateBulkQty() {
            return donatebulkqty;
        }

        public void setDonateBulkQty(double donateBulkQty) {
            this.donatebulkqty = donateBulkQty;
        }

        public int getOwePackQty() {
            return owepackqty;
        }

        public void setOwePackQty(int owePackQty) {
            this.owepackqty = owePackQty;
        }

        public double getOweBulkQty() {
            return owebulkqty;
        }

        public void setOweBulkQty(double oweBulkQty) {
            this.owebulkqty = oweBulkQty;
        }

        public String getPicUrl() {
            return picurl;
        }

        public void setPicUrl(String picUrl) {
            this.picurl = picUrl;
        }

        public int getPicVersion() {
            return picversion;
        }

        public void setPicVersion(int picVersion) {
            this.picversion = picVersion;
        }

        public double getDiscValue() {
            return discvalue;
        }

        public void setDiscValue(double discValue) {
            this.discvalue = discValue;
        }

        public long getPromSheetId() {
            return promsheetid;
        }

        public void setPromSheetId(long promSheetId) {
            this.promsheetid = promSheetId;
        }

        public double getRetItemValue() {
            return retitemvalue;
        }

        public void setRetItemValue(double retItemValue) {
            this.retitemvalue = retItemValue;
        }

        public double getSaleItemValue() {
            return saleitemvalue;
        }

        public void setSaleItemValue(double saleItemValue) {
            this.saleitemvalue = saleItemValue;
        }

        /**
         * Accessors such as getReasonid keep a lower-case tail, so the bean properties of this row
         * mix camel case and lower case.
         */
        public int getReasonid() {
            return reasonid;
        }

        public void setReasonid(int reasonid) {
            this.reasonid = reasonid;
        }

        public String getRetnote() {
            return retnote;
        }

        public void setRetnote(String retnote) {
            this.retnote = retnote;
        }

        public int getGiftvalue() {
            return giftvalue;
        }

        public void setGiftvalue(int giftvalue) {
            this.giftvalue = giftvalue;
        }

        public String getGiftchargeame() {
            return giftchargeame;
        }

        public void setGiftchargeame(String giftchargeame) {
            this.giftchargeame = giftchargeame;
        }

        /**
         * Returns a double, although the other pack-quantity getters of this row return int.
         */
        public double getCarpackqty() {
            return carpackqty;
        }

        public void setCarpackqty(double carpackqty) {
            this.carpackqty = carpackqty;
        }

        public double getCarbulkqty() {
            return carbulkqty;
        }

        public void setCarbulkqty(double carbulkqty) {
            this.carbulkqty = carbulkqty;
        }

        public double getHispackprice() {
            return hispackprice;
        }

        public void setHispackprice(double hispackprice) {
            this.hispackprice = hispackprice;
        }

        public double getHisbulkprice() {
            return hisbulkprice;
        }

        public void setHisbulkprice(double hisbulkprice) {
            this.hisbulkprice = hisbulkprice;
        }
    }
}

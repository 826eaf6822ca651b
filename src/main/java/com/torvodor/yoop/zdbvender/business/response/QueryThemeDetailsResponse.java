/*
 * Describes one theme together with paging data. It holds header fields with several numeric type
 * codes and two date strings, one LimitInfoBean with price and limit settings, a list of gift
 * goods and a list of goods. The class implements Serializable directly rather than extending
 * BaseResponse, and every nested bean is a static Serializable class. The whole object can
 * therefore go through Java serialization, provided the List instances put in are serializable as
 * well. Nothing is derived: accessors only store and return values, and the lists and the limit
 * bean stay null until set.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;
import java.util.List;

public class QueryThemeDetailsResponse implements Serializable {
    /**
     * A short rather than a boolean, read and written through getIsInGroups and setIsInGroups; no
     * accepted values are checked.
     */
    private short isIngroups;
    /**
     * Paging values are stored as given and no page count is computed here. A caller would derive
     * it as the ceiling of totalrecord divided by pagesize: for example, 45 records at size 20
     * give 3 pages. A pagesize of 0 would need guarding before that division.
     */
    private int pageno;
    private int pagesize;
    /**
     * A long while the page fields are ints, so the record total can exceed the int range that
     * pageno and pagesize allow.
     */
    private long totalrecord;
    /**
     * Kept as an unparsed string; no time zone or format is applied here.
     */
    private String servertime;
    private String ruledsp;
    /**
     * The accessors are spelled geteName and seteName, so tools that derive names from accessors
     * see a different spelling than the field ename.
     */
    private int eid;
    private String ename;
    private short iscooper;
    private String title;
    /**
     * Both codes are stored as raw ints; this class attaches no meaning to any value and does no
     * range check.
     */
    private int promtype;
    private int periodtype;
    /**
     * The two date strings are stored as given; nothing parses them or checks that bdate comes
     * before edate.
     */
    private String bdate;
    private String edate;
    /**
     * Like the int codes above, these short codes carry no meaning or validation inside this
     * class.
     */
    private short applyapp;
    private short rangetype;
    private String notes;
    /**
     * A single LimitInfoBean, not a list, so one set of limit settings travels with each response;
     * it is null until setLimitInfo runs.
     */
    private LimitInfoBean limitinfo;
    /**
     * The field and its accessors keep the spelling giftgoodeslist and GiftGoodesList, so any
     * mapping by name must use that spelling exactly.
     */
    private List<GiftGoodsBean> giftgoodeslist;
    private List<GoodsBean> goodslist;

    public short getIsInGroups() {
        return isIngroups;
    }

    public void setIsInGroups(short isInGroups) {
        this.isIngroups = isInGroups;
    }

    public int getPageNo() {
        return pageno;
    }

    public void setPageNo(int pageNo) {
        this.pageno = pageNo;
    }

    public int getPageSize() {
        return pagesize;
    }

    public void setPageSize(int pageSize) {
        this.pagesize = pageSize;
    }

    public long getTotalRecord() {
        return totalrecord;
    }

    public void setTotalRecord(long totalRecord) {
        this.totalrecord = totalRecord;
    }

    public String getServerTime() {
        return servertime;
    }

    public void setServerTime(String serverTime) {
        this.servertime = serverTime;
    }

    public String getRuleDsp() {
        return ruledsp;
    }

    public void setRuleDsp(String ruleDsp) {
        this.ruledsp = ruleDsp;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String geteName() {
        return ename;
    }

    public void seteName(String eName) {
        this.ename = eName;
    }

    public short getIsCooper() {
        return iscooper;
    }

    public void setIsCooper(short isCooper) {
        this.iscooper = isCooper;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPromType() {
        return promtype;
    }

    public void setPromType(int promType) {
        this.promtype = promType;
    }

    public int getPeriodType() {
        return periodtype;
    }

    public void setPeriodType(int periodType) {
        this.periodtype = periodType;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public short getApplyApp() {
        return applyapp;
    }

    public void setApplyApp(short applyApp) {
        this.applyapp = applyApp;
    }

    public short getRangeType() {
        return rangetype;
    }

    public void setRangeType(short rangeType) {
        this.rangetype = rangeType;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public LimitInfoBean getLimitInfo() {
        return limitinfo;
    }

    public void setLimitInfo(LimitInfoBean limitInfo) {
        this.limitinfo = limitInfo;
    }

    public List<GiftGoodsBean> getGiftGoodesList() {
        return giftgoodeslist;
    }

    public void setGiftGoodesList(List<GiftGoodsBean> giftGoodesList) {
        this.giftgoodeslist = giftGoodesList;
    }

    public List<GoodsBean> getGoodsList() {
        return goodslist;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodslist = goodsList;
    }

    /**
     * Groups price and limit settings. Each of the three limits is a double amount paired with a
     * short unit code, and limitused holds a separate double. Nothing compares limitused with the
     * limits or converts between units, so any remaining-allowance check is left to callers.
     */
    public static class LimitInfoBean implements Serializable {
        private long ruleid;
        /**
         * Both prices are doubles stored side by side; no difference or ratio between them is
         * computed here.
         */
        private double setprice;
        private double origprice;
        /**
         * prefertype and prefervalue are stored as a pair, and no computation combines them with
         * the prices above.
         */
        private short prefertype;
        private double prefervalue;
        private double totallimit;
        private short totallimitunit;
        private double customerlimit;
        private short customerlimitunit;
        private double sheetlimit;
        private short sheetlimitunit;
        private short condtype;
        private short freqtype;
        private double limitused;

        public long getRuleId() {
            return ruleid;
        }

        public void setRuleId(long ruleId) {
            this.ruleid = ruleId;
        }

        public double getSetPrice() {
            return setprice;
        }

        public void setSetPrice(double setPrice) {
            this.setprice = setPrice;
        }

        public double getOrigPrice() {
            return origprice;
        }

        public void setOrigPrice(double origPrice) {
            this.origprice = origPrice;
        }

        public short getPreferType() {
            return prefertype;
        }

        public void setPreferType(short preferType) {
            this.prefertype = preferType;
        }

        public double getPreferValue() {
            return prefervalue;
        }

        public void setPreferValue(double preferValue) {
            this.prefervalue = preferValue;
        }

        public double getTotalLimit() {
            return totallimit;
        }

        public void setTotalLimit(double totalLimit) {
            this.totallimit = totalLimit;
        }

        public short getTotalLimitUnit() {
            return totallimitunit;
        }

        public void setTotalLimitUnit(short totalLimitUnit) {
            this.totallimitunit = totalLimitUnit;
        }

        public double getCustomerLimit() {
            return customerlimit;
        }

        public void setCustomerLimit(double customerLimit) {
            this.customerlimit = customerLimit;
        }

        public short getCustomerLimitUnit() {
            return customerlimitunit;
        }

        public void setCustomerLimitUnit(short customerLimitUnit) {
            this.customerlimitunit = customerLimitUnit;
        }

        public double getSheetLimit() {
            return sheetlimit;
        }

        public void setSheetLimit(double sheetLimit) {
            this.sheetlimit = sheetLimit;
        }

        public short getSheetLimitUnit() {
            return sheetlimitunit;
        }

        public void setSheetLimitUnit(short sheetLimitUnit) {
            this.sheetlimitunit = sheetLimitUnit;
        }

        public double getLimitUsed() {
            return limitused;
        }

        public void setLimitUsed(double limitUsed) {
            this.limitused = limitUsed;
        }
    }

    /**
     * One gift line: a goods id and name, a double quantity, a short status, and a unit held both
     * as the string unitname and as the short code unit. The two unit fields are set separately
     * and nothing keeps them consistent.
     */
    public static class GiftGoodsBean implements Serializable {
        /**
         * objectid is a long and goodsid an int; the bean keeps them as separate ids and links
         * neither to anything.
         */
        private long objectid;
        private int goodsid;
        private String goodsname;
        private double qty;
        private String unitname;

        public String getUnitName() {
            return unitname;
        }

        public void setUnitName(String unitName) {
            this.unitname = unitName;
        }

        public short getGoodsStatus() {
            return goodsstatus;
        }

        public void setGoodsStatus(short goodsStatus) {
            this.goodsstatus = goodsStatus;
        }

        private short goodsstatus;
        private short unit;

        public long getObjectId() {
            return objectid;
        }

        public void setObjectId(long objectId) {
            this.objectid = objectId;
        }

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public String getGoodsName() {
            return goodsname;
        }

        public void setGoodsName(String goodsName) {
            this.goodsname = goodsName;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public short getUnit() {
            return unit;
        }

        public void setUnit(short unit) {
            this.unit = unit;
        }
    }

    /**
     * One goods row carrying display data, sale and buy prices for pack and loose units, a cost,
     * an order minimum and a quantity with its unit. All values are plain stored numbers and
     * strings: prices are not recomputed from packunitqty, and minorderqty is not enforced against
     * qty.
     */
    public static class GoodsBean implements Serializable {
        private int goodsid;
        private String goodsname;
        private String uname;
        private String spec;
        private String packspec;
        /**
         * Pack and loose prices are stored independently. For example, a packprice of 24 with a
         * packunitqty of 12 does not force bulkprice to 2, since nothing here relates them.
         */
        private double packprice;
        private double bulkprice;
        private String picurl;
        private int picversion;
        private String barcode;
        /**
         * Short codes with no meaning assigned in this class; any rule about selling by pack is
         * applied elsewhere, if at all.
         */
        private short salepack;
        private short upsale;
        private double bulkbuyprice;
        private double packbuyprice;
        private double packunitqty;
        private double cost;
        private double minorderqty;
        /**
         * saleqty is an int while qty below is a double, so the two quantities may differ in
         * precision and are never compared here.
         */
        private int saleqty;
        private int showprice;
        /**
         * qty is paired with the short unit code, while packunit is a separate name string that is
         * not derived from unit.
         */
        private double qty;
        private short unit;
        private String packunit;

        public short getUpSale() {
            return upsale;
        }

        public void setUpSale(short upSale) {
            this.upsale = upSale;
        }

        public short getSalePack() {
            return salepack;
        }

        public void setSalePack(short salePack) {
            this.salepack = salePack;
        }

        public double getBulkBuyPrice() {
            return bulkbuyprice;
        }

        public void setBulkBuyPrice(double bulkBuyPrice) {
            this.bulkbuyprice = bulkBuyPrice;
        }

        public double getPackBuyPrice() {
            return packbuyprice;
        }

        public void setPackBuyPrice(double packBuyPrice) {
            this.packbuyprice = packBuyPrice;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public short getUnit() {
            return unit;
        }

        public void setUnit(short unit) {
            this.unit = unit;
        }

        public String getPackUnit() {
            return packunit;
        }

        public void setPackUnit(String packUnit) {
            this.packunit = packUnit;
        }

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public String getGoodsName() {
            return goodsname;
        }

        public void setGoodsName(String goodsName) {
            this.goodsname = goodsName;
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

        /**
         * The accessor spelling getuName and setuName keeps the lower-case u, so property tools
         * see that spelling rather than the field name uname.
         */
        public String getuName() {
            return uname;
        }

        public void setuName(String uName) {
            this.uname = uName;
        }

        public String getPackSpec() {
            return packspec;
        }

        public void setPackSpec(String packSpec) {
            this.packspec = packSpec;
        }

        public double getPackPrice() {
            return packprice;
        }

        public void setPackPrice(double packPrice) {
            this.packprice = packPrice;
        }

        public double getBulkPrice() {
            return bulkprice;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkprice = bulkPrice;
        }

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public double getMinOrderQty() {
            return minorderqty;
        }

        public void setMinOrderQty(double minOrderQty) {
            this.minorderqty = minOrderQty;
        }

        public int getSaleQty() {
            return saleqty;
        }

        public void setSaleQty(int saleQty) {
            this.saleqty = saleQty;
        }

        public int getShowPrice() {
            return showprice;
        }

        public void setShowPrice(int showPrice) {
            this.showprice = showPrice;
        }
    }
}

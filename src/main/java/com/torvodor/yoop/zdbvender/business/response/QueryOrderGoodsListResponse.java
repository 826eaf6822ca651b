/*
 * Carries the goods rows returned for an order query. Each row is a GoodsDto that also holds order
 * state a caller can edit, such as pack and bulk quantities, a checked flag and a local flag.
 * GoodsDto.copyFrom builds a row from a GoodsBean one property at a time, and GoodsDto.getOrderNum
 * turns a list of rows into a label counting whole packs. A row can carry PromotionDto entries,
 * and each promotion can list PromGiftDto gifts, so the data forms a three-level tree. The outer
 * class adds only the rows list to what BaseResponse holds.
 */
package com.torvodor.yoop.zdbvender.business.response;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

import java.util.List;

public class QueryOrderGoodsListResponse extends BaseResponse {

    /**
     * Typed as a GoodsDto list, but getRows and setRows use a raw List, so the compiler does not
     * check what list is stored here.
     */
    private List<GoodsDto> rows;

    /**
     * Callers get a raw List and must cast each element to GoodsDto themselves.
     */
    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    /**
     * One goods line of an order. Prices come in pairs, one for the whole pack and one for the
     * loose bulk unit, with plain, his, group and raw variants. packunitqty links the two units as
     * the number of bulk units in one pack.
     */
    public static class GoodsDto {
        private int venderid;
        private int goodsid;
        private String goodsname;
        private String barcode;
        private double minorderqty;
        private String spec;
        private double packprice;
        private double bulkprice;
        private String packunit;
        private String bulkunit;
        /**
         * Bulk units per pack, used as the divisor in getOrderNum. It is a double, so fractional
         * pack sizes divide without rounding.
         */
        private double packunitqty;
        private String picurl;
        private int picversion;
        private int salepack;
        private double stockqty;        // 库存
        /**
         * copyFrom fills this from the bean's getIsOnSale value, so the two sides use different
         * names for it.
         */
        private int upsale;
        private int reasonid;
        private String note;
        /**
         * packqty is an int while bulkqty is a double. copyFrom casts the source pack quantity to
         * fit this int.
         */
        private int packqty;        // 整件
        private double bulkqty;       // 散件
        private boolean isChecked = false;
        private int vgoodsid;
        private String bprodate;
        private String eprodate;
        private String producedate;
        private String notes;
        /**
         * An int count of days, copied next to the date fields bprodate, eprodate and producedate,
         * which stay as strings here.
         */
        private int safeday;    // 保质期天
        private double cost;
        private double miniprice;
        private double hispackprice;
        private double hisbulkprice;
        /**
         * copyFrom fills this from the bean's getGiftQty. As a double it keeps fractional gift
         * amounts.
         */
        private double giftNum;
        private double grouppackprice;
        private double groupbulkprice;
        private int havprom;
        private double rawPackPrice;
        private double rawBulkPrice;
        private List<PromotionDto> promotions;

        /**
         * Starts as true, so every newly built row, copied or not, reports isLocal() as true until
         * setLocal(false) is called.
         */
        private boolean islocal = true;// 本地保存

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public boolean isLocal() {
            return islocal;
        }

        public void setLocal(boolean local) {
            islocal = local;
        }

        public int getUpSale() {
            return upsale;
        }

        public void setUpSale(int upSale) {
            this.upsale = upSale;
        }

        public int getReasonId() {
            return reasonid;
        }

        public void setReasonId(int reasonId) {
            this.reasonid = reasonId;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getPackQty() {
            return packqty;
        }

        public void setPackQty(int packQty) {
            this.packqty = packQty;
        }

        public double getBulkQty() {
            return bulkqty;
        }

        public void setBulkQty(double bulkQty) {
            this.bulkqty = bulkQty;
        }

        public int getVenderId() {
            return venderid;
        }

        public void setVenderId(int venderid) {
            this.venderid = venderid;
        }

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoodsName() {
            return goodsname;
        }

        public void setGoodsName(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getBarCode() {
            return barcode;
        }

        public void setBarCode(String barcode) {
            this.barcode = barcode;
        }

        public double getMinOrderQty() {
            return minorderqty;
        }

        public void setMinOrderQty(double minorderqty) {
            this.minorderqty = minorderqty;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public double getPackPrice() {
            return packprice;
        }

        public void setPackPrice(double packprice) {
            this.packprice = packprice;
        }

        public double getBulkPrice() {
            return bulkprice;
        }

        public void setBulkPrice(double bulkprice) {
            this.bulkprice = bulkprice;
        }

        public String getPackUnit() {
            return packunit;
        }

        public void setPackUnit(String packunit) {
            this.packunit = packunit;
        }

        public String getBulkUnit() {
            return bulkunit;
        }

        public void setBulkUnit(String bulkunit) {
            this.bulkunit = bulkunit;
        }

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packunitqty) {
            this.packunitqty = packunitqty;
        }

        public int getSalePack() {
            return salepack;
        }

        public void setSalePack(int salepack) {
            this.salepack = salepack;
        }

        public String getPicUrl() {
            return picurl;
        }

        public void setPicUrl(String picurl) {
            this.picurl = picurl;
        }

        public int getPicVersion() {
            return picversion;
        }

        public void setPicVersion(int picversion) {
            this.picversion = picversion;
        }

        public List<PromotionDto> getPromotions() {
            return promotions;
        }

        public void setPromotions(List<PromotionDto> promotions) {
            this.promotions = promotions;
        }

        public double getStockQty() {
            return stockqty;
        }

        public void setStockQty(double stockQty) {
            this.stockqty = stockQty;
        }

        public int getHavprom() {
            return havprom;
        }

        public void setHavprom(int havprom) {
            this.havprom = havprom;
        }

        public double getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(double giftNum) {
            this.giftNum = giftNum;
        }

        public int getVgoodsid() {
            return vgoodsid;
        }

        public void setVgoodsid(int vgoodsid) {
            this.vgoodsid = vgoodsid;
        }

        public String getBprodate() {
            return bprodate;
        }

        public void setBprodate(String bprodate) {
            this.bprodate = bprodate;
        }

        public String getEprodate() {
            return eprodate;
        }

        public void setEprodate(String eprodate) {
            this.eprodate = eprodate;
        }

        public int getSafeday() {
            return safeday;
        }

        public void setSafeday(int safeday) {
            this.safeday = safeday;
        }

        public String getProducedate() {
            return producedate;
        }

        public void setProducedate(String producedate) {
            this.producedate = producedate;
        }

        public double getRawPackPrice() {
            return rawPackPrice;
        }

        public void setRawPackPrice(double rawPackPrice) {
            this.rawPackPrice = rawPackPrice;
        }

        public double getRawBulkPrice() {
            return rawBulkPrice;
        }

        public void setRawBulkPrice(double rawBulkPrice) {
            this.rawBulkPrice = rawBulkPrice;
        }

        public double getMiniprice() {
            return miniprice;
        }

        public void setMiniprice(double miniprice) {
            this.miniprice = miniprice;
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

        public double getGrouppackprice() {
            return grouppackprice;
        }

        public void setGrouppackprice(double grouppackprice) {
            this.grouppackprice = grouppackprice;
        }

        public double getGroupbulkprice() {
            return groupbulkprice;
        }

        public void setGroupbulkprice(double groupbulkprice) {
            this.groupbulkprice = groupbulkprice;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Builds the total-packs label by adding each row's packs to its bulk quantity divided by
         * the units per pack. For example, 2 packs plus 6 bulk at 12 per pack adds 2.5. The total
         * is kept as a double and cut to whole packs only once, at the end. A row whose pack unit
         * quantity is 0 adds only its packs. An empty list gives 0 packs. A null list throws a
         * NullPointerException.
         */
        public static String getOrderNum(List<GoodsDto> goodsBeans) {
            // The sum stays a double across rows so that fractional bulk parts from several rows
            // can add up to whole packs before the final cut. For example, 0.5 + 0.5 gives 1 pack,
            // where cutting each row first would give 0.
            double packNum = 0;
            for (GoodsDto goodsBean : goodsBeans) {
                packNum += goodsBean.getPackQty();
                // The exact comparison with 0 skips the division. In double arithmetic that
                // division would give Infinity for nonzero bulk or NaN for zero bulk, and either
                // would spoil the whole total.
                if (goodsBean.getPackUnitQty() != 0) {
                    packNum += goodsBean.getBulkQty() / goodsBean.getPackUnitQty();
                }
            }

            // The cast truncates toward zero, so 2.5 + 1.4 = 3.9 shows as 3. The four leading
            // spaces are part of the returned label.
            return "    共" + (int) packNum + "件";
        }

        /**
         * A null argument throws NullPointerException at the first getter. Fields with no line
         * here keep their defaults: isChecked false, islocal true, promotions null, reasonid 0,
         * note null, and rawPackPrice and rawBulkPrice 0. The separate notes field, by contrast,
         * is copied at the end.
         */
        public static GoodsDto copyFrom(GoodsBean goodsDto) {
            GoodsDto goodsBean = new GoodsDto();
            goodsBean.setVenderId(goodsDto.getVenderId());
            goodsBean.setGoodsId(goodsDto.getGoodsId());
            goodsBean.setGoodsName(goodsDto.getGoodsName());
            goodsBean.setBarCode(goodsDto.getBarCode());
            goodsBean.setMinOrderQty(goodsDto.getMinOrderQty());
            goodsBean.setSpec(goodsDto.getSpec());
            goodsBean.setPackPrice(goodsDto.getPackPrice());
            goodsBean.setBulkPrice(goodsDto.getBulkPrice());
            goodsBean.setPackUnit(goodsDto.getPackUnit());
            goodsBean.setBulkUnit(goodsDto.getBulkUnit());
            goodsBean.setPackUnitQty(goodsDto.getPackUnitQty());
            goodsBean.setPicUrl(goodsDto.getPicUrl());
            goodsBean.setPicVersion(goodsDto.getPicVersion());
            goodsBean.setSalePack(goodsDto.getSalePack());
            goodsBean.setStockQty(goodsDto.getStockQty());
            // The bean's on-sale value lands in upsale.
            goodsBean.setUpSale(goodsDto.getIsOnSale());
            goodsBean.setPicUrl(goodsDto.getPicUrl());
            goodsBean.setCost(goodsDto.getCost());
            goodsBean.setHavprom(goodsDto.getHavprom());
            goodsBean.setVgoodsid(goodsDto.getVgoodsid());
            goodsBean.setBprodate(goodsDto.getBprodate());
            goodsBean.setEprodate(goodsDto.getEprodate());
            goodsBean.setProducedate(goodsDto.getProducedate());
            goodsBean.setSafeday(goodsDto.getSafeday());

            goodsBean.setMiniprice(goodsDto.getMiniprice());
            goodsBean.setHispackprice(goodsDto.getHispackprice());
            goodsBean.setHisbulkprice(goodsDto.getHisbulkprice());
            goodsBean.setGrouppackprice(goodsDto.getGroupPackPrice());
            goodsBean.setGroupbulkprice(goodsDto.getGroupBulkPrice());

            // The bean's pack quantity is cast to int. If it is a fractional type, the fraction is
            // dropped toward zero, so 3.6 becomes 3, while the bulk quantity on the next line
            // stays a double.
            goodsBean.setPackQty((int) goodsDto.getPackQty());
            goodsBean.setBulkQty(goodsDto.getBulkQty());
            // giftNum is taken from the bean's getGiftQty.
            goodsBean.setGiftNum(goodsDto.getGiftQty());
            goodsBean.setNotes(goodsDto.getNotes());
            return goodsBean;
        }
    }


    /**
     * One promotion attached to a goods row. It holds an id, a title, type and condition codes, a
     * money amount and a quantity, two prefer values and gift settings, and keeps the gifts
     * themselves in a PromGiftDto list.
     */
    public static class PromotionDto {

        /**
         * promid is a long while the goods ids are ints, so promotion ids can go beyond the int
         * range.
         */
        private long promid;
        private String promtitle;
        private int prefertype;
        private int prefercond;
        private double money;
        private int qty;
        private double prefervalue;
        private double prefervalue2;
        private int giftflag;
        private int giftway;
        /**
         * Stays null until setGifts is called. Nothing here fills it from giftflag or giftway.
         */
        private List<PromGiftDto> gifts;


        public long getPromId() {
            return promid;
        }

        public void setPromId(long promid) {
            this.promid = promid;
        }

        public String getPromTitle() {
            return promtitle;
        }

        public void setPromTitle(String promtitle) {
            this.promtitle = promtitle;
        }

        public int getPreferType() {
            return prefertype;
        }

        public void setPreferType(int prefertype) {
            this.prefertype = prefertype;
        }

        public int getPreferCond() {
            return prefercond;
        }

        public void setPreferCond(int prefercond) {
            this.prefercond = prefercond;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public double getPreferValue() {
            return prefervalue;
        }

        public void setPreferValue(double prefervalue) {
            this.prefervalue = prefervalue;
        }

        public double getPreferValue2() {
            return prefervalue2;
        }

        public void setPreferValue2(double prefervalue) {
            this.prefervalue2 = prefervalue;
        }

        public int getGiftFlag() {
            return giftflag;
        }

        public void setGiftFlag(int giftflag) {
            this.giftflag = giftflag;
        }
        public int getGiftWay() {
            return giftway;
        }

        public void setGiftWay(int giftway) {
            this.giftway = giftway;
        }

        public List<PromGiftDto> getGifts() {
            return gifts;
        }

        public void setGifts(List<PromGiftDto> gifts) {
            this.gifts = gifts;
        }
    }

    /**
     * One gift entry of a promotion, holding a name, a bulk unit and an int quantity.
     */
    public static class PromGiftDto {

        /**
         * The field and both accessors share the triple-o spelling, so callers must use
         * getGooodsName and setGooodsName as written.
         */
        private String gooodsname;
        private String bulkunit;
        private int qty;

        public String getGooodsName() {
            return gooodsname;
        }

        public void setGooodsName(String gooodsname) {
            this.gooodsname = gooodsname;
        }

        public String getBulkUnit() {
            return bulkunit;
        }

        public void setBulkUnit(String bulkunit) {
            this.bulkunit = bulkunit;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }


}

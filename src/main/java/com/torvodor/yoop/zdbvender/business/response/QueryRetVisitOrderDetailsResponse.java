/*
 * Holds the detail of one return order. The header covers ids, dates, amounts, status, store,
 * agent, stock, department and delivery, and a list of RetVisitOrderGoodsDto lines gives pricing,
 * quantity, stock, promotion and return-reason data per item. Every member is a plain field whose
 * getter and setter store and return values unchanged, with no validation, formatting or derived
 * totals. Unset numeric fields read 0 and unset strings and lists read null, so a zero id or
 * amount cannot be told apart from one never filled.
 */
package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

public class QueryRetVisitOrderDetailsResponse {
    private long sheetid;                               //单据id
    private String createdate;                           //创建日期（app传入时间戳,返回格式yyyy-MM-dd HH:mm）
    private String retdate;                             //退货日期   格式（yyyy-MM-dd HH:mm）
    private double payvalue;                            //实付金额
    private double discvalue;                           //折扣金额
    private int goodsnum;                               //商品总数量
    /**
     * Stored as int, while sheetid, custid, transfercustid, agentid and refsheetid are long; an
     * int field cannot hold every long value, so copying ids between them needs matching widths.
     */
    private int venderid;                               //企业id
    private String operators;                           //操作员
    private String operatortele;                        //操作员电话
    private String address;                             //退单地址
    /**
     * Separate from manager below: contact and contactmoblie belong to the order, while manager
     * and managermoblie belong to the store, and each pair has its own accessors.
     */
    private String contact;                             //联系人
    private String contactmoblie;                       //联系人电话
    private int status;                                 //单据状态  1：申请退货  2：清点    3：配送   4：完成  5：拒签   6异常
    private int stockid;                                //库房Id
    private int source;                                 //来源
    private long custid;                                //门店id
    private String custname;                            //门店名称
    private String manager;                             //门店联系人
    private String managermoblie;                       //门店联系人电话
    private String note;                                //备注
    /**
     * Each id and its name are set through separate setters: returntype and returnname, deptid and
     * deptname, sendtype and sendtypename, stockid and stockname, transfercustid and transfername,
     * agentid and agentname. Nothing here keeps a name matching its id.
     */
    private String returnname;                          //退货类型
    private int returntype;                             //退货类型id
    private long transfercustid;                        //转单客户id
    private String transfername;                        //转单客户
    private int deptid;                                 //业务类型id
    private String deptname;                            //业务名称
    private java.util.List<RetVisitOrderGoodsDto> items;      //商品列表
    private long agentid;                               //经销商id
    private String agentname;                           //经销商名称
    private int agentstatus;                                //经销商拜访状态
    private int agentmode;                              //经销商拜访模式
    /**
     * Typed int while agentid is long, so assigning agentid here needs a narrowing cast.
     */
    private int defagentid;                             //默认经销商id
    private String defagentname;                        //默认经销商
    private String qq;                                  //QQ
    private String stockname;                                //库房名称
    private int sendtype;                               //配送方式id
    private String sendtypename;                        //配送方式名称
    private long refsheetid;                                //订单单号

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Accessor names keep the moblie spelling of the field, here and in getManagerMoblie, so
     * property names taken from them use it too.
     */
    public String getContactmoblie() {
        return contactmoblie;
    }

    public void setContactmoblie(String contactmoblie) {
        this.contactmoblie = contactmoblie;
    }

    public int getVenderId() {
        return venderid;
    }

    public void setVenderId(int venderId) {
        this.venderid = venderId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Most accessors camel-case the all-lowercase field names, for example SheetId, VenderId and
     * RetDate. Others keep the field spelling, such as getReturntype, getTransfercustid, getDeptid
     * and getSendtype, so callers must use each exact name.
     */
    public long getSheetId() {
        return sheetid;
    }

    public void setSheetId(long sheetId) {
        this.sheetid = sheetId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the string as stored; the yyyy-MM-dd HH:mm format named in the field comment is
     * neither checked nor produced here.
     */
    public String getRetDate() {
        return retdate;
    }

    public void setRetDate(String retDate) {
        this.retdate = retDate;
    }

    public String getCreateDate() {
        return createdate;
    }

    public void setCreateDate(String createDate) {
        this.createdate = createDate;
    }

    public String getOperators() {
        return operators;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public String getOperatorTele() {
        return operatortele;
    }

    public void setOperatorTele(String operatorTele) {
        this.operatortele = operatorTele;
    }

    public double getPayValue() {
        return payvalue;
    }

    public void setPayValue(double payValue) {
        this.payvalue = payValue;
    }

    public double getDiscValue() {
        return discvalue;
    }

    public void setDiscValue(double discValue) {
        this.discvalue = discValue;
    }

    public int getGoodsNum() {
        return goodsnum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsnum = goodsNum;
    }

    public long getStoreId() {
        return custid;
    }

    public void setStoreId(long storeId) {
        this.custid = storeId;
    }

    public String getStoreName() {
        return custname;
    }

    public void setStoreName(String storeName) {
        this.custname = storeName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManagerMoblie() {
        return managermoblie;
    }

    public void setManagerMoblie(String managerMoblie) {
        this.managermoblie = managerMoblie;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object; it is null
     * until setItems is called.
     */
    public List<RetVisitOrderGoodsDto> getItems() {
        return items;
    }

    public void setItems(List<RetVisitOrderGoodsDto> items) {
        this.items = items;
    }


    public long getRefSheetId() {
        return refsheetid;
    }

    public void setRefSheetId(long refSheetId) {
        this.refsheetid = refSheetId;
    }

    public long getAgentId() {
        return agentid;
    }

    public void setAgentId(long agentid) {
        this.agentid = agentid;
    }

    public String getAgentName() {
        return agentname;
    }

    public void setAgentName(String agentName) {
        this.agentname = agentName;
    }

    public int getAgentStatus() {
        return agentstatus;
    }

    public void setAgentStatus(int agentstatus) {
        this.agentstatus = agentstatus;
    }

    public int getAgentMode() {
        return agentmode;
    }

    public void setAgentMode(int agentmode) {
        this.agentmode = agentmode;
    }

    public int getDefAgentId() {
        return defagentid;
    }

    public void setDefAgentId(int defAgentId) {
        this.defagentid = defAgentId;
    }

    public String getDefAgentName() {
        return defagentname;
    }

    public void setDefAgentName(String defAgentName) {
        this.defagentname = defAgentName;
    }

    /**
     * The qq field is exposed as the property QQ through getQQ and setQQ.
     */
    public String getQQ() {
        return qq;
    }

    public void setQQ(String QQ) {
        this.qq = QQ;
    }

    public String getStockName() {
        return stockname;
    }

    public void setStockName(String stockName) {
        this.stockname = stockName;
    }

    public int getStockId() {
        return stockid;
    }

    public void setStockId(int stockId) {
        this.stockid = stockId;
    }

    public int getReturntype() {
        return returntype;
    }

    public void setReturntype(int returntype) {
        this.returntype = returntype;
    }

    public String getReturnname() {
        return returnname;
    }

    public void setReturnname(String returnname) {
        this.returnname = returnname;
    }

    public long getTransfercustid() {
        return transfercustid;
    }

    public void setTransfercustid(long transfercustid) {
        this.transfercustid = transfercustid;
    }

    public String getTransfername() {
        return transfername;
    }

    public void setTransfername(String transfername) {
        this.transfername = transfername;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public String getSendtypename() {
        return sendtypename;
    }

    public void setSendtypename(String sendtypename) {
        this.sendtypename = sendtypename;
    }

    /**
     * One returned goods line. Quantities split into whole pack counts (int packqty, stockpackqty)
     * and small-unit amounts (double bulkqty, stockbulkqty). Prices split into pack and bulk
     * prices, with old and gro variants kept as separate fields.
     */
    public static class RetVisitOrderGoodsDto {

        private int goodsid;                        //商品id
        /**
         * Field and accessors keep the goosname spelling, so the property is GoosName.
         */
        private String goosname;                    //商品名
        private String barcode;                     //商品编码
        private String spce;                        //规格
        private String packunit;                    //大包装单位
        private int packqty;                        //一打多少小包装单位
        private double packprice;                   //打价
        private String bulkunit;                    //小包装单位
        private double bulkqty;                     //小包装数量
        private double bulkprice;                   //小包装价格
        private double packunitqty;                 //打含多少瓶（例如果汁为1  箱为200）
        private double minorderqty;
        private int stockqty;                       //操作库房库存
        private double giftnum;                     //赠送数量
        private double payvalue;                    //支付金额
        /**
         * Exposed as Note through getNote and setNote, not under the field name retnote.
         */
        private String retnote;                            //备注
        private String prefernotes;                            //活动推荐备注
        private long promotionsheetid;                              //活动通知单id
        /**
         * A field of its own: nothing here builds it from retnote and prefernotes, so it holds
         * only what a caller sets.
         */
        private String notes;                                       //推荐备注与备注
        private int promtype;                       //活动类型 1：展会推荐,2：业务员带量 ,3：老板带量 ,4：区域经理,5：活动赠送 ,6：业务员推荐, 7：潜在产品,8：营销部特批,9：激励活动
        private int reasonid;                       //退单原因id   1：有损有坏   2：保质期短剩      3：卖剩商品    4：积压商品    5：订错货     6：协议退货
        private String picurl;                      //商品照片连接
        /**
         * Typed short, so setGiftflag takes a short; a plain int literal such as 1 does not
         * compile as its argument and needs a (short) cast.
         */
        private short giftflag;                        //是否摘要商品   0：否    1：摘单商品
        private int picversion;                              //图片版本号
        private int salepack;
        private double stockbulkqty;
        private int stockpackqty;
        /**
         * itemValue here and itemvalue below are two distinct fields that differ only in case.
         * getItemValue reads one and getItemvalue the other, and setting one leaves the other
         * unchanged.
         */
        private double itemValue;                   //商品总价值
        private int upsale;                         //起售标识 (针对经销商门店，区域经理可设置小包装、非标包装可以直接添加)
        /**
         * Per-line stock id, separate from the stockid of the enclosing order detail; nothing here
         * keeps the two equal.
         */
        private int stockid;                        //库房ID
        private double itemvalue;                   //销售金额
        /**
         * The old and gro price pairs are four separate fields with no link to packprice or
         * bulkprice, each returned exactly as set.
         */
        private double oldbulkprice;                //经销商小包装原价
        private double oldpackprice;                //经销商大包装原价
        private String batchid;                     //商品批次号


        private double gropackprice;                  //经销商大包装原价
        private double grobulkprice;                //经销商小包装原价

        public double getGropackprice() {
            return gropackprice;
        }

        public void setGropackprice(double gropackprice) {
            this.gropackprice = gropackprice;
        }

        public double getGrobulkprice() {
            return grobulkprice;
        }

        public void setGrobulkprice(double grobulkprice) {
            this.grobulkprice = grobulkprice;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public long getPromotionsheetid() {
            return promotionsheetid;
        }

        public void setPromotionsheetid(long promotionsheetid) {
            this.promotionsheetid = promotionsheetid;
        }

        public String getPrefernotes() {
            return prefernotes;
        }

        public void setPrefernotes(String prefernotes) {
            this.prefernotes = prefernotes;
        }

        public int getPromtype() {
            return promtype;
        }

        public void setPromtype(int promtype) {
            this.promtype = promtype;
        }

        public int getStockid() {
            return stockid;
        }

        public void setStockid(int stockid) {
            this.stockid = stockid;
        }

        /**
         * Reads the lower-case itemvalue; getItemValue further down reads the separate itemValue
         * field.
         */
        public double getItemvalue() {
            return itemvalue;
        }

        public void setItemvalue(double itemvalue) {
            this.itemvalue = itemvalue;
        }

        public int getUpSale() {
            return upsale;
        }

        public void setUpSale(int upSale) {
            this.upsale = upSale;
        }

        public double getStockBulkQty() {
            return stockbulkqty;
        }

        public void setStockBulkQty(double stockBulkQty) {
            this.stockbulkqty = stockBulkQty;
        }

        public int getStockPackQty() {
            return stockpackqty;
        }

        public void setStockPackQty(int stockPackQty) {
            this.stockpackqty = stockPackQty;
        }

        public int getGoodsId() {
            return goodsid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsid = goodsId;
        }

        public String getGoosName() {
            return goosname;
        }

        public void setGoosName(String goosName) {
            this.goosname = goosName;
        }

        public String getBarCode() {
            return barcode;
        }

        public void setBarCode(String barCode) {
            this.barcode = barCode;
        }

        public String getSpce() {
            return spce;
        }

        public void setSpce(String spce) {
            this.spce = spce;
        }

        public String getPackUnit() {
            return packunit;
        }

        public void setPackUnit(String packUnit) {
            this.packunit = packUnit;
        }

        public int getPackQty() {
            return packqty;
        }

        public void setPackQty(int packQty) {
            this.packqty = packQty;
        }

        public double getPackPrice() {
            return packprice;
        }

        public void setPackPrice(double packPrice) {
            this.packprice = packPrice;
        }

        public String getBulkUnit() {
            return bulkunit;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkunit = bulkUnit;
        }

        /**
         * A double, while packqty is an int, so small-unit amounts may be fractional but pack
         * counts are whole.
         */
        public double getBulkQty() {
            return bulkqty;
        }

        public void setBulkQty(double bulkQty) {
            this.bulkqty = bulkQty;
        }

        public double getBulkPrice() {
            return bulkprice;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkprice = bulkPrice;
        }


        public double getPayValue() {
            return payvalue;
        }

        public void setPayValue(double payValue) {
            this.payvalue = payValue;
        }

        public String getNote() {
            return retnote;
        }

        public void setNote(String Note) {
            this.retnote = Note;
        }

        public int getReasonId() {
            return reasonid;
        }

        public void setReasonId(int reasonId) {
            this.reasonid = reasonId;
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

        public int getSalePack() {
            return salepack;
        }

        public void setSalePack(int salePack) {
            this.salepack = salePack;
        }

        public double getPackUnitQty() {
            return packunitqty;
        }

        public void setPackUnitQty(double packUnitQty) {
            this.packunitqty = packUnitQty;
        }

        public double getMinOrderQty() {
            return minorderqty;
        }

        public void setMinOrderQty(double minOrderQty) {
            this.minorderqty = minOrderQty;
        }

        public int getStockQty() {
            return stockqty;
        }

        public void setStockQty(int stockQty) {
            this.stockqty = stockQty;
        }

        /**
         * Reads itemValue, not the itemvalue returned by getItemvalue.
         */
        public double getItemValue() {
            return itemValue;
        }

        public void setItemValue(double itemValue) {
            this.itemValue = itemValue;
        }

        public double getGiftnum() {
            return giftnum;
        }

        public void setGiftnum(double giftnum) {
            this.giftnum = giftnum;
        }

        public short getGiftflag() {
            return giftflag;
        }

        public void setGiftflag(short giftflag) {
            this.giftflag = giftflag;
        }


        public double getOldpackprice() {
            return oldpackprice;
        }

        public void setOldpackprice(double oldpackprice) {
            this.oldpackprice = oldpackprice;
        }

        public double getOldbulkprice() {
            return oldbulkprice;
        }

        public void setOldbulkprice(double oldbulkprice) {
            this.oldbulkprice = oldbulkprice;
        }

        public String getBatchid() {
            return batchid;
        }

        public void setBatchid(String batchid) {
            this.batchid = batchid;
        }
    }
}

/*
 * Holds the result of a trade (payment) query: one TradeInfo nested under result, with no other
 * fields and no base class. TradeInfo is a flat record of strings plus one double amount. It
 * covers the trade and third-party serial numbers, the order number and type, and pay type and
 * status codes, each paired with a display text. It also holds both enterprises of the payment and
 * the customer's contact details. Its fields are all lowercase while the accessors are camel-case,
 * so binding by field and binding by getter or setter see different property names.
 */
package com.torvodor.yoop.zdbvender.business.response;

/**
 * 类描述： 交易查询-回参
 */
public class QueryTradeInfoResponse {

    /**
     * Stays null until setResult is called, so readers should check it before calling any
     * TradeInfo getter.
     */
    private TradeInfo result;

    public TradeInfo getResult() {
        return result;
    }

    public void setResult(TradeInfo result) {
        this.result = result;
    }

    /**
     * Plain record with no checks: every setter stores its argument as given, including null, and
     * every getter returns the field unchanged.
     */
    public static class TradeInfo{
        //支付交易流水号
        private String tradeno;
        //订单号
        private String orderno;
        //订单类型：1订货，2拜访
        private String ordertype;
        //线上支付类型编号
        private String paytype;
        //线上支付类型 描述
        private String paytypetext;
        //订单金额
        private double orderamount;
        //下单时间
        private String createtime;
        //订单状态
        private String status;
        //订单状态 描述
        private String statustext;
        //订单完成时间
        private String payfinishtime;
        //第三方交易流水号
        private String thirdtradeno;
        //收款方企业
        private String gatheringenter;
        //付款方企业
        private String payenter;
        //收款方联系人/支付账号
        private String payee;
        //收款方电话/支付手机号
        private String paymobile;
        //客户名称
        private String ename;
        //客户联系人
        private String contact;
        //客户手机号
        private String contactmobile;
        //客户地址
        private String address;
        //订单号
        private String saleno;
        //品牌端登录名
        private String bpayaccount;
        //供应商端登录名
        private String spayaccount;

        /**
         * Accessor names are camel-case while the field is tradeno; renaming one side does not
         * rename the other, and the same holds for each pair below.
         */
        public String getTradeNo() {
            return tradeno;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeno = tradeNo;
        }

        public String getOrderNo() {
            return orderno;
        }

        public void setOrderNo(String orderNo) {
            this.orderno = orderNo;
        }

        /**
         * Order type is kept as a string code, 1 for ordering and 2 for a visit per the field
         * note, so compare it with string values rather than numbers.
         */
        public String getOrderType() {
            return ordertype;
        }

        public void setOrderType(String orderType) {
            this.ordertype = orderType;
        }

        /**
         * payType holds the code and payTypeText its display text; they are set separately, so
         * nothing here keeps the two consistent.
         */
        public String getPayType() {
            return paytype;
        }

        public void setPayType(String payType) {
            this.paytype = payType;
        }

        public String getPayTypeText() {
            return paytypetext;
        }

        public void setPayTypeText(String payTypeText) {
            this.paytypetext = payTypeText;
        }

        /**
         * The amount is a double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round or
         * convert to BigDecimal before comparing or displaying totals.
         */
        public double getOrderAmount() {
            return orderamount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderamount = orderAmount;
        }

        public String getCreateTime() {
            return createtime;
        }

        public void setCreateTime(String createTime) {
            this.createtime = createTime;
        }

        /**
         * As with the pay type, the status code and statusText are independent fields with no link
         * enforced here.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusText() {
            return statustext;
        }

        public void setStatusText(String statusText) {
            this.statustext = statusText;
        }

        public String getPayFinishTime() {
            return payfinishtime;
        }

        public void setPayFinishTime(String payFinishTime) {
            this.payfinishtime = payFinishTime;
        }

        public String getThirdTradeNo() {
            return thirdtradeno;
        }

        public void setThirdTradeNo(String thirdTradeNo) {
            this.thirdtradeno = thirdTradeNo;
        }

        public String getGatheringEnter() {
            return gatheringenter;
        }

        public void setGatheringEnter(String gatheringEnter) {
            this.gatheringenter = gatheringEnter;
        }

        public String getPayEnter() {
            return payenter;
        }

        public void setPayEnter(String payEnter) {
            this.payenter = payEnter;
        }

        public String getPayee() {
            return payee;
        }

        public void setPayee(String payee) {
            this.payee = payee;
        }

        public String getPayMobile() {
            return paymobile;
        }

        public void setPayMobile(String payMobile) {
            this.paymobile = payMobile;
        }

        /**
         * The accessors geteName and seteName keep the lowercase letter after get and set, so
         * callers and any bean tooling must use these exact names.
         */
        public String geteName() {
            return ename;
        }

        public void seteName(String eName) {
            this.ename = eName;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContactMobile() {
            return contactmobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactmobile = contactMobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * saleno carries the same note as orderno but is a separate field with its own accessors;
         * nothing here copies one into the other.
         */
        public String getSaleNo() {
            return saleno;
        }

        public void setSaleNo(String saleNo) {
            this.saleno = saleNo;
        }

        /**
         * Login names of the brand side and the supplier side; the b and s prefixes stay lowercase
         * in getbPayAccount and getsPayAccount.
         */
        public String getbPayAccount() {
            return bpayaccount;
        }

        public void setbPayAccount(String bPayAccount) {
            this.bpayaccount = bPayAccount;
        }

        public String getsPayAccount() {
            return spayaccount;
        }

        public void setsPayAccount(String sPayAccount) {
            this.spayaccount = sPayAccount;
        }
    }

}

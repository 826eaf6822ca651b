package com.torvodor.yoop.zdbvender.business.print;
import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.CreateJunkOrderRequestGoodsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import java.util.List;

public class PrintBill {
    private int maxByteLen = 47;
    /** 核销单内容 */
    private String getCXClearAnceOrder() {

        int preBrowse = 1;//预览
        // Each builder makes a new PrintManager with the current maxByteLen, which is 47 unless it
        // is changed elsewhere. That width decides how getPrintRowText lays out every row.
        PrintManager pm = new PrintManager(maxByteLen);
        // A second argument of 0 is used for the centred header rows (wholesaler name and title),
        // and -1 for ordinary rows. A text of "=" or "-" is passed to draw a separator line.
        String coba = pm.getPrintRowText(_bhb.getWholesalerName(), 0, preBrowse)
                + pm.getPrintRowText(_bhb.getBillTitel(), 0, preBrowse)
                + pm.getPrintRowText("单号:" + _bhb.getSheetId() + "   日期:" + _bhb.getBillDate(), -1, preBrowse)
                + pm.getPrintRowText("=", -1, preBrowse)
                + pm.getPrintRowText("条码    名称  规格    退数量", -1, preBrowse)
                + pm.getPrintRowText("=", -1, preBrowse);
        String goodlist = "";
        for (int i = 0; i < _list_cab.size(); i++) {
            // Only the four pack/bulk combinations are branched on. A line where both quantities
            // are 0 falls through every branch and prints nothing.
            if (_list_cab.get(i).getPackqty() != 0 && _list_cab.get(i).getBulkqty() != 0) {
                goodlist += pm.getPrintRowText(_list_cab.get(i).getBarcode() + " " + _list_cab.get(i).getGoodsname() + " " + _list_cab.get(i).getSpec() + " " + _list_cab.get(i).getPackqty() + _list_cab.get(i).getPackunit() + FormatUtil.formatNum(_list_cab.get(i).getBulkqty(), "####.####") + _list_cab.get(i).getBulkunit(), -1, preBrowse);
            } else if (_list_cab.get(i).getPackqty() != 0 && _list_cab.get(i).getBulkqty() == 0) {
                goodlist += pm.getPrintRowText(_list_cab.get(i).getBarcode() + " " + _list_cab.get(i).getGoodsname() + " " + _list_cab.get(i).getSpec() + " " + _list_cab.get(i).getPackqty() + _list_cab.get(i).getPackunit(), -1, preBrowse);
            } else if (_list_cab.get(i).getPackqty() == 0 && _list_cab.get(i).getBulkqty() != 0) {
                goodlist += pm.getPrintRowText(_list_cab.get(i).getBarcode() + " " + _list_cab.get(i).getGoodsname() + " " + _list_cab.get(i).getSpec() + " " + FormatUtil.formatNum(_list_cab.get(i).getBulkqty(), "####.####") + _list_cab.get(i).getBulkunit(), -1, preBrowse);
            }
        }
        goodlist += pm.getPrintRowText("-", -1, preBrowse);
        coba += goodlist;
        // The salesperson, stock name, phone number and real name come from the current session
        // user, which must already be logged in.
        coba += pm.getPrintRowText("业务员:" + Session.instance().getUser().getRealName() + " " + Session.instance().getUser().getMobilePhone(), -1, preBrowse);
        coba += pm.getPrintRowText("仓库号:" + Session.instance().getUser().getStockName() + " 签收人签字:", -1, preBrowse);
        coba += pm.getPrintRowText("退回仓库:" + _bhb.getStockName(), -1, preBrowse);
        coba += pm.getPrintRowText("打印时间:" + DateUtils.getCurrentTime(0), -1, preBrowse);
        // Four trailing newlines feed the paper clear of the tear bar. The receipt variant ends
        // with a blank row instead.
        coba += "\n\n\n\n";
        return coba;
    }
    /** 销售单内容 */
    private String getFXSaleorderContent() {

        int preBrowse=1;//预览
        PrintManager pm=new PrintManager(maxByteLen);
        String coba= pm.getPrintRowText(_bhb.getWholesalerName(), 0, preBrowse)
                +pm.getPrintRowText(_bhb.getBillTitel(), 0, preBrowse)
                +pm.getPrintRowText("单号:"+_bhb.getSheetId()+"   日期:"+_bhb.getBillDate(), -1,preBrowse)
                +pm.getPrintRowText("客户:"+_bhb.getCustomerName()+"("+_bhb.getStoreId()+")", -1,preBrowse)
                +pm.getPrintRowText("=", -1,preBrowse)
                +pm.getPrintRowText("商品条码   名称  规格  单价  数量   赠送数",-1,preBrowse)
                +pm.getPrintRowText("=", -1,preBrowse);
        String goodlist="";
        double totalvalue=0.0,totaldisamount=0.0,payvalue=0.0;
        // Quantity totals are int, so any fractional part of the bulk or gift quantities is lost
        // when it is added here.
        int bulkqty=0,packqty=0,giftqty=0;
        for(int i=0;i<_list_odgb.size();i++){
            OrderDetailsGoodsBean goods=_list_odgb.get(i);
            goodlist+=pm.getPrintRowText(goods.getBarCode()+" "+goods.getGoodsName()+" "+goods.getSpec(), -1,preBrowse);
            double packvalue= CalcUtil.multiply(goods.getPackPrice(),goods.getPackQty());
            double bulkvalue=CalcUtil.multiply(goods.getBulkPrice(),goods.getBulkQty());
            double sumvalue=0.0;
            // Gift lines (goods type 1) contribute zero to the total. Their pack and bulk prices
            // are also set to zero on the shared bean itself, so the printed unit prices read 0
            // and the change persists in the caller's list after printing.
            if(goods.getGoodsType()==1){  //赠品价格置零
                sumvalue=0.0;
                goods.setPackPrice(0.0);
                goods.setBulkPrice(0.0);
            }else{
                // Each line is rounded half-up to 2 decimals before it is summed, so the bill
                // total is the sum of rounded lines rather than a rounded sum.
                sumvalue= FormatUtil.formatHalfUp(CalcUtil.plus(packvalue,bulkvalue),2);
            }
            totalvalue=totalvalue+sumvalue;
            bulkqty+=goods.getBulkQty();
            packqty+=goods.getPackQty();
            giftqty+=goods.getGiftNum();
            totaldisamount+=goods.getPreferAmount();
            String temptext="";
            // When both quantities are 0 no price text is built, but the row still prints as "="
            // followed by the line value. The barcode/name row above it was already added
            // unconditionally.
            if(goods.getPackQty()!=0&&goods.getBulkQty()!=0){
                temptext+=FormatUtil.formatNum(goods.getPackPrice())+"元 * "+FormatUtil.formatNum(goods.getPackQty())+goods.getPackUnit()+"+"+FormatUtil.formatNum(goods.getBulkPrice(), "####.####")+"元 * "+FormatUtil.formatNum(goods.getBulkQty(), "####.####")+goods.getBulkUnit();
            }else if(goods.getPackQty()!=0&&goods.getBulkQty()==0){
                temptext+=FormatUtil.formatNum(goods.getPackPrice())+"元 * "+FormatUtil.formatNum(goods.getPackQty())+goods.getPackUnit();
            }else if(goods.getPackQty()==0&&goods.getBulkQty()!=0){
                temptext+=FormatUtil.formatNum(goods.getBulkPrice(), "####.####")+"元 * "+FormatUtil.formatNum(goods.getBulkQty(), "####.####")+goods.getBulkUnit();
            }
            if(goods.getPreferAmount()!=0){
                // The line total after the discount is rounded half-up to 2 places on its own. It
                // is not added back into totalvalue, which keeps the pre-discount sum.
                temptext+="-"+FormatUtil.formatSum(goods.getPreferAmount())+"="+FormatUtil.formatSum(FormatUtil.formatHalfUp(CalcUtil.minus(sumvalue,goods.getPreferAmount()),2))+"元";
            }else{
                temptext+="="+FormatUtil.formatSum(sumvalue)+"元";
            }
            if(goods.getGiftNum()!=0){
                // The gift quantity is shown in the bulk unit, whatever unit the goods were
                // ordered in.
                temptext+=" 赠送:"+FormatUtil.formatNum(goods.getGiftNum(), "####.####")+goods.getBulkUnit()+" ";
            }
            goodlist+=pm.getPrintRowText(temptext,-1,preBrowse);
            goodlist+=pm.getPrintRowText("-", -1,preBrowse);
        }
        // The amount received equals the sum of the rounded line values minus the sum of every
        // line's prefer amount, including gift lines whose value is zero. For example, lines of
        // 12.50 and 7.30 with a 0.80 discount give 20.00 and 19.20.
        payvalue+=totalvalue-totaldisamount;
        coba+=goodlist;
        coba+=pm.getPrintRowText("总件数:"+packqty+" 总散数:"+bulkqty+" 总赠送数:"+giftqty,-1,preBrowse);
        String dismount=totaldisamount==0?"":" 优惠 "+FormatUtil.formatSum(totaldisamount);
        coba+=pm.getPrintRowText("总金额"+FormatUtil.formatSum(totalvalue)+dismount+" 实收 "+FormatUtil.formatSum(payvalue),-1,preBrowse);
        coba+=pm.getPrintRowText("业务员:"+Session.instance().getUser().getRealName()+" "+Session.instance().getUser().getMobilePhone(),-1,preBrowse);
        coba+=pm.getPrintRowText("签收人签字:",-1,preBrowse);
        coba+=pm.getPrintRowText("打印时间:"+DateUtils.getCurrentTime(0),-1,preBrowse);
        coba+="\n\n\n\n";
        return coba;
    }
    /** 退货单内容 */
    private String getJunkOrderContent() {

        int preBrowse=1;//预览
        PrintManager pm=new PrintManager(maxByteLen);
        String coba= pm.getPrintRowText(_bhb.getWholesalerName(), 0, preBrowse)
                +pm.getPrintRowText(_bhb.getBillTitel(), 0, preBrowse)
                +pm.getPrintRowText("单号:"+_bhb.getSheetId()+"   日期:"+_bhb.getBillDate(), -1,preBrowse)
                +pm.getPrintRowText("客户:"+_bhb.getCustomerName()+"("+_bhb.getStoreId()+")", -1,preBrowse)
                +pm.getPrintRowText("=", -1,preBrowse)
                +pm.getPrintRowText("商品条码   名称  规格  单价  数量",-1,preBrowse)
                +pm.getPrintRowText("=", -1,preBrowse);
        String goodlist="";
        double totalvalue=0.0;
        int bulkqty=0,packqty=0;
        for(int i=0;i<mJunkGoodsList.size();i++){
            CreateJunkOrderRequestGoodsBean goods = mJunkGoodsList.get(i);
            goodlist+=pm.getPrintRowText(goods.getBarcode()+" "+goods.getGoodsname()+" "+goods.getSpec(), -1,preBrowse);
            double packvalue= CalcUtil.multiply(goods.getPackprice(),goods.getPackqty());
            double bulkvalue=CalcUtil.multiply(goods.getBulkprice(),goods.getBulkqty());
            // Return lines have no gift branch, so every line's value counts toward the total.
            double sumvalue=FormatUtil.formatHalfUp(CalcUtil.plus(packvalue,bulkvalue),2);
            totalvalue+=sumvalue;
            bulkqty+=goods.getBulkqty();
            packqty+=goods.getPackqty();
            String temptext="";
            if(goods.getPackqty() != 0 && goods.getBulkqty() != 0){
                temptext += FormatUtil.formatNum(goods.getPackprice()) + "元 * " +
                        FormatUtil.formatNum(goods.getPackqty()) + goods.getPackunit() + "+" +
                        FormatUtil.formatNum(goods.getBulkprice(), "####.####") +
                        "元 * " + FormatUtil.formatNum(goods.getBulkqty(), "####.####") + goods.getUname();
            }else if(goods.getPackqty() != 0 && goods.getBulkqty() == 0){
                temptext += FormatUtil.formatNum(goods.getPackprice()) + "元 * " + FormatUtil.formatNum(goods.getPackqty()) + goods.getPackunit();
            }else if(goods.getPackqty() == 0 && goods.getBulkqty() != 0){
                temptext+=FormatUtil.formatNum(goods.getBulkprice(), "####.####")+"元 * "+FormatUtil.formatNum(goods.getBulkqty(), "####.####")+goods.getUname();
            }
            temptext+="=" + FormatUtil.formatSum(sumvalue) + "元";
            goodlist+=pm.getPrintRowText(temptext,-1,preBrowse);
            goodlist+=pm.getPrintRowText("-", -1,preBrowse);
        }
        coba+=goodlist;
        coba+=pm.getPrintRowText("总件数:"+packqty+" 总散数:"+bulkqty,-1,preBrowse);
        coba+=pm.getPrintRowText("总金额" + FormatUtil.formatSum(totalvalue), -1, preBrowse);
        coba+=pm.getPrintRowText("业务员:"+Session.instance().getUser().getRealName()+" "+Session.instance().getUser().getMobilePhone(),-1,preBrowse);
        coba+=pm.getPrintRowText("签收人签字:",-1,preBrowse);
        coba+=pm.getPrintRowText("打印时间:"+DateUtils.getCurrentTime(0),-1,preBrowse);
        coba+="\n\n\n\n";
        return coba;
    }
    /** 收款单内容 */
    private String getReceiptDocumentContent() {
        int preBrowse=1;//预览
        PrintManager pm=new PrintManager(maxByteLen);
        String coba= pm.getPrintRowText(_bhb.getWholesalerName(), 0, preBrowse)
                +pm.getPrintRowText("收款单", 0, preBrowse);
        String sheetStr;
        // A non-null receivable id takes priority over the sheet id. The sheet id is concatenated
        // with "" so that it becomes a String whatever its type.
        if (_bhb.getReceivableId() != null) {
            sheetStr = _bhb.getReceivableId();
        } else {
            sheetStr = _bhb.getSheetId() + "";
        }
        // Only a width of exactly 34 splits the sheet number and date onto two rows; any other
        // width, including the default 47, prints them on one row. The same test governs the print
        // time and count further down.
        if (maxByteLen == 34) {
            coba +=pm.getPrintRowText("单号:" + sheetStr, -1, preBrowse)
                    + pm.getPrintRowText("收款日期:" + _bhb.getBillDate(), -1, preBrowse);
        } else {
            coba += pm.getPrintRowText("单号:" + sheetStr + "  收款日期:" + _bhb.getBillDate(), -1, preBrowse);
        }
        coba +=pm.getPrintRowText("收款对象："+_bhb.getPayee(), -1,preBrowse)
                +pm.getPrintRowText("收款摘要："+_bhb.getReceiptDigest(), -1,preBrowse)
                +((_bhb.getPendvalue()>0)?pm.getPrintRowText("本次待结："+FormatUtil.formatHalfUp(_bhb.getPendvalue(),2), -1,preBrowse):"")
                +((_bhb.getDiscounts()>0)?pm.getPrintRowText("本次优惠："+FormatUtil.formatHalfUp(_bhb.getDiscounts(),2), -1,preBrowse):"")
                +((_bhb.getAdjustvalue()>0)?pm.getPrintRowText("本次调整："+FormatUtil.formatHalfUp(_bhb.getAdjustvalue(),2), -1,preBrowse):"")
                +((_bhb.getReceivable()>0)?pm.getPrintRowText("应收金额："+FormatUtil.formatHalfUp(_bhb.getReceivable(),2), -1,preBrowse):"")
                +((_bhb.getReceivableMoney()>0)?pm.getPrintRowText("收款金额："+FormatUtil.formatHalfUp(_bhb.getReceivableMoney(),2), -1,preBrowse):"")
                +pm.getPrintRowText("收款方式："+_bhb.getReceivableType(), -1,preBrowse)
                +pm.getPrintRowText("收款人："+_bhb.getReceivablePerson(), -1,preBrowse)
                +pm.getPrintRowText("备注："+_bhb.getNotes(), -1,preBrowse);
        if (maxByteLen == 34) {
            coba+=pm.getPrintRowText("打印时间："+DateUtils.getCurrentTime(0), -1,preBrowse)
                    +pm.getPrintRowText("打印次数: "+_bhb.getPrintCount(), -1,preBrowse);
        } else {
            coba+=pm.getPrintRowText("打印时间："+DateUtils.getCurrentTime(0)+"  打印次数: "+_bhb.getPrintCount(), -1,preBrowse);
        }
        coba +=pm.getPrintRowText("交款人签字：", -1,preBrowse)
                +pm.getPrintRowText(" ", -1,preBrowse);
        return coba;
    }
    /**
     * The bill header and item lists are read by the builders without null checks, so they must be
     * set before any content method runs.
     */
    private BillBean _bhb;
    private List<OrderDetailsGoodsBean> _list_odgb;
    private List<ClearAnceBean> _list_cab;
    private List<CreateJunkOrderRequestGoodsBean> mJunkGoodsList;
}

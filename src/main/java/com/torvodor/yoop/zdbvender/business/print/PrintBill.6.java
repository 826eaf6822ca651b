package com.torvodor.yoop.zdbvender.business.print;
import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStorageDetailsResponse;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import java.util.List;

public class PrintBill {

	/**
	 * Row width passed to every PrintManager created in this class.
	 */
	private int maxByteLen = 47;

	//打印单据头部信息
	private BillBean _bhb;

	private List<ReturnOrderDetailsGoodsBean> _list_rodgb;

	private List<QueryStorageDetailsResponse.StorageGoodsDto> _list_og;

	private List<com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean> mReportGoodsList;

	private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;

	private List<PromRuleBean> mAllComPromRuleList;

	private List<ChargeBean> mReportChargeList;

	/**
	 * 获取订货系统打印格式
	 */
	private String getPreSaleOrderContent(){
		// The print manager is built for a row width of maxByteLen (47). Alignment 0 is used for
		// the header title rows and -1 for every other row.
		int preBrowse = 1;

		PrintManager pm = new PrintManager(maxByteLen);

		String salesorder = pm.getPrintRowText(_bhb.getWholesalerName(), 0, preBrowse)
				+ pm.getPrintRowText(_bhb.getBillTitel(), 0, preBrowse)
				+ pm.getPrintRowText("单号:" + String.valueOf(_bhb.getSheetId()) + "   日期:" + _bhb.getBillDate(), -1, preBrowse)
				+ pm.getPrintRowText("客户:" + _bhb.getCustomerName() + "(" + String.valueOf(_bhb.getStoreId()) + ")", -1, preBrowse)
				+ pm.getPrintRowText("=", -1, preBrowse)
				+ pm.getPrintRowText("商品条码   名称  规格  单价  数量   赠送数", -1, preBrowse)
				+ pm.getPrintRowText("=", -1, preBrowse);
		String goodsStr = "";
		double totalvalue = 0;
		double totalDisAmount = 0;
		double totalChargeAmount = 0;
		int bulkqty = 0;
		int packqty = 0;
		for (int i = 0; i < mReportGoodsList.size(); i++) {
			com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean ogbg = mReportGoodsList.get(i);

			goodsStr += pm.getPrintRowText(ogbg.getBarCode()+" "+ogbg.getGoodsName() + " " + ogbg.getSpec(),-1, preBrowse);
			// Gross line value before any discount, so the printed total amount excludes
			// discounts.
			totalvalue +=  ogbg.getPackPrice() * ogbg.getPackQty() + ogbg.getBulkPrice() * ogbg.getBulkQty();
			String tempText = "";
			// Item quantities are added into int totals, so fractional bulk quantities lose their
			// fraction in the order totals.
			packqty += ogbg.getPackQty();
			bulkqty += ogbg.getBulkQty();
			if(ogbg.getPackQty() > 0 || ogbg.getBulkQty()>0) {
				// The pack count is cast to int for printing, while the bulk quantity stays a
				// double so fractional bulk shows as is.
				int tmpPackQty = (int)ogbg.getPackQty();
				if(tmpPackQty > 0) {
					tempText += FormatUtil.formatNum(ogbg.getPackPrice()) + "元 *" + tmpPackQty + ogbg.getPackUnit() + " ";
				}
				double tmpBulkQty = ogbg.getBulkQty();
				if(tmpBulkQty > 0) {
					// "+" joins the bulk part only when a pack part was already written, so a
					// bulk-only line does not start with "+".
					if(!StringUtil.isBlank(tempText)){
						tempText += "+";
					}
					tempText += FormatUtil.formatNum(ogbg.getBulkPrice()) + "元 *" + tmpBulkQty + ogbg.getBulkUnit() + " ";
				}
				double discValue = ogbg.getDiscValue();
				if(discValue>0){
					// The "-" sign is placed only after some price text, and discValue is appended
					// unformatted.
					if(!StringUtil.isBlank(tempText)){
						tempText += "-";
					}
					tempText += discValue ;
				}
				tempText += "=";
				// Line value is pack plus bulk value minus discount. Example: 2 packs at 10 plus 3
				// bulk at 1.5 minus 2 gives 22.5.
				double salesValue = ogbg.getPackQty() * ogbg.getPackPrice() + ogbg.getBulkQty() * ogbg.getBulkPrice() - discValue;
				tempText += pm.getPrintRowText(FormatUtil.formatSum(salesValue) + "元", -1, preBrowse);
			}
			double[] promQty = com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getPromQty(ogbg);
			double[] giftQty = com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getGiftQty(ogbg);
			String promText = "";
			if(promQty[0]+promQty[1]>0){
				promText += "促销赠送：";
			}
			if(promQty[0] > 0){
				promText += promQty[0] + "件 ";
			}
			if(promQty[1] > 0){
				promText += promQty[1] + "个 ";
			}
			String giftText = "";
			if(giftQty[0] != 0){
				giftText += (int)giftQty[0]+ogbg.getPackUnit();
			}
			if(giftQty[1] != 0){
				giftText += FormatUtil.formatHalfUp(giftQty[1],4)+ogbg.getBulkUnit();
			}
			if(giftQty[0]+giftQty[1] > 0){
				promText += "手工赠送: " + giftText;
			}
			// The promo text row is always printed, even when promText is empty.
			tempText += pm.getPrintRowText(promText, -1, preBrowse);

			// Only lines that are not gifts and carry a promotion sheet add their discount to
			// totalDisAmount. Other lines still print their discount in the line formula but do
			// not lower the paid amount.
			if(ogbg.getGiftflag() == 0 && ogbg.getPromSheetId() != 0){
				totalDisAmount += ogbg.getDiscValue();
			}
			goodsStr += tempText;
			goodsStr += pm.getPrintRowText("-", -1, preBrowse);
		}
		if(mReportChargeList != null && mReportChargeList.size() > 0) {
			for (ChargeBean chargeBean : mReportChargeList) {
				if (chargeBean.getChargeType() == 1) {
					totalChargeAmount += chargeBean.getChargeValue();
				}
			}
		}
		// Index layout: 0 promo gift packs, 1 promo gift bulk, 2 promo discount money, 3 manual
		// gift packs, 4 manual gift bulk rounded to 4 places, 5 sum of type-1 charges.
		double[] promValue = getPromMsg();
		salesorder += goodsStr;
		salesorder += pm.getPrintRowText("订货：总件数 " + packqty + " 总散数 " + bulkqty, -1, preBrowse);
		salesorder += pm.getPrintRowText("促销优惠："+ FormatUtil.formatSum(promValue[2])+"  促销赠送: "+promValue[0]+"件"+promValue[1]+"个", -1, preBrowse);
		salesorder += pm.getPrintRowText("手工优惠："+ FormatUtil.formatSum(promValue[5])+"  手工赠送: 件数"+promValue[3]+",散数"+promValue[4], -1, preBrowse);
		salesorder += pm.getPrintRowText("总金额:"+FormatUtil.formatSum(totalvalue), -1, preBrowse);
		// Paid amount is gross value minus promotional discounts on promo lines, type-1 charges
		// and promValue[2]. Example: totalvalue 100, disc 5 on a promo line, charge 3,
		// promValue[2] 8 gives 84.
		salesorder += pm.getPrintRowText("实收:"+FormatUtil.formatSum(totalvalue - totalDisAmount - totalChargeAmount - promValue[2]), -1, preBrowse);
		salesorder += pm.getPrintRowText("业务员:" + Session.instance().getUser().getRealName()+" "+Session.instance().getUser().getMobilePhone(), -1, preBrowse);
		salesorder += pm.getPrintRowText("签收人签字:", -1, preBrowse);
		// The trailing blank lines are appended to the last row.
		return salesorder += pm.getPrintRowText("打印时间:"+ DateUtils.getCurrentTime(0), -1, preBrowse) + "\n\n\n\n";
	}


	/**
	 * 获取分销退货单打印格式
	 */
	private String getFXReturnorderContent(){
		int preBrowse = 1;

		PrintManager pm = new PrintManager(maxByteLen);

		String salesorder = pm.getPrintRowText(_bhb.getWholesalerName(), 0, preBrowse)
				+ pm.getPrintRowText(_bhb.getBillTitel(), 0, preBrowse)
				+ pm.getPrintRowText("单号:" + String.valueOf(_bhb.getSheetId()) + "   日期:" + _bhb.getBillDate(), -1, preBrowse)
				+ pm.getPrintRowText("客户:" + _bhb.getCustomerName() + "(" + String.valueOf(_bhb.getStoreId()) + ")", -1, preBrowse)
				+ pm.getPrintRowText("=", -1, preBrowse)
				+ pm.getPrintRowText("条码   类型  规格  数量 单价  金额", -1, preBrowse)
				+ pm.getPrintRowText("=", -1, preBrowse);
		String goodsStr = "";
		double totalvalue = 0;//退货总额
		int bulkqty = 0;
		int packqty = 0;
		for (int i = 0; i < _list_rodgb.size(); i++) {//商品详细
			ReturnOrderDetailsGoodsBean ogbg = _list_rodgb.get(i);
			goodsStr += pm.getPrintRowText(ogbg.getBarcode() + " "
					+ ogbg.getGoosName() + " " + ogbg.getSpce(),-1, preBrowse);
			double packvalue = CalcUtil.multiply(ogbg.getPackPrice(), ogbg.getPackQty());
			double bulkvalue = CalcUtil.multiply(ogbg.getBulkPrice(), ogbg.getBulkQty());
			// The line value is rounded half-up to 2 places before it is added, so the return
			// total is the sum of rounded lines.
			double sumvalue = FormatUtil.formatHalfUp(CalcUtil.plus(packvalue, bulkvalue), 2);
			totalvalue +=  sumvalue;
			// The bulk quantity is added into an int total and loses any fraction.
			bulkqty += ogbg.getBulkQty();
			packqty += ogbg.getPackQty();
				// Exactly one formula row is printed, picked by which of pack or bulk quantity is
				// nonzero. A line with both zero gets no formula row.
				if(ogbg.getPackQty() != 0 && ogbg.getBulkQty() != 0){
					goodsStr += pm.getPrintRowText("件:" + ogbg.getPackQty() + ogbg.getPackUnit() + "*" + FormatUtil.formatNum(ogbg.getPackPrice()) + "+散:"
							+ FormatUtil.formatNum(ogbg.getBulkQty(),"####.####") + ogbg.getBulkUnit() + "*" + FormatUtil.formatNum(ogbg.getBulkPrice(),"###.####") + "=" +
							FormatUtil.formatValue(sumvalue), -1, preBrowse);
				}else if(ogbg.getPackQty() != 0 && ogbg.getBulkQty() == 0) {
					goodsStr += pm.getPrintRowText("件:" + ogbg.getPackQty() + ogbg.getPackUnit() + "*" + FormatUtil.formatNum(ogbg.getPackPrice()) + "=" +
								 FormatUtil.formatValue(sumvalue), -1, preBrowse);
				}else if(ogbg.getPackQty() == 0 && ogbg.getBulkQty() != 0) {
					goodsStr += pm.getPrintRowText("散:" + FormatUtil.formatNum(ogbg.getBulkQty(),"####.####") + ogbg.getBulkUnit() + "*" + FormatUtil.formatNum(ogbg.getBulkPrice(),"###.####") + "=" +
							    FormatUtil.formatValue(sumvalue), -1, preBrowse);
				}
				// The return reason prints only when the note is non-null and non-empty.
				if(ogbg.getNote() != null && !ogbg.getNote().equals("")){
					goodsStr += pm.getPrintRowText("退货原因:" + ogbg.getNote(), -1, preBrowse);
				}
			goodsStr += pm.getPrintRowText("-", -1, preBrowse);
		}
		salesorder += goodsStr;
		//打印退货总单
		salesorder += pm.getPrintRowText("总件数:"+packqty+" 总散数:"+bulkqty+" 退货金额:"+FormatUtil.formatNum(totalvalue), -1, preBrowse);
		salesorder += pm.getPrintRowText("业务员:" + Session.instance().getUser().getRealName() + " " + Session.instance().getUser().getMobilePhone(), -1, preBrowse);
		salesorder += pm.getPrintRowText("签收人签字:", -1, preBrowse);
		return salesorder += pm.getPrintRowText("打印时间:"+ DateUtils.getCurrentTime(0), -1, preBrowse) + "\n\n\n\n";
	}

	/**
	 * 获取在途补货单打印格式
	 */
	private String getOngoodOrderContent(){
		int preBrowse = 1;

		PrintManager pm = new PrintManager(maxByteLen);

		String clearance = pm.getPrintRowText(_bhb.getWholesalerName(), 0, preBrowse)
				+ pm.getPrintRowText(_bhb.getBillTitel(), 0, preBrowse)
				+ pm.getPrintRowText("单号:" + String.valueOf(_bhb.getSheetId()) + "   日期:" + _bhb.getBillDate(), -1, preBrowse)
				+ pm.getPrintRowText("=", -1, preBrowse)
				+ pm.getPrintRowText("条码    名称  规格    上货数", -1, preBrowse)
				+ pm.getPrintRowText("=", -1, preBrowse);
		String goodsStr = "";
		// Rows with both quantities zero are skipped. The separator prints once after the list,
		// not after each item.
		for (int i = 0; i < _list_og.size(); i++) {//商品详细
			if(_list_og.get(i).getPackQty() != 0 && _list_og.get(i).getBulkQty() != 0){
				goodsStr += pm.getPrintRowText(_list_og.get(i).getBarCode()
						+ " "+ _list_og.get(i).getGoodsName()
						+ " " + _list_og.get(i).getSpec() + " "+_list_og.get(i).getPackQty() + _list_og.get(i).getPackUnit() + FormatUtil.formatNum(_list_og.get(i).getBulkQty(),"####.####")+_list_og.get(i).getBulkUnit(),-1, preBrowse);
			}else if(_list_og.get(i).getPackQty() != 0 && _list_og.get(i).getBulkQty() == 0) {
				goodsStr += pm.getPrintRowText(_list_og.get(i).getBarCode()
						+ " "+ _list_og.get(i).getGoodsName()
						+ " " + _list_og.get(i).getSpec() + " "+_list_og.get(i).getPackQty() + _list_og.get(i).getPackUnit(),-1, preBrowse);
			}else if(_list_og.get(i).getPackQty() == 0 && _list_og.get(i).getBulkQty() != 0) {
				goodsStr += pm.getPrintRowText(_list_og.get(i).getBarCode()
						+ " "+ _list_og.get(i).getGoodsName()
						+ " " + _list_og.get(i).getSpec() + " " + FormatUtil.formatNum(_list_og.get(i).getBulkQty(),"####.####")+_list_og.get(i).getBulkUnit(),-1, preBrowse);
			}
		}
		goodsStr += pm.getPrintRowText("-", -1, preBrowse);
		clearance += goodsStr;
		clearance += pm.getPrintRowText("业务员:" + Session.instance().getUser().getRealName()
				+ " " + Session.instance().getUser().getMobilePhone(), -1, preBrowse);
		clearance += pm.getPrintRowText("仓库号:" + Session.instance().getUser().getStockName()+" 签收人签字:", -1, preBrowse);
		return clearance += pm.getPrintRowText("打印时间:"+ DateUtils.getCurrentTime(0), -1, preBrowse) + "\n\n\n\n";
	}

	private double[] getPromMsg() {
		double[] promList = new double[6];
		int giftPackNumber = 0;
		int giftBulkNumber = 0;
		double discountNumber = 0;
		double handSendPackNumber = 0;
		double handSendBulkNumber = 0;

		for (com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean goodsBean : mReportGoodsList) {
			// The pack and bulk counters are ints, so each += narrows the double promo quantity to
			// an int before adding.
			giftPackNumber += com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getPromQty(goodsBean)[0];
			giftBulkNumber += com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getPromQty(goodsBean)[1];
			discountNumber += com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getPromMoney(goodsBean);
			double[] giftQtys = com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getGiftQty(goodsBean);
			handSendPackNumber += (int)giftQtys[0];
			handSendBulkNumber += giftQtys[1];
		}
		//抽取全场暂存的满赠、优惠政策
		double[] discount = PromRuleBean.getComRuleFromCache(mAllComPromRuleList);
		promList[0] = giftPackNumber + discount[0];
		promList[1] = giftBulkNumber + discount[1];
		// The order-level discount is added only when the response exists and is positive, so a
		// null or zero response leaves the total unchanged.
		if(mOrderDetailsResponse != null && mOrderDetailsResponse.getDiscValue()>0){
			discountNumber +=  mOrderDetailsResponse.getDiscValue();
		}
		discountNumber += discount[2];
		promList[2] = discountNumber;
		promList[3] = handSendPackNumber;
		promList[4] = FormatUtil.formatHalfUp(handSendBulkNumber,4);
		double chargeValue = 0.0;
		if(mReportChargeList != null) {
			for (ChargeBean chargeBean : mReportChargeList) {
				if (chargeBean.getChargeType() == 1) {
					 chargeValue += chargeBean.getChargeValue();
				}
			}
		}
		// Slot 5 repeats the type-1 charge sum computed in getPreSaleOrderContent, and it is
		// printed as the manual discount line.
		promList[5] = chargeValue;
		return promList;
	}

	public interface ConnectCallBack {
		void onShow(String message);

		void onResult(boolean success);
	}

	public interface PrintCallBack {
		void onShow(String message);
		void onResult(int result);
	}
}

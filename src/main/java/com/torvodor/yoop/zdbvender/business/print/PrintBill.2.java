package com.torvodor.yoop.zdbvender.business.print;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import java.util.List;

/**
 * 打印单据相关操作
 * 
 */
public class PrintBill {
	private List<GoodsBean> _list_gb;
	private BillBean _bhb;
	/**
	 * 32 + 15 gives 47 bytes per row; this width is passed to the PrintManager that lays out every
	 * row below.
	 */
	private int maxByteLen = 32 + 15; // 最大打印字节数

	/**
	 * 获取单据要打印的内容
	 */
	private String getCXSaleorderContent() {
		// The same flag goes to every row, so the whole bill is built in preview mode.
		int preBrowse = 1; // 预览打印
		PrintManager pm = new PrintManager(maxByteLen);
		String salesorder = pm.getPrintRowText(_bhb.getWholesalerName(), 0,
				preBrowse);
		salesorder += pm.getPrintRowText(_bhb.getBillTitel(), 0, preBrowse);
		salesorder += pm.getPrintRowText("单号:" + _bhb.getSheetId() + "   日期:"
				+ _bhb.getBillDate(), -1, preBrowse);
		salesorder += pm.getPrintRowText("客户:" + _bhb.getCustomerName() + "("
				+ _bhb.getStoreId() + ")", -1, preBrowse);
		// The "=" row is the same call as a text row, with a single character as the text.
		salesorder += pm.getPrintRowText("=", -1, preBrowse);

		salesorder += pm.getPrintRowText(
				"条码   名称  规格  类型  数量 单价  金额", -1, preBrowse);
		salesorder += pm.getPrintRowText("=", -1, preBrowse);

		String goodsStr = "";
		double stotal = 0d; // 销售总金额
		double rtotal = 0d; // 退货总金额
		double totaldisamount = 0d; // 总优惠金额
		int totalSalePackQty = 0; // 销售总/件
		double totalSaleBulkQty = 0d; // 销售总/散
		int totalReturnPackQty = 0; // 退货总件
		double totalReturnBulkQty = 0d; // 退货总散

		GoodsBean goods = null;
		String tempstr = "";
		// If the list is empty, no goods rows are added, every total stays 0, and the summary
		// prints 0 receivable.
		for (int i = 0; i < _list_gb.size(); i++) {
			goods = _list_gb.get(i);
			goodsStr += pm.getPrintRowText(goods.getGoodsbarcode() + " "
					+ goods.getGoodsName() + " " + goods.getSpec(), -1,
					preBrowse);

			// 如果销售只有件数或只有散数则只处理有数量的
			double svalue = FormatUtil.formatHalfUp(CalcUtil.plus(
					CalcUtil.multiply(goods.getSpackQty(),
							goods.getSpackPrice()),
					CalcUtil.multiply(goods.getSbulkQty(),
							goods.getSbulkPrice())), 2);
			// Each line amount is rounded half-up to 2 decimals before it is added to stotal. For
			// example, 3 packs at 12.5 plus 2 loose at 1.255 gives 37.5 + 2.51 = 40.01. The sale
			// total is therefore a sum of rounded line amounts.
			stotal = CalcUtil.plus(stotal, svalue);

			// A sale row is printed only when at least one sale quantity is nonzero. If both are
			// zero, svalue is 0 and no row appears. A line that has both quantities prints the
			// pack price with the default formatNum format.
			if (goods.getSpackQty() != 0 && goods.getSbulkQty() != 0d) { // 销售时有件有散
				goodsStr += pm.getPrintRowText(
						"销售:" + goods.getSpackQty() + goods.getPackUnit() + "*"
								+ FormatUtil.formatNum(goods.getSpackPrice())
								+ "+"
								+ FormatUtil.formatNum(goods.getSbulkQty(), "####.####")
								+ goods.getBulkUnit() + "*"
								+ FormatUtil.formatNum(goods.getSbulkPrice(), "####.#####") + "="
								+ FormatUtil.formatNum(svalue), -1, preBrowse);
			} else if (goods.getSpackQty() == 0 && goods.getSbulkQty() != 0d) { // 销售时只有散
				goodsStr += pm.getPrintRowText(
						"销售:" + FormatUtil.formatNum(goods.getSbulkQty(), "####.####")
								+ goods.getBulkUnit() + "*"
								+ FormatUtil.formatNum(goods.getSbulkPrice(), "####.####") + "="
								+ FormatUtil.formatNum(svalue), -1, preBrowse);
			} else if (goods.getSpackQty() != 0 && goods.getSbulkQty() == 0d) { // 只有件
				goodsStr += pm.getPrintRowText(
						"销售:" + goods.getSpackQty() + goods.getPackUnit()
								+ "*"
								+ FormatUtil.formatNum(goods.getSpackPrice(), "####.####")
								+ "=" + FormatUtil.formatNum(svalue), -1,
						preBrowse);
			}

			// 退货时只处理有件数或则有散数的
			double rvalue = FormatUtil.formatHalfUp(CalcUtil.plus(
					CalcUtil.multiply(goods.getRpackQty(),
							goods.getRpackPrice()),
					CalcUtil.multiply(goods.getRbulkQty(),
							goods.getRbulkPrice())), 2);
			// Return amounts follow the same per-line rounding as sales. They are kept positive
			// here and subtracted later in payvalue.
			rtotal = CalcUtil.plus(rtotal, rvalue);

			// Return rows show the amount after "=-", so the printed sign comes from the text, not
			// from rvalue.
			if (goods.getRpackQty() != 0 && goods.getRbulkQty() != 0d) { // 退货时有件有散
				goodsStr += pm.getPrintRowText(
						"退货:" + goods.getRpackQty() + goods.getPackUnit() + "*"
								+ FormatUtil.formatNum(goods.getRpackPrice())
								+ "+"
								+ FormatUtil.formatNum(goods.getRbulkQty(), "####.####")
								+ goods.getBulkUnit() + "*"
								+ FormatUtil.formatNum(goods.getRbulkPrice(), "####.####") + "=-"
								+ FormatUtil.formatNum(rvalue), -1, preBrowse);
			} else if (goods.getRpackQty() == 0 && goods.getRbulkQty() != 0d) { // 退货时只有散
				goodsStr += pm.getPrintRowText(
						"退货:" + FormatUtil.formatNum(goods.getRbulkQty(), "####.####")
								+ goods.getBulkUnit() + "*"
								+ FormatUtil.formatNum(goods.getRbulkPrice(), "####.####") + "=-"
								+ FormatUtil.formatNum(rvalue), -1, preBrowse);
			} else if (goods.getRpackQty() != 0 && goods.getRbulkQty() == 0d) { // 退货只有件
				goodsStr += pm.getPrintRowText(
						"退货:" + goods.getRpackQty() + goods.getPackUnit()
								+ "*"
								+ FormatUtil.formatNum(goods.getRpackPrice(), "####.####")
								+ "=-" + FormatUtil.formatNum(rvalue), -1,
						preBrowse);
			}

			// 计算总优惠
			totaldisamount += goods.getDisAmount();

			// tempstr is reset for each goods line. The booked, exchange-in, exchange-out,
			// gift-quantity and owed parts are appended in that fixed order, and each part ends
			// with a space.
			tempstr = "";
			if (goods.getOpackQty() != 0 && goods.getObulkQty() != 0d) {
				tempstr += ("预订:" + goods.getOpackQty() + goods.getPackUnit() + FormatUtil
						.formatNum(goods.getObulkQty(), "####.####") + goods
						.getBulkUnit() + " ");
			} else if (goods.getOpackQty() != 0 && goods.getObulkQty() == 0d) {
				tempstr += ("预订:" + goods.getOpackQty() + goods.getPackUnit() + " ");
			} else if (goods.getOpackQty() == 0 && goods.getObulkQty() != 0d) {
				tempstr += ("预订:" + FormatUtil.formatNum(goods.getObulkQty(),
						"####.####") + goods.getBulkUnit() + " ");
			}

			if (goods.getIpackQty() != 0 && goods.getIbulkQty() != 0d) {
				tempstr += ("换入:" + goods.getIpackQty() + goods.getPackUnit() + FormatUtil
						.formatNum(goods.getIbulkQty(), "####.####") + goods
						.getBulkUnit() + " ");
			} else if (goods.getIpackQty() != 0 && goods.getIbulkQty() == 0d) {
				tempstr += ("换入:" + goods.getIpackQty() + goods.getPackUnit() + " ");
			} else if (goods.getIpackQty() == 0 && goods.getIbulkQty() != 0d) {
				tempstr += ("换入:" + FormatUtil.formatNum(goods.getIbulkQty(),
						"####.####") + goods.getBulkUnit() + " ");
			}

			if (goods.getCpackQty() != 0 && goods.getCbulkQty() != 0d) {
				tempstr += ("换出:" + goods.getCpackQty() + goods.getPackUnit() + FormatUtil
						.formatNum(goods.getCbulkQty(), "####.####") + goods
						.getBulkUnit() + " ");
			} else if (goods.getCpackQty() != 0 && goods.getCbulkQty() == 0d) {
				tempstr += ("换出:" + goods.getCpackQty() + goods.getPackUnit() + " ");
			} else if (goods.getCpackQty() == 0 && goods.getCbulkQty() != 0d) {
				tempstr += ("换出:" + FormatUtil.formatNum(goods.getCbulkQty(),
						"####.####") + goods.getBulkUnit() + " ");
			}

			if (goods.getGpackQty() != 0 && goods.getGbulkQty() != 0d) {
				tempstr += ("赠送:" + goods.getGpackQty() + goods.getPackUnit() + FormatUtil
						.formatNum(goods.getGbulkQty(), "####.####") + goods
						.getBulkUnit() + " ");
			} else if (goods.getGpackQty() != 0 && goods.getGbulkQty() == 0d) {
				tempstr += ("赠送:" + goods.getGpackQty() + goods.getPackUnit() + " ");
			} else if (goods.getGpackQty() == 0 && goods.getGbulkQty() != 0d) {
				tempstr += ("赠送:" + FormatUtil.formatNum(goods.getGbulkQty(),
						"####.####") + goods.getBulkUnit() + " ");
			}

			if (goods.getDpackQty() != 0 && goods.getDbulkQty() != 0d) {
				tempstr += ("欠货:" + goods.getDpackQty() + goods.getPackUnit() + FormatUtil
						.formatNum(goods.getDbulkQty(), "####.####") + goods
						.getBulkUnit() + " ");
			} else if (goods.getDpackQty() != 0 && goods.getDbulkQty() == 0d) {
				tempstr += ("欠货:" + goods.getDpackQty() + goods.getPackUnit() + " ");
			} else if (goods.getDpackQty() == 0 && goods.getDbulkQty() != 0d) {
				tempstr += ("欠货:" + FormatUtil.formatNum(goods.getDbulkQty(),
						"####.####") + goods.getBulkUnit() + " ");
			}
			// 商品特价优惠
			if (goods.getDisAmount() > 0d) {
				// Only a positive discount is shown on the row. totaldisamount, however, adds
				// getDisAmount whatever its sign, so payvalue can differ from what the printed
				// rows suggest.
				tempstr += "优惠:" + FormatUtil.formatNum(goods.getDisAmount())  + " ";
			}
			// This row is added even when tempstr is empty, so every goods line gets it, empty or
			// not.
			goodsStr += pm.getPrintRowText(tempstr, -1, preBrowse);

			// 赠品
			if (goods.getGift() != null && !goods.getGift().equals("")) {
				goodsStr += pm.getPrintRowText("赠品:" + goods.getGift(), -1,
						preBrowse);
			}

			// The "-" separator closes each goods line. The totals below are taken after it, so
			// they include every line even when no quantity row was printed.
			goodsStr += pm.getPrintRowText("-", -1, preBrowse); // 分隔线

			// 统计
			totalSalePackQty += goods.getSpackQty();
			// Loose quantities are doubles, so these totals can be fractional. Pack totals are
			// ints.
			totalSaleBulkQty += goods.getSbulkQty();
			totalReturnPackQty += goods.getRpackQty();
			totalReturnBulkQty += goods.getRbulkQty();
		}

		// 应收 = 销售 - 退货 - 优惠
		double payvalue = stotal - rtotal - totaldisamount;

		// 商品明细
		salesorder += goodsStr;

		// 应收减已收计算欠款总额
		double ownedAmount = payvalue - _bhb.getPayedAmount();
		// payvalue and ownedAmount are plain double arithmetic on the already rounded line
		// amounts. They are rounded half-up to 2 decimals only for display. Owed comes out
		// negative when the amount paid exceeds the receivable.
		salesorder += pm.getPrintRowText("汇总：应收 "
				+ FormatUtil.formatSum(FormatUtil.formatHalfUp(payvalue, 2))
				+ "    已收 "
				+ FormatUtil.formatSum(FormatUtil.formatHalfUp(
						_bhb.getPayedAmount(), 2)) + "    欠款 "
				+ FormatUtil.formatSum(FormatUtil.formatHalfUp(ownedAmount, 2)),
				-1, preBrowse);

		// 汇总销售
		if (totalSalePackQty != 0 || totalSaleBulkQty != 0d) {
			// The sale summary appears only if a pack or loose total is nonzero. The three
			// branches print both totals, loose only, or packs only. The last branch is reached
			// only when the pack total is nonzero and the loose total is 0.
			if (totalSalePackQty != 0 && totalSaleBulkQty != 0d) {
				salesorder += pm.getPrintRowText("销售: 总金额："
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(
						stotal, 2)) + " 总件数：" + totalSalePackQty
						+ " 件 总散数：" + FormatUtil.formatNum(totalSaleBulkQty)
						+ "个", -1, preBrowse);
			} else if (totalSalePackQty == 0 && totalSaleBulkQty != 0d) {
				salesorder += pm.getPrintRowText("销售: 金额："
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(
						stotal, 2)) + " 总散数："
						+ FormatUtil.formatNum(totalSaleBulkQty) + "个", -1, preBrowse);
			} else {
				salesorder += pm.getPrintRowText("销售: 金额："
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(
						stotal, 2)) + " 总件数：" + totalSalePackQty
						+ " 件", -1, preBrowse);
			}
		}

		// 汇总退货
		if (totalReturnPackQty != 0 || totalReturnBulkQty != 0d) {
			if (totalReturnPackQty != 0 && totalReturnBulkQty != 0d) {
				salesorder += pm.getPrintRowText("退货: 总金额："
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(
						rtotal, 2)) + " 总件数：" + totalReturnPackQty
						+ " 件 总散数：" + FormatUtil.formatNum(totalReturnBulkQty)
						+ "个", -1, preBrowse);
			} else if (totalReturnPackQty == 0 && totalReturnBulkQty != 0d) {
				salesorder += pm.getPrintRowText("退货: 金额："
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(
						rtotal, 2)) + " 总散数："
						+ FormatUtil.formatNum(totalReturnBulkQty) + "个", -1,
						preBrowse);
			} else {
				salesorder += pm.getPrintRowText("退货: 金额："
						+ FormatUtil.formatSum(FormatUtil.formatHalfUp(
						rtotal, 2)) + " 总件数：" + totalReturnPackQty
						+ " 件", -1, preBrowse);
			}
		}

		// The salesperson, stock name and print time come from the logged-in user in Session, not
		// from _bhb. The signature line is left blank for the recipient.
		salesorder += pm.getPrintRowText(
				"业务员:" + Session.instance().getUser().getRealName() + " "
						+ Session.instance().getUser().getMobilePhone(), -1,
				preBrowse);

		salesorder += pm.getPrintRowText("仓库号:"
				+ Session.instance().getUser().getStockName() + " 签收人签字:", -1,
				preBrowse);

		salesorder += pm.getPrintRowText("打印时间:" + DateUtils.getCurrentTime(0),
				-1, preBrowse);

		// Four trailing newlines are appended after the last row.
		salesorder += "\n\n\n\n";

		return salesorder;
	}

}

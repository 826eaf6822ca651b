package com.torvodor.yoop.zdbvender.business.print;
import android.text.TextUtils;
import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrintBill {
    /**
     * Bill header data: wholesaler, sheet id, dates, customer, store and paid amount.
     */
    private BillBean _bhb;
    // 打印配置Bean
    private PrintConfigBean configBean;
    /**
     * Goods lines of the bill. Every goods item carries pack and bulk quantities for each business
     * type: sale, return, gift, exchange in and out, booking and shortage.
     */
    private List<GoodsBean> _list_gb;

    /**
     * pos小票
     */
    private byte[] getCXSaleorderContentByPos() {
        byte[] bs = null;
        List<byte[]> byteList = new ArrayList<byte[]>();
        String sheetInfoStr;// 单号
        String cnameStr;// 客户
        String salesmanStr;// 业务员

        try {
            // 打印抬头
            byteList.add(PrintUtils.initPrinter());
            // initPrinter comes first so that alignment and text commands start from the printer's
            // reset state. The blank line gives top margin.
            byteList.add(PrintUtils.printLine(1));
            if (configBean.getEnameconf() == 1) {
                // Alignment 1 centres the company name and title. Later blocks set 0 before text
                // that must be left-aligned, because alignment stays in effect until it is
                // changed.
                byteList.add(PrintUtils.printAlignment(1));
                byteList.add(PrintUtils.printText(_bhb.getWholesalerName()));
            }
            if (configBean.getTitleconf() == 1) {
                byteList.add(PrintUtils.printAlignment(1));
                byteList.add(PrintUtils.printText("车销单"));
            }
            if (configBean.getCarsaleconf() == 1) {
                sheetInfoStr = _bhb.getSheetId();
                byteList.add(PrintUtils.printAlignment(0));
                byteList.add(PrintUtils.printText("单号:" + sheetInfoStr));
            }
            if (configBean.getSaledateconf() == 1) {
                // No alignment is set here, so the date uses whatever alignment was last in
                // effect: left if the sheet number printed, centred if only the title or name did.
                byteList.add(PrintUtils.printText("日期:" + _bhb.getBillDate()));
            }
            if (configBean.getCnameconf() == 1) {
                // The store id goes in parentheses after the customer name.
                cnameStr = "客户:" + _bhb.getCustomerName() + "(" + _bhb.getStoreId() + ")";
                byteList.add(PrintUtils.printAlignment(0));
                byteList.add(PrintUtils.printText(cnameStr));
            }
            // This rule is one dash shorter than the rules that follow it.
            byteList.add(PrintUtils.printText("------------------------------"));
            // 打印表头
            if (configBean.getBarcodeconf() == 1 && configBean.getSpeconf() == 1) {
                String head = "条码  名称  规格  类型  ";
                byteList.add(PrintUtils.printAlignment(0));
                byteList.add(PrintUtils.printText(head));
            } else if (configBean.getBarcodeconf() == 0 && configBean.getSpeconf() == 1) {
                String head = "名称  规格  类型  ";
                byteList.add(PrintUtils.printAlignment(0));
                byteList.add(PrintUtils.printText(head));
            } else if (configBean.getBarcodeconf() == 1 && configBean.getSpeconf() == 0) {
                String head = "条码  名称  类型  ";
                byteList.add(PrintUtils.printAlignment(0));
                byteList.add(PrintUtils.printText(head));
            } else if (configBean.getBarcodeconf() == 0 && configBean.getSpeconf() == 0) {
                String head = "名称  类型  ";
                byteList.add(PrintUtils.printAlignment(0));
                byteList.add(PrintUtils.printText(head));
            }

            byteList.add(PrintUtils.printText("-------------------------------"));
            // 打印商品列表
            boolean isPrintSum = configBean.getAllamountconf() == 1 ? true : false;// 是否打印合计
            double stotal = 0;// 销售总金额
            double rtotal = 0;// 退货总金额
            double total_giftpackNum = 0;// 赠送总包装数量
            double total_giftbulkNum = 0;// 赠送总散装数量
            double total_ipackNum = 0;// 换入总包装数量
            double total_ibulkNum = 0;// 换入总散装数量
            double total_cpackNum = 0;// 换出总包装数量
            double total_cbulkNum = 0;// 换出总散装数量
            double total_opackNum = 0;// 预订总包装数量
            double total_obulkNum = 0;// 预订总散装数量
            double total_dpackNum = 0;// 欠货总包装数量
            double total_dbulkNum = 0;// 欠货总散装数量
            double totaldisamount = 0; //总的减免金额
            double rvalue = 0;
            double svalue = 0;
            int salePack = 0;
            double saleBulk = 0;
            int returnPack = 0;
            double returnBulk = 0;
            // Barcode and spec flags are read once here and reused by both layouts. The barcode
            // and spec values were checked for 0 and 1 separately in the header above.
            int barcode = configBean.getBarcodeconf();// 条形码是否打印
            int spec = configBean.getSpeconf();
            int bustype = configBean.getBusgroupconf();// 业务类型汇总是否打印
            // 先汇总各业务类型的金额和数量
            for (int i = 0; i < _list_gb.size(); i++) {
                GoodsBean goods = _list_gb.get(i);
                // Pack quantity is an int and is cast to double so that CalcUtil.multiply gets a
                // double pair, the same as the bulk term.
                svalue = FormatUtil.formatHalfUp(CalcUtil.plus(
                        CalcUtil.multiply((double) goods.getSpackQty(), goods.getSpackPrice())
                        , CalcUtil.multiply(goods.getSbulkQty(), goods.getSbulkPrice())), 2);
                stotal += svalue;
                rvalue = FormatUtil.formatHalfUp(CalcUtil.plus(
                        CalcUtil.multiply((double) goods.getRpackQty(), goods.getRpackPrice())
                        , CalcUtil.multiply(goods.getRbulkQty(), goods.getRbulkPrice())), 2);
                rtotal += rvalue;
                salePack += goods.getSpackQty();
                saleBulk += goods.getSbulkQty();
                returnPack += goods.getRpackQty();
                returnBulk += goods.getRbulkQty();
                total_giftpackNum += goods.getGpackQty();
                total_giftbulkNum += goods.getGbulkQty();
                total_ipackNum += goods.getIpackQty();
                total_ibulkNum += goods.getIbulkQty();
                total_cpackNum += goods.getCpackQty();
                total_cbulkNum += goods.getCbulkQty();
                total_opackNum += goods.getOpackQty();
                total_obulkNum += goods.getObulkQty();
                total_dpackNum += goods.getDpackQty();
                total_dbulkNum += goods.getDbulkQty();
                totaldisamount += goods.getDisAmount();
            }
            // The business-type summary flag picks one of two layouts. 0 prints every goods item
            // once with all its business lines under it. Any other value prints one section per
            // business type, each listing only the goods that have quantities of that type.
            if (bustype == 0) {
                // 逐个商品打印其全部业务
                for (int i = 0; i < _list_gb.size(); i++) {
                    GoodsBean goods = _list_gb.get(i);
                    StringBuffer goodStr = new StringBuffer();
                    goodStr.append(barcode == 1 ? goods.getGoodsbarcode() + " " : "");
                    goodStr.append(goods.getGoodsName() + " ");
                    goodStr.append(spec == 1 ? goods.getSpec() : "");
                    byteList.add(PrintUtils.printText(goodStr.toString()));

                    // The sale amount is computed again here with the same formula as the totals
                    // pass. Each line shows the same rounded value that went into stotal.
                    svalue = FormatUtil.formatHalfUp(CalcUtil.plus(
                            CalcUtil.multiply((double) goods.getSpackQty(), goods.getSpackPrice())
                            , CalcUtil.multiply(goods.getSbulkQty(), goods.getSbulkPrice())), 2);
                    // When both pack and bulk quantities are 0, none of the three branches matches
                    // and no sale line is printed for this goods item. Only its name line appears.
                    if (goods.getSpackQty() != 0 && goods.getSbulkQty() != 0) {
                        byteList.add(PrintUtils.printText("销售:" + goods.getSpackQty() + goods.getPackUnit() + "*" +
                                FormatUtil.formatNum(goods.getSpackPrice()) + "+" + FormatUtil.formatNum(goods.getSbulkQty(), "####.####") + goods.getBulkUnit() + "*"
                                + FormatUtil.formatNum(goods.getSbulkPrice(), "####.#####") + "="
                                + FormatUtil.formatValue(svalue)));
                    } else if (goods.getSpackQty() == 0 && goods.getSbulkQty() != 0) {
                        byteList.add(PrintUtils.printText("销售:" +
                                FormatUtil.formatNum(goods.getSbulkQty(), "####.####") + goods.getBulkUnit() + "*"
                                + FormatUtil.formatNum(goods.getSbulkPrice(), "####.####") + "="
                                + FormatUtil.formatValue(svalue)));
                    } else if (goods.getSpackQty() != 0 && goods.getSbulkQty() == 0) {
                        byteList.add(PrintUtils.printText("销售:" + goods.getSpackQty() + goods.getPackUnit() + "*"
                                + FormatUtil.formatNum(goods.getSpackPrice(), "####.####") + "="
                                + FormatUtil.formatValue(svalue)));
                    }

                    rvalue = FormatUtil.formatHalfUp(CalcUtil.plus(
                            CalcUtil.multiply((double) goods.getRpackQty(), goods.getRpackPrice())
                            , CalcUtil.multiply(goods.getRbulkQty(), goods.getRbulkPrice())), 2);
                    // 对退货数量做0判断输出不同的格式
                    if (goods.getRpackQty() != 0 && goods.getRbulkQty() != 0) {
                        byteList.add(PrintUtils.printText("退货:" + goods.getRpackQty() + goods.getPackUnit() + "*"
                                + FormatUtil.formatNum(goods.getRpackPrice()) + "+"
                                + FormatUtil.formatNum(goods.getRbulkQty(), "####.####") + goods.getBulkUnit() + "*"
                                + FormatUtil.formatNum(goods.getRbulkPrice(), "####.####") + "=-"
                                + FormatUtil.formatValue(rvalue)));
                    } else if (goods.getRpackQty() == 0 && goods.getRbulkQty() != 0) {
                        byteList.add(PrintUtils.printText("退货:" + FormatUtil.formatNum(goods.getRbulkQty(), "####.####") + goods.getBulkUnit() + "*"
                                + FormatUtil.formatNum(goods.getRbulkPrice(), "####.####") + "=-"
                                + FormatUtil.formatValue(rvalue)));
                    } else if (goods.getRpackQty() != 0 && goods.getRbulkQty() == 0) {
                        byteList.add(PrintUtils.printText("退货:" + goods.getRpackQty() + goods.getPackUnit() + "*"
                                + FormatUtil.formatNum(goods.getRpackPrice(), "####.####") + "=-"
                                + FormatUtil.formatValue(rvalue)));
                    }

                    // Each quantity-only business line is built only when its pack or bulk count
                    // is nonzero, and is printed only if non-empty. Pack and bulk are written back
                    // to back, for example "赠送:2箱3.5个 ".
                    String tempstr = "";
                    if (goods.getGpackQty() != 0 && goods.getGbulkQty() != 0) {
                        tempstr = tempstr
                                + "赠送:"
                                + goods.getGpackQty()
                                + goods.getPackUnit()
                                + FormatUtil.formatNum(goods.getGbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    } else if (goods.getGpackQty() != 0 && goods.getGbulkQty() == 0) {
                        tempstr = tempstr
                                + "赠送:"
                                + goods.getGpackQty()
                                + goods.getPackUnit()
                                + " ";
                    } else if (goods.getGpackQty() == 0 && goods.getGbulkQty() != 0) {
                        tempstr = tempstr
                                + "赠送:"
                                + FormatUtil.formatNum(goods.getGbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    }
                    if (!TextUtils.isEmpty(tempstr)) {
                        byteList.add(PrintUtils.printText(tempstr));
                    }
                    // 打印商品换入
                    String tempstr1 = "";
                    if (goods.getIpackQty() != 0 && goods.getIbulkQty() != 0) {
                        tempstr1 = tempstr1
                                + "换入:"
                                + goods.getIpackQty()
                                + goods.getPackUnit()
                                + FormatUtil.formatNum(goods.getIbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    } else if (goods.getIpackQty() != 0 && goods.getIbulkQty() == 0) {
                        tempstr1 = tempstr1
                                + "换入:"
                                + goods.getIpackQty()
                                + goods.getPackUnit()
                                + " ";
                    } else if (goods.getIpackQty() == 0 && goods.getIbulkQty() != 0) {
                        tempstr1 = tempstr1
                                + "换入:"
                                + FormatUtil.formatNum(goods.getIbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";

                    }
                    if (!TextUtils.isEmpty(tempstr1)) {
                        byteList.add(PrintUtils.printText(tempstr1));
                    }
                    // 打印商品换出
                    String tempstr2 = "";
                    if (goods.getCpackQty() != 0 && goods.getCbulkQty() != 0) {
                        tempstr2 = tempstr2
                                + "换出:"
                                + goods.getCpackQty()
                                + goods.getPackUnit()
                                + FormatUtil.formatNum(goods.getCbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    } else if (goods.getCpackQty() != 0 && goods.getCbulkQty() == 0) {
                        tempstr2 = tempstr2
                                + "换出:"
                                + goods.getCpackQty()
                                + goods.getPackUnit()
                                + " ";
                    } else if (goods.getCpackQty() == 0 && goods.getCbulkQty() != 0) {
                        tempstr2 = tempstr2
                                + "换出:"
                                + FormatUtil.formatNum(goods.getCbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";

                    }
                    if (!TextUtils.isEmpty(tempstr2)) {
                        byteList.add(PrintUtils.printText(tempstr2));
                    }
                    // 打印商品预订
                    String tempstr3 = "";
                    if (goods.getOpackQty() != 0 && goods.getObulkQty() != 0) {
                        tempstr3 = tempstr3
                                + "预订:"
                                + goods.getOpackQty()
                                + goods.getPackUnit()
                                + FormatUtil.formatNum(goods.getObulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    } else if (goods.getOpackQty() != 0 && goods.getObulkQty() == 0) {
                        tempstr3 = tempstr3
                                + "预订:"
                                + goods.getOpackQty()
                                + goods.getPackUnit()
                                + " ";
                    } else if (goods.getOpackQty() == 0 && goods.getObulkQty() != 0) {
                        tempstr3 = tempstr3
                                + "预订:"
                                + FormatUtil.formatNum(goods.getObulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    }
                    if (!TextUtils.isEmpty(tempstr3)) {
                        byteList.add(PrintUtils.printText(tempstr3));
                    }

                    // 打印商品欠货
                    String tempstr4 = "";
                    if (goods.getDpackQty() != 0 && goods.getDbulkQty() != 0) {
                        tempstr4 = tempstr4
                                + "欠货:"
                                + goods.getDpackQty()
                                + goods.getPackUnit()
                                + FormatUtil.formatNum(goods.getDbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    } else if (goods.getDpackQty() != 0 && goods.getDbulkQty() == 0) {
                        tempstr4 = tempstr4
                                + "欠货:"
                                + goods.getDpackQty()
                                + goods.getPackUnit()
                                + " ";
                    } else if (goods.getDpackQty() == 0 && goods.getDbulkQty() != 0) {
                        tempstr4 = tempstr4
                                + "欠货:"
                                + FormatUtil.formatNum(goods.getDbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";

                    }
                    if (!TextUtils.isEmpty(tempstr4)) {
                        byteList.add(PrintUtils.printText(tempstr4));
                    }
                    // A blank line separates goods items but is skipped after the last one, so the
                    // dashed rule follows the final item directly.
                    if (i != _list_gb.size() - 1) {
                        byteList.add(PrintUtils.printLine(1));
                    }
                }
                byteList.add(PrintUtils.printText("-------------------------------"));
                // Amount due is sales minus returns minus the summed per-goods reduction. The paid
                // amount comes from the bill, not from the goods. For example, sales 100.00,
                // returns 20.00 and reduction 5.00 give 75.00 due. With 50.00 paid, 25.00 is owed.
                // A negative owed value prints as it stands.
                double payvalue = stotal - rtotal - totaldisamount;
                double oweValue = payvalue - _bhb.getPayedAmount();
                byteList.add(PrintUtils.printText("汇总："
                        + "应收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(payvalue, 2))
                        + "  已收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(_bhb.getPayedAmount(), 2))
                        + "  欠款 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(oweValue, 2))));
                // The sales total is printed only when the flag is on and some sales quantity
                // exists. The inner branches differ only in whether pack count, bulk count or both
                // are shown. The else branch covers pack-only.
                if (configBean.getSaleamountconf() == 1 && (salePack != 0 || saleBulk != 0)) {
                    if (salePack != 0 && saleBulk != 0) {
                        // With both counts present, the amount and the counts go on two lines. The
                        // second line is indented by spaces to sit under the amount.
                        byteList.add(PrintUtils.printText("销售:总金额" + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal, 2))));
                        byteList.add(PrintUtils.printText("     总件数:" + salePack
                                + "件总散数:" + FormatUtil.formatNum(saleBulk) + "个"));
                    } else if (salePack == 0 && saleBulk != 0) {
                        byteList.add(PrintUtils.printText("销售:总金额:" + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal, 2)) +
                                "总散数:" + FormatUtil.formatNum(saleBulk) + "个"));
                    } else {
                        byteList.add(PrintUtils.printText("销售:总金额:" + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal, 2)) +
                                "总件数:" + salePack + "件"));
                    }
                }
                // Returns follow the same pattern as sales above. The total amount is prefixed
                // with "-" and uses the positive rtotal.
                if (configBean.getPuramountconf() == 1 && (returnPack != 0 || returnBulk != 0)) {
                    if (returnPack != 0 && returnBulk != 0) {
                        byteList.add(PrintUtils.printText("退货:总金额:-" + FormatUtil.formatSum(FormatUtil.formatHalfUp(rtotal, 2))));
                        byteList.add(PrintUtils.printText("     总件数："
                                + returnPack + "件总散数:" + FormatUtil.formatNum(returnBulk) + "个"));
                    } else if (returnPack == 0 && returnBulk != 0) {
                        byteList.add(PrintUtils.printText("退货:总金额:-" +
                                FormatUtil.formatSum(FormatUtil.formatHalfUp(rtotal, 2)) +
                                "总散数:" + FormatUtil.formatNum(returnBulk) + "个"));
                    } else {
                        byteList.add(PrintUtils.printText("退货:总金额:-" + FormatUtil.formatSum(FormatUtil.formatHalfUp(rtotal, 2)) +
                                "总件数:" + returnPack + "件"));
                    }
                }
                // The gift, exchange-in, exchange-out, booking and shortage totals are all gated
                // by the same gift-amount flag. Unlike sales and returns, they print even when the
                // totals are zero.
                if (configBean.getGifamountconf() == 1) {
                    byteList.add(PrintUtils.printText("赠送:  总件数："
                            + FormatUtil.formatNum(total_giftpackNum) + "  总散数："
                            + FormatUtil.formatNum(total_giftbulkNum)));
                }
                if (configBean.getGifamountconf() == 1) {
                    byteList.add(PrintUtils.printText("换入:  总件数："
                            + FormatUtil.formatNum(total_ipackNum) + "  总散数："
                            + FormatUtil.formatNum(total_ibulkNum)));
                }
                if (configBean.getGifamountconf() == 1) {
                    byteList.add(PrintUtils.printText("换出:  总件数："
                            + FormatUtil.formatNum(total_cpackNum) + "  总散数："
                            + FormatUtil.formatNum(total_cbulkNum)));
                }
                if (configBean.getGifamountconf() == 1) {
                    byteList.add(PrintUtils.printText("预订:  总件数："
                            + FormatUtil.formatNum(total_opackNum) + "  总散数："
                            + FormatUtil.formatNum(total_obulkNum)));
                }
                if (configBean.getGifamountconf() == 1) {
                    byteList.add(PrintUtils.printText("欠货:  总件数："
                            + FormatUtil.formatNum(total_dpackNum) + "  总散数："
                            + FormatUtil.formatNum(total_dbulkNum)));
                }
            } else {
                // 按业务类型分组打印
                if (stotal > 0) {
                    byteList.add(PrintUtils.printText("-------------------------------"));
                    byteList.add(PrintUtils.printAlignment(1));
                    byteList.add(PrintUtils.printText("销售"));
                    byteList.add(PrintUtils.printText("-------------------------------"));
                    byteList.add(PrintUtils.printAlignment(0));
                    int k = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean goods = _list_gb.get(i);
                        // Name lines are printed only for goods with a quantity of this type. The
                        // counter k adds a blank line before every printed goods item except the
                        // first.
                        if (!(goods.getSpackQty() == 0 && goods.getSbulkQty() == 0)) {
                            if (k != 0) {
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            // In the grouped layout, barcode, name and spec are joined with no
                            // separator. The per-goods layout puts a space after the barcode and
                            // after the name.
                            str.append(barcode == 1 ? goods.getGoodsbarcode() : "");
                            str.append(goods.getGoodsName());
                            str.append(spec == 1 ? goods.getSpec() : "");
                            byteList.add(PrintUtils.printText(str.toString()));
                            k++;
                        }
                        // The amount and the branch chain run for every goods item, but a
                        // zero-quantity item matches no branch and adds nothing.
                        svalue = FormatUtil.formatHalfUp(
                                CalcUtil.plus(CalcUtil.multiply((double) goods.getSpackQty(), goods.getSpackPrice())
                                        , CalcUtil.multiply(goods.getSbulkQty(), goods.getSbulkPrice())), 2);
                        if (goods.getSpackQty() != 0 && goods.getSbulkQty() != 0) {
                            byteList.add(PrintUtils.printText("销售:" + goods.getSpackQty()
                                    + goods.getPackUnit() + "*" + FormatUtil.formatNum(goods.getSpackPrice()) + "+"
                                    + FormatUtil.formatNum(goods.getSbulkQty(), "####.####") + goods.getBulkUnit() + "*"
                                    + FormatUtil.formatNum(goods.getSbulkPrice(), "####.#####") + "="
                                    + FormatUtil.formatValue(svalue)));
                        } else if (goods.getSpackQty() == 0 && goods.getSbulkQty() != 0) {
                            byteList.add(PrintUtils.printText("销售:" + FormatUtil.formatNum(goods.getSbulkQty(), "####.####") + goods.getBulkUnit() + "*"
                                    + FormatUtil.formatNum(goods.getSbulkPrice(), "####.####") + "="
                                    + FormatUtil.formatValue(svalue)));
                        } else if (goods.getSpackQty() != 0 && goods.getSbulkQty() == 0) {
                            byteList.add(PrintUtils.printText("销售:" + goods.getSpackQty() + goods.getPackUnit() + "*"
                                    + FormatUtil.formatNum(goods.getSpackPrice(), "####.####") + "="
                                    + FormatUtil.formatValue(svalue)));
                        }

                    }
                    // The subtotal line is controlled by the total-amount flag, not by the
                    // per-type amount flags used in the other layout. A count of 0 is left out of
                    // the line.
                    if (isPrintSum) {
                        byteList.add(PrintUtils.printText("-------------------------------"));
                        byteList.add(PrintUtils.printText("合计: " + "金额："
                                + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal, 2))
                                + (salePack == 0 ? "" : "  件数：" + salePack)
                                + (saleBulk == 0 ? "" : "  散数：" + FormatUtil.formatNum(saleBulk))));
                        byteList.add(PrintUtils.printText("-------------------------------"));
                    }
                }
                // A returns section appears only when the return amount is positive, the same rule
                // as sales.
                if (rtotal > 0) {
                    byteList.add(PrintUtils.printAlignment(1));
                    byteList.add(PrintUtils.printText("退货"));
                    byteList.add(PrintUtils.printText("-------------------------------"));
                    byteList.add(PrintUtils.printAlignment(0));
                    int k = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean goods = _list_gb.get(i);
                        if (!(goods.getRpackQty() == 0 && goods.getRbulkQty() == 0)) {
                            if (k != 0) {
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(barcode == 1 ? goods.getGoodsbarcode() : "");
                            str.append(goods.getGoodsName());
                            str.append(spec == 1 ? goods.getSpec() : "");
                            byteList.add(PrintUtils.printText(str.toString()));
                            k++;
                        }
                        rvalue = FormatUtil.formatHalfUp(
                                CalcUtil.plus(CalcUtil.multiply((double) goods.getRpackQty(), goods.getRpackPrice())
                                        , CalcUtil.multiply(goods.getRbulkQty(), goods.getRbulkPrice())), 2);
                        if (goods.getRpackQty() != 0 && goods.getRbulkQty() != 0) {
                            byteList.add(PrintUtils.printText("退货:" + goods.getRpackQty() + goods.getPackUnit() + "*"
                                    + FormatUtil.formatNum(goods.getRpackPrice()) + "+"
                                    + FormatUtil.formatNum(goods.getRbulkQty(), "####.####") + goods.getBulkUnit() + "*"
                                    + FormatUtil.formatNum(goods.getRbulkPrice(), "####.####") + "=-"
                                    + FormatUtil.formatValue(rvalue)));
                        } else if (goods.getRpackQty() == 0 && goods.getRbulkQty() != 0) {
                            byteList.add(PrintUtils.printText("退货:" + FormatUtil.formatNum(goods.getRbulkQty(), "####.####") + goods.getBulkUnit() + "*"
                                    + FormatUtil.formatNum(goods.getRbulkPrice(), "####.####") + "=-"
                                    + FormatUtil.formatValue(rvalue)));
                        } else if (goods.getRpackQty() != 0 && goods.getRbulkQty() == 0) {
                            byteList.add(PrintUtils.printText("退货:" + goods.getRpackQty() + goods.getPackUnit() + "*"
                                    + FormatUtil.formatNum(goods.getRpackPrice(), "####.####") + "=-"
                                    + FormatUtil.formatValue(rvalue)));
                        }
                    }
                    if (isPrintSum) {
                        byteList.add(PrintUtils.printText("-------------------------------"));
                        byteList.add(PrintUtils.printText("合计: " + "金额："
                                + FormatUtil.formatSum(FormatUtil.formatHalfUp(rtotal, 2))
                                + (returnPack == 0 ? "" : "  件数：" + returnPack)
                                + (returnBulk == 0 ? "" : "  散数：" + FormatUtil.formatNum(returnBulk))));
                        byteList.add(PrintUtils.printText("-------------------------------"));
                    }
                }
                // Quantity-only sections such as gifts are gated on positive pack or bulk totals,
                // because they carry no amount.
                if (total_giftpackNum > 0 || total_giftbulkNum > 0) {
                    byteList.add(PrintUtils.printAlignment(1));
                    byteList.add(PrintUtils.printText("赠送"));
                    byteList.add(PrintUtils.printText("-------------------------------"));
                    byteList.add(PrintUtils.printAlignment(0));
                    int k = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean goods = _list_gb.get(i);
                        if (!(goods.getGpackQty() == 0 && goods.getGbulkQty() == 0)) {
                            if (k != 0) {
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(barcode == 1 ? goods.getGoodsbarcode() : "");
                            str.append(goods.getGoodsName());
                            str.append(spec == 1 ? goods.getSpec() : "");
                            byteList.add(PrintUtils.printText(str.toString()));
                            k++;
                        }
                        String tempstr = "";
                        if (goods.getGpackQty() != 0 && goods.getGbulkQty() != 0) {
                            tempstr = tempstr
                                    + "赠送:"
                                    + goods.getGpackQty()
                                    + goods.getPackUnit()
                                    + FormatUtil.formatNum(goods.getGbulkQty(), "####.####") + goods.getBulkUnit()
                                    + " ";
                        } else if (goods.getGpackQty() != 0 && goods.getGbulkQty() == 0) {
                            tempstr = tempstr
                                    + "赠送:"
                                    + goods.getGpackQty()
                                    + goods.getPackUnit()
                                    + " ";
                        } else if (goods.getGpackQty() == 0 && goods.getGbulkQty() != 0) {
                            tempstr = tempstr
                                    + "赠送:"
                                    + FormatUtil.formatNum(goods.getGbulkQty(), "####.####") + goods.getBulkUnit()
                                    + " ";
                        }
                        // tempstr is empty only when both quantities are 0, which the name-line
                        // check above has already filtered. This guard keeps empty text from being
                        // sent.
                        if (!TextUtils.isEmpty(tempstr)) {
                            byteList.add(PrintUtils.printText(tempstr));
                        }
                    }
                    if (isPrintSum) {
                        byteList.add(PrintUtils.printText("-------------------------------"));
                        byteList.add(PrintUtils.printText("合计:"
                                + (total_giftpackNum == 0 ? "" : " 件数：" + FormatUtil.formatNum(total_giftpackNum))
                                + (total_giftbulkNum == 0 ? "" : " 散数：" + FormatUtil.formatNum(total_giftbulkNum))));
                        byteList.add(PrintUtils.printText("-------------------------------"));
                    }
                }
                if (total_ibulkNum > 0 || total_ipackNum > 0) {
                    byteList.add(PrintUtils.printAlignment(1));
                    byteList.add(PrintUtils.printText("换入"));
                    byteList.add(PrintUtils.printText("-------------------------------"));
                    byteList.add(PrintUtils.printAlignment(0));
                    int k = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean goods = _list_gb.get(i);
                        if (!(goods.getIpackQty() == 0 && goods.getIbulkQty() == 0)) {
                            if (k != 0) {
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(barcode == 1 ? goods.getGoodsbarcode() : "");
                            str.append(goods.getGoodsName());
                            str.append(spec == 1 ? goods.getSpec() : "");
                            byteList.add(PrintUtils.printText(str.toString()));
                            k++;
                        }
                        String tempstr = "";
                        if (goods.getIpackQty() != 0 && goods.getIbulkQty() != 0) {
                            tempstr = tempstr
                                    + "换入:"
                                    + goods.getIpackQty()
                                    + goods.getPackUnit()
                                    + FormatUtil.formatNum(goods.getIbulkQty(), "####.####") + goods.getBulkUnit()
                                    + " ";
                        } else if (goods.getIpackQty() != 0 && goods.getIbulkQty() == 0) {
                            tempstr = tempstr
                                    + "换入:"
                                    + goods.getIpackQty()
                                    + goods.getPackUnit()
                                    + " ";
                        } else if (goods.getIpackQty() == 0 && goods.getIbulkQty() != 0) {
                            tempstr = tempstr
                                    + "换入:"
                                    + FormatUtil.formatNum(goods.getIbulkQty(), "####.####") + goods.getBulkUnit()
                                    + " ";
                        }
                        if (!TextUtils.isEmpty(tempstr)) {
                            byteList.add(PrintUtils.printText(tempstr));
                        }
                    }
                    if (isPrintSum) {
                        byteList.add(PrintUtils.printText("-------------------------------"));
                        byteList.add(PrintUtils.printText("合计:"
                                + (total_ipackNum == 0 ? "" : " 件数：" + FormatUtil.formatNum(total_ipackNum))
                                + (total_ibulkNum == 0 ? "" : " 散数：" + FormatUtil.formatNum(total_ibulkNum))));
                        byteList.add(PrintUtils.printText("-------------------------------"));
                    }
                }
                if (total_cbulkNum > 0 || total_cpackNum > 0) {
                    byteList.add(PrintUtils.printAlignment(1));
                    byteList.add(PrintUtils.printText("换出"));
                    byteList.add(PrintUtils.printText("-------------------------------"));
                    byteList.add(PrintUtils.printAlignment(0));
                    int k = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean goods = _list_gb.get(i);
                        if (!(goods.getCpackQty() == 0 && goods.getCbulkQty() == 0)) {
                            if (k != 0) {
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(barcode == 1 ? goods.getGoodsbarcode() : "");
                            str.append(goods.getGoodsName());
                            str.append(spec == 1 ? goods.getSpec() : "");
                            byteList.add(PrintUtils.printText(str.toString()));
                            k++;
                        }
                        String tempstr = "";
                        if (goods.getCpackQty() != 0 && goods.getCbulkQty() != 0) {
                            tempstr = tempstr
                                    + "换出:"
                                    + goods.getCpackQty()
                                    + goods.getPackUnit()
                                    + FormatUtil.formatNum(goods.getCbulkQty(), "####.####") + goods.getBulkUnit()
                                    + " ";
                        } else if (goods.getCpackQty() != 0 && goods.getCbulkQty() == 0) {
                            tempstr = tempstr
                                    + "换出:"
                                    + goods.getCpackQty()
                                    + goods.getPackUnit()
                                    + " ";
                        } else if (goods.getCpackQty() == 0 && goods.getCbulkQty() != 0) {
                            tempstr = tempstr
                                    + "换出:"
                                    + FormatUtil.formatNum(goods.getCbulkQty(), "####.####") + goods.getBulkUnit()
                                    + " ";
                        }
                        if (!TextUtils.isEmpty(tempstr)) {
                            byteList.add(PrintUtils.printText(tempstr));
                        }
                    }
                    if (isPrintSum) {
                        byteList.add(PrintUtils.printText("-------------------------------"));
                        byteList.add(PrintUtils.printText("合计:"
                                + (total_cpackNum == 0 ? "" : " 件数：" + FormatUtil.formatNum(total_cpackNum))
                                + (total_cbulkNum == 0 ? "" : " 散数：" + FormatUtil.formatNum(total_cbulkNum))));
                        byteList.add(PrintUtils.printText("-------------------------------"));
                    }
                }
                if (total_obulkNum > 0 || total_opackNum > 0) {
                    byteList.add(PrintUtils.printAlignment(1));
                    byteList.add(PrintUtils.printText("预订"));
                    byteList.add(PrintUtils.printText("-------------------------------"));
                    byteList.add(PrintUtils.printAlignment(0));
                    int k = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean goods = _list_gb.get(i);
                        if (!(goods.getOpackQty() == 0 && goods.getObulkQty() == 0)) {
                            if (k != 0) {
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(barcode == 1 ? goods.getGoodsbarcode() : "");
                            str.append(goods.getGoodsName());
                            str.append(spec == 1 ? goods.getSpec() : "");
                            byteList.add(PrintUtils.printText(str.toString()));
                            k++;
                        }
                        String tempstr = "";
                        if (goods.getOpackQty() != 0 && goods.getObulkQty() != 0) {
                            tempstr = tempstr
                                    + "预订:"
                                    + goods.getOpackQty()
                                    + goods.getPackUnit()
                                    + FormatUtil.formatNum(goods.getObulkQty(), "####.####") + goods.getBulkUnit()
                                    + " ";
                        } else if (goods.getOpackQty() != 0 && goods.getObulkQty() == 0) {
                            tempstr = tempstr
                                    + "预订:"
                                    + goods.getOpackQty()
                                    + goods.getPackUnit()
                                    + " ";
                        } else if (goods.getOpackQty() == 0 && goods.getObulkQty() != 0) {
                            tempstr = tempstr
                                    + "预订:"
                                    + FormatUtil.formatNum(goods.getObulkQty(), "####.####") + goods.getBulkUnit()
                                    + " ";
                        }
                        if (!TextUtils.isEmpty(tempstr)) {
                            byteList.add(PrintUtils.printText(tempstr));
                        }
                    }
                    if (isPrintSum) {
                        byteList.add(PrintUtils.printText("-------------------------------"));
                        byteList.add(PrintUtils.printText("合计:"
                                + (total_opackNum == 0 ? "" : " 件数：" + FormatUtil.formatNum(total_opackNum))
                                + (total_obulkNum == 0 ? "" : " 散数：" + FormatUtil.formatNum(total_obulkNum))));
                        byteList.add(PrintUtils.printText("-------------------------------"));
                    }
                }
                if (total_dpackNum > 0 || total_dbulkNum > 0) {
                    byteList.add(PrintUtils.printAlignment(1));
                    byteList.add(PrintUtils.printText("欠货"));
                    byteList.add(PrintUtils.printText("-------------------------------"));
                    byteList.add(PrintUtils.printAlignment(0));
                    int k = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean goods = _list_gb.get(i);
                        if (!(goods.getDpackQty() == 0 && goods.getDbulkQty() == 0)) {
                            if (k != 0) {
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(barcode == 1 ? goods.getGoodsbarcode() : "");
                            str.append(goods.getGoodsName());
                            str.append(spec == 1 ? goods.getSpec() : "");
                            byteList.add(PrintUtils.printText(str.toString()));
                            k++;
                        }
                        String tempstr = "";
                        if (goods.getDpackQty() != 0 && goods.getDbulkQty() != 0) {
                            tempstr = tempstr
                                    + "欠货:"
                                    + goods.getDpackQty()
                                    + goods.getPackUnit()
                                    + FormatUtil.formatNum(goods.getDbulkQty(), "####.####") + goods.getBulkUnit()
                                    + " ";
                        } else if (goods.getDpackQty() != 0 && goods.getDbulkQty() == 0) {
                            tempstr = tempstr
                                    + "欠货:"
                                    + goods.getDpackQty()
                                    + goods.getPackUnit()
                                    + " ";
                        } else if (goods.getDpackQty() == 0 && goods.getDbulkQty() != 0) {
                            tempstr = tempstr
                                    + "欠货:"
                                    + FormatUtil.formatNum(goods.getDbulkQty(), "####.####") + goods.getBulkUnit()
                                    + " ";
                        }
                        if (!TextUtils.isEmpty(tempstr)) {
                            byteList.add(PrintUtils.printText(tempstr));
                        }
                    }
                    if (isPrintSum) {
                        byteList.add(PrintUtils.printText("-------------------------------"));
                        byteList.add(PrintUtils.printText("合计:"
                                + (total_dpackNum == 0 ? "" : " 件数：" + FormatUtil.formatNum(total_dpackNum))
                                + (total_dbulkNum == 0 ? "" : " 散数：" + FormatUtil.formatNum(total_dbulkNum))));
                        byteList.add(PrintUtils.printText("-------------------------------"));
                    }
                }
                // Same formula as the per-goods layout, so both layouts end with the same 应收, 已收
                // and 欠款 figures for one bill.
                double payvalue = stotal - rtotal - totaldisamount;
                double oweValue = payvalue - _bhb.getPayedAmount();
                byteList.add(PrintUtils.printText("汇总："
                        + "应收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(payvalue, 2))
                        + "  已收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(_bhb.getPayedAmount(), 2))
                        + "  欠款 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(oweValue, 2))));
            }
            if (configBean.getSalesmanconf() == 1) {
                // The salesman name and phone come from the logged-in session user, not from the
                // bill.
                salesmanStr = "业务员:" + Session.instance().getUser().getRealName() + " " + Session.instance().getUser().getMobilePhone();
                byteList.add(PrintUtils.printText(salesmanStr));
            }

            if (configBean.getSotckidconf() == 1) {
                byteList.add(PrintUtils.printText("仓库号:" + Session.instance().getUser().getStockName()));
            }

            // The print time is always printed. It is the time of printing, not the bill date.
            byteList.add(PrintUtils.printText("打印时间:" + DateUtils.getCurrentTime(0)));

            if (configBean.getAddressconf() == 1) {
                byteList.add(PrintUtils.printText("公司地址:" + Session.instance().getOrg().getAddress()));
            }

            if (configBean.getTeleconf() == 1) {
                byteList.add(PrintUtils.printText("联系电话:" + configBean.getTele()));
            }

            if (configBean.getMarkedconf() == 1) {
                byteList.add(PrintUtils.printText(configBean.getMarked()));
            }

            // The signature label is always printed. printLine(3) feeds extra blank lines after it
            // to leave room to sign and tear off.
            byteList.add(PrintUtils.printText("签收人签字:"));
            byteList.add(PrintUtils.printLine(3));

            // The command chunks are copied into an array in print order, so byteMerger joins them
            // in the same order they were added.
            byte[][] goodsBytes = new byte[byteList.size()][];
            for (int i = 0; i < byteList.size(); i++) {
                goodsBytes[i] = byteList.get(i);
            }
            bs = PrintUtils.byteMerger(goodsBytes);
        } catch (IOException e) {
            e.printStackTrace();
            bs = null;
        }
        return bs;
    }


}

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
    private BillBean _bhb;
    private List<GoodsBean> _list_gb;
    private PrintConfigBean configBean;
    /**
     * Row width passed to PrintManager when it lays out rows such as the title and column
     * headings.
     */
    private int maxByteLen = 47;

    /**
     * Builds the complete byte stream for one car-sale bill, in this order: header, column
     * heading, goods, totals, footer. Every optional part is switched on only when its config flag
     * equals exactly 1. On IOException it returns null instead of a partial stream, so callers
     * must check for null before sending anything to the printer.
     */
    private byte[] getCXSaleorderContentbyZEBRA() {
        List<byte[]> byteList = new ArrayList<>();
        byte[] bs;
        try {
            // Passed unchanged as the last argument of every getPrintRowText call in this method.
            int preBrowse = 1;
            // One PrintManager with the 47-unit width is shared by every row laid out in this
            // method.
            PrintManager printManager = new PrintManager(maxByteLen);

            //大标题
            StringBuffer salesorder = new StringBuffer();
            //打印公司
            if(configBean.getEnameconf()==1){
                // The leading spaces push the company name right, in addition to the layout done
                // by getPrintRowText with mode 0.
                salesorder.append(printManager.getPrintRowText("      "+_bhb.getWholesalerName(), 0, preBrowse));
            }

            //打印标题
            if(configBean.getTitleconf()==1){
                salesorder.append(printManager.getPrintRowText("      车销单", 0, preBrowse));
            }

            if(configBean.getCarsaleconf()==1){
                salesorder.append(printManager.getPrintRowText("单号:" + String.valueOf(_bhb.getSheetId()), -1, preBrowse));
            }
            if(configBean.getSaledateconf()==1){
                salesorder.append(printManager.getPrintRowText("日期:" + _bhb.getBillDate(), -1, preBrowse));
            }
            if(configBean.getCnameconf()==1){
                salesorder.append(printManager.getPrintRowText("客户:" + _bhb.getCustomerName() + "(" + String.valueOf(_bhb.getStoreId()) + ")", -1, preBrowse));
            }
            // Header rows and section titles go through printText2, while item and summary lines
            // go through printText1.
            byteList.add(PrintUtils.printText2(salesorder.toString()));
            byteList.add(PrintUtils.printText1("-----------------------------------------"));

            String goodsHead = "";
            // The four branches cover every combination of the barcode and spec flags equal to 0
            // or 1. For any other value goodsHead stays empty.
            if(configBean.getBarcodeconf() == 1 && configBean.getSpeconf()==1){
                goodsHead = printManager.getPrintRowText("条码  名称  规格  类型  数量  单价  金额", -1, preBrowse);
            }else if(configBean.getBarcodeconf() == 0 && configBean.getSpeconf()==1){
                goodsHead = printManager.getPrintRowText("名称  规格  类型  数量  单价  金额", -1, preBrowse);
            }else if(configBean.getBarcodeconf() == 1 && configBean.getSpeconf()== 0){
                goodsHead = printManager.getPrintRowText("条码  名称  类型  数量  单价  金额", -1, preBrowse);
            }else if(configBean.getBarcodeconf() == 0 && configBean.getSpeconf()== 0){
                goodsHead = printManager.getPrintRowText("名称  类型  数量  单价  金额", -1, preBrowse);
            }
            byteList.add(PrintUtils.printText2(goodsHead));
            byteList.add(PrintUtils.printText1("-----------------------------------------"));

            //有无设置全部产品合计
            boolean ishavetotal= false;
            // This flag only affects the grouped layout, where it adds a total block under each
            // section.
            if(configBean.getAllamountconf()==1){
                ishavetotal=true;
            }
            double stotal = 0D;
            double rtotal = 0D;
            //赠送
            double total_giftpackNum = 0.0D;
            double total_giftbulkNum = 0.0D;
            //换入
            double total_ipackNum = 0.0D;
            double total_ibulkNum = 0.0D;
            //换出
            double total_cpackNum = 0.0D;
            double total_cbulkNum = 0.0D;
            //预订
            double total_opackNum = 0.0D;
            double total_obulkNum = 0.0D;
            //欠货
            double total_dpackNum = 0.0D;
            double total_dbulkNum = 0.0D;
            double totaldisamount = 0D;


            // Pack quantities are summed as int and bulk quantities as double, so fractional bulk
            // amounts survive in the totals.
            int totalSalePackQty = 0;
            double totalSaleBulkQty = 0;

            int totalReturnPackQty = 0;
            double totalReturnBulkQty = 0;

            // First pass over all goods: it only accumulates totals and prints nothing. The totals
            // must be complete before the goods are printed, because the grouped layout uses them
            // to decide whether a whole section appears. Both layouts also print the payable
            // summary from them.
            for (int m = 0; m < _list_gb.size(); m++) {
                GoodsBean gb = _list_gb.get(m);
                // Each line amount is rounded half-up to 2 decimals before it is added, so stotal
                // is the sum of rounded line amounts and matches the figures printed per item.
                // Example: 2 packs at 10.5 plus 3 bulk at 0.333 gives 21 + 0.999 = 21.999, which
                // is added as 22.00.
                double svalue = FormatUtil.formatHalfUp(CalcUtil.plus(CalcUtil.multiply(gb.getSpackQty(), gb.getSpackPrice()), CalcUtil.multiply(gb.getSbulkQty(), gb.getSbulkPrice())),2);
                stotal += svalue;
                // Return amounts are kept positive here. The minus sign is added only as text when
                // printed, and the subtraction happens when the payable amount is computed.
                double rvalue = FormatUtil.formatHalfUp(CalcUtil.plus(CalcUtil.multiply(gb.getRpackQty(), gb.getRpackPrice()), CalcUtil.multiply(gb.getRbulkQty(), gb.getRbulkPrice())),2);
                rtotal += rvalue;

                totalSalePackQty += gb.getSpackQty();
                totalSaleBulkQty += gb.getSbulkQty();

                totalReturnPackQty += gb.getRpackQty();
                totalReturnBulkQty += gb.getRbulkQty();

                total_giftpackNum +=gb.getGpackQty();
                total_giftbulkNum +=gb.getGbulkQty();

                total_ipackNum +=gb.getIpackQty();
                total_ibulkNum +=gb.getIbulkQty();

                total_cpackNum +=gb.getCpackQty();
                total_cbulkNum +=gb.getCbulkQty();

                total_opackNum +=gb.getOpackQty();
                total_obulkNum +=gb.getObulkQty();

                total_dpackNum +=gb.getDpackQty();
                total_dbulkNum +=gb.getDbulkQty();
                totaldisamount +=gb.getDisAmount();
            }
            //按品种汇总
            if (configBean.getBusgroupconf() == 0) {
                for (int i = 0; i < _list_gb.size(); i++) {
                    GoodsBean gb = _list_gb.get(i);
                    StringBuffer str = new StringBuffer();
                    // Barcode and spec columns follow the same flags as the column heading, so the
                    // item line and heading stay aligned in content.
                    str.append(configBean.getBarcodeconf()==1?(gb.getGoodsbarcode()+ " "):"");
                    str.append(gb.getGoodsName() + " ");
                    str.append(configBean.getSpeconf()==1?(gb.getSpec()):"");
                    byteList.add(PrintUtils.printText1(str.toString()));

                    double svalue = FormatUtil.formatHalfUp(CalcUtil.plus(CalcUtil.multiply(gb.getSpackQty(), gb.getSpackPrice()), CalcUtil.multiply(gb.getSbulkQty(), gb.getSbulkPrice())),2);
                    // The pack/bulk branches print a combined line, a bulk-only line or a
                    // pack-only line. When both quantities are zero, no sales line is printed for
                    // the item.
                    if(gb.getSpackQty()!=0&&gb.getSbulkQty()!=0){
                        byteList.add(PrintUtils.printText1("销售:" + gb.getSpackQty() + gb.getPackUnit()+"*" + FormatUtil.formatNum(gb.getSpackPrice()) +
                                "+" + FormatUtil.formatNum(gb.getSbulkQty(),"####.####") + gb.getBulkUnit() + "*" + FormatUtil.formatNum(gb.getSbulkPrice(), "####.#####") +
                                "=" + FormatUtil.formatValue(svalue)));
                    }else if(gb.getSpackQty()==0&&gb.getSbulkQty()!=0){
                        byteList.add(PrintUtils.printText1("销售:" + FormatUtil.formatNum(gb.getSbulkQty(),"####.####") + gb.getBulkUnit() + "*" + FormatUtil.formatNum(gb.getSbulkPrice(), "####.####") +
                                "=" + FormatUtil.formatValue(svalue)));
                    }else if(gb.getSpackQty()!=0&&gb.getSbulkQty()==0){
                        byteList.add(PrintUtils.printText1("销售:" + gb.getSpackQty() + gb.getPackUnit()+"*" + FormatUtil.formatNum(gb.getSpackPrice(), "####.####") + "=" +
                                FormatUtil.formatValue(svalue)));
                    }


                    double rvalue = FormatUtil.formatHalfUp(CalcUtil.plus(CalcUtil.multiply(gb.getRpackQty(), gb.getRpackPrice()), CalcUtil.multiply(gb.getRbulkQty(), gb.getRbulkPrice())),2);
                    if(gb.getRpackQty()!=0&&gb.getRbulkQty()!=0){
                        // rvalue is positive, so "=-" shows the return as a negative amount on
                        // paper without changing the value.
                        byteList.add(PrintUtils.printText1("退货:" + gb.getRpackQty() + gb.getPackUnit()+"*" + FormatUtil.formatNum(gb.getRpackPrice()) +
                                "+" + FormatUtil.formatNum(gb.getRbulkQty(),"####.####") + gb.getBulkUnit() + "*" + FormatUtil.formatNum(gb.getRbulkPrice(), "####.####") +
                                "=-" + FormatUtil.formatValue(rvalue)));
                    }else if(gb.getRpackQty()==0&&gb.getRbulkQty()!=0){
                        byteList.add(PrintUtils.printText1("退货:" + FormatUtil.formatNum(gb.getRbulkQty(),"####.####") + gb.getBulkUnit() + "*" + FormatUtil.formatNum(gb.getRbulkPrice(), "####.####") +
                                "=-" + FormatUtil.formatValue(rvalue)));
                    }else if(gb.getRpackQty()!=0&&gb.getRbulkQty()==0){
                        byteList.add(PrintUtils.printText1("退货:" + gb.getRpackQty() + gb.getPackUnit()+"*" + FormatUtil.formatNum(gb.getRpackPrice(), "####.####") + "=-" +
                                FormatUtil.formatValue(rvalue)));
                    }

                    //赠送
                    String giftStr = "";
                    if(gb.getGpackQty()!=0&&gb.getGbulkQty()!=0){
                        // The pack and bulk parts are joined with no separator. The unit names
                        // alone keep them apart, for example "3箱2个".
                        giftStr += ("赠送:" + gb.getGpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getGbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }else if(gb.getGpackQty()!=0&&gb.getGbulkQty()==0){
                        giftStr += ("赠送:" + gb.getGpackQty() + gb.getPackUnit() + " ");
                    }else if(gb.getGpackQty()==0&&gb.getGbulkQty()!=0){
                        giftStr += ("赠送:" + FormatUtil.formatNum(gb.getGbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }
                    // An item with no gift quantity leaves giftStr empty, and no line is printed
                    // for it. The same rule applies to the other movement types below.
                    if (!TextUtils.isEmpty(giftStr)) {
                        byteList.add(PrintUtils.printText1(giftStr));
                    }

                    //换入
                    String inStr = "";
                    if(gb.getIpackQty()!=0&&gb.getIbulkQty()!=0){
                        inStr += ("换入:" + gb.getIpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getIbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }else if(gb.getIpackQty()!=0&&gb.getIbulkQty()==0){
                        inStr += ("换入:" + gb.getIpackQty() + gb.getPackUnit() + " ");
                    }else if(gb.getIpackQty()==0&&gb.getIbulkQty()!=0){
                        inStr += ("换入:" +  FormatUtil.formatNum(gb.getIbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }

                    if (!TextUtils.isEmpty(inStr)) {
                        byteList.add(PrintUtils.printText1(inStr));
                    }

                    //换出

                    String outStr = "";
                    if(gb.getCpackQty()!=0&&gb.getCbulkQty()!=0){
                        outStr += ("换出:" + gb.getCpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getCbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }else if(gb.getCpackQty()!=0&&gb.getCbulkQty()==0){
                        outStr +=("换出:" + gb.getCpackQty() + gb.getPackUnit() + " ");
                    }else if(gb.getCpackQty()==0&&gb.getCbulkQty()!=0){
                        outStr += ("换出:" +  FormatUtil.formatNum(gb.getCbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }

                    if (!TextUtils.isEmpty(outStr)) {
                        byteList.add(PrintUtils.printText1(outStr));
                    }

                    //预订

                    String orderStr = "";
                    if(gb.getOpackQty()!=0&&gb.getObulkQty()!=0){
                        orderStr += ("预订:" + gb.getOpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getObulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }else if(gb.getOpackQty()!=0&&gb.getObulkQty()==0){
                        orderStr += ("预订:" + gb.getOpackQty() + gb.getPackUnit() + " ");
                    }else if(gb.getOpackQty()==0&&gb.getObulkQty()!=0){
                        orderStr += ("预订:" +  FormatUtil.formatNum(gb.getObulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }

                    if (!TextUtils.isEmpty(orderStr)) {
                        byteList.add(PrintUtils.printText1(orderStr));
                    }

                    //欠货

                    String owedStr = "";
                    if(gb.getDpackQty()!=0&&gb.getDbulkQty()!=0){
                        owedStr += ("欠货:" + gb.getDpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getDbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }else if(gb.getDpackQty()!=0&&gb.getDbulkQty()==0){
                        owedStr += ("欠货:" + gb.getDpackQty() + gb.getPackUnit() + " ");
                    }else if(gb.getDpackQty()==0&&gb.getDbulkQty()!=0){
                        owedStr += ("欠货:" +  FormatUtil.formatNum(gb.getDbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }

                    if (!TextUtils.isEmpty(owedStr)) {
                        byteList.add(PrintUtils.printText1(owedStr));
                    }

                    // Blank line between items only. The last item is followed directly by the
                    // dashed rule.
                    if(i!=_list_gb.size()-1){
                        byteList.add(PrintUtils.printLine(1));
                    }
                }
                byteList.add(PrintUtils.printText1("-----------------------------------------"));
                // Payable is sales minus returns minus discounts, and owed is payable minus the
                // amount already paid. Example: sales 100, returns 20, discount 5 give payable 75;
                // with 50 paid, owed is 25. Owed goes negative when more was paid than is payable.
                double payvalue = stotal - rtotal - totaldisamount;
                double owedvalue = payvalue - _bhb.getPayedAmount();
                // Each figure is rounded to 2 decimals on its own, so the printed owed amount is
                // not recomputed from the printed payable and paid amounts.
                byteList.add(PrintUtils.printText1("汇总：应收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(payvalue,2)) + "  已收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(_bhb.getPayedAmount(),2)) + "  欠款 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(owedvalue,2))));
                 if (configBean.getSaleamountconf() == 1){
                     // The sales summary line is printed only when some pack or bulk quantity was
                     // sold. The branches then drop whichever count is zero.
                     if(totalSalePackQty!=0||totalSaleBulkQty!=0){
                         if(totalSalePackQty!=0&&totalSaleBulkQty!=0){
                             byteList.add(PrintUtils.printText1("销售: 总金额：" + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal,2)) + " 总件数："  + totalSalePackQty + " 件" + " 总散数："  + FormatUtil.formatNum(totalSaleBulkQty) + "个"));
                         }else if(totalSalePackQty==0&&totalSaleBulkQty!=0){
                             byteList.add(PrintUtils.printText1("销售: 总金额：" + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal,2))+" 总散数："  + FormatUtil.formatNum(totalSaleBulkQty) + "个"));
                         }else{
                             byteList.add(PrintUtils.printText1("销售: 总金额：" + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal,2))+" 总件数："  + totalSalePackQty + " 件"));
                         }
                     }
                 }

                if(configBean.getPuramountconf()==1){
                    // Same rule for returns. The amount is always printed with a leading "-".
                    if(totalReturnPackQty!=0||totalReturnBulkQty!=0){
                       if(totalReturnPackQty!=0&&totalReturnBulkQty!=0){
                            byteList.add(PrintUtils.printText1("退货: 总金额：" + "-" + FormatUtil.formatSum(FormatUtil.formatHalfUp(rtotal,2)) + " 总件数：" + totalReturnPackQty + " 件" + " 总散数："  + FormatUtil.formatNum(totalReturnBulkQty) + "个"));
                       }else if(totalReturnPackQty==0&&totalReturnBulkQty!=0){
                            byteList.add(PrintUtils.printText1("退货: 总金额：" + "-" + FormatUtil.formatSum(FormatUtil.formatHalfUp(rtotal,2))+ " 总散数："  + FormatUtil.formatNum(totalReturnBulkQty) + "个"));
                       }else{
                            byteList.add(PrintUtils.printText1("退货: 总金额：" + "-" + FormatUtil.formatSum(FormatUtil.formatHalfUp(rtotal,2))+ " 总件数：" + totalReturnPackQty + " 件"));
                       }
                    }
                }
                if(configBean.getGifamountconf()==1){
                    byteList.add(PrintUtils.printText1("赠送:  总件数：" + FormatUtil.formatNum(total_giftpackNum) + "  总散数："  + FormatUtil.formatNum(total_giftbulkNum)));
                }
                if(configBean.getGifamountconf()==1){
                    byteList.add(PrintUtils.printText1("换入:  总件数：" + FormatUtil.formatNum(total_ipackNum) + "  总散数："  + FormatUtil.formatNum(total_ibulkNum)));
                }
                if(configBean.getGifamountconf()==1){
                    byteList.add(PrintUtils.printText1("换出:  总件数：" + FormatUtil.formatNum(total_cpackNum) + "  总散数："  + FormatUtil.formatNum(total_cbulkNum)));
                }
                if(configBean.getGifamountconf()==1){
                    byteList.add(PrintUtils.printText1("预订:  总件数：" + FormatUtil.formatNum(total_opackNum) + "  总散数："  + FormatUtil.formatNum(total_obulkNum)));
                }
                if(configBean.getGifamountconf()==1){
                    byteList.add(PrintUtils.printText1("欠货:  总件数：" + FormatUtil.formatNum(total_dpackNum) + "  总散数："  + FormatUtil.formatNum(total_dbulkNum)));
                }
            }else{//按照产品类型分组汇总

                //销售
                if(stotal>0){
                    byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("销售", 0, preBrowse)));
                    byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    int index = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean gb = _list_gb.get(i);
                        if(gb.getSpackQty()!=0||gb.getSbulkQty()!=0){
                            // index counts only the items printed in this section. The blank
                            // separator line therefore goes between printed items, never before
                            // the first one, and skipped items leave no gap.
                            if(index!=0){
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(configBean.getBarcodeconf()==1?(gb.getGoodsbarcode()+ " "):"");
                            str.append(gb.getGoodsName() + " ");
                            str.append(configBean.getSpeconf()==1?(gb.getSpec()):"");
                            byteList.add(PrintUtils.printText1(str.toString()));
                            index++;
                        }
                        // This value line is evaluated for every item, but only the three branches
                        // below print anything. An item with zero pack and zero bulk quantity adds
                        // nothing to the section.
                        double svalue = FormatUtil.formatHalfUp(CalcUtil.plus(CalcUtil.multiply(gb.getSpackQty(), gb.getSpackPrice()), CalcUtil.multiply(gb.getSbulkQty(), gb.getSbulkPrice())),2);
                        if(gb.getSpackQty()!=0&&gb.getSbulkQty()!=0){
                            byteList.add(PrintUtils.printText1("销售:" + gb.getSpackQty() + gb.getPackUnit()+"*" + FormatUtil.formatNum(gb.getSpackPrice()) +
                                    "+" + FormatUtil.formatNum(gb.getSbulkQty(),"####.####") + gb.getBulkUnit() + "*" + FormatUtil.formatNum(gb.getSbulkPrice(), "####.#####") +
                                    "=" + FormatUtil.formatValue(svalue)));
                        }else if(gb.getSpackQty()==0&&gb.getSbulkQty()!=0){
                            byteList.add(PrintUtils.printText1("销售:" + FormatUtil.formatNum(gb.getSbulkQty(),"####.####") + gb.getBulkUnit() + "*" + FormatUtil.formatNum(gb.getSbulkPrice(), "####.####") +
                                    "=" + FormatUtil.formatValue(svalue)));
                        }else if(gb.getSpackQty()!=0&&gb.getSbulkQty()==0){
                            byteList.add(PrintUtils.printText1("销售:" + gb.getSpackQty() + gb.getPackUnit()+"*" + FormatUtil.formatNum(gb.getSpackPrice(), "####.####") + "=" +
                                    FormatUtil.formatValue(svalue)));
                        }
                    }

                    if (ishavetotal) {
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                        // Pack and bulk counts of zero are left out of the total line. The amount
                        // is always printed.
                        byteList.add(PrintUtils.printText1("合计: 金额：" + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal,2))  +(totalSalePackQty==0?"":("  件数：" + totalSalePackQty) )+ (totalSaleBulkQty==0?"":("  散数：" + FormatUtil.formatNum(totalSaleBulkQty))) ));
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    }
                }

                //退货
                if(rtotal>0){
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("退货", 0, preBrowse)));
                    byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    int index = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean gb = _list_gb.get(i);
                        if(gb.getRpackQty()!=0||gb.getRbulkQty()!=0){
                            if(index!=0){
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(configBean.getBarcodeconf()==1?(gb.getGoodsbarcode()+ " "):"");
                            str.append(gb.getGoodsName() + " ");
                            str.append(configBean.getSpeconf()==1?(gb.getSpec()):"");
                            byteList.add(PrintUtils.printText1(str.toString()));
                            index++;
                        }
                        double rvalue = FormatUtil.formatHalfUp(CalcUtil.plus(CalcUtil.multiply(gb.getRpackQty(), gb.getRpackPrice()), CalcUtil.multiply(gb.getRbulkQty(), gb.getRbulkPrice())),2);
                        if(gb.getRpackQty()!=0&&gb.getRbulkQty()!=0){
                            byteList.add(PrintUtils.printText1("退货:" + gb.getRpackQty() + gb.getPackUnit()+"*" + FormatUtil.formatNum(gb.getRpackPrice()) +
                                    "+" + FormatUtil.formatNum(gb.getRbulkQty(),"####.####") + gb.getBulkUnit() + "*" + FormatUtil.formatNum(gb.getRbulkPrice(), "####.####") +
                                    "=-" + FormatUtil.formatValue(rvalue)));
                        }else if(gb.getRpackQty()==0&&gb.getRbulkQty()!=0){
                            byteList.add(PrintUtils.printText1("退货:" + FormatUtil.formatNum(gb.getRbulkQty(),"####.####") + gb.getBulkUnit() + "*" + FormatUtil.formatNum(gb.getRbulkPrice(), "####.####") +
                                    "=-" + FormatUtil.formatValue(rvalue)));
                        }else if(gb.getRpackQty()!=0&&gb.getRbulkQty()==0){
                            byteList.add(PrintUtils.printText1("退货:" + gb.getRpackQty() + gb.getPackUnit()+"*" + FormatUtil.formatNum(gb.getRpackPrice(), "####.####") + "=-" +
                                    FormatUtil.formatValue(rvalue)));
                        }
                    }

                    if (ishavetotal) {
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                        byteList.add(PrintUtils.printText1("合计: 金额：" + FormatUtil.formatSum(FormatUtil.formatHalfUp(rtotal,2))  +(totalReturnPackQty==0?"":("  件数：" + totalReturnPackQty) )+ (totalReturnBulkQty==0?"":("  散数：" + FormatUtil.formatNum(totalReturnBulkQty))) ));
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    }
                }

                //赠送
                if(total_giftpackNum > 0 || total_giftbulkNum > 0){
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("赠送", 0, preBrowse)));
                    byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    int index = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean gb = _list_gb.get(i);
                        if(gb.getGpackQty()!=0||gb.getGbulkQty()!=0){
                            if(index!=0){
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(configBean.getBarcodeconf()==1?(gb.getGoodsbarcode()+ " "):"");
                            str.append(gb.getGoodsName() + " ");
                            str.append(configBean.getSpeconf()==1?(gb.getSpec()):"");
                            byteList.add(PrintUtils.printText1(str.toString()));
                            index++;
                        }
                        String giftStr = "";
                        if(gb.getGpackQty()!=0&&gb.getGbulkQty()!=0){
                            giftStr += ("赠送:" + gb.getGpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getGbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                        }else if(gb.getGpackQty()!=0&&gb.getGbulkQty()==0){
                            giftStr += ("赠送:" + gb.getGpackQty() + gb.getPackUnit() + " ");
                        }else if(gb.getGpackQty()==0&&gb.getGbulkQty()!=0){
                            giftStr += ("赠送:" +  FormatUtil.formatNum(gb.getGbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                        }
                        if (!TextUtils.isEmpty(giftStr)) {
                            byteList.add(PrintUtils.printText1(giftStr));
                        }
                    }

                    if (ishavetotal) {
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                        byteList.add(PrintUtils.printText1("合计:" +
                                (total_giftpackNum==0?"":(" 件数：" + FormatUtil.formatNum(total_giftpackNum)) )+ (total_giftbulkNum==0?"":(" 散数：" + FormatUtil.formatNum(total_giftbulkNum))) ));
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    }
                }

                //换入
                if(total_ibulkNum > 0 || total_ipackNum > 0){

                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("换入", 0, preBrowse)));
                    byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    int index = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean gb = _list_gb.get(i);
                        if(gb.getIpackQty()!=0||gb.getIbulkQty()!=0){
                            if(index!=0){
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(configBean.getBarcodeconf()==1?(gb.getGoodsbarcode()+ " "):"");
                            str.append(gb.getGoodsName() + " ");
                            str.append(configBean.getSpeconf()==1?gb.getSpec():"");
                            byteList.add(PrintUtils.printText1(str.toString()));
                            index++;
                        }
                        String inStr = "";
                        if(gb.getIpackQty()!=0&&gb.getIbulkQty()!=0){
                            inStr += ("换入:" + gb.getIpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getIbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                        }else if(gb.getIpackQty()!=0&&gb.getIbulkQty()==0){
                            inStr += ("换入:" + gb.getIpackQty() + gb.getPackUnit() + " ");
                        }else if(gb.getIpackQty()==0&&gb.getIbulkQty()!=0){
                            inStr += ("换入:" +  FormatUtil.formatNum(gb.getIbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                        }

                        if (!TextUtils.isEmpty(inStr)) {
                            byteList.add(PrintUtils.printText1(inStr));
                        }
                    }
                    if (ishavetotal) {
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                        byteList.add(PrintUtils.printText1("合计:" +
                                (total_ipackNum==0?"":(" 件数：" + FormatUtil.formatNum(total_ipackNum)) )+ (total_ibulkNum==0?"":(" 散数：" + FormatUtil.formatNum(total_ibulkNum))) ));
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    }
                }

                //换出
                if( total_cbulkNum > 0 || total_cpackNum > 0){
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("换出", 0, preBrowse)));
                    byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    int index = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean gb = _list_gb.get(i);
                        if(gb.getCpackQty()!=0||gb.getCbulkQty()!=0){
                            if(index!=0){
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(configBean.getBarcodeconf()==1?(gb.getGoodsbarcode()+ " "):"");
                            str.append(gb.getGoodsName() + " ");
                            str.append(configBean.getSpeconf()==1?gb.getSpec():"");
                            byteList.add(PrintUtils.printText1(str.toString()));
                            index++;
                        }

                        String outStr = "";
                        if(gb.getCpackQty()!=0&&gb.getCbulkQty()!=0){
                            outStr += ("换出:" + gb.getCpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getCbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                        }else if(gb.getCpackQty()!=0&&gb.getCbulkQty()==0){
                            outStr +=("换出:" + gb.getCpackQty() + gb.getPackUnit() + " ");
                        }else if(gb.getCpackQty()==0&&gb.getCbulkQty()!=0){
                            outStr += ("换出:" +  FormatUtil.formatNum(gb.getCbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                        }

                        if (!TextUtils.isEmpty(outStr)) {
                            byteList.add(PrintUtils.printText1(outStr));
                        }
                    }
                    if (ishavetotal) {
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                        byteList.add(PrintUtils.printText1("合计:" +
                                (total_cpackNum==0?"":(" 件数：" + FormatUtil.formatNum(total_cpackNum)) )+ (total_cbulkNum==0?"":(" 散数：" + FormatUtil.formatNum(total_cbulkNum))) ));
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    }
                }

                //预订
                if(total_obulkNum > 0 || total_opackNum > 0){
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("预订", 0, preBrowse)));
                    byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    int index = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean gb = _list_gb.get(i);
                        if(gb.getOpackQty()!=0||gb.getObulkQty()!=0){
                            if(index!=0){
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(configBean.getBarcodeconf()==1?(gb.getGoodsbarcode()+ " "):"");
                            str.append(gb.getGoodsName() + " ");
                            str.append(configBean.getSpeconf()==1?gb.getSpec():"");
                            byteList.add(PrintUtils.printText1(str.toString()));
                            index++;
                        }

                        String orderStr = "";
                        if(gb.getOpackQty()!=0&&gb.getObulkQty()!=0){
                            orderStr += ("预订:" + gb.getOpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getObulkQty(),"####.####") + gb.getBulkUnit() + " ");
                        }else if(gb.getOpackQty()!=0&&gb.getObulkQty()==0){
                            orderStr += ("预订:" + gb.getOpackQty() + gb.getPackUnit() + " ");
                        }else if(gb.getOpackQty()==0&&gb.getObulkQty()!=0){
                            orderStr += ("预订:" +  FormatUtil.formatNum(gb.getObulkQty(),"####.####") + gb.getBulkUnit() + " ");
                        }

                        if (!TextUtils.isEmpty(orderStr)) {
                            byteList.add(PrintUtils.printText1(orderStr));
                        }
                    }
                    if (ishavetotal) {
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                        byteList.add(PrintUtils.printText1("合计:" +
                                (total_opackNum==0?"":(" 件数：" + FormatUtil.formatNum(total_opackNum)) )+ (total_obulkNum==0?"":(" 散数：" + FormatUtil.formatNum(total_obulkNum))) ));
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    }
                }

                //欠货
                if(total_dpackNum > 0 || total_dbulkNum > 0){
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("欠货", 0, preBrowse)));
                    byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    int index = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean gb = _list_gb.get(i);
                        if(gb.getDpackQty()!=0||gb.getDbulkQty()!=0){
                            if(index!=0){
                                byteList.add(PrintUtils.printLine(1));
                            }
                            StringBuffer str = new StringBuffer();
                            str.append(configBean.getBarcodeconf()==1?(gb.getGoodsbarcode()+ " "):"");
                            str.append(gb.getGoodsName() + " ");
                            str.append(configBean.getSpeconf()==1?gb.getSpec():"");
                            byteList.add(PrintUtils.printText1(str.toString()));
                            index++;
                        }

                        String owedStr = "";
                        if(gb.getDpackQty()!=0&&gb.getDbulkQty()!=0){
                            owedStr += ("欠货:" + gb.getDpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getDbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                        }else if(gb.getDpackQty()!=0&&gb.getDbulkQty()==0){
                            owedStr += ("欠货:" + gb.getDpackQty() + gb.getPackUnit() + " ");
                        }else if(gb.getDpackQty()==0&&gb.getDbulkQty()!=0){
                            owedStr += ("欠货:" +  FormatUtil.formatNum(gb.getDbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                        }

                        if (!TextUtils.isEmpty(owedStr)) {
                            byteList.add(PrintUtils.printText1(owedStr));
                        }
                    }
                    if (ishavetotal) {
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                        byteList.add(PrintUtils.printText1("合计:" +
                                (total_dpackNum==0?"":(" 件数：" + FormatUtil.formatNum(total_dpackNum)) )+ (total_dbulkNum==0?"":(" 散数：" + FormatUtil.formatNum(total_dbulkNum))) ));
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    }
                }

                // Same payable and owed calculation as the per-item layout, so both layouts end
                // with the same summary figures.
                double payvalue = stotal - rtotal - totaldisamount;
                double owedvalue = payvalue - _bhb.getPayedAmount();
                byteList.add(PrintUtils.printText1("汇总：应收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(payvalue,2)) + "  已收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(_bhb.getPayedAmount(),2)) + "  欠款 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(owedvalue,2))));

            }

            if(configBean.getSalesmanconf()==1){
                // The salesman name and phone come from the logged-in session user, not from the
                // bill.
                byteList.add(PrintUtils.printText1("业务员:" + Session.instance().getUser().getRealName() + " " + Session.instance().getUser().getMobilePhone()));
            }

            if(configBean.getSotckidconf()==1){
                byteList.add(PrintUtils.printText1("仓库号:" + Session.instance().getUser().getStockName()));
            }

            // The print time is always printed, whatever the config says.
            byteList.add(PrintUtils.printText1("打印时间:" + DateUtils.getCurrentTime(0)));

            if(configBean.getAddressconf()==1){
                // The address comes from the session organisation, while the phone below comes
                // from the print config.
                byteList.add(PrintUtils.printText1("公司地址:" + Session.instance().getOrg().getAddress()));
            }
            if(configBean.getTeleconf()==1){
                byteList.add(PrintUtils.printText1("联系电话:" + configBean.getTele()));
            }

            if (configBean.getMarkedconf() == 1) {
                String txt = configBean.getMarked();
                byteList.add(PrintUtils.printText1(txt));
            }

            // The signature label is always printed, followed by three blank lines as trailing
            // feed.
            byteList.add(PrintUtils.printText1("签收人签字:"));
            byteList.add(PrintUtils.printLine(3));
            // byteList is copied into an array because byteMerger takes an array of byte arrays.
            // The merge keeps the order in which parts were added.
            byte[][] temp = new byte[byteList.size()][];
            for(int i=0;i<byteList.size();i++){
                temp[i] = byteList.get(i);
            }
            bs = PrintUtils.byteMerger(temp);

        } catch (IOException e) {
            e.printStackTrace();
            bs = null;
        }
        return bs;
    }
}

/*
 * Builds printable bill content for several kinds of sales documents and sends it to a Bluetooth
 * printer, then reacts to the print result. The full constructor does all the work. It stores the
 * goods list that matches the bill type, reads the print-width preference and the default printer
 * address, creates the Handler and calls getPrintData, which picks one content builder by bill
 * type. Most builders lay out rows with PrintManager at maxByteLen and encode the text as GBK; the
 * two type-0 builders instead assemble printer command chunks through PrintUtils, switched line by
 * line by configBean. printBill passes the bytes to a PrintDataService that it creates on first
 * use, and the result code returns through mHandler, where a failure shows a toast and opens
 * PrintSetttingActivity.
 */
package com.torvodor.yoop.zdbvender.business.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.CreateJunkOrderRequestGoodsBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStorageDetailsResponse;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;
import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import android.text.TextUtils;
import java.io.IOException;
import java.util.ArrayList;
import com.torvodor.commonutils.StringUtil;

/**
 * Holds one bill's data for a single print job. The argument constructors build the content and
 * start printing immediately, and getPrintData is private and called only from the constructor, so
 * each print needs its own construction. The bill type fixed at construction decides which list
 * field is filled, which builder runs, and what is forwarded to the settings screen when printing
 * fails.
 */
public class PrintBill {

	/**
	 * Callback contract between printBill and PrintDataService. printBill shows every onShow
	 * message as a long toast and forwards every onResult code to mHandler, where it is compared
	 * with PrintDataService's RESULT_ constants.
	 */
	public interface PrintCallBack {
		void onShow(String message);
		/**
		 * printBill's adapter boxes this int into Message.obj, and handleMessage unboxes it with
		 * an Integer cast, so any int value passes through unchanged.
		 */
		void onResult(int result);
	}

    /**
     * Application-level context taken from TempletApplication.APPLICATION. It serves the toasts,
     * the PrintDataService constructor and the start of PrintSetttingActivity; because it is not
     * an Activity, that start needs FLAG_ACTIVITY_NEW_TASK.
     */
    private TempletApplication _activity = TempletApplication.APPLICATION;
    /**
     * Created by initHandler with the no-argument Handler constructor, so it is bound to the
     * Looper of the thread that runs the constructor; print results reach handleMessage through
     * it.
     */
    private Handler mHandler;
    /**
     * Row width in bytes given to every PrintManager. The argument constructors replace the
     * initial 47 with 34 or 71 from the print_length preference, and getReceiptDocumentContent
     * tests for 34 to split rows.
     */
    private int maxByteLen = 47;
    /**
     * Bill type code passed to the constructor; getPrintData and the failure handler branch on it.
     * It stays -1 only with the no-argument constructor, which builds and prints nothing.
     */
    private int _billtype = -1;
    /**
     * Bill header shared by all builders: company, title, sheet id, dates, customer, paid amount
     * and the receipt fields. Types 0 and 1 require it to be non-null before they print.
     */
    private BillBean _bhb;
    /**
     * Template switches taken from the logged-in user's session; each getXxxconf() value of 1
     * turns one header row, column or summary on. Only the type-0 builders read it, and
     * getPrintData replaces a null value with a default PrintConfigBean before calling them.
     */
    private PrintConfigBean configBean;
    /**
     * Goods lines for bill type 0. The getS*, getR*, getG*, getI*, getC*, getO* and getD* pack and
     * bulk quantities are printed as the sale, return, gift, swap-in, swap-out, booking and owed
     * lines.
     */
    private List<GoodsBean> _list_gb;
    /**
     * Clearance lines for bill type 1, each with one pack and one bulk quantity and their units.
     */
    private List<ClearAnceBean> _list_cab;
    /**
     * Order lines for bill type 2; getFXSaleorderContent zeroes the prices of gift lines on these
     * very objects.
     */
    private List<OrderDetailsGoodsBean> _list_odgb;
    /**
     * Return lines for bill type 3, each with pack and bulk prices and an optional note printed as
     * the return reason.
     */
    private List<ReturnOrderDetailsGoodsBean> _list_rodgb;
    /**
     * Storage goods for bill type 4; only quantities are printed, never amounts.
     */
    private List<QueryStorageDetailsResponse.StorageGoodsDto> _list_og;
    /**
     * Created by the first printBill call and reused by later calls on the same instance.
     */
    private PrintDataService printDataService;
    /**
     * Goods lines for bill type 5; getPreSaleOrderContent and getPromMsg both iterate over them.
     */
    private List<com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean> mReportGoodsList;
    /**
     * Text from the most recent string-based builder, kept until it is encoded as GBK and printed.
     */
    private String _printtext;

    /**
     * Printer address taken from element 1 of BluetoothPrintCFG.getDefaultPrint(activity) during
     * construction and handed to PrintDataService.startPrint on every print.
     */
    private String _defaultAddress;

    private PrintCallBack mPrintCallBack;
    /**
     * Order-level data for type 5; getPromMsg adds its getDiscValue() to the promotion discount
     * when the response is non-null and the value is positive.
     */
    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;
    /**
     * Whole-order promotion rules for type 5. getPromMsg reduces them through
     * PromRuleBean.getComRuleFromCache to gift pack, gift bulk and discount figures.
     */
    private List<PromRuleBean> mAllComPromRuleList;
    /**
     * Type-5 charges. Only entries of CHARGE_TYPE_MONEY are summed, both for the receipt deduction
     * and for slot 5 of getPromMsg; the field stays null when the caller passes no list.
     */
    private List<ChargeBean> mReportChargeList;
    /**
     * Type-8 junk order lines, read by getJunkOrderContent without an emptiness check.
     */
    private List<CreateJunkOrderRequestGoodsBean> mJunkGoodsList;
    /**
     * Printer configuration helper used during construction to look up the default printer
     * address.
     */
    private BluetoothPrintCFG bluetoothPrintCFG;

    /**
     * Leaves every field at its declared default and neither builds nor prints anything, unlike
     * the argument constructors.
     */
    public PrintBill() {
    }

    /**
     * 主构造函数
     *
     * @param activity
     * @param billtype             0 车销明细  1: 清仓单   2:赊销单   3: 退货单   4：ongood     5：预售单详情
     *                             6：收款单打印  7：后台管理收款单打印
     *                             8：报废单详情
     * @param defaultAddress
     * @param bhb
     * @param list                 单据商品明细
     * @param chargeList           预售单费用list
     * @param orderDetailsResponse 预售单详情返回的实体
     * @param allComRuleList       预售单促销规则
     */
    public PrintBill(Activity activity, int billtype,
                     String defaultAddress, BillBean bhb, List<?> list, List<?> chargeList, QueryPresaleOrderDetailsResponse orderDetailsResponse, List<PromRuleBean> allComRuleList) {
        // The type is stored first because the list selection below, getPrintData and the failure
        // handler all branch on it.
        _billtype = billtype;
        _bhb = bhb;
        // Read from the session on every construction, so template changes apply to the next
        // print. It may be null; only the type-0 path substitutes a default.
        configBean = Session.instance().getUser().getPrintConfigBean();
        // The list is cast without a check to the element type that matches billtype. Because of
        // type erasure, a wrong element type only fails later, with a ClassCastException when a
        // builder reads an element. Types 6 and 7 keep no list. Type 5 also keeps the order
        // response, the rules and the optional charges, and type 8 keeps the junk goods.
        if (billtype == 0) {
            _list_gb = (List<GoodsBean>) list;

        } else if (billtype == 1) {
            _list_cab = (List<ClearAnceBean>) list;
        } else if (billtype == 2) {
            _list_odgb = (List<OrderDetailsGoodsBean>) list;
        } else if (billtype == 3) {
            _list_rodgb = (List<ReturnOrderDetailsGoodsBean>) list;
        } else if (billtype == 4) {
            _list_og = (List<QueryStorageDetailsResponse.StorageGoodsDto>) list;
        } else if (billtype == 5) {
            mReportGoodsList = (List<com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean>) list;
            mOrderDetailsResponse = orderDetailsResponse;
            mAllComPromRuleList = allComRuleList;
            // A null charge list leaves mReportChargeList null; both type-5 readers test for null
            // before they iterate.
            if (chargeList != null) {
                mReportChargeList = (List<ChargeBean>) chargeList;
            }


        } else if (billtype == 8) {
            mJunkGoodsList = (List<CreateJunkOrderRequestGoodsBean>) list;
        }

        // The address is element 1 of the array from getDefaultPrint. It is fixed here for the
        // life of the instance, and every printBill call sends to it.
        bluetoothPrintCFG = new BluetoothPrintCFG();
        _defaultAddress = bluetoothPrintCFG.getDefaultPrint(activity)[1];

        // print_length defaults to 1, so without a stored preference rows are 34 bytes wide; any
        // other stored value gives 71.
        int printby = SharedPreUtil.getPreferInt("print_length", 1);
        bluetoothPrintCFG.getDefualtBillWidth(_activity);
        if (printby == 1) {
            maxByteLen = 34;
        } else {
            maxByteLen = 71;

        }


        // Order matters here. The handler must exist before getPrintData starts printing, because
        // the print callback posts to mHandler and would throw a NullPointerException if the field
        // were still null.
        initHandler();
        // Building and sending the bill happen inside the constructor, so constructing an instance
        // with these arguments prints once as a side effect.
        getPrintData();
    }

    /**
     * 调用的构造函数
     */
    public PrintBill(Activity activity, int billtype,
                     String defaultAddress, BillBean bhb, List<?> list) {
        // Shorthand with no charge list; it passes through the six-argument form and so reaches
        // the full constructor, which also builds and prints.
        this(activity, billtype, defaultAddress, bhb, list, null);
    }

    public PrintBill(Activity activity, int billtype,
                     String defaultAddress, BillBean bhb, List<?> list, List<?> chargeList) {

        // Delegates with null for the charge list, the order response and the promotion rules. The
        // chargeList argument is not forwarded, so mReportChargeList stays null and getPromMsg
        // receives no response or rules.
        this(activity, billtype, defaultAddress, bhb, list, null, null, null);
    }


    /**
     * Installs the failure path for print results; the constructor calls it before any print
     * starts.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // printBill's onResult puts the boxed result code into obj, and this cast unboxes
                // it.
                int integer = (Integer) msg.obj;
                // 打印失败时提示原因并跳转到打印设置页面
                if (integer != PrintDataService.RESULT_OK && integer != 100 && _billtype != 6) {
                    // Known failure codes map to a Chinese reason for the toast; any other failing
                    // code leaves mess as the empty string.
                    String mess = "";
                    switch (integer) {
                        case PrintDataService.RESULT_BLUETOOTH_OFF:
                            mess = "请先启动您的蓝牙服务\n";
                            break;
                        case PrintDataService.RESULT_NO_ADDRESS:
                            mess = "获取蓝牙打印机地址失败\n";
                            break;
                        case PrintDataService.RESULT_CONNECT_FAIL:
                            mess = "与蓝牙打印机链接失败\n";
                            break;
                        case PrintDataService.RESULT_SEND_FAIL:
                            mess = "打印内容发送失败\n";
                            break;
                        default:
                            break;
                    }
                    // The toast uses the application context held in _activity, because the
                    // handler keeps no reference to the calling Activity.
                    Toast.makeText(_activity, mess, Toast.LENGTH_LONG)
                            .show();

                    // PrintSetttingActivity receives the bill type, the BillBean and, for types 0
                    // to 5, the list field that was printed. The list is cast to Serializable for
                    // the Bundle, so it must be a Serializable list at runtime or the cast throws.
                    // Types 7 and 8 get no list extra.
                    Intent intent = new Intent(_activity.getApplicationContext(),
                            PrintSetttingActivity.class);// 创建Intent对象
                    Bundle b = new Bundle();
                    b.putInt("billtype", _billtype);
                    b.putSerializable("BillBean", _bhb);
                    if (_billtype == 0) {
                        b.putSerializable("list", (Serializable) _list_gb);
                    } else if (_billtype == 1) {
                        b.putSerializable("list", (Serializable) _list_cab);
                    } else if (_billtype == 2) {
                        b.putSerializable("list", (Serializable) _list_odgb);
                    } else if (_billtype == 3) {
                        b.putSerializable("list", (Serializable) _list_rodgb);
                    } else if (_billtype == 4) {
                        b.putSerializable("list", (Serializable) _list_og);
                    } else if (_billtype == 5) {
                        b.putSerializable("list", (Serializable) mReportGoodsList);
                    }

                    // _activity is an Application, not an Activity, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(b);// 跳转参数
                    _activity.startActivity(intent);

                }
            }
        };
    }

    /**
     * 启动蓝牙的打印服务
     *
     * @param byteData
     */
    public void printBill(byte[] byteData) {
        // Creates the print service on first use and keeps it in the field, so repeated calls on
        // this instance share one PrintDataService.
        if (printDataService == null) printDataService = new PrintDataService(_activity);
        // The anonymous callback connects the service to the UI. onResult goes through mHandler,
        // so handleMessage runs on the Looper mHandler was created with; onShow shows its toast
        // directly, on whatever thread the service calls it from.
        printDataService.startPrint(_defaultAddress, byteData, new PrintCallBack() {
            @Override
            public void onResult(int integer) {
                // obtainMessage takes a Message from the pool already targeted at mHandler, and
                // sendMessage queues it.
                Message message = mHandler.obtainMessage();
                message.obj = integer;
                mHandler.sendMessage(message);
            }

            @Override
            public void onShow(String t) {
                Toast.makeText(_activity, t, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * 按单据类型获取对应模板的打印内容并打印
     */
    private void getPrintData() {
        // Type 0 needs a bill header and a non-empty goods list; otherwise a failure toast is
        // shown and nothing prints.
        if (_billtype == 0) {// 车销明细
            if (_list_gb != null && _bhb != null && _list_gb.size() > 0) {
                // Constant.PRINT_INSTRUCT selects the byte builder: 1 uses
                // getCXSaleorderContentByPos and 2 uses getCXSaleorderContentbyZEBRA. Any other
                // value prints nothing and shows no message.
                switch (Constant.PRINT_INSTRUCT) {

                    case 1:
                        // The template in effect is written to the debug log as JSON before the
                        // content is built.
                        if (configBean != null) {
                            LogUtils.dBug("车销打印模板参数", new Gson().toJson(configBean));
                            printBill(getCXSaleorderContentByPos());
                        } else {
                            // A missing template is replaced by a default PrintConfigBean and
                            // stored in the field, so the builder, which reads configBean
                            // throughout, never sees null.
                            configBean = new PrintConfigBean();
                            LogUtils.dBug("车销打印模板参数", new Gson().toJson(configBean));
                            printBill(getCXSaleorderContentByPos());

                        }

                        break;

                    case 2:
                        if (configBean != null) {
                            LogUtils.dBug("车销打印模板参数", new Gson().toJson(configBean));
                            printBill(getCXSaleorderContentbyZEBRA());
                        } else {
                            configBean = new PrintConfigBean();
                            LogUtils.dBug("车销打印模板参数", new Gson().toJson(configBean));
                            printBill(getCXSaleorderContentbyZEBRA());

                        }
                        break;

                }


            } else {
                ToastShow.showToast(_activity, "获取销售单信息失败!", 1000);
            }
        } else if (_billtype == 1) {// 清仓单据
            // Types 1 to 5 build a String, encode it as GBK and print the bytes; type 1 also
            // requires the bill header, while types 2 to 5 check only their list.
            if (_list_cab != null && _bhb != null && _list_cab.size() > 0) {
                _printtext = getCXClearAnceOrder();
                try {
                    // GBK encodes the Chinese text into the bytes sent to the printer. If the
                    // encoding were unsupported, the exception would only be logged and no print
                    // would start.
                    printBill(_printtext.getBytes("GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                ToastShow.showToast(_activity, "获取清仓单明细失败!", 1000);
            }
        } else if (_billtype == 2) {// 赊销单
            if (_list_odgb != null && _list_odgb.size() > 0) {
                _printtext = getFXSaleorderContent();
                try {
                    printBill(_printtext.getBytes("GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                ToastShow.showToast(_activity, "获取销售单细失败!", 1000);
            }
        } else if (_billtype == 3) {// 退货单
            if (_list_rodgb != null && _list_rodgb.size() > 0) {
                _printtext = getFXReturnorderContent();
                try {
                    printBill(_printtext.getBytes("GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                ToastShow.showToast(_activity, "获取退货单细失败!", 1000);
            }
        } else if (_billtype == 4) {// ongood订单
            if (_list_og != null && _list_og.size() > 0) {
                _printtext = getOngoodOrderContent();
                try {
                    printBill(_printtext.getBytes("GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                ToastShow.showToast(_activity, "获取退货单细失败!", 1000);
            }
        } else if (_billtype == 5) {//预售
            // Type 5 needs a non-empty mReportGoodsList; the charge list, order response and rules
            // may still be null.
            if (mReportGoodsList != null && mReportGoodsList.size() > 0) {
                _printtext = getPreSaleOrderContent();
                try {
                    printBill(_printtext.getBytes("GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                ToastShow.showToast(_activity, "获取报单单细失败!", 1000);
            }
        } else if (_billtype == 7 || _billtype == 6) {// 收款打印
            _printtext = getReceiptDocumentContent();
            try {
                printBill(_printtext.getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (_billtype == 8) {//报废单的打印
            // Type 8 reads mJunkGoodsList with no emptiness check, so an empty list still prints
            // the header and zero totals.
            _printtext = getJunkOrderContent();
            try {
                printBill(_printtext.getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * 获取单据要打印的内容
	 */
	private String getCXSaleorderContent() {
		int preBrowse = 1; // 预览打印
		PrintManager pm = new PrintManager(maxByteLen);
		String salesorder = pm.getPrintRowText(_bhb.getWholesalerName(), PrintManager.ALIGN_CENTER,
				preBrowse);
		salesorder += pm.getPrintRowText(_bhb.getBillTitel(), PrintManager.ALIGN_CENTER, preBrowse);
		salesorder += pm.getPrintRowText("单号:" + _bhb.getSheetId() + "   日期:"
				+ _bhb.getBillDate(), -1, preBrowse);
		salesorder += pm.getPrintRowText("客户:" + _bhb.getCustomerName() + "("
				+ _bhb.getStoreId() + ")", -1, preBrowse);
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
			stotal = CalcUtil.plus(stotal, svalue);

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
			rtotal = CalcUtil.plus(rtotal, rvalue);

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
				tempstr += "优惠:" + FormatUtil.formatNum(goods.getDisAmount())  + " ";
			}
			goodsStr += pm.getPrintRowText(tempstr, -1, preBrowse);

			// 赠品
			if (goods.getGift() != null && !goods.getGift().equals("")) {
				goodsStr += pm.getPrintRowText("赠品:" + goods.getGift(), -1,
						preBrowse);
			}

			goodsStr += pm.getPrintRowText("-", -1, preBrowse); // 分隔线

			// 统计
			totalSalePackQty += goods.getSpackQty();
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
		salesorder += pm.getPrintRowText("汇总：应收 "
				+ FormatUtil.formatSum(FormatUtil.formatHalfUp(payvalue, 2))
				+ "    已收 "
				+ FormatUtil.formatSum(FormatUtil.formatHalfUp(
						_bhb.getPayedAmount(), 2)) + "    欠款 "
				+ FormatUtil.formatSum(FormatUtil.formatHalfUp(ownedAmount, 2)),
				-1, preBrowse);

		// 汇总销售
		if (totalSalePackQty != 0 || totalSaleBulkQty != 0d) {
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

		salesorder += pm.getPrintRowText(
				"业务员:" + Session.instance().getUser().getRealName() + " "
						+ Session.instance().getUser().getMobilePhone(), -1,
				preBrowse);

		salesorder += pm.getPrintRowText("仓库号:"
				+ Session.instance().getUser().getStockName() + " 签收人签字:", -1,
				preBrowse);

		salesorder += pm.getPrintRowText("打印时间:" + DateUtils.getCurrentTime(0),
				-1, preBrowse);

		salesorder += "\n\n\n\n";

		return salesorder;
	}

    /**
     * pos小票
     */
    private byte[] getCXSaleorderContentByPos() {
        // bs is returned as null when any PrintUtils call throws IOException.
        byte[] bs = null;
        // Each command and text chunk is appended in print order and merged into one array at the
        // end.
        List<byte[]> byteList = new ArrayList<byte[]>();
        String sheetInfoStr;// 单号
        String cnameStr;// 客户
        String salesmanStr;// 业务员

        try {
            // 打印抬头
            byteList.add(PrintUtils.initPrinter());
            byteList.add(PrintUtils.printLine(1));
            // Each header row prints only when its configBean switch equals 1. Alignment 1 is sent
            // before the company and title rows, and alignment 0 before the sheet and customer
            // rows.
            if (configBean.getEnameconf() == 1) {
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
                byteList.add(PrintUtils.printText("日期:" + _bhb.getBillDate()));
            }
            if (configBean.getCnameconf() == 1) {
                cnameStr = "客户:" + _bhb.getCustomerName() + "(" + _bhb.getStoreId() + ")";
                byteList.add(PrintUtils.printAlignment(0));
                byteList.add(PrintUtils.printText(cnameStr));
            }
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
            // The barcode and spec switches are read once here and govern every goods name row
            // below.
            int barcode = configBean.getBarcodeconf();// 条形码是否打印
            int spec = configBean.getSpeconf();
            // Grouping switch; the value 0 selects the per-goods layout and any other value
            // selects the layout grouped by movement type.
            int bustype = configBean.getBusgroupconf();// 业务类型汇总是否打印
            // 先汇总各业务类型的金额和数量
            for (int i = 0; i < _list_gb.size(); i++) {
                GoodsBean goods = _list_gb.get(i);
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
            // Per-goods layout: each goods prints its name row followed by all of its own
            // movements, with summaries at the end.
            if (bustype == 0) {
                // 逐个商品打印其全部业务
                for (int i = 0; i < _list_gb.size(); i++) {
                    GoodsBean goods = _list_gb.get(i);
                    // The name row puts the barcode plus a space first when barcode is 1, then the
                    // name and a space, then the spec when spec is 1.
                    StringBuffer goodStr = new StringBuffer();
                    goodStr.append(barcode == 1 ? goods.getGoodsbarcode() + " " : "");
                    goodStr.append(goods.getGoodsName() + " ");
                    goodStr.append(spec == 1 ? goods.getSpec() : "");
                    byteList.add(PrintUtils.printText(goodStr.toString()));

                    // The line value is computed the same way as in the first pass. The three
                    // branches print a pack-and-bulk, bulk-only or pack-only form, so goods with
                    // no sale quantity get no sale row.
                    svalue = FormatUtil.formatHalfUp(CalcUtil.plus(
                            CalcUtil.multiply((double) goods.getSpackQty(), goods.getSpackPrice())
                            , CalcUtil.multiply(goods.getSbulkQty(), goods.getSbulkPrice())), 2);
                    // In the mixed case the bulk price is formatted with up to five decimals,
                    // while the other branches allow four.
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

                    // Return rows show their value after "=-" so it reads as negative; rvalue
                    // itself is not negated.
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

                    // The gift, swap-in, swap-out, booking and owed rows follow the same
                    // three-case pattern, and each prints only when its text is non-empty. Goods
                    // with none of these movements print only their name and their sale or return
                    // rows.
                    String giftLine = "";
                    if (goods.getGpackQty() != 0 && goods.getGbulkQty() != 0) {
                        giftLine = giftLine
                                + "赠送:"
                                + goods.getGpackQty()
                                + goods.getPackUnit()
                                + FormatUtil.formatNum(goods.getGbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    } else if (goods.getGpackQty() != 0 && goods.getGbulkQty() == 0) {
                        giftLine = giftLine
                                + "赠送:"
                                + goods.getGpackQty()
                                + goods.getPackUnit()
                                + " ";
                    } else if (goods.getGpackQty() == 0 && goods.getGbulkQty() != 0) {
                        giftLine = giftLine
                                + "赠送:"
                                + FormatUtil.formatNum(goods.getGbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    }
                    if (!TextUtils.isEmpty(giftLine)) {
                        byteList.add(PrintUtils.printText(giftLine));
                    }
                    // 打印商品换入
                    String swapInLine = "";
                    if (goods.getIpackQty() != 0 && goods.getIbulkQty() != 0) {
                        swapInLine = swapInLine
                                + "换入:"
                                + goods.getIpackQty()
                                + goods.getPackUnit()
                                + FormatUtil.formatNum(goods.getIbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    } else if (goods.getIpackQty() != 0 && goods.getIbulkQty() == 0) {
                        swapInLine = swapInLine
                                + "换入:"
                                + goods.getIpackQty()
                                + goods.getPackUnit()
                                + " ";
                    } else if (goods.getIpackQty() == 0 && goods.getIbulkQty() != 0) {
                        swapInLine = swapInLine
                                + "换入:"
                                + FormatUtil.formatNum(goods.getIbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";

                    }
                    if (!TextUtils.isEmpty(swapInLine)) {
                        byteList.add(PrintUtils.printText(swapInLine));
                    }
                    // 打印商品换出
                    String swapOutLine = "";
                    if (goods.getCpackQty() != 0 && goods.getCbulkQty() != 0) {
                        swapOutLine = swapOutLine
                                + "换出:"
                                + goods.getCpackQty()
                                + goods.getPackUnit()
                                + FormatUtil.formatNum(goods.getCbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    } else if (goods.getCpackQty() != 0 && goods.getCbulkQty() == 0) {
                        swapOutLine = swapOutLine
                                + "换出:"
                                + goods.getCpackQty()
                                + goods.getPackUnit()
                                + " ";
                    } else if (goods.getCpackQty() == 0 && goods.getCbulkQty() != 0) {
                        swapOutLine = swapOutLine
                                + "换出:"
                                + FormatUtil.formatNum(goods.getCbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";

                    }
                    if (!TextUtils.isEmpty(swapOutLine)) {
                        byteList.add(PrintUtils.printText(swapOutLine));
                    }
                    // 打印商品预订
                    String bookedLine = "";
                    if (goods.getOpackQty() != 0 && goods.getObulkQty() != 0) {
                        bookedLine = bookedLine
                                + "预订:"
                                + goods.getOpackQty()
                                + goods.getPackUnit()
                                + FormatUtil.formatNum(goods.getObulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    } else if (goods.getOpackQty() != 0 && goods.getObulkQty() == 0) {
                        bookedLine = bookedLine
                                + "预订:"
                                + goods.getOpackQty()
                                + goods.getPackUnit()
                                + " ";
                    } else if (goods.getOpackQty() == 0 && goods.getObulkQty() != 0) {
                        bookedLine = bookedLine
                                + "预订:"
                                + FormatUtil.formatNum(goods.getObulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    }
                    if (!TextUtils.isEmpty(bookedLine)) {
                        byteList.add(PrintUtils.printText(bookedLine));
                    }

                    // 打印商品欠货
                    String owedLine = "";
                    if (goods.getDpackQty() != 0 && goods.getDbulkQty() != 0) {
                        owedLine = owedLine
                                + "欠货:"
                                + goods.getDpackQty()
                                + goods.getPackUnit()
                                + FormatUtil.formatNum(goods.getDbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";
                    } else if (goods.getDpackQty() != 0 && goods.getDbulkQty() == 0) {
                        owedLine = owedLine
                                + "欠货:"
                                + goods.getDpackQty()
                                + goods.getPackUnit()
                                + " ";
                    } else if (goods.getDpackQty() == 0 && goods.getDbulkQty() != 0) {
                        owedLine = owedLine
                                + "欠货:"
                                + FormatUtil.formatNum(goods.getDbulkQty(), "####.####") + goods.getBulkUnit()
                                + " ";

                    }
                    if (!TextUtils.isEmpty(owedLine)) {
                        byteList.add(PrintUtils.printText(owedLine));
                    }
                    // A blank line goes between consecutive goods; the test against the last index
                    // stops one from being added after the final goods.
                    if (i != _list_gb.size() - 1) {
                        byteList.add(PrintUtils.printLine(1));
                    }
                }
                byteList.add(PrintUtils.printText("-------------------------------"));
                // Amount due = sales − returns − discounts, and outstanding = due − already paid.
                // For example, sales 100, returns 20, discounts 5 and paid 50 give due 75 and
                // outstanding 25; both are rounded to 2 decimals only for display.
                double payvalue = stotal - rtotal - totaldisamount;
                double oweValue = payvalue - _bhb.getPayedAmount();
                byteList.add(PrintUtils.printText("汇总："
                        + "应收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(payvalue, 2))
                        + "  已收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(_bhb.getPayedAmount(), 2))
                        + "  欠款 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(oweValue, 2))));
                // The sale summary needs both the saleamountconf switch and a non-zero pack or
                // bulk total. With both totals non-zero it takes two rows, otherwise one row
                // naming the non-zero total.
                if (configBean.getSaleamountconf() == 1 && (salePack != 0 || saleBulk != 0)) {
                    if (salePack != 0 && saleBulk != 0) {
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
                // The return summary follows the same rule under puramountconf and shows the
                // amount with a leading minus.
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
                // gifamountconf alone governs all five movement summaries (gift, swap-in,
                // swap-out, booking, owed), and they print even when their totals are zero.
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
                    // Grouped layout. A section opens only when its total is positive: money for
                    // sales and returns, quantity for the other movements. Each section lists only
                    // the goods that take part in it.
                    byteList.add(PrintUtils.printText("-------------------------------"));
                    byteList.add(PrintUtils.printAlignment(1));
                    byteList.add(PrintUtils.printText("销售"));
                    byteList.add(PrintUtils.printText("-------------------------------"));
                    byteList.add(PrintUtils.printAlignment(0));
                    // k counts the goods already printed in this section, so a blank line goes
                    // between goods but not before the first.
                    int k = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean goods = _list_gb.get(i);
                        // The name row is skipped for goods with no sale quantity, and their sale
                        // branches below also print nothing, so such goods leave no trace in the
                        // section.
                        if (!(goods.getSpackQty() == 0 && goods.getSbulkQty() == 0)) {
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
                    // With allamountconf set to 1, the section ends with a subtotal row between
                    // two rules, and the pack or bulk part is omitted when it is zero. For
                    // example, 3 packs and no bulk print only 金额 and 件数：3.
                    if (isPrintSum) {
                        byteList.add(PrintUtils.printText("-------------------------------"));
                        byteList.add(PrintUtils.printText("合计: " + "金额："
                                + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal, 2))
                                + (salePack == 0 ? "" : "  件数：" + salePack)
                                + (saleBulk == 0 ? "" : "  散数：" + FormatUtil.formatNum(saleBulk))));
                        byteList.add(PrintUtils.printText("-------------------------------"));
                    }
                }
                // Return section, opened when the summed return amount is positive. Unlike the
                // sales section it starts without a leading rule, and its subtotal shows rtotal
                // without a minus sign.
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
                // The gift, swap-in, swap-out, booking and owed sections repeat the same structure
                // with their own quantity pairs; they carry no amount and open when either their
                // pack or bulk total is positive.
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
                        // tempstr holds the movement row and stays empty for goods outside this
                        // section, so nothing more is printed for them.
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
                // The grouped layout ends with the same due, paid and outstanding row as the
                // per-goods layout, without the rule and movement summaries that layout prints
                // around it.
                double payvalue = stotal - rtotal - totaldisamount;
                double oweValue = payvalue - _bhb.getPayedAmount();
                byteList.add(PrintUtils.printText("汇总："
                        + "应收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(payvalue, 2))
                        + "  已收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(_bhb.getPayedAmount(), 2))
                        + "  欠款 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(oweValue, 2))));
            }
            // Footer rows print under their switches in a fixed order; the print time and the
            // signature prompt are unconditional.
            if (configBean.getSalesmanconf() == 1) {
                salesmanStr = "业务员:" + Session.instance().getUser().getRealName() + " " + Session.instance().getUser().getMobilePhone();
                byteList.add(PrintUtils.printText(salesmanStr));
            }

            if (configBean.getSotckidconf() == 1) {
                byteList.add(PrintUtils.printText("仓库号:" + Session.instance().getUser().getStockName()));
            }

            byteList.add(PrintUtils.printText("打印时间:" + DateUtils.getCurrentTime(0)));

            // The company address comes from the session's organisation, while the telephone and
            // the free remark come from the template.
            if (configBean.getAddressconf() == 1) {
                byteList.add(PrintUtils.printText("公司地址:" + Session.instance().getOrg().getAddress()));
            }

            if (configBean.getTeleconf() == 1) {
                byteList.add(PrintUtils.printText("联系电话:" + configBean.getTele()));
            }

            if (configBean.getMarkedconf() == 1) {
                byteList.add(PrintUtils.printText(configBean.getMarked()));
            }

            // The signature prompt is followed by three line feeds, which end the content.
            byteList.add(PrintUtils.printText("签收人签字:"));
            byteList.add(PrintUtils.printLine(3));

            // The list is copied into an array so that PrintUtils.byteMerger can join the chunks,
            // in order, into the bytes returned to printBill.
            byte[][] goodsBytes = new byte[byteList.size()][];
            for (int i = 0; i < byteList.size(); i++) {
                goodsBytes[i] = byteList.get(i);
            }
            bs = PrintUtils.byteMerger(goodsBytes);
        } catch (IOException e) {
            // On IOException the partly built content is discarded and null is returned.
            e.printStackTrace();
            bs = null;
        }
        return bs;
    }

    /**
     * Text-based variant of the type-0 layout, used when Constant.PRINT_INSTRUCT is 2. Rows are
     * laid out by PrintManager at maxByteLen; the header block and the column title are sent with
     * PrintUtils.printText2 and everything else with printText1. Totals, switches and section
     * rules follow the same logic as getCXSaleorderContentByPos.
     */
    private byte[] getCXSaleorderContentbyZEBRA() {
        List<byte[]> byteList = new ArrayList<>();
        byte[] bs;
        try {
            int preBrowse = 1;
            PrintManager printManager = new PrintManager(maxByteLen);

            //大标题
            StringBuffer salesorder = new StringBuffer();
            //打印公司
            if(configBean.getEnameconf()==1){
                // The company and title text get six leading spaces and are then passed to
                // PrintManager with ALIGN_CENTER.
                salesorder.append(printManager.getPrintRowText("      "+_bhb.getWholesalerName(), PrintManager.ALIGN_CENTER, preBrowse));
            }

            //打印标题
            if(configBean.getTitleconf()==1){
                salesorder.append(printManager.getPrintRowText("      车销单", PrintManager.ALIGN_CENTER, preBrowse));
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
            // All header rows are collected in one StringBuffer and sent as a single printText2
            // chunk.
            byteList.add(PrintUtils.printText2(salesorder.toString()));
            byteList.add(PrintUtils.printText1("-----------------------------------------"));

            // goodsHead stays empty when either switch holds a value other than 0 or 1, and the
            // empty chunk is still added.
            String goodsHead = "";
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


            int totalSalePackQty = 0;
            double totalSaleBulkQty = 0;

            int totalReturnPackQty = 0;
            double totalReturnBulkQty = 0;

            // First-pass totals, rounded to 2 decimals per line before they are summed, exactly as
            // in the POS builder; they decide which sections and summaries print.
            for (int m = 0; m < _list_gb.size(); m++) {
                GoodsBean gb = _list_gb.get(m);
                double svalue = FormatUtil.formatHalfUp(CalcUtil.plus(CalcUtil.multiply(gb.getSpackQty(), gb.getSpackPrice()), CalcUtil.multiply(gb.getSbulkQty(), gb.getSbulkPrice())),2);
                stotal += svalue;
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
                // Per-goods layout, chosen when busgroupconf is 0.
                for (int i = 0; i < _list_gb.size(); i++) {
                    GoodsBean gb = _list_gb.get(i);
                    StringBuffer str = new StringBuffer();
                    // The name row takes the barcode plus a space, then the name plus a space,
                    // then the spec, with the barcode and spec parts each under their switch.
                    str.append(configBean.getBarcodeconf()==1?(gb.getGoodsbarcode()+ " "):"");
                    str.append(gb.getGoodsName() + " ");
                    str.append(configBean.getSpeconf()==1?(gb.getSpec()):"");
                    byteList.add(PrintUtils.printText1(str.toString()));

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

                    //赠送
                    String giftStr = "";
                    if(gb.getGpackQty()!=0&&gb.getGbulkQty()!=0){
                        giftStr += ("赠送:" + gb.getGpackQty() + gb.getPackUnit() + FormatUtil.formatNum(gb.getGbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }else if(gb.getGpackQty()!=0&&gb.getGbulkQty()==0){
                        giftStr += ("赠送:" + gb.getGpackQty() + gb.getPackUnit() + " ");
                    }else if(gb.getGpackQty()==0&&gb.getGbulkQty()!=0){
                        giftStr += ("赠送:" + FormatUtil.formatNum(gb.getGbulkQty(),"####.####") + gb.getBulkUnit() + " ");
                    }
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

                    // A blank line separates goods; none follows the last one.
                    if(i!=_list_gb.size()-1){
                        byteList.add(PrintUtils.printLine(1));
                    }
                }
                byteList.add(PrintUtils.printText1("-----------------------------------------"));
                // Same amount rule as the POS builder: due = sales − returns − discounts, and
                // outstanding = due − paid.
                double payvalue = stotal - rtotal - totaldisamount;
                double owedvalue = payvalue - _bhb.getPayedAmount();
                byteList.add(PrintUtils.printText1("汇总：应收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(payvalue,2)) + "  已收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(_bhb.getPayedAmount(),2)) + "  欠款 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(owedvalue,2))));
                 // The sale summary needs the switch and some sale quantity; unlike the POS
                 // builder, it is one row in all three cases.
                 if (configBean.getSaleamountconf() == 1){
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

                // The return summary has the same gating under puramountconf, with the amount
                // prefixed by a minus.
                if(configBean.getPuramountconf()==1){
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
                // All five movement summaries depend only on gifamountconf and print zero totals
                // as well.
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
                    // Grouped sales section, opened when the summed sale amount is positive. Its
                    // title is centred by PrintManager and sent with printText2 between printText1
                    // rules.
                    byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("销售", PrintManager.ALIGN_CENTER, preBrowse)));
                    byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    // index counts the goods printed in this section so that blank lines fall only
                    // between them.
                    int index = 0;
                    for (int i = 0; i < _list_gb.size(); i++) {
                        GoodsBean gb = _list_gb.get(i);
                        // Goods with any sale quantity get a name row. Goods without one also get
                        // no sale row, because every sale branch needs a non-zero quantity.
                        if(gb.getSpackQty()!=0||gb.getSbulkQty()!=0){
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

                    // Optional subtotal row; the pack and bulk parts are dropped when they are
                    // zero.
                    if (ishavetotal) {
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                        byteList.add(PrintUtils.printText1("合计: 金额：" + FormatUtil.formatSum(FormatUtil.formatHalfUp(stotal,2))  +(totalSalePackQty==0?"":("  件数：" + totalSalePackQty) )+ (totalSaleBulkQty==0?"":("  散数：" + FormatUtil.formatNum(totalSaleBulkQty))) ));
                        byteList.add(PrintUtils.printText1("-----------------------------------------"));
                    }
                }

                //退货
                if(rtotal>0){
                    // Return section, opened when the summed return amount is positive, with the
                    // same name-row and subtotal rules.
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("退货", PrintManager.ALIGN_CENTER, preBrowse)));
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
                    // The movement sections open when either their pack or bulk total is positive,
                    // and they print quantities only.
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("赠送", PrintManager.ALIGN_CENTER, preBrowse)));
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

                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("换入", PrintManager.ALIGN_CENTER, preBrowse)));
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
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("换出", PrintManager.ALIGN_CENTER, preBrowse)));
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
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("预订", PrintManager.ALIGN_CENTER, preBrowse)));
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
                    byteList.add(PrintUtils.printText2(printManager.getPrintRowText("欠货", PrintManager.ALIGN_CENTER, preBrowse)));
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

                // The grouped layout closes with the due, paid and outstanding row and no movement
                // summaries.
                double payvalue = stotal - rtotal - totaldisamount;
                double owedvalue = payvalue - _bhb.getPayedAmount();
                byteList.add(PrintUtils.printText1("汇总：应收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(payvalue,2)) + "  已收 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(_bhb.getPayedAmount(),2)) + "  欠款 " + FormatUtil.formatSum(FormatUtil.formatHalfUp(owedvalue,2))));

            }

            // Footer rows follow in the same order and under the same switches as in the POS
            // builder.
            if(configBean.getSalesmanconf()==1){
                byteList.add(PrintUtils.printText1("业务员:" + Session.instance().getUser().getRealName() + " " + Session.instance().getUser().getMobilePhone()));
            }

            if(configBean.getSotckidconf()==1){
                byteList.add(PrintUtils.printText1("仓库号:" + Session.instance().getUser().getStockName()));
            }

            byteList.add(PrintUtils.printText1("打印时间:" + DateUtils.getCurrentTime(0)));

            if(configBean.getAddressconf()==1){
                byteList.add(PrintUtils.printText1("公司地址:" + Session.instance().getOrg().getAddress()));
            }
            if(configBean.getTeleconf()==1){
                byteList.add(PrintUtils.printText1("联系电话:" + configBean.getTele()));
            }

            if (configBean.getMarkedconf() == 1) {
                byteList.add(PrintUtils.printText1(configBean.getMarked()));
            }

            byteList.add(PrintUtils.printText1("签收人签字:"));
            byteList.add(PrintUtils.printLine(3));
            byte[][] temp = new byte[byteList.size()][];
            for(int i=0;i<byteList.size();i++){
                temp[i] = byteList.get(i);
            }
            // The chunks are merged in order into the bytes returned to printBill.
            bs = PrintUtils.byteMerger(temp);

        } catch (IOException e) {
            // On IOException null is returned, and printBill receives it unchanged.
            e.printStackTrace();
            bs = null;
        }
        return bs;
    }
    /** 核销单内容 */
    private String getCXClearAnceOrder() {

        // Plain-text clearance layout for type 1: header rows, one row per item, a single rule
        // after all items, then salesman, stock, return stock and print time.
        int preBrowse = 1;//预览
        PrintManager pm = new PrintManager(maxByteLen);
        String coba = pm.getPrintRowText(_bhb.getWholesalerName(), PrintManager.ALIGN_CENTER, preBrowse)
                + pm.getPrintRowText(_bhb.getBillTitel(), PrintManager.ALIGN_CENTER, preBrowse)
                + pm.getPrintRowText("单号:" + _bhb.getSheetId() + "   日期:" + _bhb.getBillDate(), -1, preBrowse)
                + pm.getPrintRowText("=", -1, preBrowse)
                + pm.getPrintRowText("条码    名称  规格    退数量", -1, preBrowse)
                + pm.getPrintRowText("=", -1, preBrowse);
        String goodlist = "";
        for (int i = 0; i < _list_cab.size(); i++) {
            // Each item prints pack and bulk, pack only, or bulk only; an item with both
            // quantities zero prints no row.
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
        coba += pm.getPrintRowText("业务员:" + Session.instance().getUser().getRealName() + " " + Session.instance().getUser().getMobilePhone(), -1, preBrowse);
        coba += pm.getPrintRowText("仓库号:" + Session.instance().getUser().getStockName() + " 签收人签字:", -1, preBrowse);
        // The return stock comes from the bill header, while the stock on the row above comes from
        // the session user.
        coba += pm.getPrintRowText("退回仓库:" + _bhb.getStockName(), -1, preBrowse);
        coba += pm.getPrintRowText("打印时间:" + DateUtils.getCurrentTime(0), -1, preBrowse);
        coba += "\n\n\n\n";
        return coba;
    }
    /** 销售单内容 */
    private String getFXSaleorderContent() {

        // Plain-text order layout for type 2: the header with customer, one name row and one price
        // row per line, then quantity and amount totals.
        int preBrowse=1;//预览
        PrintManager pm=new PrintManager(maxByteLen);
        String coba= pm.getPrintRowText(_bhb.getWholesalerName(), PrintManager.ALIGN_CENTER, preBrowse)
                +pm.getPrintRowText(_bhb.getBillTitel(), PrintManager.ALIGN_CENTER, preBrowse)
                +pm.getPrintRowText("单号:"+_bhb.getSheetId()+"   日期:"+_bhb.getBillDate(), -1,preBrowse)
                +pm.getPrintRowText("客户:"+_bhb.getCustomerName()+"("+_bhb.getStoreId()+")", -1,preBrowse)
                +pm.getPrintRowText("=", -1,preBrowse)
                +pm.getPrintRowText("商品条码   名称  规格  单价  数量   赠送数",-1,preBrowse)
                +pm.getPrintRowText("=", -1,preBrowse);
        String goodlist="";
        // totalvalue sums line values before discounts, totaldisamount sums the per-line
        // preferential amounts, and payvalue becomes their difference.
        double totalvalue=0.0,totaldisamount=0.0,payvalue=0.0;
        int bulkqty=0,packqty=0,giftqty=0;
        for(int i=0;i<_list_odgb.size();i++){
            OrderDetailsGoodsBean goods=_list_odgb.get(i);
            goodlist+=pm.getPrintRowText(goods.getBarCode()+" "+goods.getGoodsName()+" "+goods.getSpec(), -1,preBrowse);
            double packvalue= CalcUtil.multiply(goods.getPackPrice(),goods.getPackQty());
            double bulkvalue=CalcUtil.multiply(goods.getBulkPrice(),goods.getBulkQty());
            double sumvalue=0.0;
            // Goods with type 1 are treated as gifts. Their value is zero, and the prices on the
            // bean itself are set to 0, so the price text below shows 0 and the change remains on
            // the caller's list objects.
            if(goods.getGoodsType()==1){  //赠品价格置零
                sumvalue=0.0;
                goods.setPackPrice(0.0);
                goods.setBulkPrice(0.0);
            }else{
                // Other goods are valued at pack price × pack qty + bulk price × bulk qty, rounded
                // half-up to 2 decimals.
                sumvalue= FormatUtil.formatHalfUp(CalcUtil.plus(packvalue,bulkvalue),2);
            }
            totalvalue=totalvalue+sumvalue;
            bulkqty+=goods.getBulkQty();
            packqty+=goods.getPackQty();
            giftqty+=goods.getGiftNum();
            totaldisamount+=goods.getPreferAmount();
            String temptext="";
            // The price text has the same three quantity cases as the other layouts; because the
            // gift branch runs first, gift lines print zero prices.
            if(goods.getPackQty()!=0&&goods.getBulkQty()!=0){
                temptext+=FormatUtil.formatNum(goods.getPackPrice())+"元 * "+FormatUtil.formatNum(goods.getPackQty())+goods.getPackUnit()+"+"+FormatUtil.formatNum(goods.getBulkPrice(), "####.####")+"元 * "+FormatUtil.formatNum(goods.getBulkQty(), "####.####")+goods.getBulkUnit();
            }else if(goods.getPackQty()!=0&&goods.getBulkQty()==0){
                temptext+=FormatUtil.formatNum(goods.getPackPrice())+"元 * "+FormatUtil.formatNum(goods.getPackQty())+goods.getPackUnit();
            }else if(goods.getPackQty()==0&&goods.getBulkQty()!=0){
                temptext+=FormatUtil.formatNum(goods.getBulkPrice(), "####.####")+"元 * "+FormatUtil.formatNum(goods.getBulkQty(), "####.####")+goods.getBulkUnit();
            }
            // A non-zero preferential amount prints as gross minus discount equals net. For
            // example, 2 packs at 10 and 3 bulk at 1.5 give 24.5, and a discount of 4.5 prints 20
            // as the line total.
            if(goods.getPreferAmount()!=0){
                temptext+="-"+FormatUtil.formatSum(goods.getPreferAmount())+"="+FormatUtil.formatSum(FormatUtil.formatHalfUp(CalcUtil.minus(sumvalue,goods.getPreferAmount()),2))+"元";
            }else{
                temptext+="="+FormatUtil.formatSum(sumvalue)+"元";
            }
            // The gift count is printed with the bulk unit whatever the pack quantities are.
            if(goods.getGiftNum()!=0){
                temptext+=" 赠送:"+FormatUtil.formatNum(goods.getGiftNum(), "####.####")+goods.getBulkUnit()+" ";
            }
            goodlist+=pm.getPrintRowText(temptext,-1,preBrowse);
            goodlist+=pm.getPrintRowText("-", -1,preBrowse);
        }
        // Actual receipt = total value − total discounts; payvalue starts at 0, so the += simply
        // assigns the difference.
        payvalue+=totalvalue-totaldisamount;
        coba+=goodlist;
        coba+=pm.getPrintRowText("总件数:"+packqty+" 总散数:"+bulkqty+" 总赠送数:"+giftqty,-1,preBrowse);
        // The discount part is left out of the total row when the summed discount is zero.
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

        // Plain-text layout for the type-8 junk order: the same header as the order layout, a
        // per-line value without discounts, and totals of pack, bulk and amount.
        int preBrowse=1;//预览
        PrintManager pm=new PrintManager(maxByteLen);
        String coba= pm.getPrintRowText(_bhb.getWholesalerName(), PrintManager.ALIGN_CENTER, preBrowse)
                +pm.getPrintRowText(_bhb.getBillTitel(), PrintManager.ALIGN_CENTER, preBrowse)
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
            // The line value is rounded half-up to 2 decimals; for example, 1 pack at 12 plus 2.5
            // bulk at 0.8 gives 12 + 2 = 14.
            double sumvalue=FormatUtil.formatHalfUp(CalcUtil.plus(packvalue,bulkvalue),2);
            totalvalue+=sumvalue;
            bulkqty+=goods.getBulkqty();
            packqty+=goods.getPackqty();
            String temptext="";
            // The bulk part of the price text uses getUname for its unit, while the pack part uses
            // getPackunit.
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
            // The total is appended on every line, so a line with both quantities zero prints only
            // the equals part with its zero value.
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
        // Receipt layout for types 6 and 7, built only from the BillBean's receipt fields, with no
        // goods list.
        int preBrowse=1;//预览
        PrintManager pm=new PrintManager(maxByteLen);
        String coba= pm.getPrintRowText(_bhb.getWholesalerName(), PrintManager.ALIGN_CENTER, preBrowse)
                +pm.getPrintRowText("收款单", PrintManager.ALIGN_CENTER, preBrowse);
        String sheetStr;
        // The receivable id is used when present; when it is null, the sheet id is turned into a
        // String by concatenation.
        if (_bhb.getReceivableId() != null) {
            sheetStr = _bhb.getReceivableId();
        } else {
            sheetStr = _bhb.getSheetId() + "";
        }
        // At the 34-byte width the sheet number and date go on separate rows, and at any other
        // width they share one row; the print time and print count below are split the same way.
        if (maxByteLen == 34) {
            coba +=pm.getPrintRowText("单号:" + sheetStr, -1, preBrowse)
                    + pm.getPrintRowText("收款日期:" + _bhb.getBillDate(), -1, preBrowse);
        } else {
            coba += pm.getPrintRowText("单号:" + sheetStr + "  收款日期:" + _bhb.getBillDate(), -1, preBrowse);
        }
        // Amount rows are added only for values greater than zero, so zero or negative pending,
        // discount, adjustment, receivable and received amounts are omitted. Payee, digest,
        // method, receiver and notes rows always print.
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
        // Ends with the signature prompt and a row holding one space, instead of the four trailing
        // newlines used by the other layouts.
        coba +=pm.getPrintRowText("交款人签字：", -1,preBrowse)
                +pm.getPrintRowText(" ", -1,preBrowse);
        return coba;
    }

	/**
	 * 获取订货系统打印格式
	 */
	private String getPreSaleOrderContent(){
		// Plain-text layout for type 5. It combines the goods values with promotion, manual gift,
		// charge and whole-order figures from getPromMsg.
		int preBrowse = 1;

		PrintManager pm = new PrintManager(maxByteLen);

		String salesorder = pm.getPrintRowText(_bhb.getWholesalerName(), PrintManager.ALIGN_CENTER, preBrowse)
				+ pm.getPrintRowText(_bhb.getBillTitel(), PrintManager.ALIGN_CENTER, preBrowse)
				+ pm.getPrintRowText("单号:" + String.valueOf(_bhb.getSheetId()) + "   日期:" + _bhb.getBillDate(), -1, preBrowse)
				+ pm.getPrintRowText("客户:" + _bhb.getCustomerName() + "(" + String.valueOf(_bhb.getStoreId()) + ")", -1, preBrowse)
				+ pm.getPrintRowText("=", -1, preBrowse)
				+ pm.getPrintRowText("商品条码   名称  规格  单价  数量   赠送数", -1, preBrowse)
				+ pm.getPrintRowText("=", -1, preBrowse);
		String goodsStr = "";
		// totalvalue is the undiscounted goods value, totalDisAmount the discounts of promotion
		// lines, and totalChargeAmount the money charges.
		double totalvalue = 0;
		double totalDisAmount = 0;
		double totalChargeAmount = 0;
		int bulkqty = 0;
		int packqty = 0;
		for (int i = 0; i < mReportGoodsList.size(); i++) {
			com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean ogbg = mReportGoodsList.get(i);

			goodsStr += pm.getPrintRowText(ogbg.getBarCode()+" "+ogbg.getGoodsName() + " " + ogbg.getSpec(),-1, preBrowse);
			// totalvalue adds the raw, unrounded pack and bulk products of every goods, including
			// goods whose quantities are zero.
			totalvalue +=  ogbg.getPackPrice() * ogbg.getPackQty() + ogbg.getBulkPrice() * ogbg.getBulkQty();
			String tempText = "";
			packqty += ogbg.getPackQty();
			bulkqty += ogbg.getBulkQty();
			// The price expression is built only when some quantity is positive. The pack quantity
			// is truncated to an int for display and printed only when it is at least 1.
			if(ogbg.getPackQty() > 0 || ogbg.getBulkQty()>0) {
				int tmpPackQty = (int)ogbg.getPackQty();
				if(tmpPackQty > 0) {
					tempText += FormatUtil.formatNum(ogbg.getPackPrice()) + "元 *" + tmpPackQty + ogbg.getPackUnit() + " ";
				}
				double tmpBulkQty = ogbg.getBulkQty();
				if(tmpBulkQty > 0) {
					// A '+' is inserted only when a pack part comes before the bulk part, and a
					// '-' only when some text comes before the discount.
					if(!StringUtil.isBlank(tempText)){
						tempText += "+";
					}
					tempText += FormatUtil.formatNum(ogbg.getBulkPrice()) + "元 *" + tmpBulkQty + ogbg.getBulkUnit() + " ";
				}
				double discValue = ogbg.getDiscValue();
				if(discValue>0){
					if(!StringUtil.isBlank(tempText)){
						tempText += "-";
					}
					tempText += discValue ;
				}
				// The expression text is joined directly to the value row from getPrintRowText, so
				// the expression itself is not width-formatted. salesValue = pack qty × pack price
				// + bulk qty × bulk price − discount; for example, 2 × 15 + 4 × 2 − 3 = 35.
				tempText += "=";
				double salesValue = ogbg.getPackQty() * ogbg.getPackPrice() + ogbg.getBulkQty() * ogbg.getBulkPrice() - discValue;
				tempText += pm.getPrintRowText(FormatUtil.formatSum(salesValue) + "元", -1, preBrowse);
			}
			// In both arrays, element 0 is printed with 件 or the pack unit and element 1 with 个 or
			// the bulk unit.
			double[] promQty = com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getPromQty(ogbg);
			double[] giftQty = com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getGiftQty(ogbg);
			String promText = "";
			// The promotion prefix is added only when the two promotion quantities sum above zero.
			// The manual-gift part is added when its two quantities sum above zero, showing each
			// non-zero part.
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
			// The promotion row is appended to the goods text even when promText is empty.
			tempText += pm.getPrintRowText(promText, -1, preBrowse);

			// Only goods with giftflag 0 and a non-zero promSheetId add their discount to
			// totalDisAmount; their line text has already subtracted it.
			if(ogbg.getGiftflag() == 0 && ogbg.getPromSheetId() != 0){
				totalDisAmount += ogbg.getDiscValue();
			}
			goodsStr += tempText;
			goodsStr += pm.getPrintRowText("-", -1, preBrowse);
		}
		// Only charges of CHARGE_TYPE_MONEY are summed; a null or empty list leaves the charge
		// total at 0.
		if(mReportChargeList != null && mReportChargeList.size() > 0) {
			for (ChargeBean chargeBean : mReportChargeList) {
				if (chargeBean.getChargeType() == ChargeBean.CHARGE_TYPE_MONEY) {
					totalChargeAmount += chargeBean.getChargeValue();
				}
			}
		}
		// promValue holds, by index: promotion gift packs and bulk at 0 and 1, promotion discount
		// money at 2, manual gift packs and bulk at 3 and 4, and money charges at 5.
		double[] promValue = getPromMsg();
		salesorder += goodsStr;
		salesorder += pm.getPrintRowText("订货：总件数 " + packqty + " 总散数 " + bulkqty, -1, preBrowse);
		// Slots 0 to 2 are printed as the promotion row; slot 5, the money charges, is printed on
		// the next row under the 手工优惠 label.
		salesorder += pm.getPrintRowText("促销优惠："+ FormatUtil.formatSum(promValue[2])+"  促销赠送: "+promValue[0]+"件"+promValue[1]+"个", -1, preBrowse);
		salesorder += pm.getPrintRowText("手工优惠："+ FormatUtil.formatSum(promValue[5])+"  手工赠送: 件数"+promValue[3]+",散数"+promValue[4], -1, preBrowse);
		salesorder += pm.getPrintRowText("总金额:"+FormatUtil.formatSum(totalvalue), -1, preBrowse);
		// Actual receipt = total − flagged per-goods discounts − money charges − promotion
		// discount; for example, 200 − 10 − 5 − 15 = 170.
		salesorder += pm.getPrintRowText("实收:"+FormatUtil.formatSum(totalvalue - totalDisAmount - totalChargeAmount - promValue[2]), -1, preBrowse);
		salesorder += pm.getPrintRowText("业务员:" + Session.instance().getUser().getRealName()+" "+Session.instance().getUser().getMobilePhone(), -1, preBrowse);
		salesorder += pm.getPrintRowText("签收人签字:", -1, preBrowse);
		// Print time is the last row, followed by four newlines.
		return salesorder += pm.getPrintRowText("打印时间:"+ DateUtils.getCurrentTime(0), -1, preBrowse) + "\n\n\n\n";
	}


	/**
	 * 获取分销退货单打印格式
	 */
	private String getFXReturnorderContent(){
		// Plain-text return layout for type 3: per-line pack and bulk prices, an optional return
		// reason, and totals of pack, bulk and amount.
		int preBrowse = 1;

		PrintManager pm = new PrintManager(maxByteLen);

		String salesorder = pm.getPrintRowText(_bhb.getWholesalerName(), PrintManager.ALIGN_CENTER, preBrowse)
				+ pm.getPrintRowText(_bhb.getBillTitel(), PrintManager.ALIGN_CENTER, preBrowse)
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
			// The line value is rounded half-up to 2 decimals; for example, 1 pack at 24 plus 6
			// bulk at 2.05 gives 24 + 12.3 = 36.3.
			double sumvalue = FormatUtil.formatHalfUp(CalcUtil.plus(packvalue, bulkvalue), 2);
			totalvalue +=  sumvalue;
			bulkqty += ogbg.getBulkQty();
			packqty += ogbg.getPackQty();
				// The lines are labelled 件 and 散, and the bulk price is formatted with the pattern
				// "###.####"; a line with both quantities zero gets no price row.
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
				// The return reason row appears only for a non-null, non-empty note.
				if(ogbg.getNote() != null && !ogbg.getNote().equals("")){
					goodsStr += pm.getPrintRowText("退货原因:" + ogbg.getNote(), -1, preBrowse);
				}
			goodsStr += pm.getPrintRowText("-", -1, preBrowse);
		}
		// The totals row that follows shows pack count, bulk count and the summed return amount.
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
		// Plain-text layout for the type-4 storage list: one row per goods with its quantity, a
		// single rule after all goods, then salesman, stock and print time. No amounts are
		// computed.
		int preBrowse = 1;

		PrintManager pm = new PrintManager(maxByteLen);

		String clearance = pm.getPrintRowText(_bhb.getWholesalerName(), PrintManager.ALIGN_CENTER, preBrowse)
				+ pm.getPrintRowText(_bhb.getBillTitel(), PrintManager.ALIGN_CENTER, preBrowse)
				+ pm.getPrintRowText("单号:" + String.valueOf(_bhb.getSheetId()) + "   日期:" + _bhb.getBillDate(), -1, preBrowse)
				+ pm.getPrintRowText("=", -1, preBrowse)
				+ pm.getPrintRowText("条码    名称  规格    上货数", -1, preBrowse)
				+ pm.getPrintRowText("=", -1, preBrowse);
		String goodsStr = "";
		for (int i = 0; i < _list_og.size(); i++) {//商品详细
			// Goods with both quantities zero produce no row.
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
		// The stock name and the signature prompt share one row, as in the clearance layout.
		clearance += pm.getPrintRowText("仓库号:" + Session.instance().getUser().getStockName()+" 签收人签字:", -1, preBrowse);
		return clearance += pm.getPrintRowText("打印时间:"+ DateUtils.getCurrentTime(0), -1, preBrowse) + "\n\n\n\n";
	}

	/**
	 * Collects the type-5 promotion figures into six slots from per-goods promotion quantities and
	 * money, cached whole-order rules, the order-level discount, manual gift quantities and money
	 * charges.
	 */
	private double[] getPromMsg() {
		double[] promList = new double[6];
		// giftPackNumber and giftBulkNumber are ints, so each += of a double element is narrowed
		// to int by the compound assignment; for example, adding 1.5 adds 1.
		int giftPackNumber = 0;
		int giftBulkNumber = 0;
		double discountNumber = 0;
		double handSendPackNumber = 0;
		double handSendBulkNumber = 0;

		for (com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean goodsBean : mReportGoodsList) {
			// getPromQty is called once for each element, so it runs twice per goods.
			giftPackNumber += com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getPromQty(goodsBean)[0];
			giftBulkNumber += com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getPromQty(goodsBean)[1];
			discountNumber += com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getPromMoney(goodsBean);
			double[] giftQtys = com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean.getGiftQty(goodsBean);
			// Manual pack gifts are truncated per goods by an explicit cast, while manual bulk
			// gifts keep their decimals and are rounded to 4 places only at the end.
			handSendPackNumber += (int)giftQtys[0];
			handSendBulkNumber += giftQtys[1];
		}
		//抽取全场暂存的满赠、优惠政策
		double[] discount = PromRuleBean.getComRuleFromCache(mAllComPromRuleList);
		// The cached whole-order rules add their gift quantities to slots 0 and 1 and their
		// discount to slot 2.
		promList[0] = giftPackNumber + discount[0];
		promList[1] = giftBulkNumber + discount[1];
		// The order-level discount counts only when the response exists and its value is positive.
		if(mOrderDetailsResponse != null && mOrderDetailsResponse.getDiscValue()>0){
			discountNumber +=  mOrderDetailsResponse.getDiscValue();
		}
		discountNumber += discount[2];
		promList[2] = discountNumber;
		promList[3] = handSendPackNumber;
		// The manual bulk total is rounded half-up to 4 decimals before it is stored.
		promList[4] = FormatUtil.formatHalfUp(handSendBulkNumber,4);
		// Money charges are summed the same way as in getPreSaleOrderContent, so slot 5 equals
		// that method's charge total.
		double chargeValue = 0.0;
		if(mReportChargeList != null) {
			for (ChargeBean chargeBean : mReportChargeList) {
				if (chargeBean.getChargeType() == ChargeBean.CHARGE_TYPE_MONEY) {
					 chargeValue += chargeBean.getChargeValue();
				}
			}
		}
		promList[5] = chargeValue;
		return promList;
	}

	public interface ConnectCallBack {
		void onShow(String message);

		void onResult(boolean success);
	}


}

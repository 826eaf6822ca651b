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

public class PrintBill {

    public interface PrintCallBack {
        void onResult(int p0);

        void onShow(String p0);
    }

    private TempletApplication _activity = TempletApplication.APPLICATION;
    private Handler mHandler;
    private int maxByteLen = 47;
    private int _billtype = -1;
    private BillBean _bhb;
    private PrintConfigBean configBean;
    private List<GoodsBean> _list_gb;
    private List<ClearAnceBean> _list_cab;
    private List<OrderDetailsGoodsBean> _list_odgb;
    private List<ReturnOrderDetailsGoodsBean> _list_rodgb;
    private List<QueryStorageDetailsResponse.StorageGoodsDto> _list_og;
    private PrintDataService printDataService;
    private List<com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean> mReportGoodsList;
    private String _printtext;

    private String _defaultAddress;

    private PrintCallBack mPrintCallBack;
    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;
    private List<PromRuleBean> mAllComPromRuleList;
    private List<ChargeBean> mReportChargeList;
    private List<CreateJunkOrderRequestGoodsBean> mJunkGoodsList;
    private BluetoothPrintCFG bluetoothPrintCFG;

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
        // Only one list field is filled, chosen by billtype; the others stay null. Types 6 and 7
        // keep no list, and an unknown type leaves every list null, so getPrintData prints nothing
        // for it.
        _billtype = billtype;
        _bhb = bhb;
        configBean = Session.instance().getUser().getPrintConfigBean();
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
            if (chargeList != null) {
                mReportChargeList = (List<ChargeBean>) chargeList;
            }


        } else if (billtype == 8) {
            mJunkGoodsList = (List<CreateJunkOrderRequestGoodsBean>) list;
        }

        bluetoothPrintCFG = new BluetoothPrintCFG();
        // The printer address is taken from the second element of the saved default printer; the
        // defaultAddress argument is not used.
        _defaultAddress = bluetoothPrintCFG.getDefaultPrint(activity)[1];

        // The "print_length" preference picks the line width in bytes: 1 (the default when unset)
        // gives 34, any other value gives 71, replacing the initial 47 before any content is
        // built.
        int printby = SharedPreUtil.getPreferInt("print_length", 1);
        bluetoothPrintCFG.getDefualtBillWidth(_activity);
        if (printby == 1) {
            maxByteLen = 34;
        } else {
            maxByteLen = 71;

        }


        // The handler must exist before getPrintData starts printing, because the print callback
        // posts its result code through mHandler.
        initHandler();
        // Printing starts as soon as the object is constructed; callers need no further call.
        getPrintData();
    }

    /**
     * 调用的构造函数
     */
    public PrintBill(Activity activity, int billtype,
                     String defaultAddress, BillBean bhb, List<?> list) {
        this(activity, billtype, defaultAddress, bhb, list, null);
    }

    /**
     * The chargeList argument is not forwarded; this overload passes null for charges, order
     * details and promotion rules, so a presale bill (type 5) built through it carries only its
     * goods list.
     */
    public PrintBill(Activity activity, int billtype,
                     String defaultAddress, BillBean bhb, List<?> list, List<?> chargeList) {

        this(activity, billtype, defaultAddress, bhb, list, null, null, null);
    }


    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj always holds the Integer result code posted by printBill's callback.
                int integer = (Integer) msg.obj;
                // 打印失败时提示原因并跳转到打印设置页面
                if (integer != 200 && integer != 100 && _billtype != 6) {
                    String mess = "";
                    switch (integer) {
                        case 10:
                            mess = "请先启动您的蓝牙服务\n";
                            break;
                        case 20:
                            mess = "获取蓝牙打印机地址失败\n";
                            break;
                        case 30:
                            mess = "与蓝牙打印机链接失败\n";
                            break;
                        case 40:
                            mess = "打印内容发送失败\n";
                            break;
                        // An unknown failure code still opens the settings page, but with an empty
                        // toast message.
                        default:
                            break;
                    }
                    Toast.makeText(_activity, mess, Toast.LENGTH_LONG)
                            .show();

                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context, not from an Activity.
                    Intent intent = new Intent(_activity.getApplicationContext(),
                            PrintSetttingActivity.class);// 创建Intent对象
                    Bundle b = new Bundle();
                    b.putInt("billtype", _billtype);
                    b.putSerializable("BillBean", _bhb);
                    // The settings page receives the same bill type, bill header and goods list so
                    // it can print again. Types 7 and 8 send no list.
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
        // The print service is created once and reused for later prints by the same PrintBill.
        if (printDataService == null) printDataService = new PrintDataService(_activity);
        // Results come back through a new callback that only forwards the code to mHandler, so
        // failure handling runs on the handler's thread.
        printDataService.startPrint(_defaultAddress, byteData, new PrintCallBack() {
            @Override
            public void onResult(int integer) {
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
        if (_billtype == 0) {// 车销明细
            if (_list_gb != null && _bhb != null && _list_gb.size() > 0) {
                // The template follows the global Constant.PRINT_INSTRUCT rather than per-bill
                // settings: 1 selects the POS layout and 2 the ZEBRA layout. Any other value
                // prints nothing and shows no message.
                int type_setting = Constant.PRINT_INSTRUCT;
                switch (type_setting) {

                    case 1:
                        // A missing print configuration is replaced with a default
                        // PrintConfigBean, so the content builders never see a null config.
                        if (configBean != null) {
                            LogUtils.dBug("车销打印模板参数", new Gson().toJson(configBean));
                            printBill(getCXSaleorderContentByPos());
                        } else {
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
            if (_list_cab != null && _bhb != null && _list_cab.size() > 0) {
                _printtext = getCXClearAnceOrder();
                try {
                    // Text bills are encoded as GBK before sending. If the encoding is
                    // unavailable, only the stack trace is logged and nothing is printed or
                    // reported to the user.
                    printBill(_printtext.getBytes("GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                ToastShow.showToast(_activity, "获取清仓单明细失败!", 1000);
            }
        } else if (_billtype == 2) {// 赊销单
            // Unlike types 0 and 1, this type and the ones below check only their goods list, not
            // the bill header.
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
            // Receipt bills have no list to check and always try to print.
            _printtext = getReceiptDocumentContent();
            try {
                printBill(_printtext.getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (_billtype == 8) {//报废单的打印
            // Junk bills print without any check on mJunkGoodsList, so an empty or missing list is
            // handed to the content builder as is.
            _printtext = getJunkOrderContent();
            try {
                printBill(_printtext.getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


}

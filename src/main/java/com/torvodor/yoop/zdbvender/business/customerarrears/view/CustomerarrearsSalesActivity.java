/*
 * Collects a payment against a customer's account or sheet, registers a prepayment, or pays out a
 * refund. It also settles a car sale, depending on the act_type and receivermoney_type extras.
 * onCreate reads the extras, lays out the form per mode, loads the customer's account and the
 * allowed pay channels, and shows only the matching radio buttons. On confirm, the amounts are
 * checked and the confirm button's label picks the route: scan a code and call a payment endpoint,
 * open a QR web page, forward to TwoCodeReceiptsActivity, or hand a request and a print bill to
 * CustomerarrasConfirmHelper. paytype, recvalue and the mode fields are shared state read by every
 * step, and pending trades are polled through PayWaitDialog until they succeed or fail.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.CustomerarrasConfirmHelper;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerAccountBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerAddRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.FinanceRecsettleRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.contract.CustomerarrearService;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.request.WeiBaiPayRequest;
import com.torvodor.yoop.zdbvender.business.response.PayResponse;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.DateChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.PayWaitDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.wheel.WheelView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.PayTypeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description：客户欠款 收款登记 收款结算 收款页面
 */


public class CustomerarrearsSalesActivity extends BaseActivity implements PayTypeView{
    /**
     * Discount row. initUi hides it for act_type 1 and 3, and for act_type 2 unless
     * receivermoney_type is 0.
     */
    @BindView(R.id.customerarrearsales_rl_prefrence)
    RelativeLayout rl_prefrence;
    /**
     * Discount amount. It starts as "0.00", is parsed by the confirm click and by getBillData, and
     * each edit is trimmed to 8 integer and 2 decimal digits.
     */
    @BindView(R.id.customerarrearsales_tv_prefrencevalue)
    EditText et_prefrencevalue;
    /**
     * Row holding tv_time; tapping it opens a date picker whose choice becomes the due date sent
     * in FinanceRecsettleRequest.
     */
    @BindView(R.id.customerarrearsales_rl_qiankuan)
    RelativeLayout rl_qiankuan;
    /**
     * Amount actually received or refunded. initData fills it with recvalue, initUi decides
     * whether it can be edited, and in act_type 2 a watcher caps it at recvalue.
     */
    @BindView(R.id.customerarrearsales_et_value)
    EditText et_value;
    @BindView(R.id.customerarrearsales_iv_jiantou)
    ImageView iv_jiantou;
    /**
     * Due date text. Only act_type 2 pre-fills it with today's date; it is read back into
     * setDuedate.
     */
    @BindView(R.id.customerarrearsales_tv_time)
    TextView tv_time;
    @BindView(R.id.customerarrearsales_et_notes)
    EditText et_notes;
    /**
     * The checked button is turned into the paytype code and the confirm label by the
     * checked-change listener in initListener.
     */
    @BindView(R.id.customerarrearsales_rg_paytype)
    RadioGroup rg_paytype;
    @BindView(R.id.customerarrearsales_rb_cash)
    RadioButton rb_cash;
    @BindView(R.id.customerarrearsales_rb_weixin)
    RadioButton rb_weixin;
    @BindView(R.id.customerarrearsales_rb_alibaba)
    RadioButton rb_alibaba;
    @BindView(R.id.customerarrearsales_rb_banktransfer)
    RadioButton mBankTransfer;
    /**
     * Shown only when setPayButton finds the WBPAY channel and the mode allows it; it is always
     * hidden in the refund flow.
     */
    @BindView(R.id.customerarrearsales_rb_weibai)
    RadioButton mWeiBaiPayBtn;// 微百
    /**
     * Shown when the pay-type list holds channel "ZDBPAY_DLB_SCD"; selecting it sets paytype
     * "FACETOFACEPAY", which goes through the camera scan.
     */
    @BindView(R.id.customerarrearsales_rb_scan)
    RadioButton mRbScan;// 思伊付面对面
    /**
     * Shown when the list holds "SYPAY_VENDER_SC"; this route opens a QR web page instead of
     * scanning.
     */
    @BindView(R.id.customerarrearsales_rb_venderscpay)
    RadioButton mVenderScpay;// 思伊付第三方
    /**
     * Shown when the list holds "QSBANK_SCD"; it scans a code and is sent with payfield "qsbank".
     */
    @BindView(R.id.customerarrearsales_rb_qspay)
    RadioButton mRbQSScan;// 第三方
    /**
     * Shown when the list holds "SCPAY"; it opens the QR web page with showtips false.
     */
    @BindView(R.id.customerarrearsales_rb_zdbscan)
    RadioButton mRbZDBScan;// 正代博面对面

    /**
     * Its text is the state that picks the click branch: "下一步" leads to scanning or a QR/receipt
     * page, while "确认收款" and "确认退款" confirm directly.
     */
    @BindView(R.id.customerarrearsales_bt_confirm)
    Button bt_confirm;
    /**
     * Prepaid balance line, filled by showView except in the refund flow.
     */
    @BindView(R.id.customerarrearsales_tv_gotmoney)
    TextView tv_gotmoney;
    /**
     * Header amount: the server's receivable in act_type 1, otherwise the amount passed in as
     * waitvalue.
     */
    @BindView(R.id.customerarrearsales_tv_shouldgetmomey)
    TextView tv_shouldgetmomey;
    @BindView(R.id.customerarrearsales_tv_sheetid)
    TextView tv_sheetid;
    @BindView(R.id.customerarrearsales_tv_companyname)
    TextView tv_companyname;
    @BindView(R.id.customerarrearsales_line1)
    View line1;
    @BindView(R.id.customerarrearsales_line2)
    View line2;
    @BindView(R.id.header)
    NewHeader header;
    @BindView(R.id.tv_receive_money_title) TextView mRecMoneyTitle;// 收款金额标题
    @BindView(R.id.ll_customer_card_credit) LinearLayout mCreditWrap;// 信用额度wrap view
    @BindView(R.id.tv_customer_card_creditvalue) TextView mCreditValue;// 信用额度
    @BindView(R.id.tv_customer_card_tempcreditvalue) TextView mTempcreditValue;// 临时额度
    @BindView(R.id.tv_customer_card_forzenvalue) TextView mForzenValue;// 占用额度
    @BindView(R.id.tv_customer_card_surplusvalue) TextView mSurplusValue;// 剩余额度

    /**
     * Created and attached in initUi, it delivers pay types through onPayTypeSuccess and
     * onPayTypeFild; onDestroy detaches it.
     */
    private CommonPresenter mCommonPresenter;
    private String custname = "";
    /**
     * Stays -1 only until receiverData runs with extras; Bundle.getLong yields 0 when "custid" is
     * absent. It is used for the account query and in every request.
     */
    private long custid = -1;
    /**
     * 0 leaves the layout as inflated and gets no pay-channel filtering; initUi forces
     * receivermoney_type to 1 when this is 3.
     */
    private int act_type = 0;// 1:收款登记，2收款结算，3 车销
    /**
     * Channel code of the checked radio button. initData sets "CASHPAY" by hand, and the code
     * drives the scan routes in toScanPay and the bill text in getBillData.
     */
    private String paytype = "";
    /**
     * QR image file names from the account query, kept as "" when the server sends none; they are
     * sent as codefilename and PAY_IMG.
     */
    private String weixin_pay = "";
    private String alibaba_pay = "";
    /**
     * 1 and 2 change titles, editability and which request type is built; for refunds the amount
     * may be sent negated.
     */
    private int receivermoney_type = 0;// 0:欠款金额收款 ，1：预收账款  2：退款金额
    /**
     * Sent as sheetid or docsheetid and printed on the bill; it is 0 when the extra is missing.
     */
    private Long sheetId = 0L;// 单据编号
    /**
     * Chooses the payment subject in toScanPay and is copied into CustomerAddRequest.
     */
    private int mSheetType = 0;// 单据的类型
    private String mErpSheetid = "";
    private String storeName;//门店名称
    /**
     * Read from the intent itself, not the extras bundle. 0 and -2 change whether the amount can
     * be edited, whether zero is rejected, and the refund sign.
     */
    private int mEnterType = -1;
    /**
     * Request code that lets onActivityResult tell the scanner's result apart from others.
     */
    private final int SCAN_PAY_NUMBER = 2001;
    /**
     * Created anew for each pending trade in showProgress; null until the first pending result
     * arrives.
     */
    private PayWaitDialog payWaitDialog;
    /**
     * The in-flight calls are kept in fields so onDestroy can cancel them.
     */
    private Call<BaseNewResponse<PayResponse>> createWeiBaiPayCall;
    private Call<BaseNewResponse<String>> createVenderScpayCall;
    private Call<BaseNewResponse<PayResponse>> createScanPayCall;
    private Call<BaseNewResponse<String>> queryPayStatusCall;
    // 内部处理过得数据
    private double recvalue = 0.00;
    /**
     * Only copied into the bill for act_type 3; the "goods_list" extra replaces this empty list
     * whenever extras exist.
     */
    private List<GoodsBean> mCarSaleGoodsList = new ArrayList<>();

    /**
     * Order matters. Views must be bound before use, and extras must be read before initUi
     * branches on them. initUi creates the presenter that setPayButton in initData may call.
     * Listeners are attached last, so the amount set by initData does not trigger the cap watcher.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerarrears_sales);
        ButterKnife.bind(this);
        // Registers this screen in the application-wide activity stack.
        TempletApplication.APPLICATION.stack.add(this);
        receiverData();
        initUi();
        initData();
        initListener();
    }

    private void receiverData() {
        // Missing keys fall back to Bundle defaults: 0 for numbers and null for strings and the
        // goods list.
        Bundle bundle = getIntent().getExtras();
        mEnterType = getIntent().getIntExtra("enter_type", -1);
        if (null != bundle) {
            act_type = bundle.getInt("act_type");
            sheetId = bundle.getLong("sheetid");
            custid = bundle.getLong("custid");
            recvalue = bundle.getDouble("waitvalue");
            storeName = bundle.getString("store_name");
            mSheetType = bundle.getInt("sheet_type");// 单据的类型
            receivermoney_type = bundle.getInt("receivermoney_type");
            mErpSheetid = bundle.getString("erp_sheetid");
            // Rounding happens after every field is read, so the later checks and displays all see
            // the two-decimal amount.
            recvalue = FormatUtil.formatHalfUp(recvalue, 2);
            mCarSaleGoodsList = (List<GoodsBean>) bundle.getSerializable("goods_list");
        }
    }

    private void initUi() {
        // Must run before initData, because setPayButton may call queryPayType on this presenter.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);
        et_prefrencevalue.setText("0.00");
        et_value.setText("0.00");
        // Default for act_type 0 and 1; the other branches below override focusability.
        et_value.setFocusable(true);
        switch (act_type) {
            case 0:
                break;
            case 1:
                header.setTitle("收款登记");
                header.setRightVisibility(View.VISIBLE);
                header.setRightTitle("记录");
                header.getImgRight().setVisibility(View.GONE);
                tv_sheetid.setVisibility(View.GONE);
                rl_prefrence.setVisibility(View.GONE);
                rl_qiankuan.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                mRecMoneyTitle.setText("收款金额:");
                break;
            case 3:
                receivermoney_type = 1;
                header.setTitle("收款结算");
                mRecMoneyTitle.setText("收款金额:");
                rl_prefrence.setVisibility(View.GONE);
                rl_qiankuan.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                // The salesman's carsalepartrec flag allows a partial amount. Otherwise the field
                // is locked to recvalue from initData.
                if (Session.instance().getUser().getCarsalepartrec() == 1) {
                    et_value.setFocusableInTouchMode(true);
                    et_value.setFocusable(true);
                    et_value.requestFocus();
                } else {
                    et_value.setFocusable(false);
                    et_value.setFocusableInTouchMode(false);
                }
                // Cash shows either way; a zero or negative due, such as -20.00, also shows bank
                // transfer, and setPayButton then hides every online channel.
                if (recvalue > 0) {
                    rb_cash.setVisibility(View.VISIBLE);
                } else {
                    rb_cash.setVisibility(View.VISIBLE);
                    mBankTransfer.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                header.setTitle("收款结算");
                // Pre-fills the due date with today so settlement can be confirmed without opening
                // the date picker.
                String date = DateUtil.getCurTime("yyyy-MM-dd");
                tv_time.setText(date);
                tv_gotmoney.setVisibility(View.GONE);
                rl_prefrence.setVisibility(View.GONE);
                rl_qiankuan.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                // Prepayment inside settlement: the amount is read-only unless entry type 0 with
                // carsalepartrec 1, or entry type -2; any other entry type stays read-only.
                if (receivermoney_type == 1) {
                    et_value.setFocusable(false);
                    header.setTitle("收款登记");
                    mRecMoneyTitle.setText("预收金额:");
                    if (mEnterType == 0) {
                        if (Session.instance().getUser().getCarsalepartrec() == 1) {
                            et_value.setFocusableInTouchMode(true);
                            et_value.setFocusable(true);
                            et_value.requestFocus();
                        } else {
                            et_value.setFocusable(false);
                            et_value.setFocusableInTouchMode(false);
                        }
                    } else if (mEnterType == -2) {
                        et_value.setFocusableInTouchMode(true);
                        et_value.setFocusable(true);
                        et_value.requestFocus();
                    }
                } else if (receivermoney_type == 2) {//退款金额
                    mBankTransfer.setVisibility(View.VISIBLE);
                    header.setTitle("付款");
                    rb_weixin.setVisibility(View.GONE);
                    rb_alibaba.setVisibility(View.GONE);
                    mWeiBaiPayBtn.setVisibility(View.GONE);// 退款流程不显示微佰
                    mRecMoneyTitle.setText("退款金额:");
                    mRecMoneyTitle.setText("退款金额:");
                    bt_confirm.setText("确认退款");

                    if (mEnterType == 0) {
                        if (Session.instance().getUser().getCarsalepartrec() == 1) {
                            et_value.setFocusableInTouchMode(true);
                            et_value.setFocusable(true);
                            et_value.requestFocus();
                        } else {
                            et_value.setFocusable(false);
                            et_value.setFocusableInTouchMode(false);
                        }
                    } else if (mEnterType == -2) {
                        et_value.setFocusableInTouchMode(true);
                        et_value.setFocusable(true);
                        et_value.requestFocus();
                    }

                } else if (receivermoney_type == 0) {
                    rl_qiankuan.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    tv_gotmoney.setVisibility(View.VISIBLE);
                    rl_prefrence.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    // 支付结果轮询等待框
    private void showProgress(final String tradeNo) {
        // Each time the dialog calls listener, the trade is queried again through queryPayStatus
        // with the same trade number. finishListener ends the wait as a failure, and the num
        // argument is ignored.
        payWaitDialog = new PayWaitDialog(this, R.style.DialogFilter).setmListener(new PayWaitDialog.OnListener() {
            @Override
            public void listener(int num) {
                queryPayStatus(tradeNo);
            }

            @Override
            public void finishListener(int num) {
                payWaitDialog.dismiss();
                ToastShow.showToast(CustomerarrearsSalesActivity.this, "收款失败!", 1000);
            }

            @Override
            public void cancel() {
                // Cancelling only closes the dialogs on this screen; no request is sent about the
                // trade.
                final ChooseDialog chooseDialog = new ChooseDialog(CustomerarrearsSalesActivity.this, "您确定要取消收款吗？", "确定", "取消");
                chooseDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        chooseDialog.dismiss();
                        payWaitDialog.dismiss();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                chooseDialog.show();
            }
        });
        payWaitDialog.show();
    }

    private void initData() {
        // String.valueOf prints the raw double, so 12.5 shows as "12.5" and 0 as "0.0", replacing
        // the "0.00" set in initUi.
        et_value.setText(String.valueOf(recvalue));
        // The checked-change listener is not attached yet, so the check does not fire it; paytype
        // is therefore set by hand, and the confirm label keeps what the layout or initUi gave it.
        rg_paytype.check(R.id.customerarrearsales_rb_cash);
        paytype = "CASHPAY";
        // Runs asynchronously; setPayButton below does not wait for the account data.
        queryData();
        setPayButton();
    }

    private void setPayButton() {
        // The session caches the channel list. When it is null a query starts, and this pass runs
        // with no list, hiding every online channel until onPayTypeSuccess calls this method
        // again.
        List<PayTypeBean> payTypeList = Session.instance().getUser().getPayTypeList();
        if (payTypeList == null) {
            mCommonPresenter.queryPayType();
        }

        // Returns before the loop, so in refunds the other channel buttons keep the visibility
        // initUi gave them.
        if (receivermoney_type == 2) {// 是退款流程，就隐藏微佰的按钮
            mWeiBaiPayBtn.setVisibility(View.GONE);
            return;
        }

        // act_type 0 skips the filtering, so every button keeps its layout visibility.
        if (act_type == 1 || act_type == 2 || act_type == 3) {
            boolean existWeiBai = false;
            boolean existWxPay = false;
            boolean existAliPay = false;
            boolean existScan = false;// 思伊付面对面
            boolean existVenderScpay = false;// 思伊付第三方
            boolean existQSScan = false;// 第三方
            boolean existZDBScan = false;// 正代博面对面
            if (payTypeList != null) {
                for (PayTypeBean payTypeBean : payTypeList) {
                    // Each channel id switches on one flag, and ids not listed here are ignored.
                    // Duplicate entries just set the same flag again.
                    if (payTypeBean.getChannelid().equals("WXPAY")) {
                        existWxPay = true;
                    } else if (payTypeBean.getChannelid().equals("ALIPAY")) {
                        existAliPay = true;
                    } else if (payTypeBean.getChannelid().equals("WBPAY")) {// 微百流程
                        // WBPAY is offered only for car sales and for prepayment within
                        // settlement, never for registration (act_type 1).
                        if (act_type == 1) {// 预收登记
                            existWeiBai = false;
                        } else if (act_type == 2) {// 收款结算
                            if (receivermoney_type == 1) {
                                existWeiBai = true;// 预收金额支持微百支付
                            } else {
                                existWeiBai = false;
                            }
                        } else {// 车销
                            existWeiBai = true;
                        }
                    } else if (payTypeBean.getChannelid().equals("ZDBPAY_DLB_SCD")) {// 思伊付面对面
                        existScan = true;
                    } else if (payTypeBean.getChannelid().equals("SYPAY_VENDER_SC")) {// 思伊付第三方
                        existVenderScpay = true;
                    } else if (payTypeBean.getChannelid().equals("QSBANK_SCD")) {//第三方线下扫码
                        existQSScan = true;
                    } else if (payTypeBean.getChannelid().equals("SCPAY")) {//正代博线下扫码
                        existZDBScan = true;
                    }
                }
            }
            // 车销：待结金额不大于0时只保留现金和银行转账
            if (act_type == 3) {
                // Example: with recvalue 0 every online button is hidden, while cash and bank
                // transfer keep what initUi set.
                if (recvalue > 0) {
                    rb_weixin.setVisibility(existWxPay ? View.VISIBLE : View.GONE);
                    rb_alibaba.setVisibility(existAliPay ? View.VISIBLE : View.GONE);
                    mWeiBaiPayBtn.setVisibility(existWeiBai ? View.VISIBLE : View.GONE);
                    mRbScan.setVisibility(existScan ? View.VISIBLE : View.GONE);
                    mRbQSScan.setVisibility(existQSScan ? View.VISIBLE : View.GONE);
                    mVenderScpay.setVisibility(existVenderScpay ? View.VISIBLE : View.GONE);
                    mRbZDBScan.setVisibility(existZDBScan ? View.VISIBLE : View.GONE);
                } else {
                    rb_weixin.setVisibility(View.GONE);
                    rb_alibaba.setVisibility(View.GONE);
                    mWeiBaiPayBtn.setVisibility(View.GONE);
                    mRbScan.setVisibility(View.GONE);
                    mRbQSScan.setVisibility(View.GONE);
                    mVenderScpay.setVisibility(View.GONE);
                    mRbZDBScan.setVisibility(View.GONE);
                }
            } else {
                // Registration and settlement show exactly the channels found in the list.
                rb_weixin.setVisibility(existWxPay ? View.VISIBLE : View.GONE);
                rb_alibaba.setVisibility(existAliPay ? View.VISIBLE : View.GONE);
                mWeiBaiPayBtn.setVisibility(existWeiBai ? View.VISIBLE : View.GONE);
                mRbScan.setVisibility(existScan ? View.VISIBLE : View.GONE);
                mRbQSScan.setVisibility(existQSScan ? View.VISIBLE : View.GONE);
                mVenderScpay.setVisibility(existVenderScpay ? View.VISIBLE : View.GONE);
                mRbZDBScan.setVisibility(existZDBScan ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 微佰支付 & 扫码支付
     *
     * @param authCode
     */
    private void toScanPay(String authCode) {
        // The progress dialog is closed by whichever create call runs. authCode is the scanned
        // code for WEIBAI, FACETOFACEPAY and QSBANK_SCD, and "" for the two routes that open a QR
        // page.
        Base.getInstance().showProgressDialog(CustomerarrearsSalesActivity.this);
        // An empty amount field is sent as 0.
        double reca_value = Double.valueOf(TextUtils.isEmpty(et_value.getText().toString().trim()) ? "0" : et_value.getText().toString().trim());// 实收金额
        WeiBaiPayRequest weiBaiPayRequest = new WeiBaiPayRequest();
        weiBaiPayRequest.setSheetid(sheetId);
        weiBaiPayRequest.setCustid(custid);
        weiBaiPayRequest.setAuthcode(authCode);
        weiBaiPayRequest.setSheettype(String.valueOf(mSheetType));
        weiBaiPayRequest.setNotes(et_notes.getText().toString());
        weiBaiPayRequest.setPayamount(reca_value);
        weiBaiPayRequest.setWidth("300");
        // Only these sheet types get a subject; any other leaves it unset.
        switch (mSheetType) {
            case 2028:
                weiBaiPayRequest.setSubject("送货单收款");
                break;
            case 2050:
                weiBaiPayRequest.setSubject("销售记录收款");
                break;
            case 2054:
                weiBaiPayRequest.setSubject("销售订单收款");
                break;
            case 3089:
                weiBaiPayRequest.setSubject("收款登记");
                break;
            case 4000:
                weiBaiPayRequest.setSubject("车销单");
                break;
            case 5050:
                weiBaiPayRequest.setSubject("往来单据");
                break;
        }
        // A map is built so the route-specific payfield can be added beside the bean's fields.
        Map<String, Object> map = NetworkUtil.objectToMap(weiBaiPayRequest);
        // WEIBAI calls its own endpoint. QSBANK_SCD and FACETOFACEPAY share createScanPay and
        // differ only in payfield. SYPAY_VENDER_SC and SCPAY both open the QR page, one with tips
        // and one without.
        switch (paytype) {
            case "WEIBAI":
                createWeiBaiPay(map);
                break;
            case "QSBANK_SCD":
                map.put("payfield", "qsbank");
                createScanPay(map);
                break;
            case "FACETOFACEPAY":
                map.put("payfield", "");
                createScanPay(map);
                break;
            case "SYPAY_VENDER_SC":
                map.put("payfield", "SYPAY_VENDER_SC");
                createVenderPay(true, map);
                break;
            case "SCPAY":
                map.put("payfield", "SCPAY");
                createVenderPay(false, map);
                break;
        }
    }

    /**
     * 创建微佰支付的接口
     *
     * @param map
     */
    private void createWeiBaiPay(Map map) {
        // SUCCESS finishes the screen after posting a refresh event, and a car sale also returns
        // result code 1001. FAIL only toasts and leaves the form as it was. Any other trade result
        // means the payment is pending, so polling starts with its trade number.
        createWeiBaiPayCall = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).
                createWeiBaiPay(map);
        createWeiBaiPayCall.enqueue(new Callback<BaseNewResponse<PayResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<PayResponse>> call, Response<BaseNewResponse<PayResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (null != response.body()) {
                    BaseNewResponse<PayResponse> baseResponse = response.body();
                    if (null != baseResponse.getResult()) {
                        PayResponse payResponse = baseResponse.getResult();
                        // RefreshReqEvent(true) goes out over EventBus so that subscribing screens
                        // can reload once the money is taken.
                        if (payResponse.getTraderesult().equals("SUCCESS")) {
                            ToastShow.showToast(CustomerarrearsSalesActivity.this, "收款成功！", 2000);
                            RefreshReqEvent refreshReqEvent = new RefreshReqEvent(true);
                            EventBus.getDefault().post(refreshReqEvent);
                            if (act_type == 3) {
                                Intent intent = new Intent();
                                setResult(1001, intent);
                            }
                            finish();
                        } else if (payResponse.getTraderesult().equals("FAIL")) {
                            ToastShow.showToast(CustomerarrearsSalesActivity.this, "收款失败！", 2000);
                        } else {
                            // Pending trades hand control to showProgress, which polls
                            // queryPayStatus until a final answer.
                            showProgress(payResponse.getTradeno());
                        }
                    } else {
                        ToastShow.showToast(CustomerarrearsSalesActivity.this, baseResponse.getRetMsg(), 1000);
                    }
                } else {
                    ToastShow.showToast(CustomerarrearsSalesActivity.this, "接口数据获取失败", 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<PayResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CustomerarrearsSalesActivity.this, "接口数据获取失败", 1000);
            }
        });
    }

    /**
     * 扫码支付接口
     *
     * @param map
     */
    private void createScanPay(Map map) {
        // Handles the reply exactly as createWeiBaiPay does; only the endpoint differs.
        createScanPayCall = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).
                createScanPay(map);
        createScanPayCall.enqueue(new Callback<BaseNewResponse<PayResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<PayResponse>> call, Response<BaseNewResponse<PayResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (null != response.body()) {
                    BaseNewResponse<PayResponse> baseResponse = response.body();
                    if (null != baseResponse.getResult()) {
                        PayResponse payResponse = baseResponse.getResult();
                        if (payResponse.getTraderesult().equals("SUCCESS")) {
                            ToastShow.showToast(CustomerarrearsSalesActivity.this, "收款成功！", 2000);
                            RefreshReqEvent refreshReqEvent = new RefreshReqEvent(true);
                            EventBus.getDefault().post(refreshReqEvent);
                            if (act_type == 3) {
                                Intent intent = new Intent();
                                setResult(1001, intent);
                            }
                            finish();
                        } else if (payResponse.getTraderesult().equals("FAIL")) {
                            ToastShow.showToast(CustomerarrearsSalesActivity.this, "收款失败！", 2000);
                        } else {
                            showProgress(payResponse.getTradeno());
                        }
                    } else {
                        ToastShow.showToast(CustomerarrearsSalesActivity.this, baseResponse.getRetMsg(), 1000);
                    }
                } else {
                    ToastShow.showToast(CustomerarrearsSalesActivity.this, "接口数据获取失败", 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<PayResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CustomerarrearsSalesActivity.this, "接口数据获取失败", 1000);
            }
        });
    }

    /**
     * 创建扫码收款页面的接口
     *
     * @param shwoTips 传给二维码页面的 showtips
     * @param map
     */
    private void createVenderPay(final boolean shwoTips, Map map) {
        // The result string is a URL loaded in TwoCodeWebviewActivity. This screen stays open and
        // does not poll for these routes.
        createVenderScpayCall = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).
                createVenderScpay(map);
        createVenderScpayCall.enqueue(new Callback<BaseNewResponse<String>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<String>> call, Response<BaseNewResponse<String>> response) {
                Base.getInstance().closeProgressDialog();
                if (null != response.body()) {
                    BaseNewResponse<String> baseResponse = response.body();
                    if (null != baseResponse.getResult()) {
                        String url = baseResponse.getResult();
                        Intent intent = new Intent(CustomerarrearsSalesActivity.this, TwoCodeWebviewActivity.class);
                        intent.putExtra("showtips", shwoTips);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        ToastShow.showToast(CustomerarrearsSalesActivity.this, baseResponse.getRetMsg(), 1000);
                    }
                } else {
                    ToastShow.showToast(CustomerarrearsSalesActivity.this, "接口数据获取失败", 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<String>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CustomerarrearsSalesActivity.this, "接口数据获取失败", 1000);
            }
        });
    }

    /**
     * "YES" runs the success path only when a wait dialog exists. "FAIL" ends the wait. Any other
     * result, including null, does nothing, so the dialog keeps waiting for its next listener call
     * or its finish.
     */
    private void queryPayStatus(String tradeno) {
        queryPayStatusCall = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).
                queryPayStatus(tradeno);
        queryPayStatusCall.enqueue(new Callback<BaseNewResponse<String>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<String>> call, Response<BaseNewResponse<String>> response) {
                BaseNewResponse<String> baseNewResponse = response.body();
                if (baseNewResponse != null) {
                    if ("YES".equals(baseNewResponse.getResult())) {// 支付成功
                        if (payWaitDialog != null) {
                            payWaitDialog.dismiss();
                            ToastShow.showToast(CustomerarrearsSalesActivity.this, "收款成功！", 2000);
                            RefreshReqEvent refreshReqEvent = new RefreshReqEvent(true);
                            EventBus.getDefault().post(refreshReqEvent);
                            if (act_type == 3) {
                                Intent intent = new Intent();
                                setResult(1001, intent);
                            }
                            finish();
                        }
                    } else if ("FAIL".equals(baseNewResponse.getResult())) {//支付失败
                        ToastShow.showToast(CustomerarrearsSalesActivity.this, "收款失败！", 2000);
                        payWaitDialog.dismiss();
                    }
                }
            }

            // Left empty so that a failed poll does not end the wait; the next poll or the
            // dialog's finish decides.
            @Override
            public void onFailure(Call<BaseNewResponse<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the customer name, QR file names and amounts through showView; its progress dialog is
     * closed on both outcomes.
     */
    private void queryData() {
        Base.getInstance().showProgressDialog(CustomerarrearsSalesActivity.this);
        Call<BaseNewResponse<CustomerAccountBean>> baseNewResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(CustomerarrearService.class).queryCustomerAccount(custid);
        baseNewResponseCall.enqueue(new Callback<BaseNewResponse<CustomerAccountBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CustomerAccountBean>> call, Response<BaseNewResponse<CustomerAccountBean>> response) {
                Base.getInstance().closeProgressDialog();
                // A non-2xx reply only closes the progress dialog and shows nothing.
                if (response.isSuccessful()) {
                    BaseNewResponse<CustomerAccountBean> baseNewResponse = response.body();
                    CustomerAccountBean customerAccountBean = baseNewResponse.getResult();
                    if (customerAccountBean != null) {
                        showView(customerAccountBean);
                    } else {
                        Toast.makeText(CustomerarrearsSalesActivity.this, baseNewResponse.getRetMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CustomerAccountBean>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                Toast.makeText(CustomerarrearsSalesActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * For act_type 1 the displayed receivable comes from the server, but et_value is not updated
     * here and keeps the value set in initData.
     */
    private void showView(CustomerAccountBean customerAccountBean) {
        if (customerAccountBean != null) {
            // Null or empty file names become "", so later requests never carry a null code file
            // name.
            weixin_pay = TextUtils.isEmpty(customerAccountBean.getWxcodefilename()) ? "" : customerAccountBean.getWxcodefilename();
            alibaba_pay = TextUtils.isEmpty(customerAccountBean.getAlicodefilename()) ? "" : customerAccountBean.getAlicodefilename();
            custname = customerAccountBean.getCustname();
            if (act_type == 1) {
                recvalue = customerAccountBean.getRecvalue();
                tv_shouldgetmomey.setText(Html.fromHtml("应收账款: <font color='#028CE6'>" + "\u00A5" +
                        FormatUtil.formatNum(Double.valueOf(recvalue), "###0.00") + "</font>"));
                // 收款登记时显示信息
                if (customerAccountBean.getShowcredit() == 1) {
                    // Credit figures appear only in registration and only when the server sets
                    // showcredit to 1.
                    mCreditWrap.setVisibility(View.VISIBLE);
                    mCreditValue.setText("信用额度 : " + "¥" + FormatUtil.formatHalfUp(customerAccountBean.getCreditvalue(), 2));
                    mTempcreditValue.setText("临时额度 : " + "¥" + FormatUtil.formatHalfUp(customerAccountBean.getTempcreditvalue(), 2));
                    mForzenValue.setText("占用额度 : " + "¥" + FormatUtil.formatHalfUp(customerAccountBean.getForzenvalue(), 2));
                    mSurplusValue.setText("剩余额度 : " + "¥" + FormatUtil.formatHalfUp(customerAccountBean.getSurplusvalue(), 2));
                } else {
                    mCreditWrap.setVisibility(View.GONE);
                }
            } else {
                if (receivermoney_type == 2) {
                    tv_shouldgetmomey.setText(Html.fromHtml("退款金额: <font color='#028CE6'>" + "\u00A5" +
                            FormatUtil.formatNum(Double.valueOf(recvalue), "###0.00") + "</font>"));
                } else {
                    tv_shouldgetmomey.setText(Html.fromHtml("待结金额: <font color='#028CE6'>" + "\u00A5" +
                            FormatUtil.formatNum(Double.valueOf(recvalue), "###0.00") + "</font>"));
                }
            }
            tv_sheetid.setText("单据编号: " + sheetId);
            tv_companyname.setText(customerAccountBean.getCustname());

            // The prepaid balance line is skipped for refunds.
            if (receivermoney_type != 2) {
                tv_gotmoney.setText("预收账款: ¥" + FormatUtil.formatNum(Double.valueOf(customerAccountBean.getPrerecvalue()), "###0.00"));
            }
        }
    }

    /**
     * Builds the print bill handed to TwoCodeReceiptsActivity or CustomerarrasConfirmHelper.
     * Registration is printed as a prepayment with zero receivable figures. Other modes print the
     * sheet's due, discount and receivable.
     */
    private BillBean getBillData() {
        // 实收金额
        double reca_value = Double.valueOf(TextUtils.isEmpty(et_value.getText().toString().trim()) ? "0" : et_value.getText().toString().trim());
        BillBean bb = new BillBean();
        bb.setWholesalerName(Session.instance().getUser().getVenderName());
        bb.setSheetId(sheetId);// 单据号
        bb.setStoreId(custid);// 门店编号
        bb.setPayee(storeName + "(" + custid + ")");
        if (act_type == 1) {
            bb.setReceivable(0d);// 应收
            bb.setDiscounts(0d);// 优惠
            bb.setAdjustvalue(0d);// 调整
            bb.setPendvalue(0d);// 已结
            bb.setReceiptDigest("客户预收款");// 摘要
            bb.setOrdertype(3089);
        } else {
            double disNum = 0.00;
            // A discount that will not parse, such as "-", is printed as 0 rather than failing.
            if (et_prefrencevalue.getText() != null && et_prefrencevalue.getText().length() > 0) {
                try {
                    disNum = Double.valueOf(et_prefrencevalue.getText().toString());
                } catch (Exception e) {
                }
            }
            // Car sales print as order type 4000 with the goods list; other settlements print as
            // 3083.
            if (act_type == 3) {
                bb.setOrdertype(4000);
                bb.setCustomerName(storeName);
                bb.setCarsale_goodslist(mCarSaleGoodsList);
            } else {
                bb.setOrdertype(3083);
            }
            bb.setAdjustvalue(0d);// 调整
            bb.setPendvalue(recvalue);// 已结
            bb.setDiscounts(disNum);// 优惠
            // Example: recvalue 100.00 and discount 5.00 give a receivable of 95.00 and pendvalue
            // 100.00, while the received amount comes from the form.
            bb.setReceivable(recvalue - disNum);// 应收
            bb.setReceiptDigest("销售单【" + sheetId + "】货款");// 摘要
        }
        bb.setReceivableMoney(reca_value);// 实收
        // 支付方式 RadioButton
        switch (paytype) {
            case "CASHPAY":
                bb.setReceivableType("现金支付");
                break;
            case "WXPAY":
                bb.setReceivableType("微信支付");
                break;
            case "ALIPAY":
                bb.setReceivableType("支付宝支付");
                break;
            case "WEIBAI":
                bb.setReceivableType("潍百支付");
                break;
            case "UNIONPAY":
                bb.setReceivableType("银行转账");
                break;
        }
        bb.setReceivablePerson(Session.instance().getUser().getRealName() + Session.instance().getUser().getMobilePhone());// 收款人名字
        bb.setBillDate(DateUtils.getCurrentTime(1));// 账单日期
        bb.setNotes(et_notes.getText().toString());// 备注
        bb.setPrintCount(1);
        return bb;
    }

    private void initListener() {
        // The right title's click is wired separately at the end of this method, so
        // onRightButtonClick stays empty.
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                CustomerarrearsSalesActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        // Maps the checked button to paytype and sets the confirm label. The label, not paytype,
        // decides which branch the confirm click takes.
        rg_paytype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.customerarrearsales_rb_alibaba://支付宝
                        paytype = "ALIPAY";
                        bt_confirm.setText("下一步");
                        break;
                    case R.id.customerarrearsales_rb_weixin://微信
                        paytype = "WXPAY";
                        bt_confirm.setText("下一步");
                        break;
                    case R.id.customerarrearsales_rb_cash://现金
                        paytype = "CASHPAY";
                        if (receivermoney_type == 2) {
                            bt_confirm.setText("确认退款");
                        } else {
                            bt_confirm.setText("确认收款");
                        }
                        break;
                    // Outside car sales the label reads "确认退款". Both labels lead into the same
                    // direct-confirm branch, so only the wording changes.
                    case R.id.customerarrearsales_rb_banktransfer://银行转账
                        paytype = "UNIONPAY";
                        if (act_type == 3) {
                            bt_confirm.setText("确认收款");
                        } else {
                            bt_confirm.setText("确认退款");
                        }
                        break;
                    case R.id.customerarrearsales_rb_weibai:// 微佰支付
                        paytype = "WEIBAI";
                        bt_confirm.setText("下一步");
                        break;
                    case R.id.customerarrearsales_rb_scan:// 思伊付面对面扫码
                        paytype = "FACETOFACEPAY";
                        bt_confirm.setText("下一步");
                        break;
                    case R.id.customerarrearsales_rb_venderscpay:// 思伊付第三方
                        paytype = "SYPAY_VENDER_SC";
                        bt_confirm.setText("下一步");
                        break;
                    case R.id.customerarrearsales_rb_qspay: //第三方线下扫码
                        paytype = "QSBANK_SCD";
                        bt_confirm.setText("下一步");
                        break;
                    case R.id.customerarrearsales_rb_zdbscan:// 正代博面对面扫码
                        paytype = "SCPAY";
                        bt_confirm.setText("下一步");
                        break;
                }
            }
        });
        // Checks run in order: the discount text, then the amount text, then zero amounts for
        // entry type 0. After that the confirm label picks between the next-step route and direct
        // confirmation.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field holding only "-", "+" or "." would make Double.valueOf throw below, so
                // those inputs are rejected with the discount prompt instead.
                if (!et_prefrencevalue.getText().toString().trim().equals("-") && !et_prefrencevalue.getText().toString().trim().equals("+") && !et_prefrencevalue.getText().toString().trim().equals(".")) {
                    // 优惠金额
                    double dis_value = Double.valueOf(TextUtils.isEmpty(et_prefrencevalue.getText().toString().trim()) ? "0" : et_prefrencevalue.getText().toString().trim());
                    // An empty discount counts as 0; a lone "." in the amount would make the parse
                    // below throw, so it is rejected first.
                    if (et_value.getText().toString().trim().equals(".")) {
                        Toast.makeText(CustomerarrearsSalesActivity.this, "请输入收款金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 实收金额
                    double reca_value = Double.valueOf(TextUtils.isEmpty(et_value.getText().toString().trim()) ? "0" : et_value.getText().toString().trim());
                    String confirmText = bt_confirm.getText().toString();
                    // The zero check applies only to entry type 0 in settlement, for prepayments
                    // (1) and refunds (2).
                    if (mEnterType == 0) {
                        if (act_type == 2 && receivermoney_type == 1 && reca_value == 0) {
                            Toast.makeText(CustomerarrearsSalesActivity.this, "收款金额不能为0", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (act_type == 2 && receivermoney_type == 2 && reca_value == 0) {
                            Toast.makeText(CustomerarrearsSalesActivity.this, "退款金额不能为0", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (confirmText.equals("下一步")) {
                        // 预收登记流程，走到了支付环节
                        if (act_type == 1){
                            if (paytype.equals("WEIBAI") || paytype.equals("FACETOFACEPAY") || paytype.equals("QSBANK_SCD")) {
                                toScan();
                            } else if (paytype.equals("SYPAY_VENDER_SC")) {
                                toScanPay("");
                            } else if (paytype.equals("SCPAY")) {// 正代博面对面
                                toScanPay("");
                            } else {
                                CustomerAddRequest car = new CustomerAddRequest();
                                car.setCustid(custid);
                                car.setNotes(et_notes.getText().toString().trim());
                                car.setPaytype(paytype);
                                car.setRecvalue(reca_value);
                                // WXPAY uses weixin_pay, ALIPAY uses alibaba_pay, and any other
                                // code sends "".
                                car.setCodefilename(paytype.equals("WXPAY") ? weixin_pay : paytype.equals("ALIPAY") ? alibaba_pay : "");
                                car.setSheettype(mSheetType);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("ACT_TYPE", act_type);
                                // Every type other than WXPAY gets alibaba_pay as the image name.
                                bundle.putString("PAY_IMG", paytype.equals("WXPAY") ? weixin_pay : alibaba_pay);
                                bundle.putString("CUSTNAME", custname);
                                bundle.putSerializable("CUSTOMERADDREQUEST", car);
                                bundle.putSerializable("bill_data", getBillData());
                                intent.putExtras(bundle);
                                intent.setClass(CustomerarrearsSalesActivity.this, TwoCodeReceiptsActivity.class);
                                startActivity(intent);
                            }
                        } else if (act_type == 2 || act_type == 3) {
                            // 待结金额为负数时反向校验
                            if (recvalue >= 0) {
                                // When the due is positive or zero, amount plus discount may not
                                // exceed it: due 100 with discount 10 and amount 95 gives 105 and
                                // is rejected. When it is negative the bound flips: due -50
                                // rejects an amount of -60 but allows -30.
                                if ((dis_value + reca_value) > recvalue) {
                                    Toast.makeText(CustomerarrearsSalesActivity.this, "收款金额+本次优惠不能大于待结金额", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }else{
                                if ((dis_value + reca_value) < recvalue) {
                                    Toast.makeText(CustomerarrearsSalesActivity.this, "收款金额+本次优惠不能小于待结金额", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            // 以下是具体进行的支付流程
                            if (paytype.equals("WEIBAI") || paytype.equals("FACETOFACEPAY") || paytype.equals("QSBANK_SCD")) {
                                toScan();
                            } else if (paytype.equals("SYPAY_VENDER_SC")) {
                                toScanPay("");
                            } else if (paytype.equals("SCPAY")) {// 正代博面对面
                                toScanPay("");
                            } else {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("CUSTNAME", custname);
                                bundle.putInt("ACT_TYPE", act_type);
                                bundle.putString("PAY_IMG", paytype.equals("WXPAY") ? weixin_pay : alibaba_pay);
                                // A prepayment carries the sheet id as docsheetid. Settlement
                                // instead builds FinanceRecsettleRequest with the discount and the
                                // due date from tv_time.
                                if (receivermoney_type == 1) {//预收款流程
                                    CustomerAddRequest car = new CustomerAddRequest();
                                    car.setCustid(custid);
                                    car.setNotes(et_notes.getText().toString().trim());
                                    car.setPaytype(paytype);
                                    car.setRecvalue(reca_value);
                                    car.setCodefilename(paytype.equals("WXPAY") ? weixin_pay : paytype.equals("ALIPAY") ? alibaba_pay : "");
                                    car.setDocsheetid(String.valueOf(sheetId));
                                    car.setSheettype(mSheetType);
                                    bundle.putSerializable("CUSTOMERADDREQUEST", car);
                                } else {// 收款结算流程
                                    FinanceRecsettleRequest frr = new FinanceRecsettleRequest();
                                    frr.setSheetid(String.valueOf(sheetId));//String
                                    frr.setDiscvalue(dis_value);//double
                                    frr.setDuedate(tv_time.getText().toString().trim());//String
                                    frr.setNotes(et_notes.getText().toString().trim());//String
                                    frr.setPaytype(paytype);//String
                                    frr.setRecvalue(reca_value);//double
                                    frr.setCodefilename(paytype.equals("WXPAY") ? weixin_pay : paytype.equals("ALIPAY") ? alibaba_pay : "");//String
                                    bundle.putSerializable("FINANCERECSETTLEREQUEST", frr);
                                }
                                bundle.putSerializable("bill_data", getBillData());
                                intent.putExtras(bundle);
                                intent.setClass(CustomerarrearsSalesActivity.this, TwoCodeReceiptsActivity.class);
                                startActivity(intent);

                            }
                        }
                    } else if (confirmText.equals("确认收款") || confirmText.equals("确认退款")) {//收款||退款按钮时
                        // Registration goes straight to the helper with the amount as typed.
                        if (act_type == 1) {//预收登记
                            CustomerAddRequest car = new CustomerAddRequest();
                            car.setCustid(custid);
                            car.setNotes(et_notes.getText().toString().trim());
                            car.setPaytype(paytype);
                            car.setRecvalue(reca_value);
                            car.setCodefilename(paytype.equals("WXPAY") ? weixin_pay : paytype.equals("ALIPAY") ? alibaba_pay : "");
                            new CustomerarrasConfirmHelper(CustomerarrearsSalesActivity.this, car, getBillData());
                        } else if (act_type == 2) {// 收款结算
                            // Only plain settlement checks the bound here; prepayment and refund
                            // amounts are not compared with recvalue.
                            if (receivermoney_type != 1 && receivermoney_type != 2) {
                                // 待结金额为负数时反向校验
                                if (recvalue >= 0) {
                                    // Same rule as in the next-step branch: positive dues cap the
                                    // total, and negative dues set its floor.
                                    if ((dis_value + reca_value) > recvalue) {
                                        Toast.makeText(CustomerarrearsSalesActivity.this, "收款金额+本次优惠不能大于待结金额", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }else{
                                    if ((dis_value + reca_value) < recvalue) {
                                        Toast.makeText(CustomerarrearsSalesActivity.this, "收款金额+本次优惠不能小于待结金额", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                FinanceRecsettleRequest frr = new FinanceRecsettleRequest();
                                frr.setSheetid(String.valueOf(sheetId));//String
                                frr.setDiscvalue(dis_value);//double
                                frr.setDuedate(tv_time.getText().toString().trim());//String
                                frr.setNotes(et_notes.getText().toString().trim());//String
                                frr.setPaytype(paytype);//String
                                frr.setRecvalue(reca_value);//double
                                frr.setCodefilename(paytype.equals("WXPAY") ? weixin_pay : paytype.equals("ALIPAY") ? alibaba_pay : "");//String
                                new CustomerarrasConfirmHelper(CustomerarrearsSalesActivity.this, frr, getBillData());
                            } else {// 预收款或退款流程
                                CustomerAddRequest car = new CustomerAddRequest();
                                car.setCustid(custid);
                                car.setNotes(et_notes.getText().toString().trim());
                                car.setPaytype(paytype);
                                // Refunds are sent negated, so 30 becomes -30, except for entry
                                // type -2, which sends the amount as typed.
                                if (receivermoney_type == 2) {//退款
                                    if (mEnterType == -2) {
                                        car.setRecvalue(reca_value);
                                    } else {
                                        car.setRecvalue(-reca_value);
                                    }
                                } else {
                                    // Only non-refund prepayments carry the ERP sheet id received
                                    // in the extras.
                                    car.setErpsheetid(mErpSheetid);
                                    car.setRecvalue(reca_value);
                                }
                                car.setDocsheetid(String.valueOf(sheetId));
                                car.setSheettype(mSheetType);
                                car.setCodefilename(paytype.equals("WXPAY") ? weixin_pay : paytype.equals("ALIPAY") ? alibaba_pay : "");
                                new CustomerarrasConfirmHelper(CustomerarrearsSalesActivity.this, car, getBillData());
                            }
                        } else if (act_type == 3) {// 车销单流程
                            // Car-sale confirmation builds a CustomerAddRequest; here the direct
                            // branch checks no bound against recvalue.
                            CustomerAddRequest car = new CustomerAddRequest();
                            car.setCustid(custid);
                            car.setNotes(et_notes.getText().toString().trim());
                            car.setPaytype(paytype);
                            if (receivermoney_type == 2) {//退款
                                car.setRecvalue(-reca_value);
                            } else {
                                car.setErpsheetid(mErpSheetid);
                                car.setRecvalue(reca_value);
                            }
                            car.setDocsheetid(String.valueOf(sheetId));
                            car.setSheettype(mSheetType);
                            car.setCodefilename(paytype.equals("WXPAY") ? weixin_pay : paytype.equals("ALIPAY") ? alibaba_pay : "");
                            new CustomerarrasConfirmHelper(CustomerarrearsSalesActivity.this, car, getBillData());
                        }
                    }
                } else {
                    // Reached when the discount holds only "-", "+" or ".".
                    Toast.makeText(CustomerarrearsSalesActivity.this, "请输入优惠金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_qiankuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateChooseDialog dcd = new DateChooseDialog(CustomerarrearsSalesActivity.this, 0);
                WheelView year = dcd.getYear();
                // Wheel text size is given as 15 dp converted to pixels for this screen's density.
                year.setTEXT_SIZE(ResolutionUnit.dip2px(CustomerarrearsSalesActivity.this, 15));
                year.setITEM_OFFSET(0);
                WheelView month = dcd.getMonth();
                month.setTEXT_SIZE(ResolutionUnit.dip2px(CustomerarrearsSalesActivity.this, 15));
                month.setITEM_OFFSET(0);
                WheelView day = dcd.getDay();
                day.setTEXT_SIZE(ResolutionUnit.dip2px(CustomerarrearsSalesActivity.this, 15));
                day.setITEM_OFFSET(0);
                dcd.setOnItemOKDateLister(new DateChooseDialog.OnItemOKDate() {
                    @Override
                    public void onItemOKDate(String date) {
                        // The picker's string goes in as given; it is read back as the due date
                        // when the request is built.
                        tv_time.setText(date);
                    }
                });
                dcd.show();
            }
        });
        et_value.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In every act_type 2 mode, a typed amount above recvalue is reset to recvalue.
                // With a due of 80.00, typing 85 puts "80.0" back. Setting the text re-enters this
                // watcher with an equal value, so the reset runs once. Text that will not parse
                // counts as 0 and is never capped.
                if (act_type == 2) {
                    String moneyStr = TextUtils.isEmpty(s.toString().trim()) ? "0" : s.toString().trim();
                    double cmoney = 0;
                    try {
                        cmoney = Double.parseDouble(moneyStr);
                    } catch (Exception e) {
                    }
                    if (cmoney > recvalue) {
                        et_value.setText(String.valueOf(recvalue));
                        Toast.makeText(CustomerarrearsSalesActivity.this, "输入金额不允许大于应收待结金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // isDotLengthRightAndLeft trims s in place; the edit re-triggers this watcher,
                // which then sees valid text.
                if (!isDotLengthRightAndLeft(s, 8, 2)) {

                }
            }
        });
        et_prefrencevalue.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same in-place trimming for the discount, without any cap against the due.
                if (!isDotLengthRightAndLeft(s, 8, 2)) {

                }
            }
        });
        et_value.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-setting the text fires the amount watcher once. selectAll then lets the next
                // keystroke replace the whole value.
                et_value.setText(et_value.getText().toString());
                et_value.selectAll();
            }
        });
        et_prefrencevalue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                et_prefrencevalue.setText(et_prefrencevalue.getText().toString());
                et_prefrencevalue.selectAll();
            }
        });
        header.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // custname is "" until queryData returns, so a tap before that sends an empty
                // name.
                Intent intent = new Intent(CustomerarrearsSalesActivity.this, ReceiptsRecordActivity.class);
                intent.putExtra("custname", custname);
                startActivity(intent);
            }
        });
    }

    /**
     * 校验并截断小数点前、后的长度
     *
     * @param str
     * @param integerLength 整数长度
     * @param length 小数长度
     */
    private boolean isDotLengthRightAndLeft(Editable str, int integerLength, int length) {
        // Edits the Editable directly and returns false after any trim. The decimal trim comes
        // first: "12.345" with length 2 deletes from index 5, leaving "12.34". With a dot, an
        // integer part over the limit loses its last digit, so "123456789.5" becomes "12345678.5".
        // Without a dot, the last character is dropped, so "123456789" becomes "12345678".
        if (str.toString().contains(".")) {
            if (getLengthAfterPoint(str.toString()) > length) {
                int posDot = str.toString().indexOf(".");
                str.delete(posDot + length + 1, str.length());
                ToastShow.showToast(this, "小数点后最多" + length + "位", 2000);
                return false;
            }

            if (getLengthBeforePoint(str.toString()) > integerLength) {
                ToastShow.showToast(this, "小数点前最多" + integerLength + "位", 2000);
                String[] strings = str.toString().split("\\.");
                String builder = strings[0].substring(0, strings[0].length() - 1) + "." + strings[1];
                str.replace(0, str.length(), builder);
                return false;
            }
        } else {
            if (getLengthBeforePoint(str.toString()) > integerLength) {
                ToastShow.showToast(this, "整数最多" + integerLength + "位", 2000);
                str.delete(str.length() - 1, str.length());
                return false;
            }
        }
        return true;
    }

    /**
     * 返回小数点后长度
     *
     * @param str
     * @return
     */
    private int getLengthAfterPoint(String str) {
        // Counts the digits after the first dot: "12.345" gives 3, ".5" gives 1, and "12." gives 0
        // because split drops trailing empty pieces.
        int length = 0;
        if (str.contains(".")) {
            String[] strs = str.split("\\.");
            if (strs.length > 1) {
                length = strs[1].length();
            }
        }
        return length;
    }

    /**
     * 返回小数点前长度
     *
     * @param str
     * @return
     */
    private int getLengthBeforePoint(String str) {
        // Counts the digits before the dot: "12.34" gives 2, ".5" gives 0, and "1234" gives 4. A
        // trailing dot, as in "123.", splits into one piece, so 0 is returned.
        int length = 0;
        if (str.contains(".")) {
            String[] strs = str.split("\\.");
            if (strs.length > 1) {
                length = strs[0].length();
            }
        } else {
            length = str.length();
        }
        return length;
    }

    /**
     * 调取系统摄像头
     */
    private void toScan() {
        // When PermissionUtil.isMNC() holds, the camera permission is checked first, and a missing
        // one is requested with request code 2 instead of opening the scanner.
        if (PermissionUtil.isMNC()) {
            if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                onScan();
            } else {
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
            }
        } else {
            onScan();
        }
    }

    private void onScan() {
        // setPackage keeps the scan intent inside this app's own package, so the scanner screen
        // bundled with the app answers it. The result comes back under SCAN_PAY_NUMBER.
        Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentScan.setPackage(getApplicationContext().getPackageName());
        startActivityForResult(intentScan, SCAN_PAY_NUMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCAN_PAY_NUMBER:
                // The scanned code arrives in the "result" extra and is sent through toScanPay
                // with the current paytype. A cancel or an empty result only shows a toast.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (null != bundle) {
                        String barcodeId = bundle.getString("result");
                        toScanPay(barcodeId);
                    } else {
                        ToastShow.showToast(this, "识别二维码失败", 1000);
                    }
                } else {
                    ToastShow.showToast(this, "识别二维码失败", 1000);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending Retrofit calls keeps them from acting on this screen after it is
        // gone. The presenter is detached for the same reason.
        super.onDestroy();
        if (queryPayStatusCall != null) {
            queryPayStatusCall.cancel();
            queryPayStatusCall = null;
        }
        if (createWeiBaiPayCall != null) {
            createWeiBaiPayCall.cancel();
            createWeiBaiPayCall = null;
        }
        if (createScanPayCall != null) {
            createScanPayCall.cancel();
            createScanPayCall = null;
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }

    @Override
    public void onPayTypeSuccess(List<PayTypeBean> list) {
        // Caching the list in the session means later screens skip the query. setPayButton then
        // redraws the channel buttons from it.
        Session.instance().getUser().setPayTypeList(list);
        setPayButton();
    }

    @Override
    public void onPayTypeFild(String msg) {
        // 失败后清空，下次进入时重新查询
        Session.instance().getUser().setPayTypeList(null);
        // The buttons stay as the first setPayButton pass left them, with every online channel
        // hidden.
        ToastShow.showToast(this, msg, 2000);
    }
}

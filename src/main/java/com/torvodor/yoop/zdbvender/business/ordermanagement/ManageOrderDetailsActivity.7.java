package com.torvodor.yoop.zdbvender.business.ordermanagement;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GuestsOrderActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.LocalOrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QuerySettleResponse;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.QueryVisitOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.request.CheckVisitOrderRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.NumberFormat;
import com.torvodor.yoop.zdbvender.business.util.SpannableStringUtils;
import com.torvodor.yoop.zdbvender.common.dialog.BaseConfirmDialog;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CreditCheckDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageOrderDetailsActivity extends BaseActivity implements DictionaryView, QuotaView {

    @BindView(R.id.header)
    NewHeader mHeader;
    private String TAG = "ManageOrderDetailsActivity";
    private QueryVisitOrderDetailsResponse _odb;
    private Call<BaseNewResponse<Integer>> mCheckVisitOrderRespCall;
    /**
     * Holds the order status from the previous request, used by resetReqToken to decide whether
     * the key changes.
     */
    private int mLastOrderStatus;
    /**
     * Used for settlement queries and for the fallback reload. Other paths reload by
     * _odb.getSheetId().
     */
    private long _sheetId;
    /**
     * Set to 1 whenever the user confirms past a stock or credit warning before a resend.
     */
    private int mCreditsaveflag;
    private Call<BaseNewResponse<QuerySettleResponse>> queryRecSettleCall;

    /**
     * Asks the server whether payment may be collected for _sheetId. Only if enablepay is set does
     * it go on to collect the order's outstanding amount. Otherwise the server's finmsg is shown.
     */
    private void querySettleSstatus() {
        Base.getInstance().showProgressDialog(this);
        queryRecSettleCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .queryRecSettle(_sheetId);
        queryRecSettleCall.enqueue(new Callback<BaseNewResponse<QuerySettleResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QuerySettleResponse>> call, Response<BaseNewResponse<QuerySettleResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<QuerySettleResponse> baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            QuerySettleResponse settleResponse = baseNewResponse.getResult();
                            if (settleResponse != null) {
                                if (settleResponse.isEnablepay()) {
                                    // The outstanding amount comes from _odb, so the order details
                                    // must already be loaded before this call.
                                    receiverMoney(_odb.getWaitvalue(), 0);
                                } else {
                                    ToastShow.showToast(ManageOrderDetailsActivity.this, settleResponse.getFinmsg(), 2 * 1000);
                                }
                            } else {
                                // A success with an empty result shows the server's retMsg, the
                                // same as a business failure.
                                ToastShow.showToast(ManageOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 2 * 1000);
                            }

                        } else {
                            ToastShow.showToast(ManageOrderDetailsActivity.this, baseNewResponse.getRetMsg(), 2 * 1000);
                        }
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "访问接口出错！", 2 * 1000);
                    }
                } else {
                    ToastShow.showToast(ManageOrderDetailsActivity.this, "访问接口出错！", 2 * 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QuerySettleResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2 * 1000);
            }
        });
    }

    /**
     * 再来一单
     */
    private void againOrder() {
        final MapBean mapBean = MapBean.toSelf(_odb.getStoreId(), _odb.getStoreName(),
                _odb.getAddress(), _odb.getManager(), _odb.getManagerMoblie());
        double purValue = _odb.getPayValue() - _odb.getDiscValue();
        //金额不足
        if (purValue > mapBean.getSurplusvalue()) {
            SpannableStringBuilder content = new SpannableStringBuilder();
            content.append("单据总金额 : ");
            content.append(SpannableStringUtils.getStyleString("¥" + NumberFormat.formatBigDecimal(purValue, 2)
                    , getResources().getColor(R.color.color_FF3A3A)));
            content.append("\n可用额度 : ");
            content.append(SpannableStringUtils.getStyleString("¥" + NumberFormat.formatBigDecimal(mapBean.getSurplusvalue(), 2)
                    , getResources().getColor(R.color.color_18AAF2)));
            new BaseConfirmDialog(this).setButton(false, true)
                    .setTitle("信用额度不足！").setContent(content)
                    .setButtonText("", "知道了")
                    .setOnDialogClickListener(new BaseConfirmDialog.onDialogClickListener() {
                        @Override
                        public void onOk(BaseConfirmDialog dialog) {
                            // The warning only informs the user: pressing the single button still
                            // goes on to place the reorder.
                            dialog.dismiss();
                            doAgainOrder(mapBean);
                        }

                        @Override
                        public void onCancel(BaseConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            doAgainOrder(mapBean);
        }

    }

    private void doAgainOrder(MapBean mapBean) {
        // This activity is pushed onto the application stack so the order flow can close it later.
        TempletApplication.APPLICATION.stack.add(this);
        // The flag value 1 selects the reorder form of the local copy passed to the order screen.
        LocalOrderDetailsBean lodb = convertLocalBean(_odb, 1);
        Intent intent = new Intent(ManageOrderDetailsActivity.this, GuestsOrderActivity.class);
        intent.putExtra("sheetId", _odb.getSheetId());
        intent.putExtra("storeBean", mapBean);
        intent.putExtra("LocalOrderDetailsBean", lodb);
        // "from" carries this screen's TAG so the target can tell where it was opened from.
        intent.putExtra("from", TAG);
        startActivity(intent);
    }

    /**
     * Returns the idempotency part of the check-order request key, which is sent as Constant.IMEI
     * plus this value. The value is reused while the order status matches the status seen on the
     * last call, so a resend for the same state carries the same key. A status change produces a
     * new timestamp, and mLastOrderStatus is updated on every call.
     */
    private String resetReqToken() {
        int curOrderStatus = _odb.getStatus();
        if (curOrderStatus != mLastOrderStatus) {
            /**if与订单状态不同步*/
            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        }
        mLastOrderStatus = _odb.getStatus();
        return Constant.CURRENT_TIME;
    }

    private void checkOrder(int statusFlag, final int ischeck) {
        CheckVisitOrderRequest request = getRequest(statusFlag);
        request.setIscheck(ischeck);
        LogUtils.dBug("审核订单参数---->", new Gson().toJson(request));
        mCheckVisitOrderRespCall = NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class)
                .checkOrder(Constant.IMEI + resetReqToken(), request);
        Base.getInstance().showProgressDialog(this);
        mCheckVisitOrderRespCall.enqueue(new Callback<BaseNewResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<Integer> resp = response.body();
                    if (resp.isSuccess()) {
                        // ischeck 100 is the edit-complete path, and any other value is the audit
                        // path. The result codes are shared by both paths: 0 done, 1 stock check
                        // failed, 2 stock short but confirmable, 3 credit check failed but
                        // confirmable, 4 credit check failed and final.
                        if (ischeck == 100) { //编辑完成
                            // On success the title switches to the audit view and the order is
                            // reloaded, because the order now waits for audit.
                            if (resp.getResult() == 0) {
                                sendBroadcast();
                                mHeader.setTitle("订单审核");
                                seachOrderDetailsData(_odb.getSheetId());
                            } else if (resp.getResult() == 1) {
                                //库存检查 不通过
                                String goodsNames;
                                if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                    List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                    // Builds the product label from the first entry. For example,
                                    // three entries with the first named A give "[A]等3个商品", and a
                                    // single entry gives "商品[A]".
                                    goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                    if (creditCheckBeans.size() == 1)
                                        goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                    //重新刷新 商品库存
                                    refreshGoodsStock(creditCheckBeans);

                                    ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉," + goodsNames + "库存不足,无法进行编辑完成操作!", 2 * 1000);
                                } else {
                                    goodsNames = "抱歉,订单中有部分商品库存不足,无法进行编辑完成操作!";
                                    ToastShow.showToast(ManageOrderDetailsActivity.this, goodsNames, 2 * 1000);
                                }
                                // The attempt is finished, so the key is renewed and the next
                                // submission is not taken as a repeat.
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

                            } else if (resp.getResult() == 2) {
                                //库存检查 部分商品不足
                                String msg;
                                if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                    List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();

                                    String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                    if (creditCheckBeans.size() == 1)
                                        goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                    msg = "抱歉," + goodsNames + "库存不足,是否继续编辑完成?";
                                } else {
                                    msg = "抱歉,订单中有部分商品库存不足,是否继续编辑完成?";

                                }
                                final ChooseDialog cd = new ChooseDialog(ManageOrderDetailsActivity.this, msg);
                                cd.show();
                                cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                    @Override
                                    public void onClickOK() {
                                        // Continuing after the stock warning is a new request, so
                                        // the key is renewed before the resend. The statusFlag of
                                        // 1 marks the stock shortage as accepted.
                                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                        // mCreditsaveflag is set before checkOrder so the flag
                                        // applies to the resent request.
                                        mCreditsaveflag = 1;
                                        checkOrder(1, 100);
                                    }

                                    @Override
                                    public void onClickCancel() {
                                        // resp is captured from the outer callback. The list may
                                        // be null here if the server sent none.
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        //重新刷新 商品库存
                                        refreshGoodsStock(creditCheckBeans);
                                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                        cd.dismiss();
                                    }
                                });
                            } else if (resp.getResult() == 3) {
                                //信用额度不足
                                final CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败,确定要保存？", "确定", "取消");
                                cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(true).show();
                                cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                    @Override
                                    public void onClickOK() {
                                        // Confirming after a credit failure resends with
                                        // statusFlag 0 under the same ischeck. No new key is made
                                        // here, but this response's branch already renewed it.
                                        mCreditsaveflag = 1;
                                        checkOrder(0, 100);
                                    }

                                    @Override
                                    public void onClickCancel() {
                                        cd.dismiss();
                                    }
                                });
                                // The key is renewed right after the dialog is shown, so the
                                // confirm button's resend runs with the new key.
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            } else if (resp.getResult() == 4) {
                                // Code 4 is final: the dialog has only an acknowledge button and
                                // nothing is resent.
                                final CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败", "知道了", "");
                                cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(false).show();
                                cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                    @Override
                                    public void onClickOK() {
                                        cd.dismiss();
                                    }

                                    @Override
                                    public void onClickCancel() {
                                        cd.dismiss();
                                    }
                                });
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            } else {
                                sendBroadcast();
                                seachOrderDetailsData(_sheetId);
                            }
                        } else {
                            // For orders with an agent, every successful response counts as audit
                            // success and the result code is not checked.
                            if (_odb.getAgentId() > 0) {
                                ToastShow.showMyToast(ManageOrderDetailsActivity.this, "订单审核成功!", 2 * 1000);
                                sendBroadcast();
                                mHeader.setTitle("订单详情");
                                seachOrderDetailsData(_odb.getSheetId());
                            } else {
                                if (resp.getResult() == 0) {
                                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "订单审核成功!", 2 * 1000);
                                    sendBroadcast();
                                    mHeader.setTitle("订单详情");
                                    seachOrderDetailsData(_odb.getSheetId());
                                } else if (resp.getResult() == 1) {
                                    //库存检查 不通过
                                    String goodsNames;
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1)
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        //重新刷新 商品库存
                                        refreshGoodsStock(creditCheckBeans);
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉," + goodsNames + "库存不足,无法进行审核操作!", 2 * 1000);
                                    } else {
                                        goodsNames = "抱歉,订单中有部分商品库存不足,无法进行审核操作!";
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, goodsNames, 2 * 1000);
                                    }
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

                                } else if (resp.getResult() == 2) {
                                    //库存检查 部分商品不足
                                    String msg;
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1)
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        msg = "抱歉," + goodsNames + "库存不足,是否继续进行审核?";
                                    } else {
                                        msg = "抱歉,订单中有部分商品库存不足,是否继续进行审核?";
                                    }
                                    final ChooseDialog cd = new ChooseDialog(ManageOrderDetailsActivity.this, msg);
                                    cd.show();
                                    cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            // This is the audit counterpart of the edit-complete
                                            // resend: the stock shortage is accepted with
                                            // statusFlag 1 and ischeck 1.
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            mCreditsaveflag = 1;
                                            checkOrder(1, 1);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                            //重新刷新 商品库存
                                            refreshGoodsStock(creditCheckBeans);
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            cd.dismiss();
                                        }
                                    });
                                } else if (resp.getResult() == 3) {
                                    //信用额度不足
                                    final CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败,确定要保存？", "确定", "取消");
                                    cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(true).show();
                                    cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            mCreditsaveflag = 1;
                                            // A credit override on audit resends with statusFlag 0
                                            // and ischeck 1.
                                            checkOrder(0, 1);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            cd.dismiss();
                                        }
                                    });
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                } else if (resp.getResult() == 4) {
                                    final CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败", "知道了", "");
                                    cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(false).show();
                                    cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            cd.dismiss();
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            cd.dismiss();
                                        }
                                    });
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                }
                            }
                        }

                    } else {
                        // A REPEAT_SUBMIT_ERROR keeps the current key, so the next attempt is
                        // still recognised as the same submission. Any other business failure gets
                        // a new timestamp, so the next attempt counts as a new request.
                        if (!resp.getRetCode().equals("REPEAT_SUBMIT_ERROR"))
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(ManageOrderDetailsActivity.this, resp.getRetMsg(), 2 * 1000);
                    }

                } else {
                    //异常结束后,应当重新生成一个rKey
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    // The failure text depends on which operation was attempted.
                    if (ischeck == 100) {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "操作失败！", 2 * 1000);
                    } else {
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "审核失败！", 2 * 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
                // The key is not regenerated on a transport failure, so a retry after a network
                // error reuses the same key.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2 * 1000);
            }
        });
    }

}

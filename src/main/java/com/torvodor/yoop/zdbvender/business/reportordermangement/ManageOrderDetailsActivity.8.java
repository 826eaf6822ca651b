package com.torvodor.yoop.zdbvender.business.reportordermangement;

import butterknife.BindView;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.ReportOrderConfirmItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.CreditCheckBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsEditListener;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.QueryPresaleOrderDetailsResponse;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.ReportManagementService;
import com.torvodor.yoop.zdbvender.business.request.CheckReportOrderRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CreditCheckDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.common.view.QuotaView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageOrderDetailsActivity extends BaseActivity implements ReportOrderConfirmItemView.ItemClickListener, GoodsEditListener, DictionaryView, QueryPromListView, QuotaView {
    /**
     * 订单审核接口
     **/
    private Call<BaseNewResponse<Integer>> mCheckVisitOrderRespCall;

    @BindView(R.id.header)
    NewHeader mHeader;

    private ChargeCacheHelper mChargeCacheHelper;
    private PromCacheHelper mPromCacheHelper;

    private long _sheetId = 0;
    private QueryPresaleOrderDetailsResponse mOrderDetailsResponse;
    /**
     * 页面数据源
     **/
    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>();
    private RecyclerViewAdapter mHeaderAndFooterWrapper;


    /* 申请审核/审核 */

    private void reqCheckOrder(final int isCheck, int creditsaveflag, short saveflag) {
        // Any progress dialog still open from an earlier step is closed before a new one is shown
        // below.
        Base.getInstance().closeProgressDialog();
        CheckReportOrderRequest request = getParam(creditsaveflag, saveflag);
        request.setIscheck(isCheck);
        // The request is sent only when there is at least one goods line or one charge line;
        // otherwise the user sees a toast and nothing goes out.
        if (request.getGoodslist() != null && request.getGoodslist().size() != 0 || request.getChargelist() != null && request.getChargelist().size() != 0) {
            mCheckVisitOrderRespCall = NetworkUtil.getDefaultRetrofitInstance().create(
                    ReportManagementService.class).checkOrder(Constant.IMEI + resetReqToken(),request);
            Base.getInstance().showProgressDialog(ManageOrderDetailsActivity.this);
            mCheckVisitOrderRespCall.enqueue(new Callback<BaseNewResponse<Integer>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        BaseNewResponse<Integer> resp = response.body();
                        if (resp.isSuccess()) {
                            // Result codes: 0 success, 1 stock too low and the action is blocked,
                            // 2 stock too low but the user may continue, 3 credit check failed but
                            // the user may still save, 4 credit check failed and the action is
                            // blocked.
                            if (isCheck == 100) {
                                // After a successful edit the page reloads the order from the
                                // server so that it shows the saved state.
                                if (resp.getResult() == 0) {
                                    sendBroadcast();
                                    mHeader.setTitle("订单详情");
                                    reqOrderDetailsData(mOrderDetailsResponse.getSheetId());

                                } else if (resp.getResult() == 1) {
                                    //订单中有部分商品库存不足,无法进行"编辑完成"操作！

                                    //有库存超限
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        // With three items the text reads "[first name]等3个商品";
                                        // with one item it is replaced by "商品[name]".
                                        String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1) {
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        }
                                        // The stock quantities returned by the server are written
                                        // into the rows before the toast, so the user sees the
                                        // shortfall.
                                        refreshGoodsStock(creditCheckBeans);
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉," + goodsNames + "库存不足,无法进行编辑完成操作!", 2000);

                                    } else {//无库存超限
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉,订单中有部分商品库存不足,无法进行编辑完成操作!", 2000);
                                    }
                                    // Constant.CURRENT_TIME is refreshed after each outcome except
                                    // success. The paths that resend the request refresh it again
                                    // just before resending.
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                } else if (resp.getResult() == 2) {
                                    //订单中有部分商品库存不足,是否继续编辑完成?
                                    String msg;
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) { //有库存超限
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1) {
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        }
                                        msg = "抱歉," + goodsNames + "库存不足,是否继续编辑完成?";

                                    } else {//无库存超限
                                        msg = "抱歉,订单中有部分商品库存不足,是否继续编辑完成?";
                                    }
                                    final ChooseDialog cd = new ChooseDialog(ManageOrderDetailsActivity.this, msg);
                                    cd.show();
                                    cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            // Continuing resends through reqUploadPics with
                                            // creditsaveflag 1 and saveflag 1.
                                            reqUploadPics(isCheck,1,(short) 1);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            // Cancelling only writes the returned stock into the
                                            // rows. resp is captured from the enclosing callback
                                            // and may return a null list, which refreshGoodsStock
                                            // ignores.
                                            List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                            refreshGoodsStock(creditCheckBeans);
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            cd.dismiss();
                                        }
                                    });
                                } else if (resp.getResult() == 3) {
                                    CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败,确定要保存？", "确定", "取消");
                                    cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(true).show();
                                    cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            // Saving despite the credit warning resends with
                                            // creditsaveflag 1 and saveflag 0. Unlike the review
                                            // branch, this path does not refresh CURRENT_TIME in
                                            // the click handler.
                                            reqUploadPics(isCheck,1,(short) 0);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            cd.dismiss();
                                        }
                                    });
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                } else if (resp.getResult() == 4) {
                                    CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败", "知道了", "");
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
                            } else {
                                // A positive agent id is reported as success whatever result code
                                // was returned. The branch also returns before the local cache
                                // records are deleted.
                                if (mOrderDetailsResponse.getAgentId() > 0) {
                                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "订单审核成功!", 2000);
                                    //刷新页面
                                    sendBroadcast();
                                    mHeader.setTitle("订单详情");
                                    reqOrderDetailsData(mOrderDetailsResponse.getSheetId());
                                    return;
                                }
                                if (resp.getResult() == 0) {
                                    ToastShow.showMyToast(ManageOrderDetailsActivity.this, "订单审核成功!", 2000);
                                    //刷新页面
                                    sendBroadcast();
                                    mHeader.setTitle("订单详情");
                                    reqOrderDetailsData(mOrderDetailsResponse.getSheetId());
                                    //删除缓存记录
                                    mPromCacheHelper.deletePromRuleCache(_sheetId);
                                    mChargeCacheHelper.deleteChargeCache(_sheetId);
                                    mPromCacheHelper.deletePromGoodsCache(_sheetId);
                                } else if (resp.getResult() == 1) {//有库存超限
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) {
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1) {
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        }
                                        refreshGoodsStock(creditCheckBeans);
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉," + goodsNames + "库存不足,无法进行审核操作!", 2000);

                                    } else {//无库存超限
                                        ToastShow.showToast(ManageOrderDetailsActivity.this, "抱歉,订单中有部分商品库存不足,无法进行审核操作!", 2000);
                                    }
                                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                } else if (resp.getResult() == 2) {
                                    //订单中有部分商品库存不足,是否继续审核？
                                    String msg;
                                    if (resp.getHandlerets() != null && resp.getHandlerets().size() > 0) { //有库存超限
                                        List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                        String goodsNames = "[" + creditCheckBeans.get(0).getHandlename() + "]等" + creditCheckBeans.size() + "个商品";
                                        if (creditCheckBeans.size() == 1) {
                                            goodsNames = "商品[" + creditCheckBeans.get(0).getHandlename() + "]";
                                        }
                                        msg = "抱歉," + goodsNames + "库存不足,是否继续进行审核?";

                                    } else {//无库存超限
                                        msg = "抱歉,订单中有部分商品库存不足,是否继续进行审核?";
                                    }
                                    final ChooseDialog cd = new ChooseDialog(ManageOrderDetailsActivity.this, msg);
                                    cd.show();
                                    cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            reqUploadPics(isCheck,1,(short) 1);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            List<CreditCheckBean> creditCheckBeans = resp.getHandlerets();
                                            refreshGoodsStock(creditCheckBeans);
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            cd.dismiss();
                                        }
                                    });
                                } else if (resp.getResult() == 3) {
                                    CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败,确定要保存？", "确定", "取消");
                                    cd.showData(resp.getHandlerets()).showOkButton(true).showCancelButton(true).show();
                                    cd.setOnClickChooseLister(new CreditCheckDialog.OnClickChoose() {
                                        @Override
                                        public void onClickOK() {
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            reqUploadPics(isCheck,1,(short) 0);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                                            cd.dismiss();
                                        }
                                    });

                                } else if (resp.getResult() == 4) {
                                    CreditCheckDialog cd = new CreditCheckDialog(ManageOrderDetailsActivity.this, "信用检测失败", "知道了", "");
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
                        } else {
                            // A REPEAT_SUBMIT_ERROR response keeps the current CURRENT_TIME; every
                            // other failure refreshes it before the server message is shown.
                            if(!resp.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(ManageOrderDetailsActivity.this, resp.getRetMsg(), 2000);
                        }
                    } else {
                        // An HTTP error or an empty body also refreshes CURRENT_TIME. onFailure
                        // does not refresh it.
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(ManageOrderDetailsActivity.this, "审核失败", 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(ManageOrderDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }

            });
        } else {
            ToastShow.showToast(this, "该客户没有订购商品或费用", 2000);
        }
    }

    /**
     * Writes the stock quantities returned by the server into the matching goods rows and redraws
     * the list. Matching compares the goods id as a decimal string with getHandleid, so an id
     * returned in any other form never matches. Every row's object bean is cast to GoodsBean, so a
     * row holding another bean type throws ClassCastException here.
     */
    private void refreshGoodsStock(List<CreditCheckBean> creditCheckBeans) {
        // the server may return no stock details
        if (creditCheckBeans == null) {
            return;
        }
        for (BaseItemViewBean itemViewBean : mListViewDatas) {
            GoodsBean goodsBean = (GoodsBean) itemViewBean.getObjectBean();
            for (CreditCheckBean creditCheckBean : creditCheckBeans) {
                if (String.valueOf(goodsBean.getGoodsId()).equals(creditCheckBean.getHandleid())) {
                    goodsBean.setStockQty(creditCheckBean.getStockqty());
                }
            }
        }
        // The adapter may not exist yet, so the redraw is skipped when it is null.
        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

}

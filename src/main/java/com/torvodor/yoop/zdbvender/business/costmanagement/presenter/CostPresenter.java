/*
 * Connects the cost screens to CostModel: each public method starts a request, shows progress, and
 * turns the asynchronous outcome into calls on the attached view. The list and details views are
 * set by the attach overloads and cleared by dettach. Every callback checks its view for null once
 * the reply arrives, so a reply that comes back after dettach is dropped and never reaches a
 * finished screen. A reply falls into one of three cases: a body marked successful goes to the
 * view's success method, a body marked unsuccessful shows the server's message, and a missing body
 * shows a fixed message. Transport failures go to onFailure.
 */
package com.torvodor.yoop.zdbvender.business.costmanagement.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostDetailsRequest;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostDetailsResponse;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostListBean;
import com.torvodor.yoop.zdbvender.business.costmanagement.bean.CostListRequest;
import com.torvodor.yoop.zdbvender.business.costmanagement.model.CostModel;
import com.torvodor.yoop.zdbvender.business.costmanagement.view.CostDetailsView;
import com.torvodor.yoop.zdbvender.business.costmanagement.view.CostListView;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.List;

import retrofit2.Response;

public class CostPresenter {

    /**
     * Used only as the argument to showProgressDialog.
     */
    private Context mContext;
    private CostModel mCostModel;
    /**
     * Only loadCostList reports here; details, submit and check all report to mCostDetailsView,
     * and both views may be attached at the same time.
     */
    private CostListView mCostListView;
    private CostDetailsView mCostDetailsView;

    public CostPresenter(Context ctx) {
        this.mContext = ctx;
        mCostModel = new CostModel();
    }

    public void attach(CostListView view) {
        this.mCostListView = view;
    }

    public void attach(CostDetailsView view) {
        this.mCostDetailsView = view;
    }

    /**
     * Pending requests are not cancelled and still finish; they simply find no view and stop after
     * closing their indicators.
     */
    public void dettach() {
        if (mCostListView != null)
            mCostListView = null;
        if (mCostDetailsView != null)
            mCostDetailsView = null;
    }

    /**
     * 加载费用列表
     *
     * @param costListRequest
     * @param swipeRefreshLayout
     * @param showProgress
     */
    public void loadCostList(CostListRequest costListRequest, final SwipeRefreshLayout swipeRefreshLayout, boolean showProgress) {
        // showProgress lets a caller skip the dialog, but closeProgressDialog is still called in
        // both callbacks whatever the flag was.
        if (showProgress) Base.getInstance().showProgressDialog(mContext);
        mCostModel.loadCostList(costListRequest, new OnLoadResultListener<Response<BaseNewResponse<List<CostListBean>>>>() {
            @Override
            public void loadSuccess(Response<BaseNewResponse<List<CostListBean>>> data) {
                // Indicators stop before the view check so they do not keep spinning after
                // dettach; swipeRefreshLayout is used without a guard in both callbacks, so it
                // must not be null.
                Base.getInstance().closeProgressDialog();
                if(swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                if (mCostListView == null) return;
                if (data != null) {
                    BaseNewResponse<List<CostListBean>> body = data.body();
                    if (body != null) {
                        if (body.isSuccess()) {
                            // The list goes to the view as returned, with no null or empty check.
                            List<CostListBean> costListBeans = body.getResult();
                            mCostListView.onSuccess(costListBeans);
                        } else {
                            mCostListView.onShow(body.getRetMsg());
                        }
                    } else {
                        // Covers non-2xx codes: a 500 reply, for example, gives body() == null and
                        // this fixed message instead of any server text.
                        mCostListView.onShow("访问接口失败");
                    }
                } else {
                    mCostListView.onShow("访问接口失败");
                }
            }

            @Override
            public void loadFailure(String errorMessage) {
                // Unlike loadSuccess, this tells the view first and stops the indicators
                // afterwards; the dialog and spinner still stop when no view is attached.
                if (mCostListView != null)
                    mCostListView.onFailure(errorMessage);
                Base.getInstance().closeProgressDialog();
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载费用详情
     *
     * @param sheetid
     */
    public void loadCostDetails(long sheetid) {
        // The dialog is always shown here and is closed in both callbacks, before the view check.
        Base.getInstance().showProgressDialog(mContext);
        mCostModel.loadCostDetails(sheetid, new OnLoadResultListener<Response<BaseNewResponse<CostDetailsResponse>>>() {
            @Override
            public void loadSuccess(Response<BaseNewResponse<CostDetailsResponse>> data) {
                Base.getInstance().closeProgressDialog();
                if (mCostDetailsView == null) return;
                if (data != null) {
                    BaseNewResponse<CostDetailsResponse> body = data.body();
                    if (body != null) {
                        if (body.isSuccess()) {
                            // getResult is passed on unchecked, so the view must cope with
                            // whatever the server returned.
                            mCostDetailsView.onLoadSuccess(body.getResult());
                        } else {
                            mCostDetailsView.onShow(body.getRetMsg());
                        }
                    } else {
                        mCostDetailsView.onShow("访问接口失败");
                    }
                } else {
                    mCostDetailsView.onShow("访问接口失败");
                }
            }

            @Override
            public void loadFailure(String errorMessage) {
                if (mCostDetailsView != null)
                    mCostDetailsView.onFailure(errorMessage);
                Base.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * 提交费用申请
     *
     * @param costDetailsRequest
     */
    public void submitCostOrder(CostDetailsRequest costDetailsRequest) {
        Base.getInstance().showProgressDialog(mContext);
        mCostModel.submitCostOrder(costDetailsRequest, new OnLoadResultListener<Response<BaseNewResponse>>() {
            @Override
            public void loadSuccess(Response<BaseNewResponse> data) {
                Base.getInstance().closeProgressDialog();
                // A reply that arrives after dettach ends here, after the dialog has already been
                // closed.
                if (mCostDetailsView == null) return;
                BaseNewResponse body = data.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        // The reply carries no payload that is read here, so the view only learns
                        // that submission succeeded.
                        mCostDetailsView.onSubmitSuccess();
                    } else {
                        mCostDetailsView.onShow(body.getRetMsg());
                    }
                } else {
                    // Reached when Retrofit gives no body, for example on an HTTP error status.
                    mCostDetailsView.onShow("访问接口失败");
                }
            }

            @Override
            public void loadFailure(String errorMessage) {
                if (mCostDetailsView != null)
                    mCostDetailsView.onFailure(errorMessage);
                Base.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * 审核费用申请
     * @param sheetid
     */
    public void checkCostOrder(long sheetid){
        // Follows the same dialog and reply handling as submitCostOrder, but on success it calls
        // onCheckSuccess instead.
        Base.getInstance().showProgressDialog(mContext);
        mCostModel.checkCostOrder(sheetid, new OnLoadResultListener<Response<BaseNewResponse>>() {
            @Override
            public void loadSuccess(Response<BaseNewResponse> data) {
                Base.getInstance().closeProgressDialog();
                if (mCostDetailsView == null) return;
                BaseNewResponse body = data.body();
                if (body != null) {
                    if (body.isSuccess()) {
                        mCostDetailsView.onCheckSuccess();
                    } else {
                        mCostDetailsView.onShow(body.getRetMsg());
                    }
                } else {
                    // As in the other methods, a missing body hides any server text behind the
                    // fixed message.
                    mCostDetailsView.onShow("访问接口失败");
                }
            }

            @Override
            public void loadFailure(String errorMessage) {
                // The view is told before the dialog closes, matching the failure order of the
                // other three methods.
                if (mCostDetailsView != null)
                    mCostDetailsView.onFailure(errorMessage);
                Base.getInstance().closeProgressDialog();
            }
        });
    }
}

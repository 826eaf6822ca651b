/*
 * Connects three dispatch slip screens to DispatchSlipModel. A screen registers through the attach
 * overload matching its view type, then calls a request method, which hands the request to the
 * model with a listener that relays the outcome to that view's onSuccess or onFail. Each listener
 * checks its view field when the reply arrives, so results for a view that was never attached or
 * has been detached are dropped. detach cancels the model's pending calls and clears the model and
 * all three views.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.presenter;

import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipCreateRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipEditRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipListRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.model.DispatchSlipModel;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view.DispatchSlipCreateView;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view.DispatchSlipEditView;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view.DispatchSlipListView;

import java.util.List;

public class DispatchSlipPresenter {
    /**
     * A single model is shared by the list, create and edit flows, so one detach cancels pending
     * calls from every flow.
     */
    private DispatchSlipModel mModel = new DispatchSlipModel();

    private DispatchSlipListView mDispatchSlipListView;
    private DispatchSlipCreateView mDispatchSlipCreateView;
    private DispatchSlipEditView mDispatchSlipEditView;

    /**
     * The overloads are chosen by the argument's static type, so one presenter can hold a list, a
     * create and an edit view at the same time, each in its own field.
     */
    public void attach(DispatchSlipListView dispatchSlipListView) {
        mDispatchSlipListView = dispatchSlipListView;
    }

    public void attach(DispatchSlipCreateView dispatchSlipCreateView) {
        mDispatchSlipCreateView = dispatchSlipCreateView;
    }

    public void attach(DispatchSlipEditView dispatchSlipEditView) {
        mDispatchSlipEditView = dispatchSlipEditView;
    }

    public void detach() {
        if (mModel != null) {
            mModel.destory();
            mModel = null;
        }
        if (mDispatchSlipListView != null) {
            mDispatchSlipListView = null;
        }
        if (mDispatchSlipCreateView != null) {
            mDispatchSlipCreateView = null;
        }
        if (mDispatchSlipEditView != null) {
            mDispatchSlipEditView = null;
        }
    }

    public void queryDispatchSlipList(DispatchSlipListRequest request) {
        mModel.queryDispatchSlipList(request, new OnLoadResultListener<List<DispatchSlipBean>>() {
            @Override
            public void loadSuccess(List<DispatchSlipBean> dispatchSlipBeans) {
                // The reply arrives asynchronously, so the view may already have been cleared by
                // detach; the null check discards the result in that case.
                if (mDispatchSlipListView != null)
                    mDispatchSlipListView.onSuccess(dispatchSlipBeans);
            }

            @Override
            public void loadFailure(String msg) {
                if (mDispatchSlipListView != null)
                    mDispatchSlipListView.onFail(msg);
            }
        });
    }

    public void createDispatchSlip(DispatchSlipCreateRequest request) {
        // A raw listener is used because the model passes only the string "success" here, and that
        // Object is never read.
        mModel.createDispatchSlip(request, new OnLoadResultListener() {
            @Override
            public void loadSuccess(Object o) {
                if (mDispatchSlipCreateView != null)
                    mDispatchSlipCreateView.onSuccess();
            }

            @Override
            public void loadFailure(String msg) {
                if (mDispatchSlipCreateView != null)
                    mDispatchSlipCreateView.onFail(msg);
            }
        });
    }

    public void editDispatchSlip(DispatchSlipEditRequest request) {
        mModel.editDispatchSlip(request, new OnLoadResultListener() {
            @Override
            public void loadSuccess(Object o) {
                if (mDispatchSlipEditView != null)
                    mDispatchSlipEditView.onSuccess();
            }

            @Override
            public void loadFailure(String msg) {
                if (mDispatchSlipEditView != null)
                    mDispatchSlipEditView.onFail(msg);
            }
        });
    }
}

/*
 * Sits between the charge-application screens and ChargeApplyModel. Each request method passes its
 * arguments to the model along with an OnLoadResultListener, and that listener forwards the
 * model's success value or failure message to one of seven view callbacks. Views are registered
 * through the attachView overloads, each of which returns the presenter so registrations can be
 * chained. A request should only be issued once the view that receives its result is attached.
 * destory ends the cycle by dropping every view and cancelling and releasing the model, after
 * which no request method should be called.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.presenter;

import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeApplyRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeCheckRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeDetailBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeItemBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeListRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargePicSubmitRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.CustBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.model.ChargeApplyModel;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeApplyView;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeCheckView;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeCustView;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeDeleteView;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeDetailView;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeListView;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeSubmitView;

import java.util.List;

/**
 * 行政费用申请逻辑控制
 */

public class ChargeApplyPresenter {
    /**
     * Created once in the constructor and released in destory; every request method goes through
     * it.
     */
    private ChargeApplyModel mModel;

    /**
     * One slot per screen callback type; a slot stays null when the screen using this presenter
     * never attaches that view.
     */
    private ChargeDetailView mDetailView;
    private ChargeListView mListView;
    private ChargeCheckView mCheckView;
    private ChargeApplyView mApplyView;
    private ChargeSubmitView mSubmitView;
    private ChargeDeleteView mDeleteView;
    private ChargeCustView mCustView;

    public ChargeApplyPresenter() {
        mModel = new ChargeApplyModel();
    }

    /**
     * The overload is picked by the argument's static type; each one stores the view and returns
     * this, e.g. new ChargeApplyPresenter().attachView(listView).attachView(deleteView).
     */
    public ChargeApplyPresenter attachView(ChargeDetailView detailView) {
        this.mDetailView = detailView;
        return this;
    }

    public ChargeApplyPresenter attachView(ChargeListView listView) {
        this.mListView = listView;
        return this;
    }

    public ChargeApplyPresenter attachView(ChargeCheckView checkView) {
        this.mCheckView = checkView;
        return this;
    }

    public ChargeApplyPresenter attachView(ChargeSubmitView submitView) {
        this.mSubmitView = submitView;
        return this;
    }

    public ChargeApplyPresenter attachView(ChargeApplyView applyView) {
        this.mApplyView = applyView;
        return this;
    }

    public ChargeApplyPresenter attachView(ChargeDeleteView deleteView) {
        this.mDeleteView = deleteView;
        return this;
    }

    public ChargeApplyPresenter attachView(ChargeCustView custView) {
        this.mCustView = custView;
        return this;
    }

    /**
     * Drops all view references so the presenter no longer holds the screens, then asks the model
     * to cancel before releasing it; the null checks let a second call pass without touching the
     * already-null model.
     */
    public void destory(){
        if (mCheckView != null){
            mCheckView = null;
        }
        if (mDetailView != null){
            mDetailView = null;
        }
        if (mListView != null){
            mListView = null;
        }
        if (mSubmitView != null){
            mSubmitView = null;
        }
        if (mApplyView != null){
            mApplyView = null;
        }
        if (mDeleteView != null){
            mDeleteView = null;
        }
        if (mCustView != null){
            mCustView = null;
        }
        if (mModel != null){
            mModel.cancel();
            mModel = null;
        }
    }

    /**
     * The result goes to the list view: the loaded items on success, the model's message on
     * failure; mListView must be attached first.
     */
    public void getChargeList(ChargeListRequest request) {
        mModel.getChargeList(request, new OnLoadResultListener<List<ChargeItemBean>>() {
            @Override
            public void loadSuccess(List<ChargeItemBean> chargeItemBeans) {
                mListView.loadChargeListSuccess(chargeItemBeans);
            }

            @Override
            public void loadFailure(String msg) {
                mListView.loadChargeListFail(msg);
            }
        });
    }

    /**
     * Both ids are passed to the model unchanged; the detail bean or the error text goes to
     * mDetailView.
     */
    public void getChargeDetail(long actid, long custid) {
        mModel.getChargeDetail(actid, custid, new OnLoadResultListener<ChargeDetailBean>() {
            @Override
            public void loadSuccess(ChargeDetailBean chargeDetailBean) {
                mDetailView.loadDetailSuccess(chargeDetailBean);
            }

            @Override
            public void loadFailure(String msg) {
                mDetailView.loadDetailFail(msg);
            }
        });
    }

    /**
     * On success the apply view receives the Long that the model reports for the new application.
     */
    public void chargeApply(ChargeApplyRequest request) {
        mModel.chargeApply(request, new OnLoadResultListener<Long>() {
            @Override
            public void loadSuccess(Long aLong) {
                mApplyView.onApplySuccess(aLong);
            }

            @Override
            public void loadFailure(String msg) {
                mApplyView.onApplyFail(msg);
            }
        });
    }

    /**
     * Reports the model's Long to the check view, or its failure message.
     */
    public void chargeCheck(ChargeCheckRequest request) {
        mModel.chargeCheck(request, new OnLoadResultListener<Long>() {
            @Override
            public void loadSuccess(Long aLong) {
                mCheckView.onCheckSuccess(aLong);
            }

            @Override
            public void loadFailure(String msg) {
                mCheckView.onCheckFail(msg);
            }
        });
    }

    /**
     * The raw listener discards the success payload, so the submit view only learns that the
     * upload finished or why it failed.
     */
    public void picSubmit(ChargePicSubmitRequest request) {
        mModel.picSubmit(request, new OnLoadResultListener() {
            @Override
            public void loadSuccess(Object o) {
                mSubmitView.onSubmitSuccess();
            }

            @Override
            public void loadFailure(String msg) {
                mSubmitView.onSubmitFail(msg);
            }
        });
    }

    /**
     * actcode is handed to the model's deleteCharge; as with picSubmit, the success value is
     * ignored.
     */
    public void chargeDelete(long actcode) {
        mModel.deleteCharge(actcode, new OnLoadResultListener() {
            @Override
            public void loadSuccess(Object o) {
                mDeleteView.onDeleteSuccess();
            }

            @Override
            public void loadFailure(String msg) {
                mDeleteView.onDeleteFail(msg);
            }
        });
    }

    /**
     * Loads the customers tied to actid through the model's queryJoinedCust and hands the list or
     * the message to mCustView.
     */
    public void queryChargeCust(long actid) {
        mModel.queryJoinedCust(actid, new OnLoadResultListener<List<CustBean>>() {
            @Override
            public void loadSuccess(List<CustBean> custBeans) {
                mCustView.onCustSuccess(custBeans);
            }

            @Override
            public void loadFailure(String msg) {
                mCustView.onCustFail(msg);
            }
        });
    }
}

/*
 * Forwards the financial-report queries of a view to a FinancialManagementModel and passes each
 * outcome back to that view. Every get method hands its arguments plus an anonymous
 * OnLoadResultListener to the model's matching method. A success goes to the view's onSuccess and
 * a failure message goes to onFail. The view and model are the shared state: the constructor sets
 * both, and destory cancels the model and clears both references, so it belongs after the last
 * query. All five result types arrive at the one onSuccess(Object), so the view must know which
 * query it issued in order to cast the result.
 */
package com.torvodor.yoop.zdbvender.business.financialmanagement.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.DailyChargeBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.PayAndRecBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.PayBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.RecAnalysisBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.bean.RecBean;
import com.torvodor.yoop.zdbvender.business.financialmanagement.model.FinancialManagementModel;
import com.torvodor.yoop.zdbvender.business.financialmanagement.view.FinancialManagementView;

import java.util.List;

public class FinancialManagementPresenter {

    private FinancialManagementModel mModel;
    private Context mContext;
    private FinancialManagementView mView;


    /**
     * Clears the view first and cancels the model before dropping it, leaving both references
     * null; a failure callback that arrives afterwards then finds no view and is ignored.
     */
    public void destory() {
        if (mView!=null){

            mView = null;
        }

        if (mModel!=null){
            mModel.cancel();
            mModel = null;
        }
    }

    public FinancialManagementPresenter(Context context, FinancialManagementView view) {
        mContext = context;
        mView = view;
        mModel = new FinancialManagementModel();
    }

    /**
     * Passes the date type straight to the model; on success the view receives the list of
     * RecAnalysisBean exactly as loaded.
     */
    public void getRecAnalysisData(String datetype){
        mModel.getRecAnalysisData(datetype, new OnLoadResultListener<List<RecAnalysisBean>>() {
            @Override
            public void loadSuccess(List<RecAnalysisBean> recAnalysisBeans) {
                mView.onSuccess(recAnalysisBeans);
            }

            @Override
            public void loadFailure(String msg) {
                // The view may already have been cleared by destory when the load finishes, so
                // failures are reported only while it is still set.
                if (mView != null) {
                    mView.onFail(msg);
                }
            }
        });
    }

    public void getRecAndPayData( String resourceType,String bdate, String edate){
        mModel.getRecAndPayData(resourceType, bdate, edate, new OnLoadResultListener<PayAndRecBean>() {
            @Override
            public void loadSuccess(PayAndRecBean payAndRecBean) {
                mView.onSuccess(payAndRecBean);
            }

            @Override
            public void loadFailure(String msg) {
                if (mView != null) {
                    mView.onFail(msg);
                }
            }
        });
    }

    public void getRecData( String resourceType,String bdate, String edate){
        mModel.getRecData(resourceType, bdate, edate, new OnLoadResultListener<RecBean>() {
            @Override
            public void loadSuccess(RecBean recBean) {
                mView.onSuccess(recBean);
            }

            @Override
            public void loadFailure(String msg) {
                if (mView != null) {
                    mView.onFail(msg);
                }
            }
        });
    }

    public void getPayData( String resourceType,String bdate, String edate){
        mModel.getPayData(resourceType, bdate, edate, new OnLoadResultListener<PayBean>() {
            @Override
            public void loadSuccess(PayBean payBean) {
                mView.onSuccess(payBean);
            }

            @Override
            public void loadFailure(String msg) {
                if (mView != null) {
                    mView.onFail(msg);
                }
            }
        });
    }

    /**
     * The query FinancialManagementActivity uses; it passes an empty resource type and yyyy/MM/dd
     * date strings.
     */
    public void getDailyChargeData( String resourceType,String bdate, String edate){
        mModel.getDailyChargeData(resourceType, bdate, edate, new OnLoadResultListener<DailyChargeBean>() {
            @Override
            public void loadSuccess(DailyChargeBean dailyChargeBean) {
                mView.onSuccess(dailyChargeBean);
            }

            @Override
            public void loadFailure(String msg) {
                if (mView != null) {
                    mView.onFail(msg);
                }
            }
        });
    }


}

/*
 * Turns model callbacks into ReportFormView calls. The presenter owns its model, creating it in
 * the constructor and destroying it in dettach. Each request method passes an anonymous listener
 * that first checks the view is still set. The listener then treats the result as a server
 * success, a server-reported error, or a null body.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.bean.ReportBean;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.model.ReportFormModel;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.view.ReportFormView;

import java.util.List;
import java.util.Map;

/**
 * Links ReportFormModel to a ReportFormView; attach must come before any request. Callbacks that
 * arrive after dettach (a cancelled or an overwritten request) reach no view.
 */
public class ReportFormPresenter {
    private Context mContext;
    private ReportFormModel mReportFormModel;
    private ReportFormView mReportFormView;

    public ReportFormPresenter(Context context) {
        this.mContext = context;
        this.mReportFormModel = new ReportFormModel();
    }

    public void attach(ReportFormView reportFormView) {
        this.mReportFormView = reportFormView;
    }

    /**
     * Clearing the view before destroying the model matters, because cancelling in destory can
     * fire failure callbacks. Afterwards the model is null, so no request method may be called on
     * this presenter again.
     */
    public void dettach() {
        if(mReportFormView != null) {
            mReportFormView = null;
        }
        if (mReportFormModel != null) {
            mReportFormModel.destory();
            mReportFormModel = null;
        }
    }

    //添加日报
    public void addReportForm(Map<String, Object> params) {
        mReportFormModel.addReportForm(params, new OnLoadResultListener<BaseNewResponse>() {

            @Override
            public void loadSuccess(BaseNewResponse result) {
                if (mReportFormView == null)
                    return;
                if (result != null) {
                    // On success the view gets onSuccess with null, since adding returns no data,
                    // followed by the fixed confirmation text through onShow.
                    if(result.isSuccess()) {
                        mReportFormView.onSuccess(null);
                        mReportFormView.onShow("已提交");
                    } else {
                        // A server-reported error goes through onShow rather than onFailure here,
                        // unlike the query path below.
                        mReportFormView.onShow(result.getRetMsg());
                    }
                } else {
                    // A null body means an HTTP error status reached onResponse; the view gets a
                    // fixed generic message.
                    mReportFormView.onFailure("访问遇到问题");
                }
            }


            @Override
            public void loadFailure(String msg) {
                if (mReportFormView != null)
                    mReportFormView.onFailure(msg);
            }
        });
    }

    //查询日报
    public void queryReportFormList(Map<String, Object> params) {
        mReportFormModel.queryReportFormList(params, new OnLoadResultListener<BaseNewResponse<List<ReportBean>>>() {
            @Override
            public void loadSuccess(BaseNewResponse<List<ReportBean>> result) {
                if (mReportFormView == null)
                    return;
                if (result != null) {
                    if(result.isSuccess()) {
                        // The result list is passed on unchanged; no null or empty check is made
                        // here.
                        mReportFormView.onSuccess(result.getResult());
                    } else {
                        // Here a server-reported error goes to onFailure, not onShow.
                        mReportFormView.onFailure(result.getRetMsg());
                    }
                } else {
                    mReportFormView.onFailure("访问遇到问题");
                }
            }


            @Override
            public void loadFailure(String msg) {
                if (mReportFormView != null)
                    mReportFormView.onFailure(msg);
            }
        });
    }
}

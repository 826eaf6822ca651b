/*
 * Connects two screens to TrackModel. Each getter passes a query map to the model and turns the
 * reply into onSuccess with the result, or onFailure with the server's retMsg or an error text.
 * Both queries share one model instance, and each screen registers through its own attach
 * overload, so one presenter can serve either view or both. dettach clears the views before it
 * cancels the model's calls, so a failure reported for a cancelled call meets a null view and is
 * dropped.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.model.TrackModel;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.view.LocationStaffView;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.view.SalesManTrackView;

import java.util.List;
import java.util.Map;

public class TrackPresenter {

    private Context mContext;
    private TrackModel mTrackModel;
    private SalesManTrackView mTrackView;
    private LocationStaffView mStaffView;

    /**
     * The model lives as long as the presenter; dettach cancels its calls but keeps the instance,
     * so queries can run again after a fresh attach.
     */
    public TrackPresenter(Context mContext) {
        this.mContext = mContext;
        mTrackModel=new TrackModel();
    }

    public void attach(SalesManTrackView view){
        this.mTrackView=view;
    }

    public void attach(LocationStaffView view){
        this.mStaffView=view;
    }

    public void dettach(){
        if (mTrackView!=null){
            mTrackView=null;
        }
        if (mStaffView!=null){
            mStaffView=null;
        }
        if (mTrackModel!=null){
            mTrackModel.destory();
        }
    }

    public void getLocationManagerData(Map<String,Object> queryMap){
        // loadSuccess calls mTrackView without a null check; this needs attach(SalesManTrackView)
        // first and no dettach() before the reply.
        mTrackModel.queryLocationList(queryMap, new OnLoadResultListener<BaseNewResponse<LocationMgrBean>>() {
            @Override
            public void loadSuccess(BaseNewResponse<LocationMgrBean> response) {
                // A null response means Retrofit produced no body, for example on a non-2xx
                // status, and is shown as the fixed fallback text.
                if (response!=null){
                    // isSuccess is the server's own status flag inside the body, separate from
                    // HTTP success; when it is false, retMsg is shown.
                    if (response.isSuccess()){
                        mTrackView.onSuccess(response.getResult());
                    }else {
                        mTrackView.onFailure(response.getRetMsg());
                    }
                }else {
                    mTrackView.onFailure("访问遇到问题");
                }
            }

            @Override
            public void loadFailure(String msg) {
                // This null check drops failures that arrive after dettach, including the one a
                // cancelled call reports.
                if (mTrackView!=null){
                    mTrackView.onFailure(msg);
                }
            }
        });
    }

    /**
     * Needs attach(LocationStaffView) first, because loadSuccess uses mStaffView without a null
     * check.
     */
    public void getLocationStaffList(Map<String,Object> queryMap){
        mTrackModel.queryStaffList(queryMap, new OnLoadResultListener<BaseNewResponse<List<EmployeeLocationBean>>>() {
            @Override
            public void loadSuccess(BaseNewResponse<List<EmployeeLocationBean>> response) {
                if (response!=null){
                    // Same server-status split as the location query: the list goes to onSuccess,
                    // otherwise retMsg goes to onFailure.
                    if (response.isSuccess()){
                        mStaffView.onSuccess(response.getResult());
                    }else {
                        mStaffView.onFailure(response.getRetMsg());
                    }
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mStaffView!=null){
                    mStaffView.onFailure(msg);
                }
            }
        });

    }
}

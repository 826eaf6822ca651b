/*
 * Mediates between the promotion screens and PromModel: it starts each request, shows a shared
 * progress dialog through Base, and turns listener results into calls on a list view or a details
 * view. A response that arrives is unpacked in three levels: the Retrofit response, its
 * BaseNewResponse body, and that body's isSuccess flag. A failure at any of these levels produces
 * an onShow message, while transport errors go to onFailure. Views are attached through the
 * overloaded attach methods, and dettach both drops them and tears the model down, so requests
 * must be issued between construction and dettach.
 */
package com.torvodor.yoop.zdbvender.business.promapply.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyDetailsRequest;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyListBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromApplyRetMsgBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromDetailsResponse;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromListRequest;
import com.torvodor.yoop.zdbvender.business.promapply.model.PromModel;
import com.torvodor.yoop.zdbvender.business.promapply.view.PromDetailsView;
import com.torvodor.yoop.zdbvender.business.promapply.view.PromListView;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * desc   促销申请页面网络数据获取回调后的数据接收
 */
public class PromPresenter {
    /**
     * Created in the constructor and nulled only by dettach; every request method uses it
     * directly.
     */
    private PromModel mPromModel;
    /**
     * List callbacks go to mPromListView, and every other request reports to mPromDetailsView.
     */
    private PromListView mPromListView;
    private PromDetailsView mPromDetailsView;
    private Context mContext;

    public PromPresenter(Context context){
        mContext = context;
        mPromModel = new PromModel();
    }

    /**
     * The overloads store whichever view type is passed. Attaching one does not clear the other,
     * so one presenter can serve a list view and a details view at the same time.
     */
    public void attach(PromListView view){
        mPromListView = view;
    }

    public void attach(PromDetailsView view) {
        mPromDetailsView = view;
    }

    /**
     * Views are cleared before the model cancels its calls. A cancelled call's onFailure can still
     * run; the failure callbacks and the list load skip a view that is now null.
     */
    public void dettach(){
        if(mPromListView != null){
            mPromListView = null;
        }
        if(mPromDetailsView != null){
            mPromDetailsView = null;
        }
        if(mPromModel != null){
            mPromModel.destory();
            mPromModel = null;
        }
    }

    /**
     * showProgress controls only whether the dialog is opened. Both callbacks close it and stop
     * the swipeRefreshLayout animation regardless, so a pull-to-refresh load can pass false and
     * still have its spinner cleared. The layout must be non-null, because both callbacks call
     * isRefreshing on it.
     */
    public void loadPromList(PromListRequest request, final SwipeRefreshLayout swipeRefreshLayout, boolean showProgress){
        if(showProgress) {
            Base.getInstance().showProgressDialog(mContext);
        }
        mPromModel.loadPromList(request, new OnLoadResultListener<Response<BaseNewResponse<List<PromApplyListBean>>>>() {
            @Override
            public void loadSuccess(Response<BaseNewResponse<List<PromApplyListBean>>> response) {
                // The dialog and refresh indicator are cleared before the view check, so they are
                // dismissed even when the view was detached while the request was in flight.
                Base.getInstance().closeProgressDialog();
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
                if(mPromListView == null){
                    return;
                }
                if(response != null){
                    BaseNewResponse<List<PromApplyListBean>> baseNewResponse = response.body();
                    if(baseNewResponse != null) {
                        // Example: an HTTP 200 whose body has isSuccess true passes getResult to
                        // onSuccess, while an HTTP 500 leaves body() null and shows the fixed
                        // interface-failure message instead.
                        if (baseNewResponse.isSuccess()) {
                            List<PromApplyListBean> listBeans = baseNewResponse.getResult();
                            mPromListView.onSuccess(listBeans);
                        } else {
                            mPromListView.onShow(baseNewResponse.getRetMsg());
                        }
                    }else{
                        mPromListView.onShow("访问接口失败");
                    }
                }else{
                    mPromListView.onShow("访问接口失败");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if(mPromListView != null){
                    mPromListView.onFailure(msg);
                }
                Base.getInstance().closeProgressDialog();
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    public void loadPromDetails(long sheetid){
        Base.getInstance().showProgressDialog(mContext);
        mPromModel.loadPromDetails(sheetid, new OnLoadResultListener<Response<BaseNewResponse<PromDetailsResponse>>>() {
            @Override
            public void loadSuccess(Response<BaseNewResponse<PromDetailsResponse>> baseNewResponseResponse) {
                Base.getInstance().closeProgressDialog();
                if(baseNewResponseResponse != null){
                    BaseNewResponse<PromDetailsResponse> baseNewResponse = baseNewResponseResponse.body();
                    if(baseNewResponse != null){
                        if(baseNewResponse.isSuccess()){
                            mPromDetailsView.onLoadSuccess(baseNewResponse.getResult());
                        }else{
                            mPromDetailsView.onShow(baseNewResponse.getRetMsg());
                        }
                    }else{
                        mPromDetailsView.onShow("访问接口失败");
                    }
                }else{
                    mPromDetailsView.onShow("访问接口失败");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if(mPromDetailsView != null){
                    mPromDetailsView.onFailure(msg);
                }
                Base.getInstance().closeProgressDialog();
            }
        });
    }

    public void loadOtherComPromDetails(long sheetid, int occureid, long occureuserid){
        Base.getInstance().showProgressDialog(mContext);
        mPromModel.loadOtherComPromDetails(sheetid, occureid, occureuserid, new OnLoadResultListener<Response<BaseNewResponse<PromDetailsResponse>>>() {
            @Override
            public void loadSuccess(Response<BaseNewResponse<PromDetailsResponse>> baseNewResponseResponse) {
                Base.getInstance().closeProgressDialog();
                if(baseNewResponseResponse != null){
                    BaseNewResponse<PromDetailsResponse> baseNewResponse = baseNewResponseResponse.body();
                    if(baseNewResponse != null){
                        if(baseNewResponse.isSuccess()){
                            mPromDetailsView.onLoadSuccess(baseNewResponse.getResult());
                        }else{
                            mPromDetailsView.onShow(baseNewResponse.getRetMsg());
                        }
                    }else{
                        mPromDetailsView.onShow("访问接口失败");
                    }
                }else{
                    mPromDetailsView.onShow("访问接口失败");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if(mPromDetailsView != null){
                    mPromDetailsView.onFailure(msg);
                }
                Base.getInstance().closeProgressDialog();
            }
        });
    }

    public void submitPromOrder(PromApplyDetailsRequest request){
        Base.getInstance().showProgressDialog(mContext);
        mPromModel.submitPromOrder(request, new OnLoadResultListener<Response<BaseNewResponse>>() {
            @Override
            public void loadSuccess(Response<BaseNewResponse> baseNewResponseResponse) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse baseNewResponse = baseNewResponseResponse.body();
                if(baseNewResponse != null){
                    if(baseNewResponse.isSuccess()){
                        mPromDetailsView.onSubmitSuccess();
                    }else if(baseNewResponse.getRetCode().equals("PROM_REPEATGOODS")){
                        // Collects only the title of each repeated-goods entry, in the order the
                        // server sent them. When getRepeatgoodses returns null, the view is still
                        // called, with an empty list. Example: entries titled A and B yield [A, B]
                        // for onSubmitPromRepeatGoods.
                        List<String > msgList = new ArrayList<>();
                        List<PromApplyRetMsgBean> retMsgBeans = baseNewResponse.getRepeatgoodses();
                        if(retMsgBeans !=null){
                            for(PromApplyRetMsgBean retMsgBean : retMsgBeans){
                                msgList.add(retMsgBean.getTitle());
                            }
                        }
                        mPromDetailsView.onSubmitPromRepeatGoods(msgList);
                    }else{
                        mPromDetailsView.onShow(baseNewResponse.getRetMsg());
                    }
                }else{
                    mPromDetailsView.onShow("访问接口失败");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if(mPromDetailsView != null){
                    mPromDetailsView.onFailure(msg);
                }
                Base.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Delete has no repeated-goods case: any unsuccessful body is shown through onShow with the
     * server's message.
     */
    public void deletePromOrder(long sheetid){
        Base.getInstance().showProgressDialog(mContext);
        mPromModel.deletePromOrder(sheetid, new OnLoadResultListener<Response<BaseNewResponse>>() {
            @Override
            public void loadSuccess(Response<BaseNewResponse> baseNewResponseResponse) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse baseNewResponse = baseNewResponseResponse.body();
                if(baseNewResponse != null){
                    if(baseNewResponse.isSuccess()){
                        mPromDetailsView.onDeleteSuccess();
                    }else{
                        mPromDetailsView.onShow(baseNewResponse.getRetMsg());
                    }
                }else{
                    mPromDetailsView.onShow("访问接口失败");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if(mPromDetailsView != null){
                    mPromDetailsView.onFailure(msg);
                }
                Base.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Follows the same steps as submitPromOrder, including the PROM_REPEATGOODS branch, but
     * reports to the edit callbacks onEditSuccess and onEditPromRepeatGoods.
     */
    public void editPromOrder(PromApplyDetailsRequest request){
        Base.getInstance().showProgressDialog(mContext);
        mPromModel.editPromOrder(request, new OnLoadResultListener<Response<BaseNewResponse>>() {
            @Override
            public void loadSuccess(Response<BaseNewResponse> baseNewResponseResponse) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse baseNewResponse = baseNewResponseResponse.body();
                if(baseNewResponse != null){
                    if(baseNewResponse.isSuccess()){
                        mPromDetailsView.onEditSuccess();
                    }else if(baseNewResponse.getRetCode().equals("PROM_REPEATGOODS")){
                        List<String > msgList = new ArrayList<>();
                        List<PromApplyRetMsgBean> retMsgBeans = baseNewResponse.getRepeatgoodses();
                        if(retMsgBeans !=null){
                            for(PromApplyRetMsgBean retMsgBean : retMsgBeans){
                                msgList.add(retMsgBean.getTitle());
                            }
                        }
                        mPromDetailsView.onEditPromRepeatGoods(msgList);
                    }else{
                        mPromDetailsView.onShow(baseNewResponse.getRetMsg());
                    }
                }else{
                    mPromDetailsView.onShow("访问接口失败");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if(mPromDetailsView != null){
                    mPromDetailsView.onFailure(msg);
                }
                // As in every details request, the failure path tells the view before closing the
                // dialog, while the success paths close the dialog first.
                Base.getInstance().closeProgressDialog();
            }
        });
    }
}

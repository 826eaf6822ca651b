/*
 * Turns server responses for the check-process screens into calls on whichever view interfaces
 * have been attached. The constructor creates its own CheckProcessModel, and the attach overloads
 * register a list, details, task-count or branch-office view. Each query method forwards to the
 * model with a listener that checks for a null body, then the success flag, before calling
 * onSuccess, onShow or onFailure on its view. A view must be attached before any request that
 * reports to it is started. dettach cancels pending requests through the model and clears every
 * view reference. Submit, audit and delete all report to the details view.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.OnLoadResultListener;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.BranchOfficeBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDetailsBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessSubmitRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.model.CheckProcessModel;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.BranchOfficeListView;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.CheckProcessDetailsView;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.CheckProcessListView;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view.TaskCountView;

import java.util.List;
import java.util.Map;

public class CheckProcessPresenter {

    private Context mContext;
    private CheckProcessModel mProcessModel;
    private CheckProcessListView mProcessListView;
    private CheckProcessDetailsView mDetailsView;
    private TaskCountView mTaskCountView;
    private BranchOfficeListView mBranchOfficeListView;


    public CheckProcessPresenter(Context context) {
        this.mContext = context;
        mProcessModel = new CheckProcessModel();
    }

    /**
     * The overload is chosen by the static type of the argument. An object implementing more than
     * one of these interfaces must be cast to pick an overload, or the call is ambiguous.
     */
    public void attach(CheckProcessListView checkProcessListView) {
        this.mProcessListView = checkProcessListView;
    }

    public void attach(CheckProcessDetailsView detailsView) {
        this.mDetailsView = detailsView;
    }

    public void attach(TaskCountView taskCountView) {
        this.mTaskCountView = taskCountView;
    }

    public void attach(BranchOfficeListView branchOfficeListView) {
        this.mBranchOfficeListView = branchOfficeListView;
    }

    /**
     * The model's calls are cancelled first. Their cancellation callbacks arrive later through
     * loadFailure, which checks for a null view, so clearing the fields here keeps those late
     * failures from reaching a screen that has gone away.
     */
    public void dettach() {
        mProcessModel.destory();
        if (mProcessListView != null) {
            mProcessListView = null;
        }
        if (mDetailsView != null) {
            mDetailsView = null;
        }
        if (mTaskCountView != null) {
            mTaskCountView = null;
        }
        if (mBranchOfficeListView != null) {
            mBranchOfficeListView = null;
        }
    }

    public void queryTaskCount() {
        mProcessModel.queryTaskCount(new OnLoadResultListener<BaseNewResponse<Integer>>() {
            @Override
            public void loadSuccess(BaseNewResponse<Integer> integerBaseNewResponse) {
                // A null body means the HTTP status was not successful. A non-null body with
                // isSuccess false carries the server's own message in retMsg, and that message is
                // shown instead of a fixed text.
                if (integerBaseNewResponse != null) {
                    if (integerBaseNewResponse.isSuccess()) {
                        mTaskCountView.onSuccess(integerBaseNewResponse.getResult());
                    } else {
                        mTaskCountView.onShow(integerBaseNewResponse.getRetMsg());
                    }
                } else {
                    mTaskCountView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                // The view is checked here because a call cancelled by dettach reports through
                // this path after the view fields were cleared.
                if (mTaskCountView != null) {
                    mTaskCountView.onFailure(msg);
                }
            }
        });
    }

    public void queryBranchOfficeList() {
        mProcessModel.setQueryBranchOfficeList(new OnLoadResultListener<BaseNewResponse<List<BranchOfficeBean>>>() {

            @Override
            public void loadSuccess(BaseNewResponse<List<BranchOfficeBean>> listBaseNewResponse) {
                if (listBaseNewResponse != null) {
                    if (listBaseNewResponse.isSuccess()) {
                        List<BranchOfficeBean> branchOfficeBeanList = listBaseNewResponse.getResult();
                        // A null or empty result list is reported as a failure with a no-data
                        // message. For example, a successful response carrying [] reaches
                        // onFailure, not onSuccess. The other queries pass their result through
                        // unchanged.
                        if (branchOfficeBeanList != null && branchOfficeBeanList.size() > 0) {
                            mBranchOfficeListView.onSuccess(branchOfficeBeanList);
                        } else {
                            mBranchOfficeListView.onFailure("未查询到数据!");
                        }
                    } else {
                        mBranchOfficeListView.onFailure(listBaseNewResponse.getRetMsg());
                    }
                } else {
                    mBranchOfficeListView.onFailure("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mBranchOfficeListView != null) {
                    mBranchOfficeListView.onFailure(msg);
                }
            }
        });
    }

    public void queryProcessList(Map<String, Object> map) {
        mProcessModel.queryProcessList(map, new OnLoadResultListener<BaseNewResponse<List<CheckProcessListResponseBean>>>() {

            @Override
            public void loadSuccess(BaseNewResponse<List<CheckProcessListResponseBean>> listBaseNewResponse) {
                if (listBaseNewResponse != null) {
                    if (listBaseNewResponse.isSuccess()) {
                        // The result list goes to the view as it is, so a null or empty list is
                        // left for the view to handle.
                        mProcessListView.onSuccess(listBaseNewResponse.getResult());
                    } else {
                        mProcessListView.onShow(listBaseNewResponse.getRetMsg());
                    }
                } else {
                    mProcessListView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mProcessListView != null) {
                    mProcessListView.onFailure(msg);
                }
            }
        });
    }

    public void queryProcessDetails(long formid) {
        mProcessModel.queryProcessDetails(formid, new OnLoadResultListener<BaseNewResponse<CheckProcessDetailsBean>>() {

            @Override
            public void loadSuccess(BaseNewResponse<CheckProcessDetailsBean> checkProcessDetailsBeanBaseNewResponse) {
                if (checkProcessDetailsBeanBaseNewResponse != null) {
                    if (checkProcessDetailsBeanBaseNewResponse.isSuccess()) {
                        mDetailsView.onSuccess(checkProcessDetailsBeanBaseNewResponse.getResult());
                    } else {
                        mDetailsView.onShow(checkProcessDetailsBeanBaseNewResponse.getRetMsg());
                    }
                } else {
                    mDetailsView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mDetailsView != null) {
                    mDetailsView.onFailure(msg);
                }
            }
        });
    }

    /**
     * Handling matches queryProcessDetails; only the model method and its arguments differ.
     */
    public void queryOtherComProcessDetails(long formid, int occureid, long occuruserid) {
        mProcessModel.queryOtherComProcessDetails(formid, occureid, occuruserid, new OnLoadResultListener<BaseNewResponse<CheckProcessDetailsBean>>() {

            @Override
            public void loadSuccess(BaseNewResponse<CheckProcessDetailsBean> checkProcessDetailsBeanBaseNewResponse) {
                if (checkProcessDetailsBeanBaseNewResponse != null) {
                    if (checkProcessDetailsBeanBaseNewResponse.isSuccess()) {
                        mDetailsView.onSuccess(checkProcessDetailsBeanBaseNewResponse.getResult());
                    } else {
                        mDetailsView.onShow(checkProcessDetailsBeanBaseNewResponse.getRetMsg());
                    }
                } else {
                    mDetailsView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mDetailsView != null) {
                    mDetailsView.onFailure(msg);
                }
            }
        });
    }

    /**
     * The request bean goes to the model unchanged, and the model converts it to a map.
     */
    public void submitProcess(CheckProcessSubmitRequest request) {
        mProcessModel.submitProcess(request, new OnLoadResultListener<BaseNewResponse>() {

            @Override
            public void loadSuccess(BaseNewResponse baseNewResponse) {
                if (baseNewResponse != null) {
                    if (baseNewResponse.isSuccess()) {
                        // onSuccess(null) signals completion without data and is followed by a
                        // confirmation message. The details view must therefore accept a null bean
                        // from this path.
                        mDetailsView.onSuccess(null);
                        mDetailsView.onShow("提交成功!");
                    } else {
                        mDetailsView.onShow(baseNewResponse.getRetMsg());
                    }
                } else {
                    mDetailsView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mDetailsView != null) {
                    mDetailsView.onFailure(msg);
                }
            }
        });
    }

    /**
     * type decides only which confirmation message appears: "pass" gives the approved text, and
     * any other value gives the rejected text. type must be non-null because equals is called on
     * it. The map sent to the server is built by the caller.
     */
    public void auditProcess(final String type, Map<String, Object> requestMap) {
        mProcessModel.auditProcess(requestMap, new OnLoadResultListener<BaseNewResponse>() {
            @Override
            public void loadSuccess(BaseNewResponse baseNewResponse) {
                if (baseNewResponse != null) {
                    if (baseNewResponse.isSuccess()) {
                        mDetailsView.onSuccess(null);
                        if (type.equals("pass")) {
                            mDetailsView.onShow("审批已通过!");
                        } else {
                            mDetailsView.onShow("审批已驳回!");
                        }
                    } else {
                        mDetailsView.onShow(baseNewResponse.getRetMsg());
                    }
                } else {
                    mDetailsView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mDetailsView != null) {
                    mDetailsView.onFailure(msg);
                }
            }
        });
    }

    /**
     * Reports in the same way as submit and audit, with onSuccess(null) followed by a deletion
     * message. All three outcomes therefore reach the details view through the same two calls and
     * differ only in the message text.
     */
    public void deleteProcess(Map<String, Object> requestMap) {
        mProcessModel.deleteProcess(requestMap, new OnLoadResultListener<BaseNewResponse>() {
            @Override
            public void loadSuccess(BaseNewResponse baseNewResponse) {
                if (baseNewResponse != null) {
                    if (baseNewResponse.isSuccess()) {
                        mDetailsView.onSuccess(null);
                        mDetailsView.onShow("删除成功!");
                    } else {
                        mDetailsView.onShow(baseNewResponse.getRetMsg());
                    }
                } else {
                    mDetailsView.onShow("访问遇到问题!");
                }
            }

            @Override
            public void loadFailure(String msg) {
                if (mDetailsView != null) {
                    mDetailsView.onFailure(msg);
                }
            }
        });
    }
}

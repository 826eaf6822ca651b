/*
 * Shows one go-out request, chosen by the serviceNo extra, and lets the user pass or reject it
 * when the caller sets showBottom. onCreate reads the extras and starts one of two detail queries,
 * picked by the entertype flag. It then builds a list made of a header view, holding the form
 * fields and photo grid, followed by one row per approval record. Both query callbacks feed
 * reloadView, which fills the header, shows or hides the bottom buttons by status and rebuilds the
 * record rows. The pass and reject buttons open a dialog, and its confirmed text goes to reqAudit,
 * which takes the service type from the form loaded earlier and ends the screen with RESULT_OK on
 * success.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.goout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ChooseApproveRequestSingleDialog;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ApplyDetailAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ApproveRecBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.ApprovieManagementService;
import com.torvodor.yoop.zdbvender.business.request.AuditRequest;
import com.torvodor.yoop.zdbvender.business.response.BaseEnterpriseDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryApproveGoOutDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoOutInfoDetailResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoOutApplyDetailsActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener {

    /**
     * Opens the details screen from an activity. The three extra keys here are the ones initData
     * reads back, so renaming one on only one side makes it fall back to its default of 0 or
     * false. A serviceNo of 0 means nothing is loaded.
     */
    public static  void startForResult(Activity activity, long requestid, boolean showBottom, boolean isEnterByApprove, int requestCode) {
        Intent intent = new Intent(activity, GoOutApplyDetailsActivity.class);
        intent.putExtra("serviceNo", requestid);
        intent.putExtra("showBottom", showBottom);
        intent.putExtra("entertype",isEnterByApprove);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startForResult, but launched through the fragment, so the result reaches that
     * fragment's onActivityResult for the given request code.
     */
    public static void startForResult1(BaseFragment fragment, long requestid, boolean showBottom, boolean isEnterByApprove,int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), GoOutApplyDetailsActivity.class);
        intent.putExtra("serviceNo", requestid);
        intent.putExtra("showBottom", showBottom);
        intent.putExtra("entertype",isEnterByApprove);
        fragment.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.header_view)
    NewHeader mHeaderView;
    //审核状态
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;//空布局
    @BindView(R.id.tv_reject)
    TextView mTvReject;//驳回按钮
    @BindView(R.id.tv_pass)
    TextView mTvPass;//通过按钮
    @BindView(R.id.ly_bottom_wrap)
    LinearLayout mLyBottomWrap;//底部布局


    /**
     * Backing list of mAdapter; reloadView clears and refills it in place, so the adapter keeps
     * working on the same list object.
     */
    private List<ApproveRecBean> mGoOutApplyStatusList = new ArrayList<>();
    private ApplyDetailAdapter mAdapter;//审批状态适配器
    /**
     * Wraps mAdapter and places mListHeaderView above the record rows; change notifications go to
     * this wrapper so that positions include the header.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;//头部适配器;

    private View mListHeaderView;


    private TorvodorGridView mGridView;
    private ImageGridViewAdapter mImageAdapter;

    private RelativeLayout mApproveOfficerWrap;
    private RelativeLayout mLyImagesWrap;
    private TextView mInputDate;
    private TextView mGoOutDate;
    private TextView mBeginDate;
    private TextView mEndDate;
    private TextView mGoOutDays;
    private TextView mGoOutReason;
    private TextView mTvApprovalOfficer;
    /**
     * Mirror of the names shown in mTvApprovalOfficer; setEmployeeList replaces its contents on
     * each load.
     */
    private List<EmployeeBean> mSelectedApprovalOfficerList = new ArrayList<EmployeeBean>();
    private TextView mTvCarbonCopyRecipients;
    /**
     * Mirror of the names shown in mTvCarbonCopyRecipients, refilled the same way as the approver
     * list.
     */
    private List<EmployeeBean> mSelectedCarbonCopyList = new ArrayList<EmployeeBean>();

    private long mServiceNo;
    private boolean mShowBottom;
    /**
     * Held in a field so onDestroy can cancel it while it is still pending.
     */
    private Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveGoOutDetailsResponse>>> mQueryApproveGoOutInfoDetailCall;
    private Call<BaseNewResponse<QueryGoOutInfoDetailResponse>> mQueryApplyGoOutInfoDetailCall;
    /**
     * Held in a field so onDestroy can cancel a pending audit.
     */
    private Call<BaseNewResponse<Long>> mAuditCall;
    /**
     * Last form passed to reloadView; reqAudit reads the service type from it.
     */
    private QueryApproveGoOutDetailsResponse mResultData;
    private boolean mEnterByApprove = false;//判断是否由审批页面进入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goout_request_detail);
        ButterKnife.bind(this);
        // initData starts the query before the views exist. The callback runs later on the main
        // thread, after initView has created the header fields that reloadView writes to.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Each opening of the screen gets a new audit key; reqAudit does not renew it itself.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        Intent intent = getIntent();
        mServiceNo = intent.getLongExtra("serviceNo", 0);
        mShowBottom = intent.getBooleanExtra("showBottom", false);
        mEnterByApprove = intent.getBooleanExtra("entertype",false);
        // Without a serviceNo no request is sent, and the header fields stay blank.
        if (mServiceNo != 0) {
            if(mEnterByApprove){//从审批界面进入，获取待审批的详情
                reqApproveGoOutInfo();
            }else //从申请界面进入，获取申请的详情
            reqApplyGoOutInfo();
        }

    }

    private void initView() {
        // Must come first, because mGridView and the other header fields are only found inside the
        // inflated header.
        initHeaderView();
        mImageAdapter = new ImageGridViewAdapter(GoOutApplyDetailsActivity.this, false);
        mImageAdapter.setOnImageGridViewAdapterListener(this);
        mGridView.setAdapter(mImageAdapter);
        mAdapter = new ApplyDetailAdapter(GoOutApplyDetailsActivity.this, mGoOutApplyStatusList);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        // The header is added before the wrapper is attached, so it sits at position 0, ahead of
        // every record row.
        mHeaderAndFooterWrapper.addHeaderView(mListHeaderView);
        mListView.setAdapter(mHeaderAndFooterWrapper);
    }

    private void initHeaderView() {
        // Inflated without a parent because the wrapper adapter places it; each field below is
        // looked up in this view, not in the activity layout.
        mListHeaderView = LayoutInflater.from(this).inflate(R.layout.header_view_goout_request_detail, null);
        mApproveOfficerWrap = (RelativeLayout) mListHeaderView.findViewById(R.id.ly_approval_officer);//审批员工
        mInputDate = (TextView) mListHeaderView.findViewById(R.id.tv_create_date);//填写日期
        mGoOutDate = (TextView) mListHeaderView.findViewById(R.id.tv_date_goout);//外出日期
        mTvApprovalOfficer = (TextView) mListHeaderView.findViewById(R.id.tv_approval_officer);//审批员工
        mLyImagesWrap = (RelativeLayout) mListHeaderView.findViewById(R.id.ly_images_wrap);
        mBeginDate = (TextView) mListHeaderView.findViewById(R.id.tv_start_date);//开始日期
        mEndDate = (TextView) mListHeaderView.findViewById(R.id.tv_end_date);//结束日期
        mGoOutDays = (TextView) mListHeaderView.findViewById(R.id.tv_goout_days);//外出天数
        mGoOutReason = (TextView) mListHeaderView.findViewById(R.id.edt_goout_explain);//申请原因
        mGridView = (TorvodorGridView) mListHeaderView.findViewById(R.id.picture_grid);//外出图片
        mTvCarbonCopyRecipients = (TextView) mListHeaderView.findViewById(R.id.tv_carbon_copy_recipients);//抄送员工
    }

    private void initListener() {
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Both buttons open the same choose dialog and differ only in the result code passed to
        // reqAudit: 1 here, 2 for reject. The dialog's text becomes the audit description.
        mTvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用审核接口
                final ChooseApproveRequestSingleDialog chooseDialog = new ChooseApproveRequestSingleDialog(GoOutApplyDetailsActivity.this);
                chooseDialog.setOnClickChooseLister(new ChooseApproveRequestSingleDialog.OnClickChoose() {
                    @Override
                    public void onClickOK(String result) {
                        reqAudit(1, result);
                    }
                });
                chooseDialog.show();
            }
        });
        mTvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用审核接口
                final ChooseApproveRequestSingleDialog chooseDialog = new ChooseApproveRequestSingleDialog(GoOutApplyDetailsActivity.this);
                chooseDialog.setOnClickChooseLister(new ChooseApproveRequestSingleDialog.OnClickChoose() {
                    @Override
                    public void onClickOK(String result) {
                        reqAudit(2, result);
                    }
                });
                chooseDialog.show();
            }
        });
    }

    private  void reqApproveGoOutInfo(){
        Base.getInstance().showProgressDialog(GoOutApplyDetailsActivity.this);
        // The service number is sent as decimal text, together with the fixed type string "goout".
        mQueryApproveGoOutInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).queryApproveGoOutInfoDetail(mServiceNo + "", "goout");
        mQueryApproveGoOutInfoDetailCall.enqueue(new Callback<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveGoOutDetailsResponse>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveGoOutDetailsResponse>>> call, Response<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveGoOutDetailsResponse>>> response) {
                // The progress dialog shown before enqueue is closed first, whatever the outcome.
                Base.getInstance().closeProgressDialog();
                // A non-2xx reply or a null result leaves the screen unchanged and shows no
                // message; only transport failures reach the toast in onFailure.
                if (response.isSuccessful()) {
                    BaseEnterpriseDetailResponse<QueryApproveGoOutDetailsResponse> result = response.body().getResult();
                    if (result != null) {
                        // The approver query returns the form and its approval records as separate
                        // parts, and reloadView takes them as two arguments.
                        reloadView(result.getForminfo(), result.getApproverecs());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveGoOutDetailsResponse>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(GoOutApplyDetailsActivity.this, "获取外出申请信息失败", 2000);
            }
        });
    }

    private void reqApplyGoOutInfo() {
        Base.getInstance().showProgressDialog(GoOutApplyDetailsActivity.this);
        // Applicant-side query, keyed only by the service number, with no type string.
        mQueryApplyGoOutInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).queryGoOutInfoDetail(mServiceNo + "");
        mQueryApplyGoOutInfoDetailCall.enqueue(new Callback<BaseNewResponse<QueryGoOutInfoDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryGoOutInfoDetailResponse>> call, Response<BaseNewResponse<QueryGoOutInfoDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    QueryGoOutInfoDetailResponse result = response.body().getResult();
                    if (result != null) {
                        // This response type differs from the approver one, so copyForm turns it
                        // into the form type that reloadView expects, while the approval records
                        // pass through as they are.
                        reloadView(QueryGoOutInfoDetailResponse.copyForm(result), result.getApproverecs());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryGoOutInfoDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(GoOutApplyDetailsActivity.this, "获取外出申请信息失败", 2000);
            }
        });
    }

    /**
     * Fills the header from the form and rebuilds the record rows. With a null form the header
     * fields keep their earlier values, and the list still gets one submission row, with an empty
     * name and time.
     */
    private void reloadView(QueryApproveGoOutDetailsResponse result, List<ApproveRecBean> approverecs) {
        mResultData = result;
        if (result != null) {
            // Any status other than 0 hides the approver row. The bottom pass/reject bar needs
            // both the caller's showBottom flag and status 0, so showBottom true with status 1
            // hides it.
            if (result.getStatus() != 0) {
                mApproveOfficerWrap.setVisibility(View.GONE);
            }
            mLyBottomWrap.setVisibility((mShowBottom && result.getStatus() == 0) ? View.VISIBLE : View.GONE);
            // Only the date and weekday of the start time are shown here: showTime1 and showWeek
            // true with showTime2 false give "yyyy-MM-dd weekday".
            String gooutDate = getShowTime(result.getStartdate(), true, true, false);
            mGoOutDate.setText(gooutDate == null ? "" : gooutDate);
            mInputDate.setText(result.getCreatedate() == null ? "" : result.getCreatedate());
            mBeginDate.setText(getTime(result.getStartdate()));
            mEndDate.setText(getTime(result.getEnddate()));
            String time = "";
            // Days and hours are each added only when nonzero. 2 days and 3 hours give "2天3小时", 0
            // days and 4 hours give "4小时", and both zero leave the text empty.
            if (result.getGooutdays() != 0) {
                time += result.getGooutdays() + "天";
            }
            if (result.getGoouthour() != 0) {
                time += result.getGoouthour() + "小时";
            }
            mGoOutDays.setText(time);
            mGoOutReason.setText(result.getGooutsp() == null ? "" : result.getGooutsp());
            List<String> photoUrls = result.getPhotos();
            // Blank URLs are skipped, so a list of only blanks still shows the image area with no
            // pictures. Each kept URL becomes a PictureInfo marked as upload success, with the URL
            // as its path.
            if (photoUrls != null && photoUrls.size() > 0) {
                mLyImagesWrap.setVisibility(View.VISIBLE);
                for (String url : photoUrls) {
                    if (!StringUtil.isBlank(url)) {
                        PictureInfo attachmentBean = new PictureInfo();
                        attachmentBean.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS);
                        attachmentBean.setPicFcPath(url);
                        mImageAdapter.addImage(attachmentBean);
                    }
                }
                mImageAdapter.notifyDataSetChanged();
            } else {
                mLyImagesWrap.setVisibility(View.GONE);
            }
            //审批员工
            List<EmployeeBean> selectedApprovalOfficerList = new ArrayList<>();
            // Approver and copy-to records become EmployeeBean entries that carry only the name
            // and the staff id, used as the user id; this is the shape that setEmployeeList joins
            // into text.
            List<ApproveRecBean> approverList = result.getApproverlist();
            if (approverList != null && approverList.size() > 0) {
                for (ApproveRecBean staffBean : approverList) {
                    EmployeeBean employeeBean = new EmployeeBean();
                    employeeBean.setRealname(staffBean.getRealname());
                    employeeBean.setUserid(staffBean.getStaffid());
                    selectedApprovalOfficerList.add(employeeBean);
                }
            }
            //抄送人
            List<EmployeeBean> selectedCarbonCopyList = new ArrayList<>();
            List<ApproveRecBean> copytoList = result.getCopytolist();
            if (copytoList != null && copytoList.size() > 0) {
                for (ApproveRecBean staffBean : copytoList) {
                    EmployeeBean employeeBean = new EmployeeBean();
                    employeeBean.setRealname(staffBean.getRealname());
                    employeeBean.setUserid(staffBean.getStaffid());
                    selectedCarbonCopyList.add(employeeBean);
                }
            }
            setEmployeeList(mSelectedApprovalOfficerList, selectedApprovalOfficerList, mTvApprovalOfficer);//设置员工名称
            setEmployeeList(mSelectedCarbonCopyList, selectedCarbonCopyList, mTvCarbonCopyRecipients);
        }
        //审批状态
        mGoOutApplyStatusList.clear();
        // A synthetic first row stands for the submission. Status -1 sets it apart from real
        // records, and it takes the creator as its name and the creation date as its audit time.
        ApproveRecBean approveRecBean = new ApproveRecBean();
        approveRecBean.setStatus(-1);
        approveRecBean.setRealname(result != null ? result.getCreator() : "");
        approveRecBean.setAudittime(result != null ? result.getCreatedate() : "");
        mGoOutApplyStatusList.add(approveRecBean);
        if (approverecs != null && approverecs.size() > 0) {
            mGoOutApplyStatusList.addAll(approverecs);
        }
        // Only the first record with status 0 is removed. The break right after remove stops the
        // for-each loop from going on over a changed list, which would throw
        // ConcurrentModificationException. With records of status 1, 0, 0, only the first 0 goes;
        // the -1 row is never removed.
        for(ApproveRecBean bean:mGoOutApplyStatusList){
            if(bean.getStatus()==0) {
                mGoOutApplyStatusList.remove(bean);
                break;
            }
        }
        // The wrapper is notified rather than mAdapter, so the header offset stays part of every
        // position.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }


    /**
     * 获取形同 yyyy-MM-dd HH:mm 类型中的日期、星期、时分秒的格式字符串
     */
    private String getShowTime(String dateStr, boolean showTime1, boolean showWeek, boolean showTime2) {
        // The pattern has no seconds, but parse reads only as much text as the pattern needs, so a
        // value ending in ":ss" still parses. On ParseException an empty string is returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        String time = "";
        try {
            date = format.parse(dateStr);
            time = getShowTime(date, showTime1, showWeek, showTime2);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return time;
    }

    /**
     * 获取指定日期的日期、星期、时分秒的格式字符串
     */
    private String getShowTime(Date date, boolean showTime1, boolean showWeek, boolean showTime2) {
        String time1 = "";
        // A null date leaves both formatted parts empty.
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            time1 = format.format(date);
        }
        String time2 = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            time2 = format.format(date);
        }
        String week = DateUtils.getWeekOfDate(date);
        String rStr = "";
        if (showTime1) {
            rStr += time1;
        }
        if (showWeek) {
            if (showTime1) {
                rStr += " " + week;
            } else {
                rStr += week;
            }
        }
        if (showTime2) {
            if (!showTime1 && !showWeek) {
                rStr += time2;
            } else {
                rStr += " " + time2;
            }
        }
        return rStr;
    }

    /**
     * 获取指定时间
     */
    private String getTime(String time) {
        // Parses a full "yyyy-MM-dd HH:mm:ss" value and returns "yyyy-MM-dd weekday HH:mm",
        // dropping the seconds. The two separating spaces are always added, so text that fails to
        // parse comes back as two spaces.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        String time1 = "";
        String time2 = "";
        String week = "";
        try {
            date = format.parse(time);
            if (date != null) {
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                time1 = format1.format(date);
            }
            if (date != null) {
                SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
                time2 = format1.format(date);
            }
            week = DateUtils.getWeekOfDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time1 + " " + week + " " + time2;
    }
    /**
     * 审批确定
     */
    private void reqAudit(int auditret, String auditdsp) {
        // The header key sent with the audit call is Constant.IMEI followed by the timestamp set
        // when the screen opened; the callbacks below decide whether a retry gets a new one.
        AuditRequest request = new AuditRequest();
        // auditret is 1 for pass and 2 for reject, as the button listeners set it. The service
        // type comes from mResultData, which reloadView fills.
        request.setAuditdsp(auditdsp);
        request.setAuditret(auditret);
        request.setServiceno(mServiceNo);
        request.setServicetype(mResultData.getServicetype());
        // The request object is turned into a field map, which the audit call takes together with
        // the header key.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Base.getInstance().showProgressDialog(GoOutApplyDetailsActivity.this);
        mAuditCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).audit(Constant.IMEI + Constant.CURRENT_TIME, objectMap);
        mAuditCall.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<Long> cvoResponse = response.body();
                    // Success needs both an HTTP 2xx and the body's own success flag. Only then is
                    // RESULT_OK set before finish, so the caller's onActivityResult gets it for
                    // its request code.
                    if (cvoResponse != null && cvoResponse.isSuccess()) {
                        ToastShow.showToast(GoOutApplyDetailsActivity.this, "提交成功", 2000);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // A REPEAT_SUBMIT_ERROR reply keeps the current key, so a retry sends the
                        // same one again. Any other business error, or a missing body, gets a
                        // fresh timestamp, and so does the non-2xx branch below; onFailure leaves
                        // the key unchanged.
                        if (cvoResponse == null || !"REPEAT_SUBMIT_ERROR".equals(cvoResponse.getRetCode())) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        // A missing body shows a fixed failure text; otherwise the server's own
                        // message is shown.
                        ToastShow.showToast(GoOutApplyDetailsActivity.this, cvoResponse == null ? "提交失败" : cvoResponse.getRetMsg(), 2000);
                    }
                } else {
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(GoOutApplyDetailsActivity.this, "提交失败", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(GoOutApplyDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
    /**
     * Replaces the contents of the given backing list with the new entries and shows their names
     * joined by commas. Names A and B build "A,B,", and the trailing comma is cut to give "A,B". A
     * null or empty input clears both the backing list and the text.
     */
    private void setEmployeeList(List<EmployeeBean> selectedEmployeeList, List<EmployeeBean> selEmployeeList, TextView textView) {
        selectedEmployeeList.clear();
        String employeeList = "";
        if (selEmployeeList != null && selEmployeeList.size() > 0) {
            selectedEmployeeList.addAll(selEmployeeList);
            for (EmployeeBean employee : selectedEmployeeList) {
                employeeList += employee.getRealname() + ",";
            }
        }
        //去掉员工名称末尾的逗号
        int lastIndexOf = employeeList.lastIndexOf(",");
        if (lastIndexOf != -1) {
            // Only one comma is cut, and only when it is the very last character.
            if (lastIndexOf == (employeeList.length() - 1)) {
                employeeList = employeeList.substring(0, employeeList.length() - 1);
            }
        }
        textView.setText(employeeList);
    }

    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, PictureInfo imageBean, int position) {
    }

    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
        // A position the adapter reports as its new-image icon is ignored. Any other tap opens the
        // browser on all of the adapter's images, starting at that position.
        if (!imageAdapter.isNewImageIcon(position)) {
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    /**
     * 查看大图
     */
    private void viewLargeImage(List<PictureInfo> pictures, int pos) {
        // A null list opens nothing.
        if (pictures != null) {
            ImageBrowseActivity.start(GoOutApplyDetailsActivity.this, pictures, pos, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending approver-detail and audit calls and drops the references to them.
        if (mQueryApproveGoOutInfoDetailCall != null) {
            mQueryApproveGoOutInfoDetailCall.cancel();
            mQueryApproveGoOutInfoDetailCall = null;
        }
        if(mAuditCall!=null)
        {
            mAuditCall.cancel();
            mAuditCall = null;
        }
    }
}

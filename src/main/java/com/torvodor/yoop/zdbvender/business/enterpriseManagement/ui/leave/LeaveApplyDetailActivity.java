/*
 * Shows one leave request, loaded by its service number, and lets an approver pass or reject it.
 * onCreate binds the views, then init inflates a list header holding the form fields, wires the
 * RecyclerView and the click listeners, reads the intent extras and starts one of two Retrofit
 * queries chosen by the entry flag. Both queries put the form in mApplyInfo and pass the approval
 * records to reloadView, which fills the header, image grid, approver and copy-to names and the
 * history rows. The pass and reject buttons open a comment dialog and send the audit call; on
 * success the screen returns RESULT_OK and closes.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.leave;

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

import com.torvodor.commonutils.LogUtils;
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
import com.torvodor.yoop.zdbvender.business.request.QueryLeaveInfoDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.BaseEnterpriseDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryApproveLeaveDetailsResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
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
import retrofit2.Response;

/**
 * 审批管理，请假申请
 */
public class LeaveApplyDetailActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener {

    /**
     * These views are bound by ButterKnife in onCreate, so they stay null until bind runs and init
     * must be called after it.
     */
    @BindView(R.id.header_view)
    NewHeader mHeaderView;
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;
    @BindView(R.id.ly_bottom_wrap)
    LinearLayout mLyBottomWrap;
    @BindView(R.id.tv_pass)
    TextView mTvPass;
    @BindView(R.id.tv_reject)
    TextView mTvReject;
    /**
     * The views below live in mListHeaderView, which initHeaderView inflates on its own and initUI
     * adds as the list's header row, so they are looked up with findViewById rather than bound.
     */
    private View mListHeaderView;
    private TextView mTvCreateDate;
    private TextView mTvCreator;
    private TextView mTvReasonLeave;
    private TextView mTvPaidHolidays;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private TextView mTvLeaveDays;
    private TextView mEdtLeaveExplain;
    private RelativeLayout mLyImagesWrap;
    private TorvodorGridView mImageGridView;
    private RelativeLayout mApproveOfficerWrap;
    private TextView mTvApprovalOfficer;
    private TextView mTvCarbonCopyRecipients;

    /**
     * Wraps mAdapter so the form header shows as the first row; reloadView signals changes on this
     * wrapper, not on mAdapter.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private ApplyDetailAdapter mAdapter;
    private ImageGridViewAdapter mImageAdapter;

    /**
     * Set by whichever query ran; reloadView fills the screen from it and reqAudit reads its
     * service type.
     */
    private QueryApproveLeaveDetailsResponse mApplyInfo; //请假申请信息
    /**
     * Stays 0 when the extra is missing, and initData then starts no query.
     */
    private long mServiceNo;
    private boolean mShowBottom; //是否显示审批按钮
    private List<EmployeeBean> mSelectedApprovalOfficerList = new ArrayList<>();
    private List<EmployeeBean> mSelectedCarbonCopyList = new ArrayList<>();
    /**
     * The same list object is handed to mAdapter in initUI, so reloadView refills it in place
     * instead of replacing it.
     */
    private List<ApproveRecBean> mLeaveApplyStatusList = new ArrayList<>();//申批历史记录
    private Call<BaseNewResponse<QueryLeaveInfoDetailResponse>> mQueryApplyLeaveInfoDetailCall;
    /**
     * Chooses the query in initData: true runs the approver-side query, false runs the applicant's
     * own query.
     */
    private boolean mEnterByApprove = false;
    private Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveLeaveDetailsResponse>>> mQueryApproveLeaveInfoDetailCall;
    private Call<BaseNewResponse<Long>> mAuditCall;

    /**
     * The extra keys written here must match those read in initData; enterType becomes
     * mEnterByApprove.
     */
    public static void startForResult(Activity activity, long serviceNo, boolean showBottom, boolean enterType, int reqCode) {
        Intent intent = new Intent(activity, LeaveApplyDetailActivity.class);
        intent.putExtra("serviceNo", serviceNo);
        intent.putExtra("showBottom", showBottom);
        intent.putExtra("entertype", enterType);
        activity.startActivityForResult(intent, reqCode);
    }


    /**
     * Same extras as startForResult, but started from the fragment so the result comes back to
     * that fragment.
     */
    public static void startForResult1(BaseFragment fragment, long serviceNo, boolean showBottom, boolean enterType, int reqCode) {
        Intent intent = new Intent(fragment.getActivity(), LeaveApplyDetailActivity.class);
        intent.putExtra("serviceNo", serviceNo);
        intent.putExtra("showBottom", showBottom);
        intent.putExtra("entertype", enterType);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request_detail);
        // Binding must come before init, because initUI and initListener use the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each call that was started is cancelled here; a query that was never started leaves its
        // field null and is skipped.
        if (mQueryApproveLeaveInfoDetailCall != null) {
            mQueryApproveLeaveInfoDetailCall.cancel();
        }
        if (mQueryApplyLeaveInfoDetailCall != null) {
            mQueryApplyLeaveInfoDetailCall.cancel();
        }
        if (mAuditCall != null) {
            mAuditCall.cancel();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // The order matters: initHeaderView must run first because initUI uses mImageGridView and
        // mListHeaderView, and initData runs last because its callbacks use the adapters. Any
        // exception is only logged, leaving the screen partly set up.
        try {
            initHeaderView();
            initUI();
            initListener();
            initData();
        } catch (Exception e) {
            LogUtils.dBug("BaseActivity", e, "初始化异常");
        }
    }

    private void initUI() {
        mImageAdapter = new ImageGridViewAdapter(this, false);
        // Taps on grid images come back to this activity through onViewImgClick and onDelImgClick.
        mImageAdapter.setOnImageGridViewAdapterListener(this);
        mImageGridView.setAdapter(mImageAdapter);

        mAdapter = new ApplyDetailAdapter(this, mLeaveApplyStatusList);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        // The header is added to the wrapper, not to mAdapter, so the history rows start below it.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        mHeaderAndFooterWrapper.addHeaderView(mListHeaderView);
        mListView.setAdapter(mHeaderAndFooterWrapper);
        // Row taps do nothing; returning false from onItemLongClick leaves the long press
        // unconsumed.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void initData() {
        // Each opening of the screen gets a new audit key; reqAudit does not renew it itself.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        Intent intent = getIntent();
        // A missing serviceNo reads as 0, a missing showBottom or entertype as false.
        mServiceNo = intent.getLongExtra("serviceNo", 0L);
        mShowBottom = intent.getBooleanExtra("showBottom", false);
        mEnterByApprove = intent.getBooleanExtra("entertype", false);
        // With serviceNo 0 no request is made, so the header keeps its layout defaults and the
        // history list stays empty.
        if (mServiceNo != 0) {
            if (mEnterByApprove) {
                reqApproveLeaveInfo();
            } else {
                reqApplyLeaveInfo();
            }
        }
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
        // Setting a listener makes the empty view clickable, so taps on it are consumed and do not
        // reach views beneath it.
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Pass and reject share the same dialog; pass sends audit result 1 with the typed comment,
        // reject below sends 2.
        mTvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseApproveRequestSingleDialog dialog = new ChooseApproveRequestSingleDialog(LeaveApplyDetailActivity.this);
                dialog.setOnClickChooseLister(new ChooseApproveRequestSingleDialog.OnClickChoose() {
                    @Override
                    public void onClickOK(String content) {
                        reqAudit(1, content);
                    }
                });
                dialog.show();
            }
        });
        mTvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseApproveRequestSingleDialog dialog = new ChooseApproveRequestSingleDialog(LeaveApplyDetailActivity.this);
                dialog.setOnClickChooseLister(new ChooseApproveRequestSingleDialog.OnClickChoose() {
                    @Override
                    public void onClickOK(String content) {
                        reqAudit(2, content);
                    }
                });
                dialog.show();
            }
        });
    }

    private void initHeaderView() {
        // Inflated with no parent because the header wrapper attaches it later in initUI.
        mListHeaderView = LayoutInflater.from(this).inflate(R.layout.header_view_leave_request_detail, null);
        mApproveOfficerWrap = (RelativeLayout) mListHeaderView.findViewById(R.id.ly_approval_officer);
        mLyImagesWrap = (RelativeLayout) mListHeaderView.findViewById(R.id.ly_images_wrap);
        mImageGridView = (TorvodorGridView) mListHeaderView.findViewById(R.id.picture_grid);
        mTvCreateDate = (TextView) mListHeaderView.findViewById(R.id.tv_create_date);
        mTvCreator = (TextView) mListHeaderView.findViewById(R.id.tv_creator);
        mTvReasonLeave = (TextView) mListHeaderView.findViewById(R.id.tv_reason_leave);
        mTvPaidHolidays = (TextView) mListHeaderView.findViewById(R.id.tv_paid_holidays);
        mTvStartDate = (TextView) mListHeaderView.findViewById(R.id.tv_start_date);
        mTvEndDate = (TextView) mListHeaderView.findViewById(R.id.tv_end_date);
        mTvLeaveDays = (TextView) mListHeaderView.findViewById(R.id.tv_leave_days);
        mEdtLeaveExplain = (TextView) mListHeaderView.findViewById(R.id.edt_leave_explain);
        mTvApprovalOfficer = (TextView) mListHeaderView.findViewById(R.id.tv_approval_officer);
        mTvCarbonCopyRecipients = (TextView) mListHeaderView.findViewById(R.id.tv_carbon_copy_recipients);
    }

    /**
     * 请求数据
     */
    private void reqApproveLeaveInfo() {
        // The progress dialog is closed in both callbacks, whatever the outcome.
        Base.getInstance().showProgressDialog(this);
        // The service number goes as a string together with the fixed type "leave".
        mQueryApproveLeaveInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).queryApproveLeaveInfoDetail(mServiceNo + "", "leave");
        mQueryApproveLeaveInfoDetailCall.enqueue(new retrofit2.Callback<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveLeaveDetailsResponse>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveLeaveDetailsResponse>>> call, Response<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveLeaveDetailsResponse>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    // Only the form info and the approval records are used; a null result leaves
                    // the screen as it is, with no toast.
                    BaseEnterpriseDetailResponse<QueryApproveLeaveDetailsResponse> result = response.body().getResult();
                    if (result != null) {
                        mApplyInfo = result.getForminfo();
                        reloadView(result.getApproverecs());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveLeaveDetailsResponse>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(LeaveApplyDetailActivity.this, "获取请假申请信息失败", 2000);
            }
        });
    }

    /**
     * 请求获取我的申请数据
     */
    private void reqApplyLeaveInfo() {
        Base.getInstance().showProgressDialog(this);
        // The applicant-side query takes only the service number.
        mQueryApplyLeaveInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).queryLeaveInfoDetail(mServiceNo + "");
        mQueryApplyLeaveInfoDetailCall.enqueue(new retrofit2.Callback<BaseNewResponse<QueryLeaveInfoDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryLeaveInfoDetailResponse>> call, Response<BaseNewResponse<QueryLeaveInfoDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    QueryLeaveInfoDetailResponse result = response.body().getResult();
                    if (result != null) {
                        // copyForm turns the result into the same form type the approver query
                        // gives, so both paths share mApplyInfo and reloadView.
                        mApplyInfo = QueryLeaveInfoDetailResponse.copyForm(result);
                        reloadView(result.getApproverecs());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryLeaveInfoDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(LeaveApplyDetailActivity.this, "获取请假申请信息失败", 2000);
            }
        });
    }

    private void reloadView(List<ApproveRecBean> approverecs) {
        if (mApplyInfo != null) {
            // Status 0 marks a request still under approval; for any other status the approver
            // section is hidden.
            if (mApplyInfo.getStatus() != 0) {//不在审批中
                mApproveOfficerWrap.setVisibility(View.GONE);
            }
            // Buttons show only when the caller asked for them and the request is still pending;
            // for example showBottom true with status 1 gives GONE.
            mLyBottomWrap.setVisibility(mShowBottom && mApplyInfo.getStatus() == 0 ? View.VISIBLE : View.GONE);
            mTvCreator.setText(mApplyInfo.getCreator() == null ? "" : mApplyInfo.getCreator());
            mTvCreateDate.setText(mApplyInfo.getCreatedate());
            mTvReasonLeave.setText(mApplyInfo.getReason() == null ? "" : mApplyInfo.getReason().trim());
            // A paid value of 0 shows the unpaid label and any other value the paid label; the raw
            // value is kept as the view's tag.
            mTvPaidHolidays.setText(mApplyInfo.getPaid() == 0 ? "不带薪" : "带薪");
            mTvPaidHolidays.setTag(mApplyInfo.getPaid());
            mTvStartDate.setText(getTime(mApplyInfo.getStartdate()));
            mTvEndDate.setText(getTime(mApplyInfo.getEnddate()));
            // Days and hours are joined only when non-zero, for example 2 days and 3 hours give
            // "2天3小时", 0 days and 3 hours give "3小时", and both 0 leave the text empty.
            String time = "";
            if (mApplyInfo.getLeavedays() != 0) {
                time += (mApplyInfo.getLeavedays() + "天");
            }
            if (mApplyInfo.getLeavehour() != 0) {
                time += (mApplyInfo.getLeavehour() + "小时");
            }
            mTvLeaveDays.setText(time);
            mEdtLeaveExplain.setText(mApplyInfo.getLeavedsp());
            List<String> photos = mApplyInfo.getPhotos();
            // Blank URLs are skipped; each other URL becomes a picture marked as already uploaded,
            // pointing at that path, and is appended to the grid adapter.
            if (photos != null && photos.size() > 0) {
                mLyImagesWrap.setVisibility(View.VISIBLE);
                for (String mPhotosUrl : photos) {
                    if (!StringUtil.isBlank(mPhotosUrl)) {
                        PictureInfo attachmentBean = new PictureInfo();
                        attachmentBean.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS);
                        attachmentBean.setPicFcPath(mPhotosUrl);
                        mImageAdapter.addImage(attachmentBean);
                    }
                }
                mImageAdapter.notifyDataSetChanged();
            } else {//附件
                mLyImagesWrap.setVisibility(View.GONE);
            }

            // Each approver record becomes an EmployeeBean carrying only the real name and the
            // staff id as user id; the copy-to list below is converted the same way.
            List<EmployeeBean> selectedApprovalOfficerList = new ArrayList<>();
            List<ApproveRecBean> approverList = mApplyInfo.getApproverlist();//已选审批员工
            if (approverList != null && approverList.size() > 0) {
                for (ApproveRecBean staffBean : approverList) {
                    EmployeeBean employeeBean = new EmployeeBean();
                    employeeBean.setRealname(staffBean.getRealname());
                    employeeBean.setUserid(staffBean.getStaffid());
                    selectedApprovalOfficerList.add(employeeBean);
                }
            }
            List<EmployeeBean> selectedCarbonCopyList = new ArrayList<>();
            List<ApproveRecBean> copytoList = mApplyInfo.getCopytolist();//已选抄送员工
            if (copytoList != null && copytoList.size() > 0) {
                for (ApproveRecBean staffBean : copytoList) {
                    EmployeeBean employeeBean = new EmployeeBean();
                    employeeBean.setRealname(staffBean.getRealname());
                    employeeBean.setUserid(staffBean.getStaffid());
                    selectedCarbonCopyList.add(employeeBean);
                }
            }
            // setEmployeeList copies each converted list into its member list and writes the
            // joined names into the given TextView.
            setEmployeeList(mSelectedApprovalOfficerList, selectedApprovalOfficerList, mTvApprovalOfficer);
            setEmployeeList(mSelectedCarbonCopyList, selectedCarbonCopyList, mTvCarbonCopyRecipients);
        }

        //处理申批记录
        mLeaveApplyStatusList.clear();
        ApproveRecBean approveRecBean = new ApproveRecBean();
        approveRecBean.setStatus(-1);//-1代表提申人
        // When no form was loaded, the applicant entry is still added, with an empty name and
        // time.
        approveRecBean.setRealname(mApplyInfo == null ? "" : mApplyInfo.getCreator());
        approveRecBean.setAudittime(mApplyInfo == null ? "" : mApplyInfo.getCreatedate());
        mLeaveApplyStatusList.add(approveRecBean);
        if (approverecs != null && approverecs.size() > 0) {
            mLeaveApplyStatusList.addAll(approverecs);
        }
        // Only the first record with status 0 is removed; the break is required because a for-each
        // loop that keeps going after remove throws ConcurrentModificationException.
        for (ApproveRecBean bean : mLeaveApplyStatusList) {//移除报审的记录
            if (bean.getStatus() == 0) {
                mLeaveApplyStatusList.remove(bean);
                break;
            }
        }
        // Notifying the wrapper refreshes both the header row and the history rows.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string and returns the date, the weekday from DateUtils and the
     * hour and minute, separated by spaces; seconds are dropped.
     */
    private String getTime(String time) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = "";
        String time2 = "";
        String wek = "";
        try {
            // If parsing fails, the weekday step is skipped too, so all three parts stay empty and
            // the result is just two spaces.
            Date d = sdf2.parse(time);
            if (d != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date = sdf.format(d);
            }
            if (d != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                time2 = sdf.format(d);
            }
            wek = DateUtils.getWeekOfDate(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date + " " + wek + " " + time2;
    }


    /**
     * Clears the target list, copies the new names into it and shows them joined by commas; for
     * names A and B the loop builds "A,B," and the trailing comma is then cut, giving "A,B".
     */
    private void setEmployeeList(List<EmployeeBean> selectedEmployeeList, List<EmployeeBean> selEmployeeList, TextView mTvSelectedItems) {
        selectedEmployeeList.clear();
        String employeeList = "";
        if (selEmployeeList != null && selEmployeeList.size() > 0) {
            selectedEmployeeList.addAll(selEmployeeList);
            for (EmployeeBean employee : selectedEmployeeList) {
                employeeList += employee.getRealname() + ",";
            }
        }
        // For an empty list the string is empty, lastIndexOf returns -1 and nothing is cut.
        int lastIndexOf = employeeList.lastIndexOf(",");
        // Only a comma in the last position is cut, so commas inside a name stay.
        if (lastIndexOf != -1 && lastIndexOf == employeeList.length() - 1) {
            employeeList = employeeList.substring(0, employeeList.length() - 1);
        }
        mTvSelectedItems.setText(employeeList);
    }

    /**
     * The grid here is read-only, so a delete tap does nothing.
     */
    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, PictureInfo imageBean, int position) {
    }

    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
        // A tap on the add-image tile is ignored; any other tap opens the full-size viewer at that
        // position.
        if (!imageAdapter.isNewImageIcon(position)) {
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    private void viewLargeImage(List<PictureInfo> pictures, int pos) {
        // With no image list the viewer is not opened.
        if (pictures != null) {
            ImageBrowseActivity.start(this, pictures, pos, false);
        }
    }

    /**
     * 提交审批结果
     */
    private void reqAudit(int auditret, String auditdsp) {
        // The IMEI plus the timestamp set when the screen opened is sent as the request key for
        // the audit call. The key is renewed after any failure except REPEAT_SUBMIT_ERROR, so
        // retrying a request the server already took reuses the same key and is rejected as a
        // repeat.
        AuditRequest request = new AuditRequest();
        // Carries the comment, the result code (1 pass, 2 reject), the service number and the
        // service type.
        request.setAuditdsp(auditdsp);
        request.setAuditret(auditret);
        request.setServiceno(mServiceNo);
        // The service type is read from the loaded form, so this needs mApplyInfo to be set by a
        // finished query.
        request.setServicetype(mApplyInfo.getServicetype());
        // The request object is sent as a map of its fields.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);

        Base.getInstance().showProgressDialog(this);
        mAuditCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).audit(Constant.IMEI + Constant.CURRENT_TIME, objectMap);
        mAuditCall.enqueue(new retrofit2.Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<Long> cvoResponse = response.body();
                    if (cvoResponse != null && cvoResponse.isSuccess()) {
                        // On success the key is renewed, the caller gets RESULT_OK with an empty
                        // intent and the screen closes.
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(LeaveApplyDetailActivity.this, "提交成功", 2000);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // A successful HTTP reply with an empty body also reaches this line, with
                        // a null response.
                        if (cvoResponse == null || !"REPEAT_SUBMIT_ERROR".equals(cvoResponse.getRetCode())) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        // The server's message is shown when there is a reply body, otherwise a
                        // generic failure text.
                        ToastShow.showToast(LeaveApplyDetailActivity.this, cvoResponse == null ? "提交失败" : cvoResponse.getRetMsg(), 2000);
                    }
                } else {
                    // A non-2xx HTTP status also renews the key before showing the failure toast.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(LeaveApplyDetailActivity.this, "提交失败", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // On a network failure the key is not renewed, so a retry sends the same key
                // again.
                ToastShow.showToast(LeaveApplyDetailActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}

/*
 * Shows one overtime request in detail and, when opened for approval, lets the user pass or reject
 * it. A caller opens it through one of the two start methods, which put the service number and two
 * flags into the intent. onCreate builds the views, then initData reads those extras and fetches
 * either the approval-side or the applicant-side detail. Both fetch callbacks store the form in
 * mResultData and hand it to reloadView, which fills the list header and rebuilds the
 * approval-record rows. The pass and reject buttons send the dialog text to reqAudit, which reads
 * the service type from mResultData, so a form must be loaded before an audit; a successful audit
 * returns RESULT_OK and closes the screen.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.ework;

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
import com.torvodor.yoop.zdbvender.business.response.QueryApproveEworkDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryEworkInfoDetailResponse;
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

/**
 * Description: 加班申请/审批详细Activity
 */
public class EWorkApplyDetailsActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener {

    @BindView(R.id.header_view)
    NewHeader header;

    @BindView(R.id.listView)
    RecyclerView mListView;//申请人，审批人列表
    @BindView(R.id.tv_pass)
    TextView mTvPass;
    @BindView(R.id.tv_reject)
    TextView mTvReject;

    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;

    /**
     * Holds the pass and reject buttons; reloadView shows it only when the caller asked for it and
     * the form is still pending.
     */
    @BindView(R.id.ly_bottom_wrap)
    LinearLayout mLyBottomWrap;

    //加班申请详细头部数据
    private View mListHeaderView;
    private RelativeLayout mApproveOfficerWrap;//审批人信息
    private TextView mInputDate;//申请日期
    private TextView mBeginDate;//开始日期
    private TextView mEndDate;//结束日期
    private TextView mTvApprovalOfficer;//审批人
    private RelativeLayout mLyImagesWrap;//加班图片
    private TextView mEworkDays;//加班时长
    private TextView mEworkReason;//加班理由
    private TorvodorGridView mGridView;
    private ImageGridViewAdapter mImageAdapter;
    private TextView mTvCarbonCopyRecipients;//抄送人

    private long mServiceNo; //加班流水号
    private boolean mShowBottom;//是否显示底部审批操作按钮(默认不显示)  true-显示审批操作按钮 false-不显示
    private boolean mEnterByApprove;// true-审批  false-申请
    private Call<BaseNewResponse<QueryEworkInfoDetailResponse>> mQueryApplyEworkInfoDetailCall;//请求加班申请详细
    private Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEworkDetailsResponse>>> mQueryApproveEworkInfoDetailCall; //请求加班审批详细
    /**
     * Form from whichever detail call finished. reloadView draws it, and reqAudit takes the
     * service type from it.
     */
    private QueryApproveEworkDetailsResponse mResultData;
    /**
     * Kept in a field so onDestroy can cancel an audit that is still in flight.
     */
    private Call<BaseNewResponse<Long>> mAuditCall;

    /**
     * Refilled by setEmployeeList on every reload, which clears it first, so it holds only the
     * latest response's approvers.
     */
    private List<EmployeeBean> mSelectedApprovalOfficerList = new ArrayList<>();//申请选择的审批人
    private List<EmployeeBean> mSelectedCarbonCopyList = new ArrayList<>();//申请选择的抄送人

    private ApplyDetailAdapter mAdapter; //申请人，审批人列表
    /**
     * The same list instance is handed to mAdapter, so reloadView edits it in place and then
     * notifies the wrapper instead of building a new adapter.
     */
    private List<ApproveRecBean> mEworkApplyStatusList = new ArrayList<>(); //加班申请的审批状态列显示
    /**
     * Wraps mAdapter so that mListHeaderView scrolls above the record rows; change notifications
     * go through this wrapper.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;

    public EWorkApplyDetailsActivity() {
    }

    /**
     * Activity跳转实现
     *
     * @param activity    上下文
     * @param serviceNo   加班流水号
     * @param showBottom  是否显示底部审批按钮
     * @param entertype   true-审批  false-申请
     * @param requestCode 请求码
     */
    public static void startForResult(Activity activity, long serviceNo, boolean showBottom, boolean entertype, int requestCode) {
        // The extra keys written here must match the keys initData reads; a missing service number
        // reads as 0, and then no detail request is made.
        Intent toDetail = new Intent(activity, EWorkApplyDetailsActivity.class);
        toDetail.putExtra("serviceNo", serviceNo);
        toDetail.putExtra("showBottom", showBottom);
        toDetail.putExtra("entertype", entertype);
        activity.startActivityForResult(toDetail, requestCode);
    }

    /**
     * fragment调用要单独跟上边Activity进行区分，否则结果回调不到fragment
     */
    public static void startForResult1(BaseFragment fragment, long serviceNo, boolean showBottom, boolean entertype, int requestCode) {
        // Same extras as startForResult, but started from the fragment so that the fragment's own
        // result callback receives RESULT_OK after an audit.
        Intent toDetail = new Intent(fragment.getActivity(), EWorkApplyDetailsActivity.class);
        toDetail.putExtra("serviceNo", serviceNo);
        toDetail.putExtra("showBottom", showBottom);
        toDetail.putExtra("entertype", entertype);
        fragment.startActivityForResult(toDetail, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout and ButterKnife binding come first, then initView, because
        // initData may start requests whose callbacks write into the views and adapters that
        // initView creates.
        setContentView(R.layout.activity_ework_request_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // Each opening of the screen gets a new audit key; reqAudit does not renew it itself.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        Intent intent = getIntent();
        // The flag entertype decides which endpoint to call: true asks for the approval-side
        // detail and false for the applicant-side detail. Both paths end in reloadView.
        mServiceNo = intent.getLongExtra("serviceNo", 0);
        mShowBottom = intent.getBooleanExtra("showBottom", false);//默认不显示底部审批按钮
        mEnterByApprove = intent.getBooleanExtra("entertype", false);
        if (mServiceNo != 0) {
            if (mEnterByApprove) {
                reqApproveEworkInfo();
            } else {
                reqApplyEworkInfo();
            }
        }
    }

    /**
     * initHeaderView must run first, because mGridView and the other header fields stay null until
     * the header layout is inflated.
     */
    private void initView() {
        initHeaderView();
        mImageAdapter = new ImageGridViewAdapter(this, false);
        mImageAdapter.setOnImageGridViewAdapterListener(this);
        mGridView.setAdapter(mImageAdapter);
        mAdapter = new ApplyDetailAdapter(this, mEworkApplyStatusList);
        mListView.setLayoutManager(new LinearLayoutManager(EWorkApplyDetailsActivity.this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        // The header is registered on the wrapper rather than on mAdapter, so row positions in
        // mAdapter are not shifted by the header.
        mHeaderAndFooterWrapper.addHeaderView(mListHeaderView);
        mListView.setAdapter(mHeaderAndFooterWrapper);
    }

    private void initHeaderView() {
        // Inflated with no parent, so it is attached only when the wrapper adds it as the list
        // header.
        mListHeaderView = LayoutInflater.from(this).inflate(R.layout.header_view_ework_request_detail, null);
        mApproveOfficerWrap = (RelativeLayout) mListHeaderView.findViewById(R.id.ly_approval_officer);//审批人信息模块
        mInputDate = (TextView) mListHeaderView.findViewById(R.id.tv_create_date);//申请日期
        mBeginDate = (TextView) mListHeaderView.findViewById(R.id.tv_start_date);//开始日期
        mEndDate = (TextView) mListHeaderView.findViewById(R.id.tv_end_date);//结束日期
        mTvApprovalOfficer = (TextView) mListHeaderView.findViewById(R.id.tv_approval_officer);//审批人
        mLyImagesWrap = (RelativeLayout) mListHeaderView.findViewById(R.id.ly_images_wrap);//加班图片
        mEworkDays = (TextView) mListHeaderView.findViewById(R.id.tv_ework_days);
        mEworkReason = (TextView) mListHeaderView.findViewById(R.id.edt_ework_explain);//加班理由
        mGridView = (TorvodorGridView) mListHeaderView.findViewById(R.id.picture_grid);//图片列表
        mTvCarbonCopyRecipients = (TextView) mListHeaderView.findViewById(R.id.tv_carbon_copy_recipients);//抄送人
    }

    private void initListener() {
        // Only the left button does anything (it closes the screen); the middle and right
        // callbacks are left empty.
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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
        mTvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass sends audit result 1 and reject sends 2, each with the text the user typed
                // in the dialog as the audit description.
                ChooseApproveRequestSingleDialog dialog = new ChooseApproveRequestSingleDialog(EWorkApplyDetailsActivity.this);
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
                ChooseApproveRequestSingleDialog dialog = new ChooseApproveRequestSingleDialog(EWorkApplyDetailsActivity.this);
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

    /**
     * 请求加班申请详细信息(审批)
     */
    private void reqApproveEworkInfo() {
        Base.getInstance().showProgressDialog(this);
        // The service number goes to the service as a string, together with the fixed type
        // "ework".
        mQueryApproveEworkInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).queryApproveEworkInfoDetail(mServiceNo + "", "ework");
        mQueryApproveEworkInfoDetailCall.enqueue(new Callback<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEworkDetailsResponse>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEworkDetailsResponse>>> call, Response<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEworkDetailsResponse>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseEnterpriseDetailResponse<QueryApproveEworkDetailsResponse> result = response.body().getResult();
                    if (result != null) {
                        // The form is kept for reqAudit, and the approval records come from the
                        // wrapper object alongside it.
                        mResultData = result.getForminfo();
                        reloadView(mResultData, result.getApproverecs());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEworkDetailsResponse>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // On a network failure the screen keeps its empty views; there is no retry.
                ToastShow.showToast(EWorkApplyDetailsActivity.this, "获取加班申请信息失败", 2000);
            }
        });
    }


    /**
     * 请求加班申请详细信息(申请)
     */
    private void reqApplyEworkInfo() {
        Base.getInstance().showProgressDialog(this);
        mQueryApplyEworkInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).queryEworkInfoDetail(mServiceNo + "");
        mQueryApplyEworkInfoDetailCall.enqueue(new Callback<BaseNewResponse<QueryEworkInfoDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryEworkInfoDetailResponse>> call, Response<BaseNewResponse<QueryEworkInfoDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    QueryEworkInfoDetailResponse result = response.body().getResult();
                    if (result != null) {
                        // copyForm returns the applicant response as the same form type that the
                        // approval path uses, so mResultData and reloadView serve both entry
                        // modes.
                        mResultData = QueryEworkInfoDetailResponse.copyForm(result);
                        reloadView(mResultData, result.getApproverecs());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryEworkInfoDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(EWorkApplyDetailsActivity.this, "获取加班申请信息失败", 2000);
            }
        });
    }

    /**
     * Fills the header from the form and then rebuilds the record list. The list part runs even
     * when result is null, which leaves a single creator row with an empty name and time.
     */
    private void reloadView(QueryApproveEworkDetailsResponse result, List<ApproveRecBean> approverecs) {
        if (result != null) {
            //若审批状态不是待审批,则不显示审批人信息
            if (result.getStatus() != 0) {
                mApproveOfficerWrap.setVisibility(View.GONE);
            }
            // The buttons need both conditions: for example, showBottom true with status 1 still
            // hides them, so a request that has already been decided cannot be audited again.
            mLyBottomWrap.setVisibility(mShowBottom && result.getStatus() == 0 ? View.VISIBLE : View.GONE);
            mInputDate.setText(result.getCreatedate() == null ? "" : result.getCreatedate());
            // The tag keeps the raw hour count next to the formatted text.
            mEworkDays.setTag(result.getEworkhour());
            mBeginDate.setText(getTime(result.getStartdate()));
            mEndDate.setText(getTime(result.getEnddate()));
            //获取加班天数以及小时
            String hour = "";
            if (result.getEworkdays() != 0) {
                hour += result.getEworkdays() + "天";
            }
            if (result.getEworkhour() != 0) {
                hour += result.getEworkhour() + "小时";
            }
            //设置加班天数
            mEworkDays.setText(hour);


            mEworkReason.setText(result.getEworksp() == null ? "" : result.getEworksp());//加班理由
            List<String> photoUrls = result.getPhotos();
            //加班图片列表
            if (photoUrls != null && photoUrls.size() > 0) {
                mLyImagesWrap.setVisibility(View.VISIBLE);
                // Blank URLs are skipped. Each other URL becomes a PictureInfo marked as uploaded,
                // with the URL as its path, and is appended to the grid adapter.
                for (String url : photoUrls) {
                    if (StringUtil.isBlank(url)) {
                        continue;
                    }
                    PictureInfo attachmentBean =
                            new PictureInfo();
                    attachmentBean.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS);
                    attachmentBean.setPicFcPath(url);
                    mImageAdapter.addImage(attachmentBean);
                }
                mImageAdapter.notifyDataSetChanged();
            } else {
                mLyImagesWrap.setVisibility(View.GONE);
            }
            // Approver and copy-to records are mapped to EmployeeBean with only the real name and
            // the staff id (stored as user id), which is all setEmployeeList needs.
            List<EmployeeBean> selectedApprovalOfficerList = new ArrayList<>();
            //审批人基本信息
            List<ApproveRecBean> approverList = result.getApproverlist();
            if (approverList != null && approverList.size() > 0) {
                for (ApproveRecBean staffBean : approverList) {
                    EmployeeBean employeeBean = new EmployeeBean();
                    employeeBean.setRealname(staffBean.getRealname());
                    employeeBean.setUserid(staffBean.getStaffid());
                    selectedApprovalOfficerList.add(employeeBean);
                }
            }

            List<EmployeeBean> selectedCarbonCopyList = new ArrayList<>();
            //抄送人基本信息
            List<ApproveRecBean> copytoList = result.getCopytolist();
            if (copytoList != null && copytoList.size() > 0) {
                for (ApproveRecBean staffBean : copytoList) {
                    EmployeeBean employeeBean = new EmployeeBean();
                    employeeBean.setRealname(staffBean.getRealname());
                    employeeBean.setUserid(staffBean.getStaffid());
                    selectedCarbonCopyList.add(employeeBean);
                }
            }
            setEmployeeList(mSelectedApprovalOfficerList, selectedApprovalOfficerList, mTvApprovalOfficer);
            setEmployeeList(mSelectedCarbonCopyList, selectedCarbonCopyList, mTvCarbonCopyRecipients);
        }
        //审批人列表
        mEworkApplyStatusList.clear();
        //将创建者作为默认的第一条数据
        ApproveRecBean approveRecBean = new ApproveRecBean();
        approveRecBean.setStatus(-1);
        approveRecBean.setRealname(result == null ? "" : result.getCreator());
        approveRecBean.setAudittime(result == null ? "" : result.getCreatedate());
        mEworkApplyStatusList.add(approveRecBean);
        //追加审批记录
        if (approverecs != null && approverecs.size() > 0) {
            mEworkApplyStatusList.addAll(approverecs);
        }
        //移除第一条待审批记录
        for (ApproveRecBean bean : mEworkApplyStatusList) {
            if (bean.getStatus() == 0) {
                mEworkApplyStatusList.remove(bean);
                break;
            }
        }
        // Notify the wrapper, not mAdapter, because the RecyclerView is bound to the wrapper.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 时间格式转换
     */
    private String getTime(String time) {
        // Converts "yyyy-MM-dd HH:mm:ss" into "date week time", with the week text coming from
        // DateUtils. If parsing fails, all three parts stay empty and the result is just two
        // spaces.
        String datePart = "";
        String timePart = "";
        String week = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            if (date != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                datePart = simpleDateFormat.format(date);
            }
            if (date != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                timePart = simpleDateFormat.format(date);
            }
            week = DateUtils.getWeekOfDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datePart + " " + week + " " + timePart;
    }

    /**
     * Copies the new people into the field list and shows their names joined by commas. For
     * example, the names a and b build "a,b,", and the trailing comma is cut to give "a,b". An
     * empty or null input gives "", where lastIndexOf returns -1 and nothing is cut.
     */
    private void setEmployeeList(List<EmployeeBean> selectedEmployeeList, List<EmployeeBean> selEmployeeList, TextView textView) {
        selectedEmployeeList.clear();
        String employeeList = "";
        if (null != selEmployeeList && selEmployeeList.size() > 0) {
            selectedEmployeeList.addAll(selEmployeeList);
            for (EmployeeBean employee : selectedEmployeeList) {
                employeeList += employee.getRealname() + ",";
            }
        }
        int index = employeeList.lastIndexOf(",");
        if (index != -1 && index == employeeList.length() - 1) {
            employeeList = employeeList.substring(0, employeeList.length() - 1);
        }
        textView.setText(employeeList);
    }

    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, PictureInfo imageBean, int position) {

    }

    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {

        // Positions that the adapter reports as its new-image icon do not open the browser; every
        // other position opens the full image list at that index.
        if (!imageAdapter.isNewImageIcon(position)) {
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    /**
     * 查看大图
     */
    private void viewLargeImage(List<PictureInfo> pictures, int pos) {

        if (pictures != null) {
            // The whole list is passed, so the browser can page through all photos starting at the
            // tapped one.
            ImageBrowseActivity.start(this, pictures, pos, false);
        }
    }

    /**
     * 提交审批结果
     */
    private void reqAudit(int auditret, String auditdsp) {
        // auditret is 1 for pass and 2 for reject, as set by the button listeners; the service
        // type is read from mResultData.
        AuditRequest request = new AuditRequest();
        request.setAuditdsp(auditdsp);
        request.setAuditret(auditret);
        request.setServiceno(mServiceNo);
        request.setServicetype(mResultData.getServicetype());
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Base.getInstance().showProgressDialog(this);
        // The request key is IMEI plus CURRENT_TIME. If a submission is resent with the same key,
        // the server can answer REPEAT_SUBMIT_ERROR.
        mAuditCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).audit(Constant.IMEI
                + Constant.CURRENT_TIME, objectMap);
        mAuditCall.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<Long> cvoResponse = response.body();
                    if (cvoResponse != null && cvoResponse.isSuccess()) {
                        ToastShow.showToast(EWorkApplyDetailsActivity.this, "提交成功", 2000);
                        Intent intent = new Intent();
                        // RESULT_OK goes back to the activity or fragment that started the screen,
                        // and then the screen closes.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // On a business failure the key is renewed unless the server reported a
                        // repeat submit; in that case the old key is kept.
                        if (cvoResponse == null || !"REPEAT_SUBMIT_ERROR".equals(cvoResponse.getRetCode())) {
                            //再次更新时间戳
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        ToastShow.showToast(EWorkApplyDetailsActivity.this, cvoResponse == null ? "提交失败" : cvoResponse.getRetMsg(), 2000);
                    }
                } else {
                    // 更新时间戳,防止重复提交
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(EWorkApplyDetailsActivity.this, "提交失败", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(EWorkApplyDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the approval detail call and the audit call that are still pending, and clears
        // both fields.
        if (mQueryApproveEworkInfoDetailCall != null) {
            mQueryApproveEworkInfoDetailCall.cancel();
            mQueryApproveEworkInfoDetailCall = null;
        }
        if (mAuditCall != null) {
            mAuditCall.cancel();
            mAuditCall = null;
        }
    }
}

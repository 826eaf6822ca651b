/*
 * Shows one submitted request form (departure, destination, start and end times, duration,
 * vehicle, notes, photos, approvers and copy recipients) and, when allowed, lets the user pass or
 * reject it. onCreate binds the views and builds a list header that holds the form fields and an
 * image grid. initData then reads the intent extras and sends one of two detail queries. Both
 * query callbacks feed reloadView, which fills the header and rebuilds the record list shown under
 * it. The pass and reject buttons lead to reqAudit, which needs mResultData from an earlier
 * successful query and keys its request with the shared Constant.CURRENT_TIME.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.evection;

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
import com.torvodor.yoop.zdbvender.business.response.QueryApproveEvectionDetailsResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryEvectionInfoDetailResponse;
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
 * Implements the image grid listener so that taps on photos in the header grid come back to
 * onViewImgClick here.
 */
public class EvectionApplyDetailsActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener {

    @BindView(R.id.header_view)
    NewHeader mHeaderView;
    @BindView(R.id.ly_empty_view)
    LinearLayout mLyEmptyView;
    @BindView(R.id.listView)
    RecyclerView mListView;
    @BindView(R.id.ly_bottom_wrap)
    LinearLayout mLyBottomWrap;
    @BindView(R.id.tv_pass)
    TextView mTvPass;
    @BindView(R.id.tv_reject)
    TextView mTvReject;
    /**
     * Backs ApplyDetailAdapter. reloadView clears and refills this same list object in place, so
     * the adapter sees the new rows without being rebuilt.
     */
    private List<ApproveRecBean> mEvectionApplyStatusList = new ArrayList<ApproveRecBean>();
    private ApplyDetailAdapter mAdapter;
    /**
     * Wraps mAdapter so that mListHeaderView is the first row. Change notifications go to this
     * wrapper, not to mAdapter, so positions include the header.
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * The most recently loaded form. It stays null until a detail query succeeds with a non-null
     * result, and reqAudit reads the service type from it.
     */
    private QueryApproveEvectionDetailsResponse mResultData;
    private View mListHeaderView;
    private RelativeLayout mApproveOfficerWrap;
    private TextView mTvApprovalOfficer;
    private TextView mTvCarbonCopyRecipients;
    private TorvodorGridView mImageGridView;
    private ImageGridViewAdapter mImageAdapter;
    private RelativeLayout mLyImagesWrap;
    /**
     * Holds copies of the approvers whose names are shown. setEmployeeList clears and refills it
     * on every reload.
     */
    private List<EmployeeBean> mSelectedApprovalOfficerList = new ArrayList<>();
    private List<EmployeeBean> mSelectedCarbonCopyList = new ArrayList<>();
    /**
     * Comes from the "showBottom" extra. The pass/reject bar is shown only when this is true and
     * the loaded status is 0.
     */
    private boolean mShowBottom;
    /**
     * Defaults to 0 when the extra is missing, and initData then sends no query at all.
     */
    private long mServiceNo;
    private boolean mEnterByApprove = false;//是否是从审批进来的  这边是兼容申请和审批界面的区别
    /**
     * The three call handles are kept only so that onDestroy can cancel any request still pending.
     */
    private Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEvectionDetailsResponse>>> mQueryApproveEvectionInfoDetailCall;
    private Call<BaseNewResponse<Long>> mAuditCall;
    private Call<BaseNewResponse<QueryEvectionInfoDetailResponse>> mQueryApplyEvectionInfoDetailCall;
    /**
     * Launches from an Activity. The caller gets RESULT_OK only after reqAudit reports success,
     * and the back button finishes without setting a result.
     */
    public static void startForResult(Activity ac, long serviceno, boolean showbottom, boolean inputType, int requestCode) {
            Intent intent = new Intent(ac, EvectionApplyDetailsActivity.class);
            intent.putExtra("serviceNo", serviceno);
            intent.putExtra("showBottom", showbottom);
            intent.putExtra("entertype", inputType);//审批或申请界面进入的
            ac.startActivityForResult(intent, requestCode);
    }



    /**
     * Uses the same extras as startForResult, but starts through the fragment so that the result
     * is delivered to that fragment.
     */
    public static void startForResult1(BaseFragment fragment, long serviceno,boolean showbottom,boolean inputType,  int requestCode) {
            Intent intent = new Intent(fragment.getActivity(), EvectionApplyDetailsActivity.class);
            intent.putExtra("serviceNo", serviceno);
            intent.putExtra("showBottom", showbottom);
            intent.putExtra("entertype", inputType);
            fragment.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. ButterKnife.bind must come before initView, which uses mListView.
        // initView must come before initData, because the query callbacks write into header views
        // created in initView.
        setContentView(R.layout.activity_evection_request_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Reads the launch extras, with defaults of 0 and false, and chooses which detail query to
     * send.
     */
    private void initData() {
        // Each opening of the screen gets a new audit key; reqAudit does not renew it itself.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        Intent intent = getIntent();
        mServiceNo = intent.getLongExtra("serviceNo", 0);
        mShowBottom = intent.getBooleanExtra("showBottom", false);
        mEnterByApprove = intent.getBooleanExtra("entertype", false);
        // With no service number, reloadView never runs, so the header fields and the record list
        // stay empty.
        if (mServiceNo != 0) {
            // When true, the query returns the form and the approval records wrapped together.
            // When false, the response is converted with copyForm, so that both paths hand
            // reloadView the same form type.
            if (mEnterByApprove) {
                reqApproveEvectionInfo();
            } else {
                reqApplyEvectionInfo();
            }
        }
    }
    /**
     * initHeaderView has to run first, because mImageGridView and every other header field are
     * found inside the inflated header.
     */
    private void initView() {
        // 初始化列表头部视图
        initHeaderView();
        // 初始化图片GridView
        mImageAdapter = new ImageGridViewAdapter(this, false);
        mImageAdapter.setOnImageGridViewAdapterListener(this);
        mImageGridView.setAdapter(mImageAdapter);
        mAdapter = new ApplyDetailAdapter(this, mEvectionApplyStatusList);
        // 新建一个空的布局管理器
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        // The header, which holds all the form fields, scrolls as the first row of the record
        // list.
        mHeaderAndFooterWrapper.addHeaderView(mListHeaderView);
        mListView.setAdapter(mHeaderAndFooterWrapper);

    }

    /**
     * Inflates the header without a parent and looks up every form view inside it. The text fields
     * assigned here are declared further down, beside reloadView.
     */
    private void initHeaderView() {
        mListHeaderView = LayoutInflater.from(this).inflate(R.layout.header_view_evection_request_detail, null);
        mApproveOfficerWrap = (RelativeLayout)mListHeaderView.findViewById(R.id.ly_approval_officer);
        mLyImagesWrap = (RelativeLayout)mListHeaderView.findViewById(R.id.ly_images_wrap);
        mImageGridView = (TorvodorGridView)mListHeaderView.findViewById(R.id.picture_grid);
        mTvApprovalOfficer = (TextView) mListHeaderView.findViewById(R.id.tv_approval_officer);
        mTvCarbonCopyRecipients = (TextView)mListHeaderView.findViewById(R.id.tv_carbon_copy_recipients);
        mInputDate = (TextView) mListHeaderView.findViewById(R.id.tv_create_date);
        mBeginAddress = (TextView) mListHeaderView.findViewById(R.id.tv_startaddress_evection);
        mEndAddress = (TextView) mListHeaderView.findViewById(R.id.tv_endaddress_evection);
        mBeginDate = (TextView) mListHeaderView.findViewById(R.id.tv_start_date);
        mEndDate = (TextView) mListHeaderView.findViewById(R.id.tv_end_date);
        mEvectionDays = (TextView) mListHeaderView.findViewById(R.id.tv_evection_days);
        mEvectionVehicle = (TextView) mListHeaderView.findViewById(R.id.edt_evection_vehicle);
        mEvectionSp = (TextView) mListHeaderView.findViewById(R.id.edt_evection_explain);
    }
    /**
     * The left header button finishes without setting a result. The middle and right buttons and
     * the empty view do nothing when clicked.
     */
    private void initListener() {
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {}

            @Override
            public void onRightButtonClick() {}
        });
        mLyEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mTvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog. On confirm, the entered text becomes the audit
                // description and is sent with result code 1.
                ChooseApproveRequestSingleDialog dialog = new ChooseApproveRequestSingleDialog(EvectionApplyDetailsActivity.this);
                dialog.setOnClickChooseLister(new ChooseApproveRequestSingleDialog.OnClickChoose() {
                    @Override
                    public void onClickOK(String msg) {
                        reqAudit(1, msg);
                    }
                });
                dialog.show();
            }
        });
        mTvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseApproveRequestSingleDialog dialog = new ChooseApproveRequestSingleDialog(EvectionApplyDetailsActivity.this);
                dialog.setOnClickChooseLister(new ChooseApproveRequestSingleDialog.OnClickChoose() {
                    @Override
                    public void onClickOK(String msg) {
                        // The reject path is the same as pass, except that it sends result code 2.
                        reqAudit(2, msg);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 获取出差审批信息
     */
    private void reqApproveEvectionInfo() {
        // The progress dialog opened here is closed at the start of both callbacks, so it also
        // closes on failure.
        Base.getInstance().showProgressDialog(this);
        mQueryApproveEvectionInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ApprovieManagementService.class)
                .queryApproveEvectionInfoDetail("" + mServiceNo, "evection");
        mQueryApproveEvectionInfoDetailCall.enqueue(new Callback<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEvectionDetailsResponse>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEvectionDetailsResponse>>> call, Response<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEvectionDetailsResponse>>> response) {
                Base.getInstance().closeProgressDialog();
                // A non-2xx response, or a body with a null result, leaves the screen unchanged
                // and shows no toast. Only a transport failure shows the error toast.
                if (response.isSuccessful()) {
                    BaseEnterpriseDetailResponse<QueryApproveEvectionDetailsResponse> result = response.body().getResult();
                    if (result != null) {
                        // The form part is kept for reqAudit. The approval records are passed
                        // separately, to become the rows of the list.
                        mResultData = result.getForminfo();
                        reloadView(mResultData, result.getApproverecs());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<BaseEnterpriseDetailResponse<QueryApproveEvectionDetailsResponse>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(EvectionApplyDetailsActivity.this, "获取出差申请信息失败", 2000);
            }
        });
    }
    /**
     * 获取出差申请信息
     */
    private void reqApplyEvectionInfo() {
        Base.getInstance().showProgressDialog(this);
        mQueryApplyEvectionInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ApprovieManagementService.class)
                .queryEvectionInfoDetail("" + mServiceNo);
        mQueryApplyEvectionInfoDetailCall.enqueue(new Callback<BaseNewResponse<QueryEvectionInfoDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryEvectionInfoDetailResponse>> call, Response<BaseNewResponse<QueryEvectionInfoDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    QueryEvectionInfoDetailResponse result = response.body().getResult();
                    if (result != null) {
                        // The apply response is converted into the same form type used by the
                        // approval path. reloadView and reqAudit therefore work the same in both
                        // modes, while the records still come from the original response.
                        mResultData = QueryEvectionInfoDetailResponse.copyForm(result);
                        reloadView(mResultData, result.getApproverecs());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryEvectionInfoDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(EvectionApplyDetailsActivity.this, "获取出差申请信息失败", 2000);
            }
        });
    }
    /**
     * These header text views are assigned in initHeaderView and filled only by reloadView.
     */
    private TextView mInputDate;
    private TextView mBeginAddress;
    private TextView mEndAddress;
    private TextView mBeginDate;
    private TextView mEndDate;
    private TextView mEvectionDays;
    private TextView mEvectionVehicle;
    private TextView mEvectionSp;
    /**
     * 填充数据
     *
     */
    private void reloadView(QueryApproveEvectionDetailsResponse result,List<ApproveRecBean> approverecs) {
        if (result != null) {
            // The approver row is only ever hidden here. Once a non-zero status has been loaded,
            // no later reload makes it visible again.
            if(result.getStatus() != 0){
                mApproveOfficerWrap.setVisibility(View.GONE);
            }
            // For example, showBottom true with status 0 makes the bar visible. Status 2, or
            // showBottom false, hides it.
            mLyBottomWrap.setVisibility(mShowBottom&&result.getStatus() == 0 ? View.VISIBLE : View.GONE);
            mInputDate.setText(result.getCreatedate() == null ? "":result.getCreatedate());
            mBeginDate.setText(getTime(result.getStartdate()));
            mEndDate.setText(getTime(result.getEnddate()));
            mBeginAddress.setText(result.getPdeparture() == null ? "":result.getPdeparture());
            mEndAddress.setText(result.getDestination() == null ? "":result.getDestination());
            mEvectionVehicle.setText(result.getVehicle() == null ? "" : result.getVehicle());

            // Builds the duration text from the non-zero parts. Days 1 and hours 4 give "1天4小时",
            // days 2 and hours 0 give "2天", and both zero give an empty string.
            String time = "";
            if(result.getEvectiondays()!=0){
                time = time + result.getEvectiondays()+"天";
            }
            if(result.getEvectionhour()!=0){
                time = time + result.getEvectionhour()+"小时";
            }
            mEvectionDays.setText(time);
            mEvectionSp.setText(result.getEvectionsp()==null?"":result.getEvectionsp());


            // Photos are added to whatever the image adapter already holds. Blank URLs are
            // skipped. Each remaining URL becomes a PictureInfo marked ST_UPLOAD_SUCCESS, with the
            // URL as its path.
            List<String> photoUrls = result.getPhotos();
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
            // Approver records are converted to EmployeeBean (realname, with staffid as userid)
            // only so that setEmployeeList can join and show their names.
            List<EmployeeBean> selectedApprovalOfficerList = new ArrayList<>();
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
            List<ApproveRecBean> copytoList = result.getCopytolist();
            if (copytoList != null && copytoList.size() > 0) {
                for (ApproveRecBean staffBean : copytoList) {
                    EmployeeBean employeeBean = new EmployeeBean();
                    employeeBean.setRealname(staffBean.getRealname());
                    employeeBean.setUserid(staffBean.getStaffid());
                    selectedCarbonCopyList.add(employeeBean);
                }
            }
            // Each call replaces the held list's contents and sets the comma-joined names on the
            // matching text view.
            setEmployeeList(mSelectedApprovalOfficerList, selectedApprovalOfficerList, mTvApprovalOfficer);
            setEmployeeList(mSelectedCarbonCopyList, selectedCarbonCopyList, mTvCarbonCopyRecipients);
        }
        // This block runs even when result is null. It reads the creator and the creation date
        // from result, and leaves them empty when result is null.
        mEvectionApplyStatusList.clear();
        // The first row is built locally from the creator and the creation date, with status -1,
        // and the server's approval records follow it.
        ApproveRecBean approveRecBean = new ApproveRecBean();
        approveRecBean.setStatus(-1);
        approveRecBean.setRealname(result == null ? "" : result.getCreator());
        approveRecBean.setAudittime(result == null ? "" : result.getCreatedate());
        mEvectionApplyStatusList.add(approveRecBean);
        if (approverecs != null&&approverecs.size()>0){
            mEvectionApplyStatusList.addAll(approverecs);
        }
        // Only the first record with status 0 is removed. The break is needed because removing
        // from a list inside its for-each loop and then continuing would throw
        // ConcurrentModificationException. For example, statuses [-1, 1, 0, 0] become [-1, 1, 0].
        for(ApproveRecBean bean : mEvectionApplyStatusList){
            if(bean.getStatus() == 0){
                mEvectionApplyStatusList.remove(bean);
                break;
            }
        }
        // Notifies the header wrapper, so the header and the rebuilt record rows redraw together.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 获取出差时间
     */
    private String getTime(String time){
         SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        String time1 = "";
        String time2 = "";
        String week = "";
        try {
            date = format.parse(time);
            if(date!=null){
                SimpleDateFormat format1 =  new SimpleDateFormat("yyyy-MM-dd");
                time1 = format1.format(date);
            }
            if(date!=null){
                SimpleDateFormat format1 =  new SimpleDateFormat("HH:mm");
                time2 = format1.format(date);
            }
            // Runs only when parse did not throw, so a failed parse also leaves the weekday empty.
            week = DateUtils.getWeekOfDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time1+" "+week + " " + time2;
    }
    /**
     * 设置员工（逗号分割）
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

        int lastIndexOf = employeeList.lastIndexOf(",");
        if (lastIndexOf != -1) {
            // Only a comma in the last position is cut, so commas between names stay.
            if (lastIndexOf == employeeList.length() - 1) {
                employeeList = employeeList.substring(0, employeeList.length() - 1);
            }
        }
        textView.setText(employeeList);
    }

    /**
     * Left empty: images on this screen can only be viewed, not deleted.
     */
    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, PictureInfo imageBean, int posi) {

    }

    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int posi) {
        // The adapter's add-new tile position is ignored. Any other position opens the full image
        // list at that index.
        if (!imageAdapter.isNewImageIcon(posi)) {
            viewLargeImage(imageAdapter.getImages(), posi);
        }
    }

    /**
     * 查看大图
     */
    private void viewLargeImage(List<PictureInfo> pics, int pos) {
        // A null list opens nothing.
        if (pics != null) {
            ImageBrowseActivity.start(this, pics, pos, false);
        }
    }

    /**
     * 提交审批结果
     *
     */
    private void reqAudit( int auditret, String auditdsp) {
        // The first argument to audit is Constant.IMEI followed by the timestamp set when the
        // screen opened. The callbacks below decide whether a retry reuses it or gets a new one.

        AuditRequest request = new AuditRequest();
        // mResultData must already be loaded, because the service type is read from it. The
        // request is then flattened to a map for the call.
        request.setAuditdsp(auditdsp);
        request.setAuditret(auditret);
        request.setServiceno(mServiceNo);
        request.setServicetype(mResultData.getServicetype());
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Base.getInstance().showProgressDialog(this);
        mAuditCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ApprovieManagementService.class)
                .audit(Constant.IMEI + Constant.CURRENT_TIME, objectMap);
        mAuditCall.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<Long> cvoResponse = response.body();
                    // On success the screen shows a toast, sets RESULT_OK and finishes, so the
                    // caller learns the audit went through.
                    if (cvoResponse != null && cvoResponse.isSuccess()) {
                        ToastShow.showToast(EvectionApplyDetailsActivity.this, "提交成功", 2000);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // A failure whose return code is "REPEAT_SUBMIT_ERROR" keeps the current
                        // key, so a retry sends the same key. A null body, or any other return
                        // code, gets a fresh timestamp first.
                        if (cvoResponse == null || !"REPEAT_SUBMIT_ERROR".equals(cvoResponse.getRetCode()))
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(EvectionApplyDetailsActivity.this, cvoResponse == null ? "提交失败" : cvoResponse.getRetMsg(), 2000);
                    }
                } else {
                    // Any non-2xx response also renews the key before the failure toast is shown.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(EvectionApplyDetailsActivity.this, "提交失败", 2000);
                }

            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                // A transport failure leaves Constant.CURRENT_TIME unchanged, so a retry reuses
                // the same key. The toast text comes from NetworkUtil.
                Base.getInstance().closeProgressDialog();
                String msg = NetworkUtil.getHttpExceptionMessage(t);
                ToastShow.showToast(EvectionApplyDetailsActivity.this, msg, 2000);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels each call that was started and clears its handle. Calls never started are still
        // null and are skipped.
        if (mQueryApproveEvectionInfoDetailCall != null) {
            mQueryApproveEvectionInfoDetailCall.cancel();
            mQueryApproveEvectionInfoDetailCall = null;
        }
        if (mQueryApplyEvectionInfoDetailCall != null) {
            mQueryApplyEvectionInfoDetailCall.cancel();
            mQueryApplyEvectionInfoDetailCall = null;
        }
        if (mAuditCall != null) {
            mAuditCall.cancel();
            mAuditCall = null;
        }
    }
}

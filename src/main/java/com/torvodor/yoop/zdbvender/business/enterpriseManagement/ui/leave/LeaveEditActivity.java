/*
 * Lets a user create, edit or delete a leave request. It loads the list of leave reasons and, when
 * started with a nonzero service number, the existing request; it fills the form and, on save,
 * uploads any pending photos before sending a create or modify call. Form state lives partly in
 * the widgets: start and end times are kept as strings in the date views' tags, and the paid flag
 * is kept in the paid view's tag, and getRequest reads all of it back into one request object.
 * onSaveInstanceState snapshots that request along with the selected people, the reasons and the
 * images, and initData restores them. Constant.CURRENT_TIME, appended to Constant.IMEI, is the
 * first argument of every write call and is renewed after most failures.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.leave;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.EmployeeAllSelectorActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ApproveRecBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.CommonDictBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.ApprovieManagementService;
import com.torvodor.yoop.zdbvender.business.request.CreateLeaveInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryLeaveInfoDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.CaculateDateRangeResponse;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadActor;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadService;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 描          述:  请假申请详细信息
 */
public class LeaveEditActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener, ActionSheet.ActionSheetListener{
    /**
     * Path of the photo being taken. It is set just before the camera starts and read by
     * afterPhoto when the camera returns. Because it is static, all instances of this activity
     * share it.
     */
    private static String mImageFilePath;
    /**
     * Directory for captured photos. initData creates it if it is missing. reqLeaveInfo treats any
     * returned photo URL that contains this path as a local file rather than an uploaded one.
     */
    public static String FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/leave";
    public static final int REQ_CODE_TAKE_PHOTO = 1;//请求码-拍照
    private static final int REQ_CODE_SEL_APPROVAL_OFFICER_FINISH = 2;//请求码-选择审批完成
    private static final int REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH = 3;//请求码-选择抄送完成

    @BindView(R.id.head_view)
    NewHeader mHeaderView;
    @BindView(R.id.ly_apply_time_wrap)
    RelativeLayout mLyApplyTimeWrap;//申请时间布局(查看申请时)
    @BindView(R.id.tv_create_date)
    TextView mtvCreateDate;//申请时间
    @BindView(R.id.tv_reason_leave)
    TextView mTvReasonLeave;//请假原因
    @BindView(R.id.ly_reason_leave)
    RelativeLayout mLyReasonLeave;//请假原因
    /**
     * Besides its label, this view's tag holds the paid flag as a string. "0" is shown as unpaid
     * and any other value as paid; getRequest parses the tag into the request.
     */
    @BindView(R.id.tv_paid_holidays)
    TextView mTvPaidHolidays;//是否带薪
    /**
     * The tag holds the raw start time string that is sent in requests and compared by the end
     * picker. The text is only the formatted display built by getShowTime.
     */
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;//开始日期
    @BindView(R.id.ly_start_date)
    RelativeLayout mLyStartDate;//开始日期
    /**
     * Like the start view, the tag holds the raw end time string used for requests and for the
     * start picker's range check, while the text is display only.
     */
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;//结束日期
    @BindView(R.id.ly_end_date)
    RelativeLayout mLyEndDate;//结束日期
    @BindView(R.id.edt_leave_days)
    EditText mEdtLeaveDays;//请假天数
    @BindView(R.id.edt_leave_hours)
    EditText mEdtLeaveHours;//请假小时数
    @BindView(R.id.edt_leave_explain)
    EditText mEdtLeaveExplain;//申请事由
    @BindView(R.id.btn_save)
    Button mBtnSave;//保存按钮
    @BindView(R.id.ly_add_opt_wrap)
    RelativeLayout mlyAddOptWrap;//新增按钮
    @BindView(R.id.ly_modify_opt_wrap)
    LinearLayout mlyModifyOptWrap;//修改按钮
    @BindView(R.id.tv_modify)
    TextView mTvModify;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.picture_grid)
    TorvodorGridView mImageGridView;//图片

    @BindView(R.id.tv_approval_officer)
    TextView mTvApprovalOfficer;//审批人
    @BindView(R.id.ly_approval_officer)
    LinearLayout mLyApprovalOfficer;
    @BindView(R.id.tv_carbon_copy_recipients)
    TextView mTvCarbonCopyRecipients;//抄送人
    @BindView(R.id.ly_carbon_copy_recipients)
    RelativeLayout mLyCarbonCopyRecipients;

    /**
     * Passed to the image adapter and to the image browser. Nothing here reassigns it after this
     * initializer, so images stay editable.
     */
    private boolean mEditable = true;//图片是否可编辑
    /**
     * Zero means a new request. A nonzero value selects the edit layout in initData, the modify
     * call in reqSubmitLeaveInfo, and is the leaveno sent by the delete call.
     */
    private long mServiceNo;//服务号
    /**
     * Holds the last detail loaded by reqLeaveInfo; it is read only inside that callback.
     */
    private QueryLeaveInfoDetailResponse mLeaveApplyInfo;//请假信息
    private ImageGridViewAdapter mImageAdapter;
    /**
     * Set only when restoring from saved state. It holds the snapshot written by
     * onSaveInstanceState, including leaveno and createdate.
     */
    private CreateLeaveInfoRequest mRequestParams;//请求参数
    /**
     * The chosen reason entry. It is either picked from mCommonDictList in onOtherButtonClick or
     * rebuilt from a loaded request, and in both cases dicval carries the paid flag as a string.
     */
    private CommonDictBean mReasonDictBean;//原因选中项
    private TimePickerView mPvStartTime;//开始时间
    private TimePickerView mPvEndTime;//结束时间
    private ChooseDialog mDialog;
    /**
     * Registered with the upload service singleton each time upload runs. onDestroy clears it from
     * the service.
     */
    private ImageUploadActor.UploadStatListener mUploadStatListener;// 图片上传监听者
    private List<EmployeeBean> mSelectedApprovalOfficerList = new ArrayList<>();//审批人
    private List<EmployeeBean> mSelectedCarbonCopyList = new ArrayList<>();//抄送人
    /**
     * Filled by reqCommonDic or restored from saved state. Items keep their order in the action
     * sheet, so a sheet index is also an index into this list.
     */
    private List<CommonDictBean> mCommonDictList = new ArrayList<>();//请假原因列表

    /**
     * Call handles are kept in fields so that onDestroy can cancel the ones still pending.
     */
    private Call<BaseNewResponse<List<CommonDictBean>>> mQueryCommonDicCall;//查询类型请求
    private Call<BaseNewResponse<QueryLeaveInfoDetailResponse>> mQueryLeaveInfoDetailCall;//查询请假申请信息
    private Call<BaseNewResponse<Long>> mCreateLeaveInfoCall;
    private Call<BaseNewResponse<Long>> mModifyLeaveInfoCall;
    private Call<BaseNewResponse<CaculateDateRangeResponse>> mCaculateDateRangeCall;
    private Call<BaseNewResponse<Long>> mDeleteLeaveInfoCall;

    /**
     * 描述：启动方法
     * @param activity
     * @param serviceNo 查询服务流水号 传0时表示新增
     * @param reqCode
     */
    public static void startForResult(Activity activity, long serviceNo, int reqCode) {
        // The extra key "mServiceNo" must match the key that initData reads; a missing extra reads
        // as 0, which means a new request.
        Intent intent = new Intent(activity, LeaveEditActivity.class);
        intent.putExtra("mServiceNo", serviceNo);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_edit);
        // Binding must come first because initUI uses the bound grid view. initUI must run before
        // initData, because the restore path adds images to the adapter that initUI creates and
        // reqLeaveInfo moves the pickers that initUI builds.
        ButterKnife.bind(this);

        // 初始化UI
        initUI();
        // 初始化数据
        initData(savedInstanceState);
        // 初始化监听
        initListener();
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        //保存选择数据
        CreateLeaveInfoRequest request = getRequest();
        // getRequest does not fill leaveno or createdate, so they are added here so that initData
        // can bring back edit mode and the shown apply time.
        request.setLeaveno(mServiceNo);
        request.setCreatedate(mtvCreateDate.getText().toString().trim());
        savedInstanceState.putSerializable("request",request);
        savedInstanceState.putSerializable("reasonDict",mReasonDictBean);
        // The casts work because these fields are initialized as ArrayList, which is Serializable.
        savedInstanceState.putSerializable("selectedApprovalOfficerList", (Serializable) mSelectedApprovalOfficerList);
        savedInstanceState.putSerializable("selectedCarbonCopyList", (Serializable) mSelectedCarbonCopyList);
        savedInstanceState.putSerializable("commonDictList", (Serializable) mCommonDictList);
        savedInstanceState.putSerializable("imageList", (Serializable) mImageAdapter.getImages());
        super.onSaveInstanceState(savedInstanceState);
    }

    private void initData(Bundle savedInstanceState) {
        // Makes sure the photo directory exists before any capture writes into it.
        File dir = new File(FILE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // A fresh timestamp is taken each time the screen is set up. It is appended to
        // Constant.IMEI as the first argument of the create, modify and delete calls. It is
        // renewed after most failed writes but kept after a REPEAT_SUBMIT_ERROR reply.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        // With no saved state this is a first launch, so the service number comes from the intent
        // and decides between the add layout and the edit layout.
        if (savedInstanceState == null) {
            mServiceNo = getIntent().getLongExtra("mServiceNo",0);
            // Edit mode: the detail is fetched asynchronously, and the modify/delete bar and the
            // apply-time row are shown while it loads.
            if(mServiceNo != 0){
                reqLeaveInfo();//编辑
                mlyAddOptWrap.setVisibility(View.GONE);
                mlyModifyOptWrap.setVisibility(View.VISIBLE);
                mLyApplyTimeWrap.setVisibility(View.VISIBLE);
            }else{
                mlyAddOptWrap.setVisibility(View.VISIBLE);
                mlyModifyOptWrap.setVisibility(View.GONE);
                mLyApplyTimeWrap.setVisibility(View.GONE);
            }
        }else{
            // Restore path: each saved piece is copied back into the existing fields. The lists
            // are appended to rather than replaced, because the fields are final-style instances
            // created at construction.
            mRequestParams= (CreateLeaveInfoRequest) savedInstanceState.getSerializable("request");
            mReasonDictBean = (CommonDictBean) savedInstanceState.getSerializable("reasonDict");
            List<EmployeeBean> selectedApprovalOfficerList = (List<EmployeeBean>) savedInstanceState.getSerializable("selectedApprovalOfficerList");
            List<EmployeeBean> selectedCarbonCopyList = (List<EmployeeBean>) savedInstanceState.getSerializable("selectedCarbonCopyList");
            List<CommonDictBean> commonDictList = (List<CommonDictBean>) savedInstanceState.getSerializable("commonDictList");
            List<PictureInfo> imageList = (List<PictureInfo>) savedInstanceState.getSerializable("imageList");
            if(selectedApprovalOfficerList!=null&&selectedApprovalOfficerList.size()>0){
                mSelectedApprovalOfficerList.addAll(selectedApprovalOfficerList);
            }
            if(selectedCarbonCopyList!=null&&selectedCarbonCopyList.size()>0){
                mSelectedCarbonCopyList.addAll(selectedCarbonCopyList);
            }
            if(commonDictList!=null&&commonDictList.size()>0){
                mCommonDictList.addAll(commonDictList);
            }
            if(imageList!=null&&imageList.size()>0){
                for (PictureInfo attachmentBean : imageList) {
                    mImageAdapter.addImage(attachmentBean);
                }
            }
            // The paid label is derived from dicval: "0" shows unpaid and any other value shows
            // paid. The raw value goes into the tag so that getRequest can parse it again.
            if(mReasonDictBean!=null){
                mTvReasonLeave.setText(mReasonDictBean.getDicname().trim());
                mTvPaidHolidays.setText(mReasonDictBean.getDicval().equals("0")?"不带薪":"带薪");
                mTvPaidHolidays.setTag(mReasonDictBean.getDicval());
            }
            if(mRequestParams!=null){
                mtvCreateDate.setText(mRequestParams.getCreatedate());
                // The saved time strings go back both into the display text, through getShowTime,
                // and into the tags that getRequest and the pickers' range checks read.
                mTvStartDate.setText(getShowTime(mRequestParams.getStartdate()));
                mTvStartDate.setTag(mRequestParams.getStartdate());

                mTvEndDate.setText(getShowTime(mRequestParams.getEnddate()));
                mTvEndDate.setTag(mRequestParams.getEnddate());

                // The numbers are turned back into text. For example, 2 days and 1.5 hours become
                // "2" and "1.5", and blank fields that were saved as 0 and 0.0 come back as "0"
                // and "0.0".
                mEdtLeaveDays.setText(""+mRequestParams.getLeavedays());
                mEdtLeaveHours.setText(""+mRequestParams.getLeavehour());
                // Restores the service number, so that a later save still chooses modify instead
                // of create.
                mServiceNo = mRequestParams.getLeaveno();
            }
        }
        // Reasons are requested whenever none are held. That happens on every first launch, and
        // after a restore whose saved list was empty.
        if(mCommonDictList==null||mCommonDictList.size()==0){
            reqCommonDic();//获取请假原因列表
        }
    }

    private void initUI() {
        // The adapter is created here, before initData, so that restored and loaded images have
        // somewhere to go.
        mImageAdapter = new ImageGridViewAdapter(this, mEditable);
        mImageAdapter.setOnImageGridViewAdapterListener(this);
        mImageGridView.setAdapter(mImageAdapter);
        initCustomTimePicker();//初始化时间
    }

    private void initListener() {
        mHeaderView.setRightTitle("历史记录");
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The back button finishes without setting a result, so the caller sees a
                // cancelled result.
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        mLyReasonLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始选择原因
                if(mCommonDictList.size()==0){
                    Toast.makeText(LeaveEditActivity.this, "获取请假原因数据失败", Toast.LENGTH_SHORT).show();
                }else{
                    List<String> titleList = new ArrayList<>();
                    for (CommonDictBean dictBean : mCommonDictList) {
                        titleList.add(dictBean.getDicname());
                    }
                    // The array is sized to the list so that toArray fills it directly. Titles
                    // keep the list order, which lets onOtherButtonClick use the sheet index on
                    // mCommonDictList.
                    String [] titles = new String[titleList.size()];
                    ActionSheet.createBuilder(LeaveEditActivity.this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles(titleList.toArray(titles))
                            .setCancelableOnTouchOutside(true).setListener(LeaveEditActivity.this).show();
                }
            }
        });

        mLyStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvStartTime.show();
            }
        });

        mLyEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvEndTime.show();
            }
        });

        mLyApprovalOfficer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the current approver selection to the picker. The result comes back in
                // onActivityResult under REQ_CODE_SEL_APPROVAL_OFFICER_FINISH and replaces the
                // selection.
                EmployeeAllSelectorActivity.startForResult(LeaveEditActivity.this, "审批人选择",
                        mSelectedApprovalOfficerList, false, REQ_CODE_SEL_APPROVAL_OFFICER_FINISH);
            }
        });

        mLyCarbonCopyRecipients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same picker is used for copy recipients with the boolean set to true. Its
                // result comes back under REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH.
                EmployeeAllSelectorActivity.startForResult(LeaveEditActivity.this, "抄送人选择",
                        mSelectedCarbonCopyList, true, REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH);
            }
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save (add layout) and modify (edit layout) both go through upload. upload ends
                // in reqSubmitLeaveInfo, which chooses create or modify from mServiceNo.
                upload();
            }
        });

        mTvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });

        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for confirmation. Cancelling the dialog does nothing.
                ChooseDialog dialog = new ChooseDialog(LeaveEditActivity.this, "您确定要删除吗？");
                dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        reqDeleteLeaveInfo();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                dialog.show();
            }
        });

        mEdtLeaveExplain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the cursor is moved to the end of the text. The length is captured at
                // focus time, and the move is posted 50 ms later so that it runs after the focus
                // change has been handled.
                if (hasFocus){
                    final int length = mEdtLeaveExplain.getText().length();
                    mEdtLeaveExplain.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEdtLeaveExplain.setSelection(length==0?0:length);
                        }
                    },50);
                }
            }
        });

        mEdtLeaveDays.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same cursor-to-end handling for the days field.
                if (hasFocus){
                    final int length = mEdtLeaveDays.getText().length();
                    mEdtLeaveDays.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEdtLeaveDays.setSelection(length==0?0:length);
                        }
                    },50);
                }
            }
        });

        mEdtLeaveHours.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same cursor-to-end handling for the hours field.
                if (hasFocus){
                    final int length = mEdtLeaveHours.getText().length();
                    mEdtLeaveHours.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEdtLeaveHours.setSelection(length==0?0:length);
                        }
                    },50);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending calls held in the fields when the activity is destroyed.
        if (mQueryCommonDicCall != null) {
            mQueryCommonDicCall.cancel();
        }
        if (mQueryCommonDicCall != null) {
            mQueryCommonDicCall.cancel();
        }
        if (mCreateLeaveInfoCall != null) {
            mCreateLeaveInfoCall.cancel();
        }
        if (mModifyLeaveInfoCall != null) {
            mModifyLeaveInfoCall.cancel();
        }
        if (mDeleteLeaveInfoCall != null){
            mDeleteLeaveInfoCall.cancel();
        }
        // Clears the upload listener on the service singleton that upload registered, so that
        // upload results stop reaching this activity.
        ImageUploadService.instance().removeUploadStatListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDelImgClick(final ImageGridViewAdapter imageAdapter, final PictureInfo imageBean, final int position) {
        // Removal waits for confirmation, and the picture is removed by its bean rather than by
        // its position; the grid is then refreshed.
        mDialog = new ChooseDialog(this, "您确定要删除吗?");
        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                mImageAdapter.removeImage(imageBean);
                mImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickCancel() {}
        });
        mDialog.show();
    }

    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
        // The adapter's add-icon cell starts a capture; any other cell opens the large-image
        // browser at that position.
        if (imageAdapter.isNewImageIcon(position)) {
            // A new timestamped file name is made for each attempt and kept in the static path, so
            // that afterPhoto can find the file when the camera returns.
            mImageFilePath = FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");
            // On versions that need runtime permission, camera access is checked first. Without
            // it, the code only requests the permission with request code 2 and does not start the
            // camera here.
            if (PermissionUtil.isMNC()) {
                if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                    startCameraActivity(mImageFilePath);
                } else {
                    PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
                }
            } else {
                startCameraActivity(mImageFilePath);
            }
        } else {
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    private void viewLargeImage(List<PictureInfo> pictures, int pos) {
        if (pictures != null) {
            ImageBrowseActivity.start(this, pictures, pos, mEditable);
        }
    }

    private void initCustomTimePicker() {
        /*
        * @desc 精确到分的选择器，自定义布局
        * */
        Calendar selectedDate = Calendar.getInstance();
        // The start picker opens on today at 09:00, with minutes, seconds and milliseconds
        // cleared.
        selectedDate.set(Calendar.HOUR_OF_DAY, 9);
        selectedDate.set(Calendar.SECOND,0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.MILLISECOND, 0);

        Calendar selectedDate1 = Calendar.getInstance();
        // The end picker opens on today at 16:00, set the same way.
        selectedDate1.set(Calendar.HOUR_OF_DAY, 16);
        selectedDate1.set(Calendar.SECOND,0);
        selectedDate1.set(Calendar.MINUTE, 0);
        selectedDate1.set(Calendar.MILLISECOND, 0);

        // These two calendars bound the selectable range of both pickers; Calendar months are
        // zero-based in set.
        Calendar startDate = Calendar.getInstance();
    /*Pass date, month, hour and minute*/
        startDate.set(2014, 1, 23, 9, 00, 0);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 16, 0, 0);

        // On confirm, the chosen start is checked against the end tag. If the end is earlier,
        // timeRangeTips shows a toast and the early return discards the choice, so the previous
        // start text and tag remain. The wheels show year through minute, and seconds are hidden.
        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Date sDate = date;
                String sDateStr = DateUtils.getTime(date);
                if(mTvEndDate.getTag()!=null){//开始时间小于结束时间
                    String eDateStr = (String) mTvEndDate.getTag();
                    if(!StringUtil.isBlank(eDateStr)){
                        Date eDate = null;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            // If parsing fails, eDate stays null and timeRangeTips skips the
                            // check, so the choice is accepted.
                            eDate = format.parse(eDateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if(!timeRangeTips(sDate, eDate)){
                            return;
                        }
                        reqCaculateDateRange(sDateStr,eDateStr);//天数
                    }
                }
                // The display text and the tag are updated only once validation has passed, or
                // when there is no end yet to compare against.
                mTvStartDate.setText(getShowTime(date));
                mTvStartDate.setTag(sDateStr);
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // The custom layout provides its own finish and cancel buttons. returnData hands
                // the current wheel value to the OnTimeSelectListener above, and dismiss then
                // hides the picker.
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPvStartTime.returnData();
                        mPvStartTime.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPvStartTime.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(18).setType(new boolean[]{true,true,true,true,true,false})
                .setLabel("年","月","日","时","分","秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0,0,0,0,0,-40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        // Mirror of the start picker: the chosen end is validated against the start tag, and it
        // shares the same range, custom layout and wheel setup.
        mPvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Date eDate = date;
                String eDateStr = DateUtils.getTime(date);
                if(mTvStartDate.getTag()!=null){//开始时间小于结束时间
                    String sDateStr = (String) mTvStartDate.getTag();
                    if(!StringUtil.isBlank(sDateStr)){
                        Date sDate = null;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            // If parsing fails, sDate stays null, so timeRangeTips lets the end
                            // time through unchecked.
                            sDate = format.parse(sDateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if(!timeRangeTips(sDate, eDate)){
                            return;
                        }
                        reqCaculateDateRange(sDateStr,eDateStr);//天数
                    }
                }

                // The end text and tag change only after the range check passes.
                mTvEndDate.setText(getShowTime(date));
                mTvEndDate.setTag(eDateStr);
            }
        }).setDate(selectedDate1).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the wheel value to the end listener, then the picker
                        // closes.
                        mPvEndTime.returnData();
                        mPvEndTime.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPvEndTime.dismiss();
                    }
                });
            }
        })
                .setContentTextSize(18).setType(new boolean[]{true,true,true,true,true,false})
                .setLabel("年","月","日","时","分","秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0,0,0,0,0,-40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    private Calendar getDate(String time) {
        // Starts from the current time, so a string that does not parse leaves the picker at
        // "now". A time string without seconds does not match the pattern with seconds and
        // therefore ends up there.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(time);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    private String getShowTime(String dateStr){
        String time = "";
        // DateFormat.parse reads only the leading text that the pattern needs, so a string that
        // also carries seconds still parses. On failure the result is an empty string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = format.parse(dateStr);
            time = getShowTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Builds "date weekday time", with the date and time parts formatted separately. The weekday
     * comes from the common DateUtils, which is why it is fully qualified next to the imported
     * business DateUtils.
     */
    private String getShowTime(Date date){
        String time1 = "";
        if(date!=null){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            time1 = format.format(date);
        }
        String time2 = "";
        if(date!=null){
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            time2 = format.format(date);
        }

        String week = com.torvodor.yoop.zdbvender.common.util.DateUtils.getWeekOfDate(date);
        return time1 + " " + week + " " + time2;
    }

    private boolean timeRangeTips(Date sDate,Date eDate){
        boolean isValid = true;
        if(sDate!=null&&eDate!=null){
            // The difference is truncated to whole minutes, and only a negative value fails. For
            // example, an end 30 seconds before the start gives -30000 / 60000 = 0 and passes, and
            // equal times pass. If either date is null, the check is skipped.
            long minutes = (eDate.getTime()-sDate.getTime()) / (1000 * 60);
            if(minutes < 0) {
                ToastShow.showToast(this,"开始时间不能大于结束时间", 2000);
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * 启动相机.
     */
    private void startCameraActivity(String path) {
        File file = new File(path);
        // Creates the parent folder in case it was removed after initData ran.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        // The camera writes the full image to this file, so afterPhoto reads it back through
        // mImageFilePath instead of using the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQ_CODE_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored, so earlier photos and selections stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_TAKE_PHOTO: // 拍照
                    // 调用照片处理
                    afterPhoto();
                    break;
                case REQ_CODE_SEL_APPROVAL_OFFICER_FINISH:
                    // Both pickers return their choice under the extra "selEmployeeList", which
                    // replaces the matching selection and its label.
                    List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                    setEmployeeList(mSelectedApprovalOfficerList,selEmployeeList,mTvApprovalOfficer);
                    break;
                case REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH:
                    List<EmployeeBean> selEmployeeList2 = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                    setEmployeeList(mSelectedCarbonCopyList,selEmployeeList2,mTvCarbonCopyRecipients);
                    break;
            }
        }
    }

    private void setEmployeeList(List<EmployeeBean> selectedEmployeeList,List<EmployeeBean> selEmployeeList,TextView textView){
        // The target list is cleared first, so a null or empty result empties the selection and
        // blanks the label.
        selectedEmployeeList.clear();
        String employeeList = "";
        if(selEmployeeList!=null&&selEmployeeList.size()>0){
            selectedEmployeeList.addAll(selEmployeeList);
            for (EmployeeBean employee : selectedEmployeeList) {
                employeeList = employeeList + employee.getRealname() + ",";
            }
        }
        // Removes the trailing comma left by the loop. For example, names A and B build "A,B," and
        // this trims it to "A,B"; an empty string has no comma and stays as it is.
        int lastIndexOf = employeeList.lastIndexOf(",");
        if(lastIndexOf!=-1&&lastIndexOf==employeeList.length()-1){//判断是否最后一位是","
            employeeList = employeeList.substring(0,employeeList.length() - 1);
        }
        textView.setText(employeeList);
    }

    /**
     * 拍摄照片后处理
     */
    public void afterPhoto() {
        // Nothing happens without a recorded path. The static path also lets this run after the
        // activity was recreated while the camera was open.
        if (mImageFilePath != null && !mImageFilePath.isEmpty()) {
            // 旋转图片
            try {
                // Rotates the file in place, then adds it as a picture with only a local path and
                // no status set. upload therefore queues it, because it is neither marked uploaded
                // nor uploading. If rotation throws, the picture is not added, but the grid is
                // still refreshed.
                BitmapUtil.rotateImage(this, mImageFilePath);
                PictureInfo imageBean = new PictureInfo();
                imageBean.setPicUrl(mImageFilePath);
                mImageAdapter.addImage(imageBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mImageAdapter.notifyDataSetChanged();
        }
    }

    public synchronized void upload() {
        // Starts as true. With no pictures it stays true, and the request is sent at once at the
        // end.
        boolean isAllFinish = true;
        // The listener below checks the status of these same PictureInfo objects to decide when
        // the whole batch has finished.
        final List<PictureInfo> pictures = mImageAdapter.getImages();
        if (pictures.size() > 0) {
            //图片上传
            ImageUploadService imageUploadService = ImageUploadService.instance();
            // A new listener is made on every save. Each success callback rescans every picture
            // and submits only when all report success. A failure callback closes the progress
            // dialog and asks the user to retry.
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(ASlQueueItem aItem, int stat) {
                    if (stat == 1) {
                        boolean isAllFinish = true;
                        for (PictureInfo picture : pictures) {
                            if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())) {
                                isAllFinish = false;
                                break;
                            }
                        }
                        if (isAllFinish) {
                            Base.getInstance().closeProgressDialog();
                            reqSubmitLeaveInfo();
                        }
                    } else {
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(LeaveEditActivity.this, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            imageUploadService.addUploadStatListener(mUploadStatListener);

            // Pictures that are already uploaded or still uploading are not queued again. Only new
            // or failed ones are sent; they and the ones still uploading mark the batch as not
            // finished.
            for (PictureInfo picture : pictures) {
                if (PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    isAllFinish = false;
                }
                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())
                        && !PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    isAllFinish = false;
                    try {
                        // The progress dialog is shown for each picture queued, and the listener
                        // closes it on success of the last picture or on any failure.
                        Base.getInstance().showProgressDialog(this);
                        imageUploadService.upload(picture);
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Submit right away only when there are no images, or when every image is already
        // uploaded. Otherwise the upload listener submits once the last upload succeeds.
        if(isAllFinish){
            // Here the request goes out immediately. It still passes through create or modify
            // validation, which can stop it with a toast.
            reqSubmitLeaveInfo();
        }
    }

    /**
     * @desc 查询请假原因等基础字典
     */
    private void reqCommonDic() {
        // The progress dialog covers the load and is closed in both callbacks.
        Base.getInstance().showProgressDialog(this);
        mQueryCommonDicCall = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class).queryCommonDic("1021");
        mQueryCommonDicCall.enqueue(new Callback<BaseNewResponse<List<CommonDictBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CommonDictBean>>> call, Response<BaseNewResponse<List<CommonDictBean>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    List<CommonDictBean> commonDictList = response.body().getResult();
                    // A successful reply replaces the list, and a null result leaves it empty. An
                    // HTTP error status leaves the old list and shows nothing.
                    mCommonDictList.clear();
                    if (commonDictList != null) {
                        mCommonDictList.addAll(commonDictList);
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseNewResponse<List<CommonDictBean>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(LeaveEditActivity.this, "获取请假原因数据失败", 2000);
            }
        });
    }

    private void reqCaculateDateRange(String starttime,String endtime) {
    }

    /**
     * 描述： 用服务流水号获取请假信息
     */
    private void reqLeaveInfo() {
        Base.getInstance().showProgressDialog(this);
        // The service number is sent as its decimal string.
        mQueryLeaveInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).queryLeaveInfoDetail(mServiceNo + "");
        mQueryLeaveInfoDetailCall.enqueue(new Callback<BaseNewResponse<QueryLeaveInfoDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryLeaveInfoDetailResponse>> call, Response<BaseNewResponse<QueryLeaveInfoDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    QueryLeaveInfoDetailResponse result = response.body().getResult();
                    if(result!=null){
                        mLeaveApplyInfo = result;
                        if(mLeaveApplyInfo!=null){
                            mtvCreateDate.setText(mLeaveApplyInfo.getCreatedate());
                            // Reason and paid flag are also rebuilt into mReasonDictBean, with
                            // paid stored as a string, so the same "0" unpaid rule applies and the
                            // choice survives onSaveInstanceState.
                            mTvReasonLeave.setText(mLeaveApplyInfo.getReason().trim());
                            mTvPaidHolidays.setText(mLeaveApplyInfo.getPaid()==0?"不带薪":"带薪");
                            mTvPaidHolidays.setTag(String.valueOf(mLeaveApplyInfo.getPaid()));
                            mReasonDictBean = new CommonDictBean();
                            mReasonDictBean.setDicname(mLeaveApplyInfo.getReason().trim());
                            mReasonDictBean.setDicval(String.valueOf(mLeaveApplyInfo.getPaid()));

                            mTvStartDate.setText(getShowTime(mLeaveApplyInfo.getStartdate()));
                            mTvStartDate.setTag(mLeaveApplyInfo.getStartdate());
                            // The pickers open at the loaded times. getDate expects seconds in the
                            // string, and otherwise falls back to now.
                            mPvStartTime.setDate(getDate(mLeaveApplyInfo.getStartdate()));
                            mTvEndDate.setText(getShowTime(mLeaveApplyInfo.getEnddate()));
                            mTvEndDate.setTag(mLeaveApplyInfo.getEnddate());
                            mPvEndTime.setDate(getDate(mLeaveApplyInfo.getEnddate()));

                            mEdtLeaveDays.setText(""+mLeaveApplyInfo.getLeavedays());
                            mEdtLeaveHours.setText(""+mLeaveApplyInfo.getLeavehour());
                            mEdtLeaveExplain.setText(mLeaveApplyInfo.getLeavedsp());

                            List<String> photoUrls = mLeaveApplyInfo.getPhotos();
                            if(photoUrls != null && photoUrls.size() > 0){
                                for (String url : photoUrls) {
                                    if(!StringUtil.isBlank(url)){
                                        PictureInfo attachmentBean = new PictureInfo();
                                        // A URL containing the local FILE_PATH is kept as a local
                                        // picture with no status, so upload will send it. Any
                                        // other URL is marked uploaded with its server path, so
                                        // upload skips it.
                                        if(url.indexOf(FILE_PATH)!=-1){
                                            attachmentBean.setPicUrl(url);
                                        }else{
                                            attachmentBean.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS);
                                            attachmentBean.setPicFcPath(url);
                                        }
                                        mImageAdapter.addImage(attachmentBean);
                                    }
                                }
                                mImageAdapter.notifyDataSetChanged();
                            }

                            // Each approver record becomes an EmployeeBean whose userid is the
                            // staffid. getRequest later turns these ids into the approver list.
                            List<EmployeeBean> selectedApprovalOfficerList = new ArrayList<>();
                            List<ApproveRecBean> approverList = mLeaveApplyInfo.getApproverlist();
                            if(approverList!=null&&approverList.size()>0){
                                for (ApproveRecBean staffBean : approverList) {
                                    EmployeeBean employeeBean = new EmployeeBean();
                                    employeeBean.setRealname(staffBean.getRealname());
                                    employeeBean.setUserid(staffBean.getStaffid());
                                    selectedApprovalOfficerList.add(employeeBean);
                                }
                            }

                            List<EmployeeBean> selectedCarbonCopyList = new ArrayList<>();
                            List<ApproveRecBean> copytoList = mLeaveApplyInfo.getCopytolist();
                            if(copytoList!=null&&copytoList.size()>0){
                                for (ApproveRecBean staffBean : copytoList) {
                                    EmployeeBean employeeBean = new EmployeeBean();
                                    employeeBean.setRealname(staffBean.getRealname());
                                    employeeBean.setUserid(staffBean.getStaffid());
                                    selectedCarbonCopyList.add(employeeBean);
                                }
                            }
                            // Both selections are replaced and their labels rewritten in one
                            // place, which keeps the lists and the labels in step.
                            setEmployeeList(mSelectedApprovalOfficerList,selectedApprovalOfficerList,mTvApprovalOfficer);
                            setEmployeeList(mSelectedCarbonCopyList,selectedCarbonCopyList,mTvCarbonCopyRecipients);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseNewResponse<QueryLeaveInfoDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(LeaveEditActivity.this, "获取请假申请信息失败", 2000);
            }
        });
    }

    private void reqSubmitLeaveInfo() {
        // A nonzero service number means the screen was opened on an existing request, so the save
        // modifies it; otherwise it creates a new one.
        if(mServiceNo!=0){//修改
            reqModifyLeaveInfo();
        }else{//新建
            reqCreateLeaveInfo();
        }
    }

    private CreateLeaveInfoRequest getRequest(){
        CreateLeaveInfoRequest request =  new CreateLeaveInfoRequest();
        //请假原因
        request.setReason(mTvReasonLeave.getText().toString().trim());
        //是否带薪
        String paid = (String)mTvPaidHolidays.getTag();
        // With no tag (no reason chosen yet) paid is left unset. A tag that does not parse gives
        // 0.
        if(paid!=null){
            int paidFlag = 0;
            try{
                paidFlag = Integer.parseInt(paid);
            }catch (Exception e){
            }
            request.setPaid(paidFlag);
        }
        //开始时间
        request.setStartdate(mTvStartDate.getTag()!=null?((String)mTvStartDate.getTag()):"");
        //结束时间
        request.setEnddate(mTvEndDate.getTag()!=null?((String)mTvEndDate.getTag()):"");
        //天数
        String days = mEdtLeaveDays.getText().toString().trim();
        // Blank days become 0, and text that is not an integer becomes the marker -1, which
        // checkReqParams rejects. For example, "1.5" fails Integer.valueOf and gives -1.
        if(!StringUtil.isBlank(days)){
            try{
                request.setLeavedays(Integer.valueOf(days));
            }catch (Exception e){
                request.setLeavedays(-1);
            }
        }else{
            request.setLeavedays(0);
        }

        //小时
        String hours = mEdtLeaveHours.getText().toString().trim();
        // Hours allow decimals: "1.5" gives 1.5, blank gives 0.0, and "abc" gives the marker -1.0.
        if(!StringUtil.isBlank(hours)){
            try{
                request.setLeavehour(Double.valueOf(hours));
            }catch (Exception e){
                request.setLeavehour(-1.0);
            }
        }else{
            request.setLeavehour(0.0);
        }

        //请假事由
        request.setLeavedsp(mEdtLeaveExplain.getText().toString().trim());

        // Photo paths come from the adapter at build time, so they reflect whatever upload has set
        // on each picture.
        request.setPhotos(mImageAdapter.getImagePaths());

        // The approver and copy ids are built from the current selections in their stored order.
        List<Long> approvers = new ArrayList<>();
        for (EmployeeBean employeeBean : mSelectedApprovalOfficerList) {
            approvers.add(Long.valueOf(employeeBean.getUserid()));
        }
        List<Long> copytos = new ArrayList<>();
        for (EmployeeBean employeeBean : mSelectedCarbonCopyList) {
            copytos.add(Long.valueOf(employeeBean.getUserid()));
        }

        request.setApprovers(approvers);
        request.setCopytos(copytos);
        return request;
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. For
     * example, 0 days with 0.0 hours fails the duration check, while 0 days with 2.5 hours passes
     * it. Copy recipients are optional.
     */
    private boolean checkReqParams(CreateLeaveInfoRequest request){
        boolean canSubmit = false;
        if(StringUtil.isBlank(request.getReason())){
            Toast.makeText(this,"请假原因",Toast.LENGTH_SHORT).show();
        }else if(StringUtil.isBlank(request.getStartdate())){
            Toast.makeText(LeaveEditActivity.this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
        }else if(StringUtil.isBlank(request.getEnddate())){
            Toast.makeText(LeaveEditActivity.this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
        }else if(request.getLeavedays()==-1){
            Toast.makeText(LeaveEditActivity.this, "天数输入有误", Toast.LENGTH_SHORT).show();
        }else if(request.getLeavehour()==-1){
            Toast.makeText(LeaveEditActivity.this, "小时数输入有误", Toast.LENGTH_SHORT).show();
        }else if(request.getLeavehour()==0&&request.getLeavedays()==0){
            Toast.makeText(LeaveEditActivity.this, "请假时长不能为空", Toast.LENGTH_SHORT).show();
        }else if(StringUtil.isBlank(request.getLeavedsp())){
            Toast.makeText(LeaveEditActivity.this, "请假事由不能为空", Toast.LENGTH_SHORT).show();
        }else if(request.getApprovers()==null||request.getApprovers().size()==0){
            Toast.makeText(LeaveEditActivity.this, "审批人不能为空", Toast.LENGTH_SHORT).show();
        }else{
            canSubmit = true;
        }
        return canSubmit;
    }

    /**
     * 新增请假申请（发起申请）
     */
    private void reqCreateLeaveInfo() {
        CreateLeaveInfoRequest request= getRequest();
        // Validation runs only here, after any photos have already been uploaded by upload.
        if(checkReqParams(request)){
            Base.getInstance().showProgressDialog(LeaveEditActivity.this);
            mCreateLeaveInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class)
                    .addLeaveApply(Constant.IMEI + Constant.CURRENT_TIME, request);
            mCreateLeaveInfoCall.enqueue(new Callback<BaseNewResponse<Long>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful()) {
                        BaseNewResponse<Long> cvoResponse = response.body();
                        // Success needs both a 2xx status and a body that reports success. The
                        // caller receives RESULT_OK and the screen closes.
                        if (cvoResponse != null && cvoResponse.isSuccess()) {
                            ToastShow.showToast(LeaveEditActivity.this, "提交成功", 2000);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // A REPEAT_SUBMIT_ERROR reply keeps the timestamp, so a retry sends
                            // the same key again. Other business errors, and a null body, get a
                            // new one.
                            if (cvoResponse == null || !cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                // This is also reached for a null body with a 2xx status.
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(LeaveEditActivity.this, cvoResponse != null ? cvoResponse.getRetMsg() : "提交失败", 2000);
                        }
                    } else {
                        // An HTTP error status also renews the timestamp before the failure toast.
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(LeaveEditActivity.this, "提交失败", 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                    // A transport failure keeps the timestamp, so a retry reuses the same key.
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(LeaveEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }

    /**
     * 修改请假申请信息
     */
    private void reqModifyLeaveInfo() {
        // Same flow as create, except that leaveno is added after validation and the call goes to
        // editLeaveApply.
        CreateLeaveInfoRequest request= getRequest();
        if(checkReqParams(request)){
            // leaveno is set only after validation, because getRequest never fills it.
            request.setLeaveno(mServiceNo);
            Base.getInstance().showProgressDialog(LeaveEditActivity.this);
            mModifyLeaveInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class)
                    .editLeaveApply(Constant.IMEI + Constant.CURRENT_TIME, request);
            mModifyLeaveInfoCall.enqueue(new Callback<BaseNewResponse<Long>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful()) {
                        BaseNewResponse<Long> cvoResponse = response.body();
                        if (cvoResponse != null && cvoResponse.isSuccess()) {
                            ToastShow.showToast(LeaveEditActivity.this, "提交成功", 2000);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // As with create, only a REPEAT_SUBMIT_ERROR reply keeps the current
                            // timestamp.
                            if (cvoResponse == null || !cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(LeaveEditActivity.this, cvoResponse != null ? cvoResponse.getRetMsg() : "提交失败", 2000);
                        }
                    } else {
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(LeaveEditActivity.this, "提交失败", 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(LeaveEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }

    /**
     * 删除请假申请信息
     */
    private void reqDeleteLeaveInfo() {
        // The delete body is a map holding only leaveno; it needs no form validation.
        Map<String,Object> request =  new HashMap<>();
        request.put("leaveno",mServiceNo);
        Base.getInstance().showProgressDialog(LeaveEditActivity.this);
        mDeleteLeaveInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class)
                .deleteLeaveApply(Constant.IMEI + Constant.CURRENT_TIME, request);
        mDeleteLeaveInfoCall.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                Base.getInstance().closeProgressDialog();
                // Success here needs both a 2xx status and a body whose isSuccess is true.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    ToastShow.showToast(LeaveEditActivity.this, "删除成功", 2000);
                } else {
                    // Any failed reply renews the timestamp. A transport failure in onFailure
                    // keeps it.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(LeaveEditActivity.this, "删除失败", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(LeaveEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The index is a position in the title array, which was built from mCommonDictList in the
        // same order.
        mReasonDictBean = mCommonDictList.get(index);
        mTvReasonLeave.setText(mReasonDictBean.getDicname().trim());
        // The same paid rule as on restore: "0" shows unpaid, and the raw dicval goes into the tag
        // for getRequest.
        mTvPaidHolidays.setText(mReasonDictBean.getDicval().equals("0")?"不带薪":"带薪");
        mTvPaidHolidays.setTag(mReasonDictBean.getDicval());
    }
}

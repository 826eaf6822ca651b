/*
 * Creates, edits or deletes one overtime application: a nonzero record number in the launch Intent
 * loads that record and shows the modify and delete controls, while zero shows an empty form with
 * a save button. Start and end times come from two wheel pickers, and each chosen value is kept as
 * a raw string in its TextView's tag; getRequest gathers those tags, the two numeric fields, the
 * explanation, the photo grid and the approver and copy lists into one request object. Saving
 * first uploads, through the shared upload service, any photo not yet uploaded, and only after
 * every photo is uploaded does it send a create or edit call, chosen by whether the record number
 * is zero. Every write call sends Constant.IMEI joined with the shared Constant.CURRENT_TIME as
 * its first argument, and request building and most failure branches renew that timestamp.
 * onDestroy cancels pending calls and removes the upload listener.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.ework;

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
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.EmployeeAllSelectorActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ApproveRecBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.ApprovieManagementService;
import com.torvodor.yoop.zdbvender.business.request.CreateOverTimeInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.CaculateDateRangeResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryEworkInfoDetailResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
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

/**
 * 新增、修改加班申请单（登录-》企业管理-》加班申请单）
 */
public class EWorkEditActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener
        , ActionSheet.ActionSheetListener {

    /**
     * Request codes 1, 2 and 3 are distinct so onActivityResult can route the camera result and
     * the two employee-selector results; all three are handled only when the result is RESULT_OK.
     */
    public static final int REQ_CODE_TAKE_PHOTO = 1;    //定义摄像机回调
    private static final int REQ_CODE_SEL_APPROVAL_OFFICER_FINISH = 2;
    private static final int REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH = 3;

    @BindView(R.id.head_view)
    NewHeader header;
    /**
     * For both time views the visible text is the formatted form with weekday, while the tag holds
     * the raw string that getRequest and the pickers' range checks read; a null tag is sent as an
     * empty start or end date.
     */
    @BindView(R.id.tv_start_date)
    TextView mStartDate;
    @BindView(R.id.tv_end_date)
    TextView mEndDate;
    /**
     * Both numeric fields are parsed as doubles by getRequest: blank text becomes 0.0 and text
     * that fails to parse becomes -1.0, which checkReqParams rejects.
     */
    @BindView(R.id.edt_ework_hours)
    EditText mEworkHours;
    @BindView(R.id.edt_ework_days)
    EditText mEworkDays;
    @BindView(R.id.edt_overtime_explain)
    EditText mEworkSp;

    @BindView(R.id.picture_grid)
    TorvodorGridView mGridView;
    @BindView(R.id.tv_approval_officer)
    TextView mApprovalOfficer;
    @BindView(R.id.tv_carbon_copy_recipients)
    TextView mTvCarbonCopyRecipients;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    /**
     * Exactly one of the add wrap and the modify wrap is made visible by initData on a fresh
     * start, depending on whether a record number was passed.
     */
    @BindView(R.id.ly_add_opt_wrap)
    RelativeLayout mlyAddOptWrap;
    @BindView(R.id.ly_modify_opt_wrap)
    LinearLayout mlyModifyOptWrap;
    @BindView(R.id.tv_modify)
    TextView mTvModify;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    /**
     * The apply-date and applicant rows are shown only in edit mode; their values come from the
     * loaded record.
     */
    @BindView(R.id.tv_apply_date)   //申请日期
    TextView mApplyDate;
    @BindView(R.id.tv_approvie_peple) //申请人
    TextView mApplyPeple;
    @BindView(R.id.rl_apply_date_view)
    RelativeLayout mApplyDateView;
    @BindView(R.id.rl_apply_peple_view)
    RelativeLayout mApplyPepleView;

    /**
     * Holds the listener registered by the latest upload call; each call to upload replaces it
     * with a new one.
     */
    private ImageUploadActor.UploadStatListener mUploadStatListener;
    /**
     * Static, so the path chosen just before launching the camera can still be read in afterPhoto
     * if this activity instance is recreated within the same process.
     */
    private static String mImageFilePath;
    /**
     * Computed once when the class loads; it is both the folder for new photos and, in
     * reqEworkInfo, the marker that tells local file paths from server paths among the returned
     * photo URLs.
     */
    public static String FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance())
            + "/img/ework";
    private ImageGridViewAdapter mImageAdapter;
    /**
     * Only the confirmation dialog for removing a photo; the record-delete dialog is a local
     * variable.
     */
    private ChooseDialog mDialog;
    private TimePickerView mPvStartTime, mPvEndTime;
    /**
     * Assigned only here, so it stays true; it is passed to the image adapter and to the image
     * browser.
     */
    private boolean mEditable = true;
    /**
     * Current approver and copy selections, replaced through setEmployeeList or filled on restore;
     * getRequest turns each into a list of user ids, and the selector launches pass these same
     * objects.
     */
    private List<EmployeeBean> mSelectedApprovalOfficerList = new ArrayList<>();
    private List<EmployeeBean> mSelectedCarbonCopyList = new ArrayList<>();
    /**
     * Assigned only when state is restored, from the request stored by onSaveInstanceState.
     */
    private CreateOverTimeInfoRequest mRequestParams;
    /**
     * Each pending call is kept in a field so onDestroy can cancel it if it is still in flight.
     */
    private Call<BaseNewResponse<QueryEworkInfoDetailResponse>> mQueryEworkInfoDetailCall;
    private Call<BaseNewResponse<CaculateDateRangeResponse>> mCaculateDateRangeCall;
    private Call<BaseNewResponse<Long>> mModifyEworkInfoCall;
    private Call<BaseNewResponse<Long>> mDeleteEworkInfoCall;
    private Call<BaseNewResponse<Long>> mCreateEworkInfoCall;
    /**
     * Zero means a new application; any other value is the record number used to load, edit and
     * delete it.
     */
    private long mServiceNo;

    /**
     * Pass 0 to open an empty form or a record number to edit one; the caller receives RESULT_OK
     * after a successful create, edit or delete.
     */
    public static void startForResult(Activity activity, long serviceNo, int reqCode){
        Intent intent = new Intent(activity, EWorkEditActivity.class);
        intent.putExtra("mServiceNo", serviceNo);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Reuses getRequest so the saved state matches what would be submitted; that call also
        // renews Constant.CURRENT_TIME as a side effect.
        CreateOverTimeInfoRequest request = getRequest();
        request.setEworkno(mServiceNo);
        // getRequest does not read the create date, so it is copied from the apply-date view here
        // and written back to that view by initData on restore.
        request.setCreateDate(mApplyDate.getText().toString().trim());

        savedInstanceState.putSerializable("request", request);

        // The casts work for the two selection lists because both are ArrayList instances, which
        // are serializable.
        savedInstanceState.putSerializable("selectedApprovalOfficerList", (Serializable) mSelectedApprovalOfficerList);
        savedInstanceState.putSerializable("selectedCarbonCopyList", (Serializable) mSelectedCarbonCopyList);
        savedInstanceState.putSerializable("imageList", (Serializable) mImageAdapter.getImages());

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * initView must run before initData, because the restore path adds pictures to the adapter
     * that initView creates and the load path later moves the pickers it builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ework_edit);
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        initListener();
    }

    /**
     * mEditable is read here when the adapter is created, so changing it later would not reach
     * this adapter.
     */
    private void initView() {
        mImageAdapter = new ImageGridViewAdapter(this, mEditable);
        mImageAdapter.setOnImageGridViewAdapterListener(this);
        mGridView.setAdapter(mImageAdapter);

        initCustomTimePicker();
    }

    /**
     * A null bundle means a fresh start, where the Intent decides between edit and new mode;
     * otherwise every value comes from the bundle and no network load runs.
     */
    private void initData(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            mServiceNo = getIntent().getLongExtra("mServiceNo", 0);
            // Edit mode starts the asynchronous load first; the form stays empty until the
            // response arrives.
            if (mServiceNo != 0) {//修改页面
                reqEworkInfo();
                mlyAddOptWrap.setVisibility(View.GONE);
                mlyModifyOptWrap.setVisibility(View.VISIBLE);

                mApplyDateView.setVisibility(View.VISIBLE);
                mApplyPepleView.setVisibility(View.VISIBLE);
                mApplyDateView.setVisibility(View.VISIBLE);
            } else {//新增页面

                mApplyPepleView.setVisibility(View.GONE);
                mApplyDateView.setVisibility(View.GONE);
                mlyAddOptWrap.setVisibility(View.VISIBLE);
                mlyModifyOptWrap.setVisibility(View.GONE);
                mApplyDateView.setVisibility(View.GONE);

            }
        } else {
            //恢复selectedEmployeeList数据
            mRequestParams = (CreateOverTimeInfoRequest) savedInstanceState.getSerializable("request");
            // The unchecked casts rely on onSaveInstanceState having written these exact types
            // under these keys; a missing key gives null, which the checks below skip.
            List<EmployeeBean> selectedApprovalOfficerList = (List<EmployeeBean>) savedInstanceState.getSerializable("selectedApprovalOfficerList");
            List<EmployeeBean> selectedCarbonCopyList = (List<EmployeeBean>) savedInstanceState.getSerializable("selectedCarbonCopyList");
            List<PictureInfo> imageList = (List<PictureInfo>) savedInstanceState.getSerializable("imageList");
            if (null != selectedApprovalOfficerList && selectedApprovalOfficerList.size() > 0) {
                mSelectedApprovalOfficerList.addAll(selectedApprovalOfficerList);
            }
            if (null != selectedCarbonCopyList && selectedCarbonCopyList.size() > 0) {
                mSelectedCarbonCopyList.addAll(selectedCarbonCopyList);
            }
            // Saved pictures are added back one by one into the adapter created in initView.
            if (null != imageList && imageList.size() > 0) {
                for (PictureInfo attachmentBean : imageList) {
                    mImageAdapter.addImage(attachmentBean);
                }
            }

            if (mRequestParams != null) {
                mApplyDate.setText(mRequestParams.getCreateDate());

                // The tag gets the raw saved string, because getRequest and the pickers' range
                // checks read tags rather than the formatted text.
                mStartDate.setText(getShowTime(mRequestParams.getStartdate()));
                mStartDate.setTag(mRequestParams.getStartdate());

                mEndDate.setText(getShowTime(mRequestParams.getEnddate()));
                mEndDate.setTag(mRequestParams.getEnddate());

                mEworkDays.setText("" + mRequestParams.getEworkdays());
                mEworkHours.setText("" + mRequestParams.getEworkhour());
                // The record number comes back from the saved request, so a restored edit screen
                // still submits as an edit and can delete.
                mServiceNo = mRequestParams.getEworkno();
            }
        }
    }

    private void initListener() {
        // The left header button closes the screen without setting a result; the middle and right
        // buttons do nothing.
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

        // Tapping a time view only opens its picker; the view is updated later from the picker's
        // onTimeSelect when the user confirms.
        mStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                mPvStartTime.show();
            }
        });

        mEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                mPvEndTime.show();
            }
        });

        mApprovalOfficer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current approver list is handed to the selector, and its choice returns
                // under REQ_CODE_SEL_APPROVAL_OFFICER_FINISH; the copy-recipient launch below
                // differs only in title, list, boolean flag and request code.
                EmployeeAllSelectorActivity.startForResult(EWorkEditActivity.this
                        , "审批人选择", mSelectedApprovalOfficerList, false, REQ_CODE_SEL_APPROVAL_OFFICER_FINISH);
            }
        });

        mTvCarbonCopyRecipients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmployeeAllSelectorActivity.startForResult(EWorkEditActivity.this
                        , "抄送人选择", mSelectedCarbonCopyList, true, REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH);
            }
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save and modify both go through upload, which decides between create and edit
                // later from mServiceNo.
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
                // The delete request is sent only when the user confirms; cancel does nothing.
                final ChooseDialog dialog = new ChooseDialog(EWorkEditActivity.this, "您确定要删除吗？");
                dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

                    @Override
                    public void onClickOK() {
                        reqDeleteEworkInfo();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                dialog.show();
            }
        });

        //加班说明
        mEworkSp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (hasFocus) {
                    final int length = mEworkSp.getText().length();
                    // The cursor move is posted to run 50 ms later with the length read when focus
                    // arrived, so it runs after the current focus event has been handled and
                    // leaves the cursor at the end of existing text.
                    mEworkSp.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEworkSp.setSelection(length == 0 ? 0 : length);
                        }
                    }, 50);
                }
            }
        });

        // Same delayed cursor-to-end behaviour as the explanation field, for the days field and
        // then the hours field.
        mEworkDays.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (hasFocus) {
                    final int length = mEworkDays.getText().length();
                    mEworkDays.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEworkDays.setSelection(length == 0 ? 0 : length);
                        }
                    }, 50);
                }
            }
        });

        mEworkHours.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (hasFocus) {
                    final int length = mEworkHours.getText().length();
                    mEworkHours.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEworkHours.setSelection(length == 0 ? 0 : length);
                        }
                    }, 50);
                }
            }
        });
    }

    /**
     * 时间选择器自定义
     */
    private void initCustomTimePicker() {
        //默认设置9:00 - 16:00;
        Calendar selectedDate = Calendar.getInstance();
        // Initial wheel position for the start picker is today at 09:00 with seconds and
        // milliseconds zeroed; the end picker starts today at 16:00, and reqEworkInfo later moves
        // both wheels to a loaded record's times.
        selectedDate.set(Calendar.HOUR_OF_DAY, 9);
        selectedDate.set(Calendar.SECOND, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.MILLISECOND, 0);

        Calendar selectedEndDate = Calendar.getInstance();
        selectedEndDate.set(Calendar.HOUR_OF_DAY, 16);
        selectedEndDate.set(Calendar.SECOND, 0);
        selectedEndDate.set(Calendar.MINUTE, 0);
        selectedEndDate.set(Calendar.MILLISECOND, 0);

        //起始时间
        Calendar startDate = Calendar.getInstance();
        // These two calendars bound the selectable range of both pickers; Calendar months are
        // zero-based, so each month argument is one less than the month shown.
        startDate.set(2014, 1, 23, 9, 0, 0);
        //终止时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 16, 0, 0);

        //时间选择器使用date.format()方法转换时间格式
        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // When an end time already exists, the new start is checked against it first; if
                // the check fails the method returns before touching the start text and tag, so
                // the previous start stays.
                Date sDate = date;
                String sDateStr = getTime(date);
                if (mEndDate.getTag() != null) {
                    String eDateStr = (String) mEndDate.getTag();
                    if (!StringUtil.isBlank(eDateStr)) {
                        Date eDate = null;
                        // Tags hold the yyyy-MM-dd HH:mm:ss form from getTime or from the server;
                        // parsing with the shorter pattern reads the leading part and ignores the
                        // trailing seconds, since DateFormat.parse need not use the whole string,
                        // and a failed parse leaves eDate null so the pick is accepted.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            eDate = format.parse(eDateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Example: with an end tag at 16:00:00 on the same day, picking 17:00 as
                        // start compares 16:00 against 17:00, shows the toast and keeps the old
                        // start.
                        if (!timeRangeTips(sDate, eDate)) {
                            return;
                        }
                        reqCaculateDateRange(sDateStr, eDateStr);
                    }
                }

                // Reached after the range check passes or when no end time has been chosen yet.
                mStartDate.setText(getShowTime(date));
                mStartDate.setTag(sDateStr);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons: finish calls returnData to
                        // deliver the wheel value to onTimeSelect and then dismisses, while cancel
                        // only dismisses and leaves text and tag unchanged.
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
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        //时间选择器使用date.format()方法转换时间格式
        mPvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirror of the start listener: a picked end is checked against an existing start
                // tag, and a failed check returns before the end text and tag change.
                Date eDate = date;
                String eDateStr = getTime(date);
                if (mStartDate.getTag() != null) {
                    String sDateStr = (String) mStartDate.getTag();
                    if (!StringUtil.isBlank(sDateStr)) {
                        Date sDate = null;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            sDate = format.parse(sDateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (!timeRangeTips(sDate, eDate)) {
                            return;
                        }
                        reqCaculateDateRange(sDateStr, eDateStr);
                    }
                }

                mEndDate.setText(getShowTime(date));
                mEndDate.setTag(eDateStr);
            }
        })
                .setDate(selectedEndDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * 时间选择反回的时间格式化函数
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Produces the string stored in tags and sent in requests, full date plus time with
        // seconds such as one ending in 09:30:00, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 时间选择行传入日期日历类
     */
    private Calendar getDate(String time){//可根据需要自行截取数据显示
        // Converts a tag-style string into a Calendar for positioning a picker; if parsing fails
        // the Calendar keeps the current time, so the picker opens on now.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try{
            date = format.parse(time);
            calendar.setTime(date);
        } catch (ParseException e){
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 格式化日期：yyyy-MM-dd 星期 HH:mm
     */
    private String getShowTime(String dateStr){
        // Parses with the minute pattern, so a value ending in 09:30:00 is read as 09:30; on a
        // parse failure the result is an empty string and the view shows nothing.
        String time = "";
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
     * 格式化日期：yyyy-MM-dd 星期 HH:mm
     */
    private String getShowTime(Date date) {
        // Builds the yyyy-MM-dd part, a space, the weekday text from DateUtils, a space and the
        // HH:mm part; for a null date both formatted parts are empty and only the weekday text is
        // left between the spaces.
        String time1 = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            time1 = format.format(date);
        }
        String time2 = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            time2 = format.format(date);
        }
        String week = DateUtils.getWeekOfDate(date);
        return time1 + " " + week + " " + time2;
    }

    /**
     * Returns false and shows a toast only when both dates are present and the end minute is
     * before the start minute. If either date is null, the check always passes.
     */
    private boolean timeRangeTips(Date sDate, Date eDate) {
        boolean ret = true;
        if (null != sDate && null != eDate) {
            // Only the shown minutes are compared. A picked date carries the current seconds while
            // a parsed one sits at :00, so the same minute compared both ways is equal.
            if (DateUtils.getTime(eDate).compareTo(DateUtils.getTime(sDate)) < 0) {
                ToastShow.showToast(EWorkEditActivity.this, "开始时间不能大于结束时间", 2000);
                ret = false;
            }
        }
        return ret;
    }

    /**
     * 启动摄像机
     *
     * @param photoPath 照片存储路径
     */
    private void startCameraActivity(String photoPath) {
        // The parent folder is created first because the camera writes straight to the
        // EXTRA_OUTPUT file; afterPhoto then reads the photo from mImageFilePath rather than from
        // the result Intent.
        File file = new File(photoPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // The result comes back under REQ_CODE_TAKE_PHOTO and is handled only when it is
        // RESULT_OK.
        startActivityForResult(intent, REQ_CODE_TAKE_PHOTO);
    }

    private void reqCaculateDateRange(final String starttime, final String endtime) {
    }

    /**
     * Loads the record for mServiceNo and fills every field; the progress dialog closes on any
     * outcome, a non-2xx status or null result leaves the form unchanged without a message, and a
     * transport failure shows a toast.
     */
    private void reqEworkInfo() {
        Base.getInstance().showProgressDialog(EWorkEditActivity.this);
        mQueryEworkInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ApprovieManagementService.class)
                .queryEworkInfoDetail("" + mServiceNo);
        mQueryEworkInfoDetailCall.enqueue(new Callback<BaseNewResponse<QueryEworkInfoDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryEworkInfoDetailResponse>> call, Response<BaseNewResponse<QueryEworkInfoDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    QueryEworkInfoDetailResponse result = response.body().getResult();
                    if (null != result) {
                        if (null != result) {
                            // Days and hours also get tags here, but getRequest reads only their
                            // text.
                            mEworkDays.setText("" + result.getEworkdays());
                            mEworkDays.setTag("" + result.getEworkdays());
                            mEworkHours.setText("" + result.getEworkhour());
                            mEworkHours.setTag("" + result.getEworkhour());

                            mStartDate.setText(getShowTime(result.getStartdate()));
                            // Tags receive the raw server strings so later range checks and
                            // getRequest use them, and the matching picker is moved to the same
                            // time.
                            mStartDate.setTag(result.getStartdate());
                            mPvStartTime.setDate(getDate(result.getStartdate()));

                            mEndDate.setText(getShowTime(result.getEnddate()));
                            mEndDate.setTag(result.getEnddate());
                            mPvEndTime.setDate(getDate(result.getEnddate()));

                            mEworkSp.setText(result.getEworksp());
                            mApplyPeple.setText(result.getCreator());
                            mApplyDate.setText(result.getCreatedate());
                            List<String> photoUrls = result.getPhotos();
                            if (null != photoUrls && photoUrls.size() > 0) {
                                for (String url : photoUrls) {
                                    if (!StringUtil.isBlank(url)) {
                                        PictureInfo attachmentBean = new PictureInfo();
                                        // A URL containing FILE_PATH gets only picUrl, with no
                                        // status set here; any other URL is marked
                                        // ST_UPLOAD_SUCCESS and stored as the server path, so
                                        // upload does not send it again.
                                        if (url.indexOf(FILE_PATH) != -1) {
                                            attachmentBean.setPicUrl(url);
                                        } else {
                                            attachmentBean.setPicStatus(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS);
                                            attachmentBean.setPicFcPath(url);
                                        }
                                        mImageAdapter.addImage(attachmentBean);
                                    }
                                }
                                mImageAdapter.notifyDataSetChanged();
                            }

                            // Each server approver becomes an EmployeeBean with its name and its
                            // staff id as user id; getRequest later turns those ids back into the
                            // approver list.
                            List<EmployeeBean> selectedApprovalOfficerList = new ArrayList<>();
                            List<ApproveRecBean> approverList = result.getApproverlist();
                            if (null != approverList && approverList.size() > 0) {
                                for (ApproveRecBean staffBean : approverList) {
                                    EmployeeBean employeeBean = new EmployeeBean();
                                    employeeBean.setRealname(staffBean.getRealname());
                                    employeeBean.setUserid(staffBean.getStaffid());
                                    selectedApprovalOfficerList.add(employeeBean);
                                }
                            }

                            List<EmployeeBean> selectedCarbonCopyList = new ArrayList<>();
                            List<ApproveRecBean> copytoList = result.getCopytolist();
                            if (null != copytoList && copytoList.size() > 0) {
                                for (ApproveRecBean staffBean : copytoList) {
                                    EmployeeBean employeeBean = new EmployeeBean();
                                    employeeBean.setRealname(staffBean.getRealname());
                                    employeeBean.setUserid(staffBean.getStaffid());
                                    selectedCarbonCopyList.add(employeeBean);
                                }
                            }

                            // setEmployeeList refills the existing field lists instead of
                            // replacing them, so the selector launches keep passing the same list
                            // objects.
                            setEmployeeList(mSelectedApprovalOfficerList, selectedApprovalOfficerList, mApprovalOfficer);
                            setEmployeeList(mSelectedCarbonCopyList, selectedCarbonCopyList, mTvCarbonCopyRecipients);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryEworkInfoDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(EWorkEditActivity.this, "获取加班申请信息失败", 2000);
            }
        });
    }

    /**
     * The target list is cleared first, so null or empty input empties both the selection and the
     * text; for names A and B the loop builds "A,B," and the trailing comma is cut, giving "A,B".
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
        // The extra check that the comma is the last character keeps a name that ends the text
        // from being cut when the list was empty.
        int lastIndex = employeeList.lastIndexOf(",");
        if (lastIndex != -1 && lastIndex == employeeList.length() - 1) {
            employeeList = employeeList.substring(0, employeeList.length() - 1);
        }
        textView.setText(employeeList);
    }

    /**
     * Chooses edit or create from mServiceNo; it is reached only from upload, once no photo is
     * left to upload.
     */
    private void reqSubmitEworkInfo() {
        if (mServiceNo != 0) {
            reqModifyEworkInfo();
        } else {
            reqCreateEworkInfo();
        }
    }

    /**
     * Reads the current view state into a new request; a null tag becomes an empty date string,
     * which checkReqParams then rejects.
     */
    private CreateOverTimeInfoRequest getRequest() {
        // Renews the shared timestamp, so each built request carries a fresh key suffix for the
        // following create or edit call.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        CreateOverTimeInfoRequest request = new CreateOverTimeInfoRequest();
        request.setStartdate(mStartDate.getTag() != null ? (String) mStartDate.getTag() : "");
        request.setEnddate(mEndDate.getTag() != null ? (String) mEndDate.getTag() : "");
        request.setEworkno(mServiceNo);
        // Examples: "1.5" becomes 1.5, blank becomes 0.0, and "abc" throws and becomes -1.0; a
        // typed "-1" also ends as -1.0 and is reported as bad input.
        String days = mEworkDays.getText().toString().trim();
        if (!StringUtil.isBlank(days)) {
            try {
                request.setEworkdays(Double.valueOf(days));
            } catch (Exception e) {
                request.setEworkdays(-1.0);
            }
        } else {
            request.setEworkdays(0.0);
        }

        String hours = mEworkHours.getText().toString().trim();
        if (!StringUtil.isBlank(hours)) {
            try {
                request.setEworkhour(Double.valueOf(hours));
            } catch (Exception e) {
                request.setEworkhour(-1.0);
            }
        } else {

            request.setEworkhour(0.0);
        }

        request.setEworksp(mEworkSp.getText().toString().trim());
        request.setPhotos(mImageAdapter.getImagePaths());

        // Ids are added in list order; an empty approver list is rejected by checkReqParams, while
        // an empty copy list passes.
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
     * Checks run in a fixed order and stop at the first failure with one short toast; copy
     * recipients and photos are not required.
     */
    private boolean checkReqParams(CreateOverTimeInfoRequest request) {
        boolean pass = false;
        if (StringUtil.isBlank(request.getStartdate())) {
            Toast.makeText(EWorkEditActivity.this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getEnddate())) {
            Toast.makeText(EWorkEditActivity.this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
        } else if (request.getEworkdays() == -1) {
            Toast.makeText(EWorkEditActivity.this, "天数输入有误", Toast.LENGTH_SHORT).show();
        } else if (request.getEworkhour() == -1) {
            Toast.makeText(EWorkEditActivity.this, "小时数输入有误", Toast.LENGTH_SHORT).show();
        } else if (request.getEworkdays() == 0 && request.getEworkhour() == 0) {
            Toast.makeText(EWorkEditActivity.this, "加班时长不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getEworksp())) {
            Toast.makeText(EWorkEditActivity.this, "加班事由不能为空", Toast.LENGTH_SHORT).show();
        } else if (null == request.getApprovers() || request.getApprovers().size() == 0) {
            Toast.makeText(EWorkEditActivity.this, "审批人不能为空", Toast.LENGTH_SHORT).show();
        } else {
            pass = true;
        }
        return pass;
    }

    /**
     * A failed validation sends nothing and keeps the CURRENT_TIME value that getRequest just set;
     * success returns RESULT_OK to the caller and finishes.
     */
    private void reqCreateEworkInfo() {
        CreateOverTimeInfoRequest request = getRequest();
        if (checkReqParams(request)) {

            Base.getInstance().showProgressDialog(EWorkEditActivity.this);
            mCreateEworkInfoCall = NetworkUtil.getDefaultRetrofitInstance()
                    .create(ApprovieManagementService.class)
                    .addEworkApply(Constant.IMEI + Constant.CURRENT_TIME, request);
            mCreateEworkInfoCall.enqueue(new Callback<BaseNewResponse<Long>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {

                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful()) {

                        BaseNewResponse<Long> cvoResponse = response.body();
                        if (null != cvoResponse && cvoResponse.isSuccess()) {

                            ToastShow.showToast(EWorkEditActivity.this, "提交成功", 2000);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // On REPEAT_SUBMIT_ERROR the key is kept, so a retry repeats the same
                            // key. Any other business error gets a new key. This branch also runs
                            // when the body is null, and then the key is renewed.
                            if (null == cvoResponse || !"REPEAT_SUBMIT_ERROR".equals(cvoResponse.getRetCode())) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(EWorkEditActivity.this, null != cvoResponse ? cvoResponse.getRetMsg() : "提交失败", 2000);
                        }
                    } else {

                        // A non-2xx HTTP status always renews the key, while a transport failure
                        // in onFailure leaves it as it was.
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(EWorkEditActivity.this, "提交失败", 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {

                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(EWorkEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }

    /**
     * Same flow and key handling as create, but it sends the edit call with the record number set
     * on the request.
     */
    private void reqModifyEworkInfo() {
        CreateOverTimeInfoRequest request = getRequest();
        if (checkReqParams(request)) {

            request.setEworkno(mServiceNo);
            Base.getInstance().showProgressDialog(EWorkEditActivity.this);
            mModifyEworkInfoCall = NetworkUtil.getDefaultRetrofitInstance()
                    .create(ApprovieManagementService.class)
                    .editEworkApply(Constant.IMEI + Constant.CURRENT_TIME, request);
            mModifyEworkInfoCall.enqueue(new Callback<BaseNewResponse<Long>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {

                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful()) {

                        BaseNewResponse<Long> cvoResponse = response.body();
                        if (null != cvoResponse && cvoResponse.isSuccess()) {

                            ToastShow.showToast(EWorkEditActivity.this, "提交成功", 2000);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            if (null == cvoResponse || !"REPEAT_SUBMIT_ERROR".equals(cvoResponse.getRetCode())) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(EWorkEditActivity.this, null != cvoResponse ? cvoResponse.getRetMsg() : "提交失败", 2000);
                        }
                    } else {

                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(EWorkEditActivity.this, "提交失败", 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {

                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(EWorkEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }

    /**
     * 删除
     */
    private void reqDeleteEworkInfo() {
        // The body is a map with the single key "eworkno"; the key argument uses whatever
        // CURRENT_TIME holds, since nothing here renews it first.
        Map<String, Object> request = new HashMap<>();
        request.put("eworkno", mServiceNo);
        Base.getInstance().showProgressDialog(EWorkEditActivity.this);
        mDeleteEworkInfoCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ApprovieManagementService.class)
                .deleteEworkApply(Constant.IMEI + Constant.CURRENT_TIME, request);
        mDeleteEworkInfoCall.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {

                Base.getInstance().closeProgressDialog();
                // A 2xx status counts as success only when the body's own success flag is set.
                if (response.isSuccessful() && null != response.body() && response.body().isSuccess()) {

                    // The result is set before finish so the caller receives RESULT_OK; the toast
                    // after finish still uses this activity as context.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    ToastShow.showToast(EWorkEditActivity.this, "删除成功", 2000);
                } else {

                    // Only failures reported in onResponse renew the key; onFailure only shows the
                    // exception message.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(EWorkEditActivity.this, "删除失败", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {

                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(EWorkEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    public void afterPhoto() {
        // Does nothing when no photo path was chosen.
        if (null != mImageFilePath && !mImageFilePath.isEmpty()) {

            try {
                // The photo at the saved path goes to BitmapUtil.rotateImage first, then a picture
                // with only picUrl set is added; if either step throws, nothing is added but the
                // grid still refreshes.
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

        // Stays true only when the grid is empty or every picture already has ST_UPLOAD_SUCCESS,
        // and then the form is submitted at once at the end.
        boolean isAllFinish = true;
        final List<PictureInfo> pictures = mImageAdapter.getImages();
        if (pictures.size() > 0) {
            ImageUploadService imageUploadService = ImageUploadService.instance();
            // A new listener is registered on the shared upload service on every call, and
            // onDestroy removes it again.
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(ASlQueueItem aItem, int stat) {
                    // Stat 1 is treated as success: after each success every picture in the list
                    // captured at call time is rechecked, and the submit runs only when none is
                    // left un-uploaded.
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
                            reqSubmitEworkInfo();
                        }
                    } else {
                        // Any other stat closes the progress dialog and shows a retry message
                        // without submitting.
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(EWorkEditActivity.this,
                                "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            imageUploadService.addUploadStatListener(mUploadStatListener);

            for (PictureInfo picture : pictures) {
                // Pictures that are already uploading are skipped, so pressing save twice does not
                // queue them twice. They still clear isAllFinish, so the listener submits later.
                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())) {
                    isAllFinish = false;
                }
                // Only pictures neither uploaded nor uploading are queued, so a second press does
                // not queue a picture twice.
                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())
                        && !PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {//待上传的但未上传的图片才上传
                    isAllFinish = false;
                    try {
                        // The progress dialog is shown once per queued picture; a HobbyException
                        // from queuing is only logged, and since isAllFinish is already false no
                        // submit happens from this call.
                        Base.getInstance().showProgressDialog(this);
                        imageUploadService.upload(picture);
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // When any picture was pending, the submit is left to the listener above.
        if (isAllFinish) {
            reqSubmitEworkInfo();
        }
    }

    /**
     * Both ActionSheet callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

    }

    /**
     * Removal needs confirmation; once confirmed the picture leaves the adapter, so the next
     * upload and request built from it no longer include it.
     */
    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter,
                              final PictureInfo imageBean, int position) {
        mDialog = new ChooseDialog(this, "您确定要删除吗?");
        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

            @Override
            public void onClickOK() {
                mImageAdapter.removeImage(imageBean);
                mImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickCancel() {

            }
        });
        mDialog.show();
    }

    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
        // The adapter's add tile opens the camera, and any other tile opens the image browser at
        // that position.
        if (imageAdapter.isNewImageIcon(position)) {

            // The path is chosen before the permission check and kept in the static field, ready
            // for afterPhoto when the camera returns.
            mImageFilePath = FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");
            //解决android 6.0没有打开相机的权限
            if (PermissionUtil.isMNC()) {//6.0
                if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                    startCameraActivity(mImageFilePath);
                } else {
                    // When camera permission is missing, only the permission request is made, with
                    // code 2; the camera is not opened in this call.
                    PermissionUtil.requestPermission(this,
                            Manifest.permission.CAMERA, 2);
                }
            } else {//6.0以下
                startCameraActivity(mImageFilePath);
            }
        } else {
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    /**
     * A null list is ignored; otherwise the browser opens with the same editable flag as the grid.
     */
    private void viewLargeImage(List<PictureInfo> pictures, int pos) {
        if (null != pictures) {
            ImageBrowseActivity.start(EWorkEditActivity.this, pictures, pos, mEditable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_TAKE_PHOTO:
                    afterPhoto();
                    break;
                case REQ_CODE_SEL_APPROVAL_OFFICER_FINISH:
                    // Both selectors return their list under "selEmployeeList"; a missing extra
                    // gives null, which setEmployeeList turns into an empty selection and empty
                    // text.
                    List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                    setEmployeeList(mSelectedApprovalOfficerList, selEmployeeList, mApprovalOfficer);
                    break;
                case REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH:
                    selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                    setEmployeeList(mSelectedCarbonCopyList, selEmployeeList, mTvCarbonCopyRecipients);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each call still held in a field is cancelled and cleared, then the listener registered
        // by upload is removed from the shared upload service.
        super.onDestroy();
        if (null != mCaculateDateRangeCall) {
            mCaculateDateRangeCall.cancel();
            mCaculateDateRangeCall = null;
        }
        if (null != mDeleteEworkInfoCall) {
            mDeleteEworkInfoCall.cancel();
            mDeleteEworkInfoCall = null;
        }
        if (null != mModifyEworkInfoCall) {
            mModifyEworkInfoCall.cancel();
            mModifyEworkInfoCall = null;
        }
        if (null != mCreateEworkInfoCall) {
            mCreateEworkInfoCall.cancel();
            mCreateEworkInfoCall = null;
        }
        if (null != mQueryEworkInfoDetailCall) {
            mQueryEworkInfoDetailCall.cancel();
            mQueryEworkInfoDetailCall = null;
        }
        ImageUploadService.instance().removeUploadStatListener();
    }
}

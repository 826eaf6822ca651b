/*
 * Runs a form for creating, editing or deleting a business-trip application. Callers open it with
 * startForResult and a service number, where zero means a new entry. On start it loads the vehicle
 * dictionary. For a non-zero number it also fetches the stored record and fills the date pickers,
 * text fields, photo grid and approver and copy-recipient lists from it. onSaveInstanceState and
 * initData carry the same state through recreation. Saving first uploads, through
 * ImageUploadService, each photo that is neither uploaded nor uploading; once every photo reports
 * success, getRequest builds the request, checkReqParams validates it, and the create or modify
 * call runs, finishing with RESULT_OK on success.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.evection;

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
import com.torvodor.yoop.zdbvender.business.request.CreateEvectionInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.CaculateDateRangeResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryEvectionInfoDetailResponse;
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

/**
 * The class is its own listener for the photo grid (add, view and delete taps) and for the vehicle
 * ActionSheet. That is why those callbacks appear as overrides further down.
 */
public class EvectionEditActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener, ActionSheet.ActionSheetListener {
    /**
     * Request code for the camera intent. onActivityResult sends it to afterPhoto. It differs from
     * the two selector codes below, so one switch can tell the three results apart.
     */
    public static final int REQ_CODE_TAKE_PHOTO = 1;
    private static final int REQ_CODE_SEL_APPROVAL_OFFICER_FINISH = 2;
    private static final int REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH = 3;

    @BindView(R.id.head_view)
    NewHeader header;
    @BindView(R.id.ly_start_date)
    RelativeLayout mStartTimeWrap;
    @BindView(R.id.tv_start_date)
    TextView mStartDate;
    @BindView(R.id.ly_end_date)
    RelativeLayout mEndTimeWrap;
    @BindView(R.id.tv_end_date)
    TextView mEndDate;
    @BindView(R.id.edt_evection_beginaddress)
    EditText mBeginAddress;
    @BindView(R.id.edt_evection_endaddress)
    EditText mEndAddress;
    @BindView(R.id.ly_vehicle_evection)
    RelativeLayout mVehicleWrap;
    @BindView(R.id.tv_vehicle_evection)
    TextView mVehicle;
    @BindView(R.id.edt_evection_days)
    EditText mEvectionDay;
    @BindView(R.id.edt_evection_hours)
    EditText mEvectionHours;
    @BindView(R.id.picture_grid)
    TorvodorGridView mGridView;
    @BindView(R.id.edt_evection_explain)
    EditText mEvectionEs;
    @BindView(R.id.ly_apply_time_wrap)
    RelativeLayout mLyApplyTimeWrap;
    @BindView(R.id.tv_create_date)
    TextView mCreateTime;
    @BindView(R.id.ly_approval_officer)
    LinearLayout mApprovalOfficerWrap;
    @BindView(R.id.tv_approval_officer)
    TextView mApprovalOfficer;
    @BindView(R.id.ly_carbon_copy_recipients)
    RelativeLayout mCarbonCopyRecipientsWrap;
    @BindView(R.id.tv_carbon_copy_recipients)
    TextView mCarbonCopyRecipients;

    @BindView(R.id.ly_add_opt_wrap)
    RelativeLayout mlyAddOptWrap;
    @BindView(R.id.ly_modify_opt_wrap)
    LinearLayout mlyModifyOptWrap;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_modify)
    TextView mTvModify;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    /**
     * Both pickers are built once in initCustomTimePicker. Their select listeners write the
     * readable date into the TextView and the DateUtils.getTime string into the view tag.
     * getRequest sends the tag.
     */
    private TimePickerView mPvStartTime;
    private TimePickerView mPvEndTime;
    /**
     * Only ever set to true here. It is passed to the image adapter and to ImageBrowseActivity.
     */
    private boolean mEditable = true;
    private ImageGridViewAdapter mImageAdapter;
    private ChooseDialog mDialog;
    /**
     * Set when a vehicle is picked. The request sends the text of mVehicle, not this bean.
     */
    private CommonDictBean mVerhiceDictBean;
    /**
     * These lists are replaced as a whole by setEmployeeList. getRequest turns their user ids into
     * Long lists. checkReqParams requires the approver list to be non-empty; the copy list may be
     * empty.
     */
    private List<EmployeeBean> mSelectedApprovalOfficerList = new ArrayList<>();
    private List<EmployeeBean> mSelectedCarbonCopyList = new ArrayList<>();
    /**
     * Vehicle dictionary entries. The ActionSheet buttons are built in this list's order, so a
     * button index is also an index into this list.
     */
    private List<CommonDictBean> mCommonDictList = new ArrayList<>();
    /**
     * Assigned only when restoring from saved state.
     */
    private CreateEvectionInfoRequest mRequestParams;
    private ImageUploadActor.UploadStatListener mUploadStatListener;
    /**
     * Computed once when the class loads. reqEvectionInfo checks whether a photo URL contains this
     * path to tell local files from uploaded ones.
     */
    public static String FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/evection";
    /**
     * Zero means create mode; any other value is the record being edited or deleted.
     */
    private long mServiceNo;
    private QueryEvectionInfoDetailResponse mQueryEvectionInfoDetailResponse;

    /**
     * Each call is kept in a field so onDestroy can cancel it if it is still running.
     */
    private Call<BaseNewResponse<List<CommonDictBean>>> mQueryCommonDicCall;
    private Call<BaseNewResponse<Long>> mCreateEvectionInfoCall;
    private Call<BaseNewResponse<Long>> mModifyEvectionInfoCall;
    private Call<BaseNewResponse<QueryEvectionInfoDetailResponse>> mQueryEvectionInfoDetailCall;
    private Call<BaseNewResponse<Long>> mDeleteEvectionInfoCall;
    private Call<BaseNewResponse<CaculateDateRangeResponse>> mCaculateDateRangeCall;

    /**
     * Path of the photo the camera is writing. Because the field is static, it is shared by all
     * instances and outlives this activity object within the process. onSaveInstanceState does not
     * store it, so afterPhoto reads whatever value this field holds when the camera returns.
     */
    private static String mImageFilePath;

    /**
     * @param activity  调用者
     * @param serviceNo 出差申请单号
     * @param reqCode   请求码
     */
    public static void startForResult(Activity activity, long serviceNo, int reqCode) {
        // The extra key "mServiceNo" must match the key initData reads. Passing 0 opens the form
        // in create mode.
        Intent intent = new Intent(activity, EvectionEditActivity.class);
        intent.putExtra("mServiceNo", serviceNo);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evection_edit);
        // Binding must happen after setContentView and before any @BindView field is used by the
        // init methods below.
        ButterKnife.bind(this);
        // 先创建图片适配器，恢复状态时需要向其中添加图片
        initView();
        initData(savedInstanceState);
        initListener();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // getRequest also refreshes Constant.CURRENT_TIME as a side effect. getRequest does not
        // set a creation date, so it is added here so the restore path can show it again.
        CreateEvectionInfoRequest request = getRequest();
        request.setEvectionno(mServiceNo);
        request.setCreatedate(mCreateTime.getText().toString().trim());
        savedInstanceState.putSerializable("request", request);
        // All three list fields are created as ArrayList, which implements Serializable, so the
        // casts hold for them.
        savedInstanceState.putSerializable("selectedApprovalOfficerList", (Serializable) mSelectedApprovalOfficerList);
        savedInstanceState.putSerializable("selectedCarbonCopyList", (Serializable) mSelectedCarbonCopyList);
        savedInstanceState.putSerializable("commonDictList", (Serializable) mCommonDictList);
        savedInstanceState.putSerializable("imageList", (Serializable) mImageAdapter.getImages());
        super.onSaveInstanceState(savedInstanceState);
    }

    private void initData(Bundle savedInstanceState) {
        // A null bundle means a fresh start, which reads the intent. A non-null bundle means
        // recreation, which reads what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            mServiceNo = getIntent().getLongExtra("mServiceNo", 0);
            if (mServiceNo != 0) {// 在非新增的场景下，才加载出差的详细信息
                // The detail request is asynchronous. The button and apply-time visibility switch
                // happens at once, before the record arrives.
                reqEvectionInfo();
                mlyAddOptWrap.setVisibility(View.GONE);
                mlyModifyOptWrap.setVisibility(View.VISIBLE);
                mLyApplyTimeWrap.setVisibility(View.VISIBLE);
            } else {
                mlyAddOptWrap.setVisibility(View.VISIBLE);
                mlyModifyOptWrap.setVisibility(View.GONE);
                mLyApplyTimeWrap.setVisibility(View.GONE);
            }
        } else {
            // The list fields are still empty here, so addAll restores them exactly. mImageAdapter
            // already exists because onCreate runs initView before this method.
            mRequestParams = (CreateEvectionInfoRequest) savedInstanceState.getSerializable("request");
            List<EmployeeBean> selectedApprovalOfficerList = (List<EmployeeBean>) savedInstanceState.getSerializable("selectedApprovalOfficerList");
            List<EmployeeBean> selectedCarbonCopyList = (List<EmployeeBean>) savedInstanceState.getSerializable("selectedCarbonCopyList");
            List<CommonDictBean> commonDictList = (List<CommonDictBean>) savedInstanceState.getSerializable("commonDictList");
            List<PictureInfo> imageList = (List<PictureInfo>) savedInstanceState.getSerializable("imageList");
            if (selectedApprovalOfficerList != null && selectedApprovalOfficerList.size() > 0) {
                mSelectedApprovalOfficerList.addAll(selectedApprovalOfficerList);
            }
            if (selectedCarbonCopyList != null && selectedCarbonCopyList.size() > 0) {
                mSelectedCarbonCopyList.addAll(selectedCarbonCopyList);
            }
            if (commonDictList != null && commonDictList.size() > 0) {
                mCommonDictList.addAll(commonDictList);
            }
            if (imageList != null && imageList.size() > 0) {
                for (PictureInfo attachmentBean : imageList) {
                    mImageAdapter.addImage(attachmentBean);
                }
            }
            // Each date gets both its readable text and its raw tag, so the range check and
            // getRequest see the restored values. Days and hours are written back from doubles:
            // 1.5 becomes "1.5" and 0.0 becomes "0.0".
            if (mRequestParams != null) {
                mCreateTime.setText(mRequestParams.getCreatedate());
                mStartDate.setText(getShowTime(mRequestParams.getStartdate()));
                mStartDate.setTag(mRequestParams.getStartdate());
                mEndDate.setText(getShowTime(mRequestParams.getEnddate()));
                mEndDate.setTag(mRequestParams.getEnddate());
                mEvectionDay.setText(mRequestParams.getEvectiondays() + "");
                mEvectionHours.setText(mRequestParams.getEvectionhour() + "");
                mServiceNo = mRequestParams.getEvectionno();
            }
        }
        // This runs in both branches. A restore that carried a non-empty dictionary skips the
        // network call.
        if (mCommonDictList == null || mCommonDictList.size() == 0) {
            reqCommonDic();
        }
    }

    private void initView() {
        initCustomTimePicker();// 日期控件
        // The adapter must exist before initData, because the restore path adds images to it.
        mImageAdapter = new ImageGridViewAdapter(this, mEditable);
        mImageAdapter.setOnImageGridViewAdapterListener(this);
        mGridView.setAdapter(mImageAdapter);
    }

    private void initListener() {

        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // finish() without setResult leaves the caller with RESULT_CANCELED, Android's
                // default result.
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        // 出差开始日期
        mStartTimeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    mPvStartTime.show();
            }
        });
        // 出差结束日期
        mEndTimeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    mPvEndTime.show();
            }
        });
        // 审批人选择控件
        mApprovalOfficerWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current selection is passed in so the selector opens with the existing
                // picks. The result comes back under REQ_CODE_SEL_APPROVAL_OFFICER_FINISH.
                EmployeeAllSelectorActivity.startForResult(EvectionEditActivity.this, "审批人选择", mSelectedApprovalOfficerList, false, REQ_CODE_SEL_APPROVAL_OFFICER_FINISH);
            }
        });
        // 抄送人选择控件
        mCarbonCopyRecipientsWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmployeeAllSelectorActivity.startForResult(EvectionEditActivity.this, "抄送人选择", mSelectedCarbonCopyList, true, REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH);
            }
        });
        // 保存
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save and Modify both call upload. reqSubmitEvectionInfo later chooses create or
                // modify by mServiceNo, not by which button was tapped.
                upload();
            }
        });
        // 修改
        mTvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        // 删除
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only after the user confirms in this dialog. Cancel
                // does nothing.
                final ChooseDialog dialog = new ChooseDialog(EvectionEditActivity.this, "您确定要删除吗？");
                dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        reqDeleteEvectionInfo();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                dialog.show();
            }
        });
        // 交通工具
        mVehicleWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is empty when the dictionary request failed or has not returned yet. A
                // toast is shown instead of an empty sheet.
                if (mCommonDictList.size() == 0) {
                    Toast.makeText(EvectionEditActivity.this, "获取交通工具数据失败！", Toast.LENGTH_SHORT).show();
                } else {
                    List<String> titleList = new ArrayList<>();
                    for (CommonDictBean dictBean : mCommonDictList) {
                        titleList.add(dictBean.getDicname());
                    }
                    // toArray with an array of exactly the right size fills that array and returns
                    // it.
                    String[] titles = new String[titleList.size()];
                    ActionSheet.createBuilder(EvectionEditActivity.this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles(titleList.toArray(titles))
                            .setCancelableOnTouchOutside(true)
                            .setListener(EvectionEditActivity.this).show();
                }
            }
        });
        // 出发地
        mBeginAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field gains focus, the text length is captured. Fifty milliseconds
                // later the caret moves to that position, which is the end of the text as it was
                // at focus time. Posting lets the current focus event finish first. The same
                // pattern repeats for the other four fields below.
                if (hasFocus) {
                    final int length = mBeginAddress.getText().length();
                    mBeginAddress.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBeginAddress.setSelection(length == 0 ? 0 : length);
                        }
                    }, 50);
                }
            }
        });
        // 目的地
        mEndAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    final int length = mEndAddress.getText().length();
                    mEndAddress.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEndAddress.setSelection(length == 0 ? 0 : length);
                        }
                    }, 50);
                }
            }
        });
        // 出差说明
        mEvectionEs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    final int length = mEvectionEs.getText().length();
                    mEvectionEs.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEvectionEs.setSelection(length == 0 ? 0 : length);
                        }
                    }, 50);
                }
            }
        });

        // Same end-of-text caret behaviour for the days field.
        mEvectionDay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    final int length = mEvectionDay.getText().length();
                    mEvectionDay.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEvectionDay.setSelection(length == 0 ? 0 : length);
                        }
                    }, 50);
                }
            }
        });

        // Same end-of-text caret behaviour for the hours field.
        mEvectionHours.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    final int length = mEvectionHours.getText().length();
                    mEvectionHours.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEvectionHours.setSelection(length == 0 ? 0 : length);
                        }
                    }, 50);
                }
            }
        });
    }

    /**
     * 初始化自定义时间选择控件
     */
    private void initCustomTimePicker() {
        // The start picker opens on today at 09:00 and the end picker on today at 16:00. Seconds
        // and milliseconds are zeroed.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.set(Calendar.HOUR_OF_DAY, 9);
        selectedDate.set(Calendar.SECOND, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        selectedDate.set(Calendar.MILLISECOND, 0);

        Calendar selectedDate1 = Calendar.getInstance();//系统当前时间
        selectedDate1.set(Calendar.HOUR_OF_DAY, 16);
        selectedDate1.set(Calendar.SECOND, 0);
        selectedDate1.set(Calendar.MINUTE, 0);
        selectedDate1.set(Calendar.MILLISECOND, 0);

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument is one less than the month shown.
        // Together these two calendars bound what both pickers' wheels allow.
        startDate.set(2014, 1, 23, 9, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28, 16, 0, 0);

        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked start is checked against the end date only when an end tag exists and
                // is not blank. With no end date yet, the pick is accepted without a check.
                final Date sDate = date;
                final String sDateStr = DateUtils.getTime(date);
                if (mEndDate.getTag() != null) {
                    String eDateStr = (String) mEndDate.getTag();
                    if (!StringUtil.isBlank(eDateStr)) {
                        Date eDate = null;
                        // If the end tag does not parse, eDate stays null. timeRangeTips then
                        // returns true and the pick goes through.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            eDate = format.parse(eDateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // For example, if the end is 10:00 and the user picks 11:00 on the same
                        // day, the check fails and the method returns early. The previous start
                        // text and tag stay unchanged.
                        if (!timeRangeTips(sDate, eDate)) {
                            return;
                        }
                        reqCaculateDateRange(sDateStr, eDateStr);
                    }
                }
                mStartDate.setText(getShowTime(date));
                mStartDate.setTag(sDateStr);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect above with the wheel's value, then
                                // the picker closes. Cancel only closes it, so no select callback
                                // runs.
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
                .setDividerColor(0xff24ad9d)
                .build();

        // Mirrors the start picker, but validates against mStartDate's tag and writes to the end
        // fields.
        mPvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                final Date eDate = date;
                final String eDateStr = DateUtils.getTime(date);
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
                        // If the picked end is earlier than the start, the end text and tag are
                        // left as they were.
                        if (!timeRangeTips(sDate, eDate)) {
                            return;
                        }
                        reqCaculateDateRange(sDateStr, eDateStr);
                    }
                }
                mEndDate.setText(getShowTime(date));
                mEndDate.setTag(eDateStr);
            }
        }).setDate(selectedDate1)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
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
                .setDividerColor(0xff24ad9d)
                .build();
    }

    /**
     * Parses with a pattern that includes seconds. If the string does not match, the
     * ParseException is only printed and the returned calendar holds the current time, so the
     * picker opens on now.
     */
    private Calendar getDate(String time) {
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

    /**
     * Parses a minute-precision string and reformats it. An unparseable string returns an empty
     * string.
     */
    private String getShowTime(String dateStr) {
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
     * Builds "<yyyy-MM-dd> <weekday> <HH:mm>". A null date gives empty date and time parts around
     * the weekday text.
     */
    private String getShowTime(Date date) {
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
        String week = com.torvodor.yoop.zdbvender.common.util.DateUtils.getWeekOfDate(date);
        return time1 + " " + week + " " + time2;
    }

    /**
     * 开始时间不能大于结束时间
     *
     * @param sDate
     * @param eDate
     * @return
     */
    private boolean timeRangeTips(Date sDate, Date eDate) {
        // Returns true when either date is missing, so only two known dates in the wrong order are
        // rejected.
        boolean isValid = true;
        if (sDate != null && eDate != null) {
            // Only the shown minutes are compared. A picked date carries the current seconds while
            // a parsed one sits at :00, so the same minute compared both ways is equal.
            if (DateUtils.getTime(eDate).compareTo(DateUtils.getTime(sDate)) < 0) {
                ToastShow.showToast(this, "开始时间不能大于结束时间", 2000);
                isValid = false;
            }
        }
        return isValid;
    }

    private void reqCaculateDateRange(String starttime, String endtime) {
    }


    private void startCameraActivity(String path) {
        File file = new File(path);
        // The parent directory is created first so the camera app has somewhere to write the file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orientation", 0);
        // EXTRA_OUTPUT makes the camera write the full image to this path. afterPhoto later reads
        // it through mImageFilePath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQ_CODE_TAKE_PHOTO);
    }

    private void viewLargeImage(List<PictureInfo> pictures, int pos) {
        // A null list is ignored, so no browser opens.
        if (pictures != null) {
            ImageBrowseActivity.start(this, pictures, pos, mEditable);
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // 选择交通工具回调
        mVerhiceDictBean = mCommonDictList.get(index);
        mVehicle.setText(mVerhiceDictBean.getDicname().trim());
    }

    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, final PictureInfo imageBean, int position) {
        // The picture is removed only after confirmation. notifyDataSetChanged then redraws the
        // grid without it.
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
        if (imageAdapter.isNewImageIcon(position)) {
            // Each tap on the add slot makes a fresh file name. The path is stored before the
            // permission check, so it is already set when the camera returns.
            mImageFilePath = FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");
            if (PermissionUtil.isMNC()) {
                if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                    startCameraActivity(mImageFilePath);
                } else {
                    // When the camera permission is missing it is requested with code 2. The
                    // camera is not launched in this call.
                    PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
                }
            } else {
                startCameraActivity(mImageFilePath);
            }
        } else {
            // Any other slot is an existing picture, which opens in the browser at the tapped
            // position.
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored. A cancelled camera adds no picture, and a cancelled selector
        // keeps the previous selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_TAKE_PHOTO:
                    afterPhoto();
                    break;
                case REQ_CODE_SEL_APPROVAL_OFFICER_FINISH:// 审批人员
                    // The selector returns its picks under the "selEmployeeList" extra.
                    List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                    setEmployeeList(mSelectedApprovalOfficerList, selEmployeeList, mApprovalOfficer);
                    break;
                case REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH:// 抄送人员
                    List<EmployeeBean> selEmployeeList2 = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                    setEmployeeList(mSelectedCarbonCopyList, selEmployeeList2, mCarbonCopyRecipients);
                    break;
            }
        }
    }

    private void setEmployeeList(List<EmployeeBean> selectedEmployeeList, List<EmployeeBean> selEmployeeList, TextView textView) {
        // The target list is cleared first, so the new selection replaces the old one rather than
        // adding to it.
        selectedEmployeeList.clear();
        String employeeList = "";
        if (selEmployeeList != null && selEmployeeList.size() > 0) {
            selectedEmployeeList.addAll(selEmployeeList);
            for (EmployeeBean employee : selectedEmployeeList) {
                employeeList += employee.getRealname() + ",";
            }
        }
        // The loop leaves a trailing comma, which is removed here. For example, picks "A" and "B"
        // give "A,B," and then "A,B". An empty selection stays "" and clears the label.
        int lastIndexOf = employeeList.lastIndexOf(",");
        if (lastIndexOf != -1 && lastIndexOf == employeeList.length() - 1) {
            employeeList = employeeList.substring(0, employeeList.length() - 1);
        }
        textView.setText(employeeList);
    }

    /**
     * 拍照完成后调用
     */
    public void afterPhoto() {
        // This does nothing when no capture path was recorded.
        if (mImageFilePath != null && !mImageFilePath.isEmpty()) {
            try {
                // 调整拍照角度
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

    /**
     * 删除某条出差信息
     */
    private void reqDeleteEvectionInfo() {
        Map<String, Object> request = new HashMap<>();
        // The server identifies the record to delete by the key "evectionno", using the current
        // service number.
        request.put("evectionno", mServiceNo);
        Base.getInstance().showProgressDialog(this);
        // The header value joins Constant.IMEI and Constant.CURRENT_TIME. Only a non-success
        // response refreshes CURRENT_TIME below; a transport failure in onFailure leaves it
        // unchanged.
        mDeleteEvectionInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).deleteEvectionApply(Constant.IMEI + Constant.CURRENT_TIME, request);
        mDeleteEvectionInfoCall.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                Base.getInstance().closeProgressDialog();
                // Success requires an HTTP success, a body, and the body's own success flag.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    ToastShow.showToast(EvectionEditActivity.this, "删除成功", 2000);
                } else {
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(EvectionEditActivity.this, "删除失败", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(EvectionEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 显示出差信息
     */
    private void reqEvectionInfo() {
        // The form stays empty until this asynchronous detail response arrives.
        Base.getInstance().showProgressDialog(this);
        mQueryEvectionInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).queryEvectionInfoDetail("" + mServiceNo);
        mQueryEvectionInfoDetailCall.enqueue(new Callback<BaseNewResponse<QueryEvectionInfoDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryEvectionInfoDetailResponse>> call, Response<BaseNewResponse<QueryEvectionInfoDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    // A null result leaves the form empty with no message.
                    QueryEvectionInfoDetailResponse result = response.body().getResult();
                    if (result != null) {
                        mQueryEvectionInfoDetailResponse = result;
                        if (mQueryEvectionInfoDetailResponse != null) {
                            mCreateTime.setText(mQueryEvectionInfoDetailResponse.getCreatedate() == null ? "" : mQueryEvectionInfoDetailResponse.getCreatedate());
                            mEvectionEs.setText(mQueryEvectionInfoDetailResponse.getEvectionsp() == null ? "" : mQueryEvectionInfoDetailResponse.getEvectionsp().trim());
                            mStartDate.setText(getShowTime(mQueryEvectionInfoDetailResponse.getStartdate()));
                            // The tag keeps the server's raw date string. getRequest sends it back
                            // unchanged, and the range check parses it.
                            mStartDate.setTag(mQueryEvectionInfoDetailResponse.getStartdate());
                            // This positions the start picker on the stored date through getDate.
                            // If that parse fails, the picker uses the current time.
                            mPvStartTime.setDate(getDate(mQueryEvectionInfoDetailResponse.getStartdate()));

                            mEndDate.setText(getShowTime(mQueryEvectionInfoDetailResponse.getEnddate()));
                            mEndDate.setTag(mQueryEvectionInfoDetailResponse.getEnddate());

                            mBeginAddress.setText(mQueryEvectionInfoDetailResponse.getPdeparture() == null ? "" : mQueryEvectionInfoDetailResponse.getPdeparture());
                            mEndAddress.setText(mQueryEvectionInfoDetailResponse.getDestination() == null ? "" : mQueryEvectionInfoDetailResponse.getDestination());
                            mVehicle.setText(mQueryEvectionInfoDetailResponse.getVehicle() == null ? "" : mQueryEvectionInfoDetailResponse.getVehicle());

                            mPvEndTime.setDate(getDate(mQueryEvectionInfoDetailResponse.getEnddate()));

                            mEvectionDay.setText(mQueryEvectionInfoDetailResponse.getEvectiondays() + "");
                            mEvectionDay.setTag(mQueryEvectionInfoDetailResponse.getEvectiondays() + "");
                            mEvectionHours.setText(mQueryEvectionInfoDetailResponse.getEvectionhour() + "");
                            mEvectionHours.setTag(mQueryEvectionInfoDetailResponse.getEvectionhour());


                            List<String> photoUrls = mQueryEvectionInfoDetailResponse.getPhotos();
                            if (photoUrls != null && photoUrls.size() > 0) {
                                for (String url : photoUrls) {
                                    if (!StringUtil.isBlank(url)) {
                                        PictureInfo attachmentBean = new PictureInfo();
                                        // A URL containing FILE_PATH is treated as a local file
                                        // and gets only a picUrl. Any other URL is marked as
                                        // already uploaded, so upload() does not send it again.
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
                            List<EmployeeBean> selectedApprovalOfficerList = new ArrayList<>();
                            List<ApproveRecBean> approverList = mQueryEvectionInfoDetailResponse.getApproverlist();
                            if (approverList != null && approverList.size() > 0) {
                                for (ApproveRecBean staffBean : approverList) {
                                    // Each approval record becomes an EmployeeBean: the name is
                                    // copied and staffid goes into userid, which getRequest later
                                    // sends.
                                    EmployeeBean employeeBean = new EmployeeBean();
                                    employeeBean.setRealname(staffBean.getRealname());
                                    employeeBean.setUserid(staffBean.getStaffid());
                                    selectedApprovalOfficerList.add(employeeBean);
                                }
                            }
                            List<EmployeeBean> selectedCarbonCopyList = new ArrayList<>();
                            List<ApproveRecBean> copytoList = mQueryEvectionInfoDetailResponse.getCopytolist();
                            if (copytoList != null && copytoList.size() > 0) {
                                for (ApproveRecBean staffBean : copytoList) {
                                    EmployeeBean employeeBean = new EmployeeBean();
                                    employeeBean.setRealname(staffBean.getRealname());
                                    employeeBean.setUserid(staffBean.getStaffid());
                                    selectedCarbonCopyList.add(employeeBean);
                                }
                            }
                            // This replaces both selection lists and their labels in one step,
                            // using the same join as a selector result.
                            setEmployeeList(mSelectedApprovalOfficerList, selectedApprovalOfficerList, mApprovalOfficer);
                            setEmployeeList(mSelectedCarbonCopyList, selectedCarbonCopyList, mCarbonCopyRecipients);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryEvectionInfoDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // On failure the form stays empty, while the modify and delete buttons remain
                // visible.
                ToastShow.showToast(EvectionEditActivity.this, "获取出差申请信息失败", 2000);
            }
        });
    }

    /**
     * 上传图片，全部上传完成后提交出差信息
     */
    public synchronized void upload() {
        // 先判断图片是非已经都已经上传并且已经返回远程url
        boolean isAllFinish = true;
        // Pictures are uploaded before any form validation. A form that later fails checkReqParams
        // still has its pictures uploaded.
        final List<PictureInfo> pictures = mImageAdapter.getImages();
        if (pictures.size() > 0) {
            ImageUploadService imageUploadService = ImageUploadService.instance();
            // A new listener is created and registered on every call. onDestroy removes it with
            // removeUploadStatListener.
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(ASlQueueItem aItem, int stat) {
                    // The listener is called as each item finishes. stat 1 rechecks every picture,
                    // and only when all show ST_UPLOAD_SUCCESS does it close the dialog and
                    // submit. For example, with two pending uploads, the first success finds one
                    // still unfinished and waits; the second success submits.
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
                            reqSubmitEvectionInfo();
                        }
                    } else {
                        // Any other stat closes the progress dialog and asks the user to retry.
                        // Nothing is submitted.
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(EvectionEditActivity.this, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }

            };
            imageUploadService.addUploadStatListener(mUploadStatListener);
            for (PictureInfo picture : pictures) {
                // A picture already uploading counts as unfinished but is not started again.
                if (PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    isAllFinish = false;
                }
                // A picture that is neither uploaded nor uploading is started here, with the
                // progress dialog shown, and submission is left to the listener.
                if (!(PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus()) || PictureInfo.PicStatus.ST_UPLOADING.equals(picture
                        .getPicStatus()))) {
                    isAllFinish = false;
                    try {
                        Base.getInstance().showProgressDialog(this);
                        imageUploadService.upload(picture);
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // This is still true only when there are no pictures or every picture is already uploaded,
        // so the submit runs at once.
        if (isAllFinish) {
            reqSubmitEvectionInfo();
        }
    }

    /**
     * 提交伴随的信息，可能是新增，也可能是编辑，依据从详情界面带过来的出差申请单号来的
     */
    private void reqSubmitEvectionInfo() {
        // A non-zero service number means the record already exists, so it is modified; zero
        // creates a new one.
        if (mServiceNo != 0) {// 编辑时
            reqModifyEvectionInfo();
        } else {// 新增时
            reqCreateEvectionInfo();
        }
    }

    /**
     * 新增时创建一条出差申请单
     */
    private void reqCreateEvectionInfo() {
        // getRequest refreshes Constant.CURRENT_TIME before the header value is built on the line
        // below.
        CreateEvectionInfoRequest request = getRequest();
        // If validation fails, checkReqParams shows a toast and no request or progress dialog is
        // started.
        if (checkReqParams(request)) {
            Base.getInstance().showProgressDialog(this);
            mCreateEvectionInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).addEvectionApply(Constant.IMEI + Constant.CURRENT_TIME, request);
            mCreateEvectionInfoCall.enqueue(new Callback<BaseNewResponse<Long>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful()) {
                        BaseNewResponse<Long> cvoResponse = response.body();
                        if (cvoResponse != null && cvoResponse.isSuccess()) {
                            ToastShow.showToast(EvectionEditActivity.this, "提交成功", 2000);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // A REPEAT_SUBMIT_ERROR reply leaves CURRENT_TIME unchanged, so a
                            // retry sends the same key. Any other business failure gets a new time
                            // value, so the next attempt counts as a new submission. A null body
                            // with a successful HTTP status also gets a new time value.
                            if (cvoResponse == null || !cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            // The server's retMsg is shown when a body exists; otherwise a generic
                            // failure text.
                            ToastShow.showToast(EvectionEditActivity.this, cvoResponse != null ? cvoResponse.getRetMsg() : "提交失败", 2000);
                        }
                    } else {
                        // For a non-2xx HTTP status the key time is always refreshed and a generic
                        // failure is shown.
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(EvectionEditActivity.this, "提交失败", 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(EvectionEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }

    /**
     * 编辑时保存出差信息
     */
    private void reqModifyEvectionInfo() {
        // Same flow as reqCreateEvectionInfo, but calls editEvectionApply with the current
        // evectionno inside the request, and handles results the same way.
        CreateEvectionInfoRequest request = getRequest();
        if (checkReqParams(request)) {
            Base.getInstance().showProgressDialog(this);
            mModifyEvectionInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class).editEvectionApply(Constant.IMEI + Constant.CURRENT_TIME, request);
            mModifyEvectionInfoCall.enqueue(new Callback<BaseNewResponse<Long>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful()) {
                        BaseNewResponse<Long> cvoResponse = response.body();
                        if (cvoResponse != null && cvoResponse.isSuccess()) {
                            ToastShow.showToast(EvectionEditActivity.this, "提交成功", 2000);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            if (cvoResponse == null || !cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(EvectionEditActivity.this, cvoResponse != null ? cvoResponse.getRetMsg() : "提交失败", 2000);
                        }
                    } else {
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(EvectionEditActivity.this, "提交失败", 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(EvectionEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }

    /**
     * 获取交通工具数据
     */
    private void reqCommonDic() {
        Base.getInstance().showProgressDialog(this);
        // The dictionary is requested by the string code "1022" from AddCustomerService.
        mQueryCommonDicCall = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class).queryCommonDic("1022");
        mQueryCommonDicCall.enqueue(new Callback<BaseNewResponse<List<CommonDictBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CommonDictBean>>> call, Response<BaseNewResponse<List<CommonDictBean>>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    List<CommonDictBean> commonDictList = response.body().getResult();
                    // The list is cleared before new entries are added, so a repeated call does
                    // not duplicate entries. A null result leaves it empty.
                    mCommonDictList.clear();
                    if (commonDictList != null) {
                        mCommonDictList.addAll(commonDictList);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CommonDictBean>>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(EvectionEditActivity.this, "获取交通工具数据失败", 2000);
            }
        });
    }

    private CreateEvectionInfoRequest getRequest() {
        // Each built request refreshes CURRENT_TIME, so the header value changes every time
        // getRequest runs, including from onSaveInstanceState.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

        CreateEvectionInfoRequest request = new CreateEvectionInfoRequest();
        request.setEvectionno(mServiceNo);
        request.setPdeparture(mBeginAddress.getText().toString().trim());
        request.setDestination(mEndAddress.getText().toString().trim());
        // An unset date becomes "", which checkReqParams rejects as blank.
        request.setStartdate(mStartDate.getTag() != null ? (String) mStartDate.getTag() : "");
        request.setEnddate(mEndDate.getTag() != null ? (String) mEndDate.getTag() : "");

        // Blank becomes 0.0, a number is parsed, and anything unparseable becomes the -1.0 marker.
        // For example, "1.5" gives 1.5, "abc" gives -1.0 and "" gives 0.0. A typed "-1" also
        // equals the marker.
        String days = mEvectionDay.getText().toString().trim();
        if (!StringUtil.isBlank(days)) {
            try {
                // 取值
                request.setEvectiondays(Double.valueOf(days));
            } catch (Exception e) {
                request.setEvectiondays(-1.0);
            }
        } else {
            request.setEvectiondays(0.0);
        }
        // Same parsing rules as days, for the hours field.
        String hours = mEvectionHours.getText().toString().trim();
        if (!StringUtil.isBlank(hours)) {
            try {
                // 取值
                request.setEvectionhour(Double.valueOf(hours));
            } catch (Exception e) {
                request.setEvectionhour(-1.0);
            }
        } else {
            request.setEvectionhour(0.0);
        }
        request.setVehicle(mVehicle.getText().toString().trim());
        request.setEvectionsp(mEvectionEs.getText().toString().trim());

        // Photo paths come from the adapter, so uploads should have finished before this runs, as
        // upload() ensures.
        request.setPhotos(mImageAdapter.getImagePaths());

        // Each selected user id is converted with Long.valueOf for the approver and copy-recipient
        // id lists.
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

    private boolean checkReqParams(CreateEvectionInfoRequest request) {
        // Checks run in a fixed order and only the first failure is reported. Copy recipients are
        // optional.
        boolean isValid = false;
        if (StringUtil.isBlank(request.getPdeparture())) {
            Toast.makeText(this, "出发地不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getDestination())) {
            Toast.makeText(this, "目的地不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getStartdate())) {
            Toast.makeText(this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getEnddate())) {
            Toast.makeText(this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
        } else if (request.getEvectiondays() == -1) {
            Toast.makeText(this, "天数输入有误", Toast.LENGTH_SHORT).show();
        } else if (request.getEvectionhour() == -1) {
            Toast.makeText(this, "小时数输入有误", Toast.LENGTH_SHORT).show();
        } else if (request.getEvectiondays() == 0 && request.getEvectionhour() == 0) {
            Toast.makeText(this, "出差时长不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getVehicle())) {
            Toast.makeText(this, "交通工具不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getEvectionsp())) {
            Toast.makeText(this, "出差事由不能为空", Toast.LENGTH_SHORT).show();
        } else if (request.getApprovers() == null || request.getApprovers().size() == 0) {
            Toast.makeText(this, "审批人不能为空", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each still-pending call is cancelled and its field cleared when the screen is destroyed.
        if (mCaculateDateRangeCall != null) {
            mCaculateDateRangeCall.cancel();
            mCaculateDateRangeCall = null;
        }
        if (mDeleteEvectionInfoCall != null) {
            mDeleteEvectionInfoCall.cancel();
            mDeleteEvectionInfoCall = null;
        }
        if (mQueryEvectionInfoDetailCall != null) {
            mQueryEvectionInfoDetailCall.cancel();
            mQueryEvectionInfoDetailCall = null;
        }
        if (mModifyEvectionInfoCall != null) {
            mModifyEvectionInfoCall.cancel();
            mModifyEvectionInfoCall = null;
        }
        if (mCreateEvectionInfoCall != null) {
            mCreateEvectionInfoCall.cancel();
            mCreateEvectionInfoCall = null;
        }
        if (mQueryCommonDicCall != null) {
            mQueryCommonDicCall.cancel();
            mQueryCommonDicCall = null;
        }
        // Detaches the upload listener from the shared ImageUploadService.
        ImageUploadService.instance().removeUploadStatListener();
    }
}

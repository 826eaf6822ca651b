/*
 * Creates a new go-out application, or loads, edits and deletes an existing one chosen by the
 * service number given to startForResult. Three pickers fill the go-out date and the start and end
 * times. Text fields give days, hours and a reason, the camera adds photos, and a selector screen
 * supplies approvers and copy recipients. Saving first queues every photo not yet uploaded on
 * ImageUploadService and submits only once a listener sees all of them uploaded. getRequest reads
 * the views, checkReqParams validates them and joins the date with the times, and Retrofit sends
 * the create or edit call.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.goout;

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
import com.torvodor.yoop.zdbvender.business.request.CreateGoOutInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.CaculateDateRangeResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryGoOutInfoDetailResponse;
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

/**
 * Holds the whole edit flow and also acts as the image grid's listener, so taps on the add icon,
 * on a photo or on a photo's delete button come back to onViewImgClick and onDelImgClick.
 */
public class GoOutEditActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener {

    @BindView(R.id.head_view)
    NewHeader header;
    @BindView(R.id.tv_apply_date)
    TextView mGoOutDate;
    @BindView(R.id.tv_start_date)
    TextView mStartDate;
    @BindView(R.id.tv_end_date)
    TextView mEndDate;
    @BindView(R.id.edt_goout_days)
    EditText mGoOutDays;
    @BindView(R.id.edt_goout_hours)
    EditText mGoOutHours;
    @BindView(R.id.edt_goout_explain)
    EditText mGoOutSp;
    @BindView(R.id.picture_grid)
    TorvodorGridView mGridView;
    @BindView(R.id.tv_approval_officer)
    TextView mTvApprovalOfficer;
    @BindView(R.id.tv_carbon_copy_recipients)
    TextView mTvCarbonCopyRecipients;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_modify)
    TextView mTvModify;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.ly_modify_opt_wrap)
    LinearLayout mlyModifyOptWrap;
    @BindView(R.id.ly_apply_time_wrap)
    RelativeLayout mLyApplyTimeWrap;
    @BindView(R.id.rl_goout_wrap)
    RelativeLayout mBeginDateWrap;
    @BindView(R.id.ly_add_opt_wrap)
    RelativeLayout mlyAddOptWrap;
    @BindView(R.id.ly_start_date)
    RelativeLayout mStartTimeWrap;
    @BindView(R.id.ly_end_date)
    RelativeLayout mEndTimeWrap;
    @BindView(R.id.tv_create_date)
    TextView mtvCreateDate;

    /**
     * Folder where camera photos are written. reqGoOutInfo also checks each returned photo URL for
     * this prefix, to tell local files that still need uploading from files already on the server.
     */
    public static String FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/goout";
    /**
     * Last confirmation dialog opened for removing a photo.
     */
    private ChooseDialog mDialog;
    private ImageGridViewAdapter mImageAdapter;
    /**
     * Path of the photo the camera is asked to write. It is set before the camera starts and read
     * in afterPhoto. Because the field is static, the value outlives this instance, so it is still
     * there if the screen is recreated while the camera app is in front.
     */
    private static String mImageFilePath;
    /**
     * Each picker is built once in initCustomTimePicker and reused. Each one is shown from its
     * row's click listener, and reqGoOutInfo moves the start and end pickers to the loaded times.
     */
    private TimePickerView mPvStartTime;
    private TimePickerView mPvEndTime;
    private TimePickerView mPvApplyTime;

    /**
     * Assigned only when initData restores saved state.
     */
    private CreateGoOutInfoRequest mRequestParams;
    /**
     * Current approver and copy-recipient selections. setEmployeeList replaces their contents,
     * getRequest turns them into id lists, and each is passed to the selector screen on the next
     * pick.
     */
    private List<EmployeeBean> mSelectedApprovalOfficerList = new ArrayList<>();
    private List<EmployeeBean> mSelectedCarbonCopyList = new ArrayList<>();
    /**
     * Listener that upload() registers on ImageUploadService. onDestroy asks the service to remove
     * its listener.
     */
    private ImageUploadActor.UploadStatListener mUploadStatListener;
    /**
     * Service number of the application being edited. A value of 0 means a new application, and
     * reqSubmitGoOutInfo uses that to choose between the create and edit calls.
     */
    private long mServiceNo;
    /**
     * Starts as true and is passed to the image adapter and the image browser. No method in this
     * class reassigns it.
     */
    private boolean mEditable = true;

    /**
     * The Retrofit calls are kept in fields so onDestroy can cancel any that are still running
     * when the screen goes away.
     */
    private Call<BaseNewResponse<CaculateDateRangeResponse>> mCaculateDateRangeCall;
    private Call<BaseNewResponse<QueryGoOutInfoDetailResponse>> mQueryGoOutInfoDetailCall;
    private Call<BaseNewResponse<Long>> mDeleteGoOutApplyCall;
    private Call<BaseNewResponse<Long>> mAddGoOutApplyCall;
    private Call<BaseNewResponse<Long>> mModifyGoOutInfoCall;

    /**
     * 拍照
     */
    public static final int REQ_CODE_TAKE_PHOTO = 0x00001;
    /**
     * 选择审批人完成
     */
    private static final int REQ_CODE_SEL_APPROVAL_OFFICER_FINISH = 0x00002;
    /**
     * 选择抄送人完成
     */
    private static final int REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH = 0x00003;


    /**
     * 打开 "外出编辑界面"
     */
    public static void startForResult(Activity activity, long serviceNo, int reqCode) {
        // The service number travels under the "mServiceNo" extra. A value of 0 makes initData
        // open an empty form instead of loading an application. After a successful save or delete,
        // the caller receives RESULT_OK under reqCode.
        Intent intent = new Intent(activity, GoOutEditActivity.class);
        intent.putExtra("mServiceNo", serviceNo);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goout_edit);
        ButterKnife.bind(this);

        // initView must run before initData, because the restore branch adds images to
        // mImageAdapter and the loaded data is later written into the pickers, and both are
        // created in initView. Listeners are attached last, once the views hold their data.
        initView();
        initData(savedInstanceState);
        initListener();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        /**
         * 将请求数据保存起来，以便应用被回收后恢复
         * */

        //请求参数
        CreateGoOutInfoRequest request = getRequest();
        // getRequest reads the current text of the views and, as a side effect, refreshes
        // Constant.CURRENT_TIME. The service number and creation date are added so initData can
        // put them back. Start and end here are the displayed HH:mm:ss texts, not the full
        // date-time values.
        request.setGooutno(mServiceNo);
        request.setCreatedate(mtvCreateDate.getText().toString().trim());
        savedInstanceState.putSerializable("request", request);
        savedInstanceState.putString("goOutDate", mGoOutDate.getText().toString());
        // The view tags are saved under their own keys. The go-out date tag holds yyyy-MM-dd, and
        // the start and end tags hold full date-time strings. The pickers' order checks and
        // checkReqParams' date join both read these tags.
        savedInstanceState.putString("goOutDateTag", (String) mGoOutDate.getTag());
        savedInstanceState.putString("startDateTag", (String) mStartDate.getTag());
        savedInstanceState.putString("endDateTag", (String) mEndDate.getTag());

        //已选审核人员
        savedInstanceState.putSerializable("selectedApprovalOfficerList", (Serializable) mSelectedApprovalOfficerList);

        //已选抄送人员
        savedInstanceState.putSerializable("selectedCarbonCopyList", (Serializable) mSelectedCarbonCopyList);

        //附件列表
        savedInstanceState.putSerializable("imageList", (Serializable) mImageAdapter.getImages());

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * 初始化数据
     */
    private void initData(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the mode comes from the launch intent. Otherwise
        // the form is refilled from what onSaveInstanceState stored. For a nonzero number the load
        // is asynchronous: the form fills when reqGoOutInfo's response arrives, while the modify
        // and delete row replaces the save button at once.
        if (savedInstanceState == null) {
            mServiceNo = getIntent().getLongExtra("mServiceNo", 0);
            if (mServiceNo != 0) {
                //修改已有的外出申请
                reqGoOutInfo();
                mlyAddOptWrap.setVisibility(View.GONE);
                mlyModifyOptWrap.setVisibility(View.VISIBLE);
                mLyApplyTimeWrap.setVisibility(View.VISIBLE);
            } else {
                //新建外出申请
                mlyAddOptWrap.setVisibility(View.VISIBLE);
                mlyModifyOptWrap.setVisibility(View.GONE);
                mLyApplyTimeWrap.setVisibility(View.GONE);
            }
        } else {
            //恢复被回收前保存的数据
            mRequestParams = (CreateGoOutInfoRequest) savedInstanceState.getSerializable("request");
            List<EmployeeBean> selectedApprovalOfficerList = (List<EmployeeBean>) savedInstanceState.getSerializable("selectedApprovalOfficerList");
            List<EmployeeBean> selectedCarbonCopyList = (List<EmployeeBean>) savedInstanceState.getSerializable("selectedCarbonCopyList");
            List<PictureInfo> imageList = (List<PictureInfo>) savedInstanceState.getSerializable("imageList");

            if (selectedApprovalOfficerList != null && selectedApprovalOfficerList.size() > 0) {
                mSelectedApprovalOfficerList.addAll(selectedApprovalOfficerList);
            }
            if (selectedCarbonCopyList != null && selectedCarbonCopyList.size() > 0) {
                mSelectedCarbonCopyList.addAll(selectedCarbonCopyList);
            }
            if (imageList != null && imageList.size() > 0) {
                for (PictureInfo attachmentBean : imageList) {
                    mImageAdapter.addImage(attachmentBean);
                }
            }

            // Start and end texts come from the saved request, whose dates hold the HH:mm:ss
            // display strings. The tags come back from their own keys, so the order checks and the
            // date join keep working. Days come back as the number getRequest parsed, not as the
            // typed text.
            if (mRequestParams != null) {
                mtvCreateDate.setText(mRequestParams.getCreatedate());
                mGoOutDate.setText(savedInstanceState.getString("goOutDate"));
                mGoOutDate.setTag(savedInstanceState.getString("goOutDateTag"));
                mStartDate.setText(mRequestParams.getStartdate());
                mStartDate.setTag(savedInstanceState.getString("startDateTag"));
                mEndDate.setText(mRequestParams.getEnddate());
                mEndDate.setTag(savedInstanceState.getString("endDateTag"));
                mGoOutDays.setText("" + mRequestParams.getGooutdays());
                // Restores the service number that onSaveInstanceState copied into the request,
                // which keeps create mode or edit mode as it was.
                mServiceNo = mRequestParams.getGooutno();
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The adapter gets this activity as its listener, so grid taps are routed to
        // onViewImgClick and onDelImgClick.
        mImageAdapter = new ImageGridViewAdapter(this, mEditable);
        mImageAdapter.setOnImageGridViewAdapterListener(this);
        mGridView.setAdapter(mImageAdapter);

        initCustomTimePicker();
    }


    private void initCustomTimePicker() {

        /**
         * 注意事项：
         * Calendar的月份是从0-11的,所以调用Calendar的set方法来设置时间时,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */
        Calendar deDefaultSDate = Calendar.getInstance();
        // The start picker defaults to today at 09:00:00.000, and the end and date pickers default
        // to today at 16:00. Seconds and milliseconds are cleared because getInstance carries the
        // current ones.
        deDefaultSDate.set(Calendar.HOUR_OF_DAY, 9);
        deDefaultSDate.set(Calendar.SECOND, 0);
        deDefaultSDate.set(Calendar.MINUTE, 0);
        deDefaultSDate.set(Calendar.MILLISECOND, 0);

        Calendar deDefaultEDate = Calendar.getInstance();
        deDefaultEDate.set(Calendar.HOUR_OF_DAY, 16);
        deDefaultEDate.set(Calendar.SECOND, 0);
        deDefaultEDate.set(Calendar.MINUTE, 0);
        deDefaultEDate.set(Calendar.MILLISECOND, 0);

        Calendar rangeDateStart = Calendar.getInstance();
        // These are the two ends of the selectable range. Calendar months run from 0 to 11, so
        // each month argument is one less than the calendar month.
        rangeDateStart.set(2014, 1, 23, 9, 0, 0);
        Calendar rangeDateEnd = Calendar.getInstance();
        rangeDateEnd.set(2027, 2, 28, 16, 0, 0);
        // 时间选择器 ，自定义布局
        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // The setType flags follow the label order from year to second. So this picker and the
            // end picker show only the hour and minute wheels, while the date picker shows only
            // year, month and day.
            @Override
            public void onTimeSelect(Date date, View v) {

                // When an end time is already chosen, the pair is checked first. The end tag holds
                // yyyy-MM-dd HH:mm:ss, which the HH:mm pattern still parses because parsing stops
                // once the pattern is matched. A start later than the end shows a toast and
                // returns, leaving the previous start on screen. Otherwise the row shows HH:mm:ss
                // and the tag keeps the full date-time value.
                Date sDate = date;
                String sDateStr = getTime(date);

                if (mEndDate.getTag() != null) {
                    String eDateStr = (String) mEndDate.getTag();
                    if (StringUtil.isBlank(eDateStr) == false) {
                        Date eDate = null;
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            eDate = formatter.parse(eDateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (!timeRangeTips(sDate, eDate)) {
                            return;
                        }
                        reqCaculateDateRange(sDateStr, eDateStr);
                    }
                }
                //原始开始时间的显示
                mStartDate.setText(getShowTime(date, false, false, true));
                mStartDate.setTag(sDateStr);
            }
        }).setDate(deDefaultSDate)
                .setRangDate(rangeDateStart, rangeDateEnd)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The finish button calls returnData, which delivers the wheels' value to
                        // onTimeSelect, and then closes the picker. The cancel button only closes
                        // it, so nothing changes. The two other pickers wire the same buttons the
                        // same way.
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
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();


        mPvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Mirrors the start picker: a new end is checked against the start tag and refused
                // with a toast if it is earlier. An end equal to the start passes, because
                // timeRangeTips accepts a zero gap.
                Date eDate = date;
                String eDateStr = getTime(date);

                if (mStartDate.getTag() != null) {
                    String sDateStr = (String) mStartDate.getTag();
                    if (StringUtil.isBlank(sDateStr) == false) {
                        Date sDate = null;
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            sDate = formatter.parse(sDateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (!timeRangeTips(sDate, eDate)) {
                            return;
                        }

                        reqCaculateDateRange(sDateStr, eDateStr);
                    }
                }
                //原始结束时间显示
                mEndDate.setText(getShowTime(date, false, false, true));
                mEndDate.setTag(eDateStr);
            }
        }).setDate(deDefaultEDate)
                .setRangDate(rangeDateStart, rangeDateEnd)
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
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        // Picks the go-out day itself. It displays the date followed by its week text, and tags it
        // in a form that checkReqParams later puts in front of the start and end times.
        mPvApplyTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                Date eDate = date;
                String eDateStr = getTime(date);

                if (mGoOutDate.getTag() != null) {
                    String sDateStr = (String) mGoOutDate.getTag();
                    if (StringUtil.isBlank(sDateStr) == false) {
                        Date sDate = null;
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            sDate = formatter.parse(sDateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (!timeRangeTips(sDate, eDate)) {
                            return;
                        }

                        reqCaculateDateRange(sDateStr, eDateStr);
                    }
                }
                //外出日期显示
                mGoOutDate.setText(getShowTime(date, true, true, false));
                // The tag uses getTime1's date-only form, unlike the start and end tags, which
                // keep the full date and time.
                String time = getTime1(date);
                mGoOutDate.setTag(time);
            }
        }).setDate(deDefaultEDate)
                .setRangDate(rangeDateStart, rangeDateEnd)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvApplyTime.returnData();
                                mPvApplyTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvApplyTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * Full date-time form used for the start and end tags. For example, 09:30 on a given day
     * becomes "yyyy-MM-dd 09:30:00".
     */
    private String getTime(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Date-only form used as the go-out date tag.
     */
    private String getTime1(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss string into a Calendar for the pickers. If parsing fails, the
     * stack trace is printed and the Calendar still holds the current time.
     */
    private Calendar getDate(String time) {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }


    /**
     * 将服务端时间格式 yyyy-MM-dd HH:mm 按需转为 日期、星期、时间 的显示格式
     */
    private String getShowTime(String dateStr, boolean showTime1, boolean showWeek, boolean showTime2) {

        // Parsing stops after the minutes, so any seconds in the input are ignored and later shown
        // as 00. An unparsable string yields an empty string, not null.
        SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String rStr = "";
        try {
            Date dDateTime = sdfSrc.parse(dateStr);
            rStr = getShowTime(dDateTime,showTime1,showWeek,showTime2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rStr;
    }

    /**
     * 按需拼接 日期(yyyy-MM-dd)、星期、时间(HH:mm:ss)
     */
    private String getShowTime(Date date, boolean showTime1, boolean showWeek, boolean showTime2) {

        // Builds three parts separately: the date as yyyy-MM-dd, the time as HH:mm:ss, and the
        // week text from DateUtils. It then joins the requested parts with single spaces. Flags
        // (true, true, false) give "yyyy-MM-dd week", (false, false, true) give "09:30:00", and
        // (true, false, false) give "yyyy-MM-dd", the form used as the date tag. A null date
        // leaves the date and time parts empty.
        SimpleDateFormat sdfDt = null;
        String dStr = "";
        if (date != null) {
            sdfDt = new SimpleDateFormat("yyyy-MM-dd");
            dStr = sdfDt.format(date);
        }

        String tStr = "";
        if (date != null) {
            sdfDt = new SimpleDateFormat("HH:mm:ss");
            tStr = sdfDt.format(date);
        }
        String wStr = DateUtils.getWeekOfDate(date);

        String rStr = "";
        if (showTime1) {
            rStr += dStr;
        }
        if (showWeek) {
            if (showTime1) {
                rStr +=  " " + wStr;
            } else {
                rStr += wStr;
            }
        }
        if (showTime2) {
            // A space is added only when something comes before the time, so a time shown on its
            // own has no leading blank.
            if (showTime1 || showWeek) {
                rStr += " " + tStr;
            } else {
                rStr +=  tStr;
            }
        }

        return rStr;
    }

    /**
     * 时间间隔可以为0，但不能小于0
     */
    private boolean timeRangeTips(Date sDate, Date eDate) {

        // Returns true when either date is missing, so an unreadable tag never blocks a pick. The
        // divisor works out to 60,000 ms, one minute, and integer division truncates toward zero.
        // An end 30 minutes before the start gives -1,800,000 / 60,000 = -30 and is refused. An
        // end 30 seconds early gives 0 and is accepted.
        boolean rst = true;

        if (sDate != null && eDate != null) {
            long diff = eDate.getTime() - sDate.getTime();
            long mins = diff / (24 * 60 * 60 * 1000 / 24 / 60);
            //时间间隔小于0分钟，提醒：开始时间不能大于结束时间
            if (mins < 0) {
                ToastShow.showToast(this, "开始时间不能大于结束时间", 2000);
                rst = false;
            }
        }
        return rst;

    }

    private void reqCaculateDateRange(String starttime, String endtime) {
    }

    /**
     * 功能 启动相机，进行拍照
     * 参数 String filePath：要保存到的路径地址
     */
    private void startCameraActivity(String filePath) {
        // The folder is created first so the file named in EXTRA_OUTPUT has a place to go.
        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //表示只使用横屏照片
        intent.putExtra("orientation", 0);
        // With EXTRA_OUTPUT the image is written to this file instead of coming back in the result
        // intent. That is why afterPhoto works from mImageFilePath and ignores the returned data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQ_CODE_TAKE_PHOTO);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        //导航栏按钮监听
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Leaving through the left header button sets no result, so the caller gets the
                // default RESULT_CANCELED.
                GoOutEditActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        // 时间选择器
        mStartTimeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvStartTime.show();
            }
        });

        // 时间选择器
        mEndTimeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvEndTime.show();
            }
        });

        // 选择审批人员
        mTvApprovalOfficer.setOnClickListener(new View.OnClickListener() {
            // The current approver list is passed along. The chosen list comes back in
            // onActivityResult under REQ_CODE_SEL_APPROVAL_OFFICER_FINISH, and copy recipients
            // follow the same path with their own code.
            @Override
            public void onClick(View v) {
                //选择审核人员不能够重复选择
                EmployeeAllSelectorActivity.startForResult(GoOutEditActivity.this, "审批人选择", mSelectedApprovalOfficerList, false, REQ_CODE_SEL_APPROVAL_OFFICER_FINISH);
            }
        });

        // 选择抄送人员
        mTvCarbonCopyRecipients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择抄送人员可以重复选择
                EmployeeAllSelectorActivity.startForResult(GoOutEditActivity.this, "抄送人选择", mSelectedCarbonCopyList, true, REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH);
            }
        });

        //保存
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            // Save and modify both call upload(). Whether a create or an edit is sent is decided
            // later by mServiceNo in reqSubmitGoOutInfo.
            @Override
            public void onClick(View view) {
                upload();
            }
        });

        //修改
        mTvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upload();
            }
        });

        //删除
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only after the user confirms; cancelling does nothing.
                ChooseDialog dialog = new ChooseDialog(GoOutEditActivity.this, "您确定要删除吗？");
                dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                    @Override
                    public void onClickOK() {
                        reqDeleteGoOutInfo();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                dialog.show();
            }
        });

        // Tapping the go-out date row opens the date-only picker.
        mBeginDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvApplyTime.show();
            }
        });

        mGoOutSp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field gains focus, the cursor is moved to the end of the existing text.
                // The move is posted 50 ms later so that it runs after the focus change has been
                // handled. The days and hours fields repeat this behaviour.
                if(hasFocus) {
                    final int length = mGoOutSp.getText().length();
                    mGoOutSp.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mGoOutSp.setSelection(length == 0 ? 0 : length);
                        }
                    }, 50);
                }
            }
        });
        mGoOutDays.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    final int length = mGoOutDays.getText().length();
                    mGoOutDays.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mGoOutDays.setSelection(length == 0 ? 0 : length);
                        }
                    }, 50);
                }
            }
        });
        mGoOutHours.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    final int length = mGoOutHours.getText().length();
                    mGoOutHours.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mGoOutHours.setSelection(length == 0 ? 0 : length);
                        }
                    }, 50);
                }
            }
        });
    }

    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, final PictureInfo imageBean, int position) {

        // Asks for confirmation before removing a photo. On OK the picture is dropped from the
        // adapter and the grid is redrawn.
        mDialog = new ChooseDialog(GoOutEditActivity.this, "您确定要删除吗?");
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

        // The add icon starts a new photo. A timestamp-based file name under FILE_PATH is stored
        // in mImageFilePath first, and then the camera is launched. When PermissionUtil.isMNC()
        // holds and camera permission is not granted, permission is requested instead and no
        // camera starts on this tap. Any other cell opens the image browser at that position.
        if (imageAdapter.isNewImageIcon(position)) {
            //时间戳作为唯一编号
            mImageFilePath = FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");

            if (PermissionUtil.isMNC()) {
                if (PermissionUtil.checkPermissionStatus(this, "android.permission.CAMERA")) {
                    startCameraActivity(mImageFilePath);
                } else {
                    PermissionUtil.requestPermission(this, "android.permission.CAMERA", 2);
                }
            } else {
                startCameraActivity(mImageFilePath);
            }
        } else {
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    /**
     * 打开浏览图片
     */
    private void viewLargeImage(List<PictureInfo> pictures, int pos) {

        if (pictures != null) {
            ImageBrowseActivity.start(GoOutEditActivity.this, pictures, pos, mEditable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by request code and ignored unless they are RESULT_OK. Each selector
        // branch replaces the matching list with the returned "selEmployeeList" and rewrites its
        // row of names.
        switch (requestCode) {
            case REQ_CODE_TAKE_PHOTO: { //照相
                if (resultCode == RESULT_OK) {
                    afterPhoto();
                }
                break;
            }
            case REQ_CODE_SEL_APPROVAL_OFFICER_FINISH: {//选择审批人完成
                if (resultCode == RESULT_OK) {
                    List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");

                    setEmployeeList(mSelectedApprovalOfficerList, selEmployeeList, mTvApprovalOfficer);
                }
            }
            break;
            case REQ_CODE_SEL_CARBON_COPY_RECIPIENTS_FINISH: {//选择抄送人完成
                if (resultCode == RESULT_OK) {
                    List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                    setEmployeeList(mSelectedCarbonCopyList, selEmployeeList, mTvCarbonCopyRecipients);
                }
                break;
            }
        }

    }


    /**
     * Replaces the contents of selectedEmployeeList with selEmployeeList and shows the names
     * joined by commas. For two employees named A and B it builds "A,B," and then cuts the
     * trailing comma to give "A,B". A null or empty result clears both the list and the row.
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
        if (lastIndexOf != -1 && lastIndexOf == employeeList.length() - 1) {
            employeeList = employeeList.substring(0, employeeList.length() - 1);
        }

        textView.setText(employeeList);

    }

    /**
     * 功能 拍照后的处理
     */
    public void afterPhoto() {
        // Does nothing if no photo path was recorded. The new PictureInfo gets only the local path
        // and no upload status, so upload() will queue it. If rotating or adding throws, the trace
        // is printed and the grid is still refreshed.
        if (mImageFilePath != null && !mImageFilePath.isEmpty()) {
            try {
                //旋转图片
                BitmapUtil.rotateImage(this, mImageFilePath);

                PictureInfo imageBean = new PictureInfo();
                imageBean.setPicUrl(mImageFilePath);

                mImageAdapter.addImage(imageBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //将图片加载到GridView中
            mImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves in two stages. With no photos, or with every photo already marked uploaded,
     * isAllFinish stays true and reqSubmitGoOutInfo runs at once. Otherwise a listener is
     * registered and every photo that is neither uploaded nor uploading is queued, and a progress
     * dialog is shown for each one queued.
     */
    public synchronized void upload() {
        final List<PictureInfo> pictures = mImageAdapter.getImages();
        boolean isAllFinish = true;      //图片状态

        if (pictures.size() > 0) {

            //开启上传图片队列服务
            final ImageUploadService imageUploadService = ImageUploadService.instance();

            //状态监听服务
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(ASlQueueItem aItem, int stat) {
                    // Each finished item triggers a re-check of the whole list captured when
                    // saving began. Only when every picture reads ST_UPLOAD_SUCCESS is the dialog
                    // closed and the form submitted, so earlier completions pass silently. Any
                    // stat other than 1 closes the dialog and asks the user to retry.
                    if (stat == 1) {
                        boolean isAllFinish = true;
                        //检查是否所有图片都已上传成功
                        for (PictureInfo picture : pictures) {
                            if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())) {
                                isAllFinish = false;
                                break;
                            }
                        }

                        if (isAllFinish) {
                            //所有的图片上传完毕，上传图片信息
                            Base.getInstance().closeProgressDialog();
                            reqSubmitGoOutInfo();
                        }
                    } else {
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(GoOutEditActivity.this, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            imageUploadService.addUploadStatListener(mUploadStatListener);

            //监听完了, 提交进入队列
            for (PictureInfo picture : pictures) {
                //检查是否已经完成上传
                if (PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    // A picture that is already uploading is not queued again, but it still counts
                    // as unfinished.
                    isAllFinish = false;
                }
                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus()) && !PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    isAllFinish = false;

                    //把没完成的都上传
                    try {
                        Base.getInstance().showProgressDialog(GoOutEditActivity.this);
                        imageUploadService.upload(picture);
                    } catch (HobbyException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        //所有图片都上传完了, 则上传图片信息
        if (isAllFinish) {
            // This is reached directly only when nothing was queued in this call or still
            // uploading; otherwise the listener triggers the submit.
            reqSubmitGoOutInfo();
        }
    }

    /**
     * 获取外出申请信息
     */
    private void reqGoOutInfo() {
        // Loads the saved application by service number and fills every field when the response
        // arrives. A failed call only shows a toast and leaves the form empty.
        Base.getInstance().showProgressDialog(this);
        mQueryGoOutInfoDetailCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class)
                .queryGoOutInfoDetail(mServiceNo+"");
        mQueryGoOutInfoDetailCall.enqueue(new Callback<BaseNewResponse<QueryGoOutInfoDetailResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryGoOutInfoDetailResponse>> call,
                                   retrofit2.Response<BaseNewResponse<QueryGoOutInfoDetailResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if(response.isSuccessful()) {
                    QueryGoOutInfoDetailResponse result = response.body().getResult();
                    if (result != null) {

                        //外出日期YYYY-MM-DD 星期
                        String gooutDate = getShowTime(result.getStartdate(), true, true, false);
                        // The date row shows the date and the week, while the tag takes the
                        // date-only form so checkReqParams can join it with the times.
                        mGoOutDate.setText(gooutDate == null ? "":gooutDate);
                        String gooutDate1 = getShowTime(result.getStartdate(), true, false, false);
                        mGoOutDate.setTag(gooutDate1);

                        //创建日期
                        mtvCreateDate.setText(result.getCreatedate());

                        //外出开始时间 HH:mm:ss
                        mStartDate.setText(getShowTime(result.getStartdate(),false, false, true));
                        // The start and end tags keep the server strings whole. The pickers are
                        // moved to those times, so reopening a picker starts from the loaded
                        // value.
                        mStartDate.setTag(result.getStartdate());
                        mPvStartTime.setDate(getDate(result.getStartdate()));

                        //外出结束时间
                        mEndDate.setText(getShowTime(result.getEnddate(),false, false, true));
                        mEndDate.setTag(result.getEnddate());
                        mPvEndTime.setDate(getDate(result.getEnddate()));

                        //外出天数，外出小时数
                        mGoOutDays.setText(result.getGooutdays() + "");
                        mGoOutDays.setTag(result.getGooutdays() + "");
                        mGoOutHours.setText(result.getGoouthour() + "");
                        mGoOutHours.setTag(result.getGoouthour() + "");
                        //外出事由
                        mGoOutSp.setText(result.getGooutsp());
                        //外出照片
                        List<String> photoUrls = result.getPhotos();
                        // URLs under FILE_PATH are local files that still have to be sent, so they
                        // get only a local path. Any other URL is marked uploaded with its server
                        // path, which stops upload() from sending it again.
                        if (photoUrls != null && photoUrls.size() > 0) {
                            for (String url : photoUrls) {
                                if (StringUtil.isBlank(url) == false) {
                                    PictureInfo attachmentBean = new PictureInfo();
                                    if (url.indexOf(FILE_PATH) != -1) {
                                        //本地图片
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


                        //设置已选审批人员
                        List<EmployeeBean> selectedApprovalOfficerList = new ArrayList<>();
                        // Approver and copy-recipient records become EmployeeBean objects, with
                        // staffid as the user id, the field getRequest reads back when it builds
                        // the id lists. setEmployeeList then fills the fields and the name rows.
                        List<ApproveRecBean> approverList = result.getApproverlist();
                        if (approverList != null && approverList.size() > 0) {
                            for (ApproveRecBean staffBean : approverList) {
                                EmployeeBean employeeBean = new EmployeeBean();
                                employeeBean.setRealname(staffBean.getRealname());
                                employeeBean.setUserid(staffBean.getStaffid());
                                selectedApprovalOfficerList.add(employeeBean);
                            }
                        }
                        //设置抄送人员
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

                        setEmployeeList(mSelectedApprovalOfficerList, selectedApprovalOfficerList, mTvApprovalOfficer);
                        setEmployeeList(mSelectedCarbonCopyList, selectedCarbonCopyList, mTvCarbonCopyRecipients);

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryGoOutInfoDetailResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(GoOutEditActivity.this, "获取外出申请信息失败", 2000);
            }
        });

    }

    /**
     * 与服务器交互 提交外出申请信息
     */
    private void reqSubmitGoOutInfo() {
        // A nonzero service number means an existing application, so the edit call is used; zero
        // sends a create.
        if (mServiceNo != 0) {
            reqModifyGoOutInfo();
        } else {
            reqCreateGoOutInfo();
        }
    }

    /**
     * 组织外出申请请求参数
     */

    private CreateGoOutInfoRequest getRequest() {

        // Refreshing CURRENT_TIME here gives each built request a new value for the first argument
        // of the create, edit and delete calls. Because onSaveInstanceState also calls this
        // method, saving state refreshes the value as well.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

        CreateGoOutInfoRequest request = new CreateGoOutInfoRequest();

        // Start and end are taken from the displayed HH:mm:ss text; checkReqParams adds the date
        // part later.
        String sDate = mStartDate.getText().toString().trim();
        String eDate = mEndDate.getText().toString().trim();
        request.setStartdate(sDate);
        request.setEnddate(eDate);
        request.setGooutno(mServiceNo);

        String sgoOutDay = mGoOutDays.getText().toString().trim();
        // Days and hours follow one rule. A blank field becomes 0, and a number such as "1.5" is
        // used as it is. Text that Double.parseDouble rejects, such as "abc", becomes -1, which
        // checkReqParams reports as invalid input.
        if (StringUtil.isBlank(sgoOutDay)) {
            request.setGooutdays(0);
        } else {
            try {
                double goOutDays = Double.parseDouble(sgoOutDay);
                request.setGooutdays(goOutDays);
            } catch (Exception e2) {
                //非法天数
                request.setGooutdays(-1);
            }
        }

        String sgoOutHour = mGoOutHours.getText().toString().trim();
        if (StringUtil.isBlank(sgoOutHour)) {
            request.setGoouthour(0);
        } else {
            try {
                double goOutHours = Double.parseDouble(sgoOutHour);
                request.setGoouthour(goOutHours);
            } catch (Exception e2) {
                //非法小时数
                request.setGoouthour(-1);
            }
        }
        String gooutSp = mGoOutSp.getText().toString().trim();
        request.setGooutsp(gooutSp);

        List<String> photos = mImageAdapter.getImagePaths();
        request.setPhotos(photos);

        //审批人
        List<Long> approvers = new ArrayList<>();
        // Only ids are sent for approvers and copy recipients; the names stay on screen.
        for (EmployeeBean employeeBean : mSelectedApprovalOfficerList) {
            approvers.add(Long.valueOf(employeeBean.getUserid()));
        }

        //抄送人
        List<Long> copytos = new ArrayList<>();
        for (EmployeeBean employeeBean : mSelectedCarbonCopyList) {
            copytos.add(Long.valueOf(employeeBean.getUserid()));
        }

        request.setApprovers(approvers);
        request.setCopytos(copytos);

        return request;
    }

    /**
     * 检查提交的关键信息是否完成
     */
    private boolean checkReqParams(CreateGoOutInfoRequest request) {
        // Checks stop at the first problem, show its toast and return false. They run in this
        // order: go-out date, start, end, days, hours, total duration, reason and approvers. Days
        // and hours may not both be zero. Copy recipients and photos are optional. Once all three
        // dates are present, the request is changed in place: with tag "yyyy-MM-dd" and start
        // "09:00:00", the start becomes "yyyy-MM-dd 09:00:00", and likewise the end.
        boolean res = false;

        if (StringUtil.isBlank(mGoOutDate.getText().toString())) {
            Toast.makeText(this, "外出时间不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getStartdate())) {
            Toast.makeText(this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getEnddate())) {
            Toast.makeText(this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
        } else {
            //拼接时间
            Object originDate = mGoOutDate.getTag();
            if (originDate != null) {
                request.setStartdate(originDate.toString() + " " + request.getStartdate());
                request.setEnddate(originDate.toString() + " " + request.getEnddate());
            }
            if (request.getGooutdays() == -1) {
                Toast.makeText(this, "天数输入有误", Toast.LENGTH_SHORT).show();
            } else if (request.getGoouthour() == -1) {
                Toast.makeText(this, "小时数输入有误", Toast.LENGTH_SHORT).show();
            } else if (request.getGooutdays() == 0 && request.getGoouthour() == 0) {
                Toast.makeText(this, "外出时长不能为空", Toast.LENGTH_SHORT).show();
            } else if (StringUtil.isBlank(request.getGooutsp())) {
                Toast.makeText(this, "外出事由不能为空", Toast.LENGTH_SHORT).show();
            } else if (request.getApprovers() == null || request.getApprovers().size() == 0) {
                Toast.makeText(this, "审批人不能为空", Toast.LENGTH_SHORT).show();
            } else {
                res = true;
            }
        }

        return res;
    }

    /**
     * 与服务器交互 创建 外出 申请
     */
    private void reqCreateGoOutInfo() {
        // A fresh request is built and checked on every attempt, so dates joined during an earlier
        // failed check never carry over.
        CreateGoOutInfoRequest request = getRequest();

        if (checkReqParams(request)) {
            Base.getInstance().showProgressDialog(this);
            mAddGoOutApplyCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class)
                    .addGoOutApply(Constant.IMEI + Constant.CURRENT_TIME, request);
            mAddGoOutApplyCall.enqueue(new Callback<BaseNewResponse<Long>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<Long>> call, retrofit2.Response<BaseNewResponse<Long>> response) {
                    Base.getInstance().closeProgressDialog();

                    // On success the caller gets RESULT_OK and the screen closes. A null body
                    // skips the retCode lookup and is handled as a failure with a generic message.
                    // An HTTP error status refreshes CURRENT_TIME. A network failure in onFailure
                    // leaves CURRENT_TIME unchanged and shows NetworkUtil's message.
                    if (response.isSuccessful()) {
                        BaseNewResponse<Long> cvoResponse = response.body();
                        if (cvoResponse != null && cvoResponse.isSuccess()) {
                            ToastShow.showToast(GoOutEditActivity.this, "提交成功", 2000);
                            Intent intent = new Intent();
                            GoOutEditActivity.this.setResult(RESULT_OK, intent);
                            GoOutEditActivity.this.finish();
                        } else {
                            //只有重复提交不重置签名
                            if (cvoResponse == null || !cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(GoOutEditActivity.this, cvoResponse != null ? cvoResponse.getRetMsg() : "提交失败", 2000);
                        }
                    } else {
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(GoOutEditActivity.this, "提交失败", 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(GoOutEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }

    /**
     * 与服务器交互 修改 外出 申请
     */
    private void reqModifyGoOutInfo() {

        // Follows the same flow as reqCreateGoOutInfo but sends editGoOutApply. The request
        // carries gooutno taken from mServiceNo.
        CreateGoOutInfoRequest request = getRequest();

        if (checkReqParams(request)) {
            Base.getInstance().showProgressDialog(this);
            mModifyGoOutInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class)
                    .editGoOutApply(Constant.IMEI + Constant.CURRENT_TIME, request);
            mModifyGoOutInfoCall.enqueue(new Callback<BaseNewResponse<Long>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<Long>> call, retrofit2.Response<BaseNewResponse<Long>> response) {
                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful()) {
                        BaseNewResponse<Long> cvoResponse = response.body();
                        if (cvoResponse != null && cvoResponse.isSuccess()) {
                            ToastShow.showToast(GoOutEditActivity.this, "提交成功", 2000);
                            Intent intent = new Intent();
                            GoOutEditActivity.this.setResult(RESULT_OK, intent);
                            GoOutEditActivity.this.finish();
                        } else {
                            //只有重复提交不重置签名
                            if (cvoResponse == null || !cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(GoOutEditActivity.this, cvoResponse != null ? cvoResponse.getRetMsg() : "提交失败", 2000);
                        }

                    } else {
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(GoOutEditActivity.this, "提交失败", 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(GoOutEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }

    }

    /**
     * 与服务器交互 删除 外出 申请
     */
    private void reqDeleteGoOutInfo() {
        // The delete body holds only the service number. CURRENT_TIME is used as it stands,
        // because no request is built here. A failure reported in the response refreshes it; a
        // network failure does not.
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("gooutno", mServiceNo);

        Base.getInstance().showProgressDialog(this);
        mDeleteGoOutApplyCall = NetworkUtil.getDefaultRetrofitInstance().create(ApprovieManagementService.class)
                .deleteGoOutApply(Constant.IMEI + Constant.CURRENT_TIME, request);
        mDeleteGoOutApplyCall.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, retrofit2.Response<BaseNewResponse<Long>> response) {
                Base.getInstance().closeProgressDialog();
                // Both HTTP success and the body's success flag are checked before the screen
                // closes with RESULT_OK.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // finish() only schedules the close, so the toast shown right after it still
                    // appears.
                    Intent intent = new Intent();
                    GoOutEditActivity.this.setResult(RESULT_OK, intent);
                    GoOutEditActivity.this.finish();
                    ToastShow.showToast(GoOutEditActivity.this, "删除成功", 2000);

                } else {
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(GoOutEditActivity.this, "删除失败", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(GoOutEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Each stored call is cancelled and its field cleared. Then ImageUploadService's listener
        // is removed, so uploads that finish later no longer report to this screen.
        super.onDestroy();

        //取消网络请求
        if (mCaculateDateRangeCall != null) {
            mCaculateDateRangeCall.cancel();
            mCaculateDateRangeCall = null;
        }
        if (mQueryGoOutInfoDetailCall != null) {
            mQueryGoOutInfoDetailCall.cancel();
            mQueryGoOutInfoDetailCall = null;
        }
        if (mDeleteGoOutApplyCall != null) {
            mDeleteGoOutApplyCall.cancel();
            mDeleteGoOutApplyCall = null;
        }
        if (mAddGoOutApplyCall != null) {
            mAddGoOutApplyCall.cancel();
            mAddGoOutApplyCall = null;
        }
        if (mModifyGoOutInfoCall != null) {
            mModifyGoOutInfoCall.cancel();
            mModifyGoOutInfoCall = null;
        }
        ImageUploadService.instance().removeUploadStatListener();

    }

}

/*
 * Lets the user pick a start date, an end date and, optionally, a set of employees, and returns
 * them to the caller as an activity result. start() packs the current filter into extras, and
 * initData reads them back to prefill the views. The employee row opens EmployeeSelectorActivity,
 * and its result returns through onActivityResult into setEmployeeList. Two date pickers write
 * yyyy-MM-dd text into the date views and reject a choice that would put the start after the end.
 * OK returns whatever text those views hold together with the selected list, while the back button
 * finishes without setting a result.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.EmployeeSelectorActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 考勤记录筛选页面
 * <p>
 */

public class ClockFilterActivity extends BaseActivity {
    private static final String TAG = ClockFilterActivity.class.getSimpleName();
    @BindView(R.id.header_view)
    NewHeader mHeaderView;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.ly_start_date_wrap)
    LinearLayout mLyStartDateWrap;
    @BindView(R.id.ly_end_date_wrap)
    LinearLayout mLyEndDateWrap;
    @BindView(R.id.ly_employee_wrap)
    RelativeLayout mLyEmployeeWrap;
    @BindView(R.id.tv_employee_list)
    TextView mTvEmployeeList;

    /**
     * Request code for EmployeeSelectorActivity, checked in onActivityResult.
     */
    private static final int REQ_CODE_SEL_FINISH = 1;

    private TimePickerView mPvStartTime;
    private TimePickerView mPvEndTime;

    /**
     * Current selection; changed only through setEmployeeList and reset, and passed both to the
     * selector and back in the OK result.
     */
    private List<EmployeeBean> mSelectedEmployeeList = new ArrayList<>();
    private String mStartDate;
    /**
     * Used only to prefill the date views; the OK handler and the pickers read the TextViews
     * instead.
     */
    private String mEndDate;
    private boolean mShowEmployee;

    /**
     * Extra keys here must match those read in initData. The list is cast to Serializable, so the
     * caller must pass a serializable implementation such as ArrayList, otherwise the cast throws.
     */
    public static void start(@NonNull Activity context, String startDate, String endDate, List<EmployeeBean> selectedEmployeeList, boolean showEmployee, int reqCode) {
        Intent intent = new Intent(context, ClockFilterActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("selectedEmployeeList", (Serializable) selectedEmployeeList);
        intent.putExtra("showEmployee", showEmployee);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_filter);
        ButterKnife.bind(this);
        init();
    }

    /**
     * initUI must build the pickers before initListener wires clicks that show them. Any exception
     * during setup is logged and swallowed, which can leave the screen partly set up.
     */
    private void init() {
        try {
            initUI();
            initListener();
            initData();
        } catch (Exception e) {
            LogUtils.dBug(TAG, e, "初始化异常");
        }
    }

    private void initUI() {
        initCustomTimePicker();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mStartDate = intent.getStringExtra("startDate");
            mEndDate = intent.getStringExtra("endDate");
            // Missing extra defaults to false, which hides the employee row.
            mShowEmployee = intent.getBooleanExtra("showEmployee", false);

            mLyEmployeeWrap.setVisibility(mShowEmployee ? View.VISIBLE : View.GONE);

            mTvStartDate.setText(mStartDate);
            mTvEndDate.setText(mEndDate);

            // A missing extra yields null, which setEmployeeList treats as an empty selection.
            List<EmployeeBean> selectedEmployeeList = (List<EmployeeBean>) intent.getSerializableExtra("selectedEmployeeList");
            setEmployeeList(selectedEmployeeList);
        }

    }

    private void initListener() {
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Finishing without setResult reports RESULT_CANCELED to the caller, so the filter
                // is left unchanged.
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        mLyStartDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvStartTime.show();
            }
        });
        mLyEndDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvEndTime.show();
            }
        });
        mLyEmployeeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current selection so the selector can start from it.
                EmployeeSelectorActivity.startForResult(ClockFilterActivity.this, mSelectedEmployeeList, REQ_CODE_SEL_FINISH);
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The dates come from the view text, so after a reset they are empty strings
                // rather than null. The result key is "selEmployeeList", not the
                // "selectedEmployeeList" key used in start.
                intent.putExtra("selEmployeeList", (Serializable) mSelectedEmployeeList);
                intent.putExtra("startDate", mTvStartDate.getText().toString().trim());
                intent.putExtra("endDate", mTvEndDate.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the views and selection but keeps the screen open; nothing is
                // returned until OK.
                mTvStartDate.setText("");
                mTvEndDate.setText("");
                mTvEmployeeList.setText("");
                mSelectedEmployeeList.clear();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful selector result is handled; a cancelled selector keeps the previous
        // selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_SEL_FINISH: {
                    List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");
                    setEmployeeList(selEmployeeList);
                    break;
                }
            }
        }
    }


    private void setEmployeeList(List<EmployeeBean> selEmployeeList) {
        // Clearing first makes a null or empty input clear the selection. Names are comma-joined
        // and the trailing comma is trimmed, so "A" and "B" become "A,B," and then "A,B".
        mSelectedEmployeeList.clear();
        String employeeList = "";
        if (selEmployeeList != null && selEmployeeList.size() > 0) {
            mSelectedEmployeeList.addAll(selEmployeeList);
            for (EmployeeBean employeeBean : mSelectedEmployeeList) {
                employeeList += employeeBean.getRealname() + ",";
            }
        }
        int dotIndex = employeeList.lastIndexOf(",");
        if (dotIndex != -1 && dotIndex == employeeList.length() - 1) {
            employeeList = employeeList.substring(0, employeeList.length() - 1);
        }
        mTvEmployeeList.setText(employeeList);
    }

    /**
     * 初始化自定义时间选择器，实现标题栏
     */
    private void initCustomTimePicker() {

        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        // Both pickers share this selectable range; Calendar.set takes a zero-based month
        // argument.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Date sDate = date;
                String eDateStr = mTvEndDate.getText().toString().trim();


                // Only when an end date exists is the choice validated. An end text that fails to
                // parse leaves eDate null, and timeRangeTips then accepts the pick.
                if (!StringUtil.isBlank(eDateStr)) {
                    Date eDate = null;
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        eDate = format1.parse(eDateStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (!timeRangeTips(sDate, eDate)) {
                        // A rejected pick leaves the start text unchanged after the toast.
                        return;
                    }
                }

                mTvStartDate.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's date to onTimeSelect before the
                                // dialog is dismissed, while cancel only dismisses.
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
                .setContentTextSize(18)//设置滚轮文字大小
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xff24ad9d)
                .build();

        // Mirrors the start picker, validating the picked end date against the start text.
        mPvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Date eDate = date;
                String sDateStr = mTvStartDate.getText().toString().trim();

                // An empty start text skips validation, so any end date is accepted.
                if (!StringUtil.isBlank(sDateStr)) {
                    Date sDate = null;
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        sDate = format1.parse(sDateStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (!timeRangeTips(sDate, eDate)) {
                        return;
                    }
                }

                mTvEndDate.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same confirm flow as the start picker: returnData triggers
                                // onTimeSelect and then the dialog closes.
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
                .setContentTextSize(18)//设置滚轮文字大小
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xff24ad9d)
                .build();
    }

    /**
     * The format pattern matches the one the pickers use when parsing, so the text round-trips
     * between the views and Date values; the default time zone applies.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Returns true when either date is null or the end is on or after the start. Equal days pass,
     * and the toast shows only on rejection.
     */
    private boolean timeRangeTips(Date sDate, Date eDate) {
        boolean ok = true;
        if (sDate != null && eDate != null) {
            // Only the calendar dates are compared. The picked dates carry the current time while
            // the parsed ones sit at midnight, so the same day compared both ways is equal.
            if (getTime(eDate).compareTo(getTime(sDate)) < 0) {
                ToastShow.showToast(ClockFilterActivity.this, "开始时间不能大于结束时间", 2000);
                ok = false;
            }
        }
        return ok;
    }
}

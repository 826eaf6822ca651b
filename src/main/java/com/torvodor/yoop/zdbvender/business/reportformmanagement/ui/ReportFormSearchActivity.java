/*
 * Search filter screen for reports. It receives a ReportFormSearchRequestBean under the
 * "search_bean" extra and lets the user edit it in place through a keyword box, an employee picker
 * started for result, two date wheels and a multi-select type dialog. Submit writes the keyword
 * into the bean and returns the same bean to the caller under the same key with RESULT_OK. Reset
 * clears the bean but keeps its log type, then redraws every field from it. onCreate must load the
 * bean before building views, because the picker setup and the first redraw both read it.
 */
package com.torvodor.yoop.zdbvender.business.reportformmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.DepartmentSelectorActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.bean.ReportFormSearchRequestBean;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse.ParaDto;
import com.torvodor.yoop.zdbvender.common.dialog.MultipleChoiceDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportFormSearchActivity extends BaseActivity {
    private NewHeader mHeader;
    private EditText mKeywords;
    private RelativeLayout mRlDepartmentWrap;
    private TextView mTvDepartment;
    private RelativeLayout mRlBDateWrap;
    private TextView mTvBDate;
    private RelativeLayout mRlEDateWrap;
    private TextView mTvEDate;
    private LinearLayout mLlRootTypeViewWrap;
    private RelativeLayout mRlTypeWrap;
    private TextView mTvType;

    private TextView mReset;
    private TextView mSubmit;

    private TimePickerView mPvStartTime;
    private TimePickerView mPvEndTime;

    /**
     * Single source of truth for the filter. Every handler writes straight into this bean, and
     * flashView redraws the screen from it.
     */
    private ReportFormSearchRequestBean mSearchRequestBean;

    /**
     * Options for the sub type dialog. The same list instance is handed to MultipleChoiceDialog on
     * every opening, and Reset walks it to clear the selected flags.
     */
    private List<ParaDto> mSubTypeDatas = new ArrayList<>();

    /**
     * Marks results that come back from DepartmentSelectorActivity so onActivityResult can tell
     * them apart.
     */
    public static final int DEPARTMENT_REQUESTCODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reportform_search);
        ButterKnife.bind(this);

        // Runs before initView because initPickView and flashView dereference mSearchRequestBean.
        receiveData();

        initView();

        initListener();
    }

    /**
     * Takes the caller's bean and rebuilds the six fixed type options with values 0 to 5 in
     * display order. The list is cleared first, so a repeated call cannot duplicate entries, and
     * every option starts unselected.
     */
    private void receiveData() {
        mSearchRequestBean = (ReportFormSearchRequestBean) getIntent().getSerializableExtra("search_bean");
        mSubTypeDatas.clear();

        ParaDto dailyDto = new ParaDto();
        dailyDto.setParaName("日报");
        dailyDto.setParaVal(0);
        dailyDto.setSelected(false);
        mSubTypeDatas.add(dailyDto);

        ParaDto visitDto = new ParaDto();
        visitDto.setParaName("拜访");
        visitDto.setParaVal(1);
        visitDto.setSelected(false);
        mSubTypeDatas.add(visitDto);

        ParaDto customerDto = new ParaDto();
        customerDto.setParaName("客户");
        customerDto.setParaVal(2);
        customerDto.setSelected(false);
        mSubTypeDatas.add(customerDto);

        ParaDto salesDto = new ParaDto();
        salesDto.setParaName("销售");
        salesDto.setParaVal(3);
        salesDto.setSelected(false);
        mSubTypeDatas.add(salesDto);

        ParaDto orderDto = new ParaDto();
        orderDto.setParaName("报单");
        orderDto.setParaVal(4);
        orderDto.setSelected(false);
        mSubTypeDatas.add(orderDto);

        ParaDto photoDto = new ParaDto();
        photoDto.setParaName("拍照");
        photoDto.setParaVal(5);
        photoDto.setSelected(false);
        mSubTypeDatas.add(photoDto);

    }

    private void initView() {
        mHeader = (NewHeader) findViewById(R.id.header_reportform_search);

        mReset = (TextView) findViewById(R.id.tv_btn_reset);
        mSubmit = (TextView) findViewById(R.id.tv_btn_ok);

        mKeywords = (EditText) findViewById(R.id.et_reportform_search_keywords);
        mRlDepartmentWrap = (RelativeLayout) findViewById(R.id.rl_reportform_search_departmentwrap);
        mTvDepartment = (TextView) findViewById(R.id.tv_reportform_search_department);
        mRlBDateWrap = (RelativeLayout) findViewById(R.id.rl_reportform_search_bdatewrap);
        mTvBDate = (TextView) findViewById(R.id.tv_reportform_search_bdate);
        mRlEDateWrap = (RelativeLayout) findViewById(R.id.rl_reportform_search_edatewrap);
        mTvEDate = (TextView) findViewById(R.id.tv_reportform_search_edate);
        mLlRootTypeViewWrap = (LinearLayout) findViewById(R.id.ll_reportform_search_typewrap);
        mRlTypeWrap = (RelativeLayout) findViewById(R.id.rl_reportform_search_typewrap);
        mTvType = (TextView) findViewById(R.id.tv_reportform_search_type);

        // The header's right image is unused on this screen, so it is hidden; its click handler
        // below is empty.
        mHeader.getImgRight().setVisibility(View.GONE);
        mHeader.setTitle("搜索");

        initPickView();

        // Fills the widgets from the bean after the pickers exist, so the date text and the picker
        // positions come from the same stored strings.
        flashView();
    }

    /**
     * Epoch milliseconds of the currently accepted start and end dates. Each picker compares
     * against the other's value to reject a reversed range, so both must be seeded before either
     * picker is shown.
     */
    private long mSelectStartTime = 0;
    private long mSelectEndTime = 0;

    /**
     * Builds the two date wheels. Each wheel opens at the bean's stored yyyy-MM-dd date, or at the
     * current moment when the bean holds null or an empty string, and it seeds the matching
     * millisecond field from that same value.
     */
    private void initPickView() {

        Calendar bCalendar;
        if (mSearchRequestBean.getStartdate() != null && mSearchRequestBean.getStartdate().length() > 0) {

            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = sdf.parse(mSearchRequestBean.getStartdate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A parsed date has a time of midnight, while the fallback branch keeps the current
            // time of day, so the two seeds can differ within the same calendar day.
            bCalendar = Calendar.getInstance();
            bCalendar.setTime(date);
            mSelectStartTime = date.getTime();
        } else {
            bCalendar = Calendar.getInstance();
            mSelectStartTime = bCalendar.getTime().getTime();
        }
        Calendar eCalendar;
        if (mSearchRequestBean.getEnddate() != null && mSearchRequestBean.getEnddate().length() > 0) {

            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = sdf.parse(mSearchRequestBean.getEnddate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            eCalendar = Calendar.getInstance();
            eCalendar.setTime(date);
            mSelectEndTime = date.getTime();
        } else {
            eCalendar = Calendar.getInstance();
            mSelectEndTime = eCalendar.getTime().getTime();
        }

        // Selectable range of the pickers
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 1 here and 2 below mean the second
        // and third months.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        // When a date is chosen, the start wheel accepts it only if it is not after the current
        // end. For example, if the end field holds day 10 and the user picks day 11 as the start,
        // a toast shows and the bean, label and mSelectStartTime stay unchanged.
        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //获取选中时间
                if (mSelectEndTime < date.getTime()) {
                    ToastShow.showToast(ReportFormSearchActivity.this, "开始日期不能晚于结束日期!", 2000);
                } else {
                    mSelectStartTime = date.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String dateStr = format.format(date);
                    mSearchRequestBean.setStartdate(dateStr);
                    mTvBDate.setText(format.format(date));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(bCalendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current date to the
                                // OnTimeSelectListener above, and dismiss runs after it, so
                                // validation happens before the sheet closes.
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
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xff24AD9D)
                .isDialog(false)
                .build();


        // Mirror of the start wheel. A date earlier than the accepted start is refused with a
        // toast; otherwise the end millis, the bean's enddate and the label are all updated
        // together.
        mPvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //获取选中时间
                if (mSelectStartTime > date.getTime()) {
                    ToastShow.showToast(ReportFormSearchActivity.this, "结束日期不能早于开始日期!", 2000);
                } else {
                    mSelectEndTime = date.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String dateStr = format.format(date);
                    mSearchRequestBean.setEnddate(dateStr);
                    mTvEDate.setText(dateStr);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(eCalendar)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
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
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xff24AD9D)
                .isDialog(false)
                .build();
    }

    /**
     * Pushes the bean's stored strings into the widgets. It has no effect when the bean is null.
     * The sub type row appears only when the log type equals "day", and in that case its label
     * shows the bean's subtypes string.
     */
    private void flashView() {
        if (mSearchRequestBean != null) {
            mKeywords.setText(mSearchRequestBean.getQuerystr());
            mTvDepartment.setText(mSearchRequestBean.getStaffStr());
            mTvBDate.setText(mSearchRequestBean.getStartdate());
            mTvEDate.setText(mSearchRequestBean.getEnddate());
            // The sub type filter is only shown for the "day" log type
            if (mSearchRequestBean.getLogtype().equals("day")) {
                mLlRootTypeViewWrap.setVisibility(View.VISIBLE);
                mTvType.setText(mSearchRequestBean.getSubtypes());
            } else {
                mLlRootTypeViewWrap.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the keyword needs copying at submit time. The department, dates and types are written
     * into the bean by their own handlers as the user picks them.
     */
    private void setData() {
        String keyWork = mKeywords.getText().toString();
        if (keyWork != null) {
            mSearchRequestBean.setQuerystr(keyWork);
        } else {
            mSearchRequestBean.setQuerystr("");
        }
    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Leaves without calling setResult, so the caller receives Android's default
                // RESULT_CANCELED and its own bean is not replaced.
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        mReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the current log type back into reset keeps the screen on the same report
                // kind while the other filters are cleared. Clearing the option flags keeps the
                // dialog in step with the emptied subtypes.
                mSearchRequestBean.reset(mSearchRequestBean.getLogtype());
                for (ParaDto temp : mSubTypeDatas) {
                    temp.setSelected(false);
                }
                flashView();
            }
        });

        mRlDepartmentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportFormSearchActivity.this, DepartmentSelectorActivity.class);
                startActivityForResult(intent, DEPARTMENT_REQUESTCODE);
            }
        });
        mRlBDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvStartTime.show();
            }
        });
        mRlEDateWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvEndTime.show();
            }
        });
        mRlTypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MultipleChoiceDialog(ReportFormSearchActivity.this)
                        .setTitle("类型").setRightTitle("确定")
                        .setDataList(mSubTypeDatas)
                        .setOnChooseListener(new MultipleChoiceDialog.onChooseListener() {
                            @Override
                            public void onChoose(String values, String names) {
                                // The dialog reports the chosen option names for display and their
                                // values for the request, and the two are stored separately.
                                mTvType.setText(names);
                                mSearchRequestBean.setSubtypes(values);
                            }
                        })
                        .show(mHeader);
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
                Intent intent = new Intent();
                // Returns the edited bean under the same "search_bean" key it arrived with, so the
                // caller can read it back the same way it sent it.
                intent.putExtra("search_bean", mSearchRequestBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    // 选人页面返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on a successful return from the employee picker. Any other request code, or a
        // cancelled result, leaves the bean untouched.
        if (resultCode == RESULT_OK && requestCode == DEPARTMENT_REQUESTCODE) {
            List<EmployeeBean> selEmployeeList = (List<EmployeeBean>) data.getSerializableExtra("selEmployeeList");

            // An empty or missing selection changes nothing, so the previously chosen employees
            // stay in place.
            if (null != selEmployeeList && selEmployeeList.size() > 0) {
                String ids = "";
                String names = "";
                // Builds the id list comma-separated with no trailing comma, and the name list
                // space-separated with a trailing space. For example, ids 7, 9 and 12 give
                // "7,9,12".
                for (int index = 0; index < selEmployeeList.size(); index++) {
                    EmployeeBean employeeBean = selEmployeeList.get(index);
                    if (index == (selEmployeeList.size() - 1)) {
                        ids = ids + employeeBean.getUserid();
                    } else {
                        ids = ids + employeeBean.getUserid() + ",";
                    }
                    names = names + employeeBean.getRealname() + " ";
                }

                mSearchRequestBean.setStaffids(ids);
                mSearchRequestBean.setStaffStr(names);
                // One employee shows that person's name alone. Several show the first name
                // followed by "等", the count and "个发布人"; for example, three picks starting with A
                // give "A等3个发布人". The full name list is stored only in the bean's staffStr.
                mTvDepartment.setText(
                        selEmployeeList.size() == 1
                                ? selEmployeeList.get(0).getRealname()
                                : selEmployeeList.get(0).getRealname() + "等" + selEmployeeList.size() + "个发布人"
                );
            }
        }
    }
}

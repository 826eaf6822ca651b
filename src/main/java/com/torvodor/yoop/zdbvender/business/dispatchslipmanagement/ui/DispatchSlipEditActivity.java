/*
 * Lets the user change the send date, send type and delivery address of one dispatch slip passed
 * in through the intent, then submits the change and hands the updated slip back to the caller.
 * onCreate reads the slip, attaches the presenters, fills the fields from it and builds a
 * year-month-day picker. After that, taps on the OK button, the date row and the send-type row
 * drive everything. Send types load from dictionary 2006 on the first tap, and later taps open the
 * choice dialog from the cached list. A successful edit writes the form values into the same slip
 * object and returns it with RESULT_OK under the key it arrived with.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipEditRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.presenter.DispatchSlipPresenter;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view.DispatchSlipEditView;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui
 * 编辑派车单
 */
public class DispatchSlipEditActivity extends BaseActivity implements DictionaryView, DispatchSlipEditView {
    @BindView(R.id.header_dispatchslip_edit)
    NewHeader mHeader;

    @BindView(R.id.item_time)
    TextView mTvSendDate;
    @BindView(R.id.item_sendaddress)
    EditText mAddress;
    @BindView(R.id.btn_ok)
    Button mOk;
    @BindView(R.id.rl_timeset_wrap)
    RelativeLayout mSetTimeWrap;

    /**
     * Picker built by initCustomTimePicker. Its confirm button calls returnData, which feeds
     * onTimeSelect, so the date text changes only on confirm.
     */
    private TimePickerView mPvTime;
    @BindView(R.id.item_sendtype)
    TextView mSendtype;
    @BindView(R.id.rl_sendtype_wrap)
    RelativeLayout mSendtypeWrap;

    private CommonPresenter mCommonPresenter;
    /**
     * -1 means no send type is chosen. setRequest refuses to submit while it holds -1, and the
     * dialog's clear action resets it to this value.
     */
    private int mSendtypeId = -1;
    private DispatchSlipEditRequest mRequest;//修改参数
    private DispatchSlipPresenter mPresenter;
    private DispatchSlipBean mDispatchSlipBean;
    /**
     * Cached send types from dictionary 2006. The list stays empty until a query returns entries,
     * and each entry's selected flag drives the highlight in the choice dialog.
     */
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dispatchslip_edit);
        // Binding must come first, because initView and the picker write to the bound views.
        ButterKnife.bind(this);
        // initData has to run before initView and initCustomTimePicker, which read
        // mDispatchSlipBean without a null check.
        initData();
        initView();
        initListener();
        initCustomTimePicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks let this run even if initView never assigned the presenters.
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }

    private void initData() {
        // The caller must put a DispatchSlipBean under "item_bean"; onSuccess later returns it
        // under the same key.
        mDispatchSlipBean = (DispatchSlipBean) getIntent().getSerializableExtra("item_bean");
    }

    private void initView() {
        // CommonPresenter serves the dictionary query for send types, and DispatchSlipPresenter
        // serves the edit itself. Both report back through this activity's view callbacks.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);
        mPresenter = new DispatchSlipPresenter();
        mPresenter.attach(this);
        mRequest = new DispatchSlipEditRequest();
        //初始化时间选择
        initCustomTimePicker();
        //初始化显示数据
        mSendtype.setText(DispatchSlipBean.getSendType(mDispatchSlipBean.getSendtype()));
        // The stored type id seeds mSendtypeId, so an unchanged type passes setRequest without the
        // dialog ever being opened.
        mSendtypeId = mDispatchSlipBean.getSendtype();
        mAddress.setText(mDispatchSlipBean.getDeliveryaddress());
        mHeader.setTitle("编辑派车单");
        mHeader.getImgRight().setVisibility(View.GONE);
    }

    /**
     * 初始化时间选择器
     */
    private void initCustomTimePicker() {
        // The picker starts from the slip's saved date, parsed with the same yyyy-MM-dd pattern
        // that onTimeSelect writes, so the shown text and the picker agree.
        mTvSendDate.setText(mDispatchSlipBean.getSenddate());
        //时间选择器 ，自定义布局
        Calendar selectedDate = DateUtil.getCalendar(mDispatchSlipBean.getSenddate(), "yyyy-MM-dd");
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so the month argument 2 is March. Only year, month and day
        // matter, because the picker hides the time columns.
        startDate.set(2010, 2, 28);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 2, 28);
        //时间选择器
        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formatting with yyyy-MM-dd keeps the text in the form that setRequest copies
                // into the request unchanged.
                SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
                mTvSendDate.setText(formatter.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                // 年月日时分秒 的显示与否，不设置则默认全部显示
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the picker's current value to onTimeSelect
                                // before the dialog closes. The cancel handler below skips this,
                                // leaving the date text unchanged.
                                mPvTime.returnData();
                                mPvTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvTime.dismiss();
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
                .setDividerColor(0xff24ad9d)
                .build();

    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Leaving from the header sets no result, so the caller keeps its unedited slip.
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opens only when validation passes; onSuccess or onFail
                // closes it.
                if (setRequest()) {
                    Base.getInstance().showProgressDialog(DispatchSlipEditActivity.this);
                    mPresenter.editDispatchSlip(mRequest);
                }
            }
        });

        mSetTimeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPvTime.show();
            }
        });

        mSendtypeWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogisticsTypeDialog();
            }
        });
    }

    /**
     * 检查输入参数
     */
    private boolean setRequest() {
        // Checks run in the order date, send type, address. The first one that fails shows its
        // toast and leaves result false. Values already copied into mRequest stay there until the
        // next attempt overwrites them.
        boolean result = false;
        // The sheet id comes from the slip and is never edited, so it is set before any check.
        mRequest.setSheetid(mDispatchSlipBean.getSheetid());
        // 时间
        String time = mTvSendDate.getText().toString();
        if (time == null || time.length() == 0) {
            ToastShow.showToast(this, "请选择送货时间", 2000);
        } else {
            mRequest.setSenddate(time);
            // 物流类型
            if (mSendtypeId == -1) {
                ToastShow.showToast(this, "请选择送货类型", 2000);
            } else {
                mRequest.setSendtype(mSendtypeId);
                // 送货地址
                String address = mAddress.getText().toString();
                if (address == null || address.length() == 0) {
                    ToastShow.showToast(this, "请输入送货地址", 2000);
                } else {
                    mRequest.setDeliveryaddress(address);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 送货类型
     */
    private void showLogisticsTypeDialog() {
        // An empty cache triggers the dictionary query instead of opening the dialog.
        // onDictionarySuccess fills the cache and calls this method again, which then takes the
        // else branch. If the query returns nothing the cache stays empty, and the next tap
        // queries again.
        if (mLogisticsTypeList == null || mLogisticsTypeList.size() <= 0) {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2006);
        } else {
            new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mLogisticsTypeList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    // Example: tapping position 1 copies that entry's name into the row text and
                    // its paraVal into mSendtypeId. It then clears every flag and sets only this
                    // one, so exactly one entry stays highlighted.
                    QueryParaListResponse.ParaDto paraDto = mLogisticsTypeList.get(position);
                    mSendtype.setText(paraDto.getParaName());
                    mSendtypeId = paraDto.getParaVal();
                    for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                        dto.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    // Clearing empties the row and resets the id to -1, so setRequest will demand
                    // a new choice.
                    mSendtype.setText("");
                    mSendtypeId = -1;
                    for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                        dto.setSelected(false);
                    }
                }
            })
                    .setTitle("物流类型")
                    .show(mSendtype);
        }
    }

    @Override
    public void onDictionarySuccess(int type, List<QueryParaListResponse.ParaDto> dtoList) {
        //获取字典信息回调
        Base.getInstance().closeProgressDialog();
        switch (type) {
            // Only dictionary type 2006 is handled; any other type just closes the progress
            // dialog.
            case 2006://物流类型
                if (dtoList != null && dtoList.size() > 0) {
                    mLogisticsTypeList.addAll(dtoList);
                    for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                        // Pre-selects the entry whose paraVal equals the send type stored on the
                        // slip, so the first dialog highlights the saved type.
                        if (dto.getParaVal() == mDispatchSlipBean.getSendtype()) {
                            dto.setSelected(true);
                        } else {
                            dto.setSelected(false);
                        }
                    }
                    // Reopening right away shows the choice dialog the user tapped for, now built
                    // from the filled cache.
                    showLogisticsTypeDialog();
                } else {
                    Toast.makeText(DispatchSlipEditActivity.this, "未查询到物流类型，不能选择！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The progress dialog opened before the dictionary query is closed on this path.
     */
    @Override
    public void onDictionaryFild(String msg) {
        //获取字典信息失败
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, msg, 2000);
    }

    @Override
    public void onSuccess() {
        //编辑成功
        Base.getInstance().closeProgressDialog();
        // The slip object is updated from the form only after the presenter reports success, so a
        // failed submit leaves it as it arrived.
        mDispatchSlipBean.setSendtype(mSendtypeId);
        mDispatchSlipBean.setDeliveryaddress(mAddress.getText().toString());
        mDispatchSlipBean.setSenddate(mTvSendDate.getText().toString());

        Intent intent = new Intent();
        intent.putExtra("item_bean", mDispatchSlipBean);
        // RESULT_OK with the updated slip under "item_bean" hands the edit back to the caller;
        // finish then closes the editor.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFail(String msg) {
        //编辑失败
        Base.getInstance().closeProgressDialog();
        // On failure the form stays open with its values, so the user can submit again.
        ToastShow.showToast(this, msg, 2000);
    }
}

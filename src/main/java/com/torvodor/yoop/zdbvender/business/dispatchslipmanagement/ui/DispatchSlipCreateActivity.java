/*
 * Collects the details of a new dispatch slip for the sheet ids passed in the Intent, shows totals
 * that the caller has already computed, and submits a DispatchSlipCreateRequest through
 * DispatchSlipPresenter. Pick-lists load lazily: each show...Dialog method opens a
 * CommonChooseDataDialog when its cached list has entries, and otherwise shows a progress dialog
 * and asks CommonPresenter. The CommonPresenter callback fills the list and calls the same show
 * method again, which now opens the dialog. Choices made in a dialog are written straight into
 * mRequest, while typed fields are copied in only by setRequest at submit time. On success a
 * RefreshReqEvent is posted on EventBus and the screen closes; every presenter callback closes the
 * shared progress dialog.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipCreateRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.presenter.DispatchSlipPresenter;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view.DispatchSlipCreateView;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.RefreshReqEvent;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.common.bean.QueryUserResponse;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.common.view.QueryUserView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 创建派车单页面.
 */
public class DispatchSlipCreateActivity extends BaseActivity implements DispatchSlipCreateView, QueryUserView, DictionaryView{

    @BindView(R.id.header_dispatchslip_create)
    NewHeader mHeader;
    @BindView(R.id.et_dispatchslip_create_sheetid)
    EditText mEtSheetId;
    @BindView(R.id.tv_dispatchslip_create_sendman)
    TextView mTvSendMan;
    @BindView(R.id.tv_dispatchslip_create_senddate)
    TextView mTvSendDate;
    /**
     * Plate number can be typed or filled from the plate dialog; either way its text becomes the
     * request's busnum at submit time.
     */
    @BindView(R.id.tv_dispatchslip_create_carcode)
    EditText mEtCarCode;
    @BindView(R.id.ed_dispatchslip_create_driver)
    EditText mEtDriver;
    @BindView(R.id.iv_dispatchslip_create_carcode_right)
    ImageView mIvCarCodeRightImage;
    @BindView(R.id.tv_dispatchslip_create_logisticstype)
    TextView mTvLogisticsType;
    @BindView(R.id.tv_dispatchslip_create_logisticscompany)
    TextView mTvLogisticsCompany;
    @BindView(R.id.ed_dispatchslip_create_logisticssheetid)
    EditText mEtLogisticsSheetid;
    @BindView(R.id.btn_dispatchslip_create_submit)
    Button mSubmit;

    /**
     * Read-only summary lines, filled once in initView from the values receiveData reads.
     */
    @BindView(R.id.tv_dispatch_create_totalsheetnum)
    TextView mTvTotalSheetNum;
    @BindView(R.id.tv_dispatch_create_totalpacknum)
    TextView mTvTotalPackNum;
    @BindView(R.id.tv_dispatch_create_totalweight)
    TextView mTvTotalWeight;
    @BindView(R.id.tv_dispatch_create_totalvolume)
    TextView mTvTotalVolume;
    @BindView(R.id.tv_dispatch_create_totalcustnum)
    TextView mTvTotalCustNum;

    /**
     * Both presenters are created in initView and detached and cleared in onDestroy.
     */
    private DispatchSlipPresenter mPresenter;
    private CommonPresenter mCommonPresenter;

    /**
     * Single request object that the dialog callbacks and setRequest fill in step by step; the
     * same instance is sent on every submit.
     */
    private DispatchSlipCreateRequest mRequest;
    /**
     * Replaced in receiveData by the "sheetids" extra, which is null if the caller did not supply
     * it.
     */
    private String mSheetids = "";
    private int mUserId = 0;
    private String mSender = "";
    /**
     * Cached dialog sources, empty until the matching query returns entries. An empty list makes
     * the show method query again rather than open a dialog.
     */
    private List<QueryParaListResponse.ParaDto> mSendManList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mBusnumList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsTypeList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mLogisticsCompanyList = new ArrayList<>();
    /**
     * Built once in initCustomTimePicker and reused on each tap of the date field.
     */
    private TimePickerView mPvTime;

    /**
     * Defaults apply when the Intent lacks the extra; they feed only the summary text.
     */
    private int totalSheetNum = 0;
    private double totalPackNum = 0.00;
    private double totalWeight = 0.00;
    private double totalVolume = 0.00;
    private int totalCustNum = 0;

    /**
     * The order matters: views must be bound and the Intent totals read before initView writes
     * them into the TextViews, and mPvTime must exist before the date listener can show it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dispatchslip_create);
        ButterKnife.bind(this);
        receiveData();
        initView();
        initListener();
    }

    /**
     * Extra keys must match the ones the launching screen puts; missing numeric extras fall back
     * to 0.
     */
    private void receiveData() {
        totalSheetNum = getIntent().getIntExtra("totalSheetNum", 0);
        totalPackNum = getIntent().getDoubleExtra("totalPackNum", 0.00);
        totalWeight = getIntent().getDoubleExtra("totalWeight", 0.00);
        totalVolume = getIntent().getDoubleExtra("totalVolume", 0.00);
        mSheetids = getIntent().getStringExtra("sheetids");
        totalCustNum = getIntent().getIntExtra("cust_num", 0);
    }

    /**
     * Detaching stops presenter callbacks from reaching a destroyed Activity, and nulling the
     * fields releases them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }

    /**
     * Creates the request and both presenters before any listener can use them, then renders the
     * totals and sets up the date picker.
     */
    private void initView() {
        mHeader.setTitle("派车管理");
        mHeader.getImgRight().setVisibility(View.GONE);
        mRequest = new DispatchSlipCreateRequest();
        mPresenter = new DispatchSlipPresenter();
        mPresenter.attach(this);

        mCommonPresenter = new CommonPresenter(this);
        // The casts choose which view-interface overload each attach call registers, so this one
        // presenter reports both dictionary and user results back here.
        mCommonPresenter.attach((DictionaryView) this);
        mCommonPresenter.attach((QueryUserView) this);

        // Sheet and customer counts are ints, so they are appended as is, without the two-place
        // rounding used below.
        mTvTotalSheetNum.setText("总  单  数 : " + totalSheetNum);
        // BigDecimal.valueOf(double) uses the double's canonical decimal string, so HALF_UP works
        // on the typed decimal. For example, 2.675 shows as 2.68; a whole total such as 12.0 shows
        // as 12.00.
        BigDecimal bigDecimal1 = BigDecimal.valueOf(totalPackNum);
        mTvTotalPackNum.setText("总  件  数 : " + bigDecimal1.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal bigDecimal11 = BigDecimal.valueOf(totalWeight);
        mTvTotalWeight.setText("总  重  量 : " + bigDecimal11.setScale(2,BigDecimal.ROUND_HALF_UP));
        BigDecimal bigDecimal12 = BigDecimal.valueOf(totalVolume);
        mTvTotalVolume.setText("总  体  积 : " + bigDecimal12.setScale(2,BigDecimal.ROUND_HALF_UP));
        mTvTotalCustNum.setText("总客户数 : " + totalCustNum);

        initCustomTimePicker();
    }

    /**
     * Shows today's date at once, so submitting without opening the picker still sends a date, and
     * prepares a year-month-day picker.
     */
    private void initCustomTimePicker() {
        Date curDate = new Date(System.currentTimeMillis());
        String curDateStr = DateUtils.getDate(curDate);
        mTvSendDate.setText(curDateStr);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 2 is March: the selectable range runs from 28 March
        // 2010 to 28 March 2030, keeping the current time of day.
        startDate.set(2010, 2, 28);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 2, 28);

        mPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A picked date is written as yyyy-MM-dd into the same TextView that setRequest
                // later reads as senddate.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                mTvSendDate.setText(sdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the library's own buttons, so confirm and
                        // cancel have to be wired here.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel's current date
                                // before the picker is dismissed. mPvTime is already assigned by
                                // the time a click can happen, because build() returns before the
                                // layout is shown.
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

    /**
     * Only the left header button, which closes the screen, has an action; the middle and right
     * callbacks are empty.
     */
    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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
        mTvSendMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSendManDialog();
            }
        });
        mTvSendDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvTime.show();
            }
        });
        mIvCarCodeRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBusnumDialog();
            }
        });
        mTvLogisticsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogisticsTypeDialog();
            }
        });
        mTvLogisticsCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogisticsCompanyDialog();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown only after validation passes, so a rejected form
                // leaves no spinner open.
                if (setRequest()) {
                    Base.getInstance().showProgressDialog(DispatchSlipCreateActivity.this);
                    mPresenter.createDispatchSlip(mRequest);
                }
            }
        });
    }

    //选择送货员对话框
    private void showSendManDialog() {
        // Same lazy pattern as the other pickers: the first tap queries users, and onUserSuccess
        // calls back into this method once the list is filled.
        if (mSendManList != null && mSendManList.size() > 0) {
            new CommonChooseDataDialog(DispatchSlipCreateActivity.this,
                    new CommonDataSelectAdapter(mSendManList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            // The delivery person's name goes to sender and the value field,
                            // filled with the user id in onUserSuccess, goes to userid.
                            QueryParaListResponse.ParaDto paraDto = mSendManList.get(position);
                            mRequest.setSender(paraDto.getParaName());
                            mRequest.setUserid(paraDto.getParaVal());
                            mTvSendMan.setText(paraDto.getParaName());
                            // Only one entry keeps its selected flag. Because the same list is
                            // reused, reopening the dialog shows the earlier choice.
                            for (QueryParaListResponse.ParaDto dto : mSendManList) {
                                dto.setSelected(false);
                            }
                            paraDto.setSelected(true);
                        }

                        @Override
                        public void onClear() {
                            mRequest.setSender("");
                            // -1 is the value setRequest checks, so clearing the delivery person
                            // blocks submission until a new one is chosen.
                            mRequest.setUserid(-1);
                            mTvSendMan.setText("");
                            for (QueryParaListResponse.ParaDto dto : mSendManList) {
                                dto.setSelected(false);
                            }
                        }
                    }).setTitle("送货员").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(DispatchSlipCreateActivity.this);
            // The query uses the logged-in user's eid and needs a session with a user present.
            mCommonPresenter.queryUser(Session.instance().getUser().getEid(), -1);
        }
    }

    //选择车牌号码
    private void showBusnumDialog() {
        // 2008 is the plate dictionary code; onDictionarySuccess routes that code back here.
        if (mBusnumList != null && mBusnumList.size() > 0) {
            new CommonChooseDataDialog(DispatchSlipCreateActivity.this,
                    new CommonDataSelectAdapter(mBusnumList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            QueryParaListResponse.ParaDto paraDto = mBusnumList.get(position);
                            // Only the EditText is set; busnum is taken from its text in
                            // setRequest, so a hand-edited plate after choosing still wins.
                            mEtCarCode.setText(paraDto.getParaName());
                            for (QueryParaListResponse.ParaDto dto : mBusnumList) {
                                dto.setSelected(false);
                            }
                            paraDto.setSelected(true);
                        }

                        @Override
                        public void onClear() {
                            // This busnum value is overwritten by the EditText text at submit
                            // time.
                            mRequest.setBusnum("");
                            mEtCarCode.setText("");
                            for (QueryParaListResponse.ParaDto dto : mBusnumList) {
                                dto.setSelected(false);
                            }
                        }
                    }).setTitle("车牌号").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(DispatchSlipCreateActivity.this);
            // With no plates returned, the callback only shows a toast and the plate can still be
            // typed by hand.
            mCommonPresenter.queryDictionary(2008);
        }
    }

    //选择物流类型对话框
    private void showLogisticsTypeDialog() {
        if (mLogisticsTypeList != null && mLogisticsTypeList.size() > 0) {
            new CommonChooseDataDialog(DispatchSlipCreateActivity.this,
                    new CommonDataSelectAdapter(mLogisticsTypeList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            QueryParaListResponse.ParaDto paraDto = mLogisticsTypeList.get(position);
                            mTvLogisticsType.setText(paraDto.getParaName());
                            // The logistics type's value is stored as sendtype, and clearing the
                            // choice sets it back to -1.
                            mRequest.setSendtype(paraDto.getParaVal());
                            for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                                dto.setSelected(false);
                            }
                            paraDto.setSelected(true);
                        }

                        @Override
                        public void onClear() {
                            mTvLogisticsType.setText("");
                            mRequest.setSendtype(-1);
                            for (QueryParaListResponse.ParaDto dto : mLogisticsTypeList) {
                                dto.setSelected(false);
                            }
                        }
                    }).setTitle("物流类型").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(DispatchSlipCreateActivity.this);
            // Code 2006 matches the logistics-type branch in onDictionarySuccess.
            mCommonPresenter.queryDictionary(2006);
        }
    }

    //选择物流公司对话框
    private void showLogisticsCompanyDialog() {
        if (mLogisticsCompanyList != null && mLogisticsCompanyList.size() > 0) {
            new CommonChooseDataDialog(DispatchSlipCreateActivity.this,
                    new CommonDataSelectAdapter(mLogisticsCompanyList, this),
                    new CommonChooseDataDialog.OnItemClick() {
                        @Override
                        public void onClick(int position) {
                            QueryParaListResponse.ParaDto paraDto = mLogisticsCompanyList.get(position);
                            mTvLogisticsCompany.setText(paraDto.getParaName());
                            // The company is sent by name in expressname; its value field is not
                            // used.
                            mRequest.setExpressname(paraDto.getParaName());
                            for (QueryParaListResponse.ParaDto dto : mLogisticsCompanyList) {
                                dto.setSelected(false);
                            }
                            paraDto.setSelected(true);
                        }

                        @Override
                        public void onClear() {
                            mTvLogisticsCompany.setText("");
                            mRequest.setExpressname("");
                            for (QueryParaListResponse.ParaDto dto : mLogisticsCompanyList) {
                                dto.setSelected(false);
                            }
                        }
                    }).setTitle("物流公司").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(DispatchSlipCreateActivity.this);
            // Code 2007 matches the logistics-company branch in onDictionarySuccess.
            mCommonPresenter.queryDictionary(2007);
        }
    }

    /**
     * Copies the typed fields into mRequest and returns whether submission may go ahead. The
     * fields set earlier by dialogs (sender, userid, sendtype, expressname) are left as they are.
     */
    private boolean setRequest() {
        mRequest.setCarsheetid(mEtSheetId.getText().toString());
        mRequest.setSheetids(mSheetids);
        // The only check is on the delivery person, and only a userid of -1 is rejected. An empty
        // sheet number, driver or plate passes.
        if (mRequest.getUserid() == -1) {
            ToastShow.showToast(this, "请选择送货员!", 2000);
            return false;
        }
        mRequest.setDriver(mEtDriver.getText().toString());
        mRequest.setBusnum(mEtCarCode.getText().toString());
        // Either today's date from initCustomTimePicker or the picker's yyyy-MM-dd value.
        mRequest.setSenddate(mTvSendDate.getText().toString());
        // The logistics tracking number the user typed is sent as expressid.
        mRequest.setExpressid(mEtLogisticsSheetid.getText().toString());
        return true;
    }

    /**
     * The event is posted before finish() so listening screens refresh their lists. The progress
     * dialog is closed here because submit opened it.
     */
    @Override
    public void onSuccess() {
        RefreshReqEvent reqEvent = new RefreshReqEvent(true);
        EventBus.getDefault().post(reqEvent);
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, "提交成功！", 2000);
        finish();
    }

    @Override
    public void onFail(String msg) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, msg, 2000);
    }

    /**
     * On an empty result the list is not cleared, so an earlier cached list would stay, and a
     * later tap queries again only if the list is still empty.
     */
    @Override
    public void onUserSuccess(List<QueryUserResponse> list) {
        Base.getInstance().closeProgressDialog();
        if (list != null && list.size() > 0) {
            // Clearing before the rebuild keeps repeated successful queries from duplicating
            // entries.
            mSendManList.clear();
            for (QueryUserResponse q : list) {
                QueryParaListResponse.ParaDto paraDto = new QueryParaListResponse.ParaDto();
                paraDto.setParaName(q.getRealname());
                paraDto.setParaVal(q.getUserid());
                mSendManList.add(paraDto);
            }
            // Re-entering the show method now finds the list non-empty and opens the dialog,
            // instead of querying again.
            showSendManDialog();
        } else {
            ToastShow.showToast(this, "未查询到送货员信息", 2000);
        }
    }

    @Override
    public void onUserFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    /**
     * One callback serves all three dictionary queries; the code argument decides which cache to
     * fill and which dialog to reopen.
     */
    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> list) {
        Base.getInstance().closeProgressDialog();
        switch (code) {
            case 2006://物流类型
                if (list != null && list.size() > 0) {
                    // The list is appended to, not cleared. The query is only sent while this list
                    // is empty, so the append fills an empty cache.
                    mLogisticsTypeList.addAll(list);
                    showLogisticsTypeDialog();
                } else {
                    Toast.makeText(this,"未查询到物流类型，不能选择！",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2007://物流公司
                if (list != null && list.size() > 0) {
                    mLogisticsCompanyList.addAll(list);
                    showLogisticsCompanyDialog();
                } else {
                    Toast.makeText(this,"未查询到物流公司，不能选择！",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2008://车牌号
                if (list != null && list.size() > 0) {
                    mBusnumList.addAll(list);
                    showBusnumDialog();
                } else {
                    // Unlike the other two cases, a missing plate list is not blocking, since the
                    // plate field accepts typed input.
                    Toast.makeText(this,"未查询到车牌号，请手动录入！",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDictionaryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

}

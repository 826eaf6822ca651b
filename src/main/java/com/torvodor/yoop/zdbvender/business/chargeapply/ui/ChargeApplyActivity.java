/*
 * Shows one fee-application form and handles both cases: a new one when no activity id arrives in
 * the intent, and an existing one loaded through the presenter. For an existing form, its status,
 * the entry source and the user's function rights decide which fields are enabled and which bottom
 * buttons appear. Agreement photos live in the image grid adapter, while daily photos and chosen
 * goods come back from child screens through onActivityResult. Every submit button runs the same
 * chain. doUpload gathers photo paths, upload sends local files to the shared upload service,
 * syncPicPath swaps local paths for uploaded ones, and a request is then sent by submit type.
 * Presenter callbacks close the progress dialog, toast the result and mostly finish the screen
 * after posting an empty-string event on the default EventBus. The apply-then-approve path chains
 * a check request from onApplySuccess.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeApplyRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeCheckRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeDetailBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeGoodsDetailBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeGoodsIdBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargePicSubmitRequest;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargePicUrlBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.CustBean;
import com.torvodor.yoop.zdbvender.business.chargeapply.presenter.ChargeApplyPresenter;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeApplyView;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeCheckView;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeCustView;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeDeleteView;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeDetailView;
import com.torvodor.yoop.zdbvender.business.chargeapply.view.ChargeSubmitView;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.common.dialog.BottomDialog;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadActor;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadService;
import com.torvodor.yoop.zdbvender.takephoto.app.TakePhoto;
import com.torvodor.yoop.zdbvender.takephoto.app.TakePhotoActivity;
import com.torvodor.yoop.zdbvender.takephoto.compress.CompressConfig;
import com.torvodor.yoop.zdbvender.takephoto.model.TImage;
import com.torvodor.yoop.zdbvender.takephoto.model.TResult;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <b>类名</b>：ChargeApplyActivity</br>
 * <b>功能</b>：费用申请</br>
 */
public class ChargeApplyActivity extends TakePhotoActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener, ChargeDetailView, DictionaryView, ChargeApplyView, ChargeCheckView, ChargeDeleteView, ChargeSubmitView, ChargeCustView {

    @BindView(R.id.header_charge_apply)
    NewHeader mHeader;
    @BindView(R.id.ms_chargeapply_activecode)
    EditText mEtActiveCode;
    @BindView(R.id.ms_chargeapply_activename)
    EditText mEtActiveName;
    @BindView(R.id.et_chargeapply_bdate)
    TextView mEtBdate;
    @BindView(R.id.et_chargeapply_edate)
    TextView mEtEdate;
    @BindView(R.id.rl_chargeapply_photototal)
    RelativeLayout mRlPicTotal;
    @BindView(R.id.tv_chargeapply_photototal)
    TextView mTvPicTotal;
    @BindView(R.id.rl_chargeapply_goodstotal)
    RelativeLayout mRlGoodsTotal;
    @BindView(R.id.tv_chargeapply_goodstotal)
    TextView mTvGoodsTotal;
    @BindView(R.id.rl_chargeapply_joinedcust)
    RelativeLayout mRlCustTotal;
    @BindView(R.id.ms_chargeapply_joinedcusttotal)
    TextView mTvCustTotal;
    /**
     * Arrow icons such as this one are shown only while the form is editable; refreshView toggles
     * them together with the clickability of the matching text fields.
     */
    @BindView(R.id.ms_chargeapply_chargesept_right)
    ImageView mSeptRight;
    @BindView(R.id.ms_chargeapply_chargesept)
    TextView mMsSept;
    @BindView(R.id.ms_chargeapply_chargename_right)
    ImageView mChargeNameRight;
    @BindView(R.id.ms_chargeapply_chargename)
    TextView mSpChargeName;
    @BindView(R.id.ms_chargeapply_chargeamount)
    EditText mEtChargeAmount;
    @BindView(R.id.ms_chargeapply_undertakesupplier_right)
    ImageView mUndertakeRight;
    @BindView(R.id.ms_chargeapply_undertakesupplier)
    TextView mUndertakeSupplier;
    @BindView(R.id.ms_chargeapply_commitmentratio)
    EditText mEtCommitmentRatio;
    @BindView(R.id.ms_chargeapply_chargenotes)
    EditText mEtChargeNotes;
    /**
     * Backed by mAgreementAdapter, which is capped at three images in initView.
     */
    @BindView(R.id.sgv_chargeapply_agreementpin)
    TorvodorGridView mArgeementPic;
    /**
     * Holds the delete, submit and check buttons; refreshView hides the whole bar when none of the
     * three is visible.
     */
    @BindView(R.id.ll_chargeapply_bottomview)
    LinearLayout mBottomView;
    @BindView(R.id.tv_chargeapply_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_chargeapply_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_chargeapply_check)
    TextView mTvCheck;

    /**
     * Holds agreement photos as PictureInfo. Newly taken or picked images carry a local picUrl,
     * and images loaded from the detail carry picFcPath instead.
     */
    private ImageGridViewAdapter mAgreementAdapter;
    private ChooseDialog mDialog;
    /**
     * Both pickers are built once in initPickView; refreshView later moves their shown dates to
     * the loaded form's dates.
     */
    private TimePickerView mPvStartTime;
    private TimePickerView mPvEndTime;
    /**
     * Pattern yyyy-MM-dd is used both to format picked dates and to parse the loaded form's dates.
     * Its fixed width lets two formatted dates be compared as strings in date order.
     */
    private SimpleDateFormat mFormat;
    /**
     * Compared in refreshView with each photo group's sdate to find the current user's photos
     * taken today.
     */
    private String mToday;
    /**
     * Starts true but is recomputed in initData and again in refreshView; the adapter and the
     * image browser receive whatever value it holds at that moment.
     */
    private boolean mEditable = true;
    private int mFromid = 0;
    private int mStatus = -1;
    /**
     * True when the session has no MapBean; refreshView then hides the daily photo row.
     */
    private boolean mIsHome;
    /**
     * Written by syncPicPath just before a request is sent, and read back by onApplySuccess and
     * onCheckSuccess to choose the follow-up.
     */
    private int mSubmitType;   //1:申请;2:编辑;3审批;4编辑照片;5先申请再审批
    /**
     * Stays null until a detail load succeeds; many handlers treat null as a form that has not
     * been saved yet.
     */
    private ChargeDetailBean mDetailBean;

    /**
     * 日期选择控件相关
     */
    private String mSelectStartTime;
    private String mSelectEndTime;
    /**
     * The millisecond values stay 0 until a date is picked or a form is loaded; the picker
     * callbacks treat 0 as not set.
     */
    private long mSelectStartTimeValue;
    private long mSelectEndTimeValue;

    /**
     * 费用申请图片地址
     */
    public static String CHARGEAPPLY_FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/chargeapply/propics";
    /**
     * Camera output file chosen when the add tile is tapped. It is saved in onSaveInstanceState
     * and restored in onCreate so afterPhoto can still find it if the activity is recreated while
     * the camera is open.
     */
    private String mChargeImageFilePath = "";

    /**
     * Request codes passed to startActivityForResult and dispatched on in onActivityResult; they
     * must stay distinct.
     */
    private final int REQ_CODE_TAKE_PHOTO_CHARGEAPPLY = 1;
    private final int REQ_CODE_TAKE_PHOTOLIST_CHARGEAPPLY = 2;
    private final int REQ_CODE_CHOOSEGOODS_CHARGEAPPLY = 3;
    private final int REQ_CODE_CHOOSE_VENDER = 4;

    /**
     * 活动ID(空为-1)
     */
    private long mActId = -1;
    /**
     * 申请/编辑的经销商
     */
    private long mApplyOrEditCustId = -1;
    /**
     * 当前小店ID(无则为-1)，用于查询详情和提交照片
     */
    private long mQueryDetailsCustId = -1;
    /**
     * The dictionary lists stay empty until the first successful query. The selection dialogs show
     * them from this cache afterwards, and onDictionarySuccess appends to them.
     */
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    private List<QueryParaListResponse.ParaDto> mChargeTypeList = new ArrayList<>();
    /**
     * Fetched only on the first tap of the customer row, then reused.
     */
    private List<CustBean> mCustList = new ArrayList<>();
    private ChargeApplyPresenter mPresenter;
    private CommonPresenter mCommonPresenter;
    /**
     * A value of -1 means nothing is chosen. setResuest rejects a fee type of -1 but sends a
     * department of -1 as it is.
     */
    private int mSalesDepartmentId = -1;
    private int mChargeTypeId = -1;
    /**
     * 供应商ID
     */
    private long mVenderId = -1;

    /**
     * 上传的图片路径
     */
    private List<ChargePicUrlBean> mPicList = new ArrayList<>();

    /**
     * 协议照片、费用申请图片
     */
    private ArrayList<ChargePicUrlBean> mPropicsList = new ArrayList<>();

    /**
     * 费用商品编号(id)
     */
    private List<ChargeGoodsIdBean> mGoodsList = new ArrayList<>();

    /**
     * 实体照片
     */
    private List<ChargeDetailBean.PicBean> mPicDetailList = new ArrayList<>();

    /**
     * 费用商品
     */
    private List<ChargeGoodsDetailBean> mGoodsDetailList = new ArrayList<>();

    /**
     * 选中供应商Dto
     */
    private QueryParaListResponse.ParaDto mParaDto = new QueryParaListResponse.ParaDto();

    /**
     * Restores the camera path, binds views, then runs initData, initView and initListener in that
     * order. initData must come first because it creates the presenter and sets mEditable, which
     * the adapter built in initView reads. The form is then either loaded from the server or laid
     * out as a new one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mChargeImageFilePath = savedInstanceState.getString("key_image_path", "");
        }
        setContentView(R.layout.layout_charge_apply);

        ButterKnife.bind(this);
        initData();
        initView();
        initListener();

        // With an activity id, the bottom bar and fields are set later by refreshView once
        // loadDetailSuccess arrives.
        if (mActId != -1) {
            Base.getInstance().showProgressDialog(ChargeApplyActivity.this);
            mPresenter.getChargeDetail(mActId, mQueryDetailsCustId);
        } else {
            // An id of -1 is passed to the supplier screen as "no supplier chosen". Only the check
            // button depends on a right here; delete and the customer row stay hidden until a form
            // exists.
            mParaDto.setLongId(-1);
            mBottomView.setVisibility(View.VISIBLE);
            mTvSubmit.setVisibility(View.VISIBLE);
            mTvCheck.setVisibility(getCheckPermission() ? View.VISIBLE : View.GONE);
            mTvDelete.setVisibility(View.GONE);
            mRlCustTotal.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads the intent extras and the session store, then creates both presenters and
        // registers this activity with them. Missing extras fall back to 0 or -1, which leaves
        // mActId at -1 and starts a new form.
        mFromid = getIntent().getIntExtra("fromid", 0);
        mStatus = getIntent().getIntExtra("status", -1);
        // Editing needs all three: fromid 1, status 0 and the edit right. For example, fromid 0
        // with status 0 gives false even if the right is granted.
        mEditable = (mFromid == 1 && mStatus == 0 && getEditPermission());
        mActId = getIntent().getLongExtra("actid", -1);
        mApplyOrEditCustId = getIntent().getLongExtra("custid", -1);
        MapBean mapBean = Session.instance().getMapBean();
        mIsHome = (mapBean == null);
        // With no MapBean, the store id stays -1; that id is later sent with detail queries and
        // with photo-only submits.
        mQueryDetailsCustId = mapBean == null ? -1 : mapBean.getStoreId();
        mPresenter = new ChargeApplyPresenter();
        // Each cast selects a different attachView overload, one per view interface, so the
        // presenter can call this activity back through every one of them.
        mPresenter.attachView((ChargeDetailView) this);
        mPresenter.attachView((ChargeApplyView) this);
        mPresenter.attachView((ChargeCheckView) this);
        mPresenter.attachView((ChargeSubmitView) this);
        mPresenter.attachView((ChargeDeleteView) this);
        mPresenter.attachView((ChargeCustView) this);
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The adapter reads mEditable only here, when it is constructed, so a later change in
        // refreshView does not reach it.
        mAgreementAdapter = new ImageGridViewAdapter(this, mEditable);
        mAgreementAdapter.setMaxImageCount(3);
        mAgreementAdapter.setOnImageGridViewAdapterListener(this);
        mArgeementPic.setAdapter(mAgreementAdapter);
        initPickView();
    }

    /**
     * 初始化日期选择框
     */
    private void initPickView() {

        // Sets the start and end fields to today, then builds a start picker and an end picker.
        // Both are limited to year, month and day and to the range from today up to a fixed end
        // date.
        mFormat = new SimpleDateFormat("yyyy-MM-dd");
        mToday = mFormat.format(new Date(System.currentTimeMillis()));
        Calendar selectedDate = Calendar.getInstance();
        String curDateStr = DateUtils.getDate(new Date(System.currentTimeMillis()));
        mEtBdate.setText(curDateStr);
        mEtEdate.setText(curDateStr);

        mSelectStartTime = curDateStr;
        mSelectEndTime = curDateStr;

        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument is one less than the calendar
        // month.
        endDate.set(2027, 2, 28);

        mPvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A start later than the stored end value is rejected and the old start is kept.
                // The millisecond value is what gets compared; the text field only displays the
                // date. Until an end is picked that value is 0, and the end shown (today) is
                // compared by its date text instead.
                if (mSelectEndTimeValue != 0 ? mSelectEndTimeValue < date.getTime()
                        : mSelectEndTime.compareTo(mFormat.format(date)) < 0) {
                    ToastShow.showToast(ChargeApplyActivity.this, "开始日期不能晚于结束日期!", 2000);
                } else {
                    // The millisecond value is stored together with the text; the end picker
                    // validates against this value.
                    mSelectStartTimeValue = date.getTime();
                    mSelectStartTime = mFormat.format(date);
                    mEtBdate.setText(mSelectStartTime);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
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
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        // Rejects an end earlier than the stored start value. While the start value is still 0,
        // every end date passes this check.
        mPvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mSelectStartTimeValue > date.getTime()) {
                    ToastShow.showToast(ChargeApplyActivity.this, "结束日期不能早于开始日期!", 2000);
                } else {
                    mSelectEndTimeValue = date.getTime();
                    mSelectEndTime = mFormat.format(date);
                    mEtEdate.setText(mSelectEndTime);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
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
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Only the left header button does anything: it closes the screen without saving.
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
        // Clamps the ratio to the range 0 to 100. Typing 150 clears the field and writes 100.
        // Writing 100 fires this watcher once more, but 100 is not above 100, so it stops. A text
        // that fails to parse, such as an empty field, leaves num at 0 and the text unchanged.
        mEtCommitmentRatio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = 0;
                try {
                    num = Integer.parseInt(s.toString());
                } catch (Exception e) {
                }
                if (num > 100) {
                    s.clear();
                    s.append("100");
                }
                // A minus sign alone fails to parse and is kept; a value such as -5 parses and is
                // replaced by 0.
                if (num < 0) {
                    s.clear();
                    s.append("0");
                }
            }
        });

        mEtChargeAmount.addTextChangedListener(new TextWatcherImpl(this, mEtChargeAmount, 10, 4));

        // Opens the daily photo list for the form. A loaded form with status 1 is refused before
        // the list opens.
        mRlPicTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean outdate = false;
                if (mDetailBean != null) {
                    if (mDetailBean.getStatus() == 1) {
                        ToastShow.showToast(ChargeApplyActivity.this, "单据未生效，不能拍照！", 2000);
                        return;
                    }
                    // For a loaded form, the list opens read-only when the status is 4 or 9 or the
                    // edit right is missing. A new form always opens it editable.
                    outdate = mDetailBean.getStatus() == 4 || mDetailBean.getStatus() == 9 || !getEditPermission();
                }
                Intent intent = new Intent(ChargeApplyActivity.this, ChargePhotoListActivity.class);
                intent.putExtra("piclist", (Serializable) mPicDetailList);
                intent.putExtra("outdate", mDetailBean == null ? false : outdate);
                startActivityForResult(intent, REQ_CODE_TAKE_PHOTOLIST_CHARGEAPPLY);
            }
        });

        // Passes the current goods and the store id. A new form always allows editing goods; a
        // loaded one follows mEditable.
        mRlGoodsTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChargeApplyActivity.this, ChargeGoodsListActivity.class);
                intent.putExtra("goodslist", (Serializable) mGoodsDetailList);
                intent.putExtra("store_id", mApplyOrEditCustId);
                intent.putExtra("editable", mDetailBean == null ? true : mEditable);
                startActivityForResult(intent, REQ_CODE_CHOOSEGOODS_CHARGEAPPLY);
            }
        });

        // The customer list is queried once; onCustSuccess fills mCustList and opens the list
        // screen, and later taps reuse the cached list.
        mRlCustTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustList == null || mCustList.size() == 0) {
                    Base.getInstance().showProgressDialog(ChargeApplyActivity.this);
                    mPresenter.queryChargeCust(mActId);
                } else {
                    toCustList();
                }
            }
        });

        mMsSept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSalesDepartmentDialog();
            }
        });

        mSpChargeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChargeTypeDialog();
            }
        });

        // Passes the current supplier so that screen can mark it; the chosen one comes back under
        // the same "vender" extra.
        mUndertakeSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChargeApplyActivity.this, SupplierActivity.class);
                intent.putExtra("vender", mParaDto);
                startActivityForResult(intent, REQ_CODE_CHOOSE_VENDER);
            }
        });

        mEtBdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvStartTime.show();
            }
        });

        mEtEdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvEndTime.show();
            }
        });

        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Base.getInstance().showProgressDialog(ChargeApplyActivity.this);
                mPresenter.chargeDelete(mActId);
            }
        });

        // Chooses the submit type. A new form applies (1). A loaded form with no detail yet, or
        // with status 0, is edited (2). Status 1 submits photos only (4). Any other status does
        // nothing.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActId == -1) {
                    doUpload(1);
                } else {
                    if (mDetailBean == null || mDetailBean.getStatus() == 0) {
                        doUpload(2);
                    } else if (mDetailBean.getStatus() == 1) {
                        doUpload(4);
                    }
                }
            }
        });

        // A new form is applied first and then approved (5); an existing form is approved directly
        // (3).
        mTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActId == -1) {
                    doUpload(5);
                } else {
                    doUpload(3);
                }
            }
        });
    }

    /**
     * Opens the customer list with the cached customers; no result is expected back.
     */
    private void toCustList() {
        Intent intent = new Intent(ChargeApplyActivity.this, CustListActivity.class);
        intent.putExtra("custlist", (Serializable) mCustList);
        startActivity(intent);
    }

    /**
     * 图片上传
     */
    private void doUpload(int type) {
        // Starts every submit. It rebuilds mPropicsList from the grid, shows the progress dialog,
        // and then hands over to upload. The dialog is closed further down the chain, either on a
        // failure or after the request returns.
        if (mPropicsList != null) {
            mPropicsList.clear();
        } else {
            mPropicsList = new ArrayList<>();
        }
        Base.getInstance().showProgressDialog(ChargeApplyActivity.this);
        List<PictureInfo> images = mAgreementAdapter.getImages();
        for (PictureInfo image : images) {
            // A single image can add two entries. A new photo adds its local picUrl, and a loaded
            // photo adds its picFcPath. For example, one new and one loaded image give two
            // entries.
            if (image.getPicUrl() != null) {
                //要上传的真实照片路径
                mPropicsList.add(new ChargePicUrlBean(image.getPicUrl()));
            }
            if (image.getPicFcPath() != null) {
                mPropicsList.add(new ChargePicUrlBean(image.getPicFcPath()));
            }
        }
        //图片上传
        upload(type);
    }

    /**
     * 设置申请/审核公共请求参数
     *
     * @param request 请求体
     * @return 返回后续是否继续执行
     */
    private boolean setResuest(ChargeApplyRequest request) {
        // Copies the form into the request first and validates afterwards. It returns false after
        // showing a toast for the first field that fails, and the caller then closes the progress
        // dialog. Because the fields are copied first, the change to mPicList below happens even
        // when validation fails.
        request.setCustid(mApplyOrEditCustId);
        request.setActcode(mEtActiveCode.getText().toString());
        request.setActname(mEtActiveName.getText().toString());
        request.setBdate(mSelectStartTime);
        request.setEdate(mSelectEndTime);
        request.setFeeid(mChargeTypeId);
        String feeStr = mEtChargeAmount.getText().toString();
        // An amount that cannot be parsed becomes 0, which the fee-value check further down
        // rejects.
        double num = 0;
        try {
            num = Double.parseDouble(feeStr);
        } catch (Exception e) {
        }
        request.setFeevalue(num);
        request.setDeptid(mSalesDepartmentId);
        request.setVenderid(mVenderId);
        double rateNum = 0;
        // The ratio is required only when a supplier is chosen; without one, the rate sent is 0. A
        // ratio that does not parse also becomes 0 and passes the later check for a value below 0.
        if (mVenderId != -1) {
            String rateStr = mEtCommitmentRatio.getText().toString();
            if (StringUtil.isBlank(rateStr)) {
                ToastShow.showToast(this, "请输入承担比例！", 2000);
                return false;
            }
            try {
                rateNum = Double.parseDouble(rateStr);
            } catch (Exception e) {
            }
        }
        request.setFeerate(rateNum);
        request.setNotes(mEtChargeNotes.getText().toString());
        // A null mPicList is sent as a fresh list holding one empty URL.
        if (mPicList == null) {
            List<ChargePicUrlBean> emptyPicList = new ArrayList<>();
            emptyPicList.add(new ChargePicUrlBean(""));
            request.setPicslist(emptyPicList);
        } else if (mPicList.size() == 0) {
            mPicList.add(new ChargePicUrlBean(""));
            request.setPicslist(mPicList);
        } else {
            request.setPicslist(mPicList);
        }
        request.setGoodslist(mGoodsList);
        request.setPropicslist(mPropicsList);

        if (StringUtil.isBlank(request.getActcode())) {
            ToastShow.showToast(this, "请输入活动编号！", 2000);
            return false;
        }
        if (StringUtil.isBlank(request.getActname())) {
            ToastShow.showToast(this, "请输入活动名称！", 2000);
            return false;
        }
        if (request.getFeeid() == -1) {
            ToastShow.showToast(this, "请选择费用名称！", 2000);
            return false;
        }
        if (request.getFeevalue() <= 0) {
            ToastShow.showToast(this, "请输入活动费用！", 2000);
            return false;
        }
        if (request.getFeerate() < 0) {
            ToastShow.showToast(this, "请输入承担比例！", 2000);
            return false;
        }
        // At least one chosen goods id is required; the list is filled from the goods screen
        // result or from the loaded detail.
        if (request.getGoodslist().size() > 0) {
            return true;
        } else {
            ToastShow.showToast(this, "请选择费用商品！", 2000);
            return false;
        }
    }

    /**
     * 费用申请(提交)
     */
    private void doApply() {
        // Builds and sends a new application; the presenter answers through onApplySuccess or
        // onApplyFail.
        ChargeApplyRequest request = new ChargeApplyRequest();
        if (!setResuest(request)) {
            Base.getInstance().closeProgressDialog();
            return;
        }
        mPresenter.chargeApply(request);
    }

    /**
     * 编辑、审核(提交)
     */
    private void doEditOrCheck(boolean edit) {
        // Sends the shared fields plus the activity id. The ischeck flag is 0 for an edit and 1
        // for an approval, and the answer comes to onCheckSuccess or onCheckFail.
        ChargeCheckRequest request = new ChargeCheckRequest();
        if (!setResuest(request)) {
            Base.getInstance().closeProgressDialog();
            return;
        }
        request.setActid(mActId);
        if (edit) {//编辑
            request.setIscheck(0);
        } else {//审批
            request.setIscheck(1);
        }
        mPresenter.chargeCheck(request);
    }

    /**
     * 编辑照片（提交）
     */
    private void doEditPic() {
        // Sends only the daily photos. It runs no form validation and uses the session store id
        // rather than the form's customer id.
        ChargePicSubmitRequest request = new ChargePicSubmitRequest();
        request.setActid(mActId);
        request.setCustid(mQueryDetailsCustId);
        request.setPicslist(mPicList);
        mPresenter.picSubmit(request);
    }

    /**
     * 刷新view
     */
    private void refreshView() {
        // Fills every field from mDetailBean and sets which fields are enabled and which buttons
        // show, based on status, fromid and rights. It also rebuilds the photo and goods lists
        // that later submits read.
        if (mDetailBean != null) {
            mApplyOrEditCustId = mDetailBean.getCustid();
        }
        // Same rule as in initData, but now using the status from the server instead of the intent
        // extra.
        mEditable = mDetailBean.getStatus() == 0 && mFromid == 1 && getEditPermission();
        if (mEditable) {
            mEtActiveCode.setEnabled(true);
            mEtActiveCode.setFocusableInTouchMode(true);
            mEtActiveName.setEnabled(true);
            mEtActiveName.setFocusableInTouchMode(true);
            mSeptRight.setVisibility(View.VISIBLE);
            mMsSept.setClickable(true);
            mChargeNameRight.setVisibility(View.VISIBLE);
            mSpChargeName.setClickable(true);
            mEtChargeAmount.setEnabled(true);
            mEtChargeAmount.setFocusableInTouchMode(true);
            mUndertakeRight.setVisibility(View.VISIBLE);
            mUndertakeSupplier.setClickable(true);
            mEtCommitmentRatio.setEnabled(true);
            mEtCommitmentRatio.setFocusableInTouchMode(true);
            mEtChargeNotes.setEnabled(true);
            mEtChargeNotes.setFocusableInTouchMode(true);
            mEtBdate.setClickable(true);
            mEtEdate.setClickable(true);
        } else {
            mEtActiveName.setEnabled(false);
            mEtActiveName.setFocusableInTouchMode(false);
            mEtActiveCode.setEnabled(false);
            mEtActiveCode.setFocusableInTouchMode(false);
            mSeptRight.setVisibility(View.GONE);
            mMsSept.setClickable(false);
            mChargeNameRight.setVisibility(View.GONE);
            mSpChargeName.setClickable(false);
            mEtChargeAmount.setEnabled(false);
            mEtChargeAmount.setFocusableInTouchMode(false);
            mUndertakeRight.setVisibility(View.GONE);
            mUndertakeSupplier.setClickable(false);
            mEtCommitmentRatio.setEnabled(false);
            mEtCommitmentRatio.setFocusableInTouchMode(false);
            mEtChargeNotes.setEnabled(false);
            mEtChargeNotes.setFocusableInTouchMode(false);
            mEtBdate.setClickable(false);
            mEtEdate.setClickable(false);
        }
        // The parsed dates become the stored start and end values, so later picker changes are
        // validated against the loaded range. If parsing fails, the previous values stay.
        try {
            mSelectStartTimeValue = mFormat.parse(mDetailBean.getBdate()).getTime();
            mSelectEndTimeValue = mFormat.parse(mDetailBean.getEdate()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only status 0 can show buttons, and each one also needs fromid 1 and its right; delete
        // also needs candelflag 1. The bar is hidden when the count stays 0.
        switch (mDetailBean.getStatus()) {
            case 0:
                int shownButtonCount = 0;
                if (getEditPermission() && mFromid == 1) {
                    shownButtonCount++;
                    mTvSubmit.setVisibility(View.VISIBLE);
                } else {
                    mTvSubmit.setVisibility(View.GONE);
                }
                if (getCheckPermission() && mFromid == 1) {
                    shownButtonCount++;
                    mTvCheck.setVisibility(View.VISIBLE);
                } else {
                    mTvCheck.setVisibility(View.GONE);
                }
                if (getDeletePermission() && mDetailBean.getCandelflag() == 1 && mFromid == 1) {
                    shownButtonCount++;
                    mTvDelete.setVisibility(View.VISIBLE);
                } else {
                    mTvDelete.setVisibility(View.GONE);
                }
                mBottomView.setVisibility(shownButtonCount == 0 ? View.GONE : View.VISIBLE);
                break;
            case 1:
            case 2:
            case 4:
            case 9:
                mBottomView.setVisibility(View.GONE);
                break;
            default:
                mBottomView.setVisibility(View.GONE);
        }

        // The customer row exists only for a loaded form; onCreate hides it for a new one.
        mRlCustTotal.setVisibility(View.VISIBLE);
        // Mirrors the loaded supplier into mParaDto so the supplier screen opens with it marked.
        mParaDto.setLongId(mDetailBean.getVenderid());
        mParaDto.setParaName(mDetailBean.getVendername());
        mParaDto.setSelected(true);
        mEtActiveCode.setText(mDetailBean.getActcode());
        mEtActiveName.setText(mDetailBean.getActname());
        mEtBdate.setText(mDetailBean.getBdate());
        mEtEdate.setText(mDetailBean.getEdate());
        mSelectStartTime = mDetailBean.getBdate();
        mSelectEndTime = mDetailBean.getEdate();
        mPvStartTime.setDate(DateUtil.getCalendar(mSelectStartTime, "yyyy-MM-dd"));
        mPvEndTime.setDate(DateUtil.getCalendar(mSelectEndTime, "yyyy-MM-dd"));
        mMsSept.setText(mDetailBean.getDeptname());
        mSalesDepartmentId = mDetailBean.getDeptid();
        mSpChargeName.setText(mDetailBean.getFeename());
        mChargeTypeId = mDetailBean.getFeeid();
        mEtChargeAmount.setText(String.valueOf(mDetailBean.getFeevalue()));
        mUndertakeSupplier.setText(mDetailBean.getVendername());
        mVenderId = mDetailBean.getVenderid();
        // The ratio is cut to an int for display, so 12.5 is shown as 12 and a later submit sends
        // 12.
        mEtCommitmentRatio.setText(String.valueOf((int) mDetailBean.getFeerate()));
        mEtChargeNotes.setText(mDetailBean.getNotes());
        mRlPicTotal.setVisibility(mIsHome ? View.GONE : View.VISIBLE);
        // Uses the server's day and photo counts; onActivityResult later rewrites this text from
        // the local photo groups.
        mTvPicTotal.setText(mDetailBean.getPicdays() + "天" + "  " + mDetailBean.getPicsnum() + "张");
        mTvGoodsTotal.setText(mDetailBean.getGoodsnum() + "种");
        mTvCustTotal.setText(mDetailBean.getCustnum() + "个");

        // Loaded agreement images get only picFcPath. This is how doUpload tells them apart from
        // newly added ones.
        mAgreementAdapter.clear();
        mAgreementAdapter.notifyDataSetChanged();
        if (mDetailBean.getPropiclist() != null) {
            for (ChargePicUrlBean chargePicUrlBean : mDetailBean.getPropiclist()) {
                PictureInfo info = new PictureInfo();
                info.setPicFcPath(chargePicUrlBean.getPicurl());
                mAgreementAdapter.addImage(info);
            }
        }
        mAgreementAdapter.notifyDataSetChanged();

        // Fresh beans are made so that path rewriting in syncPicPath does not change the detail's
        // own list.
        mPropicsList.clear();
        if (mDetailBean.getPropiclist() != null) {
            for (ChargePicUrlBean chargePicUrlBean : mDetailBean.getPropiclist()) {
                mPropicsList.add(new ChargePicUrlBean(chargePicUrlBean.getPicurl()));
            }
        }

        // Keeps only the current user's photos dated today, split on commas. For example, a group
        // "a,b" from today by this user gives two entries. If the detail has groups but none
        // match, mPicList becomes null; if it has no groups at all, the list stays empty.
        mPicList.clear();
        if (mDetailBean.getPicslist() != null) {
            boolean exist = false;
            for (ChargeDetailBean.PicBean picBean : mDetailBean.getPicslist()) {
                if (picBean.getSdate().equals(mToday) && Session.instance().getUser().getUserId() == picBean.getUserid()) {
                    exist = true;
                    if (picBean.getPicurls() != null) {
                        String[] urls = picBean.getPicurls().split(",");
                        for (int i = 0; i < urls.length; i++) {
                            mPicList.add(new ChargePicUrlBean(urls[i]));
                        }
                    }
                }
            }
            if (!exist) {
                mPicList = null;
            }
        }

        mPicDetailList.clear();
        if (mDetailBean.getPicslist() != null) {
            mPicDetailList.addAll(mDetailBean.getPicslist());
        }

        mGoodsDetailList.clear();
        if (mDetailBean.getGoodslist() != null) {
            mGoodsDetailList.addAll(mDetailBean.getGoodslist());
        }

        // Goods ids are kept in step with mGoodsDetailList because setResuest sends only the ids.
        mGoodsList.clear();
        if (mDetailBean.getGoodslist() != null) {
            for (ChargeGoodsDetailBean detailBean : mDetailBean.getGoodslist()) {
                mGoodsList.add(new ChargeGoodsIdBean(detailBean.getGoodsid()));
            }
        }
    }

    /**
     * 查看审核权限
     */
    private boolean getCheckPermission() {
        // Each right check builds a new FunctionRights with the same first argument and a
        // different second one, so the answer is read fresh on every call.
        return (new FunctionRights(920300, 8).checkFunctionRights());
    }

    /**
     * 查看编辑权限
     */
    private boolean getEditPermission() {
        return (new FunctionRights(920300, 2).checkFunctionRights());
    }

    /**
     * 查看删除权限
     */
    private boolean getDeletePermission() {
        return (new FunctionRights(920300, 4).checkFunctionRights());
    }

    /**
     * 显示销售部门选择对话框
     */
    private void showSalesDepartmentDialog() {
        // Shows the cached departments if there are any. Otherwise it queries the dictionary, and
        // onDictionarySuccess fills the cache and calls this method again.
        if (mSalesDepartmentList != null && mSalesDepartmentList.size() > 0) {
            new CommonChooseDataDialog(ChargeApplyActivity.this, new CommonDataSelectAdapter(mSalesDepartmentList, ChargeApplyActivity.this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(position);
                    mMsSept.setText(paraDto.getParaName());
                    // The department id comes from paraVal, and only one entry is left marked as
                    // selected.
                    mSalesDepartmentId = paraDto.getParaVal();
                    for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                        dto.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    // Clearing sets the id back to -1 and unmarks every entry.
                    mMsSept.setText("");
                    mSalesDepartmentId = -1;
                    for (QueryParaListResponse.ParaDto dto : mSalesDepartmentList) {
                        dto.setSelected(false);
                    }
                }
            }).setTitle("销售部门").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(ChargeApplyActivity.this);
            mCommonPresenter.queryDictionary(2001);
        }
    }

    /**
     * 显示费用名称选择对话框
     */
    private void showChargeTypeDialog() {
        // Works like the department dialog but for fee types, using a different dictionary code
        // and mChargeTypeId.
        if (mChargeTypeList != null && mChargeTypeList.size() > 0) {
            new CommonChooseDataDialog(ChargeApplyActivity.this, new CommonDataSelectAdapter(mChargeTypeList, ChargeApplyActivity.this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mChargeTypeList.get(position);
                    mSpChargeName.setText(paraDto.getParaName());
                    mChargeTypeId = paraDto.getParaVal();
                    for (QueryParaListResponse.ParaDto dto : mChargeTypeList) {
                        dto.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    mSpChargeName.setText("");
                    mChargeTypeId = -1;
                    for (QueryParaListResponse.ParaDto dto : mChargeTypeList) {
                        dto.setSelected(false);
                    }
                }
            }).setTitle("费用类型").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(ChargeApplyActivity.this);
            mCommonPresenter.queryDictionary(1008);
        }
    }

    /**
     * Asks for confirmation; the image is removed from the grid only on OK.
     */
    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, final PictureInfo imageBean, int position) {
        mDialog = new ChooseDialog(ChargeApplyActivity.this, "您确定要删除吗?");
        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                mAgreementAdapter.removeImage(imageBean);
                mAgreementAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickCancel() {

            }
        });
        mDialog.show();
    }

    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
        // The add tile creates a fresh, time-based camera file path on every tap, before any
        // choice is made. Existing images open in the browser instead.
        if (imageAdapter.isNewImageIcon(position)) {
            mChargeImageFilePath = CHARGEAPPLY_FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");
            List<String> datas = new ArrayList<>();
            datas.add("拍照");
            datas.add("从相册选择");
            datas.add("取消");
            // On platforms covered by isMNC, the choice dialog opens only if the camera permission
            // is already granted. Otherwise a permission request is made and no dialog is shown on
            // that tap.
            if (PermissionUtil.isMNC()) {
                if (PermissionUtil.checkPermissionStatus(ChargeApplyActivity.this, Manifest.permission.CAMERA)) {
                    BottomDialog dialog = new BottomDialog(this, datas);
                    dialog.setBottonDialogClick(new BottomDialog.bottonDialogClick() {
                        @Override
                        public void onClick(int position, String string) {
                            // Options are matched by their label text, so these cases must match
                            // the labels added to datas; cancel matches no case and does nothing.
                            switch (string) {
                                case "拍照":
                                    //拍照
                                    startCameraActivity(mChargeImageFilePath, REQ_CODE_TAKE_PHOTO_CHARGEAPPLY);
                                    break;
                                case "从相册选择":
                                    pickGallery();
                                    break;
                            }
                        }
                    }).show();
                } else {
                    PermissionUtil.requestPermission(ChargeApplyActivity.this, Manifest.permission.CAMERA, 2);
                }
            } else {
                BottomDialog dialog = new BottomDialog(this, datas);
                dialog.setBottonDialogClick(new BottomDialog.bottonDialogClick() {
                    @Override
                    public void onClick(int position, String string) {
                        switch (string) {
                            case "拍照":
                                //拍照
                                startCameraActivity(mChargeImageFilePath, REQ_CODE_TAKE_PHOTO_CHARGEAPPLY);
                                break;
                            case "从相册选择":
                                pickGallery();
                                break;
                        }
                    }
                }).show();
            }
        } else {
            viewLargeImage(imageAdapter.getImages(), position);
        }

    }

    /**
     * Opens multi-select from the gallery with compression turned on. The number of images allowed
     * is three minus those already in the grid, so with one image present up to two more can be
     * picked. Results arrive in takeSuccess.
     */
    private void pickGallery() {
        File tempFile = new File(CHARGEAPPLY_FILE_PATH, FileUtil.getTempFileNameFromDatetime("jpg"));
        Uri uriTempFile = Uri.fromFile(tempFile);

        TakePhoto takePhoto = getTakePhoto();
        int maxSize = Integer.parseInt("102400");
        int maxPixel = Integer.parseInt("800");
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(maxPixel)
                .create();
        takePhoto.onEnableCompress(config, false);

        takePhoto.onPickMultiple(3 - mAgreementAdapter.getImages().size());
    }

    /**
     * <b>描述</b>:开始拍照
     */
    private void startCameraActivity(String path, int code) {
        // The camera writes straight to the given file through EXTRA_OUTPUT, so its folder is
        // created first if it is missing. The result comes back to onActivityResult under the
        // given request code.
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, code);
    }

    /**
     * 查看大图
     */
    private void viewLargeImage(List<PictureInfo> pictures, int pos) {
        // The browser is passed the current editable flag together with the grid's images.
        if (pictures != null) {
            ImageBrowseActivity.start(this, pictures, pos, mEditable);
        }
    }

    /**
     * Adds each gallery image that has a non-empty path as a new local image, so doUpload will
     * send it for upload.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (result.getImages() != null) {
            for (TImage tImage : result.getImages()) {
                if (!TextUtils.isEmpty(tImage.getPath())) {
                    try {
                        PictureInfo imageBean = new PictureInfo();
                        imageBean.setPicUrl(tImage.getPath());
                        mAgreementAdapter.addImage(imageBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mAgreementAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * <b>描述</b>:拍照后回调
     */
    public void afterPhoto() {
        // Runs after the camera returns. It does nothing without a stored path, and otherwise
        // rotates the saved file and adds it to the grid as a new local image.
        if (mChargeImageFilePath == null || mChargeImageFilePath.isEmpty()) return;
        try {
            BitmapUtil.rotateImage(ChargeApplyActivity.this, mChargeImageFilePath);
            PictureInfo imageBean = new PictureInfo();
            imageBean.setPicUrl(mChargeImageFilePath);
            mAgreementAdapter.addImage(imageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAgreementAdapter.notifyDataSetChanged();
    }

    /**
     * Replaced on every upload call; onDestroy unregisters it from the shared upload service.
     */
    private ImageUploadActor.UploadStatListener mUploadStatListener;

    /**
     * <b>描述</b>:上传文件
     */
    private synchronized void upload(final int type) {
        // Merges agreement photos with the daily photos, keeps only the entries that need
        // uploading, and calls syncPicPath once all of them are uploaded. The clone keeps
        // mPropicsList itself from getting daily photos appended.
        List<ChargePicUrlBean> list = (List<ChargePicUrlBean>) mPropicsList.clone();
        if (mPicList != null) {
            list.addAll(mPicList);
        }
        final List<PictureInfo> pictures = new ArrayList<>();
        for (ChargePicUrlBean chargePicUrlBean : list) {
            // Entries whose path starts with "/home", and empty entries such as the placeholder
            // added by setResuest, are not uploaded.
            if (!chargePicUrlBean.getPicurl().startsWith("/home")) {
                if (chargePicUrlBean.getPicurl().length() > 0) {
                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.setPicUrl(chargePicUrlBean.getPicurl());
                    pictures.add(pictureInfo);
                }
            }
        }

        // Stays true only if every picture was already uploaded or uploading, in which case no
        // upload is started here and syncPicPath runs at once.
        boolean isAllFinish = true;
        if (pictures.size() > 0) {
            final ImageUploadService imageUploadService = ImageUploadService.instance();
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(ASlQueueItem aItem, int stat) {
                    // Status 1 counts as a finished upload. With two pictures, the first finish
                    // finds the second not yet successful and waits; the second finish then
                    // proceeds. Any other status closes the dialog and shows a retry toast.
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
                            syncPicPath(pictures, type);
                        }
                    } else {
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(ChargeApplyActivity.this, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }

            };
            imageUploadService.addUploadStatListener(mUploadStatListener);
            for (PictureInfo picture : pictures) {
                // Pictures already uploaded or still uploading are not sent again.
                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus()) && !PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    isAllFinish = false;

                    try {
                        Base.getInstance().showProgressDialog(ChargeApplyActivity.this);
                        imageUploadService.upload(picture);
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (isAllFinish) {
                Base.getInstance().closeProgressDialog();
                syncPicPath(pictures, type);
            }
        } else {
            // Nothing to upload, so the request is sent straight away.
            Base.getInstance().closeProgressDialog();
            syncPicPath(pictures, type);
        }
    }

    /**
     * <b>描述</b>:同步图片地址
     */
    private void syncPicPath(List<PictureInfo> pictures, int type) {
        // Records the type for the success callbacks. It then replaces each uploaded picture's
        // local path with its uploaded path in both lists, changing the beans in place so the next
        // request carries the uploaded paths.
        mSubmitType = type;
        Base.getInstance().showProgressDialog(ChargeApplyActivity.this);
        for (PictureInfo picture : pictures) {
            if (mPicList != null) {
                for (ChargePicUrlBean chargePicUrlBean : mPicList) {
                    if (picture.getPicUrl().equals(chargePicUrlBean.getPicurl())) {
                        chargePicUrlBean.setPicurl(picture.getPicFcPath());
                    }
                }
            }
            for (ChargePicUrlBean chargePicUrlBean : mPropicsList) {
                if (picture.getPicUrl().equals(chargePicUrlBean.getPicurl())) {
                    chargePicUrlBean.setPicurl(picture.getPicFcPath());
                }
            }
        }
        // Type 5 is first sent as a plain application; onApplySuccess then sends the approval.
        if (type == 1 || type == 5) {
            doApply();
        } else if (type == 2) {
            doEditOrCheck(true);
        } else if (type == 3) {
            doEditOrCheck(false);
        } else if (type == 4) {
            doEditPic();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the camera file path across activity recreation; onCreate reads it back under the
        // same key.
        super.onSaveInstanceState(outState);
        outState.putString("key_image_path", mChargeImageFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_TAKE_PHOTO_CHARGEAPPLY:
                    afterPhoto();
                    break;
                case REQ_CODE_TAKE_PHOTOLIST_CHARGEAPPLY:
                    if (data != null) {
                        // A position of -1 from the photo list drops the daily photos for the next
                        // submit by setting mPicList to null.
                        int position = data.getIntExtra("position", -1);
                        ChargeDetailBean.PicBean picBean = (ChargeDetailBean.PicBean) data.getSerializableExtra("pic_body");
                        if (position == -1) {
                            mPicList = null;
                        } else {
                            // A new form keeps a single photo group. A loaded form replaces the
                            // group with the same sdate, or appends it if that date is not there
                            // yet.
                            if (mActId == -1) {
                                if (picBean != null) {
                                    mPicDetailList.clear();
                                    mPicDetailList.add(picBean);
                                }
                            } else {
                                boolean exist = false;
                                for (int i = 0; i < mPicDetailList.size(); i++) {
                                    if (mPicDetailList.get(i).getSdate().equals(picBean.getSdate())) {
                                        exist = true;
                                        mPicDetailList.set(i, picBean);
                                    }
                                }
                                if (!exist) {
                                    mPicDetailList.add(picBean);
                                }
                            }
                            // mPicList is rebuilt from the returned group only, split on commas,
                            // so only that day's photos are sent.
                            if (mPicList == null) {
                                mPicList = new ArrayList<>();
                            }
                            mPicList.clear();
                            if (picBean.getPicurls() != null && picBean.getPicurls().length() > 0) {
                                String[] pics = picBean.getPicurls().split(",");
                                if (pics != null) {
                                    for (String picurl : pics) {
                                        mPicList.add(new ChargePicUrlBean(picurl));
                                    }
                                }
                            }
                        }
                        // Recounts from the local groups. For example, groups "a,b" and "c" give 2
                        // days and 3 photos, and a group with no URLs counts for neither.
                        int totalPicCount = 0;
                        for (ChargeDetailBean.PicBean bean : mPicDetailList) {
                            if (bean.getPicurls() != null && bean.getPicurls().length() > 0) {
                                totalPicCount += bean.getPicurls().split(",").length;
                            }
                        }

                        int totalDayCount = 0;
                        for (ChargeDetailBean.PicBean bean : mPicDetailList) {
                            if (bean.getPicurls() != null && bean.getPicurls().length() > 0) {
                                totalDayCount += 1;
                            }
                        }

                        mTvPicTotal.setText(totalDayCount + " 天" + totalPicCount + " 张");

                        // For a loaded form with status 2, the photos are submitted at once as a
                        // photo-only save.
                        if (mDetailBean != null && mDetailBean.getStatus() == 2) {//状态为2时直接提交照片
                            doUpload(4);
                        }
                    }
                    break;
                case REQ_CODE_CHOOSEGOODS_CHARGEAPPLY:
                    if (data != null) {
                        // The detail list is cleared first; goods ids are rebuilt only when a list
                        // actually comes back.
                        List<ChargeGoodsDetailBean> dataList = (List<ChargeGoodsDetailBean>) data.getSerializableExtra("goodslist");
                        mGoodsDetailList.clear();
                        if (dataList != null) {
                            mGoodsDetailList.addAll(dataList);
                            mGoodsList.clear();
                            for (ChargeGoodsDetailBean detailBean : mGoodsDetailList) {
                                mGoodsList.add(new ChargeGoodsIdBean(detailBean.getGoodsid()));
                            }
                        }
                        mTvGoodsTotal.setText(mGoodsDetailList.size() + "种");
                    }
                    break;
                case REQ_CODE_CHOOSE_VENDER:
                    if (data != null) {
                        // The returned supplier replaces mParaDto and sets mVenderId, which makes
                        // the ratio required in setResuest.
                        mParaDto = (QueryParaListResponse.ParaDto) data.getSerializableExtra("vender");
                        if (mParaDto != null) {
                            mUndertakeSupplier.setText(mParaDto.getParaName());
                            mVenderId = mParaDto.getLongId();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both presenters so no callback reaches this activity after it is destroyed.
        if (mPresenter != null) {
            mPresenter.destory();
            mPresenter = null;
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
        ImageUploadService.instance().removeUploadStatListener();
    }


    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> list) {
        Base.getInstance().closeProgressDialog();
        // Code 2001 fills the department cache and 1008 the fee-type cache; they are the same
        // codes the two dialogs query with.
        switch (code) {
            case 2001:
                if (list != null && list.size() > 0) {
                    // Results are appended. The current selection is marked, and the dialog is
                    // opened again, this time from the cache.
                    mSalesDepartmentList.addAll(list);
                    for (QueryParaListResponse.ParaDto paraDto : mSalesDepartmentList) {
                        if (paraDto.getParaVal() == mSalesDepartmentId) {
                            paraDto.setSelected(true);
                        }
                    }
                    showSalesDepartmentDialog();
                } else {
                    Toast.makeText(this, "未查询到销售部门，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1008:
                // Same handling as for departments, applied to fee types.
                if (list != null && list.size() > 0) {
                    mChargeTypeList.addAll(list);
                    for (QueryParaListResponse.ParaDto paraDto : mChargeTypeList) {
                        if (paraDto.getParaVal() == mChargeTypeId) {
                            paraDto.setSelected(true);
                        }
                    }
                    showChargeTypeDialog();
                } else {
                    Toast.makeText(this, "未查询到费用，不能选择", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDictionaryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ChargeApplyActivity.this, message, 2000);
    }

    @Override
    public void loadDetailSuccess(ChargeDetailBean bean) {
        Base.getInstance().closeProgressDialog();
        // A null detail is handled like a failed load.
        if (bean == null) {
            loadDetailFail("获取数据失败！");
        } else {
            mDetailBean = bean;
            // The id is taken from the response before refreshView, so later submits and queries
            // use the server's id.
            mActId = bean.getActid();
            refreshView();
        }
    }

    @Override
    public void loadDetailFail(String msg) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ChargeApplyActivity.this, msg, 2000);
    }

    @Override
    public void onApplySuccess(long result) {
        // Stores the new id, which the type 5 approval needs in doEditOrCheck.
        mActId = result;
        EventBus.getDefault().post("");
        // Type 1 ends here with a toast and finishes the screen. Type 5 keeps the progress dialog
        // open while the approval request runs.
        if (mSubmitType == 1) {
            Base.getInstance().closeProgressDialog();
            ToastShow.showToast(ChargeApplyActivity.this, "申请成功！", 1);
            ChargeApplyActivity.this.finish();
        } else if (mSubmitType == 5) {
            doEditOrCheck(false);
        }
    }

    @Override
    public void onApplyFail(String result) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ChargeApplyActivity.this, result, 1);
    }

    @Override
    public void onCheckSuccess(long result) {
        EventBus.getDefault().post("");
        // Type 2 shows the submitted message; types 3 and 5 show the approval message.
        if (mSubmitType == 2) {
            ToastShow.showToast(ChargeApplyActivity.this, "提交成功！", 1);
        } else {
            ToastShow.showToast(ChargeApplyActivity.this, "审核成功！", 1);
        }

        // Both paths finish the screen after the event has been posted.
        ChargeApplyActivity.this.finish();
    }

    @Override
    public void onCheckFail(String result) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ChargeApplyActivity.this, result, 2000);
    }

    @Override
    public void onSubmitSuccess() {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ChargeApplyActivity.this, "已保存！", 2000);
    }

    @Override
    public void onSubmitFail(String msg) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ChargeApplyActivity.this, msg, 2000);
    }

    @Override
    public void onDeleteSuccess() {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ChargeApplyActivity.this, "已删除！", 2000);
        EventBus.getDefault().post("");
        finish();
    }

    @Override
    public void onDeleteFail(String result) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(ChargeApplyActivity.this, result, 2000);
    }

    @Override
    public void onCustSuccess(List<CustBean> custlist) {
        Base.getInstance().closeProgressDialog();
        // Only a non-empty result fills the cache and opens the customer list; an empty one closes
        // the dialog and shows nothing.
        if (custlist != null && custlist.size() > 0) {
            mCustList.clear();
            mCustList.addAll(custlist);
            toCustList();
        }
    }

    @Override
    public void onCustFail(String result) {
        // Only closes the dialog; no message is shown, and the next tap queries again.
        Base.getInstance().closeProgressDialog();
    }

}

/*
 * Collects a shop's details in a form and posts them as a new or updated shop record through
 * Retrofit. onCreate binds the views, then receiveData either loads an existing shop (flag 1) or
 * fetches a default area, initData sets defaults and image paths, location updates start, and
 * intListener wires the clicks. Each picker opens a separate screen whose result comes back
 * through onActivityResult by request code, while department and tag lists are loaded on first use
 * through CommonPresenter and arrive in onDictionarySuccess. Submitting may upload the local
 * picture first, then runs checkParam, getRequest and addCustomer, which all read the id fields
 * the pickers and loadShopInfo fill. Constant.CURRENT_TIME, joined to Constant.IMEI, is the key
 * sent with each add call and is renewed after most failures.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddCustomerBean;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SafepercentAdapter;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.SafepercentBean;
import com.torvodor.yoop.zdbvender.business.request.AddShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.AddShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.SearchDefaultAreaResponse;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.store.StroeMarkActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.AddCustomerCompleteDialog;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
import com.torvodor.yoop.zdbvender.common.dialog.OnButtonClickListener;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.SelectImagePopupWindow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.view.DictionaryView;
import com.torvodor.yoop.zdbvender.takephoto.app.TakePhoto;
import com.torvodor.yoop.zdbvender.takephoto.app.TakePhotoActivity;
import com.torvodor.yoop.zdbvender.takephoto.compress.CompressConfig;
import com.torvodor.yoop.zdbvender.takephoto.model.CropOptions;
import com.torvodor.yoop.zdbvender.takephoto.model.TResult;
import com.torvodor.zdb.common.remote.ASlRemoteRequest;
import com.torvodor.zdb.common.remote.ASlRemoteResponse;
import com.torvodor.zdb.common.remote.entity.FileUploadResponse;
import com.torvodor.zdb.common.remote.impl.FileUploadResponseListener;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新增门店界面
 */
public class AddCustomerActivity extends TakePhotoActivity implements DictionaryView {

    /**
     * Key under which receiveData reads a Serializable AddCustomerBean from the intent extras;
     * without it the form starts empty.
     */
    public static final String PARAM_ADD_CUSTOMER = "addcustomer";
    /**
     * Request code for the store-mark screen; the matching onActivityResult case reads latitude,
     * longitude and baiduaddress from its result.
     */
    private static final int REQUEST_CODE = 0x000b;
    private static final String TAG = AddCustomerActivity.class.getSimpleName();

    /**
     * Settlement code sent as cyclecode; initData sets it to "deliverycash", a 3009 result
     * replaces it, and getRequest sends it only when it is non-empty.
     */
    private String mCyclecodeType = "";
    /**
     * Photo request codes matched in onActivityResult: the capture and gallery results both lead
     * to startPhotoZoom, whose crop result comes back under PHOTO_REQUEST_CUT.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 21;
    private static final int PHOTO_REQUEST_GALLERY = 22;
    private static final int PHOTO_REQUEST_CUT = 23;
    /**
     * Invoice type id sent as invoicetype; initData sets 3 and a 3010 result replaces it. Values 1
     * or 2 make the submit button require a tax number.
     */
    private int mInvoice = 0;
    /**
     * ButterKnife fills these view fields in onCreate; they are null before ButterKnife.bind, so
     * receiveData, initData and intListener must run after it.
     */
    @BindView(R.id.add_customer_header)
    NewHeader mHeader;
    @BindView(R.id.add_customer_info_edt_name)
    ClearEditText mEdtName;
    @BindView(R.id.add_customer_info_edt_contact)
    ClearEditText mEdtContact;
    @BindView(R.id.add_customer_info_edt_contactmobile)
    ClearEditText mEdtContactmobile;
    @BindView(R.id.add_customer_info_edt_contacttel)
    ClearEditText mEdtContacttel;
    @BindView(R.id.add_customer_info_edt_address)
    ClearEditText mEdtAddress;
    @BindView(R.id.add_customer_info_edt_qq)
    ClearEditText mEdtQq;
    @BindView(R.id.add_customer_info_tv_dept)
    TextView mTvDept;
    @BindView(R.id.add_customer_info_tv_area)
    TextView mTvArea;
    @BindView(R.id.add_customer_info_tv_safepercent)
    TextView mSafepercent;
    @BindView(R.id.add_customer_info_tv_location)
    TextView mTvLocation;
    @BindView(R.id.add_customer_info_tv_ismarker)
    TextView mTvMarker;
    @BindView(R.id.add_customer_info_tv_pricegroup)
    TextView mTvPricegroup;
    @BindView(R.id.add_customer_info_tv_router)
    TextView mTvRouter;
    @BindView(R.id.add_customer_info_tv_visit)
    TextView mTvPara;
    @BindView(R.id.add_customer_info_tv_custtype)
    TextView mTvCusttype;
    @BindView(R.id.add_customer_info_btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.add_customer_info_iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.add_customer_info_tv_custtag)
    TextView mCustTag;
    @BindView(R.id.tv_acctperiod)
    EditText mEtAcctperiod;
    @BindView(R.id.ed_taxnumber)
    EditText mEtTaxnumber;
    @BindView(R.id.tv_bankname)
    EditText mEtBankName;
    @BindView(R.id.tv_cyclecode)
    TextView mTvCyclecode;
    @BindView(R.id.tv_invoicetype)
    TextView mTvInvoicetype;
    @BindView(R.id.tv_bankacc)
    EditText mEtBankacc;
    @BindView(R.id.addcustomerinfo_linlayout_manager)
    LinearLayout linlayout_manager;
    @BindView(R.id.addcustomerinfo_linlayout_managermobile)
    LinearLayout linlayout_managermobile;
    @BindView(R.id.addcustomerinfo_text_manager)
    TextView text_manager;
    @BindView(R.id.addcustomerinfo_text_managermobile)
    TextView text_managermobile;

    /**
     * 门店id
     */
    private long mCustId = -1;
    /**
     * 门店eid
     */
    private int mCustEid = -1;
    // 门店标点经度
    private double mLongitude;
    // 门店标点纬度
    private double mLatitude;

    // 是否标注门店位置
    private boolean isMarkStroeAddress = false;
    /**
     * -1 means no area chosen, which checkParam rejects; getDefultArea, loadShopInfo and a 3001
     * result set it, and that result itself falls back to -1 when the extra is missing.
     */
    private int mArearId = -1;
    /**
     * Visit type id sent as custType, 0 until loadShopInfo or a 3004 result sets it.
     */
    private int mParaId = 0;
    /**
     * Price group id sent as groupId, 0 until loadShopInfo or a 3002 result sets it.
     */
    private int mGroupId = 0;
    /**
     * Route id sent as routeId and passed to the route picker as the "routeid" extra; -1 until
     * loadShopInfo or a 3003 result sets it.
     */
    private int mRouteId = -1;
    //标签id
    private int mCustTagId = -1;
    /**
     * Business type id sent as busiType; loadShopInfo or a 3006 result sets it, otherwise -1 is
     * sent.
     */
    private int mCustTypeId = -1;
    /**
     * 百度地址
     */
    private String mBaiduAddr = "";

    /**
     * 联系人电话
     */
    private String mContactMobile = "";

    /**
     * Sent as orgType; no code in this class assigns it after this initialiser, so every request
     * carries -1.
     */
    private int mTypeId = -1;
    /**
     * Latest fix delivered by the location listener started in onCreate; getRequest reads it for
     * the current position and sends zeros while it is null or has a zero coordinate.
     */
    private BDLocation mBDLocation;
    /**
     * 上传文件关键字
     */
    private String mFileServiceRelPath = "";

    /**
     * Set once a picture has been processed into filePath; the logo click passes filePath to the
     * popup only when this is true.
     */
    private boolean hasTake = false;
    /**
     * Output file for capture and crop, given to TakePhoto as a file Uri and read back in
     * takeSuccess and setPicToView.
     */
    private File tempFile;
    /**
     * 裁剪后图片地址
     */
    private String filePath = "";

    /**
     * Built when the activity object is constructed; initData creates this directory before naming
     * files inside it.
     */
    private String rootPath = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/zdb/vender/image/";

    /**
     * A new popup is created on each logo click, and itemClick dismisses the current one, so
     * itemClick can only fire after a popup exists.
     */
    private SelectImagePopupWindow selectImagePopupWindow = null;

    private AddCustomerBean mAddCustomerBean;
    /**
     * Set only by a successful loadShopInfo and null otherwise; getRequest falls back to its
     * picUrl and helpCode, and addCustomer takes its eid.
     */
    private LoadShopInfoResponse mShopInfoResponse;

    /**
     * 1 loads an existing shop and, after a successful add, opens AddCustomerSuccessActivity; any
     * other value fetches the default area instead, and only 2 shows the completion dialog after
     * success. It stays 1 when no bean was passed.
     */
    private int mFlag = 1;
    /**
     * Attached in initData, detached and cleared in onDestroy; its dictionary results return
     * through the DictionaryView callbacks onDictionarySuccess and onDictionaryFild.
     */
    private CommonPresenter mCommonPresenter;
    /**
     * Filled from dictionary code 2001; while it is empty, showSalesDepartmentDialog queries
     * instead of opening the dialog.
     */
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    /**
     * -1 until a department is picked; clearing the dialog sets 0, and either value is sent as
     * deptid.
     */
    private int mSalesDepartmentId = -1;
    /**
     * Holds the four fixed delivery-date options built in initData; no server call fills it.
     */
    private List<SafepercentBean> mSafepercentDataList = new ArrayList<>();
    /**
     * Number of the chosen delivery-date option (0, -1.0, 0.3333 or 0.6667), sent as safepercent;
     * the default 0 matches the option initData preselects.
     */
    private double mSafepercentId = 0;
    /**
     * Filled from dictionary code 3005; while it is empty, showCustTagDialog queries instead of
     * opening the dialog.
     */
    private List<QueryParaListResponse.ParaDto> mCustTagDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        ButterKnife.bind(this);
        // Joins the application's nearBusinessStack; the completion dialog in addCustomer finishes
        // every activity in that stack, this one included.
        TempletApplication.APPLICATION.nearBusinessStack.add(this);
        // A fresh value for each opening of the screen; addCustomer sends Constant.IMEI followed
        // by this value as the first argument of the add call.
        Constant.CURRENT_TIME =String.valueOf(System.currentTimeMillis());
        // receiveData only enqueues network calls, whose Retrofit callbacks run on the main thread
        // after onCreate returns, so initData's defaults are already in place when they arrive.
        receiveData();
        initData();

        // Requests repeated location updates with a scan span of 10000; each result overwrites
        // mBDLocation, so getRequest sends the latest fix, and onDestroy stops the updates.
        LocationUtil.getInstance().initLocation().setScanSpan(10000).start(new LocationUtil.onLocationListener() {
            @Override
            public void onResult(BDLocation location) {
                mBDLocation = location;
            }
        });
        // Wired last, after views are bound and defaults set, so no click can reach uninitialised
        // state.
        intListener();

    }

    /**
     * Reads the bean passed under PARAM_ADD_CUSTOMER. With no bundle or no bean, mFlag stays 1 but
     * nothing is loaded, so the form starts empty and mShopInfoResponse stays null.
     */
    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAddCustomerBean = (AddCustomerBean) bundle.getSerializable(PARAM_ADD_CUSTOMER);
            if (mAddCustomerBean != null) {
                mCustId = mAddCustomerBean.getCustid();
                mCustEid = mAddCustomerBean.getCusteid();
                mFlag = mAddCustomerBean.getFlag();
                mContactMobile = mAddCustomerBean.getMobile();
                // Flag 1 loads the stored shop by id or eid; otherwise the default area is fetched
                // and the mobile field is prefilled from the bean.
                if (mFlag == 1) {
                    loadShopInfo();
                } else {
                    getDefultArea();
                    mEdtContactmobile.setText(mContactMobile);
                }
            }
        }
    }

    /**
     * 初始化数据（配货日期要求选项、图片目录、默认结算方式和发票类型）
     */
    private void initData() {
        // The presenter is attached before any dialog can call queryDictionary on it.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);
        // The list is rebuilt from scratch with the first option preselected, matching
        // mSafepercentId's default of 0.
        mSafepercentDataList.clear();
        final SafepercentBean para1 = new SafepercentBean();
        para1.setSafepercentName("不限制");
        para1.setSafepercentNum(0.0);
        para1.setSelected(true);
        mSafepercentDataList.add(para1);

        final SafepercentBean para2 = new SafepercentBean();
        para2.setSafepercentName("指定日期");
        para2.setSafepercentNum(-1.0);
        mSafepercentDataList.add(para2);

        final SafepercentBean para3 = new SafepercentBean();
        para3.setSafepercentName("未超1/3");
        para3.setSafepercentNum(0.3333);
        mSafepercentDataList.add(para3);

        final SafepercentBean para4 = new SafepercentBean();
        para4.setSafepercentName("未超2/3");
        para4.setSafepercentNum(0.6667);
        mSafepercentDataList.add(para4);


        // Sets a static field of AddBusinessDistrictActivity; any later reader of SKIP_PAGE sees 2
        // until something else writes it.
        AddBusinessDistrictActivity.SKIP_PAGE=2;


        // The return value of mkdirs is not checked; if the directory cannot be made, later saves
        // to filePath fail inside their try blocks.
        File file = new File(rootPath);
        if (!file.exists()) file.mkdirs();

        // filePath receives the processed preview that submit uploads, while tempFile receives the
        // raw capture or crop; both names come from FileUtil's date-time helper.
        filePath = rootPath + FileUtil.getTempFileNameFromDatetime("jpg");

        tempFile = new File(rootPath, FileUtil.getTempFileNameFromDatetime("jpg"));


        // Manager rows stay hidden unless initView shows them for a loaded shop with custflag 1
        // and a manager name.
        linlayout_manager.setVisibility(View.GONE);
        linlayout_managermobile.setVisibility(View.GONE);

        // Default settlement and invoice; invoice 3 is neither 1 nor 2, so by default the submit
        // button does not demand a tax number.
        mTvCyclecode.setText("货到付款");
        mCyclecodeType = "deliverycash";
        mTvInvoicetype.setText("收据");
        mInvoice = 3;

    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Runs only after a successful loadShopInfo; the null guard keeps the form untouched
        // otherwise.
        if (mShopInfoResponse != null) {
            // Each isEmpty ternary turns a null server value into "" before it reaches setText.
            mEdtName.setText(TextUtils.isEmpty(mShopInfoResponse.getStoreName()) ? "" : mShopInfoResponse.getStoreName());
            mEdtAddress.setText(TextUtils.isEmpty(mShopInfoResponse.getAddress()) ? "" : mShopInfoResponse.getAddress());
            mTvArea.setText(TextUtils.isEmpty(mShopInfoResponse.getArearName()) ? "" : mShopInfoResponse.getArearName());
            mEdtContact.setText(TextUtils.isEmpty(mShopInfoResponse.getContact()) ? "" : mShopInfoResponse.getContact());
            mEdtContactmobile.setText(TextUtils.isEmpty(mShopInfoResponse.getContactMobile()) ? "" : mShopInfoResponse.getContactMobile());
            mEdtContacttel.setText(TextUtils.isEmpty(mShopInfoResponse.getContactTele()) ? "" : mShopInfoResponse.getContactTele());
            mEdtQq.setText(TextUtils.isEmpty(mShopInfoResponse.getQQ()) ? "" : mShopInfoResponse.getQQ());
            mTvCusttype.setText(TextUtils.isEmpty(mShopInfoResponse.getBusiName()) ? "" : mShopInfoResponse.getBusiName());
            mTvPricegroup.setText(TextUtils.isEmpty(mShopInfoResponse.getGroupName()) ? "" : mShopInfoResponse.getGroupName());
            mTvRouter.setText(TextUtils.isEmpty(mShopInfoResponse.getRouteName()) ? "" : mShopInfoResponse.getRouteName());
            mTvPara.setText(TextUtils.isEmpty(mShopInfoResponse.getCustTypeName()) ? "" : mShopInfoResponse.getCustTypeName());
            // A zero latitude or longitude counts as unmarked; for example latitude 30.5 with
            // longitude 0 shows the location prompt and leaves isMarkStroeAddress false, so
            // checkParam blocks submit until a mark is made.
            if (mShopInfoResponse.getLatitude() != 0 && mShopInfoResponse.getLongitude() != 0) {
                mTvMarker.setVisibility(View.VISIBLE);
                mTvLocation.setVisibility(View.GONE);
                mLatitude = mShopInfoResponse.getLatitude();
                mLongitude = mShopInfoResponse.getLongitude();
                mBaiduAddr = mShopInfoResponse.getBaiduAddr();
                isMarkStroeAddress = true;
            } else {
                isMarkStroeAddress = false;
                mTvMarker.setVisibility(View.GONE);
                mTvLocation.setVisibility(View.VISIBLE);
            }
            // The shop's stored picture path is turned into a full image URL and loaded into the
            // logo view.
            String picUrl = FileServiceUtil.getImgUrl(
                    mShopInfoResponse.getPicUrl(), null, 0);
            DisplayImageUtils.display(picUrl, mIvLogo,
                    R.drawable.errorcorrection_image);
            // 显示经理和经理联系方式
            if (mShopInfoResponse.getCustflag() == 1 && (!TextUtils.isEmpty(mShopInfoResponse.getManager()))) {
                linlayout_manager.setVisibility(View.VISIBLE);
                linlayout_managermobile.setVisibility(View.VISIBLE);
                text_manager.setText(TextUtils.isEmpty(mShopInfoResponse.getManager()) ? "" : mShopInfoResponse.getManager().trim());
                text_managermobile.setText(TextUtils.isEmpty(mShopInfoResponse.getManagerMobile()) ? "" : mShopInfoResponse.getManagerMobile().trim());

            }
        }
    }

    private void intListener() {
        // Built before the logo listener, which hands it to each new popup; it closes the popup
        // first and then starts capture or gallery pick.
        itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImagePopupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.popup_button_takephoto:
                        getSysCamToTakePhoto();
                        break;
                    case R.id.popup_button_pickphoto:
                        pickGallery();
                        break;
                    default:
                        break;
                }
            }
        };
        // The left header button only finishes the screen; nothing typed is kept.
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onMiddleButtonClick() {

            }
        });
        // CommonDataActivity serves every list picker: the "action" extra picks the list and the
        // request code routes its result in onActivityResult (action 5 with 3003 for route, 1 with
        // 3001 for area, 4 with 3002 for price group, 6 with 3004 for visit type, 8 with 3006 for
        // business type, 9 with 3009 for settlement, 10 with 3010 for invoice).
        mTvRouter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 5);
                intent.putExtra("routeid", mRouteId);
                startActivityForResult(intent, 3003);
            }
        });
        mTvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 1);
                startActivityForResult(intent, 3001);
            }
        });
        // The location prompt and the marker label open the same mark screen with the current
        // coordinates (0 before any mark); initView and the mark result keep exactly one of the
        // two visible.
        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerActivity.this, StroeMarkActivity.class);
                intent.putExtra("from", TAG);
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("baiduaddress", mBaiduAddr);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        mTvMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerActivity.this, StroeMarkActivity.class);
                intent.putExtra("from", TAG);
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("baiduaddress", mBaiduAddr);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        mTvPricegroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 4);
                startActivityForResult(intent, 3002);
            }
        });
        mTvPara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 6);
                startActivityForResult(intent, 3004);
            }
        });
        mTvCusttype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 8);
                startActivityForResult(intent, 3006);
            }
        });
        mCustTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustTagDialog();
            }
        });
        mTvDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSalesDepartmentDialog();
            }
        });
        mSafepercent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSafepercentDailog();
            }
        });

        /**
         * 门店logo添加
         */
        mIvLogo.setOnClickListener(new View.OnClickListener() {
            // Passes filePath to the popup only once a picture has been taken, otherwise an empty
            // string.
            @Override
            public void onClick(View v) {
                // 实例化SelectImagePopupWindow
                selectImagePopupWindow = new SelectImagePopupWindow(
                        AddCustomerActivity.this, itemClick);
                // 显示窗口
                selectImagePopupWindow
                        .setUrl(
                                hasTake ? filePath
                                        : "")
                        .showAtLocation(
                                (View) AddCustomerActivity.this.findViewById(R.id.add_customer_ll_content),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mTvCyclecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 9);
                startActivityForResult(intent, 3009);
            }
        });
        mTvInvoicetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCustomerActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 10);
                startActivityForResult(intent, 3010);
            }
        });
        // 门店保存
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With invoice type 1 or 2 and an empty tax number, only a toast appears and
                // nothing is uploaded or sent; with the default type 3 this check is skipped.
                if ((mInvoice == 1 || mInvoice == 2) && mEtTaxnumber.getText().length() == 0) {
                    ToastShow.showToast(AddCustomerActivity.this, "请填写纳税号", 1000);
                } else {
                    // When a picture file exists, it is uploaded first and submit runs from the
                    // upload callback. If the upload fails (onError), nothing is submitted and a
                    // message says so.
                    final File imgFile = new File(filePath);

                    // The file exists only after takeSuccess or setPicToView saved a picture; a
                    // successful add and onDestroy delete it.
                    if (imgFile.exists()) {

                        FileUploadResponseListener loListener = new FileUploadResponseListener() {
                            @Override
                            public void onSuccess(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {

                                // A null response reaches neither submit nor a message, so the tap
                                // has no visible result.
                                if (aResponse != null) {
                                    FileUploadResponse loResponse = (FileUploadResponse) aResponse;
                                    FileUploadResponse.FileUploadResult loResult = loResponse.getObj();

                                    // Without an upload result the rel path is emptied, so
                                    // getRequest falls back to the loaded shop's picUrl.
                                    if (loResult != null) {
                                        mFileServiceRelPath = loResult.getStorageName();
                                        submit();
                                    } else {
                                        mFileServiceRelPath = "";
                                        submit();
                                    }
                                }

                            }

                            @Override
                            public void onError(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {
                                ToastShow.showToast(AddCustomerActivity.this, "图片上传失败，请重试！", 2000);
                            }
                        };

                        PictureInfo info = new PictureInfo();
                        info.setPicUrl(imgFile.getAbsolutePath());
                        FileServiceUtil.uploadPicture(AddCustomerActivity.this, info, loListener, false);
                    } else {

                        // No local picture: getRequest then sends the loaded shop's picUrl, or ""
                        // for a new shop.
                        mFileServiceRelPath = "";
                        submit();

                    }
                }
            }
        });
    }

    /**
     * 销售部门
     */
    private void showSalesDepartmentDialog() {
        // On first use the list is empty, so a progress dialog shows and dictionary code 2001 is
        // queried; onDictionarySuccess fills the list and calls this method again, which then
        // opens the dialog.
        if (mSalesDepartmentList != null && mSalesDepartmentList.size() > 0) {
            CommonChooseDataDialog chooseDialog = new CommonChooseDataDialog(AddCustomerActivity.this, new CommonDataSelectAdapter(mSalesDepartmentList, AddCustomerActivity.this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    // The adapter shares this list, so selection is kept by clearing every flag
                    // and setting only the chosen item's.
                    final QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(position);
                    mTvDept.setText(paraDto.getParaName());
                    mSalesDepartmentId = paraDto.getParaVal();
                    for (QueryParaListResponse.ParaDto bean : mSalesDepartmentList) {
                        bean.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    mTvDept.setText("");
                    // Clearing stores 0, not the initial -1, and empties the text, so the request
                    // carries deptid 0 with an empty deptname.
                    mSalesDepartmentId = 0;
                    for (QueryParaListResponse.ParaDto bean : mSalesDepartmentList) {
                        bean.setSelected(false);
                    }
                }
            });
            chooseDialog.setTitle("销售部门").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2001);
        }
    }

    /**
     * 客户标签
     */
    private void showCustTagDialog() {
        // Same lazy loading as the department dialog, using dictionary code 3005.
        if (mCustTagDataList != null && mCustTagDataList.size() > 0) {
            CommonChooseDataDialog chooseDialog = new CommonChooseDataDialog(AddCustomerActivity.this, new CommonDataSelectAdapter(mCustTagDataList, AddCustomerActivity.this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    final QueryParaListResponse.ParaDto paraDto = mCustTagDataList.get(position);
                    mCustTag.setText(paraDto.getParaName());
                    mCustTagId = paraDto.getParaVal();
                    for (QueryParaListResponse.ParaDto bean : mCustTagDataList) {
                        bean.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                @Override
                public void onClear() {
                    mCustTag.setText("");
                    // Clearing returns to -1, the same value as when no tag was ever picked.
                    mCustTagId = -1;
                    for (QueryParaListResponse.ParaDto bean:mCustTagDataList) {
                        bean.setSelected(false);
                    }
                }
            });
            chooseDialog.setTitle("客户标签").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(3005);
        }
    }

    /**
     * 配货日期要求
     */
    private void showSafepercentDailog() {
        // initData always fills four options, so this dialog opens directly with no dictionary
        // query.
        if (mSafepercentDataList != null && mSafepercentDataList.size() > 0) {
            CommonChooseDataDialog chooseDialog = new CommonChooseDataDialog(AddCustomerActivity.this, new SafepercentAdapter(mSafepercentDataList, AddCustomerActivity.this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    final SafepercentBean paraDto = mSafepercentDataList.get(position);
                    mSafepercent.setText(paraDto.getSafepercentName());
                    mSafepercentId = paraDto.getSafepercentNum();
                    for (SafepercentBean bean : mSafepercentDataList) {
                        bean.setSelected(false);
                    }
                    paraDto.setSelected(true);
                }

                // Clearing does nothing here: the text and mSafepercentId keep the last choice.
                @Override
                public void onClear() {

                }
            });
            chooseDialog.setTitle("配货日期要求").show(mHeader);
        }
    }

    /**
     * Fetches the default area with no parameters; success fills the area text and mArearId, so
     * checkParam's area check passes without the user opening the picker.
     */
    private void getDefultArea(){
        Call<BaseNewResponse<SearchDefaultAreaResponse>> call = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class).searchDefaultArea(
        );
        call.enqueue(new Callback<BaseNewResponse<SearchDefaultAreaResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<SearchDefaultAreaResponse>> call, Response<BaseNewResponse<SearchDefaultAreaResponse>> response) {
                // Non-2xx responses are dropped with no message; only a successful HTTP reply
                // reaches the business success flag.
                if (response.isSuccessful()) {

                    BaseNewResponse<SearchDefaultAreaResponse> newResponse= response.body();
                    if (newResponse.isSuccess()) {
                        String areaname= newResponse.getResult().getAreaname();
                        int areaid= newResponse.getResult().getAreaid();
                        mTvArea.setText(areaname);
                        mArearId=areaid;


                    } else {
                        // The server's own message is shown when the business result is a failure.
                        Toast.makeText(AddCustomerActivity.this, response.body().getRetMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<SearchDefaultAreaResponse>> call, Throwable t) {
                Toast.makeText(AddCustomerActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On Android M and later the CAMERA runtime permission is checked; if missing it is requested
     * with code 2, which onRequestPermissionsResult matches to resume capture. Older versions go
     * straight to capture.
     */
    private void getSysCamToTakePhoto() {
        if (PermissionUtil.isMNC()) {
            //    单独申请权限
            if (PermissionUtil.checkPermissionStatus(AddCustomerActivity.this, Manifest.permission.CAMERA)) {
                goTakePhoto();
            } else {
                PermissionUtil.requestPermission(AddCustomerActivity.this, Manifest.permission.CAMERA, 2);
            }
        } else {
            goTakePhoto();
        }
    }

    /**
     * 去TakePhoto拍照
     */
    private void goTakePhoto() {
        // tempFile is the output target, so takeSuccess finds the cropped picture there.
        final Uri imageUri = Uri.fromFile(tempFile);

        TakePhoto takePhoto = getTakePhoto();
        // Compression caps the file at 102400 and the pixel size at the larger of width and
        // height, here 800; parsing these literals yields the same ints.
        int maxSize = Integer.parseInt("102400");
        int width = Integer.parseInt("800");
        int height = Integer.parseInt("800");
        CompressConfig config = new CompressConfig.Builder().
                                                                    setMaxSize(maxSize)
                                                                    .setMaxPixel(width >= height ? width : height).create();
        takePhoto.onEnableCompress(config, false);

        // Capture is followed by cropping with the square options below; the outcome arrives in
        // takeSuccess, takeFail or takeCancel.
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(false));


    }

    /**
     * 从相册选择
     */
    private void pickGallery() {
        // Same output file and compression as goTakePhoto, but the source is the gallery.
        final Uri imageUri = Uri.fromFile(tempFile);

        TakePhoto takePhoto = getTakePhoto();
        int maxSize = Integer.parseInt("102400");
        int width = Integer.parseInt("800");
        int height = Integer.parseInt("800");
        CompressConfig config = new CompressConfig.Builder().
                                                                    setMaxSize(maxSize)
                                                                    .setMaxPixel(width >= height ? width : height).create();
        takePhoto.onEnableCompress(config, false);

        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions(false));
    }

    /**
     * Aspect 800 by 800 gives a 1:1 crop; both callers pass false for withWonCrop.
     */
    private CropOptions getCropOptions(boolean withWonCrop) {
        int height = 800;
        int width = 800;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(withWonCrop);


        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The preview is decoded from tempFile, downscaled to about 450 × 450. hasTake then lets
        // the popup show the current picture. The preview is also saved to filePath, which makes
        // it the picture uploaded at submit.
        if (!"".equals(tempFile.getPath().trim())) {
            Bitmap bm = BitmapUtil.getSmallBitmap(tempFile.getPath(), 450, 450);
            Drawable drawable = new BitmapDrawable(bm);
            mIvLogo.setImageDrawable(drawable);
            try {
                // A save failure is only printed, yet hasTake is still set; filePath may then not
                // exist, and submit sends no new picture.
                BitmapUtil.saveFile(bm, filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            hasTake = true;
        }
    }

    /**
     * Failure and cancel only run the base handling; the logo and hasTake stay as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Assigned in intListener; null until then, and read only by popups created after that.
     */
    private View.OnClickListener itemClick;


    /***
     * 校验参数
     *
     * @return
     */
    private boolean checkParam() {
        // 门店名
        String custname = mEdtName.getText().toString().trim();
        // 联系人
        String contact = mEdtContact.getText().toString().trim();
        // 详细地址
        String address = mEdtAddress.getText().toString().trim();
        // 联系手机
        String contactMobile = mEdtContactmobile.getText().toString().trim();

        // Checks run in order and the first failure shows its message and returns false: name,
        // contact present and at least 2 characters (for example "A" fails), mobile present,
        // exactly 11 characters (a 10-digit number fails here), passing StringUtil.isMobile, then
        // a marked location and finally an area other than -1.
        if (TextUtils.isEmpty(custname)) {
            showMessage("门店名称不能为空！");
            return false;
        } else if (TextUtils.isEmpty(contact)) {
            showMessage("联系人不能为空！");
            return false;
        }
        else if(contact.length()<2){
            showMessage("联系人长度不能小于2位！");
            return false;
        } else if (TextUtils.isEmpty(address)) {
            showMessage("详细地址不能为空！");
            return false;
        } else if (TextUtils.isEmpty(contactMobile)) {
            showMessage("联系手机不能为空！");
            return false;
        } else if (contactMobile.length() != 11) {
            showMessage("联系手机必须为11位！");
            return false;
        } else if (!StringUtil.isMobile(contactMobile)) {
            showMessage("请填写正确的11位手机号码！");
            return false;
        }
        // 门店定位
        else if (!isMarkStroeAddress) {
            showMessage("请标记门店位置!");
            return false;
        }
        // 收货地区
        else if (mArearId == -1) {
            showMessage("请选择门店地区!");
            return false;
        }
        return true;
    }

    /**
     * 显示信息提示
     *
     * @param msg 提示信息
     */
    private void showMessage(String msg) {
        // A short toast centred on screen, unlike ToastShow used elsewhere.
        Toast toast = Toast.makeText(AddCustomerActivity.this, msg,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /***
     * 提交门店信息
     */
    private void submit() {
        // Called only from the upload callback or the no-picture branch, so a picture is uploaded
        // before these fields are validated and may be uploaded even when validation then fails.
        if (checkParam()) {
            addCustomer(getRequest());
        }

    }

    /**
     * 新增门店获项参数
     *
     * @return
     */
    private AddShopInfoRequest getRequest() {
        // 门店名
        String custname = mEdtName.getText().toString().trim();
        // 联系人
        String contact = mEdtContact.getText().toString().trim();
        // 详细地址
        String address = mEdtAddress.getText().toString().trim();
        // 联系手机
        String conatctMobile = mEdtContactmobile.getText().toString().trim();
        // 联系电话
        String conatctTel = mEdtContacttel.getText().toString().trim();
        // 联系QQ
        String qq = mEdtQq.getText().toString().trim();
        // Eid and user id come from the logged-in Session user.
        AddShopInfoRequest request = new AddShopInfoRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        // 门店名称
        request.setStoreName(TextUtils.isEmpty(custname) ? "" : custname);
        // 门店Id
        request.setStoreId(mCustId);
        // 区域经理
        request.setManager("");
        // 区域经理联系方式
        request.setManagerMobile("");
        // 联系电话
        request.setContactTele(TextUtils.isEmpty(conatctTel) ? "" : conatctTel);
        // 联系人
        request.setContact(TextUtils.isEmpty(contact) ? "" : contact);
        // 联系人手机
        request.setContactMobile(TextUtils.isEmpty(conatctMobile) ? ""
                : conatctMobile);
        // 客户地区Id
        request.setArearId(mArearId);
        // 百度地图地址
        request.setBaiduAddr(TextUtils.isEmpty(mBaiduAddr) ? ""
                : mBaiduAddr);
        // 纬度
        request.setLatitude(mLatitude);
        // 经度
        request.setLongitude(mLongitude);
        // 详细地址
        request.setAddress(address);
        // 客户价格组Id
        request.setGroupId(mGroupId);
        // 客户拜访路线Id
        request.setRouteId(mRouteId);
        // 拜访类型
        request.setCustType(mParaId);
        //标签
        request.setCustlabelid(mCustTagId);
        // 客户联系人Qq
        request.setQQ(qq);

        // 机构类型
        request.setOrgType(mTypeId);
        // 经营类型
        request.setBusiType(mCustTypeId);
        //销售部门
        request.setDeptid(mSalesDepartmentId);
        // Taken from the label, so it is "" when no department was chosen or the choice was
        // cleared.
        request.setDeptname(mTvDept.getText().toString());
        //配货日期要求
        request.setSafepercent(mSafepercentId);
        // 新增门店时的当前位置
        if (mBDLocation != null && mBDLocation.getLatitude() != 0 && mBDLocation.getLongitude() != 0) {
            request.setCurLatitude(mBDLocation.getLatitude());
            request.setCurLongitude(mBDLocation.getLongitude());
            request.setCurBaiduAddr(TextUtils.isEmpty(mBDLocation.getAddrStr()) ? "" : mBDLocation.getAddrStr());
        } else {
            request.setCurLatitude(0.0);
            request.setCurLongitude(0.0);
            request.setCurBaiduAddr("");
        }
        // 新增门店图片
        String picUrl = "";
        if (mShopInfoResponse != null) {
            picUrl = mShopInfoResponse.getPicUrl();
        }
        // A freshly uploaded path wins over the loaded picUrl: for example an upload storage name
        // replaces the stored picUrl, while no upload keeps picUrl, and a null result becomes "".
        String picstr = TextUtils.isEmpty(mFileServiceRelPath)
                                ? picUrl
                                : mFileServiceRelPath;
        request.setPicData(picstr != null ? picstr : "");
        // 业务代表名称
        request.setSaler(Session.instance().getUser().getRealName());
        // mCustEid is the bean's value until loadShopInfo replaces it with the server's eid.
        request.setCoeid(mCustEid);

        // 移动设备号码
        request.setMobileNo(DeviceUtil.getDevicePhone(this) == null ? ""
                : DeviceUtil.getDevicePhone(this));
        // 设备类型
        request.setMobileType("Android");
        // 设备Id
        request.setMobileKey(DeviceUtil.getDeviceIMEI(this) == null ? ""
                : DeviceUtil.getDeviceIMEI(this));
        // 机器品牌
        request.setMachineBrand(DeviceUtil.getDeviceBrand() == null ? ""
                : DeviceUtil.getDeviceBrand());
        // 机器型号
        request.setMachineType(DeviceUtil.getDeviceModel() == null ? ""
                : DeviceUtil.getDeviceModel());
        // 账期


        int acctperiod = 0;
        // An empty or non-numeric period leaves 0; "30" gives 30.
        try {
            acctperiod = Integer.parseInt(mEtAcctperiod.getText().toString());
        } catch (Exception e) { }
        request.setAcctperiod(acctperiod);

        //开户行账号
        String bankacc = mEtBankacc.getText().toString();
        // Bank account, bank name and tax number are set only when non-empty and are sent
        // untrimmed.
        if(bankacc.length()>0)
            request.setBankacc(bankacc);
        //开户行
        String bankname = mEtBankName.getText().toString();
        if(bankname.length()>0)
            request.setBankname(bankname);
        //纳税人登记号
        String taxnumber = mEtTaxnumber.getText().toString();
        if(taxnumber.length()>0)
            request.setTaxnumber(taxnumber);
        //助记码
        if (null == mShopInfoResponse)
            request.setHelpCode("");
        else
            request.setHelpCode(mShopInfoResponse.getHelpCode());
        //结算方式
        if(mCyclecodeType.length()>0)
            request.setCyclecode(mCyclecodeType);
        //发票类型
        request.setInvoicetype(mInvoice);
        return request;
    }

    /**
     * 网络新增门店
     *
     * @param request
     */
    public void addCustomer(AddShopInfoRequest request) {
        // The request's fields become a parameter map, and Constant.IMEI followed by CURRENT_TIME
        // goes as the separate first argument.
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<AddShopInfoResponse>> call = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class).addCustomer(Constant.IMEI + Constant.CURRENT_TIME, paramsMap);
        // The progress dialog opened here is closed in both onResponse and onFailure.
        Base.getInstance().showProgressDialog(this);
        call.enqueue(new Callback<BaseNewResponse<AddShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<AddShopInfoResponse>> call, Response<BaseNewResponse<AddShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                // An HTTP error or empty body closes the dialog and renews the key silently, so
                // the next tap sends a new key.
                if (!response.isSuccessful() || response.body() == null) {
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    return;
                }
                BaseNewResponse<AddShopInfoResponse> addShopInfoResponse = response.body();
                if (addShopInfoResponse.isSuccess()) {
                    LogUtils.dBug("新增客户数据结果---->", new Gson().toJson(addShopInfoResponse));
                    // The local picture is deleted once the add succeeds, so a repeat submit does
                    // not re-upload it.
                    BitmapUtil.deleteImage(filePath);
                    if (mFlag == 1) {
                        // 新增门店成功
                        Intent intent = new Intent(AddCustomerActivity.this, AddCustomerSuccessActivity.class);
                        Bundle bundle = new Bundle();
                        AddShopInfoResponse result = addShopInfoResponse.getResult();
                        // If loadShopInfo failed, mShopInfoResponse is null here and the eid
                        // passed in is used instead.
                        result.setEid(mShopInfoResponse != null ? mShopInfoResponse.getEid() : mCustEid);
                        bundle.putSerializable("addshopinforesponse", result);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (mFlag == 2) {
                        // The completion dialog shows itself when it is built.
                        AddCustomerCompleteDialog dialog = new AddCustomerCompleteDialog(AddCustomerActivity.this, new OnButtonClickListener() {
                            @Override
                            public void onLeftClick() {
                                // Opens the store menu for the new shop, clearing activities above
                                // it, then finishes this screen and every activity in
                                // nearBusinessStack.
                                MapBean mapBean = new MapBean();
                                mapBean.setAgentMode(-1);
                                mapBean.setStoreId(addShopInfoResponse.getResult().getCustid());
                                mapBean.setStoreName(addShopInfoResponse.getResult().getCustname());
                                mapBean.setIsPlan(0);
                                Intent intent = new Intent(AddCustomerActivity.this, StoreMenuActivity.class);
                                Bundle bundle = new Bundle();
                                mapBean.setSource(1);
                                bundle.putParcelable("MapBean", mapBean);
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                                for (Activity activity : TempletApplication.APPLICATION.nearBusinessStack) {
                                    activity.finish();
                                }
                            }

                            @Override
                            public void onRightClick() {
                                // Opens ImproveInfoBindActivity with the new shop id and the
                                // trimmed mobile, then finishes the same activities as the left
                                // button.
                                ImproveInfoBindActivity.start(AddCustomerActivity.this, addShopInfoResponse.getResult().getCustid(), mEdtContactmobile.getText().toString().trim());
                                finish();
                                for (Activity activity : TempletApplication.APPLICATION.nearBusinessStack) {
                                    activity.finish();
                                }
                            }
                        });

                    }
                } else {
                    // A business failure renews the key unless the code is "REPEAT_SUBMIT_ERROR",
                    // in which case the current key is kept; the server message is shown either
                    // way.
                    if (!addShopInfoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(AddCustomerActivity.this, addShopInfoResponse.getRetMsg(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<AddShopInfoResponse>> call, Throwable t) {
                // A network failure keeps the current key, so a retry sends the same one.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(AddCustomerActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 加载门店详情
     */
    private void loadShopInfo() {
        // Both ids are sent; a positive custid uses the id endpoint, otherwise the eid one, so
        // custid -1 with eid 42 takes loadShopInfoByEid.
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(mCustId);
        request.setCusteid(mCustEid);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<LoadShopInfoResponse>> call;
        if (mCustId > 0) {
            call = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class).loadShopInfo(
                    paramsMap);
        } else {
            call = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class).loadShopInfoByEid(
                    paramsMap);
        }

        Base.getInstance().showProgressDialog(this);
        call.enqueue(new retrofit2.Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (!response.isSuccessful() || response.body() == null) {
                    // An HTTP error shows the error body's text; a successful reply with no body
                    // would reach errorBody as well.
                    Toast.makeText(AddCustomerActivity.this, response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                BaseNewResponse<LoadShopInfoResponse> loadShopInfoResponse = response.body();
                if (loadShopInfoResponse.isSuccess()) {
                    // Server ids are copied into the fields before initView, so submit sends them
                    // even if the user touches no picker.
                    mShopInfoResponse = loadShopInfoResponse.getResult();
                    mCustEid = mShopInfoResponse.getEid();
                    mArearId = mShopInfoResponse.getArearId();
                    mRouteId = mShopInfoResponse.getRouteId();
                    mGroupId = mShopInfoResponse.getGroupId();
                    mParaId = mShopInfoResponse.getCustType();
                    mCustTypeId = mShopInfoResponse.getBusiType();

                    // Coordinates are copied here unconditionally, while initView only marks the
                    // location when both are non-zero.
                    mLongitude = mShopInfoResponse.getLongitude();
                    mLatitude = mShopInfoResponse.getLatitude();
                    initView();
                } else {
                    ToastShow.showToast(AddCustomerActivity.this, loadShopInfoResponse.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(AddCustomerActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 裁剪头像
     *
     * @param uri 图片路径
     * @param len 裁剪大小
     */
    private void startPhotoZoom(Uri uri, int len) {
        // Uses the system crop intent with a 1:1 aspect and len by len output (300 from the
        // callers); the result comes back under PHOTO_REQUEST_CUT to setPicToView.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", len);
        intent.putExtra("outputY", len);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 设置裁剪后的图片至view上
     *
     * @param picdata 剪后接收到的数据
     */
    private void setPicToView(Intent picdata) {
        // The returned extras only gate the update; the picture itself is decoded from tempFile,
        // scaled to 450, centre-squared, shown and saved to filePath.
        if (picdata != null) {
            Bundle extras = picdata.getExtras();
            if (extras != null) {
                Bitmap photo = BitmapUtil.getSmallBitmap(tempFile.getPath(), 450, 450);

                // 中央正方形缩放
                Bitmap squarePhoto = BitmapUtil.centerSquareScaleBitmap(photo, 450);
                Drawable drawable = new BitmapDrawable(squarePhoto);
                mIvLogo.setImageDrawable(drawable);
                try {
                    BitmapUtil.saveFile(squarePhoto, filePath);
                    // Unlike takeSuccess, hasTake is set only when the save succeeds.
                    hasTake = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDictionarySuccess(int code,List<QueryParaListResponse.ParaDto> list) {
        // Closes the progress dialog opened by the dialog methods; a known code with data fills
        // its list and reopens that dialog, an empty list is reported through onDictionaryFild,
        // and any other code is ignored.
        Base.getInstance().closeProgressDialog();
        switch (code) {
            case 2001:
                if (list.size() > 0) {
                    mSalesDepartmentList.clear();
                    mSalesDepartmentList.addAll(list);
                    showSalesDepartmentDialog();
                } else {
                    onDictionaryFild("未查询到销售部门");
                }
                break;
            case 3005:
                if (list.size() > 0) {
                    mCustTagDataList.clear();
                    mCustTagDataList.addAll(list);
                    showCustTagDialog();
                } else {
                    onDictionaryFild("未查询到客户标签");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDictionaryFild(String message) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(this, message, 2000);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the base handling runs; no layout is rebuilt here.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 comes from getSysCamToTakePhoto; a grant resumes capture, a denial shows a tip
        // dialog whose choice 0 opens the app settings, and any choice closes it.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //    成功
                goTakePhoto();
            } else {
            //    失败
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(AddCustomerActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }

    }

    /**
     * 选择页面、门店标记、拍照和裁剪的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; the switch then routes this screen's own
        // request codes.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3009:
                // 结算方式
                if (resultCode == Activity.RESULT_OK) {
                    String paraName = data.getStringExtra("paraName");
                    String cyclecodeid = data.getStringExtra("cyclecodeid");
                    mTvCyclecode.setText(paraName);
                    mCyclecodeType = cyclecodeid;
                }
                break;
            // A missing paraId extra gives -1 as the invoice type.
            case 3010:
                // 发票类型
                if (resultCode == Activity.RESULT_OK) {
                    int paraId;// 获取paraId
                    String paraName;// 获取paraName
                    paraId =  data.getIntExtra("paraId", -1);
                    paraName = data.getStringExtra("paraName");
                    mTvInvoicetype.setText(paraName);
                    mInvoice = paraId;
                }
                break;
            // A mark is accepted only when both coordinates are non-zero; it also overwrites the
            // address field with the map address.
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String baiduaddress = data.getStringExtra("baiduaddress");
                    String address = data.getStringExtra("address");
                    if (latitude != 0 && longitude != 0) {
                        mLatitude = latitude;
                        mLongitude = longitude;
                        mBaiduAddr = baiduaddress;
                        mTvMarker.setVisibility(View.VISIBLE);
                        mTvLocation.setVisibility(View.GONE);
                        mEdtAddress.setText(mBaiduAddr);
                        isMarkStroeAddress = true;
                    }
                }
                break;
            case PHOTO_REQUEST_TAKEPHOTO:
                // A successful capture is sent on to the 300 by 300 crop.
                if (resultCode == Activity.RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempFile), 300);
                }
                break;
            case PHOTO_REQUEST_GALLERY:

                // The picked image's file path is read from the MediaStore DATA column (or taken
                // from the Uri path when the query returns no cursor), copied into tempFile, and
                // the original Uri is cropped.
                if (data != null) {
                    final Uri uri = data.getData();


                    String[] proj = {MediaStore.Images.Media.DATA};
                    if (uri != null) {
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        if (cursor != null) {
                            int column_index = cursor
                                                       .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            final String imgPath = cursor.getString(column_index);
                            final File loFile = new File(imgPath);
                            BitmapUtil.copyfile(loFile, tempFile, true);
                            startPhotoZoom(data.getData(), 300);
                        } else {
                            final File loFile = new File(uri.getPath());
                            BitmapUtil.copyfile(loFile, tempFile, true);
                            startPhotoZoom(data.getData(), 300);
                        }

                    }
                }
                break;
            // The crop result is handled whatever the result code; setPicToView checks the data
            // for null.
            case PHOTO_REQUEST_CUT:
                setPicToView(data);
                break;

            // A missing areaid extra stores -1, which checkParam rejects.
            case 3001:
                // 客户地区
                if (resultCode == Activity.RESULT_OK) {
                    int areaid;// 接收areaid
                    String areatext;// 接收areaName
                    areaid = data.getIntExtra("areaid", -1);
                    areatext = data.getStringExtra("area");
                    mArearId = areaid;
                    mTvArea.setText(areatext);
                }
                break;
            case 3002:
                // 到货价
                if (resultCode == Activity.RESULT_OK) {
                    int GroupId;// 获取GroupId
                    String GroupName;// 获取GroupName
                    GroupId = data.getIntExtra("GroupId", -1);
                    GroupName = data.getStringExtra("GroupName");
                    mGroupId = GroupId;
                    mTvPricegroup.setText(GroupName);
                }
                break;
            case 3003:
                // 所属路线、路线Id
                if (resultCode == Activity.RESULT_OK) {
                    int rorteid;// 接收rorteid
                    String routeName;// 接收routeName
                    rorteid = data.getIntExtra("RouteId", -1);
                    routeName = data.getStringExtra("RouteName");
                    mRouteId = rorteid;
                    mTvRouter.setText(routeName);
                }
                break;
            case 3004:
                // 拜访类型 paraId
                if (resultCode == Activity.RESULT_OK) {
                    int paraId;// 获取paraId
                    String paraName;// 获取paraName
                    paraId = data.getIntExtra("paraId", -1);
                    paraName = data.getStringExtra("paraName");
                    mParaId = paraId;
                    mTvPara.setText(paraName);
                }
                break;
            case 3006:
                // 经营类型 paraId
                if (resultCode == Activity.RESULT_OK) {
                    int paraId;// 获取paraId
                    String paraName;// 获取paraName
                    paraId = data.getIntExtra("paraId", -1);
                    paraName = data.getStringExtra("paraName");
                    mCustTypeId = paraId;
                    mTvCusttype.setText(paraName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates started in onCreate, deletes any unsent local picture and detaches the
        // presenter so no dictionary callback reaches this finished screen.
        LocationUtil.getInstance().initLocation().stop();
        BitmapUtil.deleteImage(filePath);
        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }
}

/*
 * Loads one store's saved record from the server, shows it for correction, lets the user change
 * the fields their function rights allow, optionally attach a new photo, and sends everything back
 * as a modification request. onCreate reads the store id, coeid, plan date and route id, starts
 * the load, starts periodic location updates into _location, and wires the listeners. When the
 * load succeeds, initData copies the record into the views and into id fields such as _typeId,
 * _arearId and mCustTagId. Picker screens return through onActivityResult, and dictionary dialogs
 * return through the CommonPresenter callbacks; both overwrite those same id fields. On submit the
 * code validates, uploads FILE_PATH if a new photo was saved there, and then submit() builds the
 * request from the id fields, the text views and the loaded record.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.CommonDataActivity;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.SafepercentAdapter;
import com.torvodor.yoop.zdbvender.business.entity.OrderCycleCodeBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.SafepercentBean;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.ModifyShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryQrcodeUrlReq;
import com.torvodor.yoop.zdbvender.business.response.AddShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.store.model.StoreService;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.ShopInfoUtils;
import com.torvodor.yoop.zdbvender.common.dialog.CommonChooseDataDialog;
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

import framework.utils.bitmapcache.CustomView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 门店报错（信息纠错）页面
 */
public class StroeErrorCorrectionActivity extends TakePhotoActivity implements DictionaryView {
    /**
     * Kept in a field so onDestroy can cancel a load that is still pending when the screen closes.
     */
    private Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall;
    /**
     * Kept so onDestroy can cancel a modification request that has not answered yet.
     */
    private Call<BaseNewResponse<AddShopInfoResponse>> modifyShopInfoResponseCall;
    private QueryQrcodeUrlReq qrcodeUrlReq;

    private final String TAG = StroeErrorCorrectionActivity.class.getSimpleName();
    /**
     * Raw image file that the camera, gallery and crop flows write into. setPicToView and
     * takeSuccess read it back and scale it. It is named in initFilePath from a datetime-based
     * temp name under rootPath.
     */
    private File tempFile;
    /**
     * Latest fix from the location listener. It is null until the first callback. submit reads it
     * for the current coordinates and address, and as a fallback when the record has no
     * coordinates.
     */
    private BDLocation _location;
    @BindView(R.id.header)
    com.torvodor.yoop.zdbvender.common.ui.NewHeader mHeader;
    @BindView(R.id.headernew)
    NewHeader headernew;
    @BindView(R.id.ll_approval_store_id_layout)
    LinearLayout ll_approval_store_id_layout;//门店编号 布局
    @BindView(R.id.tv_approval_store_id)
    TextView tv_store_id;
    @BindView(R.id.customerinfo_edittext_storeName)
    ClearEditText edittext_storename;

    @BindView(R.id.customerinfo_rellayout_route)
    RelativeLayout customerinfoRellayoutRoute;
    @BindView(R.id.customerinfo_linlayout_manager)
    LinearLayout mCustomerinfoLinlayoutManager;//店主整个区域
    @BindView(R.id.customerinfo_edittext_manager)
    ClearEditText edittext_shopkeeper;//店主
    @BindView(R.id.customerinfo_linlayout_managerMobile)
    LinearLayout mCustomerinfoLinlayoutContactManagerMobile;//店主整个手机区域
    @BindView(R.id.customerinfo_edittext_managerMobile)
    ClearEditText edittext_phone;//店主手机
    @BindView(R.id.customerinfo_image_storeType)
    ImageView customerinfoImageStoreType;//门店类型图标
    /**
     * Org type sent as OrgType. initData sets it only for record values 20 or 31, and the
     * store-type picker (request 3005) overwrites it. Any other record value leaves it at 0 unless
     * the user picks a type.
     */
    private int _typeId = 0;// 类型
    @BindView(R.id.customerinfo_rellayout_storeType)
    RelativeLayout customerinfo_rellayout_storeType;//选择门店的布局
    @BindView(R.id.customerinfo_text_storeType)
    TextView customerinfo_text_storeType;//选择门店类型
    @BindView(R.id.customerinfo_rellayout_customer_dept)
    RelativeLayout mDeptWrap ;//部门
    @BindView(R.id.customerinfo_text_customer_dept)
    TextView mTvDept ;
    /**
     * Filled only when dictionary 2001 returns, the first time the department row is tapped. After
     * that the dialog reuses this list.
     */
    private List<QueryParaListResponse.ParaDto> mSalesDepartmentList = new ArrayList<>();
    /**
     * Department id sent as Deptid. It comes from the record, then from the dialog. Clearing the
     * dialog sets it to 0, not back to -1.
     */
    private int mSalesDepartmentId = -1;
    @BindView(R.id.customerinfo_rellayout_customer_safepercent)
    RelativeLayout mSafepercentWrap ;//配货日期要求
    @BindView(R.id.customerinfo_text_customer_safepercent)
    TextView mSafepercent ;

    /**
     * Holds the four fixed distribution-date options built in initUi. It is never fetched from the
     * server.
     */
    private List<SafepercentBean> mSafepercentDataList = new ArrayList<>();
    /**
     * Numeric option sent as Safepercent. It is one of 0.0, -1.0, 0.3333 or 0.6667 when chosen in
     * the dialog, or the record's value as loaded.
     */
    private double mSafepercentId = 0.0;
    @BindView(R.id.customerinfo_rellayout_customer_tag)
    RelativeLayout mCustTagWrap;//客户标签
    @BindView(R.id.customerinfo_text_customer_tag)
    TextView mCustTag ;
    private List<QueryParaListResponse.ParaDto> mCustTagDataList = new ArrayList<>();
    /**
     * Customer tag id sent as Custlabelid. -1 means no tag: initData shows no name for -1, and
     * clearing the dialog resets it to -1.
     */
    private int mCustTagId = -1;

    @BindView(R.id.customerinfo_text_cyclecode)
    TextView mCycleCode;//订货周期
    /**
     * Cycle code sent as Cyclecode. It is taken from the record, and the picker answering request
     * 3009 overwrites it.
     */
    private String mCycleCodeType = "";//订货周期Id
    @BindView(R.id.customerinfo_text_acctperiod)
    EditText mAcctperiod;

    @BindView(R.id.customerinfo_text_bankacc)
    EditText mBankNumber;
    @BindView(R.id.customerinfo_text_bankname)
    EditText mBankName;
    @BindView(R.id.customerinfo_text_invoicetype)
    TextView mInvoicetype;//发票类型
    /**
     * Invoice type number sent as Invoicetype. It comes from the record, and the picker answering
     * request 3010 overwrites it.
     */
    private int mInvoicetypeNum = 0;
    @BindView(R.id.customerinfo_text_taxnumber)
    EditText mTaxnumber;

    @BindView(R.id.customerinfo_edittext_contactTele)
    ClearEditText edittext_tel;
    @BindView(R.id.customerinfo_edittext_contact)
    ClearEditText edittext_contact;
    @BindView(R.id.customerinfo_edittext_contactMobile)
    ClearEditText edittext_contactMobile;
    @BindView(R.id.customerinfo_edittext_address)
    ClearEditText edittext_address;

    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.customerinfo_edittext_qq)
    ClearEditText customerinfo_edittext_qq;

    @BindView(R.id.customerinfo_rellayout_baiduAddr)
    RelativeLayout rellayout_info_baiduAddr;
    @BindView(R.id.customerinfo_image_baiduAddr)
    ImageView image_baiduAddr;
    @BindView(R.id.customerinfo_text_baiduAddr)
    TextView text_baiduAddr;

    @BindView(R.id.customerinfo_rellayout_arear)
    RelativeLayout rellayout_info_area;
    @BindView(R.id.customerinfo_text_arear)
    TextView text_area;

    @BindView(R.id.customerinfo_text_group)
    TextView text_group;
    @BindView(R.id.customerinfo_text_para)
    TextView text_para;
    @BindView(R.id.customerinfo_rellayout_customer_type)
    RelativeLayout rl_customer_type;
    @BindView(R.id.customerinfo_text_customer_type)
    TextView tv_customer_type;
    @BindView(R.id.customerinfo_rellayout_para)
    RelativeLayout rellayout_para;
    @BindView(R.id.customerinfo_picData)
    CustomView errorcorrection_picData;
    @BindView(R.id.errorcorrection_linlayout_infomain)
    LinearLayout errorcorrection_linlayout_infomain;
    @BindView(R.id.errorcorrection_submit)
    Button errorcorrection_submit;
    @BindView(R.id.linlayout_button)
    LinearLayout linlayoutButton;

    /**
     * Plan date from the intent or saved state. If it is still empty at submit time, submit fills
     * it with today's date and keeps that value.
     */
    private String _planDate = "";
    private int _routeId = 0;
    /**
     * Stays null until loadShopInfo succeeds. initData, submit, the map-screen result and the
     * success result intent all read coordinates, the picture and other values from it.
     */
    private BaseNewResponse<LoadShopInfoResponse> _lsiResponse = null;
    /**
     * Request code for the map marking screen. The matching result updates the coordinates stored
     * in _lsiResponse.
     */
    private final int REQUESTCODE = 41;
    private int _custType = 0;
    private int _groupId = -1;
    private int _arearId = -1;
    /**
     * Computed once, when the activity object is constructed, from the application's sdcard path.
     * initFilePath creates the directory if it is missing.
     */
    private String rootPath = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/zdb/vender/image/";
    /**
     * Path where the scaled photo is saved. The submit handler uploads it only if this file
     * exists. A successful submit and onDestroy both delete it.
     */
    private String FILE_PATH;
    //PHOTO DATA
    private final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Reset in onCreate and set to true before most picker and crop launches.
     */
    private boolean mReturningWithResult = false;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves a clone of the logged-in user together with the ids. After the process is
        // recreated, onCreate can put the user back into Session before any other code reads it.
        savedInstanceState.putSerializable("LoginedUser", Session.instance().getUser().clone());
        savedInstanceState.putLong("storeId", _storeId);
        savedInstanceState.putString("planDate", _planDate);
        savedInstanceState.putInt("routeId", _routeId);
        savedInstanceState.putInt("coeid", coeid);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // receiveData has already read these same keys during onCreate, so this assignment repeats
        // those values after the load has started with them.
        _storeId = savedInstanceState.getLong("storeId");
        _planDate = savedInstanceState.getString("planDate");
        _routeId = savedInstanceState.getInt("routeId");
        coeid = savedInstanceState.getInt("coeid");
        Session.instance().setUser((User) savedInstanceState.getSerializable("LoginedUser"));

    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session has to be restored before setContentView and the rest of onCreate run, because
        // FunctionRights checks in initData read the session user.
        mReturningWithResult = false;
        if (savedInstanceState != null) {
            Session.instance().setUser((User) savedInstanceState.getSerializable("LoginedUser"));
        }
        setContentView(R.layout.fx_act_task_stroeerrorcorrection);
        ButterKnife.bind(this);
        // Starts a new value for each screen instance. submit combines it with Constant.IMEI as
        // the first argument of modifyShopInfo, so resubmissions reuse the same value until the
        // code resets it.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        // hideUI and receiveData both need the views bound by ButterKnife. receiveData starts the
        // asynchronous load, and its callback arrives only after onCreate returns. That means
        // initUi and initListener have already run when initData needs the presenter, the popup
        // and the listeners.
        hideUI();
        receiveData(savedInstanceState);
        initFilePath(rootPath);
        //开始定位
        LocationUtil.getInstance().initLocation().setScanSpan(10 * 1000).start(new LocationUtil.onLocationListener() {

            @Override
            public void onResult(BDLocation location) {
                // Each callback replaces the previous fix. With a scan span of 10 * 1000 ms, the
                // location is refreshed about every ten seconds until onDestroy stops it.
                _location = location;
            }
        });
        initUi();
        initListener();
    }

    /**
     * FILE_PATH and tempFile are named by two separate calls to getTempFileNameFromDatetime.
     * tempFile holds the image as captured or cropped, and FILE_PATH holds the 450-pixel copy that
     * gets uploaded.
     */
    private void initFilePath(String rootPath) {
        File dir = new File(rootPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FILE_PATH = rootPath + FileUtil.getTempFileNameFromDatetime("jpg");
        tempFile = new File(rootPath, (FileUtil.getTempFileNameFromDatetime("jpg")));
    }

    private void hideUI() {
        // These sections belong to the shared layout and are not used by this correction screen.
        headernew.setVisibility(View.GONE);
        linlayoutButton.setVisibility(View.GONE);//隐藏提交按钮
        customerinfoRellayoutRoute.setVisibility(View.GONE);//隐藏线路
        viewEmpty.setVisibility(View.GONE);
    }

    /**
     * 数据接收
     */
    private long _storeId = -1;
    private int coeid = -1;

    /**
     * On a fresh start the ids come from intent extras, and from saved state after recreation.
     * With no extras bundle, _storeId stays at -1. Bundle.getLong returns 0 for a missing key,
     * though, so an intent carrying only coeid gives _storeId 0. That case passes the -1 check,
     * and loadShopInfo then loads by eid.
     */
    private void receiveData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {

                _storeId = b.getLong("storeId");
                _planDate = b.getString("planDate");
                _routeId = b.getInt("routeId");
                coeid = b.getInt("coeid");
            }
        } else {
            _storeId = savedInstanceState.getLong("storeId");
            coeid = savedInstanceState.getInt("coeid");
            _planDate = savedInstanceState.getString("planDate");
            _routeId = savedInstanceState.getInt("routeId");
        }

        // With -1 the load is never started, so _lsiResponse stays null and none of the
        // record-based views are filled.
        if (_storeId == -1) {
            Toast toast = Toast.makeText(this, "门店编号有误！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            loadShopInfo();
        }
    }


    /**
     * 初始化ui
     */
    private CommonPresenter mCommonPresenter;

    private void initUi() {
        // The presenter calls back into onDictionarySuccess or onDictionaryFild, which is why the
        // activity implements DictionaryView. onDestroy detaches it.
        mCommonPresenter = new CommonPresenter(this);
        mCommonPresenter.attach(this);
        mSafepercentDataList.clear();
        // Option order here is the order the dialog shows. The first option starts out selected.
        // The numbers are the values that go out as Safepercent, and initData compares the record
        // against them to pick a label.
        SafepercentBean paraDto = new SafepercentBean();
        paraDto.setSafepercentName("不限制");
        paraDto.setSafepercentNum(0.0);
        paraDto.setSelected(true);
        mSafepercentDataList.add(paraDto);
        SafepercentBean paraDto1 = new SafepercentBean();
        paraDto1.setSafepercentName("指定日期");
        paraDto1.setSafepercentNum(-1.0);
        mSafepercentDataList.add(paraDto1);
        SafepercentBean paraDto2 = new SafepercentBean();
        paraDto2.setSafepercentName("未超1/3");
        paraDto2.setSafepercentNum(0.3333);
        mSafepercentDataList.add(paraDto2);
        SafepercentBean paraDto3 = new SafepercentBean();
        paraDto3.setSafepercentName("未超2/3");
        paraDto3.setSafepercentNum(0.6667);
        mSafepercentDataList.add(paraDto3);
        // The store id row is hidden, so tv_store_id is filled in initData but never shown.
        ll_approval_store_id_layout.setVisibility(View.GONE);
        // itemsOnClick is a field initializer, so it already exists when the popup is built here
        // in onCreate.
        selectImagePopupWindow = new SelectImagePopupWindow(this, itemsOnClick);
    }

    /**
     * 初始化数据到ui
     */
    private void initData() {
        // Called only from the successful load callback, so in practice _lsiResponse is set when
        // this runs.
        if (_lsiResponse != null) {
            LoadShopInfoResponse shopInfoResponse = _lsiResponse.getResult();
            edittext_storename.setText(TextUtils.isEmpty(shopInfoResponse.getStoreName()) ? "" : shopInfoResponse.getStoreName());
            tv_store_id.setText(String.valueOf(shopInfoResponse.getStoreId()));
            // Only org types 20 and 31 get a label and a _typeId. For any other value, including
            // 0, the row stays enabled with its icon shown, and _typeId keeps its current value,
            // which is 0 unless the picker ran first.
            if (shopInfoResponse.getOrgType() != 0) {
                if (shopInfoResponse.getOrgType() == 20) {
                    customerinfo_rellayout_storeType.setEnabled(true);
                    customerinfo_text_storeType.setText("批发商");
                    _typeId = 20;
                    customerinfoImageStoreType.setVisibility(View.VISIBLE);
                } else if (shopInfoResponse.getOrgType() == 31) {
                    customerinfo_rellayout_storeType.setEnabled(true);
                    customerinfo_text_storeType.setText("门店");
                    _typeId = 31;
                    customerinfoImageStoreType.setVisibility(View.VISIBLE);
                } else {
                    customerinfo_rellayout_storeType.setEnabled(true);
                    customerinfoImageStoreType.setVisibility(View.VISIBLE);
                }
            } else {
                customerinfo_rellayout_storeType.setEnabled(true);
                customerinfoImageStoreType.setVisibility(View.VISIBLE);
            }
            // A stored manager is shown read-only in grey. Without one, the whole row is hidden,
            // the field stays empty, and validate skips the owner-name check.
            if(!TextUtils.isEmpty(shopInfoResponse.getManager())){
                edittext_shopkeeper.setText(shopInfoResponse.getManager());
                edittext_shopkeeper.setEnabled(false);
                edittext_shopkeeper.setTextColor(getResources().getColor(R.color.color_909090));
            }else{
                mCustomerinfoLinlayoutManager.setVisibility(View.GONE);
            }
            // Same rule for the manager mobile: read-only when present, hidden otherwise. An empty
            // owner phone skips the 11-digit check in validate.
            if(!TextUtils.isEmpty(shopInfoResponse.getManagerMobile())){
                edittext_phone.setText(shopInfoResponse.getManagerMobile());
                edittext_phone.setEnabled(false);
                edittext_phone.setTextColor(getResources().getColor(R.color.color_909090));
            }else{
                mCustomerinfoLinlayoutContactManagerMobile.setVisibility(View.GONE);
            }

            // The id is taken even when the department name is empty, so the label can stay blank
            // while a nonzero id is still submitted.
            mSalesDepartmentId = shopInfoResponse.getDeptid();
            if(shopInfoResponse.getDeptname()!=null&&shopInfoResponse.getDeptname().length()>0){
                mTvDept.setText(shopInfoResponse.getDeptname());
            }

            // These are exact double comparisons against the four option values. A record value
            // such as 0.5 leaves the label unchanged, while mSafepercentId still holds 0.5 and is
            // sent back as it was loaded.
            mSafepercentId = shopInfoResponse.getSafepercent();
            if(shopInfoResponse.getSafepercent() == 0.0){
                mSafepercent.setText("不限制");
            }else if(shopInfoResponse.getSafepercent() == -1.0){
                mSafepercent.setText("指定日期");
            }else if(shopInfoResponse.getSafepercent() == 0.3333){
                mSafepercent.setText("未超1/3");
            }else if(shopInfoResponse.getSafepercent() == 0.6667){
                mSafepercent.setText("未超2/3");
            }
            // Area and group ids are kept for submit. The pickers for requests 3001 and 3002
            // replace them.
            _arearId = shopInfoResponse.getArearId();
            _groupId = shopInfoResponse.getGroupId();

            mCustTagId = shopInfoResponse.getCustlabelid();
            if(shopInfoResponse.getCustlabelid() != -1){
                mCustTag.setText(shopInfoResponse.getCustlabelname());
            }


            edittext_tel.setText(shopInfoResponse.getContactTele());
            edittext_contact.setText(shopInfoResponse.getContact());
            edittext_contactMobile.setText(shopInfoResponse.getContactMobile());
            text_area.setText(shopInfoResponse.getArearName());
            edittext_address.setText(shopInfoResponse.getAddress());
            text_group.setText(shopInfoResponse.getGroupName());

            if (!StringUtil.isBlank(shopInfoResponse.getQQ())) {
                customerinfo_edittext_qq.setText(shopInfoResponse.getQQ());
            }
            _custTypeId = shopInfoResponse.getBusiType();
            if (!StringUtil.isBlank(shopInfoResponse.getBusiName())) {
                tv_customer_type.setText(shopInfoResponse.getBusiName());
            }
            // Coordinates count as set only when both are nonzero. Then the marked icon is shown;
            // otherwise the prompt text is shown. submit uses the same both-nonzero test to decide
            // whether to fall back to the current location.
            if (shopInfoResponse.getLatitude() != 0 && shopInfoResponse.getLongitude() != 0) {
                image_baiduAddr.setVisibility(View.VISIBLE);
                text_baiduAddr.setVisibility(View.GONE);
            } else {
                image_baiduAddr.setVisibility(View.GONE);
                text_baiduAddr.setVisibility(View.VISIBLE);
            }
            // 图片处理
            String picUrl = FileServiceUtil.getImgUrl(shopInfoResponse.getPicUrl(), null, 0);
            // The stored picture is shown from the URL built by FileServiceUtil, with
            // errorcorrection_image as the placeholder.
            DisplayImageUtils.display(picUrl, errorcorrection_picData, R.drawable.errorcorrection_image);
            // The large-picture path is set only when the record has a picture URL. Otherwise it
            // stays "" and the popup gets an empty URL.
            if (shopInfoResponse.getPicUrl() != null && shopInfoResponse.getPicUrl().length() > 0) {
                mShowLargePicturePath = picUrl;
            }
            // _custType changes only when the record has a type name, so a record with no name
            // keeps the default 0.
            if (shopInfoResponse.getCustTypeName() != null && !"".equals(shopInfoResponse.getCustTypeName())) {
                _custType = shopInfoResponse.getCustType();
                text_para.setText(shopInfoResponse.getCustTypeName());
            }
            // The cycle label is built from the code and the account period. submit sends a fixed
            // 0 as Acctperiod whatever mAcctperiod shows.
            mCycleCodeType = shopInfoResponse.getCyclecode();
            // 订货周期按照客户的订货周期显示
            mCycleCode.setText(OrderCycleCodeBean.getCycleName(mCycleCodeType, shopInfoResponse.getAcctperiod()));
            mAcctperiod.setText(String.valueOf(shopInfoResponse.getAcctperiod()));
            mInvoicetypeNum = shopInfoResponse.getInvoicetype();
            mBankNumber.setText(shopInfoResponse.getBankacc());
            mBankName.setText(shopInfoResponse.getBankname());
            mInvoicetype.setText(ShopInfoUtils.getInvoicetype(shopInfoResponse.getInvoicetype()));
            mTaxnumber.setText(shopInfoResponse.getTaxnumber());
        } else {
            // 隐藏提交按钮
            errorcorrection_submit.setVisibility(View.GONE);
        }
        //设置编辑权限
        //查看是否拥有修改批发商的权利
        if (new FunctionRights(910020, 6).checkFunctionRights()) {
            //可以修改批发商
            mEditWholesalerMsg = true;
            // With right (910020, 6), mEditWholesalerMsg is true. That unlocks every picker gated
            // on it (cycle, invoice, group, para, customer type, tag, department, distribution
            // date) and makes the contact, address and store-name fields editable. The bank and
            // tax fields keep their layout state.
            edittext_contact.setFocusable(true);
            edittext_tel.setFocusable(true);
            edittext_contactMobile.setFocusable(true);
            customerinfo_edittext_qq.setFocusable(true);
            rellayout_info_baiduAddr.setClickable(true);
            rellayout_info_area.setClickable(true);
            edittext_address.setFocusable(true);
            edittext_storename.setEnabled(true);
            edittext_storename.setFocusable(true);
        } else {
            // Without that right, the bank, account and tax fields are locked and all the pickers
            // gated on mEditWholesalerMsg ignore taps. Right (910020, 2) then decides whether the
            // contact, area, map and address fields stay editable.
            mEditWholesalerMsg = false;
            mBankNumber.setEnabled(false);
            mBankNumber.setFocusable(false);
            mBankName.setEnabled(false);
            mBankName.setFocusable(false);
            mTaxnumber.setEnabled(false);
            mTaxnumber.setFocusable(false);
            //查看是否拥有修改门店的权利
            if (new FunctionRights(910020, 2).checkFunctionRights()) {
                edittext_contact.setFocusable(true);
                edittext_tel.setFocusable(true);
                edittext_contactMobile.setFocusable(true);
                customerinfo_edittext_qq.setFocusable(true);
                rellayout_info_baiduAddr.setClickable(true);
                rellayout_info_area.setClickable(true);
                edittext_address.setFocusable(true);
            } else {
                // With neither right, the screen is read-only and the submit button is hidden.
                // setClickable(false) works here because initListener registered its click
                // listeners earlier in onCreate, and registering a listener makes a view
                // clickable.
                errorcorrection_submit.setVisibility(View.GONE);
                edittext_tel.setFocusable(false);
                edittext_contact.setFocusable(false);
                edittext_contactMobile.setFocusable(false);
                customerinfo_edittext_qq.setFocusable(false);
                rellayout_info_baiduAddr.setClickable(false);
                rellayout_info_area.setClickable(false);
                edittext_address.setFocusable(false);
            }
        }

    }

    private SelectImagePopupWindow selectImagePopupWindow = null;

    private int _custTypeId = 0;//客户类型

    private String mShowLargePicturePath = "";
    private boolean mEditWholesalerMsg = false;

    /**
     * 初始化监听
     */

    private void initListener() {
        // When the address field gains focus while empty, it is pre-filled with the area name.
        // Example: an area "东城区" becomes the address "东城区", which is 3 characters and still fails
        // the 5-character minimum in validate until more is typed.
        edittext_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (edittext_address.getText().length() == 0)
                        edittext_address.setText(text_area.getText().toString());
                }
            }
        });

        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

            @Override
            public void onLeftButtonClick() {
                // Leaving from the header sets no result, so the caller receives the default
                // canceled result.
                StroeErrorCorrectionActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        //点击周期选择
        mCycleCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cycle picker opens only for users with the wholesaler right. Its answer
                // arrives as request 3009 with cyclecodeid and paraName extras.
                if (mEditWholesalerMsg) {
                    Intent intent = new Intent(StroeErrorCorrectionActivity.this, CommonDataActivity.class);
                    intent.putExtra("action", 9);
                    startActivityForResult(intent, 3009);
                }
            }
        });
        mInvoicetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice-type picker is gated the same way. Its answer arrives as request
                // 3010 with paraId and paraName.
                if (mEditWholesalerMsg) {
                    Intent intent = new Intent(StroeErrorCorrectionActivity.this, CommonDataActivity.class);
                    intent.putExtra("action", 10);
                    startActivityForResult(intent, 3010);
                }
            }
        });
        errorcorrection_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate shows a toast for the first rule that fails, and nothing is uploaded or
                // sent until every rule passes.
                if (validate()) {
                    // A photo counts as new only if FILE_PATH exists on disk, which setPicToView
                    // and takeSuccess write.
                    File imgFile = new File(FILE_PATH);
                    if (imgFile.exists()) {
                        FileUploadResponseListener listener = new FileUploadResponseListener() {
                            @Override
                            public void onSuccess(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {
                                // A null response submits nothing. A failed upload sends no
                                // request either; onError says so.
                                if (aResponse != null) {
                                    FileUploadResponse response = (FileUploadResponse) aResponse;
                                    FileUploadResponse.FileUploadResult result = response.getObj();
                                    if (result != null) {
                                        // The storage name returned by the upload becomes the
                                        // PicData value. An empty string makes submit fall back to
                                        // the record's existing picture URL.
                                        submit(result.getStorageName());
                                    } else {
                                        submit("");
                                    }
                                }
                            }

                            @Override
                            public void onError(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {
                                // On failure nothing is submitted; the user has to tap submit
                                // again, which retries the upload.
                                ToastShow.showToast(StroeErrorCorrectionActivity.this, "图片上传失败，请重试！", 2000);
                            }
                        };
                        PictureInfo picture = new PictureInfo();
                        picture.setPicUrl(imgFile.getAbsolutePath());
                        // The upload is asynchronous, so submit runs later from the listener's
                        // onSuccess rather than here.
                        FileServiceUtil.uploadPicture(StroeErrorCorrectionActivity.this, picture, listener, false);
                    } else {
                        submit("");
                    }
                }
            }
        });

        // Opens the map marking screen with the record's coordinates and address. Its answer comes
        // back under REQUESTCODE and updates those values in _lsiResponse.
        rellayout_info_baiduAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StroeErrorCorrectionActivity.this, StroeMarkActivity.class);
                intent.putExtra("from", "StroeErrorCorrectionActivity");
                // The values come from _lsiResponse, so the tap does nothing until the store info
                // has loaded.
                if (_lsiResponse == null) {
                    return;
                }
                intent.putExtra(
                        "latitude",
                        _lsiResponse.getResult().getLatitude());
                intent.putExtra(
                        "longitude",
                        _lsiResponse.getResult().getLongitude());
                intent.putExtra(
                        "baiduaddress",
                        _lsiResponse.getResult().getBaiduAddr());
                mReturningWithResult = true;
                startActivityForResult(intent, REQUESTCODE);
            }
        });

        errorcorrection_picData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup offers camera or gallery through itemsOnClick and receives the current
                // large-picture path. That path is either the record's URL or tempFile after a new
                // photo.
                selectImagePopupWindow.setUrl(mShowLargePicturePath).showAtLocation((View) findViewById(R.id.errorcorrection_linlayout_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Group, para and customer-type pickers all follow the same pattern: they open only with
        // the wholesaler right, and their answers arrive as requests 3002, 3004 and 3006.
        text_group.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mEditWholesalerMsg) {
                    Intent intent = new Intent(StroeErrorCorrectionActivity.this, CommonDataActivity.class);
                    intent.putExtra("action", 4);
                    mReturningWithResult = true;
                    startActivityForResult(intent, 3002);
                }
            }
        });
        rellayout_para.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mEditWholesalerMsg) {
                    Intent intent = new Intent(StroeErrorCorrectionActivity.this, CommonDataActivity.class);
                    intent.putExtra("action", 6);
                    mReturningWithResult = true;
                    startActivityForResult(intent, 3004);
                }
            }
        });
        rellayout_info_area.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The area picker has no right check of its own. initData blocks it through
                // setClickable(false) when the user has neither right.
                Intent intent = new Intent(StroeErrorCorrectionActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 1);
                mReturningWithResult = true;
                startActivityForResult(intent, 3001);
            }
        });
        //点击事件 门店类型选择
        customerinfo_rellayout_storeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store-type picker is not gated. initData leaves this row enabled for every
                // org type, so any user can change _typeId.
                Intent intent = new Intent(StroeErrorCorrectionActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 7);
                mReturningWithResult = true;
                startActivityForResult(intent, 3005);
            }
        });



        rl_customer_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mEditWholesalerMsg) {
                    Intent intent = new Intent(StroeErrorCorrectionActivity.this, CommonDataActivity.class);
                    intent.putExtra("action", 8);
                    mReturningWithResult = true;
                    startActivityForResult(intent, 3006);
                }
            }
        });

        mCustTagWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditWholesalerMsg) {
                    // The tag dialog lazily loads dictionary 3005 the first time; see
                    // showCustTagDialog.
                    showCustTagDialog();
                }
            }
        });

        mDeptWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditWholesalerMsg) {
                    // The department dialog lazily loads dictionary 2001 the first time; see
                    // showSalesDepartmentDialog.
                    showSalesDepartmentDialog();
                }
            }
        });

        mSafepercentWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditWholesalerMsg) {
                    showSafepercentDailog();
                }
            }
        });
    }

    /**
     * 配货日期要求选择
     */
    private void showSafepercentDailog() {
        // The list always holds the four options from initUi, so this dialog opens directly
        // without a fetch. Choosing an option moves the selected flag to it; the clear action does
        // nothing.
        if (mSafepercentDataList != null && mSafepercentDataList.size() > 0) {
            new CommonChooseDataDialog(this, new SafepercentAdapter(mSafepercentDataList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    SafepercentBean paraDto = mSafepercentDataList.get(position);
                    mSafepercent.setText(paraDto.getSafepercentName());
                    mSafepercentId = paraDto.getSafepercentNum();
                    for (SafepercentBean bean : mSafepercentDataList) {
                        bean.setSelected(false);
                    }
                    paraDto.setSelected(true);

                }

                @Override
                public void onClear() {
                }
            }).setTitle("配货日期要求").show(mHeader);
        }
    }

    /**
     * 显示部门选择弹窗
     */
    private void showSalesDepartmentDialog() {
        // If the list is empty, dictionary 2001 is requested with a progress dialog.
        // onDictionarySuccess then fills the list and calls this method again, which now opens the
        // dialog.
        if (mSalesDepartmentList != null && mSalesDepartmentList.size() > 0) {
            new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mSalesDepartmentList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mSalesDepartmentList.get(position);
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
                    // Clearing stores 0 as the department id, while the tag dialog's clear stores
                    // -1.
                    mSalesDepartmentId = 0;
                    for (QueryParaListResponse.ParaDto bean : mSalesDepartmentList) {
                        bean.setSelected(false);
                    }
                }
            }).setTitle("销售部门").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(2001);
        }

    }


    private void showCustTagDialog() {
        // Follows the same lazy pattern as the department dialog, using dictionary 3005. Clearing
        // resets mCustTagId to -1, the value initData treats as no tag.
        if (mCustTagDataList != null && mCustTagDataList.size() > 0) {
            new CommonChooseDataDialog(this, new CommonDataSelectAdapter(mCustTagDataList, this), new CommonChooseDataDialog.OnItemClick() {
                @Override
                public void onClick(int position) {
                    QueryParaListResponse.ParaDto paraDto = mCustTagDataList.get(position);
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
                    mCustTagId = -1;
                    for (QueryParaListResponse.ParaDto bean : mCustTagDataList) {
                        bean.setSelected(false);
                    }
                }
            }).setTitle("客户标签").show(mHeader);
        } else {
            Base.getInstance().showProgressDialog(this);
            mCommonPresenter.queryDictionary(3005);
        }

    }

    /**
     * 验证数据
     */
    private boolean validate() {
        // Checks run in a fixed order and the method returns at the first failure. The order is:
        // contact required with at least 2 characters; store name and owner name at least 2
        // characters if given; contact mobile required, exactly 11 characters and accepted by
        // isMobileNO; owner phone the same if given; address required with at least 5 characters.
        // Example: the contact "李" fails with 1 < 2.
        boolean result = true;
        String storeName = edittext_storename.getText().toString().trim();
        String storeOwner = edittext_shopkeeper.getText().toString().trim();
        String storePhone = edittext_phone.getText().toString().trim();
        edittext_tel.getText().toString().trim();
        String contact = edittext_contact.getText().toString().trim();
        String contactMobile = edittext_contactMobile.getText().toString().trim();
        String address = edittext_address.getText().toString().trim();
        customerinfo_text_storeType.getText().toString().trim();
        if (!TextUtils.isEmpty(contact)) {
            if (contact.length() < 2) {
                Toast toast = Toast.makeText(this, "联系人长度不能小于2位！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                result = false;
                return result;
            }
        }else{
            Toast toast = Toast.makeText(this, "联系人不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            result = false;
            return result;
        }
        // An empty store name passes this check and is sent as "".
        if (!storeName.equals("") && storeName.length() < 2) {
            Toast toast = Toast.makeText(this, "门店名称不能小于2位！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            result = false;
            return result;
        }
        if (!storeOwner.equals("") && storeOwner.length() < 2) {
            Toast toast = Toast.makeText(this, "店主名称长度不能小于2位！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            result = false;
            return result;
        }
        if (!contactMobile.equals("")) {
            if (contactMobile.length() != 11) {
                Toast toast = Toast.makeText(this, "联系手机必须为11位！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                result = false;
                return result;
            } else if (!StringUtil.isMobileNO(contactMobile)) {
                Toast toast = Toast.makeText(this, "请填写正确的11位手机号码！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                result = false;
                return result;
            }
        }else{
            Toast toast = Toast.makeText(this, "联系手机不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            result = false;
            return result;
        }

        // 店主手机为空时不验证
        if (!storePhone.equals("")) {
            // 必须为11位
            if (storePhone.length() != 11) {
                Toast toast = Toast.makeText(this, "店主手机必须为11位！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                result = false;
                return result;
            } else {
                if (!StringUtil.isMobileNO(storePhone)) {
                    Toast toast = Toast.makeText(this, "请填写正确的11位手机号码！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    result = false;
                    return result;
                }
            }
        }

        if (address != null && !address.equals("")) {
            if (address.length() < 5) {
                Toast toast = Toast.makeText(this, "详细地址长度不能小于5位！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                result = false;
                return result;
            }
        } else {
            Toast toast = Toast.makeText(this, "详细地址不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            result = false;
            return result;
        }

        return result;
    }

    /**
     * Assembles the request from the current views, the id fields and the loaded record. It reads
     * _lsiResponse without a check, so it depends on the load having succeeded.
     */
    private void submit(String picstr) {
        ModifyShopInfoRequest request = new ModifyShopInfoRequest();
        request.setStoreId(_storeId);
        request.setCoeid(coeid);
        request.setStoreName(edittext_storename.getText().toString().trim());
        request.setRouteId(_routeId);
        request.setGroupId(_groupId);
        request.setManagerMobile(edittext_phone.getText().toString().trim());
        request.setManager(edittext_shopkeeper.getText().toString().trim());
        if (_planDate == null || _planDate.equals("")) {
            // The default date uses the device's default locale and is stored back into _planDate,
            // so later submits reuse it.
            _planDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
        request.setPlanDate(_planDate);

        String contactTele = edittext_tel.getText().toString().trim();
        String contact = edittext_contact.getText().toString().trim();
        String contactMobile = edittext_contactMobile.getText().toString().trim();
        String address = edittext_address.getText().toString().trim();

        // Every request from this screen carries reason type -1, an empty reason and modify status
        // 1.
        request.setReasonType(-1);
        request.setReason("");
        request.setModifyStatus(1);
        request.setContactTele(contactTele);
        request.setContact(contact);
        request.setContactMobile(contactMobile);
        request.setArearId(_arearId);
        // BaiduAddr comes from the current fix, not from the record, and is "" before the first
        // location callback.
        request.setBaiduAddr(_location != null ? _location.getAddrStr() : "");
        request.setCustlabelid(mCustTagId);
        // If the record has both coordinates, they are sent unchanged, including any values
        // updated by the map screen. Otherwise the current fix is used. The toast appears even
        // when _location is null and no coordinates were set on the request.
        if (_lsiResponse.getResult().getLongitude() != 0 && _lsiResponse.getResult().getLatitude() != 0) {
            request.setLongitude(_lsiResponse.getResult().getLongitude());
            request.setLatitude(_lsiResponse.getResult().getLatitude());
        } else {
            // 客户未设置经纬度时，以当前位置标记
            if (_location != null) {
                request.setLongitude(_location.getLongitude());
                request.setLatitude(_location.getLatitude());
            }
            Toast toast = Toast.makeText(this, "当前客户未设置定位信息，已自动标记为当前位置！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        request.setCustType(_custType);
        request.setAddress(address);
        // saler和helpcode界面上不显示，按原值提交
        request.setSaler(_lsiResponse.getResult().getSaler());
        request.setHelpcode(_lsiResponse.getResult().getHelpCode());
        request.setQQ(customerinfo_edittext_qq.getText().toString().trim());
        request.setOrgType(_typeId);
        request.setBusiType(_custTypeId);
        request.setDeptid(mSalesDepartmentId);
        request.setSafepercent(mSafepercentId);
        request.setCyclecode(mCycleCodeType);
        String bankname = mBankName.getText().toString();
        // getText().toString() returns a string, so these branches only separate text from empty,
        // and both send the text as typed without trimming.
        if (bankname != null && bankname.length() > 0) {
            request.setBankname(bankname);
        } else {
            request.setBankname("");
        }
        String bankacc = mBankNumber.getText().toString();
        if (bankacc != null && bankacc.length() > 0) {
            request.setBankacc(bankacc);
        } else {
            request.setBankacc("");
        }
        //acctperiod赋值0
        request.setAcctperiod(0);
        // Invoice type and the bank and tax values are sent even when the user lacked the right to
        // edit them; in that case they are the loaded values.
        request.setInvoicetype(mInvoicetypeNum);
        String taxnumber = mTaxnumber.getText().toString();
        if (taxnumber != null && taxnumber.length() > 0) {
            request.setTaxnumber(taxnumber);
        } else {
            request.setTaxnumber("");
        }
        // A new upload's storage name wins. Otherwise the record's existing picture URL is sent
        // back unchanged.
        request.setPicData(TextUtils.isEmpty(picstr) ? _lsiResponse.getResult().getPicUrl() : picstr);

        // The current position is sent only when a fix exists with both coordinates nonzero.
        // Otherwise all three current-location fields are zeroed or empty.
        if(_location!=null && _location.getLatitude() != 0.0 && _location.getLongitude() != 0.0){
            request.setCurLatitude(_location.getLatitude());
            request.setCurLongitude(_location.getLongitude());
            request.setCurBaiduAddr(TextUtils.isEmpty(_location.getAddrStr()) ? "" : _location.getAddrStr());
        }else{
            request.setCurLatitude(0);
            request.setCurLongitude(0);
            request.setCurBaiduAddr("");
        }
        Base.getInstance().showProgressDialog(StroeErrorCorrectionActivity.this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        // The first argument pairs the device IMEI constant with CURRENT_TIME. It stays the same
        // across retries until one of the branches below resets CURRENT_TIME.
        modifyShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).modifyShopInfo(Constant.IMEI + Constant.CURRENT_TIME, paramsMap);
        modifyShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<AddShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<AddShopInfoResponse>> call, Response<BaseNewResponse<AddShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<AddShopInfoResponse> modifyShopInfoResponse = response.body();
                    if (modifyShopInfoResponse.isSuccess()) {
                        // After a successful submit, the uploaded copy at FILE_PATH is deleted so
                        // it will not be uploaded again.
                        BitmapUtil.deleteImage(FILE_PATH);
                        ToastShow.showToast(StroeErrorCorrectionActivity.this, "信息提交成功!", 2000);
                        Intent it = new Intent();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
                        it.putExtra("signTime", format.format(new Date()));
                        // The caller receives status 2, the sign time in yyyy-MM-dd HH:mm:ss, and
                        // the record's coordinates, which may reflect changes from the map screen.
                        int status = 2;
                        it.putExtra("status", status);
                        it.putExtra("latitude", _lsiResponse.getResult().getLatitude());
                        it.putExtra("longitude", _lsiResponse.getResult().getLongitude());

                        setResult(RESULT_OK, it);

                        finish();
                    } else {
                        // A business failure starts a new CURRENT_TIME value, except for
                        // REPEAT_SUBMIT_ERROR, which keeps the current one.
                        if (!modifyShopInfoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        ToastShow.showToast(StroeErrorCorrectionActivity.this, modifyShopInfoResponse.getRetMsg(), 2000);
                    }
                } else {
                    // An HTTP error or empty body starts a new value without a toast. onFailure
                    // below keeps the old value and only shows the network message.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<AddShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(StroeErrorCorrectionActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 资源销毁
     */
    @Override
    protected void onDestroy() {
        // Cleanup order: delete the saved photo, stop location updates, cancel pending calls, then
        // detach the presenter so no callbacks reach the destroyed screen.
        super.onDestroy();
        BitmapUtil.deleteImage(FILE_PATH);
        LocationUtil.getInstance().initLocation().stop();
        if (loadShopInfoResponseCall != null) {
            loadShopInfoResponseCall.cancel();
        }
        if (modifyShopInfoResponseCall != null) {
            modifyShopInfoResponseCall.cancel();
        }

        if (mCommonPresenter != null) {
            mCommonPresenter.dettach();
            mCommonPresenter = null;
        }
    }

    /**
     * 加载
     */
    private void loadShopInfo() {
        // The request carries both ids. A positive _storeId uses the id-based endpoint; 0 or less
        // falls back to the eid-based one. receiveData never calls this with -1.
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(_storeId);
        request.setCusteid(coeid);
        Base.getInstance().showProgressDialog(StroeErrorCorrectionActivity.this);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        if (_storeId > 0) {
            loadShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).loadShopInfo(paramsMap);
        } else {
            loadShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance().create(StoreService.class).loadShopInfoByEid(paramsMap);
        }
        loadShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<LoadShopInfoResponse> loadShopInfoResponse = response.body();
                    if (loadShopInfoResponse.isSuccess()) {
                        // The record's route id and eid replace the values from the intent, so
                        // submit sends the server's values.
                        _lsiResponse = loadShopInfoResponse;
                        _routeId = loadShopInfoResponse.getResult().getRouteId();
                        coeid = loadShopInfoResponse.getResult().getEid();
                        initData();
                    } else {
                        // An HTTP error or empty body only closes the progress dialog;
                        // _lsiResponse stays null and no message is shown.
                        ToastShow.showToast(StroeErrorCorrectionActivity.this, loadShopInfoResponse.getRetMsg(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(StroeErrorCorrectionActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 处理各选择页面返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picker answer overwrites one id field and its label. The id fields fall back to -1
        // when an extra is missing. A canceled picker changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 拍照
            case PHOTO_REQUEST_TAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    setPicToView();
                }
                break;
            // 如果是直接从相册获取
            case PHOTO_REQUEST_GALLERY:
                // For a gallery result the file path is read from the DATA column, or from the URI
                // path when the resolver returns no cursor. The file is copied into tempFile
                // before the 300-pixel crop starts.
                if (data != null) {
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    if (uri != null) {
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        if (cursor != null) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String path = cursor.getString(column_index);
                            File loFile = new File(path);
                            BitmapUtil.copyfile(loFile, tempFile, true);
                            // 裁剪
                            startPhotoZoom(data.getData(), 300);
                        } else {
                            File loFile = new File(uri.getPath());
                            BitmapUtil.copyfile(loFile, tempFile, true);
                            startPhotoZoom(data.getData(), 300);
                        }
                    }
                }
                break;
            // 裁剪结果
            case PHOTO_REQUEST_CUT:
                // This runs whatever the crop's result code, so a canceled crop still rescales
                // whatever tempFile holds.
                setPicToView();
                break;

            case REQUESTCODE:
                if (resultCode == RESULT_OK) {
                    // Missing extras fall back to the record's coordinates. The record is updated
                    // in place, so submit and the success intent use the new position.
                    double latitude = data.getDoubleExtra("latitude", _lsiResponse.getResult().getLatitude());
                    double longitude = data.getDoubleExtra("longitude", _lsiResponse.getResult().getLongitude());
                    String baiduaddress = data.getStringExtra("baiduaddress");
                    data.getStringExtra("address");
                    _lsiResponse.getResult().setLatitude(latitude);
                    _lsiResponse.getResult().setLongitude(longitude);
                    _lsiResponse.getResult().setBaiduAddr(baiduaddress);
                    // The icon is only switched on here. A zero result leaves the current
                    // visibility as it was, while the address text is replaced in either case.
                    if (latitude != 0 && longitude != 0) {
                        image_baiduAddr.setVisibility(View.VISIBLE);
                        text_baiduAddr.setVisibility(View.GONE);
                    }
                    edittext_address.setText(baiduaddress);//详细地址随着更新
                }
                break;

            // 配送区域
            case 3001:
                if (resultCode == RESULT_OK) {
                    // Missing extras store -1 as the area id. The same -1 default applies to each
                    // picker case below.
                    int areaid = data.getIntExtra("areaid", -1);
                    String areatext = data.getStringExtra("area");
                    _arearId = areaid;
                    text_area.setText(areatext);
                }
                break;
            case 3002:
                if (resultCode == RESULT_OK) {
                    int GroupId = data.getIntExtra("GroupId", -1);
                    String GroupName = data.getStringExtra("GroupName");
                    _groupId = GroupId;
                    text_group.setText(GroupName);
                }
                break;
            case 3004:
                if (resultCode == RESULT_OK) {
                    int paraId = data.getIntExtra("paraId", -1);
                    String paraName = data.getStringExtra("paraName");
                    _custType = paraId;
                    text_para.setText(paraName);
                }
                break;
            // 门店类型选择
            case 3005:
                if (resultCode == RESULT_OK) {
                    int paraId = data.getIntExtra("paraId", -1);
                    String paraName = data.getStringExtra("paraName");
                    _typeId = paraId;
                    customerinfo_text_storeType.setText(paraName);
                }
                break;
            case 3006:
                if (resultCode == RESULT_OK) {
                    int paraId = data.getIntExtra("paraId", -1);
                    String paraName = data.getStringExtra("paraName");
                    _custTypeId = paraId;
                    tv_customer_type.setText(paraName);
                }
                break;
            case 3009:
                if (resultCode == RESULT_OK) {
                    String cyclecodeType = data.getStringExtra("cyclecodeid");
                    mCycleCode.setText(data.getStringExtra("paraName"));
                    mCycleCodeType = cyclecodeType;
                }
                break;
            case 3010:
                if (resultCode == RESULT_OK) {
                    int paraId = data.getIntExtra("paraId", -1);
                    mInvoicetype.setText(data.getStringExtra("paraName"));
                    mInvoicetypeNum = paraId;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri
     * @param size
     */
    private void startPhotoZoom(Uri uri, int size) {
        // 调用系统的裁剪功能
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 跳到裁剪Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Asks the system crop activity for a square 1:1 crop of size × size pixels, for example
        // 300 × 300 from the gallery. The result comes back under PHOTO_REQUEST_CUT.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // 能够放大缩小
        intent.putExtra("scale", true);
        // 不进行人脸识别
        intent.putExtra("noFaceDetection", true);
        // 返回数据
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        mReturningWithResult = true;
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void setPicToView() {
        // Decodes tempFile within 450 × 450, crops the center to a 450-pixel square, shows it, and
        // saves it to FILE_PATH. If the save throws, the exception is only printed; FILE_PATH may
        // then not exist, and submit sends the record's picture instead.
        if (tempFile.getPath() == null || tempFile.getPath().trim().equals("")) {
            return;
        }
        Bitmap bm = BitmapUtil.getSmallBitmap(tempFile.getPath(), 450, 450);
        bm = BitmapUtil.centerSquareScaleBitmap(bm, 450);
        errorcorrection_picData.setImageDrawable(new BitmapDrawable(bm));
        mShowLargePicturePath = tempFile.getPath();
        try {
            BitmapUtil.saveFile(bm, FILE_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDictionarySuccess(int code, List<QueryParaListResponse.ParaDto> dataResponse) {
        // Refills the matching list and reopens its dialog. An empty answer goes to the failure
        // path with a message. Other codes only close the progress dialog.
        Base.getInstance().closeProgressDialog();
        switch (code) {
            case 3005:
                if(dataResponse.size()>0){
                    mCustTagDataList.clear();
                    mCustTagDataList.addAll(dataResponse);
                    showCustTagDialog();
                }else {
                    onDictionaryFild("未查询到客户标签");
                }
                break;
            case 2001:
                if (dataResponse.size() > 0) {
                    mSalesDepartmentList.clear();
                    mSalesDepartmentList.addAll(dataResponse);
                    showSalesDepartmentDialog();
                } else {
                    onDictionaryFild("未查询到销售部门");
                }
                break;
        }
    }

    @Override
    public void onDictionaryFild(String msg) {
        Base.getInstance().closeProgressDialog();
        ToastShow.showToast(StroeErrorCorrectionActivity.this, msg, 2000);
    }
    private void getSysCamToTakePhoto() {
        // On Android 6.0 and above the camera permission is checked first. Request code 2 here
        // matches the case handled in onRequestPermissionsResult.
        if (PermissionUtil.isMNC()) {//Android6.0以上
            if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {//拥有权限
                goToTakePhoto();
            } else {//无该权限
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
            }
        } else {
            goToTakePhoto();
        }

    }

    private void goToTakePhoto() {
        //定制Uri
        Uri imageUri = Uri.fromFile(tempFile);
        //获取takePhoto实例
        TakePhoto takePhoto = getTakePhoto();
        //设置压缩参数
        int maxSize = Integer.parseInt("102400");
        int maxPixel = Integer.parseInt("800");
        // Compression uses the values 102400 and 800 and then a capture with crop into tempFile.
        // The outcome arrives in takeSuccess, takeFail or takeCancel.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(maxPixel)
                .create();
        takePhoto.onEnableCompress(config, false);
        //拍照并裁剪
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(false));
    }

    private void pickGallery() {
        //定制Uri
        Uri imageUri = Uri.fromFile(tempFile);
        //获取takePhoto实例
        TakePhoto takePhoto = getTakePhoto();
        //设置压缩参数
        int maxSize = Integer.parseInt("102400");
        int maxPixel = Integer.parseInt("800");
        // Uses the same compression and crop settings as the camera path, but picks from the
        // gallery into tempFile.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(maxPixel)
                .create();
        takePhoto.onEnableCompress(config, false);
        //从相册选取并裁剪
        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions(false));
    }

    /**
     * An 800:800 aspect gives a square crop. Both callers pass false, so the TakePhoto library
     * does not use its own crop window.
     */
    private CropOptions getCropOptions(boolean isWithWin) {
        int width = 800;
        int height = 800;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(isWithWin);
        return builder.create();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // If the permission is granted, capture starts at once. If it is denied, a tip
                // dialog explains the problem.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //调用拍照
                    goToTakePhoto();
                } else {
                    //弹出对话框
                    final PermissionTipDialog d = new PermissionTipDialog(this);
                    d.show();
                    d.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                        @Override
                        public void onClickChoose(int choose) {
                            // Choice 0 opens the app's system settings page; any other choice just
                            // closes the dialog.
                            if (choose == 0) {
                                //跳转设置页面
                                PermissionUtil.startAppSettings(StroeErrorCorrectionActivity.this);
                            }
                            d.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Reads tempFile rather than the TResult. The bitmap is scaled within 450 pixels but,
        // unlike setPicToView, not cropped to a square, and it is saved to FILE_PATH so submit
        // will upload it.
        super.takeSuccess(result);
        if (tempFile.getPath() == null || tempFile.getPath().trim().equals("")) {
            return;
        }
        Bitmap bm = BitmapUtil.getSmallBitmap(tempFile.getPath(), 450, 450);
        errorcorrection_picData.setImageDrawable(new BitmapDrawable(bm));
        mShowLargePicturePath = tempFile.getPath();
        try {
            BitmapUtil.saveFile(bm, FILE_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // The library's failure message is shown, and FILE_PATH is left as it was.
        ToastShow.showToast(this, msg, 2000);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup closes before either flow starts. The camera button goes through the
            // permission check; the gallery button starts directly.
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
}

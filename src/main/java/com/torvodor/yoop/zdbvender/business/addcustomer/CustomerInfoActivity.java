/*
 * Collects, edits and submits a customer shop record. receiveData picks where the form's starting
 * values come from, based on the "from" extra. For "approval" and "scan" it reads an
 * ApprovalDetail. For a store id it fetches a server shop record through loadShopInfo. For a
 * phone-verified newcomer without a record it looks up a default area. loadApprovalData and
 * initData copy those values into the views and the underscore fields, and the picker rows update
 * the same fields through onActivityResult. On submit, validate gates the flow, the photo at
 * FILE_PATH is uploaded if it exists, submit assembles an AddShopInfoRequest, addCustomer posts
 * it, and _flag then decides where the screen goes.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.entity.ApprovalDetail;
import com.torvodor.yoop.zdbvender.business.entity.CustomerListResponseBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.MyLocation;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.model.AddMQInfoBean;
import com.torvodor.yoop.zdbvender.business.request.AddShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.AddShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.response.SearchDefaultAreaResponse;
import com.torvodor.yoop.zdbvender.business.store.StroeMarkActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.PermissionTipDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.SelectImagePopupWindow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 填写客户信息Activity
 */
public class CustomerInfoActivity extends TakePhotoActivity {
    /**
     * Passed as the "from" extra when this screen opens StroeMarkActivity to mark the store
     * location.
     */
    private final String TAG = CustomerInfoActivity.class.getSimpleName();

    @BindView(R.id.headernew)
    NewHeader headernew;
    @BindView(R.id.customerinfo_edittext_storeName)
    ClearEditText edittext_storeName;
    @BindView(R.id.customerinfo_text_storeType)
    TextView customerinfo_text_storeType;
    @BindView(R.id.customerinfo_edittext_manager)
    ClearEditText edittext_manager;
    @BindView(R.id.customerinfo_edittext_managerMobile)
    ClearEditText edittext_managerMobile;
    @BindView(R.id.customerinfo_edittext_contactTele)
    ClearEditText edittext_contactTele;
    @BindView(R.id.customerinfo_edittext_contact)
    ClearEditText edittext_contact;
    @BindView(R.id.customerinfo_edittext_contactMobile)
    ClearEditText edittext_contactMobile;
    @BindView(R.id.customerinfo_text_arear)
    TextView text_arear;
    @BindView(R.id.customerinfo_edittext_address)
    ClearEditText edittext_address;
    @BindView(R.id.customerinfo_text_baiduAddr)
    TextView text_baiduAddr;
    @BindView(R.id.customerinfo_image_baiduAddr)
    ImageView image_baiduAddr;
    @BindView(R.id.customerinfo_text_group)
    TextView text_group;
    @BindView(R.id.customerinfo_text_route)
    TextView text_route;
    @BindView(R.id.customerinfo_text_para)
    TextView text_para;
    @BindView(R.id.customerinfo_picData)
    CustomView customerinfo_picData;
    @BindView(R.id.customerinfo_button_submit)
    Button button_submit;
    @BindView(R.id.customerinfo_rellayout_arear)
    RelativeLayout rellayout_arear;
    @BindView(R.id.customerinfo_rellayout_baiduAddr)
    RelativeLayout rellayout_baiduAddr;
    @BindView(R.id.customerinfo_rellayout_group)
    RelativeLayout rellayout_group;
    @BindView(R.id.customerinfo_titel_group)
    TextView titel_group;
    @BindView(R.id.customerinfo_rellayout_route)
    RelativeLayout rellayout_route;
    @BindView(R.id.customerinfo_rellayout_para)
    RelativeLayout rellayout_para;
    @BindView(R.id.customerinfo_rellayout_storeType)
    RelativeLayout customerinfo_rellayout_storeType;

    @BindView(R.id.customerinfo_image_storeType)
    ImageView mImageStoreType;

    /**
     * Where the scaled store photo is written after capture or crop, and where the submit button
     * looks for a picture to upload. initFilePath builds it from rootPath and a datetime-based
     * name. onDestroy deletes it, and a successful save deletes it as well.
     */
    private String FILE_PATH;
    /**
     * -1 means no area is chosen, and validate rejects the form in that state. It is set by the
     * default-area lookup, the approval data, the shop record, or the area picker (request 3001).
     */
    private int _arearId = -1;
    /**
     * Store coordinates start at 0 for both values, which the code treats as "not marked". They
     * come from the approval data, the shop record or the StroeMarkActivity result, and submit
     * sends them as the store latitude and longitude.
     */
    private double _longitude = 0;
    private double _latitude = 0;
    /**
     * Address text returned with the map mark. submit sends an empty string when it is null or
     * empty.
     */
    private String _baiduAddr = null;
    /**
     * Set only by the group picker (request 3002), so it stays 0 unless the user picks a group
     * here.
     */
    private int _groupId = 0;
    private int _routeId = 0;
    /**
     * -1 means no channel type is chosen, and validate refuses to submit in that case. The shop
     * record fills it only when it carries a non-empty type name.
     */
    private int _paraId = -1;
    /**
     * Store organisation type sent as orgType. The loaders set it to 20 or 31, the default-area
     * path sets it to 31, and the store-type picker (request 3005) can set any id it returns.
     */
    private int _typeId = 0;

    /**
     * True once the store coordinates are known. initUi and the loaders use it to choose between
     * the prompt text and the marked icon.
     */
    private boolean _ismarkstroeaddress = false;

    /**
     * Created only when getLocation finds no cached fix. onDestroy stops it.
     */
    private LocationClient mLocClient;
    /**
     * Device position reported in the request's current-location fields. It comes from
     * MyLocation's cached fix or from the first valid fix delivered to myListener.
     */
    private BDLocation _location;

    /**
     * Shop record returned by loadShopInfo, and null unless that call succeeded. submit falls back
     * to its picture URL and help code.
     */
    private LoadShopInfoResponse _lsiResponse = null;

    /**
     * Request code for StroeMarkActivity. onActivityResult handles it as the map-mark case.
     */
    private final int request_code = 11;

    /**
     * -1 means no store id was given. A value above 0 makes loadShopInfo use the id-based
     * endpoint, and anything else uses the eid-based one.
     */
    private long _storeId = -1;
    /**
     * Request codes 21 to 23 serve the system camera and crop intents handled in onActivityResult.
     * startPhotoZoom launches 23, whose result goes to setPicToView.
     */
    private final int PHOTO_REQUEST_TAKEPHOTO = 21;// 拍照
    private final int PHOTO_REQUEST_GALLERY = 22;// 本地相册
    private final int PHOTO_REQUEST_CUT = 23;// 结果
    /**
     * Raw picture target: TakePhoto and the system crop write here, and the gallery path copies
     * the chosen file here. The loaders then scale what it holds and save the result to FILE_PATH.
     */
    private File tempFile;

    @BindView(R.id.customerinfo_edittext_qq)
    ClearEditText customerinfo_edittext_qq;

    @BindView(R.id.ll_approval_info)
    LinearLayout ll_approval_info;

    @BindView(R.id.ll_approval_store_id_layout)
    LinearLayout ll_approval_store_id_layout;

    @BindView(R.id.tv_apply_from_type)
    TextView tv_apply_from_type;

    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;

    @BindView(R.id.tv_approval_store_id)
    TextView tv_store_id;

    @BindView(R.id.customerinfo_rellayout_customer_type)
    RelativeLayout rl_customer_type;

    @BindView(R.id.customerinfo_text_customer_type)
    TextView tv_customer_type;
    /**
     * Customer type sent as busiType. 0 means none; it is filled from the loaded busiType or the
     * customer-type picker (request 3006).
     */
    private int _custTypeId = 0;

    @BindView(R.id.customerinfo_linlayout_manager)
    LinearLayout mCustomerinfoLinlayoutManager;
    @BindView(R.id.customerinfo_linlayout_managerMobile)
    LinearLayout mCustomerinfoLinlayoutManagerMobile;


    /**
     * Selects the prefill branch in receiveData. A null value (missing extra) matches no literal
     * and falls to the default branch.
     */
    private String from = "";
    /**
     * Approval record for the "approval" and "scan" entries, and saved with the instance state so
     * a recreated screen can reload it.
     */
    private ApprovalDetail ad = null;
    /**
     * Customer passed in on the "phoneVerification" entry. When present, its store id and eid
     * drive loadShopInfo.
     */
    private CustomerListResponseBean mCustomerListResponseBean;


    /**
     * Kept in a field so that the same listener instance can later be unregistered from
     * mLocClient.
     */
    private MyLocationListenner myListener = new MyLocationListenner();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared at every creation. Each activity launch for a result and each successful save
        // set it back to true.
        mReturningWithResult = false;

        // Restores the session user saved under "LoginedUser" before receiveData or any request
        // reads Session.instance().getUser().
        if (savedInstanceState != null) {
            Session.instance().setUser((User) savedInstanceState.getSerializable("LoginedUser"));
        }
        setContentView(R.layout.fx_act_addcustomer_customerinfo);

        // Must come before receiveData, which immediately sets visibility and text on bound views.
        ButterKnife.bind(this);

        // Together with Constant.IMEI, this forms the key that addCustomer sends. Creating it once
        // per screen means a retried submit reuses the same key. addCustomer replaces it after
        // some failures.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

        // Order matters. receiveData needs the bound views. initUi runs after it so that on the
        // approval and scan paths, which fill synchronously, _ismarkstroeaddress already reflects
        // the loaded coordinates. rootPath is a field initializer, so it is already set here.
        receiveData(savedInstanceState);
        initFilePath(rootPath);
        getLocation();
        initUi();
        initListener();

    }

    /**
     * 初始化文件路径
     */
    private void initFilePath(String rootPath2) {
        // Creates the picture directory if it is absent, so that later writes to FILE_PATH and
        // tempFile have a parent folder.
        File fileDirPath = new File(rootPath2);
        if (!fileDirPath.exists()) {
            fileDirPath.mkdirs();
        }

        // rootPath ends with "/", so plain concatenation yields a full path, for example rootPath
        // + name.jpg.
        String fileName = FileUtil.getTempFileNameFromDatetime("jpg");
        FILE_PATH = rootPath2 + fileName;

        // tempFile comes from its own getTempFileNameFromDatetime call, separate from the one
        // behind FILE_PATH. Raw pictures land in tempFile and the scaled copy in FILE_PATH.
        tempFile = new File(rootPath2, FileUtil.getTempFileNameFromDatetime("jpg"));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the scaled photo, so that a photo left over from this visit is not uploaded by a
        // later one.
        BitmapUtil.deleteImage(FILE_PATH);
        // mLocClient exists only when getLocation had no cached fix, which is why the null check
        // is needed.
        if (mLocClient != null)
            mLocClient.stop();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // On recreation, receiveData reads this bundle instead of the intent extras, so only these
        // keys (from, data, storeId and the user) are available then.
        savedInstanceState.putString("from", from);
        savedInstanceState.putSerializable("data", ad);
        savedInstanceState.putLong("storeId", _storeId);
        // A clone of the session user is saved, and onCreate and onRestoreInstanceState put it
        // back into Session.
        savedInstanceState.putSerializable("LoginedUser", Session.instance().getUser().clone());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the user again after recreation, matching what onCreate already did with the
        // same bundle.
        Session.instance().setUser((User) savedInstanceState.getSerializable("LoginedUser"));
    }

    /**
     * 接收传过来的数据
     */
    @SuppressWarnings("unused")
    private void receiveData(Bundle b1) {
        // Prefers the saved-state bundle; only a fresh start reads the intent extras.
        Bundle b = b1;
        if (b1 == null) {
            b = this.getIntent().getExtras();
        }

        if (b != null) {

            from = b.getString("from");
            // Approval entry: hides the store-id row, shows the approval info block, and fills
            // every field synchronously from the ApprovalDetail.
            if ("approval".equalsIgnoreCase(from)) {
                ll_approval_store_id_layout.setVisibility(View.GONE);
                ad = (ApprovalDetail) b.getSerializable("data");
                ll_approval_info.setVisibility(View.VISIBLE);
                loadApprovalData();
            } else if("phoneVerification".equalsIgnoreCase(from)){
                mManagerMobile = b.getString("mManagerMobile");
                addMQInfoBean = (AddMQInfoBean) b.getSerializable("AddMQInfoBean");
                if(addMQInfoBean==null){
                    addMQInfoBean = new AddMQInfoBean();
                    addMQInfoBean.setBusType(0);
                    addMQInfoBean.setMgId(-1);
                }
                mCustomerListResponseBean = (CustomerListResponseBean) b.getSerializable("data");

                // With a customer bean, this loads that store's record. _flag becomes 2 only for a
                // store id above 0. For example, store id 0 leaves _flag at 0, sends loadShopInfo
                // to the eid endpoint, and leads to no navigation after a save.
                if (mCustomerListResponseBean != null) {
                    headernew.setTitle("新增客户");
                    ll_approval_store_id_layout.setVisibility(View.GONE);
                    _storeId = mCustomerListResponseBean.getStoreId();
                    coeid = mCustomerListResponseBean.getEid();
                    if (_storeId == -1) {
                        Toast toast = Toast.makeText(this, "门店编号有误！", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        loadShopInfo();
                        if(mCustomerListResponseBean.getStoreId()>0){
                            _flag = 2;
                        }
                    }
                } else {
                    // Without a customer bean, showData2Local sets up a blank new customer with
                    // the default area.
                    ll_approval_store_id_layout.setVisibility(View.GONE);
                    showData2Local(mCustomerListResponseBean, mManagerMobile);
                }
            } else if ("scan".equalsIgnoreCase(from)) {
                ll_approval_store_id_layout.setVisibility(View.GONE);
                ad = (ApprovalDetail) b.getSerializable("data");
                loadApprovalData();

            } else {
                ll_approval_store_id_layout.setVisibility(View.GONE);
                _storeId = b.getLong("storeId");
                coeid = b.getInt("coeid", -1);
                _flag = 1;
                addMQInfoBean = (AddMQInfoBean) b.getSerializable("AddMQInfoBean");
                if(addMQInfoBean==null){
                    addMQInfoBean = new AddMQInfoBean();
                    addMQInfoBean.setBusType(0);
                    addMQInfoBean.setMgId(-1);
                }
                headernew.setTitle("新增客户");
                // Only an explicit -1 store id shows the error toast. Any other id goes on to load
                // the record.
                if (_storeId == -1) {
                    Toast toast = Toast.makeText(this, "门店编号有误！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    loadShopInfo();
                }
            }
        }
    }



    private AddMQInfoBean addMQInfoBean;
    private String mManagerMobile;

    /**
     * Prepares the form for a new customer. It hides both manager rows, puts the verified mobile
     * into the contact-mobile field, and sets _flag 2 so that a save returns home. The area comes
     * asynchronously from searchDefaultArea.
     */
    private void showData2Local(CustomerListResponseBean mCustomerListResponseBean, String managerMobile) {
        if (mCustomerListResponseBean == null) {
            _flag = 2;
            mCustomerinfoLinlayoutManager.setVisibility(View.GONE);
            mCustomerinfoLinlayoutManagerMobile.setVisibility(View.GONE);
            headernew.setTitle("新增客户");
            // 店长手机号
            edittext_contactMobile.setText(managerMobile);
            // 默认 区域
            Call<BaseNewResponse<SearchDefaultAreaResponse>> addShopInfoResponseCall = NetworkUtil
                    .getDefaultRetrofitInstance()
                    .create(AddCustomerService.class)
                    .searchDefaultArea();
            addShopInfoResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<SearchDefaultAreaResponse>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<SearchDefaultAreaResponse>> call, Response<BaseNewResponse<SearchDefaultAreaResponse>> response) {
                    // Only a successful HTTP response fills the area. Any other HTTP status leaves
                    // _arearId at -1, and validate then asks the user to pick an area.
                    if (response.isSuccessful()) {
                        BaseNewResponse<SearchDefaultAreaResponse> defaultAreaResponseBaseNewResponse = response.body();
                        if (defaultAreaResponseBaseNewResponse.isSuccess()) {
                            String defaultArea = defaultAreaResponseBaseNewResponse.getResult().getAreaname();
                            int areadId = defaultAreaResponseBaseNewResponse.getResult().getAreaid();

                            text_arear.setText(defaultArea);
                            // Storing the id is what lets validate pass its area check without the
                            // user opening the area picker.
                            _arearId = areadId;

                            // 默认 门店
                            _typeId = 31;
                            customerinfo_text_storeType.setText("门店");
                        } else {
                            Toast.makeText(CustomerInfoActivity.this, response.body().getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<SearchDefaultAreaResponse>> call, Throwable t) {
                    Toast.makeText(CustomerInfoActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    /**
     * 从审批 加载 数据
     */
    private void loadApprovalData() {
        // 申请时间
        tv_apply_time.setText(ad.getApplyTime());
        // 申请来源
        int source = ad.getSource();
        // Maps the approval source code to a label: 1 to 4 have labels, and any other value leaves
        // the label empty.
        String type = "";
        switch (source) {
            case 1:
                type = "门店申请";
                break;
            case 2:
                type = "推荐客户";
                break;
            case 3:
                type = "发现客户";
                break;
            case 4:
                type = "二维码扫描";
                break;
        }
        // 申请来源
        tv_apply_from_type.setText(type);
        // 门店编号
        tv_store_id.setText(String.valueOf(ad.getStoreId()));
        // String.valueOf of a numeric id always yields digits, so the grey color is applied on
        // every call.
        if(!StringUtil.isBlank(String.valueOf(ad.getStoreId()))){
            tv_store_id.setTextColor(getResources().getColor(R.color.color_909090));
        }
        // 门店名称
        edittext_storeName.setText(TextUtils.isEmpty(ad.getStoreName())?"":ad.getStoreName());
        // 门店类型
        if (ad.getOrgType() != 0) {
            // Org type 20 gets the wholesaler label and _typeId 20. Every other value, including
            // 0, becomes 31 with the store label. In all branches the type row stays enabled, so
            // the picker can change it.
            if (ad.getOrgType() == 20) {
                customerinfo_rellayout_storeType.setEnabled(true);
                customerinfo_text_storeType.setText("批发商");
                mImageStoreType.setVisibility(View.VISIBLE);
                _typeId = 20;
            } else if (ad.getOrgType() == 31) {
                customerinfo_rellayout_storeType.setEnabled(true);
                customerinfo_text_storeType.setText("门店");
                mImageStoreType.setVisibility(View.VISIBLE);
                _typeId = 31;
            } else {
                customerinfo_rellayout_storeType.setEnabled(true);
                mImageStoreType.setVisibility(View.VISIBLE);
                _typeId = 31;
                customerinfo_text_storeType.setText("门店");
            }
        } else {
            customerinfo_rellayout_storeType.setEnabled(true);
            mImageStoreType.setVisibility(View.VISIBLE);
            _typeId = 31;
            customerinfo_text_storeType.setText("门店");
        }
        // 店长
        if (ad.getManager() == null || ad.getManager().length() <= 0 || ad.getManager().equals("") ) {
            edittext_manager.setEnabled(false);
            mCustomerinfoLinlayoutManager.setVisibility(View.GONE);
        } else {
            edittext_manager.setText(ad.getManager());
            edittext_manager.setEnabled(false);
            edittext_manager.setTextColor(getResources().getColor(R.color.color_909090));
        }
        // 店长手机
        if (ad.getManagerMobile() == null || ad.getManagerMobile().length() <= 0 || ad.getManagerMobile().equals("")) {
            mCustomerinfoLinlayoutManagerMobile.setVisibility(View.GONE);
        } else {
            edittext_managerMobile.setText(ad.getManagerMobile());
            edittext_managerMobile.setEnabled(false);
            edittext_managerMobile.setTextColor(getResources().getColor(R.color.color_909090));
        }
        // 联系电话
        edittext_contactTele.setText(ad.getManagerTele());
        // 联系人
        edittext_contact.setText(ad.getContact());
        // 联系人手机
        edittext_contactMobile.setText(ad.getContactMobile());
        // 门店地区
        text_arear.setText(ad.getAreaName());
        // 详细地址
        edittext_address.setText(ad.getAddress());
        //客户QQ
        if(!StringUtil.isBlank(ad.getQQ())){
            customerinfo_edittext_qq.setText(ad.getQQ());
        }
        // 客户类型
        if (ad.getBusiType() != 0) {
            _custTypeId = ad.getBusiType();
            if(!StringUtil.isBlank(ad.getBusiName())){
                tv_customer_type.setText(ad.getBusiName());
            }
        }
        // 门店照片
        String picUrl = FileServiceUtil.getImgUrl(ad.getSmallLogoFile(), null,0);
        DisplayImageUtils.display(picUrl, customerinfo_picData,
                R.drawable.errorcorrection_image);

        // baidu addr
        if (ad.getLatitude() != 0 && ad.getLongitude() != 0) {
            text_baiduAddr.setVisibility(View.GONE);
            image_baiduAddr.setVisibility(View.VISIBLE);
            _baiduAddr = ad.getBaiduAddr();
            _ismarkstroeaddress = true;
        } else {
            text_baiduAddr.setVisibility(View.VISIBLE);
            image_baiduAddr.setVisibility(View.GONE);
            _ismarkstroeaddress = false;
        }
        _longitude = ad.getLongitude();
        _latitude = ad.getLatitude();
        // Taking the store id and area from the approval makes submit send this store's id rather
        // than -1.
        _storeId = ad.getStoreId();
        _arearId = ad.getAreaId();

        // Moves the cursor to the contact-telephone field after filling the form.
        edittext_contactTele.requestFocus();

    }

    /**
     * Handles the two buttons of the photo popup. The popup is dismissed first, then either the
     * camera flow (with its permission check) or the gallery picker starts.
     */
    private OnClickListener itemsOnClick = new OnClickListener() {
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

    /**
     * Set to true before each activity launched for a result and after a successful save. onCreate
     * resets it.
     */
    private boolean mReturningWithResult = false;
    private SelectImagePopupWindow selectImagePopupWindow;
    /**
     * Post-save navigation mode: 1 opens AddCustomerSuccessActivity, 2 shows a toast and returns
     * to HomePageActivty, and any other value stays on this screen.
     */
    private int _flag = 0;
    /**
     * A field initializer, so it is ready before onCreate uses it in initFilePath. The trailing
     * "/" is needed by the FILE_PATH concatenation.
     */
    private String rootPath = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/zdb/vender/image/";
    /**
     * Customer eid sent to loadShopInfo and with the submit request. A loaded record replaces it
     * with its own eid.
     */
    private int coeid = -1;

    /**
     * Initialization the services and instantiation.
     */
    private void initUi() {
        // Shows the "not marked" prompt instead of the icon when no coordinates came from
        // synchronous prefill.
        if (!_ismarkstroeaddress) {
            text_baiduAddr.setVisibility(View.VISIBLE);
            image_baiduAddr.setVisibility(View.GONE);
        }
        // 实例化SelectImagePopupWindow
        selectImagePopupWindow = new SelectImagePopupWindow(CustomerInfoActivity.this, itemsOnClick);
    }

    /**
     * Initialization the view data.
     */
    private void initData() {
        // Runs only after loadShopInfo succeeds, since _lsiResponse is set just before the call.
        // The mapping matches loadApprovalData, but here the manager field stays editable when
        // empty, and a record without coordinates leaves _ismarkstroeaddress unchanged.
        if (_lsiResponse != null) {
            // 门店编号
            if(!StringUtil.isBlank(String.valueOf(_lsiResponse.getStoreId()))){
                tv_store_id.setTextColor(getResources().getColor(R.color.color_909090));
            }
            tv_store_id.setText(String.valueOf(_lsiResponse.getStoreId()));
            // 门店名称
            edittext_storeName.setText(TextUtils.isEmpty(_lsiResponse.getStoreName())?"":_lsiResponse.getStoreName());
            // 门店类型
            if (_lsiResponse.getOrgType() != 0) {
                if (_lsiResponse.getOrgType() == 20) {
                    customerinfo_rellayout_storeType.setEnabled(true);
                    customerinfo_text_storeType.setText("批发商");
                    mImageStoreType.setVisibility(View.VISIBLE);
                    _typeId = 20;
                } else if (_lsiResponse.getOrgType() == 31) {
                    customerinfo_rellayout_storeType.setEnabled(true);
                    customerinfo_text_storeType.setText("门店");
                    mImageStoreType.setVisibility(View.VISIBLE);
                    _typeId = 31;
                } else {
                    customerinfo_rellayout_storeType.setEnabled(true);
                    mImageStoreType.setVisibility(View.VISIBLE);
                    _typeId = 31;
                    customerinfo_text_storeType.setText("门店");
                }
            } else {
                customerinfo_rellayout_storeType.setEnabled(true);
                mImageStoreType.setVisibility(View.VISIBLE);
                _typeId = 31;
                customerinfo_text_storeType.setText("门店");
            }
            // 店长
            if (TextUtils.isEmpty(_lsiResponse.getManager())) {
                mCustomerinfoLinlayoutManager.setVisibility(View.GONE);
            } else {
                edittext_manager.setText(_lsiResponse.getManager());
                edittext_manager.setEnabled(false);
                edittext_manager.setTextColor(getResources().getColor(R.color.color_909090));
            }
            // 店长电话
            if (TextUtils.isEmpty(_lsiResponse.getManagerMobile())) {
                // An empty manager mobile enables the field but hides its row, so the user cannot
                // reach it.
                edittext_managerMobile.setEnabled(true);
                mCustomerinfoLinlayoutManagerMobile.setVisibility(View.GONE);
            } else {
                edittext_managerMobile.setText(_lsiResponse.getManagerMobile());
                edittext_managerMobile.setEnabled(false);
                edittext_managerMobile.setTextColor(getResources().getColor(R.color.color_909090));
            }
            // 联系电话
            edittext_contactTele.setText(_lsiResponse.getContactTele());
            // 联系人
            edittext_contact.setText(_lsiResponse.getContact());
            // 联系人电话
            edittext_contactMobile.setText(_lsiResponse.getContactMobile());
            // 门店地区
            text_arear.setText(_lsiResponse.getArearName());
            // 客户QQ
            if(!StringUtil.isBlank(_lsiResponse.getQQ())){
                customerinfo_edittext_qq.setText(_lsiResponse.getQQ());
            }
            // 客户类型
            if (_lsiResponse.getBusiType() != 0) {
                _custTypeId = _lsiResponse.getBusiType();
                if(!StringUtil.isBlank(_lsiResponse.getBusiName())){
                    tv_customer_type.setText(_lsiResponse.getBusiName());
                }
            }
            // baidu addr
            if (_lsiResponse.getLatitude() != 0 && _lsiResponse.getLongitude() != 0) {
                image_baiduAddr.setVisibility(View.VISIBLE);
                text_baiduAddr.setVisibility(View.GONE);
                _latitude = _lsiResponse.getLatitude();
                _longitude = _lsiResponse.getLongitude();
                _baiduAddr = _lsiResponse.getBaiduAddr();
                _ismarkstroeaddress = true;
            } else {
                image_baiduAddr.setVisibility(View.GONE);
                text_baiduAddr.setVisibility(View.VISIBLE);
            }
            // 详细地址
            edittext_address.setText(_lsiResponse.getAddress());
            // 区域
            _arearId = _lsiResponse.getArearId();
            // 通路类型
            if (_lsiResponse.getCustTypeName() != null
                    && !_lsiResponse.getCustTypeName().equals("")) {
                _paraId = _lsiResponse.getCustType();
                text_para.setText(_lsiResponse.getCustTypeName());
            }
            // 群组
            if (_lsiResponse.getGroupName() != null
                    && !_lsiResponse.getGroupName().equals("")) {
                text_group.setText(_lsiResponse.getGroupName());
            }
            // 路线
            if (!StringUtil.isBlank(_lsiResponse.getRouteName())) {
                _routeId = _lsiResponse.getRouteId();
                text_route.setText(_lsiResponse.getRouteName());
            }
            // 门店照片
            String picUrl = FileServiceUtil.getImgUrl(_lsiResponse.getPicUrl(), null,0);
            DisplayImageUtils.display(picUrl, customerinfo_picData,
                    R.drawable.errorcorrection_image);

            edittext_contactTele.requestFocus();

        }
    }

    private void initListener() {

        // The picker rows open CommonDataActivity with an "action" extra and their own request
        // code: 1 with 3001 for area, 7 with 3005 for store type, 4 with 3002 for group, 6 with
        // 3004 for channel type, 5 with 3003 for route, and 8 with 3006 for customer type.
        // onActivityResult matches them by request code.
        rellayout_arear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerInfoActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 1);
                mReturningWithResult = true;
                startActivityForResult(intent, 3001);
            }
        });

        customerinfo_rellayout_storeType.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerInfoActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 7);
                mReturningWithResult = true;
                startActivityForResult(intent, 3005);
            }
        });

        // Sends the current mark to StroeMarkActivity: 0 and 0 with a null address when unmarked.
        // The chosen point returns under request_code.
        rellayout_baiduAddr.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerInfoActivity.this, StroeMarkActivity.class);
                intent.putExtra("from", TAG);
                intent.putExtra("latitude", _latitude);
                intent.putExtra("longitude", _longitude);
                intent.putExtra("baiduaddress", _baiduAddr);
                mReturningWithResult = true;
                startActivityForResult(intent, request_code);
            }
        });

        rellayout_group.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerInfoActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 4);
                mReturningWithResult = true;
                startActivityForResult(intent, 3002);
            }
        });

        rellayout_para.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerInfoActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 6);
                mReturningWithResult = true;
                startActivityForResult(intent, 3004);
            }
        });

        rellayout_route.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerInfoActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 5);
                mReturningWithResult = true;
                startActivityForResult(intent, 3003);
            }
        });

        rl_customer_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerInfoActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 8);
                mReturningWithResult = true;
                startActivityForResult(intent, 3006);
            }
        });

        // Opens the photo popup at the bottom of the main layout. Its buttons go to itemsOnClick.
        customerinfo_picData.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //弹出自定义的菜单窗口
                selectImagePopupWindow.showAtLocation((View) findViewById(R.id.customerinfo_linlayout_main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        button_submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {

                // Disables the button for 3000 ms so that a second tap cannot start a duplicate
                // upload or submit. For example, a tap at 0 ms and another at 800 ms produce one
                // submit. The Handler re-enables it whatever the outcome.
                v.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 3000);
                // Nothing is uploaded or sent unless every check in validate passes. validate
                // shows its own toast on failure.
                if (validate()) {

                    // FILE_PATH holds a picture only after setPicToView or takeSuccess has saved one there.
                    // Otherwise the submit goes out without a new picture path, and submit falls
                    // back to the picture already on the shop record.
                    File imgFile = new File(FILE_PATH);
                    if (imgFile.exists()) {
                        FileUploadResponseListener fileUploadResponseListener = new FileUploadResponseListener() {
                            @Override
                            public void onSuccess(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {
                                // A null upload response ends the flow silently. A response
                                // without a result object still submits with an empty path, which
                                // makes submit keep the record's existing picture.
                                if (aResponse != null) {
                                    FileUploadResponse response = (FileUploadResponse) aResponse;
                                    FileUploadResponse.FileUploadResult result = response.getObj();

                                    if (result != null) {
                                        submit(result.getStorageName());
                                    } else {
                                        submit("");
                                    }
                                }
                            }

                            @Override
                            public void onError(ASlRemoteRequest request, ASlRemoteResponse response) {
                                // An upload error stops the submit entirely. The user retries once
                                // the button re-enables.
                                ToastShow.showToast(CustomerInfoActivity.this, "图片上传失败，请重试！", 2000);
                            }
                        };

                        PictureInfo picture = new PictureInfo();
                        picture.setPicUrl(imgFile.getAbsolutePath());
                        FileServiceUtil.uploadPicture(CustomerInfoActivity.this,
                                picture, fileUploadResponseListener, false);
                    } else {
                        submit("");
                    }
                }
            }
        });

        headernew.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onLeftButtonClick() {
                finish();

            }
        });
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported: store name (only while
     * its field is enabled), contact present and at least 2 characters, contact mobile present,
     * exactly 11 characters, accepted by StringUtil.isMobile, then address, area and channel type.
     * For example, a one-character contact name fails before the mobile is looked at.
     */
    private boolean validate() {
        boolean result = true;
        Toast toast;

        String storename = edittext_storeName.getText().toString().trim();
        customerinfo_text_storeType.getText().toString().trim();
        edittext_manager.getText().toString().trim();
        edittext_managerMobile.getText().toString().trim();
        edittext_contactTele.getText().toString().trim();
        String contact = edittext_contact.getText().toString().trim();
        String contactmobile = edittext_contactMobile.getText().toString().trim();
        String address = edittext_address.getText().toString().trim();
        // getText().toString() is never null, so only the empty-string test matters here.
        if (edittext_storeName.isEnabled() && (storename == null || storename.equals(""))) {
            toast = Toast.makeText(this, "门店名称不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            result = false;
        } else if (!TextUtils.isEmpty(contact)) {
            if (contact.length() < 2) {
                toast = Toast.makeText(this, "联系人长度不能小于2位！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                result = false;
            } else if (!TextUtils.isEmpty(contactmobile)) {
                // The length test comes first, so a 10-digit number gets the length message rather
                // than the format message.
                if (contactmobile.length() != 11) {
                    toast = Toast.makeText(this, "联系手机必须为11位！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    result = false;
                } else if (!StringUtil.isMobile(contactmobile)) {
                    toast = Toast.makeText(this, "请填写正确的11位手机号码！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    result = false;
                } else if (address == null || address.equals("")) {
                    toast = Toast.makeText(this, "详细地址不能为空！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    result = false;
                } else if (_arearId == -1) {
                    toast = Toast.makeText(this, "请选择门店地区!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    result = false;
                }
                else if (_paraId == -1) {
                    toast = Toast.makeText(this, "请选择通路类型!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    result = false;
                }

            } else {
                toast = Toast.makeText(this, "联系手机不能为空！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                result = false;
            }

        } else {
            toast = Toast.makeText(this, "联系人不能为空！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            result = false;
        }
        return result;
    }

    /**
     * Builds the request from the current view text and the underscore fields. path is the
     * uploaded storage name, or empty when there is no new picture.
     */
    private void submit(String path) {
        String storeName = edittext_storeName.getText().toString().trim();
        String manager = edittext_manager.getText().toString().trim();
        String managerTele = edittext_managerMobile.getText().toString().trim();
        String contactTele = edittext_contactTele.getText().toString().trim();
        String contact = edittext_contact.getText().toString().trim();
        String contactMobile = edittext_contactMobile.getText().toString().trim();
        String address = edittext_address.getText().toString().trim();

        AddShopInfoRequest request = new AddShopInfoRequest();

        // The user and company ids come from the session user that onCreate restores.
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreName(TextUtils.isEmpty(storeName)?"":storeName);
        request.setStoreId(_storeId);

        // Empty optional texts are sent as empty strings. Manager, manager mobile, contact
        // telephone, contact and contact mobile are each coerced this way.
        if (TextUtils.isEmpty(manager)) {
            manager = "";
        }
        request.setManager(manager);

        if (TextUtils.isEmpty(managerTele)) {
            managerTele = "";
        }
        request.setManagerMobile(managerTele);
        if (TextUtils.isEmpty(contactTele)) {
            contactTele = "";
        }
        request.setContactTele(contactTele);
        if (TextUtils.isEmpty(contact)) {
            contact = "";
        }
        request.setContact(contact);
        if (TextUtils.isEmpty(contactMobile)) {
            contactMobile = "";
        }
        request.setContactMobile(contactMobile);

        request.setArearId(_arearId);
        request.setBaiduAddr(TextUtils.isEmpty(_baiduAddr)?"":_baiduAddr);
        request.setLatitude(_latitude);
        request.setLongitude(_longitude);
        request.setAddress(address);
        request.setGroupId(_groupId);
        request.setRouteId(_routeId);
        request.setCustType(_paraId);
        request.setQQ(customerinfo_edittext_qq.getText().toString().trim());
        request.setOrgType(_typeId);
        request.setBusiType(_custTypeId);

        // Net effect of this block and the next: with no fix, the current position is sent as 0, 0
        // and an empty address; with a fix, its own coordinates are sent, and a null address
        // becomes an empty string.
        if (_location != null && _location.getLatitude() != 0
                && _location.getLongitude() != 0) {
            request.setCurLatitude(_location.getLatitude());
            request.setCurLongitude(_location.getLongitude());
            request.setCurBaiduAddr(_location.getAddrStr());
        } else {
            request.setCurLatitude(0);
            request.setCurLongitude(0);
            request.setCurBaiduAddr("");
        }

        if (_location != null) {
            request.setCurLatitude(_location.getLatitude());
            request.setCurLongitude(_location.getLongitude());
            request.setCurBaiduAddr(TextUtils.isEmpty(_location.getAddrStr())?"":_location.getAddrStr());
        }
        // Picture choice: a new upload path wins, then the loaded record's picUrl, then an empty
        // string. For example, path "" with picUrl "a.jpg" sends "a.jpg", and path "b.jpg" sends
        // "b.jpg".
        String picstr = "";
        if (_lsiResponse != null) {
            picstr = _lsiResponse.getPicUrl();
        }
        if (!TextUtils.isEmpty(path)) {
            picstr = path;
        }
        if (picstr == null) {
            picstr = "";
        }
        request.setPicData(picstr);

        // The logged-in user's real name is sent as the saler.
        request.setSaler(Session.instance().getUser().getRealName());

        request.setCoeid(coeid);

        // Device details from DeviceUtil, with each null value replaced by an empty string.
        request.setMobileNo((DeviceUtil.getDevicePhone(this) == null) ? "" : DeviceUtil.getDevicePhone(this));
        request.setMobileType("Android");
        request.setMobileKey((DeviceUtil.getDeviceIMEI(this) == null) ? "" : DeviceUtil.getDeviceIMEI(this));
        request.setMachineBrand((DeviceUtil.getDeviceBrand() == null) ? "" : DeviceUtil.getDeviceBrand());
        request.setMachineType((DeviceUtil.getDeviceModel() == null) ? "" : DeviceUtil.getDeviceModel());
        // The help code is taken from the loaded record. Without one, an empty string is sent.
        if (_lsiResponse == null) {
            request.setHelpCode("");
        } else {
            request.setHelpCode(_lsiResponse.getHelpCode());
        }


        // addMQInfoBean is created in receiveData only for the "phoneVerification" and default
        // entry paths. Entries from "approval" or "scan" get the same defaults here.
        if (addMQInfoBean == null) {
            addMQInfoBean = new AddMQInfoBean();
            addMQInfoBean.setBusType(0);
            addMQInfoBean.setMgId(-1);
        }
        // The store name is also written into the bean, and the bean's mgId and busType go into
        // the request.
        addMQInfoBean.setStoreName(storeName);
        request.setMgId(addMQInfoBean.getMgId());
        request.setBusType(addMQInfoBean.getBusType());

        addCustomer(request);

    }

    public void addCustomer(AddShopInfoRequest request) {
        // NetworkUtil.objectToMap flattens the request into a parameter map. The first argument,
        // IMEI plus CURRENT_TIME, is the per-visit key created in onCreate.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<AddShopInfoResponse>> addShopInfoResponseCall = NetworkUtil
                .getDefaultRetrofitInstance()
                .create(AddCustomerService.class)
                .addCustomer(Constant.IMEI + Constant.CURRENT_TIME,objectMap);
        // The progress dialog opened here is closed at the start of both callbacks.
        Base.getInstance().showProgressDialog(this);
        addShopInfoResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<AddShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<AddShopInfoResponse>> call, Response<BaseNewResponse<AddShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<AddShopInfoResponse> addShopInfoResponse = response.body();
                    if (addShopInfoResponse.isSuccess()) {
                        LogUtils.dBug("新增客户数据结果---->",new Gson().toJson(addShopInfoResponse));
                        // After a successful save the scaled photo is removed, so that a later
                        // submit from this screen does not upload it again.
                        BitmapUtil.deleteImage(FILE_PATH);
                        mReturningWithResult = true;

                        // A busType of 1 skips all navigation. Otherwise, _flag 1 opens the
                        // success screen with the server result and leaves this screen open, and
                        // _flag 2 clears back to HomePageActivty and finishes.
                        if (addMQInfoBean.getBusType() != 1) {
                            if (_flag == 1) {
                                Intent intent = new Intent(CustomerInfoActivity.this, AddCustomerSuccessActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("addshopinforesponse", addShopInfoResponse.getResult());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if(_flag == 2){
                                ToastShow.showToast(CustomerInfoActivity.this, "客户信息保存成功!", 2000);
                                Intent intent = new Intent(CustomerInfoActivity.this, HomePageActivty.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }

                    }else{
                        // A rejected save renews the key, except on REPEAT_SUBMIT_ERROR, so that
                        // the next attempt is sent as a new submission. The server message is then
                        // shown.
                        if (!addShopInfoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR"))
                            Constant.CURRENT_TIME =String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(CustomerInfoActivity.this, addShopInfoResponse.getRetMsg(), 2000);
                    }
                }else{
                    // An HTTP-level failure renews the key without showing a message.
                    Constant.CURRENT_TIME =String.valueOf(System.currentTimeMillis());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<AddShopInfoResponse>> call, Throwable t) {
                // A transport failure keeps the current key and shows the error text from
                // NetworkUtil.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CustomerInfoActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        int areaid;
        String areatext;

        int GroupId;
        String GroupName;

        int RorteId;
        String RouteName;

        int paraId;
        String paraName;

        // Each request code updates one field. For all pickers except the crop and gallery cases,
        // only RESULT_OK is applied.
        switch (requestCode) {
            case request_code:// baidu

                if (resultCode == RESULT_OK) {

                    double ldlatitude = data.getDoubleExtra("latitude", 0);
                    double ldlongitude = data.getDoubleExtra("longitude", 0);
                    String loBaiduaddress = data.getStringExtra("baiduaddress");
                    String loAddress = data.getStringExtra("address");

                    // The mark is accepted only with both coordinates non-zero. It also replaces
                    // the typed detailed address with the one returned.
                    if (ldlatitude != 0 && ldlongitude != 0) {
                        _latitude = ldlatitude;
                        _longitude = ldlongitude;
                        _baiduAddr = loBaiduaddress;

                        text_baiduAddr.setVisibility(View.GONE);
                        image_baiduAddr.setVisibility(View.VISIBLE);
                        edittext_address.setText(loAddress);

                        _ismarkstroeaddress = true;
                    }
                }
                break;
            // 拍照
            case PHOTO_REQUEST_TAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(Uri.fromFile(tempFile), 300);
                }
                break;

            // 相册
            case PHOTO_REQUEST_GALLERY:
                // Gallery path: resolves the file through the DATA column, copies it into
                // tempFile, then crops the original Uri. The break inside the cursor branch exits
                // the whole switch.
                if (data != null) {

                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    String path;
                    File loFile;
                    if (uri != null) {
                        Cursor cursor = this.getContentResolver().query(uri, proj,
                                null, null, null);
                        if (cursor != null) {
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            path = cursor.getString(column_index);
                            loFile = new File(path);
                            BitmapUtil.copyfile(loFile,
                                    tempFile, true);
                            startPhotoZoom(data.getData(), 300);
                            break;
                        }
                        // When no cursor is returned, the Uri's own path is treated as the file to
                        // copy.
                        loFile = new File(uri.getPath());
                        BitmapUtil.copyfile(loFile, tempFile, true);
                        startPhotoZoom(data.getData(), 300);
                    }
                }
                break;
            // 裁剪结果
            case PHOTO_REQUEST_CUT:
                setPicToView(data);
                break;
            case 3001:// 地区
                if (resultCode == RESULT_OK) {
                    // A missing id extra gives -1. For the area, this fails validate's area check.
                    areaid = data.getIntExtra("areaid", -1);
                    areatext = data.getStringExtra("area");
                    _arearId = areaid;
                    text_arear.setText(areatext);
                }
                break;
            case 3002:// group
                if (resultCode == RESULT_OK) {
                    GroupId = data.getIntExtra("GroupId", -1);
                    GroupName = data.getStringExtra("GroupName");
                    _groupId = GroupId;
                    text_group.setText(GroupName);
                }
                break;
            case 3003:// route
                if (resultCode == RESULT_OK) {
                    RorteId = data.getIntExtra("RouteId", -1);
                    RouteName = data.getStringExtra("RouteName");
                    _routeId = RorteId;
                    text_route.setText(RouteName);
                }
                break;
            case 3004:// para type
                if (resultCode == RESULT_OK) {
                    paraId = data.getIntExtra("paraId", -1);
                    paraName = data.getStringExtra("paraName");
                    _paraId = paraId;
                    text_para.setText(paraName);
                }
                break;
            // The store-type and customer-type pickers return their values under the same paraId
            // and paraName keys as the channel-type picker.
            case 3005:// 门店类型
                if (resultCode == RESULT_OK) {
                    paraId = data.getIntExtra("paraId", -1);
                    paraName = data.getStringExtra("paraName");
                    _typeId = paraId;
                    customerinfo_text_storeType.setText(paraName);
                }
                break;
            case 3006:// 客户类型
                if (resultCode == RESULT_OK) {
                    paraId = data.getIntExtra("paraId", -1);
                    paraName = data.getStringExtra("paraName");
                    _custTypeId = paraId;
                    tv_customer_type.setText(paraName);
                }
                break;
            default:
                break;
        }
    }

    private void startPhotoZoom(Uri uri, int size) {
        // Asks a crop activity for a square crop at size by size pixels, returning the data
        // inline. The result arrives as PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        mReturningWithResult = true;
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Requires a result with extras. The picture itself is read from tempFile, scaled to at most
     * 450 pixels, then center-cropped to a 450 square before display and saving.
     */
    private void setPicToView(Intent picdata) {
        if (picdata != null) {
            Bundle extras = picdata.getExtras();
            if (extras != null) {
                Bitmap bm = BitmapUtil.getSmallBitmap(tempFile.getPath(), 450, 450);//选择本地
                Bitmap bitmap = BitmapUtil.centerSquareScaleBitmap(bm, 450);
                Drawable drawable = new BitmapDrawable(bitmap);
                customerinfo_picData.setImageDrawable(drawable);

                // If saving fails, the error is only printed. FILE_PATH may then not exist, and
                // submit goes ahead without an upload.
                try {
                    BitmapUtil.saveFile(bitmap, FILE_PATH);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * load shop info
     */
    private void loadShopInfo() {
        // The request carries both the store id and coeid. A store id above 0 selects
        // loadShopInfo; otherwise loadShopInfoByEid is used. For example, store id 0 with coeid 57
        // queries by eid.
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(_storeId);
        request.setCusteid(coeid);
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall;
        if(_storeId>0){
            loadShopInfoResponseCall = NetworkUtil
                    .getDefaultRetrofitInstance()
                    .create(AddCustomerService.class)
                    .loadShopInfo(paramsMap);
        }else{
            loadShopInfoResponseCall = NetworkUtil
                    .getDefaultRetrofitInstance()
                    .create(AddCustomerService.class)
                    .loadShopInfoByEid(paramsMap);
        }

        Base.getInstance().showProgressDialog(this);
        loadShopInfoResponseCall.enqueue(new retrofit2.Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful() && response.body() != null) {
                    BaseNewResponse<LoadShopInfoResponse> loadShopInfoResponse = response.body();
                    if (loadShopInfoResponse.isSuccess()) {
                        // Keeps the record for submit, adopts its eid as coeid for the save
                        // request, then fills the form through initData.
                        _lsiResponse = loadShopInfoResponse.getResult();
                        coeid = _lsiResponse.getEid();
                        initData();
                    } else {
                        ToastShow.showToast(CustomerInfoActivity.this,
                                loadShopInfoResponse.getRetMsg(), 1000);
                    }
                } else {
                    // An HTTP error shows the text of the error body.
                    Toast.makeText(CustomerInfoActivity.this, response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(CustomerInfoActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

    /**
     * 获取百度的坐标
     */
    private void getLocation() {
        // Reuses MyLocation's cached fix and starts a location client only when there is none.
        // _location then stays null until the listener receives a valid fix.
        _location = MyLocation.instance().getBdLocation();
        if (_location == null) {// 第一步，创建定位客户端

            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener); // 注册监听函数

            LocationClientOption option = new LocationClientOption();
            if (!option.isOpenGps()) {
                option.setOpenGps(true); // 打开gps
            }
            // Requests bd09ll coordinates, a fix every 10000 ms, and full address data so that
            // getAddrStr can fill curBaiduAddr.
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(10000);
            option.setAddrType("all");
            mLocClient.setLocOption(option);
            mLocClient.start();
        }
    }

    /**
     * 监听百度地图变化
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * Called by the client started in getLocation, so it only runs when no cached fix existed
         * at startup.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A failed fix (a result type other than these four) carries placeholder coordinates:
            // it is ignored, and the next fix is awaited.
            if (location != null && LocationUtil.isValidFix(location)) {
                _location = location;
                // Unregisters after the first valid fix, so _location is set only once. The
                // client itself keeps running until onDestroy stops it.
                mLocClient.unRegisterLocationListener(myListener);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /*******************************拍照************************************/
    private void getSysCamToTakePhoto() {
        // When PermissionUtil.isMNC() is true, the camera permission is checked or requested under
        // code 2, which onRequestPermissionsResult matches. Otherwise the camera opens directly.
        if (PermissionUtil.isMNC()){
            if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)){
                goToTakePhoto();
            }else {
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
            }
        }else {
            goToTakePhoto();
        }
    }

    private void goToTakePhoto() {
        goTakePhoto();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission granted: the camera opens. Denied: a dialog is shown; choice 0 opens the app
        // settings, and any choice dismisses the dialog.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                goToTakePhoto();
            }else {
                final PermissionTipDialog dialog = new PermissionTipDialog(this);
                dialog.show();
                dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                    @Override
                    public void onClickChoose(int choice) {
                        if (choice == 0) {
                            PermissionUtil.startAppSettings(CustomerInfoActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    private void goTakePhoto() {
        // Captures into tempFile through TakePhoto with compression limits of 102400 and 800 and
        // its own crop turned off. On success, takeSuccess receives the result.
        Uri imageUri = Uri.fromFile(tempFile);
        TakePhoto takePhoto = getTakePhoto();
        int maxSize = Integer.parseInt("102400");
        int maxPixel = Integer.parseInt("800");
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(maxPixel).create();

        takePhoto.onEnableCompress(config, false);
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(false));
    }

    /**
     * 相册
     */
    private void pickGallery() {
        // Same set-up as goTakePhoto, but the picture comes from the gallery instead of the
        // camera.
        Uri imageUri = Uri.fromFile(tempFile);
        TakePhoto takePhoto = getTakePhoto();
        int maxSize = Integer.parseInt("102400");
        int maxPixel = Integer.parseInt("800");
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(maxPixel).create();

        takePhoto.onEnableCompress(config, false);
        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions(false));
    }

    /**
     * Equal aspect values of 800 and 800 give a square crop. The argument chooses TakePhoto's own
     * crop, and both callers pass false.
     */
    private CropOptions getCropOptions(boolean withWonCrop) {
        int height = 800;
        int width = 800;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);

        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    /**
     * Shows the picture from tempFile and saves it to FILE_PATH, which the upload later reads.
     */
    @Override
    public void takeSuccess(TResult result) {
        // Unlike setPicToView, this scales tempFile to at most 450 pixels without the square
        // center crop, then saves that bitmap. If saving fails, FILE_PATH is missing and submit
        // skips the upload.
        super.takeSuccess(result);
        if (!"".equals(tempFile.getPath().trim())) {

            Bitmap bm = BitmapUtil.getSmallBitmap(tempFile.getPath(), 450, 450);//选择本地
            Drawable drawable = new BitmapDrawable(bm);
            customerinfo_picData.setImageDrawable(drawable);
            try {
                BitmapUtil.saveFile(bm, FILE_PATH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }
}

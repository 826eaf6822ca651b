/*
 * Collects and submits the remaining details of a customer's store. On create it reads the
 * customer id, registration mobile and SMS code from the intent, loads the existing shop info to
 * prefill the form, and starts a location client when no cached location exists. The user picks a
 * logo through camera or gallery capture with crop, an area and a store type through
 * CommonDataActivity, and a map position through StroeMarkActivity; each result returns through
 * takeSuccess or onActivityResult and lands in shared fields such as mLatitude, mLongitude,
 * mArearId, mOrgType and filePath. Submit first validates with checkParam, uploads the saved logo
 * if one exists, then builds the request from those fields in getRequest and posts it with a key
 * made from IMEI plus a timestamp. On success a dialog sends the user on and finishes every
 * activity registered in nearBusinessStack.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.base.BaseView;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddCustToPlatBean;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddCustomerToPlatRequest;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.login.MyLocation;
import com.torvodor.yoop.zdbvender.business.request.LoadShopInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.store.StroeMarkActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.AddToPlatCompleteDialog;
import com.torvodor.yoop.zdbvender.common.dialog.OnButtonClickListener;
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

import java.io.File;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 完善客户信息
 */
public class ImproveInfoActivity extends TakePhotoActivity implements BaseView {

    /**
     * Extra keys written by start and read back by receiveData; both must use these same constants
     * or the values arrive empty.
     */
    private static final String PARAM_CUSTID = "PARAM_CUSTID";
    private static final String PARAM_MANAGER_MOBILE = "PARAM_MANAGER_MOBILE";
    private static final String PARAM_CODE = "PARAM_CODE";


    /*参数：客户id,注册手机,验证码*/
    public static void start(Context context, long custid, String managerMobile, String code) {
        // Packs the customer id, registration mobile and SMS code as extras; onCreate reads them
        // in receiveData before initData needs the customer id.
        Intent starter = new Intent(context, ImproveInfoActivity.class);
        starter.putExtra(PARAM_CUSTID, custid);
        starter.putExtra(PARAM_MANAGER_MOBILE, managerMobile);
        starter.putExtra(PARAM_CODE,code);
        context.startActivity(starter);
    }

    /**
     * Request code for StroeMarkActivity, matched in onActivityResult; it must stay distinct from
     * 21, 22, 23, 3001 and 3005, which share the same switch.
     */
    private static final int REQUEST_CODE = 11; // 标记门店位置
    @BindView(R.id.improve_info_header)
    NewHeader mHeader;
    @BindView(R.id.improve_info_iv_logo)
    ImageView mIvLogo; // logo
    @BindView(R.id.improve_info_edt_name)
    ClearEditText mEdtName; // 门店名称
    @BindView(R.id.improve_info_tv_area)
    TextView mTvArea; // 门店地址 -> 区域选择
    @BindView(R.id.improve_info_tv_location)
    TextView mTvLocation; // 门店未定位
    @BindView(R.id.improve_info_tv_type)
    TextView mTvType; // 门店类型
    @BindView(R.id.improve_info_edt_address)
    ClearEditText mEdtAddress; // 门店详情地址
    @BindView(R.id.improve_info_edt_manager)
    ClearEditText mEdtManager; // 老板
    @BindView(R.id.improve_info_tv_managermobile)
    TextView mTvManagermobile; // 老板手机
    @BindView(R.id.addcustomerinfo_linlayout_manager)
    LinearLayout mLinlayoutManager; // 老板行
    @BindView(R.id.addcustomerinfo_linlayout_managermobile)
    LinearLayout mLinlayoutManagermobile; //老板手机行
    @BindView(R.id.improve_info_edt_contact)
    ClearEditText mEdtContact; // 负责人
    @BindView(R.id.improve_info_edt_contactmobile)
    ClearEditText mEdtContactmobile; // 负责手机
    @BindView(R.id.improve_info_edt_contacttel)
    ClearEditText mEdtContacttel; // 负责电话
    @BindView(R.id.improve_info_edt_qq)
    ClearEditText mEdtQq; // QQ
    @BindView(R.id.add_customer_info_tv_ismarker)
    TextView mTvMarker; // 已定位
    @BindView(R.id.add_customer_ll_content)
    LinearLayout mLlContent; // 当前界面
    @BindView(R.id.improve_info_btn_submit)
    Button mBtnSubmit;


    /**
     * Becomes true only when a nonzero latitude and longitude come from the loaded shop info or
     * from the marking screen; checkParam refuses to submit while it is false.
     */
    private boolean isMarkStroeAddress = false;
    private double mLongitude; // 经度
    private double mLatitude; // 纬度
    /**
     * -1 means no area yet; checkParam rejects it, and it is replaced by the loaded shop's area id
     * or by the area picker result.
     */
    private int mArearId = -1;//区域的id
    /**
     * Address text from the marking screen, handed back to it when reopened and sent as baiduaddr
     * in getRequest.
     */
    private String mBaiduAddr = "";
    /**
     * Holds the cached location, or the first one the listener receives when no cached value
     * existed.
     */
    private BDLocation mBDLocation;
    /**
     * Created only in getLocation when no cached location exists, so it can stay null; onDestroy
     * checks for that before stopping it.
     */
    private LocationClient mLocClient;

    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Receives the raw camera or gallery capture; takeSuccess and setPicToView read the image back
     * from its path.
     */
    private File tempFile;
    //存储图片的路径
    private String filePath = "";
    /**
     * Folder holding both tempFile and filePath; initData creates it when missing so the capture
     * and save calls have a place to write.
     */
    private String rootPath = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/zdb/vender/image/";
    //图片处理的popwindow
    private SelectImagePopupWindow selectImagePopupWindow = null;
    private View.OnClickListener itemClick;
    /**
     * Sent as orgtype; 31 is sent unless the store type picker returns another id.
     */
    private int mOrgType = 31; // 门店类型
    /*客户信息*/
    private LoadShopInfoResponse mShopInfoResponse;
    /**
     * Storage name returned by the upload; when it is empty getRequest falls back to the loaded
     * shop's picture url.
     */
    private String mFileServiceRelPath = "";
    /**
     * Set by receiveData: stays 0 when the intent has no extras, and becomes -1 when extras exist
     * but lack the key.
     */
    private long mCustId;// 暂存客户id
    private String mManagerMobile; // 注册手机号码
    private String mMsgCode; // 验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_info);
        ButterKnife.bind(this);
        // Registering here lets either completion dialog button finish this screen together with
        // the rest of the flow.
        TempletApplication.APPLICATION.nearBusinessStack.add(this);
        // A fresh timestamp gives this screen a new submission key, so addCustomer's first call is
        // not seen as a repeat of an earlier submit.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis()); // 重置请求标记
        // Must run before initData, because the shop info request is built from mCustId.
        receiveData();
        initData();
        getLocation();
        initListener();

    }

    /*接收页面传递过来的数据*/
    private void receiveData() {
        // Only reads values when an extras bundle exists; otherwise the fields keep their defaults
        // (0 and null).
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mCustId = bundle.getLong(PARAM_CUSTID,-1);
            mManagerMobile = bundle.getString(PARAM_MANAGER_MOBILE);
            mMsgCode = bundle.getString(PARAM_CODE);
        }
    }

    /*展示view*/
    private void showView(){
        // Runs only after a successful load; each field falls back to an empty string when the
        // response value is empty.
        if (mShopInfoResponse !=null){
            mEdtName.setText(TextUtils.isEmpty(mShopInfoResponse.getStoreName())?"":mShopInfoResponse.getStoreName());// 门店名称
            mEdtAddress.setText(TextUtils.isEmpty(mShopInfoResponse.getAddress())?"":mShopInfoResponse.getAddress());// 门店详情地址
            mTvArea.setText(TextUtils.isEmpty(mShopInfoResponse.getArearName())?"":mShopInfoResponse.getArearName());
            mEdtManager.setText(TextUtils.isEmpty(mShopInfoResponse.getContact())?"":mShopInfoResponse.getContact().trim()); // 老板
            mTvManagermobile.setText(TextUtils.isEmpty(mManagerMobile)?"":mManagerMobile);// 老板手机号（注册时所填）
            mEdtContact.setText(TextUtils.isEmpty(mShopInfoResponse.getContact())?"":mShopInfoResponse.getContact()); // 负责人
            mEdtContactmobile.setText(TextUtils.isEmpty(mShopInfoResponse.getContactMobile())?"":mShopInfoResponse.getContactMobile());// 负责手机
            mEdtContacttel.setText(TextUtils.isEmpty(mShopInfoResponse.getContactTele())?"":mShopInfoResponse.getContactTele());// 负责电话
            mEdtQq.setText(TextUtils.isEmpty(mShopInfoResponse.getQQ())?"":mShopInfoResponse.getQQ()); // QQ
            /*门店位置*/
            if (mShopInfoResponse.getLatitude() !=0d && mShopInfoResponse.getLongitude()!=0d){
                // The stored position counts as marked only when both coordinates are nonzero; for
                // example latitude 0 with any longitude shows the unmarked label and leaves
                // isMarkStroeAddress false, so checkParam will ask for a mark.
                mTvMarker.setVisibility(View.VISIBLE); // 已定位
                mTvLocation.setVisibility(View.GONE); // 待定位
                mLatitude = mShopInfoResponse.getLatitude();
                mLongitude = mShopInfoResponse.getLongitude();
                mBaiduAddr = mShopInfoResponse.getBaiduAddr();
                isMarkStroeAddress = true;
            }else{
                isMarkStroeAddress = false;
                mTvMarker.setVisibility(View.GONE); // 已定位
                mTvLocation.setVisibility(View.VISIBLE);// 待定位
            }
            // Turns the stored picture path into a display url and shows it in the logo view, with
            // errorcorrection_image passed as the fallback drawable.
            String picUrl = FileServiceUtil.getImgUrl(mShopInfoResponse.getPicUrl(), null, 0);
            DisplayImageUtils.display(picUrl, mIvLogo, R.drawable.errorcorrection_image);
        }
    }

    private void initData() {
        // Creates the image folder before any file name is made inside it.
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // filePath and tempFile each get their own datetime-based name; filePath holds the
        // processed logo that submit checks for, while tempFile receives the raw capture.
        filePath = rootPath + FileUtil.getTempFileNameFromDatetime("jpg");
        tempFile = new File(rootPath,FileUtil.getTempFileNameFromDatetime("jpg"));


        // The load request carries the customer id and a custeid of -1, and is sent as a field map
        // built from the request object.
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setCustId(mCustId); // 客户id
        request.setCusteid(-1);
        Map<String , Object> paramsMap = NetworkUtil.objectToMap(request);
        Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(AddCustomerService.class).loadShopInfo(paramsMap);
        // The progress dialog opens before the call is queued, and each callback closes it first.
        showLoadingProgress(true);
        loadShopInfoResponseCall.enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                showLoadingProgress(false);
                if (response.isSuccessful() && response.body() !=null){
                    BaseNewResponse<LoadShopInfoResponse> loadShopInfoResponse = response.body();
                    if (loadShopInfoResponse.isSuccess()){
                        // Area and coordinates are copied from the result before showView, which
                        // copies coordinates again only when both are nonzero.
                        mShopInfoResponse = loadShopInfoResponse.getResult();
                        // 地址
                        mArearId = mShopInfoResponse.getArearId();// 区域id
                        mLongitude = mShopInfoResponse.getLongitude(); // 初始化的经度
                        mLatitude = mShopInfoResponse.getLatitude(); // 初始化的纬度
                        showView();
                    }else {
                        // Server-level failure with an HTTP success: the server's message is shown
                        // for 1000 ms and the form stays empty.
                        ToastShow.showToast(ImproveInfoActivity.this,loadShopInfoResponse.getRetMsg(),1000);
                    }
                }else {
                    Toast.makeText(ImproveInfoActivity.this,response.errorBody().toString(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                showLoadingProgress(false);
                // Network failure: the exception is turned into a readable message and shown for
                // 2000 ms.
                ToastShow.showToast(ImproveInfoActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });

    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // The left header button only closes this screen; the middle and right buttons do
                // nothing.
                ImproveInfoActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        //为popupwindow里的个选项按钮添加监听（跳转相机和访问相册）
        itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first; the camera choice then goes through the permission
                // check, while the gallery choice goes straight to the picker.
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
        mIvLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //实例化SelectPicPopupWindow
                //显示窗口
                selectImagePopupWindow = new SelectImagePopupWindow(ImproveInfoActivity.this, itemClick);
                // A new popup is built on each tap and anchored at the bottom centre of the root
                // content layout; itemClick must already be set, which initListener does above.
                selectImagePopupWindow.showAtLocation((View) findViewById(R.id.add_customer_ll_content),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        // 提交
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation, upload and request work happens in submit.
                submit();
            }
        });
        // 门店类型,选择门店类型
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 7 opens the store type list; the chosen id and name come back under
                // request code 3005.
                Intent intent = new Intent(ImproveInfoActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 7);
                startActivityForResult(intent, 3005);
            }
        });
        // 选择地区
        mTvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 1 opens the area list; the chosen area id and text come back under
                // request code 3001.
                Intent intent = new Intent(ImproveInfoActivity.this, CommonDataActivity.class);
                intent.putExtra("action", 1);
                startActivityForResult(intent, 3001);
            }
        });
        // 未定位
        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current coordinates and address so the marking screen starts from
                // them; the result returns under REQUEST_CODE.
                Intent intent = new Intent(ImproveInfoActivity.this, StroeMarkActivity.class);
                intent.putExtra("from", "CustomerInfoActivity");
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("baiduaddress", mBaiduAddr);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // 已定位
        mTvMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same launch as the unmarked label, so a marked position can be moved again.
                Intent intent = new Intent(ImproveInfoActivity.this, StroeMarkActivity.class);
                intent.putExtra("from", "CustomerInfoActivity");
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("longitude", mLongitude);
                intent.putExtra("baiduaddress", mBaiduAddr);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    /*检测参数*/
    private boolean checkParam() {
        // Checks run in order and stop at the first failure, showing one message; true is returned
        // only when every check passes.
        boolean isvalidate = false;
        String custname = mEdtName.getText().toString().trim(); // 门店名称
        String contact = mEdtContact.getText().toString().trim();
        String address = mEdtAddress.getText().toString().trim();
        String manager = mEdtManager.getText().toString().trim();
        String contactmobile = mEdtContactmobile.getText().toString().trim(); // 负责手机


        if (TextUtils.isEmpty(custname)) {
            showMessage("门店名称不能为空！");
        } else if (TextUtils.isEmpty(manager)) {
            showMessage("老板不能为空！");
        } else if (manager.length() < 2) {
            showMessage("老板长度不能小于2位！");
        } else if (TextUtils.isEmpty(address)) {
            showMessage("详细地址不能为空！");
        } else if (!TextUtils.isEmpty(contactmobile) && contactmobile.length() != 11) {
            showMessage("联系手机必须为11位！");
        } else if (!TextUtils.isEmpty(contactmobile) && !StringUtil.isMobile(contactmobile)) {
            showMessage("请填写正确的11位手机号码！");
        } else if (!isMarkStroeAddress) {
            showMessage("请标记门店位置!");
        } else if (mArearId == -1) {
            showMessage("请选择门店地区!");
        } else {
            isvalidate = true;
        }

        return isvalidate;
    }



    @Override
    public void showLoadingProgress(boolean isShow) {
        // Uses the shared progress dialog from Base; callers must pair each true with a later
        // false.
        if (isShow) {
            Base.getInstance().showProgressDialog(this);
        } else {
            Base.getInstance().closeProgressDialog();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Validation and upload messages appear as short toasts in the centre of the screen.
        Toast mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }


    private void submit() {
        if (checkParam()) {
            // filePath is the processed logo written by takeSuccess or setPicToView.
            File imgFile = new File(filePath);

            // The file exists only after a photo was captured and saved; without it the customer
            // is submitted at once, and getRequest falls back to the loaded picture url.
            if (imgFile.exists()) {
                //上传图片
                FileUploadResponseListener fileUploadResponseListener = new FileUploadResponseListener() {
                    @Override
                    public void onSuccess(ASlRemoteRequest aRequest, ASlRemoteResponse aResponse) {
                        // A null response does nothing, and the customer is not submitted.
                        // onError shows a message and does not submit either.
                        if (aResponse != null) {
                            FileUploadResponse response = (FileUploadResponse) aResponse;
                            FileUploadResponse.FileUploadResult result = response.getObj();
                            if (result != null) {
                                // The storage name becomes the photos value; a null result clears
                                // it, so getRequest falls back to the loaded picture.
                                mFileServiceRelPath = result.getStorageName();  //storageName，实际上传的文件名
                                addCustomer(getRequest());
                            } else {
                                mFileServiceRelPath = "";
                                addCustomer(getRequest());
                            }
                        }
                    }

                    @Override
                    public void onError(ASlRemoteRequest request, ASlRemoteResponse response) {
                        // A failed upload only shows a message; the customer is not submitted
                        // until the user taps submit again.
                        showMessage("图片上传失败，请重试！");
                    }
                };

                PictureInfo picture = new PictureInfo();
                picture.setPicUrl(imgFile.getAbsolutePath()); //图片本地路径
                // The upload runs asynchronously, so addCustomer is called later from the listener
                // rather than here.
                FileServiceUtil.uploadPicture(this, picture, fileUploadResponseListener, false);
            } else {
                mFileServiceRelPath = "";
                addCustomer(getRequest());
            }
        }
    }

    /*添加客户*/
    private void addCustomer(AddCustomerToPlatRequest request) {
        showLoadingProgress(true);
        // The request object is flattened to a field map for the form call.
        Map<String, Object> paramsMap = NetworkUtil.objectToMap(request);
        // The key IMEI plus CURRENT_TIME stays the same for every retry until CURRENT_TIME is
        // reset in onCreate or after a non-repeat failure.
        Call<BaseNewResponse<AddCustToPlatBean>> baseNewResponseCall = NetworkUtil.getDefaultRetrofitInstance().
                create(AddCustomerService.class).addCustomerToPlat(Constant.IMEI + Constant.CURRENT_TIME, paramsMap);

        baseNewResponseCall.enqueue(new Callback<BaseNewResponse<AddCustToPlatBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<AddCustToPlatBean>> call, Response<BaseNewResponse<AddCustToPlatBean>> response) {
                showLoadingProgress(false);
                // A non-successful HTTP status only closes the progress dialog; no message is
                // shown.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // 完成提示框
                        final AddCustToPlatBean bean = response.body().getResult();
                        // The completion dialog offers two paths, to the store menu or to the
                        // business district screen, and both finish the registered flow.
                        new AddToPlatCompleteDialog(ImproveInfoActivity.this, bean,
                                new OnButtonClickListener() {
                            @Override
                            public void onLeftClick() {
                                // 我的门店
                                MapBean mapBean = new MapBean();
                                // Opens the store menu for the newly created store, built from the
                                // loaded shop info (else the customer id and the typed name) and
                                // the eid returned by the server.
                                mapBean.setAgentMode(-1);
                                // Without loaded shop info, the customer id stands in as the store
                                // id and the typed name as the store name.
                                mapBean.setStoreId(mShopInfoResponse != null
                                        ? mShopInfoResponse.getStoreId() : mCustId);
                                mapBean.setCusteid(bean.getEid());
                                mapBean.setStoreName(mShopInfoResponse != null
                                        ? mShopInfoResponse.getStoreName()
                                        : mEdtName.getText().toString().trim());
                                mapBean.setIsPlan(0);
                                Intent intent = new Intent(ImproveInfoActivity.this, StoreMenuActivity.class);
                                Bundle bundle = new Bundle();
                                mapBean.setSource(1);
                                bundle.putParcelable("MapBean", mapBean);
                                intent.putExtras(bundle);
                                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
                                // StoreMenuActivity instance.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                // Finishes this screen and then every activity in
                                // nearBusinessStack, which includes this one through onCreate.
                                ImproveInfoActivity.this.finish();
                                List<Activity> activitys = TempletApplication.APPLICATION.nearBusinessStack;
                                for (Activity activity : activitys) {
                                    activity.finish();
                                }
                            }

                            @Override
                            public void onRightClick() {
                                // 完善商机业务圈
                                AddBusinessDistrictActivity.start(ImproveInfoActivity.this,mCustId, bean.getEid(), bean.getSiteid());
                                List<Activity> activitys = TempletApplication.APPLICATION.nearBusinessStack;
                                for (Activity activity : activitys) {
                                    activity.finish();
                                }
                            }
                        });
                    } else {
                        // On REPEAT_SUBMIT_ERROR the timestamp is kept, so a retry sends the same
                        // key; any other failure gets a new timestamp, so the next submit uses a
                        // new key.
                        if (!response.body().getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        Toast.makeText(ImproveInfoActivity.this, response.body().getRetMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<AddCustToPlatBean>> call, Throwable t) {
                showLoadingProgress(false);
                Toast.makeText(ImproveInfoActivity.this, NetworkUtil.getHttpExceptionMessage(t), Toast.LENGTH_SHORT).show();
            }
        });
    }


    public AddCustomerToPlatRequest getRequest(){
        // Builds the request from the trimmed form text and the stored fields; it is called only
        // after checkParam passes, so area and position are already set.
        AddCustomerToPlatRequest request = new AddCustomerToPlatRequest();
        String storeName = mEdtName.getText().toString().trim();
        String manager = mEdtManager.getText().toString().trim();
        String contactor = mEdtContact.getText().toString().trim();
        String address = mEdtAddress.getText().toString().trim();
        String contactmobile = mEdtContactmobile.getText().toString().trim(); // 负责手机
        String contacttele = mEdtContacttel.getText().toString().trim(); // 负责电话
        String qq = mEdtQq.getText().toString().trim(); // qq

        request.setEname(storeName); // 门店名称
        request.setCustid(mCustId); // 客户id
        request.setManager(manager); // 老板
        request.setManagermobile(mManagerMobile); // 注册手机号码
        // Optional fields are sent as empty strings rather than omitted.
        request.setContacttele(TextUtils.isEmpty(contacttele)?"":contacttele); // 负责电话
        request.setContactor(TextUtils.isEmpty(contactor)?"":contactor); // 负责人
        request.setContactmobile(TextUtils.isEmpty(contactmobile)?"":contactmobile); // 负责手机号码
        request.setAreaid(mArearId); // 地区id
        request.setBaiduaddr(TextUtils.isEmpty(mBaiduAddr)?"":mBaiduAddr); // 百度地址
        request.setLatitude(mLatitude); // 纬度
        request.setLongitude(mLongitude); // 经度
        request.setAddress(address); // 地址
        request.setQq(qq); // qq
        request.setOrgtype(mOrgType); // 门店类型
        // The SMS code from the starting intent goes along with the registration mobile.
        request.setSmscode(mMsgCode); // 注册验证码
        String url = "";
        if (null != mShopInfoResponse){
            url = mShopInfoResponse.getPicUrl();
        }

        // The uploaded name wins over the loaded url; for example an empty upload name with shop
        // picUrl "a.jpg" sends "a.jpg", and with no shop info and no upload the null url becomes
        // "" below.
        String picstr = TextUtils.isEmpty(mFileServiceRelPath)?url:mFileServiceRelPath; // 图片存储

        if (picstr == null){
            picstr = "";
        }

        request.setPhotos(picstr);

        return request;
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // 2 is the request code passed by getSysCamToTakePhoto for the camera permission.
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // An empty result array means the request was cancelled, which counts as a
                    // denial.
                    goTakePhoto();
                } else {
                    // On denial a tip dialog appears; choice 0 opens the app's settings page, and
                    // any choice closes the dialog.
                    final PermissionTipDialog dialog = new PermissionTipDialog(this);
                    dialog.show();
                    dialog.setOnClickChooseListener(new PermissionTipDialog.OnClickChooseListener() {
                        @Override
                        public void onClickChoose(int choice) {
                            switch (choice) {
                                case 0:
                                    PermissionUtil.startAppSettings(ImproveInfoActivity.this);
                                    break;
                                default:
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    private void getSysCamToTakePhoto() {
        // When PermissionUtil.isMNC() is true, the camera permission is checked at runtime and
        // requested with code 2 if missing; otherwise capture starts straight away.
        if (PermissionUtil.isMNC()) {
            if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {  //已允许
                goTakePhoto();
            } else {  //未允许
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
            }
        } else {
            goTakePhoto();
        }
    }

    private void goTakePhoto() {
        // The capture is written to tempFile, where takeSuccess later reads it.
        Uri imageUri = Uri.fromFile(tempFile);

        final TakePhoto takePhoto = getTakePhoto();

        // The limits are parsed from strings to 102400 and 800 for the compress config;
        // pickGallery uses the same values.
        int maxSize = Integer.parseInt("102400");
        int maxPixel = Integer.parseInt("800");
        //压缩图片
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(maxPixel).create();
        takePhoto.onEnableCompress(config, false);
        // Starts capture with crop; getCropOptions(false) gives a square crop, and the result
        // arrives in takeSuccess, takeFail or takeCancel.
        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(false));
    }

    private void getLocation() {
        // A cached location from MyLocation skips starting a new client.
        mBDLocation = MyLocation.instance().getBdLocation();

        if (mBDLocation == null) {
            //定位初始化
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            // Turns on GPS, asks for bd09ll coordinates, full address data and an update every
            // 10000 ms.
            if (!option.isOpenGps()) {
                option.setOpenGps(true);    // 打开gps
            }
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(10000);
            option.setAddrType("all");
            mLocClient.setLocOption(option);
            mLocClient.start();
        }
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The first non-null location is stored and the listener removed, so later updates do
            // not replace it; the client itself keeps running until onDestroy stops it.
            if (bdLocation != null) {
                mBDLocation = bdLocation;
                mLocClient.unRegisterLocationListener(myListener);
            }
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri, int size) {
        // Starts the system crop activity on the given image: 1:1 aspect, size by size output (300
        // from onActivityResult), with the bitmap returned in the extras; the result comes back
        // under PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
        intent.putExtra("crop", "true");// 设置可裁剪
        intent.putExtra("aspectX", 1);// X方向上的比例
        intent.putExtra("aspectY", 1);// Y方向上的比例
        intent.putExtra("outputX", size);// 裁剪区的宽
        intent.putExtra("outputY", size);// 裁剪区的高
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);// 设置是否将数据保留在Bitmap中返回
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 设置输出的格式
        startActivityForResult(intent, PHOTO_REQUEST_CUT); //裁剪返回：onActivityResult -> case PHOTO_REQUEST_CUT:
    }

    private void setPicToView(Intent picdata) {
        // Proceeds only when the crop result has extras, but the image itself is read from
        // tempFile.
        if (picdata != null) {
            Bundle extras = picdata.getExtras();
            if (extras != null) {
                // Loads tempFile at up to 450 by 450, cuts a 450-pixel centre square, shows it and
                // saves it to filePath, which submit then uploads; a failed save is only printed,
                // and the preview still shows.
                Bitmap bm = BitmapUtil.getSmallBitmap(tempFile.getPath(), 450, 450);//加载大图
                Bitmap bitmap = BitmapUtil.centerSquareScaleBitmap(bm, 450); //压缩成缩略图
                Drawable drawable = new BitmapDrawable(bitmap);
                mIvLogo.setImageDrawable(drawable);
                try {
                    BitmapUtil.saveFile(bitmap, filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Request codes for the system camera, gallery and crop intents handled in onActivityResult.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 21;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 22;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 23;// 结果

    /**
     * 从相册中取图片
     */
    private void pickGallery() {
        // Same target file and compression limits as goTakePhoto, but the source is the gallery.
        Uri imageUri = Uri.fromFile(tempFile);
        final TakePhoto takePhoto = getTakePhoto();
        int maxSize = Integer.parseInt("102400");
        int maxPixel = Integer.parseInt("800");
        //压缩图片
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(maxPixel).create();
        takePhoto.onEnableCompress(config, false);
        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions(false));
    }


    private CropOptions getCropOptions(boolean isPhoto) {
        // An 800 by 800 aspect makes the crop square; isPhoto goes to setWithOwnCrop, and both
        // callers pass false.
        int height = 800;
        int width = 800;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(isPhoto);
        return builder.create();
    }


    @Override
    public void takeSuccess(TResult result) {
        // The parent call runs first, then the cropped capture in tempFile is previewed and saved
        // to filePath so that submit finds and uploads it.
        super.takeSuccess(result);
        // Previews the capture from tempFile and saves it to filePath, so submit uploads it.
        if (!"".equals(tempFile.getPath().trim())) {
            // The image is loaded at up to 450 by 450 without the centre-square step used in
            // setPicToView.
            Bitmap bm = BitmapUtil.getSmallBitmap(tempFile.getPath(), 450, 450);//加载大图
            Drawable drawable = new BitmapDrawable(bm);
            mIvLogo.setImageDrawable(drawable);
            try {
                // A failed save is only printed; the preview stays, but submit will find no file
                // and send the old picture url.
                BitmapUtil.saveFile(bm, filePath);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles its own codes first; the cases below are matched by request code, and
        // a few act without checking resultCode.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == RESULT_OK) { // 标记门店定位
                    // Both coordinates default to 0 when missing.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String baiduaddress = data.getStringExtra("baiduaddress");
                    String address = data.getStringExtra("address"); // 选择位置之后的门店详细地址显示

                    // The mark is accepted only when both values are nonzero; for example latitude
                    // 31.2 with longitude 0 leaves the earlier position and flag unchanged.
                    if (latitude != 0 && longitude != 0) {
                        mLatitude = latitude;
                        mLongitude = longitude;
                        mBaiduAddr = baiduaddress;
                        mTvMarker.setVisibility(View.VISIBLE); // 已定位
                        mTvLocation.setVisibility(View.GONE);  // 待定位
                        // The detailed address field is overwritten with the address chosen on the
                        // map.
                        mEdtAddress.setText(address); // 门店位置地址
                        isMarkStroeAddress = true;
                    }

                }
                break;
            case PHOTO_REQUEST_TAKEPHOTO: // 拍摄完成回传
                if (resultCode == RESULT_OK) {
                    // 启动裁剪
                    startPhotoZoom(Uri.fromFile(tempFile), 300);
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                // 从相册返回的数据
                if (data != null) {
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    // Reads the DATA column to get a file path for the picked image.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // 如果是标准Uri
                    if (uri != null) {

                        ContentResolver cr = this.getContentResolver();
                        // With a cursor, the path comes from the first row's DATA column; without
                        // one, the uri's own path is used; either way the file is copied into
                        // tempFile before cropping.
                        Cursor cursor = cr.query(uri, proj, null, null, null);
                        if (cursor != null) {
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String path = cursor.getString(column_index);
                            File p = new File(path);
                            BitmapUtil.copyfile(p, tempFile, true);
                            startPhotoZoom(data.getData(), 300);
                        } else {
                            File p = new File(uri.getPath());
                            BitmapUtil.copyfile(p, tempFile, true);
                            startPhotoZoom(data.getData(), 300);
                        }
                    }
                }
                break;
            case PHOTO_REQUEST_CUT:
                // No resultCode check: setPicToView itself skips when the crop returns no data or
                // extras.
                setPicToView(data); // 裁剪返回
                break;
            case 3001: // 地区
                if (resultCode == RESULT_OK) {
                    // The area id defaults to -1 when missing, which checkParam then rejects.
                    int areaid = data.getIntExtra("areaid", -1);
                    String areatext = data.getStringExtra("area");
                    mArearId = areaid; // 设置地区id
                    mTvArea.setText(areatext); // 设置地区
                }
                break;

            case 3005: // 门店类型
                if (resultCode == RESULT_OK) {
                    // The store type id defaults to -1 when missing, and that value replaces the
                    // default 31.
                    int paraId = data.getIntExtra("paraId", -1);
                    String paraName = data.getStringExtra("paraName");
                    mOrgType = paraId; // 设置门店类型id
                    mTvType.setText(paraName); // 设置门店类型
                }
                break;

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The saved logo at filePath is removed when the screen is destroyed, and the location
        // client is stopped only if getLocation created it.
        BitmapUtil.deleteImage(filePath);
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

}

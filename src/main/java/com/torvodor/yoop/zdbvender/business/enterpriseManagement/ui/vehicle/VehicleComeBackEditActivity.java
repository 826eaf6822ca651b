/*
 * Collects a vehicle's return record (odometer reading, notes, fee bearer, return time and
 * odometer photos) and submits it through VehicleManagementService. onCreate binds the views and
 * builds the photo grid and time picker. It then restores saved state or reads the passed
 * VehicleInfoBean, and starts location updates whose latest valid fix is written into Constant
 * fields. Saving first uploads each photo not yet uploaded through ImageUploadService. A listener
 * waits until every photo reports success, then validates and sends the request built by
 * getRequest. A successful response returns RESULT_OK to the caller, and onSaveInstanceState
 * stores the same request so a recreated screen refills its fields and photos.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.VehicleInfoBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.VehicleManagementService;
import com.torvodor.yoop.zdbvender.business.request.CreateVehicleComeBackInfoRequest;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadActor;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadService;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the grid adapter's listener. Taps on the add tile open the camera, taps on a photo
 * open the browser, and delete taps ask for confirmation first.
 */
public class VehicleComeBackEditActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener {
    @BindView(R.id.head_view)
    NewHeader mHeaderView;

    /**
     * Read-only fields filled from mVehicleInfo in initData: report date, reporter, outgoing
     * mileage and destination.
     */
    @BindView(R.id.tv_report_date)
    TextView mTvReportDate;
    @BindView(R.id.tv_report_user)
    TextView mTvReportUser;
    @BindView(R.id.tv_mileage)
    TextView mTvMileage;
    @BindView(R.id.tv_destination)
    TextView mTvDestination;
    @BindView(R.id.picture_grid)
    TorvodorGridView mImageGridView;
    /**
     * getRequest reads these three inputs back. The return date text is set only by the time
     * picker or by restored state.
     */
    @BindView(R.id.edt_come_back_miles)
    EditText mEdtComeBackMiles;
    @BindView(R.id.edt_notes)
    EditText mEdtNotes;
    @BindView(R.id.edt_fees_charged)
    EditText mEdtFeesCharged;
    @BindView(R.id.ly_come_back_date)
    RelativeLayout mLyComeBackDate;
    @BindView(R.id.tv_come_back_date)
    TextView mTvComeBackDate;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * VehicleInfoBean 车辆信息数据
     */
    private VehicleInfoBean mVehicleInfo;
    /**
     * 图片网格适配器
     */
    private ImageGridViewAdapter mImageAdapter;
    /**
     * Built once in initCustomTimePicker and shown when mLyComeBackDate is clicked.
     */
    private TimePickerView mPvCustomTime;
    /**
     * Passed to the grid adapter and the image browser. It stays true in this class, so photos can
     * be added and removed.
     */
    private boolean mEditable = true;
    private ChooseDialog mDialog;
    /**
     * Started in initBaiduLocation and stopped in onDestroy, which also unregisters
     * mLocationListener.
     */
    private LocationClient mLocClient;
    /**
     * Set only when restoring from a saved Bundle, and used only to refill the form in initData.
     */
    private CreateVehicleComeBackInfoRequest mRequestParams;

    /**
     * Null until the first submit passes validation; kept so onDestroy can cancel a submit that is
     * still pending.
     */
    private Call<BaseNewResponse<Integer>> mCreateVehicleComeBackInfoCall;

    /**
     * Opens this screen from a fragment with the vehicle to report on. The fragment receives
     * RESULT_OK in onActivityResult only after a successful submit.
     */
    public static void startForResult(BaseFragment fragment, VehicleInfoBean vehicleInfo, int reqCode) {
        Intent intent = new Intent(fragment.getActivity(), VehicleComeBackEditActivity.class);
        intent.putExtra("vehicleInfo", vehicleInfo);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_come_back_edit);

        ButterKnife.bind(this);

        // initUI must run before initData, because restoring saved photos adds them to
        // mImageAdapter, which initUI creates. initListener comes last because it uses
        // mPvCustomTime, which initUI builds.
        initUI();
        initData(savedInstanceState);
        initBaiduLocation();
        initListener();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The form is captured as the same request object that gets submitted, so initData can
        // refill every field and the photo list from it. getRequest reads mVehicleInfo, so the
        // vehicle is saved alongside.
        CreateVehicleComeBackInfoRequest param = getRequest();
        savedInstanceState.putSerializable("request", param);
        savedInstanceState.putSerializable("vehicleInfo", mVehicleInfo);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void initData(Bundle savedInstanceState) {
        // Creates the photo folder before any capture writes into it.
        File file = new File(FILE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        // Renews the time part of the key passed as the first argument of
        // createVehicleComeBackInfo. Every onCreate, a recreation included, starts with a new key.
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

        if (savedInstanceState == null) {
            mVehicleInfo = (VehicleInfoBean) getIntent().getSerializableExtra("vehicleInfo");
        } else {
            mRequestParams = (CreateVehicleComeBackInfoRequest) savedInstanceState.getSerializable("request");
            mVehicleInfo = (VehicleInfoBean) savedInstanceState.getSerializable("vehicleInfo");

            if (mRequestParams != null) {
                // The saved photo list is a single comma-separated string. Blank entries, such as
                // the one left by a trailing comma, are skipped below.
                String[] picArr = mRequestParams.getBackphotos().split(",");
                if (picArr != null && picArr.length > 0) {
                    for (String para : picArr) {
                        if (StringUtil.isBlank(para)) {
                            continue;
                        }
                        PictureInfo attachmentBean = new PictureInfo();
                        // An entry that contains FILE_PATH is a photo taken into the local folder
                        // and is restored as picUrl; any other entry becomes picFcPath. For
                        // example, FILE_PATH + "/a.jpg" becomes a picUrl, while a path outside
                        // that folder becomes a picFcPath.
                        if (para.indexOf(FILE_PATH) != -1) {
                            attachmentBean.setPicUrl(para);
                        } else {
                            attachmentBean.setPicFcPath(para);
                        }

                        mImageAdapter.addImage(attachmentBean);
                    }
                }
                // Backmiles is an int, so a form saved with an empty or unparsable mileage comes
                // back showing "0".
                mEdtComeBackMiles.setText("" + mRequestParams.getBackmiles());
                mEdtNotes.setText(mRequestParams.getBackdsp());
                mEdtFeesCharged.setText(mRequestParams.getFeescharged());
                mTvComeBackDate.setText(mRequestParams.getBacktime());
            }
        }
        // When mVehicleInfo is null, the header fields stay empty.
        if (mVehicleInfo != null) {

            mTvReportUser.setText(mVehicleInfo.getCreator());
            mTvReportDate.setText(mVehicleInfo.getCreatedate());
            mTvDestination.setText(mVehicleInfo.getDestination());
            mTvMileage.setText("" + mVehicleInfo.getOutmiles());
        }
    }

    private void initUI() {
        // The adapter holds the photo list. upload, getRequest and state restore all read it
        // through getImages or getPictureUrls.
        mImageAdapter = new ImageGridViewAdapter(this, mEditable);
        mImageAdapter.setOnImageGridViewAdapterListener(this);
        mImageGridView.setAdapter(mImageAdapter);

        initCustomTimePicker();
    }

    private void initBaiduLocation() {
        //定位初始化
        mLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        if (!option.isOpenGps()) {// 判断GPS是否已开启
            option.setOpenGps(true);// 开启GPS
        }
        option.setCoorType("bd09ll"); //可选，默认gcj02，设置返回的定位结果坐标系
        option.setAddrType("all");//返回的定位结果包含地址信息
        mLocClient.setLocOption(option);

        //创建定位监听器
        mLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {
                // A failed fix (a result type other than these four) carries placeholder coordinates:
                // it is ignored and the last known position stays.
                if (location != null && LocationUtil.isValidFix(location)) {
                    Constant.CUR_BAIDUADDRESS = location.getAddrStr();
                    Constant.CUR_LATITUDE = location.getLatitude();
                    Constant.CUR_LONGITUDE = location.getLongitude();
                }
            }
        };

        //注册监听函数
        mLocClient.registerLocationListener(mLocationListener);
        // Fixes keep arriving until onDestroy stops the client.
        mLocClient.start();
    }

    private void initListener() {
        mHeaderView.setRightTitle("历史记录");
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // Finishing without calling setResult leaves the caller with RESULT_CANCELED.
                VehicleComeBackEditActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
            }
        });
        mLyComeBackDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPvCustomTime.show();
            }
        });
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uploads photos first. The submit runs only after every photo has uploaded,
                // either straight away or later from the upload listener.
                upload();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCreateVehicleComeBackInfoCall != null) {
            mCreateVehicleComeBackInfoCall.cancel();
        }
        // Pairs with addUploadStatListener in upload, which may have registered a listener that
        // refers to this activity.
        ImageUploadService.instance().removeUploadStatListener();
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(mLocationListener);
            mLocClient.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, final PictureInfo imageBean, final int position) {
        // The photo is removed only after the user confirms; cancelling leaves the grid unchanged.
        mDialog = new ChooseDialog(this, "您确定要删除吗?");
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
        // The add tile starts a capture into a new timestamped jpg under FILE_PATH. Any other
        // position opens the browser at that photo.
        if (imageAdapter.isNewImageIcon(position)) {
            // The path is stored before the camera opens so afterPhoto can find the file when the
            // result arrives.
            mImageFilePath = FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");
            // When PermissionUtil.isMNC() is true, the camera permission is checked first. If it
            // is missing, a request with code 2 is made and this tap does not open the camera.
            if (PermissionUtil.isMNC()) {
                if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                    startCameraActivity(mImageFilePath);
                } else {
                    PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
                }
            } else {
                startCameraActivity(mImageFilePath);
            }
        } else {
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    /**
     * 查看大图片
     *
     * @param pictures 图片集
     * @param pos      当前选择浏览的位置
     */
    private void viewLargeImage(List<PictureInfo> pictures, int pos) {
        // A null list opens nothing.
        if (pictures != null) {
            ImageBrowseActivity.start(this, pictures, pos, mEditable);
        }
    }

    private void initCustomTimePicker() {
        /*
         * Calendar 的月份范围是 0-11，调用 set 方法设置时间时月份需按此取值
         */
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        //时间选择器 ，自定义布局
        mPvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTvComeBackDate.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel values to onTimeSelect
                                // before the picker closes. Cancel closes the picker without
                                // changing the shown date.
                                mPvCustomTime.returnData();
                                mPvCustomTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // The formatted text becomes backtime in the request, with hours on a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 拍照
     *
     * @param path 照片保存路径
     */
    private void startCameraActivity(String path) {
        // Creates the parent folder if needed so the camera app can write the file.
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orientation", 0);
        // With EXTRA_OUTPUT the full image is written to this file, so afterPhoto reads
        // mImageFilePath rather than the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQ_CODE_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored, so no empty photo is added.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_TAKE_PHOTO:
                    afterPhoto();
                    break;
            }
        }
    }

    /**
     * 拍照后返回，加载显示图片
     */
    public void afterPhoto() {
        // The photo is rotated, then added. If rotating or adding throws, the photo is left out,
        // but the grid is still refreshed.
        if (mImageFilePath != null && !mImageFilePath.isEmpty()) {
            //旋转图片
            try {
                BitmapUtil.rotateImage(this, mImageFilePath);
                PictureInfo imageBean = new PictureInfo();
                imageBean.setPicUrl(mImageFilePath);
                mImageAdapter.addImage(imageBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tags every photo, registers one listener, then starts uploads. For example, with three
     * photos where one is already uploaded, isAllFinish turns false and two uploads start; the
     * listener submits when the last one reports success. With no photos the loop is skipped and
     * the method goes straight to reqCreateVehicleComeBackInfo, whose checks include a non-blank
     * photo list.
     */
    public synchronized void upload() {
        boolean isAllFinish = true;
        //上传图片
        final List<PictureInfo> pictures = mImageAdapter.getImages();
        for (PictureInfo pictureInfo : pictures) {
            // picTime is reset on every save attempt, including for photos uploaded earlier.
            pictureInfo.setPicType("VEHICLE");
            pictureInfo.setPicTime(System.currentTimeMillis());
            pictureInfo.setRefName("车辆里程");
        }

        if (pictures.size() > 0) {
            final ImageUploadService imageUploadService = ImageUploadService.instance();
            // Each save creates a new listener, and every reported result is checked against the
            // whole list captured in pictures.
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(ASlQueueItem aItem, int stat) {
                    // When stat is 1, the request is submitted only once every photo has
                    // ST_UPLOAD_SUCCESS. Any other stat closes the progress dialog and asks the
                    // user to retry.
                    if (stat == 1) {
                        boolean isAllFinish = true;
                        for (PictureInfo p : pictures) {
                            if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(p.getPicStatus())) {
                                isAllFinish = false;
                                break;
                            }
                        }

                        if (isAllFinish) {
                            Base.getInstance().closeProgressDialog();
                            reqCreateVehicleComeBackInfo();
                        }
                    } else {
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(VehicleComeBackEditActivity.this, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            };

            imageUploadService.addUploadStatListener(mUploadStatListener);

            for (PictureInfo p : pictures) {
                // Pictures already uploaded or still uploading are not sent again. Any picture not
                // yet uploaded clears isAllFinish, and only the rest start an upload.
                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(p.getPicStatus())) {
                    isAllFinish = false;
                }
                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(p.getPicStatus()) &&
                        !PictureInfo.PicStatus.ST_UPLOADING.equals(p.getPicStatus())) {
                    try {
                        // The progress dialog is shown before each upload starts; the listener
                        // closes it.
                        Base.getInstance().showProgressDialog(this);
                        imageUploadService.upload(p);
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Still true only when every photo was already uploaded before this call, so the request
        // goes out without waiting for the listener.
        if (isAllFinish) {
            reqCreateVehicleComeBackInfo();
        }
    }

    private CreateVehicleComeBackInfoRequest getRequest() {
        final CreateVehicleComeBackInfoRequest createVehicleComeBackInfoRequest = new CreateVehicleComeBackInfoRequest();

        // Missing or non-numeric mileage falls back to 0, which reqCreateVehicleComeBackInfo
        // rejects. For example, "12a" or "12.5" becomes 0.
        int comebackMiles = 0;
        try {
            comebackMiles = Integer.valueOf(mEdtComeBackMiles.getText().toString().trim());
        } catch (Exception e) {
        }
        // Reads mVehicleInfo, so a non-null vehicle from the intent or the saved Bundle is
        // required here.
        createVehicleComeBackInfoRequest.setObjectid(mVehicleInfo.getObjectid());
        createVehicleComeBackInfoRequest.setBackmiles(comebackMiles);
        createVehicleComeBackInfoRequest.setBackdsp(mEdtNotes.getText().toString().trim());
        createVehicleComeBackInfoRequest.setFeescharged(mEdtFeesCharged.getText().toString().trim());
        createVehicleComeBackInfoRequest.setBacktime(mTvComeBackDate.getText().toString().trim());
        // This is the same comma-separated string that initData splits when restoring.
        createVehicleComeBackInfoRequest.setBackphotos(mImageAdapter.getPictureUrls());

        // Coordinates and address come from the last valid fix stored in Constant. If none has
        // arrived yet, whatever values were stored earlier are sent.
        createVehicleComeBackInfoRequest.setBacklongitude(Constant.CUR_LONGITUDE);
        createVehicleComeBackInfoRequest.setBacklatitude(Constant.CUR_LATITUDE);
        createVehicleComeBackInfoRequest.setBackaddress(Constant.CUR_BAIDUADDRESS);

        return createVehicleComeBackInfoRequest;
    }

    private void reqCreateVehicleComeBackInfo() {
        final CreateVehicleComeBackInfoRequest createVehicleComeBackInfoRequest = getRequest();

        // Checks run in this order and stop at the first failure, before any network call. Mileage
        // must be positive and strictly above the outgoing mileage (outgoing 1000 with return 1000
        // is rejected, 1001 passes). Photos, fee bearer and return time must not be blank.
        if (createVehicleComeBackInfoRequest.getBackmiles() <= 0) {
            Toast.makeText(this, "回归里程表数不正确", Toast.LENGTH_SHORT).show();
            return;
        } else if (createVehicleComeBackInfoRequest.getBackmiles() <= mVehicleInfo.getOutmiles()) {
            Toast.makeText(this, "回归里程表数不能小于外出里程表数", Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtil.isBlank(createVehicleComeBackInfoRequest.getBackphotos())) {
            Toast.makeText(this, "请拍回归里程表数照片", Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtil.isBlank(createVehicleComeBackInfoRequest.getFeescharged())) {
            Toast.makeText(this, "费用承担方不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtil.isBlank(createVehicleComeBackInfoRequest.getBacktime())) {
            Toast.makeText(this, "回归时间不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Base.getInstance().showProgressDialog(this);

        // The request's fields are sent as a map. The key IMEI + CURRENT_TIME stays the same
        // across retries until CURRENT_TIME is renewed below.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(createVehicleComeBackInfoRequest);
        mCreateVehicleComeBackInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(VehicleManagementService.class)
                .createVehicleComeBackInfo(Constant.IMEI + Constant.CURRENT_TIME, objectMap);
        mCreateVehicleComeBackInfoCall.enqueue(new retrofit2.Callback<BaseNewResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                Base.getInstance().closeProgressDialog();

                // On success the screen returns RESULT_OK and finishes. A null body, an
                // unsuccessful HTTP status or any server code other than REPEAT_SUBMIT_ERROR
                // renews CURRENT_TIME, so the next attempt carries a new key; REPEAT_SUBMIT_ERROR
                // keeps the old key.
                if (response.isSuccessful()) {
                    BaseNewResponse<Integer> cvoResponse = response.body();
                    if (cvoResponse != null && cvoResponse.isSuccess()) {
                        ToastShow.showToast(VehicleComeBackEditActivity.this, "提交成功", 2000);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        VehicleComeBackEditActivity.this.finish();
                    } else if (cvoResponse == null) {
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(VehicleComeBackEditActivity.this, "提交失败", 2000);
                    } else {
                        if (!cvoResponse.getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        ToastShow.showToast(VehicleComeBackEditActivity.this, cvoResponse.getRetMsg(), 2000);
                    }
                } else {
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(VehicleComeBackEditActivity.this, "提交失败", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
                // A transport failure closes the dialog and shows the mapped message but leaves
                // CURRENT_TIME unchanged, so a retry reuses the same key.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(VehicleComeBackEditActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    //拍照
    public final static int REQ_CODE_TAKE_PHOTO = 1;
    /**
     * Static, so it belongs to the class rather than to one instance. An activity recreated in the
     * same process still sees the path of the last capture it started.
     */
    private static String mImageFilePath;
    /**
     * Computed once when the class loads, from the application's sdcard path.
     */
    private static String FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/vehicle";

    /**
     * Registered with ImageUploadService in upload and removed in onDestroy.
     */
    private ImageUploadActor.UploadStatListener mUploadStatListener;
    //定位相关
    public BDLocationListener mLocationListener = null;
}

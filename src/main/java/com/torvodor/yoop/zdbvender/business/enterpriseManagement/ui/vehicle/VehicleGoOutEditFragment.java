/*
 * A form for recording that a vehicle is going out: car number, odometer reading, destination,
 * driver, description, departure time and odometer photos taken with the camera. Photos are
 * written under FILE_PATH and shown in an ImageGridViewAdapter. Saving runs upload(), which sends
 * each picture not yet uploaded to ImageUploadService and submits the form through
 * reqCreateVehicleGoOutInfo once every picture reports success. Form values are always read back
 * from the views by getRequest, both for submitting and for saving instance state, and initInfo
 * writes a request back into the views. The global Constant.CURRENT_TIME forms part of the submit
 * id: it is renewed on entry and on most failures, but kept on a repeat-submit error or a network
 * failure.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.CommonInfoService;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.VehicleManagementService;
import com.torvodor.yoop.zdbvender.business.request.CreateVehicleGoOutInfoRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCurrentStaffInfoResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The grid adapter reports delete taps to onDelImgClick and taps on a tile or the add tile to
 * onViewImgClick.
 */
public class VehicleGoOutEditFragment extends BaseFragment implements ImageGridViewAdapter.OnImageGridViewAdapterListener {


    /**
     * Matched in onActivityResult so that only camera results reach afterPhoto.
     */
    public static final int REQ_CODE_TAKE_PHOTO = 1;
    /**
     * Computed once when the class loads. It is both the folder for new photos and the marker
     * initInfo uses to tell local photo files from remote paths.
     */
    private static String FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/vehicle";

    @BindView(R.id.picture_grid)
    TorvodorGridView mImageGridView;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.edt_outdsp)
    TextView mEdtOutDsp;
    @BindView(R.id.edt_driver)
    TextView mEdtDriver;
    @BindView(R.id.edt_out_miles)
    TextView mEdtOutMiles;
    @BindView(R.id.edt_vehicle_no)
    TextView mEdtVehicleNo;
    @BindView(R.id.edt_destination)
    TextView mEdtDestination;
    @BindView(R.id.tv_go_out_date)

    TextView mTvGoOutDate;
    @BindView(R.id.ly_go_out_date)
    RelativeLayout mLyGoOutDate;
    private ImageGridViewAdapter mImageAdapter;
    private ChooseDialog mDialog;
    private TimePickerView mPvCustomTime;

    /**
     * Path of the photo the camera is writing. Being static, it outlives this instance, so
     * afterPhoto can still read it if the fragment is recreated while the camera is open, as long
     * as the process lives.
     */
    private static String mImageFilePath;
    private ImageUploadActor.UploadStatListener mUploadStatListener;
    //true 可编辑 false 不可编辑
    private boolean mEditable = true;
    private CreateVehicleGoOutInfoRequest mRequestParams;
    private QueryCurrentStaffInfoResponse mUserInfo;
    /**
     * Static, so the setter below replaces the listener for every instance, and the last one set
     * is the one called after a successful submit.
     */
    private static OnViewPagerListener mOnViewPagerListener;
    /**
     * Both pending calls are kept so that onDestroy can cancel them.
     */
    private Call<BaseNewResponse<Integer>> mCreateVehicleGoOutInfoCall;
    private Call<BaseNewResponse<QueryCurrentStaffInfoResponse>> mUserInfoCall;

    public OnViewPagerListener getOnViewPagerListener() {
        return mOnViewPagerListener;
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.mOnViewPagerListener = onViewPagerListener;
    }


    public VehicleGoOutEditFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vehicle_go_out_edit, container, false);
        // Views must be bound before the init steps. initView also has to run before initData,
        // because initInfo uses mImageAdapter, and before initListener, which shows mPvCustomTime.
        ButterKnife.bind(this, view);
        receiveData();
        initView();
        initData(savedInstanceState);
        initListener();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The snapshot is built from the current views rather than from mRequestParams, so unsent
        // edits and the adapter's photo list survive recreation and come back through initInfo.
        CreateVehicleGoOutInfoRequest request = getRequest();
        outState.putSerializable("request", request);
        outState.putSerializable("userInfo",mUserInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so that their callbacks are not left running for a
        // destroyed fragment.
        if (mCreateVehicleGoOutInfoCall != null) {
            mCreateVehicleGoOutInfoCall.cancel();
        }
        if (mUserInfoCall!=null){
            mUserInfoCall.cancel();
        }
        //移除图片上传监听
        ImageUploadService.instance().removeUploadStatListener();
    }


    private void initData(Bundle savedInstanceState) {
        // The photo folder is created up front. startCameraActivity also creates the parent of
        // each file it uses.
        File file = new File(FILE_PATH);

        if (!file.exists()) {
            file.mkdirs();
        }

        //每次进入编辑页面都是新的请求
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
        // CURRENT_TIME has already been renewed at this point, so a restored form gets a new
        // submit id, not the one used before recreation.
        if (savedInstanceState != null) {
            mRequestParams = (CreateVehicleGoOutInfoRequest) savedInstanceState.getSerializable("request");
            mUserInfo = (QueryCurrentStaffInfoResponse) savedInstanceState.getSerializable("userInfo");
            initInfo(mRequestParams);
        }
        // Staff info is fetched only when it was not restored. Either way the department label
        // shows its posname.
        if (mUserInfo == null) {
            reqUserInfo();
        }else {
            mTvDepartment.setText(mUserInfo.getPosname());
        }
    }

    /***
     *  更新数据
     * @param params
     */
    private void initInfo(CreateVehicleGoOutInfoRequest params) {
        // A null request leaves the form unchanged. Otherwise the grid is cleared and rebuilt from
        // outPhotos split on commas, with blank entries skipped. For example, FILE_PATH +
        // "/a.jpg,,x/b.jpg" gives two tiles: the first contains FILE_PATH and becomes a picUrl, as
        // afterPhoto sets for camera shots, and the second becomes a picFcPath.
        if (params != null) {
            mImageAdapter.clear();
            String outPhotos = params.getOutPhotos();
            if (!StringUtil.isBlank(outPhotos)) {
                String[] photoUrls = outPhotos.split(",");
                if (photoUrls != null && photoUrls.length > 0) {
                    for (String url : photoUrls) {
                        if (!StringUtil.isBlank(url)) {
                            PictureInfo attachmentBean = new PictureInfo();
                            if (url.indexOf(FILE_PATH) != -1) {
                                attachmentBean.setPicUrl(url);
                            } else {
                                attachmentBean.setPicFcPath(url);
                            }
                            mImageAdapter.addImage(attachmentBean);
                        }
                    }
                }
            }
            mImageAdapter.notifyDataSetChanged();

            // The mileage value is turned into text by string concatenation before it is shown.
            mEdtOutMiles.setText(params.getOutMiles()+"");
            mEdtVehicleNo.setText(params.getCarNo());
            mEdtDestination.setText(params.getDestination());
            mEdtDriver.setText(params.getDriver());
            mEdtDestination.setText(params.getDestination());
            mEdtOutDsp.setText(params.getOutDsp());
            mTvGoOutDate.setText(params.getOutTime());
        }
    }

    /**
     * A new request is built from the views on each call, and nothing is cached. Mileage text that
     * is empty or not an integer, such as "" or "12.5", is caught and left as 0, which
     * reqCreateVehicleGoOutInfo then rejects as "<= 0".
     */
    private CreateVehicleGoOutInfoRequest getRequest() {
        CreateVehicleGoOutInfoRequest request = new CreateVehicleGoOutInfoRequest();
        int outMile = 0;
        try {
            outMile = Integer.valueOf(mEdtOutMiles.getText().toString().trim());
        } catch (Exception e) {
        }
        request.setOutMiles(outMile);
        request.setCarNo(mEdtVehicleNo.getText().toString().trim());
        request.setDestination(mEdtDestination.getText().toString().trim());
        request.setDriver(mEdtDriver.getText().toString().trim());
        // initInfo reads this value back by splitting it on commas.
        request.setOutPhotos(mImageAdapter.getPictureUrls());
        request.setOutDsp(mEdtOutDsp.getText().toString().trim());
        request.setOutTime(mTvGoOutDate.getText().toString().trim());
        // Location fields are copied from the global Constant values at the moment the request is
        // built.
        request.setOutlongitude(Constant.CUR_LONGITUDE);
        request.setOutlatitude(Constant.CUR_LATITUDE);
        request.setOutaddress(Constant.CUR_BAIDUADDRESS);
        return request;
    }

    private void receiveData() {
    }


    private void initView() {
        // mEditable is only ever given its initial value in this class, so the grid and the image
        // browser both get true.
        mImageAdapter = new ImageGridViewAdapter(getContext(), mEditable);
        mImageAdapter.setOnImageGridViewAdapterListener(this);
        mImageGridView.setAdapter(mImageAdapter);
        // The picker is built here so that the date row's click listener set in initListener shows
        // an existing picker.
        initCustomTimePicker();
    }

    private void initListener() {
        mLyGoOutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mPvCustomTime.show();
            }
        });
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                upload();
            }
        });
    }

    private void initCustomTimePicker() {
        // Calendar months count from zero, so each month argument below is one less than the
        // calendar month meant. Hour and minute fields keep the current time.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        mPvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                mTvGoOutDate.setText(getTime(date));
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
                                // returnData fires onTimeSelect with the wheel's current value,
                                // which writes the formatted time to mTvGoOutDate, and then the
                                // picker closes. Cancel only closes it, leaving the text as it
                                // was.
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

    /**
     * Formats in the device's default time zone as "yyyy-MM-dd HH:mm:ss". getRequest later sends
     * this text as outTime, and initInfo shows it unchanged.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }


    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, final PictureInfo imageBean, int position) {

        // The picture is removed from the adapter only after OK is pressed in the confirmation
        // dialog. Cancel leaves it in place.
        mDialog = new ChooseDialog(getContext(), "您确定要删除吗?");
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

        // The add tile starts the camera, and any other tile opens the full list in
        // ImageBrowseActivity at that position.
        if (imageAdapter.isNewImageIcon(position)) {

            // A new file name is chosen on each tap, before the permission check, so
            // mImageFilePath changes even when the camera does not start.
            mImageFilePath = FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");
            // When PermissionUtil.isMNC() is true, the camera starts only if CAMERA permission is
            // already granted. Otherwise the permission is requested with code 2 and the camera is
            // not started in this call.
            if (PermissionUtil.isMNC()) {
                if (PermissionUtil.checkPermissionStatus(getActivity(), Manifest.permission.CAMERA)) {
                    startCameraActivity(mImageFilePath);
                } else {
                    PermissionUtil.requestPermission(getActivity(), Manifest.permission.CAMERA, 2);
                }
            } else {
                startCameraActivity(mImageFilePath);
            }
        } else {
            viewLargeImage(imageAdapter.getImages(), position);
        }

    }

    private void viewLargeImage(List<PictureInfo> pictures, int pos) {
        if (pictures != null) {
            ImageBrowseActivity.start(getContext(), pictures, pos, mEditable);
        }
    }

    private void startCameraActivity(String path) {
        // The parent folder is created and the file Uri is passed as EXTRA_OUTPUT, so the camera
        // app writes the image to mImageFilePath. The result comes back with REQ_CODE_TAKE_PHOTO.
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQ_CODE_TAKE_PHOTO);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled capture adds nothing, though mImageFilePath keeps
        // the unused path.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_TAKE_PHOTO:
                    afterPhoto();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The image is rotated in place before it is added. If rotateImage throws, the picture is not
     * added, but the grid is still refreshed.
     */
    public void afterPhoto() {
        if (mImageFilePath != null && !mImageFilePath.isEmpty()) {

            try {
                BitmapUtil.rotateImage(getContext(), mImageFilePath);//照片处理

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
     * Each press stamps every picture with the same type and ref name and a fresh time, including
     * pictures that were already uploaded. With no pictures, isAllFinish stays true and the submit
     * runs at once, where the blank outPhotos check then stops it.
     */
    public synchronized void upload() {
        boolean isAllFinish = true;
        final List<PictureInfo> pictures = mImageAdapter.getImages();
        for (PictureInfo pictureInfo : pictures) {
            pictureInfo.setPicType("VEHICLE");
            pictureInfo.setPicTime(System.currentTimeMillis());
            pictureInfo.setRefName("车辆里程");
        }
        if (pictures.size() > 0) {//若需要上传图片的话,开启监听
            ImageUploadService imageUploadService = ImageUploadService.instance();
            // A new listener is registered on each press, and onDestroy removes it. Status 1
            // checks every picture in the captured list. For two pictures, the first success finds
            // one not done and waits, and the second success closes the dialog and submits. Any
            // other status closes the dialog and shows a failure toast.
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(final ASlQueueItem aItem, int stat) {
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

                            reqCreateVehicleGoOutInfo();

                        }
                    } else {
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(getContext(), "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            imageUploadService.addUploadStatListener(mUploadStatListener);
            for (PictureInfo picture : pictures) {
                // The progress dialog is shown once for each picture queued. A HobbyException from
                // one upload is only logged, and the loop goes on with the rest. A picture still
                // uploading is not queued again but leaves the submit to the listener.
                if (PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    isAllFinish = false;
                }
                if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus()) &&
                        !PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    isAllFinish = false;
                    try {
                        //上传图片处理
                        Base.getInstance().showProgressDialog(getContext());

                        imageUploadService.upload(picture);
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // An immediate submit happens only when every picture was already ST_UPLOAD_SUCCESS or the
        // list is empty. Otherwise the listener submits once the last upload succeeds.
        if (isAllFinish) {
            reqCreateVehicleGoOutInfo();

        }
    }

    /***
     * 查询组织员工信息
     */
    private void reqUserInfo() {
        // When the HTTP status is not successful, the dialog just closes, with no message and
        // mUserInfo unchanged. Only a transport failure shows a toast.
        Base.getInstance().showProgressDialog(getContext());

        mUserInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(CommonInfoService.class).queryCurrentStaffInfo();
        mUserInfoCall.enqueue(new Callback<BaseNewResponse<QueryCurrentStaffInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryCurrentStaffInfoResponse>> call, Response<BaseNewResponse<QueryCurrentStaffInfoResponse>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    mUserInfo = response.body().getResult();
                    if (mUserInfo!=null){
                        mTvDepartment.setText(mUserInfo.getPosname());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryCurrentStaffInfoResponse>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(getContext(), "获取员工信息失败", 2000);
            }
        });

    }
    /**
     * 车辆外出
     */

    private void reqCreateVehicleGoOutInfo() {
        // Checks run in a fixed order, and only the first failure is reported. For example, a car
        // number with mileage "0" and no photos shows only the mileage message.
        final CreateVehicleGoOutInfoRequest request = getRequest();
        if (StringUtil.isBlank(request.getCarNo())) {
            Toast.makeText(getContext(), "车牌号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (request.getOutMiles() <= 0) {
            Toast.makeText(getContext(), "外出里程表数不正确", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getOutPhotos())) {
            Toast.makeText(getContext(), "请拍外出里程表数照片", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getDestination())) {
            Toast.makeText(getContext(), "目的地不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getDriver())) {
            Toast.makeText(getContext(), "司机不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isBlank(request.getOutTime())) {
            Toast.makeText(getContext(), "外出时间不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Base.getInstance().showProgressDialog(getContext());
            Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
            // The request is turned into a map of fields. The first argument joins IMEI and
            // CURRENT_TIME into the submit id, so a retry sends the same id until CURRENT_TIME is
            // renewed.
            mCreateVehicleGoOutInfoCall = NetworkUtil.getDefaultRetrofitInstance()
                    .create(VehicleManagementService.class)
                    .createVehicleGoOutInfo(Constant.IMEI + Constant.CURRENT_TIME, objectMap);
            mCreateVehicleGoOutInfoCall.enqueue(new Callback<BaseNewResponse<Integer>>() {
                @Override
                public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                    Base.getInstance().closeProgressDialog();
                    if (response.isSuccessful()) {
                        BaseNewResponse<Integer> cvoResponse = response.body();
                        if (cvoResponse != null && cvoResponse.isSuccess()) {

                            ToastShow.showToast(getContext(), "提交成功", 2000);
                            // On success the form is reset through initInfo with an empty request,
                            // which clears the grid, and the pager listener is asked to switch to
                            // item 1.
                            mRequestParams = new CreateVehicleGoOutInfoRequest();
                            initInfo(mRequestParams);
                            if (mOnViewPagerListener != null) {
                                mOnViewPagerListener.changeItem(1);
                            }

                        } else {
                            if (cvoResponse == null || !"REPEAT_SUBMIT_ERROR".equals(cvoResponse.getRetCode())) {//若为重复提交错误,则无需重新生成请求id
                                Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                            }
                            ToastShow.showToast(getContext(), cvoResponse != null ? cvoResponse.getRetMsg() : "提交失败", 2000);
                        }
                    } else {
                        // An unsuccessful HTTP status always gets a new submit id.
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(getContext(), "提交失败", 2000);
                    }
                }

                @Override
                public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
                    // A transport failure leaves CURRENT_TIME as it is, so the next save sends the
                    // same submit id.
                    Base.getInstance().closeProgressDialog();
                    ToastShow.showToast(getContext(), NetworkUtil.getHttpExceptionMessage(t), 2000);
                }
            });
        }
    }

    /**
     * Called by reqCreateVehicleGoOutInfo with index 1 after a successful submit.
     */
    public interface OnViewPagerListener {
        void changeItem(int index);
    }
}

/*
 * Lets a user attach camera photos and a note to an attendance clock record for one interval, then
 * uploads the photos and submits the record with the current location. The caller passes the
 * interval, tip mode, sign type and error number as extras, and a rotation restores them together
 * with the photo list from the saved state. Photos go from the camera into the grid adapter and
 * then through the shared upload service, whose listener sends the submit once every photo is
 * uploaded. The location and the submit key are kept in shared Constant fields that this screen
 * both reads and writes.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.IntervalBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.ClockManagementService;
import com.torvodor.yoop.zdbvender.business.request.CreateClockInfoRequest;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadActor;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadService;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the grid adapter's listener, so taps on the add cell, on a photo or on a photo's
 * delete control all come back to this activity.
 */
public class ClockEditActivity extends BaseActivity
                    implements ImageGridViewAdapter.OnImageGridViewAdapterListener{
    @BindView(R.id.head_view)
    NewHeader mHeaderView;           // header view
    @BindView(R.id.picture_grid)
    TorvodorGridView mImageGridView;          // captured photos
    @BindView(R.id.iv_refresh_view)
    ImageView mIvRefreshView;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.ly_tip_wrap)
    RelativeLayout mlyTipWrap;
    @BindView(R.id.tv_clockedit_notestitle)
    TextView mNoteTitle;
    @BindView(R.id.tv_clockedit_notes)
    EditText mEditNote;

    /**
     * Request code that onActivityResult matches for the camera result; the camera permission
     * request uses the separate code 2.
     */
    public static final int REQ_CODE_TAKE_PHOTO = 1;

    /**
     * Created lazily by startLocation and reused after that; it is stopped in onStop and again
     * after the first valid fix.
     */
    private LocationClient mLocationClient;
    private BDLocationListener mLocationListener;
    private ChooseDialog mDialog;
    /**
     * Holds the photo list that upload and the submit read; it is created early in initData when
     * photos are restored, otherwise in initUI.
     */
    private ImageGridViewAdapter mImageAdapter;  // image grid view adapter object
    /**
     * Replaced on every upload call and removed from the shared service in onDestroy.
     */
    private ImageUploadActor.UploadStatListener mUploadStatListener;
    /**
     * Kept so that onDestroy can cancel a submit that is still in flight.
     */
    private Call<BaseNewResponse<Integer>> mCreateClockInfoCall;
    private IntervalBean mIntervalBean; // attendance interval
    /**
     * 0 hides the tip area and picks the first title; any other value shows the tip area.
     */
    private int mShowTips;
    /**
     * Sent unchanged as the sign type of the record; mErrorNo below is only carried through the
     * saved state.
     */
    private int mSignType;
    /**
     * Static, so the target path chosen before the camera is launched outlives this instance, and
     * afterPhoto reads it back from here.
     */
    private static String mImageFilePath;
    /**
     * Passed to the adapter and to the image browser; nothing here changes it, so photos stay
     * removable.
     */
    private boolean mEditable = true;
    private int mErrorNo;

    /**
     * Folder for camera output, computed once when the class loads; initData and
     * startCameraActivity create it if it is missing.
     */
    public static String FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/clock";

    /**
     *
     * @param baseFragment
     * @param calender         attendance interval
     * @param signtype
     * @param reqCode
     */
    public static void startForResult(BaseFragment baseFragment, IntervalBean calender, int showTips, int signtype, long errorNo, int reqCode) {
        // The extra keys match the ones initData reads, and the result goes back to the fragment
        // under reqCode.
        Intent intent = new Intent(baseFragment.getActivity(), ClockEditActivity.class);
        intent.putExtra("intervalBean", calender);
        intent.putExtra("showTips", showTips);
        intent.putExtra("signType", signtype);
        intent.putExtra("errorNo", errorNo);
        baseFragment.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initUI, and initData must run first so that an
        // adapter it restores is reused and not replaced.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_edit);
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initUI();
        initListener();
    }

    /**
     * save current data when screen switch
     *
     * @param savedInstanceState
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The cast needs the adapter's list to be serializable; the photos come back through
        // initData on recreation.
        savedInstanceState.putSerializable("imageList", (Serializable) mImageAdapter.getImages());
        savedInstanceState.putSerializable("intervalBean", mIntervalBean);
        savedInstanceState.putInt("showTips", mShowTips);
        savedInstanceState.putInt("signType", mSignType);
        savedInstanceState.putInt("errorNo", mErrorNo);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * initialize data
     *
     * @param savedInstanceState
     */
    private void initData(Bundle savedInstanceState) {
        // Runs on every creation, rotation included, so each new instance of the screen also gets
        // a fresh submit key from CURRENT_TIME.
        File file = new File(FILE_PATH);
        if (!file.exists()) {
            file.mkdirs();//create folder
        }
        // current time, combined with the IMEI as the submit key
        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());

        if (savedInstanceState == null) { // page first loading, get data from Intent
            Intent intent = getIntent();
            mIntervalBean = ((IntervalBean) intent
                    .getSerializableExtra("intervalBean"));
            // Missing extras fall back to tips shown (1), and to 0 for both the sign type and the
            // error number.
            mShowTips = intent.getIntExtra("showTips",1);
            mSignType = intent.getIntExtra("signType", 0);
            mErrorNo = intent.getIntExtra("errorNo",0);
        } else { // screen rotation, resume
            mIntervalBean = (IntervalBean) savedInstanceState.getSerializable("intervalBean");
            mShowTips = savedInstanceState.getInt("showTips",1);
            mSignType = savedInstanceState.getInt("signType", 0);
            mErrorNo = savedInstanceState.getInt("errorNo",0);
            List<PictureInfo> images = (List) savedInstanceState.getSerializable("imageList");
            if (images != null && images.size() > 0) {
                // Photos are restored into a new adapter here; initUI then keeps this adapter
                // because it is no longer null.
                if (mImageAdapter == null) {
                    mImageAdapter = new ImageGridViewAdapter(this, mEditable);
                }
                for (PictureInfo image : images) {
                    mImageAdapter.addImage(image);
                }
            }
        }
    }

    /**
     * initialize UI components
     */
    private void initUI() {
        // Null only on first launch, or when no photos were saved.
        if (mImageAdapter == null) {
            mImageAdapter = new ImageGridViewAdapter(this, mEditable);    // add photo
        }
        mImageAdapter.setOnImageGridViewAdapterListener(this);
        mImageGridView.setAdapter(mImageAdapter);
        mHeaderView.setRightTitle("\u786E\u5b9a");
        // This view is filled only here, from the last address stored in the shared field, which
        // may be empty before any fix arrives.
        mTvPosition.setText(Constant.CUR_BAIDUADDRESS);//current location

        // The tip mode picks both whether the tip area is visible and which title is shown.
        if (mShowTips == 0)
        {
            mlyTipWrap.setVisibility(View.GONE);
            mHeaderView.setTitle("\u6253\u5361\u62CD\u7167");
        }
        else {
            mlyTipWrap.setVisibility(View.VISIBLE);
            mHeaderView.setTitle("\u5F02\u5E38\u62CD\u7167");
        }
    }

    /**
     * initialize click event
     */
    private void initListener() {
        mHeaderView.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                // A submit needs at least one photo; with none, only a toast appears and nothing
                // is uploaded or sent.
                if(mImageAdapter.getImageCount()==0){
                    Toast.makeText(ClockEditActivity.this,"\u4E0A\u4F20\u56FE\u7247\u5F20\u6570\u4E0D\u80FD\u4E3A\u96F6\uFF01",Toast.LENGTH_SHORT).show();
                }else {
                    upload();
                }
            }
        });

        mIvRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts location, then turns the icon two full turns (0 to 720 degrees) about
                // its centre over 2000 ms; fill-after leaves it at the end angle.
                startLocation();
                Animation mAnimation = new RotateAnimation(0f, 720f,
                        Animation.RELATIVE_TO_SELF, .5f,
                        Animation.RELATIVE_TO_SELF, .5f);
                mAnimation.setFillAfter(true);
                mAnimation.setDuration(2000);
                mAnimation.setInterpolator(new AccelerateInterpolator());
                mAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mIvRefreshView.startAnimation(mAnimation);
            }
        });

        mEditNote.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only reports the current length against the fixed 100 shown in the text; for
                // example 7 characters gives (7/100).
                mNoteTitle.setText("\u6253\u5361\u8bf4\u660e"+"("+s.length()+"/"+100+")");
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Stops location updates while the screen is hidden; the next refresh tap starts the
        // client again.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener is unregistered only if both objects exist; the pending submit is
        // cancelled, and this screen's listener is removed from the shared upload service.
        if (mLocationClient != null && mLocationListener != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }

        if (mCreateClockInfoCall != null) {
            mCreateClockInfoCall.cancel();
        }
        ImageUploadService.instance().removeUploadStatListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns a code other than OK, so no photo is added for it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_TAKE_PHOTO:// take photo
                    afterPhoto();
                    break;
            }
        }
    }

    public void afterPhoto() {
        // The path is set only when the add cell is tapped; null or empty means no capture was
        // started.
        if (mImageFilePath != null && !mImageFilePath.isEmpty()) {
            // The saved file is processed in place before its path is added; if that throws, the
            // photo is left out, but the grid is still refreshed.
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

    @Override
    public void onDelImgClick(final ImageGridViewAdapter imageAdapter, final PictureInfo imageBean, final int position) {
        // Asks for confirmation first; only OK removes the photo from the adapter's list and
        // redraws the grid.
        mDialog = new ChooseDialog(this,
                "\u60a8\u786e\u5b9a\u8981\u5220\u9664\u5417?");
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
    public void onViewImgClick(final ImageGridViewAdapter imageAdapter, final int position) {
        // The add cell starts a capture into a new timestamped jpg under FILE_PATH; any other cell
        // opens the image browser at that position.
        if (imageAdapter.isNewImageIcon(position)) {
            mImageFilePath = FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");

            // The runtime check happens only on newer platform levels; if camera permission is
            // missing, it is requested with code 2 and no capture starts on this tap.
            if (PermissionUtil.isMNC()) {
                if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {//has permission
                    startCameraActivity(mImageFilePath);
                } else {
                    PermissionUtil.requestPermission(ClockEditActivity.this, Manifest.permission.CAMERA, 2);
                }
            } else {
                startCameraActivity(mImageFilePath);
            }
        } else {
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    /**
     * A null list opens nothing.
     */
    private void viewLargeImage(List<PictureInfo> images, int pos) {
        if (images != null) {
            ImageBrowseActivity.start(ClockEditActivity.this, images, pos, mEditable);
        }
    }


    /**
     * Launch the camera, saving the photo to the given path.
     *
     * @param mImgFilePath
     */
    private void startCameraActivity(String mImgFilePath) {
        File file = new File(mImgFilePath);
        // The parent folder is created again in case it was removed after initData ran.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intentCamera = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentCamera.putExtra("orientation", 0);
        // The camera writes the full image to this file URI, which afterPhoto then finds through
        // the static path.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(file));
        startActivityForResult(intentCamera, REQ_CODE_TAKE_PHOTO);
    }

    /** start localization
     *
     */
    private void startLocation() {
        // The client and its options are built once per instance, and later calls reuse them.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            if (!option.isOpenGps()) {// check gps
                option.setOpenGps(true);// turn on gps
            }
            option.setCoorType("bd09ll");//Baidu lat/lng coordinate system
            // Requests a fix every 10000 ms, but the listener stops the client after the first
            // valid fix, so each refresh yields one update.
            option.setScanSpan(10000);
            option.setAddrType("all");   // include address information
            mLocationClient.setLocOption(option);
        }

        // Built once and reused, so every restart delivers fixes to the same listener.
        if (mLocationListener == null) {
            mLocationListener = new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // A failed fix (a result type other than these four) carries placeholder coordinates:
                    // it is ignored, so the last known position stays and the client tries again.
                    if (bdLocation != null && LocationUtil.isValidFix(bdLocation)) {
                        mLocationClient.stop();
                        // Writes the shared fields that getLocationInfo and the submit read later.
                        Constant.CUR_BAIDUADDRESS = bdLocation.getAddrStr();
                        Constant.CUR_LATITUDE = bdLocation.getLatitude();
                        Constant.CUR_LONGITUDE = bdLocation.getLongitude();
                    }
                }
            };
        }

        // Registers and starts only when the client is not running; a tap during an active scan
        // just spins the icon again.
        if (!mLocationClient.isStarted()) {
            mLocationClient.registerLocationListener(mLocationListener);
            mLocationClient.start();
        }
    }
    private double[] getLocationInfo() {
        double lat = 0d;
        double lon = 0d;
        // coordinates printed in scientific notation are treated as invalid and sent as 0
        try {
            // String.valueOf switches to scientific notation below 0.001 or from 10000000 in
            // magnitude; for example 0.0005 prints as 5.0E-4, so both values are sent as 0, while
            // a pair like 31.2 and 121.5 passes unchanged.
            String latStr = String.valueOf(Constant.CUR_LATITUDE).toLowerCase();
            String lonStr = String.valueOf(Constant.CUR_LONGITUDE).toLowerCase();
            if (!latStr.contains("e") && !lonStr.contains("e")) {
                lat = Constant.CUR_LATITUDE;
                lon = Constant.CUR_LONGITUDE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new double[]{lat,lon};
    }

    /**
     * upload pending pictures, then submit the clock record
     */
    public synchronized void upload() {
        // Set when any photo is still uploading or is queued in this call; it decides whether the
        // listener or this method sends the submit.
        boolean hasNotUploadComplete = false;
        final List<PictureInfo> pictures = mImageAdapter.getImages();
        for (PictureInfo pic :pictures)
        {
            // The tags are rewritten on every call, so a retry gives each photo a new time.
            pic.setPicType("CLOCK");
            pic.setPicTime(System.currentTimeMillis());
            pic.setRefName("\u8003\u52E4\u6253\u5361");
        }
        if (pictures.size() > 0) {
            final ImageUploadService imageUploadService = ImageUploadService.instance();
            // A new listener is registered on every call and removed in onDestroy. The submit fires
            // when any result of 1 arrives and every photo in the list is marked uploaded.
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(ASlQueueItem item, int result) {
                    // Example: three photos, one already uploaded and two queued. The first
                    // success still finds one photo not uploaded and waits; the second success
                    // finds all three uploaded and submits.
                    if (result == 1) {
                        boolean isFinished = true;
                        for (PictureInfo pic :pictures)
                        {
                            if(!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(pic.getPicStatus())) {
                                isFinished =false;
                                break;
                            }
                        }
                        if (isFinished) {
                            Base.getInstance().closeProgressDialog();
                            reqCreateClockInfo();
                        }
                    } else {
                        // Any failure result closes the dialog and asks for a retry; tapping
                        // confirm again resends only the photos that are not yet uploaded.
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(ClockEditActivity.this,"\u56FE\u7247\u4E0A\u4F20\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5\uFF01",Toast.LENGTH_SHORT).show();
                    }
                }
            };
            imageUploadService.addUploadStatListener(mUploadStatListener);
            for (PictureInfo pic :pictures)
            {
                // Photos already uploaded or still uploading are skipped, so a retry resends only
                // failed or new ones. Photos still uploading leave the submit to the listener.
                if (PictureInfo.PicStatus.ST_UPLOADING.equals(pic.getPicStatus())) {
                    hasNotUploadComplete = true;
                }
                if(!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(pic.getPicStatus()) && !PictureInfo.PicStatus.ST_UPLOADING.equals(pic.getPicStatus())) {
                    hasNotUploadComplete =true;
                    try {
                        // The dialog is shown once for each photo sent. If upload throws, that
                        // photo stays unsent, but the flag is already set, so this call sends no
                        // submit.
                        Base.getInstance().showProgressDialog(this);
                        imageUploadService.upload(pic);
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // If nothing needed uploading and no photo is still uploading, the record is submitted
        // straight away.
        if (!hasNotUploadComplete) {
                reqCreateClockInfo();
        }
    }

    /**
     * initate clock in and clock out
     */
    private void reqCreateClockInfo() {
        // The sign time comes from the device clock at the moment of submit, not from the photo
        // times.
        java.util.Date curDate = new Date(System.currentTimeMillis());
        final String curDateStr = DateUtils.getDate(curDate);
        CreateClockInfoRequest request = new CreateClockInfoRequest();
        String notes =mEditNote.getText().toString();
        // Needs a non-null interval bean, which comes from the launch extras or the saved state.
        request.setIntid(mIntervalBean.getObjectId());
        request.setSigntime(curDateStr);
        request.setSigntype(mSignType);

        double[] location = getLocationInfo();
        request.setLatitude(location[0]);
        request.setLongitude(location[1]);
        // An empty string is sent when no address is known.
        request.setSignaddress(TextUtils.isEmpty(Constant.CUR_BAIDUADDRESS) ? "" : Constant.CUR_BAIDUADDRESS);
        request.setPhotos(mImageAdapter.getPictureUrls());
        request.setSigndsp(notes);
        // Each callback below closes this dialog.
        Base.getInstance().showProgressDialog(this);
        Map<String, Object> params = NetworkUtil.objectToMap(request);
        // The first argument joins IMEI with CURRENT_TIME; it changes only when the callbacks
        // below reset CURRENT_TIME, so a retry after onFailure or after a repeat-submit reply
        // sends the same key.
        mCreateClockInfoCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ClockManagementService.class)
                .createClockInfo(Constant.IMEI + Constant.CURRENT_TIME, params);
        mCreateClockInfoCall.enqueue(new retrofit2.Callback<BaseNewResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<Integer> cvoResponse = response.body();
                    if (cvoResponse != null && cvoResponse.isSuccess()) {
                        // A new key after success; RESULT_OK then tells the calling fragment that
                        // the record was saved.
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(ClockEditActivity.this, "\u63D0\u4EA4\u6210\u529F", 2000);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else { // http ok but the server reported a failure
                        // A REPEAT_SUBMIT_ERROR reply keeps the key; any other server failure, or
                        // a missing body, gets a new one.
                        if(cvoResponse == null || !"REPEAT_SUBMIT_ERROR".equals(cvoResponse.getRetCode()))
                        {
                           //record current time
                           Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        // A null body shows the generic failure text instead of a server message.
                        ToastShow.showToast(ClockEditActivity.this, cvoResponse != null ? cvoResponse.getRetMsg() : "\u63D0\u4EA4\u5931\u8D25", 2000);
                    }
                } else{ // http error submitted failed
                    // An HTTP error status also renews the key before the failure toast.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(ClockEditActivity.this, "\u63D0\u4EA4\u5931\u8D25", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable throwable) {
                Base.getInstance().closeProgressDialog();
                // A network failure leaves CURRENT_TIME unchanged, so the next submit reuses the
                // same key.
                ToastShow.showToast(ClockEditActivity.this, NetworkUtil.getHttpExceptionMessage(throwable), 2000);//submitted failed
            }
        });
    }
}

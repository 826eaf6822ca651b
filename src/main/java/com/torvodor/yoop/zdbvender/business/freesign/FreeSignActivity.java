/*
 * Screen for a free-form clock-in where the user takes photos, writes a note and taps the sign
 * button. The tap goes to checkClockInfo, which may first offer to fetch the location again, and
 * then to upload. upload pushes every photo not yet uploaded through the shared ImageUploadService
 * and waits on a listener until all of them report success. Only then does createClockInfo post
 * the photo URLs, the note, the time and the position held in Constant through Retrofit; on
 * success, clearUi resets the form. The pending photo path survives recreation through the
 * saved-instance bundle, and onDestroy detaches the upload listener and cancels any outstanding
 * request.
 */
package com.torvodor.yoop.zdbvender.business.freesign;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.ClockManagementService;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.clock.ClockHistoryActivity;
import com.torvodor.yoop.zdbvender.business.request.CreateClockInfoRequest;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.DateUtils;
import com.torvodor.yoop.zdbvender.common.view.TorvoDorCircleButton;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadActor;
import com.torvodor.yoop.zdbvender.service.impl.ImageUploadService;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.service.ASlQueueItem;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter listener so that grid taps come back here as take-photo, browse and
 * delete actions.
 */
public class FreeSignActivity extends BaseActivity implements ImageGridViewAdapter.OnImageGridViewAdapterListener {

    @BindView(R.id.header_freesign)
    NewHeader mHeader;                          // 自定义Header
    @BindView((R.id.tv_freesign_cweek))
    TextView mCweek;
    @BindView(R.id.tv_freesign_cdate)
    TextView mCdate;
    @BindView(R.id.tv_freesign_signhistory)     // 查看打卡历史
    TextView mSignHistory;
    @BindView(R.id.freesign_signbtn)            // 打卡按钮
    TorvoDorCircleButton mBtnSign;
    @BindView(R.id.sgv_freesign_pic)
    TorvodorGridView mImageGridView;             // 打卡图片列表
    @BindView(R.id.tv_freesign_imagecount)
    TextView mImageCount;                       // 现场拍照计数
    @BindView(R.id.tv_freesign_notestitle)
    TextView mNoteTitle;                        // 备注计数
    @BindView(R.id.tv_freesign_notes)           // 备注
    EditText mEditNote;
    /**
     * Shared by the delete confirmation and the location prompt; only the most recently created
     * dialog is held.
     */
    private ChooseDialog mDialog;

    private ImageGridViewAdapter mFreeSignImageAdapter;
    /**
     * File that the pending camera capture writes to; while it is empty, afterPhoto does nothing.
     */
    private String mFreeSignImageFilePath = "";
    /**
     * Listener for the current upload round. Callbacks arriving on any other instance return
     * early, and setting this to null ends the round.
     */
    private ImageUploadActor.UploadStatListener mUploadStatListener;
    /**
     * Held so that onDestroy can cancel a clock-in request that is still in flight.
     */
    private Call<BaseNewResponse<Integer>> mCreateClockInfoCall;

    /**
     * 拍照文件存储路径
     */
    public static String FREESIGN_FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/freesign";
    /**
     * Passed to startCameraActivity and matched again in onActivityResult to recognise the camera
     * result.
     */
    private final int REQ_CODE_TAKE_PHOTO_FREESIGN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture path if the activity was recreated while the camera was open, so
        // afterPhoto can still find the file.
        if (savedInstanceState != null) {
            mFreeSignImageFilePath = savedInstanceState.getString("key_image_path", "");
        }
        setContentView(R.layout.layout_freesign);
        ButterKnife.bind(this);
        initView();
        initListener();
        // Starts location with no callback at creation time; checkClockInfo later reads
        // Constant.CUR_BAIDUADDRESS and offers another attempt if it is still empty.
        LocationUtil.getInstance().initLocation().start(null);
    }

    private void initView() {
        mHeader.setTitle("自由打卡");
        mBtnSign.setmBtnText("打卡");
        mCweek.setText(DateUtils.getWeekOfDate(DateUtil.afterNDayDate(0)));
        mCdate.setText(DateUtil.getCurTime("yyyy-MM-dd"));
        mFreeSignImageAdapter = new ImageGridViewAdapter(this, true);
        mFreeSignImageAdapter.setOnImageGridViewAdapterListener(this);
        mImageGridView.setAdapter(mFreeSignImageAdapter);
    }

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
        mEditNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts after every edit, including the reset that clearUi performs.
                setTextCount();
            }
        });
        mSignHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClockHistoryActivity.start(FreeSignActivity.this, 1);
            }
        });
        mBtnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkClockInfo();
            }
        });

    }

    /**
     * 图片上传动作，全部上传完成后打卡
     */
    public synchronized void upload() {
        // Stays true only if no picture needs uploading or waiting for, which lets the clock-in be
        // sent straight away at the end.
        boolean isAllFinish = true;
        final List<PictureInfo> pictures = mFreeSignImageAdapter.getImages();
        // Stamps every picture, including ones already uploaded, with the clock type, the current
        // time and the reference name before any upload starts.
        for (PictureInfo pictureInfo : pictures) {
            pictureInfo.setPicType("CLOCK");
            pictureInfo.setPicTime(System.currentTimeMillis());
            pictureInfo.setRefName("考勤打卡");
        }

        if (pictures.size() > 0) {
            ImageUploadService imageUploadService = ImageUploadService.instance();
            mUploadStatListener = new ImageUploadActor.UploadStatListener() {
                @Override
                public void uploadFinish(ASlQueueItem aItem, int stat) {
                    // Ignores events delivered to a listener from an earlier round, or arriving
                    // after the round has ended or the screen was destroyed.
                    if (this != mUploadStatListener) {
                        return;
                    }
                    // Only status 1 continues the wait; any other status ends it with a message.
                    if (stat == 1) {
                        boolean isAllFinish = true;
                        // Checks all pictures, not just the one reported. With three photos, the
                        // first two callbacks each find one still pending, and only the third
                        // sends the clock-in; setting the listener to null makes later callbacks
                        // of this round return early.
                        for (PictureInfo picture : pictures) {
                            if (!PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())) {
                                isAllFinish = false;
                                break;
                            }
                        }
                        if (isAllFinish) {
                            Base.getInstance().closeProgressDialog();
                            mUploadStatListener = null;
                            createClockInfo();
                        }
                    } else {
                        // On failure the user must tap sign again, which starts a new round that
                        // skips pictures already uploaded.
                        Base.getInstance().closeProgressDialog();
                        Toast.makeText(FreeSignActivity.this, "图片上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // A new listener replaces the earlier one on every upload() call; onDestroy removes it.
            imageUploadService.addUploadStatListener(mUploadStatListener);
            for (PictureInfo picture : pictures) {
                // Pictures that finished in an earlier round are not sent again.
                if (PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())) {
                    continue;
                }
                // Pictures already uploading are not resubmitted; their completion arrives through
                // the listener.
                if (PictureInfo.PicStatus.ST_UPLOADING.equals(picture.getPicStatus())) {
                    isAllFinish = false;
                    continue;
                }
                isAllFinish = false;
                // The progress dialog is shown for each submitted picture. A HobbyException is
                // only printed and leaves isAllFinish false, so no clock-in is sent from this
                // call.
                try {
                    Base.getInstance().showProgressDialog(this);
                    imageUploadService.upload(picture);
                } catch (HobbyException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when every picture was already uploaded or there were none; if some are still
        // uploading, the listener submits once they finish.
        if (isAllFinish) {
            mUploadStatListener = null;
            createClockInfo();
        }
    }

    // 删除图片确认
    @Override
    public void onDelImgClick(ImageGridViewAdapter imageAdapter, final PictureInfo imageBean, int position) {
        // The image is removed only when the user confirms, and the photo counter is refreshed
        // afterwards.
        mDialog = new ChooseDialog(this, "您确定要删除吗?");
        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {

            @Override
            public void onClickOK() {
                mFreeSignImageAdapter.removeImage(imageBean);
                mFreeSignImageAdapter.notifyDataSetChanged();
                setImageCount();
            }

            @Override
            public void onClickCancel() {
            }
        });
        mDialog.show();
    }

    // 拍照或浏览图片
    @Override
    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
        // 拍照
        if (imageAdapter.isNewImageIcon(position)) {
            // A new timestamped file name is chosen on every tap, before the permission check, so
            // the path is set even when the camera does not open.
            mFreeSignImageFilePath = FREESIGN_FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");
            // Where runtime permissions apply, the camera opens only if CAMERA is already granted;
            // otherwise permission is requested with code 2 and no photo is taken on this tap.
            if (PermissionUtil.isMNC()) {
                if (PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)) {
                    startCameraActivity(mFreeSignImageFilePath, REQ_CODE_TAKE_PHOTO_FREESIGN);
                } else {
                    PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
                }
            } else {
                startCameraActivity(mFreeSignImageFilePath, REQ_CODE_TAKE_PHOTO_FREESIGN);
            }
        } else {
            //浏览图片
            viewLargeImage(imageAdapter.getImages(), position);
        }
    }

    /**
     * 调用系统相机拍照
     *
     * @param path  保存图片的文件路径
     * @param reqId 请求Id
     */
    private void startCameraActivity(String path, int reqId) {
        File file = new File(path);
        // The camera can only write to EXTRA_OUTPUT if the folder exists.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orientation", 0);
        // The camera writes the full image to this file instead of returning it in the result
        // intent; afterPhoto reads it back through mFreeSignImageFilePath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, reqId);
    }

    /**
     * 浏览大图
     */
    private void viewLargeImage(List<PictureInfo> pictures, int pos) {
        // With no list there is nothing to browse, so the browser is not opened.
        if (pictures == null) {
            return;
        }
        ImageBrowseActivity.start(this, pictures, pos, true);
    }

    /**
     * 拍照后的回调
     */
    public void afterPhoto() {
        // Guards against a result arriving with no capture path set.
        if (mFreeSignImageFilePath == null || mFreeSignImageFilePath.isEmpty()) {
            return;
        }
        try {
            // 旋转拍摄的图片
            BitmapUtil.rotateImage(this, mFreeSignImageFilePath);
            // Rotation runs before the picture is added, so an exception there leaves the list and
            // the counter unchanged, while the grid is still refreshed below.
            PictureInfo imageBean = new PictureInfo();
            imageBean.setPicUrl(mFreeSignImageFilePath);
            mFreeSignImageAdapter.addImage(imageBean);
            setImageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFreeSignImageAdapter.notifyDataSetChanged();
    }

    /**
     * 设置备注文本计数
     */
    private void setTextCount() {
        // A 12-character note shows as 打卡说明(12/100); the denominator is fixed text.
        mNoteTitle.setText("打卡说明(" + mEditNote.getText().toString().length() + "/100)");
    }

    /**
     * 设置现场拍照计数
     */
    private void setImageCount() {
        // Counts the adapter's images; with two photos it shows 现场拍照(2/5).
        mImageCount.setText("现场拍照(" + mFreeSignImageAdapter.getImages().size() + "/5)");
    }

    /**
     * 判断各种情况弹出不同的提示
     */
    private void checkClockInfo() {
        String curAddress = Constant.CUR_BAIDUADDRESS;
        // A null or empty address triggers the prompt. Either button still leads to upload, so a
        // clock-in can be sent without an address.
        if (curAddress == null || curAddress.length() == 0) {
            mDialog = new ChooseDialog(this, "未获取到当前位置信息，请检查网络和定位是否已开启！", "重新获取", "继续打卡");
            mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                @Override
                public void onClickOK() {
                    // Retry restarts location and uploads from its callback whatever location
                    // comes back.
                    LocationUtil.getInstance().initLocation().start(new LocationUtil.onLocationListener() {
                        @Override
                        public void onResult(BDLocation location) {
                            upload();
                        }
                    });
                }

                @Override
                public void onClickCancel() {
                    upload();
                }
            });
            mDialog.show();
        } else {
            upload();
        }
    }

    /**
     * 打卡
     */
    private void createClockInfo() {
        // The sign time is the moment of submission, formatted by DateUtils, and not the time the
        // photos were taken.
        Date curDate = new Date(System.currentTimeMillis());
        String curDateStr = DateUtils.getDate(curDate);

        String notes = mEditNote.getText().toString();

        CreateClockInfoRequest request = new CreateClockInfoRequest();
        request.setIntid(0L);
        request.setSigntime(curDateStr);
        // 自由打卡
        request.setSigntype(3);
        request.setLatitude(Constant.CUR_LATITUDE);
        request.setLongitude(Constant.CUR_LONGITUDE);
        // An empty or null address is sent as an empty string.
        request.setSignaddress(TextUtils.isEmpty(Constant.CUR_BAIDUADDRESS) ? "" : Constant.CUR_BAIDUADDRESS);

        // Sent only after every picture has reached upload success, as the flow through upload
        // ensures.
        request.setPhotos(mFreeSignImageAdapter.getPictureUrls());
        request.setSigndsp(notes);


        Base.getInstance().showProgressDialog(this);
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        // The first argument joins the device IMEI with CURRENT_TIME. That value changes only when
        // the callbacks below refresh CURRENT_TIME, so a resubmission without a refresh sends the
        // same value.
        mCreateClockInfoCall = NetworkUtil.getDefaultRetrofitInstance().create(ClockManagementService.class).createClockInfo(Constant.IMEI + Constant.CURRENT_TIME, objectMap);
        mCreateClockInfoCall.enqueue(new Callback<BaseNewResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                Base.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    BaseNewResponse<Integer> cvoResponse = response.body();
                    if (cvoResponse != null && cvoResponse.isSuccess()) {
                        // After success a new value is taken so that the next clock-in sends a
                        // different key.
                        Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        ToastShow.showToast(FreeSignActivity.this, "打卡成功", 2000);
                        clearUi();
                    } else {
                        // 重复提交错误码判断
                        if (cvoResponse == null || !"REPEAT_SUBMIT_ERROR".equals(cvoResponse.getRetCode())) {
                            // A new value is also taken for other rejected responses; after
                            // REPEAT_SUBMIT_ERROR the old value is kept.
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        ToastShow.showToast(FreeSignActivity.this, cvoResponse == null ? "打卡失败" : cvoResponse.getRetMsg(), 2000);
                    }
                } else {
                    // An HTTP error status also refreshes the key before a generic failure message
                    // is shown.
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    ToastShow.showToast(FreeSignActivity.this, "打卡失败", 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
                // A transport failure leaves CURRENT_TIME unchanged, so a retry sends the same key
                // as the failed attempt.
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(FreeSignActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /**
     * 清理UI
     */
    private void clearUi() {
        // 清除图片
        mFreeSignImageAdapter.getImages().clear();
        // Clears the image list before notifying, then recounts so the label shows zero.
        mFreeSignImageAdapter.notifyDataSetChanged();
        setImageCount();

        //清除备注
        mEditNote.setText("");
        setTextCount();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null first makes any late upload callback return at its identity
        // check.
        mUploadStatListener = null;
        ImageUploadService.instance().removeUploadStatListener();
        // Cancelling keeps the enqueued request from finishing its work for a destroyed activity.
        if (mCreateClockInfoCall != null) {
            mCreateClockInfoCall.cancel();
            mCreateClockInfoCall = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putString("key_image_path", mFreeSignImageFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_TAKE_PHOTO_FREESIGN:
                // afterPhoto runs only when the camera reports that a picture was taken.
                if (resultCode == RESULT_OK) {
                    afterPhoto();
                }
                break;
            default:
                break;
        }
    }
}

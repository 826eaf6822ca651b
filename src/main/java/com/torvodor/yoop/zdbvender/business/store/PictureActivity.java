/*
 * Shows the photos taken for one store, given by the MapBean extra, in a grid, takes new ones with
 * the camera, and queues them for upload with a shared note. onCreate creates the store's photo
 * folder and fills MyAdapter from InspectStorePictureStorage. The grid's add cell starts the
 * camera and the other cells open PictureBrowseActivity; onActivityResult then adds the new photo
 * or drops the deleted ones. The upload button runs MyAdapter.upload, asking first when Wi-Fi is
 * off, and a main-thread Handler then refreshes the grid. Every six seconds statusRunnable
 * re-reads each picture's status from storage, so finished photos leave the grid and status labels
 * stay current.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.NetUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.dialog.ConfirmDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.PictureUtil;
import com.torvodor.yoop.zdbvender.service.impl.InspectStoreBusinessQueueItem;
import com.torvodor.yoop.zdbvender.service.impl.InspectStoreService;
import com.torvodor.yoop.zdbvender.storage.InspectStorePictureStorage;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity needs a MapBean in the intent extras or in saved state; without it onCreate stops
 * before setting a layout.
 */
public class PictureActivity extends BaseActivity {

    /**
     * 用于初始化数据
     */
    private MapBean mapBean;

    /**
     * Folder for this store's photos: BASE_FILE_PATH plus the store id and a slash. It is set in
     * onCreate and used to name each new camera file.
     */
    private String FILE_PATH = "";
    /**
     * Computed once when the class is loaded, from the app's sdcard path with /img/ appended.
     */
    private static String BASE_FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/";
    /**
     * Request code for the camera; the picture browser uses request code 1.
     */
    private final int PHOTO_REQUEST_TAKEPHOTO = 10;
    private MyAdapter myImageAdapter = null;
    /**
     * Full path of the file the camera writes. It is kept in saved state so afterPhoto can still
     * find it if the activity is recreated while the camera is open.
     */
    private String imageFilePath = "";
    /**
     * True while upload() runs; grid clicks and repeated upload clicks are ignored until it is
     * reset.
     */
    private boolean isDoing = false;
    /**
     * Owner key from PictureUtil.getFileOwner, used to load only this owner's pictures for the
     * store.
     */
    private String loginedUserKey = "";

    /**
     * Set before each startActivityForResult call and checked in onActivityResult; it is saved and
     * restored with the instance state.
     */
    private boolean mReturningWithResult = false;
    @BindView(R.id.header)
    NewHeader mHeader;
    /**
     * True when storage reports a picture as ST_UPLOADING, or after an upload round sent at least
     * one photo; while true, grid clicks only show a toast.
     */
    private boolean _isUploading = false;
    @BindView(R.id.fx_act_picture_ed_note)
    EditText ed_note;
    @BindView(R.id.fx_act_picture_txt_remainder)
    TextView txt_remainder;
    @BindView(R.id.fx_act_picture_btn_upload)
    Button btn_upload;
    @BindView(R.id.fx_act_picture_grid)
    TorvodorGridView fx_act_picture_grid;
    @BindView(R.id.fx_act_picture_lyt_photo)
    LinearLayout lyt_photo;

    /**
     * The getMsgId values are what handleMessage compares with Message.what.
     */
    public enum InnerMsgId {
        IMI_GV_REFRESH(0),
        IMI_BEGIN_UPLOAD(1),
        IMI_END_UPLOAD(2);
        final int msgId;

        InnerMsgId(int msgId) {
            this.msgId = msgId;
        }

        public int getMsgId() {
            return msgId;
        }
    }

    /**
     * Posts statusRunnable from a worker thread. Because statusHandler was created on the main
     * thread along with the activity, the poll itself still runs on the main thread.
     */
    class RefreshUiThread implements Runnable {
        @Override
        public void run() {
            statusHandler.postDelayed(statusRunnable, checkStatusInterval);
        }
    }

    /**
     * Poll period in milliseconds: 6 * 1000 = 6000, so the status check runs every six seconds.
     */
    private static int checkStatusInterval = 6 * 1000;
    Handler statusHandler = new Handler();
    Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            // statusUpdated reloads every picture from storage, and the grid is redrawn only when
            // a picture was removed or changed status. The next run is scheduled only when no
            // exception reaches the catch below.
            try {
                /** 刷新*/
                if (myImageAdapter.statusUpdated()) {
                    myImageAdapter.notifyDataSetChanged();
                }

                /** 重复调用*/
                statusHandler.postDelayed(this, checkStatusInterval);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    private void refreshUi() {
        new Thread(new RefreshUiThread()).start();
    }

    /**
     * Delivers msgId to handler from a new thread. handler belongs to the main thread, so
     * handleMessage runs there only after the current main-thread work has finished.
     */
    private void SendUIMessage(int msgId) {
        new Thread(new MyMessageThread(msgId, handler)).start();
    }

    class MyMessageThread implements Runnable {
        private int msgId;
        private Handler handler;

        MyMessageThread(int msgId, Handler handler) {
            this.msgId = msgId;
            this.handler = handler;
        }

        @Override
        public void run() {
            Message message = new Message();
            message.what = msgId;
            handler.sendMessage(message);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Plain redraw, sent after pictures are deleted in onActivityResult.
            if (msg.what == InnerMsgId.IMI_GV_REFRESH.getMsgId()) {
                myImageAdapter.notifyDataSetChanged();
            } else if (msg.what == InnerMsgId.IMI_BEGIN_UPLOAD.getMsgId()) {
            } else if (msg.what == InnerMsgId.IMI_END_UPLOAD.getMsgId()) {
                // Marks the end of an upload round that sent at least one photo. The grid is
                // redrawn, and _isUploading blocks grid clicks until a status poll finds no
                // picture in ST_UPLOADING.
                myImageAdapter.notifyDataSetChanged();
                Toast.makeText(PictureActivity.this, "图片正在上传，您可以关闭当前页面...", Toast.LENGTH_LONG).show();
                _isUploading = true;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The user is cloned from the Session, and the camera path and result flag are saved too,
        // so a recreated activity can restore the session and still handle the camera result.
        savedInstanceState.putParcelable("MapBean", mapBean);
        savedInstanceState.putSerializable("LoginedUser", Session.instance().getUser().clone());
        savedInstanceState.putString("ImageFilePath", imageFilePath);
        savedInstanceState.putBoolean("ReturningWithResult", mReturningWithResult);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // On recreation this runs after onCreate and sets mapBean and the session user again from
        // the same bundle.
        mapBean = savedInstanceState.getParcelable("MapBean");
        Session.instance().setUser((User) savedInstanceState.getSerializable("LoginedUser"));
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset on every creation; when the activity is recreated, the saved value replaces it
        // below.
        mReturningWithResult = false;

        if (savedInstanceState == null) {
            Bundle arguments = this.getIntent().getExtras();
            // Without extras or a MapBean the method returns before setContentView, so no view is
            // bound and nothing else is set up.
            if (null == arguments) {
                return;
            }
            mapBean = arguments.getParcelable("MapBean");
            if (null == mapBean) {
                return;
            }
        } else {
            mapBean = savedInstanceState.getParcelable("MapBean");
            Session.instance().setUser((User) savedInstanceState.getSerializable("LoginedUser"));
            imageFilePath = savedInstanceState.getString("ImageFilePath", "");
            mReturningWithResult = savedInstanceState.getBoolean("ReturningWithResult", false);
        }

        this.setContentView(R.layout.fx_act_picture);
        ButterKnife.bind(this);
        //标题
        initHeader();
        loginedUserKey = PictureUtil.getFileOwner();
        // For a store id of 42 this gives BASE_FILE_PATH + "42/". The folder is created below if
        // it is missing, so the camera has a place to write.
        FILE_PATH = BASE_FILE_PATH + mapBean.getStoreId() + "/";
        // 文件
        File dir = new File(FILE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }


        // getCount must run before isNewImageClicked, because getCount decides which position is
        // the add-photo cell.
        myImageAdapter = new MyAdapter(this);
        this.fx_act_picture_grid.setAdapter(myImageAdapter);
        this.fx_act_picture_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                // Clicks during upload() are dropped, and clicks while pictures are uploading only
                // get a toast.
                if (!isDoing) {
                    // 正在上传照片，不进行其它操作
                    if (_isUploading) {
                        ToastShow.showToast(PictureActivity.this, "正常上传照片中,请稍后进行操作", 2000);
                    } else {
                        // 点击加号拍照，否则查看大图
                        if (myImageAdapter.isNewImageClicked(position)) {
                            // The add cell opens the camera with EXTRA_OUTPUT pointing at a new
                            // jpg in this store's folder, named from the date and time. The path
                            // is kept in imageFilePath for afterPhoto.
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            imageFilePath = FILE_PATH + FileUtil.getTempFileNameFromDatetime("jpg");
                            intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imageFilePath)));
                            mReturningWithResult = true;
                            startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                        } else {
                            // Any other cell opens the browser at the same position.
                            viewLargeImage(position);
                        }
                    }
                }

            }
        });

        // Loads the stored pictures into the grid; after that the six-second status poll is
        // started and the upload button and the note watcher are attached.
        this.initLytImageView();
        // 状态
        statusHandler.postDelayed(statusRunnable, checkStatusInterval);

        // 上传
        btn_upload.setOnClickListener(btnUpPicClickListener);
        //输入文字
        ed_note.addTextChangedListener(textWatcher);
    }


    /**
     * 标题处理
     */
    private void initHeader() {
        // Only the left button does anything; it closes the activity.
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
    }

    /*显示图片*/
    public void initLytImageView() {
        // Stays null if storage throws, and in that case the grid is left untouched.
        List<PictureInfo> pictures = null;
        try {
            pictures = InspectStorePictureStorage.instance().getRedoPicturesByStoreidAndOwner(String.valueOf(mapBean.getStoreId()), loginedUserKey);
        } catch (HobbyException e) {
            e.printStackTrace();
        }
        if (pictures != null) {
            // The adapter is cleared before it is refilled, so calling this again does not
            // duplicate pictures.
            myImageAdapter.clear();
            for (PictureInfo picture : pictures) {
                // Pictures whose business step failed or whose upload succeeded are sent to
                // InspectStoreService.business again, and are shown only when that call returns
                // true.
                if (PictureInfo.PicStatus.ST_FINISH_FAIL.equals(picture.getPicStatus()) ||
                        PictureInfo.PicStatus.ST_UPLOAD_SUCCESS.equals(picture.getPicStatus())) {
                    InspectStoreBusinessQueueItem businessQueueItem = InspectStoreBusinessQueueItem.fromPictureInfo(picture);
                    try {
                        if (InspectStoreService.instance().business(businessQueueItem)) {
                            myImageAdapter.addImage(picture);
                        }
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other pictures are shown unless they are already ST_FINISH_SUCCESS; addImage
                    // also skips any picture whose file no longer exists on disk.
                    if (!PictureInfo.PicStatus.ST_FINISH_SUCCESS.equals(picture.getPicStatus())) {
                        myImageAdapter.addImage(picture);
                    }
                }
            }
            // 备注处理
            if (pictures.size() > 0) {
                // The note box gets the memo of the last picture returned by storage, whether or
                // not that picture was shown.
                int p = pictures.size() - 1;
                ed_note.setText(pictures.get(p).getPicMemo());
            }
            // Asks storage whether any loaded picture is still ST_UPLOADING.
            _isUploading = this.isUploading(pictures);
            myImageAdapter.notifyDataSetChanged();
        }
    }

    private void viewLargeImage(int pos) {

        // The list follows the adapter's order, which is also the grid's order for every cell
        // before the add cell.
        List<String> pictureUrls = myImageAdapter.getPictureUrls();
        if (pictureUrls != null) {
            Intent intent = new Intent(this, PictureBrowseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "PictureActivity");
            // Position 0 in the list passed to the browser matches grid position 0, so the grid
            // position is passed as is.
            bundle.putInt("pos", pos);
            // The cast holds because getPictureUrls builds an ArrayList.
            bundle.putStringArrayList("pictureUrls", (ArrayList<String>) pictureUrls);
            intent.putExtras(bundle);
            // onActivityResult treats request code 1 as the browser returning.
            mReturningWithResult = true;
            this.startActivityForResult(intent, 1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only after this activity itself started the camera or the browser.
        // The flag is reset in onCreate unless it is restored from saved state.
        if (mReturningWithResult) {
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled results, such as the camera closing without a photo, are ignored, and the
            // picture at imageFilePath is then not added.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1:
                        //图片浏览
                        Bundle extras = data.getExtras();
                        // Each URL the browser reports as deleted is removed from the adapter and
                        // then from storage. A storage failure is only printed and does not stop
                        // the loop.
                        List<String> deletedPictureUrls = extras.getStringArrayList("deletedPictureUrls");
                        for (String pictureUrl : deletedPictureUrls) {
                            myImageAdapter.removeImage(pictureUrl);
                            try {
                                InspectStorePictureStorage.instance().deletePicture(pictureUrl);
                            } catch (HobbyException e) {
                                e.printStackTrace();
                            }
                        }

                        // The redraw is sent through handler, so it happens after this callback
                        // returns.
                        if (deletedPictureUrls.size() > 0) {
                            this.SendUIMessage(InnerMsgId.IMI_GV_REFRESH.getMsgId());
                        }
                        break;
                    case PHOTO_REQUEST_TAKEPHOTO:
                        // 拍照的返回值
                        if (resultCode == RESULT_OK) {
                            // Uses the path saved before the camera started, restored from the
                            // bundle if the activity was recreated in the meantime.
                            this.afterPhoto(imageFilePath);
                        }
                        break;
                }
            }
        }
    }

    private void afterPhoto(String photoPath) {
        // An empty path is the initial value of imageFilePath, and in that case nothing is stored.
        if (photoPath == null || photoPath.isEmpty()) {
            return;
        }

        try {

            // The file is passed to BitmapUtil.rotateImage before it is stored with the current
            // note text and the store's ReferObject string.
            BitmapUtil.rotateImage(this, imageFilePath);

            //添加图片
            PictureInfo picture = InspectStorePictureStorage.instance().addPicture(photoPath,
                    PictureUtil.getFileOwner(),
                    String.valueOf(mapBean.getStoreId()),
                    mapBean.getStoreName(),
                    InspectStoreBusinessQueueItem.ReferObject.fromMapBean(mapBean).toString(),
                    ed_note.getText().toString());
            //显示图片
            myImageAdapter.addImage(picture);
            // addImage shows the stored picture only when it is non-null and its file exists. A
            // HobbyException from rotating or storing skips both steps.
            myImageAdapter.notifyDataSetChanged();

        } catch (HobbyException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder kept in each cell's tag, so a recycled cell reuses its image and status label.
     */
    class ItemViewTag {
        protected TextView mName;
        protected ImageView mIcon;

        public ItemViewTag(ImageView icon, TextView name) {
            mName = name;
            mIcon = icon;
        }
    }

    @SuppressLint("DefaultLocale")
    class MyAdapter extends BaseAdapter {
        /**
         * Pictures shown in the grid, in grid order; every method of this adapter that touches the
         * list is synchronized.
         */
        private List<PictureInfo> pictures = new ArrayList<>();
        /**
         * Upper limit on photos; while fewer are shown, one extra add-photo cell is appended.
         */
        private int maxImageCount = 8;
        private int currentImageCount = 0;
        private Context context;
        private int currentColumnWidth = 0;
        private boolean showNewImage = false;
        /**
         * Drawable resource shown in the add-photo cell.
         */
        private Integer indexOfNewImage = R.drawable.errorcorrection_image;


        MyAdapter(Context c) {
            context = c;
        }

        /**
         * Returns the picture file paths in grid order. The result is an ArrayList, which
         * viewLargeImage relies on.
         */
        public synchronized List<String> getPictureUrls() {
            List<String> pictureUrls = null;
            if (pictures != null) {
                pictureUrls = new ArrayList<>();
                for (PictureInfo picture : pictures) {
                    pictureUrls.add(picture.getPicUrl());
                }
            }
            return pictureUrls;
        }

        /**
         * 照片上传
         */
        public synchronized int upload() {
            // Counts only pictures handed to InspectStoreService.upload without an exception.
            int iUploadCount = 0;
            if (pictures != null) {
                for (PictureInfo picture : pictures) {
                    // Pictures that are not yet confirmed, or whose upload failed, are uploaded
                    // again. Other pictures in ST_FINISH_FAIL get their business step resubmitted,
                    // which does not add to the count. For example, two new pictures plus one
                    // ST_FINISH_FAIL picture return 2.
                    if (PictureInfo.ConfirmStatus.ST_INIT.equals(picture.getConfirmStatus())
                            || PictureInfo.PicStatus.ST_UPLOAD_FAIL.equals(picture.getPicStatus())) {
                        try {
                            InspectStoreService.instance().upload(picture);
                            iUploadCount++;
                        } catch (HobbyException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (PictureInfo.PicStatus.ST_FINISH_FAIL.equals(picture.getPicStatus())) {
                            InspectStoreBusinessQueueItem businessQueueItem = InspectStoreBusinessQueueItem.fromPictureInfo(picture);
                            try {
                                InspectStoreService.instance().business(businessQueueItem);
                            } catch (HobbyException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return iUploadCount;
        }

        /**
         * 检查图片状态是否刷新
         */
        public synchronized boolean statusUpdated() {
            // Reports whether the grid must be redrawn.
            boolean bRet = false;
            if (pictures == null) {
                return false;
            }
            PictureInfo picture, tempPicture;
            int iCount = pictures.size();
            // Walks from the end, so remove(i) shifts only entries that have already been checked.
            for (int i = iCount - 1; i >= 0; i--) {
                picture = pictures.get(i);
                try {
                    tempPicture = InspectStorePictureStorage.instance().getPictureByUrl(picture.getPicUrl());
                    // A picture that storage no longer has, or that has finished successfully,
                    // leaves the grid.
                    if (tempPicture == null || PictureInfo.PicStatus.ST_FINISH_SUCCESS.equals(tempPicture.getPicStatus())) {
                        pictures.remove(i);
                        bRet = true;
                    } else {
                        // Otherwise, a changed status is copied into the shown picture so its
                        // label updates.
                        if (tempPicture.getPicStatus() != picture.getPicStatus()) {
                            bRet = true;
                            picture.setPicStatus(tempPicture.getPicStatus());
                        }
                    }
                } catch (HobbyException e) {
                    e.printStackTrace();
                }
            }
            // Recomputed on every poll, so the upload flag clears once storage has no picture in
            // ST_UPLOADING.
            _isUploading = isUploading(pictures);
            return bRet;
        }


        /**
         * 照片备注修改
         */
        public synchronized void updatePicMemo(String picMemo) {
            if (pictures == null) {
                return;
            }

            // Every shown picture gets the same memo, which is then written to storage; the note
            // is shared by all photos on this screen.
            for (PictureInfo picture : pictures) {
                try {
                    picture.setPicMemo(picMemo);
                    InspectStorePictureStorage.instance().uploadPictureMemo(picture);
                } catch (HobbyException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public synchronized int getCount() {
            // Example with the default limit of 8: 3 pictures give 4 cells, with the add cell at
            // position 3; 8 pictures give 8 cells and no add cell.
            int iCurrentImageCount = pictures.size();
            // These fields are read later by isNewImageClicked and getView, so they reflect the
            // most recent getCount call.
            showNewImage = false;
            if (iCurrentImageCount < maxImageCount) {
                showNewImage = true;
                currentImageCount = iCurrentImageCount + 1;
            } else {
                currentImageCount = maxImageCount;
            }
            return currentImageCount;
        }

        public synchronized int getImageCount() {
            return pictures.size();
        }

        /**
         * Not synchronized; it reads the values set by the latest getCount.
         */
        public boolean isNewImageClicked(int position) {
            return (showNewImage && (position == (currentImageCount - 1)));
        }

        public synchronized boolean addImage(PictureInfo picture) {
            if (picture == null) {
                return false;
            }
            // Only pictures whose file exists on disk are added, and the return value tells the
            // caller which case happened.
            File file = new File(picture.getPicUrl());
            if (file.exists()) {
                pictures.add(picture);
                return true;
            } else {
                return false;
            }
        }

        public synchronized void removeImage(String iPath) {
            int iIndex = 0;
            // Matches paths ignoring case and removes only the first match. The break leaves the
            // loop right after the removal, before the iterator can see the changed list.
            for (PictureInfo picture : pictures) {
                if (picture.getPicUrl().equalsIgnoreCase(iPath)) {
                    pictures.remove(iIndex);
                    break;
                }
                iIndex++;
            }
        }

        public synchronized void clear() {
            pictures.clear();
        }

        /**
         * @return the maxImageCount
         */
        public int getMaxImageCount() {
            return maxImageCount;
        }

        /**
         * @param maxImageCount the maxImageCount to set
         */
        public void setMaxImageCount(int maxImageCount) {
            this.maxImageCount = maxImageCount;
        }

        @Override
        public Object getItem(int item) {
            // Returns the position itself, not a picture.
            return item;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @SuppressLint("NewApi")
        @Override
        public synchronized View getView(int position, View convertView, ViewGroup parent) {
            ItemViewTag viewTag;
            if (convertView == null) {
                // The column width is read from the grid once, on the first new cell, and reused
                // for every cell, so each cell is a square of that size.
                if (currentColumnWidth == 0) {
                    TorvodorGridView myGridView = (TorvodorGridView) parent;
                    currentColumnWidth = myGridView.getColumnWidth();
                }

                convertView = new FrameLayout(context);
                convertView.setLayoutParams(new AbsListView.LayoutParams(currentColumnWidth, currentColumnWidth));

                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(currentColumnWidth, currentColumnWidth));
                imageView.setAdjustViewBounds(false);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((FrameLayout) convertView).addView(imageView);

                TextView textView = new TextView(context);
                // Status strip 36 pixels high, with 24 px white text on the R.color.color_028ce6
                // background.
                textView.setLayoutParams(new AbsListView.LayoutParams(currentColumnWidth, 36));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setText("");
                textView.setBackgroundColor(getResources().getColor(R.color.color_028ce6));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
                textView.setTextColor(Color.WHITE);
                ((FrameLayout) convertView).addView(textView);

                viewTag = new ItemViewTag(imageView, textView);
                convertView.setTag(viewTag);
            } else {
                viewTag = (ItemViewTag) convertView.getTag();
            }

            // The add cell is the last cell, exists only while showNewImage is set, and has no
            // status label.
            if ((currentImageCount == (position + 1)) && showNewImage) {
                Glide.with(context).load(indexOfNewImage).centerCrop().placeholder(R.drawable.img_default_bg_242x242)
                        .error(R.drawable.img_default_bg_242x242).into(viewTag.mIcon);
                viewTag.mName.setVisibility(View.GONE);
            } else {
                // Other positions index pictures directly, so the position must be below
                // pictures.size(); getCount ensures this.
                PictureInfo picture = pictures.get(position);
                Glide.with(context).load(picture.getPicUrl()).centerCrop()
                        .placeholder(R.drawable.skyline_fra_suplier_default)
                        .error(R.drawable.skyline_fra_suplier_default).into(viewTag.mIcon);
                viewTag.mName.setVisibility(View.VISIBLE);
                // The label shows the display name of the picture's status.
                viewTag.mName.setText(PictureInfo.PicStatus.getName(picture.getPicStatus()));
            }
            return convertView;
        }
    }


    /**
     * 上传图片
     */
    View.OnClickListener btnUpPicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // On Wi-Fi the upload starts at once. Otherwise the dialog asks first, and the upload
            // runs only when onClickOK receives true.
            if (NetUtil.isWifiConnected(TempletApplication.getInstance())) {
                upload();
            } else {
                ConfirmDialog cd = new ConfirmDialog(PictureActivity.this, "当前wifi未覆盖，是否继续上传？确定，将消耗流量，取消后请在wifi环境下重新上传!");
                cd.setOnClickChooseLister(new ConfirmDialog.OnClickChoose() {
                    @Override
                    public void onClickOK(boolean b) {
                        if (b) {
                            upload();
                        }
                    }
                });
                cd.show();
            }
        }
    };

    /**
     * 上传事件
     */
    private void upload() {

        // Guards against a second click while upload() is still running.
        if (isDoing) {
            return;
        }
        isDoing = true;

        if (myImageAdapter.getImageCount() == 0) {
            ToastShow.showToast(this, "没有需要上传的图片!", 2000);
            isDoing = false;
            return;
        }

        // 循环上传
        this.SendUIMessage(InnerMsgId.IMI_BEGIN_UPLOAD.getMsgId());
        // Runs on the main thread, so both messages sent around this call are handled only after
        // upload() returns.
        int uploadCnt = myImageAdapter.upload();
        // When nothing was sent, IMI_END_UPLOAD is skipped, so no toast appears and _isUploading
        // is not set.
        if (uploadCnt == 0) {
            isDoing = false;
            return;
        }
        this.SendUIMessage(InnerMsgId.IMI_END_UPLOAD.getMsgId());
        isDoing = false;
    }


    /**
     * Reads each picture's current record from storage and returns true at the first one in
     * ST_UPLOADING; a null or empty list gives false.
     */
    private boolean isUploading(List<PictureInfo> pictures) {
        if (pictures == null) {
            return false;
        }
        if ((pictures != null) && (pictures.size() > 0) && (pictures != null)) {
            for (PictureInfo picture : pictures) {
                try {
                    PictureInfo tempPicture = InspectStorePictureStorage.instance().getPictureByUrl(picture.getPicUrl());
                    if (tempPicture != null && PictureInfo.PicStatus.ST_UPLOADING.equals(tempPicture.getPicStatus())) {
                        return true;
                    }
                } catch (HobbyException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * 字数
     */
    TextWatcher textWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;
        // Text before the change, used in afterTextChanged to check the length limit.
        private CharSequence temp;
        //输入的最大长度
        private final int charMaxNum = 60;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Shows 60 minus the current length; for example, 45 characters show 15.
            txt_remainder.setText("还能输入" + (charMaxNum - s.length()) + "字");
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = ed_note.getSelectionStart();
            editEnd = ed_note.getSelectionEnd();
            // temp is the text from beforeTextChanged. When it is over 60 characters, the
            // character before the cursor is removed and the cursor is put back one place before
            // its old start.
            if (temp.length() > charMaxNum) {
                Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！",
                        Toast.LENGTH_LONG).show();
                // For example, with both selection ends at 62, index 61 is deleted and the cursor
                // moves to 61. The setText below fires this watcher again.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart - 1;
                ed_note.setText(s);
                ed_note.setSelection(tempSelection);
            }
            // Runs on every text change and writes the full note to every shown picture in
            // storage.
            myImageAdapter.updatePicMemo(ed_note.getText().toString());
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending status poll, so statusRunnable does not run after the activity is
        // destroyed.
        statusHandler.removeCallbacks(statusRunnable);
    }

}

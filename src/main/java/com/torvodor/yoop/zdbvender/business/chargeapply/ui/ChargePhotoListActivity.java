/*
 * Shows dated photo entries passed in as the "piclist" extra, each row with a grid of up to four
 * pictures, and lets the current user change the pictures of their own entry dated today. initData
 * marks which entries may be edited, adds a fresh entry for today when none exists and the
 * "outdate" extra is false, and stores the index to edit in mEditPosition. initView gives each row
 * an image grid adapter that is cached on its bean. The camera flow adds pictures to the adapter
 * of the editable entry, and Save returns that entry to the caller with its pictures flattened
 * into a comma-separated string.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.ChargeDetailBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter.ImageGridViewAdapter;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 添加或编辑上报的照片列表
 *
 */
public class ChargePhotoListActivity extends BaseActivity {
    /**
     * These fields are package-private rather than private because the view binding class in this
     * package assigns them directly.
     */
    @BindView(R.id.header_charge_photolist)
    NewHeader mHeader;
    @BindView(R.id.rv_chargephoto_list)
    RecyclerView mRvPhotoList;
    @BindView(R.id.chargephoto_nomsg)
    TextView mNoMsgView;
    @BindView(R.id.btn_pic_save)
    Button mBtnSave;
    private boolean mEditable;          //是否可编辑 true - 可编辑
    private boolean mOutDate;           //是否已过期 不管是否有编辑权限 都不能操作 只能查看
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
    private List<ChargeDetailBean.PicBean> mPhotoDataList;
    private BaseSingleAdapter<ChargeDetailBean.PicBean> mAdapter;
    private ChooseDialog mDialog;
    public static String CHARGEAPPLY_FILE_PATH = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/img/chargeapply/pics";
    /**
     * Path of the file the camera is asked to write; it is kept across recreation through the
     * "key_image_path" saved state so afterPhoto can still find it.
     */
    private String mChargeImageFilePath = "";
    private final int REQ_CODE_TAKE_PHOTO_CHARGEAPPLY = 0x001;
    /**
     * Index of the editable entry in mPhotoDataList, or -1 when nothing is editable; it decides
     * what Save returns and which grid receives a new camera photo.
     */
    private int mEditPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the path first matters when the activity is recreated while the camera is
        // open, because onActivityResult then calls afterPhoto, which reads this path.
        if (savedInstanceState != null) {
            mChargeImageFilePath = savedInstanceState.getString("key_image_path", "");
        }
        setContentView(R.layout.layout_chargephoto_list);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mOutDate = getIntent().getBooleanExtra("outdate", false);
        // Entries count as today's when their sdate string equals mFormat's output, so both must
        // use the same yyyy-MM-dd pattern.
        mPhotoDataList = (List<ChargeDetailBean.PicBean>) getIntent().getSerializableExtra("piclist");
        String today = mFormat.format(new Date(System.currentTimeMillis()));
        if(mPhotoDataList == null) {
            mPhotoDataList = new ArrayList<>();
            // An outdated list opened with no pictures stays empty, so initView shows the
            // no-message label and hides Save.
            if(!mOutDate) {
                ChargeDetailBean.PicBean picBean = new ChargeDetailBean.PicBean();
                picBean.setCreatdate(today);
                picBean.setSdate(today);
                picBean.setUserid(Session.instance().getUser().getUserId());
                picBean.setCreator(Session.instance().getUser().getRealName());
                picBean.setCanedit(true);
                mPhotoDataList.add(picBean);
                mEditPosition = 0;
                mEditable = true;
            }
        } else {
            boolean hasToday = false;
            for(int i = 0; i < mPhotoDataList.size(); i++) {
                ChargeDetailBean.PicBean  picBean = mPhotoDataList.get(i);
                // An entry becomes editable only if it is dated today, is owned by the current
                // user and the list is not outdated; if several match, mEditPosition ends on the
                // last one. Example: three entries where only index 1 is this user's entry for
                // today give canedit false, true, false and mEditPosition 1.
                if(picBean.getSdate().equals(today)) {
                    hasToday = true;
                    if(picBean.getUserid() == Session.instance().getUser().getUserId() && !mOutDate) {
                        picBean.setCanedit(true);
                        mEditable = true;
                        mEditPosition = i;
                    } else {
                        picBean.setCanedit(false);
                    }
                } else {
                    picBean.setCanedit(false);
                }
            }
            // With no entry for today, a new one for the current user is appended, so after three
            // existing entries it lands at index 3. If today's entries exist but all belong to
            // others, nothing is appended and the screen stays read-only.
            if(!hasToday && !mOutDate) {
                ChargeDetailBean.PicBean picBean = new ChargeDetailBean.PicBean();
                picBean.setCreatdate(today);
                picBean.setSdate(today);
                picBean.setUserid(Session.instance().getUser().getUserId());
                picBean.setCreator(Session.instance().getUser().getRealName());
                picBean.setCanedit(true);
                mEditable = true;
                mPhotoDataList.add(picBean);
                mEditPosition = mPhotoDataList.size() - 1;
            }
        }
    }

    private void initView() {
        if(mEditable) {
            mBtnSave.setVisibility(View.VISIBLE);
        } else {
            mBtnSave.setVisibility(View.GONE);
        }
        mRvPhotoList.setLayoutManager(new LinearLayoutManager(this));
        mRvPhotoList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line_10));
        mAdapter = new BaseSingleAdapter<ChargeDetailBean.PicBean>(R.layout.item_chargephoto_photolist, mPhotoDataList) {
            @Override
            public void convertCallback(BaseViewHolder helper, ChargeDetailBean.PicBean item) {
                final TextView date = helper.getView(R.id.tv_photosdate);
                date.setText(item.getCreator() + "    " + item.getSdate());
                TorvodorGridView photos = helper.getView(R.id.sgv_chargephotolist_pic);
                // A bean that already has a grid adapter reuses it when its row is bound again,
                // which keeps pictures added or removed since the first bind instead of reloading
                // them from picurls.
                if(item.getAdapter() != null) {
                    photos.setAdapter(item.getAdapter());
                    return;
                }
                // The grid adapter is built with the entry's canedit flag from initData and a
                // limit of four pictures, then filled from the bean's picurls string.
                final ImageGridViewAdapter adapter = new ImageGridViewAdapter(ChargePhotoListActivity.this, item.isCanedit());
                adapter.setMaxImageCount(4);
                showPic(item, adapter);
                adapter.setOnImageGridViewAdapterListener(new ImageGridViewAdapter.OnImageGridViewAdapterListener() {
                    @Override
                    public void onDelImgClick(final ImageGridViewAdapter imageAdapter, final PictureInfo imageBean, final int position) {
                        // Deletion asks for confirmation first; only OK removes the picture from
                        // this row's grid and refreshes it, and the change reaches picurls only
                        // when Save rebuilds it in getPicBody.
                        mDialog = new ChooseDialog(ChargePhotoListActivity.this, "您确定要删除吗?");
                        mDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                            @Override
                            public void onClickOK() {
                                adapter.removeImage(imageBean);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        mDialog.show();
                    }

                    @Override
                    public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
                        // The grid's new-image cell starts a camera capture into a fresh file
                        // under CHARGEAPPLY_FILE_PATH; any other cell opens the pictures full
                        // screen at the tapped index.
                        if(imageAdapter.isNewImageIcon(position)) {
                            mChargeImageFilePath = CHARGEAPPLY_FILE_PATH + "/" + FileUtil.getTempFileNameFromDatetime("jpg");
                            // When isMNC reports true and the camera permission is not yet
                            // granted, the permission is requested with request code 2 and this
                            // tap starts no capture.
                            if(PermissionUtil.isMNC()) {
                                if(PermissionUtil.checkPermissionStatus(ChargePhotoListActivity.this, Manifest.permission.CAMERA)) {
                                    startCameraActivity(mChargeImageFilePath, REQ_CODE_TAKE_PHOTO_CHARGEAPPLY);
                                } else {
                                    PermissionUtil.requestPermission(ChargePhotoListActivity.this, Manifest.permission.CAMERA, 2);
                                }
                            } else {
                                startCameraActivity(mChargeImageFilePath, REQ_CODE_TAKE_PHOTO_CHARGEAPPLY);
                            }
                        } else {
                            viewLargeImage(imageAdapter.getImages(), position);
                        }
                    }
                });
                photos.setAdapter(adapter);
                item.setAdapter(adapter);
            }
        };
        mRvPhotoList.setAdapter(mAdapter);
        mNoMsgView.setVisibility(mPhotoDataList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * picurls is split on commas; a value starting with "/home" is stored as a file path and any
     * other value as a URL, so "a,/home/b" yields one URL picture and one path picture. A blank
     * string adds nothing.
     */
    private void showPic(ChargeDetailBean.PicBean item, ImageGridViewAdapter adapter) {
        if(!StringUtil.isBlank(item.getPicurls())) {
            String pics[] = item.getPicurls().split(",");
            if(pics != null) {
                for(String url : pics) {
                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.setPicTime(System.currentTimeMillis());
                    if(url.startsWith("/home")) {
                        pictureInfo.setPicFcPath(url);
                    } else {
                        pictureInfo.setPicUrl(url);
                    }
                    adapter.addImage(pictureInfo);
                }
            }
        }
    }

    /**
     * Joins the editable entry's current grid pictures back into picurls in grid order, taking the
     * file path over the URL when a picture has both; a picture with neither adds an empty item.
     * For pictures u1 and u2, picurls goes from "" to "u1" to "u1,u2". The cached adapter is then
     * detached from the bean before it is returned.
     */
    private ChargeDetailBean.PicBean getPicBody() {
        ChargeDetailBean.PicBean picBean = mPhotoDataList.get(mEditPosition);
        List<PictureInfo> infos = picBean.getAdapter().getImages();
        picBean.setPicurls("");
        for(PictureInfo info : infos) {
            String url = "";
            if(info.getPicUrl() != null) {
                url = info.getPicUrl();
            }
            if(info.getPicFcPath() != null) {
                url = info.getPicFcPath();
            }
            if(picBean.getPicurls() != null && picBean.getPicurls().length() != 0) {
                picBean.setPicurls(picBean.getPicurls() + "," + url);
            } else {
                picBean.setPicurls(url);
            }
        }
        picBean.setAdapter(null);
        return picBean;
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

        // The result always carries "position", which is -1 when nothing was editable; "pic_body"
        // is added only for an editable entry.
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("position", mEditPosition);
                if(mEditPosition != -1) {
                    intent.putExtra("pic_body", getPicBody());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Creates the target folder if needed and passes the file's Uri as the camera's output
     * location, so the picture is written to fileName rather than returned in the result intent.
     */
    private void startCameraActivity(String fileName, int requestCode){
        File outFile = new File(fileName);
        if(!outFile.getParentFile().exists()){
            outFile.getParentFile().mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));

        startActivityForResult(intent, requestCode);
    }

    private void viewLargeImage(List<PictureInfo> pictures, int pos){
        if(pictures != null){
            ImageBrowseActivity.start(this, pictures, pos, false);
        }
    }

    /**
     * Runs after the camera returns OK: rotates the saved file with BitmapUtil, then adds it to
     * the editable entry's grid as a picture whose URL is the local path. If rotating or adding
     * throws, the error is printed and the grid is still refreshed.
     */
    public void afterPhoto() {
        // the photo belongs to the editable entry, which need not be the last one
        int position = mEditPosition != -1 ? mEditPosition : mPhotoDataList.size() - 1;
        ImageGridViewAdapter adapter = mPhotoDataList.get(position).getAdapter();
        // An empty path means no capture file was recorded, so nothing is added.
        if(mChargeImageFilePath != null && !mChargeImageFilePath.isEmpty()){
            try{
                BitmapUtil.rotateImage(this, mChargeImageFilePath);
                PictureInfo imageBean = new PictureInfo();
                imageBean.setPicUrl(mChargeImageFilePath);
                adapter.addImage(imageBean);
            }catch (Exception e){
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_image_path", mChargeImageFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_TAKE_PHOTO_CHARGEAPPLY:
                    afterPhoto();
                    break;
                default:
                    break;
            }
        }
    }

}

/*
 * Shows one sheet's attachment photos in a snapping full-size pager above a four-column thumbnail
 * grid, and lets the user add photos from the camera or gallery and delete them. onCreate reads
 * the AttachmentParam extras, builds both lists, then asks AttachmentPresenter for the stored
 * photos, and the presenter answers through the AttachmentContract.View callbacks at the bottom.
 * Two lists are kept: mBigImgList holds only real photos for the pager, while mAttachmentBeanList
 * feeds the grid and may end with one placeholder item (isignore true) that draws the add icon.
 * Pager and grid selection are kept in step through setCheckedPhoto, and captured or picked images
 * enter through takeSuccess and addPhoto.
 */
package com.torvodor.yoop.zdbvender.business.attachment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.FileUtil;
import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.attachment.contract.AttachmentContract;
import com.torvodor.yoop.zdbvender.business.attachment.entity.AttachmentParam;
import com.torvodor.yoop.zdbvender.business.attachment.presenter.AttachmentPresenter;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.takephoto.app.TakePhoto;
import com.torvodor.yoop.zdbvender.takephoto.app.TakePhotoActivity;
import com.torvodor.yoop.zdbvender.takephoto.compress.CompressConfig;
import com.torvodor.yoop.zdbvender.takephoto.model.CropOptions;
import com.torvodor.yoop.zdbvender.takephoto.model.TImage;
import com.torvodor.yoop.zdbvender.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 浏览附件
 */
public class BrowseAttachmentActivity extends TakePhotoActivity implements AttachmentContract.View {

    /**
     * Views filled by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.browse_attachment_header)
    NewHeader mBrowseHeader;
    @BindView(R.id.browse_attachment_rcv)
    RecyclerView mBrowseRcv;
    @BindView(R.id.browse_attachment_gv)
    RecyclerView mBrowseGv;
    @BindView(R.id.browse_attachment_tv_photograph)
    TextView mTvPhotograph;
    @BindView(R.id.browse_attachment_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.browse_attachment_rl_emptyview)
    RelativeLayout mRlEmptyview;


    /**
     * Bundle keys shared by start and receiveData: the first carries the AttachmentParam, the
     * second the from-order flag.
     */
    private static final String ATTACHMENT_PARAM_1 = "ATTACHMENT_PARAM_1";
    private static final String ATTACHMENT_PARAM_2 = "ATTACHMENT_PARAM_2";
    /**
     * Upper bound on photos per sheet; it also sets the grid's column count, so four thumbnails
     * fill one row.
     */
    private static final int MAX_ATTACHMENT_QTY = 4;
    /**
     * Pager adapter over mBigImgList; it is built while that list is still null and receives the
     * data through setNewData in getPhotosSuccess.
     */
    private BaseSingleAdapter<VisitPhotoBean> mSingleAdapter = null;
    private BaseSingleAdapter<VisitPhotoBean> mGridAdapter;
    /**
     * Grid data: the presenter's photo list plus an optional placeholder appended at the end, so
     * real photos share their indexes with mBigImgList.
     */
    private List<VisitPhotoBean> mAttachmentBeanList;
    /**
     * Server sheet id copied from the param; initData also uses it to name the photo subfolder.
     */
    private long mSheetid = 0;
    private AttachmentPresenter mAttachmentPresenter;
    private long mLocalSheetid = 0;


    private AttachmentParam mAttachmentParam1;
    /**
     * Real photos only; pickGallery's pick limit and addPhotoCallback's grid scroll target are
     * computed from its size.
     */
    private List<VisitPhotoBean> mBigImgList;
    private List<VisitPhotoBean> mPhotoList;
    /**
     * Read from the extras and passed unchanged to the presenter's getLocalPhotos.
     */
    private boolean isFromOrder;

    /**
     * Set to a new file under rootPath before each capture or gallery pick; a capture writes into
     * it through its Uri.
     */
    private File tempFile;
    private String filePath = "";
    /**
     * Base folder on external storage; initData appends the sheet id, so sheet 42 gives
     * .../attachment/42/.
     */
    private String rootPath = FileUtil.getSdcardPath(TempletApplication.getInstance()) + "/zdb/vender/image/attachment";

    /**
     * The param must be non-null, because initView and initData read it without a check.
     */
    public static void start(Context context, AttachmentParam attachmentParam, boolean isFromOrder) {
        Intent starter = new Intent(context, BrowseAttachmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ATTACHMENT_PARAM_1, attachmentParam);
        bundle.putBoolean(ATTACHMENT_PARAM_2, isFromOrder);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }


    /**
     * Order matters: views are bound before initView uses them, the param is read before initView
     * needs it, and initListener uses the grid adapter made in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_attachment);
        ButterKnife.bind(this);
        receiveData();
        initView();
        initData();
        initListener();
    }

    /**
     * Without extras or a param, the fields keep their defaults and mAttachmentParam1 stays null.
     */
    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAttachmentParam1 = (AttachmentParam) bundle.getSerializable(ATTACHMENT_PARAM_1);
            isFromOrder = bundle.getBoolean(ATTACHMENT_PARAM_2, false);
            if (mAttachmentParam1 != null) {
                mSheetid = mAttachmentParam1.getSheetid();
                mLocalSheetid = mAttachmentParam1.getLocalSheetid();
                mPhotoList = mAttachmentParam1.getPhotoList();
            }
        }
    }

    private void initView() {
        mBrowseHeader.setTitle(mAttachmentParam1.isCanAdd() ? "上传照片" : "浏览附件");
        // Gallery picking is offered only when the logged-in user's selectmobilepic flag equals 1.
        if (Session.instance().getUser().getSelectmobilepic() == 1) {
            mTvPhone.setVisibility(View.VISIBLE);
        } else {
            mTvPhone.setVisibility(View.GONE);
        }

        // Starts on the empty view until getPhotosSuccess knows whether any photo exists.
        mRlEmptyview.setVisibility(View.VISIBLE);
        mBrowseRcv.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, MAX_ATTACHMENT_QTY);
        mBrowseRcv.setLayoutManager(linearLayoutManager);
        mBrowseGv.setLayoutManager(gridLayoutManager);
        // The snap helper stops the horizontal list on one whole image per swipe, which lets the
        // idle-scroll listener treat the first visible item as the current page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mBrowseRcv);

        mSingleAdapter = new BaseSingleAdapter<VisitPhotoBean>(R.layout.item_browse_attachment, mBigImgList) {
            @Override
            public void convertCallback(BaseViewHolder helper, VisitPhotoBean item) {
                ImageView imageView = helper.getView(R.id.item_browse_atta_img);
                if (!item.isignore()) {
                    String imgUrl = item.getFileUrl().startsWith("http") ?
                            FileServiceUtil.getImgUrl(item.getFileUrl().replace("http", ""), "原图", 0) : item.getFileUrl();
                    Glide.with(BrowseAttachmentActivity.this).load(imgUrl)
                            .error(R.drawable.img_default_bg_242x242).placeholder(R.drawable.img_default_bg_242x242)
                            .into(imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    mRlEmptyview.setVisibility(View.VISIBLE);
                    mBrowseRcv.setVisibility(View.GONE);
                }
            }
        };
        mBrowseRcv.setAdapter(mSingleAdapter);

        mGridAdapter = new BaseSingleAdapter<VisitPhotoBean>(R.layout.item_browse_atta_small, mAttachmentBeanList) {
            @Override
            public void convertCallback(BaseViewHolder helper, VisitPhotoBean item) {
                ImageView imageView = helper.getView(R.id.item_browse_atta_small_img);
                ImageView delete = helper.getView(R.id.item_browse_atta_small_delete);
                // The delete icon is always registered for clicks; the grid's child-click listener
                // decides what to do.
                helper.addOnClickListener(R.id.item_browse_atta_small_delete);
                // Delete is shown only for real photos, and only if the param allows deleting.
                if (!item.isignore() && mAttachmentParam1.isCanDelete()) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }

                if (!item.isignore()) {
                    imageView.setVisibility(View.VISIBLE);
                    // Thumbnails use the same url rule as the pager but pass null instead of the
                    // original-image label.
                    String imgUrl = item.getFileUrl().startsWith("http")
                            ? FileServiceUtil.getImgUrl(item.getFileUrl().replace("http", ""), null, 0)
                            : item.getFileUrl();
                    Glide.with(BrowseAttachmentActivity.this).load(imgUrl)
                            .error(R.drawable.img_default).placeholder(R.drawable.img_default)
                            .into(imageView);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The checked flag, set through the presenter's setCheckedPhoto, picks a blue
                    // or gray border.
                    imageView.setBackgroundResource(item.isChecked() ? R.drawable.border_write_blue : R.drawable.border_write_gray);
                } else {
                    // 加载默认图片
                    imageView.setImageResource(R.drawable.photo_icon_add);
                    // The placeholder draws the add icon unscaled in the centre of a gray border.
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    imageView.setBackgroundResource(R.drawable.border_write_gray);
                }
            }
        };
        mBrowseGv.setAdapter(mGridAdapter);

    }

    /**
     * Runs after initView, so both adapters exist by the time getPhotosSuccess fills them.
     */
    private void initData() {
        // The sheet subfolder is created up front so that capture files have a folder to be
        // written into.
        rootPath = rootPath + "/" + mSheetid + "/";
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        if (mAttachmentPresenter == null) {
            mAttachmentPresenter = new AttachmentPresenter(this);
        }

        // 获取本地照片
        VisitPhotoBean bean = new VisitPhotoBean();
        // Template bean with an empty url carrying the sheet, customer and user fields, handed to
        // the presenter together with the param's photo list.
        bean.setFileUrl("");
        bean.setBusid(String.valueOf(System.currentTimeMillis()));
        bean.setType(mAttachmentParam1.getType());
        bean.setEid(mAttachmentParam1.getEid());
        bean.setUserId(mAttachmentParam1.getUserid());
        bean.setStoreName(mAttachmentParam1.getCustname()); //名称
        bean.setCoEid(mAttachmentParam1.getCustid()); //客户id
        bean.setStatus(0);
        bean.setSheetid(mAttachmentParam1.getSheetid());
        bean.setPhotoDate(DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss"));
        bean.setLocal_sheetid(mAttachmentParam1.getLocalSheetid());
        mAttachmentPresenter.getLocalPhotos(bean, isFromOrder, mPhotoList);
    }

    private void initListener() {
        mBrowseHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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

        // Keeps the grid in step with the pager once a swipe has settled.
        mBrowseRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // After snapping, the first visible item is the page on screen; its index
                        // is used unchanged for the grid because both lists share positions for
                        // real photos.
                        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        mBrowseGv.scrollToPosition(firstItemPosition);
                        mAttachmentPresenter.setCheckedPhoto(firstItemPosition);
                    }
                }
            }
        });

        // 缩略图和大图联动
        mGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the placeholder shows the empty view and leaves the selection unchanged.
                if (mAttachmentBeanList.get(position).isignore()) {
                    mRlEmptyview.setVisibility(View.VISIBLE);
                    mBrowseRcv.setVisibility(View.GONE);
                    return;
                }
                mBrowseRcv.scrollToPosition(position);
                mAttachmentPresenter.setCheckedPhoto(position);
                mRlEmptyview.setVisibility(View.GONE);
                mBrowseRcv.setVisibility(View.VISIBLE);
            }
        });

        mGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the delete icon is handled; a confirm dialog runs before anything is
                // removed.
                if (view.getId() == R.id.item_browse_atta_small_delete) {
                    final ChooseDialog chooseDialog = new ChooseDialog(BrowseAttachmentActivity.this, "您确定要删除吗?");
                    chooseDialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickOK() {
                            // The list change arrives later in deletePhotoCallback with this same
                            // position.
                            mAttachmentPresenter.deletePhoto(position);
                        }

                        @Override
                        public void onClickCancel() {
                            chooseDialog.dismiss();
                        }
                    });
                    chooseDialog.show();

                }

            }
        });


        mTvPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSysCamToTakePhoto();
            }
        });

        mTvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickGallery();
            }
        });
    }

    /**
     * 检查照相机权限
     */
    private void getSysCamToTakePhoto() {
        // On newer platforms the camera permission is checked first; without it a request is made
        // with code 2 and no photo is taken on this tap.
        if (PermissionUtil.isMNC()) {
            boolean bRet = PermissionUtil.checkPermissionStatus(this, "android.permission.CAMERA");
            if (bRet) {
                goTakePhoto();
            } else {
                //申请权限
                PermissionUtil.requestPermission(this, "android.permission.CAMERA", 2);
            }
        } else {
            goTakePhoto();
        }
    }


    /**
     * 拍照
     */
    private void goTakePhoto() {
        // The file name comes from the current date and time, inside the sheet folder made in
        // initData.
        tempFile = new File(rootPath, FileUtil.getTempFileNameFromDatetime("jpg"));
        Uri imageUri = Uri.fromFile(tempFile);
        TakePhoto takePhoto = getTakePhoto();
        // Compression limits: 100 * 1024 = 102400 as the maximum size and 800 as the maximum pixel
        // value.
        int max = Integer.parseInt("100") * 1024;
        int pixel = Integer.parseInt("800");
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(max)
                .setMaxPixel(pixel)
                .create();
        takePhoto.onEnableCompress(compressConfig, false);
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * 从相册选择
     */
    private void pickGallery() {
        // Uses the same compression limits as goTakePhoto before opening the multi-select picker.
        tempFile = new File(rootPath, FileUtil.getTempFileNameFromDatetime("jpg"));
        TakePhoto takePhoto = getTakePhoto();
        int max = Integer.parseInt("100") * 1024;
        int pixel = Integer.parseInt("800");
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(max)
                .setMaxPixel(pixel)
                .create();
        takePhoto.onEnableCompress(compressConfig, false);
        // The big-image list holds only real photos, so with 2 photos 4 − 2 = 2 more may be
        // picked, whether or not the grid shows the "+" placeholder.
        int maxPickCount = MAX_ATTACHMENT_QTY - mBigImgList.size();
        takePhoto.onPickMultiple(maxPickCount);
    }

    /**
     * Equal width and height of 800 give a square aspect; w_crop goes straight to setWithOwnCrop.
     */
    private CropOptions getCropOptions(boolean w_crop) {
        int height = 800;
        int width = 800;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(w_crop);
        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Each returned image with a non-empty path is added on its own, so a multi-pick of three
        // runs addPhoto three times.
        if (result.getImages() != null) {
            for (TImage image : result.getImages()) {
                if (!TextUtils.isEmpty(image.getPath())) {
                    addPhoto(image.getPath());
                }
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        LogUtil.d("----->", msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Builds the same kind of bean as initData's template but with the real file path, and adds it
     * to the pager list at once.
     */
    private void addPhoto(String absolutePath) {
        VisitPhotoBean bean = new VisitPhotoBean();
        bean.setFileUrl(absolutePath);
        bean.setBusid(String.valueOf(System.currentTimeMillis()));
        bean.setType(mAttachmentParam1.getType());
        bean.setEid(mAttachmentParam1.getEid());
        bean.setUserId(mAttachmentParam1.getUserid());
        bean.setStoreName(mAttachmentParam1.getCustname()); //名称
        bean.setCoEid(mAttachmentParam1.getCustid()); //客户id
        bean.setStatus(0);
        bean.setSheetid(mAttachmentParam1.getSheetid());
        bean.setPhotoDate(DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss"));
        bean.setLocal_sheetid(mAttachmentParam1.getLocalSheetid());
        mBigImgList.add(bean);
        // The grid list must not be empty here, because get(size - 1) would throw; a trailing
        // placeholder is removed before the presenter hears of the new photo.
        if (mAttachmentBeanList.get(mAttachmentBeanList.size() - 1).isignore()) {
            mAttachmentBeanList.remove(mAttachmentBeanList.size() - 1);
        }
        mAttachmentPresenter.addPhoto(bean);
    }

    @Override
    public void showLoadingProgress(boolean isShow) {

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void addPhotoCallback() {
        // A new placeholder goes through the presenter only when the grid has fewer than four
        // items, ends with a real photo, and adding is allowed; [p1, p2] gets one, [p1, p2, p3,
        // p4] does not.
        if (mAttachmentBeanList.size() < MAX_ATTACHMENT_QTY) {
            if (!mAttachmentBeanList.get(mAttachmentBeanList.size() - 1).isignore() && mAttachmentParam1.isCanAdd()) {
                VisitPhotoBean bean = new VisitPhotoBean();
                bean.setIsignore(true);
                mAttachmentPresenter.addPhoto(bean);
            }
        }

        mSingleAdapter.notifyDataSetChanged();
        mGridAdapter.notifyDataSetChanged();
        // The last grid index is checked and shown in the pager, while the grid scrolls to the
        // last real photo's index.
        mAttachmentPresenter.setCheckedPhoto(mAttachmentBeanList.size() - 1);
        mBrowseRcv.scrollToPosition(mAttachmentBeanList.size() - 1);
        mBrowseGv.scrollToPosition(mBigImgList.size() - 1);

        // 显示大图
        mRlEmptyview.setVisibility(View.GONE);
        mBrowseRcv.setVisibility(View.VISIBLE);
    }

    @Override
    public void deletePhotoCallback(int position) {
        // The position comes from the grid's delete click; it also indexes mBigImgList because
        // real photos come first in the grid.
        mBigImgList.remove(position);
        // When photos remain, the first one is shown and marked checked.
        if (mBigImgList.size() > 0) {
            mBrowseRcv.scrollToPosition(0);
            mBigImgList.get(0).setChecked(true);
        } else {
            // With no photos left, a screen that allows adding shows the empty view, while a
            // view-only screen closes.
            if (mAttachmentParam1.isCanAdd()) {
                // 显示空页面
                mRlEmptyview.setVisibility(View.VISIBLE);
                mBrowseRcv.setVisibility(View.GONE);
            } else {
                finish();
            }
        }

        // An empty grid list makes get(size - 1) throw, and the catch then closes the screen.
        try {
            if (!mAttachmentBeanList.get(mAttachmentBeanList.size() - 1).isignore() && mAttachmentParam1.isCanAdd()) {
                VisitPhotoBean bean = new VisitPhotoBean();
                bean.setIsignore(true);
                mAttachmentBeanList.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        // Selection always returns to the first item after a delete.
        mBrowseGv.scrollToPosition(0);
        mAttachmentPresenter.setCheckedPhoto(0);
        mGridAdapter.notifyDataSetChanged();
        mSingleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCheckedPhotoCallback() {
        mGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPhotosSuccess(List<VisitPhotoBean> list) {
        // The pager list is created once and refilled in place, so the pager adapter keeps one
        // list object across reloads.
        if (mBigImgList == null) {
            mBigImgList = new ArrayList<>();
        }
        // The grid keeps the presenter's list object itself, so the placeholder added below goes
        // into that list, while mBigImgList is a separate copy without it.
        mAttachmentBeanList = list;

        mBigImgList.clear();
        mBigImgList.addAll(list);

        // 添加空占位
        if (mAttachmentBeanList.size() < MAX_ATTACHMENT_QTY && mAttachmentParam1.isCanAdd()) {
            VisitPhotoBean bean = new VisitPhotoBean();
            bean.setIsignore(true);
            mAttachmentBeanList.add(bean);
        }

        // The first item starts checked; with no photos but adding allowed, that is the
        // placeholder.
        if (!mAttachmentBeanList.isEmpty()) {
            mAttachmentBeanList.get(0).setChecked(true);
        }
        mGridAdapter.setNewData(mAttachmentBeanList);
        mSingleAdapter.setNewData(mBigImgList);
        // The empty view depends on real photos only, so a grid holding just the placeholder still
        // shows it.
        if (mBigImgList.size() == 0) {
            mRlEmptyview.setVisibility(View.VISIBLE);
            mBrowseRcv.setVisibility(View.GONE);
        } else {
            mRlEmptyview.setVisibility(View.GONE);
            mBrowseRcv.setVisibility(View.VISIBLE);
        }
    }
}

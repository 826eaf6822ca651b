/*
 * Shows a list of pictures in a swipeable display, starting at a given index, with a delete prompt
 * on the header's right button. start passes the pictures, the start index and an editable flag;
 * onCreate copies the pictures and initImageDisplay builds one Glide-loaded ImageView per picture
 * for an ImageDisplay. The back key and the left header button finish the screen and clear the
 * views' images, and OnClickChoice handles the answer to the delete prompt.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ImageDisplay;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a list of pictures. Its images are released when the screen leaves.
 */
public class ImageBrowseActivity extends BaseActivity {

    @BindView(R.id.header)
    NewHeader mHeader;

    @BindView(R.id.fx_act_pbrowse_lyt_dot)
    LinearLayout lyt_dot;

    /**
     * Index shared by mPictureInfoList and imageViews, which are built in the same order.
     */
    private int mCurPos;

    private boolean mEditable;

    private ImageDisplay imgDisplay = null;

    /**
     * One view per picture, in the same order as mPictureInfoList, and handed to ImageDisplay.
     */
    private List<ImageView> imageViews = null;

    private ChooseDialog mDialog = null;

    private List<PictureInfo> mPictureInfoList = new ArrayList<>();


    public static void start(Context context, List<PictureInfo> pictureInfos, int curPos, boolean editable) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtra("pictureInfos", (Serializable) pictureInfos);
        intent.putExtra("editable", editable);
        intent.putExtra("curPos", curPos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_picturebrowse);
        ButterKnife.bind(this);

        Bundle arguments = getIntent().getExtras();
        // All setup sits inside this check; without extras, no views are built and the header
        // buttons get no listener.
        if (arguments != null) {
            List<PictureInfo> pictureInfos = (List<PictureInfo>) arguments.get("pictureInfos");
            // These values are written by start; the casts unbox them to primitives.
            mEditable = (boolean) arguments.get("editable");
            mCurPos = (int) arguments.get("curPos");
            if (pictureInfos != null && pictureInfos.size() > 0) {
                mPictureInfoList.addAll(pictureInfos);
            }

            initImageDisplay(this);

            mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
                @Override
                public void onLeftButtonClick() {
                    finish();
                    clearImagesCache();
                }

                @Override
                public void onMiddleButtonClick() {
                }

                @Override
                public void onRightButtonClick() {
                    // Asks for confirmation; the answer goes to OnClickChoice.
                    mDialog = new ChooseDialog(ImageBrowseActivity.this, "您确定要删除吗?");
                    mDialog.setOnClickChooseLister(new OnClickChoice());
                    mDialog.show();
                }
            });

        }
    }


    public void initImageDisplay(BaseActivity baseActivity) {

        imageViews = new ArrayList<ImageView>();
        String picUrl = "";
        for (int i = 0; i < mPictureInfoList.size(); i++) {
            PictureInfo pictureInfo = mPictureInfoList.get(i);
            // A non-blank file-service path wins and is turned into a full-size image URL;
            // otherwise the stored picUrl is used.
            if (!StringUtil.isBlank(pictureInfo.getPicFcPath())) {
                picUrl = FileServiceUtil.getImgUrl(pictureInfo.getPicFcPath(), "原图", 1);
            } else {
                picUrl = pictureInfo.getPicUrl();
            }
            ImageView imageView = new ImageView(this);
            Glide.with(this)
                    .load(picUrl)
                    .signature(new StringSignature(String.valueOf(pictureInfo.getPicTime())))
                    .error(R.drawable.skyline_fra_suplier_default)
                    .into(imageView);
            // Marks the start picture's view as selected.
            if (mCurPos == i) {
                imageView.setSelected(true);
            }
            imageViews.add(imageView);
        }

        imgDisplay = new ImageDisplay(baseActivity, imageViews, mCurPos);
    }

    @Override
    public void onDestroy() {
        clearImagesCache();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            clearImagesCache();
        }

        return super.onKeyDown(keyCode, event);
    }

    public void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null)
            return;
        Drawable drawable = imageView.getDrawable();
        // Only views showing a live bitmap are cleared; Glide.clear cancels any pending load and
        // frees the view's resource.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                Glide.clear(imageView);
            }
        }
    }

    /**
     * Releases each view's image back to the loader and then refreshes the display. The views are
     * left empty. This runs on back, on the left button and again in onDestroy. Repeat calls are
     * harmless.
     */
    private void clearImagesCache() {
        for (int i = 0; i < imageViews.size(); i++) {
            releaseImageViewResouce(imageViews.get(i));
        }
        imgDisplay.refresh();
    }

    class OnClickChoice implements ChooseDialog.OnClickChoose {

        @Override
        public void onClickOK() {
            // Takes the index from the display and checks it against the picture count before
            // acting.
            int postion = imgDisplay.getCurrentItem();
            if (imgDisplay != null && mPictureInfoList.size() > postion) {
                boolean result = false;
                if (!result) {
                    ToastShow.showMyToast(ImageBrowseActivity.this, "删除图片失败", 0);
                } else {
                    imageViews.remove(postion);
                    if (mPictureInfoList.size() == 0) {
                        finish();
                        return;
                    } else { //删除当前图片  如果是最后一张 显示上一张
                        if (postion > mPictureInfoList.size() - 1) {
                            postion = mPictureInfoList.size() - 1;
                        }
                        imgDisplay = new ImageDisplay(ImageBrowseActivity.this, imageViews, postion);
                        LogUtils.dBug("PictureBrowseActivity onClickOK", "postion:" + postion);
                    }
                }
            }
        }

        @Override
        public void onClickCancel() {
            // Cancel only closes the dialog; the pictures are unchanged.
            mDialog.dismiss();
        }
    }
}

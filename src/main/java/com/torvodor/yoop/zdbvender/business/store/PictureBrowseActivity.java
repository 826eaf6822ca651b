/*
 * Full-screen browser for a list of photos passed in the launching intent, with deletion of the
 * photo on screen. onCreate reads the list and start position from the extras and collects one URL
 * per item into pictureUrls. It copies those URLs to imageViewPaths and builds one Glide-loaded
 * ImageView for each, which ImageDisplay pages through. The delete dialog's OK callback removes
 * the current index from pictureUrls, imageViews and list_vpb together, so the three lists must
 * stay index-aligned. Leaving by the header back button or the back key finishes the activity and
 * releases the images, and onDestroy releases them too.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.presenter.StoreTakePresenter;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ImageDisplay;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 * 可删除
 *
 */
public class PictureBrowseActivity extends BaseActivity {
	/**
	 * Value of the "from" extra that makes onCreate read PictureInfo items and makes delete skip
	 * the database call; any other value means VisitPhotoBean items.
	 */
	public static String FROM_REPORT_ORDER_ACTIVITY ="FROM_REPORT_ORDER_ACTIVITY";
	@BindView(R.id.fx_act_pbrowse_lyt_dot)  // 图片滑动圆点容器
	LinearLayout lyt_dot;

	@BindView(R.id.header)
	NewHeader mHeader;

	private int curPos;
	private String from;
	StoreTakePresenter presenter;
	private ImageDisplay imgDisplay = null;
	private List<ImageView> imageViews = null;
	private ChooseDialog cd = null;
	private List<String> imageViewPaths = new ArrayList<String>();
	List<String> pictureUrls = new ArrayList<String>();
	/**
	 * Raw list from the "key_photobrowse" extra; its element type depends on from, so every access
	 * casts according to that value.
	 */
	List list_vpb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fx_act_picturebrowse);
		ButterKnife.bind(this);
		Bundle bundle = getIntent().getExtras();
		// Without extras nothing is built, and imageViews and imgDisplay stay null.
		if (bundle != null) {
			presenter = new StoreTakePresenter(this);
			from = (String) bundle.get("from");
			// Unboxing cast: the "pos" extra must be present and hold an Integer.
			curPos = (int) bundle.get("pos");
			if(FROM_REPORT_ORDER_ACTIVITY.equals(from)){
				list_vpb = (List<PictureInfo>) bundle.getSerializable("key_photobrowse");
				for (int i = 0; i < list_vpb.size(); i++) {
					pictureUrls.add(((PictureInfo)list_vpb.get(i)).getPicUrl());
				}
			}else {
				list_vpb = (List<VisitPhotoBean>) bundle.getSerializable("key_photobrowse");
				for (int i = 0; i < list_vpb.size(); i++) {
					pictureUrls.add(((VisitPhotoBean)list_vpb.get(i)).getFileUrl());
				}
			}
            LogUtils.dBug("PictureBrowseActivity onCteate", "curPos:"+curPos);
			if (pictureUrls != null) {
				for (int i = 0; i < pictureUrls.size(); i++) {
					imageViewPaths.add(pictureUrls.get(i));
				}
				// initImageDisplay reads curPos and imageViewPaths, so both must be filled before
				// this call.
				this.initImageDisplay(this);

				mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
					@Override
					public void onLeftButtonClick() {
						backStore();
						clearImagesCache();
					}

					@Override
					public void onRightButtonClick() {
						cd = new ChooseDialog(PictureBrowseActivity.this, "您确定要删除吗?");  // 删除操作
						cd.setOnClickChooseLister(new OnClickChoice());
						cd.show();
					}

					@Override
					public void onMiddleButtonClick() {

					}
				});

			}
		}
	}

	/**
	 * 初始化显示图片
	 */
	public void initImageDisplay(BaseActivity bActivity) {

			imageViews = new ArrayList<ImageView>();

			for (int i = 0; i < imageViewPaths.size(); i++) {
				// 1 获得当前图片的ImageView
				ImageView imageView = new ImageView(this);
				// Glide loads asynchronously and shows the default drawable until the URL has
				// loaded, and also when loading fails.
				Glide.with(this).load(imageViewPaths.get(i)).centerCrop()
						.placeholder(R.drawable.skyline_fra_suplier_default)   // 默认图片
						.error(R.drawable.skyline_fra_suplier_default)
						.into(imageView);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				// 2 设置当前选中图片
				if (curPos == i) {
					// Only the view at curPos is marked selected; a curPos outside 0..size-1
					// selects none.
					imageView.setSelected(true);
				}

				imageViews.add(imageView);
			}

			// ImageDisplay gets the finished list of views and the start index; onCreate passes
			// this activity as bActivity.
			imgDisplay = new ImageDisplay(bActivity, imageViews, curPos);
	}

	/**
	 * 删除确认对话框的回调
	 *
	 */
	class OnClickChoice implements ChooseDialog.OnClickChoose {

		@Override
		public void onClickOK() {
			boolean result = false;
			// Index of the page on screen, used for all three list removals below.
			int postion = imgDisplay.getCurrentItem();
			if (imgDisplay != null && pictureUrls.size() > postion) { // 1.删除

				if(!FROM_REPORT_ORDER_ACTIVITY.equals(from)){
					result = presenter.deletePhotoData((VisitPhotoBean)list_vpb.get(postion)); // 2.删除数据库
				}

				if (!result) {
					ToastShow.showMyToast(PictureBrowseActivity.this, "删除图片失败", Toast.LENGTH_SHORT);
				} else {
					pictureUrls.remove(postion);
					imageViews.remove(postion);
					list_vpb.remove(postion);
					if (pictureUrls.size() == 0) {
						backStore();
					} else {
						// After deleting the last page the index would point past the end, so it
						// is clamped: deleting index 2 of 3 items leaves 2 items and shows index
						// 1.
						if (postion > pictureUrls.size() - 1) {
							postion = pictureUrls.size() - 1;
						}
						// A new ImageDisplay is built over the shortened view list rather than
						// updating the old one.
						imgDisplay = new ImageDisplay(PictureBrowseActivity.this, imageViews, postion);
						LogUtils.dBug("PictureBrowseActivity onClickOK", "postion:"+postion);
					}
				}
			}
		}

		@Override
		public void onClickCancel() {
			cd.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		// Images are released before the base class tears the activity down.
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

	public void backStore() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) //按下返回键
		{
		backStore();
			clearImagesCache();
		}
		// The back key is still passed to the base class after finish() has been requested.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 释放图片
	 *
	 * @param v
	 */
	public void releaseImageViewResouce(ImageView v) {
		if (v != null) {
			Drawable drawable = v.getDrawable();
			// Only bitmap-backed drawables are handled; other drawable types are left untouched.
			if (drawable != null && drawable instanceof BitmapDrawable) {
				BitmapDrawable bmpDwr = (BitmapDrawable) drawable;
				Bitmap bmp = bmpDwr.getBitmap();
				// The bitmap belongs to the image loader (or the resource cache), so the view's image
				// is given back to the loader instead of being recycled here.
				if (bmp != null && !bmp.isRecycled()) {
					Glide.clear(v);
				}
			}
		}

	}

	/**
	 * 释放掉缓存
	 */
	private void clearImagesCache() {


		// Every view built in initImageDisplay is released, including views not on screen.
		for (int i = 0; i < imageViews.size(); i++) {
			releaseImageViewResouce(imageViews.get(i));
		}

		// The views are left empty, and the display is refreshed after the release.
		imgDisplay.refresh();
	}
}

/*
 * Bottom popup with take-photo, pick-photo, view-large-picture and cancel buttons. The constructor
 * inflates the menu layout, and init installs it as content, sizes the window to full width and
 * wrapped height, and wires the buttons. Take and pick go to the caller's listener, while cancel
 * and taps above the inner panel go through dismissDialog. showAtLocation slides the menu up and
 * dismissDialog slides it down before closing; setUrl decides whether the view-large button shows
 * and what it opens.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectImagePopupWindow extends PopupWindow {

	private Button button_takephoto,button_pickphoto, button_cancel,mShowLargePicture;
	private View mMenuView;
	private Context mContext;

	private List<PictureInfo> mPhotoUrlList = new ArrayList<>();

	private View.OnClickListener itemsOnClick;
	

	@SuppressWarnings("deprecation")
	public SelectImagePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_selectimagepopupwindow,null);
		this.itemsOnClick = itemsOnClick;
		init(context);
	}

	private void init(Context context) {
		this.mContext = context;
		button_takephoto = (Button) mMenuView.findViewById(R.id.popup_button_takephoto);
		button_pickphoto = (Button) mMenuView.findViewById(R.id.popup_button_pickphoto);
		button_cancel = (Button) mMenuView.findViewById(R.id.popup_button_cancel);
		mShowLargePicture = (Button) mMenuView.findViewById(R.id.popup_button_showlargepicture);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable popup takes key events from the window beneath it while it is shown.
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		initListener();
	}
	
	private void initListener(){
		button_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		
		
		button_pickphoto.setOnClickListener(itemsOnClick);
		button_takephoto.setOnClickListener(itemsOnClick);
		// Compares the touch y with the top of popup_layout inside the menu root. For example,
		// with that top at 400 px, lifting a finger at y 250 dismisses, while y 500 does not.
		// Returning true consumes every touch that reaches the root.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.popup_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismissDialog();
					}
				}
				return true;
			}
		});

		mShowLargePicture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the browser at index 0 over the list built by setUrl, which holds at most
				// one picture.
				ImageBrowseActivity.start(mContext,mPhotoUrlList,0,false);
				dismissDialog();
			}
		});
	}

	/**
	 * A null url throws on length(). An empty url leaves the list empty and hides the view-large
	 * button; otherwise one picture stamped with the current time is stored. Returns this for
	 * chaining.
	 */
	public SelectImagePopupWindow setUrl(String url) {
		mPhotoUrlList.clear();
		if (url.length() > 0) {
			PictureInfo pictureInfo = new PictureInfo();
			pictureInfo.setPicUrl(url);
			pictureInfo.setPicTime(System.currentTimeMillis());
			mPhotoUrlList.add(pictureInfo);
		}
		if (mPhotoUrlList.size() == 0) {
			mShowLargePicture.setVisibility(View.GONE);
		} else {
			mShowLargePicture.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public void dismissDialog() {
		// Slides the menu 1000 px down over 300 ms and calls dismiss only when the animation ends,
		// so the window stays open while it plays.
		TranslateAnimation translateAnimation = new TranslateAnimation(0,0,0,1000);
		translateAnimation.setDuration(300);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				SelectImagePopupWindow.this.dismiss();
			}
		});
		mMenuView.startAnimation(translateAnimation);
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// The menu starts 1000 px below and slides into place over 300 ms, the reverse of
		// dismissDialog.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 1000, 0);
		translateAnimation.setDuration(300);
		mMenuView.startAnimation(translateAnimation);
	}

}

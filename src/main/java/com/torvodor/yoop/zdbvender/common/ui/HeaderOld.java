/*
 * Provides a header fragment whose view is inflated from normal_header in onCreateView. One of the
 * initView overloads must run after that, because they find the back image, right image, title and
 * right text through getView() and store them in public fields. The full initView shows or hides
 * the side images, installs default listeners where none are given and sets the title. The
 * remaining setters act on those stored fields, which are null until an initView has run. The
 * lifecycle overrides only call through to Fragment.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

import framework.utils.controller.Command;
import framework.utils.controller.Operation;

public class HeaderOld extends Fragment {

	public ImageView img_back, img_right, img_new;

	public TextView txt_title, txt_right;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.normal_header, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void initView(String title) {
		// Shows both side images, each with its default listener.
		initView(null, true, title, null, true);
	}

	public void initView(String title, OnClickListener rightListener,
			int rightResId) {
		initView(null, true, title, rightListener, true);
		setRightBackgroundResource(rightResId);
	}

	public void initView(OnClickListener leftListener, boolean hasLeft,
			String title, OnClickListener rightListener, boolean hasRight) {
		img_back = (ImageView) getView().findViewById(R.id.header_img_return);
		if (hasLeft) {
			img_back.setVisibility(View.VISIBLE);
		} else {
			img_back.setVisibility(View.GONE);
		}
		// A null leftListener makes the back image finish the host activity.
		if (leftListener == null) {
			leftListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			};
		}
		img_back.setOnClickListener(leftListener);

		img_right = (ImageView) getView().findViewById(R.id.header_img_home);
		if (hasRight) {
			img_right.setVisibility(View.VISIBLE);
		} else {
			img_right.setVisibility(View.GONE);
		}
		// A null rightListener installs one that sends Operation a CMD_HOME_TURN_ACTIVITY Command
		// naming the home page activity class as its target.
		if (rightListener == null) {
			rightListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					Command cmd = new Command(Operation.CMD_HOME_TURN_ACTIVITY);
					cmd.getTransfer()._target_activity_name = "com.torvodor.yoop.zdbvender.business.HomePageActivty";
					Operation.getInstance(getActivity())
							.sendTurnActivityCmd(cmd);
				}
			};
		}
		img_right.setOnClickListener(rightListener);

		txt_title = (TextView) getView().findViewById(R.id.header_tv_title);
		txt_title.setText(title);

		// txt_right is found here but neither shown nor changed.
		txt_right = (TextView) getView().findViewById(R.id.header_txt_finish);
	}

	/**
	 * img_new is looked up on each call and made visible with the given listener, which needs the
	 * fragment's view to exist.
	 */
	public void displayNew(OnClickListener onClickListener) {
		img_new = (ImageView) getView().findViewById(R.id.header_img_new);
		img_new.setVisibility(View.VISIBLE);
		img_new.setOnClickListener(onClickListener);
	}

	/**
	 * A lighter setup that wires the back image to finish the activity and finds the other views,
	 * without changing visibility, the title or the right image's listener.
	 */
	public void initView() {
		img_back = (ImageView) getView().findViewById(R.id.header_img_return);
		img_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		img_right = (ImageView) getView().findViewById(R.id.header_img_home);

		txt_title = (TextView) getView().findViewById(R.id.header_tv_title);

		txt_right = (TextView) getView().findViewById(R.id.header_txt_finish);
	}

	public void setLeftImg(int resId) {
		img_back.setImageResource(resId);
	}

	public void setRightImg(int resId) {
		img_right.setImageResource(resId);
	}

	/**
	 * Sets the background, not the image source, so an image set by setRightImg is still drawn on
	 * top.
	 */
	public void setRightBackgroundResource(int resId) {
		img_right.setBackgroundResource(resId);
	}

	public void setTitle(String str) {
		txt_title.setText(str);
	}

	public void setTitle(int resId) {
		txt_title.setText(resId);
	}

	/**
	 * color is a colour value, not a resource id; setBackgroundDrawable below takes a resource id
	 * instead.
	 */
	public void setBackground(int color) {
		RelativeLayout layout_all = (RelativeLayout) getView().findViewById(
				R.id.header_rly_top);
		layout_all.setBackgroundColor(color);
	}

	public void setBackgroundDrawable(int resid) {
		RelativeLayout layout_all = (RelativeLayout) getView().findViewById(
				R.id.header_rly_top);
		layout_all.setBackgroundResource(resid);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}

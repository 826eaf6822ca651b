/*
 * A ViewPager adapter that shows one swipeable card per ClockInfoBean clock-in record. mData and
 * mViews are parallel lists of equal length. addClockInfo appends an item with a null view slot,
 * instantiateItem fills the slot with the inflated CardView and destroyItem empties it again.
 * getCardViewAt therefore returns null for pages not currently created. bind fills each card's
 * title, status, time, address, note and photo grid, and setClockStatusColor colours the status
 * and time.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ImageBrowseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.ClockInfoBean;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.ui.TorvodorGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 打卡记录 记录的适配器 左右滑动
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {
	
	/**
	 * One slot per item at the same index as mData; null while that page is not instantiated.
	 */
	private List<CardView> mViews;
	private List<ClockInfoBean> mData;
	/**
	 * Zero until the first card is instantiated, after which it holds that card's elevation for
	 * every later card.
	 */
	private float mBaseElevation;
	private final Context mContext;

	public CardPagerAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<>();
		mViews = new ArrayList<>();
	}

	/**
	 * Appending to both lists here keeps their indexes aligned. Items added after the pager is
	 * showing need notifyDataSetChanged to appear.
	 */
	public void addClockInfo(ClockInfoBean item) {
		mViews.add(null);
		mData.add(item);
	}

	public ClockInfoBean getClockInfo(int position){
		return mData.get(position);
	}

	@Override
	public float getBaseElevation() {
		return mBaseElevation;
	}

	@Override
	public CardView getCardViewAt(int position) {
		return mViews.get(position);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated root view itself as the page key, so identity
		// comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(container.getContext())
				.inflate(R.layout.item_clock_in_detail_card, container, false);

		// The page must be added to the container before it is returned, as PagerAdapter requires.
		container.addView(view);
		bind(mData.get(position), view);
		CardView cardView = (CardView) view.findViewById(R.id.cardView);

		// Only the first instantiated card sets the base elevation. For example, a card elevation
		// of 4 gives every card a maximum elevation of 4 × 8 = 32.
		if (mBaseElevation == 0) {
			mBaseElevation = cardView.getCardElevation();
		}

		cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
		mViews.set(position, cardView);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		// Clearing the slot instead of removing it keeps the later indexes aligned with mData.
		mViews.set(position, null);
	}

	private void bind(ClockInfoBean item, View view) {
		TextView tvClockTitle = (TextView) view.findViewById(R.id.tv_clock_in_title);
		TextView tvClockTimeTitle = (TextView) view.findViewById(R.id.tv_clock_in_time_title);
		TextView tvClockTitleStatus = (TextView) view.findViewById(R.id.tv_clock_in_status);
		TextView tvClockTitleTime = (TextView) view.findViewById(R.id.tv_clock_in_time);
		TextView tvClockTitleAddress = (TextView) view.findViewById(R.id.tv_clock_in_address);
		TextView tvClockTitleNote = (TextView) view.findViewById(R.id.tv_clock_in_note);
		TorvodorGridView sgvClockImage = (TorvodorGridView) view.findViewById(R.id.clock_in_detail_images);

		// A non-blank inttime X becomes " (X)" after the title. For signType 3 the title is shown
		// alone, without seq or interval.
		String intTime = StringUtil.isBlank(item.getInttime())? "" : " (" + item.getInttime() + ")";
		if (item.getSignType() == 3){
			tvClockTitle.setText(item.getClockTitle());
		}else {
			tvClockTitle.setText(item.getClockTitle() + item.getSeq() + intTime);
		}
		tvClockTitleStatus.setText(item.getSignStatus());
		setClockStatusColor(tvClockTitleStatus, tvClockTitleTime, item.getSignStatus());

		// With no sign time, both the time label and its value are hidden.
		if (StringUtil.isBlank(item.getSignTime())) {
			tvClockTitleTime.setVisibility(View.GONE);
			tvClockTimeTitle.setVisibility(View.GONE);
		} else {
			tvClockTimeTitle.setVisibility(View.VISIBLE);
			tvClockTitleTime.setVisibility(View.VISIBLE);
			// Any failure while parsing leaves the time view visible with its previous text.
			try {
				String signTime = item.getSignTime();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = sdf.parse(signTime);
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
				String datestr = formatter.format(date);
				tvClockTitleTime.setText(datestr);
			} catch (Exception e) {
			}
		}
		if (StringUtil.isBlank(item.getSignAddress())) {
			tvClockTitleAddress.setVisibility(View.GONE);
		} else {
			tvClockTitleAddress.setVisibility(View.VISIBLE);
			tvClockTitleAddress.setText("签到地点 : " + item.getSignAddress());
		}
		if (StringUtil.isBlank(item.getSignDsp())) {
			tvClockTitleNote.setVisibility(View.GONE);
		} else {
			tvClockTitleNote.setVisibility(View.VISIBLE);
			tvClockTitleNote.setText("原因说明 : " + item.getSignDsp());
		}

		// photos is a comma-separated list of paths. For example, "a.jpg,b.jpg" yields two
		// PictureInfo entries in a grid adapter that is newly built for this card.
		if(item.getPhotos() == null || item.getPhotos().length() == 0){
			sgvClockImage.setVisibility(View.GONE);
		}else{
			sgvClockImage.setVisibility(View.VISIBLE);
			ImageGridViewAdapter mImageAdapter = new ImageGridViewAdapter(mContext, false);
			mImageAdapter.setOnImageGridViewAdapterListener(new ImageGridViewAdapter.OnImageGridViewAdapterListener() {
				@Override
				public void onDelImgClick(ImageGridViewAdapter imageAdapter, PictureInfo imageBean, int position) {
				}
				@Override
				public void onViewImgClick(ImageGridViewAdapter imageAdapter, int position) {
					// Opens the image browser on the adapter's full image list, starting at the
					// tapped index.
					ImageBrowseActivity.start(mContext, imageAdapter.getImages(), position,false);
				}
			});
			String[] photos = item.getPhotos().split(",");
			for(int i = 0; i < photos.length; i++){
				PictureInfo imageBean = new PictureInfo();
				imageBean.setPicFcPath(photos[i]);
				mImageAdapter.addImage(imageBean);
			}
			sgvClockImage.setAdapter(mImageAdapter);
		}
	}

	//打卡状态的显示颜色 未打卡红色 : ea1c1c 已打卡绿色 : 06A72B 异常橙色 : E7751D
	private void setClockStatusColor(TextView textView1, TextView textView2, String status) {
		// A value of 0 means no match: statuses other than the three below leave the current text
		// colours and drawable untouched.
		int resID1 = 0, resID2 = 0, drableId = 0;
		if ("未打卡".equals(status)) {
			resID1 = mContext.getResources().getColor(R.color.color_ea1c1c);
			drableId = R.drawable.icon_record_clock;
		} else if ("已打卡".equals(status)) {
			resID1 = mContext.getResources().getColor(R.color.color_06A72B);
			resID2 = mContext.getResources().getColor(R.color.color_06A72B);
			drableId = R.drawable.icon_record_clock_yes;
		} else if ("打卡异常".equals(status)) {
			// An abnormal clock-in keeps the green status text and the check icon but turns the
			// time orange.
			resID1 = mContext.getResources().getColor(R.color.color_06A72B);
			resID2 = mContext.getResources().getColor(R.color.color_E7751D);
			drableId = R.drawable.icon_record_clock_yes;
		}

		// The drawable is applied only together with a status colour, because both are set in the
		// same branches.
		if (resID1 != 0){
			textView1.setCompoundDrawablesWithIntrinsicBounds(drableId, 0, 0, 0);
			textView1.setTextColor(resID1);
		}
		if (resID2 != 0){
			textView2.setTextColor(resID2);
		}
	}
}

/*
 * Static helpers for the promotion detail screen. getHeaderView picks a header layout by promotion
 * type 1 to 4 and passes it to setHeaderView. That method fills in the type's rule text, gift
 * list, or set price and limits from the details response, then shows or hides the notes view that
 * every type has. setPromTimeBucket writes a begin–end range with an icon into a TextView, and
 * isPromEnd compares a server time with an end time. Both time helpers expect strings in
 * yyyy-MM-dd HH:mm:ss form.
 */
package com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.response.QueryThemeDetailsResponse;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.PriceView;
import com.torvodor.yoop.zdbvender.common.ui.PromDescribView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p/>
 * Module： 促销详情工具类，提取一系列的工具方法<br>
 */

public class PromDetailUtils {


    /**
     * Inflates with no parent, so the root layout's layout_ attributes are not turned into layout
     * params here. The same promType must go to setHeaderView, because it looks up ids that exist
     * only in the layout chosen by this switch.
     */
    public static View getHeaderView(Context context, QueryThemeDetailsResponse detailResponse, int promType) {
        int resId = 0;
        switch (promType) {
            case 1://特价促销

                resId = R.layout.header_prom_sale;
                break;
            case 2://满减促销

                resId = R.layout.header_prom_full_cut;
                break;
            case 3:  //满赠促销

                resId = R.layout.header_prom_full_gift;

                break;
            case 4://定价组合促销

                resId = R.layout.header_prom_fixed_set;
                break;
        }
        View view = LayoutInflater.from(context).inflate(resId, null);
        setHeaderView(context, detailResponse, view, promType);
        return view;
    }

    /**
     * Each of the four branches assigns mPromDescribView from its own layout's notes id, and the
     * shared notes step at the end uses it for all types.
     */
    private static void setHeaderView(Context context, QueryThemeDetailsResponse detailResponse, View view, int promType) {
        PromDescribView mPromDescribView = null;
        switch (promType) {
            case 1://设置特价促销头部信息
                //简介
                mPromDescribView = view.findViewById(R.id.header_prom_sale_notes);
                break;
            case 2://设置满减促销头部信息
                mPromDescribView = view.findViewById(R.id.header_prom_fullcut_notes);
                TextView mRuleTextView = view.findViewById(R.id.header_prom_fullcut_rule);
                mRuleTextView.setText(detailResponse.getRuleDsp());

                break;
            case 3://设置满赠促销头部信息
                mPromDescribView = view.findViewById(R.id.header_prom_fullgift_notes);
                TextView mRuleTextView_fullGift = view.findViewById(R.id.header_prom_fullgift_rule);

                TextView mLimitInfo = view.findViewById(R.id.header_prom_fullgift_limit_info);
                ListViewForScrollView mGiftList = view.findViewById(R.id.header_prom_fullgift_giftlist);

                // A missing limit object or a total limit of 0 hides the limit line. Otherwise a
                // total of, say, 500 is shown as 总限量: plus the formatted 500 plus 套.
                if (detailResponse.getLimitInfo() == null || detailResponse.getLimitInfo().getTotalLimit() == 0) {
                    mLimitInfo.setVisibility(View.GONE);
                } else {
                    mLimitInfo.setText("总限量: " + FormatUtil.formatNum(detailResponse.getLimitInfo().getTotalLimit()) + "套");
                }
                // The gift adapter is set only when the list has at least one entry; a null or
                // empty list leaves the list view without an adapter.
                if (detailResponse.getGiftGoodesList() != null && detailResponse.getGiftGoodesList().size() > 0) {
                    mGiftList.setAdapter(new PromotionGitfsAdapter(context, detailResponse.getGiftGoodesList(), detailResponse.getEid()));
                }

                mRuleTextView_fullGift.setText(detailResponse.getRuleDsp());
                break;
            case 4://设置定价组合促销头部信息
                //简介
                mPromDescribView = view.findViewById(R.id.header_prom_fixedset_notes);
                TextView mOriginalPrice = view.findViewById(R.id.header_prom_fixedset_original_price);
                RelativeLayout mLimitView = view.findViewById(R.id.header_prom_fixedset_limit);
                PriceView mSetPrice = view.findViewById(R.id.header_prom_fixedset_priceview);
                TextView mLimitTotal = view.findViewById(R.id.header_prom_fixedset_limit_total);
                TextView mLimitOrder = view.findViewById(R.id.header_prom_fixedset_limit_one_order);
                TextView mLimitCustomer = view.findViewById(R.id.header_prom_fixedset_limit_one_customer);

                QueryThemeDetailsResponse.LimitInfoBean limitInfoBean = detailResponse.getLimitInfo();
                // When all three limits are 0, only the prices are filled in and the limit block
                // is hidden. Any nonzero limit takes the second branch, where each limit that is 0
                // reads 不限量 instead of a count. With a null limit object neither branch runs, and
                // the price views keep their layout defaults.
                if (limitInfoBean != null && limitInfoBean.getTotalLimit() == 0 && limitInfoBean.getCustomerLimit() == 0 && limitInfoBean.getSheetLimit() == 0) {
                    mSetPrice.setViewText(FormatUtil.formatNum(limitInfoBean.getSetPrice()), "/套");
                    mOriginalPrice.setText("原价¥" + FormatUtil.formatNum(limitInfoBean.getOrigPrice()));
                    // setFlags replaces the paint's flags with strike-through plus anti-aliasing,
                    // so the original price is drawn crossed out.
                    mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    mLimitView.setVisibility(View.GONE);
                } else if (limitInfoBean != null) {
                    assert limitInfoBean != null;
                    mSetPrice.setViewText(FormatUtil.formatNum(limitInfoBean.getSetPrice()), "/套");
                    mOriginalPrice.setText("原价¥" + FormatUtil.formatNum(limitInfoBean.getOrigPrice()));
                    mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    // Example: total 0, per order 5 and per customer 0 give 不限量 for the total, the
                    // formatted 5 plus 套 per order, and 不限量 per customer.
                    mLimitTotal.setText("总限量：" + (limitInfoBean.getTotalLimit() == 0 ? "不限量" : FormatUtil.formatNum(limitInfoBean.getTotalLimit()) + "套"));
                    mLimitOrder.setText("每单限量：" + (limitInfoBean.getSheetLimit() == 0 ? "不限量" : FormatUtil.formatNum(limitInfoBean.getSheetLimit()) + "套"));
                    mLimitCustomer.setText("每客户限量：" + (limitInfoBean.getCustomerLimit() == 0 ? "不限量" : FormatUtil.formatNum(limitInfoBean.getCustomerLimit()) + "套"));
                }
                break;
        }
        //设置简介
        if (!TextUtils.isEmpty(detailResponse.getNotes())) {
            assert mPromDescribView != null;
            mPromDescribView.setDescribe(detailResponse.getNotes());
        } else {
            assert mPromDescribView != null;
            mPromDescribView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置优惠促销的时间段
     *
     * @param textView   显示的view
     * @param BDate      开始日期（yyyy-MM-dd HH:mm:ss）
     * @param EDate      结束日期（yyyy-MM-dd HH:mm:ss）
     * @param periodType 头部显示格式（1 : xxxx-xx-xx 至 xxxx-xx-xx,2 : xxxx-xx-xx hh:mm 至 hh:mm）
     */
    public static void setPromTimeBucket(TextView textView, String BDate, String EDate, int periodType) {
        // One formatter parses with the input pattern and is then repointed by applyPattern for
        // output, so both parse calls must happen before any pattern change.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date mBDate = null;
        Date mEDate = null;
        try {
            mBDate = simpleDateFormat.parse(BDate);
            mEDate = simpleDateFormat.parse(EDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        String mBeginTime = "";
        String mEndTime = "";
        Drawable mDrawable = null;

        // periodType 1 and any unlisted value show both ends as yyyy-MM-dd with the icon_day
        // drawable. Type 2 shows the begin as yyyy-MM-dd HH:mm but the end only as HH:mm, with
        // icon_time, which suits ranges that begin and end on the same day.
        switch (periodType) {
            case 1:
                calendar.setTime(mBDate);
                simpleDateFormat.applyPattern("yyyy-MM-dd");
                mBeginTime = simpleDateFormat.format(calendar.getTime());
                calendar.setTime(mEDate);
                mEndTime = simpleDateFormat.format(calendar.getTime());
                mDrawable = TempletApplication.getInstance().getResources().getDrawable(R.drawable.icon_day);
                break;
            case 2:
                calendar.setTime(mBDate);
                simpleDateFormat.applyPattern("yyyy-MM-dd HH:mm");
                mBeginTime = simpleDateFormat.format(calendar.getTime());
                // The pattern switches between the two format calls, so the end time drops its
                // date part.
                simpleDateFormat.applyPattern("HH:mm");
                calendar.setTime(mEDate);
                mEndTime = simpleDateFormat.format(calendar.getTime());
                mDrawable = TempletApplication.getInstance().getResources().getDrawable(R.drawable.icon_time);
                break;
            default:
                calendar.setTime(mBDate);
                simpleDateFormat.applyPattern("yyyy-MM-dd");
                mBeginTime = simpleDateFormat.format(calendar.getTime());
                calendar.setTime(mEDate);
                mEndTime = simpleDateFormat.format(calendar.getTime());
                mDrawable = TempletApplication.getInstance().getResources().getDrawable(R.drawable.icon_day);
                break;
        }

        // setCompoundDrawables draws a drawable only within the bounds already set on it, so the
        // bounds are set to the drawable's minimum size first.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(10);
        textView.setCompoundDrawables(mDrawable, null,
                null, null);
        textView.setText(mBeginTime + " 至 " + mEndTime);
    }

    // 返回当前时间是否超过活动有效期
    public static boolean isPromEnd(String serviceTime, String endTime) {
        // serviceTime is the "current" time the caller supplies rather than the device clock; both
        // strings must use the yyyy-MM-dd HH:mm:ss form.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentDate = null;
        Date eDate = null;
        try {
            currentDate = simpleDateFormat.parse(serviceTime);
            eDate = simpleDateFormat.parse(endTime);
        } catch (Exception e) {
        }

        // An end time equal to serviceTime already counts as ended, because the test is difference
        // <= 0. For example, an end one second after serviceTime gives a difference of 1000 ms and
        // returns false.
        assert eDate != null;
        assert currentDate != null;
        // 如果有效期结束时间早于系统当前时间
        return eDate.getTime() - currentDate.getTime() <= 0;
    }

}

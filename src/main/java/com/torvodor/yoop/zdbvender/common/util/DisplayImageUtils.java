package com.torvodor.yoop.zdbvender.common.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.torvodor.yoop.zdbvender.R;

/**
 * 网络图片显示（glide）。地址为空，或设置了"非wifi不下载图片"且当前不是 wifi 时，只显示默认图。
 */
public class DisplayImageUtils {

    /** defaultRes 为 -1 时用通用默认图 */
    public static void display(String url, ImageView imageView, int defaultRes) {
        DrawableRequestBuilder<String> request = load(url, imageView, defaultRes);
        if (request != null) {
            request.into(imageView);
        }
    }

    /** 大图：按原比例完整显示 */
    public static void displayBigImage(String url, ImageView imageView, int defaultRes) {
        DrawableRequestBuilder<String> request = load(url, imageView, defaultRes);
        if (request != null) {
            request.fitCenter().into(imageView);
        }
    }

    private static DrawableRequestBuilder<String> load(String url, ImageView imageView, int defaultRes) {
        // -1 selects the shared default image.
        int res = defaultRes == -1 ? R.drawable.img_default : defaultRes;
        // Off wifi, images are skipped only when IS_DOWN_IMAGE is false.
        if (TextUtils.isEmpty(url) || (!Constant.IS_DOWN_IMAGE && !Constant.IS_WIFI_CONNECTED)) {
            // Cancels any earlier load so a reused ImageView does not later show an old image over
            // the default.
            Glide.clear(imageView);
            imageView.setImageResource(res);
            return null;
        }
        // The application context ties the request to the application rather than to the screen's
        // lifecycle.
        return Glide.with(imageView.getContext().getApplicationContext()).load(url)
                .placeholder(res).error(res);
    }
}

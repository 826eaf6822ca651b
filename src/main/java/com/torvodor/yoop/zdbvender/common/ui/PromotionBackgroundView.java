/*
 * Shows a promotion background picked by an integer type code and can stamp an end label onto it.
 * setPromotionBackGround maps the code to a drawable and decodes it. It then either shows that
 * bitmap directly or, when isEnd is set, decodes the label drawable and passes both to
 * createBitmap, which paints them into a new bitmap. The view stretches whatever it shows to its
 * bounds with FIT_XY.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;

public class PromotionBackgroundView extends ImageView {

    public PromotionBackgroundView(Context context) {
        super(context);

    }

    public PromotionBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromotionBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPromotionBackGround(Context context, int type, boolean isEnd) {
        // Codes 1 to 7 are mapped, and 1 and 6 share the sale drawable; any other code leaves the
        // id at 0.
        int showWhere = 0;
        switch (type) {
            case 1:
                showWhere = R.drawable.promotion_sale;
                break;
            case 2:
                showWhere = R.drawable.promotion_full_cut;
                break;
            case 3:
                showWhere = R.drawable.promotion_full_of_gifts;
                break;
            case 4:
                showWhere = R.drawable.promotion_fixed_set;
                break;
            case 5:
                showWhere = R.drawable.promotion_rebate;
                break;
            case 6:
                showWhere = R.drawable.promotion_sale;
                break;
            case 7:
                showWhere = R.drawable.promotion_trade;
                break;
        }
        Bitmap bitmapSrc = BitmapFactory.decodeResource(getContext().getResources(), showWhere);
        if (isEnd) {
            Bitmap bitmapWatermark = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.promotion_label_end);
            setImageBitmap(createBitmap(context, bitmapSrc, bitmapWatermark));
        } else {
            setImageBitmap(bitmapSrc);
        }
        setScaleType(ScaleType.FIT_XY);
    }

    private Bitmap createBitmap(Context context, Bitmap src, Bitmap watermark) {
        if (null == src) return null;
        int w = src.getWidth();
        int h = src.getHeight();

        // The result has the source's width and height, so any part of the label beyond them is
        // cut off; RGB_565 stores no alpha channel.
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas cv = new Canvas(newBitmap);
        cv.drawBitmap(src, 0, 0, null);
        // The label's top-left corner is offset by ResolutionUnit.dip2px of 51 and 13 for the
        // given context.
        cv.drawBitmap(watermark, ResolutionUnit.dip2px(context, 51), ResolutionUnit.dip2px(context, 13), null);

        cv.save(Canvas.ALL_SAVE_FLAG);

        cv.restore();
        return newBitmap;
    }
}

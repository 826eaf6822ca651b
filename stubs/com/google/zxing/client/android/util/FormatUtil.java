/* Stand-in for zxing android's FormatUtil (that package is not served here): dp/px conversions. */
package com.google.zxing.client.android.util;

import android.content.Context;

public class FormatUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/* Stand-in for the Baidu map SDK's BitmapDescriptorFactory (no such SDK is served here): images from resources (drawn when not a bitmap) or bitmaps. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptorFactory {
    /** Null when the SDK was not initialised. */
    public static BitmapDescriptor fromResource(int resId) {
        Context c = SDKInitializer.getContext();
        if (c == null) {
            return null;
        }
        Bitmap b = BitmapFactory.decodeResource(c.getResources(), resId);
        if (b == null) {
            Drawable d = c.getResources().getDrawable(resId, null);
            b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, b.getWidth(), b.getHeight());
            d.draw(new Canvas(b));
        }
        return new BitmapDescriptor(b);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}

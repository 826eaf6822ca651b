/* Stand-in for MPAndroidChart's ViewPortHandler (the library is not served here): the chart's drawing area. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    public final RectF contentRect = new RectF();
}

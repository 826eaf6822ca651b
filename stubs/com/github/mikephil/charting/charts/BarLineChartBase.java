/* Stand-in for MPAndroidChart's BarLineChartBase (the library is not served here): a plain view keeping the data and axes and
 * drawing plain bars with their value labels and x labels; touch, zoom and animation settings are taken and not used. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends BarData> extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final ViewPortHandler viewPort = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T data;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /**
     * Ignored in this stub; MPAndroidChart draws a grid background when enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Ignored here, as are the drag, scale, double-tap and pinch settings below; MPAndroidChart
     * feeds them to its touch handling.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Only redraws here; MPAndroidChart animates the bars growing over durationMillis.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float textSize = data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float labelRoom = xAxis.isEnabled() ? textSize * 1.5f : 0;
        viewPort.contentRect.set(getPaddingLeft(), getPaddingTop() + textSize * 1.5f,
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - labelRoom);
        float top = viewPort.contentRect.top, bottom = viewPort.contentRect.bottom;
        float yMax = data.getYMax() * (1 + axisLeft.getSpaceTop() / 100f);
        int slots = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            slots = Math.max(slots, data.getDataSetByIndex(s).getEntryCount());
        }
        if (slots == 0 || yMax <= 0) {
            return;
        }
        float slot = viewPort.contentRect.width() / slots;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = viewPort.contentRect.left + slot * (i + 0.5f);
                float half = slot * data.getBarWidth() / 2;
                float barTop = bottom - (bottom - top) * Math.max(0, e.getY()) / yMax;
                paint.setColor(set.getColor());
                canvas.drawRect(cx - half, barTop, cx + half, bottom, paint);
                paint.setColor(data.getValueTextColor());
                String value = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPort) : String.valueOf(e.getY());
                canvas.drawText(value, cx, barTop - textSize / 3, paint);
                if (xAxis.isEnabled()) {
                    paint.setColor(xAxis.getTextColor());
                    canvas.drawText(xAxis.format(e.getX()), cx, bottom + textSize * 1.2f, paint);
                }
            }
        }
    }
}

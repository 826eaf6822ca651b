/* Stand-in for MPAndroidChart's AxisBase (the library is not served here): an axis' settings and label formatter. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true, drawAxisLine = true;
    protected float granularity = 1f;
    protected int labelCount = 6;
    private IAxisValueFormatter formatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    /**
     * force is ignored here; MPAndroidChart then draws exactly count labels.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        formatter = f;
    }

    /** The set formatter, or the value as a plain number. */
    public String format(float value) {
        return formatter != null ? formatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}

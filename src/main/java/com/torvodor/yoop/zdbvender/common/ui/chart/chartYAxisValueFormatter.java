package com.torvodor.yoop.zdbvender.common.ui.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Y 轴金额标签：千分位，至多两位小数，例如 12345.6 显示为 "12,345.6"。
 */
public class chartYAxisValueFormatter implements IAxisValueFormatter {

    /**
     * At most two fraction digits, so 3.456 shows as "3.46" and 1000 as "1,000". The separators
     * follow the default locale.
     */
    private final DecimalFormat mFormat = new DecimalFormat("#,##0.##");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }
}

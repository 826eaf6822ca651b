/*
 * Labels chart x-axis positions with customer names from a list of sale beans, and shortens long
 * names for display.
 */
package com.torvodor.yoop.zdbvender.common.ui.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TodaySaleBean;

import java.util.List;

public class chartXAxisValueFormatter implements IAxisValueFormatter {

    private BarLineChartBase<?> chart;

    protected List<TodaySaleBean> custormNameList;

    public chartXAxisValueFormatter(BarLineChartBase<?> chart,List<TodaySaleBean> list) {
        this.chart = chart;
        custormNameList = list;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float position is cut to an int and wrapped by the list size, so the list must not
        // be empty. For example, 4.7 with 3 entries picks index 1.
        String custormName = custormNameList.get((int)value % custormNameList.size()).getCustname();
        // A name longer than 8 characters keeps its first 8 characters and gets an ellipsis.
        if(custormName.length() > 8){
            custormName = custormName.substring(0,8) + "...";
        }
        return custormName;
    }
}

package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.wheel.NumericWheelAdapter;
import com.torvodor.yoop.zdbvender.common.ui.wheel.OnWheelScrollListener;
import com.torvodor.yoop.zdbvender.common.ui.wheel.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 单个日期选择（年、月、日三个滚轮，初始为今天），确定时回调 yyyy-MM-dd。
 * 与 DateDialog 共用 dlg_datechoose_double 布局，只用第一组滚轮。
 */
public class DateChooseDialog extends Dialog {
    /**
     * Year wheel index k stands for 1950 + k; the wheel ends 50 years past the current year.
     */
    private static final int MIN_YEAR = 1950;
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private OnItemOKDate onItemOKDateLister;

    public interface OnItemOKDate {
        void onItemOKDate(String date);
    }

    public DateChooseDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With MATCH_PARENT width and FILL gravity the dialog spans the full screen width.
        params.gravity = Gravity.FILL;
        window.setAttributes(params);
        setContentView(R.layout.dlg_datechoose_double);

        findViewById(R.id.header_img_home).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.header_tv_title)).setText("日期");
        TextView finish = (TextView) findViewById(R.id.header_txt_finish);
        finish.setText("确定");
        finish.setVisibility(View.VISIBLE);
        findViewById(R.id.dlg_datechoose_double_date_two).setVisibility(View.GONE);

        View wheels = LayoutInflater.from(context).inflate(R.layout.date_wheelview, null);
        ((LinearLayout) findViewById(R.id.dlg_datechoose_double_date_one)).addView(wheels);
        Calendar now = Calendar.getInstance();
        year = (WheelView) wheels.findViewById(R.id.year);
        year.setAdapter(new NumericWheelAdapter(MIN_YEAR, now.get(Calendar.YEAR) + 50));
        year.setLabel("年");
        month = (WheelView) wheels.findViewById(R.id.month);
        month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        month.setLabel("月");
        day = (WheelView) wheels.findViewById(R.id.day);
        day.setLabel("日");
        for (WheelView w : new WheelView[]{year, month, day}) {
            // Cyclic wheels wrap from the last value back to the first.
            w.setCyclic(true);
            w.addScrollingListener(scrollListener);
        }
        year.setCurrentItem(now.get(Calendar.YEAR) - MIN_YEAR);
        // Calendar.MONTH is 0-based, so it matches the month wheel index directly.
        month.setCurrentItem(now.get(Calendar.MONTH));
        // The day wheel gets its adapter in initDay, so its index is set only afterwards.
        initDay();
        day.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);

        findViewById(R.id.header_img_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOKDateLister != null) {
                    // Locale.CHINA keeps ASCII digits; month index 2 and day index 4 give
                    // "-03-05".
                    onItemOKDateLister.onItemOKDate(String.format(Locale.CHINA, "%d-%02d-%02d",
                            year.getCurrentItem() + MIN_YEAR, month.getCurrentItem() + 1, day.getCurrentItem() + 1));
                }
                dismiss();
            }
        });
    }

    /** 日滚轮按所选年月的天数重建，所选日超出时落到月末 */
    private void initDay() {
        Calendar c = Calendar.getInstance();
        // clear() drops leftover time and day fields, so the date is exactly the 1st of the chosen
        // month when the maximum is read.
        c.clear();
        c.set(year.getCurrentItem() + MIN_YEAR, month.getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = day.getCurrentItem();
        day.setAdapter(new NumericWheelAdapter(1, days, "%02d"));
        // A kept index past the new month end, such as 30 on switching to a 30-day month, moves to
        // index 29.
        if (current >= days) {
            day.setCurrentItem(days - 1);
        }
    }

    private final OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Only year or month changes alter the day count.
            if (wheel != day) {
                initDay();
            }
        }
    };

    public WheelView getYear() {
        return year;
    }

    public WheelView getMonth() {
        return month;
    }

    public WheelView getDay() {
        return day;
    }

    public void setOnItemOKDateLister(OnItemOKDate onItemOKDateLister) {
        this.onItemOKDateLister = onItemOKDateLister;
    }
}

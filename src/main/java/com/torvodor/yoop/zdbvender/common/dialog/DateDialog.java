/*
 * Shows a full-width dialog with two year/month/day wheel pickers, one for a start date and one
 * for an end date, each starting at today. Each picker's scroll listener rebuilds its day wheel
 * for the chosen year and month, then stores the selection as a yyyy/MM/dd string in _date_one or
 * _date_two. The header's confirm text parses both strings and may reject an end date before
 * today. It then rejects a start after the end, or else passes both to the registered OnItemOKDate
 * as one hyphen-joined string and closes. With no listener set, confirm does nothing.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.wheel.NumericWheelAdapter;
import com.torvodor.yoop.zdbvender.common.ui.wheel.OnWheelScrollListener;
import com.torvodor.yoop.zdbvender.common.ui.wheel.WheelView;

import java.util.Calendar;
import java.util.Date;

public class DateDialog extends Dialog {
    private final String TAG = "DateDialog";
    private Context context;

    /**
     * When true, confirm rejects an end date earlier than today's midnight; the two-argument
     * constructor leaves it false.
     */
    private boolean valEndDate;

    private LayoutInflater inflater_one = null;
    private LayoutInflater inflater_two = null;
    /**
     * Latest start and end selections as yyyy/MM/dd strings. Each is set to today when its picker
     * is built, rewritten after every scroll, and read by the confirm handler.
     */
    private String _date_one = null;
    private String _date_two = null;

    private WheelView year_one;
    private WheelView month_one;
    private WheelView day_one;
    private WheelView year_two;
    private WheelView month_two;
    private WheelView day_two;

    private OnItemOKDate onItemOKDateLister;

    /**
     * mYear and mMonth size both day wheels at build time, before today's day is selected. Month 0
     * becomes January, so each wheel gets 31 entries; nothing in this class changes these values.
     */
    private int mYear = 1996;
    private int mMonth = 0;
    private int mDay = 1;
    //头部view
    private ImageView header_img_home;
    private TextView header_tv_title;
    private ImageView header_img_return;
    private TextView header_txt_finish;

    private LinearLayout ll_one;
    private LinearLayout ll_two;


    public DateDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.valEndDate = false;
        init();
    }

    /**
     * 创建日期选择对话框，校验时结束日期不能早于今天
     *
     * @param context
     * @param theme
     * @param valEndDate 是否校验结束日期
     */
    public DateDialog(Context context, int theme, boolean valEndDate) {
        super(context, theme);
        this.context = context;
        this.valEndDate = valEndDate;
        init();
    }

    /**
     * Window attributes are set before setContentView so the dialog spans the full width and is
     * only as tall as its content. The header views are looked up before initListener, which
     * attaches click handlers to them.
     */
    private void init() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.FILL;
        window.setAttributes(params);
        setContentView(R.layout.dlg_datechoose_double);

        header_img_home = (ImageView) findViewById(R.id.header_img_home);
        header_tv_title = (TextView) findViewById(R.id.header_tv_title);
        header_img_return = (ImageView) findViewById(R.id.header_img_return);
        header_txt_finish = (TextView) findViewById(R.id.header_txt_finish);

        header_img_home.setVisibility(View.GONE);
        header_tv_title.setText("日期");
        header_txt_finish.setText("确定");
        header_txt_finish.setVisibility(View.VISIBLE);

        // getOneDataPick and getTwoDataPick inflate through these inflater fields, so each must be
        // assigned before its picker is built and added to its container.
        inflater_one = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_one = (LinearLayout) findViewById(R.id.dlg_datechoose_double_date_one);
        ll_one.addView(getOneDataPick());

        inflater_two = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll_two = (LinearLayout) findViewById(R.id.dlg_datechoose_double_date_two);
        ll_two.addView(getTwoDataPick());
        initListener();
    }

    private void initListener() {
        //取消
        header_img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog.this.dismiss();
            }
        });
        //确定
        header_txt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, tapping confirm neither validates nor closes the dialog.
                if (onItemOKDateLister != null) {
                    // Both strings always have the zero-padded yyyy/MM/dd form the pickers build,
                    // matching this pattern.
                    Date tempbdt = DateUtil.strToDate(_date_one, "yyyy/MM/dd");
                    Date tempedt = DateUtil.strToDate(_date_two, "yyyy/MM/dd");
                    if (valEndDate) {
                        // Clears the time fields so the end date is compared with today by day
                        // only.
                        Calendar today = Calendar.getInstance();
                        today.set(Calendar.HOUR_OF_DAY, 0);
                        today.set(Calendar.MINUTE, 0);
                        today.set(Calendar.SECOND, 0);
                        today.set(Calendar.MILLISECOND, 0);
                        Date date = today.getTime();

                        // The end date parses to midnight and is compared with today's midnight,
                        // so an end date of today passes when validation is on; only a past day
                        // is rejected.
                        if (tempedt.getTime() < date.getTime()) {
                            ToastShow.showToast(context, "结束时间不能早于今天！", 1000);
                            return;
                        }
                    }

                    // Equal start and end dates are accepted. Only a start strictly later than the
                    // end shows the toast and keeps the dialog open.
                    if (tempbdt.getTime() > tempedt.getTime()) {
                        Toast toast = Toast.makeText(context, "开始时间不能晚于结束时间！", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        // The callback gets start and end as yyyy/MM/dd-yyyy/MM/dd. Since slashes
                        // separate the date parts, the single hyphen is the only split point
                        // between the two dates.
                        onItemOKDateLister.onItemOKDate(_date_one + "-" + _date_two);
                        DateDialog.this.dismiss();
                    }

                }
            }
        });
    }

    /**
     * The year wheel runs from 1950 to fifty years past the current year; adding 50 and then
     * moving to day 1 of that year leaves the year unchanged. Wheel indexes are zero-based, so
     * each value is its index plus an offset: year index 0 is 1950, month index 0 is 01, day index
     * 0 is 01.
     */
    private View getOneDataPick() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 50);
        c.set(Calendar.DAY_OF_YEAR, 1);
        int norYear = c.get(Calendar.YEAR);
        int curYear = mYear;
        int curMonth = mMonth + 1;
        int mDay = this.mDay;
        //得到当前日期
        Calendar c1 = Calendar.getInstance();
        int nYear = c1.get(Calendar.YEAR);
        int nMonth = c1.get(Calendar.MONTH);
        int nDate = c1.get(Calendar.DATE);

        View view = inflater_one.inflate(R.layout.date_wheelview, null);
        year_one = (WheelView) view.findViewById(R.id.year);
        year_one.setAdapter(new NumericWheelAdapter(1950, norYear));
        year_one.setLabel("年");
        year_one.setCyclic(true);
        year_one.addScrollingListener(scrollListener);
        month_one = (WheelView) view.findViewById(R.id.month);
        month_one.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        month_one.setLabel("月");
        month_one.setCyclic(true);
        month_one.addScrollingListener(scrollListener);
        day_one = (WheelView) view.findViewById(R.id.day);
        // The day adapter is sized from mYear/mMonth, not from today, and is only resized when a
        // scroll finishes.
        initDay(curYear, curMonth);
        day_one.setLabel("日");
        day_one.setCyclic(true);
        day_one.addScrollingListener(scrollListener);
        // Turns today into wheel indexes: the year minus 1950, the zero-based Calendar month as it
        // is, and the day of month minus 1.
        year_one.setCurrentItem(nYear - 1950);
        month_one.setCurrentItem(nMonth);
        day_one.setCurrentItem(nDate - 1);

        // Months and days under 10 get a leading zero, so the string always matches yyyy/MM/dd.
        String startdate = new StringBuilder().append(nYear).append("/")
                .append(((nMonth + 1) < 10) ? "0" + String.valueOf((nMonth + 1)) : String.valueOf((nMonth + 1)))
                .append("/")
                .append((nDate < 10) ? "0" + String.valueOf(nDate) : String.valueOf(nDate)).toString();
        _date_one = startdate;
        return view;
    }


    /**
     * Gets the number of days.
     *
     * @param year  the year
     * @param month the month
     * @return the day
     */
    private int getDay(int year, int month) {
        // Any year divisible by 4 counts as leap here, giving February 29 days. The month is
        // 1-based, and a value outside 1 to 12 falls through to 30.
        boolean isLeapYear = false;
        switch (year % 4) {
            case 0:
                isLeapYear = true;
                break;
            default:
                isLeapYear = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                if (isLeapYear)
                    return 29;
                else
                    return 28;
        }
        return 30;
    }

    /**
     * Inits the day.
     *
     * @param arg1 the year
     * @param arg2 the month
     */
    private void initDay(int arg1, int arg2) {
        // Replaces the start day wheel's adapter with the values 1 to the month's length, in
        // two-digit form.
        day_one.setAdapter(new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d"));
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init attaches it. It is shared by all three start wheels, so any of them finishing a scroll
     * refreshes the day wheel and _date_one.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Converts the wheel indexes back to a calendar year and a 1-based month.
            int n_year = year_one.getCurrentItem() + 1950;
            int n_month = month_one.getCurrentItem() + 1;

            initDay(n_year, n_month);
            int maxDay = getDay(n_year, n_month);
            // Example: from a 31-day month with index 30 (the 31st) selected, moving to a 30-day
            // month gives 30 >= 30, so the index becomes 29, the 30th.
            if (day_one.getCurrentItem() >= maxDay) {
                day_one.setCurrentItem(maxDay - 1);
            }
            // Reads the day index after the adapter swap; it is first clamped to the new month's
            // length, so the string never holds a day that the month lacks.
            String startdate = new StringBuilder().append(year_one.getCurrentItem() + 1950).append("/")
                    .append(((month_one.getCurrentItem() + 1) < 10) ? "0" + (month_one.getCurrentItem() + 1) : (month_one.getCurrentItem() + 1))
                    .append("/")
                    .append(((day_one.getCurrentItem() + 1) < 10) ? "0" + (day_one.getCurrentItem() + 1) : (day_one.getCurrentItem() + 1)).toString();
            _date_one = startdate;
        }
    };

    /**
     * Builds the end-date picker the same way as the start picker, using the _two wheels, the
     * second inflater and scrolTwolListener, and stores today in _date_two.
     */
    private View getTwoDataPick() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 50);
        c.set(Calendar.DAY_OF_YEAR, 1);
        int norYear = c.get(Calendar.YEAR);
        int curYear = mYear;
        int curMonth = mMonth + 1;
        int mDay = this.mDay;

        Calendar c1 = Calendar.getInstance();
        int nYear = c1.get(Calendar.YEAR);
        int nMonth = c1.get(Calendar.MONTH);
        int nDate = c1.get(Calendar.DATE);

        View view = inflater_two.inflate(R.layout.date_wheelview, null);
        year_two = (WheelView) view.findViewById(R.id.year);
        year_two.setAdapter(new NumericWheelAdapter(1950, norYear));
        year_two.setLabel("年");
        year_two.setCyclic(true);
        year_two.addScrollingListener(scrolTwolListener);
        month_two = (WheelView) view.findViewById(R.id.month);
        month_two.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        month_two.setLabel("月");
        month_two.setCyclic(true);
        month_two.addScrollingListener(scrolTwolListener);
        day_two = (WheelView) view.findViewById(R.id.day);
        initTwoDay(curYear, curMonth);
        day_two.setLabel("日");
        day_two.setCyclic(true);
        day_two.addScrollingListener(scrolTwolListener);
        year_two.setCurrentItem(nYear - 1950);
        month_two.setCurrentItem(nMonth);
        day_two.setCurrentItem(nDate - 1);

        String enddate = new StringBuilder().append(nYear).append("/")
                .append(((nMonth + 1) < 10) ? "0" + String.valueOf((nMonth + 1)) : String.valueOf((nMonth + 1)))
                .append("/")
                .append((nDate < 10) ? "0" + String.valueOf(nDate) : String.valueOf(nDate)).toString();
        _date_two = enddate;
        return view;
    }

    /**
     * Gets the number of days.
     *
     * @param year  the year
     * @param month the month
     * @return the day
     */
    private int getTwoDay(int year, int month) {
        // Same day count as getDay: a year divisible by 4 gives February 29 days, and a month
        // outside 1 to 12 gives 30.
        boolean isLeapYear = false;
        switch (year % 4) {
            case 0:
                isLeapYear = true;
                break;
            default:
                isLeapYear = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                if (isLeapYear)
                    return 29;
                else
                    return 28;
        }
        return 30;
    }

    /**
     * Inits the day.
     *
     * @param arg1 the year
     * @param arg2 the month
     */
    private void initTwoDay(int arg1, int arg2) {
        day_two.setAdapter(new NumericWheelAdapter(1, getTwoDay(arg1, arg2), "%02d"));
    }

    /**
     * Keeps _date_two in step with the end wheels, rebuilding and clamping the day wheel exactly
     * as the start listener does.
     */
    OnWheelScrollListener scrolTwolListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = year_two.getCurrentItem() + 1950;
            int n_month = month_two.getCurrentItem() + 1;
            initTwoDay(n_year, n_month);
            int maxDay = getTwoDay(n_year, n_month);
            if (day_two.getCurrentItem() >= maxDay) {
                day_two.setCurrentItem(maxDay - 1);
            }

            String enddate = new StringBuilder().append(year_two.getCurrentItem() + 1950).append("/")
                    .append(((month_two.getCurrentItem() + 1) < 10) ? "0" + (month_two.getCurrentItem() + 1) : (month_two.getCurrentItem() + 1))
                    .append("/")
                    .append(((day_two.getCurrentItem() + 1) < 10) ? "0" + (day_two.getCurrentItem() + 1) : (day_two.getCurrentItem() + 1)).toString();
            _date_two = enddate;
        }
    };

    public OnItemOKDate getOnItemOKDateLister() {
        return onItemOKDateLister;
    }

    /**
     * The listener is only read when confirm is tapped, so it can be set at any point before then.
     */
    public void setOnItemOKDateLister(OnItemOKDate onItemOKDateLister) {
        this.onItemOKDateLister = onItemOKDateLister;
    }

    /**
     * Receives the confirmed range as one string: start and end in yyyy/MM/dd, joined by a hyphen.
     */
    public interface OnItemOKDate {
        /**
         * Item ok click.
         *
         * @param date the date
         */
        public void onItemOKDate(String date);
    }
}

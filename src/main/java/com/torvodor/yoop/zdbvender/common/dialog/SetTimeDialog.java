/*
 * Lets the user pick a daily start hour and a next-day end hour on two cyclic wheels running from
 * 0 to 23, and echoes the choices in two text labels. The scroll listener copies each wheel's
 * current item into startTime and endTime when a scroll finishes. The OK button hands those two
 * hours to the OnItemOKDate callback as decimal strings and then closes the dialog. Register the
 * callback with setOnItemOKDateLister before the user can press OK, since the click calls it
 * directly.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.wheel.NumericWheelAdapter;
import com.torvodor.yoop.zdbvender.common.ui.wheel.OnWheelScrollListener;
import com.torvodor.yoop.zdbvender.common.ui.wheel.WheelView;

public class SetTimeDialog extends Dialog {
    private Button ok;
    private Button cancel;
    private WheelView wheel_start_time;
    private WheelView wheel_end_time;
    private TextView time_today;
    private TextView time_next_day;
    private OnItemOKDate onItemOKDateLister;
    private int startTime;
    private int endTime;
    private Context context;
    /**
     * Values update only when a scroll ends, not while it runs, so OK reports the last settled
     * positions; the wheel's item index is used directly as the hour.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            startTime = wheel_start_time.getCurrentItem();
            endTime = wheel_end_time.getCurrentItem();
            // The labels show the hour without padding, so 8 appears as 8:00, while the wheels use
            // two-digit formatting.
            time_today.setText("每日" + startTime + ":00");
            time_next_day.setText("次日" + endTime + ":00");
        }
    };

    public SetTimeDialog(Context context) {
        super(context, R.style.DialogFilter);
        this.context = context;
        init();
    }

    private void init() {
        // Any exception while setting up the window or views is printed and swallowed, so the
        // constructor still returns.
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // Full screen width, height fitted to the content, centred on screen.
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
            this.setContentView(R.layout.dlg_choose_time);
            this.initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        ok = (Button) findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The hours go out as plain strings such as "22" and "8"; cancel() then closes the
                // dialog and also fires any cancel listener.
                onItemOKDateLister.onItemOKDate(startTime + "", endTime + "");
                SetTimeDialog.this.cancel();
            }
        });
        cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SetTimeDialog.this.cancel();
            }
        });
        wheel_start_time = (WheelView) findViewById(R.id.wheel_start_time);
        wheel_end_time = (WheelView) findViewById(R.id.wheel_end_time);
        time_today = (TextView) findViewById(R.id.time_today);
        time_next_day = (TextView) findViewById(R.id.time_next_day);

        this.initWheelView();
    }

    private void initWheelView() {
        // Both wheels offer 0 to 23 in two-digit form and wrap around, so scrolling past 23 comes
        // back to 0.
        wheel_start_time.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        wheel_start_time.setCyclic(true);
        wheel_start_time.addScrollingListener(scrollListener);
        // The default start of 22 is parsed to an integer and used as the item index.
        String start_time = "22";
        wheel_start_time.setCurrentItem(Integer.valueOf(start_time));
        wheel_end_time.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        wheel_end_time.setCyclic(true);
        wheel_end_time.addScrollingListener(scrollListener);
        String end_time = "8";
        wheel_end_time.setCurrentItem(Integer.valueOf(end_time));
        // Reading the defaults back means OK gives 22 and 8 even if the user never scrolls, and
        // the labels are filled to match.
        startTime = wheel_start_time.getCurrentItem();
        endTime = wheel_end_time.getCurrentItem();
        time_today.setText("每日" + startTime + ":00");
        time_next_day.setText("次日" + endTime + ":00");
    }

    public OnItemOKDate getOnItemOKDateLister() {
        return onItemOKDateLister;
    }

    public void setOnItemOKDateLister(OnItemOKDate onItemOKDateLister) {
        this.onItemOKDateLister = onItemOKDateLister;
    }

    public interface OnItemOKDate {
        void onItemOKDate(String startTime, String endTime);
    }
}

/* Stand-in for Android-PickerView's TimePickerView (the library is not served here): a dialog with the builder's custom layout (or
 * OK/cancel buttons) over the platform DatePicker/TimePicker; returnData reports the picked Date to the OnTimeSelectListener. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder b;
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final Calendar selected = Calendar.getInstance();
    private View clickView;

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (b.layoutRes != 0) {
            View custom = LayoutInflater.from(b.context).inflate(b.layoutRes, root, false);
            root.addView(custom);
            if (b.customListener != null) {
                b.customListener.customLayout(custom);
            }
        } else {
            LinearLayout bar = new LinearLayout(b.context);
            bar.addView(button("取消", false));
            bar.addView(button("确定", true));
            root.addView(bar);
        }
        datePicker = b.type[0] || b.type[1] || b.type[2] ? new DatePicker(b.context) : null;
        // type[5] is ignored because the platform TimePicker has no seconds, so the seconds of the
        // set date are kept; the library has a seconds wheel.
        timePicker = b.type[3] || b.type[4] ? new TimePicker(b.context) : null;
        if (datePicker != null) {
            if (b.startDate != null) {
                datePicker.setMinDate(b.startDate.getTimeInMillis());
            }
            if (b.endDate != null) {
                datePicker.setMaxDate(b.endDate.getTimeInMillis());
            }
            root.addView(datePicker);
        }
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            root.addView(timePicker);
        }
        setDate(b.date);
        dialog = new Dialog(b.context);
        dialog.setContentView(root);
    }

    private Button button(String text, final boolean ok) {
        Button button = new Button(b.context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ok) {
                    returnData();
                }
                dismiss();
            }
        });
        return button;
    }

    /** Shows this date (now when null), kept inside the range. */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        if (b.startDate != null && selected.before(b.startDate)) {
            selected.setTimeInMillis(b.startDate.getTimeInMillis());
        }
        if (b.endDate != null && selected.after(b.endDate)) {
            selected.setTimeInMillis(b.endDate.getTimeInMillis());
        }
        if (datePicker != null) {
            datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        }
        if (timePicker != null) {
            timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(selected.get(Calendar.MINUTE));
        }
    }

    public void show() {
        dialog.show();
    }

    /** The view the picked date is for; it comes back with the date. */
    public void show(View v) {
        clickView = v;
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Reports the picked date (fields not picked keep the set date's values). */
    public void returnData() {
        Calendar c = (Calendar) selected.clone();
        if (datePicker != null) {
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            c.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            c.set(Calendar.MINUTE, timePicker.getMinute());
        }
        if (b.listener != null) {
            b.listener.onTimeSelect(c.getTime(), clickView);
        }
    }
}

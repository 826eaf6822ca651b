package com.torvodor.yoop.zdbvender.common.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 开始/结束日期选择弹窗。点击日期改选，确定后以 "开始-结束"（各为 yyyy/MM/dd）回调，开始晚于结束时提示且不关闭。
 */
public class DateTwoPopupWindow extends PopupWindow {

    /**
     * Month and day are zero-padded, so every formatted date is ten characters long.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    private final Context mContext;
    private final TextView mStartView;
    private final TextView mEndView;
    private OnItemOKDate mOnItemOKDate;

    public DateTwoPopupWindow(Context context, boolean focusable) {
        this(context, focusable, "", "");
    }

    /**
     * @param startDate 初始开始日期 yyyy/MM/dd，空则为今天
     * @param endDate   初始结束日期 yyyy/MM/dd，空则为今天
     */
    public DateTwoPopupWindow(Context context, boolean focusable, String startDate, String endDate) {
        super(context);
        mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mStartView = addDateRow(root, "开始日期", startDate);
        mEndView = addDateRow(root, "结束日期", endDate);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = addText(buttons, "取消");
        TextView ok = addText(buttons, "确定");
        root.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(focusable);
        // Touching outside dismisses the popup.
        setOutsideTouchable(true);
    }

    private TextView addDateRow(LinearLayout root, String label, String date) {
        LinearLayout row = new LinearLayout(mContext);
        addText(row, label);
        // An empty or unparsable initial date is replaced by today in this format.
        final TextView value = addText(row, parse(date) == null ? FORMAT.format(new Date()) : date);
        value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The picker opens on the date currently shown, which may differ from the initial
                // one.
                c.setTime(parse(value.getText().toString()));
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar picked = Calendar.getInstance();
                        // The picker's month is zero-based like Calendar.set, so it passes through
                        // unchanged.
                        picked.set(year, month, day);
                        value.setText(FORMAT.format(picked.getTime()));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        root.addView(row);
        return value;
    }

    private TextView addText(LinearLayout parent, String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(24, 24, 24, 24);
        // A width of 0 with weight 1 splits the row evenly among its texts.
        parent.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    /**
     * Returns null for null, empty or unparsable text instead of throwing.
     */
    private static Date parse(String date) {
        try {
            return date == null || date.isEmpty() ? null : FORMAT.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private void confirm() {
        String start = mStartView.getText().toString();
        String end = mEndView.getText().toString();
        // Equal dates are accepted. Only a start strictly after the end is rejected, and the popup
        // stays open.
        if (parse(start).after(parse(end))) {
            Toast.makeText(mContext, "开始时间不能晚于结束时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnItemOKDate != null) {
            // The slashes inside each date leave the single hyphen as the only separator between
            // start and end.
            mOnItemOKDate.onItemOKDate(start + "-" + end);
        }
        dismiss();
    }

    public void setOnItemOKDateLister(OnItemOKDate onItemOKDate) {
        mOnItemOKDate = onItemOKDate;
    }

    public interface OnItemOKDate {
        void onItemOKDate(String date);
    }
}

/*
 * Shows a MaterialCalendarView in a full-width popup below an anchor view and reports the tapped
 * date. The constructor takes the current day as a yyyy-MM-dd string, which becomes both the
 * latest selectable date and the initial selection. The onItemClickListener hears onShow just
 * before the popup appears and onClick with the chosen date. It also hears onDismiss whenever
 * dismiss() runs, whether from a date tap or a tap on the bottom view.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;

public class CalendarSelectDialog extends PopupWindow implements OnDateSelectedListener{
    private Context mContext;
    private MaterialCalendarView mCalendarView;

    private String mCurrentDay;
    private onItemClickListener onItemClickListener;

    private View mView;

    public CalendarSelectDialog(Context context,String currentday) {
        super(context);
        this.mContext = context;
        this.mCurrentDay = currentday;
        initView();
        initListener();
    }

    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_calendarselect,null);
        mCalendarView = (MaterialCalendarView) view.findViewById(R.id.mv_date_select);
        mView = view.findViewById(R.id.view_bottom);
        //设置宽度
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //高度
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置背景颜色
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));
        this.setOutsideTouchable(false);
        this.setContentView(view);

        // Dates after the current day cannot be selected; the same string is parsed again below to
        // set the initial selection.
        mCalendarView.state().edit().setMaximumDate(CalendarDay.from(DateUtil.getCalendar(mCurrentDay,"yyyy-MM-dd"))).commit();
        mCalendarView.setWeekDayLabels(new String[]{"日", "一", "二", "三", "四", "五","六"});
        // Registers this popup itself, so date taps arrive in onDateSelected.
        mCalendarView.setOnDateChangedListener(this);
        mCalendarView.setSelectedDate(CalendarDay.from(DateUtil.getCalendar(mCurrentDay,"yyyy-MM-dd")));
        mCalendarView.setSelectionColor(mContext.getResources().getColor(R.color.color_349AD7));
    }

    private void initListener(){
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public MaterialCalendarView getCalendarView() {
        return mCalendarView;
    }

    @Override
    public void showAsDropDown(View anchor) {
        //Android 7.0及以上手动计算高度，使弹窗铺满锚点下方
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        // onShow fires before the popup is actually shown.
        if(onItemClickListener !=null){
            onItemClickListener.onShow();
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        if(onItemClickListener!=null){
            onItemClickListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        if(onItemClickListener !=null){
            onItemClickListener.onClick(date);
        }
        // Any date tap closes the popup, and dismiss() then also reports onDismiss after onClick.
        dismiss();
    }

    public interface onItemClickListener{
        void onClick(@NonNull CalendarDay date);
        void onShow();
        void onDismiss();
    }

    public CalendarSelectDialog setOnItemClickListener(CalendarSelectDialog.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}

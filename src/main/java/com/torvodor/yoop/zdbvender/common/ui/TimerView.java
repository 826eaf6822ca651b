/*
 * A compound view that shows one of three panels: a start and end date pair, a day count, or an
 * hours-minutes-seconds countdown, chosen by an action type read from XML or passed to
 * setActionType. The timer type picks the "until start" or "until end" label. startTimer schedules
 * a daemon Timer that posts message 1 each second to the handler, which runs timeDecrease on the
 * handler's thread. timeDecrease works on the same hour, minute and second fields that
 * setTimerText writes, so the time should be set before starting. Reaching zero cancels the timer
 * and calls the optional finish listener.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import java.util.Timer;
import java.util.TimerTask;

/***
 * ***返利***
 *      开始日期  结束日期
 *      
 * 
 *  ***距过期时间***
 *        剩  有效期  天

 *  ***倒计时***
 *     
 *           小时   分   秒                           
 *         81:32:56
 * */
public class TimerView extends LinearLayout

{
    /**
     * Timer types choose which label initDay and initTimer show and are passed back to the finish
     * listener.
     */
    public static final int _TIMERTYPE_START=1; //距开始时间
    public static final int _TIMERTYPE_END=2;  //距结束时间
    private TimerFinishListener _timerFinish;

    /**
     * Action types choose which of the three panels is visible.
     */
    public static final int _TYPE_REBATE=1;  //返利
    public static final int _TYPE_DAY=2;     //过期时间(天)
    public static final int _TYPE_TIMER=3;   //倒计时
    public static int _FROMSTARTTIMER=1;
    public static int _FROMENDTIMER =2;

    private LinearLayout linlayout_main;

    //返利
    private LinearLayout linlayout_rebate;
    private TextView     text_startdate;
    private TextView     text_enddate;

    //天
    private LinearLayout linlayout_day;
    private TextView     text_days;
    private TextView     text_daystext;

    //定时器
    private LinearLayout linlayout_timer;
    private ImageView    image_time;
    private ImageView    image_timeColon1;
    private ImageView    image_timeColon2;
    private TextView     text_hour;
    private TextView     text_minute;
    private TextView     text_second;
    private TextView     text_timertext;

    private Context      _context;

    //控件事件(数据项)
    private int    _actionType=-1;   //工作类型
    private int    _timerType=-1;    //倒计时类型
    private String _startdate="";
    private String _enddate="";
    private String _days="";
    private int    _hour;
    private int    _minute;
    private int    _second;
    /**
     * Set once the countdown reaches zero on a tick.
     */
    private boolean _isEndTimer=false; //是否结束



    private Timer timer=null; //定时器
    private TimerTask task=null;
    /**
     * A Handler made with no arguments uses the looper of the thread that builds the view, so
     * ticks from the Timer thread are handled on that thread, where the text views can be changed.
     * Only message 1 is sent by startTimer.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    timeDecrease();
                    break;
                default:
                    timer.cancel();
                    break;
            }
            super.handleMessage(msg);
        }
    };



    public TimerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        _context=context;
        // Inflated with no parent, so the layout root's own params are dropped and addView applies
        // this layout's defaults.
        linlayout_main= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_timer,null);

        //返利控件
        linlayout_rebate=(LinearLayout) linlayout_main.findViewById(R.id.timer_linlayout_rebate);
        //天数控件
        linlayout_day=(LinearLayout) linlayout_main.findViewById(R.id.timer_linlayout_day);
        //定时器控件
        linlayout_timer=(LinearLayout) linlayout_main.findViewById(R.id.timer_linlayout_timer);

        text_startdate=(TextView) linlayout_main.findViewById(R.id.timer_text_startdate);
        text_enddate=(TextView) linlayout_main.findViewById(R.id.timer_text_enddate);

        text_days  =(TextView) linlayout_main.findViewById(R.id.timer_text_day);
        text_daystext =(TextView) linlayout_main.findViewById(R.id.timer_text_daytext);
        text_hour  =(TextView) linlayout_main.findViewById(R.id.timer_text_hour);
        text_minute=(TextView) linlayout_main.findViewById(R.id.timer_text_minute);
        text_second=(TextView) linlayout_main.findViewById(R.id.timer_text_second);
        text_timertext=(TextView) linlayout_main.findViewById(R.id.timer_text_timertext);

        image_time=(ImageView) linlayout_main.findViewById(R.id.linlayout_timer_image_time);
        image_timeColon1=(ImageView) linlayout_main.findViewById(R.id.linlayout_timer_image_colonOne);
        image_timeColon2=(ImageView) linlayout_main.findViewById(R.id.linlayout_timer_image_colonTwo);

        // Attributes are read by position 0 to 7; missing integers default to -1 and missing
        // strings come back null, replacing the empty-string initial values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerView);

        _actionType=typedArray.getInteger(0, -1);
        _timerType=typedArray.getInteger(1, -1);
        _startdate=typedArray.getString(2);
        _enddate=typedArray.getString(3);
        _days=typedArray.getString(4);
        _hour=typedArray.getInteger(5,-1);
        _minute=typedArray.getInteger(6,-1);
        _second=typedArray.getInteger(7,-1);

        // init runs with the values just read, so a missing or unknown action type shows the error
        // toast and leaves the panels as the layout defines them.
        init();
        typedArray.recycle();
        this.addView(linlayout_main);

    }


    /***
     * 按作业类型初始化控件
     * */
    private void init() {
        switch(_actionType)
        {
            case _TYPE_REBATE:
                intiRebate();
                break;
            case _TYPE_DAY:
                initDay();
                break;
            case _TYPE_TIMER:
                initTimer();
                break;
            default:
                 ToastShow.showToast(_context, "作业类型错误,无法初始化控件!", 2000);
        }
    }
    /**
     * 设置控件类型
     * @param actionType 显示类型(天数,返利,定时器)
     * @param timerType  倒计时类型(距开始,距结束)
     * */
    public void setActionType(int actionType,int timerType) {
        _actionType=actionType;
        _timerType=timerType;
        switch (_actionType)
        {
            case _TYPE_REBATE:
                intiRebate();
                break;
            case _TYPE_DAY:
                initDay();
                break;
            case _TYPE_TIMER:
                initTimer();
                break;
            default:
                ToastShow.showToast(_context,"作业类型错误,无法初始化控件!",2000);
        }
    }

    private void intiRebate() {
        linlayout_rebate.setVisibility(View.VISIBLE);
        linlayout_day.setVisibility(View.GONE);
        linlayout_timer.setVisibility(View.GONE);
        text_startdate.setText(_startdate);
        text_enddate.setText(_enddate);
    }
    /**
     * 设置起始时间与结束时间
     * @param startdate 起始时间(文本)
     * @param enddate   结束时间(文本)
     * */
    public void setRebateText(String startdate,String enddate) {
        text_startdate.setText(startdate);
        text_enddate.setText(enddate);
    }

    private void initDay() {
        linlayout_rebate.setVisibility(View.GONE);
        linlayout_day.setVisibility(View.VISIBLE);
        linlayout_timer.setVisibility(View.GONE);
        text_days.setText(_days);

        //处理"距开始时间"与"距结束时间"
        if(_timerType==_TIMERTYPE_START)
        {
            text_daystext.setText("距离开始还有");
        }else if(_timerType==_TIMERTYPE_END)
        {
            text_daystext.setText("距离结束还有");
        }
    }
    /**
     * Stores the text as well, so a later initDay shows it again.
     */
    public void setDayText(String strDate) {
        _days=strDate;
        text_days.setText(strDate);
    }

    private void initTimer() {
        linlayout_rebate.setVisibility(View.GONE);
        linlayout_day.setVisibility(View.GONE);
        linlayout_timer.setVisibility(View.VISIBLE);
        // Each part is zero padded by intToText, so 5 hours shows as "05".
        text_hour.setText(intToText(_hour));
        text_minute.setText(intToText(_minute));
        text_second.setText(intToText(_second));

        //处理"距开始时间"与"距结束时间"
        if(_timerType==_TIMERTYPE_START)
        {
            text_timertext.setText("距开始");
        }else if(_timerType==_TIMERTYPE_END)
        {
            text_timertext.setText("距结束");
        }
    }
    public void setTimerText(int hour,int minute,int second) {
        // Any negative part rejects the whole call and keeps the previous time; parts above 59 are
        // not checked.
        if(hour<0||minute<0||second<0)
        {
            return;
        }
        _hour=hour;
        _minute=minute;
        _second=second;
        text_hour.setText(intToText(_hour));
        text_minute.setText(intToText(_minute));
        text_second.setText(intToText(_second));
    }

    /**
     * 开启定时器
     */
    public void startTimer() {
        // Cancelling the old task keeps it from posting ticks alongside the new one.
        if (timer!=null&&task!=null) {
            task.cancel();
        }
        task=new TimerTask()
        {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The true flag makes the Timer thread a daemon; the first tick comes after 1000 ms and
        // then every 1000 ms.
        timer = new Timer(true);
        timer.schedule(task, 1000, 1000);// 设置时间
    }
    public void cancelTimer() {
        if(timer!=null)
        {
            timer.cancel();
        }
    }
    /**
     * 倒计时递减一秒
     */
    private void timeDecrease() {

        // A countdown that is already at zero stops without calling the listener.
        if(_hour==0&&_minute==0&&_second==0)
        {
            timer.cancel();
            return;
        }


        // The hour is checked before minute and second change, because both must still be zero for
        // a borrow. Trace 1:00:00: hour becomes 0, minute wraps from 0 to 59 and second from 0 to
        // 59, giving 0:59:59.
        if(_minute==0&&_second==0&&_hour!=0)
        {
            _hour--;
        }
        // The minute moves only when the second is about to wrap, so it tests the second before it
        // changes: 0:05:00 becomes 0:04:59, while 2:10:15 only drops to 2:10:14.
        if(_second==0)
        {
            if(_minute==0)
            {
                _minute=59;
            }else {
                _minute--;
            }
        }
        if(_second==0)
        {
            _second=59;
        }else {
            _second--;
        }

        text_hour.setText(intToText(_hour));
        text_minute.setText(intToText(_minute));
        text_second.setText(intToText(_second));


        // Reaching zero on this tick marks the view ended and notifies the listener once. The end
        // style is not applied; callers use setEndStyle for that.
        if (_hour==0&&_minute==0&&_second==0)
        {
            _isEndTimer=true;
            //定时器执行结束 
            timer.cancel();
            // The listener is optional and receives the current timer type and this view.
            if(_timerFinish!=null)
            {
                _timerFinish.onTimerFinish(_timerType,TimerView.this);
            }
        }
    }

    /**
     * 设置倒计时类型并刷新显示
     */
    public void setTimerType(int timerType) {
         // The rebate panel has no timer label, so only the day and countdown panels are
         // refreshed.
         _timerType=timerType;
        switch(_actionType)
        {
            case _TYPE_REBATE:
                break;
            case _TYPE_DAY:
                initDay();
                break;
            case _TYPE_TIMER:
                initTimer();
                break;
            default:
                ToastShow.showToast(_context,"作业类型错误,无法初始化控件!",2000);
        }
    }

    /**
     * 时间文本
     */
    private String intToText(int hour) {

        // Pads only single digits: 7 gives "07", 12 gives "12" and 100 gives "100"; the same
        // method formats minutes and seconds.
        return hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
    }

    //切换结束/未结束样式
    public void setEndStyle(boolean isEnd)
    {
        // Swaps the clock icon, the colons, the digit backgrounds and the label colour between two
        // sets; it neither reads nor changes the timer.
        if(isEnd)
        {
            //时间
            image_time.setBackgroundResource(R.drawable.icon_time_end);
            image_timeColon1.setBackgroundResource(R.drawable.theme_time_colon_end);
            image_timeColon2.setBackgroundResource(R.drawable.theme_time_colon_end);
            text_hour.setBackgroundResource(R.drawable.theme_time_bg_end);
            text_minute.setBackgroundResource(R.drawable.theme_time_bg_end);
            text_second.setBackgroundResource(R.drawable.theme_time_bg_end);
            //文字
            text_timertext.setTextColor(this._context.getResources().getColor(R.color.color_999999));
        }else {
            //时间
            image_time.setBackgroundResource(R.drawable.icon_time);
            image_timeColon1.setBackgroundResource(R.drawable.theme_time_colon);
            image_timeColon2.setBackgroundResource(R.drawable.theme_time_colon);
            text_hour.setBackgroundResource(R.drawable.theme_time_bg);
            text_minute.setBackgroundResource(R.drawable.theme_time_bg);
            text_second.setBackgroundResource(R.drawable.theme_time_bg);
            //文字
            text_timertext.setTextColor(this._context.getResources().getColor(R.color.color_666666));
        }
    }
    public void setTimerFinishListener(TimerFinishListener timerFinish)
    {
        _timerFinish=timerFinish;
    }
    /**
     * Called once from timeDecrease on the tick that brings the countdown to zero.
     */
    public interface TimerFinishListener
    {
        void onTimerFinish(int timeType,TimerView timerView);
    }

}

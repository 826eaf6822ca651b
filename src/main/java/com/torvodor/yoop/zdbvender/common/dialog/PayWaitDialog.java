/*
 * Shows a dialog that cannot be cancelled and counts down 130 seconds, displaying the remaining
 * whole seconds. It reports to a listener every five seconds, when one second remains, and when
 * the cancel button is pressed. The timer is started inside init, so setmListener must be chained
 * right after construction, before the timer's first callback or a button press reaches the
 * listener.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/************************************************************
 * 销售结算计算等待时间弹框
 */
public class PayWaitDialog extends Dialog {

    private Context mContext;
    private TextView mTvWaitNum;
    private Button mCancel;
    private OnListener mListener;
    private CountDownTimer countDownTimer;

    public PayWaitDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PayWaitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_weibai_pay, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mTvWaitNum = (TextView) view.findViewById(R.id.tv_wait_number);
        mCancel = (Button) view.findViewById(R.id.btn_sales_cancel);

        //130秒
        countDownTimer = new CountDownTimer(130000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 129,500 ms left shows as "129s".
                int mill = (int) (millisUntilFinished / 1000);
                mTvWaitNum.setText(String.valueOf(mill) + "s");

                // Fires for every shown value divisible by five, such as 125, 120 and 115.
                if (mill%5==0){
                    mListener.listener(mill);
                }
                // The end-of-wait signal comes from this tick, when the shown value is 1, because
                // onFinish does nothing.
                if (mill==1){
                    mListener.finishListener(mill);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.cancel();
            }
        });

    }

    /**
     * Cancels and drops the timer first so that no tick reaches the listener after the dialog is
     * gone; the null check lets a second dismiss pass safely.
     */
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.dismiss();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public PayWaitDialog setmListener(OnListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public interface OnListener {
        //每5秒回调一次
        void listener(int number);

        //取消
        void cancel();

        //到达请求时间
        void finishListener(int number);
    }
}

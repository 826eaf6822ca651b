/*
 * Shows a signature pad in a dialog that cannot be closed by touching outside it. Cancel just
 * dismisses. OK first checks that something was drawn; if so, it hands a bitmap snapshot of the
 * pad to the SignListener and dismisses, and if not, it shows a toast and stays open. Set the
 * listener with setSignListener before OK can be pressed, since the click calls it directly.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.LinePathView;

public class SignDialog extends Dialog {

    private LinePathView mLinePathView;
    private Button mCancel;
    private Button mOk;
    private Context mContext;
    private SignListener mSignListener;

    public SignDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Same setup as the one-argument form, but with a theme chosen by the caller.
     */
    public SignDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign, null);
        setContentView(view);
        mLinePathView = (LinePathView) view.findViewById(R.id.lpv_sign);
        mCancel = (Button) view.findViewById(R.id.dlg_sign_bt2);
        mOk = (Button) view.findViewById(R.id.dlg_sign_bt1);
        mLinePathView.setPaintWidth(6);
        initListener();
    }

    public SignDialog setSignListener(SignListener signListener) {
        mSignListener = signListener;
        return this;
    }

    public interface SignListener {
        void onSignListener(Bitmap bitmap);
    }

    private void initListener() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinePathView.hasDraw()) {
                    mSignListener.onSignListener(testViewSnapshot(mLinePathView));
                    dismiss();
                } else {
                    ToastShow.showToast(mContext, "您还没有签名", 1000);
                }


            }
        });
    }

    private Bitmap testViewSnapshot(View v) {
        // The drawing cache must be on for getDrawingCache to return the rendered view. The bitmap
        // is passed to createBitmap before the cache is turned off, because turning it off
        // releases the cache bitmap.
        v.setDrawingCacheEnabled(true);
        Bitmap drawingCache = v.getDrawingCache();
        drawingCache = Bitmap.createBitmap(drawingCache);
        v.setDrawingCacheEnabled(false);
        return drawingCache;
    }

}

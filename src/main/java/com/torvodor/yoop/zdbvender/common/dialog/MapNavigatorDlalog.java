/*
 * Shows a bottom-anchored, full-width dialog with three map-app buttons and a cancel button.
 * Window setup and view lookups happen in onCreate, so they run when the dialog is first shown
 * rather than at construction. Each map button forwards to the matching method of the listener
 * given to setCallBack and then dismisses, while cancel dismisses with no callback. Because
 * setCancelable(false) is set, neither the back key nor a tap outside closes it, so the buttons
 * are the way out.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.torvodor.yoop.zdbvender.R;

public class MapNavigatorDlalog extends Dialog {
    private Button gaode, baidu, tengxun, cancle;
    private MapNavigatorDlalog.OnMapDlgButtonClickListener listener;
    private Context context;

    public MapNavigatorDlalog(@NonNull Context context) {
        super(context, R.style.DialogFilter);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_map);
        setCancelable(false);
        initUi();
        initListener();
    }

    private void initUi() {
        Window dialogWindow = getWindow();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height turns the dialog into a
        // full-width sheet at the screen bottom. The edited attributes only apply once written
        // back with setAttributes.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        gaode = (Button) findViewById(R.id.btn_open_gaode);
        baidu = (Button) findViewById(R.id.btn_open_baidu);
        tengxun = (Button) findViewById(R.id.btn_open_tengxun);
        cancle = (Button) findViewById(R.id.btn_cancel);
    }

    private void initListener() {
        // The listener field is read at click time, so setCallBack may be called before or after
        // show, but it must be called before the user taps a map button.
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.GaodeClick();
                dismiss();
            }
        });

        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.BaiduClick();
                dismiss();
            }
        });

        tengxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.TengxunClick();
                dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface OnMapDlgButtonClickListener {
        void TengxunClick();

        void BaiduClick();

        void GaodeClick();
    }

    /**
     * Replaces any earlier listener; of the four buttons, only the three map buttons use it.
     */
    public void setCallBack(MapNavigatorDlalog.OnMapDlgButtonClickListener listener) {
        this.listener = listener;
    }

}

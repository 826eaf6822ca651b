/*
 * Serves as a base for filter dialogs that share one layout: a header with cancel and confirm
 * texts above a pull-to-refresh list. The constructor sets up the window, header and list, then
 * calls initType so a subclass can fill its own views. Confirm calls the subclass's ok, while
 * cancel only dismisses. Results are meant to go back through BackResultLister, which this class
 * stores but never calls itself.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public abstract class FilterBaseDialog extends Dialog {
    protected PullToRefreshListView filter_pulllistview;
    protected ImageView header_img_home;
    protected TextView header_tv_title;
    protected ImageView header_img_return;
    protected TextView header_txt_return;
    protected TextView header_txt_finish;
    /**
     * Stays null until setBackResultLister is called; only the getter and setter here touch it.
     */
    public BackResultLister backResultLister;
    protected Context _context;

    public FilterBaseDialog(Context context, int i) {
        super(context, i);
        this._context = context;
        setContentView(R.layout.dlg_filter);
        initWindow();
        initTitle();
        titleClickListener();
        initCommonUi();
        //初始化各自的ui
        initType();
    }

    /**
     * 头部标题
     */
    private void initTitle() {
        RelativeLayout header_rly_top = (RelativeLayout) findViewById(R.id.header_rly_top);
        header_img_home = (ImageView) findViewById(R.id.header_img_home);
        header_tv_title = (TextView) findViewById(R.id.header_tv_title);
        header_img_return = (ImageView) findViewById(R.id.header_img_return);
        header_txt_finish = (TextView) findViewById(R.id.header_txt_finish);
        header_txt_return = (TextView) findViewById(R.id.header_tv_return);
        // Default header: title 标题, a 取消 cancel text and a 确定 confirm text, with the home and back
        // icons hidden in favour of the text buttons.
        header_img_home.setVisibility(View.GONE);
        header_tv_title.setText("标题");
        header_txt_return.setText("取消");
        header_txt_return.setVisibility(View.VISIBLE);
        header_img_return.setVisibility(View.GONE);
        header_txt_finish.setText("确定");
        header_txt_finish.setVisibility(View.VISIBLE);
    }

    /**
     * 监听头部点击事件
     */
    private void titleClickListener() {
        TextView tv_cancle = header_txt_return;
        if (tv_cancle != null) {
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        TextView tv_ok = header_txt_finish;
        if (tv_ok != null) {
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm does not dismiss by itself; closing after ok is left to the
                    // subclass.
                    ok();
                }
            });
        }
    }

    /**
     * 初始化各自的ui
     */
    public abstract void initType();

    private void initCommonUi() {
        filter_pulllistview = (PullToRefreshListView) findViewById(R.id.dlg_filter_pulllistview);
    }

    private void initWindow() {
        Window dlgWindow = getWindow();
        WindowManager.LayoutParams params = dlgWindow.getAttributes();
        // Full width, with the height sized to the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.FILL_HORIZONTAL | Gravity.FILL_VERTICAL;
        params.alpha = 1;
        dlgWindow.setAttributes(params);
    }


    public abstract void ok();

    public BackResultLister getBackResultLister() {
        return backResultLister;
    }

    public void setBackResultLister(BackResultLister backResultLister) {
        this.backResultLister = backResultLister;
    }

    public interface BackResultLister {
        /**
         * Receives a result list of any element type plus an int code.
         */
        public void backResult(ArrayList<?> arrayList, int paramInt);
    }

}

/*
 * Shows a non-cancelable approval notice that its only button and the back key close. Unlike the
 * sibling dialogs it does not show itself: the constructors only store the context, the texts and
 * an optional response. The layout is inflated and the views bound in onCreate, which the
 * framework calls on the first show(). init runs UI binding, listener wiring and data setup in
 * that order inside one try block, so an exception in any step is logged and the later steps are
 * skipped instead of crashing the app.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.AddShopInfoResponse;

/**
 * APP添加客户审核通过提示对话框
 *
 */
public class ApprovalConfirmDialog extends Dialog {
    private static final String TAG = ApprovalConfirmDialog.class.getSimpleName();
    private Context mContext;
    private AddShopInfoResponse response;
    private TextView tv_header;
    private LinearLayout ll_store_info_layout;
    private TextView tv_store_eid;
    private TextView tv_store_account;
    private TextView tv_store_pwd;
    private ImageView iv_qrcode_img;
    private TextView tv_btn_confirm;
    private String headerText;
    private String qrcodeText;
    private TextView text_approval_qrcode;
    private LinearLayout linlayout_approval_qrcode;


    public ApprovalConfirmDialog(Context context, String headText, String qrcodeText) {
        super(context, R.style.DialogFilter);
        mContext = context;
        this.headerText = headText;
        this.qrcodeText = qrcodeText;
    }

    /**
     * Same as the three-argument form, but it also keeps the AddShopInfoResponse for the dialog.
     */
    public ApprovalConfirmDialog(Context context, String headText, String qrcodeText, AddShopInfoResponse responses) {
        super(context, R.style.DialogFilter);
        mContext = context;
        this.headerText = headText;
        this.qrcodeText = qrcodeText;
        this.response = responses;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set here before init, because the findViewById calls in initUI
        // return views only after the layout is attached.
        this.setContentView(R.layout.dlg_approval_success);
        init();
    }


    /**
     * 初始化数据
     */
    private void init() {
        try {
            initUI();
            initListener();
            initData();
        } catch (Exception e) {
            LogUtils.e(TAG, e, "初始化异常");
        }
    }

    /**
     * 初始数据
     */
    private void initData() {
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        tv_header = (TextView) findViewById(R.id.tv_approval_header_text);
        ll_store_info_layout = (LinearLayout) findViewById(R.id.ll_store_info_layout);
        tv_store_eid = (TextView) findViewById(R.id.tv_approval_store_eid);
        tv_store_account = (TextView) findViewById(R.id.tv_approval_store_account);
        tv_store_pwd = (TextView) findViewById(R.id.tv_approval_store_pwd);
        iv_qrcode_img = (ImageView) findViewById(R.id.iv_approval_qrcode_img);
        tv_btn_confirm = (TextView) findViewById(R.id.tv_approval_btn_confirm);
        text_approval_qrcode = (TextView) findViewById(R.id.text_approval_qrcode);
        linlayout_approval_qrcode = (LinearLayout) findViewById(R.id.linlayout_approval_qrcode);
        // Disabling cancel stops the back key and outside taps from closing the dialog by default;
        // onKeyDown handles back explicitly.
        setCancelable(false);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        tv_btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses explicitly before passing the event on, so the key still closes the
        // dialog despite setCancelable(false).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
}

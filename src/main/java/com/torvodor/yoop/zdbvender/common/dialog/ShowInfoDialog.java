/*
 * Shows a centred, content-sized dialog with three fixed lines built from the constructor
 * arguments: the enterprise code, the login name and the password. The OK button reports true to
 * the registered OnClickChoose listener and then dismisses the dialog. If no listener is set, the
 * click does nothing and the dialog stays open. The texts are set once in the constructor, so
 * showing new values needs a new dialog.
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

public class ShowInfoDialog extends Dialog {
    private Context _context;
    private int _eid;
    private String _loginname;
    private String _password;

    private Button button_ok;
    private TextView dlg_showinfo_text_eid;
    private TextView dlg_showinfo_text_login;
    private TextView dlg_showinfo_text_password;

    /**
     * Read at click time, so it can be set after construction through setOnClickChooseLister.
     */
    private OnClickChoose onClickChooseLister;

    public ShowInfoDialog(Context context, int eid, String loginname, String password) {
        super(context, R.style.DialogFilter);
        this._context = context;
        this._eid = eid;
        this._loginname = loginname;
        this._password = password;
        init();
    }

    private void init() {
        // 获得当前窗口对象
        Window window = this.getWindow();
        // 获得窗口属性
        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置窗口宽高
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置窗口位置 中间
        wl.gravity = Gravity.CENTER;
        // 设置窗口属性
        window.setAttributes(wl);
        //显示哪个layout
        setContentView(R.layout.dlg_showinfo);

        dlg_showinfo_text_eid = (TextView) findViewById(R.id.dlg_showinfo_text_eid);
        dlg_showinfo_text_login = (TextView) findViewById(R.id.dlg_showinfo_text_login);
        dlg_showinfo_text_password = (TextView) findViewById(R.id.dlg_showinfo_text_password);
        button_ok = (Button) findViewById(R.id.dlg_choose_bt1);

        // The integer code is turned into text after its label; the other two values are appended
        // as given, so a null one appears as the word null.
        dlg_showinfo_text_eid.setText("客户企业编码:" + String.valueOf(_eid));
        dlg_showinfo_text_login.setText("登录账户:" + _loginname);
        dlg_showinfo_text_password.setText("密码:" + _password);

        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (onClickChooseLister != null) {
                    // 如果选择确定则返回true
                    onClickChooseLister.onClickOK(true);
                    ShowInfoDialog.this.dismiss();
                }
            }
        });
    }

    public OnClickChoose getOnClickChooseLister() {
        return onClickChooseLister;
    }

    public void setOnClickChooseLister(OnClickChoose onClickChooseLister) {
        this.onClickChooseLister = onClickChooseLister;
    }

    public interface OnClickChoose {
        void onClickOK(boolean isOk);
    }
}

/*
 * Builds a general-purpose dialog from one layout that holds a header, a content text, an optional
 * pair of extra lines, two bottom buttons and a login form. A DialogParam chooses the title,
 * content, extra lines, height and type. Each constructor calls initUi to inflate and bind every
 * view, then fixes visibility and picks a button arrangement: one ok button that dismisses, one ok
 * button with a caller listener, or ok plus cancel with caller listeners. The first two
 * constructors also size the window to a share of TempletApplication.SCREENHEIGHT and center it.
 * The set*BtnType helpers only show views, set texts and attach listeners, and being public they
 * can be called again later to rearrange the dialog.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;

public class BaseDialog extends Dialog {

    public static final String TAG = "BaseDialog";
    TextView txt_title;
    TextView txt_content;
    String default_sok;
    String default_scancle;
    RelativeLayout rlyt_all;
    LinearLayout lyt_boottom;
    Button btn_ok;
    Button btn_cancle;
    RelativeLayout rlyt_head;

    LinearLayout dlg_base_other_lyt;
    ImageView dlg_base_right_x;
    TextView tv_other0;
    TextView tv_other1;

    LinearLayout dlg_base_lyt_content;
    LinearLayout dlg_base_lyt_login;

    LinearLayout linearlauout_username;
    LinearLayout linearlauout_password;
    ClearEditText edit_username;
    ClearEditText edit_password;
    TextView text_username;
    TextView text_password;
    EditText edit_eid;
    CheckBox frm_img_show_password;
    ImageView image_login;
    TextView dlg_base_txt_login_txt_login_registe;

    Context _context;


    /**
     * 默认cancle 不显示
     */
    public BaseDialog(Context context, int theme, boolean isitle, final DialogParam dlgparam) {
        // In this constructor the single ok button just dismisses, the close icon also dismisses,
        // and the extra lines are hidden.
        super(context, theme);
        this._context = context;
        initUi(dlgparam);

        dlg_base_right_x.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        // These visibility calls run after initUi, so they override its type check and show the
        // content area while hiding the login form.
        dlg_base_lyt_content.setVisibility(View.VISIBLE);
        dlg_base_lyt_login.setVisibility(View.GONE);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Height is the screen height scaled by portions and truncated to int, while the width
        // wraps the content; for example, a 1920-pixel screen with a portion of 0.5 gives 960
        // pixels.
        params.height = (int) (TempletApplication.SCREENHEIGHT * dlgparam.portions);
        params.alpha = 1f;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // The extra lines stay hidden here, because setNoTitleOneBtnType never shows them.
        dlg_base_other_lyt.setVisibility(View.GONE);
        setNoTitleOneBtnType(isitle, dlgparam, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * In this constructor the ok button runs the given listener instead of dismissing, so that
     * listener must dismiss the dialog if it should close.
     */
    public BaseDialog(Context context, int theme, boolean isitle, final DialogParam dlgparam, View.OnClickListener listener) {
        super(context, theme);
        this._context = context;
        initUi(dlgparam);

        dlg_base_right_x.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        dlg_base_lyt_content.setVisibility(View.VISIBLE);
        dlg_base_lyt_login.setVisibility(View.GONE);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = (int) (TempletApplication.SCREENHEIGHT * dlgparam.portions);
        params.alpha = 1f;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);


        // Button setup depends on portions. PORTIONS_HALF gives the plain one-button layout and
        // PORTIONS_HALF_MORE the one-button layout with extra lines; any other value skips button
        // setup, leaving the buttons as inflated with no listener.
        if (dlgparam.portions == DialogParam.PORTIONS_HALF) {
            setNoTitleOneBtnType(isitle, dlgparam, listener);
        } else if (dlgparam.portions == DialogParam.PORTIONS_HALF_MORE) {

            setNoTitleOneBtnType2(isitle, dlgparam, listener);
        }

    }

    /**
     * This two-button constructor neither sizes the window nor wires the close icon, so the window
     * keeps the theme's size and the icon gets no listener from this class.
     */
    public BaseDialog(Context context, int theme, boolean isitle, final DialogParam dlgparam, View.OnClickListener oklistener, View.OnClickListener cancleListener) {
        super(context, theme);
        this._context = context;
        initUi(dlgparam);
        dlg_base_lyt_content.setVisibility(View.VISIBLE);
        dlg_base_lyt_login.setVisibility(View.GONE);
        setNoTitleTwoBtnType(isitle, dlgparam, oklistener, cancleListener);
    }

    public void initUi(DialogParam dlgparam) {
        // Every view is looked up from dlg_base, so all the fields below are bound before any of
        // the type helpers run.
        setContentView(R.layout.dlg_base);
        rlyt_all = (RelativeLayout) findViewById(R.id.dlg_base_rlyt_all);
        txt_title = (TextView) findViewById(R.id.dlg_base_txt_head_title);
        btn_ok = (Button) findViewById(R.id.dlg_base_btn_ok);
        btn_cancle = (Button) findViewById(R.id.dlg_base_btn_cancle);
        txt_content = (TextView) findViewById(R.id.dlg_base_txt_content);
        lyt_boottom = (LinearLayout) findViewById(R.id.dlg_base_lyt_boottom);
        rlyt_head = (RelativeLayout) findViewById(R.id.dlg_base_rlyt_head);

        dlg_base_other_lyt = (LinearLayout) findViewById(R.id.dlg_base_other_lyt);
        dlg_base_right_x = (ImageView) findViewById(R.id.dlg_base_right_x);
        tv_other0 = (TextView) findViewById(R.id.dlg_base_tv_other0);
        tv_other1 = (TextView) findViewById(R.id.dlg_base_tv_other1);

        linearlauout_username = (LinearLayout) findViewById(R.id.dlg_base_linearlauout_username);
        linearlauout_password = (LinearLayout) findViewById(R.id.dlg_base_linearlauout_password);
        text_username = (TextView) findViewById(R.id.dlg_base_linearlauout_text_username);
        text_password = (TextView) findViewById(R.id.dlg_base_linearlauout_text_passwrod);
        edit_username = (ClearEditText) findViewById(R.id.dlg_base_linearlauout_edit_username);
        edit_password = (ClearEditText) findViewById(R.id.dlg_base_linearlauout_edit_password);
        frm_img_show_password = (CheckBox) findViewById(R.id.frm_img_show_password);
        frm_img_show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the input type resets the caret, so each branch moves it back to the
                // end of the current text.
                if (isChecked) {
                    //显示密码
                    edit_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edit_password.setSelection(edit_password.getText().toString().length());
                } else {
                    //隐藏密码
                    edit_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    edit_password.setSelection(edit_password.getText().toString().length());
                }
            }
        });
        edit_eid = (EditText) findViewById(R.id.dlg_base_linearlauout_edit_eid);
        image_login = (ImageView) findViewById(R.id.dlg_base_image_login);

        dlg_base_lyt_content = (LinearLayout) findViewById(R.id.dlg_base_lyt_content);
        dlg_base_lyt_login = (LinearLayout) findViewById(R.id.dlg_base_lyt_login);
        dlg_base_txt_login_txt_login_registe = (TextView) findViewById(R.id.dlg_base_txt_login_txt_login_registe);
        // A null DialogParam, or a root view that was not found, stops here and leaves the title
        // and the content-or-login switch unset.
        if (null == rlyt_all || dlgparam == null) {
            return;
        }
        setDefaultOkCancleName(dlgparam);
        setTitle(dlgparam.title);
        // type 1 显示登录布局
        if (dlgparam.type != 1) {
            dlg_base_lyt_content.setVisibility(View.VISIBLE);
            dlg_base_lyt_login.setVisibility(View.GONE);
        } else {
            dlg_base_lyt_content.setVisibility(View.GONE);
            dlg_base_lyt_login.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resizes the window's height to portion times SCREENHEIGHT, centered with a wrap-content
     * width, which is the same sizing the first two constructors take from dlgparam.portions. The
     * Float is unboxed, so a null portion throws.
     */
    public void setDirection(DialogParam dlgparam, Float portion) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = (int) (TempletApplication.SCREENHEIGHT * portion);

        params.alpha = 1f;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    public void setTitle(String title) {
        // This overload takes a String and writes to the custom header view, not to the window
        // title; a null title leaves the header text empty.
        txt_title.setText(title);
    }

    public void setDefaultOkCancleName(DialogParam dlgparam) {


    }

    /**
     * 设置确定按钮点击监听
     */
    public void setOkListenter(View.OnClickListener okListenter) {
        // This replaces any earlier listener; passing null leaves the button with no click action.
        btn_ok.setOnClickListener(okListenter);
    }

    /**
     * 设置取消按钮点击监听
     */
    public void setCancleListenter(View.OnClickListener cancleListenter) {
        btn_cancle.setOnClickListener(cancleListenter);
    }

    /**
     * 默认是使用type_confirm_tow类型
     *
     * @param isitle
     * @param dlgparam
     * @param oklistener
     * @param cancleListener
     */
    public void setNoTitleTwoBtnType(boolean isitle, DialogParam dlgparam, View.OnClickListener oklistener, View.OnClickListener cancleListener) {

        // When isitle is false the header is hidden. When it is true the header's visibility is
        // left as it is, so a header hidden earlier stays hidden.
        if (!isitle) {
            rlyt_head.setVisibility(View.GONE);
        }
        txt_content.setVisibility(View.VISIBLE);
        lyt_boottom.setVisibility(View.VISIBLE);
        //ok
        btn_ok.setVisibility(View.VISIBLE);
        //cancle
        btn_cancle.setVisibility(View.VISIBLE);

        // A null content returns before the texts and listeners are set, so both buttons show but
        // get no listener from this call; the logged value is then true.
        if (dlgparam.txt_content == null) {
            LogUtils.dBug(TAG, "txt_content:" + (dlgparam.txt_content == null));
            return;
        }
        txt_content.setText(dlgparam.txt_content);
        btn_ok.setText(default_sok);
        btn_cancle.setText(default_scancle);

        setOkListenter(oklistener);
        setCancleListenter(cancleListener);
    }

    /**
     * 单按钮类型
     *
     * @param isitle
     * @param dlgparam
     * @param oklistener
     */
    public void setNoTitleOneBtnType(boolean isitle, DialogParam dlgparam, View.OnClickListener oklistener) {

        if (!isitle) {
            rlyt_head.setVisibility(View.GONE);
        }
        //ok
        btn_ok.setVisibility(View.VISIBLE);
        //cancle
        btn_cancle.setVisibility(View.GONE);
        txt_content.setVisibility(View.VISIBLE);
        lyt_boottom.setVisibility(View.VISIBLE);
        // This is the same null guard as in the two-button form: the ok button shows without text
        // or a listener from this call.
        if (dlgparam.txt_content == null) {
            LogUtils.dBug(TAG, "txt_content:" + (dlgparam.txt_content == null));
            return;
        }
        txt_content.setText(dlgparam.txt_content);
        btn_ok.setText(default_sok);

        setOkListenter(oklistener);


    }

    /**
     * 单按钮类型，附带其他内容行
     *
     * @param isitle
     * @param dlgparam
     * @param oklistener
     */
    public void setNoTitleOneBtnType2(boolean isitle, DialogParam dlgparam, View.OnClickListener oklistener) {

        if (!isitle) {
            rlyt_head.setVisibility(View.GONE);
        }
        //ok
        btn_ok.setVisibility(View.VISIBLE);
        //cancle
        btn_cancle.setVisibility(View.GONE);
        // Unlike setNoTitleOneBtnType, this form shows the extra-lines row before the null check,
        // so the row appears even when the content is null.
        dlg_base_other_lyt.setVisibility(View.VISIBLE);
        txt_content.setVisibility(View.VISIBLE);
        lyt_boottom.setVisibility(View.VISIBLE);
        if (dlgparam.txt_content == null) {
            LogUtils.dBug(TAG, "txt_content:" + (dlgparam.txt_content == null));
            return;
        }
        // A null or empty list leaves both extra lines as inflated. One item fills the first line
        // and hides the second; two or more fill both and ignore the rest, so [a, b, c] shows a
        // and b.
        if (null != dlgparam.alist_content && dlgparam.alist_content.size() > 0) {
            if (dlgparam.alist_content.size() == 1) {
                tv_other0.setText(dlgparam.alist_content.get(0));
                tv_other1.setVisibility(View.GONE);
            } else if (dlgparam.alist_content.size() > 1) {
                tv_other0.setText(dlgparam.alist_content.get(0));
                tv_other1.setText(dlgparam.alist_content.get(1));
            }
        }

        txt_content.setText(dlgparam.txt_content);
        btn_ok.setText(default_sok);

        // Only the ok listener is set, since the cancel button is hidden in this form.
        setOkListenter(oklistener);


    }

}

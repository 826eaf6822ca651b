/*
 * Shows a full-width dialog with a column of state buttons and marks one of them with its
 * right-side image. The mark goes to the button whose label matches the name in the passed
 * OrderDialogParam. Tapping a button moves the mark to it, writes its label into that same
 * parameter object, hands the object to the registered listener and closes the dialog. The
 * constructor must set the content view before any views are looked up, and it styles and wires
 * the buttons only after they have been found.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.GeneralButton;

public class OrderSeachStatusDialog extends Dialog {
    private OnItemChooseState onItemChooseStateLister;
    private LinearLayout dlg_choose_state_layout;
    private GeneralButton dlg_choose_state_gb6_1, dlg_choose_state_gb6_2, dlg_choose_state_gb6_3, dlg_choose_state_gb6_4, dlg_choose_state_gb6_5, dlg_choose_state_gb6_6;
    public ImageView header_img_return;
    /**
     * Shared by the constructor and every click handler; the handler writes the tapped label into
     * this same object before passing it on, so the caller's own instance is changed.
     */
    private OrderDialogParam _state = null;
    private int _ordertype;
    private TextView header_tv_title;
    private ImageView header_img_home;

    /**
     * The init calls run in this order because initData and initlistener use the views that intiUi
     * looks up, and intiUi needs the content view set just above for findViewById to find them.
     */
    public OrderSeachStatusDialog(Context context, int theme, OrderDialogParam state, int ordertype) {
        super(context);
        this.setContentView(R.layout.dlg_orderseachstatus);
        _state = state;
        _ordertype = ordertype;
        intiUi();
        initData();
        initlistener();

    }

    /**
     * Stretches the window to the full width with content height, then caches the header and
     * button views; the home icon is hidden so only the return icon is shown in the header.
     */
    private void intiUi() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.FILL;
        window.setAttributes(params);
        header_img_return = (ImageView) this.findViewById(R.id.header_img_return);
        RelativeLayout header_rly_top = (RelativeLayout) this.findViewById(R.id.header_rly_top);
        header_rly_top.setBackgroundResource(R.drawable.body_bg_1);
        header_img_home = (ImageView) this.findViewById(R.id.header_img_home);
        header_tv_title = (TextView) this.findViewById(R.id.header_tv_title);
        dlg_choose_state_layout = (LinearLayout) this.findViewById(R.id.seachstatus_state_layout);
        dlg_choose_state_gb6_1 = (GeneralButton) this.findViewById(R.id.dlg_choose_state_gb6_1);
        dlg_choose_state_gb6_2 = (GeneralButton) this.findViewById(R.id.dlg_choose_state_gb6_2);
        dlg_choose_state_gb6_3 = (GeneralButton) this.findViewById(R.id.dlg_choose_state_gb6_3);
        dlg_choose_state_gb6_4 = (GeneralButton) this.findViewById(R.id.dlg_choose_state_gb6_4);
        dlg_choose_state_gb6_5 = (GeneralButton) this.findViewById(R.id.dlg_choose_state_gb6_5);
        dlg_choose_state_gb6_6 = (GeneralButton) this.findViewById(R.id.dlg_choose_state_gb6_6);
        header_img_home.setVisibility(View.GONE);
    }

    private void initData() {
        switch (_ordertype) {
            case 1:
                break;

            case 2:
                break;
        }
        header_tv_title.setText("状态");
        // Every child of the state layout is cast to GeneralButton, so that layout may hold only
        // such buttons.
        for (int i = 0; i < dlg_choose_state_layout.getChildCount(); i++) {
            GeneralButton gb = (GeneralButton) dlg_choose_state_layout.getChildAt(i);
            gb.setTxt_leftColor(0xff595959);//设置字体颜色
            gb.setTxt_leftSzie(17);//设置字体大小
            gb.setGeneralButtonHight(43, 3);
            // Odd indexes (1, 3, 5) have their default background cleared and a white one set, so
            // the rows alternate.
            if (i % 2 != 0) {
                gb.setGeneralButtonBgNull();
                gb.setGeneralButtonBg(R.color.color_ffffff);
            }
            // With a non-empty stored name, only a button whose trimmed label equals it, ignoring
            // case, shows its right image; for example, the name "x" matches the label " X ".
            if (_state != null && _state.getParName().length() > 0) {
                if (gb.txt_left.getText().toString().trim().equalsIgnoreCase(_state.getParName())) {
                    gb.getImg_right().setVisibility(View.VISIBLE);
                } else {
                    gb.getImg_right().setVisibility(View.GONE);
                }
            } else {
                // Without a usable name, the first button hides its right image and every other
                // button shows it.
                if (i == 0) {
                    gb.img_right.setVisibility(View.GONE);
                } else {
                    gb.img_right.setVisibility(View.VISIBLE);
                }
            }
            gb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped button turns grey, every button after index 0 loses its mark, and
                    // then the tapped one regains it; the grey background is not reset here.
                    GeneralButton gb_result = (GeneralButton) v;
                    gb_result.setGeneralButtonBg(R.color.color_c9c9c9);
                    for (int i = 0; i < dlg_choose_state_layout.getChildCount(); i++) {
                        GeneralButton gb = (GeneralButton) dlg_choose_state_layout.getChildAt(i);
                        if (i > 0 && i < dlg_choose_state_layout.getChildCount()) {
                            gb.getImg_right().setVisibility(View.GONE);
                        }
                    }
                    gb_result.getImg_right().setVisibility(View.VISIBLE);
                    // Without a listener, the tap only moves the mark: no name is written and the
                    // dialog stays open.
                    if (onItemChooseStateLister != null) {
                        _state.setParName(gb_result.txt_left.getText().toString().trim());
                        onItemChooseStateLister.onItemChooseState(_state);
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * The return icon only dismisses, so no choice is reported to the listener.
     */
    private void initlistener() {
        header_img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Receives the same OrderDialogParam that was given to the constructor, with its name replaced
     * by the tapped button's trimmed label.
     */
    public interface OnItemChooseState{
        void onItemChooseState(OrderDialogParam state);
    }

    public OnItemChooseState getOnItemChooseStateLister() {
        return onItemChooseStateLister;
    }

    public void setOnItemChooseStateLister(OnItemChooseState onItemChooseStateLister) {
        this.onItemChooseStateLister = onItemChooseStateLister;
    }
}

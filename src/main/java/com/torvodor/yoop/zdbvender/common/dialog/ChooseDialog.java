/*
 * Shows a centred confirmation dialog with a message, an optional scrolling list of lines and two
 * buttons whose taps go to an OnClickChoose callback. The constructors store the texts and run
 * init, which sizes the window, inflates the layout and binds the views. setContentList can then
 * attach a list and returns the dialog for chaining. Tapping outside the dialog does not close it,
 * and the buttons close it only once a callback has been set.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.common.ui.MaxHeightRecyclerView;

import java.util.List;

public class ChooseDialog extends Dialog {

    private final String TAG = ChooseDialog.class.getName();

    private Context _context;
    private String _text;
    private String cacelTital, okTitle;
    /**
     * 控件
     */
    private TextView text;
    private MaxHeightRecyclerView mMsgContent;
    private Button ok;
    private Button cancel;
    private OnClickChoose onClickChooseLister;

    /**
     * okTitle and cacelTital may be null; in that case the buttons keep the text from the layout.
     */
    public ChooseDialog(Context _context, String text, String okTitle, String cacelTital) {
        super(_context, R.style.DialogFilter);
        this._context = _context;
        this._text = text;
        this.cacelTital = cacelTital;
        this.okTitle = okTitle;
        init();
    }

    /**
     * Passes null for both titles, so both buttons keep their layout text.
     */
    public ChooseDialog(Context _context, String text) {
        this(_context, text, null, null);
    }

    private void init() {
        try {
            this.setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // 窗口横向铺满并居中显示
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
            this.setContentView(R.layout.dlg_choose);
            // initView must run after setContentView, because it looks up views inside dlg_choose.
            this.initView();
            if (okTitle != null)
                this.ok.setText(okTitle);
            if (cacelTital != null)
                this.cancel.setText(cacelTital);
        } catch (Exception e) {
        }
    }

    private void initView() {
        this.text = (TextView) this.findViewById(R.id.dlg_choose_text);
        this.mMsgContent = (MaxHeightRecyclerView) this.findViewById(R.id.rv_msg_content);
        this.ok = (Button) this.findViewById(R.id.dlg_choose_bt1);
        this.cancel = (Button) this.findViewById(R.id.dlg_choose_bt2);
        this.text.setText(_text);
        mMsgContent.setLayoutManager(new LinearLayoutManager(_context));
        this.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, the button does nothing and the dialog stays open.
                if (onClickChooseLister != null) {
                    onClickChooseLister.onClickOK();
                    dismiss();
                }
            }
        });
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChooseLister != null) {
                    // Cancel follows the same rule: the callback runs first, then the dialog is
                    // dismissed.
                    onClickChooseLister.onClickCancel();
                    dismiss();
                }
            }
        });
    }

    /**
     * Must be called after construction, because it uses the list view bound in initView. A null
     * list leaves the list view with no adapter. Each line uses the item_promapply_retmsg row
     * layout.
     */
    public ChooseDialog setContentList(List<String> list){
        if(list !=null){
            BaseSingleAdapter<String> mAdapter = new BaseSingleAdapter<String>(R.layout.item_promapply_retmsg,list) {
                @Override
                public void convertCallback(BaseViewHolder helper, String item) {
                    TextView content = (TextView) helper.getView(R.id.tv_item_msg);
                    content.setText(item);
                }
            };
            mMsgContent.setAdapter(mAdapter);
        }
        return this;
    }

    public OnClickChoose getOnClickChooseLister() {
        return onClickChooseLister;
    }

    public void setOnClickChooseLister(OnClickChoose onClickChooseLister) {
        this.onClickChooseLister = onClickChooseLister;
    }

    public interface OnClickChoose {
        void onClickOK();

        void onClickCancel();
    }
}

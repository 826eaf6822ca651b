/*
 * Shows a centered, full-width dialog with one text field and two buttons. It reports which button
 * was pressed, together with the EditText, to the listener set through setOnclickResponse. All
 * setup runs in the constructor, so the views exist as soon as the dialog is built. The listener
 * is read at click time, so it must be set before the user can press a button.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torvodor.yoop.zdbvender.R;

public class MessageInputDialog extends Dialog {
  private Button dlg_choose_bt1, dlg_choose_bt2;

  private EditText edit;

  public MessageInputDialog(Context context) {
    super(context, R.style.DialogFilter);
    init();
  }

  private void init() {
    Window window = getWindow();
    // The window attributes are changed and written back before setContentView, making the dialog
    // span the width while its height follows the content.
    WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.CENTER;
    window.setAttributes(params);
    setContentView(R.layout.dlg_input);
    initView();
  }

  private void initView() {
    dlg_choose_bt1 = (Button) findViewById(R.id.dlg_choose_bt1);
    dlg_choose_bt1.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tag 1 means the first button and 2 the second. The listener gets the EditText itself
        // rather than its text, and the dialog dismisses right after the call returns.
        response.response(1, edit);
        dismiss();
      }
    });
    dlg_choose_bt2 = (Button) findViewById(R.id.dlg_choose_bt2);
    dlg_choose_bt2.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(View v) {
        response.response(2, edit);
        dismiss();
      }
    });
    // edit is looked up after the listeners are attached; that works because the handlers read the
    // field only when clicked.
    edit = (EditText) findViewById(R.id.edit);
  }

  public interface OnclickResponse {
    void response(int tag, EditText editText);
  }

  private OnclickResponse response;

  public void setOnclickResponse(OnclickResponse response) {
    this.response = response;
  }
}

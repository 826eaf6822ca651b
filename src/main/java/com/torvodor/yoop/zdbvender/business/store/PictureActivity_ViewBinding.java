/*
 * Generated view binding for PictureActivity: the constructor looks up six required views in the
 * given source view by resource id and writes each one into the matching field of the target.
 * unbind() reverses this by nulling those same fields and dropping the target, so each binding can
 * be unbound only once.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.zdb.common.ui.TorvodorGridView;

public class PictureActivity_ViewBinding<T extends PictureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PictureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field description, when the id is absent or the
    // view has another type, so the layout must hold every one of these ids.
    target.lyt_photo = Utils.findRequiredViewAsType(source, R.id.fx_act_picture_lyt_photo, "field 'lyt_photo'", LinearLayout.class);
    target.btn_upload = Utils.findRequiredViewAsType(source, R.id.fx_act_picture_btn_upload, "field 'btn_upload'", Button.class);
    target.ed_note = Utils.findRequiredViewAsType(source, R.id.fx_act_picture_ed_note, "field 'ed_note'", EditText.class);
    target.txt_remainder = Utils.findRequiredViewAsType(source, R.id.fx_act_picture_txt_remainder, "field 'txt_remainder'", TextView.class);
    target.fx_act_picture_grid = Utils.findRequiredViewAsType(source, R.id.fx_act_picture_grid, "field 'fx_act_picture_grid'", TorvodorGridView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyt_photo = null;
    target.btn_upload = null;
    target.ed_note = null;
    target.txt_remainder = null;
    target.fx_act_picture_grid = null;
    target.mHeader = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SucceedActivity_ViewBinding implements Unbinder {
  private SucceedActivity target;

  @UiThread
  public SucceedActivity_ViewBinding(SucceedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SucceedActivity_ViewBinding(SucceedActivity target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.frm_succeed_button = Utils.findRequiredViewAsType(source, R.id.frm_succeed_button, "field 'frm_succeed_button'", TextView.class);
    target.frm_succeed_text = Utils.findRequiredViewAsType(source, R.id.frm_succeed_text, "field 'frm_succeed_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucceedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.frm_succeed_button = null;
    target.frm_succeed_text = null;
  }
}

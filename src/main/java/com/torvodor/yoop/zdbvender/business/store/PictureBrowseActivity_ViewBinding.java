// Generated code from Butter Knife. Do not modify!
package com.torvodor.yoop.zdbvender.business.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife output. Regeneration overwrites any edit here.
 */
public class PictureBrowseActivity_ViewBinding implements Unbinder {
  private PictureBrowseActivity target;

  @UiThread
  public PictureBrowseActivity_ViewBinding(PictureBrowseActivity target) {
    // Uses the decor view as root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBrowseActivity_ViewBinding(PictureBrowseActivity target, View source) {
    this.target = target;

    // Both views are required. A missing id or a wrong type throws during binding.
    target.lyt_dot = Utils.findRequiredViewAsType(source, R.id.fx_act_pbrowse_lyt_dot, "field 'lyt_dot'", LinearLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureBrowseActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyt_dot = null;
    target.mHeader = null;
  }
}

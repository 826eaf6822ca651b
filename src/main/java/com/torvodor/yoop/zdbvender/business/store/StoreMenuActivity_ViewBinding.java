/*
 * Generated view binding for StoreMenuActivity: the constructor finds the header, the tips text
 * and four title/grid pairs (General, Fin, Fx, Cx) in the source view by id and assigns them to
 * the target's fields. Each lookup is required, so a missing id or a view of another type throws
 * at bind time. unbind() sets all ten fields back to null and drops the target, and calling it
 * twice throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class StoreMenuActivity_ViewBinding<T extends StoreMenuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreMenuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.tv_General = Utils.findRequiredViewAsType(source, R.id.storemenu_tv_general, "field 'tv_General'", TextView.class);
    // tv_tips is bound to the improve_info id, whose name differs from the field's.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.storemenu_tv_improve_info, "field 'tv_tips'", TextView.class);
    target.gv_General = Utils.findRequiredViewAsType(source, R.id.act_storemenu_gv_general, "field 'gv_General'", GridViewForScollview.class);
    target.tv_Fin = Utils.findRequiredViewAsType(source, R.id.storemenu_tv_fin, "field 'tv_Fin'", TextView.class);
    target.gv_Fin = Utils.findRequiredViewAsType(source, R.id.act_storemenu_gv_fin, "field 'gv_Fin'", GridViewForScollview.class);
    target.tv_Fx = Utils.findRequiredViewAsType(source, R.id.storemenu_tv_fx, "field 'tv_Fx'", TextView.class);
    target.gv_Fx = Utils.findRequiredViewAsType(source, R.id.act_storemenu_gv_fx, "field 'gv_Fx'", GridViewForScollview.class);
    target.tv_Cx = Utils.findRequiredViewAsType(source, R.id.storemenu_tv_cx, "field 'tv_Cx'", TextView.class);
    target.gv_Cx = Utils.findRequiredViewAsType(source, R.id.act_storemenu_gv_cx, "field 'gv_Cx'", GridViewForScollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.tv_General = null;
    target.tv_tips = null;
    target.gv_General = null;
    target.tv_Fin = null;
    target.gv_Fin = null;
    target.tv_Fx = null;
    target.gv_Fx = null;
    target.tv_Cx = null;
    target.gv_Cx = null;

    this.target = null;
  }
}

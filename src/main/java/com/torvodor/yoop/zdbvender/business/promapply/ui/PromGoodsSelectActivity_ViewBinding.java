/*
 * Binds the six views of PromGoodsSelectActivity by id into its fields and clears them again on
 * unbind.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Keeps the target activity until unbind; the type parameter also accepts subclasses of the
 * activity.
 */
public class PromGoodsSelectActivity_ViewBinding<T extends PromGoodsSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PromGoodsSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if source lacks the id or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_promgoods_select, "field 'mHeader'", NewHeader.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'mTvMsg'", TextView.class);
    target.mRlListWrap = Utils.findRequiredViewAsType(source, R.id.rl_data_wrap, "field 'mRlListWrap'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_promgoods_select, "field 'mListView'", ListView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_promgoodsselect_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity no longer references its views after unbinding.
    target.mHeader = null;
    target.mEmptyView = null;
    target.mTvMsg = null;
    target.mRlListWrap = null;
    target.mListView = null;
    target.mBtnSubmit = null;

    this.target = null;
  }
}

/*
 * Connects CustormVisitActicity's annotated view fields to the inflated layout and releases them
 * again. The constructor finds each of the seven views by id in source, casts it to the field's
 * type and assigns it on the target. unbind sets those fields and the stored target to null, so it
 * works once per instance.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

public class CustormVisitActicity_ViewBinding<T extends CustormVisitActicity> implements Unbinder {
  protected T target;

  @UiThread
  public CustormVisitActicity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different class.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.searchBarLeftLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeftLyt'", LinearLayout.class);
    target.searchBarTxt = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxt'", ClearEditText.class);
    target.mChoosePerson = Utils.findRequiredViewAsType(source, R.id.iv_department, "field 'mChoosePerson'", ImageView.class);
    target.searchBarRightLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRightLyt'", LinearLayout.class);
    target.rv_CustormVisit = Utils.findRequiredViewAsType(source, R.id.lv_custorm_sale, "field 'rv_CustormVisit'", RecyclerView.class);
    target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_custorm_visit, "field 'mQueryConditionView'", QueryConditionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.searchBarLeftLyt = null;
    target.searchBarTxt = null;
    target.mChoosePerson = null;
    target.searchBarRightLyt = null;
    target.rv_CustormVisit = null;
    target.mQueryConditionView = null;

    this.target = null;
  }
}

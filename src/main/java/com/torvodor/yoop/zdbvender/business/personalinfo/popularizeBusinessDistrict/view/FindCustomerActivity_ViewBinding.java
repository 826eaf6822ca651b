/*
 * Binds the find-customer screen's views to the target activity's fields through ButterKnife's
 * Utils lookups. It also sends clicks on the query, add and new buttons to the target's single
 * onViewClicked method through debouncing listeners. The constructor runs on the UI thread with
 * the inflated layout as source. unbind reverses the binding: it nulls every bound field, detaches
 * the three listeners and clears target, so it can run only once.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo.popularizeBusinessDistrict.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class FindCustomerActivity_ViewBinding<T extends FindCustomerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the query button's click listener. The add and new buttons'
   * views are held the same way in the next two fields.
   */
  private View view2131755909;

  private View view2131755914;

  private View view2131755915;

  @UiThread
  public FindCustomerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout and the field types must stay in step.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.find_business_district_header, "field 'mHeader'", NewHeader.class);
    target.mEDTMobile = Utils.findRequiredViewAsType(source, R.id.find_business_district_mobile, "field 'mEDTMobile'", ClearEditText.class);
    // The view is looked up once, then cast for the field and also given the listener. The
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.find_business_district_query, "field 'mBTNQuery' and method 'onViewClicked'");
    target.mBTNQuery = Utils.castView(view, R.id.find_business_district_query, "field 'mBTNQuery'", Button.class);
    view2131755909 = view;
    // DebouncingOnClickListener hands a click to doClick and then drops further debounced clicks
    // until the main looper re-enables them, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share onViewClicked, so the target has to tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.mTVTotal = Utils.findRequiredViewAsType(source, R.id.find_business_district_list_total, "field 'mTVTotal'", TextView.class);
    target.mLVList = Utils.findRequiredViewAsType(source, R.id.find_business_district_list, "field 'mLVList'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.find_business_district_add, "field 'mBTNAdd' and method 'onViewClicked'");
    target.mBTNAdd = Utils.castView(view, R.id.find_business_district_add, "field 'mBTNAdd'", Button.class);
    view2131755914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_business_district_new, "field 'mBTNNew' and method 'onViewClicked'");
    target.mBTNNew = Utils.castView(view, R.id.find_business_district_new, "field 'mBTNNew'", Button.class);
    view2131755915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLOperateArea = Utils.findRequiredViewAsType(source, R.id.find_business_district_operate_area, "field 'mLLOperateArea'", LinearLayout.class);
    target.mLLSowInfo = Utils.findRequiredViewAsType(source, R.id.find_business_district_showinfo, "field 'mLLSowInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently, because target is cleared at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mEDTMobile = null;
    target.mBTNQuery = null;
    target.mTVTotal = null;
    target.mLVList = null;
    target.mBTNAdd = null;
    target.mBTNNew = null;
    target.mLLOperateArea = null;
    target.mLLSowInfo = null;

    // Detaching the listeners drops the anonymous classes' hold on target, which they captured
    // from the constructor parameter.
    view2131755909.setOnClickListener(null);
    view2131755909 = null;
    view2131755914.setOnClickListener(null);
    view2131755914 = null;
    view2131755915.setOnClickListener(null);
    view2131755915 = null;

    this.target = null;
  }
}

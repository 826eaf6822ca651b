/*
 * Assigns the four view fields of AddBusinessDistrictActivity by id from the given root view, and
 * clears them again on unbind. ButterKnife.bind in the activity looks this class up by name. Each
 * findRequiredViewAsType call throws if its view is absent or of another type, so a layout change
 * that drops or retypes one of these ids fails at bind time. The fields are written directly, so
 * they must stay non-private in the activity.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class AddBusinessDistrictActivity_ViewBinding<T extends AddBusinessDistrictActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddBusinessDistrictActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAddBusDistructHeader = Utils.findRequiredViewAsType(source, R.id.add_bus_distruct_header, "field 'mAddBusDistructHeader'", NewHeader.class);
    target.mAddBusDistructRcv = Utils.findRequiredViewAsType(source, R.id.add_bus_distruct_rcv, "field 'mAddBusDistructRcv'", RecyclerView.class);
    target.mAddBusDistructComplete = Utils.findRequiredViewAsType(source, R.id.add_bus_distruct_complete, "field 'mAddBusDistructComplete'", Button.class);
    target.mAddBusDistructSearch = Utils.findRequiredViewAsType(source, R.id.add_bus_distruct_search, "field 'mAddBusDistructSearch'", ClearEditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddBusDistructHeader = null;
    target.mAddBusDistructRcv = null;
    target.mAddBusDistructComplete = null;
    target.mAddBusDistructSearch = null;

    this.target = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.torvodor.yoop.zdbvender.business.stockbill.contactbill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ContactBillDetailsActivity_ViewBinding implements Unbinder {
  private ContactBillDetailsActivity target;

  @UiThread
  public ContactBillDetailsActivity_ViewBinding(ContactBillDetailsActivity target) {
    // Binds against the decor view, so setContentView must already have run, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactBillDetailsActivity_ViewBinding(ContactBillDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_contactbill, "field 'mHeader'", NewHeader.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_contactbill_details, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactBillDetailsActivity target = this.target;
    // unbind may run only once. A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mListView = null;
  }
}

/*
 * Connects the view fields of a CommonDataActivity, including its list, header and search bar, to
 * their views in the layout, and clears them again. The constructor resolves every field by id
 * inside source. unbind nulls them and then the target, and may run only once per instance.
 */
package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * 公共listview界面
 * */
public class CommonDataActivity_ViewBinding<T extends CommonDataActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong class makes ButterKnife throw
   * an IllegalStateException naming the field.
   */
  @UiThread
  public CommonDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commondata_text = Utils.findRequiredViewAsType(source, R.id.commondata_text, "field 'commondata_text'", TextView.class);
    // This lookup has no cast, so commondata_line takes whatever view holds that id.
    target.commondata_line = Utils.findRequiredView(source, R.id.commondata_line, "field 'commondata_line'");
    target.commondata_listview = Utils.findRequiredViewAsType(source, R.id.commondata_listview, "field 'commondata_listview'", ListView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.searchBarLeftLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeftLyt'", LinearLayout.class);
    target.searchBarTxtName = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxtName'", ClearEditText.class);
    target.searchBarRightLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRightLyt'", LinearLayout.class);
    // linlayout_Searchbar is read from an id with an ordergoodschoose prefix, so the layout must
    // contain that id.
    target.linlayout_Searchbar = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_searchbar, "field 'linlayout_Searchbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commondata_text = null;
    target.commondata_line = null;
    target.commondata_listview = null;
    target.mHeader = null;
    target.searchBarLeftLyt = null;
    target.searchBarTxtName = null;
    target.searchBarRightLyt = null;
    target.linlayout_Searchbar = null;

    // Cleared after the fields, so any later call hits the check above.
    this.target = null;
  }
}

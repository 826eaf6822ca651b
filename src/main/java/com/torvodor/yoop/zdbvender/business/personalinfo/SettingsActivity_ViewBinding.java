/*
 * Binds SettingsActivity's view fields by id from a source view. For the three views listed in the
 * activity's @OnClick, it also installs click listeners that forward to target.onClick. Those
 * three views are kept in private fields so unbind can remove their listeners. unbind nulls every
 * activity field, detaches the listeners and drops the target, and can succeed only once.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  /**
   * Each holds a view that received a click listener, so unbind can clear that listener; all three
   * are null after unbind.
   */
  private View settingsButtonSaveView;
  private View settingsRlCleancacheView;
  private View settingsRellayoutView;

  /**
   * target is final so the anonymous listeners below can call target.onClick. Each required lookup
   * throws if its id is missing or the view has the wrong type.
   */
  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.settingsCheckboxDownimg = Utils.findRequiredViewAsType(source, R.id.settings_checkbox_downimg, "field 'settingsCheckboxDownimg'", CheckBox.class);
    target.settingsCheckboxChange = Utils.findRequiredViewAsType(source, R.id.settings_checkbox_change, "field 'settingsCheckboxChange'", CheckBox.class);
    target.checkbox_isShowImage = Utils.findRequiredViewAsType(source, R.id.settings_checkbox_isShowImage, "field 'checkbox_isShowImage'", CheckBox.class);
    View view;
    // Clickable views use findRequiredView plus castView because the raw view is needed both for
    // the typed field and for the listener; the description names both the field and the method so
    // an error points to both.
    view = Utils.findRequiredView(source, R.id.settings_button_save, "field 'settingsButtonSave' and method 'onClick'");
    target.settingsButtonSave = Utils.castView(view, R.id.settings_button_save, "field 'settingsButtonSave'", Button.class);
    settingsButtonSaveView = view;
    // DebouncingOnClickListener drops a repeat click that arrives right after one it passed on, so
    // a quick double tap on save or clean cache reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_rl_cleancache, "field 'settingsRlCleancache' and method 'onClick'");
    target.settingsRlCleancache = Utils.castView(view, R.id.settings_rl_cleancache, "field 'settingsRlCleancache'", LinearLayout.class);
    settingsRlCleancacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settingsTextTotalcache = Utils.findRequiredViewAsType(source, R.id.settings_text_totalcache, "field 'settingsTextTotalcache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_rellayout, "field 'settingsRellayout' and method 'onClick'");
    target.settingsRellayout = Utils.castView(view, R.id.settings_rellayout, "field 'settingsRellayout'", RelativeLayout.class);
    settingsRellayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_savePicture = Utils.findRequiredViewAsType(source, R.id.settings_checkbox_savePicture, "field 'cb_savePicture'", CheckBox.class);
    target.et_saveDays = Utils.findRequiredViewAsType(source, R.id.settings_edithText_saveDays, "field 'et_saveDays'", EditText.class);
    target.rl_saveDays = Utils.findRequiredViewAsType(source, R.id.settings_rl_saveDays, "field 'rl_saveDays'", RelativeLayout.class);
    target.cbReportPosition = Utils.findRequiredViewAsType(source, R.id.cb_report_position, "field 'cbReportPosition'", CheckBox.class);
    target.mSearchByCategory = Utils.findRequiredViewAsType(source, R.id.cb_search_by_category, "field 'mSearchByCategory'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.settingsCheckboxDownimg = null;
    target.settingsCheckboxChange = null;
    target.checkbox_isShowImage = null;
    target.settingsButtonSave = null;
    target.settingsRlCleancache = null;
    target.settingsTextTotalcache = null;
    target.settingsRellayout = null;
    target.cb_savePicture = null;
    target.et_saveDays = null;
    target.rl_saveDays = null;
    target.cbReportPosition = null;
    target.mSearchByCategory = null;

    // Clearing the listeners stops clicks on these views from reaching target.onClick after
    // unbind; the stored view references are then dropped.
    settingsButtonSaveView.setOnClickListener(null);
    settingsButtonSaveView = null;
    settingsRlCleancacheView.setOnClickListener(null);
    settingsRlCleancacheView = null;
    settingsRellayoutView.setOnClickListener(null);
    settingsRellayoutView = null;

    this.target = null;
  }
}

/*
 * Sets each @BindView field of a MineTabController from an inflated view tree and clears those
 * fields again on unbind. The constructor looks up every id with Utils.findRequiredViewAsType,
 * which throws if the view is missing or has the wrong type, so a layout without any of these ids
 * fails at bind time rather than later. unbind sets every bound field to null and drops the
 * target, so the controller's views can no longer be reached through it.
 */
package com.torvodor.yoop.zdbvender.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

import framework.utils.bitmapcache.CustomView;

/**
 * The generic bound lets the same binding serve MineTabController or any subclass of it.
 */
public class MineTabController_ViewBinding<T extends MineTabController> implements Unbinder {
  protected T target;

  /**
   * Called on the UI thread by ButterKnife.bind(this, view) in initContentView. source is the root
   * inflated there, and all ids are looked up beneath it.
   */
  @UiThread
  public MineTabController_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message when lookup or casting
    // fails.
    target.frm_ps_txt_name = Utils.findRequiredViewAsType(source, R.id.frm_ps_txt_name, "field 'frm_ps_txt_name'", TextView.class);
    target.frm_ps_txt_phone = Utils.findRequiredViewAsType(source, R.id.frm_ps_txt_phone, "field 'frm_ps_txt_phone'", TextView.class);
    target.rel_changepassword = Utils.findRequiredViewAsType(source, R.id.personalinfo_changepassword, "field 'rel_changepassword'", RelativeLayout.class);
    target.rel_binding = Utils.findRequiredViewAsType(source, R.id.rl_bind_persion, "field 'rel_binding'", RelativeLayout.class);
    target.rel_changephone = Utils.findRequiredViewAsType(source, R.id.personalinfo_changephone, "field 'rel_changephone'", RelativeLayout.class);
    target.rel_storePic = Utils.findRequiredViewAsType(source, R.id.personalinfo_store_pic, "field 'rel_storePic'", RelativeLayout.class);
    target.rel_about = Utils.findRequiredViewAsType(source, R.id.personalinfo_about, "field 'rel_about'", RelativeLayout.class);
    target.rel_exit = Utils.findRequiredViewAsType(source, R.id.personalinfo_exit, "field 'rel_exit'", RelativeLayout.class);
    target.personalinfo_store_scan = Utils.findRequiredViewAsType(source, R.id.personalinfo_store_scan, "field 'personalinfo_store_scan'", RelativeLayout.class);
    // The profile image is bound as the framework CustomView type, so the layout element must be
    // that class or a subclass.
    target.frm_ps_img = Utils.findRequiredViewAsType(source, R.id.frm_ps_img, "field 'frm_ps_img'", CustomView.class);
    target.tv_bind_persion = Utils.findRequiredViewAsType(source, R.id.tv_bind_persion, "field 'tv_bind_persion'", TextView.class);
    target.img_go_qrmsg = Utils.findRequiredViewAsType(source, R.id.img_go_qrmsg, "field 'img_go_qrmsg'", ImageView.class);
    target.personalinfoStoreSettings = Utils.findRequiredViewAsType(source, R.id.personalinfo_store_settings, "field 'personalinfoStoreSettings'", RelativeLayout.class);
    target.rl_store_zdb_spread = Utils.findRequiredViewAsType(source, R.id.personalinfo_store_zdb_spread, "field 'rl_store_zdb_spread'", RelativeLayout.class);
    target.rl_mg_spread = Utils.findRequiredViewAsType(source, R.id.personalinfo_mg_spread, "field 'rl_mg_spread'", RelativeLayout.class);
    target.tv_zdbspread = Utils.findRequiredViewAsType(source, R.id.personalinfo_tv_zdbspread, "field 'tv_zdbspread'", TextView.class);
    target.tv_mgspread = Utils.findRequiredViewAsType(source, R.id.personalinfo_tv_mgspread, "field 'tv_mgspread'", TextView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.personalinfo_tv_setting, "field 'tv_setting'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frm_ps_txt_name = null;
    target.frm_ps_txt_phone = null;
    target.rel_changepassword = null;
    target.rel_binding = null;
    target.rel_changephone = null;
    target.rel_storePic = null;
    target.rel_about = null;
    target.rel_exit = null;
    target.personalinfo_store_scan = null;
    target.frm_ps_img = null;
    target.tv_bind_persion = null;
    target.img_go_qrmsg = null;
    target.personalinfoStoreSettings = null;
    target.rl_store_zdb_spread = null;
    target.rl_mg_spread = null;
    target.tv_zdbspread = null;
    target.tv_mgspread = null;
    target.tv_setting = null;

    // Dropping the reference lets the controller be collected independently of this binding
    // object.
    this.target = null;
  }
}

/*
 * Connects AboutActivity's view fields and its upgrade tap to a view hierarchy. The constructor
 * looks up each id in source, casts it to the field's type, assigns it and wires the upgrade view
 * to doUpgrade. unbind clears every field it assigned, detaches the upgrade listener and drops the
 * target, and it can succeed only once. A missing id or a wrong view type makes the constructor
 * throw, naming the field in the message.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the fields; it is null after unbind, and that is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvUpgradeView;

  /**
   * Must run on the UI thread. Each description string names the target field or method, so a
   * failed lookup reports which binding broke.
   */
  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.text_version = Utils.findRequiredViewAsType(source, R.id.about_text_version, "field 'text_version'", TextView.class);
    target.tv_serverVersion = Utils.findRequiredViewAsType(source, R.id.tv_serverVersion, "field 'tv_serverVersion'", TextView.class);
    target.ll_serverArea = Utils.findRequiredViewAsType(source, R.id.about_linlauout_serverArea, "field 'll_serverArea'", LinearLayout.class);
    target.text_servicetel = Utils.findRequiredViewAsType(source, R.id.about_text_servicetel, "field 'text_servicetel'", TextView.class);
    target.about_app_name = Utils.findRequiredViewAsType(source, R.id.about_app_name, "field 'about_app_name'", TextView.class);
    target.linlayout_recentnews = Utils.findRequiredViewAsType(source, R.id.about_linlayout_recentnews, "field 'linlayout_recentnews'", LinearLayout.class);
    target.linlayout_phone = Utils.findRequiredViewAsType(source, R.id.about_linlayout_phone, "field 'linlayout_phone'", LinearLayout.class);
    target.linlayout_qq1 = Utils.findRequiredViewAsType(source, R.id.about_linlayout_qq1, "field 'linlayout_qq1'", LinearLayout.class);
    target.linlayout_qq2 = Utils.findRequiredViewAsType(source, R.id.about_linlayout_qq2, "field 'linlayout_qq2'", LinearLayout.class);
    target.about_linlayout_companeympaney = Utils.findRequiredViewAsType(source, R.id.about_linlayout_companeympaney, "field 'about_linlayout_companeympaney'", LinearLayout.class);
    target.about_weixin_img = Utils.findRequiredViewAsType(source, R.id.about_weixin_img, "field 'about_weixin_img'", ImageView.class);
    target.about_share_weixin_priends = Utils.findRequiredViewAsType(source, R.id.about_share_weixin_priends, "field 'about_share_weixin_priends'", ImageView.class);
    target.about_share_qq = Utils.findRequiredViewAsType(source, R.id.about_share_qq, "field 'about_share_qq'", ImageView.class);
    target.about_share_qq_zone = Utils.findRequiredViewAsType(source, R.id.about_share_qq_zone, "field 'about_share_qq_zone'", ImageView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.mAboutLogo = Utils.findRequiredViewAsType(source, R.id.iv_about_logo, "field 'mAboutLogo'", ImageView.class);
    target.mAboutCompany = Utils.findRequiredViewAsType(source, R.id.about_companey_name, "field 'mAboutCompany'", TextView.class);
    target.mShareText = Utils.findRequiredViewAsType(source, R.id.about_share_to_friends_tv, "field 'mShareText'", TextView.class);
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.ll_share_view, "field 'mShareView'", LinearLayout.class);
    target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.ll_company_view, "field 'mCompanyView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "method 'doUpgrade'");
    tvUpgradeView = view;
    // The debouncing listener filters rapid repeat clicks before calling doUpgrade, so a double
    // tap does not start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUpgrade(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if called a second time. It nulls the same twenty fields the
   * constructor set, so the activity no longer holds the views.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_version = null;
    target.tv_serverVersion = null;
    target.ll_serverArea = null;
    target.text_servicetel = null;
    target.about_app_name = null;
    target.linlayout_recentnews = null;
    target.linlayout_phone = null;
    target.linlayout_qq1 = null;
    target.linlayout_qq2 = null;
    target.about_linlayout_companeympaney = null;
    target.about_weixin_img = null;
    target.about_share_weixin_priends = null;
    target.about_share_qq = null;
    target.about_share_qq_zone = null;
    target.mHeader = null;
    target.mAboutLogo = null;
    target.mAboutCompany = null;
    target.mShareText = null;
    target.mShareView = null;
    target.mCompanyView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    tvUpgradeView.setOnClickListener(null);
    tvUpgradeView = null;

    this.target = null;
  }
}

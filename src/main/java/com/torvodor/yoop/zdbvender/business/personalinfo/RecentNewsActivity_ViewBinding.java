/*
 * Binds the web view and header fields of RecentNewsActivity by id from a source view, and clears
 * both on unbind, under the same ButterKnife Unbinder contract as the other binding classes here.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class RecentNewsActivity_ViewBinding<T extends RecentNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecentNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recentnews_webview = Utils.findRequiredViewAsType(source, R.id.recentnews_webview, "field 'recentnews_webview'", WebView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recentnews_webview = null;
    target.mHeader = null;

    this.target = null;
  }
}

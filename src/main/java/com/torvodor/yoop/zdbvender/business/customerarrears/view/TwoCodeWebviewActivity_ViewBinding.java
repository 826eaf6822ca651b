/*
 * Attaches the WebView, header and title fields of TwoCodeWebviewActivity to the inflated layout,
 * and detaches them on unbind, which may run only once.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class TwoCodeWebviewActivity_ViewBinding<T extends TwoCodeWebviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TwoCodeWebviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class.
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.recentnews_webview, "field 'myWebView'", WebView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_webview_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are set to null first and then the target is dropped, so a later unbind runs into
    // the guard above.
    target.myWebView = null;
    target.mHeader = null;
    target.mTitle = null;

    this.target = null;
  }
}

/*
 * Assigns YDXLIntroductionActivity's WebView and header fields from the views with matching ids
 * under source; unbind nulls both fields and drops the target. Unbind works once and throws
 * IllegalStateException on a second call.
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

public class YDXLIntroductionActivity_ViewBinding<T extends YDXLIntroductionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YDXLIntroductionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another type.
    target.recentnews_webview = Utils.findRequiredViewAsType(source, R.id.recentnews_webview, "field 'recentnews_webview'", WebView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recentnews_webview = null;
    target.mHeader = null;

    this.target = null;
  }
}

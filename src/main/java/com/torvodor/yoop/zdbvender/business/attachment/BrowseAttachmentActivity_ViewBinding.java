/*
 * Looks up each of the six views of BrowseAttachmentActivity by id in the given root view and
 * stores it in the matching activity field; unbind sets those fields back to null.
 */
package com.torvodor.yoop.zdbvender.business.attachment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class BrowseAttachmentActivity_ViewBinding<T extends BrowseAttachmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrowseAttachmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong type, and names the
    // field through the quoted description.
    target.mBrowseHeader = Utils.findRequiredViewAsType(source, R.id.browse_attachment_header, "field 'mBrowseHeader'", NewHeader.class);
    target.mBrowseRcv = Utils.findRequiredViewAsType(source, R.id.browse_attachment_rcv, "field 'mBrowseRcv'", RecyclerView.class);
    target.mBrowseGv = Utils.findRequiredViewAsType(source, R.id.browse_attachment_gv, "field 'mBrowseGv'", RecyclerView.class);
    target.mTvPhotograph = Utils.findRequiredViewAsType(source, R.id.browse_attachment_tv_photograph, "field 'mTvPhotograph'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.browse_attachment_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRlEmptyview = Utils.findRequiredViewAsType(source, R.id.browse_attachment_rl_emptyview, "field 'mRlEmptyview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBrowseHeader = null;
    target.mBrowseRcv = null;
    target.mBrowseGv = null;
    target.mTvPhotograph = null;
    target.mTvPhone = null;
    target.mRlEmptyview = null;

    this.target = null;
  }
}

/*
 * Butter Knife view binding for FreeSignActivity: the constructor looks up each annotated view by
 * ID in the given root and assigns it to the matching field. unbind sets all those fields to null
 * again and can run only once per instance.
 */
package com.torvodor.yoop.zdbvender.business.freesign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.view.TorvoDorCircleButton;
import com.torvodor.zdb.common.ui.TorvodorGridView;

/**
 * Holds the target only between construction and unbind.
 */
public class FreeSignActivity_ViewBinding<T extends FreeSignActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FreeSignActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_freesign, "field 'mHeader'", NewHeader.class);
    target.mCweek = Utils.findRequiredViewAsType(source, R.id.tv_freesign_cweek, "field 'mCweek'", TextView.class);
    target.mCdate = Utils.findRequiredViewAsType(source, R.id.tv_freesign_cdate, "field 'mCdate'", TextView.class);
    target.mSignHistory = Utils.findRequiredViewAsType(source, R.id.tv_freesign_signhistory, "field 'mSignHistory'", TextView.class);
    target.mBtnSign = Utils.findRequiredViewAsType(source, R.id.freesign_signbtn, "field 'mBtnSign'", TorvoDorCircleButton.class);
    target.mImageGridView = Utils.findRequiredViewAsType(source, R.id.sgv_freesign_pic, "field 'mImageGridView'", TorvodorGridView.class);
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.tv_freesign_imagecount, "field 'mImageCount'", TextView.class);
    target.mNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_freesign_notestitle, "field 'mNoteTitle'", TextView.class);
    target.mEditNote = Utils.findRequiredViewAsType(source, R.id.tv_freesign_notes, "field 'mEditNote'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mCweek = null;
    target.mCdate = null;
    target.mSignHistory = null;
    target.mBtnSign = null;
    target.mImageGridView = null;
    target.mImageCount = null;
    target.mNoteTitle = null;
    target.mEditNote = null;

    // Dropping the target is what makes a repeated unbind fail.
    this.target = null;
  }
}

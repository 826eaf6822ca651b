/*
 * Connects the activity's @BindView fields to views in a given view tree and later releases them.
 * The constructor looks up each of the sixteen ids in source and assigns the cast view to the
 * matching target field. unbind sets all sixteen fields back to null and then clears the target,
 * and a second unbind throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CheckDetailsActivity_ViewBinding<T extends CheckDetailsActivity> implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public CheckDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class,
    // and the quoted field text goes into the message. Layout ids and field types must therefore
    // stay in step with the activity's annotations.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_checktechnologicalprocess_details, "field 'mHeader'", NewHeader.class);
    target.mTvSheetType = Utils.findRequiredViewAsType(source, R.id.tv_checkprocessdetails_sheettype, "field 'mTvSheetType'", TextView.class);
    target.mTvSheetStatus = Utils.findRequiredViewAsType(source, R.id.tv_checkprocessdetails_sheetstatus, "field 'mTvSheetStatus'", TextView.class);
    target.mTvSheetid = Utils.findRequiredViewAsType(source, R.id.tv_checkprocessdetails_sheetid, "field 'mTvSheetid'", TextView.class);
    target.mTvShowDetails = Utils.findRequiredViewAsType(source, R.id.tv_checkprocessdetails_showdetails, "field 'mTvShowDetails'", TextView.class);
    target.mTvApplyMan = Utils.findRequiredViewAsType(source, R.id.tv_checkprocessdetails_applyman, "field 'mTvApplyMan'", TextView.class);
    target.mTvNextMan = Utils.findRequiredViewAsType(source, R.id.tv_checkprocessdetails_nextman, "field 'mTvNextMan'", TextView.class);
    target.mTaskWrap = Utils.findRequiredViewAsType(source, R.id.ll_checkprocessdetails_taskwrap, "field 'mTaskWrap'", LinearLayout.class);
    target.mProcessRecyclerView = Utils.findRequiredViewAsType(source, R.id.tv_checkprocessdetails_processlist, "field 'mProcessRecyclerView'", RecyclerView.class);
    target.mNotesWrap = Utils.findRequiredViewAsType(source, R.id.ll_checkprocessdetails_submitnotes_wrap, "field 'mNotesWrap'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_checktechnologicalprocess_details, "field 'mScrollView'", ScrollView.class);
    target.mSubmitNotesTitle = Utils.findRequiredViewAsType(source, R.id.tv_checkprocessdetails_submitnotes_title, "field 'mSubmitNotesTitle'", TextView.class);
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.tv_checkprocessdetails_notes, "field 'mNotes'", EditText.class);
    target.mBottomLeftBtn = Utils.findRequiredViewAsType(source, R.id.tv_checktechnologicalprocessdetails_leftbtn, "field 'mBottomLeftBtn'", TextView.class);
    target.mBottomRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_checktechnologicalprocessdetails_rightbtn, "field 'mBottomRightBtn'", TextView.class);
    target.mBottonViewWrap = Utils.findRequiredViewAsType(source, R.id.ll__checktechnologicalprocessdetails_bottomview, "field 'mBottonViewWrap'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mTvSheetType = null;
    target.mTvSheetStatus = null;
    target.mTvSheetid = null;
    target.mTvShowDetails = null;
    target.mTvApplyMan = null;
    target.mTvNextMan = null;
    target.mTaskWrap = null;
    target.mProcessRecyclerView = null;
    target.mNotesWrap = null;
    target.mScrollView = null;
    target.mSubmitNotesTitle = null;
    target.mNotes = null;
    target.mBottomLeftBtn = null;
    target.mBottomRightBtn = null;
    target.mBottonViewWrap = null;

    // Clearing target last makes any later unbind hit the guard above.
    this.target = null;
  }
}

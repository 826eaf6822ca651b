/*
 * Connects the view fields of a PromApplyDetailsActivity to views in an inflated layout through
 * ButterKnife's Unbinder contract. The constructor searches beneath a source view for each
 * resource id and assigns the result straight into the matching field of the target. unbind()
 * later sets every one of those same fields back to null and drops the target reference. The
 * constructor must run first, and unbind() may run only once, because a second call throws. The
 * quoted field descriptions are passed to Utils only so that a missing or wrongly typed view
 * produces an error message naming the field.
 */
package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.zdb.common.ui.TorvodorGridView;

/**
 * The type parameter lets this binding fill a PromApplyDetailsActivity or any subclass of it.
 * Every field it touches is assigned directly, so those fields cannot be private in the activity.
 */
public class PromApplyDetailsActivity_ViewBinding<T extends PromApplyDetailsActivity> implements Unbinder {
  /**
   * Holds the bound object from construction until unbind(), and is null afterwards; unbind()
   * reads that null to detect a repeated call.
   */
  protected T target;

  /**
   * Every lookup is required: if an id has no view beneath source, Utils throws an
   * IllegalStateException carrying the quoted field text, and construction stops partway. A view
   * of the wrong class fails the same way. The inflated layout must therefore contain all 58 ids
   * used below.
   */
  @UiThread
  public PromApplyDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The class argument both casts the found view and checks its type, so the header id must
    // resolve to a NewHeader or a subclass of it.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_promapply_header, "field 'mHeader'", NewHeader.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_promapply_details, "field 'mScrollView'", ScrollView.class);
    target.mBottomViewWrap = Utils.findRequiredViewAsType(source, R.id.ll_promdetails_bottomview_wrap, "field 'mBottomViewWrap'", LinearLayout.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_promdetails_submit, "field 'mBtnSubmit'", Button.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_promdetails_check, "field 'mBtnCheck'", Button.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_promdetails_delete, "field 'mBtnDelete'", Button.class);
    target.mBtnEditOk = Utils.findRequiredViewAsType(source, R.id.btn_promdetails_editok, "field 'mBtnEditOk'", Button.class);
    target.mBtnReEdit = Utils.findRequiredViewAsType(source, R.id.btn_promdetails_reedit, "field 'mBtnReEdit'", Button.class);
    // The found view is cast to MaterialSpinner from the materialspinner library, so a platform
    // Spinner placed under this id would fail the type check.
    target.mDiscAlgorithmSpinner = Utils.findRequiredViewAsType(source, R.id.prom_disc_algorithm_spinner, "field 'mDiscAlgorithmSpinner'", MaterialSpinner.class);
    target.mPromNotes = Utils.findRequiredViewAsType(source, R.id.et_goods_notes, "field 'mPromNotes'", EditText.class);
    target.mRebateflag = Utils.findRequiredViewAsType(source, R.id.cb_promapply_rebateflag, "field 'mRebateflag'", CheckBox.class);
    target.mAccumulate = Utils.findRequiredViewAsType(source, R.id.cb_promapply_accumulate, "field 'mAccumulate'", CheckBox.class);
    target.mEnforcement = Utils.findRequiredViewAsType(source, R.id.cb_promapply_enforcement, "field 'mEnforcement'", CheckBox.class);
    target.mPromLimit = Utils.findRequiredViewAsType(source, R.id.et_prom_limit, "field 'mPromLimit'", EditText.class);
    target.mTvPromTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_promapply_promtype_text, "field 'mTvPromTypeTitle'", TextView.class);
    target.mTvPromType = Utils.findRequiredViewAsType(source, R.id.tv_promapply_promtype, "field 'mTvPromType'", TextView.class);
    // The class argument, not the field's prefix, decides the checked type: this view is bound and
    // cast as a RelativeLayout.
    target.mTvPromGoodsTypeWrap = Utils.findRequiredViewAsType(source, R.id.rl_prommanagementdetails_promgoodstype_wrap, "field 'mTvPromGoodsTypeWrap'", RelativeLayout.class);
    target.mTvPromGoodsTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_promgoodstype_text, "field 'mTvPromGoodsTypeTitle'", TextView.class);
    target.mTvPromGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_promgoodstype, "field 'mTvPromGoodsType'", TextView.class);
    target.mPromRuleWrap = Utils.findRequiredViewAsType(source, R.id.ll_promapply_promrule_wrap, "field 'mPromRuleWrap'", LinearLayout.class);
    target.mTvPromRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_promapply_promrule_title, "field 'mTvPromRuleTitle'", TextView.class);
    target.mTvPromRule = Utils.findRequiredViewAsType(source, R.id.tv_promapply_promrule, "field 'mTvPromRule'", TextView.class);
    target.mPromRangeWrap = Utils.findRequiredViewAsType(source, R.id.rl_promapply_promrange_wrap, "field 'mPromRangeWrap'", RelativeLayout.class);
    target.mTvPromRange = Utils.findRequiredViewAsType(source, R.id.tv_promapply_promrange, "field 'mTvPromRange'", TextView.class);
    target.mStartTimeText = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_starttime_text, "field 'mStartTimeText'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_starttime, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_endtime, "field 'mEndTime'", TextView.class);
    target.mThemeText = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_theme_text, "field 'mThemeText'", TextView.class);
    target.mEditTheme = Utils.findRequiredViewAsType(source, R.id.et_goods_theme, "field 'mEditTheme'", EditText.class);
    target.mRlDepartmentWrap = Utils.findRequiredViewAsType(source, R.id.rl_prommanagementdetails_department_wrap, "field 'mRlDepartmentWrap'", RelativeLayout.class);
    // The id carries a tv_ prefix, but the view under it must be an ImageView, or the type check
    // throws. The stock arrow below works the same way.
    target.mIvDepartmentRight = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_department_rightimage, "field 'mIvDepartmentRight'", ImageView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_department, "field 'mTvDepartment'", TextView.class);
    target.mStockWrap = Utils.findRequiredViewAsType(source, R.id.rl_prommanagementdetails_stock_wrap, "field 'mStockWrap'", RelativeLayout.class);
    target.mIvStockRight = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_stock_rightimage, "field 'mIvStockRight'", ImageView.class);
    target.mStockTitle = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_stock_text, "field 'mStockTitle'", TextView.class);
    target.mStockText = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_stock, "field 'mStockText'", TextView.class);
    // The picture grid is the custom TorvodorGridView from the shared common UI package, so the
    // layout must use that class at sgv_prom_pic.
    target.mPromPic = Utils.findRequiredViewAsType(source, R.id.sgv_prom_pic, "field 'mPromPic'", TorvodorGridView.class);
    // The view is checked only as a TextView. A Button at this id still passes because Button
    // extends TextView, and the field can then use only TextView methods.
    target.mBtnPromGoods = Utils.findRequiredViewAsType(source, R.id.btn_select_promgoods, "field 'mBtnPromGoods'", TextView.class);
    target.mPromMsgWrap = Utils.findRequiredViewAsType(source, R.id.ll_promdetails_prommsg_wrap, "field 'mPromMsgWrap'", LinearLayout.class);
    target.mValidconditionsMaxValue = Utils.findRequiredViewAsType(source, R.id.et_prom_validconditions_max, "field 'mValidconditionsMaxValue'", EditText.class);
    target.mMaxValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_prom_validconditions_maxunit, "field 'mMaxValueUnit'", TextView.class);
    target.mValidconditionsWrap = Utils.findRequiredViewAsType(source, R.id.ll_promdetails_promvalidconditions_wrap, "field 'mValidconditionsWrap'", LinearLayout.class);
    target.mValidconditionsMinValue = Utils.findRequiredViewAsType(source, R.id.et_prom_validconditions_min, "field 'mValidconditionsMinValue'", EditText.class);
    target.mMinValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_prom_validconditions_minunit, "field 'mMinValueUnit'", TextView.class);
    target.mPromDiscAlgorithm = Utils.findRequiredViewAsType(source, R.id.et_prom_disc_algorithm, "field 'mPromDiscAlgorithm'", EditText.class);
    target.mPromDiscAlgorithmTitle = Utils.findRequiredViewAsType(source, R.id.tv_prom_disc_algorithm_title, "field 'mPromDiscAlgorithmTitle'", TextView.class);
    target.mPromDiscUnit = Utils.findRequiredViewAsType(source, R.id.tv_prom_rule_unit, "field 'mPromDiscUnit'", TextView.class);
    target.mPromUnit = Utils.findRequiredViewAsType(source, R.id.prom_disc_unit_spinner, "field 'mPromUnit'", MaterialSpinner.class);
    target.mPromDiscFulldecrementValueWrap = Utils.findRequiredViewAsType(source, R.id.ll_prom_disc_fulldecrement_wrap, "field 'mPromDiscFulldecrementValueWrap'", LinearLayout.class);
    target.mPromDiscFulldecrementValueTitle = Utils.findRequiredViewAsType(source, R.id.tv_prom_disc_fulldecrement_title, "field 'mPromDiscFulldecrementValueTitle'", TextView.class);
    target.mPromDiscFulldecrementValue = Utils.findRequiredViewAsType(source, R.id.et_prom_disc_fulldecrement_value, "field 'mPromDiscFulldecrementValue'", EditText.class);
    // The lookup uses whatever id is written here, regardless of its screen prefix. The inflated
    // layout must define rl_costmanagementdetails_promlimit_wrap beneath source, or binding
    // throws.
    target.mPromlimitWrap = Utils.findRequiredViewAsType(source, R.id.rl_costmanagementdetails_promlimit_wrap, "field 'mPromlimitWrap'", RelativeLayout.class);
    target.mRebateflagWrap = Utils.findRequiredViewAsType(source, R.id.ll_promapply_rebateflag_wrap, "field 'mRebateflagWrap'", LinearLayout.class);
    target.mPromDiscContentWrap = Utils.findRequiredViewAsType(source, R.id.ll_prom_disc_content_wrap, "field 'mPromDiscContentWrap'", LinearLayout.class);
    target.mPromDiscContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_prom_gift_choose_title, "field 'mPromDiscContentTitle'", TextView.class);
    target.mPromChooseGoods = Utils.findRequiredViewAsType(source, R.id.tv_prom_gift_choose, "field 'mPromChooseGoods'", TextView.class);
    // The customer name is a plain TextView, bound the same way as the other display fields.
    target.mCustName = Utils.findRequiredViewAsType(source, R.id.tv_prommanagementdetails_cust, "field 'mCustName'", TextView.class);
    // The gift list is a support-library RecyclerView and is the last binding. Any new view field
    // needs a lookup added here and a matching null assignment in unbind().
    target.mPromGiftContent = Utils.findRequiredViewAsType(source, R.id.rv_prom_disc_content, "field 'mPromGiftContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local first, because the field is nulled before the view fields
    // are cleared.
    T target = this.target;
    // A null target means unbind() already ran, so calling it twice throws an
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the per-field work, so the next call sees null even if it
    // comes during clearing.
    this.target = null;

    // Each of the 58 fields bound in the constructor is nulled here in the same order, and no
    // others are. After this the activity keeps no references to the views from the bound
    // hierarchy.
    target.mHeader = null;
    target.mScrollView = null;
    target.mBottomViewWrap = null;
    target.mBtnSubmit = null;
    target.mBtnCheck = null;
    target.mBtnDelete = null;
    target.mBtnEditOk = null;
    target.mBtnReEdit = null;
    target.mDiscAlgorithmSpinner = null;
    target.mPromNotes = null;
    target.mRebateflag = null;
    target.mAccumulate = null;
    target.mEnforcement = null;
    target.mPromLimit = null;
    target.mTvPromTypeTitle = null;
    target.mTvPromType = null;
    target.mTvPromGoodsTypeWrap = null;
    target.mTvPromGoodsTypeTitle = null;
    target.mTvPromGoodsType = null;
    target.mPromRuleWrap = null;
    target.mTvPromRuleTitle = null;
    target.mTvPromRule = null;
    target.mPromRangeWrap = null;
    target.mTvPromRange = null;
    target.mStartTimeText = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mThemeText = null;
    target.mEditTheme = null;
    target.mRlDepartmentWrap = null;
    target.mIvDepartmentRight = null;
    target.mTvDepartment = null;
    target.mStockWrap = null;
    target.mIvStockRight = null;
    target.mStockTitle = null;
    target.mStockText = null;
    // The grid, spinners and recycler view are released just like the plain views: only the field
    // references are cleared, and nothing is done to the views themselves.
    target.mPromPic = null;
    target.mBtnPromGoods = null;
    target.mPromMsgWrap = null;
    target.mValidconditionsMaxValue = null;
    target.mMaxValueUnit = null;
    target.mValidconditionsWrap = null;
    target.mValidconditionsMinValue = null;
    target.mMinValueUnit = null;
    target.mPromDiscAlgorithm = null;
    target.mPromDiscAlgorithmTitle = null;
    target.mPromDiscUnit = null;
    target.mPromUnit = null;
    target.mPromDiscFulldecrementValueWrap = null;
    target.mPromDiscFulldecrementValueTitle = null;
    target.mPromDiscFulldecrementValue = null;
    target.mPromlimitWrap = null;
    target.mRebateflagWrap = null;
    target.mPromDiscContentWrap = null;
    target.mPromDiscContentTitle = null;
    target.mPromChooseGoods = null;
    target.mCustName = null;
    // This is the last field cleared. Keep this list in step with the constructor, because a field
    // bound there but left out here would keep its view reachable from the activity after
    // unbind().
    target.mPromGiftContent = null;
  }
}

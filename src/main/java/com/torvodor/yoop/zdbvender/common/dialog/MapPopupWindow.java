/*
 * Shows a small tooltip-like popup holding one text label, built in code rather than inflated from
 * a layout. initView wraps a styled TextView in a LinearLayout and sizes the popup to its content.
 * setContent changes the label text and returns this, so it can be chained with a show call.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

public class MapPopupWindow extends PopupWindow {

  private Context mContext;
  private TextView mContent;

  public MapPopupWindow(Context context) {
    super(context);
    mContext = context;
    initView();
  }

  /**
   * The NewApi suppression covers setElevation, which is an API 21 method.
   */
  @SuppressLint("NewApi")
  private void initView() {
    LinearLayout linearLayout = new LinearLayout(mContext);
    mContent = new TextView(mContext);
    mContent.setBackgroundResource(R.drawable.mapview_dialog_bac);
    mContent.setTextColor(mContext.getResources().getColor(R.color.color_454545));
    mContent.setElevation(10);
    mContent.setTextSize(12);
    linearLayout.addView(mContent);
    // getLayoutParams is non-null here only because addView ran first and gave the child
    // LinearLayout.LayoutParams, which is what makes this cast hold.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContent.getLayoutParams();
    params.setMargins(10, 10, 10, 10);
    mContent.setPadding(10, 0, 10, 0);
    mContent.setLayoutParams(params);
    this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
    this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    // The drawable is ColorDrawable with color value zero, which in ARGB is fully transparent.
    // Together with setOutsideTouchable(true), touches outside the popup can dismiss it.
    this.setBackgroundDrawable(new ColorDrawable(0000000000));
    this.setOutsideTouchable(true);
    this.setContentView(linearLayout);
  }

  public MapPopupWindow setContent(String str) {
    mContent.setText(str);
    return this;
  }
}

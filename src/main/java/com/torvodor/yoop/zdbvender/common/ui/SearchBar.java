/*
 * Custom LinearLayout whose constructor keeps the context and inflates custom_searchbar into
 * linlayout_main.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

public class SearchBar extends LinearLayout {

    private LinearLayout linlayout_main;
    private boolean isShow = false;
    private boolean isShowIcon = false;
    private int one_type;
    private Context context;
    private TextView text_one;
    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Because the parent is null, the layout's root LayoutParams are not applied and the
        // inflated view is not attached to this one.
        linlayout_main = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_searchbar, null);
    }

}

/*
 * A fragment that inflates the bottom_bar layout of five icon-and-label items and keeps references
 * to their icons, labels and containers. The host reaches the containers through the getters, and
 * each disable method swaps one item's icon for a grey variant and greys its label. onCreateView
 * must run before any getter or disable method, because every field stays null until init fills
 * it. The disable methods also need the fragment attached to an activity, since they read
 * resources through getActivity().
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;

/**
 * Desc 底部下单条
 */
public class BottomBar extends BaseFragment {
    /**
     * Root of the inflated layout. It is null until onCreateView runs.
     */
    private View view;

    /**
     * Icons and labels pair by their index suffix: each disable method changes the icon and the
     * label with the same number.
     */
    private ImageView frm_bbtm_img0;
    private ImageView frm_bbtm_img1;
    private ImageView frm_bbtm_img2;
    private ImageView frm_bbtm_img3;
    private ImageView frm_bbtm_img4;
    private TextView frm_bbtm_tv_txt0;
    private TextView frm_bbtm_tv_txt1;
    private TextView frm_bbtm_tv_txt2;
    private TextView frm_bbtm_tv_txt3;
    /**
     * Public so callers can write the count text directly. init makes it visible, and
     * setUntreatDisable makes it INVISIBLE, which keeps its space in the layout.
     */
    public  TextView frm_bbtm_tv_txt3_num;
    private TextView frm_bbtm_tv_txt4;

    private LinearLayout frm_bbtm_lyt;
    private LinearLayout frm_bbtm_lyt0;
    private LinearLayout frm_bbtm_lyt1;
    private LinearLayout frm_bbtm_lyt2;
    private LinearLayout frm_bbtm_lyt3;
    private LinearLayout frm_bbtm_lyt4;
    private FrameLayout frm_bbtm_fyt3;

    /**
     * These accessors let the host reach each item's container, for example to attach click
     * handlers. Before onCreateView they return null. A setter replaces only this field, not the
     * view inside the inflated layout.
     */
    public LinearLayout getFrm_bbtm_lyt0() {
        return frm_bbtm_lyt0;
    }

    public void setFrm_bbtm_lyt0(LinearLayout frm_bbtm_lyt0) {
        this.frm_bbtm_lyt0 = frm_bbtm_lyt0;
    }

    public LinearLayout getFrm_bbtm_lyt1() {
        return frm_bbtm_lyt1;
    }

    public void setFrm_bbtm_lyt1(LinearLayout frm_bbtm_lyt1) {
        this.frm_bbtm_lyt1 = frm_bbtm_lyt1;
    }

    public LinearLayout getFrm_bbtm_lyt2() {
        return frm_bbtm_lyt2;
    }

    public void setFrm_bbtm_lyt2(LinearLayout frm_bbtm_lyt2) {
        this.frm_bbtm_lyt2 = frm_bbtm_lyt2;
    }

    public LinearLayout getFrm_bbtm_lyt3() {
        return frm_bbtm_lyt3;
    }

    public void setFrm_bbtm_lyt3(LinearLayout frm_bbtm_lyt3) {
        this.frm_bbtm_lyt3 = frm_bbtm_lyt3;
    }

    public LinearLayout getFrm_bbtm_lyt4() {
        return frm_bbtm_lyt4;
    }

    public void setFrm_bbtm_lyt4(LinearLayout frm_bbtm_lyt4) {
        this.frm_bbtm_lyt4 = frm_bbtm_lyt4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. The container is passed so the layout's root params resolve against it.
        view = inflater.inflate(R.layout.bottom_bar, container, false);
        init(view);
        return view;
    }

    /**
     * Every id must exist in bottom_bar with the widget type used in its cast, because each lookup
     * result is cast straight to that type.
     */
    private void init(View view) {
        this.frm_bbtm_img0 = (ImageView) view.findViewById(R.id.frm_bbtm_img0);
        this.frm_bbtm_img1 = (ImageView) view.findViewById(R.id.frm_bbtm_img1);
        this.frm_bbtm_img2 = (ImageView) view.findViewById(R.id.frm_bbtm_img2);
        this.frm_bbtm_img3 = (ImageView) view.findViewById(R.id.frm_bbtm_img3);
        this.frm_bbtm_img4 = (ImageView) view.findViewById(R.id.frm_bbtm_img4);
        this.frm_bbtm_tv_txt0 = (TextView) view.findViewById(R.id.frm_bbtm_tv_txt0);
        this.frm_bbtm_tv_txt1 = (TextView) view.findViewById(R.id.frm_bbtm_tv_txt1);
        this.frm_bbtm_tv_txt2 = (TextView) view.findViewById(R.id.frm_bbtm_tv_txt2);
        this.frm_bbtm_tv_txt3 = (TextView) view.findViewById(R.id.frm_bbtm_tv_txt3);
        this.frm_bbtm_tv_txt4 = (TextView) view.findViewById(R.id.frm_bbtm_tv_txt4);
        this.frm_bbtm_lyt0 = (LinearLayout) view.findViewById(R.id.frm_bbtm_lyt0);
        this.frm_bbtm_lyt1 = (LinearLayout) view.findViewById(R.id.frm_bbtm_lyt1);
        this.frm_bbtm_lyt2 = (LinearLayout) view.findViewById(R.id.frm_bbtm_lyt2);
        this.frm_bbtm_lyt3 = (LinearLayout) view.findViewById(R.id.frm_bbtm_lyt3);
        this.frm_bbtm_lyt4 = (LinearLayout) view.findViewById(R.id.frm_bbtm_lyt4);
        this.frm_bbtm_tv_txt3_num = (TextView) view.findViewById(R.id.frm_bbtm_tv_txt3_num);
        // The count is shown by default, and only setUntreatDisable hides it.
        frm_bbtm_tv_txt3_num.setVisibility(View.VISIBLE);
    }

    /**
     * 将下单项显示为不可用样式
     */
    public void setBuyGoodsDisable(){
        // Uses getActivity(), so this only works while the fragment is attached and after
        // onCreateView has filled the fields.
        frm_bbtm_img0.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.bottom_order_disable));
        frm_bbtm_tv_txt0.setTextColor(getActivity().getResources().getColor(R.color.color_c9c9c9));
    }
    /**
     * 将退货项显示为不可用样式
     */
    public void setReturnGoodsDisable(){
        frm_bbtm_img1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.bottom_returnorder_disable));
        frm_bbtm_tv_txt1.setTextColor(getActivity().getResources().getColor(R.color.color_c9c9c9));
    }

    /**
     * 将车销项显示为不可用样式
     */
    public void setCarSaleDisable(){
        frm_bbtm_img3.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.bottom_carsale_disable));
        frm_bbtm_tv_txt3.setTextColor(getActivity().getResources().getColor(R.color.color_c9c9c9));
    }
    /**
     * 将待处理项显示为不可用样式，并隐藏数量
     */
    public void setUntreatDisable(){
        frm_bbtm_img4.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.bottom_untreat_disable));
        frm_bbtm_tv_txt4.setTextColor(getActivity().getResources().getColor(R.color.color_c9c9c9));
        // The view hidden here is the count shown by default in init, not a view belonging to item
        // 4.
        frm_bbtm_tv_txt3_num.setVisibility(View.INVISIBLE);
    }
}

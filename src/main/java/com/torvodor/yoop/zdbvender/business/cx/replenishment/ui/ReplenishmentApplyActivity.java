/*
 * Screen for placing a replenishment order. onCreate inflates layout_replenishmentapply, lets
 * ButterKnife fill the @BindView fields, then runs initData and initListener in that order. The
 * @OnClick binding wires the search bar's scan button to scanBarcode, which requests camera
 * permission when it is not yet held.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvodor.commonutils.PermissionUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;

/**
 * 补货界面
 */

public class ReplenishmentApplyActivity extends BaseActivity {

    @BindView(R.id.rl_askdate_wrap)
    RelativeLayout mAskDateWrap;
    @BindView(R.id.rl_askdate)
    TextView mAskDate;
    @BindView(R.id.search_bar_left_lyt)
    LinearLayout search_bar_left_lyt;
    @BindView(R.id.search_bar_txt_name)
    EditText search_bar_txt_name;
    @BindView(R.id.rv_replenishment_category)
    RecyclerView mCategoryListView;
    @BindView(R.id.rv_replenishment_content)
    RecyclerView mContentListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_replenishmentapply);
        // Must run after setContentView, because binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initData(){

    }

    private void initListener(){

    }

    @OnClick(R.id.search_bar_right_scan)
    void scanBarcode(View view){
        // The request runs only when PermissionUtil.isMNC() holds and CAMERA is not yet granted.
        // The user's answer returns through the activity's permission-result callback under
        // request code 2.
        if(PermissionUtil.isMNC() && !PermissionUtil.checkPermissionStatus(this, Manifest.permission.CAMERA)){
            PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 2);
        }
    }

}

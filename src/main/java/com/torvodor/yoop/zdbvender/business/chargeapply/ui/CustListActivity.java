/*
 * Lists the customers passed in the "custlist" extra. Only when the session holds no MapBean does
 * it show each customer's photo counts and let a tap open that customer's photos read-only in
 * ChargePhotoListActivity. The mode flag is read once in initData before the adapter is built, and
 * the adapter binds to the same list that the click handler indexes by position.
 */
package com.torvodor.yoop.zdbvender.business.chargeapply.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.chargeapply.bean.CustBean;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustListActivity extends BaseActivity {
    @BindView(R.id.header_charge_apply_custlist)
    NewHeader mHeader;
    @BindView(R.id.rv_custlist)
    RecyclerView mCustList;
    @BindView(R.id.ly_empty_view)
    LinearLayout mEmptyView;
    private BaseSingleAdapter<CustBean> mAdapter;
    /**
     * This empty list is replaced in initData by the intent extra, which may be null.
     */
    private List<CustBean> mCustDatas = new ArrayList<>();
    private boolean mIsHome;    //会话中没有 MapBean 时为 true

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cust_list);
        // Binding has to come before initData, which already toggles mEmptyView.
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mIsHome = (Session.instance().getMapBean() == null);
        mCustDatas = (List<CustBean>) getIntent().getSerializableExtra("custlist");
        // The empty view is shown for a missing or empty extra and nothing later hides it again,
        // since the list is never reloaded.
        if(mCustDatas == null || mCustDatas.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mAdapter = new BaseSingleAdapter<CustBean>(R.layout.item_charge_custlist, mCustDatas) {
            @Override
            public void convertCallback(BaseViewHolder helper, CustBean item) {
                TextView custName = helper.getView(R.id.tv_custlist_custname);
                TextView saler = helper.getView(R.id.tv_custlist_saler);
                TextView picsCount = helper.getView(R.id.tv_custlist_picscount);
                ImageView imageRight = helper.getView(R.id.iv_custitem_imageright);

                // The picture-count text and the right arrow both follow the mode, visible when
                // mIsHome and gone otherwise; the two expressions are written differently but
                // agree.
                picsCount.setVisibility(mIsHome ? View.VISIBLE : View.GONE);
                imageRight.setVisibility(!mIsHome ? View.GONE : View.VISIBLE);

                custName.setText(item.getCustname());
                saler.setText(item.getContact() + "      " + item.getContactmobile());
                // Example: days 3 and picsnum 5 show "拍照信息 : 3天 5张".
                picsCount.setText("拍照信息 : " + item.getDays() + "天 " + item.getPicsnum() + "张");
            }
        };
        mCustList.setLayoutManager(new LinearLayoutManager(this));
        mCustList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line));
        mCustList.setAdapter(mAdapter);
    }

    private void initListener() {
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside home mode, taps do nothing. In home mode the customer's picslist goes
                // out as "piclist" with "outdate" true, so ChargePhotoListActivity adds no entry
                // for today, marks every entry non-editable and hides Save; a null picslist gives
                // an empty list with the no-message label.
                if(mIsHome) {
                    CustBean custBean = mCustDatas.get(position);
                    Intent intent = new Intent(CustListActivity.this, ChargePhotoListActivity.class);
                    intent.putExtra("piclist", (Serializable)custBean.getPicslist());
                    intent.putExtra("outdate", true);
                    startActivity(intent);
                }
            }
        });
    }
}

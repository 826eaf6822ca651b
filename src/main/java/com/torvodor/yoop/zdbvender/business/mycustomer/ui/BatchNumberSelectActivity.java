/*
 * Lets the user pick one batch from a list handed in under the batchnumber_list extra and sends
 * its batchid back. The rows live in mBatchNumberList, which the adapter reads directly. Tapping a
 * row clears every selection flag and then sets the tapped one, so at most one row is selected.
 * The header's right button returns the selected batchid under select_batchnumber with RESULT_OK.
 * The left button closes the screen without setting a result. Every row's object bean is cast to
 * BatchidBean.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.BatchNumberItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BatchidBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class BatchNumberSelectActivity extends BaseActivity {

    /**
     * Looked up with findViewById in initView rather than bound, so it is null until initView
     * runs.
     */
    NewHeader header;
    @BindView(R.id.rv_batchnumber)
    RecyclerView mRecyclerView;
    private MultiItemTypeAdapter mAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * Filled in place and never replaced, because the adapter keeps this same list object.
     */
    private List<BaseItemViewBean> mBatchNumberList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batchnumber_layout);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        header = (NewHeader) findViewById(R.id.batch_headerView);
        mAdapter = new MultiItemTypeAdapter<>(this, mBatchNumberList);
        mAdapter.addItemViewDelegate(new BatchNumberItemView(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row changes are announced through this wrapper, because the RecyclerView uses it as its
        // adapter.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, 0, 1, getResources().getColor(R.color.color_d9d9d9)));
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    private void initData() {
        // The unchecked cast assumes the extra holds BaseItemViewBean rows; a missing extra leaves
        // the list empty and shows no rows.
        List<BaseItemViewBean> batchNumberList = (List<BaseItemViewBean>) getIntent().getSerializableExtra("batchnumber_list");
        if (batchNumberList != null) {
            mBatchNumberList.addAll(batchNumberList);
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }


    private void initListener() {
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                // Stays empty when no row is selected, so the caller then receives an empty
                // string.
                String batchStr = "";
                for (BaseItemViewBean baseItemViewBean : mBatchNumberList) {
                    BatchidBean batchNumberBean = (BatchidBean) baseItemViewBean.getObjectBean();
                    if (batchNumberBean.isSelected()) {
                        batchStr = batchNumberBean.getBatchid();
                        break;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("select_batchnumber", batchStr);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clearing every flag before setting one keeps the choice single; for example,
                // tapping row 2 after row 0 leaves only row 2 selected.
                for (BaseItemViewBean baseItemViewBean : mBatchNumberList) {
                    BatchidBean batchNumberBean = (BatchidBean) baseItemViewBean.getObjectBean();
                    batchNumberBean.setSelected(false);
                }
                BatchidBean bean = (BatchidBean) mBatchNumberList.get(position).getObjectBean();
                bean.setSelected(true);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }


}

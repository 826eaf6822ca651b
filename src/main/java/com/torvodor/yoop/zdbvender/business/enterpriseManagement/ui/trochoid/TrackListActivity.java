/*
 * Shows one salesperson's track points as a vertical list and opens a map for a tapped point.
 * onCreate binds the views first. receiveData then reads the salesperson and the track data from
 * the launching Intent and shows or hides the empty-state layout. initView builds the list from
 * the received points, and initListener wires the back button and item taps. The point list held
 * in mDataList is shared by the adapter and the click handler, which looks up the tapped point by
 * its position in that list.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocusBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.itemview.TrackPointListItemView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹清单页
 */
public class TrackListActivity extends BaseActivity {

    @BindView(R.id.rv_tracklist)
    RecyclerView mTrackList;     //轨迹清单列表
    @BindView(R.id.header_salesman_tracklist)
    NewHeader mHeader;     //头布局
    @BindView(R.id.ly_empty_view)
    LinearLayout mEnptyView;     //加载为空布局

    private EmployeeLocationBean mLocationBean;  // 单个业务员对象
    private LocationMgrBean mLocationMgrBean;   //业务员轨迹list
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private List<LocusBean> mDataList = new ArrayList<>();     //轨迹点清单
    private MultiItemTypeAdapter mContentAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tracklist);
        ButterKnife.bind(this);
        // receiveData touches mEnptyView, so it must follow ButterKnife.bind, and initView must
        // follow receiveData so the adapter is built on the received list rather than on the
        // initial empty one.
        receiveData();
        initView();
        initListener();
    }

    private void receiveData() {

        Intent intent = getIntent();

        if (intent != null) {

            mLocationBean = (EmployeeLocationBean) intent.getSerializableExtra("locationBean"); //单个业务人员

            mLocationMgrBean = (LocationMgrBean) intent.getSerializableExtra("stack_data"); //业务员轨迹数据

        }
        // The empty layout is hidden only when the track data and its point list are both non-null
        // and the list has at least one entry; for example, three points hide it, while a missing
        // "stack_data" extra, a null list or an empty list all show it.
        if (mLocationMgrBean != null) {

            if (mLocationMgrBean.getLocuslist() != null) {

                // mDataList now refers to the bean's own list, the same list later given to the
                // adapter and read on click.
                mDataList = mLocationMgrBean.getLocuslist();

                if (mDataList.size() > 0) {

                    mEnptyView.setVisibility(View.GONE);

                } else {

                    mEnptyView.setVisibility(View.VISIBLE);
                }
            } else {

                mEnptyView.setVisibility(View.VISIBLE);
            }
        } else {

            mEnptyView.setVisibility(View.VISIBLE);
        }
    }


    private void initView() {

        // The title is set and the right image hidden only when a salesperson was passed;
        // otherwise the header keeps its layout defaults.
        if (mLocationBean != null) {
            mHeader.setTitle(mLocationBean.getRealname() + "的轨迹清单");   //设置title等于业务员姓名
            mHeader.getImgRight().setVisibility(View.GONE);
        }

        mContentAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mContentAdapter.addItemViewDelegate(new TrackPointListItemView(this));   // 获取轨迹点的列表的viewDelegate
        mTrackList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.listview_divider_line).setDrawLastLine(false));
        // The content adapter is wrapped in RecyclerViewAdapter and the wrapper is what the
        // RecyclerView gets, while item clicks are still registered on the inner content adapter.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mContentAdapter);
        mTrackList.setLayoutManager(new LinearLayoutManager(this));
        mTrackList.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.setLoadMoreView(mTrackList, R.layout.load_more_view);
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

        mContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mDataList directly; the map page receives the tapped point
                // under "currentlatlng" and the whole track data again under "stack_data".
                LocusBean locusBean = mDataList.get(position);     //被点击的Object数据

                Intent intent = new Intent(TrackListActivity.this, PointMapActivity.class);
                intent.putExtra("currentlatlng", locusBean);
                intent.putExtra("stack_data", mLocationMgrBean);
                startActivity(intent);  //跳转至轨迹点的地图页面
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

}

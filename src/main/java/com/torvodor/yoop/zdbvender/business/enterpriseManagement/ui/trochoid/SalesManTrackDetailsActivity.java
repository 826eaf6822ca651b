/*
 * Lists one salesperson's track status entries in a RecyclerView and lets the user open a separate
 * list screen for the same data. The location bean and the track data come as serializable extras;
 * receiveData must run before initView because it can replace mDataList, and the adapter is built
 * around whatever list object mDataList holds at that point. An empty view is shown whenever there
 * are no entries to list. Tapping the header's right title passes both extras on unchanged to
 * TrackListActivity.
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
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocusStatusBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.itemview.TrackDetailItemView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售员轨迹明细Activity
 */

public class SalesManTrackDetailsActivity extends BaseActivity {
    /**
     * 标准的头部
     */
    @BindView(R.id.header_salesman_trackdetails)
    NewHeader mHeader;
    /**
     * 数据model
     */
    private EmployeeLocationBean mLocationBean;
    /**
     * RecyclerView
     */
    @BindView(R.id.rv_tracklist)
    RecyclerView mTrackList;
    /**
     * 空视图
     */
    @BindView(R.id.ly_empty_view)
    LinearLayout mEnptyView;
    /**
     * Adapter
     */
    private MultiItemTypeAdapter mContentAdapter;
    /**
     * HeaderAndFooterWrapper
     */
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    /**
     * 数据源
     */
    private List<LocusStatusBean> mDataList=new ArrayList<LocusStatusBean>();
    /**
     * 接收上个页面传来的数据
     */
    private LocationMgrBean mLocationMgrBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_salesman_trackdetails);
        ButterKnife.bind(this);
        receiveData();
        initView();
        initListener();
    }
    private void receiveData(){
        Intent intent=this.getIntent();
        if(intent!=null){
            // The "locationBean" extra supplies the name shown in the title and is forwarded when
            // opening the list screen.
            mLocationBean= (EmployeeLocationBean) intent.getSerializableExtra("locationBean");
            mLocationMgrBean=(LocationMgrBean)intent.getSerializableExtra("stack_data");
            if(mLocationMgrBean!=null){
                if(mLocationMgrBean.getLocusstatuslist()!=null) {
                    // mDataList is replaced by the bean's own list rather than filled, so the
                    // adapter later displays that list directly.
                    mDataList = mLocationMgrBean.getLocusstatuslist();
                    // The empty view is shown in three cases: no track data, a null status list,
                    // or a list with no entries; only a list with at least one entry hides it.
                    if (mDataList.size() > 0) {
                        mEnptyView.setVisibility(View.GONE);
                    } else {
                        mEnptyView.setVisibility(View.VISIBLE);
                    }
                }else{
                    mEnptyView.setVisibility(View.VISIBLE);
                }
            }else{
                mEnptyView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 初始化视图
     */
    private void initView(){
        // Without a location bean the header keeps its default title and the right title is not
        // made visible, although its click listener is still set in initListener.
        if(mLocationBean!=null){
            mHeader.setTitle(mLocationBean.getRealname()+"的轨迹明细");
            mHeader.getImgRight().setVisibility(View.GONE);
            mHeader.getRightTitle().setVisibility(View.VISIBLE);
            mHeader.getRightTitle().setText("清单");
        }
        // The item view delegate decides how each status entry is drawn, and the content adapter
        // is wrapped so the wrapper can add a load-more footer.
        mContentAdapter=new MultiItemTypeAdapter(this,mDataList);
        mContentAdapter.addItemViewDelegate(new TrackDetailItemView(SalesManTrackDetailsActivity.this));
        mHeaderAndFooterWrapper=new RecyclerViewAdapter(mContentAdapter);
        mTrackList.setLayoutManager(new LinearLayoutManager(this));
        mTrackList.setAdapter(mHeaderAndFooterWrapper);
        // The load-more view is attached after the wrapper is set on the RecyclerView.
        mHeaderAndFooterWrapper.setLoadMoreView(mTrackList,R.layout.load_more_view);
    }
    private void initListener(){
        mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                SalesManTrackDetailsActivity.this.finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }
        });
        // The right title opens TrackListActivity with the same two extras this screen received,
        // using the same keys.
        mHeader.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SalesManTrackDetailsActivity.this,TrackListActivity.class);
                intent.putExtra("locationBean",mLocationBean);
                intent.putExtra("stack_data",mLocationMgrBean);
                startActivity(intent);
            }
        });
    }

}

/*
 * Shows employees' reported positions on a Baidu map as clustered markers drawn from their names.
 * A TrackPresenter fetches the staff location list the first time the fragment is visible and
 * again on each tap of the refresh icon. onSuccess stores the list in mDatas and redraws the map,
 * and refreshOverlay later filters that stored list by a chosen set of employees, so it only has
 * data after a successful load. Tapping a cluster zooms to fit its members, and tapping a single
 * marker opens a reusable info window showing time and address. The fragment's resume, pause and
 * destroy calls are passed on to the map view.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.EmployeeLocationBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.StaffRequestBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.presenter.TrackPresenter;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.view.LocationStaffView;
import com.torvodor.yoop.zdbvender.business.util.DateUtils;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.clusterutil.clustering.Cluster;
import com.torvodor.yoop.zdbvender.common.clusterutil.clustering.ClusterItem;
import com.torvodor.yoop.zdbvender.common.clusterutil.clustering.ClusterManager;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * desc   :员工实时位置
 */

public class LocationMapFragment extends Fragment implements BaiduMap.OnMapLoadedCallback,
        LocationStaffView {

    @BindView(R.id.location_map_view)
    MapView mMapView;
    @BindView(R.id.iv_refresh_map)
    ImageView mIvRefresh;

    private MapStatus mMapStatus;
    private BaiduMap mBaiduMap;
    private ClusterManager<MyItem> mClusterManager;
    private View mMapWindowView;  //百度地图自定义InfoWindow View
    private TextView mMapWindowTime, mMapWindowAddress;
    private ImageView mCloseWindow;
    private View mMarkerView;
    private TextView mMarkerName;
    /**
     * Makes sure the first load runs only once, whichever of onCreateView or setUserVisibleHint
     * reaches it first; the refresh button neither checks nor sets it.
     */
    private boolean mFragmentVisible = false;
    private StaffRequestBean mRequestBean;
    private TrackPresenter mPresenter;
    /**
     * Holds the list from the last onSuccess; refreshOverlay only ever draws entries taken from
     * here.
     */
    private List<EmployeeLocationBean> mDatas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locationmap, null);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        // setUserVisibleHint may already have run while mPresenter was still null, so the first
        // load starts here when the fragment is visible; setting the flag stops a second load.
        if (getUserVisibleHint() && !mFragmentVisible) {
            Base.getInstance().showProgressDialog(getActivity());
            mPresenter.getLocationStaffList(NetworkUtil.objectToMap(mRequestBean));
            mFragmentVisible = true;
        }
        return view;
    }

    private void initView() {
        mRequestBean = new StaffRequestBean();
        mRequestBean.setPageNum(1);
        // Page 1 with a page size of 9999 is requested, so one call fills the whole map.
        mRequestBean.setPageSize(9999);
        mRequestBean.setQuerystr("");
        mPresenter = new TrackPresenter(getActivity());
        mPresenter.attach(this);
        mMapStatus = new MapStatus.Builder().zoom(8).build();
        mBaiduMap = mMapView.getMap();
        // The cluster manager is given map status changes and marker clicks below; the cluster and
        // item click listeners set in initListener are reached through it.
        mClusterManager = new ClusterManager<>(getActivity(), mBaiduMap);
        mClusterManager.cluster();
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        initWindowView();
    }

    private void initWindowView() {
        // Inflated once and reused: each item click only rewrites its two text views and shows it
        // at a new position.
        mMapWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_baidumap_window, null);
        mMapWindowTime = (TextView) mMapWindowView.findViewById(R.id.tv_baidumap_window_time);
        mMapWindowAddress = (TextView) mMapWindowView.findViewById(R.id.tv_baidumap_window_address);
        mCloseWindow = (ImageView) mMapWindowView.findViewById(R.id.iv_baidumap_window_close);
        mCloseWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
            }
        });

        // Template view that changeView2Drawble renders once per employee name to make that
        // marker's bitmap.
        mMarkerView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_bd_pop, null);
        mMarkerName = (TextView) mMarkerView.findViewById(R.id.pop_name);
    }

    private void initListener() {
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                List<LatLng> latLngs = new ArrayList<LatLng>();
                for (MyItem item : cluster.getItems()) {
                    latLngs.add(item.getPosition());
                }
                zoomToSpan(latLngs);
                return false;
            }
        });
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem myItem) {
                mMapWindowTime.setText(DateUtils.cutTimeymdhm(myItem.getBean().getLocattime()));
                mMapWindowAddress.setText(myItem.getBean().getLocataddr());
                // The window is anchored at the employee's coordinates, and the -90 y offset lifts
                // it above the marker image.
                InfoWindow mInfoWindow = new InfoWindow(mMapWindowView,
                        new LatLng(myItem.getBean().getLatitude(), myItem.getBean().getLongitude()),
                        -90);
                mBaiduMap.showInfoWindow(mInfoWindow);
                return false;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh always reloads and ignores mFragmentVisible.
                Base.getInstance().showProgressDialog(getActivity());
                mPresenter.getLocationStaffList(NetworkUtil.objectToMap(mRequestBean));
            }
        });

    }

    private void addOverlays(List<EmployeeLocationBean> list) {
        List<LatLng> latlonlist = new ArrayList<>();
        for (EmployeeLocationBean bean : list) {
            // Entries whose latitude and longitude add up to 0, such as an unset (0, 0), get no
            // marker and are left out of the camera fit.
            if (bean.getLatitude() + bean.getLongitude() != 0) {
                LatLng point = new LatLng(bean.getLatitude(), bean.getLongitude());
                String name = bean.getRealname();
                MyItem myItem = new MyItem(point, changeView2Drawble(name));
                myItem.setBean(bean);
                mClusterManager.addItem(myItem);
                latlonlist.add(point);
            }
        }
        // A single point gives bounds with no span, so the map centres on it at street zoom
        // instead; two or more points are fitted with zoomToSpan.
        if (latlonlist.size() == 1) {
            moveToMapCenter(latlonlist.get(0));
        } else {
            zoomToSpan(latlonlist);
        }
        // Clustering runs once after every item is added, so markers are built from the full set.
        mClusterManager.cluster();
    }

    private Bitmap changeView2Drawble(String name) {
        // The same view is shared by every marker, so the previous name's cache is dropped before
        // the next name is drawn.
        mMarkerView.destroyDrawingCache();
        mMarkerName.setText(name);
        mMarkerView.setDrawingCacheEnabled(true);
        // Measured with UNSPECIFIED in both directions so the view takes its natural size for the
        // name's length, then laid out at that size before the cache is built.
        mMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mMarkerView.layout(0, 0,
                mMarkerView.getMeasuredWidth(),
                mMarkerView.getMeasuredHeight());
        mMarkerView.buildDrawingCache();
        return Bitmap.createBitmap(mMarkerView.getDrawingCache());
    }

    /**
     * Builds bounds enclosing every given point and animates the map to fit them.
     */
    private void zoomToSpan(List<LatLng> latLngs) {
        LatLngBounds.Builder builder1 = new LatLngBounds.Builder();
        for (LatLng p : latLngs) {
            builder1 = builder1.include(p);
        }
        LatLngBounds latlngBounds = builder1.build();
        MapStatusUpdate us = MapStatusUpdateFactory.newLatLngBounds(builder1.build());
        MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mMapView.getWidth(), mMapView.getHeight());
        mBaiduMap.animateMapStatus(us);
    }

    public void refreshOverlay(List<EmployeeLocationBean> selEmployeeList) {
        // With a non-empty selection, only entries from mDatas whose staffid equals a selected
        // employee's userid are drawn; a null or empty selection draws all of mDatas.
        if (selEmployeeList != null && selEmployeeList.size() > 0) {
            // Both the cluster items and the map's overlays are cleared first, so old markers
            // don't stay next to the new ones.
            mClusterManager.clearItems();
            mBaiduMap.clear();
            List<EmployeeLocationBean> newList = new ArrayList<>();
            for (int i = 0; i < selEmployeeList.size(); i++) {
                EmployeeBean bean = selEmployeeList.get(i);
                for (int j = 0; j < mDatas.size(); j++) {
                    EmployeeLocationBean bean1 = mDatas.get(j);
                    if (bean.getUserid() == bean1.getStaffid()) {
                        newList.add(bean1);
                    }
                }
            }
            addOverlays(newList);
        } else {
            addOverlays(mDatas);
        }
    }

    /**
     * 将地图中心移动到指定位置（纬度略向北偏移）
     */
    public void moveToMapCenter(LatLng latLng) {
        // 0.0018 degrees of latitude is about 200 m; for example, 39.9000 becomes a centre of
        // 39.9018, so the point sits slightly below the middle of the screen.
        LatLng center = new LatLng(latLng.latitude + 0.0018, latLng.longitude);
        // Zoom is 15 plus a random value in [0, 1), so between 15 and just under 16; setMapStatus
        // jumps there without animation.
        MapStatus mMapStatus = new MapStatus.Builder().target(center).zoom(15 + new Random().nextFloat()).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    public void onMapLoaded() {
        // initView starts at zoom 8 before the map has loaded; once it has, the map animates to
        // zoom 9.
        mMapStatus = new MapStatus.Builder().zoom(9).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    @Override
    public void onSuccess(List<EmployeeLocationBean> list) {
        // The progress dialog closes even for a null list, which leaves mDatas and the current
        // markers as they are.
        Base.getInstance().closeProgressDialog();
        if (list != null) {
            mDatas.clear();
            mDatas.addAll(list);
            // Clearing before addOverlays stops markers from the previous load from staying on the
            // map.
            mClusterManager.clearItems();
            mBaiduMap.clear();
            addOverlays(list);
        }
    }

    @Override
    public void onFailure(String msg) {
        // Failures go the same way as messages: the progress dialog is closed and the text is
        // shown as a toast.
        onShow(msg);
    }

    @Override
    public void onShow(String msg) {
        Base.getInstance().closeProgressDialog();
        // 2000 is passed as the toast duration.
        ToastShow.showToast(getActivity(), msg, 2000);
    }

    /**
     * Cluster item tying a position to its pre-rendered name bitmap and to the location bean that
     * the item click listener reads for time and address; addOverlays sets the bean right after
     * construction.
     */
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;
        private Bitmap mBitmap;
        private EmployeeLocationBean bean;

        public MyItem(LatLng latLng, Bitmap bitmap) {
            mPosition = latLng;
            mBitmap = bitmap;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // A new descriptor is built from the stored bitmap each time this is called.
            return BitmapDescriptorFactory
                    .fromBitmap(mBitmap);
        }

        public EmployeeLocationBean getBean() {
            return bean;
        }

        public void setBean(EmployeeLocationBean bean) {
            this.bean = bean;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view depends on the host lifecycle, so resume here, and pause and destroy below,
        // are passed on to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, when mPresenter is still null; the first load then
        // runs from onCreateView.
        try {
            if (getUserVisibleHint() && !mFragmentVisible && mPresenter != null) {
                Base.getInstance().showProgressDialog(getActivity());
                mPresenter.getLocationStaffList(NetworkUtil.objectToMap(mRequestBean));
                mFragmentVisible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}

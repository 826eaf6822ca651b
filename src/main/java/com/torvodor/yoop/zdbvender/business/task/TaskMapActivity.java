/*
 * Shows the day's visit totals and a Baidu map with one marker per store that has coordinates,
 * plus the device's own live position. Stores, counts and the starting location arrive as intent
 * extras; onCreate reads them first, then binds the map, fills the totals, starts location and
 * finally draws markers, since each later step uses fields the earlier ones set. A marker's
 * z-index is overwritten with its store's list position, and the click and info-window handlers
 * use it to find the store again. Tapping a marker recenters the map and opens an info window
 * whose button opens the store menu screen for result with request code 1.
 */
package com.torvodor.yoop.zdbvender.business.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.myclient.StoreBean;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.util.InfoWindowUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskMapActivity extends BaseActivity {
    @BindView(R.id.header)
    NewHeader mHeader;
    @BindView(R.id.taskmap_visit_num)
    TextView taskmap_visit_num;
    @BindView(R.id.taskmap_visited_num)
    TextView taskmap_visited_num;
    @BindView(R.id.taskmap_outplan_num)
    TextView taskmap_outplan_num;
    @BindView(R.id.taskmap_visitrate)
    TextView taskmap_visitrate;

    private final String TAG = "TaskMapActivity";
    private MapView mMapView;
    private LocationClient mLocClient;
    private BaiduMap mBaiduMap;
    /**
     * True until the first location fix, which is the only fix that moves the map to the device
     * position.
     */
    private boolean isFirstLoc = true;

    /**
     * Every marker added in initData, in list order, skipping stores without coordinates.
     */
    private List<Marker> markers = new ArrayList<>();

    private double _latitude = 0, _longitude = 0;
    /**
     * Index i in this list matches the z-index of the marker drawn for that store.
     */
    private List<StoreBean> _list_storebean = new ArrayList<StoreBean>();
    private int _totalCount = 0, _visitCount = 0;
    private double _visitRate = 0;
    private int _unplanCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_taskmap);
        ButterKnife.bind(this);
        receiveData();
        initUi();
        initTotal();
        initBaiduMap();
        initData();
    }

    private void receiveData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            _totalCount = b.getInt("totalCount");
            _visitCount = b.getInt("visitCount");
            _unplanCount = b.getInt("unplanCount");
            _visitRate = b.getDouble("visitRate");
            _latitude = b.getDouble("latitude");
            _longitude = b.getDouble("longitude");
            _list_storebean = (List<StoreBean>) (List<?>) b.getStringArrayList("list_storebean");
        }
    }

    private void initUi() {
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
        mMapView = (MapView) findViewById(R.id.taskmap_mapview);
        // mBaiduMap is set here, so initUi has to run before initBaiduMap and initData.
        mBaiduMap = mMapView.getMap();
    }

    private void initTotal() {
        String vistit = "应拜访:";
        String vistited = "已拜访:";
        String outPlan = "计划外:";
        String visitrate = "当天达成拜访率:";
        taskmap_visit_num.setText(vistit + _totalCount);
        taskmap_visited_num.setText(vistited + _visitCount);
        taskmap_outplan_num.setText(outPlan + _unplanCount);
        // The visit rate is shown as received, with a percent sign appended.
        taskmap_visitrate.setText(visitrate + _visitRate + "%");
    }

    private void initData() {
        // Removes any earlier overlays before the markers are added again.
        mBaiduMap.clear();
        //添加标注
        if (_list_storebean != null && _list_storebean.size() > 0) {
            for (int i = 0; i < _list_storebean.size(); i++) {
                StoreBean storeBean = _list_storebean.get(i);
                // A store whose latitude or longitude is exactly 0 or -1 gets no marker, but the
                // loop index still advances, so z-indexes keep matching list positions.
                boolean flag = (storeBean.getLatitude() == 0) | (storeBean.getLatitude() == -1) |
                        (storeBean.getLongitude() == 0) | (storeBean.getLongitude() == -1);
                if (!flag) {
                    LatLng lat = new LatLng(storeBean.getLatitude(), storeBean.getLongitude());
                    int id = 0;
                    // Status 0 gets the blue icon and every other status the second icon, the same
                    // status test the list adapter uses for its badge.
                    if (storeBean.getStatus() == 0) {
                        id = R.drawable.icon_map_overlay_blue_normal;
                    } else {
                        id = R.drawable.icon_map_overlay_gay_normal;
                    }
                    BitmapDescriptor bd = BitmapDescriptorFactory
                            .fromResource(id);
                    OverlayOptions ooA = new MarkerOptions().position(lat)
                            .icon(bd).zIndex(9);
                    Marker marker = (Marker) (mBaiduMap.addOverlay(ooA));
                    // z-index holds the store's position in the list
                    marker.setZIndex(i);
                    markers.add(marker);
                }
            }
            // Registered only when the list is non-empty, so with no stores a marker tap has no
            // handler.
            BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    View view = LayoutInflater.from(TaskMapActivity.this).inflate(R.layout.map_infowindow, null);
                    initInfoWindow(view, marker);
                    //改变图标
                    int status = _list_storebean.get(marker.getZIndex()).getStatus();
                    InfoWindowUtil.infoWindowPressOverlay(marker, status);
                    LatLng latLng = marker.getPosition();
                    //移动到地图视图中心
                    moveToMapCenter(latLng);
                    // The -90 y offset places the window above the marker's anchor point.
                    InfoWindow mInfoWindow = new InfoWindow(view, latLng, -90);
                    //显示InfoWindow
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    // Returning true marks the tap as handled.
                    return true;
                }
            };
            mBaiduMap.setOnMarkerClickListener(listener);
        }
    }

    // 百度地图定位
    private void initBaiduMap() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 创建百度定位
        mLocClient = new LocationClient(this);
        // 注册监听
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // map view 销毁后不在处理新接收的位置
                if (location == null || location == null || mMapView == null) {
                    return;
                }
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius()).direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                // Only the first fix recenters the map; later fixes every ten seconds just move
                // the location dot, so the map the user has panned stays where it is.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(u);
                }
            }
        });
        // 设置地图缩放级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
        // Zoom 18 is applied at start, and moveToMapCenter uses the same level.
        mBaiduMap.setMapStatus(msu);

        LocationClientOption option = new LocationClientOption();
        if (!option.isOpenGps()) {
            option.setOpenGps(true);
        }
        // bd09ll is Baidu's own coordinate type, matching the map; the scan span of 10 * 1000 ms
        // requests a fix every ten seconds.
        option.setCoorType("bd09ll");
        option.setScanSpan(10 * 1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // 设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效，参见 setMyLocationEnabled(boolean)
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
    }

    // 设置infowindow
    private View initInfoWindow(View view, final Marker marker) {
        // The marker's z-index is the store's list index, set in initData.
        final StoreBean storeBean = _list_storebean.get(marker.getZIndex());
        RelativeLayout layout = (RelativeLayout) view
                .findViewById(R.id.map_infowin_rlyt);
        TextView txt_mid = (TextView) view
                .findViewById(R.id.map_infowin_txt_mid);
        ImageView img_right = (ImageView) view
                .findViewById(R.id.map_infowin_img_right);
        txt_mid.setText(storeBean.getStoreName());
        // 关闭图标
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = _list_storebean.get(marker.getZIndex()).getStatus();
                // 关闭infowindow
                InfoWindowUtil.infoWindowCloseOverlay(marker, status);
                mBaiduMap.hideInfoWindow();
            }
        });
        RelativeLayout layout2 = (RelativeLayout) view
                .findViewById(R.id.map_infowin_rlyt2);
        layout2.setVisibility(View.GONE);
        RelativeLayout layout3 = (RelativeLayout) view
                .findViewById(R.id.map_infowin_rlyt3);
        ImageView view3 = (ImageView) view
                .findViewById(R.id.map_infowin_img_left3);
        TextView txt_mid3 = (TextView) view
                .findViewById(R.id.map_infowin_txt_mid3);
        txt_mid3.setText(storeBean.getStoreAddress());
        String unit = "m";
        // Distance is truncated to whole metres; at 1000 or more it switches to km with integer
        // division, so 2500 shows 2 km and 999 shows 999 m.
        int distance = (int) storeBean.getDistance();
        if (distance >= 1000) {
            unit = "km";
            distance = distance / 1000;
        }
        TextView text_distance = (TextView) view
                .findViewById(R.id.map_infowin_text_distance);
        TextView text_unit = (TextView) view
                .findViewById(R.id.map_infowin_text_unit);
        text_distance.setText(String.valueOf(distance));
        text_unit.setText(unit);
        Button btn_bottom = (Button) view
                .findViewById(R.id.map_infowin_btn_bottom);
        btn_bottom.setVisibility(View.VISIBLE);
        // Opens the store screen first, then restores the marker icon for the store's status and
        // closes the window.
        btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到拜访
                toStroe(storeBean);
                int status = storeBean.getStatus();
                // 关闭infowindow
                InfoWindowUtil.infoWindowCloseOverlay(marker, status);
                mBaiduMap.hideInfoWindow();
            }
        });
        return view;
    }

    public void moveToMapCenter(LatLng latLng) {
        // The target is shifted 0.0018 degrees north of the marker, so the marker lands below the
        // map centre and the info window drawn above it stays in view at zoom 18.
        LatLng c_b = new LatLng(latLng.latitude + 0.0018, latLng.longitude);
        // 定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder().target(c_b).zoom(18)
                .build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        // 改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    private void toStroe(StoreBean storeBean) {
        // Source 0 is set on the MapBean before it is passed as a Parcelable under the key
        // MapBean; request code 1 is the one onActivityResult checks.
        MapBean mapBean = MapBean.toSelf(storeBean);
        Intent intent = new Intent(this, StoreMenuActivity.class);
        Bundle bundle = new Bundle();
        mapBean.setSource(0);
        bundle.putParcelable("MapBean", mapBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the map view is destroyed, and mMapView is nulled so a late
        // callback hits the early return in the location listener.
        stopLocClient();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pause and resume are forwarded to the MapView so the map follows the activity lifecycle.
        mMapView.onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        // The session user is reloaded from the "user" preferences if it is missing on resume, as
        // in the task list screen.
        if (Session.instance().getUser() == null) {
            SharedPreUtil _spu = new SharedPreUtil(this, "user");
            User user = _spu.readUserInfo();
            Session.instance().setUser(user);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 停止定位监听
     */
    public void stopLocClient() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 1 reads the returned extras, so data is
        // expected to be non-null there.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        Bundle b = data.getExtras();
                        int storeId = b.getInt("storeId");
                        int status = b.getInt("status");
                        String signTime = b.getString("signTime");
                        break;
                }
                break;
        }
    }
}

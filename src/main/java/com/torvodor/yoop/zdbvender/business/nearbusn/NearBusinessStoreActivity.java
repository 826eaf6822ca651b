/*
 * Shows one store from a MapBean on a Baidu map and records the device's own position in the
 * global Constant fields. onCreate reads the bean and starts a location client whose first
 * accepted fix writes Constant.CUR_LATITUDE, CUR_LONGITUDE and CUR_BAIDUADDRESS. It then draws the
 * store marker, fills the header and address, and wires the clicks. Tapping the marker opens an
 * info window with name, contact, phone and address; its close icon restores the marker icon and
 * its phone icon dials. When the store's coordinates fail the range check, no marker is drawn and
 * a second client shows and centres on the user's own position instead.
 */
package com.torvodor.yoop.zdbvender.business.nearbusn;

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
import com.torvodor.commonutils.ExtraFuncUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.util.InfoWindowUtil;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;

/**
 * 附近商户地图界面
 */

public class NearBusinessStoreActivity extends BaseActivity {
    @BindView(R.id.nearbusinessstore_header)
    NewHeader nearbusinessstore_header;
    @BindView(R.id.nearbusinessstore_text_storeaddress)
    TextView text_storeaddress;
    @BindView(R.id.nearbusinessstore_text_newadd)
    TextView text_newadd;
    @BindView(R.id.nearbusinessstore_map)
    MapView nearbusinessstore_map;

    /**
     * Store passed in by the caller; intiData, initBaiDuMap, toCustomerInfo and the info window
     * all read it.
     */
    private MapBean mapBean;
    /**
     * Assigned in startBaiduLocation and again in setClerkLocation from the same MapView;
     * initBaiDuMap draws on the first assignment.
     */
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    /**
     * Only setClerkLocation creates this client, on the fallback path, so it stays null whenever
     * the store marker is drawn; reStopLocClient checks for that.
     */
    private LocationClient resetLocClient;//重新开始的定位
    /**
     * Becomes true once a fix has been written to Constant, so callbacks that arrive before the
     * client stops change nothing.
     */
    private boolean isfrist = false;//是否第一次启动百度定位

    /**
     * Built from the bean's Double latitude and longitude in receiveData; initBaiDuMap both
     * range-checks it and uses it as the marker position.
     */
    private LatLng curlatLng;//商户位置经纬度
    
    //是否首次定位
    private Boolean myFirst = true;

    /**
     * Order matters. receiveData must run first because intiData and initBaiDuMap read mapBean and
     * curlatLng. startBaiduLocation must come before initBaiDuMap because it assigns the mBaiduMap
     * that initBaiDuMap draws on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearbusinessstore);
        ButterKnife.bind(NearBusinessStoreActivity.this);
        receiveData();
        startBaiduLocation();
        initBaiDuMap();
        initUi();
        intiData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Both location clients are stopped before the MapView is destroyed. The MapView also gets
     * onPause and onResume from this activity's matching callbacks, as the Baidu map view needs.
     */
    @Override
    protected void onDestroy() {
        stopLocClient();
        reStopLocClient();
        nearbusinessstore_map.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nearbusinessstore_map.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nearbusinessstore_map.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * With no extras, or no "MapBean" entry, mapBean and curlatLng both stay null; the later setup
     * steps use them directly, so the launching intent must carry the bean.
     */
    private void receiveData() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            mapBean = arguments.getParcelable("MapBean");
            if (mapBean != null) {
                Double latitude = mapBean.getLatitude();
                Double longitude = mapBean.getLongitude();
                curlatLng = new LatLng(latitude, longitude);
            }
        }
    }

    private void initUi() {

    }

    /**
     * The header title is the store name, and the text under it is the store address.
     */
    private void intiData() {
        nearbusinessstore_header.setTitle(mapBean.getStoreName());
        text_storeaddress.setText(mapBean.getStoreAddress());
    }

    /**
     * The left header button closes the screen; the middle and right buttons do nothing.
     * text_newadd opens the customer info screen for this store.
     */
    private void initListener() {
        nearbusinessstore_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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

        text_newadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toCustomerInfo();

            }
        });
    }

    /**
     * Opens CustomerInfoActivity with "from" set to "new" and the bean's store id under "storeId".
     */
    private void toCustomerInfo() {
        Intent intent = new Intent(NearBusinessStoreActivity.this, CustomerInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", "new");
        bundle.putLong("storeId", mapBean.getStoreId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 启动百度定位
     */
    private void startBaiduLocation() {
        // The map is taken here so mBaiduMap is ready before initBaiDuMap runs.
        mBaiduMap = nearbusinessstore_map.getMap();
        mLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        if (!option.isOpenGps()) {// 判断是否开启gps
            option.setOpenGps(true);

        }
        // bd09ll asks for latitude and longitude in Baidu's coordinate system, the same one the
        // map overlays use.
        option.setCoorType("bd09ll");
        // It scans every 1000 ms, but the listener stops the client after the first valid fix.
        option.setScanSpan(1000);
        // Requests full address data so that getAddrStr in the listener can return a street
        // address.
        option.setAddrType("all");

        mLocClient.setLocOption(option);
        mLocClient.start();
        // The listener is registered after start(). The isfrist flag makes only the first valid
        // fix write the globals; a failed one (a result type other than these four, with
        // placeholder coordinates) is ignored.
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null location, or a fix that LocationUtil.isValidFix rejects, leaves isfrist
                // false. The client keeps scanning, and the next callback is tested again.
                if (location != null && !isfrist && LocationUtil.isValidFix(location)) {
                    isfrist = true;
                    // 获得经纬度保存到全局变量中
                    Constant.CUR_LATITUDE = location.getLatitude();
                    Constant.CUR_LONGITUDE = location.getLongitude();
                    Constant.CUR_BAIDUADDRESS = location.getAddrStr();
                    stopLocClient();
                }
            }
        });
    }

    /**
     * Called by the listener after the first accepted fix and again from onDestroy.
     */
    public void stopLocClient() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    /**
     * 停止重新定位
     */
    private void reStopLocClient() {
        if (resetLocClient != null) {
            resetLocClient.stop();
        }
    }

    /**
     * 经纬度无效时定位员工所在的位置并不显示客户定位图标；待办客户为蓝色，流失客户为灰色
     */
    private void initBaiDuMap() {
        // Status 0 picks the blue icon; any other status value, not only one, picks the grey icon.
        int id;

        if (mapBean.getStatus() == 0) {// 判断待办客户与流失客户
            // 待办客户
            id = R.drawable.icon_map_overlay_blue_normal;
        } else {// 流失客户灰色
            id = R.drawable.icon_map_overlay_gay_normal;
        }

        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(id);

        // The int cast truncates toward zero, so the check rejects any coordinate whose integer
        // part is 0 or -1, that is, values in (-2, 1). For example, 31.23/121.47 becomes 31/121
        // and the marker is drawn, while 0.0/0.0 or -1.5/-1.5 becomes 0 or -1 and the code falls
        // back to the user's position.
        int la = (int) curlatLng.latitude;
        int lo = (int) curlatLng.longitude;

        // 只有当获取到的经纬度有效时，才进行显示
        if (la != 0 && lo != 0 && la != -1 && lo != -1) {

            OverlayOptions ooA = new MarkerOptions().position(curlatLng)
                    .icon(bd).zIndex(9);
            // The overlay is cast to Marker because the options passed in are MarkerOptions.
            Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
            // The final z-index is 0, which replaces the 9 set in the options.
            marker.setZIndex(0);// 设置marker的zIndex值

            // 地图移动到Marker
            moveToMapCenter(curlatLng);

            // Each tap inflates a fresh info window view, switches the marker to its pressed icon,
            // recentres the map just north of the marker and shows the window at the marker.
            // Returning true marks the tap as handled.
            BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
                public boolean onMarkerClick(Marker marker) {
                    View view = LayoutInflater.from(NearBusinessStoreActivity.this).inflate(
                            R.layout.map_infowindow, null);

                    LatLng latLng = marker.getPosition();
                    view = initInfoWindow(view, marker);

                    InfoWindowUtil.infoWindowPressOverlay(marker, mapBean.getStatus());

                    moveToMapCenter(latLng);// 地图中心位于图标上方

                    mBaiduMap.showInfoWindow(new InfoWindow(view, latLng, -90));
                    return true;
                }
            };
            mBaiduMap.setOnMarkerClickListener(listener);

        } else {
            // 去除点图标
            mBaiduMap.clear();
            // Clearing removes any overlay so nothing is drawn for the store; the map then shows
            // the user's own position.
            setClerkLocation();
        }

    }

    /**
     * 定位员工所在位置
     */
    private void setClerkLocation() {
        // mBaiduMap is reassigned from the same MapView before the my-location layer is switched
        // on.
        this.mBaiduMap = nearbusinessstore_map.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Zoom 18 matches the zoom that moveToMapCenter uses for the store view.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo((float) 18.0));
        //定位初始化
        resetLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setIsNeedAddress(true);

        if (!option.isOpenGps()) {// 判断是否开启gps
            option.setOpenGps(true);

        }
        // 10000 ms between scans, but the listener stops this client during its first callback, so
        // in practice only one fix is shown.
        option.setScanSpan(10000);//设置定位间隔时间
        resetLocClient.setLocOption(option);
        resetLocClient.start();//启动定位
        // Each callback pushes the radius, a fixed direction of 100 and the coordinates into the
        // my-location layer and reapplies setImg. Only the first callback also animates the map
        // there and stops the client.
        resetLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                //构造定位数据
                MyLocationData data = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(100)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                //设置定位数据
                mBaiduMap.setMyLocationData(data);
                //设置定位图层显示方式
                setImg();
                //首次定位时移动到自身的位置
                if (myFirst) {
                    getMylocation(bdLocation.getLatitude(), bdLocation.getLongitude());
                    myFirst = false;
                    reStopLocClient();
                }
            }
        });


    }

    /**
     * 设置定位图层显示方式（使用默认图标）
     */
    private void setImg() {
        // Passes NORMAL mode, true for the direction flag, and a null descriptor to
        // MyLocationConfiguration, and this runs again on every location callback.
        MyLocationConfiguration.LocationMode currentMode = MyLocationConfiguration.LocationMode.NORMAL;
        BitmapDescriptor mCurrentMarker = null;
        mBaiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(currentMode, true, mCurrentMarker));
    }

    /**
     * 当前位置定位图标动画
     */
    private void getMylocation(double latitude, double longiude) {
        // Animates only the centre and keeps the zoom of 18 that setClerkLocation set.
        LatLng latLng = new LatLng(latitude, longiude);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    /**
     * 将地图中心移到位置稍上方
     */

    public void moveToMapCenter(LatLng latLng) {

        // 新的位置设置移动
        double latitude = latLng.latitude + 0.0018;
        // Shifts the target 0.0018 degrees of latitude north, about 200 m. A store at 31.2300
        // centres the map at 31.2318, so the marker sits below the centre and the info window
        // above it has room.
        LatLng c_b = new LatLng(latitude, latLng.longitude);

        // The zoom is reset to 18 on every call, so a marker tap undoes any zoom the user applied.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(c_b)
                .zoom(18).build();

        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        // setMapStatus jumps without animation, unlike the animateMapStatus in getMylocation.
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * 初始化 infoWindow
     */
    private View initInfoWindow(View view, final Marker m) {

        // 1st row
        RelativeLayout rlyt = (RelativeLayout) view
                .findViewById(R.id.map_infowin_rlyt);
        // Fills three rows of map_infowindow from mapBean: the store name with a close icon, the
        // contact and telephone on two lines with a dial icon, then the address.
        TextView txt_mid = (TextView) view.findViewById(R.id.map_infowin_txt_mid);
        ImageView img_right = (ImageView) view
                .findViewById(R.id.map_infowin_img_right);

        // text
        txt_mid.setText(mapBean.getStoreName());


        // img_right
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 改变图标
                InfoWindowUtil.infoWindowCloseOverlay(m, mapBean.getStatus());

                // The marker's normal icon is restored first, then the window is removed; the
                // marker listener stays set, so another tap reopens it.
                mBaiduMap.hideInfoWindow();

            }
        });

        // 2nd row
        RelativeLayout rlyt2 = (RelativeLayout) view
                .findViewById(R.id.map_infowin_rlyt2);

        // when open infowindow ,set the view to visible
        rlyt2.setVisibility(View.VISIBLE);

        ImageView img_left2 = (ImageView) view
                .findViewById(R.id.map_infowin_img_left2);
        TextView txt_mid2 = (TextView) view.findViewById(R.id.map_infowin_txt_mid2);
        ImageView img_right2 = (ImageView) view
                .findViewById(R.id.map_infowin_img_right2);

        // text
        txt_mid2.setText(mapBean.getContact() + "\n" + mapBean.getTelephone());


        // img_right2
        img_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials mapBean's telephone, the same number shown in the second row.
                ExtraFuncUtil.openSystemDial(NearBusinessStoreActivity.this, mapBean.getTelephone());
            }
        });

        // 3rd row
        RelativeLayout rlyt3 = (RelativeLayout) view
                .findViewById(R.id.map_infowin_rlyt3);
        ImageView img_left3 = (ImageView) view
                .findViewById(R.id.map_infowin_img_left3);
        TextView txt_mid3 = (TextView) view.findViewById(R.id.map_infowin_txt_mid3);

        // text
        txt_mid3.setText(mapBean.getStoreAddress());

        Button btn_bottom = (Button) view.findViewById(R.id.map_infowin_btn_bottom);
        // GONE takes the button out of the layout, so the window ends after the address row.
        btn_bottom.setVisibility(View.GONE);


        return view;
    }
}

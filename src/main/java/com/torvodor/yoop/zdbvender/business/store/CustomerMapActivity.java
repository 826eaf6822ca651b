/*
 * Shows one customer's position on a Baidu map, taken from a MapBean passed in the intent extras.
 * An info window lists store name, contact and phone, address and distance. When the customer's
 * coordinates count as unusable, it hides the marker and instead centres on the device's own
 * location. Two location clients share mBaiduMap: mLocClient refreshes the location layer every 10
 * seconds until destroy. resetLocClient exists only in the fallback case and stops after moving
 * the map to its first fix. The pause, resume and destroy callbacks forward to the MapView.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.torvodor.commonutils.ExtraFuncUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.store.overlay.BikingRouteOverlay;
import com.torvodor.yoop.zdbvender.business.store.overlay.DrivingRouteOverlay;
import com.torvodor.yoop.zdbvender.business.util.InfoWindowUtil;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class CustomerMapActivity extends BaseActivity {
    @BindView(R.id.customer_map_header)
    NewHeader mCustomerMapHeader;
    @BindView(R.id.customer_map_map)
    MapView mCustomerMapMap;
    @BindView(R.id.customer_map_have)
    TextView mCustomerMapHave;

    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;

    private boolean isfrist = false;//判断是否定位到个人位置
    private LocationClient resetLocClient;
    private RoutePlanSearch mSearch;
    private LatLng curlatLng;
    private MapBean mapBean;
    /**
     * Gates the one-time camera move in setClerkLocation; it is flipped to false on the first fix
     * from resetLocClient.
     */
    private Boolean myFirst = true;
    private boolean isFirstLoc = true;


    private DrivingRouteOverlay mDrivingOverlay;
    private BikingRouteOverlay mBikingOverlay;
    private List<LatLng> mNodeList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_map);
        ButterKnife.bind(this);
        // Order matters: receiveData fills mapBean and curlatLng, and startBaiduLocation assigns
        // mBaiduMap. initBaiDuMap dereferences all three, so it must come after both.
        receiveData();
        startBaiduLocation();
        initBaiDuMap();
        initListener();
    }

    private void initListener() {
        mCustomerMapHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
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
    }

    /**
     * Reads the Parcelable stored under the key "MapBean". If there are no extras or no bean,
     * mapBean and curlatLng stay null.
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

    /**
     * 开启定位
     **/
    private void startBaiduLocation() {
        // First assignment of mBaiduMap; every later map call in the activity goes through it.
        mBaiduMap = mCustomerMapMap.getMap();
        mLocClient = new LocationClient(this);
        mBaiduMap.setMyLocationEnabled(true);// 开启定位图层
        //定位初始化
        mLocClient = new LocationClient(this);
        // Each fix is pushed to the location layer with a fixed direction of 100 degrees rather
        // than a measured heading.
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // mCustomerMapMap is set to null in onDestroy, so this early return keeps fixes
                // that arrive after destroy from touching the map.
                if (location == null || location == null || mCustomerMapMap == null) {
                    return;
                }
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                mBaiduMap.setMyLocationData(locData);
                if (isFirstLoc) {

                }
            }
        });
        // Zoom 18 is the default. initBaiDuMap may set the status again through moveToMapCenter,
        // which uses the same zoom.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0F);
        mBaiduMap.setMapStatus(msu);

        // 配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        LocationClientOption option = new LocationClientOption();
        if (!option.isOpenGps()) {
            option.setOpenGps(true);
        }
        option.setCoorType("bd09ll");
        // A scan span of 10000 ms asks for a new fix every 10 seconds. Updates keep coming until
        // stopLocClient runs in onDestroy.
        option.setScanSpan(10000);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        // Started only after setLocOption, so the first request already uses GPS, bd09ll
        // coordinates and the 10-second interval.
        mLocClient.start();
        //地图定位图标显示
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
    }


    //初始化BaiDuMap
    private void initBaiDuMap() {
        int id;
        // Status 0 selects the blue marker icon and any other value the grey one; the same status
        // is passed to InfoWindowUtil for the marker's pressed and closed states.
        if (mapBean.getStatus() == 0) {
            id = R.drawable.icon_map_overlay_blue_normal;
        } else {
            id = R.drawable.icon_map_overlay_gay_normal;
        }
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(id);
        // Coordinates are truncated toward zero before the check. For example, latitude 0.7 gives
        // 0 and -1.4 gives -1, so both count as no customer location, while 39.9 gives 39 and the
        // marker is drawn.
        int la = (int) curlatLng.latitude;
        int lo = (int) curlatLng.longitude;
        if (la == 0 || la == -1 || lo == 0 || lo == -1) { //当地图暂无客户信息时，而是用当前位置
            mCustomerMapHave.setVisibility(View.VISIBLE);
            // Clearing the map removes any overlays before the fallback centres on the device's
            // own position.
            mBaiduMap.clear();
            setClerkLocation();

        } else {
            mCustomerMapHave.setVisibility(View.GONE);
            OverlayOptions ooA = new MarkerOptions().position(curlatLng).icon(bd)
                    .zIndex(9);
            // addOverlay returns the general Overlay type; the cast holds because the options
            // built here are MarkerOptions.
            Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
            marker.setZIndex(0);

            LatLng latLng = marker.getPosition();
            InfoWindowUtil.infoWindowPressOverlay(marker, mapBean.getStatus());
            View view = LayoutInflater.from(this).inflate(R.layout.map_infowindow, null);
            initInfoWindow(view, marker);//显示第一点的infowindow
            // The window is anchored at the marker's position and shifted -90 on the y axis.
            InfoWindow mInfoWindow = new InfoWindow(view, latLng, -90);
            mBaiduMap.showInfoWindow(mInfoWindow);
            //移动地图中心到mark中心
            moveToMapCenter(latLng);

            // Registered only when a marker exists. Each click inflates and fills a fresh window
            // view, so a window hidden by its close button can be shown again. Returning true
            // reports the click as handled.
            BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    LatLng latLng = marker.getPosition();
                    InfoWindowUtil.infoWindowPressOverlay(marker, mapBean.getStatus());

                    //移动地图中心到点击的mark中心
                    moveToMapCenter(latLng);

                    View view = LayoutInflater.from(CustomerMapActivity.this).inflate(R.layout.map_infowindow, null);
                    initInfoWindow(view, marker);
                    InfoWindow mInfoWindow = new InfoWindow(view, latLng, -90);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    return true;
                }
            };
            mBaiduMap.setOnMarkerClickListener(listener);
        }
    }

    /**
     * @Description : 定位当前位置
     */

    private void setClerkLocation() {
        // Fetches the map from the same MapView again, so mBaiduMap stays the one used by the
        // other methods.
        mBaiduMap = mCustomerMapMap.getMap();
        mBaiduMap.setMyLocationEnabled(true);// 开启定位图层

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0F);
        mBaiduMap.setMapStatus(msu);
        //定位初始化
        resetLocClient = new LocationClient(this);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        if (!option.isOpenGps()) {
            option.setOpenGps(true);
        }
        option.setScanSpan(10000);
        resetLocClient.setLocOption(option);
        resetLocClient.start();
        // Every fix updates the location layer. Only the first also moves the camera and stops
        // this client, so in practice one fix is handled.
        resetLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                mBaiduMap.setMyLocationData(locData);
                setImg();

                // 仅首次定位时移动到当前位置并停止定位
                if (myFirst) {
                    getMylocation(bdLocation.getLatitude(), bdLocation.getLongitude());
                    myFirst = false;
                    reStopLocClient();
                }
            }

        });

    }

    // 设置定位图层的显示模式
    private void setImg() {
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
    }

    //    定位到后更新位置
    private void getMylocation(double latitude, double longiude) {
        LatLng latLng = new LatLng(latitude, longiude);
        // newLatLng pans to the point and keeps the current zoom; animateMapStatus moves smoothly
        // instead of jumping.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * 将地图中心移动到客户坐标稍北处,并且设置缩放级别为18
     */
    public void moveToMapCenter(LatLng latLng) {
        // Adding 0.0018 degrees of latitude moves the centre roughly 200 m north. For example, a
        // customer at 30.0000 gives a centre of 30.0018, so the marker sits below the middle of
        // the screen.
        LatLng c_b = new LatLng(latLng.latitude + 0.0018, latLng.longitude);
        MapStatus mMapStatus = (new MapStatus.Builder()).target(c_b).zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * 停止定位
     */
    public void stopLocClient() {
        // Stops only mLocClient; resetLocClient stops itself after its first fix, else at destroy.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    /**
     * resetLocClient is only created in the fallback branch of initBaiDuMap, so it may still be
     * null here.
     */
    private void reStopLocClient() {
        if (resetLocClient != null)
            resetLocClient.stop();
    }

    /**
     * Fills three rows of the given view from mapBean and returns that same view; the caller wraps
     * it in an InfoWindow. The first row's close button hides the window and passes the marker to
     * InfoWindowUtil's close handler.
     */
    private View initInfoWindow(View view, Marker marker) {
        /*设定info窗口的属性*/
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt);
        TextView txt_mid = (TextView) view.findViewById(R.id.map_infowin_txt_mid);
        ImageView img_right = (ImageView) view.findViewById(R.id.map_infowin_img_right);
        txt_mid.setText(mapBean.getStoreName());
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoWindowUtil.infoWindowCloseOverlay(marker, mapBean.getStatus());
                mBaiduMap.hideInfoWindow();
            }
        });

        RelativeLayout rlyt2 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt2);
        rlyt2.setVisibility(View.VISIBLE);
        ImageView view1 = (ImageView) view.findViewById(R.id.map_infowin_img_left2);
        TextView txt_mid2 = (TextView) view.findViewById(R.id.map_infowin_txt_mid2);
        ImageView img_right2 = (ImageView) view.findViewById(R.id.map_infowin_img_right2);
        txt_mid2.setText(mapBean.getContact() + "\n" + mapBean.getTelephone());

        // TextUtils.isEmpty is true for both null and "", so the dial button is hidden whenever
        // there is no phone number to call.
        if (TextUtils.isEmpty(mapBean.getTelephone())) {
            img_right2.setVisibility(View.GONE);
        }

        img_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtraFuncUtil.openSystemDial(CustomerMapActivity.this, mapBean.getTelephone());
            }
        });

        RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.map_infowin_rlyt3);
        ImageView view2 = (ImageView) view.findViewById(R.id.map_infowin_img_left3);
        TextView txt_mid3 = (TextView) view.findViewById(R.id.map_infowin_txt_mid3);
        txt_mid3.setText(mapBean.getStoreAddress());

        // Uses the same truncation rule as initBaiDuMap: the distance row is hidden when either
        // coordinate truncates to 0 or -1.
        int la = (int) curlatLng.latitude;
        int lo = (int) curlatLng.longitude;
        final LinearLayout linlayout_distance = (LinearLayout) view.findViewById(R.id.map_infowin_linlayout_distance);
        if (la == 0 || lo == 0 || la == -1 || lo == -1) {
            linlayout_distance.setVisibility(View.GONE);
        } else {
            linlayout_distance.setVisibility(View.VISIBLE);

            TextView text_distance = (TextView) view.findViewById(R.id.map_infowin_text_distance);
            TextView text_unit = (TextView) view.findViewById(R.id.map_infowin_text_unit);
            LatLng latLng = new LatLng(Constant.CUR_LATITUDE, Constant.CUR_LONGITUDE);
            // The result is in metres, measured between the customer and the position held in
            // Constant's CUR_LATITUDE and CUR_LONGITUDE. Anything over 1000 m switches to
            // kilometres, so 1000 m stays "1000 m" and 2500 m becomes 2.5.
            double distance = DistanceUtil.getDistance(curlatLng, latLng);
            String strUnit = "m";
            if (distance > 1000) {
                distance = distance / 1000;
                strUnit = "km";
            }

            // The int cast truncates rather than rounds. For example, 1999 m becomes 1.999 and
            // shows as "1 km", and 850.6 m shows as "850 m".
            text_distance.setText(String.valueOf((int) distance));//保留整数
            text_unit.setText(strUnit);

        }

        Button btn_bottom = (Button) view.findViewById(R.id.map_infowin_btn_bottom);
        // The bottom button in the info window layout is not used on this screen.
        btn_bottom.setVisibility(View.GONE);


        return view;
    }

    /**
     * The MapView must get its lifecycle callbacks forwarded from the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mCustomerMapMap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCustomerMapMap.onResume();
    }

    @Override
    protected void onDestroy() {
        // Both clients are stopped before the location layer is turned off and the MapView is
        // destroyed.
        stopLocClient();
        reStopLocClient();
        mBaiduMap.setMyLocationEnabled(false);
        mCustomerMapMap.onDestroy();
        // With the view set to null, the null check in mLocClient's listener ignores any fix that
        // is still delivered.
        mCustomerMapMap = null;

        if (mSearch != null) {
            mSearch.destroy();
        }

        super.onDestroy();
    }
}

/*
 * Lets the user choose a location on a Baidu map and returns it, with its reverse-geocoded
 * address, to the calling screen. The starting point comes from the latitude and longitude passed
 * in the intent extras, or, when none were passed, from the first valid device location fix. After
 * that, a map tap or a marker drag replaces the point. Each new point first clears the address,
 * then starts an asynchronous reverse geocode; its callback refills _baiduaddress and _address and
 * shows them in an info window. The right header button returns the coordinates and both addresses
 * with RESULT_OK, but only once both coordinates are nonzero and an address is present.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Implements the map click listener so that a tap anywhere on the map moves the single marker to
 * that point.
 */
public class StroeMarkActivity extends BaseActivity implements BaiduMap.OnMapClickListener {
    // 日志输出
    private final String TAG = "StroeMarkActivity";
    // 地图相关
    private MapView mMapView = null;
    /**
     * Taken from mMapView in initUi, and used for markers, the info window, the camera and the
     * blue location dot.
     */
    private BaiduMap mBaiduMap = null;
    private LocationClient mLocClient;
    /**
     * Registered with the location client in initUi, before the marker listener that initListener
     * adds. It moves only the blue location dot and the camera, never the marker.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Read only by MyLocationListenner, so that the camera jumps to the device position just once,
     * on the first fix.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private Marker
            mMarker_address = null;
    private BitmapDescriptor bd_address = null;
    /**
     * A value of 0.0 means that no point has been chosen yet: both the seeding check and the right
     * button treat a zero in either coordinate as missing.
     */
    private double
            _Latitude = 0.000000,
            _Longitude = 0.000000;
    /**
     * _baiduaddress holds the full address text and _address holds street plus street number.
     * Every new point resets _baiduaddress to "" until the reverse geocode answers.
     */
    private String
            _baiduaddress = "",
            _address = ""
    ;

    private final String
            from_StroeErrorCorrectionActivity = "StroeErrorCorrectionActivity",
            from_CustomerInfoActivity = "CustomerInfoActivity";

    private String
            _from = "";

    /**
     * Set once a marker exists, either from the passed-in coordinates or from the first valid
     * location fix, so later fixes don't move the marker.
     */
    private boolean
            isfrist = false;

    /**
     * receiveData must run before initUi, because initUi reads the passed-in coordinates to decide
     * whether to place the marker right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_task_storemark);
        receiveData();
        initUi();
        initListener();
        if (!TempletApplication.isKeyOk()) {
        }
    }

    private void receiveData() {
        // If extras exist but a key is missing, getDouble gives 0.0 and getString gives null. A
        // null _baiduaddress is handled by the null checks in displayInfoWindow and in the right
        // button handler.
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            _from = b.getString("from");
            _Latitude = b.getDouble("latitude");
            _Longitude = b.getDouble("longitude");
            _baiduaddress = b.getString("baiduaddress");
        }
    }

    private void initUi() {
        // One bitmap is shared by every marker created here, and it is recycled only in onDestroy.
        bd_address = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_overlay_blue_press);
        mMapView = (MapView) findViewById(R.id.stroemark_mapview);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        mBaiduMap.setOnMapClickListener(this);
        // 地图初始化
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
        mBaiduMap.setMapStatus(msu);
        LocationClientOption option = new LocationClientOption();
        if (!option.isOpenGps())// 判断是否开启 gps定位服务
        {
            option.setOpenGps(true);
        }
        // Fixes are requested in bd09ll coordinates, the same system the map and marker positions
        // use, so a fix can be stored in _Latitude and _Longitude without conversion.
        option.setCoorType("bd09ll");
        // The location client repeats a fix every 10 seconds. Both listeners get each fix, but
        // only the first valid one can place the marker.
        option.setScanSpan(10000);// 设置发起定位请求的间隔时间为10000ms
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        mLocClient.start();
        // 初始化地图坐标标注
        if (_Latitude != 0 && _Longitude != 0) {
            initOverlay();
            // 设置Info窗体
            displayInfoWindow(new LatLng(_Latitude, _Longitude));
            isfrist = true;
        }
    }

    private void initListener() {
        NewHeader newHeader = (NewHeader) findViewById(R.id.header);
        newHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {

                // A point exists only after seeding, a tap or a drag. Until then a coordinate is
                // still 0.0.
                if (_Latitude == 0.0 || _Longitude == 0.0) {
                    ToastShow.showToast(StroeMarkActivity.this,
                            "未获取到标示位经纬度,请重新标记!", 2000);
                    return;
                }
                // The address is "" from the moment a new point is chosen until its geocode
                // succeeds. A tap here in that gap, or after a failed geocode, is refused.
                if (_baiduaddress == null || _baiduaddress.equals("")) {
                    ToastShow.showToast(StroeMarkActivity.this,
                            "未获取到标示位地址信息,请重新标记!", 2000);
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("latitude", _Latitude);
                intent.putExtra("longitude", _Longitude);
                intent.putExtra("baiduaddress", _baiduaddress);
                // _address keeps its last value, or "", if the geocode result had no structured
                // address detail.
                intent.putExtra("address", _address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // This second listener seeds the marker from the device position, but only when no
        // coordinates were passed in, and only from a valid fix: a failed one (a result type other
        // than these four) carries placeholder coordinates.
        mLocClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Together with the check below, this lets the listener seed the marker at most
                // once. After that, isfrist blocks every later fix.
                if (location != null && !isfrist && LocationUtil.isValidFix(location)) {
                    if (_Latitude == 0.0 || _Longitude == 0.0) {
                        if (location != null) {
                            isfrist = true;
                            _Latitude = location.getLatitude();
                            _Longitude = location.getLongitude();
                            // The stored latitude is shifted north by 0.0008. For example, a fix
                            // at 30.0000 places the marker at 30.0008, and that shifted value is
                            // also the one returned.
                            _Latitude = _Latitude + 0.0008;
                            // 初始化地图坐标标注
                            initOverlay();
                            // 设置Info窗体
                            displayInfoWindow(new LatLng(_Latitude, _Longitude));
                        }
                    }
                }
            }

        });
        // Markers are created with draggable(true), so a drag is the second way, after a tap, to
        // move the point without recreating the marker.
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                //反地理编码，获取拖动覆盖物点的地址信息

                _Latitude = marker.getPosition().latitude;
                _Longitude = marker.getPosition().longitude;
                // 更新地址信息,并显示
                _baiduaddress = "";
                reverseGeoCode(marker.getPosition());
                // 更新到地图中心
                moveToMapCenter(new LatLng(_Latitude, _Longitude));
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
                // 隐藏当前覆盖物的Info窗体
                mBaiduMap.hideInfoWindow();
            }
        });
    }

    @Override
    protected void onResume() {
        // The map view must follow the activity lifecycle, so it is resumed here and paused in
        // onPause.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 回收 bitmap 资源
        bd_address.recycle();
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap takes the same steps as a drag end, but through addOverlay, which first removes
        // the existing overlays and then adds a fresh marker.
        _Latitude = latLng.latitude;
        _Longitude = latLng.longitude;
        _baiduaddress = "";
        addOverlay(latLng);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves point-of-interest taps unhandled here.
        return false;
    }

    /**
     * 初始化构建marker
     */
    public void initOverlay() {
        // add marker overlay
        LatLng llA = new LatLng(_Latitude, _Longitude);
        OverlayOptions ooA = new MarkerOptions()
                .position(llA)
                .icon(bd_address).zIndex(9).draggable(true);
        mMarker_address = (Marker) mBaiduMap.addOverlay(ooA);
        reverseGeoCode(llA);//更新地址信息,并显示
        moveToMapCenter(llA);//更新到地图中心

    }

    /**
     * Clearing the map before adding keeps at most one marker, and one marker position, in use
     * after each tap.
     */
    public void addOverlay(LatLng latLng) {
        if (mBaiduMap == null || latLng == null)
            return;
        mBaiduMap.clear();
        // 创建一个覆盖物添加到地图
        OverlayOptions ooA = new MarkerOptions()
                .position(latLng)
                .icon(bd_address).zIndex(9).draggable(true);
        mMarker_address = (Marker) mBaiduMap.addOverlay(ooA);
        reverseGeoCode(latLng);//更新地址信息,并显示
        moveToMapCenter(latLng);//更新到地图中心
    }

    /**
     * 在地图上显示信息窗体
     */
    private void displayInfoWindow(LatLng latLng) {
        // Without an address nothing is shown. The geocode callback calls this again once an
        // address has arrived.
        if (mBaiduMap == null || _baiduaddress == null || _baiduaddress.equals(""))
            return;
        // 1. 定义显示信息窗口
        View view = LayoutInflater.from(this).inflate(R.layout.map_infowindow_tip, null);
        TextView text_address = (TextView) view.findViewById(R.id.map_infowin_tip_txt_mid);
        text_address.setText(_baiduaddress);
        // 2. Infowindow点击事件
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                // 隐藏InfoWindow
                mBaiduMap.hideInfoWindow();
            }
        };
        // 3. 用视图构造覆盖物：InfoWindow
        //-47 ： 当前覆盖物距离Y 轴距，即覆盖物底部距离X轴距离
        InfoWindow infoWindow = new InfoWindow(view, latLng, -47);
        // 4. 显示Info窗体
        mBaiduMap.showInfoWindow(infoWindow);
    }

    /**
     * 反地理编码，根据经纬度，显示标记点地址信息
     */
    private void reverseGeoCode(final LatLng latLng) {
        // 初始化地理编码搜索模块GeoCoder
        final GeoCoder geoCoder = GeoCoder.newInstance();
        // 设置异步监听
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A new GeoCoder is created for each lookup and destroyed in its own callback. If
                // several lookups overlap, whichever answers last sets the address.
                geoCoder.destroy();
                // 错误不返回结果
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // The duration 1 equals Toast.LENGTH_LONG. On failure _baiduaddress stays "",
                    // so the right button keeps refusing until another point is chosen and found.
                    Toast.makeText(StroeMarkActivity.this, "抱歉，未能找到结果",
                            1).show();
                    return;
                }
                //更新返回的自定义地址文本信息
                _baiduaddress = result.getAddress();
                //更新返回的结构化地址信息
                ReverseGeoCodeResult.AddressComponent
                        temp = result.getAddressDetail();
                if (temp != null)
                    _address = temp.street
                            + temp.streetNumber;
                // 显示信息窗体
                displayInfoWindow(latLng);
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // Only reverse lookups are issued here, so this forward-geocode callback has
                // nothing to do.
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详细地址有误或者不存在
                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        //设置一个反地理编码选项
        ReverseGeoCodeOption ReverseGeoeOption = new ReverseGeoCodeOption().location(latLng);
        //查询移动位置的名称
        geoCoder.reverseGeoCode(ReverseGeoeOption);
    }

    /**
     * 移动到地图中心
     */
    public void moveToMapCenter(LatLng latLng) {
        // The camera centre is placed 0.0008 north of the given point. For a seeded fix at
        // 30.0000, the marker sits at 30.0008 and the camera centre at 30.0016. The zoom of 16
        // matches the initial zoom.
        LatLng c_b = new LatLng(latLng.latitude + 0.0008, latLng.longitude);
        MapStatus mMapStatus = new MapStatus.Builder().target(c_b).zoom(16).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Feeds each fix into the blue location dot with a fixed direction of 100 and the fix
         * radius as accuracy. It never changes the chosen point.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix moves the camera, so later fixes every 10 seconds do not pull the
            // view away from a marker the user is positioning.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

}

/*
 * Wraps one Baidu LocationClient in a lazily created singleton that fetches the device's position
 * and publishes it. initLocation builds the client, its listener and its option the first time,
 * then reapplies the options and registers the listener; start saves the caller's callback and
 * either starts the client or asks the running one for a new fix. Each valid fix is copied into
 * Constant's address, latitude and longitude before the callback runs, while an invalid fix shows
 * a toast. start dereferences mClient directly, so initLocation must run first, and again after
 * recycle.
 */
package com.torvodor.yoop.zdbvender.business.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Constant;

public class LocationUtil {

    /**
     * Receives each fix that passes isValidFix; it is never called for failed fixes or for a null
     * location.
     */
    public interface onLocationListener {
        void onResult(BDLocation result);
    }

    private static LocationUtil mLocationUtil;
    private BDLocationListener mLocationListener;
    private LocationClient mClient;
    private LocationClientOption mOption;
    private onLocationListener locationListener;

    /** Only these four result types carry a usable fix; a failed one carries placeholder coordinates. */
    public static boolean isValidFix(BDLocation location) {
        return location.getLocType() == BDLocation.TypeNetWorkLocation
                || location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeCacheLocation
                || location.getLocType() == BDLocation.TypeOffLineLocation;
    }

    /**
     * Creates the instance on the first call, locking on the class so that two concurrent first
     * calls still build only one.
     */
    public static LocationUtil getInstance() {
        if (mLocationUtil == null) {
            synchronized (LocationUtil.class) {
                if (mLocationUtil == null) {
                    mLocationUtil = new LocationUtil();
                }
            }
        }
        return mLocationUtil;
    }

    public LocationUtil initLocation() {
        // Both are null on first use and after recycle, so a fresh client, listener and option are
        // built in those cases only.
        if (mClient == null && mLocationListener == null) {
            mClient = new LocationClient(TempletApplication.APPLICATION);
            mLocationListener = new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location != null) {
                        System.out.println("--------address---------" + location.getLocType());
                        if (isValidFix(location)) {
                            System.out.println("--------address---------" + location.getAddrStr());
                            // The fix is stored globally before the callback, so code reading
                            // Constant sees it even when no callback is set.
                            Constant.CUR_BAIDUADDRESS = location.getAddrStr();
                            Constant.CUR_LATITUDE = location.getLatitude();
                            Constant.CUR_LONGITUDE = location.getLongitude();
                            if (locationListener != null)
                                locationListener.onResult(location);
                        } else {
                            ToastShow.showToast(TempletApplication.APPLICATION, "未获取到当前位置信息，请检查手机网络和定位是否已开启。", 3000);
                        }
                    }
                }
            };
            mOption = new LocationClientOption();

        }
        // The options are reapplied on every call, so a span changed by setScanSpan returns to 0
        // here.
        if(!mOption.isOpenGps()){
            mOption.setOpenGps(true);
        }
        mOption.setIsNeedAddress(true);
        mOption.setCoorType("bd09ll");
        mOption.setAddrType("all");//返回的定位结果包含地址信息
        // A span of 0 asks for a single fix per start or requestLocation rather than periodic
        // updates.
        mOption.setScanSpan(0);
        mClient.setLocOption(mOption);
        mClient.registerLocationListener(mLocationListener);
        // Returns the static singleton rather than this; it is the same object when the instance
        // came from getInstance.
        return mLocationUtil;
    }

    public LocationUtil setScanSpan(int time) {
        // Does nothing before initLocation or after recycle, because it needs the client to apply
        // the option to.
        if (mClient != null) {
            if(!mOption.isOpenGps()){
                mOption.setOpenGps(true);
            }
            mOption.setIsNeedAddress(true);
            mOption.setCoorType("bd09ll");
            mOption.setScanSpan(time);
            mOption.setAddrType("all");//返回的定位结果包含地址信息
            mClient.setLocOption(mOption);
        }
        return mLocationUtil;
    }

    public void start(onLocationListener locationListener) {
        this.locationListener = locationListener;
        // A running client is asked for a new fix, and a stopped one is started, which also
        // delivers a fix.
        if (mClient.isStarted()) {
            mClient.requestLocation();
        } else {
            mClient.start();
        }
    }

    public void stop() {
        if (mClient != null) {
            mClient.stop();
        }
    }


    /**
     * Leaves the client running and keeps mOption, so stop is called separately when updates
     * should end.
     */
    public void recycle() {
        if (mClient != null && mLocationListener != null) {
            mClient.unRegisterLocationListener(mLocationListener);
            mClient = null;
            mLocationListener = null;
        }
    }


}

package com.torvodor.yoop.zdbvender.business.enterpriseManagement.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.model.CommonInfoService;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.LocationUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 轨迹上报: 开启"上报位置"(Constant.REPORT_POSITION)且已登录时, 每隔 REPORT_INTERVAL 定位一次,
 * 把位置经 locationmgr/add 上报; 关闭设置或退出时停止
 */
public class LocationServiceManager implements BDLocationListener {
    public static final long REPORT_INTERVAL = 5 * 60 * 1000;
    private static LocationServiceManager sInstance;

    private final LocationClient mLocClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLocClient.requestLocation();
            mHandler.postDelayed(this, REPORT_INTERVAL);
        }
    };

    private LocationServiceManager(Context context) {
        mLocClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.registerLocationListener(this);
    }

    public static synchronized LocationServiceManager getLocationServiceManager(Context context) {
        if (sInstance == null) {
            sInstance = new LocationServiceManager(context);
        }
        return sInstance;
    }

    /**
     * 按当前设置开始或停止上报
     */
    public static void initService(Context context) {
        LocationServiceManager manager = getLocationServiceManager(context);
        if (Constant.REPORT_POSITION && Session.instance().getUser() != null) {
            manager.bindService();
        } else {
            manager.unBindService();
        }
    }

    private void bindService() {
        if (!mLocClient.isStarted()) {
            mLocClient.start();
            mHandler.postDelayed(mTick, REPORT_INTERVAL);
        }
    }

    public void unBindService() {
        mHandler.removeCallbacks(mTick);
        mLocClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // 只有这四种结果类型带有效位置, 其余(定位失败)的坐标是 SDK 的占位值, 不缓存也不上报
        if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0) || !LocationUtil.isValidFix(location)) {
            return;
        }
        Constant.CUR_LATITUDE = location.getLatitude();
        Constant.CUR_LONGITUDE = location.getLongitude();
        if (location.getAddrStr() != null) {
            Constant.CUR_BAIDUADDRESS = location.getAddrStr();
        }
        if (!Constant.REPORT_POSITION || Session.instance().getUser() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        map.put("locataddr", location.getAddrStr() == null ? "" : location.getAddrStr());
        map.put("locattime", DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss"));
        NetworkUtil.getDefaultRetrofitInstance().create(CommonInfoService.class).queryLocatAdd(map)
                .enqueue(new Callback<BaseNewResponse<Long>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                        if (response.body() == null || !response.body().isSuccess()) {
                            LogUtil.e("LocationServiceManager", "位置上报失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                        LogUtil.e("LocationServiceManager", t);
                    }
                });
    }
}

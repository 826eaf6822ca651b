/* Stand-in for the Baidu location SDK's LocationClient (no such SDK is served here): the device position comes from a setting
 * (setDeviceLocation, or the system property zdb.location=lat,lng,address) and is reported on the main looper once per start or request;
 * failDeviceLocation makes the fixes fail as the SDK reports a failure. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static double[] deviceLatLng;
    private static String deviceAddress;
    private static int deviceFailure;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Sets the position the device reports; a null address clears the setting. */
    public static synchronized void setDeviceLocation(double latitude, double longitude, String address) {
        deviceLatLng = address == null ? null : new double[]{latitude, longitude};
        deviceAddress = address;
        deviceFailure = 0;
    }

    /** Makes every fix fail with the given result type (no signal, network or permission): coordinates 4.9E-324, no address, as the SDK reports it. setDeviceLocation ends it. */
    public static synchronized void failDeviceLocation(int locType) {
        deviceFailure = locType;
    }

    /** The device position: a failed fix while failDeviceLocation holds, else the setter's value, else zdb.location, else a plain default in Beijing. */
    public static synchronized BDLocation deviceLocation() {
        if (deviceFailure != 0) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, deviceFailure, 0f);
        }
        if (deviceLatLng != null) {
            return new BDLocation(deviceLatLng[0], deviceLatLng[1], deviceAddress, BDLocation.TypeGpsLocation, 20f);
        }
        String[] p = System.getProperty("zdb.location", "39.9087,116.3975,北京市东城区东长安街").split(",", 3);
        return new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()),
                p.length > 2 ? p[2].trim() : "", BDLocation.TypeGpsLocation, 20f);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            report();
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        report();
        return 0;
    }

    private void report() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = deviceLocation();
                if (!option.needAddress && !"all".equals(option.addrType)) {
                    fix = new BDLocation(fix.getLatitude(), fix.getLongitude(), null, fix.getLocType(), fix.getRadius());
                }
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }
}

/* Stand-in for the Baidu map SDK's GeoCoder (no such SDK is served here): names a point with the address of the device
 * position setting (LocationClient.deviceLocation), split into its parts; answers on the main looper. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeoCoder {
    private static final Pattern PARTS = Pattern.compile(
            "(.+?(?:省|自治区))?(.+?市)?(.+?[区县])?(.+?(?:路|街|道|巷|胡同))?(.*)");
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final String address = LocationClient.deviceLocation().getAddrStr();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                ReverseGeoCodeResult.AddressComponent c = null;
                if (address != null && !address.isEmpty()) {
                    Matcher m = PARTS.matcher(address);
                    m.matches();
                    c = new ReverseGeoCodeResult.AddressComponent();
                    c.province = part(m, 1);
                    c.city = part(m, 2);
                    c.district = part(m, 3);
                    c.street = part(m, 4);
                    c.streetNumber = part(m, 5);
                }
                ReverseGeoCodeResult r = new ReverseGeoCodeResult(option.location, address, c);
                if (c == null) {
                    r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
                listener.onGetReverseGeoCodeResult(r);
            }
        });
        return true;
    }

    private static String part(Matcher m, int group) {
        return m.group(group) == null ? "" : m.group(group);
    }

    public void destroy() {
        listener = null;
    }
}

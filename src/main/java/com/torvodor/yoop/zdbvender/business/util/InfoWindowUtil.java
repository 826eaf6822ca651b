/*
 * Swaps a Baidu map marker's icon between pressed and normal drawables as its info window opens or
 * closes, with status choosing the colour set.
 */
package com.torvodor.yoop.zdbvender.business.util;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.torvodor.yoop.zdbvender.R;

public class InfoWindowUtil {

    /**
     * infoWindow点击时需要改变图标信息,
     * @param marker
     * @param status
     */
    public static void infoWindowPressOverlay(final Marker marker, int status) {
        final int id;
        // Status 0 selects the blue drawable and any other value selects the gay one. Both methods
        // use this same rule, so the press and close icons stay paired.
        if (status == 0) {
            id = R.drawable.icon_map_overlay_blue_press;
        } else {
            id = R.drawable.icon_map_overlay_gay_press;
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(id));
    }

    /**
     * infoWindow关闭时需要改变图标信息,
     * @param marker
     */
    public static void infoWindowCloseOverlay(final Marker marker, int status) {
        final int id;
        if (status == 0) {
            id = R.drawable.icon_map_overlay_blue_normal;
        } else {
            id = R.drawable.icon_map_overlay_gay_normal;
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(id));
    }

}

/* Stand-in for the Baidu map SDK's MapStatusUpdateFactory (no such SDK is served here). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(target, null);
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status.target, status.zoom);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }

    /** Centres on the bounds; a null bounds (no points) changes nothing. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        // Unlike Baidu, which also zooms to fit the bounds, this keeps the current zoom.
        return new MapStatusUpdate(bounds == null ? null : bounds.getCenter(), null);
    }

    /** Centres on the bounds at the largest zoom (256-pixel tiles, zoom 3 to 21) that fits them in width x height pixels. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        if (bounds == null) {
            return newLatLngBounds(null);
        }
        double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
        double latSpan = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
        double z = Math.min(Math.log(Math.max(width, 1) * 360.0 / (256 * lngSpan)),
                Math.log(Math.max(height, 1) * 180.0 / (256 * latSpan))) / Math.log(2);
        return new MapStatusUpdate(bounds.getCenter(), (float) Math.max(3, Math.min(21, Math.floor(z))));
    }
}

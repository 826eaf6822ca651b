/* Stand-in for the Baidu map SDK's MapStatusUpdate (no such SDK is served here): a change of the camera. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera after this change; unchanged parts stay as they were. */
    MapStatus applyTo(MapStatus from) {
        MapStatus.Builder b = new MapStatus.Builder(from);
        if (target != null) {
            b.target(target);
        }
        if (zoom != null) {
            b.zoom(zoom);
        }
        return b.build();
    }
}

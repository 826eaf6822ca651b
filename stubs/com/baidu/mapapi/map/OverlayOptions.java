/* Stand-in for the Baidu map SDK's OverlayOptions (no such SDK is served here): what to add to the map. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}

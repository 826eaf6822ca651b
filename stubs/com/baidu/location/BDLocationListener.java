/* Stand-in for the Baidu location SDK's BDLocationListener (no such SDK is served here). */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}

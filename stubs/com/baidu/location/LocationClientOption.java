/* Stand-in for the Baidu location SDK's LocationClientOption (no such SDK is served here): the request settings. */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    boolean needAddress;
    String coorType = "gcj02";
    String addrType = "";
    int scanSpan;

    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** "all" asks for the address too. */
    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    /**
     * Ignored in this stub, which never repeats a fix; the Baidu client reports again at this
     * interval.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}

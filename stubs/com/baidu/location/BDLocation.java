/*
 * Filled only by LocationClient in this package.
 */
package com.baidu.location;

// 替身：百度定位 SDK 的 BDLocation，非原 SDK；一次定位结果，未取得的坐标为 Double.MIN_VALUE
public class BDLocation {
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}

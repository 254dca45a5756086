/*
 * LocationClient calls only onReceiveLocation.
 */
package com.baidu.location;

// 替身：百度定位 SDK 的定位回调接口，非原 SDK
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}

/*
 * All setters except setAddrType ignore their argument.
 */
package com.baidu.location;

// 替身：百度定位 SDK 的定位参数，非原 SDK；只有 addrType（"all" 才查地址）起作用
public class LocationClientOption {
    String addrType;

    public void setOpenGps(boolean openGps) {
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void disableCache(boolean disable) {
    }

    public void setPoiNumber(int poiNumber) {
    }

    public void setPoiExtraInfo(boolean extraInfo) {
    }

    public void setPriority(int priority) {
    }
}

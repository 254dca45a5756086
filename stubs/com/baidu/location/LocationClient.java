/*
 * Listeners are called in registration order in one main-thread post per request; onReceivePoi is
 * never called, and a SecurityException gives no callback. setLocOption replaces the option
 * object, and only its addrType, read at request time, matters.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// 替身：百度定位 SDK 的 LocationClient，非原 SDK；用系统 LocationManager 最新的已知位置（坐标不换算）和 Geocoder 地址，
// 在 start()/requestLocation() 时于主线程交给监听者，没有位置就不回调
public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (!started) {
            return;
        }
        final BDLocation fix = getFix();
        if (fix != null) {
            handler.post(new Runnable() {
                public void run() {
                    for (BDLocationListener l : listeners) {
                        l.onReceiveLocation(fix);
                    }
                }
            });
        }
    }

    private BDLocation getFix() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (best == null) {
            return null;
        }
        BDLocation fix = new BDLocation();
        fix.latitude = best.getLatitude();
        fix.longitude = best.getLongitude();
        if ("all".equals(option.addrType) && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context).getFromLocation(fix.latitude, fix.longitude, 1);
                if (list != null && !list.isEmpty()) {
                    fix.addrStr = list.get(0).getAddressLine(0);
                }
            } catch (Exception e) {
                // 地址查不到就只给坐标
            }
        }
        return fix;
    }
}

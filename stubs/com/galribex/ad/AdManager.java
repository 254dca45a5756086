package com.galribex.ad;

import android.os.Handler;

import java.util.HashMap;
import java.util.List;

// 替身：galribex 广告 SDK 的 AdManager，非原 SDK；不取广告：fetchAd 总是 null
public class AdManager {
    static HashMap<String, Integer> retryCounts;
    AdResponse adResponse;
    List<AdItem> items;
    AdItem adItem;
    Handler handler;

    static String fetchAd(String id, String key) {
        return null;
    }

    static AdResponse parseResponse(AdManager manager, String response) {
        return new AdResponse();
    }

    static List<AdItem> parseItems(AdManager manager, String payload) {
        return null;
    }

    void report(int code, String msg) {
    }

    boolean createBitmap() {
        return false;
    }
}

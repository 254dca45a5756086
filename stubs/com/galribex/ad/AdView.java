package com.galribex.ad;

// 替身：galribex 广告 SDK 的 AdView，非原 SDK；不打开广告，不上报点击
public class AdView {
    AdItem adItem;
    AdConfig adConfig;
    String clickTarget;

    void open(String content) {
    }

    static void sendTrack(AdView adView, int type, int action, int count, String target) {
    }

    static class AdConfig {
        int mode;

        int getMode() {
            return mode;
        }
    }
}

package com.galribex;

// 替身：galribex 广告 SDK 的广告回调接口，非原 SDK
public interface AdViewInterface {
    void onClickAd();

    void onDisplayAd();
}

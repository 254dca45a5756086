package com.galribex.ad;

// 替身：galribex 广告 SDK 的单条广告 AdItem，非原 SDK
public class AdItem {
    int status;
    String content;

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}

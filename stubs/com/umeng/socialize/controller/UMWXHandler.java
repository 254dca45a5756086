package com.umeng.socialize.controller;

// 替身：友盟社会化分享 SDK 的微信平台 UMWXHandler，非原 SDK
public class UMWXHandler {
    public static String WX_APPID;
    public static String CONTENT_URL;

    /**
     * The argument is ignored; Umeng's handler shares to WeChat Moments when it is true.
     */
    public UMWXHandler setToCircle(boolean toCircle) {
        return this;
    }
}

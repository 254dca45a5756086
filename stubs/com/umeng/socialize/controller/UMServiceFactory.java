package com.umeng.socialize.controller;

import android.content.Context;

// 替身：友盟社会化分享 SDK 的 UMServiceFactory，非原 SDK
public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
        return new UMSocialService();
    }

    public static UMWXHandler getUMWXHandler(Context context) {
        return new UMWXHandler();
    }
}

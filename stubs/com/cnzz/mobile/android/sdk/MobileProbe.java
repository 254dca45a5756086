package com.cnzz.mobile.android.sdk;

import android.content.Context;

// 替身：CNZZ 统计 SDK 的 MobileProbe，非原 SDK；什么也不做
public class MobileProbe {
    /**
     * Empty body; the CNZZ SDK records the page view at this point.
     */
    public static void onResume(Context context, String page) {
    }

    public static void onPause(Context context, String page) {
    }
}

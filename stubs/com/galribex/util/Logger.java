package com.galribex.util;

import android.util.Log;

// 替身：galribex 广告 SDK 的 Logger，非原 SDK；写到 logcat
public class Logger {
    public static void warn(String msg) {
        Log.w("galribex", msg);
    }

    public static void error(String msg, Throwable t) {
        Log.e("galribex", msg, t);
    }
}

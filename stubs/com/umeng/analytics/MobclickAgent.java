package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;

// 替身：友盟统计 SDK 的 MobclickAgent，非原 SDK；什么也不做
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
    }
}

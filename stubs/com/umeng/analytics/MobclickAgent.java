package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

// 替身：友盟统计 SDK 的 MobclickAgent，非原 SDK；不上报，事件只记进日志（标签 MobclickAgent）
public class MobclickAgent {
    /**
     * Empty body, unlike Umeng's agent, which starts session and page timing here.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
        Log.i("MobclickAgent", eventId + " " + map);
    }
}

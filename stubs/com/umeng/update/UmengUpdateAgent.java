package com.umeng.update;

import android.content.Context;

// 替身：友盟自动更新 SDK 的 UmengUpdateAgent，非原 SDK；什么也不做
public class UmengUpdateAgent {
    /**
     * Empty body, unlike Umeng's agent, which checks for a newer app version.
     */
    public static void update(Context context) {
    }
}

package com.umeng.socialize.controller;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;

// 替身：友盟社会化分享 SDK 的分享面板 UMSocialService，非原 SDK；openShare 改用系统 ACTION_SEND 选择器分享文字，图片不带
public class UMSocialService {
    private final Config config = new Config();
    private String shareContent;

    public void setShareContent(String content) {
        this.shareContent = content;
    }

    public void setShareMedia(UMImage media) {
    }

    public Config getConfig() {
        return config;
    }

    public void openShare(Context context, boolean forceLogin) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareContent);
        context.startActivity(Intent.createChooser(intent, null));
    }

    // 分享平台配置（替身）：登记的平台不影响系统选择器
    public static class Config {
        public void supportWXPlatform(Context context) {
        }

        public void supportWXPlatform(Context context, UMWXHandler handler) {
        }
    }
}

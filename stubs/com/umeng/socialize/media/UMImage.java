package com.umeng.socialize.media;

import android.content.Context;

// 替身：友盟社会化分享 SDK 的图片媒体 UMImage，非原 SDK；不保存图片
public class UMImage {
    public UMImage(Context context, byte[] data) {
    }
}

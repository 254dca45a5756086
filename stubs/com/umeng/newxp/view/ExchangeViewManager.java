package com.umeng.newxp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.umeng.newxp.controller.ExchangeDataService;

// 替身：友盟应用互推 SDK 的 ExchangeViewManager，非原 SDK；addView 什么也不显示
public class ExchangeViewManager {
    public ExchangeViewManager(Context context, ExchangeDataService service) {
    }

    public void addView(int type, View parent, Drawable[] drawables) {
    }
}

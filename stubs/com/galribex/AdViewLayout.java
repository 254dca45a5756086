package com.galribex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// 替身：galribex 广告 SDK 的广告条 AdViewLayout，非原 SDK；不取广告，是个空容器，从不回调
public class AdViewLayout extends FrameLayout {
    public AdViewLayout(Context context) {
        super(context);
    }

    public AdViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdViewInterface(AdViewInterface adViewInterface) {
    }
}

package com.galribex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

// 替身：galribex 广告 SDK 的广告条 AdViewLayout，非原 SDK；不取广告，只放一个“广告”字样的占位；
// 广告条看得见时回调 onDisplayAd，被点时回调 onClickAd
public class AdViewLayout extends FrameLayout implements View.OnClickListener {
    private AdViewInterface adViewInterface;

    public AdViewLayout(Context context) {
        this(context, null);
    }

    public AdViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView placeholder = new TextView(context);
        placeholder.setText("广告");
        placeholder.setBackgroundColor(0xFFF1C40F);
        placeholder.setTextColor(0xFF333333);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void setAdViewInterface(AdViewInterface adViewInterface) {
        this.adViewInterface = adViewInterface;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown() && adViewInterface != null) {
            adViewInterface.onDisplayAd();
        }
    }

    @Override
    public void onClick(View v) {
        if (adViewInterface != null) {
            adViewInterface.onClickAd();
        }
    }
}

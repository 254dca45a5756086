package com.welmevex.ActivityM;

import android.view.ViewTreeObserver;

//获取下拉列表的长度
class AllBoxMeasureListener implements ViewTreeObserver.OnPreDrawListener {
    final AiChuangWindowsHomes homes;
    AllBoxMeasureListener(AiChuangWindowsHomes homes) {
        this.homes = homes;
    }
    /**
     * Reads slideLayout's height only on the first pre-draw. Later calls skip because boxHeightMeasured
     * stays true.
     */
    public boolean onPreDraw() {
        if (!homes.boxHeightMeasured) {
            homes.defaultBoxHeight = homes.slideLayout.getMeasuredHeight();
            homes.boxHeightMeasured = true;
            //初始化里面的动画移动距离
            if (homes.defaultBoxHeight > 0) {
                // Zero means the layout has not been measured yet, so the old shared value is
                // kept.
                Main_ac.pagePeople_animation_y_height_allbox = homes.defaultBoxHeight;
            }
        }
        // Returning true lets the draw go ahead.
        return true;
    }
}

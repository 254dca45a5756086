package com.welmevex.ActivityM;

import android.view.ViewTreeObserver;

class TreeBoxMeasureListener implements ViewTreeObserver.OnPreDrawListener {
    final AiChuangWindowsHomes homes;
    TreeBoxMeasureListener(AiChuangWindowsHomes homes) {
        this.homes = homes;
    }
    /**
     * Records appGrid's measured height once. The gridHeightMeasured flag stops later pre-draws from
     * overwriting it.
     */
    public boolean onPreDraw() {
        if (!homes.gridHeightMeasured) {
            homes.defaultAnimY = homes.appGrid.getMeasuredHeight();
            homes.gridHeightMeasured = true;
            //初始化里面的动画移动距离
            if (homes.defaultAnimY > 0) {
                // A zero height leaves the shared static value unchanged.
                Main_ac.pagePeople_animation_y_height_treebox = homes.defaultAnimY;
            }
        }
        // Always true, so no frame is ever cancelled by this listener.
        return true;
    }
}

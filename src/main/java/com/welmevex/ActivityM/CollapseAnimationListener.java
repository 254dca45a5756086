/*
 * Finishes the upward collapse of slideLayout. When the animation starts it shows tsContainer.
 * When it ends it turns the shift into real margins, hides the load-more text if it was showing,
 * and hides appGrid; ExpandAnimationListener undoes these steps.
 */
package com.welmevex.ActivityM;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * 向上收缩的动画监听，结束后下移列表并隐藏树形区域。
 * */
class CollapseAnimationListener implements Animation.AnimationListener {
    final AiChuangWindowsHomes homes;
    CollapseAnimationListener(AiChuangWindowsHomes homes) {
        this.homes = homes;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        homes.tsContainer.setVisibility(View.VISIBLE);
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        // clearAnimation drops the animation's on-screen transform, so the margins set below
        // decide where slideLayout stays.
        homes.slideLayout.clearAnimation();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(homes.slideLayout.getLayoutParams());
        int top = homes.slideLayout.getTop();
        int bottom = homes.slideLayout.getBottom();
        // loadMoreHidden records that this listener hid the text, so the expand listener restores
        // it only in that case.
        if (homes.loadMoreText.isShown()) {
            homes.loadMoreText.setVisibility(View.INVISIBLE);
            homes.loadMoreHidden = true;
        }
        //根据动画，头删掉，尾收缩
        lp.setMargins(0, top + Main_ac.pagePeople_animation_y, 0, bottom + Main_ac.pagePeople_animation_y);
        homes.slideLayout.setLayoutParams(lp);
        //消失树的形状结构
        homes.appGrid.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onAnimationRepeat(Animation animation) { }
}

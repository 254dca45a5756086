/*
 * Finishes the downward expand that reverses a collapse. At start it shows slideLayout and
 * appGrid. At end it moves slideLayout back up by pagePeople_animation_y, restores the load-more
 * text if the collapse hid it, sizes appGrid and sets tsContainer to GONE.
 */
package com.welmevex.ActivityM;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

///动画结束后
class ExpandAnimationListener implements Animation.AnimationListener {
    final AiChuangWindowsHomes homes;

    ExpandAnimationListener(AiChuangWindowsHomes homes) {
        this.homes = homes;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        homes.slideLayout.setVisibility(View.VISIBLE);
        homes.appGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        homes.slideLayout.clearAnimation();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(homes.slideLayout.getLayoutParams());
        int top = homes.slideLayout.getTop();
        //还原位置就是把刚才的return 掉
        lp.setMargins(0, top - Main_ac.pagePeople_animation_y, 0, top);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(homes.slideLayout.getLayoutParams());

        //如果外面的listview没有形状了就让他为40
        if(homes.animDelta < 20){
            homes.animDelta = 40;
        }

        if (homes.loadMoreHidden) {
            homes.loadMoreText.setVisibility(View.VISIBLE);
            homes.loadMoreHidden = false;
        }
        params.setMargins(0, homes.animDelta, 0, top);
        params.height = Main_ac.pagePeople_animation_y;
        homes.appGrid.setLayoutParams(params);
        homes.slideLayout.setLayoutParams(lp);
        homes.tsContainer.setVisibility(View.GONE);
    }
    @Override
    public void onAnimationRepeat(Animation animation) { }
}

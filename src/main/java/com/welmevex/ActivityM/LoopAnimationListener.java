/*
 * Restarts a fixed animation on an ImageView each time an animation it listens to ends.
 */
package com.welmevex.ActivityM;

import android.view.animation.Animation;
import android.widget.ImageView;

class LoopAnimationListener implements Animation.AnimationListener {
    private final ImageView imageView;
    private final Animation animation;
    final AiChuangWindowsHomeUser user;

    LoopAnimationListener(AiChuangWindowsHomeUser user, ImageView imageView, Animation animation) {
        this.user = user;
        this.imageView = imageView;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The stored animation is started, not the one passed in; when both are the same object,
        // the image animates in an endless loop.
        imageView.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

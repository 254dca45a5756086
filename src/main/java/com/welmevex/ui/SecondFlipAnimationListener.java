/*
 * Reverses FirstFlipAnimationListener. When the observed animation ends, bottomPanel becomes
 * INVISIBLE and topPanel is shown with fadeInAnimation started on it.
 */
package com.welmevex.ui;

import android.view.View;
import android.view.animation.Animation;

class SecondFlipAnimationListener implements Animation.AnimationListener {
    final AiChuangUpdataPhotoDialog dialog;

    SecondFlipAnimationListener(AiChuangUpdataPhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.bottomPanel.setVisibility(View.INVISIBLE);
        dialog.topPanel.startAnimation(dialog.fadeInAnimation);
        dialog.topPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

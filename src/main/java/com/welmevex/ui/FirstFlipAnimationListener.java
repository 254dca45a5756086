/*
 * Chains the dialog's panel swap. When the observed animation ends, topPanel becomes INVISIBLE and
 * bottomPanel is shown with slideInAnimation started on it. SecondFlipAnimationListener performs
 * the reverse swap.
 */
package com.welmevex.ui;

import android.view.View;
import android.view.animation.Animation;

class FirstFlipAnimationListener implements Animation.AnimationListener {
    final AiChuangUpdataPhotoDialog dialog;

    FirstFlipAnimationListener(AiChuangUpdataPhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.topPanel.setVisibility(View.INVISIBLE);
        dialog.bottomPanel.startAnimation(dialog.slideInAnimation);
        dialog.bottomPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

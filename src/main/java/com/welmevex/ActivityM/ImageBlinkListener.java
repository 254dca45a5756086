/*
 * Starts the stored animation on the image view each time the watched animation ends. If the
 * listener is attached to the same animation it holds, each end restarts it, so it loops until the
 * view's animation is cleared or the listener removed.
 */
package com.welmevex.ActivityM;

import android.view.animation.Animation;
import android.widget.ImageView;

class ImageBlinkListener implements Animation.AnimationListener
{
	final Main_ac mainAc;
	private final ImageView imageView;
	private final Animation animation;

	ImageBlinkListener(Main_ac mainAc, ImageView imageView, Animation animation)
	{
		this.mainAc = mainAc;
		this.imageView = imageView;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation watched)
	{
	}

	@Override
	public void onAnimationRepeat(Animation watched)
	{
	}

	@Override
	public void onAnimationEnd(Animation watched)
	{
		imageView.startAnimation(animation);
	}
}

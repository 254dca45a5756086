/*
 * Chains animations: when the watched animation ends, starts the stored animation on
 * homeUser.bangdanText. The callback parameter is named watched so it does not hide the field
 * holding the next animation.
 */
package com.welmevex.ActivityM;

import android.view.animation.Animation;

class HomeFadeAnimationListener implements Animation.AnimationListener
{
	final AiChuangWindowsHomeUser homeUser;
	private final Animation animation;

	HomeFadeAnimationListener(AiChuangWindowsHomeUser homeUser, Animation animation)
	{
		this.homeUser = homeUser;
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
		homeUser.bangdanText.startAnimation(animation);
	}
}

/*
 * Mirror of HomeFirstFadeOutListener. When the watched animation ends, hides listPanel, starts
 * homeUser.fadeInAnim on mainPanel, and makes mainPanel visible again.
 */
package com.welmevex.ActivityM;

import android.view.View;
import android.view.animation.Animation;

class HomeSecondFadeOutListener implements Animation.AnimationListener
{
	final AiChuangWindowsHomeUser homeUser;

	HomeSecondFadeOutListener(AiChuangWindowsHomeUser homeUser)
	{
		this.homeUser = homeUser;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		homeUser.listPanel.setVisibility(View.INVISIBLE);
		homeUser.mainPanel.startAnimation(homeUser.fadeInAnim);
		homeUser.mainPanel.setVisibility(View.VISIBLE);
	}
}

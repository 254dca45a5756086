/*
 * When the watched animation ends, hides mainPanel, starts homeUser.fadeOutAnim on listPanel, and
 * makes listPanel visible. HomeSecondFadeOutListener does the reverse, hiding listPanel and
 * bringing mainPanel back with fadeInAnim.
 */
package com.welmevex.ActivityM;

import android.view.View;
import android.view.animation.Animation;

class HomeFirstFadeOutListener implements Animation.AnimationListener
{
	final AiChuangWindowsHomeUser homeUser;

	HomeFirstFadeOutListener(AiChuangWindowsHomeUser homeUser)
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
		homeUser.mainPanel.setVisibility(View.INVISIBLE);
		homeUser.listPanel.startAnimation(homeUser.fadeOutAnim);
		homeUser.listPanel.setVisibility(View.VISIBLE);
	}
}

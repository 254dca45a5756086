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
	public void onAnimationStart(Animation arg0)
	{
	}

	@Override
	public void onAnimationRepeat(Animation arg0)
	{
	}

	@Override
	public void onAnimationEnd(Animation arg0)
	{
		homeUser.listPanel.setVisibility(View.INVISIBLE);
		// Hides the list panel and starts fadeInAnim on the main panel; HomeFirstFadeOutListener
		// does the reverse.
		homeUser.mainPanel.startAnimation(homeUser.fadeInAnim);
		homeUser.mainPanel.setVisibility(View.VISIBLE);
	}
}

package com.welmevex.ActivityM;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class LoginAnimationEndListener implements Animation.AnimationListener
{
	final AiChuangLoging loging;

	LoginAnimationEndListener(AiChuangLoging loging)
	{
		this.loging = loging;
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
		// The same Animation instance is shared by both layouts.
		Animation out_up = AnimationUtils.loadAnimation(loging, 2130968598);
		loging.layoutLogin.startAnimation(out_up);
		// 4 is View.INVISIBLE, so the layouts keep their space once the animation ends.
		loging.layoutLogin.setVisibility(4);
		// isShown also needs every parent visible, so a hidden parent skips this animation.
		if (loging.layoutRegister.isShown())
		{
			loging.layoutRegister.startAnimation(out_up);
			loging.layoutRegister.setVisibility(4);
		}
	}
}

/*
 * When the watched animation ends, slides the login layout out with slide_out_up and hides it. The
 * register layout gets the same treatment only if it is currently shown.
 */
package com.welmevex.ActivityM;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welmevex.R;

class LoginAnimationEndListener implements Animation.AnimationListener
{
	final AiChuangLoging loging;

	LoginAnimationEndListener(AiChuangLoging loging)
	{
		this.loging = loging;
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
		Animation slideOutUp = AnimationUtils.loadAnimation(loging, R.anim.slide_out_up);
		loging.layoutLogin.startAnimation(slideOutUp);
		// INVISIBLE, not GONE, so the layouts keep their space once the animation ends.
		loging.layoutLogin.setVisibility(View.INVISIBLE);
		// isShown is also false when a parent is hidden. The same slideOutUp instance is started
		// on both layouts.
		if (loging.layoutRegister.isShown())
		{
			loging.layoutRegister.startAnimation(slideOutUp);
			loging.layoutRegister.setVisibility(View.INVISIBLE);
		}
	}
}

/*
 * Chains one animation onto another. When the watched animation ends, loads gc_loading_rotate from
 * gc.context and starts it on gc.loadingIcon, so the loading icon animates only after the previous
 * animation finishes.
 */
package com.welmevex.ActivityM;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welmevex.R;

class GcShowAnimationListener implements Animation.AnimationListener
{
	final AiChuangGC gc;

	GcShowAnimationListener(AiChuangGC gc)
	{
		this.gc = gc;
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
		Animation gifloadingAnimation = AnimationUtils.loadAnimation(gc.context, R.anim.gc_loading_rotate);
		gc.loadingIcon.startAnimation(gifloadingAnimation);
	}
}

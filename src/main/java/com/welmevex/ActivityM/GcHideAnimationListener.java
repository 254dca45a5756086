/*
 * When the watched animation ends, loads tui_icon_hide from gc.context, starts it on gc.tuiIcon,
 * and marks the icon INVISIBLE.
 */
package com.welmevex.ActivityM;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welmevex.R;

class GcHideAnimationListener implements Animation.AnimationListener
{
	final AiChuangGC gc;

	GcHideAnimationListener(AiChuangGC gc)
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
		Animation tuiAnime = AnimationUtils.loadAnimation(gc.context, R.anim.tui_icon_hide);
		gc.tuiIcon.startAnimation(tuiAnime);
		// An invisible view with a running animation is still drawn until the animation ends, so
		// the hide animation plays out and the icon then stays hidden.
		gc.tuiIcon.setVisibility(View.INVISIBLE);
	}
}

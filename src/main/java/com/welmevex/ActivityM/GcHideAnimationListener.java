package com.welmevex.ActivityM;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class GcHideAnimationListener implements Animation.AnimationListener
{
	final AiChuangGC gc;

	GcHideAnimationListener(AiChuangGC gc)
	{
		this.gc = gc;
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
	public void onAnimationEnd(Animation animation)
	{
		// After the hide animation the icon plays its own animation and stays INVISIBLE, which
		// keeps its layout space.
		Animation tuiAnime = AnimationUtils.loadAnimation(gc.context, 2130968600);
		gc.tuiIcon.startAnimation(tuiAnime);
		gc.tuiIcon.setVisibility(View.INVISIBLE);
	}
}

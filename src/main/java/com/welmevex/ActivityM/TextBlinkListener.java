/*
 * Text-view counterpart of ImageBlinkListener. Each time the watched animation ends, the stored
 * animation is started on the text view; if that is the same animation, it keeps looping. mainAc
 * is stored but not used.
 */
package com.welmevex.ActivityM;

import android.view.animation.Animation;
import android.widget.TextView;

class TextBlinkListener implements Animation.AnimationListener
{
	final Main_ac mainAc;
	private final TextView textView;
	private final Animation animation;

	TextBlinkListener(Main_ac mainAc, TextView textView, Animation animation)
	{
		this.mainAc = mainAc;
		this.textView = textView;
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
		textView.startAnimation(animation);
	}
}

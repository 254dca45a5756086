/*
 * Expand side of the pageBox move. It shows tsContainer when the animation starts. When it ends,
 * it clears the animation, shifts pageBox's margins down by Main_ac.pagePeople_animation_y, hides
 * a visible more button, and makes gridView INVISIBLE.
 */
package com.welmevex.ActivityM;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class HomeExpandAnimationListener implements Animation.AnimationListener
{
	final AiChuangWindowsHomeUser homeUser;

	HomeExpandAnimationListener(AiChuangWindowsHomeUser homeUser)
	{
		this.homeUser = homeUser;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		homeUser.tsContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		homeUser.pageBox.clearAnimation();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(homeUser.pageBox.getLayoutParams());
		int top = homeUser.pageBox.getTop();
		int bottom = homeUser.pageBox.getBottom();
		// moreButtonHidden records that the button was hidden here, so the collapse listener shows
		// it again.
		if (homeUser.moreButton.isShown())
		{
			homeUser.moreButton.setVisibility(View.INVISIBLE);
			homeUser.moreButtonHidden = true;
		}
		// With top 100, bottom 400 and pagePeople_animation_y 200, the margins become 300 on top
		// and 600 at the bottom, which the collapse listener later moves back up by the same
		// amount.
		layoutParams.setMargins(0, top + Main_ac.pagePeople_animation_y, 0, bottom + Main_ac.pagePeople_animation_y);
		homeUser.pageBox.setLayoutParams(layoutParams);
		homeUser.gridView.setVisibility(View.INVISIBLE);
	}
}

/*
 * Collapse side of the pageBox move. When the animation starts, it shows pageBox and gridView.
 * When it ends, it turns the animated offset into real margins and gives the grid its height. It
 * then hides tsContainer and shows the more button again if HomeExpandAnimationListener hid it.
 */
package com.welmevex.ActivityM;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class HomeCollapseAnimationListener implements Animation.AnimationListener
{
	final AiChuangWindowsHomeUser homeUser;

	HomeCollapseAnimationListener(AiChuangWindowsHomeUser homeUser)
	{
		this.homeUser = homeUser;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		homeUser.pageBox.setVisibility(View.VISIBLE);
		homeUser.gridView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// A view animation only shifts the drawing, so the animation is cleared and the margins
		// set by hand. With top 300 and pagePeople_animation_y 200, pageBox gets a top margin of
		// 100 and a bottom margin of 300.
		homeUser.pageBox.clearAnimation();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(homeUser.pageBox.getLayoutParams());
		int top = homeUser.pageBox.getTop();
		layoutParams.setMargins(0, top - Main_ac.pagePeople_animation_y, 0, top);
		RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(homeUser.pageBox.getLayoutParams());
		// Any value below 20 becomes 40, so the grid's top margin is never under 20.
		if (homeUser.animHeightDiff < 20)
			homeUser.animHeightDiff = 40;
		if (homeUser.moreButtonHidden)
		{
			homeUser.moreButton.setVisibility(View.VISIBLE);
			homeUser.moreButtonHidden = false;
		}
		gridParams.setMargins(0, homeUser.animHeightDiff, 0, top);
		gridParams.height = Main_ac.pagePeople_animation_y;
		homeUser.gridView.setLayoutParams(gridParams);
		homeUser.pageBox.setLayoutParams(layoutParams);
		homeUser.tsContainer.setVisibility(View.GONE);
	}
}

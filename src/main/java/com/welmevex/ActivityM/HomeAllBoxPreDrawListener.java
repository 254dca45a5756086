/*
 * Pre-draw hook that records pageBox's measured height on the first pass only, in
 * homeUser.baseBoxHeight. It copies the value to the static
 * Main_ac.pagePeople_animation_y_height_allbox when the height is positive.
 */
package com.welmevex.ActivityM;

import android.view.ViewTreeObserver;

class HomeAllBoxPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	final AiChuangWindowsHomeUser homeUser;

	HomeAllBoxPreDrawListener(AiChuangWindowsHomeUser homeUser)
	{
		this.homeUser = homeUser;
	}

	@Override
	public boolean onPreDraw()
	{
		// the height is measured once and shared through Main_ac
		if (!homeUser.boxHeightMeasured)
		{
			homeUser.baseBoxHeight = homeUser.pageBox.getMeasuredHeight();
			homeUser.boxHeightMeasured = true;
			// A zero height leaves the static value unchanged, and because the flag is already
			// set, no later pass measures again.
			if (homeUser.baseBoxHeight > 0)
				Main_ac.pagePeople_animation_y_height_allbox = homeUser.baseBoxHeight;
		}
		// Returning true lets the pending draw go ahead.
		return true;
	}
}

/*
 * Same pattern as HomeAllBoxPreDrawListener, but for gridView. Its measured height is saved once
 * into homeUser.baseTranslateY and, when positive, into the static
 * Main_ac.pagePeople_animation_y_height_treebox.
 */
package com.welmevex.ActivityM;

import android.view.ViewTreeObserver;

class HomeTreeBoxPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	final AiChuangWindowsHomeUser homeUser;

	HomeTreeBoxPreDrawListener(AiChuangWindowsHomeUser homeUser)
	{
		this.homeUser = homeUser;
	}

	@Override
	public boolean onPreDraw()
	{
		// the height is measured once and shared through Main_ac
		if (!homeUser.gridHeightMeasured)
		{
			homeUser.baseTranslateY = homeUser.gridView.getMeasuredHeight();
			homeUser.gridHeightMeasured = true;
			if (homeUser.baseTranslateY > 0)
				Main_ac.pagePeople_animation_y_height_treebox = homeUser.baseTranslateY;
		}
		// Returning true never cancels the pending draw, even on the pass that measures.
		return true;
	}
}

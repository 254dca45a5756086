/*
 * On each click, builds a new ExchangeDataService and an ExchangeViewManager bound to the
 * activity. It then calls addView with the value 7, a null second argument and an empty drawable
 * array; neither object is kept after the click.
 */
package com.welmevex.ActivityM;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;

class ExchangeClickListener implements View.OnClickListener
{
	final Main_ac mainAc;

	ExchangeClickListener(Main_ac mainAc)
	{
		this.mainAc = mainAc;
	}

	@Override
	public void onClick(View v)
	{
		ExchangeDataService exchangeDataService = new ExchangeDataService();
		ExchangeViewManager exchangeViewManager = new ExchangeViewManager(mainAc, exchangeDataService);
		Drawable[] drawables = {};
		exchangeViewManager.addView(7, null, drawables);
	}
}

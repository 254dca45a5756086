/*
 * Takes the clicked view's TSguangchang tag and passes homeUser.andminUser to its
 * fatherSetMessage. It sets the source window to 3 rather than the 4 the Gc tag listeners use,
 * then opens it through homeFragment.onclickWhyGCTS.
 */
package com.welmevex.ActivityM;

import android.view.View;

import com.welmevex.po.TSguangchang;

class HomeTagClickListener implements View.OnClickListener
{
	final AiChuangWindowsHomeUser homeUser;

	HomeTagClickListener(AiChuangWindowsHomeUser homeUser)
	{
		this.homeUser = homeUser;
	}

	@Override
	public void onClick(View v)
	{
		TSguangchang tag = (TSguangchang) v.getTag();
		tag.fatherSetMessage(homeUser.andminUser);
		tag.setTheWindowsFrom(3);
		homeUser.homeFragment.onclickWhyGCTS(tag);
	}
}

/*
 * Reads the TSguangchang stored as the clicked view's tag, sets its source window to 4, and hands
 * it to gc.homeFragment.onclickWhyGCTS.
 */
package com.welmevex.ActivityM;

import android.view.View;

import com.welmevex.po.TSguangchang;

class GcTagOpenClickListener implements View.OnClickListener
{
	final AiChuangGC gc;

	GcTagOpenClickListener(AiChuangGC gc)
	{
		this.gc = gc;
	}

	@Override
	public void onClick(View v)
	{
		TSguangchang tag = (TSguangchang) v.getTag();
		tag.setTheWindowsFrom(4);
		gc.homeFragment.onclickWhyGCTS(tag);
	}
}

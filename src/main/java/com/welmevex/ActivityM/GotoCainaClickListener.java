/*
 * Cancels a dialog, removes its view from mainAc.tabContainer, and builds a new TSguangchang from
 * the PchannelGotoCaina. That object goes to homeFragment.onclickWhyGCTS with source window 4, the
 * same value the Gc tag listeners use.
 */
package com.welmevex.ActivityM;

import android.app.Dialog;
import android.view.View;

import com.welmevex.po.TSguangchang;
import com.welmevex.po.channelpo.PchannelGotoCaina;

class GotoCainaClickListener implements View.OnClickListener
{
	final Main_ac mainAc;
	private final Dialog dialog;
	private final View view;
	private final PchannelGotoCaina gotoCaina;

	GotoCainaClickListener(Main_ac mainAc, Dialog dialog, View view, PchannelGotoCaina gotoCaina)
	{
		this.mainAc = mainAc;
		this.dialog = dialog;
		this.view = view;
		this.gotoCaina = gotoCaina;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
		mainAc.tabContainer.removeView(view);
		// The new object carries only the six values copied from gotoCaina, plus the fixed time
		// and source window set below; every other field keeps its default.
		TSguangchang ts = new TSguangchang();
		ts.setAppzhanghu(gotoCaina.getDoid());
		ts.setAppzhUsername(gotoCaina.getDoname());
		ts.setNeirongid(gotoCaina.getMatrix());
		ts.setNeirong(gotoCaina.getMatrixNR());
		ts.setGoodhuifu(gotoCaina.getGoodnrid());
		ts.setLbsing(gotoCaina.getMatrix_lbs());
		// 推送里没有剩余时间，帖子页按 0 分钟显示（只看不回）
		ts.setDieingtime("0");
		ts.setTheWindowsFrom(4);
		mainAc.homeFragment.onclickWhyGCTS(ts);
	}
}

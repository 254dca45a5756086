/*
 * Carries out the three callbacks of AiChuangHuiFuWorkTsView against the activity. OnDoCaiNa
 * writes to phoneDb, OnDoOpenHuiFuHome opens a user's home through homeFragment, and
 * OnDoInitiativeClose removes the reply window from tabContainer.
 */
package com.welmevex.ActivityM;

import android.view.View;

import com.welmevex.po.AndminUser;
import com.welmevex.po.channelpo.PchannelGotohf;
import com.welmevex.ui.AiChuangHuiFuWorkTsView;

class HuiFuActionListener implements AiChuangHuiFuWorkTsView.OnWorkTSdoHuiFuListener
{
	final Main_ac mainAc;

	HuiFuActionListener(Main_ac mainAc)
	{
		this.mainAc = mainAc;
	}

	@Override
	public void OnDoCaiNa(PchannelGotohf pchannelGotohf)
	{
		// The update is keyed by the account of the static Main_ac.ANDMIN_USER and the matrix
		// value, and stores the reply's hfnrid.
		mainAc.phoneDb.updateTSGoodHf(Main_ac.ANDMIN_USER.getAppzhanghu(), pchannelGotohf.getMatrix(), pchannelGotohf.getHfnrid());
	}

	@Override
	public void OnDoOpenHuiFuHome(PchannelGotohf pchannelGotohf)
	{
		AndminUser user = pchannelGotohf.getUserForOpenHome();
		// The flag is set on the user object before it is handed on, so onclickOpenViewHome
		// receives it already marked.
		user.setForHomeWindow(true);
		mainAc.homeFragment.onclickOpenViewHome(user);
	}

	@Override
	public void OnDoInitiativeClose(PchannelGotohf pchannelGotohf)
	{
		View windows = pchannelGotohf.getOnwindows();
		mainAc.tabContainer.removeView(windows);
	}
}

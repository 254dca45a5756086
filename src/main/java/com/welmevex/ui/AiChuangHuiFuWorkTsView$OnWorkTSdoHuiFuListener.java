package com.welmevex.ui;

import com.welmevex.po.channelpo.PchannelGotohf;

/**
 * Reply dialog events. Each one receives the shown PchannelGotohf.
 */
public interface AiChuangHuiFuWorkTsView$OnWorkTSdoHuiFuListener {
	public abstract void OnDoInitiativeClose(PchannelGotohf huiFuInfo);

	public abstract void OnDoCaiNa(PchannelGotohf huiFuInfo);

	public abstract void OnDoOpenHuiFuHome(PchannelGotohf huiFuInfo);
}

package com.welmevex.ui;

import com.welmevex.po.TSguangchang;

public interface AiChuangWorkTsView$OnWorkTsDoSystemListener {
	public abstract void OnOpenSystemImageTree();

	public abstract void OnOpenSystemCamera();

	/**
	 * Returns true when the post is accepted; the dialog then closes and recycles its photos.
	 */
	public abstract boolean OnDoTankTSing(TSguangchang ts);
}

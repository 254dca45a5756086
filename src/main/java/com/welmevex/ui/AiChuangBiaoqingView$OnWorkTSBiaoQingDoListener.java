package com.welmevex.ui;

import android.view.View;

/**
 * Callbacks from the picker. OnDoInitiativeClose fires whenever the picker closes itself.
 */
public interface AiChuangBiaoqingView$OnWorkTSBiaoQingDoListener{
	void onItemClick(View v, int pos, long id, String textStr);
	void onRemoveLastImages();
	void OnDoInitiativeClose();
}

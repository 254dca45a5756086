package com.welmevex.ui;

/**
 * Actions from the introduction dialog. Only onFenxiang is preceded by closing it.
 */
public interface AiChuangJieShaoDialog$OnJieShaoDialogListener {
	void onYouMengHuTui();

	void onDoPingfen();
	void onFenxiang();
}

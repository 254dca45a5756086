/*
 * Forwards the remove-all callback from AiChuangRemoveHistory to the user's fragment listener as
 * onClearHistory.
 */
package com.welmevex.ui;

class ClearHistoryListener implements AiChuangRemoveHistory.onRemoveHistoryListenr
{
	final WindowsMessageUser user;

	ClearHistoryListener(WindowsMessageUser user)
	{
		this.user = user;
	}

	@Override
	public void onremoveall()
	{
		user.onWindowsFragmentListener.onClearHistory();
	}
}

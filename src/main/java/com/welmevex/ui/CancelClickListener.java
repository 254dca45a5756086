/*
 * Cancels the user's input dialog, then calls shareApp on the same WindowsMessageUser.
 */
package com.welmevex.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final WindowsMessageUser user;

	CancelClickListener(WindowsMessageUser user)
	{
		this.user = user;
	}

	@Override
	public void onClick(View v)
	{
		user.inputDialog.cancel();
		user.shareApp();
	}
}

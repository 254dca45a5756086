/*
 * Cancels the dialog and then calls mainAc.oPenShareMyapp, so the dialog is already gone before
 * the share step runs.
 */
package com.welmevex.ActivityM;

import android.app.Dialog;
import android.view.View;

class ShareAppClickListener implements View.OnClickListener
{
	final Main_ac mainAc;
	private final Dialog dialog;

	ShareAppClickListener(Main_ac mainAc, Dialog dialog)
	{
		this.mainAc = mainAc;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
		mainAc.oPenShareMyapp();
	}
}

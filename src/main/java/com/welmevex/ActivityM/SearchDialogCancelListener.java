/*
 * Only cancels the dialog it was built with; the AiChuangTanSuoMessage reference is kept but not
 * used here.
 */
package com.welmevex.ActivityM;

import android.app.Dialog;
import android.view.View;

class SearchDialogCancelListener implements View.OnClickListener
{
	final AiChuangTanSuoMessage message;
	private final Dialog dialog;

	SearchDialogCancelListener(AiChuangTanSuoMessage message, Dialog dialog)
	{
		this.message = message;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
	}
}

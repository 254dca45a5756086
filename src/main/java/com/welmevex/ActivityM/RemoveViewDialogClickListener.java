/*
 * Removes the given view from mainAc.tabContainer and then cancels the dialog.
 * DialogRemoveViewClickListener does the same with the dialog cancelled first.
 */
package com.welmevex.ActivityM;

import android.app.Dialog;
import android.view.View;

class RemoveViewDialogClickListener implements View.OnClickListener
{
	final Main_ac mainAc;
	private final View view;
	private final Dialog dialog;

	RemoveViewDialogClickListener(Main_ac mainAc, View view, Dialog dialog)
	{
		this.mainAc = mainAc;
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		mainAc.tabContainer.removeView(view);
		dialog.cancel();
	}
}

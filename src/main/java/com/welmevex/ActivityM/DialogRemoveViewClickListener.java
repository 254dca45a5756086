/*
 * Cancels a dialog and then removes a given view from mainAc.tabContainer.
 * RemoveViewDialogClickListener does the same two steps in the opposite order.
 */
package com.welmevex.ActivityM;

import android.app.Dialog;
import android.view.View;

class DialogRemoveViewClickListener implements View.OnClickListener
{
	final Main_ac mainAc;
	private final Dialog dialog;
	private final View view;

	DialogRemoveViewClickListener(Main_ac mainAc, Dialog dialog, View view)
	{
		this.mainAc = mainAc;
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
		mainAc.tabContainer.removeView(view);
	}
}

/*
 * Handles the confirm click of the exit dialog. It cancels the dialog, adds a launcher shortcut if
 * the checkbox is ticked, then finishes the activity and calls WebZYService.exitapp.
 */
package com.welmevex.ActivityM;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.welmevex.service.WebZYService;

class ExitCheckClickListener implements View.OnClickListener
{
	final Main_ac mainAc;
	private final Dialog dialog;
	private final CheckBox checkBox;

	ExitCheckClickListener(Main_ac mainAc, Dialog dialog, CheckBox checkBox)
	{
		this.mainAc = mainAc;
		this.dialog = dialog;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
		if (checkBox.isChecked())
			mainAc.addLauncherShortcut();
		// finish runs first, so the activity is already finishing when exitapp receives it.
		mainAc.finish();
		WebZYService.exitapp(mainAc);
	}
}

/*
 * Handles the exit dialog's run-in-background button. The dialog is cancelled first. A launcher
 * shortcut is added only when the box is ticked. Then the whole task moves to the background
 * without finishing the activity.
 */
package com.welmevex.ActivityM;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

/**
 * 退出框的“后台运行”：关掉对话框，勾了快捷方式就创建，应用退到后台，服务照常运行
 */
class AMDialogCancelClickListener implements View.OnClickListener
{
	final Main_ac mainAc;
	private final Dialog dialog;
	private final CheckBox checkBox;

	AMDialogCancelClickListener(Main_ac mainAc, Dialog dialog, CheckBox checkBox)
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
		mainAc.moveTaskToBack(true);
	}
}

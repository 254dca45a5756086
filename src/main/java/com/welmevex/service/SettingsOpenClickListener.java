/*
 * Cancels its dialog, then opens device settings: above API level 10 (GINGERBREAD_MR1) the general
 * settings screen, at level 10 and below the wireless settings.
 */
package com.welmevex.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class SettingsOpenClickListener implements View.OnClickListener {

	private final Dialog dialog;
	private final Context context;

	SettingsOpenClickListener(Dialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		// The dialog is cancelled before the settings activity starts.
		dialog.cancel();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			context.startActivity(new Intent(Settings.ACTION_SETTINGS));
		} else {
			context.startActivity(new Intent(
					Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
}

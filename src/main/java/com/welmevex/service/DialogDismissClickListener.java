/*
 * Holds one dialog and cancels it, rather than dismissing it, each time the attached view is
 * clicked.
 */
package com.welmevex.service;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	private final Dialog dialog;
	DialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.cancel();
	}
}

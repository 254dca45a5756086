/*
 * Click listener that cancels its stored dialog on every click of the view it is set on.
 */
package com.welmevex.service;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

	private final Dialog dialog;

	DialogCloseClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		this.dialog.cancel();
	}

}

/*
 * Cancels the dialog given at construction whenever the view this listener is attached to is
 * clicked.
 */
package com.welmevex.service;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	
	private final Dialog dialog;
	
	DialogCancelClickListener(Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		
		this.dialog.cancel();
	}
}

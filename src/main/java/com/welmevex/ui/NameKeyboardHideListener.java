/*
 * Hides the soft keyboard when the name field's IME action fires. It uses the context and
 * nameInput's window token from the WindowsMessageUser, and consumes the action by returning true.
 */
package com.welmevex.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class NameKeyboardHideListener implements TextView.OnEditorActionListener {

	final WindowsMessageUser windowsMessageUser;

	NameKeyboardHideListener(WindowsMessageUser windowsMessageUser) {
		this.windowsMessageUser = windowsMessageUser;
	}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			InputMethodManager imm = (InputMethodManager) windowsMessageUser.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(windowsMessageUser.nameInput.getWindowToken(), 0);
			return true;
		}
	}

/*
 * Hides the soft keyboard when an editor action fires, using the window token of the password
 * field given at construction rather than the view that raised the action.
 */
package com.welmevex.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

class EditTextKeyboardHideListener implements TextView.OnEditorActionListener
{
	final WindowsMessageUser user;
	private final EditText password;

	EditTextKeyboardHideListener(WindowsMessageUser user, EditText password)
	{
		this.user = user;
		this.password = password;
	}

	/**
	 * 输入法隐藏
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		InputMethodManager imm = (InputMethodManager) user.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
		// Returning true consumes the action.
		return true;
	}
}

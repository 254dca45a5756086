/*
 * Editor-action listener that hides the soft keyboard when the IME action key is pressed. It takes
 * the context and the account field from the WindowsMessageUser it was built with.
 */
package com.welmevex.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class AccountKeyboardHideListener implements TextView.OnEditorActionListener
{
	/**
	 * 输入法隐藏
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		InputMethodManager imm = (InputMethodManager) user.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token comes from accountInput, whichever field fired the action.
		imm.hideSoftInputFromWindow(user.accountInput.getWindowToken(), 0);
		// Returning true consumes the action, so the default IME action doesn't run.
		return true;
	}

	/**
	 * Owner that supplies both the context for the input-method service and the account field
	 * whose window token is used.
	 */
	final WindowsMessageUser user;

	AccountKeyboardHideListener(WindowsMessageUser user)
	{
		this.user = user;
	}
}

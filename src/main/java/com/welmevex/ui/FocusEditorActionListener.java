/*
 * Moves focus to the given next field on any editor action, ignoring the action id.
 */
package com.welmevex.ui;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

class FocusEditorActionListener implements TextView.OnEditorActionListener
{
	/**
	 * 对键盘操作监听
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		nextField.requestFocus();
		// Returning true consumes the action.
		return true;
	}

	final WindowsMessageUser user;
	private final EditText nextField;

	FocusEditorActionListener(WindowsMessageUser user, EditText nextField)
	{
		this.user = user;
		this.nextField = nextField;
	}
}

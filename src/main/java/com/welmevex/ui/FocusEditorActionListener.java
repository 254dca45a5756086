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
	public boolean onEditorAction(TextView v, int arg1, KeyEvent arg2)
	{
		// Focus moves to the given field. Returning true stops the default IME action from also
		// running.
		User.requestFocus();
		return true;
	}

	final WindowsMessageUser user;
	private final EditText User;

	FocusEditorActionListener(WindowsMessageUser user, EditText User)
	{
		this.user = user;
		this.User = User;
	}
}

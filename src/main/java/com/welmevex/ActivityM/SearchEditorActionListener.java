/*
 * Sends the editor's current text to message.submitReply when the action is Go, Done, Send or
 * IME_NULL. IME_NULL is what a hardware Enter key delivers.
 */
package com.welmevex.ActivityM;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
	final AiChuangTanSuoMessage message;

	SearchEditorActionListener(AiChuangTanSuoMessage message)
	{
		this.message = message;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL)
			message.submitReply(v.getText().toString());
		// Returning true for every action, handled or not, marks the event as consumed, so the
		// default editor handling never runs.
		return true;
	}
}

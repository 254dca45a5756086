/*
 * Timer task that opens the soft keyboard for message.inputEdit, getting the input method service
 * from message.context. EditTextKeyboardTask does the same for an EditText passed in, and both run
 * on the Timer's thread.
 */
package com.welmevex.ActivityM;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class SearchShowKeyboardTask extends TimerTask
{
	final AiChuangTanSuoMessage message;

	SearchShowKeyboardTask(AiChuangTanSuoMessage message)
	{
		this.message = message;
	}

	public void run()
	{
		InputMethodManager inputMethodManager = (InputMethodManager) (message.context.getSystemService(Context.INPUT_METHOD_SERVICE));
		inputMethodManager.showSoftInput(message.inputEdit, InputMethodManager.SHOW_FORCED);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}

/*
 * Timer task that opens the soft keyboard for a given EditText, using the context held by the
 * AiChuangTanSuoMessage it was built with. It runs on the Timer's thread, not the UI thread.
 */
package com.welmevex.ActivityM;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class EditTextKeyboardTask extends TimerTask
{
	final AiChuangTanSuoMessage message;
	private final EditText editText;

	EditTextKeyboardTask(AiChuangTanSuoMessage message, EditText text)
	{
		this.message = message;
		editText = text;
	}

	public void run()
	{
		InputMethodManager inputMethodManager = (InputMethodManager) (message.context.getSystemService(Context.INPUT_METHOD_SERVICE));
		inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}

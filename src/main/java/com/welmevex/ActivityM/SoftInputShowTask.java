/*
 * Timer task that forces the soft keyboard open for the given EditText. It gets the input method
 * service from the activity itself rather than from a message context, as the two search tasks do,
 * and runs on the Timer's thread.
 */
package com.welmevex.ActivityM;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class SoftInputShowTask extends TimerTask
{
	final Main_ac mainAc;
	private final EditText editText;

	SoftInputShowTask(Main_ac mainAc, EditText text)
	{
		this.mainAc = mainAc;
		editText = text;
	}

	public void run()
	{
		InputMethodManager inputMethodManager = (InputMethodManager) mainAc.getSystemService(Context.INPUT_METHOD_SERVICE);   
		inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}

/*
 * Timer task that asks the input method service, looked up from user.context, to show the soft
 * keyboard for one EditText.
 */
package com.welmevex.ActivityM;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    private final EditText editText;
    final AiChuangWindowsHomeUser user;

    ShowKeyboardTask(AiChuangWindowsHomeUser user,EditText editText) {
        this.user = user;
        this.editText = editText;
    }

    @Override
    public void run() {
        // The service is fetched again on each run, and the cast relies on getSystemService
        // returning an InputMethodManager for INPUT_METHOD_SERVICE.
        InputMethodManager imm = (InputMethodManager) user.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}

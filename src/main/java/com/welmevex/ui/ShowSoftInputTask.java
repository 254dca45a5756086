package com.welmevex.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * Shows the keyboard for an EditText. run() is posted to the EditText, so it executes on the UI
 * thread.
 */
class ShowSoftInputTask extends TimerTask {
    private final EditText editText;
    final AiChuangHuiFuWorkTsView view;

    ShowSoftInputTask(AiChuangHuiFuWorkTsView view, EditText editText) {
        this.view = view;
        this.editText = editText;
    }

    public void run() {
        InputMethodManager inputManager = (InputMethodManager) view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}

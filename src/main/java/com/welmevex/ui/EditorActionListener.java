/*
 * Passes inputText to closeInput for any editor action and returns true, which tells Android the
 * action was consumed so default handling does not run.
 */
package com.welmevex.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final AiChuangWorkTsView view;

    EditorActionListener(AiChuangWorkTsView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        view.closeInput(view.inputText);
        return true;
    }
}

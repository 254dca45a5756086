/*
 * On click, marks the view's dialog cancelable, passes inputText to closeInput, and then cancels
 * the dialog.
 */
package com.welmevex.ui;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final AiChuangWorkTsView view;

    DialogCancelClickListener(AiChuangWorkTsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.dialog.setCancelable(true);
        view.closeInput(view.inputText);
        view.dialog.cancel();
    }
}

/*
 * Cancels the Dialog given to the constructor. The clicked view is ignored, so one instance can
 * serve any button of that dialog.
 */
package com.welmevex.ui;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final AiChuangWorkTsView view;

    DismissClickListener(AiChuangWorkTsView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}

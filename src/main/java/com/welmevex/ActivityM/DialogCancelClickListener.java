/*
 * Click handler that cancels the Dialog it was built with, so that a button inside that dialog can
 * close it.
 */
package com.welmevex.ActivityM;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements android.view.View.OnClickListener {
    final Main_ac activity;
    private final Dialog dialog;

    DialogCancelClickListener(Main_ac activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
    }
}

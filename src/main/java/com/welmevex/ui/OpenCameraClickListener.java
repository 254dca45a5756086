/*
 * Passes inputText to closeInput, then calls tsListener.OnOpenSystemCamera.
 */
package com.welmevex.ui;

import android.view.View;

class OpenCameraClickListener implements View.OnClickListener {
    final AiChuangWorkTsView view;

    OpenCameraClickListener(AiChuangWorkTsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.closeInput(view.inputText);
        view.tsListener.OnOpenSystemCamera();
    }
}

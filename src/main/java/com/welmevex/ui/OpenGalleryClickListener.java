/*
 * Passes inputText to closeInput, then calls tsListener.OnOpenSystemImageTree.
 */
package com.welmevex.ui;

import android.view.View;

class OpenGalleryClickListener implements View.OnClickListener {
    final AiChuangWorkTsView view;

    OpenGalleryClickListener(AiChuangWorkTsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.closeInput(view.inputText);
        view.tsListener.OnOpenSystemImageTree();
    }
}

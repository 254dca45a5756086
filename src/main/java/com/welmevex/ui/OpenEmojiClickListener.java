/*
 * Builds a new AiChuangBiaoqingView on every click, sized from the view's window dimensions. It
 * stores the new view in emojiView with the view as its callback and then closes input for
 * inputText.
 */
package com.welmevex.ui;

import android.view.View;

class OpenEmojiClickListener implements View.OnClickListener {
    final AiChuangWorkTsView view;

    OpenEmojiClickListener(AiChuangWorkTsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.emojiView = new AiChuangBiaoqingView(view.context, view.inflater, view.windowWidth,
                view.windowHeight);
        view.emojiView.setOnWorkTSBiaoQingDoListener(view);
        view.closeInput(view.inputText);
    }
}

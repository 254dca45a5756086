/*
 * Mirrors the seek bar's progress into the label and into the view's expireMinutes as a decimal
 * string; for example, progress 45 gives "45" in both. fromUser is not checked, so changes made in
 * code update both as well.
 */
package com.welmevex.ui;

import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView textView;
    final AiChuangWorkTsView view;

    SeekBarProgressListener(AiChuangWorkTsView view, TextView textView) {
        this.view = view;
        this.textView = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        textView.setText(progress + "");
        view.expireMinutes = progress + "";
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Empties one of up to three photo slots on an AiChuangWorkTsView, chosen by the tabId given at
 * construction, and then cancels the dialog. Later photos shift down so the slots stay filled from
 * the first one. For example, removing slot one with three photos calls moveTwoToOne and then
 * moveThreeToTwo. The last occupied slot is reset to the add icon directly here.
 */
package com.welmevex.ui;

import android.app.Dialog;
import android.view.View;

import com.welmevex.R;

class TabSelectClickListener implements View.OnClickListener {
    private final int tabId;
    private final Dialog dialog;
    final AiChuangWorkTsView view;

    TabSelectClickListener(AiChuangWorkTsView view, int tabId, Dialog dialog) {
        this.view = view;
        this.tabId = tabId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (tabId) {
            case R.id.ai_remove_photo_one:
                if (view.photoCount == 3) {
                    view.moveTwoToOne();
                    view.moveThreeToTwo();
                } else if (view.photoCount == 2) {
                    view.moveTwoToOne();
                } else {
                    view.bitmapOne = null;
                    view.hasPhotoOne = false;
                    view.photoOne.setImageResource(R.mipmap.ai_ts_add_image);
                    view.photoCount = 0;
                }
                break;
            case R.id.ai_remove_photo_two:
                if (view.photoCount > 2) {
                    view.moveThreeToTwo();
                } else {
                    view.hasPhotoTwo = false;
                    view.photoTwo.setImageResource(R.mipmap.ai_ts_add_image);
                    view.photoCount = 1;
                }
                break;
            case R.id.ai_remove_photo_three:
                view.hasPhotoThree = false;
                view.photoThree.setImageResource(R.mipmap.ai_ts_add_image);
                view.photoCount = 2;
                break;
        }
        // The dialog is cancelled for any tabId, including one that matches no case.
        dialog.cancel();
    }
}

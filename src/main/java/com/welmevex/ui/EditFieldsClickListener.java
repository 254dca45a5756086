package com.welmevex.ui;

import android.view.View;
import android.widget.TextView;

import com.welmevex.R;

/**
 * Opens the input fields for the active mode and moves the keyboard to them.
 */
class EditFieldsClickListener implements View.OnClickListener {
    private final TextView textView;
    final WindowsMessageUser user;

    EditFieldsClickListener(WindowsMessageUser user, TextView textView) {
        this.user = user;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        boolean noClearTitle = (boolean) user.clearTitleView.getTag();
        boolean noClearGc = (boolean) user.clearGcView.getTag();
        // The two blocks are checked independently. If both flags were false, the account block
        // runs last and its focus and keyboard win.
        if (noClearTitle == false) {
            user.contentInput.setVisibility(View.VISIBLE);
            user.contentInput.requestFocus();
            if (user.titleInput.isShown()) {
                user.titleInput.setVisibility(View.GONE);
            }
            user.thirdInput.setVisibility(View.GONE);
            user.fourthInput.setVisibility(View.GONE);
            user.homeWindow.openInput(user.contentInput);
        }
        if (noClearGc == false) {
            user.thirdInput.setVisibility(View.VISIBLE);
            user.fourthInput.setVisibility(View.VISIBLE);
            user.fourthInput.requestFocus();
            textView.setText(R.string.resetPassWord);
            user.titleInput.setVisibility(View.GONE);
            if(user.contentInput.isShown()){
                user.contentInput.setVisibility(View.GONE);
            }
            user.homeWindow.openInput(user.thirdInput);
        }
        // The tip views change on every click, even when no mode is active.
        user.tipViewOne.setVisibility(View.VISIBLE);
        user.openTutorialView.setVisibility(View.INVISIBLE);
        user.tipViewTwo.setVisibility(View.INVISIBLE);
    }
}

/*
 * Opens the editable fields for whichever mode is active, judged by a false Boolean tag on
 * nameModeView or accountModeView. Name mode shows and focuses nameInput. Account mode shows both
 * password inputs, focuses the new one and sets the hint text. Each branch hides the other mode's
 * input and calls openInput on the home window. The edit view is then swapped for the submit view.
 */
package com.welmevex.ui;

import android.view.View;
import android.widget.TextView;

import com.welmevex.R;

class EditFieldsClickListener implements View.OnClickListener {
    private final TextView textView;
    final WindowsMessageUser user;

    EditFieldsClickListener(WindowsMessageUser user, TextView textView) {
        this.user = user;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        boolean nameIdle = (boolean) user.nameModeView.getTag();
        boolean accountIdle = (boolean) user.accountModeView.getTag();
        if (nameIdle == false) {
            user.nameInput.setVisibility(View.VISIBLE);
            user.nameInput.requestFocus();
            if (user.accountInput.isShown()) {
                user.accountInput.setVisibility(View.GONE);
            }
            user.passwordInput.setVisibility(View.GONE);
            user.newPasswordInput.setVisibility(View.GONE);
            user.homeWindow.openInput(user.nameInput);
        }
        // The two ifs are independent. If both tags were false, this branch runs second and hides
        // nameInput again.
        if (accountIdle == false) {
            user.passwordInput.setVisibility(View.VISIBLE);
            user.newPasswordInput.setVisibility(View.VISIBLE);
            user.newPasswordInput.requestFocus();
            textView.setText(R.string.resetPassWord);
            user.accountInput.setVisibility(View.GONE);
            if(user.nameInput.isShown()){
                user.nameInput.setVisibility(View.GONE);
            }
            user.homeWindow.openInput(user.passwordInput);
        }
        // The action views change on every click, even when no mode is active.
        user.submitView.setVisibility(View.VISIBLE);
        user.editView.setVisibility(View.INVISIBLE);
        user.comingSoonView.setVisibility(View.INVISIBLE);
    }
}

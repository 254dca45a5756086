/*
 * Handles a click on the account-mode button of a WindowsMessageUser panel. The four mode buttons
 * (name, account, push count, received count) keep their state in a Boolean view tag, with true
 * meaning idle. A click on an idle account button marks it active, returns each other active
 * button to idle with its idle icon, and hides the password pair. The panel is then laid out by
 * whether andminUser already has an account. A click while account mode is already active changes
 * nothing.
 */
package com.welmevex.ui;

import android.view.View;
import android.widget.TextView;

import com.welmevex.R;

class AccountModeClickListener implements View.OnClickListener {
    private final TextView textView;
    final WindowsMessageUser user;

    AccountModeClickListener(WindowsMessageUser user, TextView textView) {
        this.user = user;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Each of the four mode buttons must carry a Boolean tag before the first click, because a
        // null tag makes this unboxing cast throw.
        boolean idle = (boolean) v.getTag();
        if (idle) {
            // SubmitClickListener and EditFieldsClickListener test for this false tag to take
            // their account branches.
            v.setTag(false);
            // accountModeView is this mode's own button, so its icon changes here.
            user.accountModeView.setImageResource(R.mipmap.ai_no_clear_title_icon);
            boolean nameIdle = (boolean) user.nameModeView.getTag();
            boolean pushIdle = (boolean) user.pushCountView.getTag();
            boolean receivedIdle = (boolean) user.receivedCountView.getTag();
            if (!nameIdle) {
                user.nameModeView.setImageResource(R.mipmap.ai_yes_clear_icon);
                user.nameModeView.setTag(true);
            }
            if (!pushIdle) {
                user.pushCountView.setImageResource(R.mipmap.ai_clear_page_icon);
                user.pushCountView.setTag(true);
            }
            if (!receivedIdle) {
                user.receivedCountView.setImageResource(R.mipmap.ai_look_history_icon);
                user.receivedCountView.setTag(true);
            }
            // EditFieldsClickListener shows passwordInput and newPasswordInput together, so
            // checking only passwordInput is enough to hide both.
            if(user.passwordInput.isShown()){
                user.passwordInput.setVisibility(View.GONE);
                user.newPasswordInput.setVisibility(View.GONE);
            }
            // With a non-empty account, the account is shown read-only next to the edit view.
            // Otherwise the account input opens with the submit view, so the user can enter one.
            String accountWeb = user.andminUser.getAppzhanghuWeb();
            // SubmitClickListener applies the same non-null, non-empty test: it changes the
            // password when the test passes and registers an account when it fails.
            if(accountWeb !=null && accountWeb.length()>=1){
                user.accountInput.setVisibility(View.GONE);
                user.nameInput.setVisibility(View.GONE);
                user.statusText.setText("账户:"+user.andminUser.getAppzhanghuWeb());
                if(!textView.isShown()){
                    textView.setVisibility(View.VISIBLE);
                }
                textView.setText(R.string.clear_acknowledgment);
                // Each branch leaves one of editView, submitView and comingSoonView as the visible
                // action view and makes the other two INVISIBLE unless they are already hidden.
                user.editView.setVisibility(View.VISIBLE);
                if(user.submitView.isShown()){
                    user.submitView.setVisibility(View.INVISIBLE);
                }
                if(user.comingSoonView.isShown()){
                    user.comingSoonView.setVisibility(View.INVISIBLE);
                }
            }else{
                user.accountInput.setVisibility(View.VISIBLE);
                if(user.nameInput.isShown()){
                    user.nameInput.setVisibility(View.GONE);
                }
                user.statusText.setVisibility(View.GONE);
                if(!textView.isShown()){
                    textView.setVisibility(View.VISIBLE);
                }
                textView.setText(R.string.clear_title_infors);
                user.submitView.setVisibility(View.VISIBLE);
                if(user.comingSoonView.isShown()){
                    user.comingSoonView.setVisibility(View.INVISIBLE);
                }
                if(user.editView.isShown()){
                    user.editView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}

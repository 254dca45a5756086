/*
 * Switches the WindowsMessageUser panel into push-count mode when its button's Boolean tag is
 * true; an already active button ignores the click. Each other active mode button is set back to
 * idle with its idle icon, all inputs are hidden, and statusText shows the push total from
 * andminUser. comingSoonView becomes the only visible action view, so neither submit nor edit is
 * offered.
 */
package com.welmevex.ui;

import android.view.View;
import android.widget.TextView;

import com.welmevex.R;

class PushCountClickListener implements View.OnClickListener {
    private final TextView textView;
    final WindowsMessageUser user;

    PushCountClickListener(WindowsMessageUser user, TextView textView) {
        this.user = user;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        boolean idle = (boolean) v.getTag();
        if (idle) {
            // No other listener branches on this tag. With name and account both idle, a submit
            // click queues nothing, and an edit click only swaps the action views.
            v.setTag(false);
            // pushCountView is this mode's own button. The other three are reset to idle below.
            user.pushCountView.setImageResource(R.mipmap.ai_no_clear_page_icon);
            boolean nameIdle = (boolean) user.nameModeView.getTag();
            boolean accountIdle = (boolean) user.accountModeView.getTag();
            boolean receivedIdle = (boolean) user.receivedCountView.getTag();
            if (!nameIdle) {
                user.nameModeView.setImageResource(R.mipmap.ai_yes_clear_icon);
                user.nameModeView.setTag(true);
            }
            if (!accountIdle) {
                user.accountModeView.setImageResource(R.mipmap.ai_no_clear_gouce_icon);
                user.accountModeView.setTag(true);
            }
            if (!receivedIdle) {
                user.receivedCountView.setImageResource(R.mipmap.ai_look_history_icon);
                user.receivedCountView.setTag(true);
            }
            if(user.passwordInput.isShown()){
                user.passwordInput.setVisibility(View.GONE);
                user.newPasswordInput.setVisibility(View.GONE);
            }
            user.accountInput.setVisibility(View.GONE);
            user.nameInput.setVisibility(View.GONE);
            if(!user.statusText.isShown()){
                user.statusText.setVisibility(View.VISIBLE);
            }
            user.statusText.setText("你共得到 "+user.andminUser.getAndmin_alltuis()+" 次推");
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.clear_page_infors);
            user.comingSoonView.setVisibility(View.VISIBLE);
            user.editView.setVisibility(View.INVISIBLE);
            user.submitView.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Puts the WindowsMessageUser panel into received-count mode when its button's Boolean tag is
 * true, and ignores clicks while the tag is false. It marks its own button active and resets
 * whichever of the name, push and account buttons are active to idle. It then hides the password,
 * account and name inputs and writes the received total from andminUser into statusText.
 * comingSoonView is left as the only visible action view.
 */
package com.welmevex.ui;

import android.view.View;
import android.widget.TextView;

import com.welmevex.R;

class ReceivedCountClickListener implements View.OnClickListener {
    private final TextView textView;
    final WindowsMessageUser user;

    ReceivedCountClickListener(WindowsMessageUser user, TextView textView) {
        this.user = user;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // All four mode buttons must hold a Boolean tag here, as they do for the other mode
        // listeners, or the unboxing cast throws.
        boolean idle = (boolean) v.getTag();
        if (idle) {
            v.setTag(false);
            // receivedCountView is this mode's own button. The other three are reset to idle below.
            user.receivedCountView.setImageResource(R.mipmap.ai_no_look_history_icon);
            boolean nameIdle = (boolean) user.nameModeView.getTag();
            boolean pushIdle = (boolean) user.pushCountView.getTag();
            boolean accountIdle = (boolean) user.accountModeView.getTag();
            if (!nameIdle) {
                user.nameModeView.setImageResource(R.mipmap.ai_yes_clear_icon);
                user.nameModeView.setTag(true);
            }
            if (!pushIdle) {
                user.pushCountView.setImageResource(R.mipmap.ai_clear_page_icon);
                user.pushCountView.setTag(true);
            }
            if (!accountIdle) {
                user.accountModeView.setImageResource(R.mipmap.ai_no_clear_gouce_icon);
                user.accountModeView.setTag(true);
            }
            if(user.passwordInput.isShown()){
                user.passwordInput.setVisibility(View.GONE);
                user.newPasswordInput.setVisibility(View.GONE);
            }
            user.accountInput.setVisibility(View.GONE);
            user.nameInput.setVisibility(View.GONE);
            // isShown also returns false when an ancestor is hidden. In that case setting VISIBLE
            // changes only statusText's own flag.
            if(!user.statusText.isShown()){
                user.statusText.setVisibility(View.VISIBLE);
            }
            user.statusText.setText("你共收到  "+user.andminUser.getAndmin_goodhuifumath()+" 次采纳");
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.clear_look_infors);
            user.comingSoonView.setVisibility(View.VISIBLE);
            user.editView.setVisibility(View.INVISIBLE);
            user.submitView.setVisibility(View.INVISIBLE);
        }
    }
}

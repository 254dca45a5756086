/*
 * Switches the WindowsMessageUser panel into name mode when the name button's Boolean tag is true,
 * and ignores clicks while the tag is false. It returns each other active mode button to idle with
 * its idle icon and hides every input. It then shows the user's name in statusText and leaves
 * editView as the only visible action view, so EditFieldsClickListener can open nameInput.
 */
package com.welmevex.ui;

import android.view.View;
import android.widget.TextView;

import com.welmevex.R;

class NameModeClickListener implements View.OnClickListener {
    private final TextView textView;
    final WindowsMessageUser user;

    NameModeClickListener(WindowsMessageUser user, TextView textView) {
        this.user = user;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        boolean idle = (boolean) v.getTag();
        if (idle) {
            // SubmitClickListener and EditFieldsClickListener test for this false tag to choose
            // name mode. Name mode takes precedence over account mode in both.
            v.setTag(false);
            user.nameModeView.setImageResource(R.mipmap.ai_clear_title_icon);
            boolean accountIdle = (boolean) user.accountModeView.getTag();
            boolean pushIdle = (boolean) user.pushCountView.getTag();
            boolean receivedIdle = (boolean) user.receivedCountView.getTag();
            if (!accountIdle) {
                user.accountModeView.setImageResource(R.mipmap.ai_no_clear_gouce_icon);
                user.accountModeView.setTag(true);
            }
            if (!pushIdle) {
                user.pushCountView.setImageResource(R.mipmap.ai_clear_page_icon);
                user.pushCountView.setTag(true);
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
            String name = user.andminUser.getAppzhUsername();
            // A null or empty name shows a fixed label instead, so statusText is never blank in
            // this mode.
            if(name != null && name.length()>=1){
                user.statusText.setVisibility(View.VISIBLE);
                user.statusText.setText("名称："+name);
            }else{
                user.statusText.setVisibility(View.VISIBLE);
                user.statusText.setText("名称：路人");
            }
            if(!textView.isShown()){
                textView.setVisibility(View.VISIBLE);
            }
            textView.setText(R.string.clear_name_infors);
            user.editView.setVisibility(View.VISIBLE);
            user.submitView.setVisibility(View.INVISIBLE);
            user.comingSoonView.setVisibility(View.INVISIBLE);
        }
    }
}

package com.welmevex.ui;

import android.view.View;
import android.widget.TextView;

import com.welmevex.R;

/**
 * Click handler for the account mode button. It uses the same tag convention as name mode: true is
 * idle, false is active.
 */
class AccountModeClickListener implements View.OnClickListener {
    private final TextView textView;
    final WindowsMessageUser user;

    AccountModeClickListener(WindowsMessageUser user, TextView textView) {
        this.user = user;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        boolean selected = (boolean) v.getTag();
        if (selected) {
            v.setTag(false);
            // clearGcView is this mode's own button, so its icon changes here.
            user.clearGcView.setImageResource(R.mipmap.ai_no_clear_title_icon);
            // Each other button's tag must hold a Boolean. Any that is active is reset to idle.
            boolean clearTitle = (boolean) user.clearTitleView.getTag();
            boolean clearPager = (boolean) user.clearPageView.getTag();
            boolean hasLookHisory = (boolean) user.lookHistoryView.getTag();
            if (!clearTitle) {
                user.clearTitleView.setImageResource(R.mipmap.ai_yes_clear_icon);
                user.clearTitleView.setTag(true);
            }
            if (!clearPager) {
                user.clearPageView.setImageResource(R.mipmap.ai_clear_page_icon);
                user.clearPageView.setTag(true);
            }
            if (!hasLookHisory) {
                user.lookHistoryView.setImageResource(R.mipmap.ai_look_history_icon);
                user.lookHistoryView.setTag(true);
            }
            if(user.thirdInput.isShown()){
                user.thirdInput.setVisibility(View.GONE);
                user.fourthInput.setVisibility(View.GONE);
            }
            // With a non-empty account, the account is shown read-only next to the tutorial view.
            // Otherwise the title input opens with the first tip, so the user can enter one.
            String possw = user.andminUser.getAppzhanghuWeb();
            if(possw !=null && possw.length()>=1){
                user.titleInput.setVisibility(View.GONE);
                user.contentInput.setVisibility(View.GONE);
                user.statusText.setText("账户:"+user.andminUser.getAppzhanghuWeb());
                if(!textView.isShown()){
                    textView.setVisibility(View.VISIBLE);
                }
                textView.setText(R.string.clear_acknowledgment);
                user.openTutorialView.setVisibility(View.VISIBLE);
                if(user.tipViewOne.isShown()){
                    user.tipViewOne.setVisibility(View.INVISIBLE);
                }
                if(user.tipViewTwo.isShown()){
                    user.tipViewTwo.setVisibility(View.INVISIBLE);
                }
            }else{
                user.titleInput.setVisibility(View.VISIBLE);
                if(user.contentInput.isShown()){
                    user.contentInput.setVisibility(View.GONE);
                }
                user.statusText.setVisibility(View.GONE);
                if(!textView.isShown()){
                    textView.setVisibility(View.VISIBLE);
                }
                textView.setText(R.string.clear_title_infors);
                user.tipViewOne.setVisibility(View.VISIBLE);
                if(user.tipViewTwo.isShown()){
                    user.tipViewTwo.setVisibility(View.INVISIBLE);
                }
                if(user.openTutorialView.isShown()){
                    user.openTutorialView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}

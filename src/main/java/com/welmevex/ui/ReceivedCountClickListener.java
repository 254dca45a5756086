package com.welmevex.ui;

import android.view.View;
import android.widget.TextView;

import com.welmevex.R;

/**
 * Click handler for the received count mode. Same tag convention: true is idle, false is active.
 */
class ReceivedCountClickListener implements View.OnClickListener {
    private final TextView textView;
    final WindowsMessageUser user;

    ReceivedCountClickListener(WindowsMessageUser user, TextView textView) {
        this.user = user;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        boolean selected = (boolean) v.getTag();
        if (selected) {
            v.setTag(false);
            // lookHistoryView is this mode's own button. The other three are reset to idle below.
            user.lookHistoryView.setImageResource(R.mipmap.ai_no_look_history_icon);
            boolean clearTitle = (boolean) user.clearTitleView.getTag();
            boolean clearPager = (boolean) user.clearPageView.getTag();
            boolean clearGc = (boolean) user.clearGcView.getTag();
            if (!clearTitle) {
                user.clearTitleView.setImageResource(R.mipmap.ai_yes_clear_icon);
                user.clearTitleView.setTag(true);
            }
            if (!clearPager) {
                user.clearPageView.setImageResource(R.mipmap.ai_clear_page_icon);
                user.clearPageView.setTag(true);
            }
            if (!clearGc) {
                user.clearGcView.setImageResource(R.mipmap.ai_no_clear_gouce_icon);
                user.clearGcView.setTag(true);
            }
            if(user.thirdInput.isShown()){
                user.thirdInput.setVisibility(View.GONE);
                user.fourthInput.setVisibility(View.GONE);
            }
            // All inputs are hidden because this mode only displays a count.
            user.titleInput.setVisibility(View.GONE);
            user.contentInput.setVisibility(View.GONE);
            if(!user.statusText.isShown()){
                user.statusText.setVisibility(View.VISIBLE);
            }
            // The count is concatenated exactly as returned by andminUser.
            user.statusText.setText("你共收到  "+user.andminUser.getAndmin_goodhuifumath()+" 次采纳");
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.clear_look_infors);
            user.tipViewTwo.setVisibility(View.VISIBLE);
            user.openTutorialView.setVisibility(View.INVISIBLE);
            user.tipViewOne.setVisibility(View.INVISIBLE);
        }
    }
}

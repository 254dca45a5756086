package com.welmevex.ui;

import android.view.View;
import android.widget.TextView;

import com.welmevex.R;

/**
 * Click handler for the push count mode. Same tag convention: true is idle, false is active.
 */
class PushCountClickListener implements View.OnClickListener {
    private final TextView textView;
    final WindowsMessageUser user;

    PushCountClickListener(WindowsMessageUser user, TextView textView) {
        this.user = user;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        boolean selected = (boolean) v.getTag();
        if (selected) {
            v.setTag(false);
            // clearPageView is this mode's own button. The other three are reset to idle below.
            user.clearPageView.setImageResource(R.mipmap.ai_no_clear_page_icon);
            boolean clearTitle = (boolean) user.clearTitleView.getTag();
            boolean clearGc = (boolean) user.clearGcView.getTag();
            boolean hasLookHisory = (boolean) user.lookHistoryView.getTag();
            if (!clearTitle) {
                user.clearTitleView.setImageResource(R.mipmap.ai_yes_clear_icon);
                user.clearTitleView.setTag(true);
            }
            if (!clearGc) {
                user.clearGcView.setImageResource(R.mipmap.ai_no_clear_gouce_icon);
                user.clearGcView.setTag(true);
            }
            if (!hasLookHisory) {
                user.lookHistoryView.setImageResource(R.mipmap.ai_look_history_icon);
                user.lookHistoryView.setTag(true);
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
            user.statusText.setText("你共得到 "+user.andminUser.getAndmin_alltuis()+" 次推");
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.clear_page_infors);
            user.tipViewTwo.setVisibility(View.VISIBLE);
            user.openTutorialView.setVisibility(View.INVISIBLE);
            user.tipViewOne.setVisibility(View.INVISIBLE);
        }
    }
}

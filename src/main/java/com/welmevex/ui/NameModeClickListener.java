package com.welmevex.ui;

import android.view.View;
import android.widget.TextView;

import com.welmevex.R;

/**
 * Click handler for the name mode button. Tags act as flags: true means a mode is idle and may be
 * picked, false means it is the active one.
 */
class NameModeClickListener implements View.OnClickListener {
    private final TextView textView;
    final WindowsMessageUser user;

    NameModeClickListener(WindowsMessageUser user, TextView textView) {
        this.user = user;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The tag must already hold a Boolean, or unboxing throws. Clicking the mode that is
        // already active does nothing.
        boolean selected = (boolean) v.getTag();
        if (selected) {
            v.setTag(false);
            user.clearTitleView.setImageResource(R.mipmap.ai_clear_title_icon);
            boolean clearGc = (boolean) user.clearGcView.getTag();
            boolean clearPager = (boolean) user.clearPageView.getTag();
            boolean hasLookHisory = (boolean) user.lookHistoryView.getTag();
            // Every other mode is reset to idle with its default icon, so only one mode is active
            // at a time.
            if (!clearGc) {
                user.clearGcView.setImageResource(R.mipmap.ai_no_clear_gouce_icon);
                user.clearGcView.setTag(true);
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
            user.titleInput.setVisibility(View.GONE);
            user.contentInput.setVisibility(View.GONE);
            String qmane = user.andminUser.getAppzhUsername();
            // A null or empty name shows the fallback label instead.
            if(qmane != null && qmane.length()>=1){
                user.statusText.setVisibility(View.VISIBLE);
                user.statusText.setText("名称："+qmane);
            }else{
                user.statusText.setVisibility(View.VISIBLE);
                user.statusText.setText("名称：路人");
            }
            if(!textView.isShown()){
                textView.setVisibility(View.VISIBLE);
            }
            textView.setText(R.string.clear_name_infors);
            user.openTutorialView.setVisibility(View.VISIBLE);
            user.tipViewOne.setVisibility(View.INVISIBLE);
            user.tipViewTwo.setVisibility(View.INVISIBLE);
        }
    }
}

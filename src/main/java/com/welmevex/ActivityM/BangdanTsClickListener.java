/*
 * Click handler for items in the AndminBangdan window. It takes the TSguangchang stored as the
 * clicked view's tag, stamps it with the AICHUANG_FROM_TSFM_KEY_COMBD origin and passes it to
 * HomeFragment.onclickWhyGCTS, which opens or selects its page.
 */
package com.welmevex.ActivityM;

import android.view.View;

import com.welmevex.po.TSguangchang;

class BangdanTsClickListener implements View.OnClickListener {

    final AndminBangdan bangdan;

    BangdanTsClickListener(AndminBangdan bangdan) {
        this.bangdan = bangdan;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must hold a TSguangchang, because any other tag throws ClassCastException
        // here.
        TSguangchang ts = (TSguangchang) view.getTag();
        ts.setTheWindowsFrom(HomeFragment.AICHUANG_FROM_TSFM_KEY_COMBD);
        bangdan.homeFragment.onclickWhyGCTS(ts);
    }
}

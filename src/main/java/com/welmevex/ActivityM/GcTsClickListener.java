/*
 * Click handler for items in the AiChuangGC window. It takes the TSguangchang from the view tag,
 * stamps it with the AICHUANG_FROM_TSFM_KEY_COMEGC origin and hands it to
 * HomeFragment.onclickWhyGCTS, which opens or selects its page.
 */
package com.welmevex.ActivityM;

import android.view.View;

import com.welmevex.po.TSguangchang;

class GcTsClickListener implements View.OnClickListener {
    final AiChuangGC gcWindow;

    GcTsClickListener(AiChuangGC gcWindow) {
        this.gcWindow = gcWindow;
    }

    public void onClick(View view) {
        TSguangchang tsguangchang = (TSguangchang) view.getTag();
        tsguangchang.setTheWindowsFrom(HomeFragment.AICHUANG_FROM_TSFM_KEY_COMEGC);
        gcWindow.homeFragment.onclickWhyGCTS(tsguangchang);
    }
}

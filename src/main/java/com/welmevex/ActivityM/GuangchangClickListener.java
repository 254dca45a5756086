/*
 * Handles a tap on a view whose tag is a TSguangchang: it sets the user and the source value 3 on
 * it, then passes it to homeFragment.onclickWhyGCTS.
 */
package com.welmevex.ActivityM;

import android.view.View;

import com.welmevex.po.TSguangchang;

class GuangchangClickListener implements View.OnClickListener {
    final AiChuangWindowsHomes homes;
    GuangchangClickListener(AiChuangWindowsHomes homes) {
        this.homes = homes;
    }
    @Override
    public void onClick(View view) {
        TSguangchang ts = (TSguangchang) view.getTag();
        ts.fatherSetMessage(homes.user);
        ts.setTheWindowsFrom(3);
        homes.homeFragment.onclickWhyGCTS(ts);
    }
}

/*
 * One-shot layout listener that works out how many footer icons fit side by side once the home
 * layout has a measured width. It stores that count in HomeFragment.footFitCount, and
 * HomePageChangeListener uses the count to decide whether to scroll the footer.
 */
package com.welmevex.ActivityM;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.welmevex.util.LDUTILS;

class FooterWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final RelativeLayout layout;

    final HomeFragment fragment;

    FooterWidthLayoutListener(HomeFragment homefragment, RelativeLayout relativelayout) {
        super();
        this.fragment = homefragment;
        layout = relativelayout;
    }

    public void onGlobalLayout() {
        // The listener unregisters itself first, so the count is computed on the first layout pass
        // only. If the width is still zero at that point, footFitCount stays 0.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int width = layout.getWidth();
        if (width > 0) {
            int widthDp = LDUTILS.getInstance().px2dip(fragment.context, width);
            // Integer division drops partial icons, so 350 dp divided by 60 dp per icon gives 5.
            fragment.footFitCount = widthDp / fragment.FOOTVIEWWIDTH;
        }
    }
}

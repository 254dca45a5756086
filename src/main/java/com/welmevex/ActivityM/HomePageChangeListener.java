/*
 * Keeps the footer in step with the ViewPager. Each page selection is reported to Main_ac and the
 * matching footer icon is highlighted. When there are more icons than the width measured by
 * FooterWidthLayoutListener can hold, the footer scroll view moves the selected icon's slot to its
 * left edge.
 */
package com.welmevex.ActivityM;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    int scrollPosition;

    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment homefragment) {
        super();
        this.fragment = homefragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Remembers the last page index reported while scrolling, and onPageSelected checks it
        // against the footer size.
        scrollPosition = position;
    }

    public void onPageSelected(int position) {
        fragment.activity.setShowWindowsIndexPageKey(position);
        if (scrollPosition < fragment.footViews.size()) {
            fragment.highlightFoot(position);
            if (fragment.footFitCount > 0 && fragment.footViews.size() > fragment.footFitCount) {
                // With FOOTVIEWWIDTH at 60 and page 3 selected, the footer scrolls to x = 180.
                int scrollX = fragment.FOOTVIEWWIDTH * position;
                fragment.footScroll.scrollTo(scrollX, 0);
            }
        }
    }
}

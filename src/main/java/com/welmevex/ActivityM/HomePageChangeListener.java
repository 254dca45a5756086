package com.welmevex.ActivityM;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    int scrollPosition;

    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment homefragment) {
        super();
        this.fragment = homefragment;
    }

    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Remembers the last scrolled position; onPageSelected checks it against the footer count.
     */
    public void onPageScrolled(int i, float f, int j) {
        scrollPosition = i;
    }

    /**
     * Footer scrolling happens only when there are more entries than fit. Page 4 at width 60
     * scrolls to offset 240.
     */
    public void onPageSelected(int j) {
        fragment.activity.setShowWindowsIndexPageKey(j);
        if (scrollPosition < fragment.footViews.size()) {
            fragment.highlightFoot(j);
            if (fragment.footviewboxhavehas > 0 && fragment.footViews.size() > fragment.footviewboxhavehas) {
                int k = fragment.FOOTVIEWWIDTH * j;
                fragment.footScroll.scrollTo(k, 0);
            }
        }
    }
}

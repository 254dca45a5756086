/*
 * Pager adapter that reads its pages straight from the list it was given. Changes to that list
 * appear after notifyDataSetChanged. Every element must be a Fragment, because getItem casts it.
 */
package com.welmevex.util.myadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 主页 ViewPager 的适配器，页面直接取自 HomeFragment 的窗口集合
 */
public class AdapterPageGlobal extends FragmentStatePagerAdapter {
    private ArrayList windows;

    public AdapterPageGlobal(FragmentManager fm, ArrayList windows) {
        super(fm);
        this.windows = windows;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) windows.get(position);
    }

    @Override
    public int getCount() {
        return windows.size();
    }

    /** 每次刷新都重建页面，被移除的窗口随之消失 */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

/*
 * Copies the header view's height into listView.headerHeight once a layout pass has sized it. It
 * then unregisters itself, so later layout passes do not overwrite the value.
 */
package com.welmevex.ui;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView listView;

    HeaderHeightListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.headerView.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}

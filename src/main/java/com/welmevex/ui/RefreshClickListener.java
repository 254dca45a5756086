/*
 * Forwards any click to refresh on the XListView given to the constructor, ignoring which view was
 * clicked.
 */
package com.welmevex.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final XListView listView;

    RefreshClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.refresh();
    }
}

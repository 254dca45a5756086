/*
 * Deletes one history entry from an AiChuangLookHistoryDialog. It removes the entry's row from the
 * container, drops the item from displayedItems, and passes the item's content id to the
 * listener's ondeleteTs. Unlike UploadRemoveClickListener, it never cancels the dialog.
 */
package com.welmevex.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.welmevex.po.TSguangchang;

class RemoveItemClickListener implements View.OnClickListener {
    private final LinearLayout container;
    private final View itemView;
    private final TSguangchang item;
    final AiChuangLookHistoryDialog dialog;

    RemoveItemClickListener(AiChuangLookHistoryDialog dialog, LinearLayout container, View itemView, TSguangchang item) {
        this.dialog = dialog;
        this.container = container;
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        container.removeView(itemView);
        dialog.displayedItems.remove(item);
        dialog.listener.ondeleteTs(item.getNeirongid());
    }
}

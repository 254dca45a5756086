/*
 * Passes a history entry to the listener's ondohistoryTankTs. The call carries a fresh
 * 32-character id (a random UUID with its dashes removed), the fixed string 3600, the stored
 * content and type, and the item's three image paths. Only when the listener returns true is the
 * row removed from the container and from displayedItems, ondeleteTs called with the item's
 * content id, and the dialog cancelled once no items remain.
 */
package com.welmevex.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.welmevex.po.TSguangchang;

import java.util.UUID;

class UploadRemoveClickListener implements View.OnClickListener {
    private final String neirong;
    private final String leixing;
    private final TSguangchang item;
    private final LinearLayout container;
    private final View itemView;
    final AiChuangLookHistoryDialog dialog;

    UploadRemoveClickListener(AiChuangLookHistoryDialog dialog, String neirong, String leixing,
                               TSguangchang item, LinearLayout container, View itemView) {
        this.dialog = dialog;
        this.neirong = neirong;
        this.leixing = leixing;
        this.item = item;
        this.container = container;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        boolean accepted = dialog.listener.ondohistoryTankTs(neirong,"3600", uuid, leixing,
                item.getTs_photo_PATH_Image_One(),
                item.getTs_photo_PATH_Image_Two(),
                item.getTs_photo_PATH_Image_Three());
        if (accepted) {
            container.removeView(itemView);
            dialog.displayedItems.remove(item);
            dialog.listener.ondeleteTs(item.getNeirongid());
            if(dialog.displayedItems.size() == 0){
                dialog.dialog.cancel();
            }
        }
    }
}

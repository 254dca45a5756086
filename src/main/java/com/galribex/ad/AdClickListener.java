/*
 * Handles taps on an ad view by opening the shown item's content and, in config mode 0, sending a
 * click track.
 */
package com.galribex.ad;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
    private AdView adView;

    AdClickListener(final AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(final View view) {
        final String content = this.adView.adItem.getContent();
        // Null content ignores the tap, and no track is sent.
        if (content != null) {
            this.adView.open(content);
            if (this.adView.adConfig.getMode() == 0) {
                AdView.sendTrack(this.adView, 1, 0, 1, this.adView.clickTarget);
            }
        }
    }
}

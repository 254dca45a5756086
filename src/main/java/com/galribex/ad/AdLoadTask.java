package com.galribex.ad;

/**
 * Fetches and parses one ad, then reports a single outcome through the manager: code 1 with a
 * reason on failure, or 0 with "OK".
 */
final class AdLoadTask implements Runnable {
    private AdManager manager;
    private String configKey;
    private String adId;
    private String response;

    public AdLoadTask(final AdManager adManager, final String configKey, final String adId) {
        this.manager = adManager;
        this.configKey = configKey;
        this.adId = adId;
    }

    @Override
    public final void run() {
        this.response = AdManager.fetchAd(this.adId, this.configKey);
        if (this.response != null) {
            final AdResponse adResponse = AdManager.parseResponse(this.manager, this.response);
            this.manager.adResponse = adResponse;
            // A result of 0 counts as failure, reports the server message and ends the load; items
            // are parsed only for a nonzero result.
            if (adResponse.getResult() != 0) {
                this.manager.items = AdManager.parseItems(this.manager, this.manager.adResponse.getPayload());
            }
            else {
                this.manager.report(1, this.manager.adResponse.getMsg());
                return;
            }
            if (this.manager.items == null || this.manager.items.isEmpty()) {
                this.manager.report(1, "NO_FILL");
            }
            else {
                // Only the first item in the list is displayed.
                this.manager.adItem = this.manager.items.get(0);
                if (this.manager.createBitmap()) {
                    // If the bitmap is built but the status is 0, the item is not shown: NO_FILL.
                    if (this.manager.adItem.getStatus() != 0) {
                        this.manager.report(0, "OK");
                    }
                    else {
                        this.manager.report(1, "NO_FILL");
                    }
                }
                else {
                    this.manager.report(1, "CREATE_BITMAP_FAILED");
                }
            }
        }
        else {
            this.manager.report(1, "GET_AD_FAILED");
        }
    }
}

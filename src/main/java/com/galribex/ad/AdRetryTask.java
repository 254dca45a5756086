/*
 * Re-fetches an ad on a timer until the server answers with a nonzero "res" or the per-id attempt
 * limit is reached. Each run bumps the id's count in the static map shared by every task, then
 * fetches. On a null reply or a zero "res", it posts a fresh task to the manager's handler 30
 * seconds later.
 */
package com.galribex.ad;

import android.os.Handler;

import com.galribex.util.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class AdRetryTask implements Runnable {
    private AdManager manager;
    private String adId;
    private String configKey;

    AdRetryTask(final AdManager adManager, final String adId, final String configKey) {
        this.manager = adManager;
        this.configKey = configKey;
        this.adId = adId;
    }

    @Override
    public final void run() {
        try {
            if (this.adId != null) {
                // The map is created lazily. Counts persist across tasks until an id gets a
                // nonzero reply or gives up.
                if (AdManager.retryCounts == null) {
                    AdManager.retryCounts = new HashMap<String, Integer>();
                }
                if (AdManager.retryCounts.isEmpty()) {
                    AdManager.retryCounts.put(this.adId, 0);
                }
                else if (AdManager.retryCounts.containsKey(this.adId)) {
                    int count = AdManager.retryCounts.get(this.adId);
                    // give up after the third retry
                    if (count == 3) {
                        AdManager.retryCounts.remove(this.adId);
                        return;
                    }
                    AdManager.retryCounts.put(this.adId, count + 1);
                }
                else {
                    AdManager.retryCounts.put(this.adId, 0);
                }
                final String response = AdManager.fetchAd(this.adId, this.configKey);
                if (response == null) {
                    if (this.manager.handler == null) {
                        // The handler is created on the thread running this task, which therefore
                        // needs a Looper; later posts reuse it.
                        this.manager.handler = new Handler();
                    }
                    this.manager.handler.postDelayed(new AdRetryTask(this.manager, this.adId, this.configKey), 30000L);
                }
                else {
                    // A nonzero "res" ends the chain without another post and drops the id's count.
                    // Invalid JSON is logged and also stops retrying.
                    final JSONObject object = new JSONObject(response);
                    if (object.optInt("res", 0) == 0) {
                        // The server message is only logged. The count is kept, so the next run
                        // increments it.
                        Logger.warn(object.optString("mg", ""));
                        if (this.manager.handler == null) {
                            this.manager.handler = new Handler();
                        }
                        this.manager.handler.postDelayed(new AdRetryTask(this.manager, this.adId, this.configKey), 30000L);
                    }
                    else {
                        AdManager.retryCounts.remove(this.adId);
                    }
                }
            }
        }
        catch (JSONException ex) {
            Logger.error("", ex);
        }
    }
}

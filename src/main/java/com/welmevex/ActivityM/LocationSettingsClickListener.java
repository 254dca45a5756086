/*
 * Click handler that cancels its dialog and then opens the system location source settings screen
 * through the stored Main_ac. The location settings screen is reached with
 * Settings.ACTION_LOCATION_SOURCE_SETTINGS.
 */
package com.welmevex.ActivityM;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements android.view.View.OnClickListener {
    final Main_ac activity;
    private final Dialog dialog;

    LocationSettingsClickListener(Main_ac activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
}

/*
 * Background thread that shows the crash_tip toast for the crash handler.
 */
package com.welmevex.app;

import android.os.Looper;
import android.widget.Toast;

import com.welmevex.R;

class CrashToastThread extends Thread {
    final CustomException owner;
    CrashToastThread(CustomException owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // Toast needs a Looper on its thread, and loop() keeps this thread alive so the toast can
        // display.
        Looper.prepare();
        Toast.makeText(owner.context, R.string.crash_tip, Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}

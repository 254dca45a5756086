/*
 * Application subclass that installs CustomException as the process-wide uncaught exception
 * handler at startup and holds shared string keys.
 */
package com.welmevex.app;

import android.app.Application;

public class AppApplication extends Application {
    /**
     * These keys are instance fields, not constants, so code reads them through the AppApplication
     * object.
     */
    public String ACTION_PUT_TS_ISOK = "tsisok";
    public String ACTION_PUT_TS_ERROR_TSID = "tserrorid";
    public String ACTION_PUT_HUIFU_ISOK = "huifuisok";
    public String ACTION_PUT_HUIFU_SERROR_ARRAY = "hferror";
    public String ACTION_ERROR_CHANNEL_CLINE = "channelerror";

    public String ACTION_PARCELABLE_NAME_TUI = "pf_tui"; //推的名称
    public String ACTION_PARCELABLE_NAME_HUIFU = "pf_huifu"; //回复的名称
    public String ACTION_PARCELABLE_NAME_CAINA = "pf_caina"; //采纳的名称

    public String ACTION_FATHER_KEY = "keymain";

    public  String ACTION_TS_DOWN_DELLLIVE = "dillts";

    public AppApplication() {
        super();
    }

    public void onCreate() {
        super.onCreate();
        // Doing this in onCreate puts the handler in place before any activity starts.
        CustomException.getInstance().init(this);
    }
}

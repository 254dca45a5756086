/*
 * Handles broadcasts whose action is "Main_ac". The int extra stored under
 * activity.app.ACTION_FATHER_KEY selects a WebZYService message code, and each case reads its own
 * extras and calls back into Main_ac to show a toast, update the UI or store data. Each case runs
 * inside its own try/catch, so a missing or mistyped extra only prints a stack trace. Codes that
 * are not listed reach default and are ignored.
 */
package com.welmevex.ActivityM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.po.channelpo.PchannelGotoCaina;
import com.welmevex.po.channelpo.PchannelGotohf;
import com.welmevex.po.channelpo.PchannelGotot;
import com.welmevex.service.WebZYService;

class MainActionReceiver extends BroadcastReceiver {
    final Main_ac activity;

    MainActionReceiver(Main_ac activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if ("Main_ac".equals(action)) {
            switch (intent.getIntExtra(activity.app.ACTION_FATHER_KEY, 0)) {
                case WebZYService.TANK_ANDMIN_PUTTS:
                    try {
                        // On success for a publish result, a toast is shown and the titles are
                        // refreshed through HomeFragment. On failure, Main_ac is asked to delete
                        // the item whose id came back in ACTION_PUT_TS_ERROR_TSID, and then the
                        // error toast is shown.
                        boolean isOk = intent.getBooleanExtra(activity.app.ACTION_PUT_TS_ISOK,
                                false);
                        if (isOk) {
                            Toast.makeText(activity, R.string.ok_fabu,
                                    Toast.LENGTH_SHORT).show();
                            activity.homeFragment.refreshTitles();
                        } else {
                            String failedTsId = intent.getStringExtra(activity.app.ACTION_PUT_TS_ERROR_TSID);
                            activity.deleteTs(failedTsId);
                            Toast.makeText(activity, R.string.error_fabu,
                                    Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    break;
                case WebZYService.TANK_ANDMIN_HUIFU:
                    try {
                        boolean isOk = intent.getBooleanExtra(activity.app.ACTION_PUT_HUIFU_ISOK, false);
                        if (isOk) {
                            // The reply array is read by position. Element 2 is passed both as the
                            // second and as the last argument, with elements 0 and 1 placed in
                            // between, and the account and username come from Main_ac.ANDMIN_USER.
                            // A non-empty array with fewer than three elements throws
                            // ArrayIndexOutOfBoundsException, which the catch below handles.
                            String huifuArray[] = intent
                                    .getStringArrayExtra(activity.app.ACTION_PUT_HUIFU_SERROR_ARRAY);
                            if (huifuArray != null && huifuArray.length > 0) {
                                activity.savehufui(Main_ac.ANDMIN_USER.getAppzhanghu(),
                                        huifuArray[2], Main_ac.ANDMIN_USER.getAppzhanghu(), huifuArray[0],
                                        huifuArray[1], Main_ac.ANDMIN_USER.getAppzhUsername(), huifuArray[2]);
                            }
                        } else {
                            Toast.makeText(activity, R.string.error_tsopen_view_iskill,
                                    Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    break;
                case WebZYService.TANK_ANDMIN_HUIFU_CHANNEL:
                    try {
                        boolean isOk = intent.getBooleanExtra(activity.app.ACTION_PUT_HUIFU_ISOK, false);
                        // Channel replies only report success or failure with a toast, and nothing
                        // is stored.
                        if (isOk) {
                            Toast.makeText(activity, R.string.ok_huifu,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, R.string.error_huifu,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    break;
                case WebZYService.TANK_SHARK_BUTTON_BANGDAN:
                    try {
                        // every second signal starts again, the others stop
                        activity.shakeSignalCount++;
                        // shakeSignalCount is a field on Main_ac, so the count carries across
                        // broadcasts. The first signal raises it to 1, which is odd and stops the
                        // animation, and the second raises it to 2, which starts it.
                        if (activity.shakeSignalCount % 2 == 0) {
                            activity.shakeDrawable.start();
                        } else {
                            activity.shakeDrawable.stop();
                        }
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    break;
                case WebZYService.CHANNEL_MESSAGE_HUIFU:
                    try {
                        // The three channel message cases follow one pattern. Each reads a
                        // Serializable extra, casts it to the expected type and forwards it only
                        // when present, and a wrong type throws ClassCastException, which is
                        // caught.
                        PchannelGotohf huifu = (PchannelGotohf) intent
                                .getSerializableExtra(activity.app.ACTION_PARCELABLE_NAME_HUIFU);
                        if (huifu != null) {
                            activity.comeTShuifu(huifu);
                        }
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    break;
                case WebZYService.CHANNEL_MESSAGE_TUI:
                    try {
                        PchannelGotot tui = (PchannelGotot) intent
                                .getSerializableExtra(activity.app.ACTION_PARCELABLE_NAME_TUI);
                        if (tui != null) {
                            activity.comeTStui(tui);
                        }
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    break;
                case WebZYService.CHANNEL_MESSAGE_CAINA:
                    try {
                        PchannelGotoCaina caina = (PchannelGotoCaina) intent
                                .getSerializableExtra(activity.app.ACTION_PARCELABLE_NAME_CAINA);
                        if (caina != null) {
                            activity.comeTSgood(caina);
                        }
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    break;
                case WebZYService.CHANNEL_ERRORY_FINISHCONNECT:
                    try {
                        // When the extra is missing, 199 is what gets passed to uiException.
                        int errorCode = intent.getIntExtra(activity.app.ACTION_ERROR_CHANNEL_CLINE, 199);
                        activity.uiException(errorCode);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                case WebZYService.CHANNEL_MESSAGE_SHARKTITLE:
                    try {
                        activity.shakeTab();
                    } catch (Exception exception1) {
                        exception1.printStackTrace();
                    }
                    break;
                case WebZYService.TANK_TS_DOWN_DELLLIVE:
                    try {
                        // getStringExtra returns null when the extra is absent, and that null is
                        // passed on to quoteSqldoUpdateLive unchanged.
                        String downDellLive = intent.getStringExtra(activity.app.ACTION_TS_DOWN_DELLLIVE);
                        activity.quoteSqldoUpdateLive(downDellLive);
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                    break;
                default:
                    break;

            }
        }
    }
}

/*
 * Builds a market-details intent for the game's own package and pins it to the vivo game center
 * app, so no other store answers it, then starts it. When no activity handles the intent, the
 * failure is only logged and the caller gets no result.
 */
package com.renvanex.ymnsdk.vivo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.renvanex.ymnsdk.util.Logger;

/**
 * Opens this game's page in the vivo game center, where the player can update it.
 */
public class VivoGameCenterUpdateUtils {
    private static final String TAG = "VivoGameCenterUpdate";
    private static final String GAME_CENTER_PACKAGE = "com.vivo.game";

    public static void autoUpdateData(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.setPackage(GAME_CENTER_PACKAGE);
        // NEW_TASK lets the game center open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "autoUpdateData: no vivo game center: " + e.getMessage());
        }
    }
}

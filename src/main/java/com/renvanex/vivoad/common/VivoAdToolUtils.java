/*
 * Two platform helpers for the ad plug-in: reading a value from the application's manifest
 * meta-data, and putting an activity's window into immersive fullscreen. getMetaData logs a failed
 * package lookup and returns null, which is the same answer as for a missing key. Callers
 * therefore cannot tell the two cases apart.
 */
package com.renvanex.vivoad.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.renvanex.ymnsdk.util.Logger;

public class VivoAdToolUtils {
    private static final String TAG = "VivoAdToolUtils";

    /**
     * The application's meta-data value under key as a string (numbers too), or null when there
     * is none.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf turns a non-string meta-data value, such as one declared as a
                // number in the manifest, into text.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getMetaData: " + e.getMessage());
        }
        return null;
    }

    /**
     * Hides the navigation bar in sticky immersive mode, so the ad fills the screen.
     */
    public static void sysfunc_hide_BottomUIMenu(Activity activity) {
        // Setting these flags replaces any earlier system UI visibility flags on the decor view.
        // In sticky mode, a swipe shows the bars briefly and they then hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}

/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): the exit float ad, there once SDK
 * init succeeded, shown as a dialog with a close control.
 */
package com.vivo.mobilead.unified.exitFloat;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdStandIn;

public class UnifiedVivoExitFloadAdHelper {
    private static final String POSITION_ID = "exit-float";

    public static boolean hasAd() {
        return VivoAdManager.getInstance().isInitialized();
    }

    public static void showAd(Activity activity, UnifiedVivoExitFloatExtraAdListener listener) {
        AdStandIn.showDialog(activity, POSITION_ID, v -> listener.onAdClick(0), listener::onAdClose, listener::onAdShow);
    }
}

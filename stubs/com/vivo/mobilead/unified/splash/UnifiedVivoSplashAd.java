/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a splash ad: ready with its view,
 * shown, and over after SHOW_MILLIS; a destroyed splash reports nothing more.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdStandIn;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd {
    public static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private boolean destroyed;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        VivoAdError error = AdStandIn.checkPositionId(params.getPositionId());
        AdStandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            listener.onAdReady(AdStandIn.adView(activity, params.getPositionId(), v -> listener.onAdClick(), null));
            AdStandIn.post(() -> {
                if (!destroyed) {
                    listener.onAdShow();
                }
            });
            // The vivo splash ad has a skip control and reports its use through onAdSkip; this
            // stub offers none, so the ad ends only by this timer or by destroy.
            AdStandIn.postDelayed(() -> {
                if (!destroyed) {
                    listener.onAdTimeOver();
                }
            }, SHOW_MILLIS);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}

/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): an interstitial, shown once ready
 * as a dialog with a close control.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdStandIn;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private boolean ready;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Readiness here depends only on a non-empty position id, whereas the vivo SDK fetches the
     * interstitial from its ad servers, so a real load can also fail for network or fill reasons.
     */
    public void loadAd() {
        VivoAdError error = AdStandIn.checkPositionId(params.getPositionId());
        AdStandIn.post(() -> {
            if (error != null) {
                listener.onAdFailed(error);
            } else {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        if (!ready) {
            Log.w("UnifiedVivoInterstitialAd", "showAd: no ad ready");
            return;
        }
        ready = false;
        AdStandIn.showDialog(activity, params.getPositionId(), v -> listener.onAdClick(), listener::onAdClose,
                listener::onAdShow);
    }
}

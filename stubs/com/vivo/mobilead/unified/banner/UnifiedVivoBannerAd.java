/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a banner: ready with its view,
 * then shown; a destroyed banner reports nothing more.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdStandIn;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Nothing is fetched over the network here: the outcome depends only on whether the position
     * id is empty, unlike the vivo SDK, which requests the banner from its ad servers.
     */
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
            listener.onAdReady(AdStandIn.adView(activity, params.getPositionId(),
                    v -> listener.onAdClick(), v -> listener.onAdClose()));
            AdStandIn.post(() -> {
                if (!destroyed) {
                    listener.onAdShow();
                }
            });
        });
    }

    public void destroy() {
        destroyed = true;
    }
}

/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): loads native ads: as many
 * responses as asked for, or an error for an empty position id.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.AdStandIn;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdError error = AdStandIn.checkPositionId(params.getPositionId());
        List<NativeResponse> responses = new ArrayList<>();
        for (int i = 0; error == null && i < params.getAdCount(); i++) {
            responses.add(new NativeResponse(params.getPositionId(), listener));
        }
        AdStandIn.post(() -> {
            if (error != null) {
                listener.onNoAD(new AdError(error.getCode(), error.getMsg()));
            } else {
                listener.onADLoaded(responses);
            }
        });
    }
}

/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): one native ad, whose texts come
 * from its position id. Registering a container shows it: the container's clicks are reported as
 * clicks.
 */
package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.AdStandIn;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

public class NativeResponse {
    private final String positionId;
    private final NativeAdListener listener;

    public NativeResponse(String positionId, NativeAdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    public int getAdType() {
        return 1;
    }

    public String getTitle() {
        return AdStandIn.label(positionId);
    }

    public String getDesc() {
        return positionId + " description";
    }

    public String getAdTag() {
        return positionId + " tag";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public void registerView(VivoNativeAdContainer container, View clickView) {
        container.setOnClickListener(v -> listener.onClick(this));
        AdStandIn.post(() -> listener.onAdShow(this));
    }
}

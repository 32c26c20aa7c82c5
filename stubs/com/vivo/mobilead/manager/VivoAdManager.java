/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): SDK init, which succeeds with a
 * media id and fails without, and the app's answer on personal recommendation, which every load
 * asks.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdStandIn;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final int ERROR_NO_MEDIA_ID = 401;
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private VAdConfig config;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig adConfig, VInitCallback callback) {
        if (TextUtils.isEmpty(adConfig.getMediaId())) {
            AdStandIn.post(() -> callback.failed(new VivoAdError(ERROR_NO_MEDIA_ID, "media id is empty")));
            return;
        }
        config = adConfig;
        AdStandIn.post(callback::suceess);
    }

    public boolean isInitialized() {
        return config != null;
    }

    public boolean isPersonalRecommend() {
        return config != null && config.getCustomController() != null
                && config.getCustomController().isCanPersonalRecommend();
    }
}

/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): what the exit float ad reports.
 */
package com.vivo.mobilead.unified.exitFloat;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoExitFloatExtraAdListener {
    void onAdShow();

    void onAdClick(int clickArea);

    void onAdFailed(VivoAdError vivoAdError);

    void onAdClose();
}

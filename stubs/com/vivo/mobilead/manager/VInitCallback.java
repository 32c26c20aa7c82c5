/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): what SDK init reports.
 */
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError vivoAdError);
}

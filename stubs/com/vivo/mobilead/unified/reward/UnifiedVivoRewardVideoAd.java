/*
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a rewarded video: ready and
 * cached, then, once shown, played through to its reward and closed.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdStandIn;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        VivoAdError error = AdStandIn.checkPositionId(params.getPositionId());
        AdStandIn.post(() -> {
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            ready = true;
            listener.onAdReady();
            if (mediaListener != null) {
                mediaListener.onVideoCached();
            }
        });
    }

    public void showAd(Activity activity) {
        if (!ready) {
            Log.w("UnifiedVivoRewardVideoAd", "showAd: no video ready");
            return;
        }
        ready = false;
        // The vivo SDK plays the video full screen and reports the reward only once it has been
        // watched; this stub plays nothing and reports show, start, completion, reward and close
        // together in one posted task.
        AdStandIn.post(() -> {
            listener.onAdShow();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoCompletion();
            }
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}

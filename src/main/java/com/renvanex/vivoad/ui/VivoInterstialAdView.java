/*
 * Loads and shows a vivo unified interstitial for VivoAdApi, keeping one instance in a static
 * field. getInstance either builds the instance, which starts the load at once, or reuses it and
 * reports whether the ad is ready. showAd then displays it on the UI thread. SDK events go to
 * VivoAdApi's callback tagged with the current methodName. A failure, close or click ends the
 * instance through close, so the next getInstance builds and loads a new one.
 */
package com.renvanex.vivoad.ui;

import android.app.Activity;

import com.renvanex.ymnsdk.util.Logger;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class VivoInterstialAdView implements UnifiedVivoInterstitialAdListener {


    private static final String TAG = "InterstitialAd";

    private Activity activity;
    private UnifiedVivoInterstitialAd unifiedVivoInterstitialAd;
    private static volatile VivoInterstialAdView adView;
    /**
     * Set by onAdReady and cleared by close; static, so it tracks only the current instance.
     */
    private static boolean VIVO_INTERSTITIAL_LOAD_FLAG = false;

    /**
     * Replaced by showAd, so events after a show carry the show's name.
     */
    private String methodName = "";

    /**
     * Loading starts as soon as the object is built, and showAd displays the ad later. Events
     * carry methodName until showAd sets its own.
     */
    private VivoInterstialAdView(Activity activity, String interstitialId, String methodName) {
        this.activity = activity;
        this.methodName = methodName;
        if (unifiedVivoInterstitialAd == null) {
            AdParams.Builder builder = new AdParams.Builder(interstitialId);
            unifiedVivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, builder.build(), this);
        }
        VivoAdApi.getVivoAdCallBack().onAdLoadApi(VivoAdCallBack.INTERSTIALAD, methodName);
        unifiedVivoInterstitialAd.loadAd();
    }

    public static VivoInterstialAdView getInstance(Activity activity, String interstitialId, String methodName) {
        // Only a new instance loads; a reused one keeps its ad and id and ignores the new
        // interstitialId and activity.
        if (adView == null) {
            synchronized (VivoInterstialAdView.class) {
                if (adView == null) {
                    adView = new VivoInterstialAdView(activity, interstitialId, methodName);
                }
            }
        }
        // For a fresh instance this reports loading unless onAdReady already ran during
        // construction.
        if (VIVO_INTERSTITIAL_LOAD_FLAG) {
            VivoAdApi.getVivoAdCallBack().onAdLoaded(VivoAdCallBack.INTERSTIALAD, methodName);
        } else {
            VivoAdApi.getVivoAdCallBack().onAdLoading(VivoAdCallBack.INTERSTIALAD, methodName);
        }
        return adView;
    }

    @Override
    public void onAdReady() {
        Logger.d(TAG, "onAdReady: ");
        VivoAdApi.getVivoAdCallBack().onAdReady(VivoAdCallBack.INTERSTIALAD, methodName);
        // The flag is set after onAdReady is sent, so a getInstance made from inside that callback
        // still reports loading.
        VIVO_INTERSTITIAL_LOAD_FLAG = true;
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        String msg = vivoAdError.getCode() + "|" + vivoAdError.getMsg();
        Logger.e(TAG, "onAdFailed: " + msg);
        VivoAdApi.getVivoAdCallBack().onNoAD(VivoAdCallBack.INTERSTIALAD, msg, methodName);
        // Failing ends the instance, so the next startInterstialAd loads anew.
        close();
    }

    @Override
    public void onAdShow() {
        Logger.d(TAG, "onAdShow: ");
        VivoAdApi.getVivoAdCallBack().onADPresent(VivoAdCallBack.INTERSTIALAD, methodName);
    }

    @Override
    public void onAdClose() {
        VivoAdApi.getVivoAdCallBack().onADDismissed(VivoAdCallBack.INTERSTIALAD, methodName);
        close();
    }

    @Override
    public void onAdClick() {
        VivoAdApi.getVivoAdCallBack().onADClicked(VivoAdCallBack.INTERSTIALAD, methodName);
        // A click ends the instance like a close. A later onAdClose still reaches this listener,
        // but its close no longer changes the shared state.
        close();
    }

    public void showAd(String methodName) {
        Logger.d(TAG, "showAd:methodName :" + methodName);
        // Stored before posting, so events arriving after this call carry the new name.
        this.methodName = methodName;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread; with no SDK ad the caller hears onAdShowCheckFail and the
                // instance is ended.
                if (unifiedVivoInterstitialAd != null) {
                    unifiedVivoInterstitialAd.showAd();
                } else {
                    VivoAdApi.getVivoAdCallBack().onAdShowCheckFail(VivoAdCallBack.INTERSTIALAD, methodName);
                    close();
                }
            }
        });
    }

    /**
     * Only clears the static handle and the ready flag while they are still this instance's,
     * without dismissing the SDK ad. VivoAdApi keeps its own reference until closeInterstialAd
     * runs.
     */
    public void close() {
        if (adView == this) {
            adView = null;
            VIVO_INTERSTITIAL_LOAD_FLAG = false;
        }
        Logger.i("关闭---------");
    }
}

/*
 * Keeps one reward video ad at a time in a static instance. The first getInstance call creates it,
 * and creating it starts loading and reports a load request. Later calls report loaded or loading,
 * depending on whether the video has been cached. playVideoAD shows the ad on the activity
 * captured at creation, and both SDK listeners forward each event to the shared ad callback,
 * tagged with the method name from creation. Close, load failure and video error call onCloseAd,
 * which clears the instance and the load flag so that the next getInstance builds and loads a
 * fresh ad.
 */
package com.renvanex.vivoad.ui;

import android.app.Activity;

import com.renvanex.ymnsdk.util.Logger;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class VivoVideoAdView  {
    private static VivoVideoAdView vivoVideoAdView;
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private Activity activity;
    private String methodName = "";
    /**
     * Builds the request from the position id alone, attaches both listeners before loadAd, and
     * starts loading at once, so obtaining the instance is what triggers the load.
     */
    private VivoVideoAdView(String positionId, Activity activity,String methodName) {
        this.activity = activity;
        this.methodName = methodName;
        AdParams.Builder builder = new AdParams.Builder(positionId);
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
        VivoAdApi.getVivoAdCallBack().onAdLoadApi(VivoAdCallBack.VIDEO,methodName);
    }
    /**
     * Static flag, set true only in onVideoCached and cleared in onCloseAd; for an existing
     * instance it decides whether getInstance reports loaded or loading.
     */
    private static boolean vivoVideo_loadFlag ;
    public static VivoVideoAdView getInstance(String positionId, Activity activity,String methodName) {
        if (vivoVideoAdView == null) {
            synchronized (VivoBannerAdShowView.class) {
                // A second check inside the lock makes sure two threads that pass the first check
                // together create only one instance.
                if (vivoVideoAdView == null) {
                    vivoVideoAdView = new VivoVideoAdView(positionId, activity,methodName);
                }
            }
        } else {
            // For an existing instance, the methodName argument tags only this status report; the
            // instance's listeners keep using the method name it was created with.
            if (vivoVideo_loadFlag){
                VivoAdApi.getVivoAdCallBack().onAdLoaded(VivoAdCallBack.VIDEO,methodName);
            }else {
                VivoAdApi.getVivoAdCallBack().onAdLoading(VivoAdCallBack.VIDEO,methodName);
            }
        }
        return vivoVideoAdView;
    }

    private static final String TAG = "VideoAdView ： ";

    /**
     * methodName2 tags only the show request and check-fail reports; the events that follow from
     * the SDK are tagged with the creation-time methodName. showAd is called whether or not the
     * load flag is set.
     */
    public void playVideoAD(String methodName2) {

        Logger.d(TAG, "playVideoAD: methodName :"+methodName2);
        if (vivoRewardVideoAd != null){
            vivoRewardVideoAd.showAd(activity);
            VivoAdApi.getVivoAdCallBack().onAdShowApi(VivoAdCallBack.VIDEO,methodName2);
        } else {
            Logger.i("本地没有广告");
            VivoAdApi.getVivoAdCallBack().onAdShowCheckFail(VivoAdCallBack.VIDEO,methodName2);
            onCloseAd();
        }
    }

    private final UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Logger.d("onAdReady");
            // Ready is reported both here and in onVideoCached, but only the cached callback sets
            // vivoVideo_loadFlag.
            VivoAdApi.getVivoAdCallBack().onAdReady(VivoAdCallBack.VIDEO,methodName);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Logger.e("onAdFailed:" + vivoAdError.getMsg());
            // Sends code and message joined by "|", for example "5|x", then clears the instance so
            // the next getInstance retries the load.
            VivoAdApi.getVivoAdCallBack().onNoAD(VivoAdCallBack.VIDEO,vivoAdError.getCode() + "|" + vivoAdError.getMsg(),methodName);
            onCloseAd();
        }

        @Override
        public void onAdClick() {
            Logger.d("onAdClick");
            VivoAdApi.getVivoAdCallBack().onADClicked(VivoAdCallBack.VIDEO,methodName);
        }

        @Override
        public void onAdShow() {
            Logger.d(TAG, "onAdShow: ");
            VivoAdApi.getVivoAdCallBack().onADPresent(VivoAdCallBack.VIDEO,methodName);
        }

        @Override
        public void onAdClose() {
            Logger.d(TAG, "onAdClose: ");
            VivoAdApi.getVivoAdCallBack().onADDismissed(VivoAdCallBack.VIDEO,methodName);
            // Reports the dismissal before clearing the static instance, so the callback still
            // sees the method name of this ad.
            onCloseAd();
        }

        @Override
        public void onRewardVerify() {
            Logger.d(TAG, "onRewardVerify: ");
            //激励回调
            VivoAdApi.getVivoAdCallBack().onAdRewardVerify(VivoAdCallBack.VIDEO,methodName);
        }
    };
    private static boolean vivoVideo_complete ;
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Logger.i(TAG, "onVideoStart");
            VivoAdApi.getVivoAdCallBack().onADVideoStart(VivoAdCallBack.VIDEO,methodName);
        }

        @Override
        public void onVideoPause() {
            Logger.d("onVideoPause");
            VivoAdApi.getVivoAdCallBack().onAdPause(VivoAdCallBack.VIDEO,methodName);
        }

        @Override
        public void onVideoPlay() {
            Logger.d(TAG,"onVideoPlay");
            VivoAdApi.getVivoAdCallBack().onADVideoPlay(VivoAdCallBack.VIDEO,methodName);
        }

        @Override
        public void onVideoCompletion() {
            Logger.i(TAG, "onVideoCompletion");
            VivoAdApi.getVivoAdCallBack().onAdCompletion(VivoAdCallBack.VIDEO,methodName);
            vivoVideo_complete = true;
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Logger.e(TAG, "onVideoError:" + vivoAdError.getMsg());
            String errorMsg = "error code : " + vivoAdError.getCode() + " error msg :" + vivoAdError.getMsg();
            VivoAdApi.getVivoAdCallBack().onAdShowFail(VivoAdCallBack.VIDEO,errorMsg,methodName);
            onCloseAd();
        }

        @Override
        public void onVideoCached() {
            Logger.i(TAG, " onVideoCached");
            VivoAdApi.getVivoAdCallBack().onAdReady(VivoAdCallBack.VIDEO,methodName);
            // Set after the ready report; from then on getInstance reports onAdLoaded for this
            // instance until onCloseAd runs.
            vivoVideo_loadFlag = true;
        }
    };

    public void onResume() {


    }

    public void onPause() {

    }

    /**
     * 视频结束清理广告视图信息
     */
    public void onCloseAd() {
        // Only drops the static reference and the load flag; the next getInstance then constructs
        // and loads a new ad.
        vivoVideoAdView = null;
        vivoVideo_loadFlag = false;
    }
}

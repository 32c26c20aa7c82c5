/*
 * Static entry point that routes splash, native, interstitial, banner and rewarded-video requests
 * to their view classes and keeps the handle each one returns. Native, banner and interstitial
 * handles are static fields, so only one of each is tracked. Starting a native ad first closes the
 * tracked one, and the end and close methods call the view's close and then drop the handle. Video
 * methods are instance methods on the single instance from getInstance. The callback set through
 * setVivoAdCallBack receives all ad events, and the banner and interstitial views call it without
 * a null check, so it must be set before any start call.
 */
package com.renvanex.vivoad.ui;

import android.app.Activity;

import com.renvanex.ymnsdk.util.Logger;

public class VivoAdApi {
    private static final String TAG = "VivoAdApi : ";
    /**
     * Held on the singleton rather than statically, so the video methods only work through
     * getInstance().
     */
    private VivoVideoAdView vivoVideoAdView;
    private static VivoInterstialAdView vivoInterstialAdView;
    private static VivoAdCallBack vivoAdCallBack;
    private static VivoAdApi vivoAdApi = new VivoAdApi();
    /**
     * Handle for whichever native layout was started last; replaced on each successful
     * startNativeAd.
     */
    private static IVivoNativeAd nativeAdShowView;
    private static VivoBannerAdShowView bannerAdShowView;

    /**
     * 设置广告回调
     *
     * @param callBack
     */
    public static void setVivoAdCallBack(VivoAdCallBack callBack) {
        vivoAdCallBack = callBack;
    }


    public static VivoAdCallBack getVivoAdCallBack() {
        return vivoAdCallBack;
    }

    /**
     * 获取instance
     *
     * @return
     */
    public static VivoAdApi getInstance() {
        return vivoAdApi;
    }

    /**
     * 开屏广告
     *
     * @param activity            activity
     * @param positionId          id
     * @param methodName          methodName
     */
    public static void startSplashAd(Activity activity, String positionId
            , String methodName) {
        // Splash ads keep no handle here, so nothing in this class can close them.
        VivoSplashAdView.starter(activity,positionId,methodName);
    }

    /**
     * type selects layout 1 to 4, and only type 4 uses the title, content, icon and ad logo
     * placement strings. titleSize and contentSize must parse as floats, while contentColor and
     * bgUrl are passed on unchanged as strings.
     */
    public static void startNativeAd(Activity activity, String positionId, String x,
                                     String y, String width, String height,
                                     String titleColor, String titleSize, String contentColor, String contentSize, String bgUrl,
                                     String titleWidth, String titleHeight, String titleX, String titleY,
                                     String titleGravity, String contentWidth, String contentHeight, String contentX,
                                     String contentY, String contentGravity, String iconWidth, String iconHeight,
                                     String iconX, String iconY, String adLogoWidth, String adLogoHeight, String adLogoX, String adLogoY,
                                     String type, String methodName) {
        try {
            // All three values are parsed before anything is closed, so a non-numeric type,
            // titleSize or contentSize leaves the current native ad on screen and only logs the
            // error.
            int typeInt = Integer.parseInt(type);
            float contentSizeValue = Float.parseFloat(contentSize);
            float titleSizeValue = Float.parseFloat(titleSize);
            // Closing here keeps a single native ad tracked. An out-of-range type such as "5"
            // still passes this point: the old ad is closed, the default branch throws, and the
            // catch only logs, leaving no native ad.
            endNativeAd();//应该不用判空，直接关闭即可
            switch (typeInt) {
                case 1:
                        nativeAdShowView = VivoNativeAdShowView1.getInstance(activity, positionId, x, y, width, height, titleColor, contentColor, bgUrl, titleSizeValue, contentSizeValue, methodName);

                    break;
                case 2:
                        nativeAdShowView = VivoNativeAdShowView2.getInstance(activity, positionId, x, y, width, height, titleColor, contentColor, bgUrl, titleSizeValue, contentSizeValue, methodName);

                    break;
                case 3:
                        nativeAdShowView = VivoNativeAdShowView3.getInstance(activity, positionId, x, y, width, height, titleColor, contentColor, bgUrl, titleSizeValue, contentSizeValue, methodName);

                    break;
                case 4:
                        // Layout 4 gets the title and content sizes as floats but every placement
                        // value as the raw string.
                        nativeAdShowView = VivoNativeAdShowView4.getInstance(activity, positionId, x, y, width, height, titleColor, titleSizeValue, titleWidth, titleHeight, titleX, titleY, titleGravity, contentColor, contentSizeValue, contentWidth, contentHeight, contentX, contentY, contentGravity, iconWidth, iconHeight, iconX, iconY, adLogoWidth, adLogoHeight, adLogoX, adLogoY, methodName);


                    break;
                default:
                    throw new IllegalStateException("Unexpected type value: " + typeInt);
            }
        } catch (Exception e) {
            // Any failure, including one thrown inside a view's getInstance, is reported only
            // through the log; this method sends no callback.
            Logger.e(TAG, "endNativeAd: ERROR:" + e.getMessage());
        }

    }

    public static void startNativeAd(Activity activity, String positionId, String x,
                                     String y, String width, String height,
                                     String titleColor, String titleSize, String contentColor, String contentSize,
                                     String bgUrl, String type, String methodName) {
        // Delegates with every title, content, icon and logo placement value set to "0" and both
        // gravity strings empty, so callers of layouts 1 to 3 need not supply them.
        startNativeAd(activity, positionId, x, y,
                width, height, titleColor, titleSize,
                contentColor, contentSize, bgUrl, "0", "0", "0",
                "0", "", "0", "0", "0", "0",
                "", "0", "0", "0",
                "0", "0", "0","0","0",type,methodName);
    }

    /**
     * 关闭原生昂广告
     */
    public static void endNativeAd() {
            // Doing nothing when no ad is tracked lets startNativeAd call this unconditionally.
            if (nativeAdShowView != null) {
                Logger.i("关闭==endNativeAd====");
                nativeAdShowView.closeAd();
                nativeAdShowView = null;
            }
    }

    /**
     * Same as endNativeAd but asks the view for closeAdImmediate.
     */
    public static void endNativeAdImmediate() {
        if (nativeAdShowView != null) {
            Logger.e("关闭==endNativeAd====");
            nativeAdShowView.closeAdImmediate();
            nativeAdShowView = null;
        }
    }

    /**
     * Forgets the tracked ad without calling either close method, so the view is not asked to
     * close.
     */
    public static void endNativeAdNull() {
        if (nativeAdShowView != null) {
            Logger.e("关闭======");
            nativeAdShowView = null;
        }
    }
    /**
     * 开启插插屏告
     *
     * @param activity
     * @param interstialAdCode
     */
    public static void startInterstialAd(Activity activity, String interstialAdCode, String methodName) {
        // VivoInterstialAdView.getInstance reuses a live instance without reloading, so calling
        // this twice before the ad ends only re-reports the load state.
        vivoInterstialAdView = VivoInterstialAdView.getInstance(activity, interstialAdCode, methodName);
    }


    /**
     * 显示插屏广告
     */
    public static void showInterstialAd(String methodName) {
        // Null both before any startInterstialAd and after closeInterstialAd; the caller gets only
        // a log line, no callback.
        if (vivoInterstialAdView == null) {
            Logger.e("VivoAdApi : ", " the vivoInterstialAdView is null, 请先加载");
            return;
        }
        vivoInterstialAdView.showAd(methodName);
    }

    /**
     * 关闭插屏广告
     */
    public static void closeInterstialAd() {
        if (vivoInterstialAdView != null) {
            vivoInterstialAdView.close();
            // After this, showInterstialAd does nothing until startInterstialAd runs again.
            vivoInterstialAdView = null;
        }
    }

    /**
     * 开始加载banner
     *
     * @param activity   activity
     * @param bannerId   bannerId
     * @param position   position
     * @param x          x
     * @param y          y
     * @param methodName methodName
     */
    public static void startBannerAd(Activity activity, String bannerId, String position, String x, String y, String methodName) {
        // A live banner is reused and reloaded with its original id, position and offsets. New
        // values take effect only after endBannerAd, a failure or a close event has cleared it.
        bannerAdShowView = VivoBannerAdShowView.getInstance(activity, bannerId, position, x, y, methodName);
    }

    /**
     * 关闭banner 广告
     */
    public static void endBannerAd() {
        if (null != bannerAdShowView) {
            Logger.e("正在关闭banner");
            bannerAdShowView.closeAd();
            // The handle is dropped even though the window removal may still be pending on the UI
            // thread.
            bannerAdShowView = null;
        }
    }

    public static void endBannerAdImmediate() {
        if (null != bannerAdShowView) {
            Logger.e("正在关闭banner");
            bannerAdShowView.closeAdImmediate();
            bannerAdShowView = null;
        }
    }
    /**
     * 横屏
     * @param activity
     * @param positionId
     * @param methodName
     */
    public static void startSplashLandAd(Activity activity, String positionId
            , String methodName) {
        // Landscape counterpart of startSplashAd, also without a handle.
        VivoSplashLanAdView.starter(activity,positionId,methodName);
    }

    /**
     * 激励视频调用CodeID方法
     *
     * @param activity
     * @param positionId
     */
    public void startVideoAd(Activity activity, String positionId, String methodName) {
        // The previous handle is overwritten as it stands; closeVideoAd releases it through
        // onCloseAd.
        vivoVideoAdView = VivoVideoAdView.getInstance(positionId, activity, methodName);
    }

    public void showVideoAd(String methodName) {
        if (vivoVideoAdView != null) {
            // Does nothing if startVideoAd has not run or closeVideoAd has cleared the handle.
            vivoVideoAdView.playVideoAD(methodName);
        }
    }

    public void closeVideoAd() {
        if (vivoVideoAdView != null) {
            vivoVideoAdView.onCloseAd();
            vivoVideoAdView = null;
        }

    }

    /**
     * Forwards to the video view, and does nothing when no handle is held.
     */
    public void onResumeVideoAd() {
        if (vivoVideoAdView != null) {
            vivoVideoAdView.onResume();
        }
    }

    public void onPauseVideoAd() {
        if (vivoVideoAdView != null) {
            vivoVideoAdView.onPause();
        }

    }
}

/*
 * Bridges a plugin framework to the vivo ad SDK on vivo or BBK devices. The framework calls the
 * YFunction-annotated methods by name. The start methods read an ad position id through
 * getMetaData and forward it to VivoAdApi with a tag string naming the request. VivoAdApi reports
 * ad events through the callback field, which turns most of them into a numeric result code passed
 * to sendResult. The SDK is initialized in onInit when privacy consent is already recorded, or
 * otherwise on the first Activity context in onContextChanged; the static isInitSDK flag keeps the
 * second path from initializing again. The stored personalization choice is read by the SDK's
 * custom controller whenever the SDK asks for it.
 */
package com.renvanex.vivoad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.renvanex.vivoad.common.SharedPreferencesUtils;
import com.renvanex.vivoad.ui.VivoAdApi;
import com.renvanex.vivoad.ui.VivoAdCallBack;
import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.feature.protocol.YPlugin;
import com.renvanex.ymnsdk.util.Logger;
import com.renvanex.ymnsdk.util.cache.YmnSharedPreferencesUtils;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdHelper;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloatExtraAdListener;

/**
 * Registered as an application-entrance plugin with the FORCE policy; the framework dispatches
 * calls to the YFunction names declared below.
 */
@YPlugin(entrance = YPlugin.Entrance.APPLICATION, strategy = YPlugin.Policy.FORCE)
public class VivoAdInterface extends YmnPluginWrapper {
    /**
     * Metadata keys passed to getMetaData to look up the app id and ad position ids. The key for
     * the video id is "VIVO_VIDEO_AD_ID", which differs from the field name.
     */
    private final String VIVO_AD_APPID = "VIVO_AD_APPID";
    private final String SPLASH_AD_POSITION_ID = "SPLASH_AD_POSITION_ID";
    private final String SPLASH_LAND_AD_POSITION_ID = "SPLASH_LAND_AD_POSITION_ID";
    private final String VIVO_AD_BANNER_ID = "VIVO_AD_BANNER_ID";
    private final String VIVO_AD_INTERSTIAL_ID = "VIVO_AD_INTERSTIAL_ID";
    private final String NATIVE_AD_POSITION_ID = "NATIVE_AD_POSITION_ID";
    private final String VIDEO_AD_ID = "VIVO_VIDEO_AD_ID";

    /**
     * Result codes used as the first argument of sendResult, one per event kind. A reward
     * verification emits two of them, 60006 and 60015, with the same payload.
     */
    private static final int VIVO_AD_CLICK_ACTION = 60000;
    private static final int VIVO_AD_CLOSE_ACTION = 60001;
    private static final int VIVO_AD_ERROR_ACTION = 60002;
    private static final int VIVO_AD_SHOW_ACTION = 60003;
    private static final int VIVO_AD_READY_ACTION = 60004;
    private static final int VIVO_AD_COMPLETION_ACTION = 60005;
    private static final int VIVO_AD_REWARDVERIFY06 = 60006;
    private static final int VIVO_AD_LOADED_ACTION = 60007;
    private static final int VIVO_AD_LOADING_ACTION = 60008;
    private static final int VIVO_AD_LOAD_API_ACTION = 60009;
    private static final int VIVO_AD_CHECK_FAIL_ACTION = 60010;
    private static final int VIVO_AD_SHOW_API_ACTION = 60011;
    private static final int VIVO_AD_SHOW_FAIL_ACTION = 60012;
    private static final int VIVO_FROM_GAME = 60013;
    private static final int VIVO_ISNT_FROM_GAME = 60014;
    private static final int VIVO_AD_REWARDVERIFY = 60015;
    private static final int VIVO_AD_FLOAT_ERROR = 60016;
    private static final int VIVO_AD_VIDEO_START = 60017;
    private static final int VIVO_AD_VIDEO_PLAY = 60018;
    /**
     * YFunction names under which the methods are exposed. The start and show methods also pass
     * them to VivoAdApi as request tags, and judgeFromGame uses one as its result payload.
     */
    private static final String VIVOAD_START_SPLASH = "vivoad_start_splash";
    private static final String VIVOAD_CLOSE_BANNER = "vivoad_close_banner";
    private static final String VIVOAD_START_BANNER = "vivoad_start_banner";
    private static final String VIVOAD_START_INTERSTIAL = "vivoad_start_interstial";
    private static final String VIVOAD_SHOW_INTERSTIAL = "vivoad_show_interstial";
    private static final String VIVOAD_CLOSE_INTERSTIAL = "vivoad_close_interstial";
    private static final String VIVOAD_START_NATIVE = "vivoad_start_native";
    private static final String VIVOAD_CLOSE_NATIVE = "vivoad_close_native";
    private static final String VIVOAD_START_VIDEO = "vivoad_start_video";
    private static final String VIVOAD_SHOW_VIDEO = "vivoad_show_video";
    private static final String VIVOAD_CLOSE_VIDEO = "vivoad_close_video";
    private static final String VIVOAD_START_LAND_SPLASH = "vivoad_start_land_splash";
    private static final String VIVO_SHOW_FLOAT = "vivo_show_float";
    private static final String VIVO_IS_FROM_GAME = "vivo_is_from_game";


    private final String TAG = "VivoAdInterface";
    /**
     * isFirst makes ResourceHelper run only on the first onContextChanged of this instance.
     * isInitSDK is static, so the guard covers every instance in the process.
     */
    private boolean isFirst = true;
    private long secondTime = 0;
    private static volatile boolean isInitSDK = false;


    /**
     * Listener for the exit float ad shown by showFloat. Only a failure reaches the caller, as
     * code 60016 with the SDK's message; show, click and close are only logged.
     */
    private UnifiedVivoExitFloatExtraAdListener adListener = new UnifiedVivoExitFloatExtraAdListener() {
        @Override
        public void onAdShow() {
            Logger.i(TAG, "onAdShow");
        }

        @Override
        public void onAdClick(int clickArea) {
            Logger.i(TAG, "onAdClick");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Logger.i(TAG, "onAdFailed: " + error.getMsg());
            sendResult(VIVO_AD_FLOAT_ERROR, error.getMsg());
        }

        @Override
        public void onAdClose() {
            Logger.i(TAG, "onAdClose");
        }
    };

    /**
     * @Description 判断是否是vivo手机(广告只在vivo手机上显示)
     */
    private boolean isVivoPhone() {
        // Build.MANUFACTURER is lower-cased before matching. "vivo" or "Vivo X" pass the
        // startsWith test, "BBK" passes the contains test, and an empty or null value returns
        // false. Any other maker makes onInit and onContextChanged return early.
        if (TextUtils.isEmpty(Build.MANUFACTURER)) return false;
        if (Build.MANUFACTURER.toLowerCase().contains("bbk") || Build.MANUFACTURER.toLowerCase().startsWith("vivo")) {
            return true;
        }
        return false;
    }

    @Override
    public void onInit(Context context) {
        super.onInit(context);
        // On other devices this returns before the callback is registered, so VivoAdApi events are
        // never forwarded to sendResult there.
        if (!isVivoPhone()) {
            Logger.e(TAG, "vivo广告初始化失败：不是vivo手机");
            return;
        }

        // With consent already agreed, the SDK starts here and the flag blocks the second attempt
        // in onContextChanged. Without consent, init waits for the first Activity context.
        if (YmnSharedPreferencesUtils.isAgreeprivacy()) {
            initSDK(context);
            isInitSDK = true;
        }
        // The callback is registered on every vivo device, even when init is deferred, so events
        // from later ad calls are routed to sendResult.
        VivoAdApi.setVivoAdCallBack(callback);


    }

    @Override
    public void onContextChanged(Context context) {
        if (!isVivoPhone()) {
            Logger.e(TAG, "vivo广告初始化失败：不是vivo手机");
            return;
        }
        // Resource ids are set up before any Activity check, so this also runs for a non-Activity
        // context.
        if (isFirst) {
            ResourceHelper.initResourceR(context);
            isFirst = false;
        }
        // The SDK is initialized only from an Activity context; initSDK then uses its application
        // context. The flag is set right after the init call is issued, not when the success
        // callback fires, so a failed init is only logged and is not retried here.
        if (context instanceof Activity) {
            if (!isInitSDK) {
                initSDK(context);
                isInitSDK = true;
            }
        }
    }

    @YFunction(name = "set_ad_personal")
    public void set_ad_personal(String model) {
        // The value is stored under the same file and key that getSPPersonal reads, and
        // getActivity() must return an Activity when this is called. The controller in initSDK
        // reads the value on demand, so a later change applies to the SDK's later queries.
        SharedPreferences preferences = getActivity().getSharedPreferences("set_ad_personal", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("set_ad_personal", model);
        editor.apply();
    }

    private String getSPPersonal(){
        SharedPreferences preferences = getActivity().getSharedPreferences("set_ad_personal", Context.MODE_PRIVATE);
        // If nothing is stored, the result is "0", which the controller treats as personalization
        // disabled.
        return preferences.getString("set_ad_personal", "0");
    }

    /**
     * Adapts VivoAdApi events into sendResult calls. Each event passes the whichAd tag and an info
     * or extra string. Error events join the tag and message with a pipe, so whichAd
     * "vivoad_start_video" and message "timeout" become "vivoad_start_video|timeout".
     */
    private VivoAdCallBack callback = new VivoAdCallBack() {
        @Override
        public void onADClicked(String whichAd, String info) {
            Logger.i("那种广告的 onADClicked,whichAd :" + whichAd);
            sendResult(VIVO_AD_CLICK_ACTION, whichAd, info);
        }

        @Override
        public void onADDismissed(String whichAd, String info) {
            Logger.i("那种广告的关掉" + whichAd);
            sendResult(VIVO_AD_CLOSE_ACTION, whichAd, info);
        }

        @Override
        public void onNoAD(String whichAd, String errMessage, String extra) {
            Logger.i("那种广告的错误" + whichAd + ", errMessage" + errMessage);
            sendResult(VIVO_AD_ERROR_ACTION, whichAd + "|" + errMessage, extra);
        }

        @Override
        public void onADVideoPlay(String whichAd, String extra) {
            sendResult(VIVO_AD_VIDEO_PLAY, whichAd, extra);
        }

        @Override
        public void onADVideoStart(String whichAd, String extra) {
            sendResult(VIVO_AD_VIDEO_START, whichAd, extra);
        }

        @Override
        public void onADPresent(String whichAd, String info) {
            Logger.i("那种广告的展示" + whichAd);
            sendResult(VIVO_AD_SHOW_ACTION, whichAd, info);
        }

        @Override
        public void onAdReady(String whichAd, String info) {
            Logger.i("那种广告的准备" + whichAd);
            sendResult(VIVO_AD_READY_ACTION, whichAd, info);
        }

        @Override
        public void onAdCompletion(String whichAd, String info) {
            Logger.i("那种广告的播放完成" + whichAd);
            sendResult(VIVO_AD_COMPLETION_ACTION, whichAd, info);
        }

        @Override
        public void onAdPause(String whichAd, String info) {
            // Pause is the only event that is logged without a result being sent.
            Logger.i("那种广告的挂起" + whichAd);
        }

        @Override
        public void onAdLoaded(String whichAd, String info) {
            Logger.i("那种广告的已加载过" + whichAd);
            sendResult(VIVO_AD_LOADED_ACTION, whichAd, info);
        }

        @Override
        public void onAdLoading(String whichAd, String info) {
            Logger.i("那种广告的正在加载中 : " + whichAd);
            sendResult(VIVO_AD_LOADING_ACTION, whichAd, info);
        }

        @Override
        public void onAdLoadApi(String whichAd, String info) {
            Logger.i("那种广告的调起加载api , whichAd :" + whichAd);
            sendResult(VIVO_AD_LOAD_API_ACTION, whichAd, info);
        }

        @Override
        public void onAdShowCheckFail(String whichAd, String info) {
            Logger.i("那种广告的显示校验失败 :" + whichAd);
            sendResult(VIVO_AD_CHECK_FAIL_ACTION, whichAd, info);
        }

        @Override
        public void onAdShowApi(String whichAd, String info) {
            Logger.i("那种广告的显示api调用,whichAd : " + whichAd);
            sendResult(VIVO_AD_SHOW_API_ACTION, whichAd, info);
        }

        @Override
        public void onAdShowFail(String whichAd, String errMessage, String extra) {
            Logger.e("那种广告的显示失败 ", "whichAd : " + whichAd + ", errMessage : " + errMessage);
            sendResult(VIVO_AD_SHOW_FAIL_ACTION, whichAd + "|" + errMessage, extra);
        }

        @Override
        public void onAdRewardVerify(String whichAd, String info) {
            Logger.i("那种广告的激励校验,whichAd : " + whichAd);
            // Both reward codes are sent in this order with identical arguments, so a listener
            // that watches for either code receives the event.
            sendResult(VIVO_AD_REWARDVERIFY06, whichAd, info);
            sendResult(VIVO_AD_REWARDVERIFY, whichAd, info);
        }
    };


    @YFunction(name = VIVOAD_START_SPLASH)
    public void startSplash() {
        Logger.i("闪屏广告");
        VivoAdApi.startSplashAd(getActivity(), getMetaData(SPLASH_AD_POSITION_ID), VIVOAD_START_SPLASH);

    }

    @YFunction(name = VIVOAD_START_LAND_SPLASH)
    public void startLandSplash() {
        Logger.i("横屏闪屏广告");
        VivoAdApi.startSplashLandAd(getActivity(), getMetaData(SPLASH_LAND_AD_POSITION_ID), VIVOAD_START_LAND_SPLASH);
    }

    @YFunction(name = VIVOAD_START_BANNER)
    public void startBanner(String gravity, String x, String y) {
        Logger.i("Banner广告");
        // The three-argument form tags its request with ";x+y", which tells it apart from the
        // gravity-only form. That form passes "0","0" as offsets and the bare tag.
        VivoAdApi.startBannerAd(getActivity(), getMetaData(VIVO_AD_BANNER_ID), gravity, x, y, VIVOAD_START_BANNER + ";x+y");
    }

    @YFunction(name = VIVOAD_START_BANNER)
    public void startBanner(String gravity) {
        Logger.i("Banner广告");
        VivoAdApi.startBannerAd(getActivity(), getMetaData(VIVO_AD_BANNER_ID), gravity, "0", "0", VIVOAD_START_BANNER);

    }

    @YFunction(name = VIVOAD_START_INTERSTIAL)
    public void startInterstial() {
        Logger.i("加载插屏广告");
        VivoAdApi.startInterstialAd(getActivity(), getMetaData(VIVO_AD_INTERSTIAL_ID), VIVOAD_START_INTERSTIAL);
    }

    @YFunction(name = VIVOAD_SHOW_INTERSTIAL)
    public void showInterstial() {
        Logger.d(TAG, "showInterstial: ");
        // No position id or Activity is passed here, so this relies on an ad already loaded by
        // startInterstial.
        VivoAdApi.showInterstialAd(VIVOAD_SHOW_INTERSTIAL);
    }

    @YFunction(name = VIVOAD_CLOSE_INTERSTIAL)
    public void closeInterstial() {
        Logger.i("关闭插屏广告");
        VivoAdApi.closeInterstialAd();
    }

    @YFunction(name = VIVOAD_START_NATIVE)
    public void startNative(String x, String y, String width, String height, String titleColor,
                            String contentColor, String bgUrl, String titleSize, String contentSize, String type) {
        Logger.i("本地广告", "========" + getMetaData(NATIVE_AD_POSITION_ID) + "===" + x);
        // The arguments follow VivoAdApi's order, which differs from this method's. titleSize
        // comes before contentColor, and contentSize comes before bgUrl. The ";10" suffix is this
        // form's parameter count.
        VivoAdApi.startNativeAd(getActivity(), getMetaData(NATIVE_AD_POSITION_ID), x, y, width, height,
                titleColor, titleSize, contentColor, contentSize, bgUrl, type, VIVOAD_START_NATIVE + ";10");
    }

    @YFunction(name = VIVOAD_START_NATIVE)
    public void startNative(String x, String y, String width, String height, String titleColor,
                            String contentColor, String titleSize, String contentSize, String type) {
        Logger.i("本地广告", "========" + getMetaData(NATIVE_AD_POSITION_ID) + "===" + x);
        // This is the nine-argument form. Here bgUrl is passed as null, and ";9" marks it.
        VivoAdApi.startNativeAd(getActivity(), getMetaData(NATIVE_AD_POSITION_ID), x, y, width, height,
                titleColor, titleSize, contentColor, contentSize, null, type, VIVOAD_START_NATIVE + ";9");
    }

    @YFunction(name = VIVOAD_START_NATIVE)
    public void startNative(String x, String y, String width, String height, String titleColor, String titleSize,
                            String titleWidth, String titleHeight, String titleX, String titleY, String titleGravity, String contentColor, String contentSize,
                            String contentWidth, String contentHeight, String contentX, String contentY, String contentGravity, String iconWidth,
                            String iconHeight, String iconX, String iconY, String adLogoWidth, String adLogoHeight, String adLogoX,
                            String adLogoY, String type) {
        Logger.i("本地广告", "========" + getMetaData(NATIVE_AD_POSITION_ID) + "===" + x);
        // In this 27-argument form, contentColor and contentSize go right after titleSize, followed
        // by a null bgUrl. This matches VivoAdApi's order, not the order of this method's parameters.
        VivoAdApi.startNativeAd(getActivity(), getMetaData(NATIVE_AD_POSITION_ID), x, y, width, height, titleColor, titleSize,
                contentColor, contentSize, null,
                titleWidth, titleHeight, titleX, titleY, titleGravity,
                contentWidth, contentHeight, contentX, contentY, contentGravity
                , iconWidth, iconHeight, iconX, iconY, adLogoWidth, adLogoHeight, adLogoX, adLogoY, type, VIVOAD_START_NATIVE + ";27");

    }

    @YFunction(name = VIVOAD_START_NATIVE)
    public void startNative(String x, String y, String width, String height) {
        Logger.i("本地广告 ========" + getMetaData(NATIVE_AD_POSITION_ID) + "===" + x);

        // Only the geometry comes from the caller. In VivoAdApi's order the rest are titleColor
        // null, titleSize "0", contentColor null, contentSize "0", bgUrl null and type "1", with
        // the tag ending ";4".
        VivoAdApi.startNativeAd(getActivity(), getMetaData(NATIVE_AD_POSITION_ID), x, y, width, height,
                null, "0", null,
                "0", null, "1", VIVOAD_START_NATIVE + ";4");

    }

    @YFunction(name = VIVOAD_CLOSE_NATIVE)
    public void endNativeAd() {
        Logger.i("关掉原生的");
        VivoAdApi.endNativeAd();
    }

    @YFunction(name = VIVOAD_CLOSE_BANNER)
    public void endBannerAd() {
        Logger.i("关掉banner的广告");
        VivoAdApi.endBannerAd();
    }


    @YFunction(name = VIVOAD_START_VIDEO)
    public void startVideoAd() {
        Logger.i("打开vedio的广告");
        Logger.i("当前时间" + System.currentTimeMillis());
        // The video ad goes through the VivoAdApi instance, not its static methods. showVideoAd
        // and closeVideoAd use the same instance, so this load comes before showing.
        VivoAdApi.getInstance().startVideoAd(getActivity(), getMetaData(VIDEO_AD_ID), VIVOAD_START_VIDEO);

    }

    @YFunction(name = VIVOAD_SHOW_VIDEO)
    public void showVideoAd() {
        Logger.i("展示vedio的广告");
        VivoAdApi.getInstance().showVideoAd(VIVOAD_SHOW_VIDEO);
    }

    @YFunction(name = VIVO_SHOW_FLOAT)
    public void showFloat() {
        Logger.d(TAG, "showFloat: ");
        // When no float ad is ready, the caller still gets code 60016, with a fixed message in
        // place of an SDK error.
        if (UnifiedVivoExitFloadAdHelper.hasAd()) {
            Logger.d(TAG, "展示vedio的浮层广告");
            UnifiedVivoExitFloadAdHelper.showAd(getActivity(), adListener);
        } else {
            sendResult(VIVO_AD_FLOAT_ERROR, "没有浮层广告");
            Logger.d(TAG, "没有浮层广告");
        }
    }

    @YFunction(name = VIVO_IS_FROM_GAME)
    public void judgeFromGame() {
        // The stored "isFromVivo" value must equal "true" exactly to report 60013; any other
        // stored value reports 60014. Both results carry the function name as the second payload
        // value.
        if (SharedPreferencesUtils.getInstance(getContext()).readData("isFromVivo").equals("true")) {
            sendResult(VIVO_FROM_GAME, "true", VIVO_IS_FROM_GAME);
        } else {
            sendResult(VIVO_ISNT_FROM_GAME, "false", VIVO_IS_FROM_GAME);
        }
    }

    @YFunction(name = VIVOAD_CLOSE_VIDEO)
    public void closeVideoAd() {
        Logger.i("关闭vedio的广告");
        VivoAdApi.getInstance().closeVideoAd();
    }

    @Override
    public void onDestroy() {
        Logger.e(TAG, "在onDestroy关掉原生的onDestroy1");
        // System.exit(0) ends the process here, so in practice the super call and the immediate
        // native and banner teardown after it do not run.
        System.exit(0);
        super.onDestroy();
        VivoAdApi.endNativeAdImmediate();
        VivoAdApi.endBannerAdImmediate();
    }

    @Override
    public void onPause() {
        // Pause and resume go only to the video ad held by the VivoAdApi instance. Banner and
        // native ads are not paused.
        VivoAdApi.getInstance().onPauseVideoAd();
    }

    @Override
    public void onResume() {
        VivoAdApi.getInstance().onResumeVideoAd();
    }

    //VivoAdManager 初始化
    public void initSDK(Context context) {
        // The media id comes from the VIVO_AD_APPID metadata, and debug mode is off.
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(getMetaData(VIVO_AD_APPID))
                .setDebug(false) //测试模式开关
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanPersonalRecommend() {
                        /**
                         * 获取用户是否开启个性化推荐
                         * 返回值true，允许获取个性化数据
                         */
                        String set_ad_personal = getSPPersonal();
                        // Any stored value other than "0" allows personalized recommendations; for
                        // example "1" returns true, and the unset default "0" returns false.
                        return !set_ad_personal.equals("0");
                    }

                    // Device state, location, Wi-Fi state and external storage are all reported as
                    // not allowed. The getters that offer substitutes return null, so the SDK gets
                    // no IMEI or location from this controller.
                    @Override
                    public boolean isCanUsePhoneState() {
                        /**
                         * 用户是否同意授权读取设备的信息
                         * 返回值true，允许获取设备的信息，如：唯一设备码
                         */
                    	return false;
                    }

                    @Override
                    public String getImei() {
                        /**
                         * 当用户禁止设备信息获取权限后
                         * 可以提供IMEI等设备信息
                         */
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        /**
                         * 返回值true，允许获取位置信息
                         */
                        return false;
                    }

                    @Override
                    public VLocation getLocation() {
                        /**
                         * 当用户禁止地理位置权限后
                         * 可以提供地理位置相关信息
                         */
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        /**
                         * 返回值true，允许使用WiFi状态
                         */
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        /**
                         * 返回值true，允许获取存储卡信息
                         */
                        return false;
                    }

                }).build();

        // The cast requires getApplicationContext() to return an Application. Both callbacks only
        // log, so callers learn nothing about init success or failure through sendResult.
        VivoAdManager.getInstance().init((Application) (context.getApplicationContext()), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Logger.i("初始化成功");
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                Logger.i("初始化失败：" + vivoAdError.getCode() + "|" + vivoAdError.getMsg());
            }
        });
    }

    /**
     * These override the wrapper's identity accessors, and each returns a fixed literal: id "60",
     * name "vivoad", plugin version 129 and an SDK version string.
     */
    @Override
    public String getPluginId() {
        return "60";
    }

    @Override
    public String getPluginName() {
        return "vivoad";
    }

    @Override
    public int getPluginVersion() {
        return 129;
    }

    @Override
    public String getSdkVersion() {
        return "5.9.8.7";
    }

}

/*
 * Shows a vivo unified banner inside a floating panel window added over the activity, placed by a
 * named corner or edge plus x/y offsets. getInstance keeps one instance, and every call destroys
 * the previous SDK banner and loads a fresh one into the same window. When the SDK reports ready,
 * the banner view replaces the container's contents. A failure or a user close tears down the
 * window and clears the instance, so the next getInstance builds a new one. The SDK banner, ready
 * flag, id and methodName are static and shared with whichever instance is current, and every
 * event goes to VivoAdApi's callback.
 */
package com.renvanex.vivoad.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.renvanex.vivoad.common.ResourceManger;
import com.renvanex.ymnsdk.util.Logger;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoBannerAdShowView implements UnifiedVivoBannerAdListener {
    /**
     * Current instance; set only by getInstance and cleared by both close methods.
     */
    private static volatile VivoBannerAdShowView showView;
    private static String VIVO_BANNER_ID;
    private static UnifiedVivoBannerAd vivoBannerAd;
    /**
     * True once onAdReady has fired. It is read only when getInstance reuses an instance, to
     * report loaded or still loading.
     */
    private static boolean vivoBanner_loadFlag = false;
    /**
     * Static, so it is written by each new instance and not on reuse; SDK events report the name
     * given when the instance was built.
     */
    private static String methodName = "";
    private View mAdView;
    private AdParams adParams;
    private final Activity activity;
    private final String position;
    private final int x;
    private final int y;
    private ViewGroup container;
    private LinearLayout mFloatLayout;
    private WindowManager mWindowManager;
    private static final String TAG = "BannerAdView :";

    /**
     * 单例模式生成banner广告对象
     */
    public static VivoBannerAdShowView getInstance(Activity activity, String bannerId, String position, String x, String y, String methodName) {
        // Reuse path: the callback gets this call's methodName, but the new activity, id, position
        // and offsets are ignored and the reload uses the originals.
        if (showView != null) {
            if (vivoBanner_loadFlag) {
                VivoAdApi.getVivoAdCallBack().onAdLoaded(VivoAdCallBack.BANNERAD, methodName);
            } else {
                VivoAdApi.getVivoAdCallBack().onAdLoading(VivoAdCallBack.BANNERAD, methodName);
            }
            showView.startLoadAd();
            return showView;
        }
        // Double-checked creation under the class lock; the volatile field makes the constructed
        // instance visible to other threads.
        if (showView == null) {
            synchronized (VivoBannerAdShowView.class) {
                if (showView == null) {
                    showView = new VivoBannerAdShowView(activity, bannerId, position, x, y, methodName);
                }
            }
        }
        // A brand-new instance reports neither loaded nor loading, only the onAdLoadApi sent by
        // startLoadAd.
        showView.startLoadAd();
        return showView;
    }


    private VivoBannerAdShowView(Activity activity, String bannerId, String position, String x, String y, String methodName) {
        // Static fields are assigned through this, so building an instance overwrites the shared
        // id and name.
        this.methodName = methodName;
        this.VIVO_BANNER_ID = bannerId;
        this.activity = activity;
        this.position = position;
        // x and y must be integer strings; a NumberFormatException here escapes getInstance and
        // leaves showView null.
        this.x = Integer.parseInt(x);
        this.y = Integer.parseInt(y);
        // Params must be built after VIVO_BANNER_ID is set, since the builder reads it.
        intiBannerAdParams();
        initView();
    }

    private void initView() {

        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Position names compare case-insensitively, and null or an unknown name falls back to
        // CENTER. For example "LeftBottom" with x 20 and y 0 pins the window to the bottom-left
        // corner, 20 pixels in from the left edge.
        if ("leftcenter".equalsIgnoreCase(position)) {
            wmParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        } else if ("leftbottom".equalsIgnoreCase(position)) {
            wmParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if ("lefttop".equalsIgnoreCase(position)) {
            wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        } else if ("centerbottom".equalsIgnoreCase(position)) {
            wmParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if ("centertop".equalsIgnoreCase(position)) {
            wmParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else if ("center".equalsIgnoreCase(position)) {
            wmParams.gravity = Gravity.CENTER;
        } else if ("righttop".equalsIgnoreCase(position)) {
            wmParams.gravity = Gravity.TOP | Gravity.RIGHT;
        } else if ("rightbottom".equalsIgnoreCase(position)) {
            wmParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else if ("rightcenter".equalsIgnoreCase(position)) {
            wmParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        } else {
            wmParams.gravity = Gravity.CENTER;
        }
        //设置悬浮窗口长宽数据
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //FLAG_NOT_FOCUSABLE 表示窗口不需要获取焦点
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // A panel type, so the window is attached to the activity's window rather than being a
        // system overlay.
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

        // 设置x、y偏移，相对于gravity
        wmParams.y = y;
        wmParams.x = x;
        mFloatLayout = (LinearLayout) LayoutInflater.from(activity).inflate(ResourceManger.getId(activity, "R.layout.activity_banner_ad"), null);
        //添加悬浮窗口
        mWindowManager.addView(mFloatLayout, wmParams);
        // The window is added empty; this container is filled only when onAdReady runs displayAd.
        // Ids are resolved by name through ResourceManger, so the layout must contain this id.
        container = mFloatLayout.findViewById(ResourceManger.getId(activity, "R.id.banner_ad_container"));

        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * 初始化banner广告参数
     */
    private void intiBannerAdParams() {
        AdParams.Builder builder = new AdParams.Builder(VIVO_BANNER_ID);
        // The SDK is given a 30-second refresh interval for this banner.
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }

    /**
     * 销毁旧的广告对象，并去拉取广告
     */
    public void startLoadAd() {
        Logger.d(TAG, "startLoadAd: ------2");
        // Destroying first keeps only one SDK banner bound to this listener, since each load
        // creates a new one.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        // onAdLoadApi is sent before the load starts, on every call including reuse.
        VivoAdApi.getVivoAdCallBack().onAdLoadApi(VivoAdCallBack.BANNERAD, methodName);
        vivoBannerAd = new UnifiedVivoBannerAd(activity, adParams, this);
        vivoBannerAd.loadAd();
    }

    /**
     * 显示出来
     */
    private void displayAd() {
        Logger.d(TAG, "invoke displayAd");
        // Guards a ready event that delivered no view: the caller hears onAdShowCheckFail and the
        // window stays as it was.
        if (mAdView == null) {
            Logger.w(TAG, "displayAd:  the mAdView is null");
            VivoAdApi.getVivoAdCallBack().onAdShowCheckFail(VivoAdCallBack.BANNERAD, methodName);
            return;
        }
        // Called from onAdReady, so the SDK view lands inside the floating window, replacing the
        // previous load's view.
        container.removeAllViews();
        container.addView(mAdView);
    }

    /**
     * 关闭banner
     */
    public void closeAd() {
        // The window removal is posted to the UI thread and may run after this method returns.
        // showView is cleared right away, so the next getInstance builds a new window. The static
        // SDK banner is destroyed, so it reports nothing more.
        Logger.e(TAG, "closeAd: 正在关闭banner");
        // Reset so that a later instance, when reused, cannot report loaded before its own
        // onAdReady.
        vivoBanner_loadFlag = false;
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        try {
            if (mFloatLayout != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parent check makes the removal a no-op when the window is already
                        // gone. For example, onAdClose closes it and endBannerAd then closes
                        // again.
                        if (mFloatLayout.getParent() != null) {
                            mWindowManager.removeView(mFloatLayout);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(TAG, "closeAD: " + e.getMessage());
        } finally {
            showView = null;
        }
    }


    @Override
    public void onAdShow() {
        VivoAdApi.getVivoAdCallBack().onADPresent(VivoAdCallBack.BANNERAD, methodName);
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        // Code and message are joined by a bar into the string handed to onNoAD.
        String msg = vivoAdError.getCode() + "|" + vivoAdError.getMsg();
        VivoAdApi.getVivoAdCallBack().onNoAD(VivoAdCallBack.BANNERAD, msg, methodName);
        // A failed load closes the whole window, so the next startBannerAd builds a new instance
        // instead of reloading this one.
        closeAd();
        Logger.e(TAG, "onAdFailed: " + msg);
    }

    @Override
    public void onAdReady(View view) {

        Logger.d(TAG, "onAdReady: ");
        // The flag is set before the callback, so a getInstance triggered from inside onAdReady
        // reports loaded.
        vivoBanner_loadFlag = true;
        mAdView = view;
        VivoAdApi.getVivoAdCallBack().onAdReady(VivoAdCallBack.BANNERAD, methodName);
        displayAd();
    }

    @Override
    public void onAdClick() {
        VivoAdApi.getVivoAdCallBack().onADClicked(VivoAdCallBack.BANNERAD, methodName);
    }

    @Override
    public void onAdClose() {
        VivoAdApi.getVivoAdCallBack().onADDismissed(VivoAdCallBack.BANNERAD, methodName);
        // Closing after a user dismissal removes the floating window too, not only the banner.
        closeAd();
    }

    /**
     * Same steps as closeAd except removeViewImmediate, which detaches the window synchronously
     * instead of scheduling its removal.
     */
    public void closeAdImmediate() {
        vivoBanner_loadFlag = false;
        Logger.d(TAG, "正在关闭banner");
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        try {
            if (mFloatLayout != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mFloatLayout.getParent() != null) {
                            mWindowManager.removeViewImmediate(mFloatLayout);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(TAG, "closeADImmediate : " + e.getMessage());
        } finally {
            showView = null;
        }
    }

}

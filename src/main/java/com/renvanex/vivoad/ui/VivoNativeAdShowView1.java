/*
 * Shows one native ad from the vivo ad SDK in a small panel window over the calling activity, and
 * reports each ad event to the callback returned by VivoAdApi.getVivoAdCallBack(). getInstance
 * keeps one instance in a static field. Building it parses the geometry, adds the inflated layout
 * to the activity's WindowManager, and then starts the load. The SDK answers through the
 * NativeAdListener methods: onADLoaded binds the first response and fills the views in showAD,
 * while an empty result or onNoAD reports the failure and closes the window. closeAd and
 * closeAdImmediate remove the window and clear the static field, so the next getInstance builds a
 * fresh window.
 */
package com.renvanex.vivoad.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvanex.vivoad.common.ResourceManger;
import com.renvanex.ymnsdk.util.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class VivoNativeAdShowView1 implements NativeAdListener, IVivoNativeAd {
    private static final String TAG = "NativeAd1";
    /**
     * Set by getInstance and cleared only by closeAd or closeAdImmediate; while it is set,
     * getInstance ignores its arguments and returns this object.
     */
    private static VivoNativeAdShowView1 adShowView;
    /**
     * Window offsets in pixels from the activity window's top-left corner, because initview uses
     * TOP|LEFT gravity.
     */
    private int x = 0;
    private int y = 0;
    /**
     * Passed straight to LayoutParams, so -1 and -2 act as MATCH_PARENT and WRAP_CONTENT.
     */
    private int width;
    private int height;
    private Activity context;
    /**
     * Colour strings for Color.parseColor, such as "#FF0000". A non-empty titleColor also switches
     * on the contentColor and both text sizes.
     */
    private String titleColor;
    private String contentColor;
    private String bgUrl;
    private float titleSize;
    private float contentSize;
    /**
     * Returned unchanged with every callback event from this window.
     */
    private String methodName = "";

    /**
     * First ad of the last successful load. While it is null, showAD does nothing.
     */
    private NativeResponse adItem;

    /**
     * Root view of the panel window. It is also the container passed to registerView.
     */
    VivoNativeAdContainer mFloatLayout;
    WindowManager mWindowManager;

    private VivoNativeAd mVivoNativeAd;

    private String NATIVE_POSITION_ID ;
    private ViewGroup mAppDownloadAdView;

    /**
     * Integer.valueOf throws NumberFormatException for text such as "" or "10px", and it does so
     * before any view exists. initview runs before loadAD so that mFloatLayout is set before any
     * listener method uses it.
     */
    private VivoNativeAdShowView1(final Activity activity, String positionId, String x, String y, String width, String height, String titleColor, String contentColor, String bgUrl, float titleSize, float contentSize, String methodName) {
        this.NATIVE_POSITION_ID = positionId;
        this.x = Integer.valueOf(x);
        this.y = Integer.valueOf(y);
        this.width = Integer.valueOf(width);
        this.height = Integer.valueOf(height);
        this.context = activity;
        this.titleColor = titleColor;
        this.contentColor = contentColor;
        this.bgUrl = bgUrl;
        this.titleSize = titleSize;
        this.contentSize = contentSize;
        this.methodName = methodName;
        initview();
        loadAD();

    }

    /**
     * A call while an instance is live returns that instance. A new position id or size takes
     * effect only after the current one is closed.
     */
    public static VivoNativeAdShowView1 getInstance(Activity activity, final String positionId, final String x, String y, String width, String height, String titleColor, String contentColor, String bgUrl, float titleSize, float contentSize, String methodName) {
        Logger.d(TAG, "getInstance: ");
        if (adShowView == null){
            adShowView = new VivoNativeAdShowView1(activity, positionId, x, y, width, height, titleColor, contentColor, bgUrl, titleSize, contentSize, methodName);
        }
        return adShowView;
    }

    /**
     * FLAG_NOT_FOCUSABLE leaves key input with the activity. TYPE_APPLICATION_PANEL ties the panel
     * to the activity's own window.
     */
    private void initview() {
        //获取WindowManager
        mWindowManager = context.getWindowManager();
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        //设置窗口初始停靠位置.
        wmParams.x = x;
        wmParams.y = y;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


        //设置悬浮窗口长宽数据.
        wmParams.width = width;
        wmParams.height = height;

        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // RGBA_8888 keeps an alpha channel, so transparent parts of the layout stay see-through.
        wmParams.format = PixelFormat.RGBA_8888;

        LayoutInflater inflater = LayoutInflater.from(context);
        //获取浮动窗口视图所在布局.
        // The layout root must be a VivoNativeAdContainer, or this cast throws ClassCastException.
        mFloatLayout = (VivoNativeAdContainer) inflater.inflate(ResourceManger.getId(context, "R.layout.activity_native_ad1"), null);
        // The window is visible from here on, although the ad views are filled only later, in
        // showAD.
        mWindowManager.addView(mFloatLayout, wmParams);


        mAppDownloadAdView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad1_rl"));
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.AT_MOST), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.AT_MOST));
    }


    /**
     * The request carries only the position id. The result arrives in onADLoaded or onNoAD on this
     * object.
     */
    public void loadAD(){
        Logger.e(TAG, "loadAD:"+ NATIVE_POSITION_ID);
        NativeAdParams.Builder builder = new NativeAdParams.Builder(NATIVE_POSITION_ID);
        mVivoNativeAd = new VivoNativeAd(context, builder.build(), this);
        mVivoNativeAd.loadAd();
    }
    /**
     * Fills the icon, title, description and tag from adItem and makes the views visible.
     */
    private void showAD() {
        if (adItem != null) {
            Logger.e(TAG, "showAD:" + adItem.getAdType() + " " + adItem.getDesc()+"====0"+adItem.getImgUrl());
            mAppDownloadAdView.setVisibility(View.VISIBLE);
            ImageView iconView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad1_icon"));
            TextView titleView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad1_title"));
            final TextView descView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad1_desc"));
            TextView logoView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad1_logo"));

            iconView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            titleView.setText(adItem.getTitle());
            descView.setText(adItem.getDesc());

            // Glide keeps the icon in the memory cache and stores the transformed result on disk.
            Glide.with(context)
                    .load(adItem.getIconUrl())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(iconView);

            // Styling depends only on titleColor being non-empty, but contentColor is then parsed
            // as well, so parseColor throws IllegalArgumentException if contentColor is empty or
            // malformed. The sizes are in sp, so 14f gives 14sp text.
            if (! TextUtils.isEmpty(titleColor)) {
                titleView.setTextColor(Color.parseColor(titleColor));
                titleView.setTextSize(titleSize);
                descView.setTextColor(Color.parseColor(contentColor));
                descView.setTextSize(contentSize);
            }
            logoView.setText(adItem.getAdTag());

            // A click on the inner group reports onADClicked with the same type and methodName
            // that onClick uses.
            mAppDownloadAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VivoAdApi.getVivoAdCallBack().onADClicked(VivoAdCallBack.NATIVAD,methodName);
                }
            });
        }
    }

    /**
     * runOnUiThread runs the removal at once on the UI thread and posts it from any other thread.
     * The getParent check skips a window that is already detached, for example on a second close.
     */
    @Override
    public void closeAd() {
        try {
            if (mFloatLayout != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mFloatLayout.getParent() != null) {
                            mWindowManager.removeView(mFloatLayout);
                        }
                    }
                });
            }
        }catch (Exception e){}
        finally {
            // Cleared in finally, so the static field is reset even if posting the removal throws.
            adShowView = null;
        }
    }

    /**
     * Only the first response is used. A null list, an empty list or a null first element is
     * reported like onNoAD with a fixed message, and the window is closed.
     */
    @Override
    public void onADLoaded(List<NativeResponse> list) {
        if (list != null && list.size() > 0 && list.get(0) != null) {
            adItem = list.get(0);
            // The container is registered with the response before showAD fills the views.
            adItem.registerView(mFloatLayout, null);
            showAD();
        } else {
            Logger.e(TAG, "NOADReturn");
            VivoAdApi.getVivoAdCallBack().onNoAD(VivoAdCallBack.NATIVAD, "没有加载到广告", methodName);
            closeAd();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Builds "code|text"; for example, code 1 with text "x" gives "1|x".
        String message = adError.getErrorCode() + "|" + adError.getErrorMsg();
        Logger.e(TAG, "onNoAD : " +message);
        VivoAdApi.getVivoAdCallBack().onNoAD(VivoAdCallBack.NATIVAD, message, methodName);
        closeAd();
    }

    /**
     * Like closeAd, but removeViewImmediate detaches the view hierarchy before it returns, inside
     * the UI-thread task.
     */
    @Override
    public void closeAdImmediate() {
        try {
            if (mFloatLayout != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mFloatLayout.getParent() != null) {
                            mWindowManager.removeViewImmediate(mFloatLayout);
                        }
                    }
                });
            }
        }catch (Exception e){}
        finally {
            adShowView = null;
        }
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        Logger.d(TAG, "onClick: ");
        VivoAdApi.getVivoAdCallBack().onADClicked(VivoAdCallBack.NATIVAD,methodName);
    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        Logger.d(TAG, "onAdShow: ");
        VivoAdApi.getVivoAdCallBack().onADPresent(VivoAdCallBack.NATIVAD,methodName);
    }
}

/*
 * Shows one native ad from the vivo ad SDK in a panel window over the activity, using the
 * activity_native_ad2 layout, and forwards ad events to VivoAdApi's callback. getInstance creates
 * the object only when the static field is empty. The constructor parses the geometry, adds the
 * window through initview, and then requests an ad in loadAD. The SDK replies through onADLoaded,
 * which binds the first response and fills the views, or through onNoAD. Both failure paths report
 * to the callback and call closeAd, which removes the window and clears the static field.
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

public class VivoNativeAdShowView2 implements NativeAdListener, IVivoNativeAd {
    private static final String TAG = "NativeAd2 :";
    /**
     * Non-null from creation until closeAd or closeAdImmediate runs; while it is set, getInstance
     * returns it and ignores new arguments.
     */
    private static VivoNativeAdShowView2 adShowView;
    /**
     * Pixel offsets from the top-left corner of the activity window, given the TOP|LEFT gravity in
     * initview.
     */
    private int x = 0;
    private int y = 0;
    /**
     * Used directly as the window size, where -1 means MATCH_PARENT and -2 means WRAP_CONTENT.
     */
    private int width;
    private int height;
    private Activity context;
    /**
     * Parsed by Color.parseColor in showAD. Only a non-empty titleColor enables custom colours and
     * sizes for both text views.
     */
    private String titleColor;
    private String contentColor;
    private String bgUrl;
    private float titleSize;
    private float contentSize;
    /**
     * Echoed back with every callback from this window.
     */
    private String methodName = "";

    WindowManager mWindowManager;
    /**
     * Root of the panel window and the view registered with the ad response.
     */
    VivoNativeAdContainer mFloatLayout;

    private ViewGroup mAppDownloadAdView;
    /**
     * Set in onADLoaded; showAD does nothing while it is null.
     */
    private NativeResponse adItem;
    private String NATIVE_POSITION_ID;
    private VivoNativeAd mVivoNativeAd;

    /**
     * All four geometry strings must be plain integers, for example "120", or Integer.valueOf
     * throws before the window is built. initview runs before loadAD so that listener methods find
     * the window in place.
     */
    private VivoNativeAdShowView2(final Activity activity, String positionId, String x, String y, String width, String height, String titleColor, String contentColor, String bgUrl, float titleSize, float contentSize, String methodName) {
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
     * Only the first call since the last close builds a window. Later calls return the same object
     * whatever they pass.
     */
    public static VivoNativeAdShowView2 getInstance(Activity activity, final String positionId, final String x, String y, String width, String height, String titleColor, String contentColor, String bgUrl, float titleSize, float contentSize, String methodName) {
        Logger.d(TAG, "getInstance: ");
        if (adShowView == null) {
            adShowView = new VivoNativeAdShowView2(activity, positionId, x, y, width, height, titleColor, contentColor, bgUrl, titleSize, contentSize, methodName);
        }
        return adShowView;
    }

    /**
     * FLAG_NOT_FOCUSABLE keeps keyboard focus in the activity. TYPE_APPLICATION_PANEL attaches the
     * panel to the activity's window.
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
        // The alpha channel keeps transparent areas of the layout see-through.
        wmParams.format = PixelFormat.RGBA_8888;

        LayoutInflater inflater = LayoutInflater.from(context);
        //获取浮动窗口视图所在布局.
        mFloatLayout = (VivoNativeAdContainer) inflater.inflate(ResourceManger.getId(context, "R.layout.activity_native_ad2"), null);
        // The window shows from this point, before any ad data is bound.
        mWindowManager.addView(mFloatLayout, wmParams);

        //浮动窗口按钮.
        mAppDownloadAdView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad2_rl"));
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * The request holds just the position id. The SDK reports back through onADLoaded or onNoAD on
     * this object.
     */
    public void loadAD() {
        Logger.i(TAG, "loadAD:" + NATIVE_POSITION_ID);
        NativeAdParams.Builder builder = new NativeAdParams.Builder(NATIVE_POSITION_ID);
        mVivoNativeAd = new VivoNativeAd(context, builder.build(), this);
        mVivoNativeAd.loadAd();
    }

    /**
     * Copies the title, description, icon and ad tag from adItem into the layout and makes them
     * visible.
     */
    private void showAD() {
        if (adItem != null) {
            Logger.e("NativeADActivity", "showAD:" + adItem.getAdType() + " " + adItem.getDesc() + "====0" + adItem.getImgUrl());
            mAppDownloadAdView.setVisibility(View.VISIBLE);
            ImageView iconView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad2_icon"));
            TextView titleView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad2_title"));
            final TextView descView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad2_desc"));
            TextView logoView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad2_logo"));

            iconView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            titleView.setText(adItem.getTitle());
            descView.setText(adItem.getDesc());
            // The icon stays in the memory cache, and the transformed image is cached on disk.
            Glide.with(context)
                    .load(adItem.getIconUrl())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(iconView);
            // When titleColor is set, contentColor is parsed as well, so an empty or malformed
            // contentColor throws IllegalArgumentException. The sizes are in sp.
            if (! TextUtils.isEmpty(titleColor)) {
                titleView.setTextColor(Color.parseColor(titleColor));
                titleView.setTextSize(titleSize);
                descView.setTextColor(Color.parseColor(contentColor));
                descView.setTextSize(contentSize);
            }
            logoView.setText(adItem.getAdTag());
        }
    }

    /**
     * On the UI thread runOnUiThread runs the task at once; from other threads it posts it. The
     * getParent check avoids removing a window that is already gone.
     */
    @Override
    public void closeAd() {
        try{
        if (mFloatLayout != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mFloatLayout.getParent() != null) {
                        mWindowManager.removeView(mFloatLayout);
                    }
                }
            });
        }}catch (Exception e){}finally {
            // Reset in finally, so the static field is cleared even when posting the removal
            // throws.
            adShowView = null;
        }
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        if (list != null && list.size() > 0) {
            adItem = list.get(0);
            // The response is bound to the container before the views are filled.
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
        Logger.e(TAG, "onNoAD" + ":" + adError.getErrorMsg());
        // The callback message is "code|text", while the log line holds only the text.
        VivoAdApi.getVivoAdCallBack().onNoAD(VivoAdCallBack.NATIVAD, adError.getErrorCode() + "|" + adError.getErrorMsg(), methodName);
        closeAd();
    }

    /**
     * Same flow as closeAd, but removeViewImmediate detaches the hierarchy before it returns.
     */
    @Override
    public void closeAdImmediate() {
        try{
            if (mFloatLayout != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mFloatLayout.getParent() != null) {
                            mWindowManager.removeViewImmediate(mFloatLayout);
                        }
                    }
                });
            }}catch (Exception e){}finally {
            adShowView = null;
        }
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        Logger.d(TAG, "onClick: ");
        VivoAdApi.getVivoAdCallBack().onADClicked(VivoAdCallBack.NATIVAD, methodName);
    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        Logger.d(TAG, "onAdShow: ");
        VivoAdApi.getVivoAdCallBack().onADPresent(VivoAdCallBack.NATIVAD, methodName);
    }
}

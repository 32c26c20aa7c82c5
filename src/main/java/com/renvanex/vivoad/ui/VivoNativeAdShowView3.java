/*
 * Puts a vivo SDK native ad into a panel window over an activity, using the activity_native_ad3
 * layout, and reports ad events to the callback from VivoAdApi.getVivoAdCallBack(). A static field
 * holds the one instance that getInstance hands out until a close clears it. Construction parses
 * the position and size, adds the window in initview, and then starts the request in loadAD.
 * onADLoaded binds the first ad to the container and calls showAD to fill the views. An empty
 * result or onNoAD reports the failure and calls closeAd to remove the window.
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

public class VivoNativeAdShowView3 implements NativeAdListener, IVivoNativeAd {
    private static final String TAG = "NativeAd3 :";
    /**
     * Holds the instance from getInstance until closeAd or closeAdImmediate sets it to null. Until
     * then, getInstance arguments are ignored.
     */
    private static VivoNativeAdShowView3 adShowView;
    /**
     * Offsets in pixels from the activity window's top-left corner, given the TOP|LEFT gravity.
     */
    private int x = 0;
    private int y = 0;
    /**
     * Copied into LayoutParams as the window size, where -1 and -2 stand for MATCH_PARENT and
     * WRAP_CONTENT.
     */
    private int width;
    private int height;
    private Activity context;
    /**
     * Colour strings such as "#00FF00" for Color.parseColor. Whether either colour applies depends
     * only on titleColor being non-empty.
     */
    private String titleColor;
    private String contentColor;
    private String bgUrl;
    private float titleSize;
    private float contentSize;
    /**
     * Handed back with each callback event.
     */
    private String methodName = "";

    WindowManager mWindowManager;
    /**
     * Panel root that is added to the WindowManager and registered with the ad response.
     */
    VivoNativeAdContainer mFloatLayout;

    /**
     * Null until a load succeeds, and showAD returns early while it is null.
     */
    private NativeResponse adItem;

    private String NATIVE_POSITION_ID;
    private VivoNativeAd mVivoNativeAd;
    /**
     * Inner group shown in showAD that also carries the click listener.
     */
    private ViewGroup mAppDownloadAdView;

    /**
     * Integer.valueOf needs plain integer text; an input such as "" throws NumberFormatException
     * before any view is created. The window is built before the request, so callbacks always find
     * mFloatLayout.
     */
    private VivoNativeAdShowView3(Activity activity, String positionId, String x, String y, String width, String height, String titleColor, String contentColor, String bgUrl, float titleSize, float contentSize, String methodName) {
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
     * Builds an instance only when none is held. Otherwise it returns the held one unchanged.
     */
    public static VivoNativeAdShowView3 getInstance(Activity activity, final String positionId, final String x, String y, String width, String height, String titleColor, String contentColor, String bgUrl, float titleSize, float contentSize, String methodName) {
        if (adShowView == null) {
            adShowView = new VivoNativeAdShowView3(activity, positionId, x, y, width, height, titleColor, contentColor, bgUrl, titleSize, contentSize, methodName);
        }
        return adShowView;
    }

    /**
     * FLAG_NOT_FOCUSABLE keeps keyboard focus in the activity. TYPE_APPLICATION_PANEL places the
     * panel on the activity's window.
     */
    private void initview() {
        //获取WindowManager
        mWindowManager = context.getWindowManager();
        final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        //设置窗口初始停靠位置.
        wmParams.x = x;
        wmParams.y = y;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


        //设置悬浮窗口长宽数据.
        wmParams.width = width;
        wmParams.height = height;

        // RGBA_8888 keeps an alpha channel for transparent parts of the layout.
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

        LayoutInflater inflater = LayoutInflater.from(context);
        //获取浮动窗口视图所在布局.
        mFloatLayout = (VivoNativeAdContainer) inflater.inflate(ResourceManger.getId(context, "R.layout.activity_native_ad3"), null);
        // The window is visible from here, before the ad arrives.
        mWindowManager.addView(mFloatLayout, wmParams);


        //浮动窗口按钮.
        mAppDownloadAdView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad3_rl"));
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Only the position id goes into the request. The outcome comes back through onADLoaded or
     * onNoAD.
     */
    public void loadAD() {
        Logger.e(TAG, "loadAD:" + NATIVE_POSITION_ID);
        NativeAdParams.Builder builder = new NativeAdParams.Builder(NATIVE_POSITION_ID);
        mVivoNativeAd = new VivoNativeAd(context, builder.build(), this);
        mVivoNativeAd.loadAd();
    }


    /**
     * Fills the icon, title, description and tag from adItem and makes them visible.
     */
    private void showAD() {
        if (adItem != null) {
            Logger.e("NativeADActivity", "showAD:" + adItem.getAdType() + " " + adItem.getDesc() + "====0" + adItem.getImgUrl());
            mAppDownloadAdView.setVisibility(View.VISIBLE);
            ImageView iconView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad3_icon"));
            TextView titleView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad3_title"));
            final TextView descView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad3_desc"));
            TextView logoView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad3_logo"));

            iconView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            titleView.setText(adItem.getTitle());
            descView.setText(adItem.getDesc());

            // Glide uses the memory cache and stores the transformed icon on disk.
            Glide.with(context)
                    .load(adItem.getIconUrl())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(iconView);

            // A non-empty titleColor applies both colours and both sizes, so contentColor must
            // then parse too or parseColor throws IllegalArgumentException. The sizes are in sp,
            // so 12f gives 12sp.
            if (! TextUtils.isEmpty(titleColor)) {
                titleView.setTextColor(Color.parseColor(titleColor));
                titleView.setTextSize(titleSize);
                descView.setTextColor(Color.parseColor(contentColor));
                descView.setTextSize(contentSize);
            }
            logoView.setText(adItem.getAdTag());

            // A click on the inner group sends onADClicked with the same arguments as the SDK
            // onClick path.
            mAppDownloadAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VivoAdApi.getVivoAdCallBack().onADClicked(VivoAdCallBack.NATIVAD, methodName);
                }
            });
        }
    }

    /**
     * runOnUiThread runs the removal immediately on the UI thread and posts it from any other
     * thread. getParent is null once the window is detached, so a repeated close removes nothing.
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
        } catch (Exception e) {
        } finally {
            // Cleared in finally, so the next getInstance builds a new window even if the post
            // throws.
            adShowView = null;
        }
    }

    /**
     * Only the first response is used. A null list, an empty list or a null first element is
     * reported with a fixed message, and the window is closed.
     */
    @Override
    public void onADLoaded(List<NativeResponse> list) {
        if (list != null && list.size() > 0 && list.get(0) != null) {
            adItem = list.get(0);
            // The container is registered before showAD fills it.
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
        // Joins code and text with "|"; for example, code 2 with text "y" gives "2|y".
        String message = adError.getErrorCode() + "|" + adError.getErrorMsg();
        Logger.e(TAG, "onNoAD : " + message);
        VivoAdApi.getVivoAdCallBack().onNoAD(VivoAdCallBack.NATIVAD, message, methodName);
        closeAd();
    }

    /**
     * Like closeAd, but removeViewImmediate detaches the view before it returns. An exception
     * while posting is logged rather than dropped.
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
        } catch (Exception e) {
            Logger.e(TAG, "closeAdImmediate: ERROR : " + e.getMessage());
        } finally {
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

/*
 * Shows one native ad as a floating panel window over a host Activity, with the window's size and
 * position, the text styles and the child positions all supplied by the caller as strings.
 * getInstance keeps a single shared instance. Its constructor parses the layout values, adds the
 * inflated container to the activity's WindowManager, and starts a one-ad load with this object as
 * the listener. When the SDK delivers an ad, onADLoaded registers the container with the response,
 * and showAd places the icon, title, description and ad tag at absolute pixel positions and fills
 * them. Load failures, shows and clicks go to VivoAdApi's callback with the NATIVAD type and
 * methodName, and closeAd or closeAdImmediate remove the panel on the UI thread and clear the
 * shared instance.
 */
package com.renvanex.vivoad.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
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

/**
 * Acts as its own NativeAdListener, so every load result and event for the panel comes back to
 * this instance.
 */
public class VivoNativeAdShowView4  implements NativeAdListener, IVivoNativeAd {

    /**
     * Passed unchanged as the last argument of every VivoAdApi callback from this panel.
     */
    private String methodName = "";

    /**
     * The one live panel. getInstance sets it, closeAd and closeAdImmediate clear it, and it holds
     * the host Activity until it is cleared.
     */
    @SuppressLint("StaticFieldLeak")
    private static VivoNativeAdShowView4 adShowView;

    private NativeResponse adItem;

    private Activity context;
    /**
     * Root of the inflated layout. It is both the view added to the window and the view registered
     * with the ad response.
     */
    VivoNativeAdContainer mFloatLayout;
    WindowManager mWindowManager;

    private VivoNativeAd mVivoNativeAd;

    /**
     * Inner view whose taps showAd reports as ad clicks.
     */
    private ViewGroup mAppDownloadAdView;

    private String NATIVE_POSITION_ID;
    /**
     * Window position and size in pixels. x and y are offsets from the top-left corner because
     * initView uses LEFT|TOP gravity.
     */
    private int width, height, x, y;
    private String titleColor,contentColor,titleGravity,contentGravity;
    private float titleSize ,contentSize ;
    private int  titleWidth,titleHeight,titleX,titleY;
    private int contentWidth,contentHeight,contentX,contentY;
    private int iconWidth,iconHeight,iconX,iconY;
    private int adLogoWidth,adLogoHeight,adLogoX,adLogoY;

    private static final String TAG = "NativeAd4 :";

    /**
     * The arguments are used only when no panel exists. While one is live, a second call returns
     * it unchanged and loads no further ad, even with a different position id. A new panel is
     * already in the window, with its load started, when this returns.
     */
    public static VivoNativeAdShowView4 getInstance(Activity activity, String NATIVE_POSITION_ID, String x, String y, String width, String height,
                                                    String titleColor,
                                                    float titleSize,
                                                    String titleWidth,
                                                    String titleHeight,
                                                    String titleX,
                                                    String titleY,
                                                    String titleGravity,
                                                    String contentColor,
                                                    float contentSize,
                                                    String contentWidth,
                                                    String contentHeight,
                                                    String contentX,
                                                    String contentY,
                                                    String contentGravity,
                                                    String iconWidth,
                                                    String iconHeight,
                                                    String iconX,
                                                    String iconY,
                                                    String adLogoWidth,
                                                    String adLogoHeight,
                                                    String adLogoX,
                                                    String adLogoY,String methodName) {
        if (adShowView == null) {
            adShowView = new VivoNativeAdShowView4(activity,NATIVE_POSITION_ID,x,y,width,height,titleColor,titleSize,titleWidth,titleHeight,titleX,titleY,titleGravity,contentColor,
                    contentSize,contentWidth,contentHeight,contentX,contentY,contentGravity,iconWidth,iconHeight,iconX,iconY,adLogoWidth,adLogoHeight,adLogoX,adLogoY,methodName);

        }
        return adShowView;
    }

    private VivoNativeAdShowView4(Activity activity, String NATIVE_POSITION_ID, String x, String y, String width, String height,
                                  String titleColor,
                                  float titleSize,
                                  String titleWidth,
                                  String titleHeight,
                                  String titleX,
                                  String titleY,
                                  String titleGravity,
                                  String contentColor,
                                  float contentSize,
                                  String contentWidth,
                                  String contentHeight,
                                  String contentX,
                                  String contentY,
                                  String contentGravity,
                                  String iconWidth,
                                  String iconHeight,
                                  String iconX,
                                  String iconY,
                                  String adLogoWidth,
                                  String adLogoHeight,
                                  String adLogoX,
                                  String adLogoY,String methodName) {
        // The order matters: initView reads the parsed x, y, width and height, and the load must
        // start after mFloatLayout exists because onADLoaded registers and fills it.
        this.NATIVE_POSITION_ID = NATIVE_POSITION_ID;
        this.context = activity;
        parseAdData(x,y,width,height,titleColor,titleSize,titleWidth,titleHeight,titleX,titleY,titleGravity,contentColor,
      contentSize,contentWidth,contentHeight,contentX,contentY,contentGravity,iconWidth,iconHeight,iconX,iconY,adLogoWidth,adLogoHeight,adLogoX,adLogoY,methodName);
        initView();
        startLoadAd();
    }
    /**
     * Every size and position is a decimal pixel string parsed with Integer.parseInt. Parsing
     * stops at the first value that fails, such as null, "", "12.5" or anything outside int range.
     * The fields after it keep their defaults: 0 for ints, null for strings, and "" for
     * methodName, which is assigned last. For example, if titleX is "abc", then titleY,
     * titleGravity and both colours stay null, and methodName stays "".
     */
    private void parseAdData(String x,
       String y, String width, String height,String titleColor,
       float titleSize,
       String titleWidth,
       String titleHeight,
       String titleX,
       String titleY,
       String titleGravity,
       String contentColor,
       float contentSize,
       String contentWidth,
       String contentHeight,
       String contentX,
       String contentY,
       String contentGravity,
       String iconWidth,
       String iconHeight,
       String iconX,
       String iconY,
       String adLogoWidth,
       String adLogoHeight,
       String adLogoX,
       String adLogoY,
                             String methodName){
        try {
            this.x = Integer.parseInt(x);
            this.y = Integer.parseInt(y);
            this.width = Integer.parseInt(width);
            this.height = Integer.parseInt(height);
            this.titleColor = titleColor;
            this.titleSize = titleSize;
            this.titleWidth = Integer.parseInt(titleWidth);
            this.titleHeight = Integer.parseInt(titleHeight);
            this.titleX = Integer.parseInt(titleX);
            this.titleY = Integer.parseInt(titleY);
            this.titleGravity = titleGravity;
            this.contentSize = contentSize;
            this.contentColor = contentColor;
            this.contentWidth = Integer.parseInt(contentWidth);
            this.contentHeight = Integer.parseInt(contentHeight);
            this.contentX = Integer.parseInt(contentX);
            this.contentY = Integer.parseInt(contentY);
            this.contentGravity = contentGravity;
            this.iconWidth = Integer.parseInt(iconWidth);
            this.iconHeight = Integer.parseInt(iconHeight);
            this.iconX = Integer.parseInt(iconX);
            this.iconY = Integer.parseInt(iconY);
            this.adLogoWidth = Integer.parseInt(adLogoWidth);
            this.adLogoHeight = Integer.parseInt(adLogoHeight);
            this.adLogoX = Integer.parseInt(adLogoX);
            this.adLogoY = Integer.parseInt(adLogoY);

            this.methodName = methodName;
        } catch (Exception e) {
            Logger.e(TAG, "parseAdData" + e.getMessage());
        }
    }


    private void initView() {
        WindowManager.LayoutParams mFLParams = new WindowManager.LayoutParams();
        mWindowManager = context.getWindowManager();
        mFLParams.gravity = Gravity.LEFT| Gravity.TOP;
        mFLParams.x = x;
        mFLParams.y = y;
        // FLAG_NOT_FOCUSABLE keeps key input with the activity's window. The panel type, added
        // through the activity's own WindowManager, makes this a sub-window of that activity's
        // window.
        mFLParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mFLParams.width = width;
        mFLParams.height = height;
        mFLParams.format = PixelFormat.RGBA_8888;
        mFLParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;


        // The layout is looked up by name at run time. Its root must be a VivoNativeAdContainer,
        // or the cast throws and the constructor fails.
        mFloatLayout = (VivoNativeAdContainer) LayoutInflater.from(context).inflate(
                ResourceManger.getId(context, "R.layout.activity_native_ad4"), null);
        mWindowManager.addView(mFloatLayout, mFLParams);

        mAppDownloadAdView = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad4_rl"));
        // Measures the container with no size limits, so it takes the size its content asks for.
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
    /**
     * Each call builds a new VivoNativeAd that asks for one ad at NATIVE_POSITION_ID and replaces
     * mVivoNativeAd. Results arrive in onADLoaded or onNoAD.
     */
    public void startLoadAd() {
        Logger.d(TAG, "loadAD:" + NATIVE_POSITION_ID);
        NativeAdParams params = new NativeAdParams.Builder(NATIVE_POSITION_ID).setAdCount(1).build();
        mVivoNativeAd = new VivoNativeAd(context, params, this);
        mVivoNativeAd.loadAd();
    }

    /**
     * Does nothing until onADLoaded has set adItem. The four child ids must exist in the inflated
     * layout, and the AbsoluteLayout parameters only take effect if the children's parent is an
     * AbsoluteLayout.
     */
    private void showAd() {
        if (adItem != null) {
            ImageView mImgAppIcon = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad4_icon"));
            TextView mTvAppTitle = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad4_title"));
            TextView mTvAppDesc = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad4_desc"));
            TextView mTvAdTag = mFloatLayout.findViewById(ResourceManger.getId(context, "R.id.native_ad4_logo"));


            // AbsoluteLayout.LayoutParams takes width, height, x and y in that order. For example,
            // titleWidth 300, titleHeight 60, titleX 120 and titleY 10 give a 300 by 60 box whose
            // top-left corner sits at (120, 10) in its parent.
            AbsoluteLayout.LayoutParams titleP = new AbsoluteLayout.LayoutParams(titleWidth,titleHeight,titleX,titleY);
            AbsoluteLayout.LayoutParams contentP = new AbsoluteLayout.LayoutParams(contentWidth,contentHeight,contentX,contentY);
            AbsoluteLayout.LayoutParams iconP = new AbsoluteLayout.LayoutParams(iconWidth,iconHeight,iconX,iconY);
            AbsoluteLayout.LayoutParams adLogoP = new AbsoluteLayout.LayoutParams(adLogoWidth,adLogoHeight,adLogoX,adLogoY);


            mImgAppIcon.setLayoutParams(iconP);
            mTvAdTag.setLayoutParams(adLogoP);
            // Keywords match without regard to case, and the literal is on the calling side, so
            // null is handled. "Center" centres the title, while null or any unknown word falls
            // back to left and vertically centred, the same as "leftcenter".
            if("leftcenter".equalsIgnoreCase(titleGravity)){
                mTvAppTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }else if("center".equalsIgnoreCase(titleGravity)){
                mTvAppTitle.setGravity(Gravity.CENTER);
            }else if("rightcenter".equalsIgnoreCase(titleGravity)){
                mTvAppTitle.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            }else{
                mTvAppTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }

            // Uses the same keyword rules as the title.
            if("leftcenter".equalsIgnoreCase(contentGravity)){
                mTvAppDesc.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }else if("center".equalsIgnoreCase(contentGravity)){
                mTvAppDesc.setGravity(Gravity.CENTER);
            }else if("rightcenter".equalsIgnoreCase(contentGravity)){
                mTvAppDesc.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            }else{
                mTvAppDesc.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }



            mTvAppTitle.setLayoutParams(titleP);
            mTvAppDesc.setLayoutParams(contentP);
            // 设置广告标题文字
            mTvAppTitle.setText(adItem.getTitle());
            // 设置广告描述文字
            mTvAppDesc.setText(adItem.getDesc());
            // 加载广告图标
            Glide.with(context).load(adItem.getIconUrl())
                   .skipMemoryCache(false)
                   .diskCacheStrategy(DiskCacheStrategy.RESULT).
                  into(mImgAppIcon);

            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on
            // anything else, including null. Such an exception ends showAd before the text sizes,
            // the ad tag and the click listener are set, and onADLoaded only logs it. setTextSize
            // reads these sizes as sp.
            mTvAppTitle.setTextColor(Color.parseColor(titleColor));
            mTvAppTitle.setTextSize(titleSize);
            mTvAppDesc.setTextColor(Color.parseColor(contentColor));
            mTvAppDesc.setTextSize(contentSize);

            // 加载广告的上标志如“广告”
            mTvAdTag.setText(adItem.getAdTag());
            // Tapping the inner view reports a click to VivoAdApi but leaves the panel open.
            mAppDownloadAdView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    VivoAdApi.getVivoAdCallBack().onADClicked(VivoAdCallBack.NATIVAD,methodName);
                }
            });
        }
    }

    /**
     * Removal is posted to the UI thread, so closeAd can be called from any thread. The getParent
     * check makes a repeated close harmless, since removing a view that is not attached throws.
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
            Logger.e(TAG, "closeAd: ERROR : " + e.getMessage());
        } finally {
            // Cleared in finally even if posting the removal throws, so the next getInstance
            // builds a new panel.
            adShowView = null;
        }

    }


    @Override
    public void onADLoaded(List<NativeResponse> list) {
        try {
            // Only the first response is used. A null list, an empty list or a null first element
            // all take the no-ad path.
            if (list != null && list.size() > 0 && list.get(0) != null) {
                adItem = list.get(0);
                // The response is registered against the same container that was added to the
                // window, before showAd fills it.
                adItem.registerView(mFloatLayout, null);
                showAd();
            } else {
                Logger.i(TAG, "NOADReturn");
                // An empty result is reported as no ad and, as in onNoAD, the panel is removed.
                VivoAdApi.getVivoAdCallBack().onNoAD(VivoAdCallBack.NATIVAD,"没有加载到广告",methodName);
                closeAd();
            }
        } catch (Exception e) {
            // Errors from registering or showing are only logged. No callback is sent, and the
            // panel stays in the window.
            Logger.e(TAG, "onADLoaded: ERROR: " + e.getMessage());
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Code and message are joined with a bar, so code 100 with message m becomes "100|m".
        String error = adError.getErrorCode() + "|" + adError.getErrorMsg();
        Logger.e(TAG, "onNoAD : " + error);
        VivoAdApi.getVivoAdCallBack().onNoAD(VivoAdCallBack.NATIVAD,error,methodName);
        closeAd();
    }


    /**
     * Takes the same steps as closeAd, but removeViewImmediate detaches the view before the posted
     * task returns, and any exception is dropped without a log.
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
        } finally {
            adShowView = null;
        }
    }

    // 广告被点击时的回调
    @Override
    public void onClick(NativeResponse adItem) {
        Logger.d(TAG, "onClick: ");
        // Reported as a click with the panel left open. The listener that showAd sets on the inner
        // view reports through the same callback.
        VivoAdApi.getVivoAdCallBack().onADClicked(VivoAdCallBack.NATIVAD,methodName);
    }

    // 广告数据真正填充view，view显示给用户时，回调此函数
    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        Logger.d(TAG, "onAdShow: ");
        // Each SDK show event is passed on as a NATIVAD present event.
        VivoAdApi.getVivoAdCallBack().onADPresent(VivoAdCallBack.NATIVAD,methodName);
    }
}

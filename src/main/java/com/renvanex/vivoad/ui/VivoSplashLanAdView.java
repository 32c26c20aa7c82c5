/*
 * Shows a landscape splash ad in its own activity. starter passes a position id and a method name
 * as extras, and onCreate inflates the container and requests the ad with them. The listener then
 * either places the returned view into the container or finishes the activity. The method name
 * read in onCreate is sent with every show or show-failure report to the shared ad callback. The
 * activity finishes on time-over, skip, click, load failure or an exception while building the
 * request, and it swallows the back key while it is open.
 */
package com.renvanex.vivoad.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renvanex.vivoad.common.ResourceManger;
import com.renvanex.vivoad.common.VivoAdToolUtils;
import com.renvanex.ymnsdk.util.Logger;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * Full-screen activity that loads one vivo splash ad and shows its view in the inflated container.
 * It closes itself on timeout, on skip, on a failed load or load exception, or on click.
 */
public class VivoSplashLanAdView extends Activity {
    private FrameLayout mContainerView;
    //    开屏view
    private View adView;
    private UnifiedVivoSplashAd vivoSplashAd;
    private String title = "";
    private String desc = "";
    private static final String TAG = "SplashAdL : ";

    private String methodName="";
    /**
     * Writes the extras under the keys "appid" and "methodName", which onCreate reads back under
     * the same keys; renaming a key on only one side leaves the reader with null.
     * FLAG_ACTIVITY_NEW_TASK starts the activity as a new task.
     */
    public static void starter(Activity activity,String positionId ,String methodName) {
        Intent intent = new Intent(activity, VivoSplashLanAdView.class);
        intent.putExtra("appid",positionId);
        intent.putExtra("methodName",methodName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates and sets the container before the load request, so showAd, reached from
        // onAdReady, has a container to add the ad view into.
        initView();
        VivoAdToolUtils.sysfunc_hide_BottomUIMenu(this);
        title = VivoAdToolUtils.getMetaData(this, "VIVO_APP_TITLE");
        desc = VivoAdToolUtils.getMetaData(this, "VIVO_APP_DESC");
        String positionId = getIntent().getStringExtra("appid");
        // Kept in a field because the listener callbacks read it later, long after onCreate
        // returns.
        methodName = getIntent().getStringExtra("methodName");
        fetchSplashAD(this,positionId,unifiedVivoSplashAdListener);
    }
    /**
     * Initialised with the instance, before onCreate runs, so it is already non-null when onCreate
     * passes it to fetchSplashAD.
     */
    UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdReady(View view)  {
            //在收到onAdReady后展示广告
            adView = view;
            // onAdReady is the only callback that supplies the ad view; showAd attaches it to the
            // container.
            showAd();
        }
        @Override
        public void onAdTimeOver() {
            Logger.e(TAG, "onAdTimeOver");
            finish();
        }


        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // Joins code and message into one string; for example, code 5 with message "x" becomes
            // "error code : 5 error msg :x".
            String errorMsg = "error code : " + vivoAdError.getCode() + " error msg :" + vivoAdError.getMsg();
            VivoAdApi.getVivoAdCallBack().onAdShowFail(VivoAdCallBack.SPLASHAD,errorMsg,methodName);
            finish();
        }
        @Override
        public void onAdShow() {
            Logger.e(TAG, "onAdShow");
            // Presentation is reported on onAdShow, when the ad is actually displayed, not when
            // onAdReady delivers the view.
            VivoAdApi.getVivoAdCallBack().onADPresent(VivoAdCallBack.SPLASHAD,methodName);
        }

        @Override
        public void onAdClick() {
            Logger.e(TAG, "onADClicked");
            finish();
        }

        @Override
        public void onAdSkip() {
            finish();
        }


    };

    private void initView() {
        Log.d(TAG, " invoke initView: ");
        // 获取广告View，mContainerView为广告容器
        mContainerView = (FrameLayout) LayoutInflater.
                from(this).inflate(ResourceManger.getId(this,"R.layout.activity_splash_new"), null);
        setContentView(mContainerView);
    }

    private void fetchSplashAD(Activity activity, String positionId, UnifiedVivoSplashAdListener adListener) {
        try {
            //加载开屏广告
            AdParams.Builder adParamsBuilder = new AdParams.Builder(positionId);
            // Sets a 6000 ms limit for fetching the ad and requests the landscape splash variant,
            // which matches this activity.
            adParamsBuilder.setFetchTimeout(6000);
            adParamsBuilder.setSplashOrientation(Configuration.ORIENTATION_LANDSCAPE);
            if (title == null)
                title = "广告联盟";
            AdParams adParams = adParamsBuilder.build();
            vivoSplashAd = new UnifiedVivoSplashAd(activity, adListener, adParams);
            vivoSplashAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * 进入应用后不允许返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes key-down events for back and home, so the user cannot leave the
        // splash with them; all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开屏广告成功加载后进行开屏广告的展示
     */
    protected void showAd() {
        if (adView == null) {
            Log.w(TAG, "showAd:  adView is null.");
            return;
        }

        Log.d(TAG, "showAd: start show the ads");
        // view可见性处理
        mContainerView.setVisibility(View.VISIBLE);
        // 取消之前的view（如果有）
        mContainerView.removeAllViews();
        // 添加广告view
        mContainerView.addView(adView);
    }
}

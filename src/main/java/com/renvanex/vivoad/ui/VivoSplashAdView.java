/*
 * Shows a splash ad on demand from game code: starter passes a position id and methodName as
 * extras, onCreate loads a portrait splash ad for that id, and onAdReady shows its view. Presents
 * and failures are reported to VivoAdApi's callback as SPLASHAD with methodName. The activity
 * finishes on a skip, a time-over, a click, a failure or a load exception, which returns to the
 * activity below it, and it starts nothing after itself.
 */
package com.renvanex.vivoad.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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

public class VivoSplashAdView extends Activity implements UnifiedVivoSplashAdListener {

    private FrameLayout mContainerView;
    private View adView;
    private String title = "";
    private String desc = "";
    private static final String TAG = "SplashAdA_2 : ";
    private UnifiedVivoSplashAd vivoSplashAd;


    public static void starter(Activity activity, String positionId, String methodName) {
        Intent intent = new Intent(activity, VivoSplashAdView.class);
        // The "appid" extra carries the ad position id, and onCreate reads it back under the same
        // key.
        intent.putExtra("appid", positionId);
        intent.putExtra("methodName", methodName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VivoAdToolUtils.sysfunc_hide_BottomUIMenu(this);
        title = VivoAdToolUtils.getMetaData(this, "VIVO_APP_TITLE");
        desc = VivoAdToolUtils.getMetaData(this, "VIVO_APP_DESC");
        String positionId = getIntent().getStringExtra("appid");
        // getStringExtra returns null when the extra is missing. That null replaces the "" default
        // and is then passed to every callback.
        methodName = getIntent().getStringExtra("methodName");
        initView();
        fetchSplashAD(this, positionId, this);
    }


    private void initView() {
        Logger.d(TAG, "initView: ");
        mContainerView = (FrameLayout) LayoutInflater.from(this).inflate(
                ResourceManger.getId(this, "R.layout.activity_splash_new"), null);
        // The container has to be attached, otherwise the ad view added in showAd is never visible
        setContentView(mContainerView);
    }

    private void fetchSplashAD(Activity activity, String positionId, UnifiedVivoSplashAdListener adListener) {
        try {
            AdParams.Builder builder = new AdParams.Builder(positionId);
            builder.setFetchTimeout(3000);
            builder.setSplashOrientation(Configuration.ORIENTATION_PORTRAIT);
            vivoSplashAd = new UnifiedVivoSplashAd(activity, adListener, builder.build());
            vivoSplashAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            // A load exception closes the screen without any VivoAdApi callback.
            finish();
        }
    }

    private String methodName = "";



    @Override
    public void onAdSkip() {
        Logger.i("onAdSkip");
        finish();
    }

    @Override
    public void onAdTimeOver() {
        Logger.i("onAdTimeOver");
        finish();
    }

    @Override
    public void onAdReady(View view) {
        this.adView = view;
        showAd();
    }

    protected void showAd() {
        // Skipped when onAdReady supplies null. Otherwise the container is cleared, so only the
        // latest ad view is shown.
        if (adView != null) {
            mContainerView.setVisibility(View.VISIBLE);
            mContainerView.removeAllViews();
            mContainerView.addView(adView);
        }
    }


    @Override
    public void onAdShow() {
        Logger.i(TAG, "onAdShow");
        VivoAdApi.getVivoAdCallBack().onADPresent(VivoAdCallBack.SPLASHAD, methodName);
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Logger.e("onAdFailed==" + vivoAdError.toString());
        // The failure text joins code and message, so code 1 with message m gives "error code : 1
        // error msg :m".
        VivoAdApi.getVivoAdCallBack().onAdShowFail(VivoAdCallBack.SPLASHAD, "error code : " + vivoAdError.getCode() + " error msg :" + vivoAdError.getMsg(), methodName);
        finish();
    }

    @Override
    public void onAdClick() {
        Logger.i(TAG, "onAdClick");
        // A click closes the splash. Unlike show and failure, the click is not reported to
        // VivoAdApi here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}

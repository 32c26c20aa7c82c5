/*
 * Shows a full-screen portrait splash ad whose position id comes from meta-data, then starts the
 * game activity and finishes. onCreate sets up the window and container, reads the meta-data and
 * calls fetchSplashAD, with this activity as the listener, and onAdReady puts the ad view into the
 * container. A failure, a skip, a time-over, an exception while loading, or resuming after any
 * pause all lead to toNextActivity. Key presses for back and home are consumed while the splash is
 * up.
 */
package com.renvanex.vivoad.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.renvanex.vivoad.ResourceHelper;
import com.renvanex.vivoad.common.ResourceManger;
import com.renvanex.vivoad.common.SharedPreferencesUtils;
import com.renvanex.vivoad.common.VivoAdToolUtils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.util.Map;

public class VivoSplashAdActivity extends Activity implements UnifiedVivoSplashAdListener {

    //动态申请权限
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private FrameLayout mContainerView;
    private View adView;
    private UnifiedVivoSplashAd vivoSplashAd;
    private String VIVO_SPLASH_ID, VIVO_APP_ID;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VivoSplashAdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String title = "";
    private String desc = "";
    /**
     * onPause sets this flag every time, and onResume reads it.
     */
    private boolean isForceMain = false;

    private Map<String, String> nameMap;
    private Map<String, String> permissionMap;

    private static final String TAG = "SplashAdA_1:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, " onCreate: ");
        // When the launcher intent arrives and this activity is not the task root, the task
        // already holds other activities. The splash then finishes at once, without loading an ad
        // or starting the game a second time.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        ResourceHelper.initResourceR(this);
        // requestWindowFeature has to run before setContentView in initView, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
        VivoAdToolUtils.sysfunc_hide_BottomUIMenu(this);

        VIVO_SPLASH_ID = VivoAdToolUtils.getMetaData(this, "SPLASH_AD_POSITION_ID");
        VIVO_APP_ID = VivoAdToolUtils.getMetaData(this, "VIVO_AD_APPID");
        title = VivoAdToolUtils.getMetaData(this, "VIVO_APP_TITLE");
        desc = VivoAdToolUtils.getMetaData(this, "VIVO_APP_DESC");
        VivoAdToolUtils.getMetaData(this, "VIVOAD_OPEN_PERMISSION");

        Intent intent = getIntent();

        if (intent != null) {
            String fromPackage = intent.getStringExtra("fromPackage");
            if (!TextUtils.isEmpty(fromPackage) && fromPackage.equals("com.vivo.game")) {
                // Launched with a fromPackage extra equal to the checked package name, the screen
                // stores the string "true" under "isFromVivo".
                SharedPreferencesUtils.getInstance(this).putData("isFromVivo", "true");
            }
        }


        // Called after initView so that mContainerView exists when onAdReady calls showAd.
        fetchSplashAD(this, this);

    }


    private void initView() {
        Log.d(TAG, " invoke initView: ");
        mContainerView = (FrameLayout) LayoutInflater.from(this).inflate(
                ResourceManger.getId(this, "R.layout.activity_splash_new"), null);
        setContentView(mContainerView);
    }


    /**
     * Returns false at the first denied result. An empty array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void fetchSplashAD(Activity activity, UnifiedVivoSplashAdListener adListener) {
        try {
            Log.d(TAG, "appid :" + VIVO_APP_ID + "==shanping== : " + VIVO_SPLASH_ID);
            AdParams.Builder builder = new AdParams.Builder(VIVO_SPLASH_ID);
            builder.setFetchTimeout(3000);
            builder.setSplashOrientation(Configuration.ORIENTATION_PORTRAIT);
            vivoSplashAd = new UnifiedVivoSplashAd(activity, adListener, builder.build());
            vivoSplashAd.loadAd();

        } catch (Exception e) {
            Log.e(TAG, "fetchSplashAD: " + e.getMessage());
            e.printStackTrace();
            // If building or loading the ad throws, the game starts at once with no ad.
            toNextActivity();
        }
    }

    /**
     * The launch intent's data and extras are forwarded so they reach the game activity. finish
     * removes the splash from the back stack, and the destroyed ad calls back no more.
     */
    private void toNextActivity() {
        Log.d(TAG, "toNextActivity: ");
        if (vivoSplashAd != null) {
            vivoSplashAd.destroy();
        }
        String activityName = getGameActivityName();
        Intent intent = new Intent();
        if (getIntent().getData() != null) {
            intent.setData(getIntent().getData());
        }
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        // The name must be a fully qualified activity class, and it is resolved in this context's
        // package.
        intent.setClassName(this, activityName);
        startActivity(intent);
        finish();
    }


    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.e(TAG, "onAdFailed : " + vivoAdError.toString());
        toNextActivity();
    }

    @Override
    public void onAdReady(View view) {
        Log.d(TAG, "onAdReady: view : " + view.getClass());
        this.adView = view;
        showAd();
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick: ");
    }

    @Override
    public void onAdSkip() {
        Log.d(TAG, "onAdSkip: ");

        toNextActivity();
    }

    @Override
    public void onAdTimeOver() {
        Log.d(TAG, "onAdTimeOver: ");
        toNextActivity();
    }

    protected void showAd() {
        if (adView == null) {
            Log.w(TAG, "showAd:  adView is null.");
            return;
        }
        Log.d(TAG, "showAd: start show the ads");
        mContainerView.setVisibility(View.VISIBLE);
        // The container is cleared first, so only the latest ad view is shown even if onAdReady
        // fires more than once.
        mContainerView.removeAllViews();
        mContainerView.addView(adView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key events here instead of passing them to
        // Activity.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String getGameActivityName() {
        String gameActivityName = VivoAdToolUtils.getMetaData(this, "VIVOAD_MAIN_ACTIVITY");
        // Null or empty meta-data falls back to the Cocos2d-x default activity class.
        if (TextUtils.isEmpty(gameActivityName)) {
            gameActivityName = "org.cocos2dx.cpp.AppActivity";
        }
        return gameActivityName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate sees false and does nothing. After any pause, such as
        // leaving through an ad click and coming back, resuming goes straight to the game.
        if (isForceMain) {
            toNextActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForceMain = true;
    }
}

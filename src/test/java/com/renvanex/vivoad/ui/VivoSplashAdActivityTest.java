/*
 * Tests the launcher splash activity. It shows a splash ad, finishes once the ad's time is up, and
 * opens the game's activity with the launch data and extras passed on. The game activity defaults
 * to org.cocos2dx.cpp.AppActivity unless VIVOAD_MAIN_ACTIVITY meta-data names another. A launch
 * from the game center package is remembered and later reported by vivo_is_from_game. launch
 * performs the shared steps and returns the intent that opens the game.
 */
package com.renvanex.vivoad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.renvanex.vivoad.VivoAdInterface;
import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.util.cache.YmnSharedPreferencesUtils;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoSplashAdActivityTest {
    private static final Uri DATA = Uri.parse("game://room/7");
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    private VivoAdInterface plugin;

    @Before
    public void startHost() {
        ShadowBuild.setManufacturer("vivo");
        YmnSharedPreferencesUtils.setAgreePrivacy(true);
        YmnPluginWrapper.setResultListener((p, code, msg, extra) -> results.add(code + "|" + msg + "|" + extra));
        plugin = new VivoAdInterface();
        plugin.onInit(app);
    }

    /** Launches the splash as the launcher does, and returns what it opens after its ad. */
    private Intent launch() {
        // fromPackage set to the game center package is what marks this launch as coming from
        // there.
        Intent intent = new Intent(app, VivoSplashAdActivity.class).setData(DATA).putExtra("fromPackage", "com.vivo.game");
        VivoSplashAdActivity splash = Robolectric.buildActivity(VivoSplashAdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());

        // Running the clock past the show time ends the ad, and the activity finishes after
        // starting the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.SHOW_MILLIS));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void adThenTheGameWithTheLaunchDataAndExtras() {
        Intent game = launch();
        assertEquals("org.cocos2dx.cpp.AppActivity", game.getComponent().getClassName());
        assertEquals(DATA, game.getData());
        assertEquals("com.vivo.game", game.getStringExtra("fromPackage"));
    }

    @Test
    public void backFromAClickedAdTheGameOpensOnce() {
        ActivityController<VivoSplashAdActivity> splash = Robolectric.buildActivity(VivoSplashAdActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and resuming, as when the player returns from a clicked ad, must not open the
        // game twice: exactly one start is recorded.
        splash.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.SHOW_MILLIS));
        assertNotNull(shadowOf(splash.get()).getNextStartedActivity());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void gameActivityFromMetaData() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("VIVOAD_MAIN_ACTIVITY", "com.example.GameActivity");
        assertEquals("com.example.GameActivity", launch().getComponent().getClassName());
    }

    @Test
    public void launchFromTheGameCenterIsRemembered() {
        launch();
        plugin.callFunction("vivo_is_from_game");
        assertEquals(Arrays.asList("60013|true|vivo_is_from_game"), results);
    }
}

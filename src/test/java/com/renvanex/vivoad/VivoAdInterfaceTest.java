package com.renvanex.vivoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.renvanex.vivoad.common.ResourceManger;
import com.renvanex.vivoad.ui.VivoAdApi;
import com.renvanex.vivoad.ui.VivoSplashLanAdView;
import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.util.cache.YmnSharedPreferencesUtils;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoAdInterfaceTest {
    private final List<String> results = new ArrayList<>();
    private VivoAdInterface plugin;
    private Activity game;

    @Before
    public void startPlugin() {
        ShadowBuild.setManufacturer("vivo");
        YmnSharedPreferencesUtils.setAgreePrivacy(true);
        YmnPluginWrapper.setResultListener((p, code, msg, extra) -> results.add(code + "|" + msg + "|" + extra));
        plugin = new VivoAdInterface();
        plugin.onInit(RuntimeEnvironment.getApplication());
        game = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onContextChanged(game);
        idle();
    }

    @After
    public void closeAds() {
        VivoAdApi.endBannerAd();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
    }

    @Test
    public void bannerShowsInItsWindowAndCloses() {
        plugin.callFunction("vivoad_start_banner", "centerbottom");
        idle();

        View window = windows().get(windows().size() - 1);
        ViewGroup container = window.findViewById(ResourceManger.getId(game, "R.id.banner_ad_container"));
        assertEquals(1, container.getChildCount());
        assertTrue(results.contains("60009|BANNERAD|vivoad_start_banner"));
        assertTrue(results.contains("60004|BANNERAD|vivoad_start_banner"));
        assertTrue(results.contains("60003|BANNERAD|vivoad_start_banner"));

        plugin.callFunction("vivoad_close_banner");
        idle();
        assertTrue(!windows().contains(window));
    }

    @Test
    public void landSplashShowsInItsOwnActivityUntilTimeOver() {
        plugin.callFunction("vivoad_start_land_splash");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(VivoSplashLanAdView.class.getName(), intent.getComponent().getClassName());

        VivoSplashLanAdView splash = Robolectric.buildActivity(VivoSplashLanAdView.class, intent).setup().get();
        idle();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());
        assertFalse(splash.isFinishing());
        assertTrue(results.contains("60003|SPLASHAD|vivoad_start_land_splash"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.SHOW_MILLIS));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialReportsWithTheCallersTags() {
        plugin.callFunction("vivoad_start_interstial");
        idle();
        assertEquals(Arrays.asList("60009|INTERSTIALAD|vivoad_start_interstial",
                "60008|INTERSTIALAD|vivoad_start_interstial",
                "60004|INTERSTIALAD|vivoad_start_interstial"), results);

        plugin.callFunction("vivoad_show_interstial");
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(results.contains("60003|INTERSTIALAD|vivoad_show_interstial"));
        plugin.callFunction("vivoad_close_interstial");
    }
}

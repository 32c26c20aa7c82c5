/*
 * Tests the vivo ad plug-in through callFunction as a game calls it. Each test checks the result
 * codes sent to YmnPluginWrapper's listener and the windows, dialogs and activities that appear.
 * Every test starts from a plug-in inited on a vivo phone with privacy consent and handed a game
 * activity. Ads are added through the game's window manager, so windows() reads the views added
 * there. closeAds ends every ad after each test through VivoAdApi's static calls, and
 * restartPlugin clears the start-up state to test a first start.
 */
package com.renvanex.vivoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvanex.vivoad.common.ResourceManger;
import com.renvanex.vivoad.ui.VivoAdApi;
import com.renvanex.vivoad.ui.VivoSplashAdView;
import com.renvanex.vivoad.ui.VivoSplashLanAdView;
import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.util.cache.YmnSharedPreferencesUtils;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoAdInterfaceTest {
    /**
     * Filled by the listener as code|msg|extra strings, so tests compare whole reports as plain
     * text.
     */
    private final List<String> results = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private VivoAdInterface plugin;
    private Activity game;

    @Before
    public void startPlugin() {
        // With a vivo manufacturer and consent in place, onInit starts the ad SDK immediately.
        ShadowBuild.setManufacturer("vivo");
        YmnSharedPreferencesUtils.setAgreePrivacy(true);
        YmnPluginWrapper.setResultListener((p, code, msg, extra) -> results.add(code + "|" + msg + "|" + extra));
        plugin = new VivoAdInterface();
        plugin.onInit(app);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onContextChanged(game);
        // Runs what onInit and onContextChanged posted before the test body starts.
        idle();
    }

    @After
    public void closeAds() {
        // These end calls are made after every test, including for ads the test never started, so
        // no ad carries over into the next test.
        VivoAdApi.endBannerAd();
        VivoAdApi.endNativeAd();
        VivoAdApi.closeInterstialAd();
        VivoAdApi.getInstance().closeVideoAd();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As before the plug-in was ever started in this process. */
    private void restartPlugin(String manufacturer, boolean agreed) {
        // Clears the callback, the isInitSDK flag and the ad manager's config. The next onInit
        // then behaves as a first start; without this the SDK would stay initialized from
        // startPlugin.
        VivoAdApi.setVivoAdCallBack(null);
        ReflectionHelpers.setStaticField(VivoAdInterface.class, "isInitSDK", false);
        ReflectionHelpers.setField(VivoAdManager.getInstance(), "config", null);
        ShadowBuild.setManufacturer(manufacturer);
        YmnSharedPreferencesUtils.setAgreePrivacy(agreed);
        plugin = new VivoAdInterface();
        plugin.onInit(app);
    }

    private void removeMetaData(String key) {
        // Edits the package info Robolectric serves, so later meta-data reads for the key return
        // null, as if the manifest lacked it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove(key);
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
    }

    private View lastWindow() {
        // The window added last, which is the ad shown by the latest call.
        return windows().get(windows().size() - 1);
    }

    private String text(View root, String id) {
        // The id is a code-style name, such as "R.id.native_ad1_title", resolved through
        // ResourceManger.
        return ((TextView) root.findViewById(ResourceManger.getId(game, id))).getText().toString();
    }

    @Test
    public void startInitsTheSdkAndRegistersTheCallback() {
        assertTrue(VivoAdManager.getInstance().isInitialized());
        assertTrue(VivoAdApi.getVivoAdCallBack() != null);
    }

    @Test
    public void notAVivoPhoneStartsNothing() {
        // On a non-vivo manufacturer, neither onInit nor a later activity starts the SDK or
        // registers the callback.
        restartPlugin("Xiaomi", true);
        plugin.onContextChanged(game);
        assertFalse(VivoAdManager.getInstance().isInitialized());
        assertNull(VivoAdApi.getVivoAdCallBack());
    }

    @Test
    public void withoutPrivacyConsentTheSdkStartsOnTheFirstActivity() {
        // Without consent, onInit leaves the SDK down, and an application context passed to
        // onContextChanged does not start it either; only the first real Activity does.
        restartPlugin("vivo", false);
        assertFalse(VivoAdManager.getInstance().isInitialized());
        plugin.onContextChanged(app);
        assertFalse(VivoAdManager.getInstance().isInitialized());
        plugin.onContextChanged(game);
        assertTrue(VivoAdManager.getInstance().isInitialized());
    }

    @Test
    public void personalRecommendationFollowsTheStoredSetting() {
        // Off by default; set_ad_personal turns it on with "1" and off with "0".
        assertFalse(VivoAdManager.getInstance().isPersonalRecommend());
        plugin.callFunction("set_ad_personal", "1");
        assertTrue(VivoAdManager.getInstance().isPersonalRecommend());
        plugin.callFunction("set_ad_personal", "0");
        assertFalse(VivoAdManager.getInstance().isPersonalRecommend());
    }

    @Test
    public void splashShowsInItsActivity() {
        plugin.callFunction("vivoad_start_splash");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(VivoSplashAdView.class.getName(), intent.getComponent().getClassName());
        // The splash position id read from meta-data travels to the splash activity in the appid
        // extra.
        assertEquals("splash1001", intent.getStringExtra("appid"));

        // Building the activity from the captured intent does what Android would do with the
        // start; 60003 then arrives with the calling function's name as extra.
        Robolectric.buildActivity(VivoSplashAdView.class, intent).setup();
        idle();
        assertTrue(results.contains("60003|SPLASHAD|vivoad_start_splash"));
    }

    @Test
    public void landSplashShowsInItsOwnActivityUntilTimeOver() {
        plugin.callFunction("vivoad_start_land_splash");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(VivoSplashLanAdView.class.getName(), intent.getComponent().getClassName());

        VivoSplashLanAdView splash = Robolectric.buildActivity(VivoSplashLanAdView.class, intent).setup().get();
        idle();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // A single child under the content root shows the ad view was added.
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());
        assertFalse(splash.isFinishing());
        assertTrue(results.contains("60003|SPLASHAD|vivoad_start_land_splash"));

        // The landscape splash stays until the SDK's show time has passed, then finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.SHOW_MILLIS));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashesCloseWhenSkippedOrNotLoaded() {
        plugin.callFunction("vivoad_start_land_splash");
        VivoSplashLanAdView land = Robolectric.buildActivity(VivoSplashLanAdView.class, shadowOf(game).getNextStartedActivity()).setup().get();
        idle();
        // Calls the activity's own listener, as the SDK would when the player skips, and the
        // activity finishes at once.
        ReflectionHelpers.<UnifiedVivoSplashAdListener>getField(land, "unifiedVivoSplashAdListener").onAdSkip();
        assertTrue(land.isFinishing());

        // With both splash ids removed, each splash activity fails to load, reports 60012 with the
        // SDK's error text and its own function name, and finishes.
        removeMetaData("SPLASH_AD_POSITION_ID");
        removeMetaData("SPLASH_LAND_AD_POSITION_ID");
        plugin.callFunction("vivoad_start_splash");
        VivoSplashAdView splash = Robolectric.buildActivity(VivoSplashAdView.class, shadowOf(game).getNextStartedActivity()).setup().get();
        plugin.callFunction("vivoad_start_land_splash");
        land = Robolectric.buildActivity(VivoSplashLanAdView.class, shadowOf(game).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(splash.isFinishing());
        assertTrue(land.isFinishing());
        assertTrue(results.contains("60012|SPLASHAD|error code : 402 error msg :position id is empty|vivoad_start_splash"));
        assertTrue(results.contains("60012|SPLASHAD|error code : 402 error msg :position id is empty|vivoad_start_land_splash"));
    }

    @Test
    public void bannerShowsInItsWindowAndCloses() {
        plugin.callFunction("vivoad_start_banner", "centerbottom");
        idle();

        View window = lastWindow();
        ViewGroup container = window.findViewById(ResourceManger.getId(game, "R.id.banner_ad_container"));
        assertEquals(1, container.getChildCount());
        assertTrue(results.contains("60009|BANNERAD|vivoad_start_banner"));
        assertTrue(results.contains("60004|BANNERAD|vivoad_start_banner"));
        assertTrue(results.contains("60003|BANNERAD|vivoad_start_banner"));

        plugin.callFunction("vivoad_close_banner");
        idle();
        assertFalse(windows().contains(window));

        results.clear();
        plugin.callFunction("vivoad_start_banner", "center");
        plugin.callFunction("vivoad_close_banner");
        idle();
        // Closing before the looper runs leaves only the 60009 request report; nothing further is
        // reported for a banner closed before it loaded.
        assertEquals(Arrays.asList("60009|BANNERAD|vivoad_start_banner"), results);
    }

    @Test
    public void bannerStartedAgainReportsLoadingThenLoaded() {
        // The first repeated start arrives while the first banner is still loading, and the third
        // after it has loaded. They report 60008 and 60007 with ";x+y" added to the extra for the
        // offset form, and the container still holds one banner.
        plugin.callFunction("vivoad_start_banner", "lefttop", "10", "20");
        plugin.callFunction("vivoad_start_banner", "lefttop", "10", "20");
        idle();
        plugin.callFunction("vivoad_start_banner", "lefttop", "10", "20");
        assertTrue(results.contains("60008|BANNERAD|vivoad_start_banner;x+y"));
        assertTrue(results.contains("60007|BANNERAD|vivoad_start_banner;x+y"));
        idle();
        assertEquals(1, ((ViewGroup) lastWindow().findViewById(ResourceManger.getId(game, "R.id.banner_ad_container"))).getChildCount());
    }

    @Test
    public void adsWithoutAPositionIdFail() {
        // With every position id removed, each ad type reports 60002 with error 402 and adds no
        // window. The native extra also carries the argument count, 4.
        for (String key : Arrays.asList("VIVO_AD_BANNER_ID", "VIVO_AD_INTERSTIAL_ID", "NATIVE_AD_POSITION_ID", "VIVO_VIDEO_AD_ID")) {
            removeMetaData(key);
        }
        int before = windows().size();
        plugin.callFunction("vivoad_start_banner", "center");
        plugin.callFunction("vivoad_start_interstial");
        plugin.callFunction("vivoad_start_native", "0", "0", "300", "200");
        plugin.callFunction("vivoad_start_video");
        idle();

        assertTrue(results.contains("60002|BANNERAD|402|position id is empty|vivoad_start_banner"));
        assertTrue(results.contains("60002|INTERSTIALAD|402|position id is empty|vivoad_start_interstial"));
        assertTrue(results.contains("60002|NATIVAD|402|position id is empty|vivoad_start_native;4"));
        assertTrue(results.contains("60002|VIDEO|402|position id is empty|vivoad_start_video"));
        assertEquals(before, windows().size());
    }

    @Test
    public void interstitialReportsWithTheCallersTags() {
        plugin.callFunction("vivoad_start_interstial");
        idle();
        // Start only loads: the three reports contain no 60003, which appears only after
        // vivoad_show_interstial opens the dialog.
        assertEquals(Arrays.asList("60009|INTERSTIALAD|vivoad_start_interstial",
                "60008|INTERSTIALAD|vivoad_start_interstial",
                "60004|INTERSTIALAD|vivoad_start_interstial"), results);

        plugin.callFunction("vivoad_show_interstial");
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(results.contains("60003|INTERSTIALAD|vivoad_show_interstial"));
        plugin.callFunction("vivoad_close_interstial");
    }

    @Test
    public void interstitialShownBeforeStartOnlyLogs() {
        // Show with nothing loaded opens no dialog and reports nothing.
        plugin.callFunction("vivoad_show_interstial");
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(results.isEmpty());
    }

    @Test
    public void nativeAdOfEachTypeFillsItsPanel() {
        String[][] calls = {
                {"0", "0", "300", "200"},
                {"0", "0", "300", "200", "#FF0000", "#00FF00", "", "14", "12", "2"},
                {"0", "0", "300", "200", "", "", "14", "12", "3"},
                {"0", "0", "400", "300", "#FF0000", "14", "200", "40", "80", "0", "center", "#00FF00", "12",
                        "200", "40", "80", "40", "leftcenter", "64", "64", "0", "0", "40", "20", "0", "100", "4"}};
        // type runs from 1 to 4, and calls[type - 1] is that layout's row. Each layout fills its
        // own native_ad<type>_title, _desc and _logo views from the loaded ad, and 60003 carries
        // the row's length.
        for (int type = 1; type <= 4; type++) {
            plugin.callFunction("vivoad_start_native", (Object[]) calls[type - 1]);
            idle();
            View panel = lastWindow();
            assertEquals("vivo ad native1005", text(panel, "R.id.native_ad" + type + "_title"));
            assertEquals("native1005 description", text(panel, "R.id.native_ad" + type + "_desc"));
            assertEquals("native1005 tag", text(panel, "R.id.native_ad" + type + "_logo"));
            assertTrue(results.contains("60003|NATIVAD|vivoad_start_native;" + calls[type - 1].length));

            plugin.callFunction("vivoad_close_native");
            idle();
            assertFalse(windows().contains(panel));
        }
    }

    @Test
    public void nativeBadNumberKeepsTheAdAndUnknownTypeClosesIt() {
        plugin.callFunction("vivoad_start_native", "0", "0", "300", "200");
        idle();
        View panel = lastWindow();

        // A non-number in a numeric place, "wide", leaves the shown panel up; an unknown type, 9,
        // closes it.
        plugin.callFunction("vivoad_start_native", "0", "0", "300", "200", "", "", "wide", "12", "2");
        idle();
        assertTrue(windows().contains(panel));

        plugin.callFunction("vivoad_start_native", "0", "0", "300", "200", "", "", "14", "12", "9");
        idle();
        assertFalse(windows().contains(panel));
    }

    /** Calls the function from the game's own thread, then runs what it posted. */
    private void callFromGameThread(String function) throws InterruptedException {
        // The call runs off the main thread, as from the game's thread, and join waits for it
        // before idle runs what it posted.
        Thread gameThread = new Thread(() -> plugin.callFunction(function));
        gameThread.start();
        gameThread.join();
        idle();
    }

    /** A panel that its failed load closed is closed again by the game, from its own thread. */
    @Test
    public void panelsClosedAgainAfterAFailedLoad() throws InterruptedException {
        // With the ids removed, each panel closes itself on the failed load. The later close from
        // another thread therefore meets an ad that is already gone, and the test passes when
        // nothing throws.
        removeMetaData("NATIVE_AD_POSITION_ID");
        removeMetaData("VIVO_AD_BANNER_ID");
        for (String type : Arrays.asList("1", "2", "3", "4")) {
            plugin.callFunction("vivoad_start_native", "0", "0", "300", "200", "", "", "14", "12", type);
            idle();
            callFromGameThread("vivoad_close_native");
        }
        plugin.callFunction("vivoad_start_banner", "center");
        idle();
        callFromGameThread("vivoad_close_banner");
    }

    @Test
    public void rewardedVideoPlaysThroughToItsReward() {
        plugin.callFunction("vivoad_start_video");
        idle();
        assertTrue(results.contains("60004|VIDEO|vivoad_start_video"));
        // The pause and resume between load and show do not prevent the later show, as the full
        // result list below shows.
        plugin.onPause();
        plugin.onResume();

        results.clear();
        plugin.callFunction("vivoad_show_video");
        idle();
        // After the show report, every callback carries the starting function's name,
        // vivoad_start_video, as its extra.
        assertEquals(Arrays.asList("60011|VIDEO|vivoad_show_video", "60003|VIDEO|vivoad_start_video",
                "60017|VIDEO|vivoad_start_video", "60005|VIDEO|vivoad_start_video",
                "60006|VIDEO|vivoad_start_video", "60015|VIDEO|vivoad_start_video",
                "60001|VIDEO|vivoad_start_video"), results);
        plugin.callFunction("vivoad_close_video");
    }

    @Test
    public void floatAdShowsOnceTheSdkIsUp() {
        plugin.callFunction("vivo_show_float");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // After a restart without consent the SDK is down, so the float call reports 60016 with an
        // empty extra and opens no dialog.
        restartPlugin("vivo", false);
        plugin.callFunction("vivo_show_float");
        assertEquals(Arrays.asList("60016|没有浮层广告|"), results);
    }

    @Test
    public void notFromTheGameCenterWhenNothingIsStored() {
        // With no game center launch stored, the answer is 60014 with false.
        plugin.callFunction("vivo_is_from_game");
        assertEquals(Arrays.asList("60014|false|vivo_is_from_game"), results);
    }
}

/*
 * Drives both plug-ins through a whole session under Robolectric, the way the host and a game
 * would on a vivo phone, and prints each result instead of asserting. One result listener prints
 * every report. call runs one step, drains the main looper, then launches each activity that the
 * step started. run builds such an activity from its intent, lets the splash show time pass, and
 * tears the activity down if it finished. The plug-ins get onInit first and onContextChanged with
 * the game activity afterwards, as the host does.
 */
package com.renvanex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.renvanex.vivoad.VivoAdInterface;
import com.renvanex.vivoad.ui.VivoSplashAdActivity;
import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.util.cache.YmnSharedPreferencesUtils;
import com.renvanex.ymnsdk.vivo.VivoInterface;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plays the YMN host on a vivo phone under Robolectric: starts both plug-ins as the host does and
 * calls each of their functions as a game would, printing every result and every activity started.
 * Run it with: mvn -q test -Dtest=YmnHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class YmnHostExample {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() {
        // Both plug-ins check the manufacturer and privacy consent when they start their SDKs, so
        // these are set before onInit.
        ShadowBuild.setManufacturer("vivo");
        YmnSharedPreferencesUtils.setAgreePrivacy(true);
        YmnPluginWrapper.setResultListener((plugin, code, msg, extra) ->
                System.out.println("  result " + plugin.getPluginName() + ": " + code + " | " + msg + " | " + extra));

        VivoAdInterface ads = new VivoAdInterface();
        VivoInterface channel = new VivoInterface();
        ads.onInit(app);
        channel.onInit(app);

        // Launching the splash activity with fromPackage set to the game center package records
        // that origin, which vivo_is_from_game reports later.
        call("launch VivoSplashAdActivity from the vivo game center", () -> run(
                new Intent(app, VivoSplashAdActivity.class).putExtra("fromPackage", "com.vivo.game")));

        // setup takes the activity through create, start and resume, so the plug-ins get a live
        // window to show ads in.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        call("game activity", () -> {
            ads.onContextChanged(game);
            channel.onContextChanged(game);
        });

        call("set_ad_personal 1", () -> ads.callFunction("set_ad_personal", "1"));
        call("vivoad_start_splash", () -> ads.callFunction("vivoad_start_splash"));
        call("vivoad_start_land_splash", () -> ads.callFunction("vivoad_start_land_splash"));
        call("vivoad_start_banner centerbottom", () -> ads.callFunction("vivoad_start_banner", "centerbottom"));
        call("vivoad_close_banner", () -> ads.callFunction("vivoad_close_banner"));
        call("vivoad_start_interstial", () -> ads.callFunction("vivoad_start_interstial"));
        call("vivoad_show_interstial", () -> ads.callFunction("vivoad_show_interstial"));
        call("vivoad_close_interstial", () -> ads.callFunction("vivoad_close_interstial"));
        // Each row is one native ad call. The four-argument row gives layout type 1, and the last
        // argument of the longer rows selects type 2, 3 or 4, matching VivoAdInterfaceTest.
        String[][] natives = {
                {"0", "0", "300", "200"},
                {"0", "0", "300", "200", "#FF0000", "#00FF00", "", "14", "12", "2"},
                {"0", "0", "300", "200", "", "", "14", "12", "3"},
                {"0", "0", "400", "300", "#FF0000", "14", "200", "40", "80", "0", "center", "#00FF00", "12",
                        "200", "40", "80", "40", "leftcenter", "64", "64", "0", "0", "40", "20", "0", "100", "4"}};
        for (String[] args : natives) {
            // The cast passes the row as the varargs array itself, not as a single element.
            call("vivoad_start_native with " + args.length + " arguments", () -> ads.callFunction("vivoad_start_native", (Object[]) args));
            call("vivoad_close_native", () -> ads.callFunction("vivoad_close_native"));
        }
        call("vivoad_start_video", () -> ads.callFunction("vivoad_start_video"));
        call("vivoad_show_video", () -> ads.callFunction("vivoad_show_video"));
        call("vivoad_close_video", () -> ads.callFunction("vivoad_close_video"));
        call("vivo_show_float", () -> ads.callFunction("vivo_show_float"));
        call("vivo_is_from_game", () -> ads.callFunction("vivo_is_from_game"));

        call("login", channel::login);
        LinkedHashMap<String, String> role = new LinkedHashMap<>();
        role.put("roleid", "1001");
        role.put("rolelevel", "12");
        role.put("rolename", "Hero");
        role.put("zoneid", "3");
        role.put("zonename", "North");
        call("submitUserInfo", () -> channel.callFunction("submitUserInfo", role));
        Map<String, String> order = new HashMap<>();
        order.put("order_id", "order-42");
        // client_callback carries the order details as JSON text. pay takes the product name,
        // description, amount, order number and app id from it.
        order.put("client_callback", "{\"productName\":\"Gems\",\"productDesc\":\"100 gems\",\"orderAmount\":\"600\","
                + "\"cpOrderNumber\":\"cp-42\",\"appId\":\"app-1\"}");
        call("pay", () -> channel.pay(order));
        call("vivo_getChannelInfo", () -> channel.callFunction("vivo_getChannelInfo"));
        call("vivo_gameCenterUpdate", () -> channel.callFunction("vivo_gameCenterUpdate"));
        call("Vivo_Verified_Info", () -> channel.callFunction("Vivo_Verified_Info"));
        call("exit", () -> channel.callFunction("exit"));
    }

    /** Runs one call as the game makes it, then lets the main looper and any started activity run. */
    private void call(String name, Runnable action) {
        System.out.println("> " + name);
        action.run();
        // Runs everything the call posted to the main thread, such as SDK callbacks, before the
        // started activities are collected.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the queue of started activities until it is empty, running each one as it is
        // taken.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            // Intents without a component, such as the game center market link, are printed by
            // their action, data and package instead.
            System.out.println("  started " + (intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getAction() + " " + intent.getData() + " in " + intent.getPackage()));
            run(intent);
        }
    }

    /** Runs an activity of this app from its intent, as Android would, until it finishes. */
    @SuppressWarnings("unchecked")
    private void run(Intent intent) {
        Class<? extends Activity> type;
        try {
            // Only intents naming a class on the test classpath can be built. An implicit intent,
            // or a game activity class that is absent, lands in the catch and is skipped.
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException | NullPointerException e) {
            return;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Letting the splash show time pass lets a timed splash finish itself before the check
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.SHOW_MILLIS));
        // Only an activity that has finished is taken through pause, stop and destroy; one still
        // running is left as it is.
        if (controller.get().isFinishing()) {
            controller.pause().stop().destroy();
        }
    }
}

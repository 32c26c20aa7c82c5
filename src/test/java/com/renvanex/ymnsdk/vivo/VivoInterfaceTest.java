/*
 * Tests the vivo channel plug-in against VivoUnionSDK. setLocalPlayer chooses who logs in,
 * setPayResult chooses the pay answer, and the SDK's calls are logged under its tag. Each test
 * resets privacy agreement, uses an adult player named player with an unpaid result, then inits
 * the plug-in and gives it a game activity. call clears results, runs one action, idles, and
 * returns the reports joined by semicolons, so a whole answer is checked as one string.
 */
package com.renvanex.ymnsdk.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VivoInterfaceTest {
    private final List<String> results = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private VivoInterface plugin;
    private Activity game;

    @Before
    public void startPlugin() {
        // Resets privacyAgreed so that onInit runs as a first start; startReportsInitDone relies
        // on this to see 100 and then 205.
        ReflectionHelpers.setStaticField(VivoUnionSDK.class, "privacyAgreed", false);
        VivoUnionSDK.setLocalPlayer("player", true, 18);
        VivoUnionSDK.setPayResult(VivoUnionSDK.PAY_UNPAID);
        YmnPluginWrapper.setResultListener((p, code, msg, extra) -> results.add(code + "|" + msg + "|" + extra));
        plugin = new VivoInterface();
        plugin.onInit(app);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onContextChanged(game);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String call(Runnable action) {
        results.clear();
        action.run();
        idle();
        return String.join(";", results);
    }

    private String unionLog() {
        // The last message logged under the VivoUnionSDK tag, which records the SDK's most recent
        // call.
        return ShadowLog.getLogsForTag("VivoUnionSDK").get(ShadowLog.getLogsForTag("VivoUnionSDK").size() - 1).msg;
    }

    @Test
    public void startReportsInitDone() {
        assertEquals(Arrays.asList("100||", "205||"), results);
    }

    @Test
    public void loginSendsThePlayerAsJson() throws Exception {
        String result = call(plugin::login);
        assertTrue(result.startsWith("102|"));
        // Cuts off "102|" and the trailing "|" of the empty extra, leaving only the JSON.
        JSONObject json = new JSONObject(result.substring(4, result.length() - 1));
        assertEquals("player", json.getString("uname"));
        assertFalse(json.getString("uid").isEmpty());
        assertFalse(json.getString("session").isEmpty());
        assertEquals(2, json.getInt("version"));
    }

    @Test
    public void loginCancelledAndLogout() {
        // A null player makes login end as cancelled with 106, and signing out through the SDK
        // reports 107.
        VivoUnionSDK.setLocalPlayer(null, false, 0);
        assertEquals("106|取消登录|", call(plugin::login));
        assertEquals("107|登出成功|", call(VivoUnionSDK::signOut));
    }

    @Test
    public void loginWithoutAnActivity() {
        // A plug-in that was inited but never given an activity answers login with 105.
        VivoInterface early = new VivoInterface();
        early.onInit(app);
        assertEquals("105||", call(early::login));
    }

    @Test
    public void exitConfirmed() {
        assertEquals("112||", call(() -> plugin.callFunction("exit")));
    }

    @Test
    public void roleReported() {
        LinkedHashMap<String, String> role = new LinkedHashMap<>();
        role.put("roleid", "r1");
        role.put("rolelevel", "9");
        role.put("rolename", "Hero");
        role.put("zoneid", "z1");
        role.put("zonename", "North");
        plugin.callFunction("submitUserInfo", role);
        assertEquals("reportRoleInfo: role r1 Hero level 9 in zone z1 North", unionLog());
    }

    private Map<String, String> order(String clientCallback) {
        Map<String, String> order = new HashMap<>();
        order.put("order_id", "o-1");
        order.put("client_callback", clientCallback);
        return order;
    }

    @Test
    public void payAnswers() {
        Map<String, String> order = order("{\"productName\":\"Gems\",\"productDesc\":\"100 gems\",\"orderAmount\":\"600\","
                + "\"cpOrderNumber\":\"cp-9\",\"appId\":\"app-1\"}");
        // With the default unpaid result, pay reports 201 with the SDK's code 1 in the message; -1
        // gives 202, and 0 gives 200 with the order id as message.
        assertEquals("201|支付失败：1|", call(() -> plugin.pay(order)));
        assertTrue(unionLog().startsWith("payV2: order cp-9 of app-1: Gems (100 gems) 600 for"));
        VivoUnionSDK.setPayResult(-1);
        assertEquals("202|取消支付|", call(() -> plugin.pay(order)));
        VivoUnionSDK.setPayResult(0);
        assertEquals("200|o-1|", call(() -> plugin.pay(order)));
    }

    @Test
    public void payWithAnEmptyOrMalformedClientCallback() {
        // An empty or malformed client_callback still reaches the SDK, with null order fields in
        // its log.
        assertEquals("201|支付失败：1|", call(() -> plugin.pay(order(""))));
        assertEquals("201|支付失败：1|", call(() -> plugin.pay(order("{not json"))));
        assertTrue(unionLog().startsWith("payV2: order null of null"));
    }

    @Test
    public void channelInfo() {
        assertEquals("100310001||", call(() -> plugin.callFunction("vivo_getChannelInfo")));
    }

    @Test
    public void gameCenterUpdateOpensTheGamePage() {
        plugin.callFunction("vivo_gameCenterUpdate");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), intent.getData());
        assertEquals("com.vivo.game", intent.getPackage());

        // checkActivities makes a start with no matching activity throw; the update utility
        // catches it, so no start is recorded.
        shadowOf(app).checkActivities(true);
        plugin.callFunction("vivo_gameCenterUpdate");
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void realNameCodes() {
        // Signed out, the query fails with 213. An adult of 18 gives 210 with the age, a
        // 12-year-old gives 211, and an unverified guest gives 212 with no age.
        // get_verify_realname_info answers the same way as Vivo_Verified_Info.
        call(VivoUnionSDK::signOut);
        assertEquals("213||", call(() -> plugin.callFunction("Vivo_Verified_Info")));
        call(plugin::login);
        assertEquals("210|18|", call(() -> plugin.callFunction("Vivo_Verified_Info")));
        VivoUnionSDK.setLocalPlayer("kid", true, 12);
        call(plugin::login);
        assertEquals("211|12|", call(() -> plugin.callFunction("get_verify_realname_info")));
        VivoUnionSDK.setLocalPlayer("guest", false, 0);
        call(plugin::login);
        assertEquals("212||", call(() -> plugin.callFunction("Vivo_Verified_Info")));
    }
}

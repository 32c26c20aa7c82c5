/*
 * Stand-in for the vivo union SDK (sign-in and billing services, not rebuilt here): a local player
 * signs in once privacy was agreed; pay answers unpaid unless a test's own call sets another
 * answer; exit confirms; channel info is what the app was stamped with (none); real-name info is
 * the signed-in player's. Answers are posted on the main looper.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    public static final int PAY_UNPAID = 1;
    private static final String TAG = "VivoUnionSDK";
    private static final String CHANNEL_INFO = "";
    private static boolean privacyAgreed;
    private static VivoAccountCallback accountCallback;
    private static String playerName = "player";
    private static boolean playerRealNamed = true;
    private static int playerAge = 18;
    private static boolean signedIn;
    private static int payResult = PAY_UNPAID;

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Stand-in only: the player on this phone; a null name backs out of every login. */
    public static void setLocalPlayer(String name, boolean realNamed, int age) {
        playerName = name;
        playerRealNamed = realNamed;
        playerAge = age;
    }

    /** Stand-in only, for a test's own call: what the next payments answer. */
    public static void setPayResult(int code) {
        payResult = code;
    }

    /** Stand-in only: the player signs out in the SDK's own view. */
    public static void signOut() {
        signedIn = false;
        post(() -> accountCallback.onVivoAccountLogout(0));
    }

    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        post(() -> {
            if (!privacyAgreed || playerName == null) {
                accountCallback.onVivoAccountLoginCancel();
                return;
            }
            signedIn = true;
            accountCallback.onVivoAccountLogin(playerName, Integer.toHexString(playerName.hashCode()),
                    UUID.randomUUID().toString());
        });
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        // The vivo SDK shows an exit dialog whose answer may be onExitCancel; this stub shows
        // nothing and always confirms.
        post(callback::onExitConfirm);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo: " + roleInfo);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // No payment page is shown as in the vivo SDK: the payment info and its signature are only
        // logged, and the answer is the preset code.
        Log.i(TAG, "payV2: " + payInfo);
        int code = payResult;
        post(() -> callback.onVivoPayResult(code, new OrderResultInfo()));
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        post(() -> callback.onReadResult(CHANNEL_INFO));
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        post(() -> {
            if (signedIn) {
                callback.onGetRealNameInfoSucc(playerRealNamed, playerAge);
            } else {
                callback.onGetRealNameInfoFailed();
            }
        });
    }
}

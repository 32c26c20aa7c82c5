/*
 * Stand-in for the vivo union SDK (sign-in and billing services, not rebuilt here): the signed-in
 * player's real-name state and age, or a failed query.
 */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int age);

    void onGetRealNameInfoFailed();
}

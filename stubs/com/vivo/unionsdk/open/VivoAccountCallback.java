/*
 * Stand-in for the vivo union SDK (sign-in and billing services, not rebuilt here): what the
 * account reports.
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String uname, String uid, String session);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}

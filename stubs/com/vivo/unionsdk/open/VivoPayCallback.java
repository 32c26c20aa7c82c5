/*
 * Stand-in for the vivo union SDK (sign-in and billing services, not rebuilt here): the answer to a
 * payment: 0 paid, -1 cancelled, any other code failed.
 */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}

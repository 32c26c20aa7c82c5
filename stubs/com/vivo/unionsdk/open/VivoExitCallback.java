/*
 * Stand-in for the vivo union SDK (sign-in and billing services, not rebuilt here): the player's
 * answer to the exit dialog.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}

/*
 * Stand-in for the YMN host's settings (the host is not rebuilt here): the host's record of whether
 * the player agreed to the privacy policy in its dialog.
 */
package com.renvanex.ymnsdk.util.cache;

public class YmnSharedPreferencesUtils {
    private static boolean agreePrivacy;

    public static boolean isAgreeprivacy() {
        return agreePrivacy;
    }

    /** What the host's privacy dialog records. */
    public static void setAgreePrivacy(boolean agreed) {
        agreePrivacy = agreed;
    }
}

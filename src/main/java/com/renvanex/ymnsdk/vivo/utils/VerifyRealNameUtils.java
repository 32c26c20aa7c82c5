/*
 * Makes one asynchronous real-name query to the vivo union SDK for the interface's current
 * activity. It maps the answer to exactly one sendResult call: not real-named, adult, minor, or
 * query failed. Age 18 is the boundary between adult and minor, and only those two codes carry the
 * age as text.
 */
package com.renvanex.ymnsdk.vivo.utils;

import com.renvanex.ymnsdk.util.Logger;
import com.renvanex.ymnsdk.vivo.VivoInterface;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Asks the union SDK whether the player is real-named and how old they are, and reports it as
 * VivoInterface's VER_* codes, with the age as the message where there is one.
 */
public class VerifyRealNameUtils {
    private static final String TAG = "VerifyRealNameUtils";
    private static final int ADULT_AGE = 18;

    public static void verifiedInfo(final VivoInterface vivoInterface) {
        VivoUnionSDK.getRealNameInfo(vivoInterface.getActivity(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                Logger.i(TAG, "realName: " + isRealName + ", age: " + age);
                // A player who is not real-named gets VER_FAIL_IN whatever age is reported. A
                // real-named 17 gives VER_CHILD with "17", and 18 gives VER_MAN with "18".
                if (!isRealName) {
                    vivoInterface.sendResult(VivoInterface.VER_FAIL_IN, "");
                } else if (age >= ADULT_AGE) {
                    vivoInterface.sendResult(VivoInterface.VER_MAN, String.valueOf(age));
                } else {
                    vivoInterface.sendResult(VivoInterface.VER_CHILD, String.valueOf(age));
                }
            }

            @Override
            public void onGetRealNameInfoFailed() {
                Logger.e(TAG, "getRealNameInfo failed");
                // A failed query is reported as VER_FAIL_OUT, which keeps it apart from a player
                // who is simply not real-named.
                vivoInterface.sendResult(VivoInterface.VER_FAIL_OUT, "");
            }
        });
    }
}

/*
 * Caches the application's package name in a static field and resolves resource ids by type and
 * name inside that package. The field is filled by initResourceR, or lazily by the first
 * getIdentifier call.
 */
package com.renvanex.vivoad;

import android.content.Context;

/**
 * Holds the application's package name, so that ResourceManger can look up the layouts and ids
 * that the plug-in ships inside the game's package.
 */
public class ResourceHelper {
    private static String packageName;

    public static void initResourceR(Context context) {
        packageName = context.getApplicationContext().getPackageName();
    }

    /**
     * The id of a resource of the given type and name, such as ("layout", "activity_banner_ad"),
     * or 0 when the package has none.
     */
    public static int getIdentifier(Context context, String type, String name) {
        // The name is filled once per process, and later calls reuse it whatever context they
        // pass.
        if (packageName == null) {
            initResourceR(context);
        }
        return context.getResources().getIdentifier(name, type, packageName);
    }
}

package com.renvanex.vivoad;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application's resources and package name, so that ResourceManger can look up the
 * layouts and ids that the plug-in ships inside the game's package.
 */
public class ResourceHelper {
    private static Resources resources;
    private static String packageName;

    public static void initResourceR(Context context) {
        Context application = context.getApplicationContext();
        resources = application.getResources();
        packageName = application.getPackageName();
    }

    /**
     * The id of a resource of the given type and name, such as ("layout", "activity_banner_ad"),
     * or 0 when the package has none.
     */
    public static int getIdentifier(Context context, String type, String name) {
        if (resources == null) {
            initResourceR(context);
        }
        return resources.getIdentifier(name, type, packageName);
    }
}

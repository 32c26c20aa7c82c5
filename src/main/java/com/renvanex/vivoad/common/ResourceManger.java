/*
 * Splits a code-style resource name on dots and hands the second and third parts to ResourceHelper
 * as the type and the name.
 */
package com.renvanex.vivoad.common;

import android.content.Context;

import com.renvanex.vivoad.ResourceHelper;

/**
 * Turns a name written as in code, "R.layout.activity_banner_ad" or "R.id.banner_ad_container",
 * into the id of that resource in the app's package.
 */
public class ResourceManger {

    public static int getId(Context context, String name) {
        // For "R.layout.activity_banner_ad" the parts are "R", "layout" and "activity_banner_ad".
        // A name with fewer than three parts throws ArrayIndexOutOfBoundsException here.
        String[] parts = name.split("\\.");
        return ResourceHelper.getIdentifier(context, parts[1], parts[2]);
    }
}

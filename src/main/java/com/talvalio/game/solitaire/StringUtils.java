/*
 * Reads one entry of the app's manifest meta-data as a string, or gives null when the package
 * lookup fails, the bundle is absent or the key is missing.
 */
package com.talvalio.game.solitaire;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class StringUtils {
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            // Values that are not strings come back through toString, so an integer 42 gives "42".
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}

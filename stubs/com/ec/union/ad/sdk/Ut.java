// Stand-in for the ad-mediation host's utility class, which loads this plug-in: only the members
// that the plug-in calls, doing their work for real.
package com.ec.union.ad.sdk;

import android.content.Context;
import android.util.Log;

public class Ut {

    public static Class<?> getCls(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void logI(String msg) {
        Log.i("ECAdSdk", msg);
    }

    public static boolean isStringEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

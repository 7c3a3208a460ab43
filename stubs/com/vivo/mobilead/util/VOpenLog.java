// Stand-in for the vivo ad SDK's log switch: it turns the stand-in's own log lines on and off.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {
    private static boolean enabled;

    public static void setEnableLog(boolean enable) {
        enabled = enable;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d("VivoAdSdk", msg);
        }
    }
}

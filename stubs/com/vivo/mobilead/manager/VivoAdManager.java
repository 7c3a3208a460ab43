// Stand-in for the vivo ad SDK's manager: init takes the appId, and its ad server is a JSON file,
// the inventory (stubs/ads.json, or the file that the system property vivo.ads names), which maps
// each position id to its list of ads. Nothing is served before init got a non-empty appId.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.util.VOpenLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class VivoAdManager {
    public static final int NO_AD = 404;
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String appId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId) {
        this.appId = appId;
        VOpenLog.d("init appId=" + appId);
    }

    /** The inventory's ads at posId, or null when there is no ad for it. */
    public JSONArray ads(String posId) {
        if (appId == null || appId.isEmpty()) {
            VOpenLog.d("not initialized, no ad for " + posId);
            return null;
        }
        try {
            byte[] inventory = Files.readAllBytes(Paths.get(System.getProperty("vivo.ads", "stubs/ads.json")));
            JSONArray ads = new JSONObject(new String(inventory, StandardCharsets.UTF_8)).optJSONArray(posId);
            VOpenLog.d("position " + posId + ": " + (ads == null ? "no ad" : ads.length() + " ads"));
            return ads;
        } catch (Exception e) {
            throw new IllegalStateException("unreadable inventory", e);
        }
    }
}

// Stand-in for the vivo ad SDK's native ad: one ad of the inventory. registerView makes the
// container clickable, and a click reaches the load's listener.
package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    private final JSONObject ad;
    private final NativeAdListener listener;

    public NativeResponse(JSONObject ad, NativeAdListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    public String getTitle() {
        return ad.optString("title");
    }

    public String getDesc() {
        return ad.optString("desc");
    }

    public List<String> getImgUrl() {
        JSONArray urls = ad.optJSONArray("imgUrl");
        if (urls == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < urls.length(); i++) {
            list.add(urls.optString(i));
        }
        return list;
    }

    public String getAdMarkUrl() {
        return ad.optString("adMarkUrl");
    }

    public String getAdMarkText() {
        return ad.optString("adMarkText");
    }

    public String getAdTag() {
        return ad.optString("adTag");
    }

    public int getAdType() {
        return ad.optInt("adType");
    }

    public int getMaterialMode() {
        return ad.optInt("materialMode");
    }

    public void registerView(VivoNativeAdContainer container, View adLogo, View clickView) {
        container.setOnClickListener(v -> listener.onClick(this));
    }

    public void registerView(VivoNativeAdContainer container, View adLogo, View clickView, NativeVideoView videoView) {
        registerView(container, adLogo, clickView);
    }
}

// Stand-in for the vivo ad SDK's native ad loader: loadAd answers on the main looper with the
// position's ads from the inventory, or with no ad.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONArray ads = VivoAdManager.getInstance().ads(params.posId);
            if (ads == null) {
                listener.onNoAD(new AdError(VivoAdManager.NO_AD, "no ad for " + params.posId));
                return;
            }
            List<NativeResponse> list = new ArrayList<>();
            for (int i = 0; i < ads.length(); i++) {
                list.add(new NativeResponse(ads.optJSONObject(i), listener));
            }
            listener.onADLoaded(list);
        });
    }
}

// Stand-in for the vivo ad SDK's interstitial and full-screen video ad: a load answers on the main
// looper with the position's first ad from the inventory; showing it opens a dialog with the ad's
// title, a tap on which is a click, and a close button.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

public class UnifiedVivoInterstitialAd {
    public static final int VIDEO_ERROR = 500;
    private final Activity activity;
    private final UnifiedVivoInterstitialAdListener listener;
    private final String posId;
    private MediaListener mediaListener;
    private JSONObject ad;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams adParams) {
        this.activity = activity;
        this.listener = listener;
        this.posId = adParams.getPosId();
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONArray ads = VivoAdManager.getInstance().ads(posId);
            ad = ads == null ? null : ads.optJSONObject(0);
            if (ad == null) {
                listener.onAdFailed(new VivoAdError(VivoAdManager.NO_AD, "no ad for " + posId));
            } else {
                listener.onAdReady();
            }
        });
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        open(activity, false);
    }

    public void showVideoAd(Activity activity) {
        open(activity, true);
    }

    private void open(Activity activity, boolean video) {
        TextView title = new TextView(activity);
        title.setText(ad.optString("title"));
        title.setOnClickListener(v -> listener.onAdClick());
        new AlertDialog.Builder(activity).setView(title).setNegativeButton("关闭", null)
                .setOnDismissListener(dialog -> listener.onAdClose()).show();
        listener.onAdShow();
        if (video && mediaListener != null) {
            try (InputStream in = new URL(ad.optString("videoUrl")).openStream()) {
                mediaListener.onVideoStart();
            } catch (Exception e) {
                mediaListener.onVideoError(new VivoAdError(VIDEO_ERROR, "video unreadable: " + e));
            }
        }
    }
}

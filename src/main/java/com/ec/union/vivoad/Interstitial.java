/*
 * Loads and displays a vivo unified interstitial in one call. show builds a new ad with a listener
 * and starts a load; the listener's ready callback notifies the caller at once, then shows that ad
 * 500 ms later on the main looper. load is empty and isReady always returns true, so readiness
 * plays no part in this flow.
 */
package com.ec.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import org.json.JSONObject;

public class Interstitial implements IECAd {
    /**
     * Overwritten by each show; the delayed display reads readyAd, not this field.
     */
    private UnifiedVivoInterstitialAd mUnifiedVivoInterstitialAd;

    @Override
    public void show(final Activity activity, final ViewGroup container, final String posId, JSONObject showParam, final IECAdListener adListener) {

        AdParams.Builder builder = new AdParams.Builder(posId);
        // One-element holder the listener can capture as a final reference. The listener must
        // exist before the ad is constructed, so the ad is stored into the holder afterwards, and
        // the callback reaches it from there.
        final UnifiedVivoInterstitialAd[] readyAd = new UnifiedVivoInterstitialAd[1];

        UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {

                // The caller hears onAdReady 500 ms before the ad is actually shown; onAdShow
                // comes later from the SDK.
                if (adListener != null) {
                    adListener.onAdReady();
                }

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Shows the ad this show created, even if show was called again within
                        // the delay.
                        if (readyAd[0] != null) {
                            readyAd[0].showAd();
                        }

                    }
                }, 500);

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {

                // On failure the ad is never shown, and no retry is made.
                if (adListener != null) {
                    adListener.onAdFailed(new ECAdError(vivoAdError.getCode(), vivoAdError.getMsg()));
                }
            }

            @Override
            public void onAdClick() {

                if (adListener != null) {
                    adListener.onAdClick();
                }

            }

            @Override
            public void onAdShow() {

                if (adListener != null) {
                    adListener.onAdShow();
                }

            }

            @Override
            public void onAdClose() {

                if (adListener != null) {
                    adListener.onAdDismissed();
                }

            }
        };

        mUnifiedVivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, listener, builder.build());
        // Filled right after construction and before loadAd, so the delayed runnable finds the ad
        // from this call.
        readyAd[0] = mUnifiedVivoInterstitialAd;

        mUnifiedVivoInterstitialAd.loadAd();
    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject showParam, IECAdListener adListener) {

    }

    @Override
    public boolean isReady() {
        // Returns true unconditionally; loading happens inside show, so there is no separate
        // loaded state to track.
        return true;
    }

    @Override
    public void setVisibility(boolean visibility) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }
}

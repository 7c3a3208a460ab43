/*
 * Wraps a vivo unified interstitial in video mode as a two-step full-screen video. load creates
 * the ad, attaches callbacks and starts a video load, and show displays it only if isReady is set.
 * The isReady flag is the state shared between the two. It turns true 500 ms after the SDK reports
 * ready, and false on load failure, video error or close, so each display needs a fresh load.
 */
package com.ec.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import org.json.JSONObject;

public class FullVideo implements IECAd {
    private UnifiedVivoInterstitialAd mUnifiedVivoInterstitialAd;
    /**
     * Set only by the delayed ready callback, which runs on the main looper; cleared by the fail,
     * close and video error callbacks.
     */
    private boolean isReady;

    @Override
    public void show(final Activity activity, final ViewGroup container, final String posId, JSONObject showParam, final IECAdListener adListener) {

        // When the ad is not loaded, the caller gets onAdFailed instead of a display; container,
        // posId and showParam are not used.
        if (isReady()) {
            mUnifiedVivoInterstitialAd.showVideoAd(activity);
        } else {

            if (adListener != null) {
                adListener.onAdFailed(new ECAdError("mUnifiedVivoInterstitialAd is not loaded."));
            }
        }
    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject showParam, final IECAdListener adListener) {

        AdParams.Builder builder = new AdParams.Builder(posId);

        // Each load replaces the previous ad object, so show always displays the most recently
        // loaded one, while callbacks of an earlier load still write the shared isReady flag.
        mUnifiedVivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {

                // The ready flag and onAdReady are deferred by 500 ms on the main looper, so
                // during that window isReady stays false and show reports failure.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReady = true;

                        if (adListener != null) {
                            adListener.onAdReady();
                        }
                    }
                }, 500);

            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                isReady = false;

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
                // After close, show reports not loaded until load is called again and its ready
                // callback fires.
                isReady = false;

                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }
        }, builder.build());

        mUnifiedVivoInterstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Ut.logI("全屏视频 onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Ut.logI("全屏视频 onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Ut.logI("全屏视频 onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                // A playback error is reported the same way as a load failure, through onAdFailed
                // with the SDK code and message.
                isReady = false;

                if (adListener != null) {
                    adListener.onAdFailed(new ECAdError(vivoAdError.getCode(), vivoAdError.getMsg()));
                }
            }

            @Override
            public void onVideoCompletion() {
                Ut.logI("全屏视频 onVideoCompletion");
            }
        });

        mUnifiedVivoInterstitialAd.loadVideoAd();
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    /**
     * Visibility and lifecycle callbacks do nothing for this ad type.
     */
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

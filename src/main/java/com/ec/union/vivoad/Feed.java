/*
 * Renders a vivo native feed ad into a caller-supplied container, as an image or a video sized
 * from percentages in the show parameters. show reads the sizing values, resets any previous show
 * and starts a load. The load callback stores the first response and calls setVisibility, which
 * builds the view tree through showAD only when the container is visible and still empty.
 * Visibility and the response are shared fields, so an ad loaded while hidden is rendered later,
 * when setVisibility(true) is called. Clicking the ad empties the container.
 */
package com.ec.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

import org.json.JSONObject;

public class Feed implements IECAd {
    private VivoNativeAd mVivoNativeAd;
    private NativeResponse mNativeResponse;
    private ViewGroup mContainner;
    private JSONObject mShowParam;
    /**
     * Width of the outer ad box as a percent of screen width; 100 means full width.
     */
    private float mWidthSizePercent = 100;
    /**
     * Distance of the ad box from the screen bottom, as a percent of the screen height left over
     * above the box.
     */
    private float mYOffsetPercent = 0;
    /**
     * Width divided by height of the outer ad box, 1.78 by default.
     */
    private float mAspectRatio = 1.78f;
    private Activity mActivity;
    private IECAdListener mAdListener;
    /**
     * Last visibility requested; kept so that a response arriving later is either rendered or held
     * back accordingly.
     */
    private boolean mVisibility = true;

    @Override
    public void show(Activity activity, ViewGroup container, String posId, JSONObject showParam, IECAdListener adListener) {

        // Empties the previous container before switching, so an ad rendered for an earlier show
        // is not left behind there, and drops the earlier response so only this show's ad renders.
        if (mContainner != null) {
            mContainner.removeAllViews();
        }
        mNativeResponse = null;

        mContainner = container;
        mActivity = activity;
        mAdListener = adListener;
        mShowParam = showParam;

        // The three sizing fields keep their current values when a key is missing or does not
        // parse as a float, so a later show without a key reuses the value from an earlier show,
        // not the default.
        String yOffSet = showParam.optString(Config.Y_OFFSET_PERCENT);
        if (!Ut.isStringEmpty(yOffSet)) {
            try {
                mYOffsetPercent = Float.parseFloat(yOffSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String widthSize = showParam.optString(Config.WIDTH_SIZE_PERCENT);
        if (!Ut.isStringEmpty(widthSize)) {
            try {
                mWidthSizePercent = Float.parseFloat(widthSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String aspectRatio = showParam.optString(Config.ASPECT_RATIO);
        if (!Ut.isStringEmpty(aspectRatio)) {
            try {
                mAspectRatio = Float.parseFloat(aspectRatio);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        NativeAdParams.Builder builder = new NativeAdParams.Builder(posId);

        // Each show creates a fresh native ad with this listener; its callbacks report through
        // mAdListener, which holds the listener passed to the latest show.
        mVivoNativeAd = new VivoNativeAd(activity, builder.build(), new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> list) {
                // Only the first response of the list is used; an empty or null list is reported
                // as a failure with a fixed message.
                if (list != null && list.size() > 0) {
                    mNativeResponse = list.get(0);

                    if (mAdListener != null) {
                        mAdListener.onAdReady();
                    }

                    // Reapplies the stored visibility now that a response exists, which triggers
                    // rendering only if the ad is currently meant to be visible.
                    setVisibility(mVisibility);

                } else {

                    if (mAdListener != null) {
                        mAdListener.onAdFailed(new ECAdError("vivo 获取的原生广告素材为空"));
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (mAdListener != null) {
                    mAdListener.onAdFailed(new ECAdError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onClick(NativeResponse nativeResponse) {
                if (mAdListener != null) {
                    mAdListener.onAdClick();
                }
                // After a click the rendered views are removed, but mNativeResponse is kept, so a
                // later setVisibility(true) finds the container empty and renders the same
                // response again.
                if (mContainner != null) {
                    mContainner.removeAllViews();
                }
            }
        });

        mVivoNativeAd.loadAd();
    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject showParam, IECAdListener adListener) {

    }

    @Override
    public boolean isReady() {
        // True once onADLoaded has stored a response; show clears it, so it is false during each
        // new load.
        return mNativeResponse != null;
    }

    @Override
    public void setVisibility(boolean visibility) {

        mVisibility = visibility;

        if (mContainner != null) {
            if (mVisibility) {
                Ut.logI("vivo feed setVisibility VISIBLE");
                mContainner.setVisibility(View.VISIBLE);

                // Rendering needs all three conditions: an empty container so the ad is not added
                // twice, a loaded response, and an activity to build views with. Hiding only sets
                // GONE and keeps the views, so showing again does not rebuild them.
                if (mContainner.getChildCount() == 0 && mNativeResponse != null && mActivity != null) {
                    showAD(mActivity);
                }

            } else {
                Ut.logI("vivo feed setVisibility GONE");
                mContainner.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Builds the view tree. The caller's container holds a full-size RelativeLayout, which holds
     * the SDK's native container sized width by height at the bottom centre. That holds a
     * background layout, which holds the inner layout sized by the feed percentages, where the
     * image or video and the ad mark go.
     */
    private void showAD(Activity activity) {

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        float widthPercent = mWidthSizePercent / 100f;
        float offsetPercent = mYOffsetPercent / 100f;
        // For a 1080x1920 screen with width percent 100 and aspect ratio 1.78, width is 1080 and
        // height is (int)(1080 / 1.78) = 606.
        int width = (int) (dm.widthPixels * widthPercent);
        int height = (int) (width / mAspectRatio);

        Ut.logI(" view width:" + width + "height:" + height);

        // The margin is a fraction of the free height left beside the box, so percent 0 puts the
        // box on the bottom edge and 100 lifts it by the whole free height; with height 606 and
        // offset 10, (1920 - 606) * 0.1 gives 131.
        int bottomMargin = (int) ((dm.heightPixels - height) * offsetPercent);
        Ut.logI(" bottomMargin:" + bottomMargin);

        RelativeLayout rAdContainer = new RelativeLayout(activity);
        mContainner.addView(rAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        VivoNativeAdContainer container = new VivoNativeAdContainer(activity);
        RelativeLayout.LayoutParams rLayout = new RelativeLayout.LayoutParams(width, height);
        rLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rLayout.bottomMargin = bottomMargin;
        rLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rAdContainer.addView(container, rLayout);

        RelativeLayout realRContainner = new RelativeLayout(activity);

        // A white background is drawn only when the flag is true; it defaults to transparent.
        if (mShowParam.optBoolean(Config.IS_SHOW_FEED_BG_COLOR, false)) {
            realRContainner.setBackgroundColor(Color.WHITE);
        } else {
            realRContainner.setBackgroundColor(Color.TRANSPARENT);
        }
        container.addView(realRContainner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Unlike the fields, these two values are read afresh on each render and fall back to 100
        // and 1.78 when missing or unparseable.
        String feedWidthPercentStr = mShowParam.optString(Config.FEED_WIDTH_PERCENT);
        float feedWidthPercent = 100;
        if (!TextUtils.isEmpty(feedWidthPercentStr)) {
            try {
                feedWidthPercent = Float.parseFloat(feedWidthPercentStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        float feedAspectRatio = 1.78f;
        String feedAspectRatioStr = mShowParam.optString(Config.FEED_ASPECT_RATIO);
        if (!TextUtils.isEmpty(feedAspectRatioStr)) {

            try {
                feedAspectRatio = Float.parseFloat(feedAspectRatioStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The inner size is relative to the outer box, not the screen: with width 1080 and feed
        // percent 90, feedWidth is 972 and feedHeight is (int)(972 / 1.78) = 546.
        int feedWidth = (int) (feedWidthPercent / 100f * width);
        int feedHeight = (int) (feedWidth / feedAspectRatio);

        RelativeLayout realContainner = new RelativeLayout(activity);

        RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(feedWidth, feedHeight);
        innerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        innerParams.bottomMargin = 0;
        innerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        realRContainner.addView(realContainner, innerParams);

        // material mode 4 is a video ad
        if (mNativeResponse.getMaterialMode() == 4) {

            NativeVideoView nativeVideoView = new NativeVideoView(activity);

            realContainner.addView(nativeVideoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The ad mark is a 30dp-high label at the bottom left. Its content is the first
            // available of the mark image (set as its background once loaded), the mark text, the
            // ad tag, and a fixed default label.
            final TextView adTipsView = new TextView(activity);
            adTipsView.setBackgroundColor(Color.WHITE);
            adTipsView.setTextColor(Color.LTGRAY);
            int logoHeight = Ut.dip2px(activity, 30);
            int logoWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams adTipsParams = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
            adTipsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adTipsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            if (!Ut.isStringEmpty(mNativeResponse.getAdMarkUrl())) {
                new ImageLoadTask(activity, mNativeResponse.getAdMarkUrl(), new ImageLoadTask.IImageLoadRecivedListener() {
                    @Override
                    public void onRecived(Drawable drawable) {

                        adTipsView.setBackground(drawable);

                    }
                }).execute();
            } else if (!Ut.isStringEmpty(mNativeResponse.getAdMarkText())) {
                adTipsView.setText(mNativeResponse.getAdMarkText());
            } else if (!Ut.isStringEmpty(mNativeResponse.getAdTag())) {
                adTipsView.setText(mNativeResponse.getAdTag());
            } else {
                adTipsView.setText("广告");
            }

            realContainner.addView(adTipsView, adTipsParams);

            // Binds the SDK container, the background layout and the video view to the response
            // through the SDK's registerView, with the second argument left null.
            mNativeResponse.registerView(container, null, realRContainner, nativeVideoView);

            nativeVideoView.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                    Ut.logI("原生视频 onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Ut.logI("原生视频 onVideoPause");
                }

                @Override
                public void onVideoPlay() {
                    Ut.logI("原生视频 onVideoPlay");
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    Ut.logI("原生视频 onVideoError code=" + vivoAdError.getCode() + ", msg=" + vivoAdError.getMsg());
                }

                @Override
                public void onVideoCompletion() {
                    Ut.logI("原生视频 onVideoCompletion");
                }
            });

            // Playback starts as soon as the views are built; the media listener only logs events.
            nativeVideoView.start();


        } else {
            Ut.logI("showAD AdType:" + mNativeResponse.getAdType() + " Title:" + mNativeResponse.getTitle() + " Desc:" + mNativeResponse.getDesc());

            String imageUrl = null;
            if (mNativeResponse.getImgUrl() != null) {
                Ut.logI("getImgUrl size:" + mNativeResponse.getImgUrl().size());
                // An image is used only when the list is non-empty and does not hold exactly three
                // URLs. With three URLs, or with no list, imageUrl stays null and nothing is
                // rendered or registered for this response.
                if (mNativeResponse.getImgUrl().size() > 0 && mNativeResponse.getImgUrl().size() != 3) {
                    imageUrl = mNativeResponse.getImgUrl().get(0);
                }
            } else {
                Ut.logI("getImgUrl is empty.");
            }

            if (!Ut.isStringEmpty(imageUrl)) {

                final ImageView imgHostView = new ImageView(activity);

                realContainner.addView(imgHostView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // The image loads asynchronously, so the ImageView stays empty until the drawable
                // is received.
                ImageLoadTask imageLoadTask = new ImageLoadTask(activity, imageUrl, new ImageLoadTask.IImageLoadRecivedListener() {
                    @Override
                    public void onRecived(Drawable drawable) {

                        imgHostView.setImageDrawable(drawable);

                    }
                });
                imageLoadTask.execute();

                final TextView adTipsView = new TextView(activity);
                adTipsView.setBackgroundColor(Color.WHITE);
                adTipsView.setTextColor(Color.LTGRAY);
                int logoHeight = Ut.dip2px(activity, 30);
                int logoWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                RelativeLayout.LayoutParams adTipsParams = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
                adTipsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adTipsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                if (!Ut.isStringEmpty(mNativeResponse.getAdMarkUrl())) {
                    new ImageLoadTask(activity, mNativeResponse.getAdMarkUrl(), new ImageLoadTask.IImageLoadRecivedListener() {
                        @Override
                        public void onRecived(Drawable drawable) {

                            adTipsView.setBackground(drawable);

                        }
                    }).execute();
                } else if (!Ut.isStringEmpty(mNativeResponse.getAdMarkText())) {
                    adTipsView.setText(mNativeResponse.getAdMarkText());
                } else if (!Ut.isStringEmpty(mNativeResponse.getAdTag())) {
                    adTipsView.setText(mNativeResponse.getAdTag());
                } else {
                    adTipsView.setText("广告");
                }

                realContainner.addView(adTipsView, adTipsParams);

                // Unlike the video branch, this uses the three-argument registerView, with no
                // video view.
                mNativeResponse.registerView(container, null, realRContainner);

            }
        }

    }

    /**
     * The intent, configuration and lifecycle callbacks from here on are empty for feed ads.
     */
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

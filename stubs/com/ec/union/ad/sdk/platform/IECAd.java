// Stand-in for the ad-mediation host's ad slot interface, which Feed, FullVideo and Interstitial
// implement and the host calls.
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IECAd {

    void load(Activity activity, ViewGroup container, String posId, JSONObject showParam, IECAdListener adListener);

    void show(Activity activity, ViewGroup container, String posId, JSONObject showParam, IECAdListener adListener);

    boolean isReady();

    void setVisibility(boolean visibility);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}

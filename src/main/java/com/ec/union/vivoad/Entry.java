/*
 * Adapts the vivo ad SDK to the union SDK's base entry. The constructor fills in the platform
 * name, version and permissions, and onApplicationCreate initialises the vivo SDK from the
 * inherited init parameters and reports the outcome to the inherited init listener. The activity
 * lifecycle callbacks do nothing here.
 */
package com.ec.union.vivoad;

import android.app.Activity;
import android.app.Application;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;

public class Entry extends BaseEntry {

    public Entry() {
        sdkNm = Config.PLATFORM_NAME;
        sdkVer = Config.PLATFORM_VER;
        sdkPermission = Config.PLATFORM_PERMISSION;
    }

    @Override
    public void onActivityCreate(Activity activity) {

    }

    /**
     * Requires mInitParams and mContext to be set before it runs. Three checks run in order: appId
     * present, appId non-empty, SDK class loadable. The first that fails sends onFail, with code
     * 111 for either appId case and 112 for the missing class; init and onSuccess happen only when
     * all three pass.
     */
    @Override
    public void onApplicationCreate() {
        if (mInitParams != null && mInitParams.has(Config.APP_ID)) {

            String appId = mInitParams.optString(Config.APP_ID);

            if (!Ut.isStringEmpty(appId)) {

                Class<?> mainCls = Ut.getCls(mContext.getClassLoader(),
                        Config.CLS_NM);

                if (mainCls != null) {

                    // The isDebug flag defaults to false when absent, so SDK logging stays off
                    // unless the params turn it on.
                    VOpenLog.setEnableLog(mInitParams.optBoolean(Config.IS_DEBUG, false));

                    VivoAdManager.getInstance().init((Application) mContext.getApplicationContext(), appId);

                    if (mInitListener != null) {
                        mInitListener.onSuccess();
                    }

                } else {
                    if (mInitListener != null) {
                        mInitListener.onFail(new ECAdError(112, sdkNm + Config.AD_FLAG + sdkVer + Config.AD_MAIN_CLS_NOT_EXIST));
                    }
                }
            } else {

                if (mInitListener != null) {
                    mInitListener.onFail(new ECAdError(111, sdkNm + Config.AD_FLAG + sdkVer + Config.AD_PARAM_EMPTY));
                }
            }
        } else {

            if (mInitListener != null) {
                mInitListener.onFail(new ECAdError(111, sdkNm + Config.AD_FLAG + sdkVer + Config.AD_PARAM_EMPTY));
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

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

// Stand-in for the ad-mediation host's ad listener, through which an ad slot reports to the host.
package com.ec.union.ad.sdk.platform;

public interface IECAdListener {

    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(ECAdError error);
}

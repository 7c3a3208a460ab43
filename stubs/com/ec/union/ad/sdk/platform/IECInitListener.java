// Stand-in for the ad-mediation host's init listener, handed to BaseEntry.init.
package com.ec.union.ad.sdk.platform;

public interface IECInitListener {

    void onSuccess();

    void onFail(ECAdError error);
}

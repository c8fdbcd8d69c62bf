package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's interstitial video listener, which is not served here. */
public interface IInterstitialVideoAdListener extends IInterstitialAdListener {
    void onVideoPlayComplete();
}

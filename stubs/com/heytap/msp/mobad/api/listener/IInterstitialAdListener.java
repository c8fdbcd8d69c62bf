package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's interstitial listener: the same callbacks as the banner's. */
public interface IInterstitialAdListener extends IBannerAdListener {
}

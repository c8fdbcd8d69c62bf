package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's banner listener, which is not served here. */
public interface IBannerAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClose();

    void onAdClick();
}

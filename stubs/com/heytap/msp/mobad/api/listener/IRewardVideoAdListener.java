package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's rewarded video listener, which is not served here. */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick(long clickTime);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onVideoPlayStart();

    void onReward(Object... rewardData);

    void onVideoPlayComplete();

    void onVideoPlayClose(long playTime);

    void onVideoPlayError(String msg);
}

package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the ad SDK's rewarded video ad: a loaded ad shows once, as a plain dialog, and its
 * video plays through at once.
 */
public class RewardVideoAd extends StubAd {
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        // The fetch timeout is only logged here, not applied to the load as in the real SDK.
        load("loadAd, fetch timeout " + params.fetchTimeout + " ms", listener::onAdSuccess, listener::onAdFailed);
    }

    public boolean isReady() {
        return loaded;
    }

    public void showAd() {
        asked("showAd");
        if (!loaded) {
            later(() -> listener.onVideoPlayError(notLoaded()));
            return;
        }
        loaded = false;
        long start = SystemClock.uptimeMillis();
        showDialog("Reward video", Color.rgb(194, 65, 12),
                () -> listener.onVideoPlayClose(SystemClock.uptimeMillis() - start));
        later(() -> {
            listener.onVideoPlayStart();
            listener.onReward();
            listener.onVideoPlayComplete();
        });
    }
}

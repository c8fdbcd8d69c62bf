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
    private boolean ready;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        boolean has = request("loadAd, fetch timeout " + params.fetchTimeout + " ms");
        later(() -> {
            ready = has;
            if (has) {
                listener.onAdSuccess();
            } else {
                listener.onAdFailed(NO_AD, noAd());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        request("showAd");
        if (!ready) {
            later(() -> listener.onVideoPlayError(notLoaded()));
            return;
        }
        ready = false;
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

package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's native ad: a load answers with the ads stocked for its position. */
public class NativeAd extends StubAd {
    private final INativeAdListener listener;

    public NativeAd(Activity activity, String posId, INativeAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    public void loadAd() {
        asked("loadAd");
        List ads = new ArrayList<>(AdInventory.nativeAds(posId));
        later(() -> {
            if (ads.isEmpty()) {
                listener.onAdFailed(new NativeAdError(noAd()));
            } else {
                listener.onAdSuccess(ads);
            }
        });
    }
}

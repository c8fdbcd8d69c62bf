package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** Stand-in for the ad SDK's banner ad: its view is a solid placeholder. */
public class BannerAd extends StubAd {
    private final View adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
        // A fixed placeholder here, where the real SDK shows the fetched ad's creative.
        adView = placeholder(activity, "Banner ad", Color.rgb(30, 64, 175));
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        load("loadAd", listener::onAdReady, listener::onAdFailed);
    }

    public void destroyAd() {
        asked("destroyAd");
    }
}

package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/** Stand-in for the ad SDK's interstitial ad: a loaded ad shows once, as a plain dialog. */
public class InterstitialAd extends StubAd {
    private final String word;
    private final int color;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this(activity, posId, "Interstitial ad", Color.rgb(21, 128, 61));
    }

    InterstitialAd(Activity activity, String posId, String word, int color) {
        super(activity, posId);
        this.word = word;
        this.color = color;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load("loadAd", listener::onAdReady, listener::onAdFailed);
    }

    public void showAd() {
        asked("showAd");
        if (!loaded) {
            later(() -> listener.onAdFailed(NOT_LOADED, notLoaded()));
            return;
        }
        loaded = false;
        // A plain placeholder dialog here, where the real SDK shows the fetched ad's own creative.
        showDialog(word, color, listener::onAdClose);
        later(listener::onAdShow);
    }
}
